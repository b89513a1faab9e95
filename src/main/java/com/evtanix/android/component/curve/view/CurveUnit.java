/*
 * Runs one chart unit (intraday, candlestick or indicator) inside a surface view, keeping a
 * start/end window over the curve data held by the data bean's graph model. Controller action
 * events for zoom, step moves, scrolls, period and indicator changes are turned into new windows
 * by the compute* helpers, and every new window passes through setGraphRange. Incoming data goes
 * through onDataReceived, which installs the graph model, sets up the vertical scales and clamps
 * the cursor's window position. Header and color texts are refreshed from the last visible data
 * index. Most methods do nothing until surfaceView, graph and dataBean have been set, and
 * attachController must run to register this unit with the controller.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.KlineHeadView;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.CurveLineParser;
import com.evtanix.android.component.curve.TechLine;
import com.evtanix.android.component.curve.controller.CurveCtrlInterface;
import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.controller.CurveEventActionListener;
import com.evtanix.android.component.curve.controller.CurveUnitInterface;
import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.controller.OnReceiveDataListener;
import com.evtanix.android.component.curve.controller.RequestStruct;
import com.evtanix.android.component.curve.customgraph.drawline.CurveGraphDrawLineHelper;
import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBase;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.data.CurveDataProvider;
import com.evtanix.android.component.curve.data.CurveHeadTextModel;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.data.CurveRuntimeDataStruct;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.component.curve.middleware.listener.ICurveUnit;
import com.evtanix.android.component.curve.tech.select.SelectTechRepository;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;
import com.evtanix.android.component.curve.zonestat.view.ZoneStatContainerView;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ArrayUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.cusor.CursorUiStateHolder;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 分时、K、技术等单元类
 * 主要显示分时、K线、技术等
 */
