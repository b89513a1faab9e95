/*
 * Drives one candlestick chart unit. It sends stock requests through the curve controller with
 * this unit as the data listener. It takes each received data bean and fits the visible window
 * [start, end) to the draw count of the current zoom level. It then pushes the values at the
 * cursor or last visible index into head views, colour-text views and listeners. Toolbar actions
 * arrive through onCurveViewClicked and go to the zoom, move, history-minute and price-adjust
 * handlers, which repeat through msgHandler messages while a button is held. Scrolling left asks
 * for older bars once the window start nears zero. onDataReceived then shifts the window by the
 * number of bars added. Moves and button enable states are mirrored onto every TechUnit child
 * view.
 */
package com.evtanix.android.component.curve.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.CfqLocation;
import com.evtanix.android.component.curve.CostLineUtils;
import com.evtanix.android.component.curve.bspoints.HistoryBSPointDataCallBack;
import com.evtanix.android.component.curve.bspoints.KlineBSPointDataGetCallback;
import com.evtanix.android.component.curve.bspoints.KlineBSPointUtils;
import com.evtanix.android.component.curve.bspoints.model.KBSPointDataModel;
import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureDataManager;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureGuideDialog;
import com.evtanix.android.component.curve.klinedisclosure.KlineDisclosureUtil;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiContainer;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiRoot;
import com.evtanix.android.component.curve.view.historycurve.HistoryFenshiUtil;
import com.evtanix.android.component.curve.view.stockindex.PriceAdjBottomDialog;
import com.evtanix.android.component.curve.zonestat.manager.ZoneStatProcessor;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.weituo.FenShiCurveWtDataUpdateListener;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.KlineData;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsCurveDataEvents;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.guide.GuideManager;

