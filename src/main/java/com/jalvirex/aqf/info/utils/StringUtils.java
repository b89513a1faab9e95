package com.jalvirex.aqf.info.utils;

public class StringUtils {

	/**
	 * 判断字符串是否为空
	 * @param str
	 * @return  为空返回true，否则返回false
	 */
	public static boolean isEmptyAsString(String str){
		return !isNotEmptyAsString(str);
	}
	
	/**
	 * 判断字符串是否不为空
	 * @param str
	 * @return 不为空返回true，否则返回false
	 */
	public static boolean isNotEmptyAsString(String str) {
		// Null, the text "null" in any letter case, and whitespace-only strings all count as
		// empty.
		if (str == null || str.equalsIgnoreCase("null")) {
			str = "";
		} else {
			str = str.trim();
		}
		if (str.matches(".{1,}")) {
			return true;
		} else {
			return false;
		}
	}
}
