/*
 * Settings screen for which data items are shown. It builds one switch row per default data id,
 * plus a hidden top-mode row, a range row and a bottom link. initViews, run from onFinishInflate,
 * reads saved preferences from DxjlSettingUtil and fills the rows. saveSettings writes the switch
 * states back when the container is removed or the finish button is tapped. Tapping the bottom
 * link marks the declaration as read, clears its red tip and navigates to frame 2943.
 */
package com.evtanix.android.component.dxjl.swhy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.dxjl.DxjlItemView;
import com.evtanix.android.component.dxjl.DxjlItemViewWithText;
import com.evtanix.android.component.dxjl.DxjlSettingModel;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定选捷路设置页面
 *
 */
public class DxjlSettingPage extends LinearLayout implements ComponentContainer, View.OnClickListener {

    public TextView titleText;
    public LinearLayout settingContainer;
    public View bottomLayout;
    public RedTipTextView bottomLeftText;
    /**
     * Filled in initViews and kept hidden, yet saveSettings still reads its isOpened state.
     */
    public DxjlItemViewWithText topModeItem;//置顶显示
    public DxjlItemViewWithTab rangeItem;//展示范围

    public DxjlSettingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Navigation target reached from the bottom link's click handler.
     */
    private void gotoFrame2943() {
        EQGotoFrameAction gotoFrameAction = new EQGotoFrameAction(1, 2943);
        HqCoreUtils.gotoAction(gotoFrameAction);
    }

    /**
     * Rows follow the order of DEFAULT_DATA_IDS, not of the saved list, and a row starts switched
     * on only if its id is in the saved list, so saved ids missing from the defaults get no row.
     * For example, defaults {3, 5, 8} with saved [8, 3] give rows 3 on, 5 off, 8 on.
     */
    private void populateSettingItems() {
        List<Integer> showDataIds = DxjlSettingUtil.getDataIds();
        int[] showIds = DxjlSettingUtil.DEFAULT_DATA_IDS;

        List<DxjlSettingModel> settingModelList = new ArrayList<DxjlSettingModel>();
        DxjlSettingModel model = null;
        for (int i = 0; i < showIds.length; i++) {
            int dataId = showIds[i];
            boolean isOpened = showDataIds.contains(dataId);
            String name = DxjlSettingUtil.getDataName(dataId);
            boolean isSystemData = DxjlSettingUtil.isSpecialDataId(dataId);
            model = new DxjlSettingModel(name, isSystemData, isOpened, dataId);
            settingModelList.add(model);
        }
        //重新添加条目
        settingContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout.LayoutParams itemViewLayoutParams = null;
        DxjlItemView item = null;
        int height = getResources().getDimensionPixelSize(R.dimen.hxui_dp_40);
        for (DxjlSettingModel settingModel : settingModelList) {
            // Inflated without a parent, so explicit layout params with a fixed 40dp height are
            // supplied on addView.
            item = (DxjlItemView) inflater.inflate(R.layout.view_dxjl_setting_item, null);
            item.initData(settingModel);
            itemViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
            settingContainer.addView(item, itemViewLayoutParams);
        }


    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initTheme();
    }


