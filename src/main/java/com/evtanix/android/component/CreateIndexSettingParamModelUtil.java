/*
 * Keeps a static table from indicator keys to ordered lists of ParamRange entries, each built from
 * a parameter key and three integers and filled once when the class loads. getTechParamValue joins
 * that table with the shown-indicator list held by the MyTechDataManager singleton. It maps a tech
 * id to a key, finds the matching TechStruct, and returns that struct with the parameter keys in
 * table order. Every failed lookup returns null, and some are logged under logTag. The table is
 * public and mutable, and getTechParamMap hands out the same instance, so any change made through
 * it is seen by every later lookup.
 */
package com.evtanix.android.component;

import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.MyTechDataConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import unnamed.ParamRange;

/**
 * 创建自定义指标参数处理  model
 *
 */
public class CreateIndexSettingParamModelUtil {

    public static final int paramLimit = 6;

    public static final String klineKey = "KLINE";    // kline指标的key

    public static final String periodKey = "PERIOD";    //周期作为指标参数的key
    public static final String noneKey = "NONE";
    public static final String range2To40Days = "2~40日";    //参数范围使用-2~40日
    public static final String range2To100Days = "2~100日";    //参数范围使用-2~100日
    public static final String range1To300Days = "1~300日";    //参数范围使用-1~300日

    /**
     * Tag for every diagnostic line written by getTechParamValue.
     */
    public static final String logTag = "getTechStructParam";
    /**
     * These keys are reused by several lists below: MACD and MACDFS both use DIF_S, DIF_L and DEA,
     * and RSI and BIAS use PERIOD0 to PERIOD2. A key therefore names a slot within one indicator's
     * list, not one parameter across indicators.
     */
    public static final String difShortKey = "DIF_S";
    public static final String difLongKey = "DIF_L";
    public static final String period1Key = "PERIOD1";
    public static final String period0Key = "PERIOD0";
    public static final String period2Key = "PERIOD2";
    public static final String deaKey = "DEA";
    public static final String sarKey = "SAR";

    /**
     * 用该表保存每一个指标的参数缺省值及取值范围等。
     */
    public static final HashMap<String, ArrayList<ParamRange>> techParamMap = new HashMap<String, ArrayList<ParamRange>>();

