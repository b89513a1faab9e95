/*
 * Carries a Bundle that the constructors stamp with an open type and a replace flag under the
 * OPEN_TYPE and IS_REPLACE keys.
 */
package com.avoscloud.leanchatlib.event;

import android.os.Bundle;

/**
 * 从会话列表打开具体的行情提醒的消息列表Activity
 */
public class OpenStkWarnInfoListByConversionEvent {

    public static final String OPEN_TYPE = "open_type";
    public static final String IS_REPLACE = "is_replace";
    public static final int OPEN_TYPE_SEC_MARKET_INFO = 10001;
    public static final int OPEN_TYPE_SEC_MARKET_TRADE = 10004;

    public Bundle bundle;

    /**
     * Defaults isReplace to true by delegating to the three-argument constructor.
     */
    public OpenStkWarnInfoListByConversionEvent(Bundle bundle, int openType) {
        this(bundle, openType, true);
    }

    /**
     * Writes into the caller's own Bundle, so the caller also sees the two keys added. A null
     * bundle throws NullPointerException before the field is set, and openType is not checked
     * against the two constants.
     */
    public OpenStkWarnInfoListByConversionEvent(Bundle bundle, int openType, boolean isReplace) {
        bundle.putInt(OPEN_TYPE, openType);
        bundle.putBoolean(IS_REPLACE, isReplace);
        this.bundle = bundle;
    }

}
