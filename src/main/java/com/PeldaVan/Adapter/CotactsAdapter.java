/*
 * Lists Cotacts entries in the cotacts_item layout, with name and phone read through the getters.
 * A null value shows blank, and CotactsAdapterListener narrows the base Listener so callers
 * receive the tapped contact.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;

import com.PeldaVan.bean.Cotacts;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 通讯录联系人列表
 */
public class CotactsAdapter extends BaseListAdapter<Cotacts> {

	public interface CotactsAdapterListener extends Listener<Cotacts> {
	}

	public CotactsAdapter(Context context, ArrayList<Cotacts> list) {
		super(context, list, R.layout.cotacts_item);
	}

	@Override
	protected void bind(View row, Cotacts item, int position) {
		setText(row, R.id.name, item.getName());
		setText(row, R.id.phone, item.getPhone());
	}
}
