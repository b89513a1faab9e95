package com.torvotra.ui.commission;

import java.math.BigDecimal;

/**
 * 佣金工具
 */
public class CommissionUtil {

	/**
	 * Only values in (0, 0.01) are converted. 0.0025 gives "千分之2.5" and 0.0003 gives "万分之3.0".
	 * Zero, negatives and values of 0.01 or more all give "万分之0".
	 */
	public static String parseFloatToZH(float value){
		if(0.001 <= value && value< 0.01){
			return "千分之" + getExactValue(value * 1000, 1);
		}
		else if(0.0f < value && value < 0.001){
			return "万分之" + getExactValue(value * 10000, 1);
		}
		else return "万分之0";
	}

	/**
	 * 获取佣金描述
	 */
	public static String getCommissonDes(String commission) {
		return "万分之" + commission;
	}

	/**
	 * 设置精确度为scale
	 */
	public static BigDecimal getExactValue(double value, int scale) {
		// BigDecimal.valueOf takes the double's shortest decimal form, and HALF_UP then rounds it
		// to scale digits.
		BigDecimal bg = BigDecimal.valueOf(value);
		return bg.setScale(scale, BigDecimal.ROUND_HALF_UP);
	}

}
