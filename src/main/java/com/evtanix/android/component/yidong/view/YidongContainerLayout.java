/*
 * A LinearLayout page tab that holds the yidong curve, the record title bar, the record list and a
 * bid entrance, and gives the first three one shared YidongDataManager. After inflation the
 * children are looked up and handed the manager. Later lifecycle calls are passed to the curve and
 * the list. On foreground the manager requests data and, when the parent implements
 * IOnScrollChangedContainer, is registered as its scroll listener. On background it is
 * unregistered again. onRemove stops the manager's requests and detaches theme listening.
 */
package com.evtanix.android.component.yidong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.interfaces.IOnScrollChangedContainer;
import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.component.yidong.dpbidyd.DpBidYDSzEnter;
import com.evtanix.android.component.yidong.view.yidongrecord.YdRecordListView;
import com.evtanix.android.component.yidong.view.yidongrecord.YdRecordTitleBar;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;

public class YidongContainerLayout extends LinearLayout implements Component, OnThemeChangeListener,
        IQuoteTabContent {

    public YidongFenshiComponent fenshiComponent;
    public YdRecordTitleBar titleBar;
    public YdRecordListView recordListView;
    public DpBidYDSzEnter dpBidEnter;
    /**
     * Only the (Context, AttributeSet) constructor creates this. With the other two constructors
     * it stays null when initViews passes it to the children.
     */
    public YidongDataManager dataManager;

    public YidongContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This is the constructor layout inflation uses, so an XML-declared instance gets its data
     * manager before onFinishInflate runs initViews.
     */
    public YidongContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataManager();
    }

    public YidongContainerLayout(Context context) {
        super(context);
    }

    private void initDataManager() {
        dataManager = new YidongDataManager(false);
    }

    /**
     * Runs from onFinishInflate, so the children already exist. The casts need the layout ids to
     * map to these exact view types.
     */
    private void initViews() {
        fenshiComponent = (YidongFenshiComponent) findViewById(R.id.yidong_curve_layout);
        titleBar = (YdRecordTitleBar) findViewById(R.id.yidong_record_titlebar);
        titleBar.setmYidongDataManager(dataManager);
        recordListView = (YdRecordListView) findViewById(R.id.yidong_record_listview);
        fenshiComponent.initYidongManager(dataManager);
        titleBar.setmYidongDataManager(dataManager);
        recordListView.setmYidongDataManager(dataManager);

        dpBidEnter = (DpBidYDSzEnter) findViewById(R.id.dby_sz_enter);
        dpBidEnter.initTheme();
        // This only hides the entrance at inflation; onForeground sets visibility again on every
        // return to the foreground.
        if (!HqCorePropertyUtils.getProperty().dpBidEnabled) {
            dpBidEnter.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the parent only when it implements the scroll-container interface. Otherwise it
     * returns null, and the register and unregister calls are skipped.
     */
    private IOnScrollChangedContainer getTabContentView() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof IOnScrollChangedContainer) {
            return (IOnScrollChangedContainer) parent;
        }
        return null;
    }

    @Override
    public View getScrollChild() {
        return findViewById(R.id.scrollview);
    }

    @Override
    public void lock() {

    }

    @Override
    public void onActivity() {
        fenshiComponent.onActivity();
        recordListView.onActivity();
    }

    @Override
    public void onBackground() {
        // The manager is asked to refresh and start its requests before its scroll listener is
        // removed and the children go to the background.
        dataManager.refreshIfNeeded();
        dataManager.startDataRequests();
        if (getTabContentView() != null) {
            getTabContentView().unRegisterTabViewScrollChangeListener(dataManager);
        }
        fenshiComponent.onBackground();
        recordListView.onBackground();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void onForeground() {
        dataManager.requestYidongData(false);
        if (getTabContentView() != null) {
            getTabContentView().registerTabViewScrollChangeListener(dataManager);
        }
        ThemeManager.addThemeChangeListener(this);
        fenshiComponent.onForeground();
        recordListView.onForeground();
        // The entrance is shown only when both the stored switch (true when never saved) and the
        // property flag are true. Otherwise it is hidden.
        boolean dpBidEntranceSwitch = SPUtils.getInstance("sp_name_dp_bid")
                .getBoolean("sp_key_dp_bid_entrance_switch", true);
        if (dpBidEntranceSwitch && HqCorePropertyUtils.getProperty().dpBidEnabled) {
            dpBidEnter.setVisibility(View.VISIBLE);
        } else {
            dpBidEnter.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRemove() {
        ThemeManager.removeThemeChangeListener(this);
        // Data requests stop before the children are removed. fenshiComponent.onRemove also
        // unregisters itself from this manager and drops its reference.
        dataManager.stopDataRequests();
        fenshiComponent.onRemove();
        recordListView.onRemove();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        fenshiComponent.parseRuntimeParam(eqParam);
        recordListView.parseRuntimeParam(eqParam);
    }

    @Override
    public int OnNotifyProcess(String s) {
        // Always returns 0; notifications are not handled here.
        return 0;
    }

    @Override
    public void notifyThemeChanged() {
        // Only the title bar is re-themed on a theme change.
        if (titleBar != null) {
            titleBar.initTheme();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    public YdRecordListView getRecordListView() {
        return recordListView;
    }

    @Override
    public void unlock() {

    }
}
