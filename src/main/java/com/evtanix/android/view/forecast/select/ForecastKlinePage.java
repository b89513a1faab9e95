/*
 * Builds one K-line chart surface for choosing a forecast period. initView puts a
 * ForecastShadeKlineGraph, with a left vertical scale and a bottom time scale, inside a
 * ForecastKlineUnit, then adds that unit to the surface's root view. A click on the period bar
 * becomes a shaded bar count on the graph, followed by an immediate redraw. A data receiver can be
 * passed through to the unit so that another view hears about each load. The background and
 * foreground hooks detach the unit's width listener and reapply the themed background colour.
 */
package com.evtanix.android.view.forecast.select;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.controller.CurveCtrlNew;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.KlineWidthUtil;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.plat.android.R;

public class ForecastKlinePage extends CurveSurfaceView implements RoundCornerNavigationBar.OnBarItemClick{

    /**
     * Both onBarItemClick and setGraphDrawShade dereference this field, so neither may run before
     * initView has created it.
     */
    public ForecastShadeKlineGraph shadeGraph;
    public ForecastKlineUnit klineUnit;
    public ForecastKlinePage(Context context) {
        super(context);
    }

    public ForecastKlinePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastKlinePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        // Zooming is turned off here, and the zoom index is read once from KlineWidthUtil.
        forbidKlineZoom = true;
        zoomIndex = KlineWidthUtil.getZoomIndex();
        // The code reads index 3 for scale text and index 5 for the graph colour, so the
        // dimensions array must hold at least six entries.
        int[] colors = CurveConfig.dimensions;
        klineUnit = new ForecastKlineUnit();
        klineUnit.setOrientation(1);
        klineUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams klineLp = new CurveViewGroup.CurveLayoutParams();
        klineLp.computedLeft = -1;
        klineLp.computedTop = -1;
        klineUnit.setLayoutParams(klineLp);
        shadeGraph = new ForecastShadeKlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        CurveViewGroup.CurveLayoutParams gLP = new CurveViewGroup.CurveLayoutParams();
        gLP.computedTop = -1;
        gLP.computedLeft = -1;
        gLP.leftMargin = 10;
        gLP.rightMargin = 10;
        gLP.layer = 0;
        shadeGraph.setLayoutParams(gLP);
        // The padding scales with screen density; at a density of 3.0 it is (int)(3.0f * 20.0f) =
        // 60 px.
        shadeGraph.setGraphPadding(0, (int) ((HQEQConstants.screenWidthDensity * 20.0f)));
        shadeGraph.setGraphColor(colors[5]);
        shadeGraph.setParentView(klineUnit);

        // ForecastKlineUnit.onDataReceived may later override this scale's divisor, type and
        // decimal places, and its count when counting is enabled.
        CurveScale scaleLeft = new CurveScale(5,CurveScale.ScaleOrientation.VERTICAL,true,false);
        CurveViewGroup.CurveLayoutParams sLP = new CurveViewGroup.CurveLayoutParams();
        sLP.verticalSpacing = (int)(HQEQConstants.screenWidthDensity * 25f);
        sLP.horizontalSpacing = (int)(HQEQConstants.screenWidthDensity * 5.0f);
        scaleLeft.setLayoutParams(sLP);
        scaleLeft.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        scaleLeft.setTextAlign(Paint.Align.LEFT);
        scaleLeft.setParentView(klineUnit);
        scaleLeft.setTextColor(colors[3]);
        scaleLeft.setScaleCount(5);
        shadeGraph.addScale(scaleLeft);

        // ForecastShadeKlineGraph.layoutChildren moves this scale's top to the graph's bottom band
        // after every layout.
        CurveScale scaleBottom = new CurveScale(2,CurveScale.ScaleOrientation.HORIZONTAL,true,false); //新建底部x轴
        CurveViewGroup.CurveLayoutParams s2LP = new CurveViewGroup.CurveLayoutParams();
        scaleBottom.setLayoutParams(s2LP);
        scaleBottom.setParentView(klineUnit);
        scaleBottom.setAlignBottom(true);
        scaleBottom.setTextColor(colors[3]);
        scaleBottom.setScaleCount(2); //刻度个数
        shadeGraph.addScale(scaleBottom);

        klineUnit.addChild(shadeGraph);
        // setGraph makes this graph the one that ForecastKlineUnit reaches through getGraph() for
        // refreshData and its scale updates.
        klineUnit.setGraph(shadeGraph);

        // 加载到界面上
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        rootView.addChild(klineUnit);
    }

    @Override
    public void removeMainRequest() {
        // Drops this page's data from the shared CurveCtrlNew controller, using the page key;
        // KlinePeriodSelectView calls this as soon as a bean arrives.
        CurveCtrlNew.getInstance().resetPageData(getPageKey());
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Stops DynamicKlineWidthUtil from sending width changes to the unit while the page is
        // hidden; refreshWidth or the next data receipt registers it again.
        klineUnit.onReset2();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // The colour is looked up through ThemeManager on every return to the foreground, not once
        // at creation.
        setBackgroundColor(ThemeManager.getColor(getContext(),R.color.prediction_background));
    }

    /**
     * The receiver is forwarded only when the surface's unit is a ForecastKlineUnit. Passing null
     * clears it, and KlinePeriodSelectView does that before a reload it triggers itself.
     */
    public void setKlineUnitDataReceive(ForecastKlineUnit.ForecastSelectDataReceive dataReceive){
        KlineUnit unit = getKlineUnit();
        if(unit instanceof ForecastKlineUnit){
            ForecastKlineUnit forecastUnit = (ForecastKlineUnit)unit ;
            forecastUnit.setDataReceiver(dataReceive);
        }
    }

    public void setGraphDrawShade(boolean show){
        shadeGraph.setDrawShade(show);
    }

    @Override
    public void onBarItemClick(View view, int preIndex, int clickIndex) {
        // Each bar index adds one block of PREIOD bars to the shade: index 0 gives 30 and index 3
        // gives 120.
        shadeGraph.setSelectCount((clickIndex+1) * KlinePeriodSelectView.PREIOD);
        notifyDraw();
    }
}
