/*
 * String and number helpers: rewriting URL templates and query parameters, scaling numbers to 万/亿
 * units and back, fixing decimal places by truncation or half-up rounding, and percent output.
 * Most methods return the input or a placeholder when parsing fails instead of throwing, but
 * replaceUrlPlaceholders and formatDecimalsWithRounding need non-null input. TWO_DECIMAL_FORMAT is
 * shared by formatNumberOrPercent and formatFloatValue.
 */
package com.evtanix.lib.utils;

import android.text.TextUtils;

import com.evtanix.lib.log.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

	/**
	 * 数字
	 * */
	public static final String NUMBER_PATTERN = "^[-]?([1-9]\\d*|0)(\\.\\d*)?";

	/* 空 缺省表示符号 */
	public static final String EMPTY_PLACEHOLDER = "--";

	/* 两位小数 **/
	public static final DecimalFormat TWO_DECIMAL_FORMAT = new DecimalFormat(
			"#0.00");

	/**
	 * 将url模板中的^符转换为&，并用参数替换模板中的%s
	 * 
	 * @param urlTemplate
	 * @param parameter
	 * @return
	 */
	public static String replaceUrlPlaceholders(String urlTemplate,
			String parameter) {

		// A null parameter leaves "%s" in place; a null template throws.
		String temp = urlTemplate.replace('^', '&');
		if (parameter != null) {
			temp = temp.replace("%s", parameter);
		}
		return temp;
	}

	/**
	 * 格式化数字为以万为单位 如果值小于万，取整返回 如果值大于万且小于亿，转成以"万"为单位的字符串 如果值大于亿，转成以"亿"为单位的字符串
	 * 
	 * @param srcNum
	 * @return "万" "亿"
	 */
	public static String formatLargeNumber(String srcNum) {

		if (TextUtils.isEmpty(srcNum)) {
			return srcNum;
		}
		try {

			// Values below 10000, negatives included, are truncated toward zero ("9999.9" gives
			// "9999"); text Double cannot parse falls through to return srcNum unchanged.
			double srcNumDouble = Double.parseDouble(srcNum);
			NumberFormat df = new com.evtanix.lib.text.DecimalFormat("#.00");

			if (srcNumDouble < 10000) {
				return String.valueOf((int) srcNumDouble);
			} else if (srcNumDouble < 100000000) {
				return df.format(srcNumDouble / 10000.0) + "万";// 以"万"为单位
			} else {
				return df.format(srcNumDouble / 100000000.0) + "亿";
			}

		} catch (Exception e) {
		}

		return srcNum;
	}

	/**
	 * 将字符串转换成double. 带有万、亿字样的字符串装换成double类型
	 * 
	 * @param srcNum
	 *            带有万、亿字样的字符串
	 * @return 装换成double类型的值
	 */
	public static double parseNumberWithUnit(String srcNum) {
		if (TextUtils.isEmpty(srcNum)) {
			return 0;
		}
		// The anchored pattern makes split strip the leading number, so "1.5万" gives ["", "万"] and
		// part[1] is the unit.
		String[] part = srcNum.split(NUMBER_PATTERN);

		Pattern pattern = Pattern.compile(NUMBER_PATTERN);
		Matcher matcher = pattern.matcher(srcNum);

		try {
			double muti = 1;
			if (matcher.find()) {
				double parsedResult = Double.parseDouble(matcher.group());
				// Only an exact 万 or 亿 scales: "1.5万" gives 15000, but "1.5万元" returns 1.5.
				if (part.length > 1) {
					if ("万".equals(part[1])) {
						muti = 10000.0;
					} else if ("亿".equals(part[1])) {
						muti = 100000000;
					} else {
						// 其他单位万亿等
						return parsedResult;
					}

					return parsedResult * muti;
				} else {

					// 没有单位
					return parsedResult;
				}

			} else {
				// Reached when the text does not start with a pattern match, such as ".5";
				// anything Double rejects lands in the catch and yields 0.
				return Double.parseDouble(srcNum);
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * 使用传入的数（字符串形式）来创建一个DecimalFormat：小数不足3位时保留两位小数，否则保留与原数相同的小数位数。
	 * 
	 * @param str
	 *            String 需要创建成DecimalFormat的数（需保证参数的可用性）
	 * @return DecimalFormat 可以输出字符串的格式
	 */
	public static com.evtanix.lib.text.DecimalFormat createDecimalFormat(String str) {
		if (str == null) {
			return null;
		}
		int valueOfDecimalLength = 0;

		// Counts digits after the first dot, so "1.2345" yields "#0.0000" while "3.1" or "7"
		// yields "#0.00".
		if (str.contains(".")) {
			String decimalValueString = str.substring(str.indexOf(".") + 1);
			valueOfDecimalLength = decimalValueString.length();
		}

		if (valueOfDecimalLength < 3) {
			return new com.evtanix.lib.text.DecimalFormat("#0.00");
		}
		StringBuffer template = new StringBuffer("#0.");
		for (int i = 0; i < valueOfDecimalLength; ++i) {
			template.append("0");
		}
		return new com.evtanix.lib.text.DecimalFormat(template.toString());
	}

	/**
	 * 设置url中的字段的值 例:setUrlParam(url,"stkcodes=","hello");
	 * 
	 * @param url
	 * @param key
	 *            参数名称 如“stkcodes=”
	 * @param value
	 *            需要设置的值
	 */
	public static void setUrlParam(StringBuilder url, String key, String value) {
		if (null != url && 0 < url.length()) {
			// key is matched anywhere in the string and should include "=": "a?x=1&y=2" with key
			// "x=" and value "5" gives "a?x=5&y=2", the value running to the next '&' or the end.
			// A missing key is appended after '&' if a '?' sits past index 0, else after '?'.
			int start = url.indexOf(key);
			if (0 > start) {
				// key 的长度至少为1

				if (0 < url.indexOf("?")) {
					url.append("&").append(key).append(value);
				} else {
					url.append("?").append(key).append(value);
				}
			} else {
				start += key.length();
				int end = url.indexOf("&", start);
				if (0 < end) {
					url.replace(start, end, value);
				} else {
					url.replace(start, url.length(), value);
				}
			}
		}
	}

	/**
	 * 带url参数 例:withUrlParam(url,"stkcodes","=hello");
	 */
	public static String withUrlParam(String url, String key, String value) {
		// Same rules as setUrlParam, returning a new String; null or empty input comes back as is.
		if (null != url && 0 < url.length()) {
			int start = url.indexOf(key);
			if (0 > start) {
				if (0 < url.indexOf("?")) {
					url = url + "&" + key + value;
				} else {
					url = url + "?" + key + value;
				}
			} else {
				start += key.length();
				int end = url.indexOf("&", start);
				if (0 < end) {
					url = url.substring(0, start) + value + url.substring(end);
				} else {
					url = url.substring(0, start) + value;
				}
			}
		}
		return url;
	}

	/**
	 * 保留小数
	 * 
	 * @param str
	 *            原始字符串
	 * @param decimals
	 *            需要的小数点后位数
	 * @return 格式化后的字符串
	 */
	/** The name the trade callers use for {@link #formatDecimals} and its rounding form. */
	public static String formatStringWithDot(String str, int decimals) {
		return formatDecimals(str, decimals);
	}

	public static String formatStringWithDot(String str, int decimals, boolean needRounding) {
		return formatDecimalsWithRounding(str, decimals, needRounding);
	}

	/**
	 * Truncates rather than rounds: "12.3456" with 2 decimals gives "12.34".
	 */
	public static String formatDecimals(String str, int decimals) {
		return formatDecimalsWithRounding(str, decimals, false);
	}

	public static String formatDecimalsWithRounding(String str, int decimals,
			boolean needRounding) {
		// A leading dot gets "0" before it and short fractions are padded, so ".5" with 2 gives
		// "0.50" and "7" gives "7.00".
		int cutIndex = str.indexOf(".");
		StringBuffer formatedValue = new StringBuffer();
		if (cutIndex >= 0) {

			formatedValue.append(cutIndex > 0 ? str.substring(0, cutIndex) : "0");
			String strdecimal = str.substring(cutIndex);

			// strdecimal includes the dot, hence decimals + 1.
			if (strdecimal.length() >= decimals + 1) {

				if (needRounding) {
					// The BigDecimal is built from the double's shortest decimal form, not its
					// binary value.
					BigDecimal b = BigDecimal.valueOf(Double.valueOf(str)
							.doubleValue());
					// Rounds half up on the parsed double: "12.345" with 2 gives "12.35". Shorter
					// fractions never reach here and are only padded.
					return b.setScale(decimals,
							BigDecimal.ROUND_HALF_UP).toString();
				}

				String formatedValueTemp = StringUtils.substringSafe(strdecimal, 0,
						decimals + 1);

				if (formatedValueTemp != null) {
					formatedValue.append(formatedValueTemp);
				} else {
					// Only the integer part is returned in this case.
					LogUtils.logError( "Transaction_displayPrice: strdecimal is null", true);
				}

			} else {
				int l = (decimals + 1) - strdecimal.length();
				if (l > 0) {
					formatedValue.append(strdecimal);
					for (int i = 0; i < l; i++) {
						formatedValue.append("0");
					}
				}
			}

		} else if (cutIndex < 0) {
			formatedValue.append(str).append(".");
			for (int i = 0; i < decimals; i++) {
				formatedValue.append("0");
			}
		} else {
			formatedValue.append("0.");
			for (int i = 0; i < decimals; i++) {
				formatedValue.append("0");
			}
		}
		return formatedValue.toString();
	}

	/**
	 * 为数字加上百分号
	 * 
	 * @param v
	 * @return
	 */
	public static String formatPercent(Double v) {
		String ret = "";
		try {
			// 0.1234 gives "12.34%"; a null v fails on unboxing and is caught, returning "".
			ret = String.format("%.2f", v * 100) + "%";

		} catch (Exception e) {
			LogUtils.logError( e);
		}
		return ret;
	}

	/**
	 * 格式化数字或者百分数,如果是数字则需要保留两位小数
	 * 
	 * @param numberOrPercent
	 *            数字或者百分数
	 * @return 不是数字直接返回
	 **/
	public static String formatNumberOrPercent(String numberOrPercent) {

		String valueWithoutPercentSign = numberOrPercent;
		boolean ispercent = false;
		// The '%' is removed for the check and re-added after formatting, so "12.3%" gives
		// "12.30%"; text RegexUtils.isNumeric rejects returns untouched.
		if (numberOrPercent != null && numberOrPercent.endsWith("%")) {
			ispercent = true;
			valueWithoutPercentSign = numberOrPercent.substring(0,
					numberOrPercent.length() - 1);
		}

		if (!RegexUtils.isNumeric(valueWithoutPercentSign)) {
			// 如果不是数字或者百分数 直接返回
			return numberOrPercent;
		}

		try {
			if (ispercent) {
				return TWO_DECIMAL_FORMAT.format(Float
						.parseFloat(valueWithoutPercentSign)) + "%";
			} else {
				return TWO_DECIMAL_FORMAT.format(Float
						.parseFloat(valueWithoutPercentSign));
			}
		} catch (Exception e) {
			Logger.e(e);
		}

		return numberOrPercent;
	}

    /**
     * 浮点类型格式化
     */
    public static String formatFloatValue(Float value) {
        // 1.5f gives "1.50".
        if (value == null) {
            return EMPTY_PLACEHOLDER;
        }
        try {
            return TWO_DECIMAL_FORMAT.format(value);
        } catch (Exception e) {
            Logger.e(e);
        }

        return String.valueOf(value);
    }

}
