/*
 * Holds one security's quote and classification fields, and maps a market type code (stkType) to
 * trading rules through static lookup sets filled once in static initializers: whether it can be
 * traded, its decimal scale, its trade unit name, its minimum order lot and its minimum price
 * step. Instance methods read per-object flags (kcbFlag, cdrFlag, ventureFlag, transferType,
 * levelType) to classify the security or to build display text from Android string resources. The
 * object can be passed as Serializable or as Parcelable. writeToParcel and the Parcel constructor
 * must handle the same sixteen fields in the same order.
 */
package com.obdatro.imaster.beans.trade;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import com.obdatro.common.R;
import com.obdatro.imaster.utils.StringUtils;

import java.io.Serializable;
import java.util.HashSet;

public class StockBean implements Serializable, Parcelable {
    public String stkName = "";                               //股票名
    public String stkMarket = "";                             //交易市场号
    public String stkCode = "";                               //股票代码
    public String stkPyName;                                //股票名拼音
    public String sellPrice;                                //卖价
    public String buyPrice;                                    //买价
    public String upPrice;                                    //涨停价
    public String downPrice;                                //跌停价
    public String nowPrice;                                    //最新价格
    public String yesterdayPrice;                            //昨收
    public String DBFTime;                                    //行情时间
    public String uppercent;                                //涨跌百分比
    /**
     * Read by isCxStock ("1") and isCdrStock ("2"). It defaults to "" and is changed only through
     * setCdrFlag or by unparcelling.
     */
    protected String cdrFlag = "";                                   //存托凭证标记
    /**
     * Also checked first by getMinTradeUnit(StockBean), where "K" yields a 200 lot before stkType
     * is looked at.
     */
    protected String kcbFlag = "";                                   //科创板标记"K"表示科创板,"C"表示创业板
    public String f20UpDownPer;   //20cm涨跌幅
    public String referPrice = "";
    /**
     * Like referPrice and unMatchNum, this is not written to the Parcel, so a parcelled copy has
     * "" here again.
     */
    public String matchNum = "";
    public String unMatchNum = "";
    public boolean isShowComment = false;
    /**
     * 市场分类
     */
    private static HashSet<String> typeStock = new HashSet<String>();

    static {
        // Codes in this set make getScale return 3 decimal places. For example, "HK" gives 3 while
        // "0" gives 2.
        typeStock.add("3");
        typeStock.add("4");
        typeStock.add("6");
        typeStock.add("10");
        typeStock.add("11");
        typeStock.add("12");
        typeStock.add("13");
        typeStock.add("14");
        typeStock.add("16");
        typeStock.add("19");
        typeStock.add("20");
        typeStock.add("21");
        typeStock.add("22");
        typeStock.add("23");
        typeStock.add("24");
        typeStock.add("25");
        typeStock.add("26");
        typeStock.add("27");
        typeStock.add("30");
        typeStock.add("98");
        typeStock.add("99");
        typeStock.add("HK");
    }

    /**
     * 可交易的市场
     */
    private static HashSet<String> tradeableSet = new HashSet<String>();

    static {
        // Consulted only by canTrade. A code missing here, such as "1", is reported as not
        // tradeable.
        tradeableSet.add("0");
        tradeableSet.add("2");
        tradeableSet.add("3");
        tradeableSet.add("4");
        tradeableSet.add("5");
        tradeableSet.add("6");
        tradeableSet.add("8");
        tradeableSet.add("9");
        tradeableSet.add("11");
        tradeableSet.add("12");
        tradeableSet.add("14");
        tradeableSet.add("16");
        tradeableSet.add("17");
        tradeableSet.add("18");
        tradeableSet.add("19");
        tradeableSet.add("20");
        tradeableSet.add("21");
        tradeableSet.add("22");
        tradeableSet.add("23");
        tradeableSet.add("24");
        tradeableSet.add("25");
        tradeableSet.add("26");
        tradeableSet.add("27");
        tradeableSet.add("30");
        tradeableSet.add("31");
        tradeableSet.add("32");
        tradeableSet.add("33");
        tradeableSet.add("34");
        tradeableSet.add("35");
        tradeableSet.add("36");
        tradeableSet.add("37");
        tradeableSet.add("38");
        tradeableSet.add("39");
        tradeableSet.add("40");
        tradeableSet.add("41");
        tradeableSet.add("98");
        tradeableSet.add("99");
    }

