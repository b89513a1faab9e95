/*
 * Builds a six-tab stock detail content page. initTitle tags each header tab view with its
 * position and routes clicks to onClick, and initFragments adds six pages in that same order: four
 * web pages and two BriefFragment groups. A click sends an event for the tab, stores the index in
 * the key-value store, then calls setCurrentItem with the tag. Most page addresses come from
 * putting stkCode into fixed templates. The value, news and stock-analysis addresses come from
 * inherited helpers given EnvironmentConfig.getWebUrl().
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
 * 科创版价值fragment
 */
public class KCBValueFragment extends BaseValueFragment implements View.OnClickListener, IScrollCeiling {

    /**
     * Storage key for the last chosen tab. NormalValueFragment uses the same string, so a tab
     * picked on one page type is read back by the other.
     */
    private final String KEY_TAB_INDEX = "h_s_j_tab_index";
    /**
     * Each template holds a single %s, which getUrl replaces with the stock code. The templates
     * differ only in their section and column parameters.
     */
    final String announcementUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=information&column=announcement&nuflag=1&tg=_blank&h=0&openpdf=1";
    final String financeUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=finance&nuflag=1&tg=_blank&h=0";
    final String mustReadUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=mustread&nuflag=1&tg=_blank&h=0";
    final String profileUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=profile&nuflag=1&tg=_blank&h=0";
    final String operatingUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=operating&nuflag=1&tg=_blank&h=0";
    final String valuationUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=valuation&nuflag=1&tg=_blank&h=0";
    final String handicapUrl = "https://skcxb6am8.lightyy.com/index.html?p=hsjy_1141&s=%s&section=handicap&nuflag=1&tg=_blank&h=0";
    /**
     * Formats the template with the code, so a code of 688001 gives s=688001. A null code is
     * formatted as the text null.
     */
    private String getUrl(String url,String stkCode) {
        return  String.format(url, stkCode);
    }
    /**
     * The arguments receive the market parameters copied by MarketHelper.transferMarketParam. With
     * a null bundle they stay an empty Bundle.
     */
    public static KCBValueFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        KCBValueFragment fragment = new KCBValueFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    int getHeaderLayout() {
        return R.layout.fm_quotation_detail_value_title_normal;
    }

    @Override
    void initTitle() {

        // Assumes the header layout has tab_1 to tab_6. A missing id gives null, and the setTag
        // call below then throws.
        tabs = new TextView[6];
        tabs[0] = headerView.findViewById(R.id.tab_1);
        tabs[1] = headerView.findViewById(R.id.tab_2);
        tabs[2] = headerView.findViewById(R.id.tab_3);
        tabs[3] = headerView.findViewById(R.id.tab_4);
        tabs[4] = headerView.findViewById(R.id.tab_5);
        tabs[5] = headerView.findViewById(R.id.tab_6);

        // Each tag is the tab's position. onClick reads it back as an int and uses it as the page
        // index, so it must match the add order in initFragments.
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
     * Pages are added in tab order 0 to 5: value, news, announcement, finance, the four-entry
     * brief group and the two-entry fund group. Reordering them without changing the tags would
     * open the wrong page.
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

        // Titles and URLs are parallel arrays: the title at index i opens the URL at the same
        // index, so both need the same length.
        String[] briefTabs = new String[]{"操盘必读", "公司概况", "经营数据", "企业估值"};
        String[] briefTabsUrl = new String[]{getUrl(mustReadUrl,stkCode), getUrl(profileUrl,stkCode), getUrl(operatingUrl,
                stkCode), getUrl(valuationUrl,stkCode)};
        fragments.add(BriefFragment.newInstance(briefTabs, briefTabsUrl));

        String[] fundTab = new String[]{"资金分析", "股性分析"};
        String[] fundTabUrl = new String[]{getUrl(handicapUrl,stkCode),
                getStockAnalyzeUrl(EnvironmentConfig.getWebUrl(), stkMarket, stkCode)};
        String[] umengStr = {"A020316短线tab-个股资金分析",
                "A020317短线tab-个股股性分析"};
        // This overload also receives 1 and one event string per fund tab, in the same order as
        // fundTab.
        fragments.add(BriefFragment.newInstance(fundTab, fundTabUrl, 1, umengStr));

    }

    @Override
    int getTabIndex() {
        // Returns the saved tab, or 1 when nothing has been saved yet.
        return Storage.kv().getInt(KEY_TAB_INDEX, 1);
    }

    @Override
    void setTabIndex(int index) {
        // The event is sent before the index is stored. Both happen before onClick switches the
        // page.
        Dot.eventId(getUmengStr(index)).execute();
        Storage.kv().putInt(KEY_TAB_INDEX, index);
    }

    @Override
    public void onClick(View view) {
        // The cast unboxes the Integer tag set in initTitle. Only those tagged tab views get this
        // listener.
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
     * Maps tab positions 0 to 5 to event ids. Any other index falls back to the id used for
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
