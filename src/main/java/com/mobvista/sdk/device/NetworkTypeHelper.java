package com.mobvista.sdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 网络状态处理类
 */
public final class NetworkTypeHelper {

	private Context context;

	public NetworkTypeHelper(Context context) {
		this.context = context;
	}

	/**
	 * 获取手机的上网类型
	 */
	public final String getNetworkType() {
		// Stays "UNKONW" with no active network, for other network types, or for mobile with empty
		// extra info.
		String networkType = "UNKONW";
		String extraInfo = null;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		if (activeNetwork != null) {
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = "WIFI";
			} else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				extraInfo = activeNetwork.getExtraInfo();
				if (!TextUtils.isEmpty(extraInfo)) {
					// Any non-empty extra info other than "cmnet", in any case, is reported as
					// "CMWAP".
					if (extraInfo.toLowerCase(Locale.getDefault())
							.equals("cmnet")) {
						networkType = "CMNET";
					} else {
						networkType = "CMWAP";
					}
				}
			}
		}
		return networkType;
	}
}
