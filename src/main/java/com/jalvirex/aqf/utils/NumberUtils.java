/*
 * Turns raw quote values (doubles, floats, numeric strings and map entries keyed by a field ID)
 * into display strings and parsed numbers. Nearly every formatter funnels into format(double, int,
 * boolean), which builds a fresh DecimalFormat per call with fixed fraction digits, no grouping
 * and HALF_UP rounding, so no state is shared between calls. Price formatters first floor the
 * value to one digit past the shown precision and then round, with the precision picked by a code
 * table. The Chinese-unit formatters divide by 10^12, 10^8 or 10^4 and append the matching suffix.
 * Parse failures fall back to "", "--", 0 or a caller default, depending on the method.
 */
package com.jalvirex.aqf.utils;

import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.bean.BasicStockBean;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Map;

public class NumberUtils {

    public static String formatDouble(double d, int n){
        return format(d, n, true);
    }

    /**
     * Goes through getDoubleValue(String), so null, "null", "", "-1", "一" and unparseable text all
     * become 0: formatDouble("abc", 2) gives "0.00", not "".
     */
    public static String formatDouble(String s, int n){
        double d = getDoubleValue(s);
        return format(d, n, true);
    }

    /**
     * double 四舍五入格式化成字符串
     *
     * @param d
     * @param decimalDigits
     * @param isRound
     * @return
     */
    public static String format(double d, int decimalDigits, boolean isRound) {
        // DecimalFormat() takes its decimal symbol from the default locale.
        DecimalFormat decimalFormat = new DecimalFormat();

        // Negative digit counts are clamped to 0. Setting min and max to the same n pads zeros:
        // format(1.5, 3, true) gives "1.500", and format(12345.6, 0, true) gives "12346" because
        // grouping is off.
        int n = decimalDigits > 0 ? decimalDigits : 0;
        decimalFormat.setMaximumFractionDigits(n);
        decimalFormat.setMinimumFractionDigits(n);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        return decimalFormat.format(d);
    }

    /**
     * String 四舍五入格式化成字符串
     *
     * @param s
     * @param decimalDigits
     * @param isRound
     * @return
     */
    public static String format(String s, int decimalDigits, boolean isRound) {
        double d = 0;
        // A null s makes Double.parseDouble throw NullPointerException, which this catch also
        // turns into "".
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return format(d, decimalDigits, isRound);
    }

    /**
     * 解析字符串为Double类型数据
     *
     * @param s
     * @param stockType
     * @return
     */
    public static double getDoubleValueByType(String s, int stockType) {
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
            return d;
        }

