/*
 * Stacked page container. The two-argument constructor builds, top to bottom, a 230 dp
 * DXJLViewPagerLayer, a 10 dp divider, a 39 dp DXJLTab and a DXJLMainList filling the rest, then
 * registers for theme changes. The list reports stock picks through onChange, which pushes the
 * stock into the pager and refreshes it, and the tab reports clicks through onTabClick; both paths
 * send tracking events keyed by tab index. Foreground, background and remove calls are forwarded
 * to the pager and list, and parseRuntimeParam selects the tab and optionally the stock from an
 * incoming EQParam.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.fenshitab.data.DxjlDataModel;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.DxjlSettingUtil;

/**
 * 首页布局，包括曲线图、标签栏和股票列表
 */

public class DXJLMain extends LinearLayout implements ComponentContainer, Component, OnThemeChangeListener, DXJLMainList.OnStockChangeListener, DXJLTab.OnTabClickListener2 {


    public EQBasicStockInfo stockInfo;
    //曲线图
    public DXJLViewPagerLayer viewPager;
    public View divider;//横向的分隔线
    public DXJLMainList mainList;
    public DXJLTab tab;

    /**
     * Tab indexes shared by both tracking switches. An index outside 0 to 3 sends no event.
     */
    public static final int INDEX_BAR_ALL = 0;
    public static final int INDEX_BAR_SELFCODE = 1;
    public static final int INDEX_BAR_BANKUAI = 2;
    public static final int INDEX_BAR_KECHUANGBAN = 3;

    /**
     * Extra keys read in parseRuntimeParam. TAB holds a value whose String.valueOf must parse as
     * an int, and Model holds the DxjlDataModel assigned to mainList.selectedItem.
     */
    public static final String PARAM_TAB = "TAB";
    public static final String PARAM_MODEL = "Model";

    /**
     * Only the two-argument constructor builds the children. This one and the three-argument one
     * leave viewPager, divider, tab and mainList null.
     */
    public DXJLMain(Context context) {
        super(context);
    }

