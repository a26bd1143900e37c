// Stand-in for Duoku (Baidu single-game SDK) com.duoku.platform.single.item.DKCMGBData: game base billing data.
package com.duoku.platform.single.item;

public class DKCMGBData {
	public DKCMGBData(String gameName, String cpName, String cpServerNum) {
	}
}
