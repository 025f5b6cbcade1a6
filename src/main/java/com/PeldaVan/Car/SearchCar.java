/*
 * Takes a search text and opens CarList with it. The click handler reads the EditText at the
 * moment of the click and passes the text, even when empty, as the "searchkey" extra that CarList
 * reads in onCreate.
 */
package com.PeldaVan.Car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.dagong.R;

public class SearchCar extends BaseActivity {
	EditText searchEditText;
	Button searchcarButton;
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String searchEdit = searchEditText.getText().toString();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Views are told apart by id; only search_car starts CarList, and any other view does
			// nothing.
			switch (v.getId()) {
			case R.id.search_car:
				intent.setClass(SearchCar.this, CarList.class);
				bundle.putString("searchkey", searchEdit);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchcar_activity);
		// 设置返回按钮
		this.SetBackButton();

		searchcarButton = (Button) this.findViewById(R.id.search_car);
		searchEditText = (EditText) this.findViewById(R.id.search_et);

		searchcarButton.setOnClickListener(listener);
	}
}
