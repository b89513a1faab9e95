/*
 * Builds the chart tree for a horizontal K-line page in initView. An upper KlineUnit takes 65
 * percent of the height and a lower TechUnit takes 35 percent, and both are added to rootView in
 * that order. The upper unit holds a group with the main color text, plus a KlineGraph with header
 * text, loading view, vertical and horizontal scales, top and bottom floaters and a moving
 * process. The lower unit holds a TechGraph with its own header text, scale, floater, moving
 * process and cover, plus a cursor toolbar. Each graph and toolbar sends clicks to its own unit.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.android.component.curve.view.CurveViewGroup.CurveScaleCommonParams;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class KlineHorizontalPage extends CurveSurfaceView {

    public KlineHorizontalPage(Context context) {
        super(context);
    }

    public KlineHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF);
        // Zoom starts from KlineWidthUtil, the same helper that KlineGraph uses for its step
        // widths and step count.
        zoomIndex = KlineWidthUtil.getZoomIndex();
        final int[] dims = CurveConfig.dimensions;
        // Multiplies fixed counts below, such as 5 and 2, into pixel spacing.
        final float scale = HQEQConstants.screenWidthDensity;
        // unit
        KlineUnit unit = new KlineUnit();
        unit.setOrientation(1);
        unit.setRid(rid);
        CurveLayoutParams params = new CurveLayoutParams();
        // Pairs with heightPercent 35 on the tech unit, so the two units share the full height.
        params.heightPercent = 65;
        params.computedLeft = -1;
        params.computedTop = -1;
        unit.setLayoutParams(params);

        // color text
        CurveViewGroup group = new CurveViewGroup();
        CurveLayoutParams groupParams = new CurveLayoutParams();
        groupParams.computedLeft = -1;
        groupParams.computedTop = -2;
        group.setOrientation(2);
        group.setLayoutParams(groupParams);

        CurveColorText colorText = new CurveColorText();
        CurveLayoutParams colorTextParams = new CurveLayoutParams();
        colorTextParams.computedLeft = -1;
        colorTextParams.computedTop = -2;
        colorTextParams.leftMargin = dims[28];
        // The chained assignment gives verticalSpacing and topMargin the same dims[34] value.
        colorTextParams.verticalSpacing = colorTextParams.topMargin = dims[34];
        colorText.setLayoutParams(colorTextParams);
        // The parent is the unit even though the text is added to the group; the unit also takes
        // it as its main color text.
        colorText.setParentView(unit);
        colorText.setWrapIndex(0);
        colorText.setTextSize(dims[4]);
        unit.setMainColorText(colorText);
        group.addChild(colorText);

        // point info title
        CurveText pointInfoTitleText = new CurveText();
        CurveLayoutParams pointInfoTitleTextParams = new CurveLayoutParams();
        pointInfoTitleTextParams.computedTop = -2;
        pointInfoTitleTextParams.computedLeft = -2;
        pointInfoTitleText.setLayoutParams(pointInfoTitleTextParams);
        // The title text is two units smaller than the main color text; KlineGraph anchors it at
        // its top-left in layoutChildren and draws cfq labels with it.
        pointInfoTitleText.setTextSize(dims[4] - 2);

        // k line
        KlineGraph klineGraph = new KlineGraph(CurveCursor.Mode.Cursor, 4, 4);
        CurveLayoutParams kLineGraphParams = new CurveLayoutParams();
        kLineGraphParams.computedTop = -1;
        kLineGraphParams.computedLeft = -1;
        kLineGraphParams.leftMargin = dims[28];
        kLineGraphParams.topMargin = dims[35];
        klineGraph.setLayoutParams(kLineGraphParams);
        // 1.5 times dims[6], truncated to an int: a dims[6] of 7 gives a bar width of 10.
        klineGraph.setBarWidth((int) (1.5 * dims[6]));
        klineGraph.setActionId(6);
        // The unit receives this graph's clicks, including action 16 from a tapped cfq square.
        klineGraph.setOnCurveViewClickListener(unit);
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));
        klineGraph.setHeaderText(pointInfoTitleText);
        klineGraph.setParentView(unit);
        unit.setGraph(klineGraph);
        CurveLoadingView loadingView = new CurveLoadingView();
        CurveLayoutParams loadingParams = new CurveLayoutParams();
        loadingParams.computedTop = -1;
        loadingParams.computedLeft = -2;
        // The loading view gets this surface view and is handed to the graph. The graph sizes it
        // in layoutChildren and shows or hides it in drawLoadingView.
        loadingView.setCurveSurfaceView(this);
        klineGraph.setLoadingView(loadingView);

        // k Y coordinate
        CurveScale yScaler = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveScaleCommonParams scalerYParams = new CurveScaleCommonParams();
        scalerYParams.computedLeft = dims[0];
        scalerYParams.computedTop = -2;
        scalerYParams.verticalSpacing = scalerYParams.horizontalSpacing = (int) (5 * scale);
        yScaler.setLayoutParams(scalerYParams);
        yScaler.setParentView(unit);
        yScaler.setTextAlign(Paint.Align.LEFT);
        yScaler.setTextSize(dims[44]);
        klineGraph.addScale(yScaler);

        // upfloater
        CurveFloater upFloater = new CurveFloater(0);
        upFloater.setParentView(unit);
        upFloater.setTextSize(dims[5]);

        // Right-aligned floater with dynamic direction, attached to the K-line graph through
        // addFloater.
        upFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);

        klineGraph.addFloater(upFloater);
        upFloater.setDynamicDirection(true);

        // moving
        klineGraph.setMovingProcess(new GraphMovingImp(klineGraph));

        // The text group is added before the graph, so the unit's children are ordered text then
        // graph.
        unit.addChild((CurveView) group);
        unit.addChild(klineGraph);

        // tech unit
        TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        CurveLayoutParams techSubUnitParams = new CurveLayoutParams();
        techSubUnitParams.heightPercent = 35;
        techSubUnitParams.computedLeft = -1;
        techSubUnitParams.computedTop = -1;
        techUnit.setLayoutParams(techSubUnitParams);

        // color text
        CurveColorText ctext = new CurveColorText();
        CurveLayoutParams ctextParams = new CurveLayoutParams();
        ctextParams.computedLeft = -1;
        ctextParams.computedTop = -2;
        // The tech header text also sets alignEndOffset, spacing, margins, the shared typeface,
        // showParam and boxOutside.
        ctextParams.alignEndOffset = dims[50];
        ctextParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        ctextParams.topMargin = dims[36];
        ctextParams.bottomMargin = (int) (2 * scale);
        ctextParams.leftMargin = dims[28];
        ctext.setLayoutParams(ctextParams);
        ctext.setParentView(techUnit);
        ctext.setTypeface(HQTypeFace.getTypeface());
        ctext.setTextSize(dims[51]);
        ctext.setShowParam(true);
        ctext.setBoxOutside(true);
        techUnit.setMainColorText(ctext);

        // Line mode with a grid of 2 rows by 4 columns.
        TechGraph sub = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        CurveLayoutParams subParams = new CurveLayoutParams();
        subParams.computedTop = -1;
        subParams.computedLeft = -1;
        int graphSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        // Top margin is dims[37] plus a 12dp resource gap.
        subParams.topMargin = dims[37] + graphSpacing;
        subParams.bottomMargin = dims[38];
        subParams.leftMargin = dims[28];
        sub.setActionId(4);
        sub.setLayoutParams(subParams);
        // The first offset is ctext's text height plus 1dp, computed here after ctext's typeface
        // and size are set above.
        sub.setOffsets(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1) + (int) ctext.getTextHeight(), 0);
        sub.setParentView(techUnit);
        sub.setOnCurveViewClickListener(techUnit);
        techUnit.addChild((CurveView) sub);
        techUnit.setGraph(sub);
        sub.setHeaderText(ctext);

        // Right-aligned scale drawn inside the tech graph, with 3dp horizontal spacing.
        final CurveScale ascaler = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveScaleCommonParams ascalerParams = new CurveScaleCommonParams(0);
        ascalerParams.computedLeft = dims[0];
        ascalerParams.computedTop = -2;
        ascalerParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        ascaler.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        ascaler.setDrawInside(true);
        ascaler.setLayoutParams(ascalerParams);
        ascaler.setParentView(techUnit);
        ascaler.setTextAlign(Paint.Align.RIGHT);
        ascaler.setTextSize(dims[44]);
        sub.addScale(ascaler);
        // toolbar
        CursorToolbar toolbar = new CursorToolbar(getContext());
        CurveLayoutParams toolbarParams = new CurveLayoutParams();
        toolbarParams.computedTop = dims[11];
        toolbarParams.computedLeft = -1;
        toolbarParams.topMargin = 10;
        toolbarParams.leftMargin = 10;
        toolbarParams.layer = 1;
        toolbar.setLayoutParams(toolbarParams);
        toolbar.setOnCurveViewClickListener(techUnit);
        toolbar.setParentView(techUnit);
        techUnit.addChild(toolbar);
        techUnit.setCursorToolbar(toolbar);
        // add xscaler
        CurveScale xScaler = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveLayoutParams scalerXParams = new CurveLayoutParams();
        xScaler.setLayoutParams(scalerXParams);
        xScaler.setParentView(unit);
        xScaler.setShowText(true);
        xScaler.setTextSize(dims[44]);
        scalerXParams = new CurveLayoutParams();
        scalerXParams.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        xScaler.setLayoutParams(scalerXParams);

        klineGraph.addScale(xScaler);
        // Bottom floater on the K-line graph, on layer 1 with action 30. It reports to the upper
        // unit and takes its data from that unit.
        CurveFloater downFloater = new CurveFloater(1);
        downFloater.setActionId(30);
        downFloater.setOnCurveViewClickListener(unit);
        downFloater.setParentView(unit);
        CurveLayoutParams downFloaterParams = new CurveLayoutParams();
        downFloaterParams.layer = 1;
        downFloater.setLayoutParams(downFloaterParams);
        downFloater.setTextSize(dims[5]);
        klineGraph.addBottomFloater(downFloater);
        downFloater.setDataSourceUnit(unit);
        // Right-aligned floater with dynamic direction for the tech graph.
        CurveFloater tsubFloater = new CurveFloater(0);

        tsubFloater.setParentView(techUnit);
        tsubFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        tsubFloater.setDynamicDirection(true);

        // moving
        sub.setMovingProcess(new GraphMovingImp(sub));
        tsubFloater.setTextSize(dims[5]);
        sub.addFloater(tsubFloater);
        // cover layer
        CurveCover cover = new CurveCover();
        cover.setParentView(techUnit);
        CurveLayoutParams coverParams = new CurveLayoutParams();
        cover.setLayoutParams(coverParams);
        sub.setCover(cover);

        // Root children are added as K-line unit then tech unit, matching the 65/35 height split.
        rootView.setOrientation(1);
        CurveLayoutParams rootParams = new CurveLayoutParams();
        rootParams.computedLeft = -1;
        rootParams.computedTop = -1;
        rootView.setLayoutParams(rootParams);
        rootView.addChild(unit);
        rootView.addChild(techUnit);
    }

}