    /**
     * 债券
     */
    private static HashSet<String> typeBond = new HashSet<String>();

    static {
        // Membership makes isBond true, which switches getTradeUnit from the share unit to the
        // bond unit.
        typeBond.add("6");
        typeBond.add("14");
        typeBond.add("21");
        typeBond.add("22");
        typeBond.add("23");
        typeBond.add("24");
        typeBond.add("25");
        typeBond.add("26");
        typeBond.add("27");
        typeBond.add("30");
    }

    //交易单位
    private static String TRADE_UNIT_GU = "股";
    private static String TRADE_UNIT_ZHANG = "张";

    public static int MAX_TRADE_AMOUNT = 1000000; //委托数量上限

    public static int MIN_TRADE_UNIT_100 = 100;
    public static int MIN_TRADE_UNIT_10 = 10;
    public static int MIN_TRADE_UNIT_1000 = 1000;
    public static int MIN_TRADE_UNIT_200 = 200;
    public static int MIN_TRADE_UNIT_1=1;
    /**
     * getMinTradeUnit(StockBean) checks these sets in the order 100, 10, 1000, 1. A code found in
     * none of them falls back to the 100 lot.
     */
    private static HashSet<String> minTradeUnit100 = new HashSet<String>();
    private static HashSet<String> minTradeUnit10 = new HashSet<String>();
    private static HashSet<String> minTradeUnit1000 = new HashSet<String>();
    private static HashSet<String> minTradeUnit1 = new HashSet<String>();

    static {
        /**
         * 最小交易单位100
         */
        minTradeUnit100.add("0");
        minTradeUnit100.add("2");
        minTradeUnit100.add("18");
        minTradeUnit100.add("3");
        minTradeUnit100.add("19");
        minTradeUnit100.add("4");
        minTradeUnit100.add("8");
        minTradeUnit100.add("9");
        minTradeUnit100.add("11");
        minTradeUnit100.add("12");
        minTradeUnit100.add("20");
        minTradeUnit100.add("16");

        /**
         * 最小交易单位10
         */
        minTradeUnit10.add("6");
        minTradeUnit10.add("21");
        minTradeUnit10.add("22");
        minTradeUnit10.add("23");
        minTradeUnit10.add("24");
        minTradeUnit10.add("14");
        minTradeUnit10.add("25");
        minTradeUnit10.add("26");
        minTradeUnit10.add("27");

        /**
         * 最小交易单位1000
         */
        minTradeUnit1000.add("30");

        // These codes also join the 100-lot set. Where they sit in the block has no effect,
        // because lookups depend only on membership.
        minTradeUnit100.add("17");
        minTradeUnit100.add("31");
        minTradeUnit100.add("32");
        minTradeUnit100.add("33");
        minTradeUnit100.add("34");
        minTradeUnit100.add("35");
        minTradeUnit100.add("36");
        minTradeUnit100.add("37");
        minTradeUnit100.add("38");
        minTradeUnit100.add("39");
        minTradeUnit100.add("40");
        minTradeUnit100.add("41");
        minTradeUnit100.add("42");
    }

    /**
     * 最小委托价格步长
     */
    public static double MIN_TRADE_PRICE_01 = 0.01;
    public static double MIN_TRADE_PRICE_001 = 0.001;
    public static double MIN_TRADE_PRICE_005 = 0.005;
    /**
     * getMinTradePrice checks these sets in the order 0.01, 0.001, 0.005. An unknown code gets
     * 0.01.
     */
    private static HashSet<String> minTradePrice01 = new HashSet<String>();
    private static HashSet<String> minTradePrice001 = new HashSet<String>();
    private static HashSet<String> minTradePrice005 = new HashSet<String>();

