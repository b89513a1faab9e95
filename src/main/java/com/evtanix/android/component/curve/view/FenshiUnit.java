/*
 * Drives one intraday curve: it requests its data, applies each response to the graph and to the
 * text views around it, and keeps its vertical range in line with other curves through a shared
 * min/max manager. attachController builds the first request and joins the shared manager.
 * onDataReceived then stores the data bean, rebuilds the graph model and scales, and updates the
 * color text and the update time. It also loads cost lines and buy/sell points and redraws. Until
 * data arrives, shared min/max updates draw an empty curve scaled to the shared range; after that,
 * each update re-runs the data path. Order marks, buy/sell points and cost lines arrive through
 * listener callbacks that set models on the graph, mostly with redraws posted to GlobalHandler.
 * clearHeadViews, also reached through onLeave, leaves the shared manager.
 */
package com.evtanix.android.component.curve.view;

import android.view.MotionEvent;

import com.evtanix.android.component.curve.BSPointDataModel;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.curve.CostLineUtils;
import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.listener.FenshiTextModelListener;
import com.evtanix.android.component.curve.view.listener.OnMinMaxUpdateListener;
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig;
import com.evtanix.android.hangqing.service.weituo.FenShiCurveWtDataUpdateListener;
import com.evtanix.android.weituo.ordermark.OrderInfo;
import com.evtanix.android.weituo.ordermark.UpdateOrderMarkListener;
import com.evtanix.android.weituo.ordermark.WTOrderMarkDataManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsCurveDataEvents;
import com.evtanix.quotes.core.templatemodule.price.FenshiData;
import com.evtanix.quotes.core.templatemodule.price.generated.anno.EventsDefineAsFenshiCurveDataEvents;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 分时图单元
 *
 */
public class FenshiUnit extends CurveUnit implements FenShiCurveWtDataUpdateListener<BSPointDataModel>, OnMinMaxUpdateListener {
    /**
     * 13:00单独成点的交易日分时总点数
     */
    public static final int FULL_DAY_POINTS = 242;

    public static final String LOG_TAG = "FenshiUnit";
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public CurveColorView colorView;
    /**
     * Sent as the "pinterval" request parameter only in attachController. A change through
     * setPeriod therefore takes effect on the next attach, not in onStockInfoChanged.
     */
    public String period2 = "1";
    public OnHeadDataChangeListener headDataChangeListener;
    public FenshiTextModelListener textModelListener;
    public String statusText = "";
    public CurveGraph.OrderMarkModel orderMarkModel;
    /**
     * Never reset in this class, so the loaded event goes out at most once per instance.
     */
    public boolean eventSent;   // 首次回包时向事件总线发送一次消息，后续不再发送
    /**
     * Chooses the branch in onMinMaxUpdate: false draws an empty placeholder curve, while true
     * re-applies the received data.
     */
    public boolean dataReceived = false; // 是否获取到了分时数据

    // 记录是否需要刷新
    public boolean needsRefresh = true;

    /**
     * Returns true only for a FenshiGraph. It also unlocks that graph's cursor each time, even
     * when the refresh is skipped.
     */
    public final boolean prepareGraph(CurveGraph graph) {
        if (graph instanceof FenshiGraph) {
            FenshiGraph fenshiGraph = (FenshiGraph) graph;
            fenshiGraph.cursorLocked = false;
            if (needsRefresh) {
                fenshiGraph.refreshFenshi();
                notifyDraw();
            }
            needsRefresh = true;
            return true;
        }
        return false;
    }

    @Override
    public void clearHeadViews() {
        super.clearHeadViews();
        if (colorView != null) {
            // A null model with an empty status string blanks the color text view, and the text
            // listener gets null for the same reason.
            colorView.setTextViewModel(null, "");
            colorView.refreshView();
        }
        if (textModelListener != null) {
            textModelListener.onTextModelUpdate(null);
        }
        //删除监听
        CurveMinMaxShareManager.getInstance().removeMinMaxListener(this);
    }

