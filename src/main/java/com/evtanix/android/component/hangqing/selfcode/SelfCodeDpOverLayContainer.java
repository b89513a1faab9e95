/*
 * Builds a two-page curve panel for the stocks in SelfCodeDpVoerLayUtil.selfCodeStocks, with one
 * page from the fenshi overlay layout and one from the kline overlay layout, plus an index bar of
 * switch buttons for choosing the stock. State lives in currentStockCode, selectIndex and
 * currentPageIndex; index bar taps, runtime params and page swipes update it, and each update
 * re-requests data on the current page's CurveSurfaceView while the page being left goes to
 * background. onFinishInflate must run first, because it loads the stock list and finds every
 * child view. The host then drives onForeground, onBackground and onRemove, and the parent
 * MultiDirectionSlidingDrawer's open and close restyle the handle. Optional guzhi and qr views are
 * inflated from stubs when their flags are on, and they get the same lifecycle calls.
 */
package com.evtanix.android.component.hangqing.selfcode;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.OverLayDataHolder;
import com.evtanix.android.component.dpkj.SelfStockGuzhiDpydView;
import com.evtanix.android.component.dpkj.SelfStockQRZhishuView;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.MultiDirectionSlidingDrawer;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.hxui.widget.viewscroller.listener.OnViewChangedListener;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

