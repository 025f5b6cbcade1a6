/*
 * Shared base for the ListView adapters: it holds the item list and a row layout id, inflates a
 * row only when no recycled view is offered, and has the subclass's bind fill it. Row clicks go
 * through onItemClick to an optional Listener. refreshData swaps in a new list and asks the
 * ListView to redraw.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 列表适配器的共同部分：数据、行布局、刷新和行点击
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	public interface Listener<T> {
		public void onItemClick(T item);
	}

	protected Context context;
	protected List<T> list;
	private final int layout;
	private Listener<T> listener;

	public BaseListAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	public void refreshData(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setListener(Listener<T> listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter built before data arrives shows no rows
		// instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows skip inflation, so bind must set every view it uses; otherwise text
			// from an earlier item stays on the reused row.
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		bind(convertView, getItem(position), position);
		// The click listener is set again on every bind, so a recycled row reports its current
		// position and not the one it was created for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onItemClick(v, position);
			}
		});
		return convertView;
	}

	protected void onItemClick(View view, int position) {
		if (listener != null) {
			listener.onItemClick(getItem(position));
		}
	}

	/** 把一条数据填到行上 */
	protected abstract void bind(View row, T item, int position);

	/**
	 * Null shows as an empty string, and any other object, such as an int count, goes through
	 * String.valueOf; the view with that id must be a TextView.
	 */
	protected static void setText(View row, int id, Object text) {
		((TextView) row.findViewById(id)).setText(text == null ? "" : String.valueOf(text));
	}
}
