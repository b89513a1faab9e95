/*
 * Holds fixed lookup tables for the middleware: several groups of integer page ids, K-line type
 * and indicator names, and per-indicator parameter maps. Every field is a public static final
 * collection, filled once in the static initializer when the class is first loaded. Final fixes
 * only the references: the ArrayList and HashMap contents stay mutable, so any caller that adds or
 * removes entries changes them for the whole process. Lists keep insertion order, and contains
 * lookups on them scan linearly.
 */
package com.evtanix.middleware;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTechDataConstant {
    /**
     * These two lists and extraIndicatorNames are created where they are declared, while the other
     * finals are blank and must each be assigned exactly once in the static block before entries
     * are added.
     */
    public static final ArrayList<Integer> primaryPageIds = new ArrayList<>();
    public static final ArrayList<Integer> secondaryPageIds = new ArrayList<>();
    public static final ArrayList<String> indicatorKeys;
    public static final ArrayList<String> klineTypeNames;
    public static final ArrayList<String> productNames;
    public static final ArrayList<Integer> quotePageIds;
    public static final ArrayList<Integer> detailPageIds;
    public static final ArrayList<String> indicatorList;

    public static final ArrayList<Integer> allPageIds;
    public static final ArrayList<Integer> tabPageIds;
    public static final ArrayList<Integer> fieldPageIds;
    public static final HashMap<String, HashMap<String, String>> indicatorParams;
    public static final ArrayList<String> dataTypeNames;

    public static final ArrayList<String> extraIndicatorNames = new ArrayList<>();

    static {
        // The order of the add calls is the iteration order callers see; for example,
        // primaryPageIds yields 7131, 7132, 7130 and is not sorted.
        primaryPageIds.add(7131);
        primaryPageIds.add(7132);
        primaryPageIds.add(7130);

        secondaryPageIds.add(7125);
        secondaryPageIds.add(7009);
        secondaryPageIds.add(7126);

        klineTypeNames = new ArrayList<>();
        klineTypeNames.add("MM_KLINE");
        klineTypeNames.add("JBCJ_FENSHI");
        klineTypeNames.add("JBCJ_KLINE");

        productNames = new ArrayList<>();
        productNames.add("招财猫");
        productNames.add("均笔金额");

        fieldPageIds = new ArrayList<>();
        fieldPageIds.add(7108);
        fieldPageIds.add(7117);
        fieldPageIds.add(7118);
        fieldPageIds.add(7119);
        fieldPageIds.add(7120);
        fieldPageIds.add(7121);
        fieldPageIds.add(7122);
        fieldPageIds.add(7123);
        fieldPageIds.add(7124);
        fieldPageIds.add(7140);
        fieldPageIds.add(7109);

        tabPageIds = new ArrayList<>();
        tabPageIds.add(7102);
        tabPageIds.add(7103);

        quotePageIds = new ArrayList<>();
        quotePageIds.add(7134);
        quotePageIds.add(7135);

        // 7134 is also the first entry of quotePageIds, so one page id can belong to more than one
        // group.
        detailPageIds = new ArrayList<>();
        detailPageIds.add(7134);
        detailPageIds.add(7136);
        detailPageIds.add(7139);
        detailPageIds.add(7137);
        detailPageIds.add(7138);

        indicatorList = new ArrayList<>();
        indicatorList.add("MACD");
        indicatorList.add("KDJ");
        indicatorList.add("RSI");
        indicatorList.add("BOLL");
        indicatorList.add("WR");
        indicatorList.add("EXPMA");
        indicatorList.add("ASI");
        indicatorList.add("ARBR");
        indicatorList.add("DPO");
        indicatorList.add("TRIX");
        indicatorList.add("BBI");
        indicatorList.add("MACDFS");

        //所有的页面
        allPageIds = new ArrayList<>();
        // allPageIds overlaps the other groups, holding ids such as 7131 (primary), 7125
        // (secondary) and 7135 (quote) alongside ids found in no other list here, such as 7115.
        allPageIds.add(7134);
        allPageIds.add(7136);
        allPageIds.add(7139);
        allPageIds.add(7137);
        allPageIds.add(7138);
        allPageIds.add(7131);
        allPageIds.add(7132);
        allPageIds.add(7115);
        allPageIds.add(7135);
        allPageIds.add(7133);
        allPageIds.add(7124);
        allPageIds.add(7140);
        allPageIds.add(7141);
        allPageIds.add(7130);
        allPageIds.add(7125);
        allPageIds.add(7126);

        indicatorKeys = new ArrayList<>();
        indicatorKeys.add("VOL");
        indicatorKeys.add("CHENGJIAOE");
        indicatorKeys.add("MACD");

        // indicatorParams maps an indicator key to a map from parameter name to value, with values
        // stored as strings that callers must parse; a key with no entry, such as KDJ, gives null
        // from get.
        indicatorParams = new HashMap<>();

        HashMap<String, String> volParamMap = new HashMap<>();
        volParamMap.put("PERIOD0", "5");
        volParamMap.put("PERIOD1", "10");
        indicatorParams.put("VOL", volParamMap);

        // CHENGJIAOE gets its own map with the same PERIOD0=5 and PERIOD1=10 values as VOL, so
        // editing one map does not change the other.
        HashMap<String, String> maParaMap = new HashMap<>();
        maParaMap.put("PERIOD0", "5");
        maParaMap.put("PERIOD1", "10");
        indicatorParams.put("CHENGJIAOE", maParaMap);

        HashMap<String, String> macdParamMap = new HashMap<>();
        macdParamMap.put("DEA", "9");
        macdParamMap.put("DIF_L", "26");
        macdParamMap.put("DIF_S", "12");
        indicatorParams.put("MACD", macdParamMap);

        // MACDFS gets a separate map equal to the MACD one; it has parameters here and appears in
        // indicatorList and extraIndicatorNames, but not in indicatorKeys.
        HashMap<String, String> macdfsParamMap = new HashMap<>();
        macdfsParamMap.put("DEA", "9");
        macdfsParamMap.put("DIF_L", "26");
        macdfsParamMap.put("DIF_S", "12");
        indicatorParams.put("MACDFS", macdfsParamMap);

        dataTypeNames = new ArrayList<>();
        dataTypeNames.add("DDJL");
        dataTypeNames.add("DDJE");
        dataTypeNames.add("BBD");

        extraIndicatorNames.add("DXB");
        extraIndicatorNames.add("MACDFS");
    }

}
