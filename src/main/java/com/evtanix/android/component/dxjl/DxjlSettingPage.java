/*
 * A settings screen with a top-mode switch, a list of switch rows built at runtime, and a bottom
 * entry that opens another frame. On inflation it reads stored choices through DxjlSettingUtil,
 * builds each row from a DxjlSettingModel holding its saved state, and then applies theme colours.
 * Saving always writes the top-mode value. It writes the list of enabled data ids only when at
 * least one row's switch differs from its model. Saving runs from the title-bar finish button
 * before going back, and again when the container is removed.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.DxjlSettingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * "点穴精灵"设置界面
 */
public class DxjlSettingPage extends HXUILinearLayout implements ComponentContainer, View.OnClickListener {

    public TextView titleText;
    public LinearLayout settingContainer;
    public DxjlItemViewWithText topModeItem;
    public View bottomLayout;
    public RedTipTextView bottomLeftText;

    public DxjlSettingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a text button sized like a title-bar item; clicking it saves first and then goes back
     * one step, so choices are stored before the page leaves.
     */
    private View getRightSheZhiView() {
        Context context = getContext();
        TextView tv = new TextView(getContext());
        tv.setText(getResources().getString(R.string.dxjl_finish));
        // COMPLEX_UNIT_PX is needed because getDimensionPixelSize already returns pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.titlebar_left_size));
        tv.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_titlebar_title_color));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.titlebar_left_width),
                context.getResources().getDimensionPixelSize(R.dimen.titlebar_left_height));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(layoutParams);
        tv.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_base_titlebar_item_bg));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSettings(DxjlSettingPage.this);
                HqCoreUtils.gotoAction(new EQBackAction(1));
            }
        });
        return tv;
    }

    private void initView() {
        //设置是否置顶设置项
        topModeItem = (DxjlItemViewWithText) findViewById(R.id.dxjl_topmode_item);

        bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(this);
        settingContainer = (LinearLayout) findViewById(R.id.settingitemcontainer);
        bottomLeftText = (RedTipTextView) findViewById(R.id.bottom_txt_left);
        bottomLeftText.setDrawMid(true);
        // When isShowDeclare is true the entry has been opened before, so the red dot is hidden;
        // onClick records the visit and hides the dot.
        boolean isRead = DxjlSettingUtil.isShowDeclare();
        bottomLeftText.setRedTipVisibility(isRead ? GONE : VISIBLE);
        boolean isTopMode = DxjlSettingUtil.isTopMode();
        // The -1 id keeps this row apart from the data ids, and DxjlItemViewWithText has no toggle
        // listener, so it never triggers the special-id check.
        DxjlSettingModel topModeSetting = new DxjlSettingModel(
                getResources().getString(R.string.dxjl_topmode), false, isTopMode, -1);
        topModeSetting.setShowBottomLine(false);
        topModeItem.initData(topModeSetting);
        // The divider is hidden directly as well as through the model's showBottomLine flag.
        topModeItem.findViewById(R.id.line).setVisibility(GONE);
        //支持设置的数据项（代码内置）
        buildSettingItems();

        // The resource hides both the top-mode container and the bottom entry, but the top-mode
        // row still exists and saveSettings still writes its value.
        boolean enableTip = getResources().getBoolean(R.bool.hq_dxjl_settings_show_tip);
        findViewById(R.id.dxjl_topmode_container).setVisibility(enableTip ? VISIBLE : GONE);
        bottomLayout.setVisibility(enableTip ? VISIBLE : GONE);
    }

    public final void gotoSettingFrame() {
        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2943));
    }

    /**
     * Each id in DEFAULT_DATA_IDS becomes one row, in that order, switched on when the stored list
     * contains it, so a stored id outside the defaults gets no row. Example: defaults {a, b, c}
     * with stored {c} give rows a off, b off, c on.
     */
    public final void buildSettingItems() {
        List<Integer> dataIds = DxjlSettingUtil.getDataIds();
        int[] defaultIds = DxjlSettingUtil.DEFAULT_DATA_IDS;
        List<DxjlSettingModel> settingModels = new ArrayList<>();
        for (int i = 0; i < defaultIds.length; i++) {
            int id = defaultIds[i];
            boolean opened = dataIds.contains(id);
            String name = DxjlSettingUtil.getDataName(id);
            //判断是否需要开通Level2
            boolean isLevel2 = DxjlSettingUtil.isSpecialDataId(id);
            settingModels.add(new DxjlSettingModel(name, isLevel2, opened, id));
        }
        // Existing rows are cleared first so that calling this again does not duplicate them.
        settingContainer.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_40);
        for (DxjlSettingModel model : settingModels) {
            // Inflating with a null parent drops the layout attributes of the XML root; the
            // explicit params below make each row full width and one fixed height.
            DxjlItemView dxjlItemView = (DxjlItemView) layoutInflater.inflate(R.layout.view_dxjl_setting_item, null);
            dxjlItemView.initData(model);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            settingContainer.addView(dxjlItemView, layoutParams);
        }
    }

    public static void finishSettings(DxjlSettingPage settingPage) {
        settingPage.saveSettings();
    }

    /**
     * Must run after initView, and assumes every child of settingContainer is a DxjlItemView,
     * which holds because buildSettingItems adds only those.
     */
    public final void saveSettings() {
        int containerCount = settingContainer.getChildCount();
        List<Integer> dataIds = new ArrayList<>();
        //保存是否置顶
        DxjlSettingUtil.setTopMode(topModeItem.isOpened());

        boolean needSave = false;
        // Example: rows loaded as a on and b off, and the user turns b on, give dataIds [a, b];
        // b's model differs, so the list is saved. With nothing toggled, needSave stays false and
        // the stored list is left as it was.
        for (int i = 0; i < containerCount; i++) {
            DxjlItemView dxjlItemView = (DxjlItemView) settingContainer.getChildAt(i);
            boolean isOpened = dxjlItemView.isOpened();
            DxjlSettingModel model = dxjlItemView.getDxjlSettingModel();
            if (model != null && isOpened) {
                // Ids are collected in row order, which is the order of DEFAULT_DATA_IDS.
                dataIds.add(model.getCustomDataId());
            }
            //是否所有都未修改
            if (model.isOpened() != isOpened) {
                needSave = true;
            }
        }
        if (needSave) {
            DxjlSettingUtil.saveDataIds(dataIds);
        }
    }

    public void initTheme() {
        topModeItem.initTheme();
        bottomLayout.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.item_bg));
        bottomLeftText.setTextColor(ThemeManager.getColor(getContext(), R.color.systemsetting_text));
        findViewById(R.id.bottom_right_arrow).setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.dxjl_param_list_arrow));
    }

    @Override
    public void onClick(View v) {
        // Marks the entry as read before leaving, so the red dot stays hidden when the page is
        // built again.
        DxjlSettingUtil.setShowDeclare();
        bottomLeftText.setRedTipVisibility(GONE);
        gotoSettingFrame();
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerRemove() {
        // After the finish button this runs a second time; the models still hold the states loaded
        // at build time, so the same comparison repeats and the same list is written again.
        saveSettings();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
        // initTheme comes after initView because it uses topModeItem, bottomLayout and
        // bottomLeftText, which initView assigns.
        initTheme();
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    public DxjlSettingPage(Context context) {
        super(context);
    }
}