    public DXJLMain(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        viewPager = new DXJLViewPagerLayer(context);
        // FrameLayout params are passed to a LinearLayout parent, which converts foreign params
        // when adding and keeps the full width and the 230 dp height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_230));
        this.addView(viewPager, layoutParams);

        //横向分隔线
        divider = new View(getContext());
        LinearLayout.LayoutParams layoutParamsdiver = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10));
        divider.setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.systemsetting_background));
        this.addView(divider, layoutParamsdiver);


        tab = new DXJLTab(getContext());
        tab.setOnTabClickListener(this);
        LinearLayout.LayoutParams layoutParamsTitle = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.e().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_39));
        this.addView(tab, layoutParamsTitle);

        // The list gets the tab instance and this container as its stock-change listener. Its
        // MATCH_PARENT height lets it take the space left after the fixed-height children.
        mainList = new DXJLMainList(getContext());
        mainList.setTab(tab);
        mainList.setOnStockChangeListener(this);
        LinearLayout.LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mainList, layoutParams3);

        // The listener is registered here and removed in onRemove; until then the theme manager
        // keeps a reference to this view.
        ThemeManager.addThemeChangeListener(this);

        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    public DXJLMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 跳转到设置界面
     */
    public static void gotoDxjlSettingPage() {
        // The settings red flag is set through DxjlSettingUtil first, then HqCoreUtils is asked to
        // go to frame 2942.
        DxjlSettingUtil.setShowSettingRed();
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2942));
    }

    /**
     * 刷新分隔线、背景和标签栏的主题色
     */
    public void refreshTheme(){
        // Unlike notifyThemeChanged, which only resets the background, this also recolors the
        // divider and the tab. onForeground calls it.
        divider.setBackgroundColor(ThemeManager.getColor(Utils.e(), R.color.systemsetting_background));
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
        tab.updateTheme();
    }


    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void onActivity() {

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
    public TitleBarStruct getTitleStruct() {
        // The title bar holds the styled page title in the center and, on the right, a 24 dp
        // settings icon with a 16 dp right margin. Tapping the icon opens settings and sends one
        // tracking event.
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setCenterView(TitleBarUtils.Companion.createStyledTitleText(getContext(), getResources().getString(R.string.fenshi_pankou_dxjl), R.dimen.titlebar_title_size, R.color.hx_base_titlebar_text_color));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.hxui_dp_24), getResources().getDimensionPixelSize(R.dimen.hxui_dp_24));
        params1.rightMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(params1);
        imageView.setId(R.id.title_bar_img);
        //设置图标
        imageView.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.dxjl_setting_main));
        titleBarStruct.setRightView(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDxjlSettingPage();
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_5_11", "设置");
            }
        });
        return titleBarStruct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void notifyThemeChanged() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.systemsetting_background));
    }

    @Override
    public void onBackground() {
        // The pager and list are both backgrounded before the request. The same false argument is
        // passed to sendBackgroundRequest in onForeground and onChange.
        viewPager.onBackground();
        mainList.onBackground();
        HqCoreUtils.sendBackgroundRequest(false);
    }

    @Override
    public void onForeground() {
        // The children are foregrounded first and the theme is reapplied afterward, so every
        // return to the foreground refreshes the divider, background and tab colors.
        viewPager.onForeground();
        mainList.onForeground();
        HqCoreUtils.sendBackgroundRequest(false);
        refreshTheme();
    }

    @Override
    public void onRemove() {
        // Listeners are detached first, then the list and pager are removed, and the theme
        // listener is unregistered last.
        mainList.setOnStockChangeListener(null);
        tab.setOnTabClickListener(null);
        mainList.onRemove();
        viewPager.onRemove();
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    /**
     * 刷新曲线图
     *
     * @param mStock 股票
     */
    @Override
    public void onChange(EQBasicStockInfo mStock) {
        // A stock pick updates stockInfo, hands it to the pager and refreshes the pager through
        // onForeground. It then tracks the click under the currently selected tab, for example tab
        // 1 sends hq_3_1_5_6 with the stock name.
        stockInfo = mStock;
        viewPager.setStockInfo(mStock);
        viewPager.onForeground();
        HqCoreUtils.sendBackgroundRequest(false);
        collectStockClick(tab.getCurrentTab(), mStock);

    }

    /**
     * tab点击事件回调
     */
    @Override
    public void onTabClick(int index) {
        collectTabClick(index);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Value type 1 carries a full jump. The TAB extra selects both the tab and the list's bar
        // type, and the Model extra preselects an item. The value becomes the displayed stock only
        // when it is non-null with a non-empty stock code; otherwise the current stock stays.
        if (param != null && (param.getValueType() == 1)) {
            String tab = String.valueOf(param.getExtraValue(PARAM_TAB));
            DxjlDataModel itemDataMap = (DxjlDataModel) param.getExtraValue(PARAM_MODEL);
            mainList.selectedItem = itemDataMap;
            this.tab.setSelect(Integer.parseInt(tab));
            mainList.setCurrentBarType(Integer.parseInt(tab));

            EQBasicStockInfo newStockInfo = (EQBasicStockInfo) param.getValue();
            if (newStockInfo != null) {
                if (!TextUtils.isEmpty(newStockInfo.mStockCode)) {
                    this.stockInfo = newStockInfo;
                    viewPager.setStockInfo(newStockInfo);
                }

            }
        } else if(param != null && param.getValueType() == 22){//切换 tab
            // Value type 22 only switches tab, and only when the value is an Integer; any other
            // value is ignored.
            if(param.getValue() instanceof  Integer) {
                int i = (Integer) param.getValue();
                this.tab.setSelect(i);
                mainList.setCurrentBarType(i);
            }
        }
    }

    /**
     * 收集点击tab的埋点
     * @param index 标签索引
     */
    private void collectTabClick(int index) {
        // Maps a tab index to a track id and label. For example, index 2 gives hq_3_1_5_3 with
        // 板块tab. An unknown index leaves trackId null, so nothing is sent.
        String trackId = null;
        String label = null;

        switch (index) {
            case INDEX_BAR_ALL:
                trackId = "hq_3_1_5_1";
                label = "全部tab";
                break;
            case INDEX_BAR_SELFCODE:
                trackId = "hq_3_1_5_2";
                label = "自选股tab";
                break;
            case INDEX_BAR_BANKUAI:
                trackId = "hq_3_1_5_3";
                label = "板块tab";
                break;
            case INDEX_BAR_KECHUANGBAN:
                trackId = "hq_3_1_5_4";
                label = "科创板tab";
                break;

        }
        if (trackId != null) {
            HqCollectUtils.INSTANCE.trackButtonClick(trackId, label);
        }
    }

    /**
     * 收集点击股票列表的埋点
     * @param index 标签索引
     * @param stockInfo 股票信息
     */
    public final void collectStockClick(int index, EQBasicStockInfo stockInfo) {
        // Uses the same index mapping with ids hq_3_1_5_5 to hq_3_1_5_8, and sends the stock name
        // as the label. Nothing is sent for an unknown index or a null stock.
        String trackId = null;
        switch (index) {
            case INDEX_BAR_ALL:
                trackId = "hq_3_1_5_5";
                break;
            case INDEX_BAR_SELFCODE:
                trackId = "hq_3_1_5_6";
                break;
            case INDEX_BAR_BANKUAI:
                trackId = "hq_3_1_5_7";
                break;
            case INDEX_BAR_KECHUANGBAN:
                trackId = "hq_3_1_5_8";
                break;
        }
        if (trackId != null && stockInfo != null) {
            HqCollectUtils.INSTANCE.trackButtonClick(trackId, stockInfo.mStockName);
        }
    }
}
