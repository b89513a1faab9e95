/*
 * Coordinates chart pages that draw price and indicator curves, each page keyed by a random UUID
 * string created when a unit container registers through setUnitContainer. A page holds its
 * request structs and listener lists. Request methods change a page's request structs, then hand
 * them to the shared CurveDataProvider through queryWithRequestType with a numeric request type.
 * The provider calls back into onDataArrived, onDataListArrived, onTechChanged and
 * onDataIdsArrived, and data is posted to a main-looper handler and routed to the request struct
 * whose view id matches. UI action events go through dispatchActionEvent to the page's listeners
 * and may trigger a redraw.
 */
package com.evtanix.android.component.curve.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evtanix.android.component.curve.data.CurveDataArrivalListener;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveDataProvider;
import com.evtanix.android.component.curve.data.CurveDataTechChangeListener;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.indicatorcover.IndicatorCoverManager;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.ActionEvent;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.CurveUtil;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.landkcurve.CurveStatusInterface;
import com.evtanix.android.component.curve.zonestat.request.SingleReqStruct;
import com.evtanix.android.component.indicatorcover.IndicatorCoverListener;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoActivityAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.perf.CurveInstanceIdManager;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.quotes.core.templatemodule.curve.perf.PerfLog;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Reached through getInstance or the public constructor; pages, handlers and the provider link are
 * instance fields, so pages registered on one instance are invisible to another.
 */
public class CurveCtrlNew implements CurveCtrlInterface, CurveDataArrivalListener, CurveDataTechChangeListener {
    public static final String TAG_CURVE_VIEW = "curveview";

    public static final String TAG_CURVE_CTRL = "curvectrl";

    public static final String TAG_CURVE_DATA = "curvedata";

    public static final String CFXF_CLICK_PREFIX = "click.cfxf.";

    public static final String YUN_CLICK_PREFIX = "click.yun.";


    /**
     * Created lazily on the first getInstance call; the class-level lock only guards that
     * creation, not later use of the instance.
     */
    public static CurveCtrlNew instance;

    public static synchronized CurveCtrlNew getInstance() {
        if (instance == null) {
            instance = new CurveCtrlNew();
        }
        return instance;
    }

    /**
     * Filled by init through postValue, so observers receive the controller on the main thread
     * some time after init, not at construction.
     */
    public static final MutableLiveData<CurveCtrlNew> liveData = new MutableLiveData<>();

    public static LiveData<CurveCtrlNew> getLiveData() {
        return liveData;
    }
    //处理各个page的变量集合

    public HashMap<String, CurveCtrlPage> pages = null;

    /**
     * Null until init runs. refreshPage and the large-order methods check it, but
     * notifyRequestSend, notifyTechChanged, changePeriod, queryTechId and updateTimeRange
     * dereference it directly, so init must come first.
     */
    public CurveDataProvider dataProvider = null;

    /**
     * Every delivery path falls back to this handler, so listener callbacks normally run on the
     * main thread.
     */
    public Handler mainHandler = null;

    // API 28 及以上使用的异步主线程 Handler
    public Handler asyncHandler = null;

    public HashMap<Integer, String> techNameMap = null;

