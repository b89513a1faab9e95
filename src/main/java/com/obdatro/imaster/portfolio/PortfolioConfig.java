/*
 * Holds constants shared by the portfolio screens: search type selectors, holding limits, server
 * result codes for rejected requests, bean state flags and a default target weight. StockType maps
 * each numeric market code to a display name and to a flag saying whether that kind of security is
 * usable. getStockType resolves a numeric code back to its constant.
 */
package com.obdatro.imaster.portfolio;

public interface PortfolioConfig {
    /**
     * 获取全部搜索类型
     */
    int SEARCH_STOCK_OPTIONAL_ALL = 0;
    /**
     * 获取组合搜索类型
     */
    int SEARCH_STOCK_OPTIONAL_PORTFOLIO = 1;

    int PORTFOLIO_HOLDINGS_MAX_LIFE = 100;
    /**
     * 组合(持仓)股票数目
     */
    int PORTFOLIO_HOLDINGS_STOCK_MAX = 20;

    /**
     * flag:参数 deputationOid 委托编号不合理(失效)
     */
    int MSG_CODE_FAILED_UNREASONABLE = -16;

    /**
     * flag:委托编号与权益不能同时为空
     */
    int MSG_CODE_FAILED_COMMISSION = -17;

    /**
     * flag:包含敏感信息
     */
    int MSG_CODE_FAILED_SENSITIVE_INFO = -110;

    //------------------------portfolio bean----------------------------
    int PORTFOLIO_BEAN_STATE_NORMAL = 0;
    int PORTFOLIO_BEAN_STATE_NEW_ADD = 1;

    /**
     * 默认目标权重(百分比)
     */
    double DEFAULT_TARGET_WEIGHT = -1;


    /**
     * 股票对应指数类型
     */
    enum StockType {

        /**
         * The codes are neither in declaration order nor contiguous: 28 and 29 are unused, and
         * SH_HG_STK uses 30.
         */
        SZ_A_STK(0, "深圳A", true),
        SZ_B_STK(1, "深圳B", false),
        SZ_ZXB_STK(2, "深圳中小板", true),
        SZ_ETF_STK(3, "深圳开放式基金", true),
        SZ_FJ_STK(4, "深圳封闭式基金", true),
        SZ_QZ_STK(5, "深圳权证", false),
        SZ_ZQ_STK(6, "深圳债券", true),
        SZ_ZS_STK(7, "深圳指数", false),
        SZ_ZQGZ_STK(21, "深圳国债", true),
        SZ_ZQQZ_STK(22, "深圳企债", true),
        SZ_ZQKZZ_STK(23, "深圳可转债", true),
        SZ_ZQHG_STK(24, "深圳回购", false),
        SZ_LOF_STK(19, "深圳LOF基金", true),
        SANBAN_STK(17, "三板", false),
        CHUANGYE_STK(18, "创业版", true),

        SZ_OTHER_STK(8, "深市其它", false),

        SH_A_STK(9, "上海A", true),
        SH_B_STK(10, "上海B", true),
        SH_ETF_STK(11, "上海开放式基金", true),
        SH_FJ_STK(12, "上海封闭式基金", true),
        SH_QZ_STK(13, "上海权证", false),
        SH_ZQ_STK(14, "上海债券", true),
        SH_ZS_STK(15, "上海指数", false),
        SH_JYF_STK(20, "上海交易型基金", true),
        SH_ZQGZ_STK(25, "上海国债", true),
        SH_ZQQZ_STK(26, "上海企债", true),
        SH_ZQKZZ_STK(27, "上海可转债", true),
        SH_HG_STK(30, "上海回购", false),

        SH_OTHER_STK(16, "上海其他", false);


        private int code;
        private String name;
        private boolean beUse;//标记该类型指数是否可用

        private StockType(int code, String name, boolean bool) {
            this.code = code;
            this.name = name;
            this.beUse = bool;
        }

        /**
         * Scans values() in declaration order and stops at the first match. For example,
         * getStockType(9) returns SH_A_STK, while getStockType(28) matches nothing and returns
         * null, so callers get null for any unknown code.
         */
        public static StockType getStockType(int stockCode) {
            StockType sType = null;
            for (StockType type : values()) {
                if (type.code == stockCode) {
                    sType = type;
                    break;
                }
            }
            return sType;
        }

        public String getName() {
            return name;
        }

        public boolean isBeUse() {
            return beUse;
        }

        /**
         * Enum constants are single shared instances, so setBeUse and setName change the flag or
         * name for every user of that constant for the rest of the process.
         */
        public void setBeUse(boolean beUse) {
            this.beUse = beUse;
        }

        public void setName(String name) {
            this.name = name;
        }

    }


}
