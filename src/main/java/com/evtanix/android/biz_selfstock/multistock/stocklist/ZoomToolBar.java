/*
 * Turns touches on a toolbar of two zoom buttons into zoom actions on every visible chart row of a
 * list. dispatchTouchEvent reports each down, move and up to the CurveCtrlNew singleton, hit-tests
 * the raw screen point against the two buttons, and hands hits to dispatchZoomEvent. That method
 * reads the RecyclerView and StockCurveAdapter through the OnGetMultiStockPageParams callback, so
 * setPageParams must be called before zooming has any effect. On release it updates each row's
 * zoom record and, 80 ms later, steps every visible row to the adapter's zoom index.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;

/**
 * 缩放按钮工具栏
 */
public class ZoomToolBar extends HXUILinearLayout {
    public LinearLayout zoomUpView;
    public LinearLayout zoomDownView;
    /**
     * Source of the list and adapter; while it is null, zoom events are dropped.
     */
    public OnGetMultiStockPageParams pageParams;

    public ZoomToolBar(Context context) {
        super(context);
    }

    public ZoomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        zoomUpView = findViewById(R.id.zoom_up);
        zoomDownView = findViewById(R.id.zoom_down);
    }

    public void setPageParams(OnGetMultiStockPageParams params) {
        this.pageParams = params;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // These actions reach CurveCtrlNew even when the touch misses both buttons; cancel and
        // other actions are not reported.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                CurveCtrlNew.getInstance().setTouchAction(MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_MOVE:
                CurveCtrlNew.getInstance().setTouchAction(MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_UP:
                CurveCtrlNew.getInstance().setTouchAction(MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        // Raw coordinates are screen-based, matching getLocationOnScreen in isPointInView, so the
        // hit test works wherever the toolbar sits.
        if (isPointInView(zoomUpView, ev.getRawX(), ev.getRawY())) {
            dispatchZoomEvent(ev, true);
        } else if (isPointInView(zoomDownView, ev.getRawX(), ev.getRawY())) {
            dispatchZoomEvent(ev, false);
        }
        // super.dispatchTouchEvent is never called and true is returned, so the toolbar takes the
        // whole gesture and its children, the buttons included, receive no touch events.
        return true;
    }

    /**
     * 判断点击点是否在该view上
     */
    public final boolean isPointInView(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // The measured size is used with inclusive edges, so a point on the border counts as
        // inside.
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * 分发按下、抬起事件给可见的曲线控件，同步处理缩放
     */
    public final void dispatchZoomEvent(MotionEvent event, boolean isZoomUp) {
        if (pageParams == null || pageParams.getRecyclerView() == null
                || pageParams.getCurveAdapter() == null) {
            return;
        }
        // Only press and release act; moves over a button are ignored.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        StockCurveAdapter adapter = pageParams.getCurveAdapter();
        RecyclerView recyclerView = pageParams.getRecyclerView();
        int startIndex = adapter.getFirstVisiblePosition();
        // The last visible position is read again on each pass; positions with no laid-out holder
        // return null and are skipped.
        for (int i = startIndex; i <= adapter.getLastVisiblePosition(); i++) {
            StockCurveAdapter.ViewHolder viewHolder =
                    (StockCurveAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
            if (viewHolder != null) {
                // On press, zoom up goes to onKlineClicked and zoom down goes to onKlineTouched.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isZoomUp) {
                        viewHolder.onKlineClicked(event);
                    } else {
                        viewHolder.onKlineTouched(event);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewHolder.updateZoomRecord(isZoomUp);
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // After the delay, each visible row steps one zoom at a time toward the adapter's zoom
            // index: a row at 5 with index 3 gets zoomDown twice, and a row at 3 with index 5 gets
            // zoomUp twice. Visible positions are read again inside the runnable, since the list
            // may have scrolled.
            GlobalHandler.postDelayed(() -> {
                int index = adapter.getZoomIndex();
                int start = adapter.getFirstVisiblePosition();
                for (int i = start; i <= adapter.getLastVisiblePosition(); i++) {
                    StockCurveAdapter.ViewHolder viewHolder =
                            (StockCurveAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                    if (viewHolder != null) {
                        boolean needZoomDown = viewHolder.getCurveZoomIndex() > index;
                        int steps = Math.abs(viewHolder.getCurveZoomIndex() - index);
                        for (int j = 0; j < steps; j++) {
                            if (needZoomDown) {
                                viewHolder.zoomDown();
                            } else {
                                viewHolder.zoomUp();
                            }
                        }
                    }
                }
            }, 80L);
        }
    }

    /**
     * Supplies the list and adapter to the toolbar; dispatchZoomEvent checks both for null before
     * using them.
     */
    public interface OnGetMultiStockPageParams {
        RecyclerView getRecyclerView();

        StockCurveAdapter getCurveAdapter();
    }
}
