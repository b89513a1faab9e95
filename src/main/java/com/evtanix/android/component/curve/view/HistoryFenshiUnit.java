/*
 * Extends FenshiUnit to drive a history curve that is tied to a KlineUnit cursor. attachController
 * builds a RequestStruct from the stock code, market, name, period2 and an end time, and makes
 * this unit its data listener. When data arrives, onDataReceived takes one of two paths: with no
 * curve it shows the panel and sends the listener a bare cursor change; with a curve it hides the
 * panel and passes top-row text to the HistoryCursorListener through initTopDataAndNotify. Three
 * pieces of state are shared: cursorPos places the kline dash line and window, today decides
 * whether an end time is sent, and the end time is kept in statusText. The kline and listener
 * paths return early while klineUnit or cursorListener is null, so setKlineUnit and
 * setCursorListener take effect only once called.
 */
package com.evtanix.android.component.curve.view;

import android.view.View;
import android.widget.TextView;

import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.controller.CurveUnitContainerInterface;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.view.historycurve.HistoryCursorListener;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * 分时图单元
 */
public class HistoryFenshiUnit extends FenshiUnit implements CurveUnitContainerInterface {
    public static final String TAG3 = "HistoryFenshiUnit";
    /**
     * Kept in a field so updateGraphTitle can refresh its endtime entry later. It stays null until
     * attachController finds a stock code.
     */
    public RequestStruct request;
    /**
     * The kline view that this unit drives: its window position, cursor, head view and dash line.
     * It is set through setKlineUnit.
     */
    public KlineUnit klineUnit;
    /**
     * When true, requests carry an empty endtime, and a hidden cursor reports request type 1
     * instead of 2.
     */
    public boolean today = false;
    public int cursorPos;// 分时游标对应的点
    public TextView panelView;
    public HistoryCursorListener cursorListener;

    /**
     * Unlike the inherited path, this clears isCtrlAttached. Only notifyCurveCtrlInitComplete sets
     * it again.
     */
    @Override
    public void attachController(String requestKey, CurveCtrlInterface ctrlInterface) {
        this.pageKey = requestKey;
        isCtrlAttached = false;
        ctrlInterface.bindUnitContainer(requestKey, this);
        ctrlInterface.removeTweenListener(requestKey, this);
        // The tech id depends on a bit of rid tested by CurveConfig.hasBit4. Whichever value is
        // chosen is stored as both the current and the initial tech id.
        currentTechId = CurveConfig.hasBit4(rid) ? 7002 : 7001;

        EQBasicStockInfo stockInfo = getStockInfo2();
        // Without a stock code no request is registered, so request keeps its previous value (null
        // on the first attach).
        if (stockInfo == null || stockInfo.mStockCode == null) {
            return;
        }

        request = new RequestStruct();
        request.setViewId(unitId);
        request.setRequestId(rid);
        request.setTechId(currentTechId);
        request.setInitTechId(currentTechId);
        request.setUpUnit(true);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("stockcode", stockInfo.mStockCode);
        map.put("marketid", stockInfo.mMarket);
        map.put("stockname", stockInfo.mStockName);
        map.put("pinterval", period2);
        // The endtime is empty when today is set. updateGraphTitle later rewrites this same entry
        // through the stored request.
        map.put("endtime", getRequestEndTime());
        request.setParams(map);
        request.setDataListener(this);

        // This unit is set as the data listener before the request goes to the controller under
        // the same requestKey used for binding.
        ctrlInterface.addRequestStruct(requestKey, request);

        Logger.tag(TAG3)
                .info("HistoryFenshiUnit_notifyCurveCtrlInitComplete():" + "RID=" + rid + ", mCurrentPeriod=" + period
                        + ", mCurrentTechId=" + currentTechId, new Object[0]);
    }

    /**
     * Only a null CurveObj counts as empty. A CurveObj that holds zero points is not treated as
     * empty here.
     */
    public final boolean isDataEmpty(CurveDataBean model) {
        CurveObj curveObj = model.getCurveObj();
        if (curveObj == null) {
            return true;
        }
        return false;
    }

