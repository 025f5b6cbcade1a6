/*
 * Reuses MyJobEntity for rebate rows in myrebate_item, showing title, name, the rebateSex value in
 * the rebateSexPrice view, rebateState and CreateTime. Nulls show blank, and a tap passes the item
 * to MyRebateAdapterListener.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.MyJobEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 我的返利列表
 */
public class MyRebateAdapter extends BaseListAdapter<MyJobEntity> {

	public interface MyRebateAdapterListener extends Listener<MyJobEntity> {
	}

	public MyRebateAdapter(Context context, ArrayList<MyJobEntity> list) {
		super(context, list, R.layout.myrebate_item);
	}

	@Override
	protected void bind(View row, MyJobEntity item, int position) {
		setText(row, R.id.title, item.Title);
		setText(row, R.id.name, item.Name);
		setText(row, R.id.rebateSexPrice, item.rebateSex);
		setText(row, R.id.state, item.rebateState);
		setText(row, R.id.CreateTime, item.CreateTime);
	}
}
