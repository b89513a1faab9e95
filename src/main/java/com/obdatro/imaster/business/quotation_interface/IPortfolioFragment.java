/*
 * Declares portfolio navigation: one method opens a detail screen by portfolio id, and the other
 * supplies a home SupportFragment to embed.
 */
package com.obdatro.imaster.business.quotation_interface;

import android.content.Context;

import me.yokeyword.fragmentation.SupportFragment;

public interface IPortfolioFragment {
    /*
     * 跳转到实盘交易的详情界面
     * context: 上下文
     * portfolioId：组合id
     *
     */
    void openDetailActivity(Context context, String portfolioId);

    SupportFragment getPortfolioHomeFragment();
}
