/*
 * Checks that CarDetail, given a CarEntity in the factoryCarRoutes extra, lists that car's stops
 * in order, one row each with stop, time and kind.
 */
package com.PeldaVan.Car;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.PeldaVan.AppTest;
import com.PeldaVan.bean.CarEntity;
import com.PeldaVan.dagong.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CarDetailTest extends AppTest {

	@Test
	public void listsTheRoutesOfTheCarItIsGiven() {
		Intent search = new Intent(RuntimeEnvironment.getApplication(), CarList.class).putExtra("searchkey", "长盛");
		View list = launch(CarList.class, search).findViewById(R.id.pull_refresh_list);
		// The search key must match exactly one car, so row 0 is the car whose routes are
		// expected.
		await(() -> rows(list).getCount() == 1);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarDetail.class);
		// Passing the entity as an extra compiles only if CarEntity is Serializable or Parcelable.
		intent.putExtra("factoryCarRoutes", (CarEntity) rows(list).getItem(0));
		CarDetail detail = launch(CarDetail.class, intent);
		assertEquals("虎门汽车站 07:00 发车 | 长安镇中心站 07:30 途经 | 长盛电子厂 07:50 到达",
				rowTexts(detail.findViewById(R.id.list1)));
	}
}
