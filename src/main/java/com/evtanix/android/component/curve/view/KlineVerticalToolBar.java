/*
 * Draws the portrait K-line toolbar: day, week and month buttons, a minute-period button and an
 * indicator button that each open a scrollable popup list, and a settings or "more" entry. Taps
 * and popup callbacks lead to selectPeriod. It maps a period data ID to a button key through
 * normalizePeriod and then updates the label, arrow, selected state and underline. The change
 * itself is reported to the OnPeroidTechL2ButtonListListener. initViews must run from
 * onFinishInflate before setValue or parseRuntimeParam supply the tech list and stock. Two guide
 * popups are limited by static flags, by attach and foreground state and by counts stored in
 * HQSPConfig. The CMFB observer is registered only between onForeground and onBackground.
 */
package com.evtanix.android.component.curve.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.view.listener.OnPeroidTechL2ButtonListListener;
import com.evtanix.android.component.function.FenShiFunctionDialogClickImpl;
import com.evtanix.android.hangqing.fenshi.function.ui.FenShiFunctionDialog;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.KlineToolBarPopView;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.android.view.RoundGuideView;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.hquiwidget.bubblelayout.BubbleLayout;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsCmfbEvents;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;
import com.evtanix.util.guide.GuideManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * K线竖屏工具栏
 */
public class KlineVerticalToolBar extends HXUILinearLayout implements Component, View.OnClickListener, KlineToolBarPopView.IndexChangeListener, TechUnit.OnTechChangeListener, CurveSurfaceView.PeriodTechChangeListener {

    /**
     * PEROID and TECHLIST tell which list the popup shows. They are passed to
     * KlineToolBarPopView.initToolBarModel, come back in onSelectedIndexChange and are forwarded
     * to the listener as the change type.
     */
    public static final int PEROID = 1;
    public static final int TECHLIST = 2;
    /**
     * Holds the same value as TECHLIST (2).
     */
    public static final int TECH_TYPE_ALT = 2;
    /**
     * 周期弹出列表中各项的位置
     */
    public static final int K_LINE_1_MINUTES = 5;
    public static final int K_LINE_5_MINUTES = 4;
    public static final int K_LINE_15_MINUTES = 3;
    public static final int K_LINE_30_MINUTES = 2;
    public static final int K_LINE_60_MINUTES = 1;
    public static final int K_LINE_120_MINUTES = 0;
    /**
     * Names and data IDs are parallel arrays. Position i of PERIOD_NAMES_DEFAULT is shown for
     * PERIOD_NAME_DEFAULT_DATAID[i]: "60分" at position 1 maps to 4, "1分" at 5 maps to 0. The
     * K_LINE_*_MINUTES, K_LINE_YEAR and K_LINE_QUARTER positions follow this default order.
     */
    public static final String[] PERIOD_NAMES_DEFAULT = {"120分", "60分", "30分", "15分", "5分", "1分", "年K", "季K"};
    //扩展版分时周期
    public static final String[] PERIOD_NAMES_EXPAND = {"240分", "120分", "60分", "30分", "15分", "5分", "1分", "年K", "季K"};
    /**
     * The default IDs are the expanded IDs without 11, so every default ID is also in
     * PERIOD_NAME_EXPAND_DATAID. normalizePeriod relies on this to send any minute, year or
     * quarter ID to EXPANDDATA.
     */
    public static final int[] PERIOD_NAME_DEFAULT_DATAID = {10, 4, 3, 2, 1, 0, 9, 8};
    //扩展版分时周期
    public static final int[] PERIOD_NAME_EXPAND_DATAID = {11, 10, 4, 3, 2, 1, 0, 9, 8};
    /**
     * Positions in the tech popup list; only collectStatistics compares the selected index against
     * them.
     */
    public static final int K_LINE_MACD = 0;
    public static final int K_LINE_KDJ = 1;
    public static final int K_LINE_RSI = 2;
    public static final int K_LINE_BOLL = 3;
    public static final int K_LINE_WR = 4;
    /**
     * Data IDs of the day (5), week (6) and month (7) buttons. These are the only IDs that
     * normalizePeriod returns unchanged.
     */
    public static final int[] PERIOD_NAME_OTHER_DATAID = {5, 6, 7};
    public static final int K_LINE_YEAR = 6;
    public static final int K_LINE_QUARTER = 7;
    public static final String MORE_LABEL = "更多";
    /**
     * Static, so once a guide method sets its flag, no toolbar instance tries that guide again for
     * the rest of the process.
     */
    public static boolean cjeGuideShown = false;
    public static boolean eneGuideShown = false;
    /**
     * DEFAULTDATA and EXPANDDATA sit above every period data ID (0–11). In the SparseArrays built
     * by getPeriodTextViews and getPeriodLineViews they therefore never collide with 5, 6 and 7,
     * and both map to the minute button views.
     */
    public static final int DEFAULTDATA = 12;
    public static final int EXPANDDATA = 13;
    public static final int OTHERDATA = 14;
    /**
     * Number of counted settings taps after which updateRedTipVisibility stops passing 0 to the
     * red tip.
     */
    public static final int FEEDBACK_TIMES = 3;
    /**
     * Asks the elder-version service on every call; initViews uses the answer to hide the "more"
     * text.
     */
    public static boolean isElderVersion2() {
        return HQRuntime.INSTANCE.getHQService(ElderVersionManagerService.class).isElderVersion();
    }

    /**
     * Data ID of the last chosen period. The popup's dismiss listener redraws the toolbar from it,
     * so it must be set before the popup closes.
     */
    public int currentPeriod;

    public OnCMFBFunctionClickListener cmfbClickListener;
    /**
     * 日按钮layout
     */
    public ViewGroup dayPeriodLayout;
    /**
     * 周按钮layout
     */
    public ViewGroup weekPeriodLayout;
    /**
     * 月按钮layout
     */
    public ViewGroup monthPeriodLayout;
    /**
     * 分钟周期layout
     */
    public ViewGroup minutePeriodLayout;
    /**
     * 指标Linearlayout
     */
    public ViewGroup techLayout;
    /**
     * 设置layout
     */
    public RelativeLayout setLayout;
    public TextView dayPeriodTv;
    public TextView weekPeriodTv;
    public TextView monthPeriodTv;
    public TextView minutePeriodTv;
    public View dayPeriodLine;
    public View weekPeriodLine;
    public View monthPeriodLine;
    public View minutePeriodLine;
    public TextView techTv;
    public ImageView periodImg;
    public ImageView techImg;
    public LinearLayout eneCloseView;
    public RedTipTextView setTv;
    public LinearLayout setLayoutPop;
    public ImageView morePopIcon;
    public TextView morePopText;
    /**
     * periodDataIds and periodNames are parallel arrays, and initPeriod always replaces both
     * together.
     */
    public int[] periodDataIds = PERIOD_NAME_DEFAULT_DATAID;
    public PopupWindow periodPopWindow;
    public Dialog dialog;
    /**
     * attached follows window attachment and inBackground follows onForeground/onBackground. Both
     * guide methods return early unless the view is attached and in the foreground. inBackground
     * starts true, so no guide can show before the first onForeground.
     */
    public boolean attached = false;
    public boolean inBackground = true;
    /**
     * Set true whenever a minute-list period is displayed and false for day, week, month and other
     * periods. updatePeriodDisplay and notifyPeriodChanged both read it.
     */
    public boolean expandedPeriod = false;
    public PopupWindow guidePopWindow;
    public PopupWindow cjeGuidePopWindow;
    public PopupWindow enePopWindow;
    public PopDismissCallback popDismissCallback;
    public GuideManager.OnGuideDismissListener guideDismissListener;
    public GuideManager.HexinGuide eneGuide;
    public GuideManager.HexinGuide cjeGuide;
    public OnPeroidTechL2ButtonListListener periodTechListener;
    public String[] periodNames = PERIOD_NAMES_DEFAULT;
    /**
     * techNames, techShortNames and techIds are parallel by popup position and are filled in
     * setValue. techNameMap maps a tech ID to the short name shown in techTv.
     */
    public String[] techNames = null;
    public String[] techShortNames = null;
    public int[] techIds = null;
    public Map<Integer, String> techNameMap = null;
    public EQBasicStockInfo stockInfo = null;
    /**
     * Stays 0, a transparent colour, until onForeground reads it from the theme; showToolBarDetail
     * paints the popup list with it.
     */
    public int itemBgColor;
    public FenShiFunctionDialog fenShiFunctionDialog;

