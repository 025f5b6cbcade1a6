/*
 * Opens the app's local SQLite database through SQLiteOpenHelper and defines two tables,
 * StopWatchImage and RealTimeClock. onCreate builds both tables the first time the database is
 * opened. onUpgrade runs instead when the stored version is lower than DATABASE_VERSION, and it
 * only ensures that RealTimeClock exists.
 */
package com.PeldaVan.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "xinpai.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
	 * database.
	 */
	private static final int DATABASE_VERSION = 11;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// 当第一次连接数据库时会创建数据库并调用此方法
	// db 是一个连接到新创建的数据库的连接
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS StopWatchImage(_id INTEGER PRIMARY KEY AUTOINCREMENT, OrderID VARCHAR, FileName VARCHAR, CreationTime VARCHAR,state INTEGER,Itype INTEGER)");

		db.execSQL("CREATE TABLE IF NOT EXISTS RealTimeClock(_id INTEGER PRIMARY KEY AUTOINCREMENT, OrderID VARCHAR, TotalDistance VARCHAR, WaitingTime VARCHAR,IsStartService INTEGER,IsWaiting INTEGER,ChargingMode INTEGER,StepMoneyPer5km INTEGER)");
	}

	// 当数据库更新时自动调用
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF NOT EXISTS leaves an existing RealTimeClock table and its rows unchanged during an
		// upgrade.
		db.execSQL("CREATE TABLE IF NOT EXISTS RealTimeClock(_id INTEGER PRIMARY KEY AUTOINCREMENT, OrderID VARCHAR, TotalDistance VARCHAR, WaitingTime VARCHAR,IsStartService INTEGER,IsWaiting INTEGER,ChargingMode INTEGER,StepMoneyPer5km INTEGER)");
	}

}
