/*
 * Renders MyJobEntity rows in myjob_item with title, company name, name, the ShowState text as
 * supplied and CreateTime. Each value is shown as given, with null as blank, and a tap passes the
 * item to an optional MyJobAdapterListener.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.MyJobEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 我的报名 / 我的推荐列表
 */
public class MyJobAdapter extends BaseListAdapter<MyJobEntity> {

	public interface MyJobAdapterListener extends Listener<MyJobEntity> {
	}

	public MyJobAdapter(Context context, ArrayList<MyJobEntity> list) {
		super(context, list, R.layout.myjob_item);
	}

	@Override
	protected void bind(View row, MyJobEntity item, int position) {
		setText(row, R.id.title, item.Title);
		setText(row, R.id.CompanyName, item.CompanyName);
		setText(row, R.id.name, item.Name);
		setText(row, R.id.showState, item.ShowState);
		setText(row, R.id.CreateTime, item.CreateTime);
	}
}
