/*
 * Translates bond type codes into Chinese display names through a static table filled once at
 * class load; callers fetch a code's name or test whether the code is known.
 */
package com.jalvirex.aqf.utils;

import java.util.HashMap;

public class BondTypeUtil {
    private static HashMap<String, String> bondTypeNameMap = new HashMap<String, String>();

    static {
        // Keys mix numeric and three-letter codes, and several keys share one name, e.g. "5" and
        // "GBF".
        bondTypeNameMap.put("5", "国债");
        bondTypeNameMap.put("6", "企业债");
        bondTypeNameMap.put("7", "公司债");
        bondTypeNameMap.put("9", "私募债");
        bondTypeNameMap.put("10", "可交换私募债");
        bondTypeNameMap.put("11", "证券公司次级债");
        bondTypeNameMap.put("12", "国债逆回购");
        bondTypeNameMap.put("13", "资产支持证券");
        bondTypeNameMap.put("34", "证券公司短期债");
        bondTypeNameMap.put("35", "可交换公司债");
        bondTypeNameMap.put("GBF", "国债");
        bondTypeNameMap.put("GBZ", "无息国债");
        bondTypeNameMap.put("DST", "国债分销");
        bondTypeNameMap.put("DVP", "公司债分销");
        bondTypeNameMap.put("CPF", "公司债券");
        bondTypeNameMap.put("CRP", "国债逆回购");
        bondTypeNameMap.put("CBD", "分离式可转债");
        bondTypeNameMap.put("OBD", "其他债券");
    }


    public static String getBondNameByType(String bondType) {
        if (bondTypeNameMap.containsKey(bondType)) {
            return bondTypeNameMap.get(bondType);
        }
        // Any code not in the table, null included, yields an empty string instead of null.
        return "";
    }

    public static boolean isBond(String bondType) {
        return bondTypeNameMap.containsKey(bondType);
    }
}
