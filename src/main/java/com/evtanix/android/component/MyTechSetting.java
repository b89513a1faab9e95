/*
 * Builds a settings panel for chart indicators that has two parts. The first is a header of
 * switches and radio bars whose rows are shown or hidden by TechHelper options and property flags;
 * each one writes its state to preferences or a helper class. The second is a drag-sort list of
 * the user's visible indicators, with the fixed keys shown as list header views above it. On
 * foreground the panel binds its listeners and rebuilds techItems from MyTechDataManager.
 * saveTechLayout writes the new order and hidden list back and flags the runtime manager, and
 * releaseCurveState later clears that flag and publishes the change.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.CostLineUtils;
import com.evtanix.android.component.curve.YunYingTechManager;
import com.evtanix.android.component.curve.data.CurveRuntimeDataStruct;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.service.MyTechDataManager.TechItem;
import com.evtanix.android.service.MyTechDataManager.TechStruct;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.ButtonBarView;
import com.evtanix.android.view.ThemeDrawableTextView;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.MMPUtil;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MyTechSetting extends HXUIRelativeLayout implements Component, View.OnClickListener, ComponentContainer {

    /**
     * Container for most header rows; nearly every switch and help view is looked up inside it
     * rather than on the whole panel.
     */
    public LinearLayout techHeadLayout;
    public DragSortListView sortListView;
    /**
     * Created in initView only when the list view exists, so refreshAdapter and updateListHeight
     * check it for null before use.
     */
    public MyTechSettingAdapter adapter;
    /**
     * Backing list of the sortable rows in displayed order; loadTechItems rebuilds it, drags
     * reorder it in place, and saveTechLayout reads its order.
     */
    public ArrayList<MyTechSettingItem> techItems = new ArrayList<MyTechSettingItem>();
    public LinearLayout bsPointHelpLayout;
    public LinearLayout kbsPointHelpLayout;
    public LinearLayout costlineHelpLayout;
    public LinearLayout dkHelpLayout;
    public LinearLayout gapInfoLayout;
    public RelativeLayout addParamLayout;
    public RelativeLayout fenshiMacdLayout;
    /**
     * Set only by moveTech and reset by saveTechLayout once the new order has been written.
     */
    public boolean dirty = false;// 用来标记技术指标是否更换了位置
    /**
     * Keys removed with the row's remove flag since the last save; saveTechLayout moves them to
     * the front of the hidden list and then clears this list.
     */
    public ArrayList<String> deletedTechKeys = new ArrayList<String>();
    public LinearLayout virtualVolLayout;// 虚量
    public RelativeLayout thsExpressLayout;
    public ButtonBarView cfqButtonBar;// 前复权/后复权/不复权按钮
    public ButtonBarView candleButtonBar;// K线规则选择
    public ButtonBarView bidButtonBar;// 竞价按钮
    public ImageView disclosureHelpIcon;// 信披
    public ImageView fenshiMacdHelpIcon;
    public ImageView bidHelpIcon;
    public ImageView sqjzHelpIcon;
    public ThemeDrawableTextView addTechText;
    /**
     * Stays true until the end of initView, so any selection made during setup skips the tracking
     * calls while its state is still saved.
     */
    public boolean initializing = true;
    // 面板顶部的均线开关
    public LinearLayout settingLayout;
    public HXUISwitchButton klineAverageSwitch;
    public HXUISwitchButton klineDstxSwitch;
    public HXUISwitchButton gapSwitch;
    public HXUISwitchButton kbsPointSwitch;
    public HXUISwitchButton virtualVolSwitch;
    public HXUISwitchButton costlineSwitch;
    public HXUISwitchButton disclosureSwitch;
    public HXUISwitchButton bsPointSwitch;
    public HXUISwitchButton dkSwitch;
    public HXUISwitchButton smSwitch;
    public HXUISwitchButton sqjzSwitch;
    public HXUISwitchButton mmpLiangzhuSwitch; // 委托强度-逐笔量柱
    // 存放固定额外的表头
    public HashMap<String, View> headViewMap;

    public static final String C_TAG = "MyTechSetting";
    /**
     * Logger tag used when saveTechLayout records deleted indicators.
     */
    public static final String TAG = "curvedata";

    public MyTechSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTechSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTechSetting(Context context) {
        super(context);
    }

    /**
     * Must run before applyTheme, which uses addTechText, sortListView and headViewMap as assigned
     * here; onFinishInflate calls them in that order.
     */
    private void initView() {
        addParamLayout = (RelativeLayout) findViewById(R.id.add_param_layout);
        addTechText = findViewById(R.id.text_add_tech);
        addTechText.setDrawMid(true);
        cfqButtonBar = (ButtonBarView) findViewById(R.id.cfq_btn);
        // Maps the three buttons to stored states: left to 10, right to 1 and middle to 0. It is
        // registered before initCfqState so that the setup selection goes through the same path.
        cfqButtonBar.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == ButtonBarView.ID_LEFT_RADIOBTN) {// 前复权
                if (!initializing) {
                    HqCollectUtils.INSTANCE.trackButtonClick("hq_6_1_1_1", getContext().getString(R.string.kline_set_qfq));
                }
                saveCfqState(10);
            } else if (checkedId == ButtonBarView.ID_RIGHT_RADIOBTN) {// 后复权
                if (!initializing) {
                    HqCollectUtils.INSTANCE.trackButtonClick("hq_6_1_1_1", getContext().getString(R.string.kline_set_hfq));
                }
                saveCfqState(1);
            } else if (checkedId == ButtonBarView.ID_MIDDLE_RADIOBTN) {// 不复权
                if (!initializing) {
                    HqCollectUtils.INSTANCE.trackButtonClick("hq_6_1_1_1", getContext().getString(R.string.kline_set_cq));
                }
                saveCfqState(0);
            }
        });
        // Selects the button matching the current state of the runtime data struct.
        initCfqState();
        techHeadLayout = (LinearLayout) findViewById(R.id.tech_head);

        headViewMap = new HashMap<String, View>();
        sortListView = (DragSortListView) findViewById(R.id.my_tech_drag_sort_list);
        if (sortListView != null) {
            adapter = new MyTechSettingAdapter();
            sortListView.setItemsCanFocus(false);
            sortListView.setSelector(ThemeManager.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
            sortListView.setDividerHeight(0);
            sortListView.setItemsCanFocus(false);
            sortListView.setFloatViewBackGroundDrawableRes(ThemeManager
                    .getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
            // 在列表一开始就把需要按顺序显示的添加进去作为头部
            List<String> ts = MyTechDataManager.getInstance().getFixedHideKeys();
            Iterator<String> i = ts.iterator();
            while (i.hasNext()) {
                String s = i.next();
                View view = View.inflate(getContext(), R.layout.view_mytech_setting_vol_item_temp, null);
                sortListView.addHeaderView(view);
                headViewMap.put(s, view);
            }
            // Adapter positions index techItems only; the header rows are counted separately
            // through getHeaderViewsCount.
            sortListView.setAdapter(adapter);
        }
        settingLayout = (LinearLayout) techHeadLayout.findViewById(R.id.layout_setting);

        // 均线显示开关
        klineAverageSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.kline_average_switch);
        // The content description names the action a tap would take, so an open switch announces
        // the close string and a closed one the open string.
        if (HqCorePropertyUtils.getSharedPreference().isEnabled()) {
            klineAverageSwitch.setOpen(true);
            klineAverageSwitch.setContentDescription(getContext().getString(R.string.close_kline_MA));
        } else {
            klineAverageSwitch.setOpen(false);
            klineAverageSwitch.setContentDescription(getContext().getString(R.string.open_kline_MA));
        }

        klineDstxSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.kline_dstx_switch);
        if (HqCorePropertyUtils.getSharedPreference().isNotify()) {
            klineDstxSwitch.setOpen(true);
        } else {
            klineDstxSwitch.setOpen(false);
        }
        // The row is made visible only when the property is on; otherwise it keeps the visibility
        // set in the layout.
        if (HqCorePropertyUtils.getProperty().showKlineDstx) {
            techHeadLayout.findViewById(R.id.kline_dstx).setVisibility(View.VISIBLE);
        }
        dkHelpLayout = (LinearLayout) techHeadLayout.findViewById(R.id.layout_help_dk);
        // dk开关
        dkSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.switch_button_dk);

        gapInfoLayout = (LinearLayout) techHeadLayout.findViewById(R.id.ll_gap_info);
        // 图表上面的缺口信息的开关
        gapSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.switch_gap);
        // The gap switch starts open when flag 1 is set in the shared preference.
        if (HqCorePropertyUtils.getSharedPreference().hasFlag(1)) {
            gapSwitch.setOpen(true);
            gapSwitch.setContentDescription(getContext().getString(R.string.close_gap_display));
        } else {
            gapSwitch.setOpen(false);
            gapSwitch.setContentDescription(getContext().getString(R.string.open_gap_display));
        }
        bsPointHelpLayout = (LinearLayout) techHeadLayout.findViewById(R.id.layout_bs_point_help);
        bsPointSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.switch_bs_point);
        // The BS point and cost line switches take their initial state from their helper classes,
        // not from the shared preference object.
        bsPointSwitch.setOpen(BSPointUtils.isBsPointSwitchOn());
        costlineHelpLayout = (LinearLayout) techHeadLayout.findViewById(R.id.layout_help_costline);
        costlineSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.switch_button_costline);
        costlineSwitch.setOpen(CostLineUtils.isCostLineEnabled());
        virtualVolLayout = (LinearLayout) findViewById(R.id.ll_virtual_vol);
        virtualVolSwitch = (HXUISwitchButton) findViewById(R.id.switch_virtual_vol);
        virtualVolSwitch.setOpen(HqCorePropertyUtils.getSharedPreference().isFlag());
        disclosureHelpIcon = (ImageView) findViewById(R.id.iv_disclosure_help);
        disclosureSwitch = (HXUISwitchButton) findViewById(R.id.switch_btn_disclosure);
        disclosureSwitch.setOpen(getDisclosureStatus());
        View kbsPointContainerView = techHeadLayout.findViewById(R.id.rl_kbs_point);
        kbsPointHelpLayout = (LinearLayout) techHeadLayout.findViewById(R.id.ll_kbs_point_help);
        kbsPointSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.switch_kbs_point);
        kbsPointSwitch.setOpen(isKBSPointOn());
        // The KBS row and its divider are both shown only with the G option, so they never appear
        // without each other.
        kbsPointContainerView.setVisibility(TechHelper.isGOption() ? View.VISIBLE : View.GONE);
        techHeadLayout.findViewById(R.id.view_kbs_point_divider).setVisibility(TechHelper.isGOption() ? View.VISIBLE : View.GONE);

        smSwitch = (HXUISwitchButton) techHeadLayout.findViewById(R.id.switch_button_sm);
        smSwitch.setOpen(MMPUtil.isShowAmount());
        // 分时标题
        TextView fenshiTitleTextView = (TextView) findViewById(R.id.setting_fenshi);
        fenshiMacdLayout = (RelativeLayout) findViewById(R.id.fenshi_macd);
        fenshiMacdHelpIcon = (ImageView) findViewById(R.id.iv_fenshi_macd_help);
        candleButtonBar = (ButtonBarView) findViewById(R.id.kline_candle_btn);
        // Left stores true and right stores false; isKlineCandleSettingOpen reads the same key
        // back with false as the default, which selects the right button.
        candleButtonBar.setOnCheckedChangeListener((group, checkedId) -> {
            if (!initializing) {
                HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_18", "button_status", checkedId == ButtonBarView.ID_LEFT_RADIOBTN);
            }
            SPUtils.getSPUtils("sp_name_kline_candle").putBoolean3("sp_key_kline_candle", checkedId == ButtonBarView.ID_LEFT_RADIOBTN);

        });
        // The listener is already set, so this initial check writes the stored value again, and
        // initializing keeps it from being tracked.
        candleButtonBar.check(isKlineCandleSettingOpen() ? ButtonBarView.ID_LEFT_RADIOBTN : ButtonBarView.ID_RIGHT_RADIOBTN);
        // K线规则选择：配置开启后才显示
        if (HqCorePropertyUtils.getProperty().showKlineCandle) {
            techHeadLayout.findViewById(R.id.kline_candle).setVisibility(View.VISIBLE);
        }
        if (!TechHelper.isLOption()) {
            // hidden costline
            View temp = techHeadLayout.findViewById(R.id.costline);
            temp.setVisibility(GONE);
        }
        if (!TechHelper.isMOption()) {
            // hiden bs point
            View temp = techHeadLayout.findViewById(R.id.layout_bs_point);
            temp.setVisibility(GONE);
            // 分时标题
            fenshiTitleTextView.setVisibility(GONE);
        }

        // 分时MACD
        if (!TechHelper.isPOption()) {
            fenshiMacdLayout.setVisibility(GONE);
        } else {
            fenshiMacdLayout.setVisibility(View.VISIBLE);
            fenshiTitleTextView.setVisibility(View.VISIBLE);
        }
        // dk
        if (!TechHelper.isOOption()) {
            View temp = techHeadLayout.findViewById(R.id.klineline_dk);
            temp.setVisibility(View.GONE);
        }
        // 虚量
        if (!TechHelper.isQOption()) {
            View temp = techHeadLayout.findViewById(R.id.virtual_vol);
            temp.setVisibility(View.GONE);
        }
        if (!TechHelper.isC0Option()) {
            View temp = techHeadLayout.findViewById(R.id.rl_fenshi_showmoney);
            temp.setVisibility(View.GONE);
            // Besides hiding the row, this turns the amount display off in MMPUtil, so the value
            // is also changed wherever that flag is read.
            MMPUtil.setShowAmount(false);
        }
        // 竞价设置
        if (!TechHelper.isROption()) {
            View temp = techHeadLayout.findViewById(R.id.rl_bid_radiostyle);
            temp.setVisibility(View.GONE);
        } else {
            // bidButtonBar and bidHelpIcon are assigned only here, so with the R option off they
            // stay null; setBidBtnState, bindListeners and unbindListeners check for that.
            bidButtonBar = (ButtonBarView) techHeadLayout.findViewById(R.id.bid_btn);
            bidHelpIcon = (ImageView) techHeadLayout.findViewById(R.id.iv_bid_help_radio);
            View temp = techHeadLayout.findViewById(R.id.rl_bid_radiostyle);
            temp.setVisibility(View.VISIBLE);
            fenshiTitleTextView.setVisibility(View.VISIBLE);
        }

        if (!HqCorePropertyUtils.getProperty().showKlineDisclosure) {
            View temp = techHeadLayout.findViewById(R.id.view_kline_disclosure_divider);
            temp.setVisibility(View.GONE);
            View tempLayout = techHeadLayout.findViewById(R.id.cl_kline_disclosure);
            tempLayout.setVisibility(View.GONE);
        }
        if (!TechHelper.isX0Option()) {
            View temp = techHeadLayout.findViewById(R.id.rl_sqjz);
            temp.setVisibility(View.GONE);
        } else {
            // sqjzSwitch and sqjzHelpIcon stay null unless the X0 option is on, since only
            // initSqjzSwitch assigns them.
            initSqjzSwitch();
        }
        thsExpressLayout = techHeadLayout.findViewById(R.id.rl_ths_express);
        thsExpressLayout.setOnClickListener(this);
        // The express row and its line are hidden when the feature is disabled or marked hidden;
        // when shown, a tap goes to onClick and then openThsExpress.
        if (!HqCorePropertyUtils.getProperty().thsExpressEnabled || HqCorePropertyUtils.getProperty().thsExpressHidden) {
            thsExpressLayout.setVisibility(View.GONE);
            View lineThsExpress = techHeadLayout.findViewById(R.id.line_ths_express);
            lineThsExpress.setVisibility(View.GONE);
        }
        initMmpLiangzhuSwitch();
        initIopvSwitch();
        Level2Service service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        // The row is shown only when the service reports the feature as enabled and the layout
        // contains the row; its toggle writes straight to YunYingTechManager with no tracking.
        if (service.isHsL2PlusEnabled() && techHeadLayout.findViewById(R.id.rl_miaomiao) != null) {
            techHeadLayout.findViewById(R.id.rl_miaomiao).setVisibility(VISIBLE);
            HXUISwitchButton btn = techHeadLayout.findViewById(R.id.switch_miaomiao);
            btn.setOpen(YunYingTechManager.isL2PlusOpen());
            btn.setOnToggleListener((HXUISwitchButton button, boolean checkState) -> {
                YunYingTechManager.setL2PlusOpen(checkState);
            });
        }
        // Selections from here on are user actions and get tracked.
        initializing = false;
    }

    @Override
    public void onFinishInflate() {
        // Views must exist before applyTheme styles them, so initView comes first.
        initView();
        applyTheme();
        super.onFinishInflate();
    }

    /**
     * Recolors the add text and list, then configures every fixed header row. Each gets a themed
     * setting icon, a click listener that opens that key's settings, and a name taken from
     * MyTechDataManager. It ends by selecting the stored bid state; with no bid bar that last step
     * does nothing.
     */
    public final void applyTheme() {
        addTechText.setTextColor(HXUIResHelper.getColor(getContext(),
                R.attr.hxui_color_text3));
        addTechText.drawableUpdate();
        int bgColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg);
        sortListView.setSelector(ThemeManager.getDrawableRes(getContext(),
                R.drawable.list_item_pressed_bg));
        sortListView.setBackgroundColor(bgColor);
        for (String s : headViewMap.keySet()) {
            View view = headViewMap.get(s);
            ImageView imageSetting = (ImageView) view.findViewById(R.id.image_setting);
            imageSetting.setBackgroundResource(ThemeManager.getDrawableRes(
                    getContext(),
                    R.drawable.setting_icon_setting));
            // A new listener is created on each call, replacing the one set by the previous theme
            // pass.
            imageSetting.setOnClickListener(new HeadViewSettingClickListener(s));
            String techName = MyTechDataManager.getInstance().getTechName(s);
            imageSetting.setContentDescription(techName + getContext().getString(R.string.setting_set));
            TextView techNameText = (TextView) view.findViewById(R.id.view_touchinterceptor_techname);
            techNameText.setText(techName);
        }
        setBidBtnState(BidUtil.getBidSwitchState());
    }

    public static boolean isKlineCandleSettingOpen() {
        return SPUtils.getSPUtils("sp_name_kline_candle").getBoolean3("sp_key_kline_candle", false);
    }

    /**
     * Off by default when the key has never been saved.
     */
    public static boolean isKBSPointOn() {
        return HQSPConfig.getBoolean(Utils.getContext(), "sp_tech_kbs_point", "sp_key_kbs_point_show_switch", false);
    }

    /**
     * Static, so the setting can be tracked and stored without a panel instance; the KBS switch
     * listener calls it.
     */
    public static void onKBSPointStateChanged(boolean checkState) {
        HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_12", "button_status", checkState);
        HQSPConfig.saveBoolean(Utils.getContext(), "sp_tech_kbs_point", "sp_key_kbs_point_show_switch", checkState);
    }

    /**
     * Stores 1 for on and 0 for off; getKLineDkstate treats only the stored value 1 as on.
     */
    public static void onKlineDkOptionChanged(boolean checkState) {
        saveKlineDkState(checkState ? 1 : 0);
    }

    /**
     * Does nothing when the layout has no IOPV row; otherwise the row and divider are shown with a
     * live switch only when the Z1 option is on.
     */
    public final void initIopvSwitch() {
        RelativeLayout fenshiIopv = (RelativeLayout) techHeadLayout.findViewById(R.id.rl_fenshi_iopv);
        View iopvDivider = techHeadLayout.findViewById(R.id.view_iopv_divider);
        if (fenshiIopv != null) {
            HXUISwitchButton fenshiIopvSwitchButton = (HXUISwitchButton) techHeadLayout
                    .findViewById(R.id.switch_button_iopv);
            if (TechHelper.isZ1Option()) {
                // getIOPVStatus defaults to true, so the switch starts open until a value is
                // saved.
                fenshiIopvSwitchButton.setOpen(getIOPVStatus());
                fenshiIopvSwitchButton.setOnToggleListener((HXUISwitchButton arg0, boolean checkState) -> {
                    saveEtfIopvStatus(checkState);
                });
                fenshiIopv.setVisibility(View.VISIBLE);
                iopvDivider.setVisibility(View.VISIBLE);
            } else {
                fenshiIopv.setVisibility(View.GONE);
                iopvDivider.setVisibility(View.GONE);
            }
        }
    }

    public final void initMmpLiangzhuSwitch() {
        RelativeLayout fenshiMmpLiangzhu = (RelativeLayout) techHeadLayout
                .findViewById(R.id.rl_fenshi_mmp_liangzhu);
        View fenshiMmpLiangzhuDivider = techHeadLayout.findViewById(
                R.id.view_mmp_liangzhu_divider);
        // Looked up even when the row is absent, so the field can be null in that case.
        mmpLiangzhuSwitch = (HXUISwitchButton) techHeadLayout
                .findViewById(R.id.switch_button_mmp_liangzhu);
        // Same pattern as the IOPV row: nothing happens without the row, and the V0 option decides
        // whether row, divider and switch are active.
        if (fenshiMmpLiangzhu != null) {
            // 委托强度 逐笔量柱
            if (TechHelper.isV0Option()) {
                mmpLiangzhuSwitch.setOpen(getMMPLiangZhuStatus());
                mmpLiangzhuSwitch.setOnToggleListener((HXUISwitchButton button, boolean checkState) -> {
                    saveMmpLiangzhuStatus(checkState);
                });
                fenshiMmpLiangzhu.setVisibility(View.VISIBLE);
                fenshiMmpLiangzhuDivider.setVisibility(View.VISIBLE);
            } else {
                fenshiMmpLiangzhu.setVisibility(View.GONE);
                fenshiMmpLiangzhuDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes the edited layout only when something changed. The tab list is built as KLINE first,
     * then fixed keys found in the show list in their configured order, then techItems in
     * displayed order, then MACDFS if it is still missing. The hidden list is the deleted keys
     * followed by the previously hidden ones.
     */
    public final void saveTechLayout() {

        if (dirty || deletedTechKeys.size() > 0) {
            CurveRuntimeManager dataManager = CurveDataHelper.getRuntimeManager();
            if (dataManager != null) {
                // Marks the change so releaseCurveState can publish it later; without this flag,
                // publishTechChanges is skipped.
                dataManager.setTechChanged(true);
            }
            MyTechDataManager myTechDataManager = MyTechDataManager.getInstance();
            LinkedList<TechStruct> hidenTechList = myTechDataManager.getHideTechList();
            LinkedList<TechStruct> showTechList = myTechDataManager.getShowTechList();
            LinkedList<TechStruct> tabTechList = new LinkedList<TechStruct>();
            LinkedList<TechStruct> hidenTabTechList = new LinkedList<TechStruct>();

            ArrayList<String> deleteTech = deletedTechKeys;
            // Walks deletions backwards so the most recent deletion comes first. For example,
            // deletedTechKeys [A, B] with old hidden list [C] gives [B, A, C].
            for (int i = deleteTech.size() - 1; i >= 0; i--) {
                TechStruct ts = MyTechDataManager.findTechStruct(showTechList, deleteTech.get(i));
                hidenTabTechList.add(ts);
                Logger.withTag(TAG).log("MyTechSetting_saveChangeLocal():DELETE Techs, techname="
                        + deleteTech.get(i), new Object[0]);
            } // 删掉的放前面
            hidenTabTechList.addAll(hidenTechList);
            TechStruct kline = MyTechDataManager.findTechStruct(showTechList, "KLINE");
            tabTechList.add(kline);// k线放到第一位
            List<String> ts = MyTechDataManager.getInstance().getFixedHideKeys();
            Iterator<String> i = ts.iterator();
            while (i.hasNext()) {
                // For example, fixed key VOL and techItems [RSI, KDJ] give [KLINE, VOL, RSI, KDJ],
                // plus MACDFS when that is absent from those entries.
                String key = i.next();// 固定显示的指标放到table栏里，保持原有的顺序
                TechStruct ts2 = MyTechDataManager
                        .findTechStruct(showTechList, key);
                // Skips keys missing from the show list and any key already added, for example one
                // equal to KLINE, so no entry appears twice.
                if (ts2 != null && !tabTechList.contains(ts2)) {
                    tabTechList.add(ts2);
                }
            }
            int size = techItems.size();
            for (int i2 = 0; i2 < size; i2++) {
                MyTechSettingItem tt = techItems.get(i2);
                // 拖动排序的
                TechStruct ts3 = MyTechDataManager.findTechStruct(showTechList,
                        tt.getTechKey());
                tabTechList.add(ts3);
            }
            // 确保分时MACD在列表中
            if (!MyTechDataManager.containsTech(tabTechList, "MACDFS")) {
                tabTechList.add(MyTechDataManager.findTechStruct(showTechList,
                        "MACDFS"));
            }
            // The manager takes both rebuilt lists in one call, replacing its show and hidden
            // lists.
            myTechDataManager.replaceTechLists(tabTechList, hidenTabTechList); // 替换管理器中数据

            // Resetting both markers makes a later call, such as onBackground after
            // openTechSetting, write nothing again.
            dirty = false;
            deletedTechKeys.clear();
        }
    }

    /**
     * Publishes only when saveTechLayout has flagged a change, and clears the flag first, so a
     * second call does nothing.
     */
    public final void releaseCurveState() {
        CurveRuntimeManager dataManager = CurveDataHelper.getRuntimeManager();
        if (dataManager != null && dataManager.isTechChanged()) {
            dataManager.setTechChanged(false);
            MyTechDataManager.getInstance().publishTechChanges();
        }
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {
        // Saves before unbinding, so a drag or deletion made just before leaving is not lost.
        saveTechLayout();
        unbindListeners();
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    /**
     * Publishes any pending layout change, then detaches and clears the four switches that hold
     * toggle listeners from bindListeners.
     */
    @Override
    public void onRemove() {
        releaseCurveState();
        klineAverageSwitch.setOnToggleListener(null);
        klineAverageSwitch = null;
        klineDstxSwitch.setOnToggleListener(null);
        klineDstxSwitch = null;
        dkSwitch.setOnToggleListener(null);
        dkSwitch = null;
        gapSwitch.setOnToggleListener(null);
        gapSwitch = null;
    }

    /**
     * Dispatches by view id for layout rows, and by reference for the bid icon, sqjz icon and
     * express row held in fields. Most branches open the per-indicator settings page for a key,
     * while the help branches open an introduction page.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_param_layout) {
            HqCollectUtils.INSTANCE.trackClick("hq_6_1_1_7");
            // 记录标记:已看过新增指标
            String apk = ScreenUtils.isStandardScreen() ? "addtechguid_tip"
                    : "addtechguid_cje_tip";
            HQSPConfig.saveBoolean(getContext(), "_sp_addtechguid_tip", apk, true);
            // The current order is saved and published before leaving, so the add page sees an
            // up-to-date list.
            saveTechLayout();
            releaseCurveState();
            EQAction action = new EQGotoFrameAction(1,
                    1725);
            HqCoreUtils.gotoAction(action);
        } else if (id == R.id.layout_setting) {
            HqCollectUtils.INSTANCE.trackParam("hq_6_1_1_5", "button_name", getContext().getString(R.string.setting_kline_name));
            String key = "KLINE";
            openTechSetting(key);
        } else if (id == R.id.image_setting) {
            openTechSetting("VOL");
        } else if (id == R.id.layout_help_dk) {
            // 移动到单独的dk设置界面
            String key = "DK";
            openTechSetting(key);
        } else if (id == R.id.ll_gap_info) {
            String key = "TIAOKONG";
            openTechSetting(key);

        } else if (id == R.id.layout_help_costline) {
            String title = getResources().getString(R.string.costline_indexsetting_name);
            int imageId = R.drawable.img_detail_explain_costline;
            String text = getResources().getString(R.string.index_setting_kline_costline);
            TechIntroducePage.TechIntroduceModel techIntroduceModel = new TechIntroducePage.TechIntroduceModel(title,
                    imageId, text);
            showTechIntroduce(techIntroduceModel);
        } else if (id == R.id.layout_bs_point_help) {
            String title = getResources().getString(R.string.bs_point_name);
            int imageId = R.drawable.img_detail_explain_bspoint;
            String text = getResources().getString(R.string.index_explain_bspoint_kline);
            TechIntroducePage.TechIntroduceModel techIntroduceModel = new TechIntroducePage.TechIntroduceModel(title,
                    imageId, text);
            showTechIntroduce(techIntroduceModel);
        } else if (v.getId() == R.id.ll_kbs_point_help) {
            String title = getResources().getString(R.string.hx_hangqing_kbs_point_name);
            TechIntroducePage.TechIntroduceModel model = new TechIntroducePage.TechIntroduceModel(title,
                    R.drawable.img_kbs_explain, null, new KBSIntroduceView(getContext()));
            showTechIntroduce(model);
        } else if (id == R.id.ll_virtual_vol) {

            // 虚量设置
            String key = "VIRTUAL_VOL";
            openTechSetting(key);
        } else if (v.getId() == R.id.iv_fenshi_macd_help) {
            String key = "MACDFS";
            openTechSetting(key);
        } else if (v == bidHelpIcon) {
            showBidIntroduce();
        } else if (id == R.id.iv_disclosure_help) {
            String key = "KLINE_DISCLOSURE";
            openTechSetting(key);
        } else if (v == sqjzHelpIcon) {
            TechIntroducePage.TechIntroduceModel techIntroduceModel = new TechIntroducePage.TechIntroduceModel(R.layout.layout_tech_sqjz);
            showTechIntroduce(techIntroduceModel);
        } else if (v == thsExpressLayout) {
            openThsExpress();
        }
    }

    /**
     * Reads the DK state from preferences each time the panel comes forward, then binds listeners
     * and reloads the sortable list.
     */
    @Override
    public void onForeground() {
        if (getKLineDkstate()) {
            dkSwitch.setOpen(true);
            dkSwitch.setContentDescription(getContext().getString(R.string.close_dk));
        } else {
            dkSwitch.setOpen(false);
            dkSwitch.setContentDescription(getContext().getString(R.string.open_dk));
        }
        bindListeners();
        loadTechItems();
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
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {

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

    /**
     * 10 selects the left button and 0 the middle one; any other value, such as 1, selects the
     * right button.
     */
    public final void initCfqState() {
        CurveRuntimeDataStruct data = CurveDataHelper.getRuntimeManager()
                .getDataStruct();
        if (data.getStatQ() == 10) {
            cfqButtonBar.check(ButtonBarView.ID_LEFT_RADIOBTN);
        } else if (data.getStatQ() == 0) {
            cfqButtonBar.check(ButtonBarView.ID_MIDDLE_RADIOBTN);
        } else {
            cfqButtonBar.check(ButtonBarView.ID_RIGHT_RADIOBTN);
        }

    }

    private boolean getIOPVStatus() {
        // Defaults to true, so the IOPV switch starts on when nothing is saved.
        return HQSPConfig.getBoolean("sp_name_etf_iopv", "sp_key_etf_iopv", true);
    }

    private boolean getSQJZStatus() {
        return SPUtils.getSPUtils("sp_name_sqjz").getBoolean3("sp_key_sqjz", false);
    }

    private boolean getDisclosureStatus() {
        // Defaults to true when no value is stored.
        return HQSPConfig.getBoolean("sp_name_kline_disclosure",
                "sp_key_kline_disclosure", true);
    }

    /**
     * Attaches the click and toggle handlers for the panel's foreground time; onBackground removes
     * the click handlers through unbindListeners.
     */
    private void bindListeners() {
        addParamLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        dkHelpLayout.setOnClickListener(this);
        gapInfoLayout.setOnClickListener(this);
        bsPointHelpLayout.setOnClickListener(this);
        kbsPointHelpLayout.setOnClickListener(this);
        costlineHelpLayout.setOnClickListener(this);
        virtualVolLayout.setOnClickListener(this);
        disclosureHelpIcon.setOnClickListener(this);
        fenshiMacdHelpIcon.setOnClickListener(this);
        klineAverageSwitch
                .setOnToggleListener((HXUISwitchButton arg0, boolean checkState) -> {
                    HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_2", "button_status", checkState);
                    boolean open = checkState;
                    HqCorePropertyUtils.getSharedPreference().setFlag(open);
                    // 刷新界面
                    if (open) {
                        klineAverageSwitch.setContentDescription(getContext().getString(R.string.close_kline_MA));
                    } else {
                        klineAverageSwitch.setContentDescription(getContext().getString(R.string.open_kline_MA));
                    }
                });
        klineDstxSwitch.setOnToggleListener((HXUISwitchButton arg0, boolean checkState) -> {
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_16", "button_status", checkState);
            boolean open = checkState;
            HqCorePropertyUtils.getSharedPreference().setEnabled(open);
        });
        dkSwitch.setOnToggleListener((HXUISwitchButton arg0, boolean checkState) -> {
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_8", "button_status", checkState);
            onKlineDkOptionChanged(checkState);
            if (checkState) {
                dkSwitch.setContentDescription(getContext().getString(R.string.close_dk));
            } else {
                dkSwitch.setContentDescription(getContext().getString(R.string.open_dk));
            }
        });
        gapSwitch.setOnToggleListener((HXUISwitchButton arg0, boolean checkState) -> {
            // 显示缺口信息
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_3", "button_status", checkState);
            // Stores 1 when the gap display is turned on and 0 when it is off, and updates the
            // spoken hint to the opposite action.
            if (checkState) {
                HqCorePropertyUtils.getSharedPreference().setCount(1);
                gapSwitch.setContentDescription(getContext().getString(R.string.close_gap_display));
            } else {
                HqCorePropertyUtils.getSharedPreference().setCount(0);
                gapSwitch.setContentDescription(getContext().getString(R.string.open_gap_display));
            }
        });
        bsPointSwitch.setOnToggleListener((HXUISwitchButton switchButton, boolean open) -> {
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_11", "button_status", open);
            BSPointUtils.setBsPointSwitch(open);
        });
        kbsPointSwitch.setOnToggleListener((HXUISwitchButton switchButton, boolean checkState) -> {
            onKBSPointStateChanged(checkState);
        });
        // 成本线
        costlineSwitch
                .setOnToggleListener((HXUISwitchButton switchButton, boolean open) -> {
                    HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_4", "button_status", open);
                    CostLineUtils.setCostLineEnabled(open);
                });
        virtualVolSwitch.setOnToggleListener((HXUISwitchButton switchButton, boolean open) -> {
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_9", "button_status", open);
            HqCorePropertyUtils.getSharedPreference().setNotify(open);
        });
        disclosureSwitch.setOnToggleListener((HXUISwitchButton switchButton, boolean checkState) -> {
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_15", "button_status", checkState);
            saveDisclosureStatus(checkState);
        });
        smSwitch.setOnToggleListener((HXUISwitchButton arg0, boolean open) -> {
            HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_13", "button_status", open);
            MMPUtil.setShowAmount(open);
        });
        // The view with id mytechScroll is cast to the drag-scroll listener type, so it must
        // implement that interface.
        sortListView.setOnDragScrollListener((DragSortListView.OnDragScrollListener) findViewById(R.id.mytechScroll));

        if (bidButtonBar != null) {
            // Routes bid selections to onBidOptionChanged; this is attached only when the R option
            // created the bar.
            bidButtonBar.setOnCheckedChangeListener((group, checkedId) -> onBidOptionChanged(checkedId));
        }
        if (bidHelpIcon != null) {
            bidHelpIcon.setOnClickListener(this);
        }
    }

    /**
     * Opens a web page with the express settings url and title, value type 100 and font zoom off;
     * isGoback2LastTab is set on the action before it is dispatched.
     */
    public final void openThsExpress() {
        EQGotoFrameAction action = new EQGotoFrameAction(1,
                1727);
        String url = getContext().getString(R.string.fenshi_ths_express_setting);
        String naviTitle = getContext().getString(
                R.string.hx_hangqing_fenshi_ths_express);
        EQParam param = new EQParam();
        param.setValueType(100);
        param.putExtraKeyValue("url", url);
        param.putExtraKeyValue("naviTitle", naviTitle);
        param.putExtraKeyValue("fontzoom", "no");
        action.setParam(param);
        action.isGoback2LastTab = true;
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Clears the click listeners and the four main toggle listeners set by bindListeners; the bid
     * icon is checked first because it may be null.
     */
    public final void unbindListeners() {
        addParamLayout.setOnClickListener(null);
        settingLayout.setOnClickListener(null);
        dkHelpLayout.setOnClickListener(null);
        gapInfoLayout.setOnClickListener(null);
        bsPointHelpLayout.setOnClickListener(null);
        costlineHelpLayout.setOnClickListener(null);
        klineAverageSwitch.setOnToggleListener(null);
        klineDstxSwitch.setOnToggleListener(null);
        gapSwitch.setOnToggleListener(null);
        dkSwitch.setOnToggleListener(null);
        fenshiMacdHelpIcon.setOnClickListener(null);
        virtualVolLayout.setOnClickListener(null);
        disclosureHelpIcon.setOnClickListener(null);
        if (bidHelpIcon != null) {
            bidHelpIcon.setOnClickListener(null);
        }
        sortListView.setOnDragScrollListener(null);

    }

    public final void saveDisclosureStatus(boolean checkState) {
        HQSPConfig.saveBoolean(getContext(), "sp_name_kline_disclosure",
                "sp_key_kline_disclosure", checkState);
    }

    /**
     * Updates the in-memory runtime struct and also persists the value, so the current chart and
     * later sessions both see the new state.
     */
    public final void saveCfqState(int cfqState) {
        CurveDataHelper.getRuntimeManager().getDataStruct().updateStatQ(cfqState);
        HQSPConfig.saveInt(getContext(),
                "sp_cfq_setting", "sp_key_cfq_setting", cfqState);
    }

    /**
     * Positions passed to these methods index techItems; header rows are counted through
     * getHeaderCount, which returns 0 while the list view is absent.
     */
    public class MyTechSettingAdapter extends BaseAdapter implements DragSortListView.DragSortListener {

        // 补充包含的头数据个数
        public final int getHeaderCount() {
            return sortListView != null ? sortListView.getHeaderViewsCount() : 0;
        }

        @Override
        public void remove(int position) {
            techItems.remove(position);
            refreshAdapter();
        }

        /**
         * Takes the item out at from, then inserts it at to in the shortened list. For example,
         * [A, B, C] with from 0 and to 2 becomes [B, C] and then [B, C, A].
         */
        public void moveItem(int from, int to) {
            if (from < to) {
                techItems.add(to, techItems.remove(from));
            } else {
                techItems.add(to, techItems.remove(from));
            }
        }

        @Override
        public void a(int from, int to) {

        }

        @Override
        public void b(int from, int to) {
            // The name is read before the move, while from still points to the dragged item;
            // moveTech then marks the layout dirty.
            HqCollectUtils.INSTANCE.trackParam("hq_6_1_1_6", "button_name", techItems.get(from).getTechName());
            moveTech(from, to);
            refreshAdapter();
        }

        public void addItem(MyTechSettingItem item) {
            techItems.add(item);
            refreshAdapter();
        }

        public void clearItems() {
            if (techItems != null) {
                for (int i = techItems.size() - 1; i >= 0; i--) {
                    techItems.remove(i);
                }
            }
        }

        @Override
        public int getCount() {
            return techItems.size();
        }

        @Override
        public Object getItem(int position) {
            return techItems.get(position);
        }

        /**
         * Every row reports the same id, 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when given. The item view receives the total row count including
         * headers, and fresh listeners that capture the current position are attached on each
         * bind.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyTechSettingItemView itemView;
            if (convertView == null) {
                itemView = (MyTechSettingItemView) LayoutInflater
                        .from(getContext()).inflate(R.layout.view_mytech_setting_item,
                                null);
                convertView = itemView;
            } else {
                itemView = (MyTechSettingItemView) convertView;
            }
            itemView.setData(techItems.get(position), techItems.size() + getHeaderCount());
            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HqCollectUtils.INSTANCE.trackParam("hq_6_1_1_5", "button_name", techItems.get(position).getTechName());
                    openTechSetting(techItems.get(position).getTechKey());
                }
            };
            View view = itemView.findViewById(R.id.layout_setting);
            view.setOnClickListener(ocl);
            itemView.findViewById(R.id.view_touchinterceptor_removeflag)
                    .setOnClickListener((View v) -> {
                        // Removal is allowed only while more than two rows exist, headers
                        // included. For example, one header and two items make 3, so one removal
                        // is allowed and the next is blocked. saveTechLayout runs either way and
                        // returns early when nothing changed.
                        if (techItems.size() + getHeaderCount() > 2) {
                            deletedTechKeys
                                    .add(techItems.get(position).getTechKey());
                            remove(position);
                        }
                        saveTechLayout();
                    });
            return convertView;
        }
    }

    /**
     * Sizes the list to show every row without scrolling, using the number of rows times one
     * dimension value. For example, 2 headers and 5 items give 7 times that value.
     */
    public final void updateListHeight() {
        if (sortListView != null && adapter != null) {
            int realCount = techItems.size() + adapter.getHeaderCount();
            int dividerHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_50);
            ViewGroup.LayoutParams lp = sortListView.getLayoutParams();
            lp.height = realCount * dividerHeight;
            sortListView.setLayoutParams(lp);
        }
    }

    public final void showBidIntroduce() {
        String title = getResources().getString(R.string.bid_point_name);
        int imageId = R.drawable.img_detail_explain_bid;
        TechIntroducePage.TechIntroduceModel techIntroduceModel = new TechIntroducePage.TechIntroduceModel(
                title, imageId, null, new BidIntroduceView(
                getContext()));
        showTechIntroduce(techIntroduceModel);
    }

    /**
     * Refreshes the rows and then resizes the list so its height matches the new count.
     */
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateListHeight();
        }
    }

    /**
     * Called only when the X0 option is on; it assigns the switch and icon fields, loads the
     * stored state and saves every toggle.
     */
    public final void initSqjzSwitch() {
        sqjzSwitch = (HXUISwitchButton) findViewById(R.id.switch_button_sqjz);
        sqjzHelpIcon = (ImageView) findViewById(R.id.iv_sqjz_point_help);
        sqjzHelpIcon.setOnClickListener(this);
        sqjzSwitch.setOpen(getSQJZStatus());
        sqjzSwitch.setOnToggleListener(new HXUISwitchButton.OnSwitchListener() {
            @Override
            public void onSwitchChanged(final HXUISwitchButton switchButton, final boolean checked) {
                HqCollectUtils.INSTANCE.trackBooleanParam("hq_6_1_1_17", "button_status", checked);
                saveSqjzStatus(checked);
            }
        });
    }

    public final void saveSqjzStatus(boolean checked) {
        SPUtils.getSPUtils("sp_name_sqjz").putBoolean3("sp_key_sqjz", checked);
    }

    /**
     * One sortable row: techIndexName holds the show-list key, techName the display name and
     * techKey the key used for lookups in the show list and for opening settings.
     */
    public class MyTechSettingItem {
        public String techIndexName;// 技术指标名称，如:KDJ
        public String techName;// 指定类型的指标名称:日KDJ周KDJ
        public String techKey;// 对应请求key
        public boolean currentSelect;// 当前选中

        public MyTechSettingItem(String techIndexName, String techName,
                                 String techKey, int techId, boolean currentSelect) {
            super();
            this.techIndexName = techIndexName;
            this.techName = techName;
            this.techKey = techKey;
            this.techId = techId;
            this.currentSelect = currentSelect;
        }

        public int getTechId() {
            return techId;
        }

        public void setTechId(int techId) {
            this.techId = techId;
        }

        public int techId;

        public String getTechKey() {
            return techKey;
        }

        public String getTechName() {
            return techName;
        }

        public void setTechName(String techName) {
            this.techName = techName;
        }

    }

    /**
     * 0, 1 and 2 select the left, middle and right buttons; any other value leaves the selection
     * unchanged.
     */
    private void setBidBtnState(int state) {
        if (bidButtonBar == null) {
            return;
        }
        if (state == 0) {
            bidButtonBar.check(ButtonBarView.ID_LEFT_RADIOBTN);
        } else if (state == 1) {
            bidButtonBar.check(ButtonBarView.ID_MIDDLE_RADIOBTN);
        } else if (state == 2) {
            bidButtonBar.check(ButtonBarView.ID_RIGHT_RADIOBTN);
        }
    }

    /**
     * Rebuilds techItems only when the visible list is non-empty and the item map exists;
     * otherwise the current rows stay as they are.
     */
    public final void loadTechItems() {
        MyTechDataManager techManager = MyTechDataManager.getInstance();
        LinkedList<TechStruct> showTechs = techManager.getVisibleShowTechs(); // 显示的指标，可用于排序操作
        HashMap<String, TechItem> allShowTechs = techManager.getTechItemsByKey();
        if (showTechs.size() > 0 && allShowTechs != null) {
            techItems.clear();

            String key;
            Level2Service service = HQRuntime.INSTANCE.getHQService(Level2Service.class);
            for (Iterator<TechStruct> iterator = showTechs.iterator(); iterator.hasNext(); ) {
                key = iterator.next().getTechName();
                // KLINE is skipped because saveTechLayout always puts it first on its own.
                if ("KLINE".equals(key)) {
                    continue;
                }
                // Further filters skip non-Level-2 indicators under the B1 option, service-gated
                // indicators when the service lacks the feature, and indicators matched by
                // isMmKlineTech.
                if (TechHelper.isB1Option() && HangQingBaseUtils.isNonLevel2Tech(key)) {
                    continue;
                }
                if (!service.isHsL2PlusEnabled() && YunYingTechManager.isYunYingTechName(key)) {
                    continue;
                }
                if (YunYingTechManager.isMmKlineTech(key)) {
                    continue;
                }
                TechItem item = allShowTechs.get(key);
                // Keys with no item are dropped, and so is the intraday MACD entry, which has its
                // own header row.
                if (item != null && !"分时MACD".equals(item.getTechName())) {
                    MyTechSettingItem mi = new MyTechSettingItem(key,
                            item.getTechName(), item.getTechKey(), item.getTechId(), false);
                    techItems.add(mi);
                }
            }
            refreshAdapter();
        }
    }

    /**
     * Left maps to 0 and middle to 1; any other id, right included, maps to 2. The bar is then
     * reselected to match and the value is stored through BidUtil.
     */
    public final void onBidOptionChanged(int checkedId) {
        if (checkedId == ButtonBarView.ID_LEFT_RADIOBTN) {
            HqCollectUtils.INSTANCE.trackIntParam("hq_6_1_1_10", "button_status", 0);
            setBidBtnState(0);
            BidUtil.setBidSwitchState(0);
        } else if (checkedId == ButtonBarView.ID_MIDDLE_RADIOBTN) {
            HqCollectUtils.INSTANCE.trackIntParam("hq_6_1_1_10", "button_status", 1);
            setBidBtnState(1);
            BidUtil.setBidSwitchState(1);
        } else {
            HqCollectUtils.INSTANCE.trackIntParam("hq_6_1_1_10", "button_status", 2);
            setBidBtnState(2);
            BidUtil.setBidSwitchState(2);
        }
    }

    public final void moveTech(int from, int to) {
        // Marks the layout for the next saveTechLayout before the adapter reorders techItems.
        dirty = true;
        adapter.moveItem(from, to);
    }

    public final void openTechSetting(String techKey) {
        // Saving first means the settings page and the list data see the order as currently shown.
        saveTechLayout();
        EQAction action = new EQGotoFrameAction(1,
                1723);
        EQGotoParam gotoparam = new EQGotoParam(0,
                techKey);
        action.setParam(gotoparam);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Binds one fixed header row to its key, so a tap opens that indicator's settings.
     */
    public class HeadViewSettingClickListener implements View.OnClickListener {
        public String techKey;

        public HeadViewSettingClickListener(String techKey) {
            this.techKey = techKey;
        }

        @Override
        public void onClick(View v) {
            openTechSetting(techKey);
        }
    }

    /**
     * Kept in the same preference file as the cfq setting but under its own key.
     */
    public static void saveKlineDkState(int state) {
        HQSPConfig.saveInt(Utils.getContext(),
                "sp_cfq_setting", "sp_key_kline_dk_setting", state);
    }

    public static boolean getKLineDkstate() {
        return HQSPConfig.getInt(Utils.getContext(),
                "sp_cfq_setting", "sp_key_kline_dk_setting", 0) == 1;
    }

    /**
     * Sends the model as the parameter of a frame action, so the introduction page receives title,
     * image, text or custom view from it.
     */
    public final void showTechIntroduce(TechIntroducePage.TechIntroduceModel techIntroduceModel) {
        EQAction action = new EQGotoFrameAction(1,
                2743);
        EQGotoParam gotoparam = new EQGotoParam(0,
                techIntroduceModel);
        action.setParam(gotoparam);
        HqCoreUtils.gotoAction(action);
    }

    public final void saveEtfIopvStatus(boolean checkState) {
        // Writes through SPUtils under the same file and key names that getIOPVStatus reads
        // through HQSPConfig.
        SPUtils.getSPUtils("sp_name_etf_iopv").putBoolean3("sp_key_etf_iopv", checkState);
    }

    private boolean getMMPLiangZhuStatus() {
        // Defaults to true, so the liangzhu switch starts on when nothing is saved.
        return HQSPConfig.getBoolean("sp_name_weituo_strength", "sp_key_weituo_strength", true);
    }

    public final void saveMmpLiangzhuStatus(boolean checkState) {
        SPUtils.getSPUtils("sp_name_weituo_strength").putBoolean3("sp_key_weituo_strength", checkState);
    }
}