    static {
        /**
         * 最小价格步长0.01
         */
        minTradePrice01.add("0");
        minTradePrice01.add("2");
        minTradePrice01.add("8");
        minTradePrice01.add("9");
        minTradePrice01.add("14");
        minTradePrice01.add("16");
        minTradePrice01.add("18");
        minTradePrice01.add("64");
        minTradePrice01.add("65");
        minTradePrice01.add("66");

        /**
         * 最小价格步长0.001
         */
        minTradePrice001.add("3");
        minTradePrice001.add("19");
        minTradePrice001.add("4");
        minTradePrice001.add("6");
        minTradePrice001.add("21");
        minTradePrice001.add("22");
        minTradePrice001.add("23");
        minTradePrice001.add("25");
        minTradePrice001.add("26");
        minTradePrice001.add("27");
        minTradePrice001.add("11");
        minTradePrice001.add("12");
        minTradePrice001.add("20");

        //  0.005
        minTradePrice005.add("24");
        minTradePrice005.add("30");
    }

    /**
     * Public and mutable, and read by isSolidPrice. Anything added at runtime changes the result
     * for every caller.
     */
    public static HashSet<String> solidPrice = new HashSet<>();


    //固定价格可买入的市场
    static {
        solidPrice.add("24");
        solidPrice.add("30");
    }

    /**
     * 是否可交易的市场
     *
     * @param stkType
     * @return
     */
    public static boolean canTrade(String stkType) {
        // A null code returns false, because HashSet.contains accepts null and finds no match.
        return tradeableSet.contains(stkType);
    }

    /**
     * 获取交易单位String
     *
     * @param stkType
     * @return
     */
    public static String getTradeUnit(String stkType) {
        // Bonds (typeBond) get the bond unit. Every other code, including null, gets the share
        // unit.
        return isBond(stkType) ? TRADE_UNIT_ZHANG : TRADE_UNIT_GU;
    }

    /**
     * 市场小数保留位数
     *
     * @param stkType
     * @return
     */
    public static int getScale(String stkType) {
        return typeStock.contains(stkType) ? 3 : 2;
    }

    /**
     * 是否债券
     *
     * @param stkType
     * @return
     */
    public static boolean isBond(String stkType) {
        // The emptiness check makes both null and "" count as not a bond.
        return !TextUtils.isEmpty(stkType) && typeBond.contains(stkType);
    }

    /**
     * Not parcelled, so it is 0 after unparcelling.
     */
    public float roundLot; //每手股数
    public String ventureFlag; //为"1"或"2"时isVentureStock为true

    /**
     * 子类型是否为"BJS"
     *
     * @return true/false
     */
    public boolean isBJStock() {
        // Comparing the constant with the field keeps a null cha4SubType from throwing; it simply
        // gives false.
        return "BJS".equals(this.cha4SubType);
    }

    public String cha4SubType; //子类型代码
    public String comment; //注释

    /**
     * 是否为创业板股票
     *
     * @return true/false
     */
    public boolean isCYBStock(String stkType) {
        // Combines the passed type with this object's own kcbFlag. For example, stkType "0" with
        // kcbFlag "C" gives true, and so does stkType "18" with any flag.
        return isCYBStockValue(stkType) || isCYBStockFlag(kcbFlag);
    }

    public static boolean isCYBStock(String stkType, String kcbFlag) {
        return isCYBStockValue(stkType) || isCYBStockFlag(kcbFlag);
    }

    public static boolean isCYBStockValue(String stkType) {
        // Only the exact code "18" matches. getStkTypeByCode returns "18" for codes that start
        // with "30".
        return !TextUtils.isEmpty(stkType) && "18".equals(stkType);
    }

    public static boolean isCYBStockFlag(String kcbFlag) {
        return "C".equals(kcbFlag) ? true : false;
    }

    /**
     * Compares stkCode, not stkType, against "2" and "10" and returns "1" on a match, otherwise
     * "0". stkCode must be non-null because equals is called on it.
     */
    public String getMoneyType() {
        return stkCode.equals("2") || stkCode.equals("10") ? "1" : "0";
    }

    /**
     * 科创板
     */
    public boolean isKcbStock() {
        return "K".equals(kcbFlag);
    }

    /**
     * 科创板
     */
    public static boolean isKcbStock(String kcbFlag) {
        return "K".equals(kcbFlag);
    }

    public boolean isCxStock() {
        return "1".equals(cdrFlag);
    }

    public boolean isCdrStock() {
        return "2".equals(cdrFlag);
    }

