/*
 * Holds one stock's identity (name, code, market) plus order fields (price, order count, amounts),
 * and is passed between screens as a Serializable value. Two static converters map it to and from
 * the database StockInfo, and several copy routes exist: clone gives a full shallow copy, while
 * the copy constructor and cloneStockInfo copy only name, code, price, market and market type.
 * Identity checks are equals/hashCode, which need the same runtime class, and isSameStockInfo,
 * which does not check class. Extra data rides in two lazily used maps: string "more params" and
 * typed "extend params".
 */
package com.evtanix.app.event.struct;

import android.text.TextUtils;

import com.evtanix.android.framework.provider.ui.IBaseStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.RegexUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @Title：EQBasicStockInfo
 * @Description：股票单条信息
 */
public class EQBasicStockInfo implements Serializable, Cloneable, IBaseStockInfo {

    /**
     * Default for mMarketType when no market type has been given; 0 is the value used for that.
     */
    private static final int STOCK_MARKET_TYPE_UNKNOW = 0;

    /**
     * 股票名称
     */
    public String mStockName;

    /**
     * 股票代码
     */
    public String mStockCode;

    /**
     * 股票价格
     */
    public String mPrice;

    /**
     * 交易市场代码
     */
    public String mMarket;

    /**
     * 交易市场名称
     */
    public String mMarketName;

    /**
     * 委托编号
     */
    public String htbh;

    /**
     * 可用金额
     */
    public String mFzAmount;

    /**
     * 委托数量
     */
    public String mWtAmount;

    /**
     * 委托数量
     */
    public int mWTOrderNum;

    /**
     * 委托字符串数量
     */
    public String mWTOrderNumString;
    /**
     * 交易市场标示  用于交易页面datajson属性值
     */
    public String mTradeMarket;

    /**
     * Set only by the int-market constructor, the copy constructor and cloneStockInfo; every other
     * constructor leaves it at 0.
     */
    public int mMarketType = STOCK_MARKET_TYPE_UNKNOW;


    /**
     * 股票代码 cs555
     */
    public String mIdentifier;

    /**
     * 股票类型 (基金、股票、可转债...)
     */
    public int mStockType;

    /**
     * 股票拼音首字符，大写 ZGPA / 002876 的属性为 ZGPA
     */
    public String mStockPingY;
    /**
     * 基金赎回方式
     */
    public String mJJSffs;

    /**
     * Starts as true and changes only through setJumpNeedMarketId.
     */
    private boolean mJumpNeedMarketId = true;

    /**
     * 更多参数
     */
    private HashMap<String, String> mMoreParams;

    /**
     * Created on the first addExtendParam call, so it stays null until then.
     */
    private Map<String, Object> mExtendParamMap;


    /**
     * stockInfo.market + "" turns the market into text; if it is a null reference the text is
     * "null", which isMarketIdValiable rejects. Only name, code, market and pinyin come across.
     */
    public static EQBasicStockInfo converter(StockInfo stockInfo) {
        EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(stockInfo.name, stockInfo.code, stockInfo.market + "");
        eqBasicStockInfo.mStockPingY = stockInfo.pinyin;
        return eqBasicStockInfo;
    }

    /**
     * The reverse mapping passes code, name and market in that order to StockInfo, then copies
     * pinyin; the other fields are dropped.
     */
    public static StockInfo converter(EQBasicStockInfo eqBasicStockInfo) {
        StockInfo stockInfo = new StockInfo(eqBasicStockInfo.mStockCode, eqBasicStockInfo.mStockName, eqBasicStockInfo.mMarket);
        stockInfo.pinyin = eqBasicStockInfo.mStockPingY;
        return stockInfo;
    }

    /**
     * Because the class implements Cloneable, Object.clone makes a shallow field-by-field copy, so
     * the original and the copy share mMoreParams and mExtendParamMap. The catch branch hands back
     * this itself.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            o = this;
        }
        return o;
    }

    /**
     * Copies only name, code, price, market and market type; pinyin, order fields and both maps
     * keep their defaults, and mJumpNeedMarketId returns to true.
     */
    public EQBasicStockInfo(EQBasicStockInfo stockInfo) {
        mStockName = stockInfo.mStockName;
        mStockCode = stockInfo.mStockCode;
        mPrice = stockInfo.mPrice;
        mMarket = stockInfo.mMarket;
        mMarketType = stockInfo.mMarketType;
    }