    static {
        //添加K线指标参数
        ArrayList<ParamRange> klineList = new ArrayList<ParamRange>();
        // The K line entry uses the literal PERIOD0, which is the same text as period0Key, and is
        // stored under klineKey.
        klineList.add(new ParamRange("PERIOD0", 0, 1, 1000));
        techParamMap.put(klineKey, klineList);

        //macd指标参数
        ArrayList<ParamRange> macdlist = new ArrayList<ParamRange>();
        macdlist.add(new ParamRange(difShortKey, 12, 5, 40));
        macdlist.add(new ParamRange(difLongKey, 26, 10, 100));
        macdlist.add(new ParamRange(deaKey, 9, 2, 40));
        // Map keys such as MACD must equal the names returned by getTechKeyById, because
        // getTechParamValue looks lists up by that name. An indicator with no entry here yields
        // null.
        techParamMap.put("MACD", macdlist);

        //kdj指标参数
        ArrayList<ParamRange> kdjlist = new ArrayList<ParamRange>();
        kdjlist.add(new ParamRange("K", 9, 1, 100));
        kdjlist.add(new ParamRange("D", 3, 2, 40));
        kdjlist.add(new ParamRange("J", 3, 2, 40));
        techParamMap.put("KDJ", kdjlist);

        //ene指标参数
        ArrayList<ParamRange> enelist = new ArrayList<ParamRange>();
        enelist.add(new ParamRange("N", 10, 2, 120));
        enelist.add(new ParamRange("M1", 11, 2, 120));
        enelist.add(new ParamRange("M2", 9, 2, 120));
        techParamMap.put("ENE", enelist);

        //rsi指标参数
        ArrayList<ParamRange> rsilist = new ArrayList<ParamRange>();
        rsilist.add(new ParamRange(period0Key, 6, 2, 100));
        rsilist.add(new ParamRange(period1Key, 12, 2, 100));
        rsilist.add(new ParamRange(period2Key, 24, 2, 100));
        techParamMap.put("RSI", rsilist);

        //wr指标参数
        ArrayList<ParamRange> wrlist = new ArrayList<ParamRange>();
        wrlist.add(new ParamRange(period0Key, 10, 2, 100));
        techParamMap.put("WR", wrlist);

        //vr指标参数
        ArrayList<ParamRange> vrlist = new ArrayList<ParamRange>();
        vrlist.add(new ParamRange(period0Key, 26, 5, 300));
        techParamMap.put("VR", vrlist);

        //boll指标参数
        ArrayList<ParamRange> bolllist = new ArrayList<ParamRange>();
        bolllist.add(new ParamRange("MD", 20, 5, 300));
        bolllist.add(new ParamRange("WIDTH", 2, 1, 10));
        techParamMap.put("BOLL", bolllist);

        //bias指标参数
        ArrayList<ParamRange> biaslist = new ArrayList<ParamRange>();
        biaslist.add(new ParamRange(period0Key, 6, 1, 300));
        biaslist.add(new ParamRange(period1Key, 12, 1, 300));
        biaslist.add(new ParamRange(period2Key, 24, 1, 300));
        techParamMap.put("BIAS", biaslist);

        //dma指标参数
        ArrayList<ParamRange> dmalist = new ArrayList<ParamRange>();
        dmalist.add(new ParamRange("DDD_S", 10, 2, 500));
        dmalist.add(new ParamRange("DDD_L", 50, 10, 500));
        dmalist.add(new ParamRange("AMA", 10, 1, 500));
        techParamMap.put("DMA", dmalist);

        //cci指标参数
        ArrayList<ParamRange> ccilist = new ArrayList<ParamRange>();
        ccilist.add(new ParamRange(period0Key, 14, 2, 100));
        techParamMap.put("CCI", ccilist);

        //sar指标参数
        ArrayList<ParamRange> sarlist = new ArrayList<ParamRange>();
        sarlist.add(new ParamRange(period0Key, 10, 1, 100));
        techParamMap.put(sarKey, sarlist);

        //dmi指标参数
        ArrayList<ParamRange> dmilist = new ArrayList<ParamRange>();
        dmilist.add(new ParamRange("M1", 14, 1, 300));
        dmilist.add(new ParamRange("M2", 6, 1, 300));
        techParamMap.put("DMI", dmilist);

        //expma指标参数
        ArrayList<ParamRange> expmalist = new ArrayList<ParamRange>();
        expmalist.add(new ParamRange("P1", 5, 1, 300));
        expmalist.add(new ParamRange("P2", 10, 1, 300));
        expmalist.add(new ParamRange("P3", 20, 1, 300));
        expmalist.add(new ParamRange("P4", 60, 1, 300));
        techParamMap.put("EXPMA", expmalist);

        //asi指标参数
        ArrayList<ParamRange> asilist = new ArrayList<ParamRange>();
        asilist.add(new ParamRange("M1", 26, 5, 300));
        asilist.add(new ParamRange("M2", 10, 1, 300));
        techParamMap.put("ASI", asilist);

        //arbr指标参数
        ArrayList<ParamRange> arbrlist = new ArrayList<ParamRange>();
        // List order becomes the order of paramNames handed to callers, so inserting or reordering
        // entries shifts every later parameter position; ARBR, for example, reports M1, M2, M3 in
        // that order.
        arbrlist.add(new ParamRange("M1", 26, 1, 300));
        arbrlist.add(new ParamRange("M2", 70, 1, 100));
        arbrlist.add(new ParamRange("M3", 150, 100, 200));
        techParamMap.put("ARBR", arbrlist);

        //bbi指标参数
        ArrayList<ParamRange> bbilist = new ArrayList<ParamRange>();
        bbilist.add(new ParamRange("M1", 3, 1, 300));
        bbilist.add(new ParamRange("M2", 6, 1, 300));
        bbilist.add(new ParamRange("M3", 12, 1, 300));
        bbilist.add(new ParamRange("M4", 24, 1, 300));
        techParamMap.put("BBI", bbilist);

        //trix指标参数
        ArrayList<ParamRange> trixlist = new ArrayList<ParamRange>();
        trixlist.add(new ParamRange("M1", 12, 1, 300));
        trixlist.add(new ParamRange("M2", 20, 1, 300));
        techParamMap.put("TRIX", trixlist);

        //dpo指标参数
        ArrayList<ParamRange> dpolist = new ArrayList<ParamRange>();
        dpolist.add(new ParamRange("M1", 20, 1, 300));
        dpolist.add(new ParamRange("M2", 10, 1, 300));
        dpolist.add(new ParamRange("M3", 6, 1, 300));
        techParamMap.put("DPO", dpolist);

        //macdfs指标参数
        ArrayList<ParamRange> macdfslist = new ArrayList<ParamRange>();
        // MACDFS gets its own list with the same three entries as MACD. The two ArrayList objects
        // are separate, so editing one does not change the other.
        macdfslist.add(new ParamRange(difShortKey, 12, 5, 40));
        macdfslist.add(new ParamRange(difLongKey, 26, 10, 100));
        macdfslist.add(new ParamRange(deaKey, 9, 2, 40));
        techParamMap.put("MACDFS", macdfslist);
    }

