package com.mobvista.sdk.device;

import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

public final class DeviceInfo {

	private Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * 获取用户的userAgent
	 */
	public static String getUserAgent(Context context) {
		String userAgent;
		// 调用系统函数得到userAgent
		try {
			// Builds WebSettings reflectively with a null WebView just to read the user agent. Any
			// exception, including a missing constructor, falls through to the real WebView below.
			Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
			constructor.setAccessible(true);
			try {
				WebSettings settings = constructor.newInstance(context, null);
				userAgent = settings.getUserAgentString();
			} finally {
				// Resets accessibility even when construction throws.
				constructor.setAccessible(false);
			}
		} catch (Exception e) {
			// Fallback path: it creates a full WebView only to read its default user agent.
			userAgent = new WebView(context).getSettings().getUserAgentString();
		}
		return userAgent;
	}

	/**
	 * 获取用户的imei码
	 */
	public final String getImei() {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns whatever the telephony service reports, with no fallback value.
		return telephonyManager.getDeviceId();
	}

	/**
	 * 获取用户手机的Android_ID
	 */
	public final String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 获取用户的语言
	 */
	public final String getLanguage() {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 获取用户设备的方向
	 */
	public final int getOrientationType() {
		// Returns 1 for landscape and 2 for portrait. Undefined and any other value also give 2.
		int orientationType = 2; // 方向设备类型：横行显示还是竖行显示
		int orientation = context.getResources().getConfiguration().orientation;
		switch (orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				orientationType = 1;
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				orientationType = 2;
				break;
			case Configuration.ORIENTATION_UNDEFINED:
				orientationType = 2;
				break;
		}
		return orientationType;
	}

	/**
	 * 获取手机的mac地址
	 */
	public final String getMacAddress() {
		WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wi = wm.getConnectionInfo();
		String macAddress = wi.getMacAddress();
		// A null MAC becomes empty, so the result is never null. "AA:BB:CC:DD:EE:FF" becomes
		// "aabbccddeeff".
		if (macAddress == null) {
			macAddress = "";
		}
		macAddress = macAddress.replaceAll(":", "");
		macAddress = macAddress.toLowerCase();
		return macAddress;
	}


}
