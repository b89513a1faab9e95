package com.garrador.utils;

/** Null/blank checks of the liveness pages. */
public class StringUtils {

	/** True for null and blank text. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isEmpty(str);
	}
}
