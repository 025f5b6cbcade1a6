/*
 * Test that runs four ApiClient list requests through the call helper inherited from AppTest and
 * parses each returned string with BeanParser into its list bean. It then checks fixed entries.
 * The district, position and nature lists each start with an all-items entry before the real ones,
 * and the city list holds two cities. The expected values are tied to the data the requests
 * return, so a change in that data breaks the test.
 */
package com.PeldaVan.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.PeldaVan.AppTest;
import com.PeldaVan.bean.CityListEntity;
import com.PeldaVan.bean.NatureListEntity;
import com.PeldaVan.bean.PositionCodeListEntity;
import com.PeldaVan.bean.PositionsListEntity;
import com.PeldaVan.common.BeanParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

public class ApiClientTest extends AppTest {

	@Test
	public void listCallsReachServerAndParseIntoBeans() {
		// Method references let one helper run each request; the district list must also parse as
		// a successful reply.
		PositionCodeListEntity districts = BeanParser.parser(call(ApiClient::GetPositionCode),
				new TypeToken<PositionCodeListEntity>() {
				}.getType());
		assertTrue(districts.isIsSuccess());
		assertEquals("全城", districts.Data.get(0).Name);
		assertEquals("福田区", districts.Data.get(1).Name);
		// Eight districts, counting the leading 全城 entry.
		assertEquals(8, districts.Data.size());

		PositionsListEntity positions = BeanParser.parser(call(ApiClient::GetPositions),
				new TypeToken<PositionsListEntity>() {
				}.getType());
		assertEquals("全部岗位", positions.Data.get(0).Name);
		assertEquals(1, positions.Data.get(1).ID);
		assertEquals("普工", positions.Data.get(1).Name);

		NatureListEntity natures = BeanParser.parser(call(ApiClient::GetNature), new TypeToken<NatureListEntity>() {
		}.getType());
		assertEquals("全部属性", natures.Data.get(0).Name);
		assertEquals(17, natures.Data.get(1).ID);
		assertEquals("班车", natures.Data.get(1).Name);

		CityListEntity cities = BeanParser.parser(call(ApiClient::getCityList), new TypeToken<CityListEntity>() {
		}.getType());
		assertEquals(2, cities.Data.size());
		// The first city's Code is compared as a string, so it must parse from JSON as text.
		assertEquals("440300", cities.Data.get(0).Code);
		assertEquals("深圳", cities.Data.get(0).Name);
	}
}