    /**
     * 获取指标参数列表
     */
    public static TechParamVauleObj getTechParamValue(int techId) {
        // Both the shown indicator list and the id-to-key mapping come from the shared manager.
        // Either may be null, which sends control to the last else branch and logs both values.
        MyTechDataManager myTechDataManager = MyTechDataManager.getInstance();
        LinkedList showTechList = myTechDataManager.getShowTechList();
        String techName = myTechDataManager.getTechKeyById(techId);
        if (showTechList != null && techName != null) {
            //获取当前techName 对应的数据结构
            MyTechDataManager.TechStruct techStruct = MyTechDataManager.findTechStruct(showTechList, techName);
            // Parameter names are produced only when the struct has at least one child entry. A
            // null or empty child map falls through to the logging path below.
            if (techStruct != null && techStruct.getChildMap() != null
                    && techStruct.getChildMap().size() > 0) {
                // 得到指标参数名称
                TechParamVauleObj obj = new TechParamVauleObj();
                obj.techStruct = techStruct;
                ArrayList<String> strList = new ArrayList<String>();
                // The names come from this class's table, not from the struct's child map, so they
                // follow table order; for example, techName RSI gives PERIOD0, PERIOD1, PERIOD2
                // whatever the child map holds.
                ArrayList<ParamRange> paramRangeList = techParamMap.get(techName);
                if (paramRangeList != null) {
                    int size = paramRangeList.size();
                    for (int k = 0; k < size; k++) {
                        strList.add((paramRangeList.get(k)).key);
                    }
                    // This is the only success path. If the table has no list for techName, the
                    // method continues below and ends with null even though the struct was found.
                    obj.paramNames = strList;
                    return obj;
                }
            }
            if (techStruct != null) {
                String techStructName = techStruct.getTechName();

                // Both exits of this block return null. The loop over indicatorList only decides
                // whether the child-map state is logged, which happens when the struct's own name
                // is in that list.
                for (final String varName : MyTechDataConstant.indicatorList) {
                    if (varName.equals(techStructName)) {
                        Logger.log(logTag, " techName= " + techName + "  techId =" + techId, true);
                        if (techStruct.getChildMap() != null) {
                            Logger.log(logTag, " techStruct.getChildMap().size() = " + techStruct.getChildMap().size(), true);
                        } else {
                            Logger.log(logTag, "techStruct.getChildMap() = null ", true);
                        }
                        return null;
                    }
                }
                return null;
            }
            // Reached when the manager knows the name but the shown list holds no struct for it.
            Logger.log(logTag, "**techStruct = null techName= " + techName + "  techId =" + techId, true);
        } else {
            Logger.log(logTag, "showTechList =" + showTechList + " techName= " + techName + "  techId =" + techId, true);
        }
        return null;
    }

    /***
     * @return 返回技术指标参数数据源
     */
    public static HashMap<String, ArrayList<ParamRange>> getTechParamMap() {
        // Returns the live static map itself, so callers share, and can modify, the same lists
        // that getTechParamValue reads.
        return techParamMap;
    }

    /**
     * 技术指标参数 model 对象
     */
    public static class TechParamVauleObj {
        /**
         * The struct found in the shown list for the requested id; it is set together with
         * paramNames only on the success path.
         */
        public MyTechDataManager.TechStruct techStruct;

        /**
         * Parameter keys in the order of the table entry for the indicator.
         */
        public ArrayList<String> paramNames;
    }
}
