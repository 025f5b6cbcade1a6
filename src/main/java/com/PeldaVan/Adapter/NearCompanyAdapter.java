/*
 * Lists nearby companies from NearbyEntity in nearjob_item: company name, address, a formatted
 * distance and the number of jobs.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.NearbyEntity;
import com.PeldaVan.common.StringUtils;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 附近公司列表：公司、地址、距离和岗位数
 */
public class NearCompanyAdapter extends BaseListAdapter<NearbyEntity> {

	public interface NearAdapterListener extends Listener<NearbyEntity> {
	}

	public NearCompanyAdapter(Context context, ArrayList<NearbyEntity> list) {
		super(context, list, R.layout.nearjob_item);
	}

	@Override
	protected void bind(View row, NearbyEntity item, int position) {
		setText(row, R.id.CompanyName, item.CompanyName);
		setText(row, R.id.Address, item.Address);
		// Distance is treated as metres and formatted by StringUtils.toDistance; for example 850
		// gives 850米 and 1500 gives 1.5公里.
		setText(row, R.id.distance, StringUtils.toDistance(item.Distance));
		// A missing jobs list counts as 0; the int is passed to setText as an Object and shown
		// through String.valueOf.
		setText(row, R.id.jobcount, item.jobs == null ? 0 : item.jobs.size());
	}
}
