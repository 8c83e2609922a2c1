package com.mobvista.sdk.device;

public final class TimestampUtil {
	public static String getTimestamp(){
		// Keeps the first ten digits of the millisecond clock, which are the whole seconds.
		return String.valueOf(System.currentTimeMillis()).substring(0,10);
	}
}