    /**
     * Used on the empty-data path. It stamps the model with the tech id of the surface view's
     * TechUnit, feeds the model to that unit, then clears the items and text of the graph's
     * color-text model. It returns without action if the surface view, tech unit or graph is
     * missing.
     */
    public final void refreshTechData(CurveDataBean model) {
        if (surfaceView == null) {
            return;
        }
        TechUnit techUnit = surfaceView.getTechUnit();
        if (techUnit == null) {
            return;
        }
        model.setTechId(techUnit.getTechId());
        techUnit.onDataReceived(model);
        CurveGraph curveGraph = techUnit.getGraph();
        if (curveGraph == null) {
            return;
        }
        CurveColorText curveColorText = curveGraph.getColorText();
        if (curveColorText != null && curveColorText.getModel() != null) {
            curveColorText.getModel().clearItems();
            curveColorText.getModel().clearText();
        }
    }

    /**
     * Maps cursorPos into the kline window as windowPos = cursorPos minus the kline model start
     * index. For example, cursorPos 120 with start index 100 gives 20. A negative result means the
     * point lies before the window, so the window is left where it is.
     */
    @Override
    public void onCursorVisibleChanged(boolean visible) {
        super.onCursorVisibleChanged(visible);
        if (klineUnit == null) {
            return;
        }
        int windowPos = this.cursorPos - klineUnit.getModelStartIndex();
        if (windowPos >= 0) {
            klineUnit.surfaceView.setCurrentWindowPos(windowPos);
        }
        // Hiding this cursor while the point is in range turns on the kline cursor and the
        // head-view cursor and restores the kline scale. Every other case turns the kline cursor
        // off. Both branches then refresh the top data and redraw the kline.
        if (!visible && windowPos >= 0) {
            klineUnit.surfaceView.setCursorVisible(true);
            CurveHeadView head = klineUnit.getHeadView(); // 恢复顶部数据显示
            if (head != null) {
                head.setCursorVisible(true);
            }
            klineUnit.refreshWithScale(true); // 恢复k线现场
            initTopDataAndNotify(visible);
            klineUnit.notifyDraw();
        } else {
            klineUnit.surfaceView.setCursorVisible(false);
            initTopDataAndNotify(visible);
            klineUnit.notifyDraw();
        }
    }

    /**
     * Refreshes the stored request's endtime before the super call, so later requests use the
     * current end time, or an empty one when today is set.
     */
    @Override
    public void updateGraphTitle() {
        if (request != null) {
            request.getParams().put("endtime", getRequestEndTime());
        }
        super.updateGraphTitle();
    }

    public void setKlineCursorVisible(boolean visible) {
        if (klineUnit != null && klineUnit.surfaceView != null) {
            klineUnit.surfaceView.setCursorVisible(visible);
        }
    }

    /**
     * Reports only the end time, with request type 0 and no text model or curve. onDataReceived
     * uses this when the data is empty.
     */
    public final void notifyCursorChange() {
        if (cursorListener != null) {
            cursorListener.cursorChange(null, getEndTime(), 0, null);
        }
    }

    /**
     * The end time lives in the inherited statusText field, so any change to statusText also
     * changes the endtime sent with requests.
     */
    public String getEndTime() {
        return statusText;
    }

    public void setEndTime(String endTime) {
        this.statusText = endTime;
    }

