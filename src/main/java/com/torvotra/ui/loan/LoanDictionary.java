/*
 * Static lookup tables that turn server codes for market, currency, collateral status, loan
 * variety, application status and application type into Chinese display labels. All maps are
 * filled during class initialization and only read afterwards. The map getters return null for a
 * code that is not listed. getReturnType instead maps "1" to one label and every other value, null
 * included, to the fixed-term label.
 */
package com.torvotra.ui.loan;

import java.util.HashMap;

public class LoanDictionary {
    /**
     * Created at declaration, unlike the other maps, which the static block creates before filling
     * them.
     */
    private static HashMap<String, String> market = new HashMap<String, String>();
    private static HashMap<String, String> money;
    private static HashMap<String, String> egpzyzt;
    private static HashMap<String, String> ejydpz;
    private static HashMap<String, String> applyStatus;
    private static HashMap<String, String> applyType;
    private static HashMap<String, String> myLoanStatus;

    static{
        market.put("0", "深A");
        market.put("1", "沪A");
        market.put("2", "深B");
        market.put("3", "沪B");
        // Codes 4 and 5 are not listed, so getMarket returns null for them.
        market.put("6", "三板A");
        market.put("7", "三板B");
        market.put("A", "非交易所债券");
        market.put("J", "非开放式基金");


        money = new HashMap<String, String>();
        // Currency keys start with a semicolon, so getMoneyType(";0") finds a label while
        // getMoneyType("0") returns null.
        money.put(";0", "人民币");
        money.put(";1", "港币");
        money.put(";2", "美元");

        egpzyzt = new HashMap<String, String>();
        egpzyzt.put("0", "正常");
        egpzyzt.put("1", "已了结");
        egpzyzt.put("9", "待处置");
        egpzyzt.put("A", "预生成");
        egpzyzt.put("B", "交收失败");

        ejydpz = new HashMap<String, String>();
        ejydpz.put("0", "任意贷");
        ejydpz.put("1", "特定贷");
        ejydpz.put("2", "新股贷");

        applyStatus = new HashMap<String, String>();
        applyStatus.put("0", "待审核");
        applyStatus.put("1", "审核不通过");
        applyStatus.put("2", "处理成功");
        applyStatus.put("3", "处理失败");
        applyStatus.put("4", "作废");
        applyType = new HashMap<String, String>();
        applyType.put("A101", "借款申请");
        applyType.put("A102", "还款申请");
        applyType.put("A103", "补充质押物申请");
        applyType.put("A104", "延期申请");
        applyType.put("A105", "部分还款申请");
    }

    /**
     * Only an exact "1" selects the first label; a null or unknown code falls through to the
     * fixed-term label.
     */
    public static String getReturnType(String returnType){
        if("1".equals(returnType)){
            return "随借随还";
        }else{
            return "固定期限";
        }
    }

    public static String getMarket(String market1) {
        return market.get(market1);
    }

    /**
     * The lookup uses the caller's string as given, with the leading semicolon required by the
     * keys.
     */
    public static String getMoneyType(String moneyType) {
        return money.get(moneyType);
    }

    /**
     * 0、正常
     * 1、已了结
     * 9、待处置
     * A、预生成
     * B、交收失败
     */
    public static String getEgpzyzt(String yzt) {
        return egpzyzt.get(yzt);
    }

    /**
     *
     * 0、任意贷
     * 1、特定贷
     * 2、新股贷
     */
    public static String getEjydpz(String key) {
        return ejydpz.get(key);
    }

    /**
     * 0、待审核	1、审核不通过	2、处理成功	3、处理失败	4、作废
     */
    public static String getApplyStatus(String status) {
        return applyStatus.get(status);
    }

    /**
     * A101、借款申请	A102、还款申请	A103、补充质押物申请	A104、延期申请	A105、部分还款申请
     */
    public static String getApplyType(String type) {
        return applyType.get(type);
    }


}
