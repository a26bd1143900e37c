package com.lanrevan.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrevan.data.TransactionRecord;
import com.lanrevan.pay.Client;
import com.lanrevan.sdk.log.Trace;
import com.lanrevan.sdk.task.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class TransactionStore {
	static private String tableName = "transRecord";
	private SQLiteDatabase database;
	private Context 		context;
	private DbHelper dbHelper;

	public TransactionStore(Context context) {

		dbHelper = new DbHelper(context);
		database = dbHelper.getWritableDatabase();
		this.context = context;
	}

	/**
	 * read unUploaded record from db
	 * 
	 */
	public List loadUnuploaded() {
		List recordArray = new ArrayList();
		Cursor cursor = database.query(tableName, null, "uploadflag=?",
				new String[] { "1" }, null, null, null);
		while (cursor.moveToNext()) {
			TransactionRecord record = new TransactionRecord();
			record.transactionId = cursor
					.getString(cursor.getColumnIndex("transactionId"));
			record.productId = cursor.getString(cursor.getColumnIndex("productId"));
			record.promotionId = cursor.getString(cursor.getColumnIndex("promotinId"));
			record.imsi = cursor.getString(cursor.getColumnIndex("imsi"));
			record.imei = cursor.getString(cursor.getColumnIndex("imei"));
			record.timestamp = cursor.getString(cursor.getColumnIndex("timestamp"));
			record.sdkVersion = cursor.getString(cursor.getColumnIndex("sdkVersion"));
			record.payType = cursor.getString(cursor.getColumnIndex("payType"));
			record.uploadFlag = cursor.getString(cursor.getColumnIndex("uploadflag"));
			record.romVersion = cursor.getInt(cursor.getColumnIndex("romVersion"));
			recordArray.add(record);
		}
		cursor.close();
		database.close();

		if (recordArray != null && recordArray.size() > 0) {
			return recordArray;
		}
		return null;
	}

	/**
	 * delete record from database
	 * 
	 * @param tid
	 *            transaction ID
	 * @return true if a row was deleted
	 */
	public boolean deleteRecord(String tid) {
		int iRow = database.delete(tableName, "transactionId=?",
				new String[] { tid });
		database.close();
		return iRow != 0;
	}

	/**
	 * save an transaction data to db
	 * 
	 * @param tid
	 * @param timestamp
	 * @param payType
	 * 
	 * @return insert successfully: true, or failed: false
	 */
	public boolean insertRecord(String tid, String timestamp, int payType) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("transactionId", tid);
		contentValues.put("productId", Client.getProductId());
		contentValues.put("promotinId", Client.getPromotionId());
		contentValues.put("imsi", Client.m_iIMSI);
		contentValues.put("imei", DeviceHelper.getDeviceId2(this.context));
		contentValues.put("timestamp", timestamp);
		contentValues.put("sdkVersion", 100036004);
		contentValues.put("romVersion", DeviceHelper.getSdkVersion());
		contentValues.put("payType", payType);
		contentValues.put("uploadflag", "1");

		long insertId = database.insert(tableName, null, contentValues);
		if (insertId == -1) {
			return false;
		} else {
			Trace.i("create a trans");
			database.close();
			return true;
		}
	}
}
