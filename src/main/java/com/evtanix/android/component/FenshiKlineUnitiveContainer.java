/*
 * Runs a landscape quote page that swaps an intraday (fenshi) page, a K-line page and a five-day
 * page inside one container, alongside a stock list, a tech-indicator list, a bottom period bar
 * and pop-up pankou or tab windows. Components found in the view tree are cached per page index in
 * componentsByPage, and lifecycle codes such as foreground, background, remove and request are
 * fanned out to one page's cache through dispatchEvent. A stock change goes from changeStock to
 * reloadStock, or, when the market id or name is missing, through requestStockMarketID and
 * dispathStockInfo; both paths end in updateFrameIds and then either a full page rebuild in
 * updateCurveViewByMarket or refreshPageState. Frame ids and page and head layouts come from
 * public hooks that return null or -1 in this class. The two pankou popups share techPopupWindow,
 * so neither is created while the other still exists.
 */
package com.evtanix.android.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.biz.group.stockgroupold.horizontal.FenshiKlineUnitivePageStockList;
import com.evtanix.android.biz.group.stockgroupold.horizontal.UnitiveCurvePageStockListAdapter;
import com.evtanix.android.biz.sub.projectionscreen.model.TechNameMap;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.HKBidUtil;
import com.evtanix.android.component.curve.UnitiveCurveUtils;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.ActionEvent;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.android.component.curve.view.DpKlineHorizontalPage;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.listener.OnBidShowOrCloseListener;
import com.evtanix.android.component.curve.view.listener.OnHKBidShowListener;
import com.evtanix.android.component.curve.view.listener.OnPeroidTechL2ButtonListListener;
import com.evtanix.android.component.fenshitab.component.LandFenShiHeadLineComponent;
import com.evtanix.android.component.fenshitab.component.PanKouHangQingComponent;
import com.evtanix.android.component.fenshitab.component.kezhuanzhai.StockQuotePanKouComponent;
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.component.fenshitab.view.FenShiHeadLineView;
import com.evtanix.android.component.hangqing.BasicHQContainer;
import com.evtanix.android.component.hangqing.hkus.PankouPopViewFactory;
import com.evtanix.android.component.headdata.KlineHeadlineDataFactory;
import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.IScreenChange;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.FenshiKlineUnitivePageBottomBar;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.LandCurvePageBottomBar;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener;
import com.evtanix.hq.uicomponent.view.TabCornerBar;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.PeriodMappingUtil;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;
import com.evtanix.util.guide.GuideManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The many listener interfaces let the curve views, bottom bar, stock list, K-line unit and bid
 * views call straight back into this container; bindViews, replaceCurveView and
 * getBidCurveSurfaceViewByRid register it with each of them.
 */
public class FenshiKlineUnitiveContainer extends BasicHQContainer implements Component, View.OnClickListener, CurveSurfaceView.TouchMoveUpDownListener, FenshiKlineUnitivePageBottomBar.OnItemChangedListener, LandCurvePageBottomBar.OnTechButtonClickedListener, PopupWindow.OnDismissListener, OnBidShowOrCloseListener, FenshiKlineUnitivePageStockList.OnStockItemClickListener, KlineUnit.OnCFQChangedListener, OnHKBidShowListener, TechUnit.OnTechChangeListener, KlineUnit.OnHistoryFenshiShowListener, CurveSurfaceView.PeriodTechChangeListener, IScreenChange {
    /**
     * Event codes consumed by dispatchEventToComponents; EVENT_REQUEST has no case in its switch
     * and only reaches components through dispatchNetworkRequest, which calls request() on network
     * clients.
     */
    public static final int EVENT_ONACTIVITY = 9;
    public static final int EVENT_ONBACKGROUND = 1;
    public static final int EVENT_ONFOREGROUND = 2;
    public static final int EVENT_ONLOCK = 4;
    public static final int EVENT_ONPAGEFINISHLOAD = 7;
    public static final int EVENT_ONREMOVE = 3;
    public static final int EVENT_ONUNLOCK = 5;
    public static final int EVENT_REQUEST = 6;
    public static final int INVALID_INDEX = -1;
    /**
     * Page indexes used for frameIds, componentsByPage and the array from createPageViews.
     * changePageByTab maps bottom-bar tab 0 to PAGE_FENSHI, tab 4 to PAGE_FIVE_DAY and every other
     * tab to PAGE_KLINE.
     */
    public static final int PAGE_FENSHI = 0;
    public static final int PAGE_KLINE = 1;
    public static final int PAGE_FIVE_DAY = 2;
    public static final int MODE_FENSHI_TAB = 0;
    public static final int MODE_KLINE_TAB = 1;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    /**
     * The same 0.6 dim level is passed as a literal to setWindowAlpha when a pankou popup opens.
     */
    public static final double DIM_ALPHA = 0.6d;
    public static final int EVENT_DISPATCH_REFRESH = 5;
    /**
     * Modes for highlightItem: mode 1 recolours the row background, mode 2 recolours the
     * tv_stockname text of the row.
     */
    public static final int STOCKLIST_HIGHLIGHT_BACKGROUND = 1;
    public static final int TECHLIST_HIGHLIGHT_TEXT = 2;
    public static final String LOG_TAG = "FenshiKlineUnitiveContainer";
    public static final String sTag = "FenshiKlineUnitiveContainer";
    /**
     * Popup components are created by createPankouView and createStockQuotePanKouView and cleared
     * again by dismissPopups; at most one of them backs techPopupWindow at a time.
     */
    public PanKouHangQingComponent landPanKouComponent;
    public StockQuotePanKouComponent stockQuotePanKouComponent;
    public RelativeLayout titleLayout;
    /**
     * Set by attachPankouComponent to the pankou component, or to the LinearLayout wrapper it
     * builds for tall content; isPankouShown reads its type to decide whether wrapping is still
     * needed.
     */
    public View pankouContentView;
    public PopupWindow landTabPopupWindow;
    public LandPopTabContainer landPopTabContainer;
    public FenshiStockInfoChangeInterface stockInfoChangeListener;
    /**
     * Stocks the user steps through; onMoveUp, onMoveDown and onStockItemClick index it with
     * currentStockIndex. parseRuntimeParam falls back to a one-item list holding the current
     * stock.
     */
    public List<EQBasicStockInfo> stockList;
    public TitleLabelListStruct titleLabelList;
    /**
     * Pending 200 ms popup show posted by showPankouPopupDelayed; onBackground removes it so a
     * popup does not appear after the page has gone to the background.
     */
    public Runnable delayedPopupRunnable;
    public FenshiUnit fenshiUnit;
    public DialogPlus settingDialog;
    public HXUIController uiController;
    public ComponentContainer componentContainer;
    /**
     * One frame id per page, indexed by currentPageIndex. updateFrameIds compares only entries 0
     * to 2, so arrays from getNewFrameIdsByMarket need at least three entries.
     */
    public int[] frameIds;
    public int[] previousFrameIds;
    /**
     * Request parameter from the host; dispatchParam replaces it with a fresh EQParam unless the
     * stock is an EQTechStockInfo, and sendHXParam forwards it.
     */
    public EQParam runtimeParam;
    public LinearLayout curveHeadContainer;
    public LinearLayout techListContainer;
    public ImageView settingIcon;
    public LinearLayout fenshiKlineContainer;
    public View priceButton;
    public View klineCurveContainer;
    public View fiveDayCurveContainer;
    public CurveSurfaceView mainCurveView;
    public CurveSurfaceView bidCurveView;
    public LandFenShiHeadLineComponent fenshiHeadLine;
    public LandFenShiHeadLineComponent fiveDayHeadLine;
    public KlineHeadView klineHeadView;
    public KlineUnit klineUnit;
    public FenshiKlineUnitivePageBottomBar bottomBar;
    public StockSearchClient stockSearchClient;
    public FenshiKlineUnitivePageStockList stockListView;
    public ListView techListView;
    public TechListAdapter techListAdapter;
    public OnPeroidTechL2ButtonListListener periodTechListener;
    public LinearLayout pageContainer;
    public PopupWindow techPopupWindow;
    /**
     * Component cache per page index. Entries are filled by collectComponents, cleared by
     * refreshPageState(true) and updateCurveViewByMarket, and created lazily by
     * getComponentsForPage.
     */
    public SparseArray<Vector<Component>> componentsByPage = new SparseArray<Vector<Component>>();
    /**
     * Written by updateFrameIds and read right after it by reloadStock and dispathStockInfo to
     * choose between a full rebuild and a plain refresh.
     */
    public boolean frameIdsChanged = false;
    public boolean stockListVisible = false;
    public EQBasicStockInfo mStockInfo = null;
    /**
     * Field initializers run in declaration order, so mStockInfo is still null here;
     * createPageView(0) then gets null from createPageViews and this field starts as null until
     * initCurveState or a page build sets it.
     */
    public View fenshiCurveContainer = createPageView(0);
    public int currentPageIndex = PAGE_FENSHI;
    public int previousPageIndex = PAGE_FENSHI;
    /**
     * Which work dispathStockInfo redoes once a market lookup returns: 0 (set by changeStock)
     * reapplies frame ids, 1 (set by onItemChanged) replays the bottom-bar change; -1 does
     * neither.
     */
    public int pendingRefreshType = -1;
    /**
     * Resource id of the main curve view, refreshed in bindViews and replaceCurveView; CurveConfig
     * checks on it select the HK bid view and the initial page.
     */
    public int curveRid = -1;
    /**
     * Passed to RequestUtils.sendBackgroundRequest by refreshPageState and both pankou popups.
     */
    public boolean requestFlag = false;
    /**
     * Cleared just before a tech-list click asks periodTechListener for a new indicator, so the
     * next notifyTechChangedByCurveViewClicked call only resets it to true and does not move the
     * list highlight a second time.
     */
    public boolean techChangeFromUser = true;
    /**
     * Makes adjustTechListLayout set the tech list margins once; it only flips after a K-line unit
     * exists.
     */
    public boolean layoutAdjusted = false;
    /**
     * Adjustment state shared with the K-line unit; changeCfqState and setupCfqTabBar use the
     * values 10, 0 and 1, and onCFQStateChanged keeps it in step with the unit.
     */
    public int curStateQ = -1;
    public List<TechNameMap> techList = new ArrayList<TechNameMap>();
    /**
     * Positions in stockList; -1 means the current stock was not found by loadStockListFromCore or
     * that no move has happened yet.
     */
    public int previousStockIndex = -1;
    public int currentStockIndex = -1;
    /**
     * Position of the selected indicator in techList, driving the text highlight in
     * TechListAdapter.getView; -1 until setValue or a click sets it.
     */
    public int currentTechIndex = -1;

    public FenshiKlineUnitiveContainer(Context context) {
        super(context);
    }

    public FenshiKlineUnitiveContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FenshiKlineUnitiveContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reloads titleLabelList and the stock indexes from the core, then returns that label list's
     * stocks, or null when the core has no label list.
     */
    private List<EQBasicStockInfo> getStockList() {
        loadStockListFromCore();
        if (titleLabelList != null) {
            return titleLabelList.getStockInfoList();
        }
        return null;
    }

    /**
     * HK stocks are checked with HKBidUtil, all others with BidUtil; a null stock is reported as
     * unsupported.
     */
    public final boolean isBidSupported(EQBasicStockInfo eqStockInfo) {
        if (eqStockInfo != null) {
            if (StockMarketUtils.isHKMarket(eqStockInfo.mMarket)) {
                return HKBidUtil.isMarketSupported(eqStockInfo);
            } else {
                return BidUtil.isMarketBidSupported(eqStockInfo);
            }
        }
        return false;

    }

    /**
     * Reverse lookup in the tab-to-period map: the first tab key whose value equals curPeriod
     * becomes the selected tab, and with no match the bottom bar keeps its selection.
     */
    private void setBottomBarSelectedIndexByPeriod(int curPeriod) {
        for (int i = 0; i < FenshiKlineUnitivePageBottomBar.sKlinePeriodTabIndex2Value.size(); i++) {
            if (FenshiKlineUnitivePageBottomBar.sKlinePeriodTabIndex2Value.valueAt(i) == curPeriod) {
                int index = FenshiKlineUnitivePageBottomBar.sKlinePeriodTabIndex2Value.keyAt(i);
                bottomBar.setSelectedIndex(index);
                break;
            }
        }
    }