public class CurveUnit extends CurveViewGroup implements OnReceiveDataListener,
        CurveEventActionListener, CurveUnitInterface, CurveView.OnCurveViewClickListener, ICurveUnit {

    public static final String TAG = "CurveUnit";

    public static final int STATE_NORMAL = 0;

    public static final int STATE_SELECTED = 1;

    /**
     * Serves as the initial period, as the fallback draw count in getDefaultDrawCount when no
     * runtime data is available, and matches the period value 5 that isShowXuanguButton tests for.
     */
    public static final int DEFAULT_PERIOD = 5;

    public static final int DEFAULT_ZOOM_LEVEL = 3;

    public static final int MIN_REQUEST_COUNT = 20;

    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;

    /**
     * 实例计数，用于生成每个单元的id
     */
    public static volatile int sInstanceCounter = -1;

    /**
     * Indicator ids checked by isKlineTechId; openTechPage sends these ids to the selection page,
     * and isShowXuanguButton shows its button for them without further conditions.
     */
    public static final int[] KLINE_TECH_IDS = {7136, 7137, 7138, 7139};

    /**
     * Delegates to setActionEnabled, whose body is empty in this class, so any effect comes from a
     * subclass override.
     */
    public void setTechEnabled(int actionId, boolean enabled) {
        setActionEnabled(actionId, enabled);
    }

    public CursorToolbar cursorToolbar;

    /**
     * 技术线组
     */
    public List<Integer> techList;

    /**
     * Indexed by currentTechIndex in collectTechSwitch through ArrayUtils.getOrDefault, so an
     * index outside this array is reported as "--" and does not throw.
     */
    public String[] techNames;

    public String[] techDisplayNames;

    /**
     * 坐标显示
     */
    public CurveColorText mainColorText;
    public CurveColorText landColorText;

    /**
     * 名称
     */
    public CurveText stockNameText;

    /**
     * Read back through getJetonCursorListener by notifyJetonCursor, which passes it the distance
     * of the cursor from the newest data point.
     */
    public onJetonCursorChanged jetonCursorListener;
    public onJetonDataReceive jetonDataListener;
    public onKlineMeasureListener measureListener;

    /**
     * 当前技术数组的索引
     */
    public int currentTechIndex;

    /**
     * 当前的技术id
     */
    public int currentTechId;

    public String lastPageKey;
    /**
     * Set by attachController and used as the routing key when scrollByDistance dispatches action
     * 28 to the controller.
     */
    public String pageKey;

    public CurveImageButton leftButton;
    public CurveImageButton rightButton;
    /**
     * 切换股票按钮
     */
    public CurveButton selectStockButton;

    /**
     * Assigned through setSelectStockView, which also makes a click on it open the indicator page.
     */
    public TextView selectStockView;

    public OnCurveZoneClickListener zoneClickListener;
    public KlineUnit.OnHistoryDataReceiveListener historyDataListener;

    /**
     * 传递十字光标横坐标的事件监听
     */
    public CursorChangeListener cursorChangeListener;

    /**
     * When true, getDefaultTechId returns currentTechId instead of asking SelectTechRepository.
     */
    public boolean useFieldCurrentId;

    /**
     * 监听回调 -- 接收数据
     */
    public DataReceiveInterface dataReceiveListener;

    public DataListener dataListener;

    public CurveZoomToolBar zoomToolBar;

    public CurveText updateTimeText;

    public CurveText hkFreeText;

    public OnCursorVisibleListener cursorVisibleListener;

    /**
     * 视图头部
     */
    public CurveHeadView headView;
    public KlineHeadView klineHeadView;

    public Context context;

    public CurveViewGroup rootView;

    /**
     * 图线view
     */
    public CurveSurfaceView surfaceView;

    /**
     * 数据
     */
    public CurveDataBean dataBean;

    /**
     * 在图形模型就绪之前收到的追加曲线模型
     */
    public final SparseArray<CurveDataGraphModel> pendingGraphModels = new SparseArray<>();

    /**
     * setButtonState sends empty message 2 here after every visibility change; unbind clears it,
     * after which no message is sent.
     */
    public Handler msgHandler;

    /**
     * notifyDraw calls onNotifyDraw on this listener and prints a console line when it is null.
     */
    public OnNotifyDrawListener drawListener;

    /**
     * setGraph copies the showTitle flag onto a newly assigned graph, so the order in which the
     * two setters are called does not matter.
     */
    public CurveGraph graph;

    /**
     * Refreshed after zoom and step-move actions in handleActionEvent and told the cursor time
     * through refreshZoneStat.
     */
    public ZoneStatContainerView zoneStatContainer;

    /**
     * Is -1 for rids that are not K-line curves (setRid, attachController); for K-line rids it
     * holds the market-specific value from getDefaultDrawCount unless the fixed tech layout
     * property is set in attachController.
     */
    public int period = DEFAULT_PERIOD;

    /**
     * Assigned from the static counter in the constructor and returned by getUnitId.
     */
    public int unitId = -1;

    /**
     * Curve type id; the CurveConfig tests on it decide K-line versus intraday behavior, compact
     * layout, frame ids and the fenshi mode flag in setGraphRange.
     */
    public int rid = -1;

    /**
     * Only when this is 0 does onDataReceived clamp the cursor window position, and setGraphRange
     * turns on fenshi mode only for 0.
     */
    public int fieldMode = 0;

    /**
     * Set to true by attachController and back to false by unbind.
     */
    public boolean isCtrlAttached = false;

    /**
     * In landscape a TechUnit whose rid equals this value is laid out compactly by
     * isCompactTechUnit.
     */
    public int specialRid = 35;

    /**
     * Read through getTechIndexOverride; getDefaultTechId passes a TechUnit's value to
     * SelectTechRepository to choose its default indicator.
     */
    public int mTechIndexOverride = 0;

    /**
     * Each instance takes the next counter value as its unitId; because the counter starts at -1,
     * the first unit gets 0.
     */
    public CurveUnit() {
        super();
        // The counter is reset to 0 once it reaches Integer.MAX_VALUE, so the increment never
        // wraps to a negative id.
        if (sInstanceCounter >= Integer.MAX_VALUE) {
            sInstanceCounter = 0;
        } else {
            sInstanceCounter++;
        }
        unitId = sInstanceCounter;
    }

    /**
     * Returns the number of items in the current window minus one, which is the last
     * window-relative index; for example start 40 and end 100 give 59. It returns 0 when there is
     * no curve object, no data or no graph model.
     */
    public int getScreenValidLastIndex() {
        CurveDataBase base = getCurveObj();
        CurveDataGraphModel model = getGraphModel();
        if (base != null && base.getDataCount() > 0 && model != null) {
            // The total count is only logged; the result depends on start and end alone.
            int total = base.getTotalCount();
            int start = model.getStart();
            int end = model.getEnd();
            Logger.debug("getScreenValidLastIndex total:{} start:{} end:{}", new Object[]{total, start, end});
            return end - start - 1;
        }
        Logger.debug("getScreenValidLastIndex param invalid", new Object[0]);
        return 0;
    }

    /**
     * 把待定的追加曲线模型放入当前图形模型
     */
    public void flushPendingGraphModels() {
        // Locks on the pending map while copying each entry, keyed by the additional curve view
        // id, into the current graph model. The entries stay in the map afterwards;
        // clearPendingModels removes them.
        synchronized (pendingGraphModels) {
            // While the graph model is still null nothing is copied, so the pending models wait
            // until a model exists.
            if (pendingGraphModels.size() != 0 && getGraphModel() != null) {
                for (int i = 0; i < pendingGraphModels.size(); i++) {
                    getGraphModel().addAdditionalModel(pendingGraphModels.keyAt(i), pendingGraphModels.valueAt(i));
                }
            }
        }
    }

    public void syncAdditionalModel() {
        // The main unit is the fenshi or K-line unit of the main surface view (see getMainUnit);
        // without one nothing is registered.
        CurveUnit mainUnit = getMainUnit();
        if (mainUnit == null) {
            return;
        }
        // 把追加曲线view的model保存在主单元里
        mainUnit.putGraphModel(surfaceView.getAdditionalID(), getGraphModel());
    }

    public void checkDrawLine() {
        // Same check as after received data, but with isReceiveData false.
        checkDrawLineRange(false);
    }

    /**
     * 清除头部信息
     */
    public void clearHeadViews() {
        // The cursor is hidden and listeners told about it before the texts are emptied, so
        // nothing redraws cursor values into headers that are being cleared.
        setCursorVisible(false);
        notifyCursorVisible(false);
        if (mainColorText != null) {
            mainColorText.setModel((CurveColorTextModel) null);
        }
        if (graph != null) {
            graph.clearHeadText();
        }
        if (updateTimeText != null) {
            updateTimeText.setText("");
        }
        if (headView != null) {
            headView.setHeadTextModel((CurveHeadTextModel) null);
        }
        if (klineHeadView != null) {
            klineHeadView.setHeadTextModel(null);
            klineHeadView.invalidate();
        }
    }

    /**
     * 清除待定的图信息
     */
    public void clearPendingModels() {
        // Drops both the queued models and the additional models already merged into the graph
        // model, so additional curve views must supply their models again afterwards.
        pendingGraphModels.clear();
        if (getGraphModel() != null) {
            getGraphModel().clearAdditionalModels();
        }
    }

    /**
     * 是否处于正常模式下
     */
    public boolean isNormalStatus() {
        CurveSurfaceView view = getSurfaceView();
        return view != null && view.isInNormalStatus();
    }

    /**
     * 是否是追加曲线的view
     */
    public boolean isAdditionalCurveView() {
        return surfaceView != null && surfaceView.isAdditionalCurveView();
    }

    /**
     * 清除底层图形
     */
    public void clearGraphModel() {
        // Only the graph forgets its model; dataBean still holds it until clearData sets dataBean
        // to null.
        CurveGraph graph = getGraph();
        if (graph != null) {
            graph.setGraphModel((CurveDataGraphModel) null);
        }
    }

    public boolean isCursorAtLatest() {
        return surfaceView != null && surfaceView.isCursorArriveLastest();
    }

    public boolean isCursorAtOldest() {
        return surfaceView != null && surfaceView.isCursorArriveOldest();
    }

    /**
     * 图形是否处于繁忙状态
     */
    public boolean isGraphBusy() {
        CurveGraph graph = getGraph();
        return graph != null && graph.isBusy();
    }

    public boolean isSurfaceBusy() {
        CurveSurfaceView view = getSurfaceView();
        return view != null && view.isBusy();
    }

    /**
     * 获取当前缩放级别对应的坐标点
     */
    public float[] getSelectedAxisPos() {
        // Works on a copy of the axis list and picks the entry at the current zoom index; for
        // example zoom index 3 with three stored entries returns null, as does a missing list.
        List<float[]> axisPosition = getAxisPosList();
        if (axisPosition == null) {
            return null;
        }
        List<float[]> result = new ArrayList<float[]>(axisPosition);
        int i = getPageZoomIndex();
        if (i >= 0 && result.size() > i) {
            return result.get(i);
        }
        return null;
    }

    public boolean isSurfaceMoving() {
        CurveSurfaceView view = getSurfaceView();
        return view != null && view.isMoving();
    }

    /**
     * 右边空白区域可容纳的K线个数
     */
    public final int getVisibleDrawCount() {
        // Candles that fit into the right-hand blank area: the layout right margin minus the
        // graph's default right margin, divided by the candle width for the current zoom and
        // truncated. For example a 30 px gap with 6 px candles gives 5; with no graph the result
        // is 0.
        CurveView view = getGraph();
        int count = 0;
        if (view != null) {
            count = (int) ((view.getLayoutParams().rightMargin - view.getRightMargin()) / getCandleWidth(getPageZoomIndex()));
        }
        return count;
    }

    public boolean isMultiPoint() {
        return surfaceView != null && surfaceView.isMultiPoint();
    }

    public boolean isMultiPointUp() {
        return surfaceView != null && surfaceView.isMultiPointUp();
    }

    /**
     * Installs the new curve object and then recomputes the window with computeDrawRangeKeep using
     * the draw count of the current zoom level. Null arguments leave the model untouched.
     */
    public void applyCurveObj(CurveDataGraphModel model, CurveObj obj, boolean keepStart) {
        if ((model == null) || (obj == null)) {
            return;
        }

        // Old start and end are read before setCurveObj so the new range can be derived from the
        // window that was on screen.
        int len = obj.getDataCount();
        int oldStart = model.getStart();
        int oldEnd = model.getEnd();
        int newTotalLen = obj.getTotalCount();
        model.setCurveObj(obj);

        int[] range = computeDrawRangeKeep(keepStart, newTotalLen, len, oldStart, oldEnd, getDrawCount(getPageZoomIndex()));
        // A null range, returned when the draw count is -1, keeps the old start and end over the
        // new data.
        if (range != null)
            setGraphRange(model, range[0], range[1]);
    }

    /**
     * Returns the graph's stored default left margin, not the live layout margin; scrollByDistance
     * uses it as the baseline for horizontal offsets.
     */
    public int getViewX() {
        CurveView view = getGraph();
        int x = 0;
        if (view != null) {
            x = view.getLeftMargin();
        }
        return x;
    }

    public void updateGraphModel(CurveDataBean dataBean) {
        CurveGraph graph = getGraph();
        if ((graph == null) || (dataBean == null))
            return;
        // Only the graph's model is swapped; scales and texts are not refreshed here.
        graph.setGraphModel(dataBean.getGraphModel());
    }

    /**
     * Despite the name this returns the graph's stored default right margin, the baseline for
     * right-side offsets in scrollByDistance.
     */
    public int getViewY() {
        CurveView view = getGraph();
        int y = 0;
        if (view != null) {
            y = view.getRightMargin();
        }
        return y;
    }

    /**
     * 重置底层图像的坐标系
     */
    public void resetSurfaceMeasure() {
        CurveSurfaceView sur = getSurfaceView();
        if (sur != null) {
            sur.notifyResetMeasure();
        }
    }

    public void openTechPage() {
        // K-line indicator ids are tested first, so they open the selection page even if
        // CurveConfig.techNames also contains them; ids found only in techNames open the other
        // page with the current period.
        if (isKlineTechId(currentTechId)) {
            CurveCtrlNew.getInstance().openXuanguPage(currentTechId);
        } else if (CurveConfig.techNames.indexOfKey(currentTechId) >= 0) { //在列表中找到
            CurveCtrlNew.getInstance().openCfxfPage(currentTechId, period);
        } else {
            Logger.tag("CurveUnit").error("current tech id=" + currentTechId + " not in the mapping!", new Object[0]);
        }
    }

    /**
     * 判断是否已滑到数据的边界
     */
    public boolean canScrollBy(int direction, int px) {
        // Direction 9 is leftward and 10 rightward. The result is true only when the window
        // already sits at that data edge (start 0 or end equal to the total) and the pixel shift
        // plus the current margin offset would pass it. For example direction 9, 6 px candles,
        // start 0, px -10 and margins at their defaults give -10 < 0, so true. surfaceView must be
        // set, because the candle width is read before the null checks, and the graph must be set
        // for directions 9 and 10.
        int techSize = (int) getCandleWidth(surfaceView.getZoomIndex());
        CurveDataGraphModel model = getGraphModel();
        if ((model == null) || (getCurveObj() == null)) {
            return false;
        }

        int modelStart = getGraphModel().getStart();
        int modelEnd = getGraphModel().getEnd();
        int curveSize = getCurveObj().getTotalCount();

        switch (direction) {
            case 9: {
                if ((techSize * modelStart + px) - (getGraph().getLayoutParams().leftMargin - getGraph().getLeftMargin()) < 0 && (modelStart == 0))
                    return true;
                return false;
            }
            case 10: {
                // For direction 10 the window must end exactly at the total count; the right
                // margin already added beyond its default counts toward the overshoot.
                if ((techSize * (modelEnd - curveSize) + px) + (getGraph().getLayoutParams().rightMargin - getGraph().getRightMargin()) > 0 && (curveSize - modelEnd == 0))
                    return true;
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * 隐藏切换股票按钮
     */
    public void hideSelectStockButton() {
        setButtonState(selectStockButton, false, "");
    }

    /**
     * Returns the pixel shift that brings the window exactly to the data edge when px would
     * overshoot, and Integer.MIN_VALUE as the sentinel for no clamping. For example direction 9,
     * start 3, 6 px candles, px -30: 18 - 30 < 0, so the result is -18. Direction 10, end 95,
     * total 100, px 40: -30 + 40 > 0, so the result is 30.
     */
    public int computeScrollDelta(int direction, int px) {
        int techSize = (int) getCandleWidth(surfaceView.getZoomIndex());

        if ((getGraphModel() == null) || (getCurveObj() == null)) {
            return Integer.MIN_VALUE;
        }

        int modelStart = getGraphModel().getStart();
        int modelEnd = getGraphModel().getEnd();
        int curveSize = getCurveObj().getTotalCount();

        switch (direction) {
            case 9: {
                if (modelStart * techSize + px < 0) {
                    return -modelStart * techSize;
                }
                break;
            }
            case 10: {
                if ((modelEnd - curveSize) * techSize + px > 0) {
                    return (curveSize - modelEnd) * techSize;
                }
                break;
            }
            default:
                break;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Converts the window-relative cursor position to an absolute data index and clamps it to the
     * last item; for example start 40 and position 59 give 99, which becomes 89 if there are only
     * 90 items. Without a graph model the start counts as 0.
     */
    public int getLastVisibleIndex() {
        int retIndex = getCurrentWindowPos() + getModelStartIndex();
        CurveDataBase co = getCurveObj();
        if (co != null && retIndex >= co.getTotalCount()) {
            retIndex = co.getTotalCount() - 1;
        }
        return retIndex;
    }

    public void updateGraphTitle() {
        // Only rids that pass hasBit1, the same test getMainUnit uses to choose the fenshi unit,
        // get a style update.
        if (graph != null && CurveConfig.hasBit1(rid)) {
            graph.setGraphStyle(CurveConfig.getGraphStyle(rid));
        }
    }

    /**
     * 滑动
     *
     * @param px 滑动距离
     */
    public final void scrollByDistance(int direction, int px) {
        // Direction 10 puts a positive px into the right margin and direction 9 puts a negative px
        // into the left margin. Both margins are rebuilt from their defaults on every call, so px
        // is the total offset from the default layout, not an increment.
        CurveView view = getGraph();
        switch (direction) {
            case 10: {
                if (view == null) {
                    return;
                }
                CurveViewGroup.CurveLayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    return;
                }

                lp.leftMargin = getViewX();
                // For example a default right margin of 20 with px 35 gives 55, while px -5 leaves
                // 20 because negative values are ignored in this direction.
                lp.rightMargin = getViewY() + (px >= 0 ? px : 0);

                // Action 28 is dispatched to the controller under this page's key before the data
                // window itself moves.
                CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 28, (ActionEvent) null);
                scrollWindow(direction, px);
                break;
            }
            case 9: {
                if (view == null) {
                    return;
                }
                CurveViewGroup.CurveLayoutParams lp = view.getLayoutParams();
                if (lp == null) {
                    return;
                }
                lp.rightMargin = getViewY();
                // Subtracting a negative px widens the left margin; for example default 10 and px
                // -12 give 22.
                lp.leftMargin = getViewX() - (px <= 0 ? px : 0);

                CurveCtrlNew.getInstance().dispatchActionEvent(pageKey, 28, (ActionEvent) null);
                scrollWindow(direction, px);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 刷新缩略图显示块区域
     */
    public final void refreshZoneStat() {
        // The panel is refreshed first and then told the cursor time for the current window
        // position.
        if (getZoneStatContainer() != null) {
            getZoneStatContainer().refreshPanel();
            getZoneStatContainer().updateCursorTime(getCurrentWindowPos());
        }
    }

    public final void scrollWindow(int direction, int px) {
        moveWindowByDistance(direction, px);
    }

    /**
     * 根据当前的索引切换技术
     */
    public void switchToTechAtIndex() {
        // An index past the end wraps to 0 before the lookup; techList must be non-null and
        // non-empty, or the get call throws.
        if (currentTechIndex >= techList.size()) {
            currentTechIndex = 0;
        }
        currentTechId = techList.get(currentTechIndex);

        Logger.tag("AM_CURVE").debug("CurveUnit_changeTech():mCurrentTechId=" + currentTechId
                + ", mCurrentIndex=" + currentTechIndex, new Object[0]);

        // In this class onActionEvent has no branch for code 5, so handling of the indicator
        // change relies on a subclass override.
        onActionEvent(5, new ActionEvent(0));
    }

    /**
     * 向左或向右滑动窗口
     *
     * @param moveDis 移动距离
     */
    public final void moveWindowByDistance(int direction, int moveDis) {
        // Nothing happens without data or a model. The window is computed against the loaded data
        // count rather than the total count, so a drag cannot move past the items already loaded.
        CurveDataBase co = getCurveObj();
        CurveDataGraphModel model = getGraphModel();
        if ((co == null) || (co.getDataCount() <= 0) || (model == null)) {
            return;
        }

        int[] newRegion = computeTechWindow(direction, moveDis, model.getStart(), model.getEnd(), co.getDataCount());
        setGraphRange(model, newRegion[0], newRegion[1]);
    }

    public void onStepMove(int step, int remain) {
        // A busy graph skips the step completely instead of queueing it.
        if (isGraphBusy()) { //graph正忙 就不设置 移动距离
            return;
        }
        moveRightStep(step);
    }

    //向左移动一个数据单位
    public final void moveLeftStep(int step) {

        // The hook onMoveLeft fires when the window already starts at 0, which is where older data
        // would be needed; it is empty in this class. computeMoveLeftRange then returns null, so
        // the range stays as it is.
        CurveDataGraphModel model = getGraphModel();
        if (model == null)
            return;

        int modelStart = model.getStart();
        int modelEnd = model.getEnd();

        if (isGraphBusy()) {
            return;
        }
        if (modelStart <= 0) {
            onMoveLeft(step);
        }

        int[] newRegion = computeMoveLeftRange(step, modelStart, modelEnd);
        if (newRegion != null) {
            setGraphRange(model, newRegion[0], newRegion[1]);
        }
    }

    /**
     * Moves to the next indicator and wraps to 0 after the last one or from a negative index; for
     * example index 2 of three indicators becomes 0. The old index is passed on so analytics can
     * close the previous indicator's view.
     */
    public void nextTech() {
        if (techList != null && !techList.isEmpty()) {
            final int oldIndex = currentTechIndex;
            if (currentTechIndex >= 0 && currentTechIndex < techList.size() - 1) {
                currentTechIndex++;
            } else {
                currentTechIndex = 0;
            }
            switchToTechAtIndex();
            collectTechSwitch(oldIndex);
        }
    }

    //向右移动一个数据单位
    public final void moveRightStep(int step) {

        // When the window already reaches the total count, onMoveRight fires, which calls the
        // onSwipeRight hook; computeMoveRightRange returns null in that case, so the range stays.
        CurveDataGraphModel model = getGraphModel();
        if (model == null)
            return;

        CurveDataBase curveObj = getCurveObj();
        if (curveObj == null)
            return;

        int modelStart = model.getStart();
        int modelEnd = model.getEnd();
        if (modelEnd >= curveObj.getTotalCount()) {
            onMoveRight(step);
        }

        int[] newRegion = computeMoveRightRange(step, modelStart, modelEnd, curveObj.getTotalCount());
        if (newRegion != null) {
            setGraphRange(model, newRegion[0], newRegion[1]);
        }
    }

    public final void updateScales() {
        applyScaleModels();
    }

    public void setWindowPos(int windowPos) {
        if (graph != null && graph.getCurveCursor() != null) {
            graph.getCurveCursor().setWindowPos(windowPos);
        }
    }

    /**
     * Each scale recomputes itself from the current model, and the graph is notified once after
     * all of them.
     */
    public final void applyScaleModels() {
        CurveDataGraphModel model = getGraphModel();
        if (model == null || graph == null) {
            return;
        }
        for (CurveScale scale : graph.getScales()) {
            scale.updateScale(model);
        }
        graph.notifyScalesChanged();
    }

    /**
     * Takes the market-specific value from the runtime data struct, passing an empty market when
     * there is no stock info, and falls back to DEFAULT_PERIOD. setRid and attachController store
     * this value as the period.
     */
    public final int getDefaultDrawCount() {
        int drawCount = DEFAULT_PERIOD;
        CurveRuntimeManager runtimeManager = CurveDataHelper.getRuntimeManager();
        if (runtimeManager != null) {
            CurveRuntimeDataStruct runtimeData = runtimeManager.getDataStruct();

            if (runtimeData != null) {
                EQBasicStockInfo basicStockInfo = getStockInfo();
                drawCount = runtimeData.getPeriodForMarket(basicStockInfo != null ? basicStockInfo.mMarket : "");
            }
        }
        return drawCount;
    }

    public void zoomUpCurrentTech() {
        // Re-anchors the window to the draw count of the current zoom level while keeping its end.
        zoomUpNormalTech(getDrawCount(getPageZoomIndex()));
    }

    public CurveUnit getMainUnit() {
        // The main surface view's fenshi unit is chosen when its rid passes hasBit1, otherwise its
        // K-line unit; null without a surface or main view.
        CurveSurfaceView view = getMainCurveView();
        if (view == null) {
            return null;
        }
        return CurveConfig.hasBit1(view.getmRid()) ? view.getFenshiUnit() : view.getKlineUnit();
    }

    public final void zoomUpNormalTech(int drawCount) {
        if (getGraphModel() == null) {
            Logger.tag("AM_CURVE").error(
                    "CurveUnit_zoomUpNormalTech() -> getGraphModel() == null", new Object[0]);
            return;
        }
        if (getGraphModel().getCurveObj() == null) {
            Logger.tag("AM_CURVE").error(
                    "CurveUnit_zoomUpNormalTech() -> getGraphModel().getCurveObj() == null", new Object[0]);
            return;
        }
        // The end index is kept and the start is derived from drawCount; a null result, returned
        // for drawCount ≤ 0 (including -1 when there is no surface), leaves the window as it is.
        int[] newRegion = computeDrawRange(drawCount, getGraphModel().getEnd(),
                getGraphModel().getCurveObj().getDataCount());
        if (newRegion != null) {
            setGraphRange(getGraphModel(), newRegion[0], newRegion[1]);
        }
    }

    public EQBasicStockInfo getStockInfo() {
        return (surfaceView == null) ? null : surfaceView.getStockInfo();
    }

    public EQBasicStockInfo getStockInfo2() {
        // Same value as getStockInfo.
        return getStockInfo();
    }

    public int getTechNum() {
        if (techList != null) {
            return techList.size();
        } else {
            return 0;
        }
    }

    /**
     * 清除路径点
     */
    public void clearAxisPositions() {
        if (surfaceView != null) {
            surfaceView.clearAxisPosList();
        }
    }

    public List<float[]> getAxisPosList() {
        return surfaceView == null ? null : surfaceView.getAxisPosList();
    }

    public boolean isCursorVisible() {
        if (surfaceView != null) {
            return surfaceView.isCursorVisible();
        }
        return false;
    }

    public CurveColorTextModel getColorTextModel() {
        if (dataBean != null) {
            return dataBean.getShowTextModel();
        }
        return null;
    }

    public boolean isInLongPressState() {
        if (surfaceView != null) {
            return surfaceView.isInLongPressState();
        }
        return false;
    }

    public int getCurrentWindowPos() {
        // Window-relative cursor position; 0 without a surface.
        return surfaceView == null ? 0 : surfaceView.getCurrentWindowPos();
    }

    public boolean isScrollState() {
        if (surfaceView != null) {
            return surfaceView.isScrollState();
        }
        return false;
    }

    /**
     * Puts the cursor on the last occupied slot: validCount - 1 when there are fewer valid items
     * than drawCount, otherwise drawCount - 1. For example drawCount 60 with 45 valid items gives
     * 44, and with 200 valid items gives 59. A data object with no valid items leaves the position
     * at 0.
     */
    public void moveWindowPosToEnd() {
        if (surfaceView != null) {
            int drawCount = getDrawCount(getPageZoomIndex());
            int windowPos = 0;
            // -1 is getDrawCount's sentinel for no draw count, so the position is not changed.
            if (drawCount == -1) {
                Logger.tag("CurveUnit").error("moveWindowPosToEnd():drawCount is error!", new Object[0]);
                return;
            }
            int lastPos = drawCount - 1;
            CurveDataBase base = getCurveObj();
            if (base != null) {
                int validCount = base.getValidCount();
                if (validCount > 0 && drawCount >= validCount) {
                    windowPos = validCount - 1;
                } else if (validCount > 0) {
                    windowPos = lastPos;
                }
            } else {
                windowPos = lastPos;
            }
            surfaceView.setCurrentWindowPos(windowPos);
        }
    }

    /**
     * 根据显示个数计算绘制范围
     *
     * @param drawCount 画面显示内容个数
     * @param end       当前结束索引
     * @param length    数据数量
     * @return 绘制范围数组
     */
    public final int[] computeDrawRange(int drawCount, int end, int length) {
        // For example drawCount 60 and end 100 give [40, 100]; end 30 with 45 items gives [0, 45],
        // and with 20 items gives [0, 20].
        if (drawCount <= 0) {
            Logger.tag("AM_CURVE")
                    .error("CurveUnit_zoomUp(): drawCount must over 0,but now it=" + drawCount, new Object[0]);
            return null;
        }

        if (end >= drawCount) {
            return new int[]{end - drawCount, end};
        } else {
            return new int[]{0, length < drawCount ? length : drawCount};
        }
    }

    public void notifyDraw() {
        if (drawListener != null) {
            drawListener.onNotifyDraw();
        } else {
            System.out.println("drawListener is null_notifyDraw()");
        }
    }

    public int getEndIndex() {
        // Returns 0 when there is no data bean or model, which callers cannot tell apart from a
        // real end of 0.
        if (dataBean != null) {
            CurveDataGraphModel model = dataBean.getGraphModel();
            if (model != null)
                return model.getEnd();
        }

        return 0;
    }

    public int getStartIndex() {
        if (dataBean != null) {
            CurveDataGraphModel model = dataBean.getGraphModel();
            if (model != null)
                return model.getStart();
        }

        return 0;
    }

    public int getModelStartIndex() {
        // Same result as getStartIndex: the model start, or 0 when there is no bean or model.
        CurveDataBean dataBean = this.dataBean;
        if (dataBean != null) {
            CurveDataGraphModel model = dataBean.getGraphModel();
            if (model != null) {
                return model.getStart();
            }
        }
        return 0;
    }

    /**
     * The period is also pushed into the graph's draw-line helper, so drawn lines follow the new
     * period; setPeriodAndMark does not do this.
     */
    public void setPeriod(int period) {
        this.period = period;

        if (graph != null) {
            CurveGraphDrawLineHelper helper = graph.drawLineHelper;
            if (helper != null) {
                helper.setPeriod(period);
            }
        }
    }

    public CurveDataGraphModel getGraphModel() {
        if (dataBean != null) {
            return dataBean.getGraphModel();
        }
        return null;
    }

    public void saveDrawCount(int key, int value) {
        if (surfaceView != null) {
            surfaceView.saveDrawCount(key, value);
        }
    }

    @Override
    public void onCurveViewClicked(CurveView view, int actionId, MotionEvent event) {
        switch (actionId) {
            case 6: {
                if (surfaceView != null) {
                    surfaceView.moveAction(event);
                }
                break;
            }
            case 13: {
                EQBasicStockInfo info = getSwitchStockInfo(1);
                // -1 means there is no current frame, so no navigation happens.
                int frameId = HqCoreUtils.getCurrentFrameId();
                if (frameId != -1) {
                    gotoFrame(frameId, info);
                }
                break;
            }
            case 14: {
                EQBasicStockInfo info = getSwitchStockInfo(2);
                int frameId = HqCoreUtils.getCurrentFrameId();
                if (frameId != -1) {
                    gotoFrame(frameId, info);
                }
                break;
            }
            case 15: {
                // getTechFrameId returns -1 for rids that are neither intraday nor K-line
                // indicator rids, which ends the handling.
                int frameId = getTechFrameId(rid);
                if (frameId == -1) {
                    return;
                }
                EQBasicStockInfo info = getStockInfo();
                if (info != null) {
                    // The frame is opened with the stock's market so that the target frame can be
                    // resolved for that market.
                    EQAction action = new EQGotoUnknownFrameAction(1, frameId, (byte) 1, info.mMarket);
                    action.setParam(new EQGotoParam(1, info));
                    HqCoreUtils.executeAction(action);
                }
                break;
            }
            case 18:
                openTechPage();
                break;
            case 19: {
                if (surfaceView != null) {
                    surfaceView.notifyRequest();
                }
                break;
            }
            case 20: {
                if (zoneClickListener != null) {
                    zoneClickListener.onZoneClick();
                }
                break;
            }
            default:
                break;
        }
    }

    public int getKlineEndIndex() {
        // Searches the root view's children in order and returns the end of the first K-line unit
        // that has a model; -1 when none is found.
        if (rootView != null) {
            List<CurveView> list = rootView.getChildViews();
            for (CurveView cv : list) {
                if (cv instanceof KlineUnit) {
                    CurveDataGraphModel model = ((KlineUnit) cv).getGraphModel();
                    if (model != null)
                        return model.getEnd();
                }
            }
        }
        return -1;
    }

    public void updatePosInfo(int windowPos) {
        if (surfaceView != null) {
            surfaceView.updatePosInfo(windowPos);
        }
    }

    public void setPageZoomIndex(int zoomIndex) {
        if (surfaceView != null) {
            surfaceView.setZoomIndex(zoomIndex);
        } else {
            Logger.tag("AM_CURVE").error("CurveUnit_setPageZoomIndex(): curveSurfaceView is null", new Object[0]);
        }
    }

    public void setButtonsVisible(int visible) {
        // Both arrow buttons must be present; otherwise neither is changed.
        CurveView view = leftButton;
        if (view != null && rightButton != null) {
            view.setVisibility(visible);
            rightButton.setVisibility(visible);
        }
    }

    /**
     * Without a surface 0 is returned and logged, so callers then use zoom level 0.
     */
    public int getPageZoomIndex() {
        if (surfaceView != null) {
            return surfaceView.getZoomIndex();
        }
        Logger.tag("AM_CURVE").error("CurveUnit_getPageZoomIndex(): curveSurfaceView is null", new Object[0]);
        return 0;
    }

    public void logColorTextItems() {
        if (dataBean != null) {
            CurveColorTextModel colorText = dataBean.getShowTextModel();
            if (colorText != null) {
                List<ColorTextItem> items = colorText.getItems();
                if (items != null) {
                    Iterator<ColorTextItem> iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ColorTextItem item = iterator.next();
                        Logger.info("ColorTextItem", new Object[]{"lab=" + item.getLabel()
                                + ", value=" + item.getValue()});
                    }
                }
            }
        }
    }

    /**
     * 是否是需要按紧凑方式显示的技术单元
     */
    public boolean isCompactTechUnit() {
        // Three separate triggers, each limited to TechUnit: the second child in double-indicator
        // mode when the layout is not fixed, landscape with rid equal to specialRid, or rid 37.
        // Compact units get scale type 0 in onDataReceived and are skipped by filterTechList.
        if (surfaceView != null) {
            if (!HqCorePropertyUtils.getProperty().fixedTechLayout && surfaceView.isDoubleTechMode()) {
                CurveViewGroup curveRootView = surfaceView.getCurveRootView();
                // In double-indicator mode the root view is expected to hold at least two
                // children, because index 1 is read directly.
                if (curveRootView != null && curveRootView.getChildViews().get(1) == this && this instanceof TechUnit) {
                    return true;
                }
            }
            if (ScreenUtils.isLandscape() && rid == specialRid && this instanceof TechUnit) {
                return true;
            }
            if (rid == 37 && this instanceof TechUnit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Selecting the indicator that is already current does nothing. An id missing from techList,
     * or a null list, is only logged; otherwise switching and tracking work as in nextTech.
     */
    public void changeTechById(int techid) {
        if (techid != currentTechId) {
            if (techList != null) {
                int indexOf = techList.indexOf(techid);
                if (indexOf != -1) {
                    int oldIndex = currentTechIndex;
                    currentTechIndex = indexOf;
                    switchToTechAtIndex();
                    collectTechSwitch(oldIndex);
                } else {
                    Logger.tag("AM_CURVE")
                            .error("CurveUnit_changeTechById(): can not find techid=" + techid + " in mTechList=" + techList,
                                    new Object[0]);
                }
            } else {
                Logger.tag("AM_CURVE").error("CurveUnit_changeTechById(): mTechidList is null!", new Object[0]);
            }
        }
    }

    /**
     * -1 is the sentinel for no surface; callers such as applyReceivedModel and moveWindowPosToEnd
     * test for it.
     */
    public int getDrawCount(int key) {
        if (surfaceView != null) {
            return surfaceView.getDrawCount(key);
        }
        return -1;
    }

    /**
     * 设置是否有临时光标显示
     */
    public void setCursorVisible(boolean visible) {
        if (surfaceView != null) {
            surfaceView.setCursorVisible(visible);
        }
    }

    public boolean isKlineTechId(int id) {
        for (int klineId : KLINE_TECH_IDS) {
            if (id == klineId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only when a name view exists; the stock name is set only when stock info is known.
     */
    public final void updateStockNameText() {
        if (stockNameText != null) {
            EQBasicStockInfo info = getStockInfo();
            if (info != null) {
                stockNameText.setText(info.mStockName);
            }
            TitleLabelListStruct ts = HqCoreUtils.getTitleLabelList();
            // With zero or one stock in the title list there is nothing to switch to, so both
            // arrows are hidden.
            if (ts == null || ts.getStockNameList() == null || ts.getStockNameList().size() <= 1) { //如果只有一只股在循环 就不显示 左右股票切换按钮
                setButtonsVisible(View.GONE);
            } else {
                setButtonsVisible(View.VISIBLE);
            }
        }
    }

    /**
     * 设置基本参数
     *
     * @param rid 线类型
     */
    public void setRid(int rid) {
        // K-line rids get the market default period, all others -1. The market comes from the
        // surface's stock info, so without a surface the default for an empty market is used.
        this.rid = rid;
        if (CurveConfig.isKLineCurve(rid)) {
            period = (getDefaultDrawCount());
        } else {
            period = (-1);
        }
    }

    public SparseArray<EQBasicStockInfo> getAddtionalStockInfos() {
        return (surfaceView == null) ? null : surfaceView.getAddtionalStockInfos();
    }

    /**
     * Same test as the first trigger of isCompactTechUnit, without the fixed-layout property
     * check.
     */
    public boolean isSecondTechUnit() {
        if (surfaceView == null) {
            return false;
        }
        boolean result = false;
        if (surfaceView.isDoubleTechMode()) {
            CurveViewGroup curveRootView = surfaceView.getCurveRootView();
            if (curveRootView != null && curveRootView.getChildViews().get(1) == this && this instanceof TechUnit) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Requires at least two children, so a unit that is alone in its root view is not counted as
     * the last indicator unit.
     */
    public boolean isLastTechUnit() {
        if (surfaceView == null) {
            return false;
        }

        CurveViewGroup rootView = surfaceView.getCurveRootView();
        if (rootView == null) {
            return false;
        }

        int count = rootView.getChildCount();
        if (count > 1
                && rootView.getChildViews().get(count - 1) == this) {
            return true;
        }

        return false;
    }

    /**
     * 双技术横屏模式下，从技术列表中去掉部分技术
     */
    public final void filterTechList(List<Integer> list) {
        // Edits the given list in place; ids 7102 and 7108 are removed only in double-indicator
        // landscape mode for limited rids, and never for compact units.
        if (list != null && list.size() != 0 && !isCompactTechUnit()) {
            if (surfaceView != null && surfaceView.isDoubleTechMode() && ScreenUtils.isLandscape()
                    && CurveConfig.isLimitedTechRid(rid)) {
                // indexOf returns an int, so remove(int) removes by position; passing the Integer
                // id would remove by value instead.
                int indexOf = list.indexOf(7102);
                if (indexOf >= 0) {
                    list.remove(indexOf);
                }
                int indexOf1 = list.indexOf(7108);
                if (indexOf1 >= 0) {
                    list.remove(indexOf1);
                }
            }
        }
    }

    /**
     * Pixel width per candle at the given zoom level, used as the divisor in scroll and window
     * computations.
     */
    public float getCandleWidth(int zoomIndex) {
        return KlineWidthUtil.getZoomSpacing(zoomIndex);
    }

    public final void updateFenshiText(boolean needUpdateScale) {
        // The last visible index is computed once and used for both the main color text and the
        // graph's own color text.
        CurveObj curve = getCurveObj();
        CurveDataGraphModel model = getGraphModel();
        if (model != null) {
            int lastWindowIndex = getLastVisibleIndex();
            updateColorText(mainColorText, lastWindowIndex, curve);
            if (graph != null) {
                if (needUpdateScale) {
                    //设置坐标系数据
                    updateScales();
                }

                graph.refreshGraph();
                // The cursor window position is applied to the graph cursor after refreshGraph.
                setWindowPos(getCurrentWindowPos());
                CurveColorText colorText = graph.getColorText();
                if (colorText != null) {
                    updateColorText(colorText, lastWindowIndex, curve);
                }
            }

            // mainColorText is dereferenced, so it must be set whenever a cursor change listener
            // is registered.
            if (cursorChangeListener != null && mainColorText.getModel() != null) {
                cursorChangeListener.onFenshiCursorChange(mainColorText.getModel().getItems(),
                        isCursorVisible());
            }
        }
    }

    public CurveSurfaceView getMainCurveView() {
        if (surfaceView == null) {
            return null;
        }
        return surfaceView.getMainCurveView();
    }

    /**
     * Returns 0 when the runtime manager, its data struct or the stock info is missing, or when
     * this is not a TechUnit. Otherwise the repository picks the indicator by market, by whether
     * the rid passes hasBit1 and by the unit's override index.
     */
    public int getDefaultTechId() {
        if (useFieldCurrentId) {
            return currentTechId;
        }
        CurveRuntimeManager manager = CurveDataHelper.getRuntimeManager();
        return manager != null && manager.getDataStruct() != null && getStockInfo() != null && this instanceof TechUnit
                ? new SelectTechRepository().getSelectedTech(getStockInfo().mMarket, CurveConfig.hasBit1(rid),
                ((TechUnit) this).getTechIndexOverride()) : 0;
    }

    @Override
    public void onDataReceived(CurveDataBean curveDataBaseModel) {
        // Runs only when both a graph and a bean exist. The graph model is installed first so that
        // the scales configured below belong to the new data.
        CurveGraph graph = getGraph();
        if (graph != null && curveDataBaseModel != null) {
            graph.setGraphModel(curveDataBaseModel.getGraphModel());
            List<CurveScale> scales = graph.getScales();
            if (scales != null) {
                int techId = curveDataBaseModel.getTechId();
                for (CurveScale scale : scales) {
                    // Only vertical scales take the divisor, scale type, decimal places and scale
                    // counts.
                    if (scale.getOrientation() == CurveScale.ScaleOrientation.VERTICAL) {
                        scale.setDivisor(curveDataBaseModel.getDivisor());
                        // Scale type 1 is used only if the data asks for it and the unit is not
                        // compact; in every other case the type is 0.
                        if (curveDataBaseModel.getScaleType() == 1 && !isCompactTechUnit()) {
                            scale.setScaleType(1);
                        } else {
                            scale.setScaleType(0);
                        }
                        CurveDataBase base = curveDataBaseModel.getCurveObj();
                        int decimal;
                        if (base != null) {
                            decimal = base.getDecimalCount();
                        } else {
                            decimal = 0;
                        }
                        // A decimal count of 0 from the curve object is treated as unknown, and
                        // CurveUtil derives one from rid, indicator id, the bean's decimal and the
                        // stock.
                        if (decimal == 0) {
                            decimal = CurveUtil.getDecimalDigits(rid, techId, curveDataBaseModel.getDecimal(), getStockInfo());
                        }
                        scale.setDecimalPlaces(decimal);
                        if (scale.isScaleCountEnabled()) {
                            scale.setScaleCount(curveDataBaseModel.getScaleCount());
                            scale.setHiddenScaleIndex(curveDataBaseModel.getHiddenIndex());
                        }
                        Logger.tag("AM_CURVE")
                                .debug("CurveUnit_receiveData():scaleCount=" + curveDataBaseModel.getScaleCount()
                                        + ", hiddenIndex=" + curveDataBaseModel.getHiddenIndex(), new Object[0]);
                        Logger.tag("AM_CURVE")
                                .debug("CurveUnit_receiveData()_decimal=" + curveDataBaseModel.getDecimal() + ", div="
                                        + curveDataBaseModel.getDivisor() + ", scaletype=" + curveDataBaseModel.getScaleType()
                                        + ", techid=" + curveDataBaseModel.getTechId(), new Object[0]);
                    }
                }
            }
            // The window position is clamped to the new data, but the surface is told only if the
            // cursor is visible and the value changed.
            if (fieldMode == 0) {
                int windowPos = getCurrentWindowPos();
                int fixedPos = fixWindowPos(curveDataBaseModel.getCurveObj(), windowPos);
                if (isCursorVisible() && fixedPos != windowPos) {
                    updatePosInfo(fixedPos);
                }
            }
            // The external listener is called last, after graph and scales reflect the new data.
            if (dataReceiveListener != null) {
                dataReceiveListener.receiveData(curveDataBaseModel);
            }
        }
    }

    /**
     * 画线时隐藏或恢复坐标文字区域
     */
    public void setColorTextVisible(boolean isVisible) {
        // Showing resets the text's right margin to 0; hiding reserves the hide-text width plus
        // twice the landscape left margin. forceMeasure applies the margin, and only the hiding
        // path requests a redraw.
        if (isVisible) {
            if (surfaceView != null) {
                CurveView view = mainColorText;
                if (view != null) {
                    view.getLayoutParams().rightMargin = 0;
                    surfaceView.forceMeasure();
                }
            }
        } else {
            if (surfaceView != null) {
                CurveView view = mainColorText;
                if (view != null) {
                    view.getLayoutParams().rightMargin = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.draw_line_hide_text_width)
                            + Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.land_curve_left_margin) * 2;
                    surfaceView.forceMeasure();
                }
            }
            notifyDraw();
        }
    }

    public void setZoomLoop(boolean zoomneedLoop) {
        if (surfaceView != null) {
            surfaceView.setZoomneedLoop(zoomneedLoop);
        }
    }

    /**
     * Sends a close event for the previous indicator name and an open event for the current one,
     * then a parameter event with the stock and the indicator kind. Indexes outside techNames are
     * reported as "--".
     */
    public void collectTechSwitch(int lastIndex) {
        HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
        // 关闭之前显示的，打开当前显示的
        hqCollectUtils.trackModule("view_close", "hangqing_fenshikxian", "行情-分时/K线页面",
                (String) ArrayUtils.getOrDefault((Object) techNames, lastIndex, "--"));
        hqCollectUtils.trackModule("view_open", "hangqing_fenshikxian", "行情-分时/K线页面",
                (String) ArrayUtils.getOrDefault((Object) techNames, currentTechIndex, "--"));

        HashMap<String, Object> param = hqCollectUtils.buildStockParams(getStockInfo());
        param.put("indicator_type", CurveConfig.isKLineCurve(this.rid) ? "K线指标" : "分时指标");
        param.put("指标类型", (String) ArrayUtils.getOrDefault((Object) techNames, currentTechIndex, "--"));

        hqCollectUtils.trackParams("gg_1_4_1_1", param);
    }

    /**
     * 取得上一只或下一只股票
     *
     * @param direction 1 上一只，2 下一只
     */
    private EQBasicStockInfo getSwitchStockInfo(int direction) {
        // Finds the current stock in the title list, moves one entry back (1) or forward (2) with
        // wrap-around, stores the new index in the list struct and returns the stock there. Null
        // without current stock info or title list.
        EQBasicStockInfo info = getStockInfo();
        String market = null;
        if (info == null) {
            return null;
        }
        TitleLabelListStruct struct = HqCoreUtils.getTitleLabelList();
        if (struct != null) {
            com.evtanix.lib.utils.data.List codeList = struct.getStockCodeList();
            com.evtanix.lib.utils.data.List nameList = struct.getStockNameList();
            com.evtanix.lib.utils.data.List marketList = struct.getStockMarketIdList();
            int index = codeList.indexOf(info.mStockCode);
            // The same code can appear for several markets, so when the market is known the scan
            // continues from the first code match until both code and market agree.
            if (marketList != null && !TextUtils.isEmpty(info.mMarket) && !TextUtils.isEmpty(info.mStockCode) && index >= 0) {
                // 代码相同时再按市场匹配
                for (int i = index; i < codeList.size(); i++) {
                    if (info.mStockCode.equals(codeList.getString(i)) && info.mMarket.equals(marketList.getString(i))) {
                        index = i;
                        break;
                    }
                }
            }
            if (direction == 1) {
                // A stock at index 0 or not found (-1) wraps to the last entry; for example index
                // 0 in a list of five becomes 4.
                if (index > 0 && index <= nameList.size()) {
                    index--;
                    struct.setStockListIndex(index);
                } else {
                    index = codeList.size() - 1;
                    struct.setStockListIndex(index);
                }
            } else if (direction == 2) {
                // At the last entry the index wraps to 0; a stock not found (-1) also ends up at 0
                // when the list is not empty.
                if (nameList.size() - 1 > index) {
                    index++;
                    struct.setStockListIndex(index);
                } else {
                    index = 0;
                    struct.setStockListIndex(0);
                }
            }
            String name = nameList.getString(index);
            String code = codeList.getString(index);
            // The market is taken only if the entry is a String; otherwise the returned stock has
            // a null market.
            if (marketList != null && index >= 0 && index < marketList.size()) {
                Object value = marketList.get(index);
                if (value instanceof String) {
                    market = (String) value;
                }
            }
            return new EQBasicStockInfo(name, code, market);
        }
        return null;
    }

    public final String getXGButtonText(int techId) {
        // Returns an empty string when the indicator id has no entry in CurveConfig.techNames.
        String name = CurveConfig.techNames.get(techId);
        Logger.tag("CurveUnit").debug("getXGButtonText():techId=" + techId + ", displayName=" + name, new Object[0]);
        return (name == null) ? "" : name;
    }

    /**
     * 画线状态下保持当前窗口位置计算绘制范围
     */
    public int[] adjustRangeForDrawLine(int start, int end, int needDrawCount) {
        // Keeps the cursor on the same absolute item while draw-line mode resizes the window. For
        // example start 0, end 100, need 60, cursor 20: 20 < 40, so the window becomes [20, 80]
        // and the cursor 0. With cursor 50 the window becomes [40, 100] and the cursor 50 - 40 =
        // 10, still item 50. Without a surface the range is returned unchanged.
        if (surfaceView != null) {
            if (getCurrentWindowPos() + start < end - needDrawCount) {
                start += getCurrentWindowPos();
                end = start + needDrawCount;
                surfaceView.setCurrentWindowPos(0);
            } else {
                // An end smaller than the draw count is raised to it, so the start computed next
                // is never negative.
                if (end < needDrawCount) {
                    end = needDrawCount;
                }
                int windowPos = getCurrentWindowPos() - (end - start - needDrawCount);
                start = end - needDrawCount;
                surfaceView.setCurrentWindowPos(windowPos);
            }
        }
        return new int[]{start, end};
    }

    /**
     * Shifts by step when start ≥ step, otherwise moves left by only start so the window begins at
     * 0. For example start 10, end 70, step 5 give [5, 65]; start 3, end 63, step 5 give [0, 60].
     * Null when start is already 0.
     */
    public final int[] computeMoveLeftRange(int step, int start, int end) {
        if (start > 0) {
            if (start >= step && end >= step) {
                start -= step;
                end -= step;
                Logger.tag("AM_CURVE")
                        .debug("CurveUnit moveLeft(), start > step, start=" + start + ", end=" + end + ", step=" + step,
                                new Object[0]);
            } else if (end >= start) {
                end -= start;
                Logger.tag("AM_CURVE")
                        .debug("CurveUnit moveLeft(), step >>>>>> start, start=0, end=" + end + ", moveStep=" + start,
                                new Object[0]);
                start = 0;
            } else {
                Logger.tag("AM_CURVE")
                        .error("moveLeft: calculate start,end error,end=" + end + ", step=" + start, new Object[0]);
            }
            return new int[]{start, end};
        }
        return null;
    }

    public void checkDrawLineRange(boolean isReceiveData) {
        // Acts only when drawing lines is enabled and the data carries draw-line info; graph must
        // then be set, since its model is read without a check.
        if (HqCoreUtils.isDrawLineEnabled()) {
            if (dataBean != null) {
                CurveDataBase base = dataBean.getCurveObj();
                if (base == null) {
                    return;
                }
                if (base.getDrawLineInfo() == null) {
                    return;
                }
                CurveDataGraphModel model = graph.getGraphModel();
                int lineCount = model != null ? model.getLineCount() : 0;
                float[] axisPos = getSelectedAxisPos();
                if (axisPos != null && axisPos.length != 0) {
                    for (int i = 0; i < lineCount; i++) {
                        CurveLineParser.EQCurveLineDesc desc = model.getLineDesc(i);
                        if (TextUtils.equals(desc.getParamName(), "画线")) {
                            CurveObj.TagMaxMin maxMin = base.getMaxMin(desc.getClassId());
                            if (maxMin == null) {
                                // A missing max/min entry for one 画线 line ends the whole scan,
                                // including later lines.
                                return;
                            }
                            if (maxMin.getMax() == maxMin.getMin()) {
                                double[] range = graph.getMaxMinRange();
                                if (range != null && range.length == 2) {
                                    double max = range[0];
                                    double min = range[1];
                                }
                            }
                            model.getStart();
                            model.getEnd();
                        }
                    }
                }
            }
        }
    }

    public void setNeedLoop(boolean needLoop) {
        if (surfaceView != null) {
            surfaceView.setNeedLoop(needLoop);
        }
    }

    public void setMultiPoint(boolean isMultiPoint) {
        // The multi-point flag goes to the zone statistics container, not to the surface view.
        if (getZoneStatContainer() != null) {
            getZoneStatContainer().setMultiPoint(isMultiPoint);
        }
    }

    public void setAxisPosList(List<float[]> axisList) {
        if (surfaceView != null) {
            surfaceView.setAxisPosList(axisList);
        }
    }

    public void notifyCursorVisible(boolean visible) {
        if (surfaceView != null) {
            surfaceView.notifyCursorVisible(visible);
        }
    }

    /**
     * 按屏幕宽度计算K线请求个数
     */
    public int calcKlineRequestCount(int minRequestCount) {
        // The screen candle count is the screen width divided by the candle width of the current
        // zoom level; when the width or spacing is unknown (-1.0F) 75 is used. For example 1080 px
        // and 12 px candles give 90 candles on screen. The provider's maximum request count is
        // raised to the result.
        int screenWidth = ScreenUtils.getScreenWidth();
        if (screenWidth > 0) {
            float candleWidth = KlineWidthUtil.getZoomSpacing(getPageZoomIndex());
            if (candleWidth != -1.0F) {
                int count = calcRequestCount(120, (int) (screenWidth / candleWidth), minRequestCount);
                CurveDataProvider.raiseMaxRequestCount(count);
                return count;
            }
        }
        int count = calcRequestCount(120, 75, minRequestCount);
        CurveDataProvider.raiseMaxRequestCount(count);
        return count;
    }

    public void refreshWithScale(boolean needUpdateScale) {
        // Same as updateFenshiText.
        updateFenshiText(needUpdateScale);
    }

    public final int getTechFrameId(int rid) {
        // Intraday indicator rids are tested first and map to frame 2217, K-line indicator rids
        // map to 2215, anything else to -1.
        return CurveConfig.isFenshiTechRid(rid) ? 2217 : CurveConfig.isKlineTechRid(rid) ? 2215 : -1;
    }

    public void moveLeftBy(int step, int remain) {
        // The remain argument is not passed on; only step moves the window.
        if (isGraphBusy()) { //graph正忙 就不设置 移动距离
            return;
        }

        moveLeftStep(step);
    }

    public CurveObj getCurveObj() {
        if (dataBean != null) {
            return dataBean.getCurveObj();
        }
        return null;
    }

    public void onCursorVisibleChanged(boolean visible) {
        if (cursorVisibleListener != null) {
            cursorVisibleListener.onCursorVisible(visible);
        }
    }

    /**
     * 窗口位置不超过有效数据和显示个数
     */
    public int fixWindowPos(CurveObj curveObj, int currentWindowPos) {
        // Clamps the position to the last slot that holds data within the draw count; for example
        // position 70 with 45 valid items and draw count 60 gives 44. A null object, a negative
        // position or non-positive counts return the position unchanged.
        if (curveObj != null && currentWindowPos >= 0) {
            int validCount = curveObj.getValidCount();
            int drawCount = getDrawCount(getPageZoomIndex());
            if (drawCount > 0 && validCount > 0) {
                return Math.min(currentWindowPos, Math.min(validCount, drawCount) - 1);
            }
        }
        return currentWindowPos;
    }

    @Override
    public void attachController(String pageKey, CurveCtrlInterface curveCtrlInterface) {
        // surfaceView should already be set, since the stock name and head view read stock info
        // through it. K-line rids also get tween, measure and period callbacks, and their period
        // is reset to the market default unless the tech layout is fixed.
        this.pageKey = pageKey;
        isCtrlAttached = true;
        curveCtrlInterface.addDataReceiver(pageKey, this);
        curveCtrlInterface.addClickListener(this.pageKey, this);
        if (CurveConfig.isKLineCurve(rid)) {
            curveCtrlInterface.addTweenListener(this.pageKey, this);
            curveCtrlInterface.addMeasureListener(this.pageKey, this);
            curveCtrlInterface.addPeriodListener(this.pageKey, this);
            if (!HqCorePropertyUtils.getProperty().fixedTechLayout) {
                period = getDefaultDrawCount();
            }
        } else {
            period = -1;
        }
        if (CurveConfig.needStockName(rid)) {
            updateStockNameText();
        }
        if (klineHeadView != null) {
            klineHeadView.setStockInfo(getStockInfo());
        }
    }

    /**
     * Looks up by rid and then by position and returns a fresh copy, so callers such as
     * filterTechList can remove entries without changing the shared map. Null when any level is
     * missing.
     */
    public List<Integer> getTechList(int rid, int position, HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> totalMap) {
        if (totalMap != null) {
            HashMap<Integer, ArrayList<Integer>> map = totalMap.get(rid);
            if (map != null) {
                ArrayList<Integer> list = map.get(position);
                if (list != null) {
                    ArrayList<Integer> copy = new ArrayList<>();
                    copy.addAll(list);
                    return copy;
                }
            }
        }
        return null;
    }

    public int getCursorIndex(CurveObj obj) {
        // A visible cursor gives its absolute index; otherwise the newest data index, which is 0
        // for a null object and -1 for an empty one.
        if (isCursorVisible()) {
            return getLastVisibleIndex();
        }
        return obj == null ? 0 : obj.getDataCount() - 1;
    }

    /**
     * Sub-actions 7 and 8 zoom (8 is empty in this class) and 9 and 10 move left or right by arg1
     * items; the zone panel is refreshed after each.
     */
    public void handleActionEvent(ActionEvent actionEvent) {
        switch (actionEvent.getAction()) {
            case 7:
                zoomUpCurrentTech();
                if (getZoneStatContainer() != null) {
                    getZoneStatContainer().refreshPanel();
                }
                break;
            case 8:
                zoomDownCurrentTech();
                if (getZoneStatContainer() != null) {
                    getZoneStatContainer().refreshPanel();
                }
                break;
            case 9:
                moveLeftBy(actionEvent.arg1, actionEvent.arg2);
                refreshZoneStat();
                break;
            case 10:
                onStepMove(actionEvent.arg1, actionEvent.arg2);
                refreshZoneStat();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionEvent(int actionCode, ActionEvent actionEvent) {
        // Code 2 sets the period, 6 refreshes texts without rescaling, 11 applies a move or zoom
        // sub-action, and 27 scrolls by pixels; other codes are ignored here.
        if (actionCode == 2) {
            if (actionEvent != null) {
                setPeriod(actionEvent.getIntParam("period"));
            }
        } else if (actionCode == 6) {
            refreshWithScale(false);
            if (this instanceof KlineUnit) {
                notifyJetonCursor((KlineUnit) this);
            }
        } else if (actionCode == 11) {
            if (actionEvent != null) {
                Logger.tag("AM_CURVE")
                        .debug("CurveUnit_onEventAction:actionCode=" + actionCode + ", value=" + actionEvent.arg1,
                                new Object[0]);
                handleActionEvent(actionEvent);
                // getGraph() is dereferenced, so code 11 requires a graph to be set.
                boolean moveToEnd = CurveConfig.isKlineTechRid(rid) && !getGraph().isDrawLineMode();
                // Gesture moves on K-line indicator rids outside draw-line mode put the cursor
                // back at the end of the window.
                if ("gesture".equals(actionEvent.getParam("move_type")) && moveToEnd) {
                    moveWindowPosToEnd();
                }
                // A zoom outside draw-line mode puts the cursor at the end and refreshes
                // everything; a zoom in draw-line mode only rescales, keeping the cursor where
                // adjustRangeForDrawLine left it; any other move gets a full refresh.
                boolean isZoom = actionEvent.getAction() == 8 || actionEvent.getAction() == 7;
                if (isZoom && !getGraph().isDrawLineMode()) {
                    moveWindowPosToEnd();
                    refreshWithScale(true);
                } else if (isZoom && (getGraph().isDrawLineMode() || !isCursorVisible())) {
                    updateScales();
                } else {
                    refreshWithScale(true);
                }
                checkDrawLine();
                if (surfaceView != null && this instanceof KlineUnit) {
                    notifyJetonCursor((KlineUnit) this);
                }
            } else {
                Logger.tag("AM_CURVE")
                        .error("CurveUnit_onEventAction: actionCode=" + actionCode + "actionEvent is null!",
                                new Object[0]);
            }
        } else if (actionCode == 27 && actionEvent != null) {
            // arg1 is the direction (9 or 10) and arg2 the pixel offset; after scrolling the
            // cursor goes to the end of the window.
            scrollByDistance(actionEvent.arg1, actionEvent.arg2);
            moveWindowPosToEnd();
            refreshWithScale(true);
        }
    }

    /**
     * 按滑动距离计算新的绘制范围
     */
    public final int[] computeTechWindow(int direction, int distance, int start, int end, int totalDataCount) {
        // The drag distance becomes whole candles: step = |distance| / candleWidth. Direction 9
        // with distance ≤ 0 moves the start back by step, not below 0; for example start 50,
        // distance -60 and 6 px candles give step 10 and start 40. The end is start + drawCount
        // capped at the total; other direction and sign combinations return the old range.
        float candleWidth = getCandleWidth(this.surfaceView.getZoomIndex());
        int step = (int) (Math.abs(distance) / candleWidth);
        CurveSurfaceView surfaceView = this.surfaceView;
        int drawCount = surfaceView.getDrawCount(surfaceView.getZoomIndex());
        int newStart = 0;
        if (direction != 9) {
            if (direction == 10 && distance >= 0) {
                int candidate = step - (totalDataCount - end);
                boolean reachEnd = step + drawCount >= totalDataCount;
                // When at least drawCount items remain from start and step + drawCount stays below
                // the total, the window jumps to the newest drawCount items; for example total
                // 100, start 20, drawCount 60, step 5 give [40, 100].
                if (totalDataCount - start >= drawCount && !reachEnd) {
                    candidate = totalDataCount - drawCount;
                    if (candidate >= 0) {
                        newStart = candidate;
                    }
                } else {
                    // Otherwise the start becomes step minus the items after the old end, capped
                    // at the last index and used only when positive.
                    if (candidate >= totalDataCount) {
                        candidate = totalDataCount - 1;
                    }
                    if (candidate > 0) {
                        newStart = candidate;
                    }
                }
                end = drawCount + newStart;
                start = newStart;
                if (end > totalDataCount) {
                    end = totalDataCount;
                }
            }
        } else if (distance <= 0) {
            int candidate = start - step;
            if (candidate >= 0) {
                newStart = candidate;
            }
            end = drawCount + newStart;
            start = newStart;
            if (end > totalDataCount) {
                end = totalDataCount;
            }
        }
        return new int[]{start, end};
    }

    /**
     * Reports how far the cursor is from the newest item, dataCount - lastIndex; for example 100
     * items with the cursor on index 99 give 1. The floater hidden afterwards belongs to this
     * unit's graph.
     */
    public void notifyJetonCursor(KlineUnit klineUnit) {
        if (klineUnit == null) {
            return;
        }
        onJetonCursorChanged listener = klineUnit.getJetonCursorListener();
        if (listener != null) {
            int lastIndex = klineUnit.getLastVisibleIndex();
            CurveDataBase base = klineUnit.getCurveObj();
            listener.onCursorPosChange((base != null ? base.getDataCount() : 0) - lastIndex);
        }
        if (graph != null) {
            CurveFloater floater = graph.getFloater();
            if (floater != null) {
                floater.setShowing(false);
            }
        }
    }

    /**
     * The step is cut so the end stops at the total; for example end 95, total 100, step 10 move
     * by 5 to end at 100. Null when end or total is 0 or the window already reaches the total.
     */
    public final int[] computeMoveRightRange(int step, int start, int end, int totalDataCount) {
        if (end > 0 && totalDataCount > 0 && end < totalDataCount) {
            int realStep;
            if (step + end >= totalDataCount) {
                realStep = totalDataCount - end;
            } else {
                realStep = step;
            }
            int[] range = new int[2];
            int newStart = range[0] = start + realStep;
            int newEnd = range[1] = end + realStep;
            Logger.tag("AM_CURVE")
                    .debug("CurveUnit moveRight(), start=" + newStart + ", end=" + newEnd + ", step=" + step
                            + ", realStep=" + realStep, new Object[0]);
            return range;
        }
        return null;
    }

    public void setGraphRange(CurveDataGraphModel graphModel, int start, int end) {
        // Invalid ranges (negative start, end not above start, no curve object) are ignored, so
        // the model keeps its previous window.
        if (graphModel != null && start >= 0 && end > 0 && end > start && graphModel.getCurveObj() != null) {
            graphModel.setStart(start);
            graphModel.setEnd(end);
            // Fenshi mode needs a rid passing hasBit1, fieldMode 0 and a rid that is not a special
            // fenshi rid; the max/min merge then also takes bid data into account when it is
            // enabled for the stock.
            boolean fenshiMode = CurveConfig.hasBit1(rid) && fieldMode == 0 && !CurveConfig.isSpecialFenshiRid(rid);
            EQBasicStockInfo info = getStockInfo();
            graphModel.setFenshiMode(fenshiMode);
            graphModel.mergeMaxMinValueFromBidAndFenshi2(info, BidUtil.isBidEnabled(info));
        }
    }

    public void applyReceivedModel(CurveDataGraphModel graphModel, CurveObj curveObj, boolean isReceiveData) {
        if (graphModel != null && curveObj != null) {
            int dataCount = curveObj.getDataCount();
            int end;
            // Fresh data clears the model's request flag and anchors the end at the newest item;
            // otherwise the current end is kept.
            if (isReceiveData) {
                graphModel.setNeedRequest(false);
                end = dataCount;
            } else {
                end = graphModel.getEnd();
            }
            graphModel.setCurveObj(curveObj);
            int zoomIndex = getPageZoomIndex();
            int drawCount = getDrawCount(zoomIndex);
            Logger.info("TMP", new Object[]{"get draw count from klineunit isfromReceiveData:" + isReceiveData
                    + ",need draw count=" + drawCount + ", currentzoom=" + zoomIndex});
            // The start is end - drawCount, or 0 for short data; for example 240 items and draw
            // count 60 give [180, 240]. With draw count -1 the curve object is still set but the
            // range stays.
            if (drawCount != -1) {
                int start;
                if (drawCount < end) {
                    start = end - drawCount;
                } else {
                    start = 0;
                }
                setGraphRange(graphModel, start, end);
                Logger.tag("AM_CURVE")
                        .debug("CurveUnit_receiveData: start =" + start + ", end=" + dataCount + ", dataCount=" + dataCount,
                                new Object[0]);
            }
        }
    }

    /**
     * Computes the window after a data or width change. The returned end is held in dataCount, and
     * the start is derived from it. For example total 300, end 250, start 190, need 80, no blank
     * area: keepStart false gives [170, 250], keepStart true gives [190, 270]. Null when
     * needDrawCount is -1.
     */
    public final int[] computeDrawRangeKeep(boolean keepStart, int totalCount, int dataCount, int start, int end, int needDrawCount) {
        if (needDrawCount != -1) {
            int visibleCount = getVisibleDrawCount();
            int newStart = 0;
            // overTotal means the right-hand blank area plus the draw count exceed all data, so
            // the start is taken from the blank-area offset instead of from the draw count.
            boolean overTotal = visibleCount + needDrawCount > totalCount;
            int candidate = visibleCount - (totalCount - end);
            // Draw-line mode keeps the cursor item in place through adjustRangeForDrawLine, except
            // when the data would not fill the view.
            if (graph != null && graph.isDrawLineMode() && HqCoreUtils.isDrawLineEnabled() && !overTotal) {
                return adjustRangeForDrawLine(start, end, needDrawCount);
            }
            if (needDrawCount < end) {
                if (keepStart) {
                    int keepEnd = start + needDrawCount;
                    if (keepEnd <= dataCount) {
                        dataCount = keepEnd;
                    }
                } else {
                    dataCount = end;
                }
            } else if (needDrawCount < dataCount) {
                dataCount = needDrawCount;
            }
            if (overTotal) {
                // The start from the blank-area offset is capped below the new end and used only
                // when positive.
                if (candidate >= dataCount) {
                    candidate = dataCount - 1;
                }
                if (candidate > 0) {
                    newStart = candidate;
                }
            } else {
                newStart = dataCount - needDrawCount;
            }
            return new int[]{newStart, dataCount};
        }
        return null;
    }

    /**
     * The old end is cut to the data count. If it covers a full draw count the start becomes end -
     * drawCount; otherwise the end becomes the smaller of draw count and data count and the old
     * start is kept, not below 0. For example end 50, draw count 60, 200 items give end 60.
     */
    public void setKlineRealDataGraphValue(CurveDataGraphModel graphModel, CurveObj curveObj, int oldStart, int oldEnd) {
        if (graphModel != null && curveObj != null) {
            int dataCount = curveObj.getDataCount();
            if (oldEnd >= dataCount) {
                oldEnd = dataCount;
            }
            graphModel.setCurveObj(curveObj);
            int drawCount = getDrawCount(getPageZoomIndex());
            if (drawCount != -1) {
                if (oldEnd >= drawCount) {
                    oldStart = oldEnd - drawCount;
                } else if (drawCount >= dataCount) {
                    oldEnd = dataCount;
                } else {
                    oldEnd = drawCount;
                }
                if (oldStart <= 0) {
                    oldStart = 0;
                }
                setGraphRange(graphModel, oldStart, oldEnd);
                Logger.tag("AM_CURVE")
                        .debug("CurveUnitsetKlineRealDataGraphValue: start =" + oldStart + ", end=" + dataCount
                                + ", dataCount=" + dataCount, new Object[0]);
            }
        }
    }

    public final void gotoFrame(int frameId, EQBasicStockInfo stockInfo) {
        EQGotoFrameAction action;
        // Frame 2224 is replaced by frame 2226 when the new-frame property is on and the stock's
        // market supports it; in the other branch stockInfo must be non-null because its market is
        // read.
        if (HqCorePropertyUtils.getProperty().newFrameEnabled && StockMarketUtils.isSupportNewFrame(stockInfo)
                && frameId == 2224) {
            action = new EQGotoFrameAction(1, 2226);
        } else {
            action = new EQGotoUnknownFrameAction(1, frameId, (byte) 1, stockInfo.mMarket);
        }
        EQGotoParam param = new EQGotoParam(1, null);
        param.setValue(stockInfo);
        action.setAnimationType(EQAction.ANIMATION_NONE);
        // The parameter is marked for dispatch to all receivers before it is attached to the
        // action.
        param.dispatchToAll();
        action.setParam(param);
        // Marks the target frame to request data after navigation.
        action.needRequest = true;
        HqCoreUtils.executeAction(action);
    }

    public void updateXuanguButton(CurveButton curveButton, CurveDataBean curveDataBaseModel, CurveObj curveObj) {
        if (curveButton != null) {
            String text;
            boolean visible;
            if (isShowXuanguButton(curveDataBaseModel, curveObj)) {
                text = getXGButtonText(curveDataBaseModel.getTechId());
                visible = true;
            } else {
                visible = false;
                text = "";
            }
            setButtonState(curveButton, visible, text);
        }
    }

    public final void setButtonState(CurveButton curveView, boolean visible, String displayText) {
        if (curveView != null) {
            // A null text keeps the current label. Message 2 is sent whenever a button is present,
            // shown or hidden.
            if (visible) {
                if (displayText != null) {
                    curveView.setText(displayText);
                }
                curveView.setVisibility(View.VISIBLE);
            } else {
                curveView.setVisibility(View.GONE);
            }
            if (msgHandler != null) {
                msgHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Unpaid data never shows the button. The four K-line indicator ids show it unconditionally;
     * 7101, 7131 and 7140 also need isXuanguEnabled, which is final and returns false, so in this
     * class only the four K-line ids can show it.
     */
    public final boolean isShowXuanguButton(CurveDataBean curveDataBean, CurveObj curveObj) {
        if (curveDataBean != null && curveObj != null) {
            if (curveObj.isUnpaid()) {
                Logger.tag("CurveUnit").debug("isShowXuanguButton():not pay", new Object[0]);
                return false;
            }
            switch (curveDataBean.getTechId()) {
                case 7101:
                    return curveDataBean.isSupportXuangu() && period == 5 && isXuanguEnabled();
                case 7131:
                    return period == 5 && isXuanguEnabled();
                case 7136:
                case 7137:
                case 7138:
                case 7139:
                    return true;
                case 7140:
                    return period == 5 && isXuanguEnabled() && curveDataBean.getXuanguData() == null;
                default:
                    return false;
            }
        }
        return false;
    }

    public void updateColorText(CurveColorText curveColorText, int dataPos, CurveObj curveObj) {
        // Needs a model on the text view; a negative position or a null object skips the update.
        if (curveColorText != null && curveObj != null && dataPos >= 0 && curveColorText.getModel() != null) {
            curveColorText.getModel().updateItems(dataPos, curveObj);
        }
    }

    public void updateColorView(CurveColorView curveColorText, int dataPos, CurveObj curveObj) {
        // Unlike updateColorText, the view is refreshed even when it has no model.
        if (curveColorText != null && curveObj != null && dataPos >= 0) {
            if (curveColorText.getTextViewModel() != null) {
                curveColorText.getTextViewModel().updateItems(dataPos, curveObj);
            }
            curveColorText.refreshView();
        }
    }

    public void updateHeadView(CurveHeadView headView, int dataPos, CurveObj curveObj) {
        if (headView != null && curveObj != null && dataPos >= 0 && headView.getHeadTextModel() != null) {
            headView.getHeadTextModel().updateItems(dataPos, curveObj);
        }
    }

    public void updateKlineHeadView(int dataPos, CurveObj curveObj) {
        if (klineHeadView != null && curveObj != null && dataPos >= 0 && klineHeadView.getHeadTextModel() != null) {
            klineHeadView.getHeadTextModel().updateItems(dataPos, curveObj);
            klineHeadView.invalidate();
        }
    }

    public final int calcRequestCount(int minCount, int screenCount, int minRequestCount) {
        // Adds the screen candle count to the larger of minCount and the longest indicator period
        // plus 20; for example minCount 120, longest period 250, 90 screen candles give 270 + 90 =
        // 360.
        return Math.max(minCount, MyTechDataManager.getInstance().getMaxPeriod() + 20) + screenCount;
    }

    /**
     * stockInfo must be non-null. The rid argument becomes the request id, while the klinecount
     * decision uses this unit's own rid; results are delivered back to this unit, which is set as
     * the data listener.
     */
    public RequestStruct createRequest(int techId, int vid, int rid, EQBasicStockInfo stockInfo, int period, boolean isDefault) {
        RequestStruct struct = new RequestStruct();
        struct.setTechId(techId);
        struct.setRequestId(rid);
        struct.setViewId(vid);
        HashMap map = new HashMap<>();
        map.put("stockcode", stockInfo.mStockCode);
        map.put("marketid", stockInfo.mMarket);
        map.put("period", "" + period);
        if (!CurveConfig.hasBit1(this.rid)) {
            // Only units whose rid fails hasBit1 ask for a K-line count, sized by
            // calcKlineRequestCount.
            map.put("klinecount", "" + calcKlineRequestCount(0));
        }
        if (isDefault) {
            struct.setDefaultTech(true);
        }
        struct.setParams(map);
        struct.setDataListener(this);
        return struct;
    }

    public void addAxisPos(float[] axisPos) {
        if (surfaceView != null) {
            surfaceView.addAxisPos(axisPos);
        }
    }

    /**
     * A null model is ignored. Before this unit has its own model the additional model is parked
     * by view id, replacing an earlier one with the same id; otherwise it is added and
     * onDataReceived runs again so the graph takes the new line.
     */
    public void putGraphModel(int curveViewId, CurveDataGraphModel curveDataModel) {
        if (curveDataModel == null) {
            return;
        }
        if (getGraphModel() == null) {
            pendingGraphModels.put(curveViewId, curveDataModel);
            return;
        }
        getGraphModel().addAdditionalModel(curveViewId, curveDataModel);
        if (dataBean != null) {
            onDataReceived(dataBean);
        }
    }

    public void setSelectStockView(TextView tvSelectStock) {
        if (tvSelectStock != null) {
            selectStockView = tvSelectStock;
            // A click on the view opens the indicator page for the current indicator.
            tvSelectStock.setOnClickListener(view -> openTechPage());
        }
    }

    public void setCursorUiStateHolder(CursorUiStateHolder cursorUiStateHolder) {
        if (graph != null) {
            graph.setCursorUiStateHolder(cursorUiStateHolder);
        }
    }

    public void setZoneStatHeadInfo(ZoneStatHeadInfo zoneStatHeadInfo) {
        if (surfaceView != null) {
            surfaceView.updateZoneStatInfo(zoneStatHeadInfo);
        }
    }

    /**
     * 设置叠加股票线的名称
     */
    public void setOverlapStockName(CurveColorTextModel textModel, String overlapStockName) {
        // Only lines of type 140 are renamed: to the overlap name followed by a colon, or to null
        // when the name is empty.
        for (TechLine line : textModel.getLines()) {
            CurveLineParser.EQCurveLineDesc lineDesc = line.getLineDesc();
            if (lineDesc != null && lineDesc.getLineType() == 140) {
                if (!TextUtils.isEmpty(overlapStockName)) {
                    lineDesc.setParamName(overlapStockName + ":");
                    continue;
                }
                lineDesc.setParamName(null);
            }
        }
    }

    public CurveViewGroup getRootView() {
        return rootView;
    }

    public CurveButton getSelectStockButton() {
        return selectStockButton;
    }

    public CurveText getStockNameText() {
        return stockNameText;
    }

    public CurveText getUpdateTimeText() {
        return updateTimeText;
    }

    public int getUnitId() {
        return unitId;
    }

    public ZoneStatContainerView getZoneStatContainer() {
        return zoneStatContainer;
    }

    public CurveText getHkFreeText() {
        return hkFreeText;
    }

    public int getRid() {
        return rid;
    }

    public final boolean isXuanguEnabled() {
        // Final and constant, so subclasses cannot turn the xuangu checks in isShowXuanguButton
        // on.
        return false;
    }

    public CurveColorText getMainColorText() {
        return mainColorText;
    }

    public int getPeriod() {
        return period;
    }

    public CursorToolbar getCursorToolbar() {
        return cursorToolbar;
    }

    public CurveColorText getColorText() {
        // Returns the same view as getMainColorText.
        return mainColorText;
    }

    @Override
    public CurveDataBean getDataBean() {
        return dataBean;
    }

    public void setActionEnabled(int actionEvent, boolean enabled) {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMsgHandler(Handler msgHandler) {
        this.msgHandler = msgHandler;
    }

    public void setKlineHeadView(KlineHeadView klineHeadView) {
        this.klineHeadView = klineHeadView;
    }

    public void setCursorVisibleListener(OnCursorVisibleListener cursorListener) {
        cursorVisibleListener = cursorListener;
    }

    public void setCursorToolbar(CursorToolbar cursorToolbar) {
        this.cursorToolbar = cursorToolbar;
    }

    public void setSelectStockButton(CurveButton selectStockButton) {
        this.selectStockButton = selectStockButton;
    }

    public void setMainColorText(CurveColorText curveColorText) {
        mainColorText = curveColorText;
    }

    public void setGraph(CurveGraph curveGraph) {
        // showTitle is declared below but is initialised before any constructor body runs, so it
        // holds true here unless changed.
        graph = curveGraph;
        if (!showTitle && graph != null) {
            graph.setShowTitle(false);
        }
    }

    /** Whether the unit's graph draws its title row. */
    public boolean showTitle = true;

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        if (graph != null) {
            graph.setShowTitle(showTitle);
        }
    }

    public void setHeadView(CurveHeadView curveHeadView) {
        headView = curveHeadView;
    }

    public void setLeftButton(CurveImageButton leftButton) {
        this.leftButton = leftButton;
    }

    public void setSurfaceView(CurveSurfaceView curveSurfaceView) {
        surfaceView = curveSurfaceView;
    }

    public void setStockNameText(CurveText stockNameText) {
        this.stockNameText = stockNameText;
    }

    public void setCursorChangeListener(CursorChangeListener listener) {
        cursorChangeListener = listener;
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setZoneClickListener(OnCurveZoneClickListener listener) {
        zoneClickListener = listener;
    }

    public void setDrawListener(OnNotifyDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setJetonCursorListener(onJetonCursorChanged jetonCursorChange) {
        jetonCursorListener = jetonCursorChange;
    }

    public void setJetonDataListener(onJetonDataReceive jetonDataReceive) {
        jetonDataListener = jetonDataReceive;
    }

    public void setMeasureListener(onKlineMeasureListener klineMeasureListener) {
        measureListener = klineMeasureListener;
    }

    public void setRootView(CurveViewGroup rootView) {
        this.rootView = rootView;
    }

    public void setZoomToolBar(CurveZoomToolBar curveZoomToolBar) {
        zoomToolBar = curveZoomToolBar;
    }

    /**
     * Only the first listener is kept; later calls do nothing until clearDataReceiveListener
     * empties the slot.
     */
    public void setDataReceiveListener(DataReceiveInterface dataReceiveInterface) {
        if (dataReceiveListener == null) {
            dataReceiveListener = dataReceiveInterface;
        }
    }

    public void setZoneStatContainer(ZoneStatContainerView zoneStatContainerView) {
        zoneStatContainer = zoneStatContainerView;
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        // Goes through onStockInfoChanged, which by default calls requestStockData, empty in this
        // class.
        onStockInfoChanged(stockInfo);
    }

    @Override
    public void onTechDataReceived(HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> totalTechMap) {
    }

    @Override
    public void onDataIdsReceived(Set<Integer> filterSet) {
    }

    public CurveGraph getGraph() {
        return graph;
    }

    public CurveGraph getCurveGraph() {
        // Same object as getGraph.
        return graph;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public void setDataBean(CurveDataBean dataModel) {
        // Only the field changes; the graph gets the new model through updateGraphModel or
        // onDataReceived.
        dataBean = dataModel;
    }

    public void setLandColorText(CurveColorText landDisplayColorText) {
        landColorText = landDisplayColorText;
    }

    public void setRightButton(CurveImageButton rightButton) {
        this.rightButton = rightButton;
    }

    public void setUpdateTimeText(CurveText updateTimeText) {
        this.updateTimeText = updateTimeText;
    }

    public void setHkFreeText(CurveText hkFreeText) {
        this.hkFreeText = hkFreeText;
    }

    public void setHeadVisible(boolean isShow) {
    }

    public CurveHeadView getHeadView() {
        return headView;
    }

    public CurveSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public CurveZoomToolBar getZoomToolBar() {
        return zoomToolBar;
    }

    public int getTechId() {
        return currentTechId;
    }

    public void clearCursorChangeListener() {
        cursorChangeListener = null;
    }

    public void clearDataReceiveListener() {
        if (null != dataReceiveListener) {
            dataReceiveListener = null;
        }
    }

    public void setUseFieldId(boolean useFiledCurrentId) {
        useFieldCurrentId = useFiledCurrentId;
    }

    public KlineHeadView getKlineHeadView() {
        return klineHeadView;
    }

    public void clearDrawListener() {
        drawListener = null;
    }

    public int getTechIndexOverride() {
        return mTechIndexOverride;
    }

    public onJetonCursorChanged getJetonCursorListener() {
        return jetonCursorListener;
    }

    public onJetonDataReceive getJetonDataListener() {
        return jetonDataListener;
    }

    public void onMoveRight(int step) {
        // Called when a rightward step finds the window already at the newest data.
        onSwipeRight();
    }

    public void zoomDownCurrentTech() {
    }

    public void onMoveLeft(int step) {
    }

    public onKlineMeasureListener getMeasureListener() {
        return measureListener;
    }

    public void setPeriodAndMark(int currentPeriod) {
        // Unlike setPeriod, the draw-line helper is not updated.
        period = currentPeriod;
    }

    public CurveColorText getLandColorText() {
        return landColorText;
    }

    public CurveImageButton getLeftButton() {
        return leftButton;
    }

    public void setTechIndexOverride(int index) {
        mTechIndexOverride = index;
    }

    public String getPageKey() {
        return pageKey;
    }

    public CurveImageButton getRightButton() {
        return rightButton;
    }

    public interface OnHeadDataChangeListener {
        void onHeadDataChange(int index, CurveDataBean dataBean);
    }

    /**
     * 请求数据的回调监听
     */
    public interface DataListener {
        /**
         * Callback for finished data requests.
         */
        void onReceiveData(CurveDataBean dataBean);
    }

    public interface CursorChangeListener {
        /**
         * updateFenshiText calls onFenshiCursorChange with the main color text items and the
         * cursor visibility.
         */
        void onFenshiCursorChange(List<ColorTextItem> items, boolean cursorVisible);

        void onKlineCursorChange(CurveHeadTextModel headTextModel, boolean cursorVisible);
    }

    public interface onKlineMeasureListener {
        void measureFinish();
    }

    public interface OnCurveZoneClickListener {
        void onZoneClick();
    }

    public interface OnNotifyDrawListener {
        /**
         * notifyDraw calls onNotifyDraw.
         */
        void onNotifyDraw();

        void onNotifyDrawNow();
    }

    public interface onJetonCursorChanged {
        void onCursorPosChange(int pos);
    }

    public interface onJetonDataReceive {
        void onReceiveJetonData(CurveDataBean dataBean);
    }

    /**
     * 单元所在的走势图view
     */
    @Override
    public CurveSurfaceView getView() {
        // Same surface view as getSurfaceView.
        return surfaceView;
    }

    @Override
    public CurveObj getCurveObj2() {
        return getCurveObj();
    }

    /**
     * 重置单元：清除数据和头部信息
     */
    public void onReset2() {
        // The parent reset runs before the unit's own data is cleared.
        onReset();
        clearData();
    }

    /**
     * 清除数据、图形模型和头部信息
     */
    public void clearData() {
        // Pending and additional models are dropped first, while dataBean still leads to the graph
        // model; dataBean is set to null last.
        clearPendingModels();
        clearGraphModel();
        clearHeadViews();
        dataBean = null;
    }

    /**
     * 单元显示状态变化
     */
    public void onVisibilityChanged(boolean visible) {
        // INVISIBLE keeps the unit's layout space, so the other units do not move.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * 窗口已到最新数据时继续右移的回调，由子类处理
     */
    public void onSwipeRight() {
    }

    /**
     * 分时按钮可用状态，由子类处理
     */
    public void setFenshiEnabled(boolean enable) {
    }

    /**
     * 股票切换后的处理，默认直接请求新股票的数据
     */
    public void onStockInfoChanged(EQBasicStockInfo stockInfo) {
        requestStockData(stockInfo);
    }

    /**
     * 请求股票数据，由子类实现
     */
    public void requestStockData(EQBasicStockInfo stockInfo) {
    }

    /**
     * 宽度变化后按新的绘制个数重新计算显示区间，并过滤技术列表
     */
    public void clampWindow(List<Integer> techList, int width, boolean keepStart) {
        // The list is filtered even for zero width; the range is recomputed only for a positive
        // width.
        filterTechList(techList);
        if (width > 0) {
            applyCurveObj(getGraphModel(), getCurveObj(), keepStart);
        }
    }

    /**
     * 当前单元是否是光标的持有者
     */
    public boolean cursorActive = false;

    public void setCursorActive(boolean active) {
        this.cursorActive = active;
    }

    public boolean isCursorActive() {
        return cursorActive;
    }

    /**
     * 在走势图子单元中的位置
     */
    public int index = -1;

    /**
     * 是否显示指数入口
     */
    public boolean stockIndexEntranceVisible = false;

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 与控制器和各监听解绑，消息handler由bindUnitListeners重新设置
     */
    public void unbind() {
        // Clears the attach flag and drops the cursor, data-receive and draw listeners and the
        // handler; afterwards setButtonState sends no messages and notifyDraw prints its fallback
        // line.
        isCtrlAttached = false;
        clearCursorChangeListener();
        clearDataReceiveListener();
        clearDrawListener();
        msgHandler = null;
    }

    /**
     * 显示区间是否已到最后一根K线
     */
    public boolean isAtLastKline() {
        CurveDataGraphModel model = getGraphModel();
        CurveObj curveObj = getCurveObj();
        // True when the window end reaches the total count; false without a model or data.
        return model != null && curveObj != null && model.getEnd() >= curveObj.getTotalCount();
    }

    /**
     * 图形默认的左边距（布局时保存的边距）
     */
    public int getDefaultLeftMargin() {
        // The stored layout margin, not the live scrolled margin.
        return getViewX();
    }

    /**
     * 图形默认的右边距（布局时保存的边距）
     */
    public int getDefaultRightMargin() {
        // Also the stored value, the same one scrollByDistance adds its offset to.
        return getViewY();
    }

    /**
     * 只有一个固定指标的单元不响应用户切换指标
     */
    public boolean isTechFixed() {
        // Exactly one indicator counts as fixed; a null or empty list does not.
        return techList != null && techList.size() == 1;
    }

    public void setStockIndexEntranceVisible(boolean visible) {
        // A redraw is requested only when the flag actually changes.
        if (stockIndexEntranceVisible != visible) {
            stockIndexEntranceVisible = visible;
            notifyDraw();
        }
    }
}
