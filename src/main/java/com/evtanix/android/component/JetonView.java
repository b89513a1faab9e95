/*
 * Shows chip-distribution statistics for the K-line bar under the chart cursor, in a panel beside
 * a CurveSurfaceView. init or notifyReplaceSurfaceView binds the chart, and registeJetonListener
 * makes this view the kline unit's cursor, data and measure listener. onReceiveJetonData builds or
 * refills jetonObj and then calls refreshJetonData, which passes jetonObj.getResult(cursorIndex)
 * to showJetonResult to fill the text views and the JetonCurve. cursorIndex is shared state
 * counting bars back from the newest (1 is the newest) and is written by updateCursorIndex,
 * onCursorPosChange and several resets. The 90/70 tab choice is stored through JetonStatusUtils (1
 * for the 90 tab, 2 for the 70 tab) and is applied again on every refresh; the view also hosts a
 * one-time guide popup and a tutorial web page.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.view.CursorToolbar;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.jeton.JetonStatusUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.JetonCurve;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.SizeUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.business.ClientHtmlJump;
import com.evtanix.util.guide.GuideManager;

/**
 * 筹码分布
 */
public class JetonView extends RelativeLayout
        implements Component, View.OnClickListener, CurveUnit.onJetonCursorChanged,
        CurveUnit.onJetonDataReceive, OnCursorVisibleListener, GuideManager.HexinGuide, CurveUnit.onKlineMeasureListener {

    /**
     * Runnable that showGuide posts with a delay; it carries the preference key whose count
     * showLandTeachGuide increments and the guide drawable to show.
     */
    public class JetonTeachGuideTask implements Runnable {
        public String mCountKey;
        public int mGuideRes;

        public JetonTeachGuideTask(String countKey, int guideRes) {
            this.mCountKey = countKey;
            this.mGuideRes = guideRes;
        }

        @Override
        public void run() {
            // Runs when the delayed post fires on the UI thread, by which time jetonHelp has a
            // screen position for computeGuidePosition.
            showLandTeachGuide(mCountKey, mGuideRes);
        }
    }

    /**
     * Chart whose kline unit supplies data and cursor events; it is null until init, and
     * checkStockSupport, updateCursorIndex and getStockInfo return early while it is null.
     */
    public CurveSurfaceView surfaceView;
    /**
     * Set only by notifyJetonShow; it gates refreshJetonData, onCursorPosChange and creation of
     * the guide task.
     */
    public boolean jetonShowing = false;
    /**
     * Set by setCollapseButtonVisibility; setJetonCurveHeight centres it vertically against the
     * curve height and makes it visible.
     */
    public View portraitCloseView;
    public ImageView collapseButton;

    /**
     * UI数据载体
     */
    public JetonObj jetonObj = null;
    /**
     * 筹码曲线图
     */
    public JetonCurve jetonCurve = null;
    public TextView closeWinValue = null;
    public TextView favgWinValue = null;
    /**
     * 价格区间
     */
    public TextView priceRangeValue = null;
    /**
     * 集中度
     */
    public TextView densityValue = null;

    /**
     * Tab buttons; every branch that changes them selects exactly one of the two, and bindViews
     * selects button90 by default.
     */
    public TextView button90 = null;
    public TextView button70 = null;
    /**
     * Bound in applyThemeColors rather than bindViews; checkStockSupport switches it between GONE
     * and VISIBLE.
     */
    public TextView noSupportTip = null;
    public TextView jetonHelp;

    /**
     * 引导关闭监听器
     */
    public GuideManager.OnGuideDismissListener guideDismissListener = null;
    /**
     * 筹码教程popupWindow
     */
    public PopupWindow guidePopup = null;
    /**
     * Created at most once while the panel is showing and reused by later showGuide calls.
     */
    public JetonTeachGuideTask teachGuideTask = null;

    /**
     * 教程页面
     */
    public PopupWindow webPopup = null;
    /**
     * Created together with webPopup in showTeachWebPopup; onRemove nulls both, so the next help
     * tap builds them again.
     */
    public Browser browser = null;

    public static final long TEACH_GUIDE_DELAY_MS = 500L;
    /**
     * Placeholder written by clearValueViews into the four value fields.
     */
    public static final String EMPTY_VALUE = " -- ";
    public static final int CURSOR_LIMIT = 100;
    public static final int CURSOR_STEP_COUNT = 3;

    // 光标相对于技术线条的索引
    public int cursorIndex = 1;
    public int pendingIndex = 1;

    // 筹码图的高度
    public int jetonCurveHeight = 1;

    public JetonView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML; onFinishInflate then binds the
     * children.
     */
    public JetonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JetonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    @Override
    public int OnNotifyProcess(String arg0) {
        return 0;
    }

    /**
     * 界面被销毁
     */
    @Override
    public void onRemove() {
        // Resets the cursor to the newest bar and drops both popups and the browser so they are
        // rebuilt on next use.
        cursorIndex = 1;
        webPopup = null;
        guidePopup = null;
        browser = null;
    }

    @Override
    public void unlock() {
    }

    @Override
    public void lock() {
    }

    /**
     * 清空缓存数据
     */
    public void cleanCacheData() {
        // Blanks the texts and curve first, then empties jetonObj while keeping the instance, so
        // the next onReceiveJetonData takes the setData branch and the precision set earlier is
        // kept.
        clearValueViews();
        if (jetonObj != null) {
            jetonObj.clear();
        }
    }

    /**
     * 进入后台
     */
    @Override
    public void onBackground() {
        // Refreshes for the newest bar with false, so showJetonResult requests no history.
        cursorIndex = 1;
        refreshJetonData(false);
    }

    /**
     * 进入前台
     */
    @Override
    public void onForeground() {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * 初始化xml配置
     */
    @Override
    public void onFinishInflate() {
        // bindViews must run before applyThemeColors, because applyThemeColors dereferences
        // closeWinValue, favgWinValue, priceRangeValue, densityValue and jetonHelp, which
        // bindViews assigns.
        super.onFinishInflate();
        bindViews();
        applyThemeColors();
    }

    /**
     * 主题切换
     */
    private void applyThemeColors() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.land_curve_bg));

        // Each label is coloured the same as its value field.
        TextView tv = findViewById(R.id.tv_close_win);
        tv.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_red));

        closeWinValue.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_red));
        tv = findViewById(R.id.tv_favg_win);
        tv.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_yeloow));
        favgWinValue.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_yeloow));
        priceRangeValue.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_black));
        densityValue.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_black));

        noSupportTip = findViewById(R.id.tv_no_support_tip);
        noSupportTip.setTextColor(ThemeManager.getColor(getContext(), R.color.jeton_text_color_black));
        noSupportTip.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.land_curve_bg));

        // setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
        // minimum size first; with empty bounds the icon would not appear.
        Drawable drawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.hq_tip_info));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        jetonHelp.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 绑定xml控件
     */
    private void bindViews() {
        jetonCurve = findViewById(R.id.jeton_curve);

        closeWinValue = findViewById(R.id.tv_close_win_value);
        favgWinValue = findViewById(R.id.tv_favg_win_value);
        priceRangeValue = findViewById(R.id.tv_price_qujian_value);
        densityValue = findViewById(R.id.tv_jizhongdu_value);

        button70 = findViewById(R.id.btn_jeton_70);
        button90 = findViewById(R.id.btn_jeton_90);
        button70.setOnClickListener(this);
        button90.setOnClickListener(this);
        // Only a default; showJetonResult and notifyJetonShow later set the selection from the
        // stored status.
        button90.setSelected(true);

        jetonHelp = findViewById(R.id.tv_jeton_help);
        jetonHelp.setOnClickListener(this);

        collapseButton = findViewById(R.id.jeton_collapse);
        // The collapse button is optional in the layout, so it is null-checked here and in
        // setCollapseButtonVisibility.
        if (collapseButton != null) {
            collapseButton.setOnClickListener(this);
        }
    }

    @Override
    public void onCursorVisible(boolean visible) {
        // Hiding the cursor refreshes with a history request; cursorIndex keeps its last value
        // because updateCursorIndex only runs while the cursor is visible.
        if (!visible) {
            refreshJetonData(true);
        }
        // Showing the cursor while the panel is visible starts again from the newest bar.
        if (visible && isShow()) {
            cursorIndex = 1;
        }
    }

    /**
     * 处理筹码分布数据
     */
    @Override
    public void onReceiveJetonData(CurveDataBean cdm) {
        // A missing bean or curve object ignores the push and leaves the current values on screen.
        if (cdm == null) {
            return;
        }
        CurveDataBase cdb = cdm.getCurveObj();
        if (cdb == null) {
            return;
        }
        StuffCurveStruct stuffCurveData = cdb.getStuffCurveStruct();
        if (stuffCurveData != null) {
            // Reads seven columns from the curve struct by numeric id and hands the arrays to
            // JetonObj unchanged.
            double[] dataTypeArray = stuffCurveData.getData(13);
            double[] dateArray = stuffCurveData.getData(19);
            double[] openArray = stuffCurveData.getData(8);
            double[] closeArray = stuffCurveData.getData(9);
            double[] volArray = stuffCurveData.getData(1);
            double[] amount = stuffCurveData.getData(407);
            double[] lb = stuffCurveData.getData(11);
            // The first batch creates jetonObj and then sets its precision; requestJetonData
            // returns early without jetonObj, so it has to run after creation.
            if (jetonObj == null) {
                jetonObj = new JetonObj(dataTypeArray, dateArray, volArray, openArray, closeArray,
                        volArray, amount, lb);
                // 设置精度
                requestJetonData();
            } else {
                jetonObj.setData(dataTypeArray, dateArray, volArray, openArray, closeArray,
                        volArray, amount, lb);
            }
            // The market id is set again on each batch and may be null when there is no stock
            // info.
            jetonObj.setMarketId(getMarketId());
            // Syncs cursorIndex with the visible cursor before refreshing, so the result is read
            // for the bar under it.
            updateCursorIndex();

            // History is requested only when the data is neither local cache nor real data; for
            // example, local cache data gives false, and showJetonResult then skips
            // requestHistoryIfNeeded.
            boolean needReqHistoryKline = !(stuffCurveData.isLocalCache() || stuffCurveData.isRealData());
            refreshJetonData(needReqHistoryKline);
        }
    }

    /**
     * 刷新界面
     */
    public final void refreshJetonData(boolean needReqHistoryKline) {
        // Because of short-circuiting, checkStockSupport, with its noSupportTip side effect, runs
        // only while the panel is showing.
        if (!isShow() || !checkStockSupport()) {
            return;
        }
        if (jetonObj != null) {
            showJetonResult(jetonObj.getResult(cursorIndex), jetonObj, needReqHistoryKline);
        }
    }

    /**
     * 通知筹码分布正在显示
     */
    public void notifyJetonShow(boolean visible) {
        // Records visibility and shows or hides the chart's cursor toolbar to match.
        jetonShowing = visible;
        showCursorToolBar(visible);
        if (visible) {
            JetonStatusUtils status = JetonStatusUtils.INSTANCE;
            // Stored status 2 means the 70 tab; if the 90 tab is still selected, the UI is
            // switched to the 70 values (o, p, n).
            if (status.getStatus() == 2) {
                if (button90.isSelected()) {
                    if (jetonObj != null) {
                        JetonObj.JetonResultModel value = jetonObj.getResult(cursorIndex);
                        if (value != null) {
                            priceRangeValue.setText(value.o + " -- " + value.p);
                            densityValue.setText(value.n);
                            button70.setSelected(true);
                            button90.setSelected(false);
                        }
                    }
                }
            } else {
                // Any other status means the 90 tab; if the 70 tab is selected, the UI switches to
                // the r, s, q values.
                if (button70.isSelected()) {
                    button90.setSelected(true);
                    if (jetonObj != null) {
                        JetonObj.JetonResultModel value = jetonObj.getResult(cursorIndex);
                        if (value != null) {
                            priceRangeValue.setText(value.r + " -- " + value.s);
                            densityValue.setText(value.q);
                            button70.setSelected(false);
                            button90.setSelected(true);
                        }
                    }
                }
                // Any status other than 1 or 2 is normalised to 1 when the panel is shown.
                if (status.getStatus() != 1) {
                    status.saveStatus(1);
                }
            }
            // Repaints all values and sets the tab selection again from the stored status,
            // whichever branch ran.
            refreshJetonData(true);
        }
    }

    /**
     * 替换曲线视图并重新注册监听
     */
    public void notifyReplaceSurfaceView(CurveSurfaceView surfaceView) {
        // init runs before this view registers itself, so init's immediate data push goes to
        // whatever data listener the unit already had.
        this.surfaceView = surfaceView;
        init(surfaceView);
        registeJetonListener(surfaceView.getKlineUnit());
    }

    /**
     * 设置收起按钮的显隐
     */
    public void setCollapseButtonVisibility(int visible, View portraitCloseView) {
        if (collapseButton != null) {
            collapseButton.setVisibility(visible);
        }
        this.portraitCloseView = portraitCloseView;
    }

    /**
     * Registers all three callbacks; removeJetonListener clears the same three, so call it on the
     * old unit before switching units.
     */
    public void registeJetonListener(CurveUnit curveUnit) {
        if (curveUnit != null) {
            curveUnit.setJetonCursorListener(this);
            curveUnit.setJetonDataListener(this);
            curveUnit.setMeasureListener(this);
        }
    }

    /**
     * 反注册listener
     */
    public void removeJetonListener(CurveUnit curveUnit) {
        if (curveUnit != null) {
            curveUnit.setJetonCursorListener(null);
            curveUnit.setJetonDataListener(null);
            curveUnit.setMeasureListener(null);
        }
    }

    /**
     * 初始化筹码图界面元素
     */
    public void init(CurveSurfaceView curveSurfaceView) {
        // Replays the unit's current data bean to its data listener, so the panel can fill without
        // waiting for a new push.
        this.surfaceView = curveSurfaceView;
        if (curveSurfaceView != null) {
            CurveUnit kLineUnit = curveSurfaceView.getKlineUnit();
            if (kLineUnit != null) {
                CurveUnit.onJetonDataReceive dataListener = kLineUnit.getJetonDataListener();
                if (dataListener != null) {
                    dataListener.onReceiveJetonData(kLineUnit.getDataBean());
                }
                // Keeps the cursor toolbar in step with the panel's visibility.
                showCursorToolBar(jetonShowing);
            }

            // cursorIndex is reset only when a chart is given; jetonCurve receives the chart even
            // when it is null.
            cursorIndex = 1;
        }

        if (jetonCurve != null) {
            jetonCurve.setCurveSurfaceView(curveSurfaceView);
        }
    }

    /**
     * 控制cursorToolBar的隐藏和显示
     */
    public void showCursorToolBar(boolean visible) {
        // Null-safe chain: with no chart, tech unit or toolbar, nothing changes.
        if (surfaceView != null && surfaceView.getTechUnit() != null) {
            CursorToolbar cursorToolbar = surfaceView.getTechUnit().getCursorToolbar();
            if (cursorToolbar != null) {
                cursorToolbar.setShowing(visible);
            }
        }
    }

    public void checkCursorToobarVisible() {

    }

    /**
     * 判断当前是否显示筹码图
     */
    public boolean isShow() {
        return jetonShowing;
    }

    @Override
    public void onClick(View v) {
        // bt_close belongs to the web popup's layout, whose close button showTeachWebPopup routes
        // to this listener.
        int id = v.getId();
        if (id == R.id.btn_jeton_90) {
            selectJetonTab(R.id.btn_jeton_90);
        } else if (id == R.id.btn_jeton_70) {
            selectJetonTab(R.id.btn_jeton_70);
        } else if (id == R.id.tv_jeton_help) {
            showTeachWebPopup();
        } else if (id == R.id.jeton_collapse) {
        } else if (id == R.id.bt_close) {
            if (webPopup != null) {
                webPopup.dismiss();
            }
        }
    }

    /**
     * 请求精度
     */
    public final void requestJetonData() {
        // No-op without data or market id; otherwise precision is 3 for codes in the three-decimal
        // market list and 2 for all others.
        if (jetonObj == null)
            return;
        String marketId = getMarketId();
        if (marketId == null)
            return;
        if (StockMarketUtils.isNonBoardStockCode(marketId, HQProtocalDef.THREE_DECIMAL_MARKETS)) {
            jetonObj.setPrecision(3);
        } else {
            jetonObj.setPrecision(2);
        }
    }

    /**
     * 展现筹码表格
     */
    public final void showJetonResult(JetonObj.JetonResultModel result, JetonObj jetonObj,
                                 boolean needReqHistoryKline) {
        // Does nothing when there is no result for the current cursorIndex.
        if (result == null || jetonObj == null) {
            return;
        }
        // History is requested only when asked for and when result.u is positive; for example, u =
        // 0 skips the request, and u is passed on as the argument.
        if (needReqHistoryKline && result.u > 0) {
            surfaceView.getKlineUnit().requestHistoryIfNeeded(true, result.u);
        }
        // m is shown as is, while t goes through jetonObj.formatAmount.
        closeWinValue.setText(result.m);
        favgWinValue.setText(jetonObj.formatAmount(result.t));
        // Status 2 shows the 70 tab with o, p, n and any other status the 90 tab with r, s, q;
        // selectJetonTab and notifyJetonShow use the same pairing, so keep them in step.
        if (JetonStatusUtils.INSTANCE.getStatus() == 2) {
            button70.setSelected(true);
            button90.setSelected(false);
            priceRangeValue.setText(result.o + " -- " + result.p);
            densityValue.setText(result.n);
        } else {
            button70.setSelected(false);
            button90.setSelected(true);
            priceRangeValue.setText(result.r + " -- " + result.s);
            densityValue.setText(result.q);
        }

        if (jetonCurve != null) {
            // The cursor position is given before the update, so the curve draws for the same bar
            // as the table.
            jetonCurve.setCurPos(cursorIndex);
            jetonCurve.updateJetonCurve(result, jetonObj);
        }
    }

    /**
     * The texts change only when a result exists, but the status is always saved, so the next
     * refresh applies the chosen tab even before any data arrives.
     */
    public final void selectJetonTab(int jetonTabId) {
        if (jetonTabId == R.id.btn_jeton_90) {
            if (jetonObj != null) {
                JetonObj.JetonResultModel value = jetonObj.getResult(cursorIndex);
                if (value != null) {
                    priceRangeValue.setText(value.r + " -- " + value.s);
                    densityValue.setText(value.q);
                    button70.setSelected(false);
                    button90.setSelected(true);
                }
            }
            JetonStatusUtils.INSTANCE.saveStatus(1);
        } else if (jetonTabId == R.id.btn_jeton_70) {
            if (jetonObj != null) {
                JetonObj.JetonResultModel value = jetonObj.getResult(cursorIndex);
                if (value != null) {
                    priceRangeValue.setText(value.o + " -- " + value.p);
                    densityValue.setText(value.n);
                    button70.setSelected(true);
                    button90.setSelected(false);
                }
            }
            JetonStatusUtils.INSTANCE.saveStatus(2);
        }
    }

    /**
     * 筹码教程，拉起网页
     */
    public final void showTeachWebPopup() {
        // The URL comes from a string resource; page type one shows it in an in-app full-screen
        // popup, and any other page type opens it through ClientHtmlJump.
        String webAddress = Utils.getContext().getString(R.string.jeton_teach_url);
        if (HqCoreUtils.isPageTypeOne()) {
            // Built lazily and rebuilt when either piece is null, for example after onRemove.
            if (webPopup == null || browser == null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.land_popup_webview, null);
                view.findViewById(R.id.bt_close).setOnClickListener(this);
                browser = view.findViewById(R.id.browser);
                webPopup = new PopupWindow(view);
                // Sized to the full screen with clipping off, so the window may extend past the
                // normal screen bounds.
                webPopup.setHeight(ScreenUtils.getScreenHeight());
                webPopup.setWidth(ScreenUtils.getScreenWidth());
                webPopup.setFocusable(true);

                webPopup.setOutsideTouchable(true);
                webPopup.setClippingEnabled(false);
                webPopup.setAnimationStyle(R.style.PopupAnimationSlide);
            }
            // The page is loaded again each time the popup is shown.
            browser.loadCustomerUrl(webAddress);
            webPopup.showAtLocation(JetonView.this, Gravity.NO_GRAVITY, 0, 0);
        } else {
            ClientHtmlJump.openBrowserPage(webAddress, null, 2804);
        }
    }

    /**
     * 根据光标位置，更新光标在日k线中的索引
     */
    public final void updateCursorIndex() {
        // Runs only while the cursor is visible; otherwise cursorIndex keeps its value.
        if (surfaceView == null || !surfaceView.isCursorVisible()) {
            return;
        }
        CurveUnit klineUnit = surfaceView.getKlineUnit();
        if (klineUnit == null || jetonObj == null) {
            return;
        }
        //点击，命中的点
        int cursorIndexInMemory = surfaceView.getCurrentWindowPos() + klineUnit.getModelStartIndex();
        //原柱子的index，向后的个数
        int backCount = klineUnit.getCurveObj().getDataCount() - cursorIndexInMemory;
        if (cursorIndex != backCount) {
            cursorIndex = backCount;
        }
    }

    /**
     * 切换股票时，重新设置精度并清空数据
     */
    public void changeStock() {
        // Precision is set only for supported stocks, then the cached data is cleared while the
        // JetonObj instance is kept, so that precision carries over to the next batch.
        cursorIndex = 1;
        boolean supportJeton = checkStockSupport();
        if (supportJeton) {
            requestJetonData();
        }
        cleanCacheData();
    }

    /**
     * 判断是否支持筹码图
     */
    public final boolean checkStockSupport() {
        // Returns false without a chart and leaves noSupportTip as it was.
        if (surfaceView == null) {
            return false;
        }
        EQBasicStockInfo stockInfo = surfaceView.getStockInfo();
        String marketId = stockInfo != null ? stockInfo.mMarket : null;
        boolean supportJeton = StockMarketUtils.isJetonSupportMarket(marketId);
        if (supportJeton) {
            noSupportTip.setVisibility(View.GONE);
        } else {
            noSupportTip.setVisibility(View.VISIBLE);
        }
        return supportJeton;
    }

    /**
     * 对象的销毁方法
     */
    public void clean() {
        // After this, onReceiveJetonData creates a new JetonObj, but jetonCurve stays null;
        // showJetonResult and clearValueViews null-check it for that reason.
        if (jetonObj != null) {
            jetonObj.clear();
        }
        if (jetonCurve != null) {
            jetonCurve.cleanData();
        }
        jetonCurve = null;
        jetonObj = null;
        guidePopup = null;
        guideDismissListener = null;
    }

    /**
     * 清除所有数据，特指以下textView
     */
    public final void clearValueViews() {
        // Each view is null-checked, so this also works before bindViews has run.
        if (closeWinValue != null) {
            closeWinValue.setText(EMPTY_VALUE);
        }
        if (favgWinValue != null) {
            favgWinValue.setText(EMPTY_VALUE);
        }
        if (priceRangeValue != null) {
            priceRangeValue.setText(EMPTY_VALUE);
        }
        if (densityValue != null) {
            densityValue.setText(EMPTY_VALUE);
        }
        if (jetonCurve != null) {
            jetonCurve.cleanData();
            jetonCurve.invalidate();
        }
    }

    /**
     * 光标位置发生变化, 这里接收到事件处理
     */
    @Override
    public void onCursorPosChange(int index) {
        // Applies only while showing with data, takes the index from the kline unit as given and
        // allows a history request.
        if (jetonShowing && jetonObj != null) {
            cursorIndex = index;
            showJetonResult(jetonObj.getResult(cursorIndex), jetonObj, true);
        }
    }

    /**
     * 页面测量之后的回调
     */
    @Override
    public void measureFinish() {
        // On page type one the help bar height follows the kline title height; otherwise the
        // divider's top margin does. The curve height is then recomputed.
        if (HqCoreUtils.isPageTypeOne()) {
            changeJetonViewTitleHeight();
        } else {
            changeJetonViewTopMargin();
        }
        setJetonCurveHeight();
    }

    /**
     * 引导
     */
    @Override
    public void showGuide(GuideManager.OnGuideDismissListener listener) {
        // Keeps the listener so the popup's dismiss callback can notify the guide manager.
        guideDismissListener = listener;
        String landscape = "sp_land_jeton_teach_guide";
        String countKey = "sp_key_land_jeton_teach_guide";
        //显示筹码教程
        if (HQSPConfig.getInt(landscape, countKey, 0) < 1) {
            if (jetonShowing && teachGuideTask == null) {
                teachGuideTask = new JetonTeachGuideTask(countKey,
                        R.drawable.jeton_land_guide);
            }
            //延时显示筹码教程
            postDelayed(teachGuideTask, TEACH_GUIDE_DELAY_MS);
        }
    }

    /**
     * 显示筹码教程
     *
     * @param countKey 记录筹码教程显示次数的key
     * @param resId    图片id
     */
    public void showLandTeachGuide(String countKey, int resId) {
        RelativeLayout guideView = new RelativeLayout(getContext());
        guidePopup = new PopupWindow(guideView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        guidePopup.setFocusable(true);
        guidePopup.setTouchable(true);
        guidePopup.setOutsideTouchable(true);
        guidePopup.setAnimationStyle(R.style.guideAnim);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // Android releases.
        guidePopup.setBackgroundDrawable(new BitmapDrawable());
        guideView.setLayoutParams(new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        guideView.setContentDescription(getContext().getString(R.string.special_window_close));

        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(ThemeManager.getDrawableRes(getContext(), resId));

        LayoutParams params = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.switch_land_guide_width),
                getResources().getDimensionPixelSize(R.dimen.switch_land_guide_hight));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        guideView.addView(imageView, params);
        // A tap anywhere on the guide dismisses it, which fires the dismiss listener set below.
        guideView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JetonView.getGuidePopup(JetonView.this) != null) {
                    JetonView.getGuidePopup(JetonView.this).dismiss();
                }
            }
        });

        guidePopup.setOnDismissListener(() -> {
            if (guideDismissListener != null) {
                guideDismissListener.onGuideRemoved(JetonView.this);
            }
        });

        // Position is computed from jetonHelp's on-screen location, so the view must already be
        // laid out.
        int[] adjustLocation = computeGuidePosition();
        guidePopup.showAtLocation(JetonView.this, Gravity.NO_GRAVITY, adjustLocation[0], adjustLocation[1]);
        // Reads and increments the same count that showGuide checks, under the same preference
        // file name.
        int showCount = HQSPConfig.getInt("sp_land_jeton_teach_guide", countKey, 0);
        HQSPConfig.putInt("sp_land_jeton_teach_guide", countKey, showCount + 1);
    }

    public static PopupWindow getGuidePopup(JetonView view) {
        return view.guidePopup;
    }

    /**
     * x is the help label's centre minus 306/399 of the guide width, and y is its top minus 4/3 of
     * its height; for example, a label at (900, 500) of size 60 × 30 with a 399 px guide gives
     * (624, 460).
     */
    private int[] computeGuidePosition() {
        int[] location = new int[2];
        jetonHelp.getLocationOnScreen(location);
        return new int[]{location[0] + jetonHelp.getWidth() / 2 - getResources().getDimensionPixelSize(R.dimen.switch_land_guide_width) * 306 / 399, location[1] - jetonHelp.getHeight() * 4 / 3};
    }

    /**
     * Layout params are written only when the margin differs, which avoids needless layout passes.
     */
    public void changeJetonViewTopMargin() {
        if (surfaceView == null || surfaceView.getKlineUnit() == null) {
            return;
        }
        CurveUnit klineUnit = surfaceView.getKlineUnit();
        TextView divider = findViewById(R.id.tv_divider_top);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) divider.getLayoutParams();
        if (layoutParams.topMargin == klineUnit.getGraph().titleHeight) {
            return;
        }
        layoutParams.topMargin = klineUnit.getGraph().titleHeight;
        divider.setLayoutParams(layoutParams);
    }

    /**
     * Like changeJetonViewTopMargin, it writes the height only when it differs from the title
     * height.
     */
    public void changeJetonViewTitleHeight() {
        if (surfaceView == null || surfaceView.getKlineUnit() == null || surfaceView.getKlineUnit().getGraph() == null) {
            return;
        }
        CurveUnit klineUnit = surfaceView.getKlineUnit();
        RelativeLayout view = findViewById(R.id.rl_land_jeton_help);
        if (view != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (lp.height != klineUnit.getGraph().titleHeight) {
                lp.height = klineUnit.getGraph().titleHeight;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * height = chart height × heightPercent / 100 − kline head height − title height (page type
     * one only, at least 0) − 1 dp; for example, 1000 px at 60 %, head 80, title 40 and 1 dp = 3
     * px gives 477.
     */
    public void setJetonCurveHeight() {
        JetonCurve jetonCurve = findViewById(R.id.jeton_curve);
        ViewGroup.LayoutParams layoutParams = jetonCurve.getLayoutParams();
        KlineUnit klineUnit = surfaceView.getKlineUnit();
        if (klineUnit == null)
            return;
        // 1.整体的高度
        int suffaceViewHeight = surfaceView.getHeight();
        // 2.title的高度
        int titleLayoutHeight = 0;
        if (klineUnit.headView != null && klineUnit.headView.getLayoutParams() != null) {
            titleLayoutHeight = klineUnit.headView.getLayoutParams().layoutHeight;
        }
        int jetonViewTitleHeight = 0;
        if (HqCoreUtils.isPageTypeOne()) {
            jetonViewTitleHeight = Math.max(klineUnit.getGraph().titleHeight, 0);
        }

        // 3.筹码图的高度
        int height = (suffaceViewHeight * klineUnit.getLayoutParams().heightPercent / 100) - titleLayoutHeight - jetonViewTitleHeight - SizeUtils.dp2px(1.0F);
        // jetonCurveHeight starts at 1, so the first real measurement is applied; later calls stop
        // here unless the height changes, which also keeps the close view from being repositioned.
        if (jetonCurveHeight == height) { // 高度变化时才重新设置高度以及“收起”的位置
            return;
        }
        // 赋值给全局变量
        jetonCurveHeight = height;
        layoutParams.height = height;
        jetonCurve.setLayoutParams(layoutParams);
        // The top margin centres the close view against the curve; for example, a height of 477
        // and a measured height of 77 give 200.
        if (portraitCloseView != null) { // 计算收起按钮的垂直偏移量
            ViewGroup.LayoutParams lparam = portraitCloseView.getLayoutParams();
            if (lparam instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lparam).topMargin = (height - portraitCloseView.getMeasuredHeight()) / 2;
            }
            portraitCloseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null when there is no chart, no stock info or no market string.
     */
    private String getMarketId() {
        EQBasicStockInfo stockInfo = getStockInfo();
        return stockInfo != null && stockInfo.mMarket != null ? stockInfo.mMarket : null;
    }

    private EQBasicStockInfo getStockInfo() {
        if (surfaceView == null) {
            return null;
        }
        return surfaceView.getStockInfo();
    }
}
