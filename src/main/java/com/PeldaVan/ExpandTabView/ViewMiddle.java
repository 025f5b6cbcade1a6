/*
 * District filter list. The two-argument constructor adds one entry per PositionCodeEntity,
 * labelled with its Name and keyed by its ID as text; the context-only constructor adds no entries
 * of its own.
 */
package com.PeldaVan.ExpandTabView;

import android.content.Context;

import com.PeldaVan.bean.PositionCodeEntity;

import java.util.ArrayList;

/**
 * 地区筛选列表，与 ViewFirst 相同，只是数据来自地区
 */
public class ViewMiddle extends ViewFirst {

	public ViewMiddle(Context context) {
		super(context);
	}

	public ViewMiddle(Context context, ArrayList<PositionCodeEntity> districts) {
		super(context);
		for (PositionCodeEntity item : districts) {
			addItem(item.Name, String.valueOf(item.ID));
		}
	}
}
