package com.evtanix.lib.utils.data;

/**
 * 数字转换成字符串的类
 */
public class HXMath {

	public static final int[] POWERS_OF_TEN = { 1, 10, 100, 1000, 10000, 100000,
		1000000, 10000000, 100000000, 1000000000, };

	/**
	 * Print a double size value into a StringBuffer.
	 * 
	 * @param value
	 *            A double value to format
	 * @param decimal
	 *            The number of decimal digits
	 * @param dest
	 *            Buffer in which to place the formatted value
	 */
	public static final void format(double value, int decimal, boolean round,
			StringBuffer dest) {
		dest.setLength(0);
		// POWERS_OF_TEN has 10 entries, so decimal must be 0 to 9; any other value leaves dest
		// empty.
		if (decimal < 0 || decimal >= POWERS_OF_TEN.length)
			return;
		if (value == 0.0 || value == Double.NaN) {
			// Zero is padded to the requested places, e.g. decimal 2 gives "0.00".
			dest.append('0');
			if (decimal > 0) {
				dest.append('.');
				for (int i = 0; i < decimal; i++) {
					dest.append('0');
				}
			}
			return;
		}

		if (decimal == 0) {
			if (round) {
				if (value > 0.0) {
					// Rounds half away from zero: 2.5 gives 3 and -2.5 gives -3.
					value += 0.5;
				} else {
					value -= 0.5;
				}
			}

			dest.append((long) value);
			return;
		} else if (decimal > 0) {
			boolean neg = false;

			if (value < 0) {
				neg = true;
				// The sign is removed first so that rounding and padding work on the magnitude
				// only; it is added back last.
				value = -value;
			}

			long ltemp = 0;

			if (round) {
				// Example: 3.14159 with decimal 2 gives 314, which becomes "3.14".
				ltemp = (long) (value * POWERS_OF_TEN[decimal] + 0.5);
			} else {
				ltemp = (long) (value * POWERS_OF_TEN[decimal]);
			}

			dest.append(ltemp);
			double dtemp = (double) ltemp / POWERS_OF_TEN[decimal];

			if (dtemp < 1) {
				// 小于1时整数部分为0, 前面要补0
				if (dtemp < 0.1d) {
					// Example: 0.05 with decimal 2 gives ltemp 5 and padding 1, so "05" becomes
					// "0.05"; 0.5 gives "50" with no padding and becomes "0.50".
					int padding = decimal - dest.length();
					for (int i = 0; i < padding; i++) {
						dest.insert(0, '0');
					}
				}
				dest.insert(0, "0.");
			} else if (dest.length() - decimal >= 0) {
				// Example: ltemp 1234 with decimal 2 becomes "12.34".
				dest.insert(dest.length() - decimal, '.');
			}

			if (neg) {
				dest.insert(0, '-');
			}
		}
	}

	/** Same as format: callers use these names for the same formatting. */
	public static void formatNumber(double value, int decimal, boolean round, StringBuffer dest) {
		format(value, decimal, round, dest);
	}

	public static void formatDecimal(double value, int decimal, boolean round, StringBuffer dest) {
		format(value, decimal, round, dest);
	}

	public static void formatDouble(double value, int decimal, boolean round, StringBuffer dest) {
		format(value, decimal, round, dest);
	}

	public static void a(double value, int decimal, boolean round, StringBuffer dest) {
		format(value, decimal, round, dest);
	}
}
