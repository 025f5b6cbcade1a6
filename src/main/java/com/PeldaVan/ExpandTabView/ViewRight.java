/*
 * Job attribute filter list. Each NatureEntity becomes an entry with its Name as label and its ID
 * as a string key; the context-only constructor adds none.
 */
package com.PeldaVan.ExpandTabView;

import android.content.Context;

import com.PeldaVan.bean.NatureEntity;

import java.util.ArrayList;

/**
 * 属性筛选列表，与 ViewFirst 相同，只是数据来自岗位属性
 */
public class ViewRight extends ViewFirst {

	public ViewRight(Context context) {
		super(context);
	}

	public ViewRight(Context context, ArrayList<NatureEntity> natures) {
		super(context);
		for (NatureEntity item : natures) {
			addItem(item.Name, String.valueOf(item.ID));
		}
	}
}