    @Override
    public void attachController(String pageKey, CurveCtrlInterface controller) {
        super.attachController(pageKey, controller);
        // The tech id depends on CurveConfig.hasBit4(rid). onStockInfoChanged reuses it later, so
        // it must be set before any stock change.
        currentTechId = CurveConfig.hasBit4(rid) ? 7002 : 7001;
        final EQBasicStockInfo stockInfo2 = getStockInfo2();
        // Without a stock code no request is made and the unit does not join the shared min/max
        // manager, so no shared updates reach it.
        if (stockInfo2 != null && stockInfo2.mStockCode != null) {
            RequestStruct rs = new RequestStruct();
            rs.setViewId(unitId);
            rs.setRequestId(rid);
            rs.setTechId(currentTechId);
            rs.setInitTechId(currentTechId);
            rs.setUpUnit(true);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("stockcode", stockInfo2.mStockCode);
            params.put("marketid", stockInfo2.mMarket);
            params.put("stockname", stockInfo2.mStockName);
            params.put("pinterval", period2);
            rs.setParams(params);
            rs.setDataListener(this);
            controller.addRequestStruct(this.pageKey, rs);
            Logger.withTag(LOG_TAG).info("FenshiUnit_notifyCurveCtrlInitComplete():RID=" + rid
                    + ", mCurrentPeriod=" + period
                    + ", mCurrentTechId=" + currentTechId, new Object[0]);

            //添加监听
            CurveMinMaxShareManager.getInstance().addMinMaxListener(this);
        }
        // Reset on every attach, so shared min/max updates draw the empty placeholder until the
        // new request answers.
        dataReceived = false;
    }

    @Override
    public void refreshWithScale(boolean updateScale) {
        super.refreshWithScale(updateScale);
        if (colorView != null) {
            colorView.refreshView();
        }
        // Events and the head listener run after the base refresh, so they see the refreshed state
        // and the current last visible index.
        sendFenshiEvents();
        notifyHeadDataChanged();
    }

    @Override
    public void onCurveViewClicked(CurveView curveView, int actionId, MotionEvent event) {
        super.onCurveViewClicked(curveView, actionId, event);
        if (actionId == 21) {
            CurveScreenSwitchManager.switchFullScreenByClick(rid, getStockInfo2());
        }
    }

    /**
     * 调用Obj的initPixelArrayBuffer
     */
    public void refreshCurveObj() {
        CurveObj obj = getCurveObj();
        if (obj != null) {
            obj.initPixelArrayBuffer();
        }
    }

    /**
     * 重新加载买卖点
     */
    public void reloadBsPoints() {
        applyBsPoints(getGraph(), dataBean, this);
    }

    public final void sendFenshiEvents() {
        // Cursor visibility is posted on every call. The data event needs a bean, a head text
        // model, a curve object and a visible index of 0 or more; an index of -1, for example,
        // sends nothing.
        boolean isVisible = isCursorVisible();
        BusAnno.Companion.getInstance()
                .createProxy(EventsDefineAsFenshiCurveDataEvents.class)
                .fenshiCurveFlagEvent()
                .post(isVisible);
        if (dataBean != null) {
            CurveObj curveObj = getCurveObj();
            CurveHeadTextModel headTextModel = dataBean.getHeadTextModel();
            if (headTextModel != null) {
                int visibleIndex = getLastVisibleIndex();
                if (curveObj != null && visibleIndex >= 0) {
                    BusAnno.Companion.getInstance()
                            .createProxy(EventsDefineAsFenshiCurveDataEvents.class)
                            .fenshiDataEvent()
                            .post(new FenshiData(visibleIndex, curveObj, headTextModel));
                }
            }
        }
    }

    /**
     * 刷新分时图
     */
    public void refreshGraph() {
        CurveGraph graph = getGraph();
        if (graph instanceof FenshiGraph) {
            FenshiGraph fenshiGraph = (FenshiGraph) graph;
            fenshiGraph.refreshFenshi();
        }
    }

