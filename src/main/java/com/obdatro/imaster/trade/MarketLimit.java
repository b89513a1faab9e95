/*
 * Holds the integer codes for trade direction and market, a lookup from an entrust_type code to
 * its display name, and one enum per market and direction that lists the entrust codes offered
 * there. Each enum constant pairs a code with a description. getEntrustValue builds its own table
 * on every call and shares no state with the enums, which are plain constant holders read through
 * getType and getName. The same code can appear in several enums with different description text,
 * so a caller that needs a name for a code chooses either the lookup or the enum that fits its
 * context.
 */
package com.obdatro.imaster.trade;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 委托类型
 **/
public class MarketLimit {

    /**
     * @desc 买入交易类型
     **/
    public final static int TRADE_TYPE_BUY = 200;
    /**
     * @desc 卖出交易类型
     **/
    public final static int TRADE_TYPE_SELL = 201;

    /**
     * @desc 上海市场
     **/
    public final static int MARKET_TYPE_SH = 101;
    /**
     * @desc 深圳市场
     **/
    public final static int MARKET_TYPE_SZ = 100;

    public final static int MARKET_TYPE_NONE = 102;


    /**
     * @desc 根据〖交易类型 entrust_type〗代码值，返回交易类型名称
     **/
    public static String getEntrustValue(String key) {
        // The table is rebuilt on every call, so each lookup allocates a fresh map of fourteen
        // entries, all keyed by lowercase two-character codes.
        Map<String, String> map = new HashMap<>();
        map.put("0a", "对方买入");
        map.put("0b", "本方买入");
        map.put("0c", "即时买入");
        map.put("0d", "五档买入");
        map.put("0e", "全额买入");
        map.put("0f", "对方卖出");
        map.put("0g", "本方卖出");
        map.put("0h", "即时卖出");
        map.put("0i", "五档卖出");
        map.put("0j", "全额卖出");
        map.put("0r", "转限卖出");
        map.put("0q", "转限买入");
        map.put("3m", "盘后定价买");
        map.put("3n", "盘后定价卖");
        // Starts as the empty string, so a null or empty key yields "" rather than null.
        String returnEntrust = "";
        if (!TextUtils.isEmpty(key)) {
            // The key is lowercased and trimmed before the lookup, so " 0A " finds "0a". A
            // whitespace-only key trims to "" and is not in the table. A key that is missing from
            // the table, such as "0z", makes map.get return null, so the method then returns null,
            // not "".
            returnEntrust = map.get(key.toLowerCase().trim());
        }
        return returnEntrust;
    }

    /**
     * @desc 上证A股买入 - MARKET_TYPE_SH
     **/
    public enum SH_BUY {
        /**
         * 0q 五档即时成交剩余转限
         */
        Q("0q", "五档即时成交剩余转限"),

        /**
         * 0d 五档即时成交剩余撤销
         */
        D("0d", "五档即时成交剩余撤销");

        /**
         * Both fields are set only by the constructor and never reassigned, so each constant's
         * code and description stay fixed.
         */
        private String name;
        private String type;

        /**
         * The arguments come code first, then description, while the fields are declared in the
         * opposite order, so a constant reads as ("0q", description).
         */
        SH_BUY(String type, String name) {
            this.type = type;
            this.name = name;
        }

        /**
         * Returns the description text given as the second constructor argument.
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the code, such as "0q", which is the same form that getEntrustValue accepts as
         * its key.
         */
        public String getType() {
            return type;
        }
    }

    /**
     * @desc 上证A股卖出 - MARKET_TYPE_SH
     **/
    public enum SH_SELL {
        /**
         * 0r 五档即时成交剩余转限
         */
        Q("0r", "五档即时成交剩余转限"),

        /**
         * 0i 五档即时成交剩余撤销
         */
        i("0i", "五档即时成交剩余撤销");

        /**
         * Same two-field layout as SH_BUY. The constants Q and i hold the sell codes 0r and 0i,
         * which getEntrustValue pairs as the sell-side counterparts of SH_BUY's 0q and 0d.
         */
        private String name;
        private String type;

