package com.evtanix.lib.utils.data;

/**
 * 以定点方式存储数值的长整型。
 * <pre>
 * bit (26-0)  : 尾数
 * bit (27)    : 符号位
 * bit (30-28) : 10的指数，即小数位数
 * bit (31)及以上 : 移位标记 (1:尾数除以10的指数  0:尾数乘以10的指数)
 * </pre>
 *
 */
public class HXLong {
	/** 低27位的mask */
	public static final int VALUE_MASK = (1 << 27) - 1;
	/** 第27位的sign */
	public static final int SIGN_BIT = 1 << 27;
	/** 28-30位的 exponent */
	public static final int EXPONENT_MASK = 7 << 28;
	/** Integer.MIN_VALUE对应的long值 */
	public static final long INT_MIN_LONG = (long) Integer.MIN_VALUE;
	/** 31位的类型 */
	public static final int TYPE_FLAG = 1 << 31;
	/** 负一的long型 */
	public static final long NEG_ONE_LONG = -1L;
	/** 特殊值0x80000000 */
	public static final long SPECIAL_80000000 = Long.parseLong("80000000",16);
	/** 特殊值0xFFFFFFFF */
	public static final long SPECIAL_FFFFFFFF = Long.parseLong("FFFFFFFF",16);
	/** 存取的数据 */
	public long raw;
	/** 尾数部分 */
	public int mantissa;
	/** 缩小部分的指数，即小数部分的位数 */
	public int exponent;
	/** 符号位 */
	public int negative;
	/** 移位标记位：1表示将尾数缩小，0表示将尾数扩大 */
	public int fraction;

	/**
	 * 构造方法
	 */
	public HXLong() {
		clear();
	}

	/**
	 * 拆分long 
	 * @param data
	 *            原始的整型或长整型数据
	 */
	public void set(long data) {
		// Zero goes through clear so that raw is also 0 and isZero holds.
		if (data == 0) {
			clear();
			return;
		}

		raw = data;
		mantissa = (int) (data & VALUE_MASK);
		// Shifting the single bit down gives 0 or 1.
		negative = (int) ((data & SIGN_BIT) >> 27);
		exponent = (int) ((data & EXPONENT_MASK) >> 28);
		fraction = (int) ((data >> 31) & 1);
	}

	/**
	 * 获取double值。
	 * <ul>
	 * <li>特殊数据返回 -2147483648.0</li>
	 * <li>各个域均为0时返回0</li>
	 * <li>移位标记为1时用尾数除以10的指数，否则用尾数乘以10的指数</li>
	 * <li>符号位不为0时数值取负</li>
	 * </ul>
	 * @return the <code>double</code> value for this object 
	 */
	public double toDouble() {
		// This is checked before isZero because the special raw values also leave nonzero fields
		// behind.
		if(isSpecial()) {
		    return -2147483648.0;
		}
		if (isZero()) {
			return 0.0;
		}

		// (1) 获取数值部分。
		double value = Math.pow(10, exponent);
		if (fraction == 1) {
			value = mantissa / value;
		} else {
			value = value * mantissa;
		}

		// (2) 判断是否为负号。
		if (negative != 0) {
			value = -value;
		}

		return value;
	}

	/**
	 * 清空原始数据及符号域、指数域、尾数域、移位标记
	 */
	public final void clear() {
		raw = 0;
		negative = 0;
		exponent = 0;
		mantissa = 0;
		fraction = 0;
	}

	/**
	 * 获取原始数据。
	 * 
	 * @return the <code>long</code> value
	 */
	public long getRaw() {
		return raw;
	}

	/**
	 * 获取小数位数。 
     * <p>
	 * 移位标记为0时返回0，否则返回指数
	 * @return int值，表示小数位数
	 */
	public int getScale() {
		// When fraction is 0 the exponent scales up, so there are no decimal places.
		return fraction == 0 ? 0 : exponent;
	}

	/**
	 * 测试是否是0
	 * @return 如果这个对象的值等于0，则返回true；否则返回false
	 */
	public final boolean isZero() {
		if (negative == 0 && exponent == 0 && mantissa == 0 && fraction == 0) {
			return true;
		}
		return false;
	}
	
	/**
     * 判断是否是负一或者特殊数据
     * @return 原始数据为 Integer.MIN_VALUE、-1、0x80000000 或 0xFFFFFFFF 时为true，否则为false
     */
    public boolean isSpecial() {
        // An int 0x80000000 widened to a long equals INT_MIN_LONG, but read as unsigned it equals
        // SPECIAL_80000000, so both forms are matched; -1 and 0xFFFFFFFF are the same pair.
        if(raw == INT_MIN_LONG || raw == NEG_ONE_LONG || raw == SPECIAL_80000000 || raw == SPECIAL_FFFFFFFF) {
            return true;
        }
        return false;
    }

}
