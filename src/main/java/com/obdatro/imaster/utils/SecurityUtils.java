/*
 * Encrypts and decrypts a string with the AES helper under a fixed key, turning the result bytes
 * back into a String with the default charset. On any exception, a null src included, each method
 * returns its input unchanged.
 */
package com.obdatro.imaster.utils;

import com.jalvirex.base.util.security.AES;

public class SecurityUtils {
	private static final String PASSWORD = "REPLACE_WITH_AES_KEY";

	public static String encrypt(String src) {
		try {
			byte[] dest = AES.encrypt(src.getBytes(), PASSWORD.getBytes());
			String result = new String(dest);
			return result;
		} catch (Exception e) {
			return src;
		}
	}

	public static String decrypt(String src) {
		try {
			byte[] dest = AES.decrypt(src.getBytes(), PASSWORD.getBytes());
			String result = new String(dest);
			return result;
		} catch (Exception e) {
			return src;
		}
	}
}
