/*
 * Single-letter codes grouped by field: BJQ codes are read by getBjqNameByCode, FXFS type codes by
 * isGkfxShengou and isGkfxXunjia, and ZRFS codes by getZrfsNameByCode and isFxfsTradeMethod. "F"
 * and "T" appear in more than one group, so a code only has meaning together with the field it
 * came from.
 */
package com.evtanix.android.component.fenshitab.data.zxqygz;

/**
 * guzhaun相关常量
 */

public class ZxqygzConstants {

    /**
     * 展示标记缴券状态的CODE
     */
    public static final String BJQ_CODE_WCY = "F";//未存券
    public static final String BJQ_CODE_YCY = "T";//已存券


    /**
     * 发行方式tyep的code
     */
    public static final String FXFS_TYPE_CODE_SHENGOU = "F";//申购
    public static final String FXFS_TYPE_CODE_XUNJIA = "I";//询价


    /**
     * 转让方式的CODE
     */
    public static final String ZRFS_CODE_XYZR = "T";//协议转让
    public static final String ZRFS_CODE_JJJY = "C";//竞价交易
    public static final String ZRFS_CODE_JHJJ_LXJJ = "B";//集合竞价、连续竞价
    public static final String ZRFS_CODE_ZSJY = "M";//招商交易
    public static final String ZRFS_CODE_GKFX = "P";//公开发行
    public static final String ZRFS_CODE_QT = "O";//其他
}
