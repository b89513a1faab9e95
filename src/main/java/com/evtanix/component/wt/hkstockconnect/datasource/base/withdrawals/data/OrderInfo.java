package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data;

import androidx.annotation.DrawableRes;

import com.evtanix.component.base.utils.TradeMarketType;
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean;
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action;
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.OrderStatus;
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType;
import com.evtanix.plat.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 委托列表信息
 * orders info in the order list
 * Written in Java so the OEM and RPC beans override the getters and Kotlin callers still read the
 * values as properties (stockCode, orderTime, ...).
 */
public abstract class OrderInfo implements IDataBean {

    /**
     * Fixed at construction; it decides how stockLabel combines code and name.
     */
    private final boolean todayQuery;

    /**
     * When set, this replaces the colour taken from action2 in textColor.
     */
    private Integer textColorOverride = null;

    public OrderInfo(boolean isTodayQuery) {
        this.todayQuery = isTodayQuery;
    }

    private final Map<Integer, String> emptyValues = new LinkedHashMap<>();

    /** The field-id map of this row; the OEM beans return the reply's map. */
    public Map<Integer, String> getValueMap() {
        return emptyValues;
    }

    @Override
    public Map<Integer, String> getColumnTitles() {
        return getValueMap();
    }

    public Integer getTextColorOverride() {
        return textColorOverride;
    }

    public void setTextColorOverride(Integer textColorOverride) {
        this.textColorOverride = textColorOverride;
    }

    public int getTextColor() {
        Integer override = getTextColorOverride();
        return override != null ? override : getAction2().getTextColor();
    }

    public abstract TradeMarketType getMarketType();

    @DrawableRes
    public int getMarketIconRes() {
        // Vertical badge for each connect market; any other market type, or null, yields 0.
        TradeMarketType marketType = getMarketType();
        if (marketType == TradeMarketType.HGT) {
            return R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical;
        } else if (marketType == TradeMarketType.SGT) {
            return R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical;
        }
        return 0;
    }

    /** 委托时间 Order time */
    public abstract String getOrderTime();

    /** 委托编号 Order number */
    public abstract String getOrderNumber();

    /** 委托ID Order ID */
    public abstract String getOrderId();

    /** 证券代码 Stock code */
    public abstract String getStockCode();

    /** 证券名称 Stock name */
    public abstract String getStockName();

    /** 委托价格 Order price */
    public abstract double getPrice();

    /** 委托类型 Order type */
    public abstract Action getAction2();

    /** 委托状态 Order status */
    public abstract OrderStatus getOrderStatus4();

    /** 价格类型 Price type */
    public abstract PriceType getPriceType2();

    /** 委托数量 Order quantity */
    public abstract double getOrderQuantity();

    /** 未成交数量 Pending quantity */
    public abstract double getPendingQuantity();

    /** 成交数量 Filled quantity */
    public abstract double getFilledQuantity();

    /** 成交均价 Avg price */
    public abstract double getAvgPrice();

    /** 交易所代码 Market code */
    public abstract String getMarketCode();

    /** 显示的标记 */
    public abstract String getDisplayName();

    /** 用于显示的股票代码 */
    public abstract String getDisplayCode();

    /**
     * Today's query shows the name alone. Otherwise code and name are joined, e.g. "00001 ABC",
     * except when the name equals the code, so it is not printed twice.
     */
    public String getStockLabel() {
        String stockName = getStockName();
        String stockCode = getStockCode();
        if (todayQuery) {
            return stockName;
        } else if (stockName.equals(stockCode)) {
            return stockName;
        } else {
            return stockCode + " " + stockName;
        }
    }

    public boolean isTodayQuery() {
        return todayQuery;
    }
}