public class SelfCodeDpOverLayContainer extends LinearLayout
        implements
            OnViewChangedListener,
            SelfcodeDpOverLayIndexBar.OnIndexBarStockChangeListener,
            MultiDirectionSlidingDrawer.OnDrawerOpenListener,
            MultiDirectionSlidingDrawer.OnDrawerCloseListener,
            OnThemeChangeListener {
    public SelfcodeDpOverLayIndexBar.OnIndexBarStockChangeListener indexBarStockChangeListener;
    public HXUIViewScroller pageScroller;
    public SelfcodeDpOverLayIndexBar indexBar;
    public SelfcodeDpOverLayTitleBar titleBar;
    public View handleView;
    public View spaceView;
    public MultiDirectionSlidingDrawer drawer;
    /**
     * Filled in initPages with the fenshi page at index 0 and the kline page at 1;
     * currentPageIndex indexes this list, and onRemove sets it to null.
     */
    public List<SelfCodeDpOverLayCurveBasePage> pages = new ArrayList<SelfCodeDpOverLayCurveBasePage>();
    // 当前选中的自选股票的页面
    public int currentPageIndex = 0;
    // 当前选中的自选股票的代码，方便获取代码使用
    public String currentStockCode = SelfCodeDpVoerLayUtil.selfCodeStocks.get(0).mStockCode;
    /**
     * Position of currentStockCode in selfCodeStocks, passed to the index bar so the matching
     * button is highlighted; parseRuntimeParam and onIndexBarStockChange keep the two in step.
     */
    public int selectIndex = 0;
    public SelfStockGuzhiDpydView guzhiDpydView;
    public View spaceViewQr;
    public SelfStockQRZhishuView qrZhishuView;

    public SelfCodeDpOverLayContainer(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelfCodeDpOverLayContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfCodeDpOverLayContainer(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Must come before initViews, because initPages and refreshSwitchButtons read
        // selfCodeStocks to build labels and buttons.
        SelfCodeDpVoerLayUtil.loadSelfCodes();
        initViews();
        // initTheme reads pages.get(currentPageIndex), spaceView and spaceViewQr, so it has to
        // follow initViews.
        initTheme();
        // Paired with removeThemeChangeListener in onRemove; each theme change re-runs initTheme
        // through notifyThemeChanged.
        ThemeManager.addThemeChangeListener(this);
    }

    private void initViews() {
        indexBar = (SelfcodeDpOverLayIndexBar) findViewById(R.id.indexbar);
        titleBar = (SelfcodeDpOverLayTitleBar) findViewById(R.id.title);
        pageScroller = (HXUIViewScroller) findViewById(R.id.container);
        handleView = findViewById(R.id.handle2);
        initPages(0);
        indexBar.addOnIndexBarStockChangeListener(this);
        refreshSwitchButtons();
        spaceView= findViewById(R.id.space_view);
        // A ViewStub removes itself from the hierarchy once inflated, so the instanceof check
        // stops a second inflate. The spacer is shown only when the view actually inflates.
        if (HqCorePropertyUtils.getProperty().guzhiYdEnabled) {
            View guzhiView = findViewById(R.id.guzhi_yd_view);
            if (guzhiView instanceof ViewStub) {
                guzhiDpydView = (SelfStockGuzhiDpydView) ((ViewStub) guzhiView).inflate();
                guzhiDpydView.initView();
                spaceView.setVisibility(View.VISIBLE);
            }
        }

        spaceViewQr= findViewById(R.id.space_view_qr);
        if (HqCorePropertyUtils.getProperty().qrZhishuEnabled) {
            View qrView = findViewById(R.id.guzhi_qr_view);
            if (qrView instanceof ViewStub) {
                qrZhishuView = (SelfStockQRZhishuView) ((ViewStub) qrView).inflate();
                qrZhishuView.initView();
                spaceViewQr.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setOverLayTitleLabelData(CurveSurfaceView selectfaceView) {
        if (selectfaceView == null) {
            return;
        }
        // Labels follow selfCodeStocks order, which is the same order refreshSwitchButtons uses
        // for the index bar buttons.
        OverLayDataHolder dataHolder = new OverLayDataHolder();
        int size = SelfCodeDpVoerLayUtil.selfCodeStocks.size();
        String[] names = new String[size];
        String[] codes = new String[size];
        for (int i = 0; i < size; i++) {
            EQBasicStockInfo eqStock = SelfCodeDpVoerLayUtil.selfCodeStocks
                    .get(i);
            codes[i] = eqStock.mStockCode;
            names[i] = eqStock.mStockName;
        }
        dataHolder.names = codes;
        selectfaceView.setOverLayDataHolder(dataHolder);
    }

    /**
     * Both pages are inflated with a null parent, so their sizing comes from the LinearLayout
     * params passed to addView below.
     */
    public final void initPages(int defaultIndex) {
        SelfCodeDpOverLayCurveBasePage fenshiPage = (SelfCodeDpOverLayCurveBasePage) LayoutInflater
                .from(getContext()).inflate(
                        R.layout.component_selfcode_fenshi_overlay, null);
        SelfCodeDpOverLayCurveBasePage kLinePage = (SelfCodeDpOverLayCurveBasePage) LayoutInflater
                .from(getContext()).inflate(
                        R.layout.component_selfcode_kline_overlay, null);
        CurveSurfaceView fenshiView = fenshiPage.getCurveSurfaceView();
        setOverLayTitleLabelData(fenshiView);
        CurveSurfaceView kView = kLinePage.getCurveSurfaceView();
        setOverLayTitleLabelData(kView);
        fenshiView.setBgColorRes(R.color.fenshi_overlay_bg);
        kView.setBgColorRes(R.color.fenshi_overlay_bg);
        pages.add(fenshiPage);
        pages.add(kLinePage);
        if (pages != null) {
            for (int i = 0, size = pages.size(); i < size; i++) {
                View page = pages.get(i);
                if (page != null) {
                    pageScroller.addView(page, new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT));
                }
                // currentPageIndex changes only when defaultIndex matches a page position. For
                // example, 1 selects the kline page, while 5 leaves the previous value, which
                // initWorkspace then opens.
                if (i == defaultIndex) {
                    currentPageIndex = i;
                }
            }
        }
        pageScroller.initWorkspace(currentPageIndex);
        // Set after initWorkspace; from then on onViewChange handles swipes between the pages.
        pageScroller.setViewChangeListener(this);
    }


    public final void pauseCurrentPage() {
        SelfCodeDpOverLayCurveBasePage currentPage = pages
                .get(currentPageIndex);
        currentPage.getCurveSurfaceView().onBackground();
    }

    public final void requestCurrentStock() {
        // Rebuilds the switch buttons and then requests the current code with its market on the
        // current page. Unlike refreshCurrentCurve, it never calls onActivity.
        refreshSwitchButtons();
        SelfCodeDpOverLayCurveBasePage currentPage = pages
                .get(currentPageIndex);
        CurveSurfaceView view = currentPage.getCurveSurfaceView();
        EQBasicStockInfo basicInfo = new EQBasicStockInfo(null, currentStockCode,
                SelfCodeDpVoerLayUtil.getMarketByCode(currentStockCode));
        view.request(basicInfo);
        view.onForeground();
    }

    @Override
    public void onViewLocked(boolean arg0) {
    }

    @Override
    public void onViewChange(int position) {
        // A repeat of the current position is ignored. Otherwise the old page goes to background
        // before the index moves, because pauseCurrentPage reads currentPageIndex. Example: on
        // page 0, a swipe to 1 pauses page 0 and then requests currentStockCode on page 1.
        if (currentPageIndex != position) {
            pauseCurrentPage();
            currentPageIndex = position;
            refreshCurrentCurve();
        }
    }

    @Override
    public void onNotifyTabbarShouldChange(int curIndex) {

    }

    public final void refreshCurrentCurve() {
        SelfCodeDpOverLayCurveBasePage currentPage = pages
                .get(currentPageIndex);
        CurveSurfaceView view = currentPage.getCurveSurfaceView();
        EQBasicStockInfo stockInfo = view.getStockInfo();
        // onActivity runs only when the view last showed a different code, for example after the
        // index bar switched stocks while this page was hidden. A view with no stock info yet
        // skips it.
        if (stockInfo != null && !currentStockCode.equals(stockInfo.mStockCode)) {
            view.onActivity();
        }
        view.request(new EQBasicStockInfo(null, currentStockCode,
                SelfCodeDpVoerLayUtil.getMarketByCode(currentStockCode)));
        view.onForeground();
    }

    public final void refreshSwitchButtons() {
        int size = SelfCodeDpVoerLayUtil.selfCodeStocks.size();
        String[] names = new String[size];
        String[] codes = new String[size];
        Boolean[] showMeasure = new Boolean[size];
        for (int i = 0; i < size; i++) {
            EQBasicStockInfo eqStock = SelfCodeDpVoerLayUtil.selfCodeStocks
                    .get(i);
            codes[i] = eqStock.mStockCode;
            names[i] = eqStock.mStockName;
            // The extend param is cast to Boolean, so a value of any other type stored under
            // key_more_show throws ClassCastException.
            showMeasure[i] = (Boolean) eqStock
                    .getExtendParam("key_more_show");
        }
        indexBar.initSwitchButtons(codes, names, showMeasure, selectIndex);
    }

    public void initTheme() {
        // Only the current page's curve view gets its background reset here; initPages set both
        // pages' backgrounds once. This runs from onFinishInflate, onForeground and theme changes,
        // and each run rebuilds the switch buttons.
        SelfCodeDpOverLayCurveBasePage currentPage = pages
                .get(currentPageIndex);
        currentPage.getCurveSurfaceView().setBgColorRes(R.color.fenshi_overlay_bg);
        int color = ThemeManager.getColor(getContext(), R.color.fenshi_overlay_bg);
        titleBar.setBackgroundColor(color);
        indexBar.setBackgroundColor(color);
        spaceView.setBackgroundColor(color);
        spaceViewQr.setBackgroundColor(color);
        if (guzhiDpydView != null) {
            guzhiDpydView.initTheme();
        }
        pageScroller.setBackgroundColor(color);
        refreshSwitchButtons();
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    public void onBackground(boolean closeDrawer) {
        if (pages != null && pages.get(currentPageIndex) != null) {
            CurveSurfaceView curveSurfaceView = pages.get(currentPageIndex)
                    .getCurveSurfaceView();
            if (curveSurfaceView != null) {
                curveSurfaceView.onBackground();
            }
            // closeDrawer takes effect only after onForeground has found the parent drawer.
            // onDrawerClosed is called right after close() so the handle style is restored and the
            // scroller goes back to page 0.
            if(drawer!=null && closeDrawer){
                drawer.close();
                onDrawerClosed();
            }
            if (guzhiDpydView != null) {
                guzhiDpydView.onBackground();
            }
            if (qrZhishuView != null) {
                qrZhishuView.onBackground();
            }
        }
    }

    public void onForeground() {
        initTheme();
        // The drawer is found lazily and only when the direct parent is a
        // MultiDirectionSlidingDrawer; otherwise drawer stays null and every drawer-related path
        // does nothing.
        if (drawer == null) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent instanceof MultiDirectionSlidingDrawer) {
                drawer = (MultiDirectionSlidingDrawer) parent;
            }
        }
        if (guzhiDpydView != null) {
            guzhiDpydView.onForeground();
        }
        if (qrZhishuView != null) {
            qrZhishuView.onForeground();
        }
        // The data request comes last, after the theme and the side views are set up.
        requestCurrentStock();
    }

    public void parseRuntimeParam(EQParam data) {
        // Only value type 1 is read as an EQBasicStockInfo. Other types skip the stock switch but
        // are still passed to guzhiDpydView.
        if (data != null && data.getValueType() == 1) {
            EQBasicStockInfo stockInfo = (EQBasicStockInfo) data.getValue();
            if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mStockCode)) {
                currentPageIndex = 0; // 默认是第一页的分时线，这里不使用传来的数据。
                currentStockCode = stockInfo.mStockCode;
                // Looked up in the shared list so the index bar highlights the passed code.
                selectIndex = SelfCodeDpVoerLayUtil.getIndexByCode(currentStockCode);
                indexBar.setSelectIndex(selectIndex);
            }
        }
        if (guzhiDpydView != null) {
            guzhiDpydView.parseRuntimeParam(data);
        }
    }

    public void onRemove() {
        if (indexBar != null) {
            indexBar.removeOnIndexBarStockChangeListener(this);
            indexBar.onRemove();
        }
        // The current page goes to background before every page's curve view is removed. Because
        // pages is then set to null, the methods that index it depend on onRemove not having run.
        if (pages != null) {
            SelfCodeDpOverLayCurveBasePage current = pages.get(currentPageIndex);
            current.getCurveSurfaceView().onBackground();
            for(SelfCodeDpOverLayCurveBasePage view:pages){
                CurveSurfaceView curveSurfaceView = view.getCurveSurfaceView();
                curveSurfaceView.onRemove();
            }
            pages.clear();
            pages = null;
        }
        // Clears the drawer's open and close listeners and drops the reference, so the drawer no
        // longer calls back into this view.
        if (drawer != null) {
            drawer.setOnDrawerCloseListener(null);
            drawer.setOnDrawerOpenListener(null);
            drawer = null;
        }
        if (guzhiDpydView != null) {
            guzhiDpydView.onRemove();
        }
        if (qrZhishuView != null) {
            qrZhishuView.onRemove();
        }
        ThemeManager.removeThemeChangeListener(this);
    }

    public String getCurrentStockCode() {
        return currentStockCode;
    }

    public SelfcodeDpOverLayIndexBar getIndexBar() {
        return indexBar;
    }

    @Override
    public void onDrawerClosed() {
        // Closing restores the transparent handle at the selfstock_tab_width size and puts the
        // scroller back on page 0.
        if (drawer != null && drawer.getHandle() != null) {
            restoreHandle(drawer.getHandle());
        }
        if (pageScroller != null) {
            pageScroller.setCurrentView(0);;
        }
    }

    @Override
    public void onDrawerOpened() {
        if (drawer != null && drawer.getHandle() != null) {
            highlightHandle(drawer.getHandle());
        }
    }

    /**
     * 抽屉打开后，设置句柄样式
     *
     * @param handle
     *            句柄
     */
    public final void highlightHandle(View handle) {
        handleView.setBackgroundColor(ThemeManager.getColor(getContext(),
                R.color.view_more_backgroud));
        handle.setBackgroundColor(ThemeManager.getColor(getContext(),
                R.color.view_more_backgroud));
        setHandleWidth(ViewGroup.LayoutParams.MATCH_PARENT, handle);
    }

    /**
     * 抽屉关闭后，恢复句柄样式
     *
     * @param handle
     *            句柄
     */
    public final void restoreHandle(View handle) {
        handleView.setBackgroundColor(getResources().getColor(
                R.color.hx_hangqing_transparent));
        handle.setBackgroundColor(getResources().getColor(
                R.color.hx_hangqing_transparent));
        setHandleWidth(getResources().getDimensionPixelSize(
                R.dimen.selfstock_tab_width), handle);
    }

    /**
     * Changes the handle's existing LayoutParams and sets them again so the new width triggers a
     * layout pass; w is a pixel size or a constant such as MATCH_PARENT.
     */
    public final void setHandleWidth(int w, View handle) {
        if (handle != null) {
            ViewGroup.LayoutParams layoutParams = handle.getLayoutParams();
            layoutParams.width = w;
            handle.setLayoutParams(layoutParams);
        }
    }
    /**
     * Only an ACTION_DOWN inside handleView's hit rect while the drawer is open is consumed.
     * getHitRect gives the rect in the parent's coordinates and the event gives this view's, so
     * the two match only when handleView is a direct child. Example: a down at (10, 5) on a handle
     * spanning 0..200 by 0..40 animates the drawer closed and returns true.
     */
    public final boolean closeDrawerOnHandleTouch(MotionEvent event) {
        if (drawer != null && drawer.isOpened()) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN && handleView != null) {
                float x = event.getX();
                float y = event.getY();
                Rect rectF = new Rect();
                handleView.getHitRect(rectF);
                if (rectF.contains((int) x, (int) y)) {
                    drawer.animateClose();
                    return true;
                }
            }
        }
        return false;
    }
    public void onIndexBarStockChange(String stockCode) {
        // Empty codes and the code already shown are ignored, so tapping the selected button again
        // sends no request.
        if (!TextUtils.isEmpty(stockCode) && !currentStockCode.equals(stockCode)) {
            currentStockCode = stockCode;
            selectIndex = SelfCodeDpVoerLayUtil.getIndexByCode(currentStockCode);
            SelfCodeDpOverLayCurveBasePage currentPage = pages.get(currentPageIndex);
            CurveSurfaceView view = currentPage.getCurveSurfaceView();
            view.request(new EQBasicStockInfo(null, currentStockCode,
                    SelfCodeDpVoerLayUtil.getMarketByCode(currentStockCode)));
            // The outer listener is told only when titleBar was also found, while guzhiDpydView is
            // notified either way.
            if (indexBarStockChangeListener != null && titleBar != null) {
                indexBarStockChangeListener.onIndexBarStockChange(stockCode);
            }
            if (guzhiDpydView != null) {
                guzhiDpydView.onIndexBarStockChange(stockCode);
            }
        }
    }
    public void setOnIndexBarStockChangeListener(SelfcodeDpOverLayIndexBar.OnIndexBarStockChangeListener indexBarStockChangeListener) {
        this.indexBarStockChangeListener = indexBarStockChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this container consumes every touch, including ones
        // closeDrawerOnHandleTouch did not act on, and none fall through to the parent.
        closeDrawerOnHandleTouch(event);
        return true;
    }
}
