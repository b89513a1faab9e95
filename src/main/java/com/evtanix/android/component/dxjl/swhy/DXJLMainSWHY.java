/*
 * A vertical page container that hosts one DXJLMainListSWHY filling the page. It forwards
 * foreground, background and remove events to that list and builds a title bar with a settings
 * button. It registers itself as the list's StockChangeListener and stores the most recently
 * reported stock in selectedStock. Runtime params can preset the list's tab, its selected model
 * and the stock before the page shows. The background color is reapplied on foreground and on each
 * theme change.
 */
package com.evtanix.android.component.dxjl.swhy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.component.dxjl.DXJLMain;
import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class DXJLMainSWHY extends LinearLayout
        implements ComponentContainer, Component, OnThemeChangeListener,
        DXJLMainListSWHY.StockChangeListener {

    public DXJLMainListSWHY listComponent;
    public EQBasicStockInfo selectedStock;

    /**
     * Only the (Context, AttributeSet) constructor creates listComponent and registers the theme
     * listener; this one and the three-argument one do neither.
     */
    public DXJLMainSWHY(Context context) {
        super(context);
    }

    public DXJLMainSWHY(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The theme listener registered here is removed again in onRemove.
     */
    public DXJLMainSWHY(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        listComponent = new DXJLMainListSWHY(getContext());
        listComponent.setOnStockChangeListener(this);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(listComponent, params);

        ThemeManager.addThemeChangeListener(this);
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    /**
     * Only params of value type 1 are read. The "TAB" extra goes through String.valueOf and then
     * parseInt, so it must hold an integer from 0 to 2. selectedStock changes only when the value
     * has a non-empty stock code.
     */
    @Override
    public void parseRuntimeParam(EQParam param) {
        if (param != null && param.getValueType() == 1) {
            String tab = String.valueOf(param.getExtraValue("TAB"));
            DxjlDataModel model = (DxjlDataModel) param.getExtraValue("Model");
            listComponent.selectedDataModel = model;
            listComponent.setCurrentBarType(Integer.parseInt(tab));

            EQBasicStockInfo info = (EQBasicStockInfo) param.getValue();
            if (info != null && !TextUtils.isEmpty(info.mStockCode)) {
                this.selectedStock = info;
            }
        }
    }

    @Override
    public int OnNotifyProcess(String js) {
        return 0;
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    // lifecycle
    @Override
    public void onBackground() {
        // The list unsubscribes and drops its receivers before the background request is sent.
        listComponent.onBackground();

        HqCoreUtils.sendBackgroundRequest(false);
    }

    @Override
    public void onForeground() {
        listComponent.onForeground();

        HqCoreUtils.sendBackgroundRequest(false);
        applyThemeBackground();
    }

    /**
     * The listener is cleared first, so nothing reported while the list unsubscribes reaches this
     * page.
     */
    @Override
    public void onRemove() {
        listComponent.setOnStockChangeListener(null);
        listComponent.onRemove();
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    /**
     * Builds a styled centered title and a 24dp themed settings icon on the right that opens the
     * settings page.
     */
    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleStruct = new TitleBarStruct();
        String title = getResources().getString(R.string.fenshi_pankou_dxjl);
        View titleText = TitleBarUtils.Companion.createStyledTitleText(getContext(), title, R.dimen.titlebar_title_size, R.color.hx_base_titlebar_text_color);
        titleStruct.setCenterView(titleText);

        LayoutParams lp = new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_24),
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_24)
        );
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);

        ImageView view = new ImageView(getContext());
        view.setLayoutParams(lp);
        view.setId(R.id.title_bar_img);

        view.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_setting_main));
        titleStruct.setRightView(view);
        titleStruct.setMenuVisible(true);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DXJLMain.gotoDxjlSettingPage();
            }
        });
        return titleStruct;
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem arg0) {
        return false;
    }

    @Override
    public void notifyThemeChanged() {
        applyThemeBackground();
    }

    public void applyThemeBackground() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    /**
     * Called by the list when it selects a stock, either after new data arrives or from its
     * back-to-top button.
     */
    @Override
    public void onChange(EQBasicStockInfo mStock) {
        this.selectedStock = mStock;

        HqCoreUtils.sendBackgroundRequest(false);
    }

}
