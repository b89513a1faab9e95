package com.evtanix.android.component.curve.view.landkcurve;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveDataGraphModel;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.lib.utils.GlobalHandler;

/**
 * Drives horizontal fling and edge over-scroll for the landscape K-line page, posting its updates
 * to the surface view's handler. The constructor registers this object as its own fling and update
 * listener. The history listener is registered only in setSurfaceView.
 */
public class LandKPageFlingHelper extends AbsFlingHelper
        implements AbsFlingHelper.FlingListener, AbsFlingHelper.FlingUpdateListener, KlineUnit.OnHistoryDataReceiveListener {
    public static final float FLING_RATIO_THRESHOLD = 0.4f;
    public static final int MAX_VISIBLE_PAGES = 4;

    public static final int SCROLL_STEP = 50;

    public CurveSurfaceView surfaceView;

    public LandKPageFlingHelper(CurveSurfaceView surfaceView) {
        setFlingListener(this);
        setUpdateListener(this);
        this.surfaceView = surfaceView;
    }

    /**
     * The page width also caps the per-step delta in computeScrollDelta, at a quarter of the
     * width.
     */
    public void setupOverscroll(int page) {
        setViewWidth(page);
        OverScrollOffsetCompute compute = new OverScrollOffsetCompute(page);
        setOffsetCompute(compute);
    }

    @Override
    public int getStartEdgeOffset() {
        // Both edge offsets are 0 when there is no K-line unit or no layout params.
        KlineUnit curveUnit = getKlineUnit();
        if (curveUnit == null) return 0;

        CurveUnit klineUnit = curveUnit;
        CurveView curveView = klineUnit.getGraph();
        CurveViewGroup.CurveLayoutParams curveLayoutParams = curveView.getLayoutParams();
        if (curveLayoutParams != null) {
            return curveView.getLeftMargin() - curveLayoutParams.leftMargin;
        }
        return 0;
    }

    @Override
    public int getEndEdgeOffset() {
        KlineUnit curveUnit = getKlineUnit();
        if (curveUnit == null) return 0;

        CurveUnit klineUnit = curveUnit;
        CurveView curveView = klineUnit.getGraph();
        CurveViewGroup.CurveLayoutParams curveLayoutParams = curveView.getLayoutParams();
        if (curveLayoutParams != null) {
            return curveLayoutParams.rightMargin - curveView.getRightMargin();
        }
        return 0;
    }

    @Override
    public boolean canOverScroll() {
        KlineUnit unit = getKlineUnit();
        if (unit != null) {
            CurveDataBean dataBean = unit.getDataBean();
            if (dataBean != null) {
                // Over-scroll is only offered while more history can still arrive.
                return !dataBean.isAllDataReceived();
            }
        }
        return false;
    }

    @Override
    public void onOverScrollStart() {

    }

    @Override
    public void onOverScroll(int velocity) {
        sendOffsetMessage(velocity);
    }

    @Override
    public boolean isEdgeAnimating() {
        KlineUnit unit = getKlineUnit();
        if (unit != null) {
            CurveDataBean dataBean = unit.getDataBean();
            if (dataBean != null) {
                CurveDataGraphModel graphModel = dataBean.getGraphModel();
                // True only while data is incomplete and no history request is in flight.
                // onFlingFinished clears that request flag.
                return !dataBean.isAllDataReceived() && graphModel != null && !graphModel.isRequestingHistory();
            }
        }
        return false;
    }

    @Override
    public void onEdgeReached() {
        requestHistoryAtEdge();
    }

    public final void requestHistoryAtEdge() {
        KlineUnit unit = getKlineUnit();
        if (unit != null) {
            unit.requestHistoryIfNeeded(false, 0);

            // Re-arm the edge message with a 20 second delay
            removeMessage(11);
            sendMessageDelayed(11, 20000);
        }
    }

    public boolean isAtLeftEdge() {
        // computeRawOffset returns -1 when there is no graph, so this is then false.
        return computeRawOffset() == 9 && getCurrentOffset() < 0;
    }

    @Override
    public boolean applyFlingStep(int scroll, int current, int velocityX) {
        // Float division, for example current 30 and velocity 100 give 0.3. With velocity 0 the
        // ratio is infinite or NaN, so only scroll == current can pass.
        float abs = Math.abs(current / (float)velocityX);
        return (scroll != 0 && abs <= FLING_RATIO_THRESHOLD) || (scroll == current);
    }

    @Override
    public void onScrollUpdate(int scroll, int scrollX) {
        sendFlingMessage(scroll, scrollX);
    }

    /**
     * Message 9 carries scroll in arg1 and scrollX in arg2. It is dropped silently when the
     * surface view has no handler.
     */
    public void sendFlingMessage(final int scroll, final int scrollX) {
        Handler handler = getHandler();
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 9;
            msg.arg1 = scroll;
            msg.arg2 = scrollX;
            handler.sendMessage(msg);
        }
    }

    public void sendOffsetMessage(final int overScroll) {
        if (surfaceView == null) return;

        Handler handler = getHandler();
        if (handler != null) {
            Message msg = Message.obtain();
            // Message 10 carries the over-scroll velocity in arg1.
            msg.what = 10;
            msg.arg1 = overScroll;
            handler.sendMessage(msg);
        }
    }

    public final Handler getHandler() {
        if (surfaceView != null) {
            return surfaceView.getHandler();
        }
        return null;
    }

    @Override
    public boolean canRecoverFrom(int offset) {
        CurveUnit unit = getKlineUnit();
        CurveGraph graph = unit != null ? unit.getGraph() : null;
        // With no graph the current offset counts as 0, so offset 0 then returns true.
        int curOffset = graph != null ? graph.getScrollOffset() : 0;
        if (curOffset == offset) {
            return true;
        }
        return false;
    }

    public void onScrollStop() {
        // stopFling() always runs. hasLoadingGraph() is only checked when it returns false.
        if (stopFling() || hasLoadingGraph()) {
            if (surfaceView != null) {
                surfaceView.notifyResetMeasure();
            }
        }
    }

    @Override
    public void onFlingCancel() {
        stopFling2();
    }

    @Override
    public void onSpringBackEnd() {
        // The field is read when the posted task runs, so clearing the surface view first makes it
        // do nothing. stopFling2 below runs before it.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    CurveUnit unit = surfaceView.getKlineUnit();
                    if (unit != null) {
                        unit.setCursorVisible(false);
                    }
                }
            }
        });
        stopFling2();
    }

    @Override
    public int computeRawOffset() {
        CurveSurfaceView curveSurfaceView = surfaceView;
        if (curveSurfaceView != null) {
            CurveUnit unit = curveSurfaceView.getKlineUnit();
            CurveGraph graph = unit != null ? unit.getGraph() : null;
            if (graph != null) {
                return graph.getScrollDirection();
            }
        }
        return -1;
    }

    @Override
    public void onSpringBackStart() {
        stopFling2();
    }

    @Override
    public boolean scrollInDirection(int scroll, int scrollX) {
        if (surfaceView == null) {
            return false;
        }
        CurveUnit unit = surfaceView.getKlineUnit();
        if (unit != null) {
            return unit.canScrollBy(scroll, scrollX);
        }
        return false;
    }

    @Override
    public int scrollOverEdge(int scroll, int velocityX) {
        if (surfaceView == null) {
            // Integer.MIN_VALUE marks that there is no surface view or unit.
            return Integer.MIN_VALUE;
        }
        CurveUnit unit = surfaceView.getKlineUnit();
        if (unit != null) {
            return unit.computeScrollDelta(scroll, velocityX);
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public boolean isDirectionAllowed(int scroll, int onScroll) {
        // Zero is accepted for both 9 and 10. Any other direction is rejected.
        if (scroll == 10 && onScroll >= 0) {
            return true;
        } else if (scroll == 9 && onScroll <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onStateChanged(int state) {
        Handler handler = getHandler();
        if (handler != null) {
            // The state value is used directly as a handler message code, so it shares codes with
            // messages 9 and 10.
            handler.removeMessages(state);
        }
    }

    public final boolean hasLoadingGraph() {
        KlineUnit unit = getKlineUnit();
        CurveGraph graph = unit != null ? unit.getGraph() : null;
        // The K-line graph is checked first, then the tech graph. Either one loading is enough.
        if (graph != null && graph.isLoading()) {
            return true;
        }
        graph = null;
        TechUnit techUnit = getTechUnit();
        if (techUnit != null) {
            graph = techUnit.getGraph();
        }
        if (graph != null && graph.isLoading()) {
            return true;
        }
        return false;
    }

    @Override
    public void onFlingBegin() {
        stopFling2();
    }

    @Override
    public void onFlingStart() {
        stopFling2();
    }

    @Override
    public void onFlingFinished() {
        if (surfaceView != null) {
            CurveUnit unit = surfaceView.getKlineUnit();
            if (unit != null && unit.getGraphModel() != null) {
                // Clearing the flag lets isEdgeAnimating report true again.
                unit.getGraphModel().setRequestingHistory(false);
            }
        }

        Handler handler = getHandler();
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    public final void stopFling2() {
        if (surfaceView != null) {
            surfaceView.removeMessageWhenDoFling();
            surfaceView.makeCursorInvisible();
        }
    }

    public boolean isFlingActive() {
        int state = getState();
        return state == 2 || state == 4 || state == 3;
    }

    @Override
    public int computeScrollDelta(int velocity, int visibleExtent) {
        // Example: velocity 1000 and width 800 give maxDelta 200. With extent 1000, delta is 20,
        // so 20 is returned. With extent 20000, delta is 400, so 1000 * (200 / 20000) = 10.
        // Division by the extent only happens when delta > maxDelta, so an extent of 0 never
        // reaches it.
        int stepVelocity = velocity / SCROLL_STEP;
        float visibleWidth = getViewWidth();
        float maxDelta = visibleWidth / MAX_VISIBLE_PAGES;

        int delta = visibleExtent / SCROLL_STEP;
        if (delta > maxDelta) {
            return (int) (velocity * (maxDelta / visibleExtent));
        }
        return stepVelocity;
    }

    @Override
    public void onFlingStop() {
        stopFling2();
    }

    @Override
    public void onFlingEnd() {
        stopFling2();
    }

    @Override
    public void onHistoryDataReceived() {
        // Drops the fling (9) and offset (10) messages queued before the data arrived, then
        // unlocks.
        stopFling();
        onStateChanged(9);
        onStateChanged(10);
        setLocked(false);
    }

    public KlineUnit getKlineUnit() {
        if (surfaceView != null) {
            return surfaceView.getKlineUnit();
        }
        return null;
    }

    public TechUnit getTechUnit() {
        if (surfaceView != null) {
            return surfaceView.getTechUnit();
        }
        return null;
    }

    public void setSurfaceView(CurveSurfaceView view) {
        surfaceView = view;
        if (view != null) {
            // The listener is only attached if a K-line unit exists at this moment.
            KlineUnit unit = view.getKlineUnit();
            if (unit != null) {
                unit.setHistoryDataListener(this);
            }
        } else {
            stopFling();
        }
    }
}