    /**
     * 共享的最大最小值更新
     */
    @Override
    public void onMinMaxUpdate() {
        if (!dataReceived) {
            // The bean is replaced before the null graph check, so it is reset even when the
            // method returns early.
            dataBean = new CurveDataBean();
            CurveObj curveObj = new CurveObj(0);
            CurveGraph graph = getGraph();
            if (graph == null) {
                return;
            }
            // Each main scale takes the merged shared range and becomes dynamic. The empty
            // CurveObj(0) carries the same range, so the blank curve lines up with the other
            // curves.
            for (CurveScale scale : graph.getScales()) {
                if (scale != null && scale.isMainScale()) {
                    CurveObj.TagMaxMin tagMaxMin = CurveMinMaxShareManager.getInstance().mergeVerticalTag(getStockInfo2(), null);
                    scale.setDynamicScale(true);
                    scale.generateFromMaxMin(tagMaxMin);
                    curveObj.setTagMaxMin(tagMaxMin);
                    dataBean.setCurveObj(curveObj);
                    notifyDraw();
                }
            }
        } else {
            //收到了数据，则重新处理一遍
            onDataReceived(dataBean);
        }
    }
    
    /**
     * 通知头部数据变更
     */
    public final void notifyHeadDataChanged() {
        if (headDataChangeListener != null) {
            headDataChangeListener.onHeadDataChange(getLastVisibleIndex(), getDataBean());
        }
    }

    /**
     * 发送行情数据更新事件
     */
    public final void sendCurveDataEventOnce() {
        if (!eventSent) {
            eventSent = true;
            // Called at the end of every onDataReceived, even for a null bean, and only the first
            // call posts.
            Boolean hasData = true;
            BusAnno.Companion.getInstance()
                    .createProxy(EventsDefineAsCurveDataEvents.class)
                    .curveDataLoadedEvent()
                    .post(hasData);
        }
    }

    @Override
    public void onDataReceived(CurveDataBean dataModel) {
        super.onDataReceived(dataModel);
        boolean needRefresh = false;
        if (dataModel != null) {
            // From here on, onMinMaxUpdate re-applies this data instead of drawing the
            // placeholder.
            dataReceived = true;
            Logger.withTag(LOG_TAG).info("FenshiUnit_receiveData():techid=" + dataModel.getTechId() + ","
                    + "dataCount=" + dataModel.getDataCount(), new Object[0]);
            dataBean = dataModel;
            // The graph model is updated before pending models are flushed. The range below then
            // covers points 0 to the point count, for example 0 to 242 for a full day.
            updateGraphModel(dataBean);
            flushPendingGraphModels();
            CurveObj curveObj = dataBean.getCurveObj();
            CurveDataGraphModel graphModel = dataBean.getGraphModel();
            CurveColorTextModel colorModel = dataBean.getShowTextModel();
            if (graphModel != null && curveObj != null) {
                graphModel.setCurveObj(curveObj);
                if (CurveConfig.isSelectableCurve(rid)) {
                    graphModel.setBidUpUnit(true);
                }
                setGraphRange(graphModel, 0, curveObj.getPointCount());
            }
            // The cursor index is worked out once and used for the color text at that position.
            int posWin = getCursorIndex(curveObj);
            if (colorModel != null && mainColorText != null) {
                // Only a primary (non-additional) view looks up the overlap stock. If none is
                // found, a status code is set on the curve object, and its status text then goes
                // to the color view below.
                if (!isAdditionalCurveView()) {
                    if (getStockInfo2() != null) {
                        // 获取分时叠加的股票名称
                        EQBasicStockInfo stockInfo = SettingConfig.INSTANCE.loadOverlap(getStockInfo2(), true);
                        if (stockInfo != null) {
                            setOverlapStockName(colorModel, stockInfo.getName());
                        } else if (null != curveObj) {
                            curveObj.setStatus(36866);
                        }
                    }
                }
                // Only a color model with a main color text view marks the data as shown. This
                // flag decides whether the update time is written or cleared.
                needRefresh = true;
                mainColorText.setModel(colorModel);
				updateColorText(mainColorText, posWin, curveObj);
                if (colorView != null) {
                    String statusText = "";
                    if (curveObj != null) {
                        statusText = curveObj.getStatusText();
                    }
                    colorView.setTextViewModel(mainColorText.getModel(), statusText);
                    colorView.refreshView();
                }
            }

            //最终的数据监听
            if (dataListener != null) {
                dataListener.onReceiveData(dataBean);
            }

            //最终的文字显示监听
            if (textModelListener != null) {
                textModelListener.onTextModelUpdate(colorModel);
            }

            CurveGraph graph = getGraph();
            if (graph != null) {
                // Every scale is updated from the graph model, which may be null here, before
                // onDataUpdated runs. An additional curve view only syncs its model and returns,
                // skipping the time text, cost line, buy/sell points and redraw below.
                graph.resetGraph();
                for (CurveScale scale : graph.getScales()) {
                    scale.updateScale(graphModel);
                }
                graph.onDataUpdated();
                if (isAdditionalCurveView()) {
                    syncAdditionalModel();
                    return;
                }
            }
            if (updateTimeText != null) {
                if (needRefresh) {
                    // The time text gets a fixed prefix and the current time as HH:mm. The surface
                    // view's request time is updated only when there is no time text view.
                    updateTimeText.setText("\u66f4\u65b0\u4e8e:" + TIME_FORMAT.format(new Date(System.currentTimeMillis())));
                } else {
                    updateTimeText.setText("");
                }
            } else if (surfaceView != null) {
                surfaceView.updateRequestTime();
            }

            if (graph != null) {
                // Results come back through mCostLineWtDataUpdateListener, which sets the cost
                // line model on the graph.
                CostLineUtils.loadCostLine(graph.getCostLineModel(), getStockInfo2(), false, mCostLineWtDataUpdateListener);
            }

            //更新买卖点数据
            applyBsPoints(graph, dataBean, this);

            // One redraw after the graph, text, cost line request and buy/sell point request are
            // all set up.
            notifyDraw();
        }
        //发送事件
        sendCurveDataEventOnce();
    }

