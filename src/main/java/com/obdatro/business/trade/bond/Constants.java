package com.obdatro.business.trade.bond;

/**
 *
 * 债券交易常量类
 */
public class Constants {

    /**
     * 转股
     */
    public static final int TYPE_BOND_CONVERT = 0;

    /**
     * 回售
     */
    public static final int TYPE_BOND_PUT = 1;

}
