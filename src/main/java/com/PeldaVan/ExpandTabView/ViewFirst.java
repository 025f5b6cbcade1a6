/*
 * A RelativeLayout panel that inflates a ListView and shows labels through a TextAdapter, with the
 * matching ids kept at the same index in a second list. Items come from PositionsEntity names and
 * ids in one constructor, or later through addItem. A tap stores the label as showText and passes
 * the id and label to the OnSelectListener. setDefaultSelect marks an item by its id.
 */
package com.PeldaVan.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.PeldaVan.Adapter.TextAdapter;
import com.PeldaVan.bean.PositionsEntity;
import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * A single selectable list. items holds the labels and itemsValue the matching ids at the same
 * index.
 */
public class ViewFirst extends RelativeLayout implements ViewBaseAction {
	private Context mContext;
	private ListView mListView;
	private TextAdapter adapter;
	private ArrayList<String> items = new ArrayList<String>();
	private ArrayList<String> itemsValue = new ArrayList<String>();
	private OnSelectListener mOnSelectListener;
	/**
	 * The label getShowText returns until a tap or setDefaultSelect replaces it.
	 */
	private String showText = "距离最近";
	private String mDistance;

	public ViewFirst(Context context) {
		super(context);
		init(context);
	}

	public ViewFirst(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewFirst(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Both lists are filled before init runs, so the adapter built there starts with these items;
	 * the other constructors start with empty lists.
	 */
	public ViewFirst(Context context, ArrayList<PositionsEntity> positions) {
		super(context);
		for (PositionsEntity item : positions) {
			items.add(item.Name);
			itemsValue.add(String.valueOf(item.ID));
		}
		init(context);
	}

	/**
	 * Adds one label and its id after init; the other panels fill themselves this way.
	 */
	protected void addItem(String label, String value) {
		items.add(label);
		itemsValue.add(value);
		// Needs the adapter created in init, so it can only be called after construction has
		// finished.
		adapter.notifyDataSetChanged();
	}

	public String getShowText() {
		return showText;
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_distance, this, true);
		setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
		mListView = (ListView) findViewById(R.id.listView);
		adapter = new TextAdapter(context, items, R.drawable.choose_item_right,
				R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17);
		if (mDistance != null) {
			for (int i = 0; i < itemsValue.size(); i++) {
				if (itemsValue.get(i).equals(mDistance)) {
					// Uses the no-notify variant because the adapter is not yet attached to the
					// ListView at this point; setAdapter comes after the loop.
					adapter.setSelectedPositionNoNotify(i);
					showText = items.get(i);
					break;
				}
			}
		}
		mListView.setAdapter(adapter);
		adapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// With no listener set, a tap does not even update showText.
				if (mOnSelectListener != null) {
					showText = items.get(position);
					mOnSelectListener
							.getValue(itemsValue.get(position), items.get(position));
				}

			}
		});
	}

	public void setDefaultSelect(String value) {
		// Example: with values {"3","7"}, value "7" gives index 1 and selects the second label. An
		// unknown value gives -1 and falls back to item 0, and on an empty list items.get(0)
		// throws IndexOutOfBoundsException.
		int index = itemsValue.indexOf(value);
		// The size check also guards against itemsValue being longer than items.
		if (index < items.size() && index != -1) {
			adapter.setSelectedPosition(index);
			showText = items.get(index);
		} else {
			adapter.setSelectedPosition(0);
			showText = items.get(0);
		}
	}

	/**
	 * Both show and hide have no body, so showing or hiding this panel does nothing further.
	 */
	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	public interface OnSelectListener {
		/**
		 * value is the id string and showText the shown label.
		 */
		public void getValue(String value, String showText);
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}
}
