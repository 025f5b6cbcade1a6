/*
 * Backs the filter panel lists, where each string is one row. Clicking a row first stores and
 * redraws the selection, then calls this class's own OnItemClickListener with the view and
 * position. This replaces the base class's item listener, which is never called here.
 */
package com.PeldaVan.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.PeldaVan.dagong.R;

import java.util.List;

/**
 * 筛选面板的文字列表：选中的一行用 selectedDrawable 作背景，其他行用 normalDrawable
 */
public class TextAdapter extends BaseListAdapter<String> {

	public interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	private final int selectedDrawable;
	private final int normalDrawable;
	private float textSize;
	/**
	 * -1 means nothing is selected, since no row position can equal it.
	 */
	private int selectedPosition = -1;
	private OnItemClickListener onItemClickListener;

	public TextAdapter(Context context, List<String> list, int selectedDrawable, int normalDrawable) {
		super(context, list, R.layout.choose_item);
		this.selectedDrawable = selectedDrawable;
		this.normalDrawable = normalDrawable;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	/**
	 * Stores the selection without a redraw, for cases where a refresh happens anyway or the list
	 * is not yet shown.
	 */
	public void setSelectedPositionNoNotify(int position) {
		selectedPosition = position;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void bind(View row, String item, int position) {
		// The row layout's root must itself be a TextView, because the whole row is cast to one.
		TextView textView = (TextView) row;
		textView.setText(item);
		// A size of 0 or less keeps the layout's own text size.
		if (textSize > 0) {
			textView.setTextSize(textSize);
		}
		textView.setBackgroundResource(position == selectedPosition ? selectedDrawable : normalDrawable);
	}

	@Override
	protected void onItemClick(View view, int position) {
		// The selection is stored and redrawn before the callback runs.
		setSelectedPosition(position);
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(view, position);
		}
	}
}
