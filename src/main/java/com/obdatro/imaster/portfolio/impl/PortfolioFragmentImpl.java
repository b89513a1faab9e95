/*
 * Implements IPortfolioFragment for the portfolio screens. It returns a PortfolioListFragment as
 * the home fragment and passes detail requests, with the portfolio id, to
 * PortfolioDetailActivity.startMe.
 */
package com.obdatro.imaster.portfolio.impl;

import android.content.Context;

import com.obdatro.imaster.business.quotation_interface.IPortfolioFragment;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.portfolio.PortfolioListFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 组合功能的界面接口实现
 */

public class PortfolioFragmentImpl implements IPortfolioFragment {

    @Override
    public SupportFragment getPortfolioHomeFragment() {
        // Each call builds a new instance; none is cached here.
        return new PortfolioListFragment();
    }

    @Override
    public void openDetailActivity(Context activity, String portfolioId) {
        PortfolioDetailActivity.startMe(activity, portfolioId);
    }

}
