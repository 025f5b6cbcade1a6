/*
 * Opens DBHelper's database and checks that it creates StopWatchImage and RealTimeClock, listed by
 * name with a space after each. The two inserts then fail unless the columns they name exist.
 */
package com.PeldaVan.common;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.PeldaVan.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DBHelperTest extends AppTest {

	@Test
	public void createsItsTwoTables() {
		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'"
				+ " AND name IN ('StopWatchImage', 'RealTimeClock') ORDER BY name", null);
		StringBuilder names = new StringBuilder();
		while (tables.moveToNext()) {
			names.append(tables.getString(0)).append(' ');
		}
		tables.close();
		assertEquals("RealTimeClock StopWatchImage ", names.toString());
		// A missing table or column makes execSQL throw, which fails the test.
		db.execSQL("INSERT INTO StopWatchImage(OrderID, FileName, state, Itype) VALUES ('1', 'a.png', 0, 1)");
		db.execSQL("INSERT INTO RealTimeClock(OrderID, TotalDistance, IsWaiting) VALUES ('1', '2.5', 0)");
		db.close();
	}
}
