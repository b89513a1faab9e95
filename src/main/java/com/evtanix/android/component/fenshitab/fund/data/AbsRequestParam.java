/*
 * Base holder for the fields that the fund sector and ETF tab requests share: the sort column id,
 * sort order, channel type, business type and the stock being viewed. It also defines int
 * constants for sort order, fund channel (inner/outer) and business (flow/rank), each grouped with
 * a source-only marker annotation.
 */
package com.evtanix.android.component.fenshitab.fund.data;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 公共请求数据抽象类 基金板块/ETF tab
 */
public abstract class AbsRequestParam {
    public int sortId;
    public int sortOrder;
    public int fundTabType;
    public int fundTabBusinessType;
    public EQBasicStockInfo stockInfo;

    /**
     * Subclasses pass every field at once, and each field stays public so it can be changed later.
     */
    public AbsRequestParam(int sortId, int sortOrder, int fundTabType, int fundTabBusinessType, EQBasicStockInfo stockInfo) {
        this.sortId = sortId;
        this.sortOrder = sortOrder;
        this.fundTabType = fundTabType;
        this.fundTabBusinessType = fundTabBusinessType;
        this.stockInfo = stockInfo;
    }

    public static final int SORT_NONE = 0;
    public static final int SORT_ASC = 1;

    /**
     * Source retention means this marker exists only at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortOrder {
    }

    public static final int CHANNEL_INNER = 1;
    public static final int CHANNEL_OUTER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FundChannelType {
    }

    public static final int BUSINESS_FLOW = 1;
    public static final int BUSINESS_RANK = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FundTabBusinessType {
    }
}