    /**
     * Same five fields as the copy constructor, but the result is always a plain EQBasicStockInfo
     * even when called on a subclass.
     */
    public EQBasicStockInfo cloneStockInfo() {
        EQBasicStockInfo s = new EQBasicStockInfo();
        s.mStockName = mStockName;
        s.mStockCode = mStockCode;
        s.mPrice = mPrice;
        s.mMarket = mMarket;
        s.mMarketType = mMarketType;
        return s;
    }

    public EQBasicStockInfo() {

    }

    public EQBasicStockInfo(String stockName, String stockCode) {
        mStockName = stockName;
        mStockCode = stockCode;
    }


    public EQBasicStockInfo(String stockName, String stockCode, String market) {
        mStockName = stockName;
        mStockCode = stockCode;
        mMarket = market;
    }

    public EQBasicStockInfo(String stockName, String stockCode, String market, String stockPingY) {
        mStockName = stockName;
        mStockCode = stockCode;
        mMarket = market;
        mStockPingY = stockPingY;
    }

    public EQBasicStockInfo(String stockName, String stockCode, String market, String stockPingY, String tradeMarket) {
        mStockName = stockName;
        mStockCode = stockCode;
        mMarket = market;
        mStockPingY = stockPingY;
        mTradeMarket = tradeMarket;
    }

    public EQBasicStockInfo(String stockName, String stockCode, int marketType) {
        mStockName = stockName;
        mStockCode = stockCode;
        mMarketType = marketType;
    }

    /**
     * 设置更多参数
     *
     * @param moreParams 更多参数
     */
    public void setMoreParams(HashMap<String, String> moreParams) {
        mMoreParams = moreParams;
    }

    /**
     * 获取更多参数
     */
    public HashMap<String, String> getMoreParams() {
        return mMoreParams;
    }

    /**
     * 获取更多参数中的值
     *
     * @param key          要获取值的 key
     * @param defaultValue 当获取不到值时，返回的默认值
     * @return 获取到的值
     */
    public String getMoreParamValue(String key, String defaultValue) {
        // With no map set, every key gives defaultValue; a key present with a null value also
        // gives defaultValue.
        if (mMoreParams == null) {
            return defaultValue;
        }
        String value = mMoreParams.get(key);

        return value == null ? defaultValue : value;
    }

    /**
     * 判断是否需要填充价格和委托数量
     */
    /** Whether the stock lies in one of the index markets. */
    public boolean isIndex() {
        return StockMarketUtils.isMainlandIndex(mMarket);
    }

    /**
     * True only when the price is non-null, not empty, passes RegexUtils.isNumeric, and the order
     * count is above zero; for example an empty price with 100 shares gives false.
     */
    public boolean isNeedFillPriceAndOrderNum() {
        return mPrice != null && mWTOrderNum > 0 && !"".equals(mPrice) && RegexUtils.isNumeric(mPrice);
    }


    /**
     * Blank codes are rejected after trimming, and so is the literal text "null", which can come
     * from string concatenation of a null.
     */
    public boolean isStockCodeValiable() {
        return mStockCode != null && !"".equals(mStockCode.trim()) && !"null".equals(mStockCode);
    }

    public boolean isStockNameValiable() {
        return mStockName != null && !"".equals(mStockName.trim()) && !"null".equals(mStockName);
    }

    /**
     * marketId是否有效
     */
    public boolean isMarketIdValiable() {
        // Besides null, blank and "null", the placeholder values "-1" and "--" also count as no
        // market.
        return mMarket != null && !"".equals(mMarket.trim()) && !"null".equals(mMarket) && !"-1".equals(mMarket) && !"--".equals(mMarket);
    }

    @Override
    public String toString() {
        // Gives "StockName: X StockCode: Y mMarketid: Z", with "null" printed for any missing
        // part.
        StringBuffer strbuf = new StringBuffer("StockName: ");
        if (mStockName != null) {
            strbuf.append(mStockName);
            strbuf.append(" StockCode: ");
        } else {
            strbuf.append("null");
            strbuf.append(" StockCode: ");
        }
        if (mStockCode != null) {
            strbuf.append(mStockCode);
            strbuf.append(" mMarketid: ");
        } else {
            strbuf.append("null");
            strbuf.append(" mMarketid: ");
        }
        if (mMarket != null) {
            strbuf.append(mMarket);
        } else {
            strbuf.append("null");
        }

        return strbuf.toString();
    }

