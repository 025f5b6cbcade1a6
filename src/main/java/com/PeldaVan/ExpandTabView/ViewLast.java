/*
 * Sort options list with two entries, 最新 keyed new and 离我最近 keyed near, added through
 * ViewFirst.addItem.
 */
package com.PeldaVan.ExpandTabView;

import android.content.Context;

/**
 * 排序列表：最新（new）与离我最近（near）
 */
public class ViewLast extends ViewFirst {

	public ViewLast(Context context) {
		super(context);
		addItem("最新", "new");
		addItem("离我最近", "near");
	}
}
