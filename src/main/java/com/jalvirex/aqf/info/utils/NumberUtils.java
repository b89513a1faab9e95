/*
 * Formats numbers as strings with a fixed number of decimals. The double overload with keepNum and
 * isRound does the work; the float and String overloads and the security-type overloads hand off
 * to it. formatToChinese scales a value by 万亿, 亿 or 万 and adds the matching unit.
 */
package com.jalvirex.aqf.info.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字处理工具类
 * 
 */
public class NumberUtils {

	/**
	 * 保留固定小数位
	 * 
	 * @param in
	 *            原始数据
	 * @param keepNum
	 *            保留小数位数
	 * @param isRound
	 *            是否进行四舍五入
	 * @return 处理后数据
	 */
	public static String format(double in, int keepNum, boolean isRound) {
		String res = "";
		DecimalFormat decimalFormat = new DecimalFormat();
		// A negative count is treated as zero decimals, so the DecimalFormat setters below always
		// get a valid digit count.
		if (keepNum < 0){
			keepNum = 0;
		}
		// Setting both the minimum and the maximum keeps trailing zeros, so 1.5 with keepNum 2
		// gives "1.50".
		decimalFormat.setMaximumFractionDigits(keepNum);
		decimalFormat.setMinimumFractionDigits(keepNum);
		// Grouping is off, so the output has no separators and Double.parseDouble can read it
		// back, which formatToChinese relies on.
		decimalFormat.setGroupingUsed(false);
		if (isRound) {
			// HALF_UP sends exact halves away from zero: 2.5 and -2.5 with keepNum 0 give "3" and
			// "-3".
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		} else {
			// FLOOR rounds toward negative infinity, not toward zero, so -1.239 with keepNum 2
			// gives "-1.24".
			decimalFormat.setRoundingMode(RoundingMode.FLOOR);
		}
		res = decimalFormat.format(in);
		return res;
	}

	/**
	 * 保留固定小数位
	 * 
	 * @param in
	 *            原始数据
	 * @param keepNum
	 *            保留小数位数
	 * @param isRound
	 *            是否进行四舍五入
	 * @return 处理后数据
	 */
	public static String format(float in, int keepNum, boolean isRound) {
		// Same steps as the double overload; DecimalFormat formats the float after widening it to
		// double.
		String res = "";
		DecimalFormat decimalFormat = new DecimalFormat();
		if (keepNum < 0){
			keepNum = 0;
		}
		decimalFormat.setMaximumFractionDigits(keepNum);
		decimalFormat.setMinimumFractionDigits(keepNum);
		decimalFormat.setGroupingUsed(false);
		if (isRound) {
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		} else {
			decimalFormat.setRoundingMode(RoundingMode.FLOOR);
		}
		res = decimalFormat.format(in);
		return res;
	}

