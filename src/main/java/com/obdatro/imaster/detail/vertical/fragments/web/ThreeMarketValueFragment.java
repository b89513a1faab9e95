/*
 * Builds a detail content page with one tab and one news web page, made from
 * EnvironmentConfig.getWebUrl() and the inherited stock fields. Unlike the six-tab pages, it
 * stores no tab choice and sends no event: getTabIndex always returns 0, setTabIndex does nothing,
 * and onClick only calls setCurrentItem with the clicked tab's tag.
 */
package com.obdatro.imaster.detail.vertical.fragments.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.web.bridge.ui.InScrollWebViewFragment;
import com.obdatro.imaster.detail.vertical.view.IScrollCeiling;
import com.obdatro.imaster.market.MarketHelper;
import com.jalvirex.android.quotation.R;

public class ThreeMarketValueFragment extends BaseValueFragment implements View.OnClickListener, IScrollCeiling {

    /**
     * Arguments get the market parameters only when a bundle is given; a null bundle leaves them
     * empty.
     */
    public static ThreeMarketValueFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        ThreeMarketValueFragment fragment = new ThreeMarketValueFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    int getHeaderLayout() {
        return R.layout.fm_quotation_detail_value_title_three_market;
    }

    @Override
    void initTitle() {
        // A single tab with tag 0 matches the single page added in initFragments.
        tabs = new TextView[1];
        tabs[0] = headerView.findViewById(R.id.tab_1);

        tabs[0].setTag(0);

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
        }

        tabsIndicator = headerView.findViewById(R.id.tabs_indicator);
    }

    @Override
    void initFragments() {
        //资讯
        fragments.add(InScrollWebViewFragment.newInstance(getNewsUrl(
                EnvironmentConfig.getWebUrl(), stkName, stkCode, stkMarket)));
    }

    @Override
    int getTabIndex() {
        // Fixed at 0 because only one page exists.
        return 0;
    }

    /**
     * Left empty, so tab choices here are never saved and never affect the shared index used by
     * the other pages.
     */
    @Override
    void setTabIndex(int index) {

    }

    @Override
    public void onClick(View view) {
        int tabIndex = (int) view.getTag();
        setCurrentItem(tabIndex);
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public View getScrollView() {
        return scrollView;
    }
}
