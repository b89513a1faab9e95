/*
 * Fills the BaseValueFragment frame with three tabs: an announcements web page, a finance web
 * page, and a BriefFragment holding profile, shareholder and market analysis pages. Each page URL
 * is a template with the stock code put in. The chosen tab is saved in key-value Storage so the
 * next visit reopens it, defaulting to the third tab. Every tab click sends a tracking event
 * through Dot before switching. The header and web container views are exposed through
 * IScrollCeiling.
 */
package com.obdatro.imaster.detail.vertical.fragments.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdatro.basics.dot.Dot;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.basics.web.bridge.ui.InScrollWebViewFragment;
import com.obdatro.imaster.detail.vertical.view.IScrollCeiling;
import com.obdatro.imaster.market.MarketHelper;
import com.jalvirex.android.quotation.R;

public class HKValueFragment extends BaseValueFragment implements View.OnClickListener, IScrollCeiling {

    private final String KEY_TAB_INDEX = "hk_tab_index";

    /**
     * Only what MarketHelper.transferMarketParam puts into the new bundle reaches the arguments
     * the base class parses in onCreateView.
     */
    public static HKValueFragment newInstance(Bundle bundle) {
        Bundle paramsBundle = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(paramsBundle, bundle);
        }

        HKValueFragment indexFragment = new HKValueFragment();
        indexFragment.setArguments(paramsBundle);
        return indexFragment;
    }

    @Override
    int getHeaderLayout() {
        return R.layout.fm_quotation_detail_value_title_hk;
    }

    @Override
    void initTitle() {
        tabs = new TextView[3];
        tabs[0] = headerView.findViewById(R.id.tab_1);
        tabs[1] = headerView.findViewById(R.id.tab_2);
        tabs[2] = headerView.findViewById(R.id.tab_3);

        // Tags hold the tab index that onClick casts back to int, so they must follow the order of
        // fragments.
        tabs[0].setTag(0);
        tabs[1].setTag(1);
        tabs[2].setTag(2);

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
        }
        tabsIndicator = headerView.findViewById(R.id.tabs_indicator);
    }

    @Override
    void initFragments() {
        // The order of adds fixes the tab indices: 0 announcements, 1 finance, 2 the brief pager.
        InScrollWebViewFragment fragment = InScrollWebViewFragment.newInstance(
                getUrl(announcementUrl, stkCode));
        fragments.add(fragment);
        fragment = InScrollWebViewFragment.newInstance(
                getUrl(financeUrl, stkCode));
        fragments.add(fragment);

        String[] briefTitles = new String[]{
                "公司概况",
                "股东股本",
                "市场分析"
        };
        // URLs pair with briefTitles by position, one pager tab each.
        String[] briefUrls = new String[]{
                getUrl(profileUrl, stkCode),
                getUrl(shareholderUrl, stkCode),
                getUrl(marketanalysisUrl, stkCode)
        };

        BriefFragment briefFragment = BriefFragment.newInstance(briefTitles, briefUrls);
        fragments.add(briefFragment);
    }

    private String getUrl(String baseUrl, String code){
        // The stock code fills the single %s in each template.
        return String.format(baseUrl, code);
    }

    /**
     * These instance fields are set at construction, before onCreateView calls initFragments, even
     * though they are declared below it.
     */
    final String announcementUrl = "https://your-app-id.lightyy.com/index.html?p=hsjy_1141&s=%s&section=information&column=announcement&tg=_blank";
    final String newsUrl = "https://your-app-id.lightyy.com/index.html?p=hsjy_1141&s=%s&section=information&column=news&tg=_blank&h=0";
    final String financeUrl = "https://your-app-id.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=finance";
    final String profileUrl = "https://your-app-id.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=profile";
    final String shareholderUrl = "https://your-app-id.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=shareholder";
    final String marketanalysisUrl = "https://your-app-id.lightyy.com/index.html?p=hsjy_1141&s=%s&section=f10&column=marketanalysis";

    @Override
    int getTabIndex() {
        // The default of 2 opens the brief pager on a first visit; the value is stored under one
        // fixed key, so all instances share it.
        return Storage.kv().getInt(KEY_TAB_INDEX, 2);
    }

    @Override
    void setTabIndex(int position) {
        Storage.kv().putInt(KEY_TAB_INDEX, position);
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        Dot.eventId(getUmengStr(tag)).execute();
        // The choice is saved before switching, so it persists even if setCurrentItem returns
        // early while not added.
        setTabIndex(tag);
        setCurrentItem(tag);
    }

    private String getUmengStr(int position) {
        switch (position) {
            case 1:
                return "A020313";
            case 2:
                return "A020314";
        }
        // Tab 0, and any tag other than 1 or 2, falls through to this id.
        return "A020312";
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