    /**
     * 获取最小交易单位
     *
     * @param bean
     * @see #MIN_TRADE_UNIT_100
     * @see #MIN_TRADE_UNIT_10
     */
    public static int getMinTradeUnit(StockBean bean) {
        // A null bean gives 0, so callers must treat 0 as "no lot size known".
        if (bean == null) {
            return 0;
        }
        // The STAR-board flag is tested before stkType. A bean with kcbFlag "K" and an empty
        // stkType therefore still gets 200.
        if (bean.isKcbStock()) {
            return MIN_TRADE_UNIT_200;
        }
        if (TextUtils.isEmpty(bean.stkType)) {
            return 0;
        }
        // Example: stkType "6" is not in the 100 set but is in the 10 set, so it returns 10. "30"
        // reaches the 1000 set and returns 1000.
        if (minTradeUnit100.contains(bean.stkType)) {
            return MIN_TRADE_UNIT_100;
        }
        if (minTradeUnit10.contains(bean.stkType)) {
            return MIN_TRADE_UNIT_10;
        }
        if (minTradeUnit1000.contains(bean.stkType)) {
            return MIN_TRADE_UNIT_1000;
        }
        if (minTradeUnit1.contains(bean.stkType)) {
            return MIN_TRADE_UNIT_1;
        }
        return MIN_TRADE_UNIT_100;
    }

    public static int getMinTradeUnit(boolean isKcb, String stkType) {
        // Unlike the bean overload, emptiness is checked before the flag. ("", true) returns 0,
        // while a bean with kcbFlag "K" and an empty type gets 200. This overload never consults
        // the 1-lot set.
        if (TextUtils.isEmpty(stkType)) {
            return 0;
        }
        if (isKcb) {
            return MIN_TRADE_UNIT_200;
        }
        if (minTradeUnit100.contains(stkType)) {
            return MIN_TRADE_UNIT_100;
        }
        if (minTradeUnit10.contains(stkType)) {
            return MIN_TRADE_UNIT_10;
        }
        if (minTradeUnit1000.contains(stkType)) {
            return MIN_TRADE_UNIT_1000;
        }
        return MIN_TRADE_UNIT_100;
    }

    /**
     * get min Trade Price step by market type
     *
     * @param stkType
     * @return
     */
    public static double getMinTradePrice(String stkType) {
        // An empty or null code falls back to the 0.01 step instead of failing.
        if (TextUtils.isEmpty(stkType)) {
            return MIN_TRADE_PRICE_01;
        }
        if (minTradePrice01.contains(stkType)) {
            return MIN_TRADE_PRICE_01;
        }
        if (minTradePrice001.contains(stkType)) {
            return MIN_TRADE_PRICE_001;
        }
        // Example: "24" is absent from the first two sets, so it returns 0.005.
        if (minTradePrice005.contains(stkType)) {
            return MIN_TRADE_PRICE_005;
        }
        return MIN_TRADE_PRICE_01;
    }