    /**
     * Handler.createAsync exists only from API 28; its messages are asynchronous and are not held
     * back by synchronization barriers. On older devices asyncHandler stays null, and
     * onDataArrived uses that null to pick which configuration flag gates async delivery.
     */
    public CurveCtrlNew() {
        pages = new HashMap();
        mainHandler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            asyncHandler = Handler.createAsync(Looper.getMainLooper());
        }
    }

    /**
     * Written by setTouchAction and read through getTouchAction; nothing in this class acts on its
     * value.
     */
    public int touchAction;

    public void setTouchAction(int touchAction) {
        this.touchAction = touchAction;
    }

    public int getTouchAction() {
        return touchAction;
    }

    /**
     * Registers this controller as both the arrival listener and the tech-change listener of the
     * provider singleton after its cache is preloaded, then publishes itself through liveData.
     * Always returns 0.
     */
    @Override
    public int init() {
        dataProvider = CurveDataProvider.getInstance();
        dataProvider.preloadCache();
        dataProvider.setArrivalListener(this);
        dataProvider.setTechChangeListener(this);
        liveData.postValue(this);
        return 0;
    }


    /**
     * Returns -1 when the page is unknown or has no request list. klinecount is rewritten before
     * the query so the server is asked for as many bars as the K-line unit can show, and the
     * page's own curve type is used as the request type.
     */
    @Override
    public int notifyRequestSend(String keykey) {
        CurveCtrlPage curveCtrlPage = pages.get(keykey);
        if (curveCtrlPage == null || curveCtrlPage.getRequestStructs() == null) {
            return -1;
        }
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_notifyRequestSend:pageKey=" + keykey + ",size=" + curveCtrlPage.getRequestStructs().size(), new Object[0]);
        applyKlineCount(curveCtrlPage.getRequestStructs());

        dataProvider.queryWithRequestType(curveCtrlPage.getPageKey(), curveCtrlPage.getRequestStructs(), curveCtrlPage.getCurveType());
        return 0;
    }

    /**
     * Only the replaced struct is queried again, with request type 1; the page's other structs
     * keep their current data.
     */
    public int notifyTechChanged(String keykey, RequestStruct requestStruct) {
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_notifyTechChanged:", new Object[0]);
        CurveCtrlPage curveCtrlPage = pages.get(keykey);
        if (curveCtrlPage == null) {
            return -1;
        }
        curveCtrlPage.replaceRequestStruct(requestStruct);
        ArrayList<RequestStruct> newRequests = new ArrayList();
        newRequests.add(requestStruct);
        dataProvider.queryWithRequestType(curveCtrlPage.getPageKey(), newRequests, 1);
        return 0;
    }

    //指标覆盖
    public void showIndicatorCover(String keykey, int techid) {
        IndicatorCoverManager.loadCover(keykey, techid);

    }

    /**
     * No-op before init.
     */
    public void refreshPage(String keyKey){
        if(dataProvider != null){
            dataProvider.refreshManager(keyKey);
        }
    }

    /**
     * Returns without saving or navigating when the indicator has no intro URL.
     */
    public final void showCoverGuide(int techid) {
        String techUrl = CurveUtil.getTechIntroUrl(techid);
        if (TextUtils.isEmpty(techUrl)) {
            return;
        }
        //保存key 和 value 到sp
        String key = "sp_key_curvecover_tech".concat("" + techid);
        HQSPConfig.saveBoolean(Utils.getContext(), "sp_show_curvecover_forguide", key, true);
        //跳转页面,传参指标id
        EQAction eqAction = new EQGotoFrameAction(1, 2780);
        eqAction.setParam(new EQParam(20, Integer.valueOf(techid)));
        HqCoreUtils.gotoAction(eqAction);
    }

    /**
     * Returns -1 for an unknown page; otherwise the page updates its own period and all its
     * structs are queried with request type 2.
     */
    public int changePeriod(String keykey, int period) {
        CurveCtrlPage curveCtrlPage = pages.get(keykey);
        if (curveCtrlPage == null) {
            return -1;
        }
        curveCtrlPage.changePeriod(period);
        dataProvider.queryWithRequestType(curveCtrlPage.getPageKey(), curveCtrlPage.getRequestStructs(), 2);
        return 0;
    }

    /**
     * Sets the page's history K-line window to end at stopTime and hold dayCount items, then
     * queries all structs with request type 3. Returns -1 for an unknown page.
     */
    @Override
    public int queryTechId(String keykey, long stopTime, int dayCount) {
        CurveCtrlPage curveCtrlPage = pages.get(keykey);
        if (curveCtrlPage == null) {
            return -1;
        }
        curveCtrlPage.changeHistoryKlineParams(stopTime, dayCount);
        dataProvider.queryWithRequestType(curveCtrlPage.getPageKey(), curveCtrlPage.getRequestStructs(), 3);
        return 0;
    }

    /**
     * Does nothing before init.
     */
    public void queryHistoryLargeOrder(String keykey, int type) {
        Logger.log("notifyQueryHistoryLargeOrder", new Object[0]);
        if (dataProvider != null) {
            dataProvider.setHistoryCount(keykey, type);
        }
    }

    public void queryLargeOrder(String keykey, SingleReqStruct request) {
        Logger.log("notifyQueryLargeOrder pageKey:{}", keykey);
        if (dataProvider != null) {
            dataProvider.queryLargeOrderParam(keykey, request);
        }
    }

    /**
     * Asks the provider to requestData for the page key; does nothing before init.
     */
    public void removeLargeOrder(String keykey) {
        Logger.log("notifyRemoveLargeOrder", new Object[0]);
        if (dataProvider != null) {
            dataProvider.requestData(keykey);
        }
    }

    /**
     * Returns false for an unknown page. Otherwise the page's intraday history parameters are set
     * from selectTime and techId and all its structs are queried with request type 5.
     */
    public boolean updateTimeRange(String pageKey, long selectTime,int techId) {

        CurveCtrlPage curveCtrlPage = pages.get(pageKey);
        if (curveCtrlPage != null) {
            curveCtrlPage.changeHistoryFenshiParams(selectTime,techId);
            dataProvider.queryWithRequestType(curveCtrlPage.getPageKey(), curveCtrlPage.getRequestStructs(), 5);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 用K线单元的数量覆写请求参数中的 klinecount
     * ***/
    public final void applyKlineCount(ArrayList<RequestStruct> requestStructs) {
        // -1 marks that no KlineUnit was found, in which case no map is touched.
        int klinCount = -1;
        if (null != requestStructs && requestStructs.size() > 0) {
            if (!CurveConfig.isNotBit1(requestStructs.get(0).getRequestId())) {
                return;
            }
            for (RequestStruct requestStruct : requestStructs) {
                if (requestStruct.getDataListener() instanceof KlineUnit) {
                    KlineUnit klineUnit = (KlineUnit) requestStruct.getDataListener();
                    klinCount = klineUnit.calcKlineRequestCount(0);
                    break;
                }
            }
            if (klinCount != -1) {
                for (RequestStruct requestStruct : requestStructs) {
                    HashMap<String, String> argsMap = requestStruct.getParamMap();
                    if (null != argsMap) {
                        if (argsMap.containsKey("klinecount")) {
                            argsMap.put("klinecount", String.valueOf(klinCount));
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转 cfxf 选股页面
     *
     * @param techid 所在的指标id
     * @param period 周期
     */
    public void openCfxfPage(int techid, int period) {
        String techName = buildCfxfUrl(techid, period);
        Logger.tag(TAG_CURVE_VIEW).debug("notifyGoCFXFXGPage():xfxgUrl=" + techName, new Object[0]);

        if (techName != null) {
            EQGotoFrameAction gotoFrameAct = new EQGotoFrameAction(1, 2804);
            String title = Utils.getContext().getString(R.string.ths_cfxf);
            EQParam param = new EQParam();
            param.setValueType(100);
            param.putExtraKeyValue("url", techName);
            param.putExtraKeyValue("naviTitle", title);
            gotoFrameAct.setParam(param);
            gotoFrameAct.isGoback2LastTab = true;
            HqCoreUtils.gotoAction(gotoFrameAct);
        }
    }

    /**
     * Ids 7136 to 7139 map to lowercase indicator names. Any other id gets an empty name but still
     * navigates, with the empty name in the URL and title. For 7137 the URL is formatted with
     * "kdj" and the title starts with "KDJ".
     */
    public void openXuanguPage(int techid) {
        String techName;
        switch (techid) {
            case 7136:
                techName = "macd";
                break;
            case 7137:
                techName = "kdj";
                break;
            case 7138:
                techName = "wr";
                break;
            case 7139:
                techName = "rsi";
                break;
            default:
                techName = "";
                break;
        }
        EQAction gotoFrameAct = new EQGotoFrameAction(1, 2400);
        EQParam param = new EQGotoParam(35, null);
        param.setValue(new String[]{String.format(Utils.getContext().getString(R.string.xuangu_tech_url), techName), techName.toUpperCase() + Utils.getContext().getResources().getString(R.string.xugu_page_title)});
        gotoFrameAct.setParam(param);
        HqCoreUtils.gotoAction(gotoFrameAct);
    }

    @Override
    public void bindUnitContainer(String keykey, CurveUnitContainerInterface curveUnitContainerInterface) {

    }

    /**
     * The page and its provider manager are removed first. Unless the page had a known first
     * request id that CurveConfig.isCurveRemoveSelf accepts, every pending request on the
     * connection dispatcher is then cancelled, including requests from other pages.
     */
    @Override
    public void unbindUnitContainer(String keykey, CurveUnitContainerInterface curveUnitContainerInterface) {
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_onCurveRemove:key=" + keykey + ",size=" + pages.size(), new Object[0]);
        CurveCtrlPage page = null;
        if (pages != null) {
            page = pages.remove(keykey);
        }

        if (dataProvider != null) {
            dataProvider.removeManager(keykey);
        }

        if (page != null && page.getFirstRequestId() != -1) {
            if (CurveConfig.isCurveRemoveSelf(page.getFirstRequestId())) {
                return;
            }
        }

        IConnectionService connectionService = Router.getService(IConnectionService.class, "ConnectionService");
        if (connectionService != null) {
            connectionService.getRequestEmitter().getDispatcher().cancelAll();
        }
    }

    /**
     * Resets the page's K-line parameters without sending a query; the next notifyRequestSend uses
     * the reset values.
     */
    @Override
    public void selectPage(String keykey) {
        if (pages == null || keykey == null) {
            return;
        }
        CurveCtrlPage page = pages.get(keykey);
        if (page != null) {
            page.resetKlineParams();
        }
    }

    /**
     * Returns null for unknown keys.
     */
    public CurveCtrlPage getPage(String pagekey) {
        if (pages.containsKey(pagekey)) {
            return pages.get(pagekey);
        } else {
            return null;
        }
    }

    /**
     * Like the other listener adders below, returns false when the page key is unknown. A page
     * exists only after setUnitContainer has created it, so listeners registered earlier are not
     * kept.
     */
    @Override
    public boolean addClickedListener(String keykey, CurveEventActionListener mCurveClickedListeners) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return false;
        page.addClickedListener(mCurveClickedListeners);
        return true;
    }

    @Override
    public boolean addOverScrollListener(String keykey, CurveEventActionListener mCurveClickedListeners) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return false;
        page.addOverScrollListener(mCurveClickedListeners);
        return true;
    }

    @Override
    public boolean addTweenChangeListener(String keykey, CurveEventActionListener tweenChangerListener) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return false;
        page.addTweenChangeListener(tweenChangerListener);
        return true;
    }

    @Override
    public boolean addPeriodChangeListener(String pageKey, CurveEventActionListener periodChanger) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null)
            return false;
        page.addPeriodChangeListener(periodChanger);
        return true;
    }

    @Override
    public boolean addTechChangeListener(String keykey, CurveEventActionListener techChangerListener) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return false;
        page.addTechChangeListener(techChangerListener);
        return true;
    }

    /**
     * An unknown page key is ignored without any signal to the caller.
     */
    @Override
    public void addPeriodSwitchListener(String keykey, CurveEventActionListener periodChanger) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return;
        page.addPeriodSwitchListener(periodChanger);
    }

    /**
     * The page holds a single force-measure listener, so a second call replaces the first.
     */
    @Override
    public void setForceMeasureListener(String keykey, CurveEventActionListener curveEventActionListener) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return;
        page.setForceMeasureListener(curveEventActionListener);
    }
    /**
     * Chooses a listener list by action code and notifies each listener in order. Codes 6, 11, 27
     * and 42 also request a redraw. Code 13 calls the force-measure listener and returns true at
     * once, and code 28 calls it with a null event and no redraw. Codes 2 and 5 notify without a
     * redraw, and code 2 also re-queries with the new period when an event is given and init has
     * run. Unknown codes notify nobody.
     */
    @Override
    public boolean dispatchActionEvent(String keykey, int actionCode, ActionEvent actionEvent) {
        CurveCtrlPage page = pages.get(keykey);
        if (page == null)
            return false;

        ArrayList<CurveEventActionListener> actionListeners = null;

        boolean redraw = false;
        switch (actionCode) {
            case 2:
                if (actionEvent != null) {
                    if (dataProvider != null) {
                        page.changePeriod(actionEvent.getIntValue("period"));
                        dataProvider.queryWithRequestType(page.getPageKey(), page.getRequestStructs(), 2);
                    }
                }
                actionListeners = page.getPeriodChangeListeners();
                break;
            case 5:
                actionListeners = page.getTechChangeListeners();
                break;
            case 6:
                actionListeners = page.getClickedListeners();
                redraw = true;
                break;
            case 11:
                actionListeners = page.getTweenChangeListeners();
                redraw = true;
                break;
            case 13:
                CurveEventActionListener forceMeasureListener = page.getForceMeasureListener();
                if (forceMeasureListener != null) {
                    forceMeasureListener.onActionEvent(actionCode, actionEvent);
                }
                return true;
            case 27:
                actionListeners = page.getOverScrollListeners();
                redraw = true;
                break;
            case 28:
                CurveEventActionListener curveEventActionListener = page.getForceMeasureListener();
                if (curveEventActionListener != null) {
                    curveEventActionListener.onActionEvent(28, null);
                }
                break;
            case 42:
                redraw = true;
                actionListeners = page.getPeriodSwitchListeners();
                break;
            default:
                break;
        }

        if (actionListeners != null) {
            for (CurveEventActionListener listener : actionListeners) {
                listener.onActionEvent(actionCode, actionEvent);
            }
        }
        // Returns true only when notifyCurveDraw actually redrew. For codes 6, 11, 27 and 42 on a
        // page with a container, actionEvent must be non-null, because notifyCurveDraw reads its
        // event type.
        return !notifyCurveDraw(actionEvent, page, redraw);
    }

    /**
     * The result is inverted: false means the container was redrawn, and true means nothing was
     * drawn because there was no container or no redraw was asked for. Event types 9 and 10 call
     * notifyMove before notifyDraw.
     */
    public final boolean notifyCurveDraw(ActionEvent actionEvent, CurveCtrlPage page, boolean refreshNow) {
        CurveUnitContainerInterface container = page.getUnitContainer();
        if (container != null && refreshNow) {
            if (9 == actionEvent.getEventType() || 10 == actionEvent.getEventType()) {
                container.notifyMove();
            }
            container.notifyDraw();
            return false;
        }
        return true;
    }


    @Override
    public void switchStock(int tech, EQBasicStockInfo stockInfo) {
        handleTechClick(tech, stockInfo);

    }

    /**
     * Checks run in order: the Level2 service may consume the click as a premium request, and a
     * temporary auth session is sent to an activity action instead. Only after both is the tech id
     * handled here. The listed ids open frame 2780 with the id, 7006 goes through showCoverGuide,
     * and any other id is only stored through setTechId.
     */
    public final void handleTechClick(int tech, EQBasicStockInfo stockInfo) {
        boolean handled = HQRuntime.INSTANCE.getHQService(Level2Service.class).requestPremium(tech, stockInfo);
        if (handled)
            return;

        if (HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).isTemporary()) {
            HqCoreUtils.gotoAction(new EQGotoActivityAction(1, 0, false));
            return;
        }

        switch (tech) {
            case 7009:
            case 7125:
            case 7126:
            case 7030:
            case 7031:
            case 7032:
            case 7130:
            case 7131:
            case 7132:
            case 7134:
            case 7135:
            case 7136:
            case 7137:
            case 7138:
            case 7139:
            case 7140:
                EQAction gotoFrameAct = new EQGotoFrameAction(1, 2780);
                gotoFrameAct.setParam(new EQParam(20, Integer.valueOf(tech)));
                HqCoreUtils.gotoAction(gotoFrameAct);
                break;
            case 7006:
                showCoverGuide(tech);
                break;
            default:
                setTechId(tech,stockInfo);
                break;


        }
    }

    /**
     * The period name is only checked for presence; the URL is formatted with the tech name and
     * the numeric period. Returns null without a context or when either name is missing or empty.
     */
    public final String buildCfxfUrl(int techid, int period) {
        Context context = Utils.getContext();
        if (context == null) {
            return null;
        }
        String techname = CurveConfig.techNames.get(techid);
        String periodname = CurveConfig.periodNames.get(period);
        if (techname == null || periodname == null || "".equals(techname) || "".equals(periodname)) {
            return null;
        }

        return String.format(context.getString(R.string.cfxf_xuangu_url), techname, Integer.valueOf(period));
    }

    /**
     * Null before init.
     */
    @Override
    public HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getPageTechMap() {
        if (dataProvider != null) {
            return dataProvider.getTechMap();
        }
        return null;
    }

    /**
     * Ignored when the page key is unknown.
     */
    public void setIndicatorCoverListener(String pageKey, IndicatorCoverListener curveCoverListener) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null)
            return;
        page.addCoverListener(curveCoverListener);
    }

    /**
     * Each non-null cover listener of the page gets the same bitmap and tech id on the caller's
     * thread; unknown pages are ignored.
     */
    public void notifyIndicatorCover(String pageKey, int techid, Bitmap cover) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null)
            return;

        List<IndicatorCoverListener> curveCoverListeners = page.getCoverListeners();
        if (curveCoverListeners != null) {
            for (IndicatorCoverListener listener : curveCoverListeners) {
                if (listener != null) {
                    listener.onCoverBitmap(techid, cover);
                }
            }
        }
    }

    /**
     * 数据到达
     *
     * @param vid 数据类型
     * @param cdm 数据对象
     */
    @Override
    public void onDataArrived(final int vid, final CurveDataBean cdm) {
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_notifyDataArrival:vid=" + vid, new Object[0]);
        boolean isQuoteCpuOn = QuoteConfigure.getInstance().isActive();
        boolean isQuotePerfV3On = QuoteConfigure.getInstance().isRunnable();
        final boolean enableAsync = asyncHandler != null ? isQuoteCpuOn : isQuotePerfV3On;
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_notifyDataArrival:isQuoteCpuOn=" + isQuoteCpuOn + ",isQuotePerfV3On" + isQuotePerfV3On + ",perfState" + enableAsync, new Object[0]);
        if (isQuoteCpuOn && HqCoreUtils.getCurPageId() == 2268 && enableAsync && HqCorePropertyUtils.getProperty().curveAsyncEnabled) {
            final Handler handler = asyncHandler != null ? asyncHandler : mainHandler;
            postDataToHandler(vid, cdm, handler);

        } else if (mainHandler != null) {
            // The lambda captures the final vid and cdm, so delivery happens later on the main
            // thread with the values from this call.
            mainHandler.post(() -> deliverData(vid, cdm));
        }
    }

    /**
     * For an instance id other than -1 that CurveInstanceIdManager has not seen, the delivery is
     * put at the front of the queue and the id is recorded, so only the first batch for each
     * instance jumps ahead. Later batches and id -1 are queued normally. A null handler drops the
     * data.
     */
    public final void postDataToHandler(int vid, CurveDataBean cdm, Handler handler) {

        if (handler == null) {
            return;
        }

        if (-1 != cdm.getInstanceId()
                && !CurveInstanceIdManager.getInstance().containsId(cdm.getInstanceId())) {
            PerfLog.debug(TAG_CURVE_CTRL, "notifyDataArrival async put data first cdm.getInstanceId is " + cdm.getInstanceId());
            handler.postAtFrontOfQueue(() -> deliverData(vid, cdm));
            CurveInstanceIdManager.getInstance().addId(cdm.getInstanceId());
        } else {
            PerfLog.debug(TAG_CURVE_CTRL, "notifyDataArrival async put data cdm.getInstanceId is " + cdm.getInstanceId());
            handler.post(() -> deliverData(vid, cdm));
        }
    }

    /**
     * 把获得的数据分发给对应的数据接收者
     *
     * @param vId 数据类型
     * @param cdm 数据实体
     */
    public final void deliverData(int vId, CurveDataBean cdm) {
        OnReceiveDataListener listener = findReceiverByVid(vId);
        if (listener != null) {
            listener.onDataReceived(cdm);
        }
    }

    /**
     * 清空各个page的请求
     */
    @Override
    public void onArrivalStarted() {
        for (String key : pages.keySet()) {
            CurveCtrlPage page = pages.get(key);
            page.clearRequests();
        }
    }

    /**
     * 遍历链表，根据vid找到正确的数据处理listener
     *
     * @param vid vid
     * @return OnReceiveDataListener 数据处理listener
     */
    public final OnReceiveDataListener findReceiverByVid(int vid) {
        if (pages == null) {
            return null;
        }
        for (String key : pages.keySet()) {
            CurveCtrlPage page = pages.get(key);
            if (page.getRequestStructs() == null)
                continue;
            for (RequestStruct requestStruct : page.getRequestStructs()) {
                if (requestStruct.getViewId() == vid) {
                    return requestStruct.getDataListener();
                }
            }
        }
        return null;
    }


    /**
     * Runs on the caller's thread, unlike onDataIdsArrived. Every struct on every page that has a
     * listener and is not an up unit receives the same map.
     */
    @Override
    public void onTechChanged(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> techmap) {
        if (pages == null) {
            return;
        }
        for (String key : pages.keySet()) {
            CurveCtrlPage page = pages.get(key);
            if (page.getRequestStructs() == null)
                continue;
            for (RequestStruct requestStruct : page.getRequestStructs()) {
                if (requestStruct.getDataListener() != null && !requestStruct.isUpUnit()) {
                    requestStruct.getDataListener().onTechDataReceived(techmap);
                }
            }
        }
    }

    /**
     * Posted to the main thread. In each page, only the first matching struct with a non-null,
     * non-up listener gets the ids. A matching up-unit struct does not end the search, and other
     * pages are still visited.
     */
    @Override
    public void onDataIdsArrived(final int vid, final Set<Integer> rids) {
        if (pages == null) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(new Runnable() { // 此处必须放在主线程中完成
                @Override
                public void run() {
                    for (String key : pages.keySet()) {
                        CurveCtrlPage page = pages.get(key);
                        ArrayList<RequestStruct> requests = page.getRequestStructs();
                        if (requests == null) {
                            continue;
                        }
                        for (int i = 0; i < requests.size(); i++) {
                            RequestStruct requestStruct = requests.get(i);
                            if (requestStruct.getViewId() == vid) {
                                if (requestStruct.getDataListener() != null && !requestStruct.isUpUnit()) {
                                    requestStruct.getDataListener().onDataIdsReceived(rids);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Mismatched list sizes throw. With one item, delivery needs the dispatch length to equal the
     * stock data's total point count, both known: 240 and 240 delivers, while 240 and 238 is only
     * logged. With several items, every non-null curve object must share one dispatch length, so
     * [240, 240] delivers and [240, 238] delivers nothing.
     */
    @Override
    public void onDataListArrived(ArrayList<Integer> viewId, ArrayList<CurveDataBean> cdms) {
        int vLegth = viewId.size();
        if (vLegth != cdms.size()) {
            throw new IllegalStateException("notifyAllDataArrival");
        }
        boolean flag = true;
        int dispathlegth = -1;
        int vUp = -1;
        if (vLegth == 1) {
            CurveDataBean cdm = cdms.get(0);
            CurveObj curveObj = cdm.getCurveObj();
            if (curveObj != null) {
                dispathlegth = curveObj.getDispatchLength();
                if (curveObj.getStockData() != null) {
                    vUp = curveObj.getStockData().getTotalPoint();
                }
            }
            if (dispathlegth != vUp) {
                flag = false;
            }
            if (dispathlegth == -1 || vUp == -1) {
                flag = false;
            }
        } else {
            for (int i = 0; i < vLegth; i++) {
                CurveDataBean c = cdms.get(i);
                CurveObj curveObj = c.getCurveObj();
                if (curveObj != null) {
                    int current = curveObj.getDispatchLength();
                    // A -1 start means the first non-null object sets the reference length; null
                    // curve objects are skipped and do not break equality.
                    if (current != dispathlegth && dispathlegth != -1) {
                        flag = false;
                    } else {
                        dispathlegth = current;
                    }
                }
            }
        }

        // Items go out in list order through onDataArrived, so each gets the same threading choice
        // as a single arrival. If every curve object was null in the multi-item case, the length
        // stays -1 and nothing is set before delivery.
        if (flag) {
            for (int i = 0; i < vLegth; i++) {
                CurveDataBean curveDataBean = cdms.get(i);
                CurveDataBase curveObj = curveDataBean.getCurveObj();
                if (curveObj != null) {
                    curveObj.setDispatchLength(dispathlegth);
                }
                onDataArrived(viewId.get(i), curveDataBean);
                Logger.tag(TAG_CURVE_DATA).debug("----CurveCtrlNew_notifyAllDataArrival():vLength=" + vLegth + "--时间轴数据相等--dispathlegth=" + dispathlegth + ", techid=" + curveDataBean.getTechId(), new Object[0]);
            }
        } else if (vLegth == 1) {
            Logger.tag(TAG_CURVE_DATA).debug("vLegth =1 时间轴数据不相等----vUp =" + String.valueOf(vUp) + "----vDown=" + String.valueOf(dispathlegth), new Object[0]);
        } else {
            for (int i = 0; i < vLegth; i++) {
                CurveDataBean c = cdms.get(i);
                CurveObj curveObj = c.getCurveObj();
                if (curveObj != null) {
                    int current = curveObj.getDispatchLength();
                    Logger.tag(TAG_CURVE_DATA).debug("vLegth =2 时间轴数据不相等----vId =" + String.valueOf(viewId.get(i)) + "----dispathlegth=" + String.valueOf(current), new Object[0]);
                }
            }
        }
    }

    /**
     * 不校验时间轴长度，直接分发每个数据
     */
    @Override
    public void onDataListUpdated(ArrayList<Integer> viewId, ArrayList<CurveDataBean> cdms) {
        if (viewId != null && cdms != null && viewId.size() == cdms.size()) {
            for (int i = 0; i < viewId.size(); i++) {
                CurveDataBean curveDataBean = cdms.get(i);
                CurveObj curveObj = curveDataBean.getCurveObj();
                if (curveObj != null) {
                    curveObj.setDispatchLength(curveObj.getDispatchLength());
                }
                onDataArrived(viewId.get(i).intValue(), curveDataBean);
            }
        }
    }

    /**
     * Feeds externally obtained data into the provider, which dispatches it for the page like a
     * normal response; does nothing before init.
     */
    public void updatePageData(String pageKey, Object data, boolean isRealTimeTrade) {
        if (dataProvider != null) {
            dataProvider.onDataArrive(pageKey, data, isRealTimeTrade);
        }
    }

    /**
     * The runtime data struct and the page take the new state before any check, so they stay
     * updated even when -1 is returned. With a graph model whose cache is still present, the
     * adjustment is recomputed locally and the container redrawn without a network query. With no
     * graph model, or a cleared cache, the page's structs are queried with request type 4.
     */
    public int notifyCFQKlineRequestSend(String key, int cfqState, CurveDataGraphModel graphModel) {
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_notifyCFQKlineRequestSend:key=" + key + ",state=" + cfqState, new Object[0]);
        CurveCtrlPage page = pages.get(key);
        if (page == null) {
            return -1;
        }

        CurveDataHelper.getRuntimeManager().getDataStruct().updateStatQ(cfqState);
        page.changeCfqState(cfqState);
        if (graphModel != null) {
            CurveDataBase curveDataBase = graphModel.getCurveObj();
            if (curveDataBase == null) {
                return -1;
            }
            int techCfqStatus = curveDataBase.getCfqState();
            if (!CurveDataHelper.isCacheCleared(curveDataBase.getStuffCurveStruct())) {
                // Shared across the loop: once any unit has main data, status becomes 10 and stays
                // 10 for every later unit in this call.
                int status = cfqState;
                if (page.getRequestStructs() != null && page.getRequestStructs().size() > 0) {
                    for (int i = 0; i < page.getRequestStructs().size(); i++) {
                        RequestStruct rs = page.getRequestStructs().get(i);
                        CurveUnit unit;
                        if (rs.isUpUnit() && rs.getDataListener() instanceof KlineUnit) {
                            KlineUnit klineUnit = (KlineUnit) rs.getDataListener();
                            CurveObj obj = klineUnit.getCurveObj();
                            if (CurveUtilTool.hasMainData(obj.getStockData())) {
                                status = 10;
                            }
                            obj.calculateCfq(obj.getOriginData(), status);
                            // The third argument is the visible length, so a start of 100 and an
                            // end of 220 gives 120.
                            obj.setDisplayRange(klineUnit.getStartIndex(), klineUnit.getEndIndex(), klineUnit.getEndIndex() - klineUnit.getStartIndex());
                            obj.setCfqState(status);
                            obj.recalculate();
                            klineUnit.refreshWithScale(true);
                        } else if (!rs.isUpUnit() && rs.getDataListener() instanceof TechUnit) {
                            unit = (TechUnit) rs.getDataListener();
                            CurveObj obj = unit.getCurveObj();
                            if (obj != null) {
                                if (CurveUtilTool.hasMainData(obj.getStockData())) {
                                    status = 10;
                                }
                                obj.calculateCfq(obj.getOriginData(), status);
                                obj.setDisplayRange(unit.getStartIndex(), unit.getEndIndex(), unit.getEndIndex() - unit.getStartIndex());
                                obj.setCfqState(status);
                            }
                        }
                    }
                }
                CurveUnitContainerInterface container = page.getUnitContainer();
                if (container != null) {
                    container.notifyCFQChanage();
                    container.notifyDraw();
                }
                return 0;
            }
        }
        if (dataProvider != null) {
            // A new list is passed, so the provider does not hold the page's own list object; the
            // struct objects themselves are shared.
            ArrayList<RequestStruct> request = new ArrayList();
            if (page.getRequestStructs() != null && page.getRequestStructs().size() > 0) {
                request.addAll(page.getRequestStructs());
            }
            dataProvider.queryWithRequestType(page.getPageKey(), request, 4);
        }
        return 0;
    }

    /**
     * Resets the page's intraday parameters only; no query is sent.
     */
    public void resetPage(String keykey) {
        if (pages == null || keykey == null) {
            return;
        }
        CurveCtrlPage page = pages.get(keykey);
        if (page != null) {
            page.resetFenshiParams();
        }
    }

    /**
     * Does nothing when the page key is unknown.
     */
    public void setCurveStatus(String pageKey, CurveStatusInterface curveStatus) {
        if (pages == null) {
            return;
        }
        CurveCtrlPage page = pages.get(pageKey);
        if (page != null) {
            page.setStatus(curveStatus);
        }
    }

    /**
     * Does nothing before init.
     */
    public void resetPageData(String keykey) {
        if (dataProvider != null) {
            dataProvider.removeMainUnitRequest(keykey);
        }
    }

    /**
     * Null arguments throw IllegalStateException, while an unknown page returns false, so callers
     * must tell a programming error apart from a page that is not registered yet.
     */
    @Override
    public boolean addRequestStruct(String keykey, RequestStruct requestStruct) {
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_addRequest:pageKey=" + keykey, new Object[0]);
        if (keykey == null || requestStruct == null) {
            throw new IllegalStateException("pageKey 和requestStruct 不能为空!");
        }

        CurveCtrlPage page = pages.get(keykey);
        if (page == null) {
            return false;
        }
        page.addRequestStruct(requestStruct);

        return true;
    }

    /**
     * Same argument rules as addRequestStruct; the page decides which existing struct the new one
     * replaces.
     */
    @Override
    public boolean replaceRequestStruct(String keykey, RequestStruct requestStruct) {
        Logger.tag(TAG_CURVE_CTRL).info("curvectrl_addRequest:pageKey=" + keykey, new Object[0]);
        if (keykey == null || requestStruct == null) {
            throw new IllegalStateException("pageKey 和requestStruct 不能为空!");
        }

        CurveCtrlPage page = pages.get(keykey);
        if (page == null) {
            return false;
        }
        page.replaceRequestStruct(requestStruct);

        return true;
    }

    /**
     * This is the default outcome of handleTechClick: the id is only stored in techId, and no
     * navigation or query follows.
     */
    public final void setTechId(int techId,EQBasicStockInfo stockInfo) {
        this.techId = techId;
    }

    public int techId;


    /**
     * Unlike unbindUnitContainer, the page stays in the map and its provider manager is kept; only
     * its requests are cleared.
     */
    @Override
    public void releasePage(String keykey) {
        if (pages == null || keykey == null) {
            return;
        }
        CurveCtrlPage page = pages.get(keykey);
        if (page != null) {
            page.clearRequests();
        }
    }

    /**
     * This is the only place pages are created. A container already bound to a page gets that
     * page's key with false; a new container gets a fresh UUID key with true, after the page is in
     * the map so callbacks made during notification can find it. Null containers are ignored.
     */
    @Override
    public void setUnitContainer(CurveUnitContainerInterface container) {
        if (container == null) {
            return;
        }
        CurveCtrlPage curveCtrlPage = null;
        boolean isBinded = false;
        for (String key : pages.keySet()) {
            curveCtrlPage = pages.get(key);

            if (curveCtrlPage.isBoundTo(container)) {
                isBinded = true;
                break;
            }
        }

        if (!isBinded) {
            String pageKey = UUID.randomUUID().toString();
            CurveCtrlPage page = new CurveCtrlPage();
            page.setPageKey(pageKey);
            page.setUnitContainer(container);
            pages.put(pageKey, page);
            container.notifyCurveCtrlInitComplete(pageKey, this, true);
        } else if (curveCtrlPage != null) {
            container.notifyCurveCtrlInitComplete(curveCtrlPage.getPageKey(), this, false);
        }
    }

    /**
     * Same as queryTechId: the history window ends at endTime and holds count items.
     */
    @Override
    public int requestHistoryData(String pageKey, long endTime, int count) {
        return queryTechId(pageKey, endTime, count);
    }

    @Override
    public boolean addClickListener(String pageKey, CurveEventActionListener listener) {
        return addClickedListener(pageKey, listener);
    }

    /**
     * List.remove(Object) drops only the first equal listener; unknown pages or a missing list are
     * ignored.
     */
    @Override
    public void removeClickListener(String pageKey, CurveEventActionListener listener) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page != null && page.getClickedListeners() != null) {
            page.getClickedListeners().remove(listener);
        }
    }

    /**
     * The page's request type (see CurveCtrlPage.getCurveType), or -1 for an unknown page.
     */
    @Override
    public int getPageType(String pageKey) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null) {
            return -1;
        }
        return page.getCurveType();
    }

    @Override
    public boolean addTweenListener(String pageKey, CurveEventActionListener listener) {
        return addTweenChangeListener(pageKey, listener);
    }

    /**
     * Returns false for an unknown page, a missing list, or a listener that was not registered.
     */
    @Override
    public boolean removeTweenListener(String pageKey, CurveEventActionListener listener) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null || page.getTweenChangeListeners() == null) {
            return false;
        }
        return page.getTweenChangeListeners().remove(listener);
    }

    /**
     * The page keeps one measure listener, so this replaces the one set before.
     */
    @Override
    public boolean addMeasureListener(String pageKey, CurveEventActionListener listener) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null) {
            return false;
        }
        page.setForceMeasureListener(listener);
        return true;
    }

    @Override
    public boolean addPeriodListener(String pageKey, CurveEventActionListener listener) {
        return addPeriodChangeListener(pageKey, listener);
    }

    /**
     * Returns false when the page key is unknown; otherwise the page keeps the receiver.
     */
    @Override
    public boolean addDataReceiver(String pageKey, OnReceiveDataListener receiver) {
        CurveCtrlPage page = pages.get(pageKey);
        if (page == null) {
            return false;
        }
        page.addDataReceiver(receiver);
        return true;
    }
}