    /**
     * Forwards to cmfbClickListener only when the event value is true and a listener is set.
     */
    public Observer<Boolean> cmfbObserver = visible -> {
        if (cmfbClickListener != null && visible) {
            cmfbClickListener.onCMFBFunctionClicked();
        }
    };

    public KlineVerticalToolBar(Context context) {
        super(context);
    }

    public KlineVerticalToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineVerticalToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中周期
     *
     * @param tempPeriod
     * @param map        不同周期数据对应的view
     */
    public void selectPeriodView(int tempPeriod, SparseArray<View> map) {
        // Every entry is deselected first. Two keys map to minutePeriodTv, so it is cleared twice,
        // and then at most one view is selected.
        for (int i = 0; i < map.size(); i++) {
            View periodText = map.valueAt(i);
            periodText.setSelected(false);
        }
        // A key missing from the map selects nothing, so all views stay deselected.
        View choose = map.get(tempPeriod);
        if (choose != null) {
            choose.setSelected(true);
        }
    }

    /**
     * Maps a period data ID to a button key, checking the expanded list first. For example, 4 (60
     * min) is in the expanded list and gives EXPANDDATA (13), 6 (week) gives 6, and 12, which is
     * in neither list, gives DEFAULTDATA (12).
     */
    public int normalizePeriod(int tempPeriod) {
        int tempKey = DEFAULTDATA;
        if (containsPeriod(PERIOD_NAME_EXPAND_DATAID, tempPeriod)) {
            tempKey = EXPANDDATA;
        } else if (containsPeriod(PERIOD_NAME_OTHER_DATAID, tempPeriod)) {
            tempKey = tempPeriod;
        }
        return tempKey;
    }

    /**
     * 跳转打开页面
     */
    public void gotoFrame() {
        // Builds a goto-frame action with fixed arguments and hands it to HqCoreUtils; it is
        // called when the settings entry is tapped.
        EQGotoFrameAction gotoFrameAction = new EQGotoFrameAction(1, 1724, false);
        HqCoreUtils.gotoAction(gotoFrameAction);
    }

