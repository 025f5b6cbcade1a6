/*
 * Binds each JobEntity to joblist_item, showing title, wages, company name and district. The
 * District value goes into the view with id CityCode, so view ids and field names do not match one
 * to one.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.JobEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 岗位列表
 */
public class JobAdapter extends BaseListAdapter<JobEntity> {

	public interface JobAdapterListener extends Listener<JobEntity> {
	}

	public JobAdapter(Context context, ArrayList<JobEntity> list) {
		super(context, list, R.layout.joblist_item);
	}

	@Override
	protected void bind(View row, JobEntity item, int position) {
		setText(row, R.id.title, item.Title);
		setText(row, R.id.Wages, item.Wages);
		setText(row, R.id.CompanyName, item.CompanyName);
		setText(row, R.id.CityCode, item.District);
	}
}
