package com.obdatro.imaster.home.master;

import android.content.Context;

public interface IMaster {

    /**
     * 根据大师ID打开大师交易信息页。
     * @param ctx
     * @param masterId
     */
    void openTradeInfo(Context ctx, String masterId, String stockCode, String tradeDate);

    /**
     * Opens the detail page of a master, given its ID and display name.
     */
    void openMasterDetail(Context ctx,String masterId, String name);
    /**
     * 打开组合详情。
     * @param ctx
     * @param id
     */
    void openPortfolioDetail(Context ctx, String id);

    /**
     * 打开消息中心
     * @param ctx
     */
    void openMsgCenter(Context ctx);

}
