/*
 * Builds a compact candlestick chart for one stock inside a surface view that has no period switch
 * button. initView reads the stored zoom index, then assembles rootView, kline unit, group and
 * graph in that order. It attaches a left-aligned price scale drawn inside the graph, a two-tick
 * time scale and an always-shown price floater. The graph and both scales are kept in fields so
 * that onForeground can re-apply the themed grid and text colors each time the view returns.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.KlineGraph;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.KlineWidthUtil;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class SingleKLineView
extends CurveSurfaceView {
    /**
     * These three fields stay null until initView runs, which is why onForeground null-checks each
     * one.
     */
    public CurveGraph klineGraph;
    public CurveScale priceScale;
    public CurveScale timeScale;

    public SingleKLineView(Context context) {
        super(context);
    }

    public SingleKLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SingleKLineView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void initView() {
        // The zoom index is read from the shared width setting before any graph is built, so the
        // chart starts at the stored zoom level.
        this.zoomIndex = KlineWidthUtil.getZoomIndex();
        int[] dimens = CurveConfig.dimensions;
        KlineUnit klineUnit = new KlineUnit();
        klineUnit.setShowTitle(false);
        klineUnit.setOrientation(1);
        klineUnit.setRid(this.rid);
        // The unit fills 100% of its parent's height.
        CurveViewGroup.CurveLayoutParams unitParams = new CurveViewGroup.CurveLayoutParams();
        unitParams.heightPercent = 100;
        unitParams.computedLeft = -1;
        unitParams.computedTop = -1;
        klineUnit.setLayoutParams(unitParams);
        // An intermediate group holds the graph and gives it a 14dp bottom margin inside the unit.
        CurveViewGroup group = new CurveViewGroup();
        group.setOrientation(1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedTop = -1;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
        group.setLayoutParams(curveLayoutParams);
        this.klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        CurveViewGroup.CurveLayoutParams graphParams = new CurveViewGroup.CurveLayoutParams();
        graphParams.computedTop = -1;
        graphParams.computedLeft = -1;
        // The graph sits on layer 0 with a 2dp inset at each end. The price scale below uses the
        // same 2dp end offset.
        graphParams.layer = 0;
        graphParams.alignEndOffset = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        graphParams.alignStartOffset = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        this.klineGraph.setLayoutParams(graphParams);
        this.klineGraph.setCursorTextSize(dimens[5]);
        this.klineGraph.setGridColumns(6);
        // The kline unit is both the graph's parent and the receiver of its click events.
        this.klineGraph.setOnCurveViewClickListener(klineUnit);
        this.klineGraph.setParentView(klineUnit);
        CurveGraph graph = this.klineGraph;
        // The moving helper wraps the same graph instance it is installed on.
        graph.setGraphMoving(new GraphMovingImp(graph));
        this.klineGraph.setGridColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_white_000000_FFFFFF_68));
        group.addChild(this.klineGraph);
        klineUnit.addChild((CurveView)group);
        klineUnit.setGraph(this.klineGraph);
        // Price labels are aligned left, drawn inside the graph area, and use the themed color and
        // the shared typeface.
        this.priceScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, true, false, true);
        CurveViewGroup.CurveScaleCommonParams scaleParams = new CurveViewGroup.CurveScaleCommonParams();
        scaleParams.alignEndOffset = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        this.priceScale.setLayoutParams(scaleParams);
        this.priceScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        this.priceScale.setTextAlign(Paint.Align.LEFT);
        this.priceScale.setParentView(klineUnit);
        this.priceScale.setTextSize(dimens[52]);
        this.priceScale.setDrawInside(true);
        this.priceScale.setTextColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        this.priceScale.setTypeface(HQTypeFace.getTypeface());
        this.klineGraph.addScale(this.priceScale);
        // The time scale shows its edge labels and draws exactly two ticks.
        this.timeScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams timeParams = new CurveViewGroup.CurveLayoutParams();
        timeParams.horizontalSpacing = dimens[50];
        this.timeScale.setLayoutParams(timeParams);
        this.timeScale.setParentView(klineUnit);
        this.timeScale.setShowEdge(true);
        this.timeScale.setTypeface(HQTypeFace.getTypeface());
        this.timeScale.setTextSize(dimens[52]);
        this.timeScale.setTextColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        this.timeScale.setTickCount(2);
        this.klineGraph.addScale(this.timeScale);
        // The floater is always shown, aligned right, and shows two decimals. Its filled
        // background uses a resource color that is not looked up through ThemeManager.
        CurveFloater floater = new CurveFloater(0);
        floater.setParentView(klineUnit);
        floater.setDecimalCount(2);
        floater.setFillBackground(true);
        floater.setPriceBgColor(this.getContext().getResources().getColor(R.color.hx_hangqing_color_3366ff));
        floater.setTypeface(HQTypeFace.getTypeface());
        floater.setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(this.getContext(), R.dimen.font_20));
        floater.alwaysShow = true;
        floater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        // This later call sets the floater's final text size from the dimension table, replacing
        // the size set a few lines above.
        floater.setTextSize(dimens[5]);
        this.klineGraph.addFloater(floater);
        this.rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams rootParams = new CurveViewGroup.CurveLayoutParams();
        rootParams.computedLeft = -1;
        rootParams.computedTop = -1;
        this.rootView.setLayoutParams(rootParams);
        this.rootView.addChild(klineUnit);
        // A list cell chart shows no period switch button.
        this.setNeedSwitchButton(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The background color is set once inflation has finished.
        this.setBgColorRes(R.color.hx_hangqing_color_ffffff_1c1c1c);
    }

    @Override
    public void onForeground() {
        // The base foreground work runs first. The recoloring after it re-reads ThemeManager, so a
        // theme change made while in the background takes effect.
        super.onForeground();
        CurveGraph graph = this.klineGraph;
        if (graph != null) {
            graph.setGridColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_white_000000_FFFFFF_68));
        }
        CurveScale scale = this.priceScale;
        if (scale != null) {
            scale.setTextColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        }
        scale = this.timeScale;
        if (scale != null) {
            scale.setTextColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        }
    }
}