    /**
     * 对象是否相同,只比较stockcode，marketid
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }


        // getClass rather than instanceof means an EQHQStockInfo never equals an EQBasicStockInfo,
        // even with the same code and market.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        EQBasicStockInfo that = (EQBasicStockInfo) o;

        //股票代码相等
        if (!TextUtils.equals(mStockCode, that.mStockCode)) {
            return false;
        }

        // Null-safe market comparison: two null markets match, a null and a non-null do not.
        return !(mMarket != null ? !mMarket.equals(that.mMarket) : that.mMarket != null);

    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal objects hash alike; for example a
        // null code and null market hash to 0.
        int result = mStockCode != null ? mStockCode.hashCode() : 0;
        result = 31 * result + (mMarket != null ? mMarket.hashCode() : 0);
        return result;
    }

    /**
     * 判断两支股票信息的code和market是否完全相同
     *
     * @param stock 要对比的股票
     */
    public boolean isSameStockInfo(EQBasicStockInfo stock) {
        // Unlike equals, the runtime class is not checked, so subclasses with the same code and
        // market match; a null argument gives false.
        boolean sameResult = false;
        if (stock == null) {
            return sameResult;
        }
        //对比market和code 任意一个不同就是不同的股票
        if (TextUtils.equals(mStockCode, stock.mStockCode)
                && TextUtils.equals(mMarket, stock.mMarket)
        ) {
            sameResult = true;
        }
        return sameResult;
    }

    /**
     * 清空股票数据
     */
    public void clearStockInfo() {
        // Fields are set to empty strings, not null, so the validity checks above then return
        // false; market type, pinyin and the maps are left as they are.
        mStockName = "";
        mStockCode = "";
        mMarket = "";
        mPrice = "";
        mWtAmount = "";
        mFzAmount = "";
        mWTOrderNum = 0;
    }


    /*
     * 清空价格和委托数量
     * */
    public void clearPriceAndOrderNumData() {
        // Sets the price to null rather than "", which still makes isNeedFillPriceAndOrderNum
        // false.
        mPrice = null;
        mWTOrderNum = 0;
    }

    public boolean isJumpNeedMarketId() {
        return mJumpNeedMarketId;
    }

    public void setJumpNeedMarketId(boolean jumpNeedMarketId) {
        mJumpNeedMarketId = jumpNeedMarketId;
    }

    @Override
    public String getName() {
        return this.mStockName;
    }

    @Override
    public void setName(String name) {
        this.mStockName = name;
    }

    @Override
    public String getCode() {
        return this.mStockCode;
    }

    @Override
    public void setCode(String code) {
        this.mStockCode = code;
    }

    @Override
    public String getMarketCode() {
        return this.mMarket;
    }

    /**
     * Maps an id to a field: 2102 sets the code, 2103 the name, and both 2108 and 2171 the market;
     * any other id leaves the object unchanged.
     */
    public void setValue(int stuffId, String value) {
        switch (stuffId) {
            case 2102:
                this.mStockCode = value;
                break;
            case 2103:
                this.mStockName = value;
                break;
            case 2108:
                this.mMarket = value;
                break;
            case 2171:
                this.mMarket = value;
                break;
        }
    }

    @Override
    public void setMarketCode(String value) {
        this.mMarket = value;
    }

    public String getmJJSffs() {
        return mJJSffs;
    }

    public void setmJJSffs(String mJJSffs) {
        this.mJJSffs = mJJSffs;
    }

    public String getHtbh() {
        return htbh;
    }

    public void setHtbh(String htbh) {
        this.htbh = htbh;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void addExtendParam(String key, Object t) {
        if (mExtendParamMap == null) {
            mExtendParamMap = new HashMap<String, Object>();
        }

        mExtendParamMap.put(key, t);
    }

    /**
     * Because of type erasure the cast is not checked inside this method; a value of another type
     * raises ClassCastException where the caller assigns the result. A missing map or key gives
     * null.
     */
    public <T> T getExtendParam(String key) {
        if (mExtendParamMap != null) {
            try {
                return (T) mExtendParamMap.get(key);
            } catch (Exception ex) {
                return null;
            }
        }

        return null;
    }
}
