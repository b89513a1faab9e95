/*
 * Static two-way map between field labels and numeric field codes, holding nine entries. Guava's
 * HashBiMap put rejects a value already bound to another key.
 */
package com.obdatro.imaster.detail.utils;

import com.google.common.collect.HashBiMap;

public class StockFiledMap {
    static HashBiMap<String, Integer> fieldNameMap;

    static {
        fieldNameMap = HashBiMap.create(9);
        fieldNameMap.put("换手", 8);
        fieldNameMap.put("开", 9);
        fieldNameMap.put("高", 10);
        fieldNameMap.put("低", 11);
        fieldNameMap.put("金额", 14);
        fieldNameMap.put("市净", 26);
        fieldNameMap.put("流通", 27);
        fieldNameMap.put("市值", 31);
        fieldNameMap.put("市盈率TTM", 92);
    }


}
