/*
 * Shows each CarEntity in the carlist_item layout with only its Title; clicks come from
 * BaseListAdapter, and CarAdapterListener just fixes the listener's item type to CarEntity.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.CarEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 班车列表
 */
public class CarAdapter extends BaseListAdapter<CarEntity> {

	public interface CarAdapterListener extends Listener<CarEntity> {
	}

	public CarAdapter(Context context, ArrayList<CarEntity> list) {
		super(context, list, R.layout.carlist_item);
	}

	@Override
	protected void bind(View row, CarEntity item, int position) {
		setText(row, R.id.title, item.Title);
	}
}
