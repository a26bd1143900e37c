// Stand-in for Duoku (Baidu single-game SDK) com.duoku.platform.single.item.GamePropsInfo: the item to pay for.
package com.duoku.platform.single.item;

public class GamePropsInfo {
	public final String propsId;
	public final String price;
	public final String title;
	public final String userdata;

	public GamePropsInfo(String propsId, String price, String title, String userdata) {
		this.propsId = propsId;
		this.price = price;
		this.title = title;
		this.userdata = userdata;
	}
}
