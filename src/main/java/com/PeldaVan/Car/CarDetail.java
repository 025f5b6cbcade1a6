/*
 * Shows the routes of one car from the CarEntity passed as the serializable "factoryCarRoutes"
 * extra. BeanParser turns its FactoryCarRoute field into a list of FactoryCarRoute, using a Gson
 * TypeToken to keep the generic list type. refreshData then binds that list to the ListView
 * through a CarDetailAdapter.
 */
package com.PeldaVan.Car;

import android.os.Bundle;
import android.widget.ListView;

import com.PeldaVan.Adapter.CarDetailAdapter;
import com.PeldaVan.bean.CarEntity;
import com.PeldaVan.bean.FactoryCarRoute;
import com.PeldaVan.common.BaseActivity;
import com.PeldaVan.common.BeanParser;
import com.PeldaVan.dagong.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CarDetail extends BaseActivity {

	ListView listView;
	CarDetailAdapter carAdapter;
	ArrayList<FactoryCarRoute> factoryCarRoutes = new ArrayList<FactoryCarRoute>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardetail_activity);
		// 设置返回按钮
		this.SetBackButton();
		CarEntity carEntity = (CarEntity) this.getIntent().getExtras().getSerializable("factoryCarRoutes");
		factoryCarRoutes = BeanParser.parser(carEntity.FactoryCarRoute,
				new TypeToken<ArrayList<FactoryCarRoute>>() {
				}.getType());
		refreshData();
	}

	/**
	 * Builds a new adapter on each call, so calling it again rebinds the list from whatever
	 * factoryCarRoutes holds at that moment.
	 */
	public void refreshData() {
		carAdapter = new CarDetailAdapter(getApplication(), this.factoryCarRoutes);
		listView = (ListView) this.findViewById(R.id.list1);
		listView.setAdapter(carAdapter);
	}
}
