package com.jalvirex.mobile.account.base.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes the H5 page's random value with the key it passes along (Function60003): a keyed MD5
 * digest (HmacMD5, lower-case hex), the key being the md5 value the page hands over. Empty input gives an empty code.
 */
public class EncrUtil {

	public static String encode(String data, String key) {
		if (data == null || key == null || key.length() == 0) {
			return "";
		}
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
			byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
