/*
 * Maps exchange type codes to Chinese display names and exposes each code as a constant. The
 * static map is filled once, when the class loads.
 */
package com.obdatro.imaster.trade;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * <p>
 * Description: 交易市场
 * </p>
 */

public class ExchangeType {

    public static final String SZ_A = "0";//深A
    public static final String SH_A = "1";//沪A
    public static final String SZ_B = "2";//深B
    public static final String SH_B = "3";//沪B
    public static final String GZ_A = "6";//股转A
    public static final String GZ_B = "7";//股转B
    public static final String OPEN_FUND = "J";//开放式基金
    public static final String HGT = "G";//沪港通
    public static final String SGT = "S";//深港通
    public static final String GGT = "!";//既有沪港通又有深港通

    private static HashMap<String, String> types = new HashMap<String, String>();

    static {
        types.put("0", "深A");
        types.put("1", "沪A");
        types.put("2", "深B");
        types.put("3", "沪B");
        types.put("6", "股转A");
        types.put("7", "股转B");
        types.put("J", "开放式基金");
        types.put("G", "沪港通");
        types.put("S", "深港通");
        types.put("!", "沪港通和深港通");
    }

    /**
     * Looks the code up in the map and returns "--" when there is no name, for example
     * getTypeName("6") gives 股转A while getTypeName("9") or null gives "--".
     */
    public static String getTypeName(String type) {
        String types = ExchangeType.types.get(type);
        return TextUtils.isEmpty(types) ? "--" : types;
    }
}