    /**
     * GONE removes the panel from layout entirely. It is shown on empty data and hidden once data
     * arrives.
     */
    public final void setViewVisible(boolean visible) {
        if (panelView != null) {
            panelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public String getRequestEndTime() {
        if (today) {
            return "";
        } else {
            return getEndTime();
        }
    }

    /**
     * Gives the kline graph a dash line only if it has none. The line width is the screen width
     * density, or 2 when the density is not positive. An existing dash line is kept untouched.
     */
    public void setKlineUnit(KlineUnit unit) {
        this.klineUnit = unit;
        if (klineUnit != null && klineUnit.getGraph() != null && klineUnit.getGraph().dashLine == null) {
            klineUnit.getGraph().dashLine = new CurveDashLine();
            float width = HQEQConstants.screenWidthDensity > 0 ? HQEQConstants.screenWidthDensity : 2;
            klineUnit.getGraph().dashLine.setLineWidth(width);
        }
    }

    /**
     * Moves the kline dash line to cursorPos, then chooses the data index and request type for the
     * listener. The color-text model is updated at that index before the listener receives it,
     * together with the end time and the curve.
     */
    public final void initTopDataAndNotify(boolean cursVisiable) {
        if (klineUnit == null) {
            return;
        }
        Logger.debug("HistoryFenshi",
                new Object[]{" HistoryFenshiUnit initTopDataAndNotify  cursorVisible: " + cursVisiable});
        if (klineUnit != null && klineUnit.getGraph().dashLine != null) {
            klineUnit.getGraph().dashLine.setDataPosition(cursorPos);
        }
        CurveObj obj = getCurveObj();
        if (cursorListener == null || obj == null) {
            return;
        }

        int requestType = 0;
        int pos = getLastVisibleIndex();
        int maxRange = obj.getDataCount();
        List<float[]> list = getAxisPosList();
        // The first axis-position array, when present, sets the range. For example, 241 positions
        // give maxRange 241, so pos 240 is the last in-range point.
        if (list.size() > 0) {
            float[] src = getAxisPosList().get(0);
            if (src != null) {
                maxRange = src.length;
            }
        }
        // With the cursor visible, pos is the last visible index, and the type is 2 only when pos
        // falls outside the range 0 to maxRange. For example, pos -1 gives 2, while pos 10 out of
        // 241 keeps 0.
        if (cursVisiable) {
            if (pos < 0 || pos >= maxRange) {
                requestType = 2;
            }
        } else {
            // With the cursor hidden, the last data point is used. For example, 241 points with
            // today false give pos 240 and request type 2.
            pos = obj.getDataCount() - 1;
            requestType = today ? 1 : 2;
        }
        CurveColorTextModel topTextModel = getColorTextModel();
        topTextModel.updateItems(pos, obj); // 更新所有顶部文字的内容
        cursorListener.cursorChange(topTextModel, getEndTime(), requestType, obj);
    }

    /**
     * Switches the kline head view between VISIBLE and INVISIBLE, never GONE.
     */
    public void setHeadVisible2(boolean visible) {
        if (klineUnit == null) {
            return;
        }
        CurveHeadView head = klineUnit.getHeadView();
        if (head != null) {
            head.setVisibility(visible ? CurveView.VISIBLE : CurveView.INVISIBLE);
        }
    }

    /**
     * The inherited handling runs first. Empty data reaches the panel and the listener only when
     * the surface view is a HistoryFenshiPage. Non-empty data refreshes the top text as if the
     * cursor were hidden, which means at the last point.
     */
    @Override
    public void onDataReceived(CurveDataBean model) {
        super.onDataReceived(model);
        if (isDataEmpty(model)) {
            if (surfaceView instanceof HistoryFenshiPage) {
                Logger.debug("HistoryFenshi", new Object[]{" historyfenshi no data "});
                setViewVisible(true);
                notifyCursorChange();
                refreshTechData(model);
            }
        } else {
            setViewVisible(false);
            initTopDataAndNotify(false);
            if (klineUnit != null) {
                klineUnit.notifyDraw();
            }
        }
    }

    public void setCursorPos(int cursorPos) {
        this.cursorPos = cursorPos;
    }

    public void setCursorListener(HistoryCursorListener listener) {
        this.cursorListener = listener;
    }

    public void setPanelView(TextView view) {
        this.panelView = view;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    @Override
    public void notifyCFQChanage() {
        notifyDraw();
    }

    @Override
    public void notifyMove() {
        notifyDraw();
    }

    /**
     * After attachController clears isCtrlAttached, this is the only place that sets it, using the
     * controller's success flag.
     */
    @Override
    public void notifyCurveCtrlInitComplete(String pageKey, CurveCtrlInterface target, boolean success) {
        isCtrlAttached = success;
    }
}