    /**
     * 关闭popupwindow
     *
     * @param popWin
     */
    public void dismissPopUpWindow(final PopupWindow popWin) {
        // Null or closed windows are ignored, so callers may pass any popup field without checks.
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
        }
    }

    /**
     * 根据周期刷新周期选择状态
     */
    public void refreshPeriod(int period) {
        // Redraws with isPop false, showing the settled period label rather than the "更多" shown
        // while the popup is open.
        selectPeriod(period, false);
    }

    public SparseArray<View> getPeriodTextViews() {
        // A new map on every call; selectPeriod clears it after use.
        SparseArray<View> map = new SparseArray<>();
        map.put(5, dayPeriodTv);
        map.put(6, weekPeriodTv);
        map.put(7, monthPeriodTv);
        map.put(EXPANDDATA, minutePeriodTv);
        map.put(DEFAULTDATA, minutePeriodTv);
        return map;
    }

    /**
     * 判断是否显示设置红点
     */
    public void updateRedTipVisibility() {
        // The stored count defaults to 0. Counts below FEEDBACK_TIMES (3) pass 0 to
        // setRedTipVisibility and others pass 2. Only incrementSettingGuideTimes raises the count.
        int redTipTimes = HQSPConfig.getInt(getContext(), "_sp_addtechguid_tip", "kline_dk_setting_yindao_tip", 0);
        if (redTipTimes < FEEDBACK_TIMES) {
            setTv.setRedTipVisibility(0);
        } else {
            setTv.setRedTipVisibility(2);
        }
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        // Runs from onFinishInflate. Later methods dereference these views and techNameMap without
        // null checks, so they depend on this having run.
        dayPeriodTv = (TextView) findViewById(R.id.dayperiodtv);
        weekPeriodTv = (TextView) findViewById(R.id.weekperiodtv);
        monthPeriodTv = (TextView) findViewById(R.id.monthperiodtv);
        minutePeriodTv = (TextView) findViewById(R.id.minuteperiodtv);
        dayPeriodLine = findViewById(R.id.day_period_line);
        weekPeriodLine = findViewById(R.id.week_period_line);
        monthPeriodLine = findViewById(R.id.month_period_line);
        minutePeriodLine = findViewById(R.id.minute_period_line);
        techTv = (TextView) findViewById(R.id.techtv);
        dayPeriodLayout = (ViewGroup) findViewById(R.id.day_period_layout);
        dayPeriodLayout.setOnClickListener(this);
        weekPeriodLayout = (ViewGroup) findViewById(R.id.week_period_layout);
        weekPeriodLayout.setOnClickListener(this);
        monthPeriodLayout = (ViewGroup) findViewById(R.id.month_period_layout);
        monthPeriodLayout.setOnClickListener(this);
        minutePeriodLayout = (ViewGroup) findViewById(R.id.minuteperiodlayout);
        minutePeriodLayout.setOnClickListener(this);
        minutePeriodLayout.setContentDescription(getContext().getString(R.string.minute_list));
        techLayout = (ViewGroup) findViewById(R.id.techlayout);
        techLayout.setOnClickListener(this);
        techLayout.setContentDescription(getContext().getString(R.string.tech_list));
        setLayout = (RelativeLayout) findViewById(R.id.setlayout);
        setTv = (RedTipTextView) findViewById(R.id.settv);
        setLayout.setOnClickListener(this);
        setLayoutPop = (LinearLayout) findViewById(R.id.setlayout_pop);
        morePopIcon = (ImageView) findViewById(R.id.iv_more_pop);
        morePopText = (TextView) findViewById(R.id.tv_more_pop);
        if (isElderVersion2()) {
            morePopText.setVisibility(View.GONE);
        }
        setLayoutPop.setOnClickListener(this);
        // Exactly one of the two settings entries is visible, chosen by showMorePop. setTheme
        // tints the "more" icon only when setLayoutPop is the visible one.
        if (HqCorePropertyUtils.getProperty().showMorePop) {
            setLayoutPop.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.GONE);
        } else {
            setLayoutPop.setVisibility(View.GONE);
            setLayout.setVisibility(View.VISIBLE);
        }

        // Created here and filled by setValue, which reads it without a null check.
        techNameMap = new HashMap<Integer, String>();
        periodImg = (ImageView) findViewById(R.id.periodimg);
        techImg = (ImageView) findViewById(R.id.techimg);
        setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.tabbar_bg));
        periodImg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.kline_toolbar_set_arrow));
        techImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.kline_toolbar_set_arrow));
        setTheme();
    }

    /**
     * 加载指标涨跌额引导
     */
    public void initAndShowGuidePopWindow() {
        // Stays null when the listener is not a CurveSurfaceView. In that case the stock check is
        // skipped and calcGuidePosition falls back to screen-based sizes.
        CurveSurfaceView curveSurfaceView = null;
        if (periodTechListener != null && (periodTechListener instanceof CurveSurfaceView)) {
            curveSurfaceView = ((CurveSurfaceView) periodTechListener);
            if (!isSupportedStock(curveSurfaceView.getStockInfo())) {
                //不支持的股票不显示指标涨跌额气泡引导
                if (guideDismissListener != null) {
                    guideDismissListener.onGuideShowChanged(false);
                }
                return;
            }
        }
        //如果指标涨跌额引导提示过
        if (cjeGuideShown || !attached || inBackground) {
            if (guideDismissListener != null) {
                guideDismissListener.onGuideShowChanged(false);
            }
            return;
        }
        // Set before the stored count and orientation are checked, so the guide is attempted only
        // once per process even when it ends up not shown.
        cjeGuideShown = true;
        // Stored count of taps on the guide. The guide's click handler is the only place that
        // saves it, as count + 1. Closing the guide another way, for example through onBackground,
        // leaves the count unchanged. The guide shows only while the count is below 2 and the
        // screen is portrait.
        final int cjeGuideTimes = HQSPConfig.getInt("_sp_addtechguid_tip", "kline_cje_setting_yindao_tip", 0);
        if (cjeGuideTimes < 2 && ScreenUtils.isPortrait()) {
            if (cjeGuidePopWindow != null && cjeGuidePopWindow.isShowing()) {
                return;
            }

            final int guideGuideTimes = cjeGuideTimes + 1;

            // Element [0] is the popup height and element [1] its y offset from the top.
            int guideOffset[] = calcGuidePosition(curveSurfaceView);
            final int offsetY = guideOffset[1];

            // Width is the shorter screen side, which is the portrait width.
            int pwWidth = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            int pwHeight = guideOffset[0];
            cjeGuidePopWindow = new PopupWindow(getContext());

            cjeGuidePopWindow.setHeight(pwHeight);
            cjeGuidePopWindow.setWidth(pwWidth);
            cjeGuidePopWindow.setFocusable(false);
            cjeGuidePopWindow.setOutsideTouchable(false);
            cjeGuidePopWindow.setBackgroundDrawable(new BitmapDrawable());
            // Whichever way the window closes, this removes any queued PopDismissCallback and
            // tells the guide listener that this guide is gone.
            cjeGuidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    removeCallbacks(popDismissCallback);
                    if (guideDismissListener != null) {
                        guideDismissListener.onGuideRemoved(cjeGuide);
                    }
                }
            });

            final View view = createCjeGuideView(pwWidth, pwHeight, offsetY, guideGuideTimes);
            RoundGuideView roundGuideView = (RoundGuideView) view.findViewById(R.id.guide_center_round);

            cjeGuidePopWindow.setContentView(view);
            // Centred horizontally and placed offsetY below the top edge.
            cjeGuidePopWindow.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offsetY);

            roundGuideView.start();
            popDismissCallback = new PopDismissCallback();
            return;
        }
        if (guideDismissListener != null) {
            guideDismissListener.onGuideShowChanged(false);
        }
    }

    /**
     * 计算当前popwindow 定位位置
     */
    public int[] calcGuidePosition(final CurveSurfaceView curveSurfaceView) {
        // Returns {height, y}. On the K-line page with a 1000 px surface, a 60 px status bar and a
        // 120 px title bar, height is 180 and y is 60 + 120 + 640 = 820. The window then covers
        // the band from 64% to 82% of the chart height below the bars.
        int[] offset = new int[]{0, 0};
        int offsetH = 0;
        int offsetY = 0;
        int statusBarHeight = BarUtils.getStatusBarHeightByHexin();
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.titlebar_height);

        if (curveSurfaceView != null) {//K线页面
            //获取Surfaceview高度
            int kLineViewHeight = curveSurfaceView.getMeasuredHeight();
            offsetH = (int) (kLineViewHeight * 0.18);//popwindow 高度为K线高度的0.18
            offsetY = (int) (statusBarHeight + titleBarHeight + kLineViewHeight * 0.64);//只绘制popwindow下面的1/3的K线
        } else {//非K线页面
            // The density is multiplied before truncating, so 2.75 gives 2.75 * 55 = 151 px.
            int paddingBottomVal = (int) (ScreenUtils.getScreenDensity() * 55);
            //高度
            offsetH = (ScreenUtils.getScreenHeight() > ScreenUtils.getScreenWidth() ? ScreenUtils.getScreenHeight() : ScreenUtils.getScreenWidth())
                    - statusBarHeight - titleBarHeight - paddingBottomVal;
            // The root view's shortfall against the screen height is subtracted. The same 0.18 and
            // 0.64 ratios are then applied to the remaining height as on the K-line page.
            View viewPager = getRootView();
            if (viewPager != null) {
                offsetH -= calcGuideOffset(viewPager);
            }
            int kLineViewHeight = offsetH;
            offsetH = (int) (kLineViewHeight * 0.18);//popwindow 高度为K线高度的0.18
            offsetY = statusBarHeight + titleBarHeight + (int) (kLineViewHeight * 0.64);//只绘制popwindow下面的1/3的K线
        }
        offset[0] = offsetH;
        offset[1] = offsetY;
        return offset;
    }

    /**
     * Screen height minus the root view's longer side, for example 2340 − 2200 = 140 px. The
     * result is negative if the root view's longer side exceeds the reported screen height.
     */
    public int calcGuideOffset(View viewPage) {
        int odHeight = ScreenUtils.getScreenHeight();
        int vpHeight = viewPage.getHeight() > viewPage.getWidth() ? viewPage.getHeight() : viewPage.getWidth();
        return odHeight - vpHeight;
    }

    /**
     * 生成指标图标popwndown
     */
    public View createCjeGuideView(int pwWidth, int pwHeight, final int offsetY, final int cjeGuideTimes) {
        // Inflated without a parent, so the layout params are set explicitly below.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.new_guide_layout, null);
        BubbleLayout bubbleLayout = (BubbleLayout) view.findViewById(R.id.guide_bottom);
        bubbleLayout.setVisibility(View.VISIBLE);
        TextView commitTv = (TextView) view.findViewById(R.id.bottom_tv);
        RoundGuideView roundGuideView = (RoundGuideView) view.findViewById(R.id.guide_center_round);
        view.setLayoutParams(new ViewGroup.LayoutParams(pwWidth, pwHeight));
        //气泡布局
        int bubFrameWidth = getResources().getDimensionPixelOffset(R.dimen.firstpage_node_entrylist_item_out_margin_bottom) +
                getResources().getDimensionPixelOffset(R.dimen.firstpage_node_ads_add_height);
        int bubFrameHeight = getResources().getDimensionPixelOffset(R.dimen.firstpage_node_survey_margin_top);
        // Circle centre. For a window 1080 px wide and 180 px high, centreY = 180 / 2.6 = 69 after
        // truncation and centreX = 540.
        final int centerY = (int) (pwHeight / 2.6f);
        final int centerX = pwWidth / 2;
        roundGuideView.setCenter(new Point(centerX, centerY));
        LinearLayout.LayoutParams roundParm = (LinearLayout.LayoutParams) roundGuideView.getLayoutParams();
        int roundMaxRadius2 = (int) roundGuideView.getOuterMaxRadius2();//箭头和激活区域最大半径的2倍
        // Makes the round view tall enough for the centre plus twice the outer maximum radius.
        roundParm.height = centerY + roundMaxRadius2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();

        // Centres the bubble under centreX; a 300 px bubble at centreX 540 gets leftMargin 390.
        params.leftMargin = centerX - bubFrameWidth / 2;
        params.width = bubFrameWidth;
        params.height = bubFrameHeight;

        // The arrow is sized in proportion to the bubble, 12/70 of its height and 25/230 of its
        // width, and centred on it. A 230×70 bubble gets a 25×12 arrow at position 115 − 12 = 103.
        int arHeight = bubFrameHeight * 12 / 70;
        int arWidth = bubFrameWidth * 25 / 230;
        bubbleLayout.setArrowPosition(bubFrameWidth / 2 - arWidth / 2);
        bubbleLayout.setArrowWidth(arWidth);
        bubbleLayout.setArrowHeight(arHeight);
        bubbleLayout.requestLayout();
        commitTv.setText(R.string.pop_guide_cje_change);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the guide, then forwards a tap at the circle centre converted to
                // window y (centreY + offsetY), then saves cjeGuideTimes, which the caller already
                // incremented.
                dismissPopUpWindow(cjeGuidePopWindow);
                clickTechAt(centerX, centerY + offsetY);
                HQSPConfig.saveInt("_sp_addtechguid_tip", "kline_cje_setting_yindao_tip", cjeGuideTimes);
            }

        });
        return view;
    }

    /**
     * Converts a window y to a chart y by subtracting the title bar and status bar heights, for
     * example 889 − 120 − 60 = 709. This reverses the offset that calcGuidePosition added. The
     * tech unit under the point gets onCurveViewClicked with the fixed argument 4.
     */
    public void clickTechAt(float x, float y) {
        float yShift = y - getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height) - BarUtils.getStatusBarHeightByHexin();
        TechUnit techItem = findTechUnitAt(x, yShift);
        if (techItem != null) {
            techItem.onCurveViewClicked(techItem, 4, null);
        }
    }

    /**
     * Only a CurveSurfaceView listener can be searched; any other listener, or none, gives null.
     */
    public TechUnit findTechUnitAt(float x, float y) {
        if (periodTechListener != null && (periodTechListener instanceof CurveSurfaceView)) {
            CurveSurfaceView curveSurfaceView = ((CurveSurfaceView) periodTechListener);
            return findTechUnit(curveSurfaceView, x, y);
        }
        return null;
    }

    /**
     * Returns the first TechUnit in getChildViews order that contains the point. Returns null when
     * none does or when there is no root view.
     */
    public TechUnit findTechUnit(CurveSurfaceView csvView, float x, float y) {
        CurveViewGroup curveViewGroup = csvView.getCurveRootView();
        if (curveViewGroup != null) {
            for (CurveView cView : curveViewGroup.getChildViews()) {
                if (cView instanceof TechUnit && cView.isPointInside(x, y)) {
                    return (TechUnit) cView;
                }
            }
        }
        return null;
    }

    //关闭指标涨跌额引导
    public class PopDismissCallback implements Runnable {
        @Override
        public void run() {
            dismissPopUpWindow(cjeGuidePopWindow);
        }
    }

    /**
     * Scrolls the popup so the current item starts at its left edge. The scroll is posted so that
     * it runs after the scroll view has been laid out. An index of −1 (label not found) skips the
     * scroll, and getChildAt(−2) returns null, so no item is marked either.
     */
    public void initItemStartPosition(int type, KlineToolBarPopView ktBar, final HorizontalScrollView hView) {
        int index = indexOfCurrentItem(type);
        final int offset = calcItemOffset(ktBar, ktBar.getChildCount(), index);
        //如果是默认的第一个，就无需移动位置
        if (index > 0) {
            hView.post(new Runnable() {

                @Override
                public void run() {
                    hView.scrollTo(hView.getScrollX() + offset, hView.getScrollY());
                }
            });
        }
        //设置当前选中项
        View temp = ktBar.getChildAt(index * 2);
        if (temp instanceof TextView) {
            ktBar.setShowClick(temp);
        }
    }

    /**
     * Sums the widths of the TextViews before position index: measured text width, plus padding on
     * both sides, plus 1 px. With 60 px of text and 12 px padding each item adds 85 px, so index 2
     * gives 170. Index −1 never matches and sums every item.
     */
    public int calcItemOffset(KlineToolBarPopView ktBar, int count, int index) {
        int offsetWidth = 0;
        int loop = 0;
        for (int i = 0; i < count; i++) {
            View v = ktBar.getChildAt(i);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                if (loop == index) {
                    break;
                }
                // A fresh Paint per item takes that item's own text size, so labels of different
                // sizes are measured correctly.
                Paint paint = new Paint();
                paint.setTextSize(tv.getTextSize());
                String name = (String) tv.getText();
                float singleBgPadding = getResources().getDimension(R.dimen.kline_toolbar_detail_item_left);
                offsetWidth += (int) (paint.measureText(name) + singleBgPadding * 2 + 1);
                loop++;
            }
        }
        return offsetWidth;
    }

    /**
     * For PEROID, returns the position of minutePeriodTv's text in periodNames, or −1 when it
     * shows "更多" or any name not in the list. For TECHLIST, returns the position of techTv's text
     * among the short names, falling back to 0. Any other type gives −1.
     */
    public int indexOfCurrentItem(int type) {
        int index = 0;
        if (type == PEROID) {
            String localName = minutePeriodTv.getText().toString();
            for (int i = 0; i < periodNames.length; i++) {
                if (periodNames[i].equals(localName)) {
                    return i;
                }
            }
        } else if (type == TECHLIST) {
            String techName = techTv.getText().toString();
            int j = -1;
            if (techNames != null) {
                for (int i = 0; i < techShortNames.length; i++) {
                    if (techShortNames[i].equals(techName)) {
                        j = i;
                        break;
                    }
                }
            }
            if (j == -1) {
                return index;
            } else {
                return j;
            }
        }
        return -1;
    }

    /**
     * 设置当前页面背景颜色（周期）
     *
     * @param tempPeriod
     * @param map        不同周期数据对应的view
     */
    public void setPeriodBackground(int tempPeriod, SparseArray<View> map) {
        // Resets every underline to colour 0 before painting the chosen one red. The two minute
        // keys share minutePeriodLine.
        for (int i = 0; i < map.size(); i++) {
            View view = map.valueAt(i);
            view.setBackgroundColor(0);
        }
        View view = map.get(tempPeriod);
        if (view != null) {
            view.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_red));
        }
    }

    /**
     * 初始化不同周期取值
     */
    public void initPeriod(EQBasicStockInfo basicStockInfo) {
        // Markets in the O0 list get the nine-entry list that starts with "240分" (ID 11). Null
        // info and all other markets get the eight-entry default. "120分" is therefore at position
        // 0 in one list and position 1 in the other.
        if (basicStockInfo != null && StockMarketUtils.isMarketInO0List(basicStockInfo.mMarket)) {
            periodDataIds = PERIOD_NAME_EXPAND_DATAID;
            periodNames = PERIOD_NAMES_EXPAND;
        } else {
            periodDataIds = PERIOD_NAME_DEFAULT_DATAID;
            periodNames = PERIOD_NAMES_DEFAULT;
        }
    }

    /**
     * 判断tempPeriod是否包含在periodDataIds中
     */
    public boolean containsPeriod(int[] periodDataIds, int tempPeriod) {
        // Linear scan that returns true at the first equal element; an empty array gives false.
        for (int i : periodDataIds) {
            if (i == tempPeriod) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断tempPeriod是否是其他类别（暂时为日周月K）
     */
    public boolean isOtherPeriod(int tempPeriod) {
        // True only for the day, week and month IDs 5, 6 and 7.
        if (containsPeriod(PERIOD_NAME_OTHER_DATAID, tempPeriod)) {
            return true;
        }
        return false;
    }

    /**
     * 逻辑：
     * 1.如果是分钟周期且未展开，显示对应的周期名称
     * 2.如果是其他周期，那么分时周期设置为"更多"
     * 3.如果是当前周期列表中的周期，显示对应的周期名称
     */
    public void updatePeriodText(int tempKey, int tempPeriod) {
        // Same branch rules as updatePeriodDisplay with popSelect false, but writes the label and
        // arrow directly. A period matching no branch leaves both unchanged.
        if (tempKey == EXPANDDATA && !expandedPeriod) {
            minutePeriodTv.setText(periodNames[indexOfPeriod(tempPeriod)]);
            periodImg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.kline_toolbar_up_selected));
            expandedPeriod = true;
        } else if (isOtherPeriod(tempPeriod)) {
            minutePeriodTv.setText(MORE_LABEL);
            periodImg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_kline_toolbar_up));
            expandedPeriod = false;
        } else if (containsPeriod(periodDataIds, tempPeriod)) {
            minutePeriodTv.setText(periodNames[indexOfPeriod(tempPeriod)]);
            periodImg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.kline_toolbar_up_selected));
            expandedPeriod = true;
        }
    }

    /**
     * Position of the data ID in the current periodDataIds. Negative or unknown IDs give 0, so the
     * first name is shown. On the expanded list, ID 10 gives 1, which is "120分".
     */
    public int indexOfPeriod(int period) {
        if (period < 0) {
            return 0;
        }
        for (int i = 0; i < periodDataIds.length; i++) {
            if (periodDataIds[i] == period) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 关闭弹出窗口
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * section 实现平台接口
     */

    /*
    更新主题
     */
    @Override
    public void onActivity() {
        // Reapplies the themed tab bar background.
        setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.tabbar_bg));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Allows the guides to show; onDetachedFromWindow clears the flag.
        attached = true;
    }

    @Override
    public void onClick(View v) {
        setSelectView(v);
    }

    /**
     * Handles every click registered in initViews, plus the ene guide's close button.
     */
    public void setSelectView(View view) {
        if (view == dayPeriodLayout) {
            //日K点击统计
            HqFenShiKLineCollectUtils.INSTANCE.collectDailyKline(getStockInfo());
            // expandedPeriod is cleared first so notifyPeriodChanged always reports the day
            // period, and only then does the toolbar redraw. The week and month branches below
            // follow the same order with IDs 6 and 7.
            expandedPeriod = false;
            currentPeriod = 5;
            notifyPeriodChanged(currentPeriod);
            refreshPeriod(currentPeriod);
        } else if (view == weekPeriodLayout) {
            //周K点击统计
            HqFenShiKLineCollectUtils.INSTANCE.collectWeeklyKline(getStockInfo());
            expandedPeriod = false;
            currentPeriod = 6;
            notifyPeriodChanged(currentPeriod);
            refreshPeriod(currentPeriod);
        } else if (view == monthPeriodLayout) {
            //月K点击统计
            HqFenShiKLineCollectUtils.INSTANCE.collectMonthlyKline(getStockInfo());
            expandedPeriod = false;
            currentPeriod = 7;
            notifyPeriodChanged(currentPeriod);
            refreshPeriod(currentPeriod);
        } else if (view == minutePeriodLayout) {
            // Any open list is closed first because both lists share periodPopWindow.
            // showToolBarDetail runs before the label becomes "更多" because indexOfCurrentItem
            // reads the current period name from minutePeriodTv.
            dismissPopUpWindow(periodPopWindow);
            showToolBarDetail(PEROID, periodNames);
            periodImg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_kline_toolbar_down));
            minutePeriodTv.setText(MORE_LABEL);
            minutePeriodTv.setSelected(true);

        } else if (view == techLayout) {
            // The label colour and arrow set here are restored by the popup's dismiss listener.
            dismissPopUpWindow(periodPopWindow);
            showToolBarDetail(TECHLIST, techNames);
            techImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_kline_toolbar_down));
            techTv.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_tab_segment_selected));
        } else if (view == setLayout) {
            if (enePopWindow != null && enePopWindow.isShowing()) {
                dismissPopUpWindow(enePopWindow);
            }
            //统计设置点击
            incrementSettingGuideTimes();
            gotoFrame();
        } else if (view == setLayoutPop) {
            if (enePopWindow != null && enePopWindow.isShowing()) {
                dismissPopUpWindow(enePopWindow);
            }
            showFenShiFunctionDialog();
        } else if (view == eneCloseView) {
            dismissPopUpWindow(enePopWindow);
            // Closing the ene guide adds one to its stored count; handleEneGuidePopupwindow stops
            // showing it once the count reaches 2.
            int eneGuideTimes = HQSPConfig.getInt("_sp_addtechguid_tip", "kline_ene_setting_yindao_tip", 0);
            HQSPConfig.saveInt("_sp_addtechguid_tip", "kline_ene_setting_yindao_tip", ++eneGuideTimes);
        }
    }

    public void incrementSettingGuideTimes() {
        // Counting stops at FEEDBACK_TIMES. Each counted tap also passes 2 to the red tip straight
        // away instead of waiting for updateRedTipVisibility.
        int redTipTimes = HQSPConfig.getInt(getContext(), "_sp_addtechguid_tip", "kline_dk_setting_yindao_tip", 0);
        if (redTipTimes < FEEDBACK_TIMES) {
            redTipTimes++;
            setTv.setRedTipVisibility(2);
            HQSPConfig.saveInt(getContext(), "_sp_addtechguid_tip", "kline_dk_setting_yindao_tip", redTipTimes);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so initViews runs here.
        initViews();
    }

    @Override
    public void onForeground() {
        // The popup colour and the red tip are refreshed each time the page returns to the
        // foreground.
        itemBgColor = ThemeManager.getColor(getContext(), R.color.kline_toolbar_item_backgroudtheme);
        updateRedTipVisibility();
        this.inBackground = false;
        setTheme();
        // Paired with unregisterCmfbEvent in onBackground.
        registerCmfbEvent();
    }

    /**
     * 更新主题
     */
    public void setTheme() {
        // The text3 colour is shared by techTv and the "more" text. The period labels get a colour
        // state list, which can follow the selected state that selectPeriodView sets.
        int color = HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text3);
        techTv.setTextColor(color);
        dayPeriodTv.setTextColor(ThemeManager.getColorStateList(getContext(), R.color.hq_kline_toolbar_text_color));
        weekPeriodTv.setTextColor(ThemeManager.getColorStateList(getContext(), R.color.hq_kline_toolbar_text_color));
        monthPeriodTv.setTextColor(ThemeManager.getColorStateList(getContext(), R.color.hq_kline_toolbar_text_color));
        minutePeriodTv.setTextColor(ThemeManager.getColorStateList(getContext(), R.color.hq_kline_toolbar_text_color));
        if (setLayoutPop.getVisibility() == View.VISIBLE) {
            morePopIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.kline_more));
            morePopText.setTextColor(color);
        }
    }

    @Override
    public int OnNotifyProcess(String arg0) {
        return 0;
    }

    @Override
    public void onRemove() {
        // Dismisses and drops the dialog only when it is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    //锁屏
    @Override
    public void lock() {

    }

    //解锁
    @Override
    public void unlock() {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Value type 1 carries an EQBasicStockInfo and 21 an EQTechStockInfo. Both are stored and
        // choose the period list. Other types are ignored, keeping the previous stock and lists.
        final int valueType = param.getValueType();
        if (valueType == 1) {
            EQBasicStockInfo info = (EQBasicStockInfo) param.getValue();
            setStockInfo(info);
            initPeriod(info);
        } else if (valueType == 21) {
            EQTechStockInfo info = (EQTechStockInfo) param.getValue();
            setStockInfo(info);
            initPeriod(info);
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {
    }

    /**
     * 弹出型工具条，选中状态处理
     */
    @Override
    public void onSelectedIndexChange(int type, int selectIndex, int showIndex) {
        // Without a listener nothing happens, not even statistics. When showIndex equals
        // selectIndex the item was already current, so only the statistics call runs.
        if (periodTechListener != null) {
            if (type == PEROID) {
                //进行点击统计
                collectStatistics(PEROID, selectIndex);
                if (showIndex != selectIndex) {
                    // Converts the list position to a data ID; position 1 in the default list
                    // gives 4 ("60分"). selectPeriod runs with isPop true, keeping "更多" and the
                    // down arrow while the popup is open. The dismiss listener later redraws from
                    // currentPeriod.
                    final int period = periodDataIds[selectIndex];
                    periodTechListener.onPeroidOrTechChanage(type, period);
                    currentPeriod = period;
                    selectPeriod(period, true);
                }
            } else if (type == TECHLIST) {
                //进行点击统计
                collectStatistics(TECHLIST, selectIndex);
                if (showIndex != selectIndex) {
                    //替换底部
                    final int tech = techIds[selectIndex];
                    periodTechListener.onPeroidOrTechChanage(type, tech);
                    // The label changes only through techNameMap; an ID with no entry sets null
                    // text.
                    if (techNameMap != null) {
                        techTv.setText(techNameMap.get(tech));
                    }
                }
            }
        }
    }

    /**
     * Positions are compared with the K_LINE_* constants, which follow the default period order
     * and a fixed tech order. A position without a matching constant records nothing.
     */
    public final void collectStatistics(int type, int index) {
        if (type == PEROID) {
            if (index == K_LINE_120_MINUTES) {//120分钟
                HqFenShiKLineCollectUtils.INSTANCE.collect120MinKline(getStockInfo());
            } else if (index == K_LINE_60_MINUTES) {//60分钟
                HqFenShiKLineCollectUtils.INSTANCE.collect60MinKline(getStockInfo());
            } else if (index == K_LINE_30_MINUTES) {//30分钟
                HqFenShiKLineCollectUtils.INSTANCE.collect30MinKline(getStockInfo());
            } else if (index == K_LINE_15_MINUTES) {//15分钟
                HqFenShiKLineCollectUtils.INSTANCE.collect15MinKline(getStockInfo());
            } else if (index == K_LINE_5_MINUTES) {//5分钟
                HqFenShiKLineCollectUtils.INSTANCE.collect5MinKline(getStockInfo());
            } else if (index == K_LINE_1_MINUTES) {//1分钟
                HqFenShiKLineCollectUtils.INSTANCE.collect1MinKline(getStockInfo());
            } else if (index == K_LINE_YEAR) {//年
                HqFenShiKLineCollectUtils.INSTANCE.collectYearKline(getStockInfo());
            } else if (index == K_LINE_QUARTER) {//季度
                HqFenShiKLineCollectUtils.INSTANCE.collectQuarterlyKline(getStockInfo());
            }
        } else if (type == TECHLIST) {
            if (index == K_LINE_MACD) {
                HqFenShiKLineCollectUtils.INSTANCE.collectMacdIndicator(getStockInfo());
            } else if (index == K_LINE_KDJ) {
                HqFenShiKLineCollectUtils.INSTANCE.collectKdjIndicator(getStockInfo());
            } else if (index == K_LINE_RSI) {
                HqFenShiKLineCollectUtils.INSTANCE.collectRsiIndicator(getStockInfo());
            } else if (index == K_LINE_BOLL) {
                HqFenShiKLineCollectUtils.INSTANCE.collectBollIndicator(getStockInfo());
            } else if (index == K_LINE_WR) {
                HqFenShiKLineCollectUtils.INSTANCE.collectWrIndicator(getStockInfo());
            }

        }
    }

    @Override
    public void onBackground() {
        // The background flag is set first so that later guide calls return early. Then every
        // popup and dialog is closed, the guide listener is dropped and the CMFB observer is
        // removed.
        inBackground = true;
        dismissPopUpWindow(periodPopWindow);
        dismissPopUpWindow(cjeGuidePopWindow);
        dismissPopUpWindow(enePopWindow);
        dismissPopUpWindow(guidePopWindow);
        dismissDialog();
        if (guideDismissListener != null) {
            guideDismissListener = null;
        }
        if (fenShiFunctionDialog != null && fenShiFunctionDialog.isShowing()) {
            fenShiFunctionDialog.dismiss();
        }
        unregisterCmfbEvent();
    }

    @Override
    public void setOnPeriodTechL2ButtonListListener(OnPeroidTechL2ButtonListListener periodTechListener) {
        this.periodTechListener = periodTechListener;
    }

    /**
     * 主要用于初始化K线周期数据
     *
     * @param technIdList 技术ID 列表
     * @param period      周期
     */
    @Override
    public void setValue(int mTechodbIdAlt, final int period, List<Integer> technIdList) {
        // A null or empty list leaves the previous tech arrays and map untouched. Otherwise the
        // map keeps entries from earlier calls and overwrites them per ID.
        if (technIdList != null && !technIdList.isEmpty()) {
            int size = technIdList.size();
            techNames = new String[size];
            techIds = new int[size];
            techNames = CurveUtil.getTechNames(technIdList, false);
            techShortNames = CurveUtil.getTechNames(technIdList, true);
            for (int i = 0; i < size; i++) {
                techIds[i] = technIdList.get(i);
                techNameMap.put(techIds[i], techShortNames[i]);
            }
        }
        // IDs 5 to 9 are day, week, month, quarter (8) and year (9). These reset expandedPeriod
        // before the redraw.
        if (period > 4 && period < 10) {
            expandedPeriod = false;
        }
        currentPeriod = period;
        refreshPeriod(period);
        // A missing or empty name for the alternate tech ID selects popup position 0 by passing
        // showIndex −1, which never equals 0. If a listener is set, this reaches it and also
        // records a MACD statistic.
        String mTechName = techNameMap.get(mTechodbIdAlt);
        if ("".equals(mTechName) || mTechName == null) {
            this.onSelectedIndexChange(TECHLIST, 0, -1);
        } else {
            techTv.setText(mTechName);
        }
    }

    /**
     * Sets CurveScreenSwitchManager's current screen from the raw ID, then updates the label and
     * arrow, selected state and underline from the normalised key. For example, ID 6 gives key 6:
     * the week button is selected and underlined and the minute label shows "更多".
     */
    public void selectPeriod(int tempPeriod, boolean isPop) {
        SparseArray<View> periodTextViewMap = getPeriodTextViews();
        SparseArray<View> periodLineMap = getPeriodLineViews();
        CurveScreenSwitchManager.setCurrentScreen(tempPeriod);
        int tempKey = normalizePeriod(tempPeriod);
        updatePeriodDisplay(tempKey, tempPeriod, isPop);
        selectPeriodView(tempKey, periodTextViewMap);
        setPeriodBackground(tempKey, periodLineMap);
        periodTextViewMap.clear();
        periodLineMap.clear();
    }


    /**
     * 每个周期装载特定的view
     *
     * @return
     */
    public SparseArray<View> getPeriodLineViews() {
        SparseArray<View> map = new SparseArray<>();
        map.put(5, dayPeriodLine);
        map.put(6, weekPeriodLine);
        map.put(7, monthPeriodLine);
        map.put(EXPANDDATA, minutePeriodLine);
        map.put(DEFAULTDATA, minutePeriodLine);
        return map;
    }

    //竖屏时显示ene气泡引导
    public void checkEneGuide() {
        // In landscape nothing happens and the guide listener is not notified.
        if (ScreenUtils.isPortrait()) {
            handleEneGuidePopupwindow();
        }
    }

    /**
     * 加载气泡引导界面
     */
    public View createEneGuideView(int pwWidth, int pwHeight) {
        // Places the arrow 48/380 of the width from the right edge, 25/380 of the width wide and
        // 12/74 of the height tall. For a 380×74 window that is position 332, width 25, height 12.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.ene_guide_popview, null);
        BubbleLayout bubbleLayout = (BubbleLayout) view.findViewById(R.id.bubble_layout);
        bubbleLayout.setArrowPosition(pwWidth - pwWidth * 48 / 380);
        bubbleLayout.setArrowWidth(pwWidth * 25 / 380);
        bubbleLayout.setArrowHeight(pwHeight * 12 / 74);
        bubbleLayout.requestLayout();
        return view;
    }

    //加载指标引导
    public void handleEneGuidePopupwindow() {
        // The static flag is set just below, before the stored count is checked, so the guide is
        // attempted only once per process.
        if (eneGuideShown || !attached || inBackground) {
            if (guideDismissListener != null) {
                guideDismissListener.onGuideShowChanged(false);
            }
            return;
        }
        eneGuideShown = true;
        // The count grows only when eneCloseView is tapped.
        final int eneGuideTimes = HQSPConfig.getInt("_sp_addtechguid_tip", "kline_ene_setting_yindao_tip", 0);
        if (eneGuideTimes >= 2) {//只显示两次
            if (guideDismissListener != null) {
                guideDismissListener.onGuideShowChanged(false);
            }
            return;
        }
        if (enePopWindow != null && enePopWindow.isShowing()) {
            if (guideDismissListener != null) {
                guideDismissListener.onGuideShowChanged(false);
            }
            return;
        }


        int pwWidth = getResources().getDimensionPixelSize(R.dimen.kline_ene_guide_width);
        int pwHeight = getResources().getDimensionPixelSize(R.dimen.kline_ene_guide_heigh);
        final View view = createEneGuideView(pwWidth, pwHeight);
        // The close button uses this class's onClick. setSelectView recognises it by comparing
        // against eneCloseView, which is replaced each time a guide is built.
        eneCloseView = (LinearLayout) view.findViewById(R.id.ene_close);
        eneCloseView.setOnClickListener(this);

        enePopWindow = new PopupWindow(view, pwWidth, pwHeight, true);
        enePopWindow.setAnimationStyle(R.style.guideAnim);

        enePopWindow.setFocusable(false);
        enePopWindow.setOutsideTouchable(false);
        enePopWindow.setBackgroundDrawable(new BitmapDrawable());

        // Horizontal offset from the right edge. It is half of setTv's width plus the
        // more_yellow_zone dimension, plus the item's right margin, minus 36/380 of the guide
        // width.
        int xOff = (setTv.getWidth() + getResources().getDimensionPixelSize(R.dimen.more_yellow_zone)) / 2 + getResources().getDimensionPixelSize(R.dimen.kline_toolbar_item_right) - getResources().getDimensionPixelSize(R.dimen.kline_ene_guide_width) * 36 / 380;
        // The vertical offset from the bottom is the toolbar height plus the virtual bar height,
        // placing the guide's bottom that far above the window bottom.
        int yOffset = getHeight() + BarUtils.getVirtualBarHeight();
        enePopWindow.showAtLocation(this, Gravity.BOTTOM | Gravity.RIGHT, xOff, yOffset);
    }

    @Override
    public void onTechChange(int techId) {
        setShowText(techId);
    }

    /**
     * An ID missing from the map sets null text, which TextView shows as empty.
     */
    public void setShowText(int techId) {
        if (techTv != null && techNameMap != null) {
            String techName = techNameMap.get(techId);
            techTv.setText(techName);
        }
    }

    /**
     * 更新周期选择（日K/周K/月K/周期） 卡片状态
     *
     * @param tempPeriod
     * @param popSelect  popSelect 为 true 时显示"更多"和下拉箭头
     */
    public void updatePeriodDisplay(int tempKey, int tempPeriod, boolean popSelect) {

        // Defaults to "更多" with the plain up arrow. A period matching no branch keeps these, such
        // as ID 11 on the default list while expandedPeriod is true. ID 3 with expandedPeriod
        // false takes the first branch and shows "30分".
        int periodSelectResId = R.drawable.hangqing_kline_toolbar_up;
        String periodName = MORE_LABEL;

        if (tempKey == EXPANDDATA && !expandedPeriod) {
            periodName = periodNames[indexOfPeriod(tempPeriod)];
            periodSelectResId = R.drawable.kline_toolbar_up_selected;
            expandedPeriod = true;
        } else if (isOtherPeriod(tempPeriod)) {
            periodName = MORE_LABEL;
            expandedPeriod = false;
        } else if (containsPeriod(periodDataIds, tempPeriod)) {
            periodName = periodNames[indexOfPeriod(tempPeriod)];
            periodSelectResId = R.drawable.kline_toolbar_up_selected;
            expandedPeriod = true;
        }

        // While the popup is open, "更多" and the down arrow override whatever the branches chose.
        if (popSelect) {
            periodName = MORE_LABEL;
            periodSelectResId = R.drawable.hangqing_kline_toolbar_down;
        }

        minutePeriodTv.setText(periodName);
        periodImg.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), periodSelectResId));
    }

    public void showToolBarDetail(final int mType, String[] mShowContent) {
        LayoutInflater vi = LayoutInflater.from(getContext());
        View v = vi.inflate(R.layout.view_kline_v_toolbar_detail, null);
        v.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.tabbar_bg));
        KlineToolBarPopView klineToolBarPopView = (KlineToolBarPopView) v.findViewById(R.id.toolbar_index);
        final HorizontalScrollView scrollView = (HorizontalScrollView) v.findViewById(R.id.hscroll_period);

        klineToolBarPopView.initToolBarModel(mType, mShowContent);
        klineToolBarPopView.addStateChangeListener(this);

        int[] xy = new int[2];

        getLocationInWindow(xy);
        // Width −1 is MATCH_PARENT. Height is the toolbar's y position in the window minus the
        // status bar height.
        periodPopWindow = new PopupWindow(v, -1, xy[1] - BarUtils.getStatusBarHeightByHexin(), true);
        periodPopWindow.setFocusable(true);
        // Called before the window is shown; the scroll itself is posted.
        initItemStartPosition(mType, klineToolBarPopView, scrollView);
        periodPopWindow.setOutsideTouchable(true);
        v.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // A dark background at alpha 70 out of 255 dims the area around the list, while the list
        // itself gets itemBgColor.
        v.setBackgroundColor(Color.parseColor("#030303"));
        v.getBackground().setAlpha(70);
        v.findViewById(R.id.index_list).setBackgroundColor(itemBgColor);
        // A tap outside the list closes the window, which runs the dismiss listener below.
        v.findViewById(R.id.outside_layout).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (periodPopWindow != null) {
                    periodPopWindow.dismiss();
                }
            }
        });
        int alllevelbarH = SizeUtils.getViewSize(v)[1];
        periodPopWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
        // Set after showing. On any dismissal it redraws the period from currentPeriod with isPop
        // false and restores the tech arrow and colour.
        periodPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                refreshPeriod(currentPeriod);
                techImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_kline_toolbar_up));
                techTv.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text3));
            }
        });
    }

    public void setOnCMFBFunctionClickListener(OnCMFBFunctionClickListener cmfbClickListener) {
        this.cmfbClickListener = cmfbClickListener;
    }

    /**
     * The guide objects are created once and reused, but every call queues them with GuideManager
     * again. When a guide runs, it stores the listener it receives so the show methods can report
     * to it. The ene guide is queued only while MyTechDataManager does not report tech ID 7109 as
     * hidden.
     */
    public void registerPopGuide() {
        if (cjeGuide == null) {
            cjeGuide = guideDismissListener -> {
                KlineVerticalToolBar.this.guideDismissListener = guideDismissListener;
                initAndShowGuidePopWindow();
            };
        }
        GuideManager.getInstance().addPendingGuide(cjeGuide);
        if (eneGuide == null) {
            eneGuide = guideDismissListener -> {
                KlineVerticalToolBar.this.guideDismissListener = guideDismissListener;
                checkEneGuide();
            };
        }
        if (!MyTechDataManager.getInstance().isHiddenTechId(7109)) {
            GuideManager.getInstance().addPendingGuide(eneGuide);
        }
    }

    public void showFenShiFunctionDialog() {
        // Without stock info nothing opens. A new dialog is built on each call, and onBackground
        // dismisses only the one created last.
        if (stockInfo != null) {
            fenShiFunctionDialog = new FenShiFunctionDialog(getContext());
            fenShiFunctionDialog.setListener(new FenShiFunctionDialogClickImpl(1, stockInfo));
            fenShiFunctionDialog.buildDialog();
            fenShiFunctionDialog.show();
        }
    }

    /**
     * Null stock gives false. Otherwise the stock is unsupported when any of the four market
     * checks matches.
     */
    public boolean isSupportedStock(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        boolean support = false;

        String market = stockInfo.mMarket;

        boolean marketExcluded = StockMarketUtils.isMarket88OrValid(market)
                || StockMarketUtils.isMarket97(market)
                || StockMarketUtils.isMarket217(market)
                || StockMarketUtils.isMarket41(market)
                ;

        if (!marketExcluded) {
            support = true;
        }
        return support;
    }

    public final void unregisterCmfbEvent() {
        // Removes the same observer instance that registerCmfbEvent added, so the pair must keep
        // using cmfbObserver.
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCmfbEvents.class).cmfbChangeEvent().removeObserver(cmfbObserver);
    }

    public final void registerCmfbEvent() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCmfbEvents.class).cmfbChangeEvent().observe(cmfbObserver);
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public void notifyPeriodChanged(int period) {
        // Reports only while expandedPeriod is false; the day, week and month taps clear it just
        // before calling.
        if (periodTechListener != null && !expandedPeriod) {
            periodTechListener.onPeroidOrTechChanage(PEROID, period);
        }
    }

    public interface OnCMFBFunctionClickListener {
        void onCMFBFunctionClicked();
    }


}
