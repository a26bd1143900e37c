package com.beldelin.platform.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.beldelin.platform.android.common.ThreadPool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 渠道已付款、平台尚未结单的订单，保存在本地，逐个交平台结单，成功的移除并通知游戏。
 */
public class BeldelinOrderListUtil {

	private static BeldelinOrderListUtil instance;
	private final SharedPreferences prefs;

	private BeldelinOrderListUtil(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("beldelin_orders", Context.MODE_PRIVATE);
	}

	public static synchronized BeldelinOrderListUtil getInstance(Context context) {
		if (instance == null) {
			instance = new BeldelinOrderListUtil(context);
		}
		return instance;
	}

	private JSONArray load() {
		try {
			return new JSONArray(prefs.getString("orders", "[]"));
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	synchronized void addOrder(String channel, String item, String receipt) {
		try {
			JSONArray orders = load();
			orders.put(new JSONObject().put("channel", channel).put("item", item).put("receipt", receipt));
			prefs.edit().putString("orders", orders.toString()).commit();
		} catch (Exception e) {
			BeldelinUtil.logd("BeldelinOrderListUtil", "addOrder error:" + e);
		}
	}

	private synchronized void remove(String receipt) {
		JSONArray orders = load();
		JSONArray left = new JSONArray();
		for (int i = 0; i < orders.length(); i++) {
			if (!receipt.equals(orders.optJSONObject(i).optString("receipt"))) {
				left.put(orders.optJSONObject(i));
			}
		}
		prefs.edit().putString("orders", left.toString()).commit();
	}

	public void doUnFinishedPurchase() {
		ThreadPool.INSTANCE.addTask(new Runnable() {
			public void run() {
				JSONArray orders = load();
				for (int i = 0; i < orders.length(); i++) {
					JSONObject order = orders.optJSONObject(i);
					Bundle params = new Bundle();
					params.putString("uid", Beldelin.getUserId());
					params.putString("channel", order.optString("channel"));
					params.putString("item", order.optString("item"));
					params.putString("receipt", order.optString("receipt"));
					try {
						JSONObject json = Beldelin.platform("order/finish.php", params);
						BeldelinUtil.logd("BeldelinOrderListUtil", "finish:" + json);
						if (json.getInt("retcode") == 0) {
							remove(order.optString("receipt"));
							BeldelinProxy proxy = BeldelinProxy.getInstance();
							if (proxy.purchaseListener != null) {
								proxy.purchaseListener.onComplete(0, json.getJSONObject("data").getString("order_id"));
							}
						}
					} catch (Exception e) {
						BeldelinUtil.logd("BeldelinOrderListUtil", "finish error:" + e);
					}
				}
			}
		});
	}
}