        SH_SELL(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 上证科创板买入 - MARKET_TYPE_SH
     **/
    public enum SH_TECH_BUY {
        /**
         * 0q 五档即时成交剩余转限
         */
        Q("0q", "五档即时成交剩余转限"),

        /**
         * 0d 五档即时成交剩余撤销
         */
        D("0d", "五档即时成交剩余撤销"),

        /**
         * 0a 对手方最优价格委托
         */
        U("0a", "对手方最优价格委托"),

        /**
         * 0b 本方最优价格委托
         */
        V("0b", "本方最优价格委托");

        /**
         * Adds 0a and 0b to SH_BUY's two codes, giving four buy codes. values() returns them in
         * the declared order Q, D, U, V.
         */
        private String name;
        private String type;

        SH_TECH_BUY(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 上证科创板卖出 - MARKET_TYPE_SH
     **/
    public enum SH_TECH_SELL {
        /**
         * 0r 五档即时成交剩余转限
         */
        Q("0r", "五档即时成交剩余转限"),

        /**
         * 0i 五档即时成交剩余撤销
         */
        i("0i", "五档即时成交剩余撤销"),

        /**
         * 0f 对手方最优价格委托
         */
        U("0f", "对手方最优价格委托"),

        /**
         * 0g 本方最优价格委托
         */
        V("0g", "本方最优价格委托");

        /**
         * Sell-side mirror of SH_TECH_BUY: 0r, 0i, 0f and 0g, in that declared order.
         */
        private String name;
        private String type;

        SH_TECH_SELL(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }



    /**
     * @desc 深证A股买入 - MARKET_TYPE_SZ
     **/
    public enum SZ_BUY {
        /**
         * 0a 对手方最优价格委托
         */
        A("0a", "对手方最优价格委托"),

        /**
         * 0b 本方最优价格委托
         */
        B("0b", "本方最优价格委托"),

        /**
         * 0c 即时成交剩余撤销
         */
        C("0c", "即时成交剩余撤销"),

        /**
         * 0d 五档即时成交剩余撤销
         */
        D("0d", "五档即时成交剩余撤销"),

        /**
         * 0e 全额成交或撤销委托
         */
        E("0e", "全额成交或撤销委托");

        /**
         * Holds the five buy codes 0a to 0e in sequence, without 0q.
         */
        private String name;
        private String type;

        SZ_BUY(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 深证A股卖出 - MARKET_TYPE_SZ
     **/
    public enum SZ_SELL {
        /**
         * 0f 对手方最优价格委托
         */
        F("0f", "对手方最优价格委托"),

        /**
         * 0g 本方最优价格委托
         */
        G("0g", "本方最优价格委托"),

        /**
         * 0h 即时成交剩余撤销
         */
        H("0h", "即时成交剩余撤销"),

        /**
         * 0i 五档即时成交剩余撤销
         */
        I("0i", "五档即时成交剩余撤销"),

        /**
         * 0j 全额成交或撤销委托
         */
        J("0j", "全额成交或撤销委托");

        /**
         * Holds the five sell codes 0f to 0j in sequence, without 0r. The constant names F to J
         * match the code letters.
         */
        private String name;
        private String type;

        SZ_SELL(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 北京证券交易所买入
     **/
    public enum BJS_MARGIN_BUY {
        /**
         * 0a 对手方最优价格委托
         */
        U("0a", "对手方最优价格委托"),

        /**
         * 0b 本方最优价格委托
         */
        V("0b", "本方最优价格委托"),

        /**
         * 0q 五档即时成交剩余转限
         */
        Q("0q", "五档即时成交剩余转限"),

        /**
         * 0d 五档即时成交剩余撤销
         */
        D("0d", "五档即时成交剩余撤销");

        /**
         * Same four codes as SH_TECH_BUY, but declared in the order 0a, 0b, 0q, 0d, which is the
         * order values() yields.
         */
        private String name;
        private String type;

        BJS_MARGIN_BUY(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 北京证券交易所卖出
     **/
    public enum BJS_MARGIN_SELL {
        /**
         * 0f 对手方最优价格委托
         */
        U("0f", "对手方最优价格委托"),

        /**
         * 0g 本方最优价格委托
         */
        V("0g", "本方最优价格委托"),

        /**
         * 0r 五档即时成交剩余转限
         */
        Q("0r", "五档即时成交剩余转限"),

        /**
         * 0i 五档即时成交剩余撤销
         */
        i("0i", "五档即时成交剩余撤销");

        /**
         * Same four codes as SH_TECH_SELL, declared in the order 0f, 0g, 0r, 0i.
         */
        private String name;
        private String type;

        BJS_MARGIN_SELL(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 全部买入交易类型代码
     **/
    public enum ALL_TRADE_BUY {
        /**
         * 0a 对手方最优价格委托
         */
        K("0a", "对手方最优价格委托"),

        /**
         * 0b 本方最优价格委托
         */
        L("0b", "本方最优价格委托"),

        /**
         * 0c 即时成交剩余撤销
         */
        M("0c", "即时成交剩余撤销"),

        /**
         * 0d 五档即时成交剩余撤销
         */
        N("0d", "五档即时成交剩余撤销"),

        /**
         * 0e 全额成交或撤销委托
         */
        O("0e", "全额成交或撤销委托"),

        /***  0q 五档即时成交剩余转限 ***/
        P("0q", "五档即时成交剩余转限");

        /**
         * Union of the buy codes in the market enums above: 0a to 0e plus 0q, six in all. Of the
         * buy codes in getEntrustValue, only 3m is absent.
         */
        private String name;
        private String type;

        ALL_TRADE_BUY(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * @desc 全部卖出交易类型代码
     **/
    public enum ALL_TRADE_SELL {
        /**
         * 0f 对手方最优价格委托
         */
        U("0f", "对手方最优价格委托"),

        /**
         * 0g 本方最优价格委托
         */
        V("0g", "本方最优价格委托"),

        /**
         * 0h 即时成交剩余撤销
         */
        W("0h", "即时成交剩余撤销"),

        /**
         * 0i 五档即时成交剩余撤销
         */
        X("0i", "五档即时成交剩余撤销"),

        /**
         * 0j 全额成交或撤销委托
         */
        Y("0j", "全额成交或撤销委托"),

        /***  0r 五档即时成交剩余转限 ***/
        Z("0r", "五档即时成交剩余转限");

        /**
         * Union of the sell codes in the market enums above: 0f to 0j plus 0r. Of the sell codes
         * in getEntrustValue, only 3n is absent.
         */
        private String name;
        private String type;

        ALL_TRADE_SELL(String type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
