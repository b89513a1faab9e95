/*
 * Hex color strings in #RRGGBB form: plain green and red, plus blue and red theme colors.
 */
package com.jalvirex.aqf.info.constants;

public class ColorConstants {
	public static final String GREEN = "#0AA858";
	public static final String RED = "#ff443c";
	
	/**
	 * 蓝色主题颜色
	 */
	public static final String BLUE_THEME = "#009be7";
	
	/**
	 * 红色主题颜色
	 */
	public static final String RED_THEME = "#d70b17";
}
