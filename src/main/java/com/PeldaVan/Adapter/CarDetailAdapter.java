/*
 * Fills the cardetail_item layout with each FactoryCarRoute's Name and Content. A null field shows
 * as empty text, and clicks go through the base adapter's optional Listener.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.FactoryCarRoute;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 班车路线列表
 */
public class CarDetailAdapter extends BaseListAdapter<FactoryCarRoute> {

	public CarDetailAdapter(Context context, ArrayList<FactoryCarRoute> list) {
		super(context, list, R.layout.cardetail_item);
	}

	@Override
	protected void bind(View row, FactoryCarRoute item, int position) {
		setText(row, R.id.name, item.Name);
		setText(row, R.id.Content, item.Content);
	}
}
