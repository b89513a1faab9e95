package com.obdatro.business.trade.trade_interface;

import android.content.Context;
import android.content.Intent;

/**
 * 融资融券
 */

public interface ICreditTrade{

    /**
     * 登录
     *
     * @param context
     * @param intent
     */
    void loginCredit(Context context, Intent intent);

    /** 去撤单页面 */
    void goCancelFragment(Context context, String stockCode, String clearPrice, String stockName);
}
