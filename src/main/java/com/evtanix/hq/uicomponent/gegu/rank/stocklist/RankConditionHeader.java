/*
 * A list header row that holds a sort-tab container and a horizontally sliding adsorbent layout,
 * both looked up by id once inflation finishes. Every SlidingItem call is forwarded to the
 * adsorbent layout so the header slides the same way it does. When that layout is absent, those
 * calls return false, null or zero instead. Coming to the foreground calls request().
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.component.listview.SlidingItem;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hq.uicomponent.hushen.ranking.RankingSortTabContainer;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;

/**
 * Ranking condition header view
 * rankingSortTabContainer、adsorbent
 */
public class RankConditionHeader extends LinearLayout implements Component, NetWorkClinet, SlidingItem {

    /**
     * Set in initView. It stays null before inflation or if the layout has no stock_adsorbent
     * child, which is why each sliding method checks it first.
     */
    private StockAdsorbentLayout stockAdsorbentLayout;
    private RankingSortTabContainer rankingSortTabContainer;

    public RankConditionHeader(Context context) {
        super(context);
    }

    public RankConditionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankConditionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views can only be found after inflation, so the lookups happen here rather than in
        // the constructors.
        initView();
    }

    private void initView() {
        stockAdsorbentLayout = findViewById(R.id.stock_adsorbent);
        rankingSortTabContainer = findViewById(R.id.ranking_sort_tab_container);
    }

    @Override
    public void parseRuntimeParam(EQParam siteParam) {

    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {
        // onForeground is the only lifecycle callback here with behaviour; it just calls
        // request().
        request();
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void request() {
    }

    @Override
    public void receive(StuffBaseStruct stuffStruct) {

    }

    @Override
    public int OnNotifyProcess(String notify) {
        return 0;
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    public RankingSortTabContainer getRankingSortTabContainer() {
        return rankingSortTabContainer;
    }

    @Override
    public boolean allowToSlid() {
        // Without the adsorbent layout the header reports that it cannot slide.
        if (stockAdsorbentLayout != null) {
            return stockAdsorbentLayout.allowToSlid();
        }
        return false;
    }

    @Override
    public View getSlidingView() {
        if (stockAdsorbentLayout != null) {
            return stockAdsorbentLayout.getSlidingView();
        }
        return null;
    }

    @Override
    public int getFixedViewWidth() {
        if (stockAdsorbentLayout != null) {
            return stockAdsorbentLayout.getFixedViewWidth();
        }
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public int onPreIdle(int distance) {
        // The snapped distance comes from the adsorbent layout; without it the result is 0.
        if (stockAdsorbentLayout != null) {
            return stockAdsorbentLayout.onPreIdle(distance);
        }
        return 0;
    }

    @Override
    public void onSliding(int scrollDistance) {

        if (stockAdsorbentLayout != null) {
            stockAdsorbentLayout.onSliding(scrollDistance);
        }
    }
}