        // Values for types not matched by StockTypeHelper.isGGTStock are scaled by 100: "1.5"
        // gives 150.0, while a matched type keeps 1.5. Unparseable input returns 0 before any
        // scaling.
        if(!StockTypeHelper.isGGTStock(stockType)){
            d *= 100;
        }
        return d;
    }

    // 先截断到比显示位数多一位，再四舍五入
    public static String format(double d, int marketCode) {

        // Worked example for the default branch: d = 1.23456 is floored to 1.234 and then printed
        // with 2 digits as "1.23". Math.floor moves negatives away from zero, so -1.2341 first
        // becomes -1.235.
        switch (marketCode) {

            case -3:
            case 80:
                return NumberUtils.format(Math.floor(d * 100000) / 100000, 4, true);

            case -2:
            case 3:
            case 4:
            case 6:
            case 16:
            case 30:
            case 61:
            case 98:
            case 99:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                return NumberUtils.format(Math.floor(d * 10000) / 10000, 3, true);

            default:
                return NumberUtils.format(Math.floor(d * 1000) / 1000, 2, true);
        }
    }


    /**
     * 格式化成不同类型产品的价格
     *
     * @param d
     * @param marketCode
     * @return
     */
    public static String formatPriceByStockType(double d, int marketCode) {

        // Uses the same code-to-precision table and floor-then-round steps as format(double, int),
        // so the two give equal output for equal input.
        switch (marketCode) {

            case -3:
            case 80:
                return NumberUtils.format(Math.floor(d * 100000) / 100000, 4, true);

            case -2:
            case 3:
            case 4:
            case 6:
            case 16:
            case 30:
            case 61:
            case 98:
            case 99:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
                return NumberUtils.format(Math.floor(d * 10000) / 10000, 3, true);

            default:
                return NumberUtils.format(Math.floor(d * 1000) / 1000, 2, true);
        }
    }


	/**
	 * 按股票类型保留的小数位格式化价格
	 *
	 * @param d
	 * @param stockType
     * @param isRound
     * @return
     */
	public static String formatStockPrice(double d, int stockType, boolean isRound){
		// The digit count comes from BasicStockBean.getKeepNum. isRound picks HALF_UP, while false
		// picks FLOOR, which cuts toward negative infinity: with 2 digits, 1.239 gives "1.23" and
		// -1.231 gives "-1.24".
		int num = BasicStockBean.getKeepNum(stockType);
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(num);
		decimalFormat.setMinimumFractionDigits(num);
		decimalFormat.setGroupingUsed(false);
		if(isRound){
			decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		}else{
			decimalFormat.setRoundingMode(RoundingMode.FLOOR);
		}
		return decimalFormat.format(d);
	}

	/**
	 * String 四舍五入格式化成字符串
	 *
	 * @param s
	 * @param marketCode
	 * @return
	 */
	public static String format(String s, int marketCode) {
		double d = 0;
		try {
			// Parse failure or null input returns "", unlike formatIndex(String, int), which
			// returns "--".
			d = Double.parseDouble(s);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		return format(d, marketCode);
	}


	/**
	 * 根据股票类型精确显示价格
	 * @param priceStr
	 * @param stockType
	 * @return
	 */
	public static String formatPriceByStockType(String priceStr, int stockType) {
		double price;
		try {
			price = Double.parseDouble(priceStr);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		// stockType is passed where the double overload expects a market code, so both go through
		// the same table.
		String ret = formatPriceByStockType(price, stockType);

		return ret;
	}

    /**
     * 指数显示
     *
     * @param s
     * @param marketCode
     * @return
     */
    public static String formatIndex(String s, int marketCode) {
        // The literal string "null" is checked as well as a real null, since values built by
        // string concatenation can arrive as "null".
        if (s == null || "null".equals(s)) {
            return "--";
        }
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "--";
        }
        return format(d, marketCode);

    }

	/**
	 * double 四舍五入格式化成字符串，为0时返回传入的默认值
	 *
	 * @param d
	 * @param unit
	 * @param defaultStr
	 * @return
	 */
	public static String format(double d, int unit, String defaultStr) {
		// Only an exact zero (including -0.0) returns defaultStr; 0.0001 still goes through
		// format(d, unit) and may print as zeros.
		if (d == 0) {
			return defaultStr;
		} else {
			return format(d, unit);
		}
	}

	/**
	 * String 四舍五入格式化成字符串，为0时返回传入的默认值
	 *
	 * @param s
	 * @param marketCode
	 * @return
	 */
	public static String format(String s, int marketCode, String defaultStr) {
		double d = 0;
		try {
			d = Double.parseDouble(s);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return "";
		}
		if (d == 0) {
			return defaultStr;
		}
        return format(d, marketCode);
	}

    public static String formatToChinese(double d, int decimalDigits, boolean isRound) {
        String str = "";
        // The largest unit whose quotient has magnitude at least 1 wins. Example: 123456789 gives
        // a = 1.23456789, printed as "1.23亿" with 2 digits. Math.abs lets negatives take the same
        // tier: -50000 gives "-5.00万".
        double n = d / 1000000000000L;
        try {
            if (Math.abs(n) >= 1) {
                str = format(n, decimalDigits, isRound) + "万亿";

            } else {
                double a = d / 100000000;
                if (Math.abs(a) >= 1) {
                    str = format(a, decimalDigits, isRound) + "亿";
                } else {
                    double b = d / 10000;
                    if (Math.abs(b) >= 1) {
                        str = format(b, decimalDigits, isRound) + "万";
                    } else {
                        str = format(d, decimalDigits, isRound);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;


    }

    public static String formatAmountToChinese(double amount, int decimalDigits,
                                               boolean isRound) {
        String str = "";
        try {
            // Below 10000 the cast truncates toward zero (9999.9 gives "9999"). Every negative
            // amount also lands here, so -123456.7 gives "-123456" with no unit.
            if (amount < 10000) {
                int a_int = (int) amount;
                str = String.valueOf(a_int);
            } else {
                str = formatToChinese(amount, decimalDigits, isRound);
            }
        } catch (Exception e) {
            e.printStackTrace();
            str = "--";
        }
        return str;
    }

    /**
     * 格式化成 <br>
     * 亿: 0 <br>
     * 万:0 <br>
     * 默认 0
     *
     * @param d
     * @return
     */
    public static String formatToChineseCount(double d) {
        String str = "";
        // This variant has no 万亿 tier. The 亿 and 万 tiers use 2 digits and smaller values use 0:
        // 123456 gives "12.35万" and 999.5 gives "1000" under HALF_UP.
        double a = d / 100000000;
        try {
            if (Math.abs(a) >= 1) {
                str = format(a, 2, true) + "亿";
            } else {
                double b = d / 10000;
                if (Math.abs(b) >= 1) {
                    str = format(b, 2, true) + "万";
                } else {
                    str = format(d, 0, true);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    public static String formatToChineseCount(float d) {
        String str = "";
        // The divisions happen in float precision, and the quotient is widened to double only when
        // it is passed to format. Counts above about 16.7 million are therefore already inexact
        // before formatting.
        float a = d / 100000000;
        try {
            if (Math.abs(a) >= 1) {
                str = format(a, 2, true) + "亿";
            } else {
                float b = d / 10000;
                if (Math.abs(b) >= 1) {
                    str = format(b, 2, true) + "万";
                } else {
                    str = format(d, 0, true);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    public static String formatToChineseMillionCount(double d) {
        String str = "";
        // Scales to units of 10^4 but adds no suffix: 25000 gives "2.50", and 999 stays "999".
        double b = d/10000;
        try {
            if (Math.abs(b) >= 1) {
                str = format(b, 2, true);
            } else {
                str = format(d, 0, true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    /**
     * 格式化成 <br>
     * 亿: 0 <br>
     * 万:0 <br>
     * 默认 0
     *
     * @param d
     * @return
     */
    public static String formatToChineseGb(double d) {
        String str = "";
        double a = d / 100000000;
        try {
            if (Math.abs(a) >= 1) {
                str = format(a, 2, true) + "亿";
            } else {
                double b = d / 10000;
                if (Math.abs(b) >= 1) {
                    // The 万 tier shows 0 digits here, so 123456 gives "12万"; the 亿 tier keeps 2.
                    str = format(b, 0, true) + "万";
                } else {
                    str = format(d, 0, true);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    public static String formatToChineseSide(double d) {
        String str = "";
        double a = d / 100000000;
        try {
            if (Math.abs(a) >= 1) {
                str = format(a, 2, true) + "亿";
            } else {
                double b = d / 10000;
                if (Math.abs(b) >= 1) {
                    // The 万 tier shows 3 digits: 123456 gives "12.346万".
                    str = format(b, 3, true) + "万";
                } else {
                    str = format(d, 0, true);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

    /**
     * 格式化成 <br>
     * 亿: 0 <br>
     * 万:0 <br>
     * 默认 0
     *
     * @param d
     * @return
     */
    public static String formatToChineseWc(double d) {
        String str = "";
        double a = d / 100000000;
        try {
            // Tiers and digits match formatToChineseCount(double).
            if (Math.abs(a) >= 1) {
                str = format(a, 2, true) + "亿";
            } else {
                double b = d / 10000;
                if (Math.abs(b) >= 1) {
                    str = format(b, 2, true) + "万";
                } else {
                    str = format(d, 0, true);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

	/**
	 * 格式化成 <br>
	 * 万亿: 0 <br>
	 * 亿: 0 <br>
     * 万:0 <br>
     * 默认 0
     *
	 * @param s
	 * @return
     */
    public static String formatToChinese(String s, int decimalDigits, boolean isRound) {
        // StringUtil.isEmpty input returns "0". Unparseable text instead leaves d at 0 and is
        // formatted, so with 2 digits it gives "0.00".
        if (StringUtil.isEmpty(s)) {
            return "0";
        }

        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatToChinese(d, decimalDigits, isRound);
    }

    /**
     * 格式化成 <br>
     * 万亿: 0 <br>
     * 亿: 0 <br>
     * 万:0 <br>
     * 默认 0
     *
     * @param s
     * @return
     */
    public static String formatTurnover(String s, int decimalDigits) {
        if (StringUtil.isEmpty(s)) {
            return "0";
        }

        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String str = "";

        double n = d / 1000000000000L;
        if (Math.abs(n) >= 1) {
            str = format(n, decimalDigits, true) + "万亿";

        } else {
            double a = d / 100000000;
            if (Math.abs(a) >= 1) {
                str = format(a, decimalDigits, true) + "亿";
            } else {
                double b = d / 10000;
                if (Math.abs(b) >= 1) {
                    str = format(b, decimalDigits, true) + "万";
                } else {
                    // Below 10^4 the original string is reformatted with 0 digits: "9876.5" gives
                    // "9877". Unparseable input reaches this branch with d = 0, and format(String,
                    // ...) then returns "".
                    str = NumberUtils.format(s,0, false);
                }
            }
        }
        return str;
    }

	/**
	 * 解析double类型数
	 *
	 * @param s
	 * @return
	 */
	public static double parseDouble(String s) {
		// Input that StringUtils.isEmptyAsString flags, and any parse failure, both give 0, so a
		// real "0" cannot be told apart from bad input.
		if (StringUtils.isEmptyAsString(s))
			return 0;
		try {
			return Double.parseDouble(s);
		} catch (Exception e) {
			return 0;
		}
	}

	
	/**
	 * 解析float类型数
	 * 
	 * @param s
	 * @return
	 */
	public static float parseFloat(String s) {
		if (StringUtils.isEmptyAsString(s))
			return 0;
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return 0;
		}
	}

    public static String getValue(int nFieldID, Map map) {

        // Keys are the field ID as a decimal string. String concatenation turns a missing entry
        // into "null", which maps to "--" along with "" and the "-1" sentinel.
        String s = "" + map.get("" + nFieldID);
        if ("null".equals(s) || s == null || "".equals(s) || "-1".equals(s)) {
            return "--";
        } else {
            return s;
        }
    }

    public static String formatIndex(int nFieldID, Map map, int marketCode) {
        String s = "" + map.get("" + nFieldID);
        // Only these exact zero spellings map to "--". "0.00000" or "-0" still parse and are
        // formatted as zero prices.
        if (s == null || "null".equals(s.trim()) || "".equals(s.trim())
                || "0".equals(s) || "0.0".equals(s)
                || "0.00".equals(s) || "0.000".equals(s)
                || "0.0000".equals(s)) {
            return "--";
        }
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "--";
        }
        return format(d, marketCode);

    }

    // 数值格式化，保留两位小数，为空或为0时返回--
    public static String formatValue(int nFieldID, Map map) {

        String s = "" + map.get("" + nFieldID);
        if (s == null || "null".equals(s.trim()) || "".equals(s.trim())
                || "0".equals(s) || "0.0".equals(s) || "0.00".equals(s)
                || "0.000".equals(s) || "0.0000".equals(s)) {
            return "--";
        }

        // Any non-numeric text gives "--".
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "--";
        }

        return format(d, 2, true);
    }

    /**
     * 1 转为"否"，2 转为"是"，其他返回"--"
     *
     * @param nFieldID
     * @param map
     * @return
     */
    public static String formatTPQ(int nFieldID, Map map) {

        String str = "--";
        try {
            // Integer.parseInt needs a plain integer, so "1.0", a missing key ("null") or other
            // text are caught silently and give "--".
            int isTPQ = Integer.parseInt("" + map.get("" + nFieldID));
            if (isTPQ == 1) {
                str = "否";
            } else if (isTPQ == 2) {
                str = "是";
            }
        } catch (Exception e) {
        }
        return str;
    }

    public static double getDoubleValue(int nFieldID, Map map) {
        String s = "" + map.get("" + nFieldID);
        // Only the exact "-1" sentinel becomes 0; "-1.0" still parses to -1.0. Parse failures also
        // leave 0.
        if ("null".equals(s) || s == null || "".equals(s) || "-1".equals(s)) {
            s = "0";
        }
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
        }
        return d;
    }

    public static double getDoubleValue(String s) {
        // A real null is caught by s == null here and turned into "0". "一" is treated as zero too.
        if ("null".equals(s) || s == null || "".equals(s) || "-1".equals(s)
                || "一".equals(s)) {
            s = "0";
        }
        double d = 0;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
        }
        return d;
    }

    public static double getDoubleValue(String s, double defaultValue) {
        // No sentinel strings here: null, "" or bad text all return defaultValue, while "-1"
        // parses normally.
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int getIntValue(int nFieldID, Map map) {
        String value = "" + map.get("" + nFieldID);
        if ("null".equals(value) || value == null || "".equals(value) || "-1".equals(value)) {
            value = "0";
        }
        int result = 0;
        try {
            // Integer.parseInt rejects decimals, so "12.5" gives 0 here, whereas
            // getIntValue(String) gives 12.
            result = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return result;
    }


    public static int getIntValue(String value) {
        if (StringUtil.isEmpty(value)) {
            return 0;
        }
        try {
            // Strings with a dot are parsed as double and truncated toward zero ("12.9" gives 12,
            // "-3.7" gives -3). Out-of-range doubles saturate at the int limits. Strings without a
            // dot, such as "1e5", go to Integer.parseInt, fail, and return 0.
            if (value.contains(".")) {
                return (int) Double.parseDouble(value);
            } else {
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 热门板块流入流出
     */
    public static String formatByPlateInFlow(double d) {
        String str = "";
        // The suffixes sit one tier above the divisor, so the output reads correctly when d is
        // already counted in 万: 25000 gives "2.50亿" and 150000000 gives "1.50万亿".
        double a = d / 100000000;
        if (Math.abs(a) >= 1) {
            str = format(a, 2, true) + "万亿";
        } else {
            double b = d / 10000;
            if (Math.abs(b) >= 1) {
                str = format(b, 2, true) + "亿";
            } else {
                str = format(d, 2, true) + "万";
            }
        }
        return str;
    }

    /**
     * 格式化成 <br>
     * 万亿: 0 <br>
     * 亿: 0 <br>
     * 万:0 <br>
     * 默认 0
     *
     * @param d
     * @return
     */
    public static String formatToChinese(double d) {
        return formatToChinese(d, 2);

    }

    public static String formatToChinese(double d, int decimalDigits) {
        String str = "";
        double n = d / 1000000000000L;
        try {
            if (Math.abs(n) >= 1) {
                str = format(n, decimalDigits, true) + "万亿";

            } else {
                double a = d / 100000000;
                if (Math.abs(a) >= 1) {
                    str = format(a, decimalDigits, true) + "亿";
                } else {
                    double b = d / 10000;
                    if (Math.abs(b) >= 1) {
                        str = format(b, decimalDigits, true) + "万";
                    } else {
                        // The smallest tier always prints 2 digits whatever decimalDigits is:
                        // formatToChinese(12.5, 0) gives "12.50".
                        str = format(d, 2, true);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return str;
    }

}
