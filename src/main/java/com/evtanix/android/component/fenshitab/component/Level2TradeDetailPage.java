/*
 * Level2 tick-detail page that hosts a custom titlebar, a left trade list and a right detail pane,
 * and forwards every lifecycle call and runtime parameter to them. The left list is linked to the
 * right pane at inflate time, and the refresh button reloads the left list. A guide view is
 * created only while a stored show count is at most 1; it is scheduled on foreground, hidden on
 * background and released on removal. The titlebar is inflated by two of the three constructors,
 * so all titlebar calls are null-checked.
 */
package com.evtanix.android.component.fenshitab.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtanix.android.component.Level2TradeDetailComponent;
import com.evtanix.android.component.Level2TradeDetailGuideView;
import com.evtanix.android.component.Level2TradeDetailTitlebar;
import com.evtanix.android.component.Level2TradeZhuBiDetailComponent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * Level2 逐笔明细页面
 */
public class Level2TradeDetailPage extends RelativeLayout
        implements ComponentContainer, View.OnClickListener, Component {

    /**
     * Inflated by the one- and two-argument constructors only; with the three-argument constructor
     * it stays null.
     */
    public Level2TradeDetailTitlebar titlebar;
    //左侧逐笔交易
    public Level2TradeDetailComponent leftComponent;
    //右侧详情
    public Level2TradeZhuBiDetailComponent rightComponent;
    public EQBasicStockInfo stockInfo;
    public View centerDivider;
    public ImageView refreshButton;
    public Level2TradeDetailGuideView guideView;


    public Level2TradeDetailPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Level2TradeDetailPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        createTitlebar();
    }

    public Level2TradeDetailPage(Context context) {
        super(context);
        createTitlebar();
    }

    /**
     * Needs bindViews to have run, because centerDivider and refreshButton are used without null
     * checks; it runs from both foreground callbacks.
     */
    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        centerDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.list_divide_color));
        refreshButton.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_icon_refresh));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        if (shouldShowGuide()) {
            // Created after bindViews, so the guide is built on a page whose child views are
            // already bound.
            guideView = new Level2TradeDetailGuideView(this);
        }
    }

    public void createTitlebar() {
        // Inflated with no parent so getTitleStruct can hand it to TitleBarStruct as the center
        // view.
        titlebar = (Level2TradeDetailTitlebar) LayoutInflater.from(getContext()).inflate(R.layout.view_fenshi_tradedetail_titlebar, null);
    }

    public void bindViews() {
        centerDivider = findViewById(R.id.center_divider);
        leftComponent = (Level2TradeDetailComponent) findViewById(R.id.left_layout);
        rightComponent = (Level2TradeZhuBiDetailComponent) findViewById(R.id.right_layout);
        // Gives the left list a reference to the right detail component, linking the two panes.
        leftComponent.setLevel2TradeZhuBiDetailComponent(rightComponent);

        refreshButton = (ImageView) findViewById(R.id.refresh_btn);
        // This page handles the click itself in onClick.
        refreshButton.setOnClickListener(this);
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct struct = new TitleBarStruct();
        struct.setCenterView(titlebar);
        return struct;
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
        if (titlebar != null) {
            titlebar.onBackground();
        }
        // The left and right components come from the layout and are not null-checked, unlike the
        // titlebar and guide.
        leftComponent.onBackground();
        rightComponent.onBackground();
        if (guideView != null) {
            guideView.hide();
        }
    }


    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerForeground() {
        applyTheme();
    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onForeground() {
        applyTheme();
        if (titlebar != null) {
            titlebar.onForeground();
        }
        leftComponent.onForeground();
        rightComponent.onForeground();
        if (guideView != null) {
            guideView.scheduleShow();
        }
    }

    @Override
    public void onPageFinishInflate(final HXUIController ctrl) {

    }

    @Override
    public void onRemove() {
        if (titlebar != null) {
            titlebar.onRemove();
        }
        leftComponent.onRemove();
        rightComponent.onRemove();
        if (guideView != null) {
            guideView.release();
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Value type 1 is cast to stock info; a null value keeps the previous stockInfo. The param
        // is still forwarded to the titlebar and both panes, even when null or of another type.
        if (param != null && param.getValueType() == 1) {
            EQBasicStockInfo basicInfo = (EQBasicStockInfo) param.getValue();
            if (basicInfo != null) {
                this.stockInfo = basicInfo;
            }
        }
        if (titlebar != null) {
            titlebar.parseRuntimeParam(param);
        }
        leftComponent.parseRuntimeParam(param);
        rightComponent.parseRuntimeParam(param);
    }

    @Override
    public int OnNotifyProcess(String param) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // refreshButton is the only view given this listener here, so a click just reloads the
        // left list.
        if (leftComponent != null) {
            leftComponent.refreshData();
        }
    }

    public final boolean shouldShowGuide() {
        // The stored count defaults to 0, so with nothing stored the guide is shown; counts of 0
        // or 1 show it, 2 or more do not.
        int showCount = HQSPConfig.getInt("_sp_selfcode_tip", "leve2_zhubimingxi_tip ", 0);
        return showCount <= 1;
    }
}