	/**
	 * 保留固定小数位
	 * 
	 * @param in
	 *            原始数据
	 * @param keepNum
	 *            保留小数位数
	 * @param isRound
	 *            是否进行四舍五入
	 * @return 处理后数据
	 */
	public static String format(String in, int keepNum, boolean isRound) {
		String res = "";
		try {
			// An unparsable string prints the stack trace and returns ""; a null string makes
			// parseDouble throw NullPointerException, which is not caught.
			double inDou = Double.parseDouble(in);
			res = format(inDou, keepNum, isRound);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * 按证券类型保留小数位数，其他类别默认保留2位小数
	 * @param in 原始数据
	 * @param stocktype 证券类型
	 * @return 处理后数据
	 */
	public static String format(double in, int stocktype) {

		String res = "";
		// The decimal count depends on stocktype: types 3, -3 and 11 keep 4; types 4, 6, 10, 12,
		// 13, 16, 19, 20, 30 and 61 keep 3; every other type, including unlisted ones, keeps 2.
		// All branches round HALF_UP, so format(1.23456, 3) gives "1.2346".
		switch (stocktype) {
		case 0:
		case 1:
		case 2:
		case -2:// 港股
			res = format(in, 2, true);
			break;
		case 3:
		case -3:
			res = format(in, 4, true);
			break;
		case 6:
		case 4:
			res = format(in, 3, true);
			break;
		case 5:
		case -1:
		case 7:
		case 14:
		case 15:
		case 17:
		case 18:
			res = format(in, 2, true);
			break;
		case 10:
		case 12:
		case 13:
		case 16:
		case 19:
		case 20:
			res = format(in, 3, true);
			break;
		case 9:
			res = format(in, 2, true);
			break;
		case 30:
			res = format(in, 3, true);
			break;
		case 60:
		case 64:
		case 65:
		case 66:
			res = format(in, 2, true);
			break;
		case 61:
			res = format(in, 3, true);
			break;
		case 11:
			res = format(in, 4, true);
			break;
		default:
			res = format(in, 2, true);
			break;
		}

		return res;
	}
	
	/**
	 * 按证券类型保留小数位数，其他类别默认保留2位小数
	 * @param in 原始数据
	 * @param stocktype 证券类型
	 * @return 处理后数据
	 */
	public static String format(String in, int stocktype) {
		double inDou;
		try {
			// An unparsable string returns "" before any formatting.
			inDou = Double.parseDouble(in);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "";
		}
		
		return format(inDou, stocktype);
	}

	/**
	 * 将数据转换为带中文单位（万亿、亿、万）的字符串
	 * 
	 * @param in
	 *            原始数据
	 * @param keepNum
	 *            保留小数位数
	 * @param isRound
	 *            是否进行四舍五入
	 * @return 转换后数据
	 */
	public static String formatToChinese(double in, int keepNum, boolean isRound) {
		String res = "";
		try {
			// Units are tried from largest to smallest. Each test formats the scaled value and
			// parses it back, so the choice follows the rounded value. With keepNum 2, 99,999,999
			// gives 0.99999999亿; rounding makes that "1.00", so the result is "1.00亿". Without
			// rounding, FLOOR gives "0.99", so the 万 branch is used instead and gives "9999.99万".
			if (Math.abs(Double.parseDouble(format(in / (1000*1000*1000*1000L), keepNum, isRound))) >= 1) {
				res = format(in / (1000 * 1000 * 1000 * 1000L), keepNum, isRound)+ "万亿";
			} else if (Math.abs(Double.parseDouble(format(in / (100 * 1000 * 1000L), keepNum, isRound))) >= 1) {
				res = format(in / (100 * 1000 * 1000L), keepNum, isRound) + "亿";
			} else if (Math.abs(Double.parseDouble(format(in / (10 * 1000L), keepNum, isRound))) >= 1) {
				res = format(in / (10 * 1000L), keepNum, isRound) + "万";
			} else {
				res = format(in, keepNum, isRound);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			res = "";
		}

		return res;
	}

	/*@Description :该方法和formatToChinese不同的是 保留小数点位数的问题
	 * 小于1万时不保留小数
	 */
	public static String formatToChineseNoKeepNum(double in, int keepNum, boolean isRound) {
		String res = "";
		try {
			if (Math.abs(Double.parseDouble(format(in / (1000*1000*1000*1000L), keepNum, isRound))) >= 1) {
				res = format(in / (1000 * 1000 * 1000 * 1000L), keepNum, isRound)+ "万亿";
			} else if (Math.abs(Double.parseDouble(format(in / (100 * 1000 * 1000L), keepNum, isRound))) >= 1) {
				res = format(in / (100 * 1000 * 1000L), keepNum, isRound) + "亿";
			} else if (Math.abs(Double.parseDouble(format(in / (10 * 1000L), keepNum, isRound))) >= 1) {
				res = format(in / (10 * 1000L), keepNum, isRound) + "万";
			} else {
				// Below one 万, keepNum is ignored and no decimals are kept, so 1234.56 with
				// rounding gives "1235".
				res = format(in, 0, isRound);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			res = "";
		}

		return res;
	}

	
	public static String formatToChinese(String in, int keepNum,boolean isRound) {
		double inDou = 0.0;
		try {
			// An unparsable string falls back to 0.0, so the result is the formatted zero (for
			// example "0.00" with keepNum 2), not "" as in the other String overloads.
			inDou = Double.parseDouble(in);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return formatToChinese(inDou, keepNum, isRound);
	}

}
