/*
 * Curve surface that draws only a forecast kline unit over a grid-less graph, on a transparent
 * background. initView builds the view tree with zoom disabled. Request data is cleared through
 * CurveCtrlNew under this page's key, and going to the background resets the unit.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.KlineWidthUtil;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.android.view.forecast.select.ForecastKlineUnit;

public class JustKlinePage extends CurveSurfaceView {

    public ForecastKlineUnit klineUnit;

    public JustKlinePage(Context context) {
        super(context);
    }

    public JustKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustKlinePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the base background drawing and clears the view color so the surrounding
        // layout shows through.
        setDrawBg(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void removeMainRequest() {
        // Clears the data stored under this page's key in the shared CurveCtrlNew instance;
        // ForecastStockPage calls this when data arrives.
        CurveCtrlNew.getInstance().resetPageData(getPageKey());
    }

    /**
     * Builds the hierarchy: the grid-less graph is a child of the kline unit, which it has as
     * parent and uses as its graph (as ForecastKlinePage does). The unit is then added to the root group.
     */
    @Override
    public void initView() {
        // Zoom is locked, but the zoom index still comes from the shared width util, so bar widths
        // follow that setting.
        this.forbidKlineZoom = true;
        this.zoomIndex = KlineWidthUtil.getZoomIndex();
        klineUnit = new ForecastKlineUnit(); //K线
        klineUnit.setOrientation(1);
        klineUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams params1 = new CurveViewGroup.CurveLayoutParams();
        params1.computedLeft = -1;
        params1.computedTop = -1;
        klineUnit.setLayoutParams(params1);
        klineUnit.setShowTitle(false);

        KlineGraphWithoutGrid mGraph = new KlineGraphWithoutGrid(null, -1,
                -1);// 坐标背景
        CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
        params.computedTop = -1;
        params.computedLeft = -1;
        params.layer = 0;
        mGraph.setLayoutParams(params);// 坐标背景
        mGraph.setOffset(0);
        klineUnit.addChild(mGraph);// K线
        final KlineGraphWithoutGrid finalMGraph = mGraph;
        // A rid for which ForecastUtil.isSpecialRid returns true switches the graph to evenly
        // spread positions instead of bar-centered ones.
        mGraph.setDotLine(ForecastUtil.isSpecialRid(rid));
        finalMGraph.setParentView(klineUnit);
        klineUnit.setGraph(finalMGraph);
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams params2 = new CurveViewGroup.CurveLayoutParams();
        params2.computedLeft = -1;
        params2.computedTop = -1;
        rootView.setLayoutParams(params2);
        rootView.addChild(klineUnit);
    }

    @Override
    public void onForeground() {
        super.onForeground();
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Resets the unit after the base background handling.
        klineUnit.onReset2();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Invalidates after every layout-params change so a resized surface redraws.
        super.setLayoutParams(params);
        invalidate();
    }
}