    @Override
    public void onStockInfoChanged(EQBasicStockInfo stockInfo) {
        // Builds a request like attachController's but without the period or the initial tech id,
        // and replaces it on the CurveCtrlNew singleton. It does not join the shared min/max
        // manager.
        if (stockInfo == null || stockInfo.mStockCode == null) {
            return;
        }
        RequestStruct rs = new RequestStruct();
        rs.setViewId(unitId);
        rs.setRequestId(rid);
        rs.setTechId(currentTechId);
        rs.setUpUnit(true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stockcode", stockInfo.mStockCode);
        params.put("stockname", stockInfo.mStockName);
        params.put("marketid", stockInfo.mMarket);
        rs.setParams(params);
        rs.setDataListener(this);
        CurveCtrlNew.getInstance().replaceRequestStruct(pageKey, rs);
    }


    /**
     * 设置分时颜色文字视图
     */
    public void setColorView(CurveColorView mFenshiView) {
        this.colorView = mFenshiView;
    }

    @Override
    public void onWTDataUpdateSuccess(String s, BSPointDataModel model) {
        Logger.withTag("FenshiBSPoints").info("FenshiUnit onWTDataUpdateSuccess update BSPointDataModel", new Object[0]);
        CurveGraph graph = getGraph();
        if (graph == null) {
            return;
        }
        // Only a different model object is set and redrawn. The redraw is posted to GlobalHandler
        // rather than drawn inside the callback.
        if (graph.getBsPointModel() != model) {
            //刷新数据
            graph.setBsPointModel(model);
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDraw();
                }
            });
        }
    }

    /**
     * 应用买卖点到图上
     * @param graph 目标分时图
     * @param dataBean 数据
     */
    public final void applyBsPoints(CurveGraph graph, CurveDataBean dataBean, FenShiCurveWtDataUpdateListener<BSPointDataModel> listener) {
        if (graph == null || dataBean == null) {
            return;
        }
        // The listener only decides whether this log line is written. It is also passed on to the
        // loader.
        if (listener != null) {
            Logger.withTag("FenshiBSPoints").info(" FenshiUnit receiveData update BSPointDataModel ", new Object[0]);
        }
        CurveDataBase curveObj = dataBean.getCurveObj();
        if (curveObj == null) {
            return;
        }
        // Points are loaded for the last date of the curve data. Null graph, bean or curve object
        // skips loading.
        // A day curve with fewer than 242 points has no separate 13:00 point, so afternoon minutes
        // move back by one (floatMarketDayMinuteRule).
        BSPointUtils.loadBsPointData(graph.getBsPointModel(), getStockInfo2(), listener, curveObj.getTotalCount() < FULL_DAY_POINTS);
    }

    /**
     * 设置头部数据变更监听
     */
    public void setHeadDataChangeListener(OnHeadDataChangeListener resultListener) {
        headDataChangeListener = resultListener;
    }

    public void setTextModelListener(FenshiTextModelListener textModelUpdate) {
        this.textModelListener = textModelUpdate;
    }

    public void setPeriod(String s) {
        this.period2 = s;
    }

    public UpdateOrderMarkListener getOrderMarkListener() {
        return orderMarkListener;
    }

    /**
     * 委托数据更新监听
     */
    public UpdateOrderMarkListener orderMarkListener =
            new UpdateOrderMarkListener() {
                @Override
                public void onOrderMarkUpdate(Set<String> buyOrderMarks, Set<String> sellOrderMarks, List<OrderInfo> orderInfos) {
                    int lineWidth = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
                    Logger.withTag("WTOrderMark").debug(" update fenshi ", new Object[0]);

                    if (WTOrderMarkDataManager.getInstance().isTradingTime()) {
                        orderMarkModel = new CurveGraph.OrderMarkModel(getStockInfo(), buyOrderMarks, sellOrderMarks, lineWidth, orderInfos);
                    } else {
                        orderMarkModel = null;
                    }
                    // The posted task reads orderMarkModel when it runs, so if another update
                    // lands first, the newer model is the one applied.
                    GlobalHandler.post(() -> {
                        CurveGraph graph = getGraph();
                        if (graph == null) {
                            return;
                        }
                        graph.setOrderMarkModel(orderMarkModel);
                        notifyDraw();
                    });
                }

                @Override
                public EQBasicStockInfo getStockInfo() {
                    // Order marks follow the same stock as the unit's requests.
                    return getStockInfo2();
                }
            };

    public final FenShiCurveWtDataUpdateListener<CurveGraph.CostLineModel> mCostLineWtDataUpdateListener =
            new FenShiCurveWtDataUpdateListener<CurveGraph.CostLineModel>() {
                @Override
                public void onWTDataUpdateSuccess(String s, CurveGraph.CostLineModel model) {
                    CurveGraph graph = getGraph();
                    if (graph == null) {
                        return;
                    }
                    if (model != null) {
                        // len is the number of axis positions for the current zoom page, or 0 when
                        // that list or entry is missing.
                        CurveObj mCurveObj = getCurveObj();
                        List<float[]> dateXList = getAxisPosList();
                        int len = 0;
                        if (dateXList != null && dateXList.size() > getPageZoomIndex()) {
                            float[] dateXArray = dateXList.get(getPageZoomIndex());
                            if (dateXArray != null) len = dateXArray.length;
                        }
                        // 总点数超过横轴位置数的一半时置为true
                        model.useDensePoints = (mCurveObj == null || mCurveObj.getTimeModel() == null || mCurveObj.getTimeModel().getTotalPoint() > len / 2);
                    }
                    // Also called with a null model, which leaves the graph with no cost line.
                    graph.setCostLineModel(model);
                }
            };

    /**
     * 离开页面时清除头部并停止接收共享最大最小值
     */
    public void onLeave() {
        // Clearing the head views also leaves the shared min/max manager, so no more placeholder
        // redraws happen after leaving the page.
        clearHeadViews();
    }
}
