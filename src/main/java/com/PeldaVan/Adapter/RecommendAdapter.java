/*
 * Shows each Recommend only as a title made of the label 推荐 and its ID, so ID 42 gives "推荐 42". It
 * reuses the myjob_item layout, and the other views in that layout are left untouched.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.Recommend;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 推荐列表
 */
public class RecommendAdapter extends BaseListAdapter<Recommend> {

	public interface RecommendAdapterListener extends Listener<Recommend> {
	}

	public RecommendAdapter(Context context, ArrayList<Recommend> list) {
		super(context, list, R.layout.myjob_item);
	}

	@Override
	protected void bind(View row, Recommend item, int position) {
		setText(row, R.id.title, "推荐 " + item.getID());
	}
}