    /**
     * The name is taken from the adapter row at currentStockIndex and only when that row has the
     * same stock code, so callers must move currentStockIndex to the new stock first, as onMoveUp
     * and onMoveDown do.
     */
    private void setStockNameIfNotValid(EQBasicStockInfo eqStockInfo) {
        if (!eqStockInfo.isStockNameValiable()) {
            // 如果回包中的数据无名称，则通过之前保存的stockList去设名称
            UnitiveCurvePageStockListAdapter stockListAdapter = stockListView.getMStockListAdapter();
            EQBasicStockInfo localSavedStockInfo = null;
            if (stockListAdapter != null) {
                localSavedStockInfo = (EQBasicStockInfo) stockListAdapter.getItem(currentStockIndex);
            }
            if (localSavedStockInfo != null && TextUtils.equals(eqStockInfo.mStockCode, localSavedStockInfo.mStockCode)) {
                eqStockInfo.mStockName = localSavedStockInfo.mStockName;
            }
        }
    }

    public void hideStockIndex() {
        setStockIndexVisibility(View.GONE);
        setTechListVisibility(false, false);
    }

    /**
     * Does nothing while the stock list is hidden; when visible it rebinds the list at
     * currentStockIndex and requests fresh quotes for it.
     */
    public final void refreshStockList() {
        if (stockListView.getVisibility() == View.VISIBLE && stockList != null) {
            stockListView.setStockList(stockList, currentStockIndex);
            stockListView.notifyDataSetChanged();
            refreshStockListData(true);
        }
    }

    /**
     * Stocks that support the full curve get the tab popup, other curve markets get the pankou
     * popup; each opens only if its window is not already showing.
     */
    public void onCurveHeadClicked() {
        if (isBlockedByHost() || isBlockedByState()) {
            return;
        }
        if (UnitiveCurveUtils.isCurveSupported(mStockInfo)) {
            //个股需要显示全tab的pop浮层
            if (landTabPopupWindow == null || !landTabPopupWindow.isShowing()) {
                showLandTabPopup();
            }
        } else if (UnitiveCurveUtils.isCurveMarket(mStockInfo.mMarket)) {
            if (techPopupWindow == null || !techPopupWindow.isShowing()) {
                showPankouPopup();
            }
        }
    }

    /**
     * Returns false here, and isBlockedByState does too, so the head and stock-info click handlers
     * go ahead unless these are overridden.
     */
    public boolean isBlockedByHost() {
        return false;
    }

