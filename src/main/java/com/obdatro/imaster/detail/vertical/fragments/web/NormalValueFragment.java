/*
 * Builds the six-tab detail content page for ordinary stocks. The header tabs carry their
 * positions as tags, and initFragments adds six pages in the same order. A tab click sends an
 * event, saves the index, then switches to that page with setCurrentItem. Web page addresses are
 * made by putting stkCode into fixed templates or come from inherited helpers fed with
 * EnvironmentConfig.getWebUrl(). This page's brief group shows three entries, the third being
 * shareholder data.
 */
package com.obdatro.imaster.detail.vertical.fragments.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.web.bridge.ui.InScrollWebViewFragment;
import com.obdatro.imaster.detail.vertical.view.IScrollCeiling;
import com.obdatro.imaster.market.MarketHelper;
import com.jalvirex.android.quotation.R;

/**
 * 正常股票内容页
 */
public class NormalValueFragment extends BaseValueFragment implements View.OnClickListener, IScrollCeiling {

    /**
     * Same storage key as KCBValueFragment, so both page types share one remembered tab.
     */
    private final String KEY_TAB_INDEX = "h_s_j_tab_index";
    /**
     * Shared by all instances. Each template has one %s, which getUrl fills with the stock code.
     */
    private static final String announcementUrl = "https://k62njvflt.lightyy.com/index.html?p=hsjy_1141&s=%s&section=information&column=announcement&nuflag=1&tg=_blank&h=0&openpdf=1";
    private static final String financeUrl = "https://k62njvflt.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=finance&nuflag=1&tg=_blank&h=0";
    private static final String mustReadUrl = "https://k62njvflt.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=mustread&nuflag=1&tg=_blank&h=0";
    private static final String profileUrl = "https://k62njvflt.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=profile&nuflag=1&tg=_blank&h=0";
    private static final String shareholderUrl = "https://k62njvflt.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=shareholder&nuflag=1&tg=_blank&h=0";
    private static final String handicapUrl = "https://k62njvflt.lightyy.com/index.html?p=hsjy_1141&s=%s&section=handicap&nuflag=1&tg=_blank&h=0";
    /**
     * String.format puts the code into the single placeholder. For example, 600000 gives s=600000,
     * and a null code gives the text null.
     */
    private String getUrl(String url,String stkCode) {
        return  String.format(url, stkCode);
    }
    /**
     * Copies market parameters through MarketHelper.transferMarketParam only when a bundle is
     * given; otherwise the fragment gets an empty argument Bundle.
     */
    public static NormalValueFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        NormalValueFragment fragment = new NormalValueFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    int getHeaderLayout() {
        return R.layout.fm_quotation_detail_value_title_normal;
    }

    @Override
    void initTitle() {
        // Relies on the header layout holding tab_1 to tab_6. A null lookup would make setTag
        // throw.
        tabs = new TextView[6];
        tabs[0] = headerView.findViewById(R.id.tab_1);
        tabs[1] = headerView.findViewById(R.id.tab_2);
        tabs[2] = headerView.findViewById(R.id.tab_3);
        tabs[3] = headerView.findViewById(R.id.tab_4);
        tabs[4] = headerView.findViewById(R.id.tab_5);
        tabs[5] = headerView.findViewById(R.id.tab_6);

        // Tags equal positions and are passed to setCurrentItem on click, so they must match the
        // order in which initFragments adds pages.
        tabs[0].setTag(0);
        tabs[1].setTag(1);
        tabs[2].setTag(2);
        tabs[3].setTag(3);
        tabs[4].setTag(4);
        tabs[5].setTag(5);

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
        }

        tabsIndicator = headerView.findViewById(R.id.tabs_indicator);

    }

    /**
     * Add order fixes the page index for each tab: 0 value, 1 news, 2 announcement, 3 finance, 4
     * three-entry brief group, 5 fund group.
     */
    @Override
    void initFragments() {
        //价值
        fragments.add(InScrollWebViewFragment.newInstance(getValueUrl(EnvironmentConfig.getWebUrl(),
                stkName, stkCode, stkMarket)));
        //资讯
        fragments.add(InScrollWebViewFragment.newInstance(getNewsUrl(
                EnvironmentConfig.getWebUrl(), stkName, stkCode, stkMarket)));
        //公告
        fragments.add(InScrollWebViewFragment.newInstance(getUrl(announcementUrl,stkCode)));
        //财务

        fragments.add(InScrollWebViewFragment.newInstance(getUrl(financeUrl,stkCode)));


        // Titles and URLs pair up by index, so adding a brief entry means adding to both arrays.
        String[] briefTabs = new String[]{"操盘必读", "公司概况", "股东股本"};
        String[] briefTabsUrl = new String[]{ getUrl(mustReadUrl,stkCode), getUrl(profileUrl,stkCode),getUrl(shareholderUrl,
                stkCode)};
        fragments.add(BriefFragment.newInstance(briefTabs, briefTabsUrl));

        String[] fundTab = new String[]{"资金分析", "股性分析"};
        String[] fundTabUrl = new String[]{ getUrl(handicapUrl,stkCode),
                getStockAnalyzeUrl(EnvironmentConfig.getWebUrl(), stkMarket, stkCode)};
        String[] umengStr = {"A020316短线tab-个股资金分析",
                "A020317短线tab-个股股性分析"};
        // The two event strings line up with the two fund tabs. The value 1 is passed through as
        // given.
        fragments.add(BriefFragment.newInstance(fundTab, fundTabUrl, 1, umengStr));
    }

    @Override
    int getTabIndex() {
        // Defaults to 1 when no tab has been saved.
        return Storage.kv().getInt(KEY_TAB_INDEX, 1);
    }

    @Override
    void setTabIndex(int index) {
        // Event first, then persistence. onClick calls this before setCurrentItem, so the saved
        // index already reflects the new tab.
        Dot.eventId(getUmengStr(index)).execute();
        Storage.kv().putInt(KEY_TAB_INDEX, index);
    }

    @Override
    public void onClick(View view) {
        // Unboxes the Integer tag given to each tab in initTitle.
        int tabIndex = (int) view.getTag();
        setTabIndex(tabIndex);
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

    /**
     * Positions 0 to 5 each map to their own event id. Out-of-range values reuse the id of
     * position 0.
     */
    private String getUmengStr(int index) {
        switch (index) {
            case 0:
                return "A020310";
            case 1:
                return "A020311";
            case 2:
                return "A020312";
            case 3:
                return "A020313";
            case 4:
                return "A020314";
            case 5:
                return "A020315";
            default:
                return "A020310";
        }
    }
}
