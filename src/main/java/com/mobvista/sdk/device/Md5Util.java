package com.mobvista.sdk.device;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

	/**
	 * md5摘要
	 */
	public static String md5Hash(String str) throws NoSuchAlgorithmException {
		// Null input returns null rather than a hash.
		if (str == null) {
			return str;
		} else {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());
			String resultString = new BigInteger(1, messageDigest.digest())
					.toString(16);
			// BigInteger drops leading zero digits, so pad back to 32 hex characters.
			while (resultString.length() < 32) {
				resultString = '0' + resultString;
			}
			return resultString;
		}
	}
}
