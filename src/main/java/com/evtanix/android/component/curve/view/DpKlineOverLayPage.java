/*
 * Builds a fixed two-pane chart tree for the overlay K-line screen. initView creates a unit
 * holding a K-line graph with a left-aligned five-tick vertical scale and a two-tick horizontal
 * scale. It then creates a tech unit holding a tech graph, a colour legend text and a
 * right-aligned vertical scale, and adds both units to rootView in that order. The panes take
 * heights[0] and heights[1] of CurveConfig.verticalWeights on every screen. Unlike DpKlinePage, it
 * adds no zoom toolbar, floaters, covers, moving handlers or event-bus observers, leaves
 * initToolBar empty and turns the switch button off.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.base.constant.HQEQConstants;

public class DpKlineOverLayPage extends CurveSurfaceView {
    public DpKlineOverLayPage(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // The zoom index (K-line width) comes from the same KlineWidthUtil store that DpKlinePage.onBackground writes to.
        this.zoomIndex = KlineWidthUtil.getZoomIndex();
        int[] dimens = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;
        // Left margin for the legend text, truncated to int: a density of 3.0 gives 15 px, 2.75
        // gives 13 px, and a density of 0 or below falls back to 5.
        int textLeftMargin = (int) (density > 0.0f ? density * 5.0f : 5.0f);
        // Read from verticalWeights on every screen, unlike DpKlinePage, which picks
        // quoteVerticalWeights on tall screens; only indexes 0 and 1 are used here.
        int[] heights = CurveConfig.verticalWeights;
        OverLayKlineUnit overLayKlineUnit = new OverLayKlineUnit();
        overLayKlineUnit.setOrientation(1);
        overLayKlineUnit.setRid(this.rid);
        // The K-line unit takes the first height weight; the tech unit below takes the second.
        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = heights[0];
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        overLayKlineUnit.setLayoutParams(curveLayoutParams);
        CurveViewGroup curveViewGroup = new CurveViewGroup();
        curveViewGroup.setOrientation(1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams2 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams2.computedTop = -1;
        curveLayoutParams2.computedLeft = -1;
        curveLayoutParams2.bottomMargin = dimens[5];
        curveViewGroup.setLayoutParams(curveLayoutParams2);
        KlineGraph klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams3 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams3.computedTop = -1;
        curveLayoutParams3.computedLeft = -1;
        curveLayoutParams3.leftMargin = 10;
        curveLayoutParams3.rightMargin = 10;
        curveLayoutParams3.layer = 0;
        klineGraph.setLayoutParams(curveLayoutParams3);
        klineGraph.setBottomSpace(dimens[5]);
        // Unlike textLeftMargin, this spacing has no fallback, so a density of 0 gives 0 and 2.75
        // gives 13 after truncation.
        klineGraph.setSpacing((int) (HQEQConstants.screenWidthDensity * 5.0f));
        klineGraph.setCount(20);
        // Clicks on the graph go to the unit that owns it. The unit also receives the graph
        // through setGraph, after the group holding the graph has been added to it.
        klineGraph.setOnCurveViewClickListener(overLayKlineUnit);
        klineGraph.setParentView(overLayKlineUnit);
        curveViewGroup.addChild(klineGraph);
        overLayKlineUnit.addChild(curveViewGroup);
        overLayKlineUnit.setGraph(klineGraph);
        // Vertical scale on the K-line graph: five ticks, with scale and text both aligned left
        // and text sized from dimens[3].
        CurveScale curveScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams curveLayoutParams4 = new CurveViewGroup.CurveLayoutParams();
        // Same density-times-five value as the graph spacing above, again with no fallback for a
        // zero density.
        int spacing = (int) (density * 5.0f);
        curveLayoutParams4.horizontalSpacing = spacing;
        curveLayoutParams4.verticalSpacing = spacing;
        curveScale.setLayoutParams(curveLayoutParams4);
        curveScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        curveScale.setTextAlign(Paint.Align.LEFT);
        curveScale.setParentView(overLayKlineUnit);
        curveScale.setTextSize(dimens[3]);
        curveScale.setTickCount(5);
        klineGraph.addScale(curveScale);
        // Two-tick horizontal scale flagged as a K-line scale, sharing dimens[3] as its text size
        // with the vertical scale.
        CurveScale curveScale2 = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        curveScale2.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        curveScale2.setParentView(overLayKlineUnit);
        curveScale2.setKline(true);
        curveScale2.setTextSize(dimens[3]);
        curveScale2.setTickCount(2);
        klineGraph.addScale(curveScale2);
        // The rid goes in through both the constructor and setRid, the same way DpKlinePage builds
        // its tech units.
        TechUnit techUnit = new TechUnit(this.rid);
        techUnit.setOrientation(1);
        techUnit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams curveLayoutParams5 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams5.heightPercent = heights[1];
        curveLayoutParams5.computedLeft = -1;
        curveLayoutParams5.computedTop = -1;
        techUnit.setLayoutParams(curveLayoutParams5);
        CurveColorText curveColorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams curveLayoutParams6 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams6.computedLeft = -1;
        curveLayoutParams6.computedTop = -2;
        curveLayoutParams6.leftMargin = textLeftMargin;
        curveLayoutParams6.alignEndOffset = 3;
        curveLayoutParams6.horizontalSpacing = dimens[22];
        curveLayoutParams6.verticalSpacing = dimens[23];
        curveColorText.setLayoutParams(curveLayoutParams6);
        curveColorText.setParentView(techUnit);
        curveColorText.setShowAlphaLayer(true);
        curveColorText.setTextSize(dimens[4]);
        curveColorText.setShowParam(true);
        // The legend text is the cursor-visibility listener of the unit and, further down, the
        // colour text of techGraph, so one object serves both roles.
        techUnit.setCursorVisibleListener(curveColorText);
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams7 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams7.computedTop = -1;
        curveLayoutParams7.computedLeft = -1;
        curveLayoutParams7.topMargin = 5;
        curveLayoutParams7.bottomMargin = 5;
        curveLayoutParams7.leftMargin = 10;
        curveLayoutParams7.rightMargin = 10;
        techGraph.setCount(20);
        techGraph.setLayoutParams(curveLayoutParams7);
        techGraph.setParentView(techUnit);
        techGraph.setOnCurveViewClickListener(techUnit);
        techUnit.addChild(techGraph);
        techUnit.setGraph(techGraph);
        techGraph.setColorText(curveColorText);
        // The tech graph's only scale is aligned right, with a fixed computedLeft of dimens[0].
        CurveScale curveScale3 = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams curveLayoutParams8 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams8.computedLeft = dimens[0];
        curveLayoutParams8.computedTop = -2;
        curveScale3.setLayoutParams(curveLayoutParams8);
        curveScale3.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        curveScale3.setParentView(techUnit);
        curveScale3.setTextSize(dimens[3]);
        techGraph.addScale(curveScale3);
        // The units are added in this order, K-line unit first and tech unit second, which fixes
        // their order in the root.
        this.rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams curveLayoutParams9 = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams9.computedLeft = -1;
        curveLayoutParams9.computedTop = -1;
        this.rootView.setLayoutParams(curveLayoutParams9);
        this.rootView.addChild(overLayKlineUnit);
        this.rootView.addChild(techUnit);
        setNeedSwitchButton(false);
    }

    /**
     * Left empty, so this page does nothing at the toolbar step.
     */
    @Override
    public void initToolBar() {
    }

    public DpKlineOverLayPage(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public DpKlineOverLayPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
