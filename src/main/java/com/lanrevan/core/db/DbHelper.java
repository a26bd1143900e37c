package com.lanrevan.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "lanrevan.db";

	public DbHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE transRecord (id INTEGER PRIMARY KEY AUTOINCREMENT, transactionId TEXT, productId TEXT,"
				+ " promotinId TEXT, imsi TEXT, imei TEXT, timestamp TEXT, sdkVersion TEXT, romVersion INTEGER,"
				+ " payType TEXT, uploadflag TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
