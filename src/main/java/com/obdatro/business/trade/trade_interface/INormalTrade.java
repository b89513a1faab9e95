/*
 * Normal stock trading entry points on top of ITrade: build a buy/sell detail fragment from a
 * Bundle and compute flag, open a trade page, read a trade position Bundle, and open account
 * certification, its result, and bank transfer screens.
 */
package com.obdatro.business.trade.trade_interface;

import android.content.Context;
import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

public interface INormalTrade extends ITrade {

    // 获取买卖详情页
    SupportFragment getTradeFragment(Bundle bundle, int computeFlg);

    void goTradePage(Context context, int type, String stockCode, String marketCode, String accountKind);

    Bundle getTradePosition();

    /**
     * 开户认证
     * @param context
     */
    void openAMCertification(Context context);

    /**
     * 开户认证结果
     * @param context
     */
    void openAMCertificationResult(Context context);

    void openBankingTransfer(Context context);
}
