/*
 * Serializable data holder for one stock's holding figures: cost, sellable quantity, market value,
 * floating and same-day profit and loss, plus identity fields, each with a plain getter and
 * setter. A few methods derive values. getMarket maps exchange_type to a market code, and the is*
 * checks classify the stock by exchange_type or layer. The two *Str getters show "--" when their
 * not-a-number flag is set. layer has a setter but no getter and is read only by isBJStock and
 * isXSBStock.
 */
package com.obdatro.imaster.trade;

import java.io.Serializable;

public class TradeBean implements Serializable {

    private long cost_amount;
    private double cost_balance;        //成本价/金额
    private String cost_price;
    private long enable_amount;         //可卖出数量
    private String exchange_type;
    private String exchange_type_name; // 交易品种名称
    private double float_yk;            //浮动盈亏
    private String float_yk_per;        //浮动盈亏比例
    private String floatYkStr;          //浮动盈亏文本
    private String last_price;          //最新价
    private String layer;               //市场分层
    private double market_value;        //市值
    private String marketValueStr;      //市值文本
    private long share_otd;
    private String stock_account;       //股东代码
    private String stock_code;          //股票代码
    private String stock_name;          //股票名称
    private String stock_type;          //股票类型
    private double today_yk;            //当日盈亏
    private String today_yk_per;        //当日盈亏比例
    private boolean isBondReverse = false;// 是否为逆回购

    /**
     * Only getTodayYkStr and getTodayYkPerStr honour these flags. getTodayYk and getTodayYkPer
     * still return the raw stored values.
     */
    private boolean mNotNumberTodayYk;  //当日盈亏不是数字
    private boolean mNotNumberTodayYkPer;//当日盈亏比例不是数字

    public String getTodayYkStr() {
        // Prints the double with String.valueOf, so 12.5 gives "12.5" and 100 gives "100.0".
        return mNotNumberTodayYk ? "--" : String.valueOf(today_yk);
    }
    public String getTodayYkPerStr() {
        // today_yk_per is already a String. A null value turns into the text "null" rather than
        // throwing.
        return mNotNumberTodayYkPer ? "--" : String.valueOf(today_yk_per);
    }

    public String getMarket() {
        // exchange_type must be set, since calling equals on null throws. The mapping is G to HK,
        // S to SK, and 2 or 3 to SH. Any other value, an empty string included, falls through to
        // SZ.
        if (exchange_type.equals("G"))
            return "HK";
        if (exchange_type.equals("S"))
            return "SK";
        if (exchange_type.equals("2") || exchange_type.equals("3"))
            return "SH";
        return "SZ";
    }

    public boolean isBJStock(){
        // These checks compare from the literal side, so a null layer or exchange_type just yields
        // false.
        return "3".equals(this.layer);
    }

    public boolean isXSBStock(){
        // Layers 1 and 2 count here and layer 3 counts in isBJStock, so no layer value satisfies
        // both.
        return "1".equals(this.layer) || "2".equals(this.layer);
    }

    public boolean isSGT() {
        return "S".equals(this.exchange_type);
    }

    public boolean isHGT() {
        return "G".equals(this.exchange_type);
    }

    public boolean isGGT() {
        // The union of isSGT and isHGT, and true for the same two codes that getMarket maps to SK
        // and HK.
        return "S".equals(this.exchange_type) || "G".equals(this.exchange_type);
    }

    public long getCostAmount() {
        return cost_amount;
    }

    public double getCostBalance() {
        return cost_balance;
    }

    public String getCostPrice() {
        return cost_price;
    }

    public long getEnableAmount() {
        return enable_amount;
    }

    public String getExchangeType() {
        return exchange_type;
    }

    public String getExchangeTypeName() {
        return exchange_type_name;
    }

    public double getFloatYk() {
        return float_yk;
    }

    public String getFloatYkPer() {
        return float_yk_per;
    }

    public String getFloatYkStr() {
        return floatYkStr;
    }

    public String getLastPrice() {
        return last_price;
    }

    public double getMarketValue() {
        return market_value;
    }

    public String getMarketValueStr() {
        return marketValueStr;
    }

    public long getShareOtd() {
        return share_otd;
    }

    public String getStockAccount() {
        return stock_account;
    }

    public String getStockCode() {
        return stock_code;
    }

    public String getStockName() {
        return stock_name;
    }

    public String getStockType() {
        return stock_type;
    }

    public double getTodayYk() {
        return today_yk;
    }

    public String getTodayYkPer() {
        return today_yk_per;
    }

    public boolean isBondReverse() {
        return isBondReverse;
    }

    public boolean isNotNumberTodayYk() {
        return mNotNumberTodayYk;
    }

    public boolean isNotNumberTodayYkPer() {
        return mNotNumberTodayYkPer;
    }

    public void setBondReverse(boolean isBondReverse) {
        this.isBondReverse = isBondReverse;
    }

    public void setCostAmount(long cost_amount) {
        this.cost_amount = cost_amount;
    }

    public void setCostBalance(double cost_balance) {
        this.cost_balance = cost_balance;
    }

    public void setCostPrice(String cost_price) {
        this.cost_price = cost_price;
    }

    public void setEnableAmount(long enable_amount) {
        this.enable_amount = enable_amount;
    }

    public void setExchangeType(String exchange_type) {
        this.exchange_type = exchange_type;
    }

    public void setExchangeTypeName(String exchange_type_name) {
        this.exchange_type_name = exchange_type_name;
    }

    public void setFloatYk(double float_yk) {
        this.float_yk = float_yk;
    }

    public void setFloatYkPer(String float_yk_per) {
        this.float_yk_per = float_yk_per;
    }

    public void setFloatYkStr(String floatYkStr) {
        this.floatYkStr = floatYkStr;
    }

    public void setLastPrice(String last_price) {
        this.last_price = last_price;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setMarketValue(double market_value) {
        this.market_value = market_value;
    }

    public void setMarketValueStr(String marketValueStr) {
        this.marketValueStr = marketValueStr;
    }

    public void setNotNumberTodayYk(boolean mNotNumberTodayYk) {
        this.mNotNumberTodayYk = mNotNumberTodayYk;
    }

    public void setNotNumberTodayYkPer(boolean mNotNumberTodayYkPer) {
        this.mNotNumberTodayYkPer = mNotNumberTodayYkPer;
    }

    public void setShareOtd(long share_otd) {
        this.share_otd = share_otd;
    }

    public void setStockAccount(String stock_account) {
        this.stock_account = stock_account;
    }

    public void setStockCode(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStockName(String stock_name) {
        this.stock_name = stock_name;
    }

    public void setStockType(String stock_type) {
        this.stock_type = stock_type;
    }

    public void setTodayYk(double today_yk) {
        this.today_yk = today_yk;
    }

    public void setTodayYkPer(String today_yk_per) {
        this.today_yk_per = today_yk_per;
    }


    /**
     * Public field with no accessor that no method in this class reads.
     */
    public boolean label = false;

    /**
     * Starts true, while label and isShowButtons start false.
     */
    private boolean showBtn = true;

    public boolean isShowBtn() {
        return showBtn;
    }

    public void setShowBtn(boolean showBtn) {
        this.showBtn = showBtn;
    }

    /**
     * Public, and also reachable through isShowButtons() and setShowButtons, so callers can change
     * it either way. Sharing the name with the getter compiles because Java keeps fields and
     * methods in separate namespaces.
     */
    public boolean isShowButtons = false;

    public boolean isShowButtons() {
        return isShowButtons;
    }

    public void setShowButtons(boolean showButtons) {
        isShowButtons = showButtons;
    }
}
