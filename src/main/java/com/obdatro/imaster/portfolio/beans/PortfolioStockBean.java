/*
 * Holds one stock as it appears in a portfolio: identity fields from StockBean, quote values, and
 * the weights used when adjusting holdings. Instances come from a portfolio JSON object, a
 * positional quote array or an OptionalBean. They can be refreshed from another bean, sent through
 * a Parcel, or written out as a reallocation record. Weights run from 0 to 100: prev_weight is the
 * current position, target_weight is -1 until a target is chosen, and getWeight picks between them
 * for the limit, holdings-text and record methods.
 */
package com.obdatro.imaster.portfolio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.portfolio.PortfolioConfig;
import com.torvotra.utils.DateUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.utils.Arith;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortfolioStockBean extends StockBean implements Serializable, Parcelable {

    /**
     * Both factories fill uppercent and changes from the same source value; uppercent is neither
     * copied by updateFrom nor written to a Parcel.
     */
    public double uppercent;
    public double changes;
    public double now;
    public double lastprice;
    public double limitUp;
    public double limitDown;
    public boolean issuspend;
    //投资组合中的属性
    public double prev_weight = 0d;
    /**
     * -1 means no target chosen yet; any value from 0 up is a real target, including 0.
     */
    public double target_weight = -1d;
    private double ydweight;//原始仓位
    public double total_profit;
    public String created_at;


    // 获取用于投资组合展示的股票
    public static PortfolioStockBean formOptionalBean(OptionalBean bean) {
        // Returns null for a null bean or for a type that PortfolioConfig does not mark usable;
        // only identity, price and suspension are copied, so the weights keep their defaults (prev
        // 0, target -1).
        if (bean == null) {
            return null;
        }

        PortfolioConfig.StockType stockType = PortfolioConfig.StockType.getStockType((bean.getType()));
        if (stockType == null || !stockType.isBeUse()) {// 校验类型
            return null;
        }

        PortfolioStockBean portfolioStockBean = new PortfolioStockBean();
        portfolioStockBean.stkType = "" + bean.getType();
        portfolioStockBean.now = bean.getNow();
        portfolioStockBean.stkName = bean.getName();
        portfolioStockBean.stkMarket = bean.getMarket();
        portfolioStockBean.stkCode = bean.getCode();
        portfolioStockBean.issuspend = bean.getIsSuspend() == 1;
        return portfolioStockBean;
    }

    /**
     * optDouble gives NaN for any missing numeric key, so an incomplete holding carries NaN
     * weights, prices or limits; the limit checks and the record builder treat NaN as absent.
     */
    public static PortfolioStockBean formJSONObject(JSONObject result) {
        PortfolioStockBean stockBean = null;
        if (result != null) {
            stockBean = new PortfolioStockBean();
            stockBean.stkMarket = result.optString("stock_market");
            stockBean.stkCode = result.optString("stock_symbol");
            stockBean.stkName = result.optString("stock_name");
            stockBean.stkType = result.optString("stock_type");
            stockBean.total_profit = result.optDouble("total_profit");
            stockBean.prev_weight = result.optDouble("weight");
            stockBean.ydweight = result.optDouble("ydweight");
            stockBean.created_at = result.optString("created_at");
            // The reply has one field for each pair, so lastprice also serves as now and changes
            // also serves as uppercent.
            stockBean.now = stockBean.lastprice = result.optDouble("lastprice");
            stockBean.changes = stockBean.uppercent = result.optDouble("changes");
            stockBean.limitUp = result.optDouble("upper_limit");
            stockBean.limitDown = result.optDouble("lower_limit");
            // Suspended only when issuspend reads as the text "1"; a numeric 1 matches too because
            // optString converts it.
            stockBean.issuspend = "1".equals(result.optString("issuspend"));
            stockBean.comment = result.optString("comment");
        }
        return stockBean;
    }

    /**
     * Positional layout: 0 change, 1 price, 2 type, 3 name, 4 market, 5 code, 6 stkPyName, 7 upper
     * limit, 8 lower limit, 9 suspension flag. No weights are present, so prev_weight stays 0 and
     * target_weight -1.
     */
    public static PortfolioStockBean formJSONArray(JSONArray json) {

        PortfolioStockBean stockBean = null;
        if (json != null) {
            stockBean = new PortfolioStockBean();
            stockBean.uppercent = stockBean.changes = json.optDouble(0);
            stockBean.now = stockBean.lastprice = json.optDouble(1);
            stockBean.stkType = json.optString(2);
            stockBean.stkName = json.optString(3);
            stockBean.stkMarket = json.optString(4);
            stockBean.stkCode = json.optString(5);
            stockBean.stkPyName = json.optString(6);
            stockBean.limitUp = json.optDouble(7);
            stockBean.limitDown = json.optDouble(8);
            stockBean.issuspend = "1".equals(json.optString(9));
        }
        return stockBean;
    }

    @Deprecated
    public void updateMarketData(PortfolioStockBean source) {
        if (source != null) {
            uppercent = source.uppercent;
            changes = source.changes;
            now = source.now;
            lastprice = source.lastprice;
            stkPyName = source.stkPyName;
            limitUp = source.limitUp;
            limitDown = source.limitDown;
            issuspend = source.issuspend;
        }
    }

    /**
     * Copies identity, quote values, weights and localState from target; uppercent and comment are
     * left untouched.
     */
    public void updateFrom(PortfolioStockBean target) {
        if (target != null) {
            this.stkType = target.stkType;
            this.stkName = target.stkName;
            this.stkMarket = target.stkMarket;
            this.stkCode = target.stkCode;
            this.stkPyName = target.stkPyName;
            this.now = target.now;
            this.limitUp = target.limitUp;
            this.limitDown = target.limitDown;
            this.issuspend = target.issuspend;
            this.lastprice = target.lastprice;
            this.changes = target.changes;
            this.prev_weight = target.prev_weight;
            this.target_weight = target.target_weight;
            this.ydweight = target.ydweight;
            this.total_profit = target.total_profit;
            this.created_at = target.created_at;
            this.localState = target.localState;
        }
    }

    public PortfolioStockBean() {

    }

    /*
    * 调仓记录中的表现信息构造数据
    * */
    public JSONObject toReallocateHoldingsJSONObject(){
        try {
            JSONObject record = new JSONObject();
            // market类型，code类型，name类型，prev_weight原仓位，target_weight目标仓位，comment理由
            record.put("stock_market",stkMarket);
            record.put("stock_symbol",stkCode);
            record.put("stock_name",stkName);
            // JSONObject.put rejects NaN doubles with JSONException, so a NaN weight from a
            // missing key is left out instead of failing the whole record.
            if (!Double.isNaN(prev_weight)) {
                record.put("prev_weight",prev_weight);
            }
            // The effective weight is written as target_weight, so a stock with no chosen target
            // reports its prev_weight.
            if (!Double.isNaN(getWeight())) {
                record.put("target_weight",getWeight());
            }
            record.put("comment",comment);
            return record;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // null only when a put throws.
        return null;
    }

    /** Market then code, e.g. "SH600000": the key a stock is matched by in a portfolio. */
    public String getStockMkCode(){
        return stkMarket + stkCode;
    }

    public String getNameMkCode(){
        return "["+stkName+"-"+stkMarket+stkCode+"]";
    }

    public PortfolioConfig.StockType getPortfolioStockType(){
        try{
            // A non-numeric or null stkType makes parseInt throw NumberFormatException, and this
            // returns null.
            return PortfolioConfig.StockType.getStockType(Integer.parseInt(stkType));
        }catch (NumberFormatException e){
            return null;
        }
    }

    public boolean isValid(){
        // All four identity fields must be non-empty; quote and weight values are not checked.
        return ! StringUtils.isEmpty(stkName) &&! StringUtils.isEmpty(stkMarket) && ! StringUtils.isEmpty(stkCode) && !StringUtils.isEmpty(stkType);
    }

    public String getStkMarket(){return stkMarket;}

    public String getStkCode(){return stkCode;}

    protected PortfolioStockBean(Parcel in) {
        // Read order must match writeToParcel field for field, and a new field has to go in the
        // same position in both; uppercent and comment are not carried.
        stkType = in.readString();
        stkName = in.readString();
        stkMarket = in.readString();
        stkCode = in.readString();
        stkPyName = in.readString();
        now = in.readDouble();
        limitUp = in.readDouble();
        limitDown = in.readDouble();
        issuspend = in.readByte() != 0;
        lastprice = in.readDouble();
        changes = in.readDouble();
        prev_weight = in.readDouble();
        target_weight = in.readDouble();
        ydweight = in.readDouble();
        total_profit = in.readDouble();
        created_at = in.readString();
        localState = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stkType);
        dest.writeString(stkName);
        dest.writeString(stkMarket);
        dest.writeString(stkCode);
        dest.writeString(stkPyName);
        dest.writeDouble(now);
        dest.writeDouble(limitUp);
        dest.writeDouble(limitDown);
        dest.writeByte((byte) (issuspend ? 1 : 0));
        dest.writeDouble(lastprice);
        dest.writeDouble(changes);
        dest.writeDouble(prev_weight);
        dest.writeDouble(target_weight);
        dest.writeDouble(ydweight);
        dest.writeDouble(total_profit);
        dest.writeString(created_at);
        dest.writeInt(localState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PortfolioStockBean> CREATOR = new Creator<PortfolioStockBean>() {
        @Override
        public PortfolioStockBean createFromParcel(Parcel in) {
            return new PortfolioStockBean(in);
        }

        @Override
        public PortfolioStockBean[] newArray(int size) {
            return new PortfolioStockBean[size];
        }
    };

    /************************************************************************/
    /*                          添加为投资组合间涉及的数据                       */
    /************************************************************************/

    /*
    * 仓位区间
    * */
    private static final double limitMax = 100;
    /**
     * With limitMax, this bounds every computed holdings limit to 0 through 100.
     */
    private static final double limitMin = 0;
    public String getHoldings() {
        // Non-positive weights, including a target of 0, show as "0%"; NaN fails this test and
        // goes to valueOfPercentage.
        if (getWeight() <= 0) {
            return "0%";
        } else {
            return Arith.valueOfPercentage(getWeight());
        }
    }
    /**
     * 计算下限
     */
    public int getHoldingsLimitDown() {
        // Current weight minus ydweight, clamped to 0..100 and rounded up. Example: prev 30 and
        // ydweight 12.5 give 17.5, then 18; ydweight 40 gives -10, clamped to 0.
        return (int) Math.ceil(Math.min(limitMax, Math.max(limitMin, getCurrWeight() - getYdweight())));
    }
    /**
     * 计算上限
     */
    public int getHoldingsLimitUp(double remain) {
        // remain plus the effective weight, clamped to 0..100 and rounded down. Example: remain
        // 25.6 and weight 40 give 65.6, then 65; remain 80 gives 120, clamped to 100.
        return (int) Math.floor(Math.max(limitMin, Math.min(limitMax, remain + getWeight())));
    }
    /**
     * 当前仓位
     */
    public double getCurrWeight() {
        return prev_weight;
    }
    /**
     * 有效地仓位
     */
    public double getWeight() {
        // Example: prev 30 with target -1 gives 30; target 0 gives 0.
        return target_weight >= 0 ? target_weight : prev_weight;
    }
    /**
     * 原始仓位
     */
    public double getYdweight() {
        return ydweight;
    }

    /**
     * 调仓中使用，标示为新增
     */
    public int localState = 0;
    public boolean isLimitDown(){
        // Requires a positive price and limit, so zero or NaN values from a missing field never
        // report a limit hit.
        return now > 0 && limitDown > 0 && now <= limitDown;
    }

    public boolean isLimitUp(){
        return now > 0 && limitUp > 0 && now >= limitUp;
    }

    public boolean isNewAddStock(){
        // localState is 1 after setAddNewStockFlag, or when copied or unparcelled from such a
        // bean.
        return 1 == localState;
    }

    public boolean isSuspend() {
        return issuspend;
    }

    /**
    * 收益展示
    */
    public CharSequence getProfitLoss(){
        // Positive totals get a leading + and redWrap, zero is returned plain, and negatives get
        // greenWrap; NaN fails both comparisons and takes the greenWrap branch.
        if (total_profit > 0) {
            return StringUtils.htmlFormat(StringUtils.redWrap("+" + Arith.valueOfPercentage(total_profit)));
        } else if (total_profit == 0) {
            return Arith.valueOfPercentage(total_profit);
        } else {
            return StringUtils.htmlFormat(StringUtils.greenWrap(Arith.valueOfPercentage(total_profit)));
        }
    }

    public String getProfitLossStr(){
        // Same sign rule without wrapping: only positive totals get a leading +.
        if (total_profit > 0) {
            return "+" + Arith.valueOfPercentage(total_profit);
        } else if (total_profit == 0) {
            return Arith.valueOfPercentage(total_profit);
        } else {
            return Arith.valueOfPercentage(total_profit);
        }
    }

    /**
     * 新增时间
     */
    public String getCreateDate(){
        return DateUtil.StringToString(created_at, DateUtil.DateStyle.YYYY_MM_DD);
    }

    public void setAddNewStockFlag(){
        this.localState = 1;
    }

    // -------------------------------------------------------------------------
    // 来自于行情数据的变化
    // -------------------------------------------------------------------------

    /**
     * 现价
     */
    public String getNow(){
        return  Arith.valueOfMoney(now);
    }

    public String getLastprice(){
        return Arith.valueOfMoney(lastprice);
    }

    private boolean isUpOrDown(){
        boolean isUp = true;
        // Zero counts as up, so getUppercent shows + for an unchanged stock and getStockTradeInfo
        // uses redWrap; NaN counts as down.
        if (changes >= 0){
            isUp = true;
        } else {
             isUp = false;
        }
        return isUp;
    }

    /**
     * 涨幅
     */
    public String getUppercent(){
        return  (isUpOrDown() ? "+" : "") + Arith.valueOf100(uppercent);
    }
    /**
     * 涨幅
     */
    public String getChanges(){
        final StringBuilder sb = new StringBuilder();
        // Unlike getUppercent, + is added only when changes is strictly positive.
        if (0 < changes){
            sb.append("+");
        }
        sb.append(Arith.valueOf100Percentage(changes));
        return  sb.toString();
    }
    public CharSequence getStockTradeInfo(){
        // Text is market plus code, two spaces, then the price with the change in parentheses,
        // wrapped as up or down by the same rule as getUppercent.
        if (isUpOrDown()){
            return StringUtils.htmlFormat(getStockMkCode() +"  "+StringUtils.redWrap(getLastprice() + "(" +  getChanges() + ")"));
        } else {
            return StringUtils.htmlFormat(getStockMkCode() +"  "+ StringUtils.greenWrap(getLastprice() + "(" +  getChanges() + ")"));
        }
    }
}