import com.evtanix.android.component.curve.zonestat.view.ZoneStatContainerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class KlineUnit extends CurveUnit implements KlineBSPointDataGetCallback {
    public static final String TAG2 = "KlineUnit";
    public static final int INVALID_INDEX = -1;
    /**
     * Delay before autoHideRunnable runs after attachController finds the zoom toolbar open.
     */
    public static final int LONG_DELAY_MS = 3000;
    public static final int DEFAULT_BAR_WIDTH = 24;
    public static final String MOVE_TYPE = "move_type";
    public static final String GESTURE = "gesture";
    /**
     * Delay before a held zoom button sends its next repeat message (what 6 for zoom in, 7 for
     * zoom out).
     */
    public static final int CLICK_REPEAT_DELAY_MS = 80;
    /**
     * Delay before the first repeat message (what 3) of a held move button.
     */
    public static final int PRESS_DELAY_MS = 200;
    /**
     * Delay after which MSG_LONG_PRESS_END is sent while a move button is still down; ACTION_UP
     * removes it first if released earlier.
     */
    public static final int LONG_PRESS_DELAY_MS = 500;
    public static final int MSG_LONG_PRESS_END = 5;
    public static final int ACTION_RESET_MOVE = 10;
    public static final int ACTION_REQUEST_STATE = 4;
    public static final int EXTRA_REQUEST_COUNT = 100;
    /**
     * Same text as the trailing marker that buildCqLabels strips from price-adjust names.
     */
    public static final String CQ_SUFFIX = "$";

    /**
     * Installed as techNames in attachController, one label per period, in this order.
     */
    public String[] periodLabels = {"1分", "5分", "15分", "30分", "60分", "120分", "240分", "日线", "周线", "月线"};
    /**
     * attachController clears this when it schedules autoHideRunnable, so later attaches schedule
     * nothing unless it is set back to true.
     */
    public boolean zoomHintPending = true;
    /**
     * When false, onSwipeRight neither shows the "all data received" toast nor stops there; it
     * goes on to requestKlineOnZoom, which itself does nothing once all data is received.
     */
    public boolean toastOnDataReceive = true;
    /**
     * Read only through isNotifyDrawNow in this class.
     */
    public boolean notifyDrawNow = true;
    /**
     * Set by status 4 in onStatusChanged. While true, requestBsPoints does nothing;
     * resetBsPointRequest clears it.
     */
    public boolean bsPointRequestLocked = false;
    /**
     * Told onDataReady each time onStatusChanged receives status 3, after the points are reloaded.
     */
    public HistoryBSPointDataCallBack historyBsPointCallBack = null;
    public ZoneStatProcessor zoneStatProcessor = new ZoneStatProcessor();
    public CurveViewGroup curveViewGroup = null;
    /**
     * Runs dismissGuide only if the zoom toolbar still exists and is visible (0 is View.VISIBLE).
     * Every zoom and move touch and onZoomStopped remove it from msgHandler, so any touch cancels
     * it.
     */
    public Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (zoomToolBar != null && getVisibleState() == 0) {
                dismissGuide();
            }
        }
    };
    public CurveColorView klineExtView;
    /**
     * Loaded in attachController. When null, resetOverlapData clears overlap items from each
     * received object; when set, applyOverlapText copies the overlap item and shows this stock's
     * name.
     */
    public EQBasicStockInfo overlapStockInfo;
    // 数据事件只发送一次
    public boolean busEventSent;
    /**
     * Kept by showHistoryFenshiView so that closeHistory can reach the container it attached.
     */
    public HistoryFenshiContainer historyFenshiContainer;
    public OnHeadDataChangeListener headDataChangeListener;
    public KlineDisclosureGuideDialog disclosureGuideDialog;
    /**
     * Created lazily on the first requestDisclosure and reused for later requests.
     */
    public KlineDisclosureDataManager disclosureDataManager;
    public CurveSurfaceView.KlineDateListener klineDateListener;
    public CurveColorView independentColorView;
    public OnCFQChangedListener cfqChangedListener;
    public OnHistoryFenshiShowListener historyFenshiShowListener;

    /**
     * Order matters: the before-callback fires first, then the adjust state is read from the
     * runtime data struct and the controller is told to send a price-adjust kline request with the
     * current graph model. The state read is returned to the caller.
     */
    public int updateCqState() {
        if (cfqChangedListener != null) {
            cfqChangedListener.onCFQChangedBefore();
        }
        int CQstates = CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ();
        CurveCtrlNew.getInstance().notifyCFQKlineRequestSend(pageKey, CQstates, getGraphModel());
        return CQstates;
    }

    /**
     * A state of -1 reaches the controller in updateCqState but is not passed to
     * onCFQStateChanged.
     */
    public final void notifyCfqStateChanged() {
        int CQstate = updateCqState();
        if (cfqChangedListener != null && CQstate != -1) {
            cfqChangedListener.onCFQStateChanged(CQstate);
        }
    }


    @Override
    public void attachController(String pageKey, CurveCtrlInterface controller) {
        super.attachController(pageKey, controller);
        techNames = periodLabels;
        currentTechId = 7101;
        EQBasicStockInfo realStock = getStockInfo2();
        if (realStock != null && realStock.mStockCode != null) {
            // The overlap stock is stored in the field and passed to the request in one step, so
            // applyOverlapText later sees the same stock the request asked for.
            requestKlineData(realStock, pageKey, controller, overlapStockInfo = SettingConfig.INSTANCE.loadOverlap(realStock, false));
        }
        // The auto-hide timer starts only when the toolbar is open, and at most once while
        // zoomHintPending stays false.
        if (zoomHintPending && msgHandler != null && zoomToolBar != null && zoomToolBar.isOpened()) {
            zoomHintPending = false;
            msgHandler.postDelayed(autoHideRunnable, LONG_DELAY_MS);
        }

        // A closed toolbar runs dismissGuide at once instead of after LONG_DELAY_MS.
        if (zoomToolBar != null && !zoomToolBar.isOpened()) {
            dismissGuide();
        }
        if (zoneStatProcessor != null) {
            zoneStatProcessor.setZoneStatState(false);
        }
    }

    /**
     * Builds one request for the unit's view id and rid. The unit itself is the data listener, so
     * the reply comes back to this unit's onDataReceived. A null stock or code sends nothing.
     */
    public final void requestKlineData(EQBasicStockInfo realStock, String pageKey, CurveCtrlInterface controller, EQBasicStockInfo overlapStock) {
        if (realStock == null || realStock.mStockCode == null) {
            return;
        }
        RequestStruct request = new RequestStruct();
        request.setViewId(unitId);
        request.setRequestId(rid);
        request.setUpUnit(true);
        request.setTechId(currentTechId);
        request.setDataListener(this);

        HashMap<String, String> param = new HashMap<String, String>();
        param.put("stockname", realStock.mStockName);
        param.put("stockcode", realStock.mStockCode);
        param.put("marketid", realStock.mMarket);
        // The initial count comes from calcKlineRequestCount(0). The overlap keys are sent only when
        // an overlap stock is set.
        param.put("klinecount", String.valueOf(calcKlineRequestCount(0)));
        if (overlapStock != null) {
            param.put("exstockcode", overlapStock.getCode());
            param.put("exmarketcode", overlapStock.getMarketCode());
            param.put("quan", String.valueOf(10));
        }
        // The period key is added last. It is sent whether or not an overlap stock is present.
        param.put("period", String.valueOf(getPeriod()));

        request.setParams(param);
        // The request is queued on the controller passed in under pageKey, not on the CurveCtrlNew
        // singleton that requestStockData uses.
        controller.addRequestStruct(pageKey, request);
    }


    /**
     * Ends the zoom repeat loop and drops every pending message with the given what. The zoom
     * handlers call it on ACTION_UP with 6 (zoom in) or 7 (zoom out).
     */
    public void stopHoldAction(int what) {
        setZoomLoop(false);
        Handler handler = this.msgHandler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * Handles action 12. It cancels the auto-hide timer and redraws. It runs dismissGuide only
     * when the toolbar is missing or closed.
     */
    public final void onZoomStopped() {
        if (msgHandler != null) {
            msgHandler.removeCallbacks(autoHideRunnable);
        }
        notifyDraw();
        if (zoomToolBar == null || !zoomToolBar.isOpened()) {
            dismissGuide();
        }
    }

    /**
     * History mode is reported by the graph; without a graph the unit is never in history mode.
     */
    public boolean isHistoryMode() {
        if (getGraph() != null) {
            return getGraph().isHistoryShowing();
        }
        return false;
    }

    /**
     * Does nothing while a foldable screen is expanded. For rids where CurveConfig.isBit2NotBit1
     * holds, it only asks the listener to show history, and only when not already in history mode
     * and the historyFenshiShow property is on. Other rids open the history view directly.
     */
    public final void onToggleHistoryFenshi() {
        HqCollectUtils.INSTANCE.trackClick("gg_3_4_1_2");
        AndroidSystemService systemService = HQRuntime.INSTANCE.getHQService(AndroidSystemService.class);
        if (systemService.isScreenFoldExpand()) {
            return;
        }
        if (CurveConfig.isBit2NotBit1(rid)) {
            if (!isHistoryMode() && HqCorePropertyUtils.getProperty().historyFenshiShow) {
                notifyHistoryFenshiShow();
            }
        } else {
            showHistoryFenshiView();
        }
    }

    public final void notifyHistoryFenshiShow() {
        // The listener is told only while getPeriod() returns 5.
        if (historyFenshiShowListener != null && getPeriod() == 5) {
            historyFenshiShowListener.onHistoryFenshiShow();
        }
    }

    /**
     * Returns early if history is already showing. Otherwise it puts the trend graph in history
     * mode and inflates the layout for the stock's market. It attaches the view at the bottom of
     * the current controller's root view, then hands the page its stock, cursor position, unit and
     * curve data before the container requests data and builds its parts.
     */
    public final void showHistoryFenshiView() {
        if (isHistoryMode()) {
            return;
        }
        if (getGraph() != null && getGraph().trendGraph != null) {
            getGraph().trendGraph.setHistoryMode(true);
        }
        Activity activity = ActivityUtils.getTopActivity();
        View historyView = inflateHistoryView(activity);
        HistoryFenshiContainer container = (HistoryFenshiContainer) historyView.findViewById(R.id.history_container);
        getGraph().setHistoryContainer(container);
        int height;
        int fixWayToolBarHeight;
        // The vertical toolbar's measured height is used when it exists; otherwise the
        // stock_bottom_height dimension stands in for it.
        View mVerticalToolBar = activity.findViewById(R.id.verticaltoolbar);
        if (mVerticalToolBar != null) {
            fixWayToolBarHeight = mVerticalToolBar.getHeight();
        } else {
            fixWayToolBarHeight = activity.getResources().getDimensionPixelSize(R.dimen.stock_bottom_height);
        }
        // 高度 = 底部工具条高度 + 当前kline控件已绘制的高度 - 分时价格区域底部 + 间距
        height = fixWayToolBarHeight + getView().getHeight() - getGraph().trendGraph.getPriceValueEnd()
                + activity.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
        HXUIController controller = HqCoreUtils.getCurrentUiController();
        View curRootView = null;
        if (controller != null) {
            curRootView = controller.getView();
        }
        // Only FrameLayout and RelativeLayout roots receive the view, with bottom gravity or an
        // ALIGN_PARENT_BOTTOM rule respectively. The container setup below runs in either case.
        if (curRootView instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout) curRootView;
            FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            lParams.gravity = Gravity.BOTTOM;
            rootView.addView(historyView, lParams);
            container.setKlineRootView(rootView);
        } else if (curRootView instanceof RelativeLayout) {
            RelativeLayout rootView = (RelativeLayout) curRootView;
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            lParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootView.addView(historyView, lParams);
            container.setKlineRootView(rootView);
        }
        HistoryFenshiPage targetView = (HistoryFenshiPage) container.findViewById(R.id.curveview);
        targetView.setStockInfo(getStockInfo2());
        // The history page opens on the bar at the last visible index of the kline window.
        targetView.setDataPos(getLastVisibleIndex());
        targetView.setKlineUnit(this);
        targetView.setKlineCurveObj(getCurveObj());
        container.setKlineGraph(getGraph());
        container.request();
        container.initComponents();
        // Stored last, after the container has issued its request and built its components.
        historyFenshiContainer = container;
    }

    /**
     * Depth-first search that returns the first HistoryFenshiRoot found, which may be the passed
     * container itself. It returns null for a null container or when no descendant matches.
     */
    public final ViewGroup findHistoryRoot(ViewGroup container) {
        if (container != null) {
            if (container instanceof HistoryFenshiRoot) {
                return container;
            }
            int childCount = container.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = container.getChildAt(index);
                if (childAt instanceof ViewGroup) {
                    ViewGroup found = findHistoryRoot((ViewGroup) childAt);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The market checks are tried in this order and the first match picks the layout. Views are
     * inflated without a parent, so the caller must give layout params when adding them.
     */
    public final View inflateHistoryView(Activity activity) {
        EQBasicStockInfo stock = getStockInfo2();
        if (HistoryFenshiUtil.isSpecialMarket(stock)) {
            return LayoutInflater.from(activity).inflate(R.layout.history_fenshi_view_dp, null);
        } else if (HistoryFenshiUtil.isMarket176(getStockInfo2())) {
            return LayoutInflater.from(activity).inflate(R.layout.history_fenshi_view_hkdp, null);
        } else if (HistoryFenshiUtil.isOtherMarket(getStockInfo2())) {
            return LayoutInflater.from(activity).inflate(R.layout.history_fenshi_view_hk, null);
        } else if (stock != null && StockMarketUtils.isMarketInF0List(stock.mMarket)) {
            return LayoutInflater.from(activity).inflate(R.layout.history_fenshi_view_us, null);
        } else {
            return LayoutInflater.from(activity).inflate(R.layout.history_fenshi_view, null);
        }
    }

    /**
     * Fetches the buy/sell point model for the current stock, with the given callback, and sets it
     * on the graph even when it is null. The size is only logged, as 0 for a null model.
     */
    public final void requestBsPoints(KlineBSPointDataGetCallback callback) {
        if (bsPointRequestLocked) {
            return;
        }
        CurveGraph graph = getGraph();
        if (graph != null) {
            KBSPointDataModel model = KlineBSPointUtils.getBSPointDataModel(getStockInfo2(), callback);
            int size = model == null ? 0 : HangQingBaseUtils.getListSize(model.pointModels);
            Logger.print("KLineBSPoint ", "KlineUnit get bspoints size is " + size);
            graph.setBSPointModel(model);
        }
    }

    @Override
    public void onStatusChanged(int status) {
        Context context = Utils.getContext();
        if (context == null) {
            return;
        }
        String toastText = "";
        switch (status) {
            case 1: {
                toastText = context.getString(R.string.kbs_get_data_tip_preparing);
                break;
            }
            case 2: {
                toastText = context.getString(R.string.kbs_get_data_tip_toomuch);
                break;
            }
            case 3: {
                // A null callback here means this reload does not register the unit for further
                // status reports.
                requestBsPoints(null);
                GlobalHandler.post(this::notifyDraw);
                if (historyBsPointCallBack != null) {
                    historyBsPointCallBack.onDataReady();
                }
                break;
            }
            case 4: {
                bsPointRequestLocked = true;
                break;
            }
            default:
                break;
        }
        if (TextUtils.isEmpty(toastText)) {
            return;
        }
        HXToast.makeText(context, toastText, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE, Gravity.CENTER, 0).show();
    }

    public void clearBsPointCallback() {
        historyBsPointCallBack = null;
    }

    public void resetBsPointRequest() {
        bsPointRequestLocked = false;
    }

    public void setBsPointCallback(HistoryBSPointDataCallBack callback) {
        historyBsPointCallBack = callback;
    }

    /**
     * The result arrives later in costLineUpdateListener, which stores the model on the graph.
     */
    public final void requestCostLine() {
        CurveGraph graph = getGraph();
        if (graph != null) {
            CostLineUtils.loadCostLine(graph.getHostContext(), getStockInfo2(), true, costLineUpdateListener);
        }
    }

    /**
     * Keeps an open history panel on the bar at the last visible index; the true flag is passed
     * through to the container.
     */
    public final void updateHistoryFenshiPos() {
        if (isHistoryMode()) {
            getGraph().historyContainer.setDataPos(getLastVisibleIndex(), true);
        }
    }

    /**
     * Maps each index in cq to its name and strips one trailing "$". Indexes at or past the end of
     * the names array are skipped. Example: cq [0, 2] with names ["A$", "B", "C$"] gives ["A",
     * "C"]. It returns null when there is no CQStruct or the names are missing or empty.
     */
    public final List<String> buildCqLabels(ArrayList<Integer> cq, CurveObj.CQStruct cqTexts) {
        if (cqTexts != null) {
            String[] names = cqTexts.getNames();
            List<String> texts = new ArrayList<>();
            if (names != null && names.length > 0) {
                texts.clear();
                for (int loop = 0; loop < cq.size(); loop++) {
                    int dataPos = cq.get(loop);
                    if (names.length > dataPos) {
                        String text = names[dataPos];
                        if (text != null && text.endsWith("$")) {
                            text = text.substring(0, text.length() - 1);
                        }
                        texts.add(text);
                    }
                }
                return texts;
            }
        }
        return null;
    }

    public final void scrollTechLeft(int pos, int count) {
        // Calls the superclass directly because this class's moveLeftBy leads back here through
        // moveLeft3; calling the override would loop.
        super.moveLeftBy(pos, count);
        if (getRootView() != null) {
            List<CurveView> childViews = getRootView().getChildViews();
            // Each TechUnit child is moved by the same position and count, so the indicator panes
            // stay aligned with the kline.
            for (CurveView subView : childViews) {
                if (subView instanceof TechUnit) {
                    ((TechUnit) subView).moveLeftBy(pos, count);
                }
            }
        }
    }

    public final void scrollTechRight(int w, int sign) {
        // Uses super.onStepMove because this class's onStepMove calls scrollTechRight; the
        // override would recurse.
        super.onStepMove(w, sign);
        if (getRootView() != null) {
            List<CurveView> childViews = getRootView().getChildViews();
            for (CurveView subView : childViews) {
                if (subView instanceof TechUnit) {
                    ((TechUnit) subView).onStepMove(w, sign);
                }
            }
        }
    }

    @Override
    public void onCurveViewClicked(CurveView view, int actionid, MotionEvent e) {
        super.onCurveViewClicked(view, actionid, e);
        switch (actionid) {
            case 12:
                onZoomStopped();
                break;
            case 21:
                CurveScreenSwitchManager.switchFullScreenByClick(rid, getStockInfo2());
                break;
            case 16:
                if (context != null) {
                    PriceAdjBottomDialog dialog = new PriceAdjBottomDialog(context, getCqLabels(), pageKey, getGraphModel(), CurveConfig.isBit2NotBit1(getRid()));
                    dialog.showWhenReady();
                }
                break;
            case 30:
                onToggleHistoryFenshi();
                break;
            case 7:
                onZoomInTouch(actionid, e);
                break;
            case 8:
                onZoomOutTouch(actionid, e);
                break;
            case 9:
            case 10:
                // After a move by action 9 or 10, an open history panel is moved to the new last
                // visible bar and asked for its data with a delay.
                onMoveTouch(actionid, e);
                if (isHistoryMode()) {
                    getGraph().historyContainer.setDataPos(getLastVisibleIndex());
                    getGraph().historyContainer.requestDedaly();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On ACTION_DOWN it lowers the zoom index by one unless the index is already at the view's
     * minimum. At the minimum it stops the loop, disables button 8 and shows a toast. It then
     * schedules message 7 to repeat while held. ACTION_UP stops the repeat; other actions only
     * cancel the auto-hide timer.
     */
    public final void onZoomOutTouch(int actionid, MotionEvent e) {
        if (msgHandler == null) {
            return;
        }
        msgHandler.removeCallbacks(autoHideRunnable);
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int current = getPageZoomIndex();
            if (current <= getView().getZoomMin()) {
                Logger.withTag("AM_CURVE").debug("KlineUnit_zoomDown(), zoomindex reach the min!");
                setZoomLoop(false);
                setTechEnabled(8, false);
                notifyDraw();
                HXToast.makeText(Utils.getContext(), "不能再缩小了", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            } else {
                // Zooming out re-enables the zoom-in button (7), which may have been disabled at
                // the maximum.
                setTechEnabled(7, true);
                setPageZoomIndex(--current);
                if (isCursorAtLatest()) {
                    surfaceView.setCursorVisible(false);
                    CurveHeadView curveHeadView = this.headView;
                    if (curveHeadView != null) {
                        curveHeadView.setCursorVisible(false);
                    }
                    if (klineHeadView != null) {
                        klineHeadView.setShowTime(false);
                    }
                    int oldOffset = getCurrentWindowPos();
                    // The window offset is rescaled by the ratio of candle widths so the cursor
                    // keeps the same bar. Example: offset 40 with width 12 at the old index and 8
                    // at the new one gives 40 * 12 / 8 = 60, then fixWindowPos clamps it to the
                    // data.
                    oldOffset = (int) (oldOffset * getCandleWidth(current + 1) / getCandleWidth(current));
                    oldOffset = fixWindowPos(getCurveObj(), oldOffset);
                    updatePosInfo(oldOffset);
                } else if (!isHistoryMode()) {
                    updateCursorState();
                }
                ActionEvent event = new ActionEvent(actionid);
                // Action 11 is dispatched with the zoom button's action id in the event, for the
                // other units on the page.
                CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, event);
                setZoomLoop(true);
                Message msg = Message.obtain();
                msg.what = 7;
                msg.arg1 = actionid;
                msgHandler.sendMessageDelayed(msg, CLICK_REPEAT_DELAY_MS);
            }
            // Runs after every ACTION_DOWN, including the one refused at the minimum.
            dispatchZoomChanged(this);
        } else if (action == MotionEvent.ACTION_UP) {
            stopHoldAction(7);
        }
    }

    /**
     * Mirrors onZoomOutTouch. It raises the zoom index up to the view's maximum, repeats with
     * message 6 and stops on ACTION_UP. Every ACTION_DOWN also re-enables both move buttons (9 and
     * 10).
     */
    public final void onZoomInTouch(int actionId, MotionEvent event) {
        if (msgHandler == null) {
            return;
        }
        msgHandler.removeCallbacks(autoHideRunnable);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int current = getPageZoomIndex();
            setTechEnabled(9, true);
            setTechEnabled(10, true);
            if (current >= getView().getZoomMax()) {
                setZoomLoop(false);
                setTechEnabled(7, false);
                notifyDraw();
                HXToast.makeText(Utils.getContext(), "不能再放大了", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            } else {
                setTechEnabled(8, true);
                setPageZoomIndex(++current);
                if (isCursorAtLatest()) {
                    surfaceView.setCursorVisible(false);
                    CurveHeadView headView = getHeadView();
                    if (headView != null) {
                        headView.setCursorVisible(false);
                    }
                    if (klineHeadView != null) {
                        klineHeadView.setShowTime(false);
                    }
                    // 光标在最新时直接换算缩放后的窗口位置
                    int oldOffset = getCurrentWindowPos();
                    // Example: offset 60 with width 8 at the old index and 12 at the new one gives
                    // 60 * 8 / 12 = 40 before clamping.
                    oldOffset = (int) (oldOffset * getCandleWidth(current - 1) / getCandleWidth(current));
                    updatePosInfo(fixWindowPos(getCurveObj(), oldOffset));
                } else if (!isHistoryMode()) {
                    updateCursorState();
                }
                ActionEvent evt = new ActionEvent(actionId);
                CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, evt);
                setZoomLoop(true);
                Message msg = Message.obtain();
                msg.what = 6;
                msg.arg1 = actionId;
                msgHandler.sendMessageDelayed(msg, CLICK_REPEAT_DELAY_MS);
            }
            dispatchZoomChanged(this);
        } else if (action == MotionEvent.ACTION_UP) {
            stopHoldAction(6);
        }
    }

    /**
     * On ACTION_DOWN it dispatches a one-step move event, starts the move loop and schedules the
     * first repeat (what 3) after PRESS_DELAY_MS and MSG_LONG_PRESS_END after LONG_PRESS_DELAY_MS.
     * ACTION_UP cancels both. Other actions only cancel the auto-hide timer.
     */
    public final void onMoveTouch(int actionid, MotionEvent e) {
        int action = e.getAction();
        if (msgHandler == null) {
            return;
        }
        msgHandler.removeCallbacks(autoHideRunnable);
        if (action == MotionEvent.ACTION_DOWN) {
            ActionEvent event = new ActionEvent(actionid);
            event.step = 1;
            CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 11, event);
            setNeedLoop(true);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.arg1 = actionid;
            msgHandler.sendMessageDelayed(msg, PRESS_DELAY_MS);
            msgHandler.sendEmptyMessageDelayed(MSG_LONG_PRESS_END, LONG_PRESS_DELAY_MS);
        } else if (action == MotionEvent.ACTION_UP) {
            stopPressAction();
            msgHandler.removeMessages(MSG_LONG_PRESS_END);
        }
    }

    /**
     * Turns off the move loop and removes pending repeat messages with what 3. The left move calls
     * it when no data is loaded or the oldest bar is reached.
     */
    public void stopPressAction() {
        setNeedLoop(false);
        Handler handler = this.msgHandler;
        if (handler != null) {
            handler.removeMessages(3);
        }
    }

    @Override
    public void setFenshiEnabled(boolean enable) {
        if (mainColorText != null) {
            mainColorText.setWrapIndex(enable ? 0 : 4);
        }
    }

    @Override
    public void setTechEnabled(int actionid, boolean enable) {
        super.setTechEnabled(actionid, enable);
        if (zoomToolBar != null) {
            zoomToolBar.setButtonEnabled(actionid, enable);
        }
        if (getRootView() != null) {
            List<CurveView> childViews = getRootView().getChildViews();
            for (CurveView subView : childViews) {
                if (subView instanceof TechUnit) {
                    ((CurveUnit) subView).setTechEnabled(actionid, enable);
                }
            }
        }
    }

    /**
     * Only calls GuideManager's showGuideIfNotTesting. It is the step run by autoHideRunnable,
     * attachController and onZoomStopped.
     */
    public void dismissGuide() {
        GuideManager.getInstance().showGuideIfNotTesting();
    }

    /**
     * Clears overlap data only when no overlap stock is set. A null object is ignored.
     */
    public final void resetOverlapData(CurveObj tmp) {
        if (overlapStockInfo == null) {
            if (tmp != null) {
                tmp.clearOverlap();
            }
        }
    }


    /**
     * For real-time data, a non-normal status or a history load, the old window decides whether to
     * refit. The window is refit (zoomIt true) only when start and end are non-negative, there is
     * data, and end is not less than the old count. Example: 300 bars with window [240, 300)
     * refits; an end of 280 keeps the old range. isLoadingHistory returns false in this class.
     */
    public final void applyReceivedData(CurveDataBean tmpModel, boolean zoomIt) {
        int oldDataCount;
        int oldStart;
        int oldEnd;
        boolean normalStatus = isNormalStatus();
        boolean mindayfullrefresh = tmpModel.isRealData();
        boolean marketDataCheck = false;
        if (mindayfullrefresh || !normalStatus || isLoadingHistory()) {
            CurveDataGraphModel mGraphModel = getGraphModel();
            CurveDataBase mDataBase = getCurveObj();
            oldDataCount = 0;
            oldStart = 0;
            oldEnd = 0;
            if ((mDataBase != null) && (mGraphModel != null)) {
                oldDataCount = mDataBase.getDataCount();
                oldStart = mGraphModel.getStart();
                oldEnd = mGraphModel.getEnd();
                if (oldStart < 0 || oldEnd < 0 || oldDataCount <= 0 || oldEnd < oldDataCount) {
                    marketDataCheck = false;
                } else {
                    marketDataCheck = true;
                }
            }
            applyKlineData(tmpModel, marketDataCheck, oldStart, oldEnd);
        } else {
            // In the other case the caller's zoomIt is used with an old range of 0 and 0.
            applyKlineData(tmpModel, zoomIt, 0, 0);
        }
    }

    /**
     * Stores the bean, updates the graph model and flushes pending models. Then it either refits
     * the window to the data end or keeps the old range, picks the bar whose values the heads
     * show, rescales the graph and refreshes extra units. Last, it asks for disclosures on
     * non-real data and refreshes the zone-stat panel.
     */
    public final void applyKlineData(CurveDataBean tmpModel, boolean zoomIt, int oldStart, int oldEnd) {
        dataBean = tmpModel;
        updateGraphModel(dataBean);
        flushPendingGraphModels();
        CurveObj tmpObj = dataBean.getCurveObj();
        CurveDataGraphModel tmpGraphModel = dataBean.getGraphModel();
        CurveColorTextModel mColorTextModel = dataBean.getShowTextModel();
        CurveHeadTextModel mCurveHeadTextModel = dataBean.getHeadTextModel();
        if (tmpObj != null) {
            Logger.withTag(TAG2).debug("receive overlap " + tmpObj.hasOverlap());
            applyOverlapText(tmpObj, mColorTextModel);
            // 光标不在最后时保持原有显示区间
            if (!zoomIt) {
                setKlineRealDataGraphValue(tmpGraphModel, tmpObj, oldStart, oldEnd);
            } else {
                // The true flag makes applyReceivedModel clear the requesting flag and anchor the
                // window end at the data count.
                applyReceivedModel(tmpGraphModel, tmpObj, true);
            }
            // When refitting, the heads follow the cursor. Otherwise, and always in history mode,
            // they show the last visible bar.
            int touchPos = getCursorIndex(tmpObj);
            if (!zoomIt) {
                touchPos = getLastVisibleIndex();
            }
            if (isHistoryMode()) {
                touchPos = getLastVisibleIndex();
            }

            int currentPos = touchPos;
            applyColorText(tmpObj, mColorTextModel, currentPos);
            applyHeadText(tmpObj, mCurveHeadTextModel, currentPos);
            applyHeadModel(tmpObj, mCurveHeadTextModel, currentPos);
            setGraphModel(tmpGraphModel);
            updateExtraUnits(extraUnits, tmpModel, tmpObj);
            if (tmpModel != null && !tmpModel.isRealData() && KlineDisclosureUtil.isDisclosureEnabled(getPeriod(), getStockInfo2())) {
                // The first and last entries of the date series bound the disclosure request.
                double[] startEndDate = getDataSeries(tmpObj);
                if (startEndDate != null && startEndDate.length > 0) {
                    requestDisclosure(tmpObj, startEndDate[0], startEndDate[startEndDate.length - 1]);
                }
            }
            if (getZoneStatContainer() != null) {
                getZoneStatContainer().setCurveToolDataPos(getLastVisibleIndex());
                Logger.log("updateKline oldEnd:{}", oldEnd);
                Logger.log("updateKline getDataEnd:{}", getEndIndex());
                // On the plain path from applyReceivedData oldEnd is 0, so any non-zero end sends
                // a notify there.
                if (oldEnd != getEndIndex()) {
                    getZoneStatContainer().notifyZoneStatInfo();
                }
            }
        }
    }

    /**
     * Copies raw item 36056 into the overlap item and also stores it under key 36060.
     */
    public final void syncOverlapFlag(CurveObj tmpObj) {
        tmpObj.setOverlapItem(tmpObj.getRawItem(36056));
        tmpObj.putItem(36060, tmpObj.getRawItem(36056));
    }

    /**
     * Removes items 36060 and 36059, so no overlap remains when this object has none or no overlap
     * stock is set.
     */
    public final void clearOverlapFlags(CurveObj tmpObj) {
        tmpObj.removeItem(36060);
        tmpObj.removeItem(36059);
    }

    /**
     * Overlap is shown only when the received object carries it and an overlap stock is set; then
     * the overlap stock's name goes into the colour-text model.
     */
    public final void applyOverlapText(CurveObj tmpObj, CurveColorTextModel mColorTextModel) {
        // 叠加数据
        if (tmpObj.hasOverlap() && overlapStockInfo != null) {
            syncOverlapFlag(tmpObj);
            setOverlapStockName(mColorTextModel, overlapStockInfo.getName());
        } else {
            clearOverlapFlags(tmpObj);
        }
    }

    /**
     * The main text view gets the model with the false filter flag and the landscape view with the
     * true flag. The independent view also needs a non-null object, because it takes that object's
     * market id.
     */
    public final void applyColorText(CurveObj tmpObj, CurveColorTextModel mColorTextModel, int currentPos) {
        if (mColorTextModel != null) {
            if (mainColorText != null) {
                mainColorText.setModelFiltered(mColorTextModel, false);
                updateColorText(mainColorText, currentPos, tmpObj);
            }
            if (landColorText != null) {
                landColorText.setModelFiltered(mColorTextModel, true);
                updateColorText(landColorText, currentPos, tmpObj);
            }
            if (independentColorView != null) {
                if (tmpObj != null) {
                    independentColorView.setTextViewModel(mColorTextModel, tmpObj.getMarketId());
                    updateColorView(independentColorView, currentPos, tmpObj);
                }
            }
        }
    }

    /**
     * Both the head view and a model are required. The values come from updateHeadView at
     * currentPos.
     */
    public final void applyHeadText(CurveObj tmpObj, CurveHeadTextModel mCurveHeadTextModel, int currentPos) {
        if (headView != null && mCurveHeadTextModel != null) {
            headView.setHeadTextModel(mCurveHeadTextModel);
            updateHeadView(headView, currentPos, tmpObj);
        }
    }

    /**
     * The kline head takes the model first. A GznhgCurveColorView extension view gets it too, and
     * is updated and redrawn only for a non-null object and a non-negative position. Without a
     * kline head, the model goes to klineDateListener instead, and updateHeadAndDate then
     * refreshes only the date part.
     */
    public final void applyHeadModel(CurveObj tmpObj, CurveHeadTextModel mCurveHeadTextModel, int currentPos) {
        if (klineHeadView != null && mCurveHeadTextModel != null) {
            klineHeadView.setHeadTextModel(mCurveHeadTextModel);
            updateHeadAndDate(currentPos, tmpObj);
        }
        if (klineExtView != null) {
            if (klineExtView instanceof GznhgCurveColorView && mCurveHeadTextModel != null) {
                ((GznhgCurveColorView) klineExtView).setHeadTextModel(mCurveHeadTextModel);
                if (tmpObj != null && currentPos >= 0) {
                    ((GznhgCurveColorView) klineExtView).getHeadTextModel().updateItems(currentPos, tmpObj);
                    klineExtView.invalidate();
                }
            }
        }
        if (klineHeadView == null && mCurveHeadTextModel != null) {
            if (klineDateListener != null) {
                klineDateListener.updateDataCurveHead(mCurveHeadTextModel);
            } else {
                Logger.withTag(TAG2).info("toolbar view model is invalid");
            }
            updateHeadAndDate(currentPos, tmpObj);
        }
    }

    @Override
    public void clearHeadViews() {
        super.clearHeadViews();
        if (klineExtView != null) {
            klineExtView.setTextViewModel(null, "");
        }
        if (disclosureGuideDialog != null) {
            disclosureGuideDialog.dismissGuide();
        }
    }

    @Override
    public void onReset2() {
        super.onReset2();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            if (zoomToolBar != null) {
                zoomToolBar.setButtonEnabled(25, visible);
            }
        }
    }

    @Override
    public void refreshWithScale(boolean needUpdateScale) {
        super.refreshWithScale(needUpdateScale);
        CurveObj curveObj = getCurveObj();
        if (getGraphModel() != null) {
            int lastVisibleIndex = getLastVisibleIndex();
            updateColorText(landColorText, lastVisibleIndex, curveObj);
            updateColorView(independentColorView, lastVisibleIndex, curveObj);
            updateHeadView(this.headView, lastVisibleIndex, curveObj);
            updateSubHeads(lastVisibleIndex, curveObj);
            updateHeadAndDate(lastVisibleIndex, curveObj);
            CurveColorView extView = klineExtView;
            if (extView instanceof GznhgCurveColorView && ((GznhgCurveColorView) extView).getHeadTextModel() != null
                    && curveObj != null && lastVisibleIndex >= 0) {
                ((GznhgCurveColorView) klineExtView).getHeadTextModel().updateItems(lastVisibleIndex, curveObj);
                klineExtView.invalidate();
            }
            notifyHeadDataChange(lastVisibleIndex, getDataBean());
        }
        if (headView != null && cursorChangeListener != null) {
            cursorChangeListener.onKlineCursorChange(headView.getHeadTextModel(), getView().isCursorVisible());
        }
    }

    @Override
    public void moveLeftBy(int pos, int count) {
        moveLeft3(pos, count, false);
        if (!isHistoryMode()) {
            // 左移
            if (surfaceView != null) {
                surfaceView.resetCursor();
            }
        }
    }

    /**
     * Passes true for requestFlag; only handleActionEvent's gesture path calls moveLeftAndRequest
     * without it.
     */
    public void moveLeft3(int pos, int count, boolean turnTechs) {
        moveLeftAndRequest(pos, count, turnTechs, true);
    }

    /**
     * In history mode with a valid window position and turnTechs false, only the history panel's
     * cursor moves left; otherwise the kline and tech panes scroll. It then checks whether the
     * oldest bar is reached and, when requestFlag is set, whether older data is needed.
     */
    public void moveLeftAndRequest(int pos, int count, boolean turnTechs, boolean requestFlag) {
        CurveDataGraphModel mModel = getGraphModel();
        int cur = getCurrentWindowPos();
        if (isHistoryMode() && cur >= 0 && !turnTechs) {
            getGraph().historyContainer.moveKlineCursorLeft();
        } else {
            scrollTechLeft(pos, count);
        }

        CurveDataBase curveObj = getCurveObj();
        // With no data, model or bean there is nothing to page, so the move loop is stopped.
        if (curveObj == null || curveObj.getDataCount() < 1 || mModel == null || dataBean == null) {
            Logger.withTag(TAG2).error("moveLeft():curveobj=" + curveObj + ", graphModel=" + mModel + ", dataModel=" + dataBean);
            stopPressAction();
            return;
        }
        int start = mModel.getStart();
        // True when the window start is at or past the cursor's window position.
        boolean isTheStartOnWindow = start >= getCurrentWindowPos();
        //停留在最老的k线
        if (dataBean.isAllDataReceived() && start <= 0 && isTheStartOnWindow) {
            // For these rids the method returns here without a toast and without stopping the move
            // loop.
            if (CurveConfig.isBit2NotBit1(rid)) {
                return;
            }
            setTechEnabled(9, false);
            HXToast.makeText(Utils.getContext(), "数据请求完毕", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            stopPressAction();
            CurveGraph graph = this.graph;
            if (graph != null && graph.isHistoryShowing()) {
                // The open history panel is told that the last bar before the oldest has been
                // reached.
                this.graph.historyContainer.setBeforeLast(true);
            }
            return;
        }
        // Any left move that is not at the oldest bar re-enables the right move button (10).
        setTechEnabled(10, true);
        if (requestFlag) {
            requestHistoryIfNeeded(false, 0);
        }
    }

    /**
     * Asks only when no history request is in flight and not all data has arrived. force skips the
     * near-start check. A missing graph model is only logged.
     */
    public void requestHistoryIfNeeded(boolean force, int requestCount) {
        CurveObj curveObj = getCurveObj();
        CurveDataGraphModel mModel = getGraphModel();
        if (mModel != null) {
            int start = mModel.getStart();
            if (!mModel.isRequestingHistory() && !dataBean.isAllDataReceived()) {
                if (force || needsHistoryLoad(start)) {
                    requestHistoryData(requestCount, curveObj, mModel, start);
                }
            } else {
                Logger.withTag("AM_CURVE").debug("KlineUnit " + "moveLeft():isRequestingHistroy=" + mModel.isRequestingHistory() + ", start=" + start);
            }
        } else {
            Logger.withTag("AM_CURVE").debug("KlineUnit" + "graphmodel is null");
        }
    }

    /**
     * The threshold is the larger of 10 and the longest indicator period plus 10. Example: a max
     * period of 60 gives 70, so start 65 loads and start 80 does not.
     */
    public final boolean needsHistoryLoad(int start) {
        int firstLoadCount = Math.max(10, MyTechDataManager.getInstance().getMaxPeriod() + 10);
        return start <= firstLoadCount;
    }

    /**
     * Anchors the query at the first bar's date and sets the requesting flag before querying, so
     * requestHistoryIfNeeded skips further calls until data arrives. Without a date series nothing
     * is sent and the flag stays off.
     */
    public final void requestHistoryData(int count, CurveObj curveObj, CurveDataGraphModel mModel, int start) {
        double[] dataArray = getDataSeries(curveObj);
        if (dataArray != null) {
            long startDate = (long) dataArray[0];
            count = calcKlineRequestCount(count);
            mModel.setRequestingHistory(true);
            CurveCtrlNew.getInstance().queryTechId(pageKey, startDate, count);
            int totalCount = 0;
            if (getCurveObj() != null) {
                // Example: 500 bars held and a count of 300 give 500 + 300 + 100 = 900 for the
                // zone-stat history count.
                totalCount = getCurveObj().getTotalCount() + count + 100;

                Logger.withTag("AM_CURVE").debug("KlineUnit" + "requestHistoryDataImpl totalCount:{} " + "requestKlineCount:{}", getCurveObj().getTotalCount(), count);
                if (zoneStatProcessor.isZoneStatOn()) {
                    zoneStatProcessor.updateHistoryCount(this, totalCount);
                }
            }
            Logger.withTag("AM_CURVE").debug("KlineUnit" + " moveLeft(), request data, start=" + start + ", requestklineCount:{}", count);
        }
    }

    /**
     * Returns slot 1 of the date item, or null when the object or its date item is missing.
     */
    public double[] getDataSeries(CurveObj curveObj) {
        double startDate[];
        if (curveObj == null || curveObj.getDateItem() == null) {
            startDate = null;
        } else {
            startDate = curveObj.getDateItem().getData(1);
        }
        return startDate;
    }

    @Override
    public void onMoveRight(int pos) {
        boolean isCursorAtLatest = isCursorAtLatest();
        int maxWindowPos = getKlineEndIndex() - getModelStartIndex() - 1;
        boolean isTheCursorOnTheLatest = getCurrentWindowPos() == maxWindowPos;
        if (!isCursorAtLatest && isTheCursorOnTheLatest) {
            setTechEnabled(10, false);
            HXToast.makeText(Utils.getContext(), "已经到达最新K线", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            return;
        }
        if (isAtLatestLimit() && isTheCursorOnTheLatest) {
            setTechEnabled(10, false);
            HXToast.makeText(Utils.getContext(), "已经到达最新K线", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            return;
        }
        if (isHistoryMode()) {
            // In history mode the window position grows by exactly one, whatever pos is.
            int oldCursorPos = getCurrentWindowPos();
            ++oldCursorPos;
            surfaceView.setCurrentWindowPos(oldCursorPos);
        } else {
            float cx = getRootView().cursorX;
            float cy = getRootView().cursorY;
            // Outside history mode the cursor x moves right by pos candle widths at the current
            // zoom.
            float nx = cx + getCandleWidth(getPageZoomIndex()) * pos;
            graph.setCursorPosition(nx, cy);
        }
        refreshWithScale(true);
        HistoryFenshiContainer container = graph.historyContainer;
        if (container != null) {
            container.setDataPos(getLastVisibleIndex());
        }
    }

    @Override
    public void onMoveLeft(int pos) {
        if (!isCursorAtLatest()) {
            setTechEnabled(9, false);
            HXToast.makeText(Utils.getContext(), "已经到达最老K线", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            return;
        }
        if (isAtOldestLimit()) {
            setTechEnabled(9, false);
            HXToast.makeText(Utils.getContext(), "已经到达最老K线", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
            return;
        }
        float cx = getRootView().cursorX;
        float cy = getRootView().cursorY;
        float nx = cx - getCandleWidth(getPageZoomIndex()) * pos;
        graph.setCursorPosition(nx, cy);
        refreshWithScale(true);
        HistoryFenshiContainer container = graph.historyContainer;
        if (container != null) {
            container.setDataPos(getLastVisibleIndex());
        }
    }

    @Override
    public void onStepMove(int pos, int count) {
        if (isHistoryMode()) {
            if (getGraph().historyContainer.getDataPos() < getGraph().getGraphModel().getEnd() - 1) {
                getGraph().historyContainer.moveKlineCursorRight();
            } else {
                scrollTechRight(pos, count);
            }
        } else {
            if (surfaceView != null) {
                surfaceView.resetCursor();
            }
            scrollTechRight(pos, count);
        }
        setTechEnabled(9, true);
    }

    @Override
    public void onSwipeRight() {
        super.onSwipeRight();
        surfaceView.setCursorVisible(false);
        CurveHeadView headView = getHeadView();
        if (headView != null) {
            headView.setCursorVisible(false);
        }
        if (klineHeadView != null) {
            klineHeadView.setShowTime(false);
        }
        CurveDataGraphModel mGraphModel = getGraphModel();
        CurveObj curveObj = getCurveObj();
        if (curveObj == null || curveObj.getDataCount() <= 0) {
            Logger.withTag(TAG2).error("zoomDown():curveobj is null or no data");
            stopPressAction();
            return;
        }
        int zoomIndex = getPageZoomIndex();
        if (mGraphModel != null && dataBean != null) {
            // 得到当前zoomindex对应的曲线上显示的数据范围
            int axisLen = getDrawCount(zoomIndex);
            int dataNumber = curveObj.getDataCount();
            int curStart = mGraphModel.getEnd();
            int curEnd = 0;
            // Cases: end 300 with 60 bars per screen gives [240, 300). End 62 is below 65, so 200
            // bars give [0, 60). With only 50 bars and 60 per screen it gives [0, 50).
            if (curStart >= axisLen + 5) {
                curEnd = curStart;
                curStart = curStart - axisLen;
            } else if (axisLen >= dataNumber) {
                curStart = 0;
                curEnd = dataNumber;
            } else {
                curStart = 0;
                curEnd = axisLen;
            }
            setGraphRange(mGraphModel, curStart, curEnd);
            Logger.withTag("AM_CURVE").debug("KlineUnit" + "_zoomDown():start=" + curStart + ", end=" + curEnd + ", zoomindex=" + zoomIndex + ", axisLen=" + axisLen);
            if (dataBean.isAllDataReceived() && curStart <= 0 && dataNumber > 0 && toastOnDataReceive) {
                HXToast.makeText(Utils.getContext(), "数据请求完毕", HXToast.DURATION_MEDIUM, HXToast.TYPE_DEFAULT).show();
                stopPressAction();
                return;
            }
            requestKlineOnZoom(curveObj, axisLen, curEnd);
        }
    }

    /**
     * Asks only when more data remains and the window end is below the larger of axisLen + 5 and
     * the max indicator period + axisLen + 5. Example: axisLen 60 and max period 30 give 95, so
     * end 60 asks. The anchor is the first bar's date, or 0 for an empty series.
     */
    public final void requestKlineOnZoom(CurveObj curveObj, int axisLen, int end) {
        CurveDataBean dataBean = this.dataBean;
        if (dataBean != null && !dataBean.isAllDataReceived() && end < Math.max(axisLen + 5, MyTechDataManager.getInstance().getMaxPeriod() + axisLen + 5)) {
            double[] dataArray = getDataSeries(curveObj);
            if (dataArray != null) {
                long step = 0;
                if (dataArray.length > 0) {
                    step = (long) dataArray[0];
                }
                int localRequestCount = calcKlineRequestCount(0);

                Logger.withTag("AM_CURVE").debug("KlineUnit" + "_zoomDown():request kline requestCount=" + localRequestCount + ", end=" + end + ", axisLen=" + axisLen);

                CurveCtrlNew.getInstance().queryTechId(pageKey, step, localRequestCount);
            }
        }
    }

    /**
     * Requests disclosure data for the stock and date range and lazily creates the manager. The
     * callback returns Unit.INSTANCE because it is a Kotlin function type. Empty results are only
     * logged.
     */
    public void requestDisclosure(CurveObj curveObj, double startDate, double endDate) {
        if (curveObj != null && !TextUtils.isEmpty(curveObj.getStockCode())) {
            if (disclosureDataManager == null) {
                disclosureDataManager = new KlineDisclosureDataManager();
            }
            disclosureDataManager.getData(context, curveObj.getStockCode(), curveObj.getMarketId(), startDate, endDate, model -> {
                if (model == null || model.isDataEmpty()) {
                    Logger.withTag(TAG2).info("requestDisclosureData data is empty");
                    return Unit.INSTANCE;
                }
                CurveGraph graph = KlineUnit.this.graph;
                if (graph != null) {
                    CurveObj curObj = graph.getCurveObj();
                    // 仅在仍是同一支股票时绘制
                    if (curObj != null && curObj.getStockCode() != null && curObj.getStockCode().equals(curveObj.getStockCode()) && curObj.getMarketId() != null
                            && curObj.getMarketId().equals(curveObj.getMarketId())) {
                        if (KlineDisclosureUtil.isDisclosureEnabled(getPeriod(), getStockInfo2())) {
                            graph.setDisclosureModel(model);
                            showDisclosureGuide();
                            GuideManager.getInstance().showGuideIfNotTesting();
                        }
                    }
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reads the shown count without changing it; counts 0 and 1 pass and 2 or more stop. The
     * dialog is created once and queued on GuideManager, which decides when it appears.
     */
    public final void showDisclosureGuide() {
        // 最多展示2次
        int showTimes = SPUtils.getInstance("sp_name_kline_disclosure").getInt("sp_key_kline_disclosure_guide_shown_count", 0);
        if (showTimes > 1) {
            return;
        }
        if (disclosureGuideDialog == null) {
            disclosureGuideDialog = new KlineDisclosureGuideDialog(context);
        }
        GuideManager.getInstance().addPendingGuide(disclosureGuideDialog);
    }

    @Override
    public void applyReceivedModel(CurveDataGraphModel model, CurveObj tmpObj, boolean isReceiveData) {
        if ((model != null) && tmpObj != null) {
            int dataCount = tmpObj.getDataCount();
            int oldEnd = 0;
            if (isReceiveData) {
                model.setRequestingHistory(false);
                oldEnd = dataCount;
            } else {
                oldEnd = model.getEnd();
            }
            model.setCurveObj(tmpObj);
            int zoomIndex = getPageZoomIndex();
            int needDrawCount = getDrawCount(zoomIndex);
            Logger.print("TMP", "get draw count from klineunit " + "isfromReceiveData:" + isReceiveData + ",need draw count=" + needDrawCount + ", currentzoom=" + zoomIndex);
            if (needDrawCount != -1) {
                int newStart = 0;
                int newEnd = 0;
                if (oldEnd >= needDrawCount) {
                    newEnd = oldEnd;
                    newStart = oldEnd - needDrawCount;
                } else if (needDrawCount >= dataCount) {
                    newStart = 0;
                    newEnd = dataCount;
                } else {
                    newStart = 0;
                    newEnd = needDrawCount;
                }
                setGraphRange(model, newStart, newEnd);
                Logger.withTag("AM_CURVE").debug("KlineUnit_setGraphValue(): start =" + newStart + ", end=" + dataCount + ", dataCount=" + dataCount);
            }
        }
    }

    /**
     * Head text needs a kline head view, an object and a non-negative position. The date goes to
     * the listener unless the cursor is at the oldest bar or there is no stock.
     */
    public void updateHeadAndDate(int currentPos, CurveObj tmpObj) {
        if (klineHeadView != null && tmpObj != null && currentPos >= 0) {
            updateHeadTextModel(currentPos, tmpObj);
        }
        if (!isCursorAtOldest()) {
            if (getStockInfo2() != null) {
                updateKlineDate(currentPos, tmpObj);
            }
        }
    }

    public final void updateKlineDate(int currentPos, CurveObj tmpObj) {
        if (tmpObj != null && currentPos >= 0 && surfaceView != null) {
            // max is true only when the position is the newest bar.
            boolean max = tmpObj.getDataCount() - 1 == currentPos;
            boolean isMarketN = CurveConfig.isListedRid(getRid()) && StockMarketUtils.isMarketN(getStockInfo2());
            KlineData data;
            if (klineDateListener != null) {
                // The cursor counts as shown when the surface cursor is visible or history mode is
                // on.
                data = new KlineData(currentPos, tmpObj, surfaceView.isCursorVisible() || isHistoryMode(), max, isMarketN, getStockInfo2().mStockCode);
                klineDateListener.updateKlineDataKline(data);
            } else {
                Log.d(TAG2, "mToolbarViewModel is null");
            }
        }
    }


    /**
     * Callers check klineHeadView and tmpObj before calling.
     */
    public final void updateHeadTextModel(int currentPos, CurveObj tmpObj) {
        CurveHeadTextModel model = klineHeadView.getHeadTextModel();
        if (model != null) {
            model.setPriceScale(tmpObj.getPriceScale());
            model.updateItems(currentPos, tmpObj);
            // For listed rids on a market where isMarketN holds, item 13 is shown as "--" instead
            // of its value.
            if (model.getItem(13) != null && CurveConfig.isListedRid(getRid()) && StockMarketUtils.isMarketN(getStockInfo2())) {
                klineHeadView.getHeadTextModel().getItem(13).setValue("--");
            }

            if (surfaceView != null) {
                boolean max = tmpObj.getDataCount() - 1 == currentPos;
                klineHeadView.setCursorVisible(surfaceView.isCursorVisible(), max);
            }
            klineHeadView.invalidate();
        }
    }

    @Override
    public void updateHeadView(CurveHeadView curveHead, int currentPos, CurveObj tmpObj) {
        if (curveHead != null && tmpObj != null && currentPos >= 0) {
            CurveHeadTextModel model = curveHead.getHeadTextModel();
            if (model != null) {
                model.setPriceScale(tmpObj.getPriceScale());
                model.updateItems(currentPos, tmpObj);
                if (model.getItem(13) != null && CurveConfig.isListedRid(getRid()) && StockMarketUtils.isMarketN(getStockInfo2())) {
                    model.getItem(13).setValue("--");
                }
            }
        }
    }

    @Override
    public void onActionEvent(int actionid, ActionEvent args) {
        super.onActionEvent(actionid, args);
        if (actionid == 16) {
            notifyCfqStateChanged();
        } else if (actionid == 42) {
            GlobalHandler.post(() -> zoneStatProcessor.handleZoneStat(args, getZoneStatContainer(), getGraph(), getView(), this));
        }
    }

    @Override
    public void handleActionEvent(ActionEvent evt) {
        // A gesture-typed left move pages without checking for older data, and skips the
        // superclass handling.
        if (GESTURE.equals(evt.getExtra(MOVE_TYPE)) && evt.getActionId() == 9) {
            moveLeftAndRequest(evt.step, evt.remain, false, false);
            return;
        }
        super.handleActionEvent(evt);
    }

    @Override
    public synchronized void layoutChildren(int paddingTop, int paddingLeft) {
        super.layoutChildren(paddingTop, paddingLeft);
        if (measureListener != null) {
            measureListener.measureFinish();
        }
    }

    @Override
    public void requestStockData(EQBasicStockInfo stockInfo) {
        if (stockInfo != null && stockInfo.mStockCode != null) {
            RequestStruct request = new RequestStruct();
            request.setViewId(unitId);
            request.setRequestId(rid);
            request.setTechId(currentTechId);
            request.setUpUnit(true);
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("stockcode", stockInfo.mStockCode);
            param.put("stockname", stockInfo.mStockName);
            param.put("marketid", stockInfo.mMarket);
            request.setParams(param);
            request.setDataListener(this);
            CurveCtrlNew.getInstance().addRequestStruct(pageKey, request);
        }
    }

    @Override
    public void onDataReceived(CurveDataBean tmpModel) {
        super.onDataReceived(tmpModel);
        if (tmpModel != null) {
            Logger.withTag(TAG2).debug("KlineUnit_receiveData: kline data coming! isNew=" + tmpModel.isNew());
            if (dataListener != null) {
                dataListener.onReceiveData(dataBean);
            }
            CurveObj tmpObj = tmpModel.getCurveObj();
            resetOverlapData(tmpObj);
            // Overlap data is cleared before either branch, so neither sees an overlap that has no
            // overlap stock.
            if (tmpModel.isNew()) {
                applyReceivedData(tmpModel, true);
            } else {
                CurveDataGraphModel mGraphModel = getGraphModel();
                CurveDataBase mDataBase = getCurveObj();
                if (mDataBase != null && mGraphModel != null) {
                    int oldDataCount = mDataBase.getDataCount();
                    int oldStart = mGraphModel.getStart();
                    int oldEnd = mGraphModel.getEnd();
                    CurveObj curveObj = tmpModel.getCurveObj();
                    CurveDataGraphModel tmpGraphModel = tmpModel.getGraphModel();
                    flushPendingGraphModels();
                    if (curveObj != null && tmpGraphModel != null) {
                        int receiveCount = curveObj.getDataCount();
                        int addCount = receiveCount - oldDataCount;
                        // A reply with fewer bars than are held is logged and dropped. Returning
                        // here also skips the follow-up refreshes and sendDataEvent.
                        if (receiveCount < oldDataCount) {
                            Logger.withTag("AM_CURVE").error("KlineUnit_receiveData():oldataCount>=newCount ===>" + oldDataCount + ">=" + receiveCount);
                            return;
                        }
                        tmpGraphModel.setRequestingHistory(false);
                        dataBean = tmpModel;
                        updateGraphModel(tmpModel);
                        tmpGraphModel.setCurveObj(curveObj);
                        int drawCountForZoom = getDrawCount(getPageZoomIndex());
                        int newCount = curveObj.getDataCount();
                        if (drawCountForZoom != -1) {
                            // Example: 300 bars held with window [240, 300) and 500 received add
                            // 200, so curEnd is 500 and 60 per screen give [440, 500). If curEnd
                            // is below the screen size, the window starts at 0 and ends at the
                            // smaller of the screen size and the bars received.
                            int curEnd = oldEnd + addCount;
                            int curStart = 0;
                            if (curEnd >= drawCountForZoom) {
                                curStart = curEnd - drawCountForZoom;
                                receiveCount = curEnd;
                            } else if (drawCountForZoom > receiveCount) {
                                curStart = 0;
                            } else {
                                curStart = 0;
                                receiveCount = drawCountForZoom;
                            }
                            setGraphRange(tmpGraphModel, curStart, receiveCount);
                            Logger.withTag("AM_CURVE").debug("KlineUnit_receiveData():new Count=" + newCount + ",oldCount=" + oldDataCount + ", oldStart=" + oldStart + ", oldEnd=" + oldEnd + ", receiveCOunt=" + addCount + ", newStart = " + (receiveCount - drawCountForZoom) + ", newEnd=" + curEnd);
                        }
                        refreshWithScale(true);
                        if (historyDataListener != null) {
                            historyDataListener.onHistoryDataReceived();
                        }
                    }
                }
            }
            // Additional curve views only sync their model; this return also skips sendDataEvent.
            if (isAdditionalCurveView()) {
                syncAdditionalModel();
                return;
            }
            requestCostLine();
            // Buy/sell points are asked for only on non-real data and when the property supports
            // them.
            if (!tmpModel.isRealData() && HqCorePropertyUtils.getProperty().supportBsPoint) {
                requestBsPoints(this);
            }
            updateHistoryFenshiPos();
            if (!isCursorAtLatest() && !isHistoryMode()) {
                updateCursorState();
            }

            if (jetonDataListener != null) {
                jetonDataListener.onReceiveJetonData(tmpModel);
            }

            if (headView != null && cursorChangeListener != null) {
                cursorChangeListener.onKlineCursorChange(headView.getHeadTextModel(), getView().isCursorVisible());
            }
            notifyDraw();
        }
        // Runs even when tmpModel is null.
        sendDataEvent();
    }

    /**
     * Posts the loaded event once per unit; busEventSent stays true afterwards.
     */
    private void sendDataEvent() {
        if (!busEventSent) {
            busEventSent = true;
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsCurveDataEvents.class).curveDataLoadedEvent().post(Boolean.TRUE);
        }
    }

    /**
     * Passes the currently stored bean, which may be null before any data arrives.
     */
    public void notifyJetonData() {
        if (jetonDataListener != null) {
            jetonDataListener.onReceiveJetonData(dataBean);
        }
    }

    /**
     * Returns the last value of item 11, or 0 when the data, the item or its values are missing or
     * empty.
     */
    public double getLastValue() {
        double result = 0;
        CurveDataBase mDataBase = getCurveObj();
        if (mDataBase != null) {
            CurveObj.EQCurveItemData volItemData = mDataBase.getItemData(11);
            if (volItemData != null) {
                double[] volArray = volItemData.getValues();
                if (volArray != null && volArray.length > 0) {
                    result = volArray[volArray.length - 1];
                }
            }
        }
        return result;
    }

    /**
     * Needs at least two values of item 11; otherwise it returns 0.
     */
    public double getSecondLastValue() {
        double result = 0;
        CurveDataBase mDataBase = getCurveObj();
        if (mDataBase != null) {
            CurveObj.EQCurveItemData volItemData = mDataBase.getItemData(11);
            if (volItemData != null) {
                double[] volArray = volItemData.getValues();
                if (volArray != null && volArray.length > 1) {
                    result = volArray[volArray.length - 2];
                }
            }
        }
        return result;
    }

    /**
     * Works only on a KlineGraph with data and a graph model. It takes the price at the selected
     * adjust location as the base and collects the indexes of adjust points that match it. The
     * matches are turned into labels by buildCqLabels.
     */
    public final List<String> getCqLabels() {
        if (graph instanceof KlineGraph) {
            CurveDataBase mDataBase = graph.getCurveObj();
            CurveDataGraphModel mDataGraphModel = graph.getGraphModel();
            if (mDataBase == null || mDataGraphModel == null) {
                return null;
            }
            CurveObj.EQCurveItemData priceObj = mDataBase.getItemData(1);
            double[] priceArray = priceObj != null ? priceObj.getValues() : null;
            if ((priceArray == null) || (priceArray.length == 0)) {
                return null;
            }
            int startIndex = mDataGraphModel.getStart();
            int endIndex = mDataGraphModel.getEnd();
            // The window must lie inside the price array: end above 0, start below its length and
            // end not past it.
            if (endIndex > 0 && priceArray.length > startIndex && priceArray.length >= endIndex) {
                CurveObj.EQCurveItemData CQData = mDataBase.getItemData(36865);
                if (CQData != null) {
                    ArrayList<Integer> cq = new ArrayList<Integer>();
                    double startValue = 0;
                    double endValue = 0;
                    // The window's first and last prices bound the kline-period match below.
                    startValue = priceArray[startIndex];
                    endValue = priceArray[endIndex - 1];
                    double basePrice = 0;
                    List<CfqLocation> cfqLocations = graph.getCfqLocations();
                    int selectedIndex = ((KlineGraph) graph).getSelectedIndex();
                    // 防止cfqLocations小于附权指标选中索引值，导致数组越界
                    if (selectedIndex >= cfqLocations.size()) {
                        return null;
                    }
                    int selectedCQPosition = cfqLocations.get(selectedIndex).getPosition();
                    if (selectedCQPosition < 0 || selectedCQPosition >= priceArray.length) {
                        return null;
                    }
                    basePrice = priceArray[selectedCQPosition];
                    int peroid = getPeriod();
                    CurveObj.CQStruct cqTexts = null;
                    if (CQData.getExtra() instanceof CurveObj.CQStruct) {
                        cqTexts = (CurveObj.CQStruct) CQData.getExtra();
                        int[] cqPrices = cqTexts.getPrices();
                        if (cqPrices != null && cqPrices.length > 0) {
                            if (!CurveUtil.isKlinePeriod(peroid)) {
                                for (int loop = 0; loop < cqPrices.length; loop++) {
                                    int countedPrice = cqPrices[loop];
                                    // Outside kline periods, the first price equal to the base
                                    // divided by 10000 and truncated wins. Example: base 125000
                                    // matches 12.
                                    if (countedPrice == (int) (basePrice / 10000)) {
                                        cq.add(loop);
                                        break;
                                    }
                                }
                            } else {
                                for (int loop = 0; loop < cqPrices.length; loop++) {
                                    double countedPrice = cqPrices[loop];
                                    // For kline periods, every point priced from the first to the
                                    // last window price whose nearest window bar is the selected
                                    // position is kept. If the first price is above the last, none
                                    // match.
                                    if (countedPrice >= startValue && countedPrice <= endValue
                                            && CurveUtil.findNearestIndex(startIndex, endIndex - 1, priceArray, countedPrice) == selectedCQPosition) {
                                        cq.add(loop);
                                    }
                                }
                            }
                        }
                    }
                    return buildCqLabels(cq, cqTexts);
                }
            }
        }
        return null;
    }

    public OnHistoryDataReceiveListener getHistoryDataListener() {
        return historyDataListener;
    }

    /**
     * Each scale is updated with the model before the range is recomputed and the graph refreshed;
     * then the current window position is applied again.
     */
    public void setGraphModel(CurveDataGraphModel model) {
        CurveGraph graph = getGraph();
        if (graph != null) {
            List<CurveScale> scales = graph.getScales();
            for (CurveScale scale : scales) {
                scale.updateScale(model);
            }
            graph.updateScaleRange();
            graph.refreshGraph();
            setWindowPos(getCurrentWindowPos());
        }
    }

    public void closeHistory() {
        // Delegates to the container stored by showHistoryFenshiView; without one it only logs.
        if (historyFenshiContainer != null) {
            historyFenshiContainer.closeHistory();
        } else {
            Logger.withTag("KlineUnit").info(TAG2, "closeHistory mHistoryFenshiContainer is null");
        }
    }

    public void setKlineExtView(CurveColorView mKlineExtView) {
        this.klineExtView = mKlineExtView;
    }


    public void setHistoryDataListener(OnHistoryDataReceiveListener listener) {
        this.historyDataListener = listener;
    }

    public void setKlineDateListener(CurveSurfaceView.KlineDateListener mKlineDateListener) {
        this.klineDateListener = mKlineDateListener;
    }

    public void setHeadDataChangeListener(OnHeadDataChangeListener listener) {
        headDataChangeListener = listener;
    }

    public final void notifyHeadDataChange(int pos, CurveDataBean data) {
        if (headDataChangeListener != null) {
            headDataChangeListener.onHeadDataChange(pos, data);
        }
    }

    public void setCfqChangedListener(OnCFQChangedListener cfqChangedListener) {
        this.cfqChangedListener = cfqChangedListener;
    }

    public void setHistoryFenshiShowListener(OnHistoryFenshiShowListener historyFenshiShowListener) {
        this.historyFenshiShowListener = historyFenshiShowListener;
    }

    public void setIndependentColorView(CurveColorView mIndependentColorView) {
        this.independentColorView = mIndependentColorView;
    }

    public void setZoneStatListener(CurveSurfaceView.ZoneStatListener listener) {
        this.zoneStatProcessor.setZoneStatListener(listener);
    }

    public ZoneStatProcessor getZoneStatProcessor() {
        return zoneStatProcessor;
    }

    public void onHistoryFenshiClosed() {
    }

    public boolean isLoadingHistory() {
        return false;
    }

    public void setCurveViewGroup(CurveViewGroup curveViewGroup) {
        this.curveViewGroup = curveViewGroup;
    }

    public void setToastOnDataReceive(boolean needToastDataReceive) {
        this.toastOnDataReceive = needToastDataReceive;
    }

    public void setNotifyDrawNow(boolean notifyDrawNow) {
        this.notifyDrawNow = notifyDrawNow;
    }

    /**
     * Settings of this unit that its page switches: the 选股 (stock picking) entry of the K-line.
     * The vertical K-line container and the candlestick page enable it.
     */
    public final UnitConfig unitConfig = new UnitConfig();

    public UnitConfig getUnitConfig() {
        return unitConfig;
    }

    /**
     * Returns the same object as getUnitConfig.
     */
    public UnitConfig getKlineConfig() {
        return unitConfig;
    }

    public static class UnitConfig {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Sets the same flag as setEnabled.
         */
        public void setXuanguEnabled(boolean enabled) {
            setEnabled(enabled);
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The page's 选股 button, handed to the unit with the setting above. */
    public TextView xuanguButton;

    /**
     * Only stores the button; nothing else in this class reads it.
     */
    public void setXuanguButton(TextView xuanguButton) {
        this.xuanguButton = xuanguButton;
    }

    public boolean isNotifyDrawNow() {
        return notifyDrawNow;
    }

    public CurveViewGroup getCurveViewGroup() {
        return curveViewGroup;
    }


    /**
     * onCFQChangedBefore fires in updateCqState before the state is read; onCFQStateChanged fires
     * afterwards for states other than -1.
     */
    public interface OnCFQChangedListener {
        void onCFQChangedBefore();

        void onCFQStateChanged(int state);
    }

    /**
     * Called by notifyHistoryFenshiShow only while the period is 5.
     */
    public interface OnHistoryFenshiShowListener {
        void onHistoryFenshiShow();
    }

    /**
     * Called from onDataReceived after an incremental reply has been merged and rescaled.
     */
    public interface OnHistoryDataReceiveListener {
        void onHistoryDataReceived();
    }

    /**
     * The account name is ignored; the cost line model is set on the graph when one exists.
     */
    public final FenShiCurveWtDataUpdateListener<CurveGraph.CostLineModel> costLineUpdateListener = new FenShiCurveWtDataUpdateListener<CurveGraph.CostLineModel>() {
        @Override
        public void onWTDataUpdateSuccess(String accountName, CurveGraph.CostLineModel costLineModel) {
            CurveGraph graph = getGraph();
            if (graph == null) {
                return;
            }
            graph.setCostLineModel(costLineModel);
        }
    };

    /**
     * 随K线数据一起刷新的附加单元
     */
    public final List<CurveUnit> extraUnits = new ArrayList<>();

    /**
     * K线数据更新后，附加单元按最新的可见位置刷新文字和刻度
     */
    public final void updateExtraUnits(List<CurveUnit> units, CurveDataBean bean, CurveObj curveObj) {
        // The bean and object only gate the loop. Each other unit is rescaled with its own data,
        // and this unit is skipped so it does not rescale itself again.
        if (units == null || bean == null || curveObj == null) {
            return;
        }
        for (CurveUnit unit : units) {
            if (unit != null && unit != this) {
                unit.refreshWithScale(true);
            }
        }
    }

    /**
     * 光标不在最新位置时，通知走势图刷新光标状态
     */
    public final void updateCursorState() {
        if (surfaceView != null) {
            surfaceView.notifyCursorState();
        }
    }

    /**
     * 缩放级别变化后刷新区间统计面板和筹码光标
     */
    public final void dispatchZoomChanged(KlineUnit unit) {
        // Refreshes the given unit's zone-stat panel, if it has one, then calls notifyJetonCursor.
        if (unit == null) {
            return;
        }
        if (unit.getZoneStatContainer() != null) {
            unit.getZoneStatContainer().refreshPanel();
        }
        notifyJetonCursor(unit);
    }

    /**
     * 显示区间是否已到最新一根K线
     */
    public final boolean isAtLatestLimit() {
        CurveDataGraphModel model = getGraphModel();
        CurveObj curveObj = getCurveObj();
        // Compares the window end with the total count, not the count held in memory.
        return model != null && curveObj != null && model.getEnd() >= curveObj.getTotalCount();
    }

    /**
     * 显示区间是否已到最老一根K线且历史数据已全部取完
     */
    public final boolean isAtOldestLimit() {
        CurveDataGraphModel model = getGraphModel();
        // True only when the window starts at bar 0 and all history has arrived.
        return model != null && model.getStart() <= 0 && dataBean != null && dataBean.isAllDataReceived();
    }

    /**
     * 更新K线头部之外的子头部
     */
    public final void updateSubHeads(int pos, CurveObj curveObj) {
        updateKlineHeadView(pos, curveObj);
    }

    /**
     * 是否已收到可以绘制的K线数据
     */
    public final boolean isDataReady() {
        CurveObj curveObj = getCurveObj();
        // True once a bean exists and the object holds at least one bar.
        return dataBean != null && curveObj != null && curveObj.getDataCount() > 0;
    }

    /**
     * 把光标窗口位置限制在有效数据内并同步到头部
     */
    public final void syncCursorPosition() {
        // Clamps the current window position to the data with fixWindowPos before passing it to
        // updatePosInfo.
        updatePosInfo(fixWindowPos(getCurveObj(), getCurrentWindowPos()));
    }

    /**
     * K线单元是否持有光标
     */
    public final void setCursorOwner(boolean owner) {
        setCursorActive(owner);
    }

    /**
     * 光标所在窗口位置
     */
    public static class PosInfo {
        /**
         * -1 means no cursor position has been set.
         */
        public int currentPos = -1;

        public void setCurrentPos(int currentPos) {
            this.currentPos = currentPos;
        }

        public int getCurrentPos() {
            return currentPos;
        }
    }

    public final PosInfo posInfo = new PosInfo();

    public PosInfo getPosInfo() {
        return posInfo;
    }

    /**
     * 分时头部view交给K线单元，随光标显示
     */
    public void bindColorView(CurveColorView headView) {
        // Writes the same field as setIndependentColorView, so the later call replaces the earlier
        // view.
        this.independentColorView = headView;
    }

    public void setZoneStatView(ZoneStatContainerView zoneStatView) {
        setZoneStatContainer(zoneStatView);
    }

    /**
     * 缩放工具条的显示状态，没有工具条时视为不可见
     */
    public int getVisibleState() {
        // autoHideRunnable compares this with 0, View.VISIBLE; a missing toolbar reports
        // INVISIBLE.
        return zoomToolBar != null ? zoomToolBar.getVisibility() : INVISIBLE;
    }
}
