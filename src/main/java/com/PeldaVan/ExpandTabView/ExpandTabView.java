/*
 * Builds a row of equal-width buttons from parallel text and view lists, and wraps each view in a
 * PopupWindow that drops down below the whole row. Index i ties a button, its popup and its
 * content view together, and openIndex records the one panel that is open. Opening a panel first
 * closes any open one through onPressBack. Content views that implement ViewBaseAction get show
 * before display and hide before dismissal.
 */
package com.PeldaVan.ExpandTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.PeldaVan.dagong.R;

import java.util.ArrayList;

/**
 * 一排标签按钮，每个按钮对应一个筛选面板；点击按钮在其下方打开或关闭面板
 */
public class ExpandTabView extends LinearLayout {

	private final ArrayList<Button> buttons = new ArrayList<Button>();
	private final ArrayList<PopupWindow> popups = new ArrayList<PopupWindow>();
	/**
	 * Index of the open panel, or -1 when none is open; onPressBack checks this first.
	 */
	private int openIndex = -1;

	public ExpandTabView(Context context) {
		super(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// Rebuilding clears the old buttons and popups so indexes restart at 0; textArray needs at
		// least as many entries as viewArray.
		removeAllViews();
		buttons.clear();
		popups.clear();
		for (int i = 0; i < viewArray.size(); i++) {
			final int index = i;
			Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.toggle_button, this, false);
			button.setText(textArray.get(i));
			// Width 0 with weight 1 gives every button an equal share of the row.
			addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			buttons.add(button);
			PopupWindow popup = new PopupWindow(viewArray.get(i), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			popups.add(popup);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the open tab closes it, and tapping another closes the open one and
					// opens the new one. For example, with panel 1 open, tapping 1 leaves none
					// open, and tapping 2 leaves only 2 open.
					boolean wasOpen = openIndex == index;
					onPressBack();
					if (!wasOpen) {
						open(index);
					}
				}
			});
		}
	}

	private void open(int index) {
		openIndex = index;
		buttons.get(index).setSelected(true);
		View view = popups.get(index).getContentView();
		if (view instanceof ViewBaseAction) {
			((ViewBaseAction) view).show();
		}
		// Anchored to this whole view, so every panel appears at the same place below the row.
		popups.get(index).showAsDropDown(this);
	}

	public void setTitle(String text, int index) {
		buttons.get(index).setText(text);
	}

	public String getTitle(int index) {
		return buttons.get(index).getText().toString();
	}

	/**
	 * 关闭打开的面板；有面板被关闭时返回 true
	 */
	public boolean onPressBack() {
		// Returns false when nothing is open, so the caller can fall back to its normal back
		// handling.
		if (openIndex < 0) {
			return false;
		}
		PopupWindow popup = popups.get(openIndex);
		buttons.get(openIndex).setSelected(false);
		if (popup.getContentView() instanceof ViewBaseAction) {
			((ViewBaseAction) popup.getContentView()).hide();
		}
		popup.dismiss();
		openIndex = -1;
		return true;
	}
}
