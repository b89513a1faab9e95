/*
 * Shows a loading popup over the curve surface view. Each onDraw shows a new popup when none is
 * showing, then moves it to a vertical offset derived from the K-line and head view heights.
 * dismissLoading hides it and drops the reference, so the next draw builds a new one.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 在曲线控件上以弹窗形式显示加载中的提示
 */
public class CurveLoadingView extends CurveView {

    public PopupWindow loadingPopup;
    public CurveSurfaceView curveSurfaceView;

    /**
     * 是否正在显示Loading
     *
     * @return 加载弹窗正在显示时返回true
     */
    public boolean isLoading() {
        return (loadingPopup != null && loadingPopup.isShowing());
    }

    /**
     * 取消Loading指示
     */
    public void dismissLoading() {
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
            // Cleared so isLoading reports false and the next onDraw inflates a fresh popup.
            loadingPopup = null;
        }
    }

    /**
     * 计算loading显示的y值
     *
     * @return 相对曲线控件的纵向位置
     */
    public final int getLoadingOffsetY() {
        int y = 0;
        if (curveSurfaceView != null) {
            // 获取曲线控件的测量高度
            int curveHeight = curveSurfaceView.getMeasuredHeight();
            KlineUnit kline = curveSurfaceView.getKlineUnit();
            if (kline != null) {
                // 减去k线区域高度的一半和头部视图高度的一半
                CurveView headView = kline.getHeadView();
                int btnDefaultHeight = 0;
                if (headView != null) {
                    btnDefaultHeight = headView.height + headView.top;
                }

                // Example: measured height 800, K-line top plus height 600 and a head ending at 60
                // give 800 - (600 - KLINE_BOTTOM_HEIGHT) / 2 - 30, using integer division.
                y = curveHeight - (kline.height + kline.top - CurveGraph.KLINE_BOTTOM_HEIGHT) / 2
                        - btnDefaultHeight / 2;
            }
        }
        return y;
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
        if (curveSurfaceView == null) {
            return;
        }
        if (loadingPopup == null || !loadingPopup.isShowing()) {
            View contentView = LayoutInflater.from(Utils.getContext()).inflate(
                    R.layout.curve_loading_view, null);
            loadingPopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingPopup.showAtLocation(curveSurfaceView, Gravity.LEFT
                    | Gravity.TOP, leftOfCanvas, height / 2 - CurveGraph.LOADING_OFFSET_Y);
        }
        // Width and height of -1 keep the popup's current size; the negative y offset shifts it up
        // from the anchor's bottom by getLoadingOffsetY.
        loadingPopup.update(curveSurfaceView, leftOfCanvas, -getLoadingOffsetY(), -1, -1);
    }

    public void setCurveSurfaceView(CurveSurfaceView curveSurfaceView) {
        this.curveSurfaceView = curveSurfaceView;
    }

}