    /**
     * Tells observers of quick-setting updates that a setting changed; changeCfqState posts it
     * after an adjustment change.
     */
    public void postQuickSettingEvent() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuickSettingEvent.class).observeSettingUpdate().post(Boolean.TRUE);
    }

    /**
     * Pushes the current page's frame id to every cached component that implements
     * UnitiveFrameidChangedListener; with no frame ids yet it does nothing.
     */
    public void initComponentsFrameid() {
        if (frameIds == null) {
            return;
        }
        Vector<Component> components = getComponents();
        for (Component component : components) {
            if (component instanceof UnitiveFrameidChangedListener) {
                ((UnitiveFrameidChangedListener) component).updateCurFrameid(frameIds[currentPageIndex]);
            }
        }
    }

    public final void updateCurFrameIds() {
        // 将当前的frameid同步给stocklist
        if (frameIds == null || currentPageIndex < 0 || currentPageIndex >= frameIds.length) {
            return;
        }
        stockListView.updateCurFrameid(frameIds[currentPageIndex]);
    }

    /*
    * 横竖屏标准化, 横屏K线页 - 设置  弹窗
    * */
    public final void showSettingDialog() {
        // The panel is inflated without a parent; the adjustment tab bar is set up before the
        // dialog is built, so tapping a tab calls changeCfqState right away.
        View settingView = LayoutInflater.from(getContext()).inflate(R.layout.land_kline_setting_dialog, null);
        settingView.findViewById(R.id.iv_close).setOnClickListener((v) -> settingDialog.dismiss());
        if (!StockMarketUtils.isSupportCfq(mStockInfo)) {
            //如果当前股票不支持复权，则不展示复权设置
            View cfqGroup = settingView.findViewById(R.id.group_cfq);
            cfqGroup.setVisibility(View.GONE);
        }
        setupCfqTabBar(settingView);
        // A right-aligned, full-height panel 264 dp wide; back press and outside touches dismiss
        // it, and the reference is kept so the close button can dismiss it.
        settingDialog = DialogPlus.newDialog(getContext())
                .setOnBackPressListener((OnBackPressListener) DialogPlus::dismiss)
                .setContentHolder(new DefaultHolder(settingView))
                .setOverlayBackgroundResource(R.color.clip_title_bg_color)
                .setContentBackgroundResource(ThemeManager.getColorRes(settingView.getContext(), R.color.land_curve_bg))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.END)
                .setContentWidth(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_264))
                .setCancelable(true)
                .create();
        settingDialog.show();
    }

    /**
     * Rebuilds all three page views and both fenshi-style headlines for the current market, swaps
     * the current page's new view in, then removes every cached component of every page so
     * refreshPageState(true) collects them again from the new tree.
     */
    public void updateCurveViewByMarket() {
        if (mStockInfo == null || !UnitiveCurveUtils.isValidMarketId(mStockInfo.mMarket)) {
            Logger.print(sTag, new Object[]{"marketid is null while updateCurveview by changedstock"});
            return;
        }
        // true forces fresh inflation of every page even when views already exist, since the page
        // layouts depend on the market.
        View[] views = createPageViews(true);
        if (views == null || views.length < 3) {
            Logger.print(sTag, new Object[]{"updateCurveViewByChangedMarket() --> views == null || views.length < 3"});
            return;
        }
        fenshiCurveContainer = views[PAGE_FENSHI];
        klineCurveContainer = views[PAGE_KLINE];
        fiveDayCurveContainer = views[PAGE_FIVE_DAY];
        fenshiHeadLine = createHeadLine();
        fiveDayHeadLine = createHeadLine();
        // The loop only picks the container for currentPageIndex; with an index outside 0 to 2
        // nothing is swapped in.
        for (int pid = 0; pid < 3; ++pid) {
            if (pid == PAGE_FENSHI && currentPageIndex == PAGE_FENSHI) {
                replaceCurveView(fenshiCurveContainer);
                break;
            } else if (pid == PAGE_KLINE && currentPageIndex == PAGE_KLINE) {
                replaceCurveView(klineCurveContainer);
                break;
            } else if (pid == PAGE_FIVE_DAY && currentPageIndex == PAGE_FIVE_DAY) {
                replaceCurveView(fiveDayCurveContainer);
                break;
            }
        }
        // 页面已重建，移除并清空旧的组件
        for (int pid = 0; pid < componentsByPage.size(); ++pid) {
            Vector<Component> components = componentsByPage.valueAt(pid);
            for (Component component : components) {
                component.onRemove();
            }
            components.clear();
        }
        refreshPageState(true);
    }

    /**
     * Head data type 1 is used only when the main curve is a DpKlineHorizontalPage; a missing or
     * other curve view gets type 0, and an empty market id is used when there is no stock.
     */
    public final void updateHeadViewData() {
        KlineHeadlineDataFactory headlineDataFactory = new KlineHeadlineDataFactory();
        String marketId = mStockInfo == null ? "" : mStockInfo.mMarket;
        if (mainCurveView == null) {
            klineHeadView.setHeadViewData(headlineDataFactory.createHeadData(0, marketId));
        } else if (mainCurveView instanceof DpKlineHorizontalPage) {
            klineHeadView.setHeadViewData(headlineDataFactory.createHeadData(1, marketId));
        } else {
            klineHeadView.setHeadViewData(headlineDataFactory.createHeadData(0, marketId));
        }
    }

    /**
     * Only runs for UI type one; it tags the runtime parameter with requestCode 1 and hands it to
     * the UI manager with the current frame id, which is 0 while frameIds is null.
     */
    public final void sendHXParam() {
        if (!HqCoreUtils.isUiTypeOne()) {
            return;
        }
        if (runtimeParam != null) {
            runtimeParam.putExtraKeyValue("requestCode", 1);
        }
        HqCoreUtils.getCurUiManager2().setHXParam(new HXParam(runtimeParam, getCurFrameid()));
    }

    /**
     * Tells the curve view whether the tech list is open so it can place its indicator entrance;
     * it is skipped while the setting icon is hidden.
     */
    public void adjustStockIndexEntrance() {
        if (settingIcon != null && settingIcon.getVisibility() == View.VISIBLE) {
            boolean techListOpen = techListContainer.getVisibility() == View.VISIBLE;
            CurveSurfaceView curveView = mainCurveView;
            if (curveView != null) {
                curveView.adjustStockIndexEntrance(techListOpen);
            }
        }
    }

    /**
     * "2" becomes the bid-time flag and any other value passes false; bidSwitchChanged true lets
     * HK stocks through the early return updateBidState has for switch state 0, and
     * mUserRequestedClose true forces the bid view to background if it closes.
     */
    @Override
    public void changeHKBidShowStatus(String after) {
        updateBidState(true, TextUtils.equals(after, "2"), true);
    }

    /**
     * The activity event goes to all three pages and popups close even when stockInfo is rejected;
     * a stock without a code is ignored after that. pendingRefreshType 0 makes a later market
     * lookup reapply frame ids.
     */
    public void changeStock(EQBasicStockInfo stockInfo) {
        dispatchEvent(EVENT_ONACTIVITY, PAGE_FENSHI);
        dispatchEvent(EVENT_ONACTIVITY, PAGE_KLINE);
        dispatchEvent(EVENT_ONACTIVITY, PAGE_FIVE_DAY);
        dismissPopups();
        if (stockInfo != null && stockInfo.mStockCode != null) {
            mStockInfo = stockInfo;
            pendingRefreshType = 0;
            reloadStock();
        }
    }

    /**
     * The flag is inverted into mUserRequestedClose: a raised bid gives false, otherwise true,
     * which only changes whether closeBidPage forces the bid view to background.
     */
    @Override
    public void closeOrOpenBid(boolean mIsBidUp) {
        if (mIsBidUp) {
            updateBidPage(false);
        } else {
            updateBidPage(true);
        }
    }

    /**
     * A drawing exception in any child is dropped, so the frame is shown as far as it got instead
     * of ending the app.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            // 忽略绘制异常
        }
    }

    /**
     * Sends the event only to the components cached for currentPageIndex.
     */
    public void dispatchEvent(int event) {
        dispatchEvent(event, getComponents());
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        try {
            super.dispatchWindowFocusChanged(hasFocus);
        } catch (Exception e) {
            // 忽略焦点分发异常
        }
    }

    /**
     * Completes a stock change after the market lookup; mStockInfo must already be set, because
     * its name and market are read below without a null check.
     */
    public void dispathStockInfo(EQBasicStockInfo eqBasicStockInfo) {
        if (eqBasicStockInfo != null && eqBasicStockInfo.mStockCode != null) {

            if (mStockInfo != null && !eqBasicStockInfo.mStockCode.equals(mStockInfo.mStockCode)) {
                // 如果回包对应的stockcode和当前的stockinfo不符，使用当前的stockinfo
                eqBasicStockInfo = mStockInfo;
            }

            // A missing market becomes "--" before the market checks and frame-id lookup that
            // follow.
            if (eqBasicStockInfo.mMarket == null) {
                eqBasicStockInfo.mMarket = "--";
            }
            // 这里做容错，由于部分情况回包数据中也没有stockname
            setStockNameIfNotValid(eqBasicStockInfo);
            //校正大盘指数，规避label标签请求和头数据请求市场id不一致问题
            UnitiveCurveUtils.resetInvalidMarket(eqBasicStockInfo);
            // When the current stock had no name, the looked-up one is copied in and the name is
            // pushed to the list, the title label data and the self-stock store; copyStockInfo
            // writes into mStockInfo itself, so holders of that object see the new name.
            if (!mStockInfo.isStockNameValiable()) {
                copyStockInfo(eqBasicStockInfo);
                if (titleLabelList != null) {
                    stockListView.notifyDataSetChanged();
                    // 更新数据layer里面的name
                    titleLabelList.updateStockName(currentStockIndex, mStockInfo.mStockName);
                    // 更新自选股列表中的名称
                    SelfStockServiceCompatHelper.refreshStockName(mStockInfo);
                    SelfStockServiceCompatHelper.updateStockInfoToDb2(mStockInfo);
                }
            } else {
                copyStockInfo(eqBasicStockInfo);
            }

            updateBottomBarPeriod();
            // With no frame ids for the market the method stops here and the page and popups are
            // not refreshed.
            if (pendingRefreshType == 0) {
                int[] newFrameids = getNewFrameIdsByMarket(mStockInfo.mMarket);
                if (newFrameids == null) {
                    return;
                }
                updateFrameIds(newFrameids);
                if (frameIdsChanged) {
                    updateCurveViewByMarket();
                } else {
                    refreshPageState(false);
                }
            } else if (pendingRefreshType == 1) {
                // Replays the bottom-bar change the user made before the market id was known,
                // using the bar's previous and current tab indexes.
                onBottomBarChanged(bottomBar.getpreSelectedTabIndex(), bottomBar.getCurSelectTabIndexWithSub(), true);
            }
            if (landPopTabContainer != null) {
                // Event code 5 refreshes the components of an open tab popup for the new stock;
                // reloadStock and onForeground send the same code.
                landPopTabContainer.dispatchEventAllComponent(5);
            }
        }
    }

    /**
     * true while pankouContentView is still the pankou component itself; after
     * attachPankouComponent wraps it in a LinearLayout this turns false, which stops the
     * tall-content wrapping from running again.
     */
    public final boolean isPankouShown() {
        return pankouContentView instanceof PanKouHangQingComponent || pankouContentView instanceof StockQuotePanKouComponent;
    }

    public Vector<Component> getComponents() {
        return getComponentsForPage(currentPageIndex);
    }

    /**
     * Toggles the stock list when there is more than one stock, or when it is already shown so a
     * single-stock list can still be closed, then pings the curve view's handler.
     */
    public void handlerClickStockInfo() {
        if (isBlockedByHost() || isBlockedByState()) {
            return;
        }
        if (stockList != null && (stockListVisible || stockList.size() > 1)) {
            showStockList(true);
            sendCurveMessage();
        }
    }

    /**
     * Matches on stock code only, skipping null rows; stockInfo must carry a non-null code.
     */
    public boolean isStockListContainItem(List<EQBasicStockInfo> stockList, EQBasicStockInfo stockInfo) {
        if (stockList == null || stockInfo == null) {
            return false;
        }
        boolean result = false;
        for (int i = 0; i < stockList.size(); i++) {
            EQBasicStockInfo item = stockList.get(i);
            if (item != null && stockInfo.mStockCode.equals(item.mStockCode)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Aimed at previousPageIndex because replaceCurveView calls it just before the new page's view
     * replaces the old one.
     */
    public void dispatchBackgroundAndRemovePage() {
        dispatchEvent(EVENT_ONBACKGROUND, previousPageIndex);
        dispatchEvent(EVENT_ONREMOVE, previousPageIndex);
    }

    public void showStockIndex() {
        setStockIndexVisibility(View.VISIBLE);
        restoreTechListVisibility();
    }

    @Override
    public void lock() {
        dispatchEvent(EVENT_ONLOCK);
    }

    /**
     * Walks the view tree only while the current page's cache is empty, so repeated calls do not
     * add duplicates.
     */
    public void ensureComponents() {
        if (getComponents().isEmpty()) {
            collectComponents(this);
        }
    }

    @Override
    public void onActivity() {
        dismissPopups();
        dispatchEvent(EVENT_ONACTIVITY);
    }

    /**
     * The adjustment buttons map to state 0, 10 and 1, the same values setupCfqTabBar uses for its
     * tabs; only the first two record a collect event.
     */
    @Override
    public void onClick(View clickedView) {
        final int vid = clickedView.getId();
        if (vid == R.id.tv_chuquan) {
            changeCfqState(0);
            HqFenShiKLineCollectUtils.INSTANCE.collectExRightsIndicator(mStockInfo);
        } else if (vid == R.id.tv_qianfuquan) {
            changeCfqState(10);
            HqFenShiKLineCollectUtils.INSTANCE.collectForwardAdjIndicator(mStockInfo);
        } else if (vid == R.id.tv_houfuquan) {
            changeCfqState(1);
        } else if (vid == R.id.ll_curvehead_container) {
            onCurveHeadClicked();
        }
    }

    /**
     * Shared by every popup through configurePopup, so any dismissal restores the window alpha and
     * backgrounds and removes every popup component that still exists; the references themselves
     * are only cleared by dismissPopups.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(1.0f);
        if (landPanKouComponent != null) {
            landPanKouComponent.onBackground();
            landPanKouComponent.onRequestRemove();
            landPanKouComponent.onRemove();
        }

        if (stockQuotePanKouComponent != null) {
            stockQuotePanKouComponent.onBackground();
            stockQuotePanKouComponent.onRemove();
        }

        if (landPopTabContainer != null) {
            landPopTabContainer.onBackground();
            landPopTabContainer.onRequestRemove();
            landPopTabContainer.onRemove();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 编辑模式(预览)下不做初始化
        if (!isInEditMode()) {
            bindViews();
            applyDividerColors();
        }
    }

    /**
     * The K-line head view is not part of this check because bindViews or initCurveState creates
     * it once and it is reused.
     */
    public final boolean isCurveViewsIncomplete() {
        return fenshiCurveContainer == null ||
                klineCurveContainer == null ||
                fenshiHeadLine == null ||
                fiveDayCurveContainer == null ||
                fiveDayHeadLine == null;
    }

    /**
     * mainCurveView must be bound before this runs. Foreground goes out before request so
     * components are active when their data is requested.
     */
    @Override
    public void onForeground() {
        initWDMXVisibilityState();
        dispatchEvent(EVENT_ONFOREGROUND);
        dispatchEvent(EVENT_REQUEST);
        loadStockListIfNeeded();
        sendHXParam();
        mainCurveView.registerPopGuide();
        GuideManager.getInstance().showGuideIfNotTesting();

        if (landPopTabContainer != null) {
            landPopTabContainer.dispatchEventAllComponent(5);
        }
        updateBidPage(false);
        // The setting icon is only shown for K-line period tabs; tab 0 (intraday), tab 4
        // (five-day) and -1 (no selection, set in bindViews) leave it alone.
        if (bottomBar.getCurSelectTabIndex() != 4 &&
                bottomBar.getCurSelectTabIndex() != -1 &&
                bottomBar.getCurSelectTabIndex() != 0) {
            setStockIndexVisibility(View.VISIBLE);
        }

    }

    /**
     * Steps to the stock above in the list: from index 3 it records 3 as previous, moves to 2 and
     * changes to stockList[2]; at index 0 it shows a first-item warning, and at -1 it does
     * nothing.
     */
    @Override
    public void onMoveDown() {
        final ListView lvStockList = stockListView.getLvStockList();
        if (stockList == null || lvStockList.getAdapter() == null) {
            return;
        }
        if (currentStockIndex > 0) {
            previousStockIndex = currentStockIndex;
            currentStockIndex--;
            EQBasicStockInfo newStockInfo = stockList.get(currentStockIndex);
            if (newStockInfo != null) {
                setStockNameIfNotValid(newStockInfo);
                changeStock(newStockInfo);
                if (stockListView.getVisibility() == View.VISIBLE) {
                    setListItemHighLight(currentStockIndex, previousStockIndex, lvStockList,
                            STOCKLIST_HIGHLIGHT_BACKGROUND);
                    // The table rows are refreshed 300 ms later, after the highlight and any
                    // scroll have settled.
                    lvStockList.postDelayed(() -> {
                        stockListView.refreshTableItems();
                    }, 300);
                }
                if (stockListView.getMStockListAdapter() != null) {
                    stockListView.getMStockListAdapter().setSelectedIndex(currentStockIndex);
                }
            }
        } else if (currentStockIndex == 0) {
            HXToast.makeText(Utils.getApp(), getResources().getString(R.string.land_change_stock_warning_first),
                    HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
        }
    }

    /**
     * Static helper used by TechListAdapter, whose click handler runs inside the inner class.
     */
    public static void resetContainerCurves(FenshiKlineUnitiveContainer container) {
        container.resetCurveStatus();
    }

    /**
     * The bid curve is reset as well because it sits on the same intraday page as the main curve.
     */
    public final void resetCurveStatus() {
        if (mainCurveView != null) {
            mainCurveView.doResetStatus();
        }
        // bid也要重置一下
        if (bidCurveView != null) {
            bidCurveView.doResetStatus();
        }

    }

    /**
     * Steps to the stock below: with 5 stocks and index 3 it moves to 4; at index 4 it shows a
     * last-item warning instead.
     */
    @Override
    public void onMoveUp() {
        final ListView lvStockList = stockListView.getLvStockList();
        if (stockList == null || lvStockList.getAdapter() == null) {
            return;
        }
        if (currentStockIndex < stockList.size() - 1) {
            previousStockIndex = currentStockIndex;
            currentStockIndex++;
            EQBasicStockInfo newStockInfo = stockList.get(currentStockIndex);
            if (newStockInfo != null) {
                setStockNameIfNotValid(newStockInfo);
                changeStock(newStockInfo);
                if (stockListView.getVisibility() == View.VISIBLE) {
                    setListItemHighLight(currentStockIndex, previousStockIndex, lvStockList,
                            STOCKLIST_HIGHLIGHT_BACKGROUND);
                    lvStockList.postDelayed(() -> {
                        stockListView.refreshTableItems();
                    }, 300);
                }
                if (stockListView.getMStockListAdapter() != null) {
                    stockListView.getMStockListAdapter().setSelectedIndex(currentStockIndex);
                }
            }
        } else if (currentStockIndex == stockList.size() - 1) {
            HXToast.makeText(getContext(), getResources().getString(R.string.land_change_stock_warning_last),
                    HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
        }
    }

    /**
     * Every page's components get onRemove, but the cache is not cleared; the bid view is closed
     * without forcing background and then dropped.
     */
    @Override
    public void onRemove() {
        for (int i = 0; i < componentsByPage.size(); i++) {
            Vector<Component> components = componentsByPage.valueAt(i);
            for (Component component : components) {
                component.onRemove();
            }
        }

        GuideManager.getInstance().reset();

        if (bidCurveView != null) {
            closeBidPage(false);
            bidCurveView = null;
        }
    }

    /**
     * The list is scrolled even when the user taps the already selected row; only a different row
     * changes the stock.
     */
    @Override
    public void onStockItemClick(int selectedIndex, EQBasicStockInfo targetStock) {
        scrollPositionAfterClick(selectedIndex, stockListView.getLvStockList());
        if (currentStockIndex == selectedIndex) {
            return;
        }
        previousStockIndex = currentStockIndex;
        currentStockIndex = selectedIndex;
        changeStock(targetStock);
    }

    @Override
    public void onTechButtonClicked(boolean hasTechList) {
        // Goes through the manual path so the tech-list visibility choice is saved to preferences.
        setTechListVisible(hasTechList);
        sendCurveMessage();
    }

    @Override
    public void onTechChange(int techId) {
        notifyTechChangedByCurveViewClicked(techId);
    }

    /**
     * Builds the ordinary pankou popup for the stock; tapping the close area or outside the panel
     * dismisses it, while the clickable panel consumes its own taps so they do not reach the
     * root's dismiss listener.
     */
    public final View createPankouView() {
        View view = new PankouPopViewFactory(mStockInfo, false,
                getContext()).createPopView();
        landPanKouComponent = (PanKouHangQingComponent) view.findViewById(R.id.land_pankou_view);
        landPanKouComponent.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.fenshi_land_pop_window));
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
        RelativeLayout closeContainer = (RelativeLayout) view
                .findViewById(R.id.rl_close_container);
        landPanKouComponent.setClickable(true);
        closeContainer.setOnClickListener(view1 -> dismissTechPopup());
        view.setOnClickListener(view12 -> dismissTechPopup());
        return view;
    }

    /**
     * Inflates the market's head layout, so getHeadLayoutId must return a real layout id; both
     * fenshi and five-day headlines get the id price_title.
     */
    public final LandFenShiHeadLineComponent createHeadLine() {
        int curHeadLayoutId = getHeadLayoutId(mStockInfo.mMarket);
        LandFenShiHeadLineComponent fenshiHeadLine = (LandFenShiHeadLineComponent) LayoutInflater
                .from(getContext()).inflate(curHeadLayoutId, null);
        fenshiHeadLine.setId(R.id.price_title);
        return fenshiHeadLine;
    }

    /**
     * A five-day rid opens on PAGE_FIVE_DAY with bottom tab 4, anything else on PAGE_FENSHI with
     * tab 0, matching changePageByTab's mapping.
     */
    public final void initCurveState() {
        currentPageIndex = CurveConfig.isFiveDayCurve(curveRid) ? PAGE_FIVE_DAY : PAGE_FENSHI;
        fenshiCurveContainer = findViewById(R.id.ll_curveview_container);
        bidCurveView = getBidCurveSurfaceViewByRid();
        fenshiHeadLine = (LandFenShiHeadLineComponent) this.findViewById(R.id.price_title);
        if (fenshiHeadLine != null && HqCoreUtils.isPageTypeOne()) {
            FenShiHeadLineView fenshiHeadLineView = (FenShiHeadLineView) fenshiHeadLine.findViewById(R.id.fenshi_headline_view);
            if (fenshiHeadLineView != null) {
                int paddingV = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_10);
                int paddingH = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_8);
                fenshiHeadLineView.setPadding(paddingH, paddingV, paddingH, paddingV);
            }
        }

        // Created in code because this layout holds a fenshi head; replaceCurveView places it when
        // the K-line page is shown.
        klineHeadView = new KlineHeadView(getContext());
        klineHeadView.setId(R.id.kline_head_view);

        bottomBar.setSelectedIndex(CurveConfig.isFiveDayCurve(curveRid) ? 4 : 0);
    }

    /**
     * A new search client is made for each lookup; the answer is re-posted through GlobalHandler
     * and then given to dispathStockInfo, which finishes the stock change.
     */
    public void requestStockMarketID(EQBasicStockInfo stockInfo) {
        Logger.info("EQGotoUnknownFrameAction", "requestStockMarketID");
        stockSearchClient = new StockSearchClient();
        stockSearchClient.queryMarketCallback(stockInfo, info -> {
            GlobalHandler.post(() -> {
                dispathStockInfo(info);
            });
        });
    }

    /**
     * Inflated against this container only for layout parameters and not attached; a tap on the
     * dimmed root outside the clickable tab container dismisses the tab popup.
     */
    public final View createLandPopRootView() {
        View rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.fenshi_land_pop_root_view, this, false
        );
        rootView.setOnClickListener((View view)-> {
            if (landTabPopupWindow != null && landTabPopupWindow.isShowing()) {
                landTabPopupWindow.dismiss();
            }
        });
        landPopTabContainer = (LandPopTabContainer) rootView.findViewById(R.id.fenshi_land_pop_container);
        landPopTabContainer.setClickable(true);
        landPopTabContainer.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                R.drawable.fenshi_land_pop_window));
        return rootView;
    }

    /**
     * Runs after layout so visible positions are current. Near the top, when the tapped row is the
     * first visible one (and not row 0), it scrolls by -(height - top): a 40 px row with top -10
     * scrolls 50 px up, revealing the cut row plus one more.
     */
    public void scrollPositionAfterClick(final int selectedIndex, final ListView listView) {
        if (listView == null) {
            return;
        }
        listView.requestFocusFromTouch();
        listView.post(() -> {
            int firstVisible = listView.getFirstVisiblePosition();
            int lastVisible = listView.getLastVisiblePosition();

            if (firstVisible < 0 || lastVisible < 0) {
                return;
            }

            View topView = listView.getChildAt(0);
            int firstTop = topView.getTop();

            if (selectedIndex <= firstVisible + 1) {
                //选中项的前一项
                int preSelect = Math.max(selectedIndex - 1, 0);
                if ((selectedIndex == firstVisible) && (firstVisible != 0)) {
                    //如果选中项是可视列表第一项，则滑动一个ItemHeight
                    listView.smoothScrollBy(-(topView.getHeight() - firstTop), 200);
                } else {
                    //滚动到上一项
                    listView.smoothScrollToPosition(preSelect);
                }
            }
            // diff is how far the last row sticks out below the list. With bottom 410 in a 400 px
            // list diff is 10; if the tapped row is that last visible row and more rows follow, it
            // scrolls 10 + 40 = 50 px to show the next one. Both blocks can run on short lists.
            View lastView = listView.getChildAt(listView.getChildCount() - 1);
            int diff = lastView.getBottom() - listView.getHeight();

            // 选中项靠近可视列表最后一项时，可视列表向上移动
            if (selectedIndex >= lastVisible - 1) {
                if (selectedIndex == lastVisible && lastVisible != listView.getAdapter().getCount() - 1) {
                    listView.smoothScrollBy(diff + lastView.getHeight(), 200);
                } else {
                    listView.smoothScrollBy(diff, 200);
                }
            }
        });

    }

    /**
     * landPopTabContainer must exist; showLandTabPopup calls this only after its null check.
     */
    public void setHuShenWindowPrefix(int index) {
        if (index == PAGE_KLINE) {
            landPopTabContainer.setProfix("kxian");
        } else if (index == PAGE_FENSHI) {
            landPopTabContainer.setProfix("fenshi");
        } else if (index == PAGE_FIVE_DAY) {
            landPopTabContainer.setProfix("fivefenshi");
        }
    }

    /**
     * Short form with no padding and a 1 px divider, used for the stock list and the tech list
     * clicks.
     */
    public void setListItemHighLight(int highlightPosition, int originalHighlightPosition,
                                     ListView listView, int HighLightMode) {
        this.setListItemHighLight(highlightPosition, originalHighlightPosition, listView, 0,
                0, 1, HighLightMode);
    }

    public final void initSettingIcon() {
        settingIcon = (ImageView) findViewById(R.id.iv_setting);
        if (settingIcon != null) {
            settingIcon.setOnClickListener((View v) -> showSettingDialog());
        }
    }

    @Override
    public void unlock() {
        dispatchEvent(EVENT_ONUNLOCK);
    }

    /**
     * showStockList flips stockListVisible rather than forcing it on, so each call with more than
     * one stock toggles the list.
     */
    public void loadStockListIfNeeded() {
        if (stockList != null && stockList.size() > 1) {
            showStockList(false);
        }
    }

    /**
     * Applies the saved tech-list choice, true when nothing is saved, without saving it again; it
     * only runs while the setting icon is visible.
     */
    public void restoreTechListVisibility() {
        if (settingIcon != null && settingIcon.getVisibility() == View.VISIBLE) {
            boolean techHasList = SPUtils.getInstance("sp_name_land_curve_page_list").getBoolean("sp_key_land_curve_page_tech_list", true);
            setTechListVisibility(techHasList, false);
        }
    }

    public void applyDividerColors() {
        findViewById(R.id.tv_divider_chq_techs).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        findViewById(R.id.tv_divider_header_middler).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.land_curve_item_divider_color));
        findViewById(R.id.tv_divider_middler_bottom).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.land_curve_item_divider_color));
    }

    /**
     * indexOf yields -1 when the current code is not in the label list, and both stock indexes
     * take that value.
     */
    public void loadStockListFromCore() {
        titleLabelList = HqCoreUtils.getCurrentTitleLabelList();
        if (titleLabelList != null && mStockInfo != null) {
            int initIndex = titleLabelList.getStockCodeList().indexOf(mStockInfo.mStockCode);
            previousStockIndex = currentStockIndex = initIndex;
        }

    }

    public void bindViews() {
        // 标题
        curveHeadContainer = (LinearLayout) findViewById(R.id.ll_curvehead_container);
        curveHeadContainer.setOnClickListener(this);
        // 技术指标
        techListContainer = (LinearLayout) findViewById(R.id.ll_techlist_container);
        // 分时k线列表
        fenshiKlineContainer = (LinearLayout) findViewById(R.id.ll_fenshi_kline_container);
        // 列表
        stockListView = (FenshiKlineUnitivePageStockList) findViewById(R.id.ll_stocklist_container);
        stockListView.setListenerAndContainer(this, this);
        // The stock list width is fixed at 160 dp regardless of the layout file.
        stockListView.getLayoutParams().width = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_160);

        //技术指标列表
        techListView = (ListView) findViewById(R.id.lv_techlist);
        techListView.setCacheColorHint(0);
        // The adapter keeps its own copy of techList, so later changes reach it only through
        // setTechData.
        techListAdapter = new TechListAdapter(techList);
        techListView.setAdapter(techListAdapter);

        // K线图
        mainCurveView = (CurveSurfaceView) findViewById(R.id.curveview);
        mainCurveView.addOnTechChangeListener(this);
        // 底栏
        bottomBar = (FenshiKlineUnitivePageBottomBar) findViewById(R.id.land_bottom_bar);
        bottomBar.setCurvePageContainer(this);
        bottomBar.setmOnItemChangedListener(this);
        if (mainCurveView != null) {
            curveRid = mainCurveView.getmRid();
            mainCurveView.setmTouchMoveUpDownListener(this);
            // A rid without bit 1 is treated as a K-line-only page: the layout's container and
            // head view are used as the K-line page and no bottom tab is selected (-1).
            if (!CurveConfig.hasBit1(curveRid)) {
                currentPageIndex = PAGE_KLINE;
                klineCurveContainer = findViewById(R.id.ll_curveview_container);
                klineHeadView = (KlineHeadView) findViewById(R.id.kline_head_view);
                mainCurveView.setOnCursorVisibleListener(klineHeadView);
                klineUnit = mainCurveView.getKlineUnit();
                if (klineUnit != null) {
                    klineUnit.setKlineHeadView(klineHeadView);
                    klineUnit.setCfqChangedListener(this);
                    klineUnit.setHistoryFenshiShowListener(this);
                }
                updateHeadViewData();
                bottomBar.setSelectedIndex(-1);
            } else {
                initCurveState();
            }
            // Both page indexes start equal so the first dispatchBackgroundAndRemovePage targets
            // the starting page.
            previousPageIndex = currentPageIndex;
            mainCurveView.addPeriodTechChangeListener(this);
        }

        // 匹配curve的cqstate
        curStateQ = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ();

        initSettingIcon();
    }

    /**
     * Sets the tech list's top and bottom margins once, from 13 dp plus CurveConfig dimension
     * entries; until a K-line unit exists it is retried on each show.
     */
    public final void adjustTechListLayout() {
        if (!layoutAdjusted && klineUnit != null) {
            RelativeLayout.LayoutParams techParams = (RelativeLayout.LayoutParams) techListContainer.getLayoutParams();
            int dY = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_13) + CurveConfig.dimensions[34] + CurveConfig.dimensions[35];
            techParams.topMargin = dY;
            techParams.bottomMargin = CurveConfig.dimensions[6] + CurveConfig.dimensions[38];
            techListContainer.setLayoutParams(techParams);
            layoutAdjusted = true;
        }
    }

    public final void setupCfqTabBar(View menuView) {
        TabCornerBar cfqTabBar = (TabCornerBar) menuView.findViewById(R.id.cfq_item_tab);
        // Tab order is forward-adjusted, ex-rights and, when enabled, backward-adjusted.
        String[] items;
        if (TechHelper.isHfqEnabled()) {
            items = new String[]{this.getContext().getString(R.string.kline_set_qfq), this.getContext().getString(R.string.kline_set_cq), this.getContext().getString(R.string.kline_set_hfq)};
        } else {
            items = new String[]{this.getContext().getString(R.string.kline_set_qfq), this.getContext().getString(R.string.kline_set_cq)};
        }
        // Maps state to tab: 0 selects tab 1, 1 selects tab 2, any other value such as 10 selects
        // tab 0; the click handler applies the inverse mapping 0 to 10, 1 to 0 and 2 to 1.
        int selectTab = curStateQ == 0 ? 1 : curStateQ == 1 ? 2 : 0;
        cfqTabBar.setItems(items, selectTab);
        cfqTabBar.setOnTabClickListener((index, item)-> {
            if (CurveDataHelper.getRuntimeManager() != null) {
                int stateQ = index == 0 ? 10 : index == 1 ? 0 : 1;
                changeCfqState(stateQ);
            }
        });
    }

    /**
     * Writes the state both to the live curve data and to persisted settings, so it holds for the
     * next curve too.
     */
    public final void saveCfqState(int stateQ) {
        CurveDataHelper.getRuntimeManager().getDataStruct().updateStatQ(stateQ);
        SettingConfig.INSTANCE.saveCfqSetting(stateQ);
    }

    /**
     * Only acts on a visible bid view: it clears the shared min/max values for the stock, slides
     * the view out, hides it and gives the main curve its full layout back.
     */
    public void closeBidPage(boolean isNeedForceOnBackGround) {
        if ((bidCurveView != null) && (bidCurveView.getVisibility() == View.VISIBLE)) {
            CurveMinMaxShareManager.getInstance().clear(getmStockInfo());
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
            animation.setInterpolator(new DecelerateInterpolator());
            bidCurveView.clearAnimation();
            bidCurveView.startAnimation(animation);
            if (isNeedForceOnBackGround) {
                bidCurveView.onBackground();
            }
            bidCurveView.setVisibility(View.GONE);
            updateBidChildParams(false);
        }
    }

    @Override
    public int getCurFrameid() {
        // 0 stands in as the frame id before any have been set.
        return frameIds != null ? frameIds[currentPageIndex] : 0;
    }

    @Override
    public String getCurPeriod() {
        // Returns the bar's tab index including sub-tab as text, or an empty string when the bar
        // is not bound.
        return bottomBar == null ? "" : bottomBar.getCurSelectTabIndexWithSub() + "";
    }

    /**
     * Only the intraday page carries the price button; it refreshes its style from the user's
     * permission each time the page comes forward.
     */
    public void initWDMXVisibilityState() {
        if (currentPageIndex == PAGE_FENSHI && fenshiCurveContainer != null) {
            priceButton = fenshiCurveContainer.findViewById(R.id.page_gg_price_button);
            if (priceButton != null && priceButton instanceof GGBasePageButton) {
                ((GGBasePageButton) priceButton).checkPermissionAndSetStyle();
            }
        }
    }

    /**
     * false unless a K-line unit and its graph exist and the graph reports history showing.
     */
    public boolean isShowHistory() {
        if (klineUnit != null) {
            CurveGraph graph = klineUnit.getGraph();
            if (graph != null) {
                return graph.isHistoryShowing();
            }
        }
        return false;
    }

    /**
     * Posts a message with what and arg1 both 4 to the main curve's handler; a view that is not
     * attached returns no handler and nothing is sent.
     */
    public void sendCurveMessage() {
        // 向曲线视图的处理器发送消息
        if (mainCurveView != null) {
            Handler handler = mainCurveView.getHandler();
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.arg1 = 4;
                msg.what = 4;
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onBackground() {
        // Cancels a pending delayed popup and dismisses both windows, which runs onDismiss and
        // tears their components down, before the page components go to background.
        if (delayedPopupRunnable != null) {
            GlobalHandler.removeCallbacks(delayedPopupRunnable);
        }

        if (landTabPopupWindow != null) {
            landTabPopupWindow.dismiss();
        }

        if (techPopupWindow != null) {
            techPopupWindow.dismiss();
        }
        dispatchEvent(EVENT_ONBACKGROUND);
        stockListView.onHide();
    }

    /**
     * Keeps the controller for EVENT_ONPAGEFINISHLOAD dispatches, fills the current page's cache,
     * and gives StockBaseMMPriceView components an early onActivity.
     */
    @Override
    public void onPageFinishInflate(HXUIController uiController) {
        this.uiController = uiController;
        ensureComponents();
        for (Component component : getComponents()) {
            if (component instanceof StockBaseMMPriceView) {
                component.onActivity();
            }
        }
    }

    /**
     * Only acts on a hidden bid view: it binds the stock and listener, shows and foregrounds it,
     * then shrinks the main curve to share the space.
     */
    public void openBidPage() {
        if ((bidCurveView != null) && (bidCurveView.getVisibility() != View.VISIBLE)) {
            bidCurveView.setStockInfo(mStockInfo);
            bidCurveView.setOnBidShowOrCloseListener(this);
            bidCurveView.setVisibility(View.VISIBLE);
            bidCurveView.onForeground();
            updateBidChildParams(true);
        }
    }

    /**
     * Takes the stock from the parameter, loads the core stock list unless the call came from the
     * pop-up sector, swaps mStockInfo for the matching list entry, then sets frame ids and
     * dispatches the parameter to the current page.
     */
    @Override
    public void parseRuntimeParam(EQParam huangqingParam) {
        EQBasicStockInfo targetInfo = null;
        String stockName = null;
        if (huangqingParam != null) {
            // 更新用于请求的参数
            runtimeParam = huangqingParam;
            Object stockObj = huangqingParam.getValue();
            if (stockObj instanceof EQBasicStockInfo) {
                targetInfo = (EQBasicStockInfo) stockObj;
                mStockInfo = targetInfo;
                stockName = mStockInfo.mStockName;
            }
        }
        updateBottomBarPeriod();
        // 把已有的股票列表从core中取出来，如果有的话
        if (huangqingParam != null && !"fromPopBankuai".equals(huangqingParam.getExtraValue("fromPopBankuai"))) {
            stockList = getStockList();
        }
        applyStockName(stockName);
        // Without a core list the current stock alone forms the list, so the move handlers still
        // have something to index.
        if (stockList == null && mStockInfo != null) {
            stockList = new ArrayList<EQBasicStockInfo>();
            stockList.add(mStockInfo);
        }

        if (stockList != null && stockList.size() > 1) {
            // 把当前股票列表设入列表中
            stockListView.setStockList(stockList, currentStockIndex);
        }
        if (mStockInfo != null) {
            if (mStockInfo.mMarket != null) {
                updateHeadViewData();
                updateFrameIds(getNewFrameIdsByMarket(mStockInfo.mMarket));
            }
        }
        dispatchParam();
    }

    /**
     * Positions are turned into child indexes by subtracting the first visible position: with rows
     * 5 to 12 visible, adapter row 7 is child 2. Rows above the view are jumped to, rows below are
     * scrolled up to the bottom edge.
     */
    public void setListItemHighLight(int beHighlightPosition, int orignalHighlightPosition,
                                     final ListView listView, int paddingPX, int paddingBottom,
                                     int dividerHeight, int lightMode) {
        // 点击高亮显示某项
        if (listView == null) {
            return;
        }
        final int firstPosition = listView.getFirstVisiblePosition();
        final int lastPosition = listView.getLastVisiblePosition();

        if (firstPosition < 0 || lastPosition < 0) {
            return;
        }

        listView.requestFocusFromTouch();

        // 清除之前的高亮
        if (orignalHighlightPosition >= firstPosition && orignalHighlightPosition <= lastPosition) {
            highlightItem(listView, orignalHighlightPosition - firstPosition, lightMode, false);
        }

        if (beHighlightPosition >= firstPosition && beHighlightPosition <= lastPosition) {
            // 目标项位于当前显示区域
            highlightItem(listView, beHighlightPosition - firstPosition, lightMode, true);
            scrollToHighlightPosition(listView, beHighlightPosition, firstPosition,
                    lastPosition, paddingPX, paddingBottom, dividerHeight);
        } else {
            if (beHighlightPosition < firstPosition) // 目标选项处于显示项的上方
            {
                listView.post(() -> listView.setSelection(beHighlightPosition));
            } else // 目标选项处于显示项的下方
            {
                // 滚动条滚到可视列表最后一个元素
                scrollToBottomItem(beHighlightPosition, listView, paddingPX, paddingBottom,
                        dividerHeight);
            }
        }
    }

    /**
     * Looks the icon up lazily, since this can run before initSettingIcon.
     */
    public void setStockIndexVisibility(int visibility) {
        if (settingIcon == null) {
            settingIcon = (ImageView) findViewById(R.id.iv_setting);
        }
        if (settingIcon != null) {
            settingIcon.setVisibility(visibility);
        }
    }

    public void dispatchEvent(int event, int pageIndex) {
        dispatchEvent(event, getComponentsForPage(pageIndex));
    }

    /**
     * Retries frame ids if none are set yet, then gives each component of the current page the
     * parameter; plain stocks get a new EQParam of type 1, tech stocks keep the existing parameter
     * object with the stock swapped in.
     */
    public void dispatchParam() {
        if (runtimeParam == null) {
            return;
        }
        if (frameIds == null && mStockInfo != null && mStockInfo.mMarket != null) {
            updateFrameIds(getNewFrameIdsByMarket(mStockInfo.mMarket));
        }
        // 股票不是EQTechStockInfo时重新构造参数
        if (!(mStockInfo instanceof EQTechStockInfo)) {
            runtimeParam = new EQParam(1, mStockInfo);
        } else {
            runtimeParam.setValue(mStockInfo);
        }
        Vector<Component> components = getComponents();
        for (Component component : components) {
            component.parseRuntimeParam(runtimeParam);
        }
    }

    /**
     * Passes false for isToUseTargetStatus, so the list visibility is toggled.
     */
    public void showStockList(boolean mIsDataFlush) {
        setStockListVisibility(false, false, mIsDataFlush);
    }

    /**
     * A missing market id or name sends the stock to the async market lookup, which later finishes
     * in dispathStockInfo; otherwise everything runs now. onFrameIdsReset is called before
     * updateFrameIds, so it still sees the old frame ids.
     */
    public void reloadStock() {
        if (mStockInfo == null) {
            return;
        }
        if (!UnitiveCurveUtils.isValidMarketId(mStockInfo.mMarket) || !mStockInfo.isStockNameValiable()) {
            requestStockMarketID(mStockInfo);
        } else {
            resetCurveStatus();
            updateBottomBarPeriod();
            int[] newFrameids = getNewFrameIdsByMarket(mStockInfo.mMarket);

            if (newFrameids == null) {
                return;
            }
            onFrameIdsReset();
            updateFrameIds(newFrameids);
            if (frameIdsChanged) {
                updateCurveViewByMarket();
            } else {
                if (currentPageIndex == PAGE_KLINE) {
                    updateHeadViewData();
                }
                refreshPageState(false);
            }
            // The bid view lives on the intraday page, so bid state is only rechecked there.
            if (currentPageIndex == PAGE_FENSHI) {
                updateBidPage(false);
            }
            if (landPopTabContainer != null) {
                landPopTabContainer.dispatchEventAllComponent(5);
            }
        }
    }

    public void setStockInfoChangedListener(FenshiStockInfoChangeInterface fenshiStockInfoChangeInterface) {
        this.stockInfoChangeListener = fenshiStockInfoChangeInterface;
    }

    public void removeStockInfoChangedListener() {
        stockInfoChangeListener = null;
    }

    @Override
    public void setOnPeriodTechL2ButtonListListener(OnPeroidTechL2ButtonListListener listener) {
        periodTechListener = listener;
    }

    /**
     * Rebuilds techList from the ids in order, pairing each with the name at the same index;
     * currentTechIndex moves to the id equal to peroidOrTechId and keeps its old value when none
     * matches. type is used as the period for the bottom bar, and only on the K-line page.
     */
    @Override
    public void setValue(int peroidOrTechId, int type, List<Integer> techList) {
        if (this.techList == null) {
            return;
        }
        this.techList.clear();
        if (techList != null && !techList.isEmpty()) {
            int length = techList.size();
            String[] names = CurveUtil.getTechNames(techList, true);
            for (int i = 0; i < length; i++) {
                int techId = techList.get(i);
                TechNameMap techNameMap = new TechNameMap(techId, names[i]);
                this.techList.add(techNameMap);
                if (techId == peroidOrTechId) {
                    currentTechIndex = i;
                }
            }
        }
        if (techListAdapter != null) {
            techListAdapter.setTechData(this.techList);
        }

        if (bottomBar != null && currentPageIndex == PAGE_KLINE) {
            setBottomBarSelectedIndexByPeriod(type);
        }
    }

    /**
     * Reuses an existing techPopupWindow, dims the window, foregrounds the stock-quote component
     * for the current frame, then shows the popup 200 ms later in its stock-quote form.
     */
    public void showStockQuotePanKou() {
        if (mStockInfo == null || frameIds == null) {
            return;
        }
        createTechPopup();
        setWindowAlpha(0.6f);

        if (stockQuotePanKouComponent != null) {
            stockQuotePanKouComponent.setStockInfo(mStockInfo);
            stockQuotePanKouComponent.onForeground();

            if (currentPageIndex < frameIds.length) {
                stockQuotePanKouComponent.updateCurFrameid(frameIds[currentPageIndex]);
            }
            stockQuotePanKouComponent.dataLoading(false);
            RequestUtils.sendBackgroundRequest(requestFlag);
        }
        showPankouPopupDelayed(true);
    }

    /**
     * Shows the tab popup at once and without dimming, after pointing it at the current stock,
     * frame and page prefix and starting its request.
     */
    public void showLandTabPopup() {
        if (mStockInfo == null || frameIds == null) {
            return;
        }
        createLandTabPopup();

        if (landPopTabContainer != null) {
            landPopTabContainer.setmStockInfo(mStockInfo);
            landPopTabContainer.onForeground();

            if (currentPageIndex < frameIds.length) {
                landPopTabContainer.setmCurLandFrameid(frameIds[currentPageIndex]);
            }

            landPopTabContainer.dispatchParam(new EQParam(0, mStockInfo));
            landPopTabContainer.request();
            RequestUtils.sendBackgroundRequest(false);
            setHuShenWindowPrefix(currentPageIndex);
            landTabPopupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Same flow as showStockQuotePanKou for the ordinary pankou component, shown 200 ms later in
     * its ordinary form.
     */
    public void showPankouPopup() {
        if (mStockInfo == null || frameIds == null) {
            return;
        }
        createPankouPopup();
        setWindowAlpha(0.6f);

        if (landPanKouComponent != null) {
            landPanKouComponent.setmStockInfo(mStockInfo);
            landPanKouComponent.onForeground();

            if (currentPageIndex < frameIds.length) {
                landPanKouComponent.updateCurFrameid(frameIds[currentPageIndex]);
            }
            landPanKouComponent.request();
            RequestUtils.sendBackgroundRequest(requestFlag);
        }
        showPankouPopupDelayed(false);
    }

    //横竖屏标准化-底栏周期切换点击事件
    @Override
    public void onItemChanged(int mPreTabIndex, int mCurTabIndex, boolean isUserClick) {
        // The refresh type is recorded before the checks, so when the market id is missing the
        // lookup callback replays this tab change through onBottomBarChanged.
        pendingRefreshType = 1;
        if (mStockInfo == null) {
            return;
        }
        if (!UnitiveCurveUtils.isValidMarketId(mStockInfo.mMarket)) {
            requestStockMarketID(mStockInfo);
        } else {
            onBottomBarChanged(mPreTabIndex, mCurTabIndex, isUserClick);
        }
    }

    public final boolean isBlockedByState() {
        return false;
    }

    @Override
    public int OnNotifyProcess(String actionEventId) {
        return 0;
    }

    @Override
    public void notifyHeadLineTitle(int bidSwitchState) {
    }

    @Override
    public void notifyShowTitle(int bidSwitchState) {
    }

    /**
     * createPageViews passes the result straight to LayoutInflater.inflate, with page being one of
     * the PAGE_ constants.
     */
    public int getPageLayoutId(String marketId, int page) {
        //各个市场页面的layout，由子类提供
        return -1;
    }

    /**
     * Hook called by reloadStock just before new frame ids are applied; empty here.
     */
    public void onFrameIdsReset() {
    }

    public int getHeadLayoutId(String marketId) {
        //各个市场头部的layout，由子类提供
        return -1;
    }

    public KlineHeadView getKlineHeadView() {
        return klineHeadView;
    }

    /**
     * Returns null here; reloadStock and dispathStockInfo stop on null and updateFrameIds ignores
     * it. A real result needs three entries, one per page.
     */
    public int[] getNewFrameIdsByMarket(String strMarket) {
        return null;
    }

    @Override
    public void onCFQChangedBefore() {
    }

    /**
     * Keeps curStateQ in step with the K-line unit so changeCfqState's equality check skips
     * redundant requests.
     */
    @Override
    public void onCFQStateChanged(int curState) {
        curStateQ = curState;
    }

    @Override
    public void onHistoryFenshiShow() {
    }

    /**
     * Does nothing while techPopupWindow exists, even if it currently holds the other pankou view.
     */
    public final void createTechPopup() {
        if (techPopupWindow != null) {
            return;
        }
        techPopupWindow = new PopupWindow(createStockQuotePanKouView());
        configurePopup(techPopupWindow);
    }

    /**
     * Rebuilt when either the window or its container is missing; dismissPopups clears both.
     */
    public final void createLandTabPopup() {
        if (landTabPopupWindow != null && landPopTabContainer != null) {
            return;
        }
        landTabPopupWindow = new PopupWindow(createLandPopRootView());
        configurePopup(landTabPopupWindow);
    }

    public final void createPankouPopup() {
        if (techPopupWindow != null) {
            return;
        }
        techPopupWindow = new PopupWindow(createPankouView());
        configurePopup(techPopupWindow);
    }

    /**
     * Backgrounds and removes the previous page's components, places the new page view, rebinds
     * this container to its curve view, finds the bid view and then places the matching head;
     * exceptions leave whatever step was reached.
     */
    public void replaceCurveView(View view) {
        try {
            if (fenshiKlineContainer == null || curveHeadContainer == null) {
                return;
            }
            // 移除旧页面的组件
            dispatchBackgroundAndRemovePage();
            // 移除主数据容器
            fenshiKlineContainer.removeAllViews();
            // 添加要显示的容器
            detachFromParent(view);
            fenshiKlineContainer.addView(view);
            mainCurveView = (CurveSurfaceView) view.findViewById(R.id.curveview);
            mainCurveView.setmTouchMoveUpDownListener(this);
            mainCurveView.addOnTechChangeListener(this);
            mainCurveView.addPeriodTechChangeListener(this);
            curveRid = mainCurveView.getmRid();
            // The bid view is always looked up in the intraday container, whichever page is being
            // shown.
            bidCurveView = getBidCurveSurfaceViewByRid();
            if (bidCurveView != null) {
                bidCurveView.addOnTechChangeListener(this);
            }
            // 添加标题
            curveHeadContainer.removeAllViews();
            View newHeadView = null;
            if (currentPageIndex == PAGE_FENSHI) {
                newHeadView = fenshiHeadLine;
            } else if (currentPageIndex == PAGE_FIVE_DAY) {
                newHeadView = fiveDayHeadLine;
            } else if (currentPageIndex == PAGE_KLINE) {
                newHeadView = getKlineHeadView();
            }
            detachFromParent(newHeadView);
            curveHeadContainer.addView(newHeadView);
            // 切换K线图时更新klineUnit和头部数据
            if (currentPageIndex == PAGE_KLINE) {
                // Only the K-line page has a K-line unit; it is fetched again because each page
                // view has its own curve view.
                klineUnit = mainCurveView.getKlineUnit();
                if (klineUnit != null) {
                    klineUnit.setKlineHeadView(klineHeadView);
                    klineUnit.setCfqChangedListener(this);
                    klineUnit.setHistoryFenshiShowListener(this);
                }
                updateHeadViewData();
            }

        } catch (Exception e) {
            // 忽略切换视图时的异常
        }
    }

    /**
     * HK curves use the hk_bid view with the HK listener, others the bid view with the show/close
     * listener; both get the swipe listener so up and down swipes on the bid area also change
     * stock.
     */
    private CurveSurfaceView getBidCurveSurfaceViewByRid() {
        if (fenshiCurveContainer == null) {
            return null;
        }
        CurveSurfaceView bidKlineView = null;
        if (CurveConfig.isHKCurve(curveRid)) {
            bidKlineView = (CurveSurfaceView) fenshiCurveContainer.findViewById(R.id.hk_bid);
        } else {
            bidKlineView = (CurveSurfaceView) fenshiCurveContainer.findViewById(R.id.bid);
        }
        if (bidKlineView != null) {
            if (CurveConfig.isHKCurve(curveRid)) {
                bidKlineView.setOnHKBidShowListener(this);
            } else {
                bidKlineView.setOnBidShowOrCloseListener(this);
            }
            bidKlineView.setmTouchMoveUpDownListener(this);
        }
        return bidKlineView;
    }

    /**
     * Reuses existing page views unless one is missing or needSyncCreate is set; with false and
     * only the K-line view missing, only the K-line layout is inflated. Returns null without a
     * stock, since layouts depend on its market.
     */
    public View[] createPageViews(boolean needSyncCreate) {
        if (mStockInfo == null) {
            return null;
        }
        View[] resultViews = new View[3];
        resultViews[PAGE_FENSHI] = fenshiCurveContainer;
        resultViews[PAGE_KLINE] = klineCurveContainer;
        resultViews[PAGE_FIVE_DAY] = fiveDayCurveContainer;
        String marketId = mStockInfo.mMarket;

        if (klineCurveContainer == null || needSyncCreate) {
            int resId = getPageLayoutId(marketId, PAGE_KLINE);
            resultViews[PAGE_KLINE] = LayoutInflater.from(getContext()).inflate(resId, null);
        }
        if (fenshiCurveContainer == null || needSyncCreate) {
            int resId = getPageLayoutId(marketId, PAGE_FENSHI);
            resultViews[PAGE_FENSHI] = LayoutInflater.from(getContext()).inflate(resId, null);
        }

        if (fiveDayCurveContainer == null || needSyncCreate) {
            int resId = getPageLayoutId(marketId, PAGE_FIVE_DAY);
            resultViews[PAGE_FIVE_DAY] = LayoutInflater.from(getContext()).inflate(resId, null);
        }
        return resultViews;
    }

    /**
     * 分发事件。前台事件先通知componentContainer，后台和移除事件在组件处理之后再通知componentContainer。
     *
     * @param event
     */
    public void dispatchEvent(final int event, Vector<Component> components) {
        // Without a component container only the given components receive the event.
        if (componentContainer == null) {
            dispatchEventToComponents(event, components);
            return;
        }

        if (event == EVENT_ONFOREGROUND) {
            componentContainer.onComponentContainerForeground();
        }

        dispatchEventToComponents(event, components);
        switch (event) {
            case EVENT_ONBACKGROUND:
                componentContainer.onComponentContainerBackground();
                break;
            case EVENT_ONREMOVE:
                componentContainer.onComponentContainerRemove();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the tech list highlight in step when the curve view changes indicator; an id not in
     * the list gives index -1, which clears the old highlight without setting a new one.
     */
    public void notifyTechChangedByCurveViewClicked(int techId) {
        // 曲线视图切换技术指标时同步技术列表
        int newIndex;
        int target1;
        if (!techChangeFromUser) {
            techChangeFromUser = true;
            return;
        }
        if (techListAdapter == null) {
            return;
        }
        List<TechNameMap> dataList = techListAdapter.getTechData();
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        newIndex = indexOfTech(dataList, techId);
        target1 = currentTechIndex;
        currentTechIndex = newIndex;
        // 如果列表在，顺便滚动一下列表
        if (techListView.getVisibility() == View.VISIBLE) {
            // The bottom padding passed for highlighting is the container offset dimension, and
            // the divider is 0.
            int line = getResources()
                    .getDimensionPixelOffset(R.dimen.land_curve_techlist_container_dy);
            setListItemHighLight(newIndex, target1, techListView, 0, line, 0,
                    TECHLIST_HIGHLIGHT_TEXT);

            techListAdapter.notifyDataSetChanged();
        }
    }

    public final void setTechListVisible(boolean isVisible) {
        setTechListVisibility(isVisible, true);
    }

    /**
     * The runnable reads techPopupWindow when it runs, 200 ms later; it closes a showing copy,
     * wraps a tall pankou component, then shows the popup centred.
     */
    public void showPankouPopupDelayed(final boolean isCBPanKouWindow) {
        delayedPopupRunnable = () -> {
            PopupWindow popupWindow = techPopupWindow;
            if (popupWindow == null) {
                return;
            }
            if (popupWindow.isShowing()) {
                techPopupWindow.dismiss();
            }
            View rootView = techPopupWindow.getContentView();
            if (isCBPanKouWindow) {
                attachPankouComponent(rootView, (StockQuotePanKouComponent) rootView.findViewById(R.id.land_pankou_view));
            } else {
                attachPankouComponent(rootView, (PanKouHangQingComponent) rootView.findViewById(R.id.land_pankou_view));
            }
            techPopupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        };
        GlobalHandler.postDelayed(delayedPopupRunnable, 200L);
    }

    /**
     * Only on the intraday page: opening gives the bid and main curves paired child parameters,
     * closing restores the main curve's own.
     */
    private void updateBidChildParams(boolean isNeedFill) {
        if ((bidCurveView != null) && (mainCurveView != null) && (currentPageIndex == PAGE_FENSHI)) {
            if (isNeedFill) {
                bidCurveView.updateChildParam(true, false);
                mainCurveView.updateChildParam(false, true);
            } else {
                mainCurveView.updateChildParam(true, true);
            }
        }

    }

    /**
     * Empties the whole parent rather than removing just this view, since each view here is the
     * sole child of its holder.
     */
    public final void detachFromParent(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }
    }

    /**
     * Same wiring as createPankouView but for the stock-quote pankou layout built by
     * createCbPankouView.
     */
    public final View createStockQuotePanKouView() {
        View rootView = createCbPankouView(getContext());
        stockQuotePanKouComponent = (StockQuotePanKouComponent) rootView.findViewById(R.id.land_pankou_view);
        stockQuotePanKouComponent.setBackgroundResource(ThemeManager.getDrawableRes(
                getContext(), R.drawable.fenshi_land_pop_window));
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);
        RelativeLayout closeContainer = (RelativeLayout) rootView
                .findViewById(R.id.rl_close_container);
        stockQuotePanKouComponent.setClickable(true);
        closeContainer.setOnClickListener(view1 -> dismissTechPopup());
        rootView.setOnClickListener((View view) -> dismissTechPopup());
        return rootView;
    }

    public final void attachPankouComponent(View rootView, ViewGroup component) {
        if (component == null || !(rootView instanceof ViewGroup)) {
            return;
        }
        if (pankouContentView == null) {
            pankouContentView = component;
        }
        // Measured with unspecified specs to get the content's natural height.
        component.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measureHeight = component.getMeasuredHeight();
        int screenHeight = ScreenUtils.getScreenHeight();
        // Content taller than 95% of the screen is moved into a ScrollView; on a 2000 px screen
        // anything over 1900 px is wrapped, and the box becomes 2000 px minus 20 dp tall.
        if (measureHeight > screenHeight * 0.95f && isPankouShown()) {
            ScrollView scrollView = new ScrollView(getContext());
            // When the title sits inside the component it is moved into a vertical wrapper above
            // the scroll area so it stays fixed; otherwise the whole component scrolls.
            if (component.getChildCount() > 1 && component.indexOfChild(titleLayout) >= 0) {
                ViewGroup parent = (ViewGroup) rootView;
                parent.removeView(component);

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setBackground(component.getBackground());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        getContext().getResources().getDimensionPixelSize(
                                R.dimen.fenshi_pop_window_width),
                        screenHeight - HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_20));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                component.removeView(titleLayout);
                linearLayout.addView(titleLayout);
                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                scrollView.addView(component);
                linearLayout.addView(scrollView);
                parent.addView(linearLayout);
                // The wrapper replaces the component here, so isPankouShown turns false.
                pankouContentView = linearLayout;
                techPopupWindow.setContentView(rootView);
            } else {
                ViewGroup parent = (ViewGroup) rootView;
                parent.removeView(component);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        getContext().getResources().getDimensionPixelSize(
                                R.dimen.fenshi_pop_window_width),
                        screenHeight - HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_20));
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                scrollView.setLayoutParams(layoutParams);

                if (component.getParent() != null) {
                    ((ViewGroup) component.getParent()).removeView(component);
                }
                scrollView.addView(component);
                parent.addView(scrollView);
                techPopupWindow.setContentView(rootView);
            }
            techPopupWindow.update();
        }
    }

    public final void dismissTechPopup() {
        if (techPopupWindow != null && techPopupWindow.isShowing()) {
            techPopupWindow.dismiss();
        }
    }

    /**
     * A no-op when the state is unchanged. Otherwise it stores and persists the state, asks for
     * new K-line data with the unit's page key, tells the unit, and finally posts the
     * quick-setting event.
     */
    public void changeCfqState(int cfqState) {
        if (curStateQ != cfqState) {
            curStateQ = cfqState;
            saveCfqState(cfqState);
            if (klineUnit != null) {
                CurveCtrlNew.getInstance().notifyCFQKlineRequestSend(klineUnit.getPageKey(), curStateQ, klineUnit.getGraphModel());
                klineUnit.notifyCfqStateChanged();
            }
            postQuickSettingEvent();
        }
    }

    /**
     * Posted so the selection is applied after the list has laid out its current data.
     */
    public final void scrollListToItem(final ListView listView, final int itemIndex) {
        if (listView != null && listView.getAdapter() != null) {
            listView.post(() -> listView.setSelection(itemIndex));
        }
    }

    /**
     * Adapter over its own copy of the indicator list; it shares currentTechIndex, techListView
     * and periodTechListener with the container.
     */
    public class TechListAdapter extends BaseAdapter {
        public List<TechNameMap> techData;

        public TechListAdapter(List<TechNameMap> techData) {
            this.techData = new ArrayList<>();
            this.techData.clear();
            this.techData.addAll(techData);
        }

        @Override
        public int getCount() {
            if (techData != null) {
                return techData.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (techData != null) {
                return techData.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A list the same as the current one per isSameTechList is ignored; a new one is copied in
         * and, if the list is visible, scrolled to currentTechIndex after layout.
         */
        public void setTechData(List<TechNameMap> newList) {
            if (UnitiveCurveUtils.isSameTechList(newList, techData)) {
                return;
            }
            techData.clear();
            techData.addAll(newList);
            notifyDataSetChanged();
            if (techListView.getVisibility() == View.VISIBLE) {
                techListView.post(() -> {
                    techListView.setSelection(currentTechIndex);
                });
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            StockListItemHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_land_curve_stocklist, parent, false);
                holder = new StockListItemHolder();
                holder.nameContainer = (LinearLayout) convertView.findViewById(R.id.ll_stockname_container);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_stockname);
                convertView.setTag(holder);
            } else {
                holder = (StockListItemHolder) convertView.getTag();
            }

            holder.nameText.setText(techData.get(position).techName);
            holder.nameText.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_normal_text_color));
            if (currentTechIndex == position) {
                holder.nameText.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_hightlight_text_color));
            }
            holder.nameContainer.setOnClickListener((View v) -> {
                // Taps on the current row do nothing. The curves are reset and techChangeFromUser
                // cleared before periodTechListener gets type 2 with the new id; without a
                // listener only the local highlight moves.
                if (currentTechIndex != position && position < techData.size()) {
                    // 切换技术
                    int techId = techData.get(position).techId;
                    if (null != periodTechListener) {
                        techChangeFromUser = false;
                        resetContainerCurves(FenshiKlineUnitiveContainer.this);
                        periodTechListener.onPeroidOrTechChanage(2, techId);
                    }
                    setListItemHighLight(position, currentTechIndex, techListView, TECHLIST_HIGHLIGHT_TEXT);
                    currentTechIndex = position;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        public List<TechNameMap> getTechData() {
            return techData;
        }
    }

    public class StockListItemHolder {
        // 列表项holder
        public LinearLayout nameContainer;
        public TextView nameText;
    }

    /**
     * Full-screen, focusable popup that closes on outside touch; the transparent background
     * drawable lets PopupWindow handle those touches, and every popup reports to this container's
     * onDismiss.
     */
    public final void configurePopup(PopupWindow popupWindow) {
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(this);
        popupWindow.setAnimationStyle(R.style.popwin_anim_fade);
    }

    /**
     * Inflates the stock-quote pankou layout, sets its detail margins to 12 dp top and 10 dp
     * bottom, and themes the title and close icon.
     */
    public final View createCbPankouView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.land_fenshi_pankou_cb_pop, null);

        View pankouDetail = rootView.findViewById(R.id.fenshi_hangqing_detail_layout);
        if (pankouDetail != null && pankouDetail.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) pankouDetail.getLayoutParams()).topMargin =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_12);
            ((ViewGroup.MarginLayoutParams) pankouDetail.getLayoutParams()).bottomMargin =
                    HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_10);
        }

        TextView titleView = (TextView) rootView.findViewById(R.id.tv_pankou_title);
        ImageView closeView = (ImageView) rootView.findViewById(R.id.iv_close);

        titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.land_curve_stock_name_color));
        closeView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.land_curve_pankou_close));
        return rootView;
    }

    /**
     * Collection stops at the first Component in each branch, so components nested inside another
     * component are not cached. Results go into the current page's vector, so currentPageIndex
     * must be set first.
     */
    public final void collectComponents(ViewGroup container) {
        if (container == null) {
            return;
        }
        Vector<Component> components = getComponents();
        // 是组件, 且不是本容器, 则添加到vector当中
        if (container instanceof Component && !(container instanceof FenshiKlineUnitiveContainer)) {
            components.add((Component) container);
            return;
        }
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            if (child instanceof Component) {
                components.add((Component) child);
            } else if (child instanceof ViewGroup) {
                collectComponents((ViewGroup) child);
            }
        }
    }

    /**
     * The size is read once before the loop. Activity, background and remove each flush pending
     * requests before every component's own call, and each component is then offered the request
     * event.
     */
    public final void dispatchEventToComponents(final int event, Vector<Component> componentList) {
        if (componentList == null) {
            return;
        }
        int size = componentList.size();
        Component component = null;
        for (int i = 0; i < size; i++) {
            component = componentList.elementAt(i);
            switch (event) {
                case EVENT_ONACTIVITY:
                    RequestUtils.sendPendingRequest();
                    component.onActivity();
                    break;
                case EVENT_ONBACKGROUND:
                    RequestUtils.sendPendingRequest();
                    component.onBackground();
                    break;
                case EVENT_ONFOREGROUND:
                    component.onForeground();
                    break;
                case EVENT_ONLOCK:
                    component.lock();
                    break;
                case EVENT_ONREMOVE:
                    RequestUtils.sendPendingRequest();
                    component.onRemove();
                    break;
                case EVENT_ONUNLOCK:
                    component.unlock();
                    break;
                case EVENT_ONPAGEFINISHLOAD:
                    component.onPageFinishInflate(uiController);
                    break;
                default:
                    break;
            }
            dispatchNetworkRequest(event, component);
        }
    }

    /**
     * Creates and stores an empty vector on first use, so callers get a cache vector for any page
     * index.
     */
    public final Vector<Component> getComponentsForPage(int pageType) {
        if (componentsByPage.get(pageType) != null) {
            return componentsByPage.get(pageType);
        }

        Vector<Component> components = null;
        components = new Vector<Component>();
        componentsByPage.put(pageType, components);
        return components;
    }

    public final void dispatchNetworkRequest(final int event, final Component component) {
        if (event == EVENT_REQUEST && component instanceof NetWorkClinet) {
            NetWorkClinet networkClient = (NetWorkClinet) component;
            networkClient.request();
        }
    }

    /**
     * The matching list entry becomes mStockInfo, so the list and the current stock share one
     * object and later copyStockInfo writes show in the list as well.
     */
    public final void applyStockName(String stockName) {
        if (mStockInfo == null || stockList == null) {
            return;
        }
        int indexToUse = indexOfStock(mStockInfo);
        if (indexToUse == -1) {
            return;
        }
        EQBasicStockInfo srcStock = stockList.get(indexToUse);
        // 从core中取出来的股票列表的名称可能为空，用传入的名称补全
        fillStockName(srcStock, stockName);
        mStockInfo = srcStock;
    }

    /**
     * Names may be missing, so only code and market are compared; a target without a valid code or
     * market, or an empty list, gives -1.
     */
    public final int indexOfStock(EQBasicStockInfo targetStockInfo) {
        // stockname可能为空，只比较股票代码和市场id
        if (stockList == null || stockList.size() == 0) {
            return -1;
        }
        if (targetStockInfo.isStockCodeValiable() && targetStockInfo.isMarketIdValiable()) {
            for (int i = 0; i < stockList.size(); ++i) {
                EQBasicStockInfo testStockInfo = stockList.get(i);
                if (testStockInfo.isStockCodeValiable()) {
                    if (TextUtils.equals(targetStockInfo.mStockCode, testStockInfo.mStockCode) &&
                            TextUtils.equals(targetStockInfo.mMarket, testStockInfo.mMarket)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Missing input or market returns early and frameIdsChanged keeps its previous value. The
     * first call marks ids as changed and stores the new array as both current and previous; later
     * calls compare entries 0 to 2, so {a,b,c} against {a,b,c} is unchanged.
     */
    public final void updateFrameIds(int[] newFrameids) {
        if (newFrameids == null) {
            return;
        }
        if (mStockInfo == null || mStockInfo.mMarket == null) {
            // 没有市场ID时不更新帧
            return;
        }
        if (frameIds != null) {
            frameIdsChanged = !(newFrameids[0] == frameIds[0]
                    && newFrameids[1] == frameIds[1]
                    && newFrameids[2] == frameIds[2]);
        } else {
            frameIdsChanged = true;
        }
        if (frameIds != null) {
            previousFrameIds = frameIds;
            frameIds = newFrameids;
        } else {
            frameIds = newFrameids;
            previousFrameIds = newFrameids;
        }
    }

    /**
     * Only fills a missing name, and only with a non-empty one.
     */
    public final void fillStockName(EQBasicStockInfo dstStockInfo, String stockName) {
        if (!dstStockInfo.isStockNameValiable()) {
            if (!TextUtils.isEmpty(stockName)) {
                dstStockInfo.mStockName = stockName;
            }
        }
    }

    /**
     * Tab 0 shows the intraday page and rechecks the bid view, tab 4 shows the five-day page, and
     * both hide the setting icon and tech list; any other tab is a K-line period that applies the
     * period and shows the setting icon.
     */
    public final void onBottomBarChanged(int mPreTabIndex, int mCurTabIndex, boolean isUserClick) {
        CurveScreenSwitchManager.setCurrentScreen(PeriodMappingUtil.landscapeToPortrait(mCurTabIndex));

        if (mCurTabIndex == 0) {
            changePageByTab(mCurTabIndex);
            if (mPreTabIndex != 4) {
                hideStockIndex();
            } else {
                setStockIndexVisibility(View.GONE);
                setTechListVisibility(false, false);
            }
            updateBidPage(false);
        } else if (mCurTabIndex == 4) {
            changePageByTab(mCurTabIndex);
            if (mPreTabIndex != 0) {
                hideStockIndex();
            } else {
                setStockIndexVisibility(View.GONE);
                setTechListVisibility(false, false);
            }
        } else {
            changePeriodFrame(mPreTabIndex, mCurTabIndex);
            showStockIndex();
        }
    }

    /**
     * Only leaving the intraday or five-day page needs a page switch; the period is then applied
     * only when the shown curve is a K-line curve.
     */
    public final void changePeriodFrame(int mPreTabIndex, int mCurTabIndex) {
        if (mPreTabIndex == 0 || mPreTabIndex == 4) {
            changePageByTab(mCurTabIndex);
        }

        int period = FenshiKlineUnitivePageBottomBar.sKlinePeriodTabIndex2Value.get(mCurTabIndex);
        if (CurveConfig.isKLineCurve(mainCurveView.getmRid())) {
            resetCurveStatus();
            mainCurveView.onPeroidOrTechChanage(1, period);
            bottomBar.setSelectedIndex(mCurTabIndex);
        }
    }

    /**
     * Counts how many rows fit in the list height h. With h 400, divider 1 and 40 px rows, (401 %
     * 41) = 32 px are spare and 9 rows fit fully, so the count becomes 10 and row 20 is reached by
     * putting row 11 at top -8.
     */
    public final void scrollToBottomItem(final int selectedIndex, final ListView listView,
                                         final int paddingP, final int paddingB, final int dividerHeight) {
        listView.post(() -> {
            int h = listView.getHeight() - paddingP - paddingB;
            View topView = listView.getChildAt(0);
            int firstBlank = (h + dividerHeight) % (topView.getHeight() + dividerHeight);
            int numVisibleChild = (h + dividerHeight)
                    / (topView.getHeight() + dividerHeight);
            if (firstBlank > 0) {
                // 存在第一项有空余的情况
                numVisibleChild++;
                listView.setSelectionFromTop(selectedIndex - numVisibleChild + 1,
                        -(topView.getHeight() - firstBlank));
            } else {
                listView.setSelection(selectedIndex - numVisibleChild + 1);
            }

        });
    }

    /**
     * Only rows on the visible edges trigger a scroll; rows in the middle already show in full.
     */
    public final void scrollToHighlightPosition(final ListView listView, final int selectedIndex,
                                                int firstPosition, int lastPosition, int paddingP,
                                                int paddingB, int dividerHeight) {
        if (selectedIndex == firstPosition) {
            // 滚动条滚到可视列表第一个元素
            listView.post(() -> listView.setSelection(selectedIndex));
        } else if (selectedIndex == lastPosition) // 滚动条滚到可视列表最后一个元素
        {
            scrollToBottomItem(selectedIndex, listView, paddingP, paddingB, dividerHeight);
        }
    }

    /**
     * position is a child index in the ListView, not an adapter position; off-screen rows have no
     * child and are skipped.
     */
    public final void highlightItem(ListView listView, int position, int lightMode, boolean isSelected) {
        View itemView = listView.getChildAt(position);
        if (itemView == null) {
            return;
        }
        if (lightMode == STOCKLIST_HIGHLIGHT_BACKGROUND) {
            itemView.setBackgroundColor(isSelected
                    ? ThemeManager.getColor(getContext(), R.color.land_stock_list_selected)
                    : ThemeManager.getColor(getContext(), R.color.land_curve_bg));
        } else if (lightMode == TECHLIST_HIGHLIGHT_TEXT) {
            int textColor = isSelected ? ThemeManager.getColor(getContext(), R.color.land_curve_hightlight_text_color)
                    : ThemeManager.getColor(getContext(), R.color.land_curve_normal_text_color);
            TextView nameView = (TextView) itemView.findViewById(R.id.tv_stockname);
            if (nameView != null) {
                nameView.setTextColor(textColor);
            }
        }
    }

    public final int indexOfTech(List<TechNameMap> techNameList, int techId) {
        for (int i = 0; i < techNameList.size(); i++) {
            if (techNameList.get(i).techId == techId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only manual changes are persisted. Showing the list also scrolls it to the current indicator
     * and fixes its margins; the indicator entrance is adjusted either way.
     */
    public void setTechListVisibility(boolean isVisible, boolean isManual) {
        techListContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isManual) {
            SPUtils.getInstance("sp_name_land_curve_page_list").putBoolean("sp_key_land_curve_page_tech_list", isVisible);
        }
        if (isVisible) {
            scrollListToItem(techListView, currentTechIndex);
            adjustTechListLayout();
        }
        adjustStockIndexEntrance();
    }

    public EQBasicStockInfo getmStockInfo() {
        return mStockInfo;
    }

    /**
     * Returns the page view for pageType from a non-forced build, or null when there is no stock
     * yet.
     */
    public final View createPageView(final int pageType) {
        View[] pageViews = createPageViews(false);
        View resultView = null;
        if (pageViews != null && pageViews.length > pageType) {
            resultView = pageViews[pageType];
        }
        return resultView;
    }

    /**
     * Maps the tab to a page, swaps in the existing view when all views are ready, or builds just
     * the target page (and its headline for intraday and five-day) first, then backgrounds the
     * previous page and reloads the current page's components.
     */
    public void changePageByTab(int mCurTabIndex) {
        previousPageIndex = currentPageIndex;
        if (mCurTabIndex == PAGE_FENSHI) {
            currentPageIndex = PAGE_FENSHI;
        } else if (mCurTabIndex == 4) {
            currentPageIndex = PAGE_FIVE_DAY;
        } else {
            currentPageIndex = PAGE_KLINE;
        }
        if (!isCurveViewsIncomplete()) {
            for (int pid = 0; pid < 3; ++pid) {
                if (pid == PAGE_FENSHI && currentPageIndex == PAGE_FENSHI) {
                    replaceCurveView(fenshiCurveContainer);
                    break;
                } else if (pid == PAGE_KLINE && currentPageIndex == PAGE_KLINE) {
                    replaceCurveView(klineCurveContainer);
                    break;
                } else if (pid == PAGE_FIVE_DAY && currentPageIndex == PAGE_FIVE_DAY) {
                    replaceCurveView(fiveDayCurveContainer);
                    break;
                }
            }
        } else if (currentPageIndex == PAGE_FENSHI) {
            // 页面视图尚未创建完整时先创建再切换
            fenshiCurveContainer = createPageView(PAGE_FENSHI);
            fenshiHeadLine = createHeadLine();
            replaceCurveView(fenshiCurveContainer);
        } else if (currentPageIndex == PAGE_KLINE) {
            klineCurveContainer = createPageView(PAGE_KLINE);
            replaceCurveView(klineCurveContainer);
        } else if (currentPageIndex == PAGE_FIVE_DAY) {
            fiveDayCurveContainer = createPageView(PAGE_FIVE_DAY);
            fiveDayHeadLine = createHeadLine();
            replaceCurveView(fiveDayCurveContainer);
        }
        dispatchEvent(EVENT_ONBACKGROUND, previousPageIndex);
        refreshPageState(true);
    }

    /**
     * With mIsDataFlush the current page's cache is emptied and collected again from the newly
     * attached view tree; then parameters, frame ids, foreground and request are sent in that
     * order, so components know their stock and frame before loading.
     */
    public void refreshPageState(boolean mIsDataFlush) {
        if (mIsDataFlush) {
            getComponents().clear();
            ensureComponents();
            updateCurFrameIds();
            restoreTechListVisibility();
        }
        initWDMXVisibilityState();
        dispatchParam();
        sendHXParam();
        initComponentsFrameid();
        dispatchEvent(EVENT_ONFOREGROUND);
        dispatchEvent(EVENT_REQUEST);
        refreshStockListData(false);
        RequestUtils.sendBackgroundRequest(requestFlag);
    }

    /**
     * titleLabelList must be set. A stock missing from the list is put at the head when this is
     * the self-stock frame or the frame has just changed; otherwise a non-self frame, or a first
     * change, removes its entry. The indexes and stockList are then read back from the label list.
     */
    public final void updateSelfStock(boolean isSelfFrame, boolean isFrameFirstChange) {
        if (titleLabelList.getStockCodeList() == null || titleLabelList.getStockNameList() == null || titleLabelList.getStockMarketIdList() == null) {
            return;
        }
        if (!this.isStockListContainItem(stockList, this.mStockInfo) && (isSelfFrame || isFrameFirstChange)) {
            titleLabelList.getStockCodeList().addAt(mStockInfo.mStockCode, 0);
            titleLabelList.getStockNameList().addAt(mStockInfo.mStockName, 0);
            titleLabelList.getStockMarketIdList().addAt(mStockInfo.mMarket, 0);
        } else if (!isSelfFrame || isFrameFirstChange) {
            int curIndex = titleLabelList.getStockCodeList().indexOf(mStockInfo.mStockCode);
            titleLabelList.getStockCodeList().removeAt(curIndex);
            titleLabelList.getStockNameList().removeAt(curIndex);
            titleLabelList.getStockMarketIdList().removeAt(curIndex);
        }

        previousStockIndex = currentStockIndex;
        currentStockIndex = titleLabelList.getStockCodeList().indexOf(mStockInfo.mStockCode);
        stockList = titleLabelList.getStockInfoList();
    }

    /**
     * Page type one keeps its window untouched. An alpha of exactly 1 clears the dim flag and any
     * other value sets it, on the top activity's window.
     */
    public final void setWindowAlpha(float alpha) {
        if (HqCoreUtils.isPageTypeOne()) {
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && activity.getWindow() != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            if (alpha == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Writes into the existing object instead of replacing it, so every holder of mStockInfo,
     * including its list entry, sees the new fields.
     */
    public final void copyStockInfo(EQBasicStockInfo fromStockInfo) {
        if (fromStockInfo == null) {
            return;
        }
        if (mStockInfo == null) {
            mStockInfo = fromStockInfo;
        } else {
            mStockInfo.mMarket = fromStockInfo.mMarket;
            mStockInfo.mStockCode = fromStockInfo.mStockCode;
            mStockInfo.mStockName = fromStockInfo.mStockName;
        }
    }

    /**
     * With isToUseTargetStatus false the visibility toggles; showing refreshes the list data,
     * hiding calls onHide.
     */
    public void setStockListVisibility(boolean isToUseTargetStatus, boolean target,
                                       boolean dataFlush) {
        if (isToUseTargetStatus) {
            stockListVisible = target;
        } else {
            stockListVisible = !stockListVisible;
        }
        //更新分时是否需要阴影背景
        mainCurveView.setIsNeedShadowBg(false);
        stockListView.setVisibility(stockListVisible ? View.VISIBLE : View.GONE);
        if (stockListVisible) {
            refreshStockListData(dataFlush);
        } else {
            stockListView.onHide();
        }
    }

    /**
     * Drops the popup windows and their components after dismissing them, so the next show builds
     * fresh ones through the create methods.
     */
    public final void dismissPopups() {
        if (landPanKouComponent != null) {
            techPopupWindow.dismiss();
            techPopupWindow.setContentView(null);
            techPopupWindow = null;
            landPanKouComponent = null;
            pankouContentView = null;
        }

        if (stockQuotePanKouComponent != null && techPopupWindow != null) {
            techPopupWindow.dismiss();
            techPopupWindow.setContentView(null);
            techPopupWindow = null;
            stockQuotePanKouComponent = null;
            pankouContentView = null;
        }

        if (landPopTabContainer != null) {
            landTabPopupWindow.dismiss();
            landTabPopupWindow.setContentView(null);
            landPopTabContainer = null;
            landTabPopupWindow = null;
        }
    }

    public final void updateBottomBarPeriod() {
        if (bottomBar != null) {
            bottomBar.setPeriodType(mStockInfo);
        }
    }

    /**
     * Only a visible list is touched: flush requests data and buffers it, otherwise only the
     * buffer is updated.
     */
    public void refreshStockListData(boolean mIsDataFlush) {
        if (stockList == null || stockListView == null) {
            return;
        }
        if (stockListView.getVisibility() == View.VISIBLE) {
            if (mIsDataFlush) {
                stockListView.requestAndAddToBuffer();
            } else {
                stockListView.addToBuffer();
            }
        }
    }

    /**
     * Uses the current bid-time check; the switch is not treated as changed, so HK stocks under
     * switch state 0 are left alone.
     */
    public final void updateBidPage(boolean mUserRequestedClose) {
        updateBidState(mUserRequestedClose, BidUtil.isBidTime(), false);
    }

    /**
     * Switch state 0 opens the bid view only during bid time for supported stocks, and skips HK
     * stocks unless the switch just changed; state 1 opens it for supported stocks at any time;
     * any other state closes it. mStockInfo must be set.
     */
    public final void updateBidState(boolean mUserRequestedClose, boolean mIsBidTime, boolean bidSwitchChanged) {
        int type = BidUtil.getBidSwitchState();
        if (type == 0) {
            if (StockMarketUtils.isHKMarket(mStockInfo.mMarket)) {
                if (!bidSwitchChanged) {
                    return;
                }
            }
            if (mIsBidTime && isBidSupported(mStockInfo)) {
                openBidPage();
            } else {
                closeBidPage(mUserRequestedClose);
            }
        } else if (type == 1) {
            if (isBidSupported(mStockInfo)) {
                openBidPage();
            } else {
                closeBidPage(mUserRequestedClose);
            }
        } else {
            closeBidPage(mUserRequestedClose);
        }

    }

    /**
     * Returns the headline of the intraday or five-day page and null on the K-line page.
     */
    private LandFenShiHeadLineComponent getCurrentFenshiHead() {
        if (currentPageIndex == PAGE_FENSHI) {
            return fenshiHeadLine;
        }
        if (currentPageIndex == PAGE_FIVE_DAY) {
            return fiveDayHeadLine;
        }
        return null;
    }

}