    /**
     * 通过stkCode的前缀判断stkType，无法判断时返回空串
     *
     * @param stkCode
     * @return String
     */
    public static String getStkTypeByCode(String stkCode) {
        // Branches are tried top to bottom and the first matching prefix wins, so order decides
        // overlaps. "159915" returns "3" before the "15" test is reached. "111xxx" returns "22"
        // before the "11" test. "113xxx" returns "26" before falling to "6". "300750" returns
        // "18".
        if (!TextUtils.isEmpty(stkCode)) {
            if (stkCode.startsWith("000") || stkCode.startsWith("001")) {
                return "0";
            } else if (stkCode.startsWith("002")) {
                return "2";
            } else if (stkCode.startsWith("30")) {
                return "18";
            } else if (stkCode.startsWith("159")) {
                return "3";
            } else if (stkCode.startsWith("16")) {
                return "19";
            } else if (stkCode.startsWith("15") || stkCode.startsWith("16")) {
                return "4";
            } else if (stkCode.startsWith("100") || stkCode.startsWith("101")) {
                return "21";
            } else if (stkCode.startsWith("111")) {
                return "22";
            } else if (stkCode.startsWith("121") || stkCode.startsWith("128")) {
                return "23";
            } else if (stkCode.startsWith("131")) {
                return "24";
            } else if (stkCode.startsWith("120") || stkCode.startsWith("129") || stkCode.startsWith("100") || stkCode.startsWith("110") || stkCode.startsWith("113") || stkCode.startsWith("190") || stkCode.startsWith("191")) {
                return "26";
            } else if (stkCode.startsWith("10") || stkCode.startsWith("11") || stkCode.startsWith("12") || stkCode.startsWith("13") || stkCode.startsWith("39")) {
                return "6";
            } else if (stkCode.startsWith("60")) {
                return "9";
            } else if (stkCode.startsWith("50")) {
                return "12";
            } else if (stkCode.startsWith("510")) {
                return "11";
            } else if (stkCode.startsWith("519")) {
                return "20";
            } else if (stkCode.startsWith("01") || stkCode.startsWith("09")) {
                return "25";
            } else if (stkCode.startsWith("02") || stkCode.startsWith("20")) {
                return "30";
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 该股票是否为固定价格可买入
     *
     * @param stkType 股票类型
     * @return
     */
    public static boolean isSolidPrice(String stkType) {
        // True only for the codes placed in solidPrice, which are "24" and "30" unless more are
        // added at runtime.
        return solidPrice.contains(stkType);
    }

    public String stkType; //股票类型

    public StockBean() {

    }

    /**
     * Not parcelled. It stays "" by default, which makes getTransferType(Context) show the
     * placeholder.
     */
    private String transferType = "";

    /**
     * 获取转让方式的显示文字
     *
     * @param context
     * @return
     */
    public String getTransferType(Context context) {
        // A null context returns "" rather than the placeholder, because the resource lookups
        // below need it.
        if (context == null) {
            return "";
        }
        String result = "";
        if (StringUtils.isEmpty(transferType)) {  // 默认为 信息为空
            // Html.fromHtml drops the strong tag, so the placeholder text is the plain string "-
            // -".
            result = Html.fromHtml("<strong>- -</strong>").toString();
            return result;
        }
        // B, C, T and M come from string resources. P and O return fixed Chinese literals. Any
        // other code falls to the placeholder.
        switch (transferType) {
            case "B":
                result = context.getString(R.string.xsb_trans_b);
                break;
            case "C":
                result = context.getString(R.string.xsb_trans_c);
                break;
            case "T":
                result = context.getString(R.string.xsb_trans_t);
                break;
            case "P"://表示发行方式
                result = "表示发行方式";
                break;
            case "M":
                result = context.getString(R.string.xsb_trans_m);
                break;
            case "O": //其他类型
                result = "其他类型";
                break;
            default:
                result = Html.fromHtml("<strong>- -</strong>").toString();


        }
        return result;

    }

    /**
     * Stored as a string and parsed on demand by getLevelType(). Set only through setLevelType or
     * left as "".
     */
    private String levelType = "";

    /**
     * 获取分层的显示文字
     *
     * @param context
     * @return
     */
    public String getLevelType(Context context) {
        if (context == null) {
            return "";
        }
        String result = "";
        if (StringUtils.isEmpty(levelType)) {
            result = Html.fromHtml("<strong>- -</strong>").toString();
            return result;
        }
        // Uses the parsed integer, so a non-numeric value such as "x" parses to -1 and reaches the
        // default placeholder.
        switch (getLevelType()) {


            case 0:
                result = "其它层";
                break;
            case 1:
                result = "基础层";
                break;
            case 2:
                result = "创新层";
                break;
            case 3:
                result = "北交所";
                break;
            default:
                result = Html.fromHtml("<strong>- -</strong>").toString();
        }

        return result;
    }

    public int getLevelType() {
        // -1 means empty or unparsable. A NumberFormatException is printed and swallowed instead
        // of thrown.
        int result = -1;
        try {
            if (!StringUtils.isEmpty(levelType)) {
                result = Integer.parseInt(levelType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    @Override
    public int describeContents() {
        // 0 means no special objects, such as file descriptors, are in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads values positionally. Adding, removing or reordering a write
        // here without the same change there shifts every later field.
        dest.writeString(stkType);
        dest.writeString(stkName);
        dest.writeString(stkMarket);
        dest.writeString(stkCode);
        dest.writeString(stkPyName);
        dest.writeString(sellPrice);
        dest.writeString(buyPrice);
        dest.writeString(upPrice);
        dest.writeString(downPrice);
        dest.writeString(cdrFlag);
        dest.writeString(kcbFlag);
        dest.writeString(priceStep);
        dest.writeString(hsStkType);
        dest.writeString(displayUnit);
        dest.writeString(exchangeType);
        dest.writeString(comment);


    }
    public String priceStep;  // 价格步长
    public String hsStkType;
    public String displayUnit;// 显示单位
    public String exchangeType; //交易类型


    /**
     * Required by the Android Parcelable contract to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<StockBean> CREATOR = new Parcelable.Creator<StockBean>() {
        public StockBean createFromParcel(Parcel source) {
            return new StockBean(source);
        }

        public StockBean[] newArray(int size) {
            return new StockBean[size];
        }
    };

    /**
     * Fields not written by writeToParcel keep their declared initial values: "" for referPrice,
     * matchNum, unMatchNum, transferType and levelType, and null, 0 or false for the rest.
     */
    public StockBean(Parcel source) {
        stkType = source.readString();
        stkName = source.readString();
        stkMarket = source.readString();
        stkCode = source.readString();
        stkPyName = source.readString();
        sellPrice = source.readString();
        buyPrice = source.readString();
        upPrice = source.readString();
        downPrice = source.readString();
        cdrFlag = source.readString();
        kcbFlag = source.readString();
        priceStep = source.readString();
        hsStkType = source.readString();
        displayUnit = source.readString();
        exchangeType = source.readString();
        comment = source.readString();


    }

    public static boolean isPlate(String stkType){
        // Matches only the string "71". The int overload further down applies the same rule to
        // numeric codes.
        return "71".equals(stkType);
    }

    public static boolean isHK(String stkType){
        // Exact string match, so " 98" or "098" does not count.
        return "98".equals(stkType)||
                "99".equals(stkType);
    }

    public String getCdrFlag() {
        return cdrFlag;
    }

    public void setCdrFlag(String cdrFlag) {
        this.cdrFlag = cdrFlag;
    }

    public String getKcbFlag() {
        return kcbFlag;
    }

    public void setKcbFlag(String kcbFlag) {
        this.kcbFlag = kcbFlag;
    }

    public boolean isVentureStock() {
        // Null-safe, because ventureFlag is the argument to equals. Any value other than "1" or
        // "2", including null, gives false.
        return "1".equals(ventureFlag) || "2".equals(ventureFlag);
    }

    public String getTransferType() {
        return transferType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public static boolean isSHQuitOrVentureStock(String stkType, String ventureFlag) {
        // True for type "65" regardless of the flag, or for flag "2" regardless of the type. Flag
        // "1" alone is not enough, unlike in isVentureStock.
        return "65".equals(stkType) || "2".equals(ventureFlag);
    }

    /**
     * 判断上证社保基金或证券登记的子类型
     *
     * @param subType
     * @return
     */
    public static boolean isSHRegistration(String subType) {
        // Returns true if subType equals any entry in either array, checked first in array and
        // then in otherArray. A null subType never matches and gives false.
        String[] array = {"ASH"};
        String[] otherArray = {"CEF", "OEF", "EBS", "OFN", "LOF", "RET"};
        boolean insubtypeBoolean = false;
        for (String st : array) {
            if (st.equals(subType)) {
                insubtypeBoolean = true;
                break;
            }
        }
        if (insubtypeBoolean) {
            return true;
        } else {
            for (String st : otherArray) {
                if (st.equals(subType)) {
                    insubtypeBoolean = true;
                    break;
                }
            }
            if (insubtypeBoolean) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据市场种类判断是否是港股市场
     *
     * @param stkType
     * @return
     */
    public static boolean isHK(int stkType) {
        // Numeric counterpart of isHK(String), matching 98 and 99.
        if (stkType == 98 || stkType == 99) {
            return true;
        }
        return false;
    }

    /**
     * 根据市场种类判断是否是板块指数
     *
     * @param stkType
     * @return
     */
    public static boolean isPlate(int stkType) {
        if (71 == stkType) {
            return true;
        }
        return false;
    }

}