    public DxjlSettingPage(Context context) {
        super(context);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    /**
     * Leaving the page saves settings, so switch changes are kept even when the finish button is
     * not used.
     */
    @Override
    public void onComponentContainerRemove() {
        saveSettings();
    }

    private void initViews() {

        topModeItem = (DxjlItemViewWithText) findViewById(R.id.dxjl_topmode_item);
        rangeItem = (DxjlItemViewWithTab) findViewById(R.id.dxjl_range_item);

        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(DxjlSettingPage.this);

        settingContainer = (LinearLayout) findViewById(R.id.settingitemcontainer);

        bottomLeftText = (RedTipTextView) findViewById(R.id.bottom_txt_left);
        bottomLeftText.setDrawMid(true);
        // The red tip stays visible until the declaration has been opened once, which onClick
        // records.
        final boolean isShowDeclare = DxjlSettingUtil.isShowDeclare();

        //读数据完声明后，隐藏红点
        bottomLeftText.setRedTipVisibility(isShowDeclare ? View.GONE : View.VISIBLE);

        //是否在第一页显示数据
        final boolean isShowFirst = DxjlSettingUtil.isShowInFirstPage();

        String title = getResources().getString(R.string.dxjl_show);
        DxjlSettingModel topModeSettingModel = new DxjlSettingModel(title, false, isShowFirst, -1);
        topModeSettingModel.setShowBottomLine(true);

        topModeItem.initData(topModeSettingModel);
        topModeItem.setVisibility(View.GONE);

        populateSettingItems();

        int tabIndex = DxjlSettingUtil.getTabIndex();
        title = getResources().getString(R.string.dxjl_range);
        // The range model carries the saved tab index; the range row also loads the same index
        // itself in its own onFinishInflate.
        DxjlSettingModel rangeModel = new DxjlSettingModel(title, false, true, -1, tabIndex);
        rangeModel.setShowBottomLine(false);
        rangeItem.initData(rangeModel);

    }

    /**
     * The first-page flag is written every time, but the data ids are written only when at least
     * one row's switch differs from its model's isOpened. Opened ids are collected in row order,
     * so turning on the last of three rows that started as {on, off, off} saves the first and
     * third ids.
     */
    private void saveSettings() {
        boolean dataChanged = false;
        List<Integer> showDataIds = new ArrayList<Integer>();
        DxjlItemView dxjlItemView = null;
        boolean isOpened;//开关
        DxjlSettingModel settingModel;
        // Every child is cast to DxjlItemView; populateSettingItems is the only code here that
        // adds to this container.
        int length = settingContainer.getChildCount();

        //在关闭界面时保存
        boolean isShowFirstPage = topModeItem.isOpened();
        DxjlSettingUtil.setShowInFirstPage(isShowFirstPage);

        for (int i = 0; i < length; i++) {
            dxjlItemView = (DxjlItemView) settingContainer.getChildAt(i);
            isOpened = dxjlItemView.isOpened();
            settingModel = dxjlItemView.getDxjlSettingModel();
            if (settingModel != null) {
                if (isOpened) {
                    showDataIds.add(settingModel.getCustomDataId());
                }
            }

            if (settingModel.isOpened() != isOpened) {
                dataChanged = true;//开关状态改变了
            }
        }

        if (dataChanged) {
            DxjlSettingUtil.saveDataIds(showDataIds);
        }
    }

    public void initTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));
        bottomLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_bg));
        bottomLeftText.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_text));
        View rightArrow = findViewById(R.id.bottom_right_arrow);
        rightArrow.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_param_list_arrow));

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    /**
     * Builds a finish button styled for the title bar; tapping it saves settings and then goes
     * back one step through EQBackAction.
     */
    private View getRightSheZhiView() {
        Context context = getContext();
        TextView sheZhiButton = new TextView(getContext());
        sheZhiButton.setText(getResources().getString(R.string.dxjl_finish));
        sheZhiButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.titlebar_left_size));
        sheZhiButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_titlebar_title_color));
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.titlebar_left_width),
                context.getResources().getDimensionPixelSize(R.dimen.titlebar_left_height));
        layoutParam.gravity = Gravity.CENTER_VERTICAL;
        sheZhiButton.setGravity(Gravity.CENTER);
        sheZhiButton.setLayoutParams(layoutParam);
        sheZhiButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_titlebar_item_bg));

        sheZhiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettings();
                HqCoreUtils.gotoAction(new EQBackAction(1));
            }
        });
        return sheZhiButton;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    /**
     * Only bottomLayout registers this listener, so every click arriving here comes from the
     * bottom link.
     */
    @Override
    public void onClick(View v) {
        DxjlSettingUtil.setShowDeclare();
        bottomLeftText.setRedTipVisibility(View.GONE);
        gotoFrame2943();
    }
}
