/*
 * Writes the open type and the replace flag into a caller-supplied Bundle, so one event can start
 * or replace the secondary-market root container.
 */
package com.obdatro.imaster.event;

import android.os.Bundle;

public class StartOrReplaceSecMarketRootContainerEvent {
    public static final String OPEN_TYPE = "open_type";
    public static final String IS_REPLACE = "is_replace";
    public static final int OPEN_TYPE_SEC_MARKET_INFO = 10001; //自选股资讯
    public static final int OPEN_TYPE_SEC_MARKET_REMIND = 10002; //自选股预警
    public static final int OPEN_TYPE_SEC_MARKET_NEWS = 10003; //咨询资讯
    public static final int OPEN_TYPE_SEC_MARKET_TRADE = 10004; //买卖

    public Bundle bundle;

    /**
     * Defaults to the info open type and, through the next constructor, to replacing.
     */
    public StartOrReplaceSecMarketRootContainerEvent(Bundle bundle) {
        this(bundle, OPEN_TYPE_SEC_MARKET_INFO);
    }

    public StartOrReplaceSecMarketRootContainerEvent(Bundle bundle, int openType) {
        this(bundle, openType, true);
    }

    /**
     * Writes into the given bundle itself, so bundle must be non-null and any existing open_type
     * or is_replace entries are overwritten.
     */
    public StartOrReplaceSecMarketRootContainerEvent(Bundle bundle, int openType, boolean isReplace) {
        bundle.putInt(OPEN_TYPE, openType);
        bundle.putBoolean(IS_REPLACE, isReplace);
        this.bundle = bundle;
    }
}
