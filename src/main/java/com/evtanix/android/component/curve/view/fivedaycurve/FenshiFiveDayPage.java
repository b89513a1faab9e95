/*
 * Builds a two-part five-day intraday chart screen in initView. The upper FenshiUnit holds a color
 * text row in a top bar and a FiveDayFenshiGraph with a right-aligned floater, left and right
 * vertical scales and a bottom horizontal scale. The lower TechUnit holds its own color text, a
 * TechGraph, a left scale and a floater. Each piece gets its layout params, a text size from
 * CurveConfig.dimensions and its parent unit before the units are added to rootView, main unit
 * first, and the inherited rid keys both units and both grid models.
 */
package com.evtanix.android.component.curve.view.fivedaycurve;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.TechGraph;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class FenshiFiveDayPage extends CurveSurfaceView {
    /**
     * Height share of the upper intraday unit; with TECH_UNIT_HEIGHT the two add up to 100, so
     * changing one changes that total unless the other changes too.
     */
    public static final int FENSHI_UNIT_HEIGHT = 65;
    /**
     * Height share of the lower indicator unit, paired with FENSHI_UNIT_HEIGHT.
     */
    public static final int TECH_UNIT_HEIGHT = 35;

    public FenshiFiveDayPage(Context context) {
        super(context);
    }

    public FenshiFiveDayPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiFiveDayPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF);
        // Sizes and margins are read from the shared CurveConfig.dimensions table by index, so
        // each index used here must exist in that array.
        int[] dpadding = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;
        int gridRows = FiveDayFenshiConstant.GRID_ROWS;
        int daysCount = FiveDayFenshiConstant.DAY_COUNT;
        // Used as the right margin of both the main graph and the tech graph, which keeps their
        // right edges at the same inset.
        int rightOffset = dpadding[45];

        FenshiUnit mainUnit = new FenshiUnit();
        mainUnit.setPeriod("5");
        mainUnit.setOrientation(1);
        mainUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams unitParams = new CurveViewGroup.CurveLayoutParams();
        unitParams.heightPercent = FENSHI_UNIT_HEIGHT;
        unitParams.computedLeft = -1;
        unitParams.computedTop = -1;
        mainUnit.setLayoutParams(unitParams);

        CurveViewGroup topBar = new CurveViewGroup();
        CurveViewGroup.CurveLayoutParams topBarParams = new CurveViewGroup.CurveLayoutParams();
        topBarParams.computedLeft = -1;
        topBarParams.computedTop = -2;
        topBar.setLayoutParams(topBarParams);

        CurveColorText NetColorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams netColorTextParams = new CurveViewGroup.CurveLayoutParams();
        netColorTextParams.computedLeft = -1;
        netColorTextParams.computedTop = -2;
        netColorTextParams.leftMargin = dpadding[28];
        netColorTextParams.rightMargin = 5;
        netColorTextParams.topMargin = dpadding[29];
        NetColorText.setLayoutParams(netColorTextParams);
        NetColorText.setParentView(mainUnit);
        // The text size entry is chosen at runtime: index 4 when HqCoreUtils.isPageTypeOne()
        // returns true, otherwise index 51.
        NetColorText.setTextSize(dpadding[HqCoreUtils.isPageTypeOne() ? 4 : 51]);
        // The same text object is registered on the unit as its main color text and then laid out
        // as a child of topBar.
        mainUnit.setMainColorText(NetColorText);

        topBar.addChild(NetColorText);

        //分时网格
        FiveDayFenshiGraph mGraph =
                new FiveDayFenshiGraph(CurveCursor.Mode.Cursor, gridRows, daysCount);
        CurveViewGroup.CurveLayoutParams nameParams = new CurveViewGroup.CurveLayoutParams();
        nameParams.computedTop = -1;
        nameParams.computedLeft = -1;
        nameParams.leftMargin = dpadding[28];
        nameParams.rightMargin = rightOffset;
        nameParams.topMargin = dpadding[30];
        mGraph.setLayoutParams(nameParams);
        mGraph.setActionId(6);
        // Grid model comes from CurveConfig keyed by rid; the tech graph below uses the same
        // lookup, so both grids follow one model.
        mGraph.setGridModel(CurveConfig.getGridModel(rid));
        // Clicks on the graph go to mainUnit, which is also the graph's parent and its owner
        // through setGraph.
        mGraph.setOnCurveViewClickListener(mainUnit);
        mGraph.setParentView(mainUnit);
        mainUnit.setGraph(mGraph);
        CurveFloater mainFloater = new CurveFloater(0);
        mainFloater.setParentView(mainUnit);
        mainFloater.setDynamicDirection(true);
        // The moving process wraps the same graph it is set on; the tech graph gets its own
        // GraphMovingImp the same way.
        mGraph.setMovingProcess(new GraphMovingImp(mGraph));
        mainFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        mainFloater.setTextSize(dpadding[5]);
        mGraph.addFloater(mainFloater);
        // Both vertical scales of the main graph take 5 as first argument; they differ in the last
        // flag, and the right one also shows text, aligns right and draws inside.
        CurveScale leftScale =
                new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams leftScaleParams = new CurveViewGroup.CurveLayoutParams();
        leftScaleParams.computedLeft = dpadding[0];
        leftScaleParams.computedTop = -2;
        leftScale.setLayoutParams(leftScaleParams);
        leftScale.setParentView(mainUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dpadding[44]);
        mGraph.addScale(leftScale);
        CurveScale scaleRight =
                new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveLayoutParams scaleRightParams = new CurveViewGroup.CurveLayoutParams();
        scaleRight.setLayoutParams(scaleRightParams);
        scaleRight.setParentView(mainUnit);
        scaleRight.setShowText(true);
        scaleRight.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scaleRight.setTextSize(dpadding[44]);
        scaleRight.setDrawInside(true);
        mGraph.addScale(scaleRight);

        // The top bar goes in before the graph, so the color text row precedes the grid among
        // mainUnit's children.
        mainUnit.addChild(topBar);
        mainUnit.addChild(mGraph);

        //技术指标
        TechUnit mTechUnit = new TechUnit(rid);
        mTechUnit.setOrientation(1);
        mTechUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams unitParams2 = new CurveViewGroup.CurveLayoutParams();
        unitParams2.heightPercent = TECH_UNIT_HEIGHT;
        unitParams2.computedLeft = -1;
        unitParams2.computedTop = -1;
        mTechUnit.setLayoutParams(unitParams2);
        CurveColorText colorText = new CurveColorText();
        colorText.setWrapIndex(0);
        CurveViewGroup.CurveLayoutParams paramColor = new CurveViewGroup.CurveLayoutParams();
        paramColor.computedLeft = -1;
        paramColor.computedTop = -2;
        paramColor.alignEndOffset = dpadding[50];
        // Spacing comes from a dimension resource in pixels, unlike the dimensions-table entries
        // used for the other margins.
        paramColor.horizontalSpacing = getResources()
                .getDimensionPixelSize(R.dimen.hxui_dp_3);
        paramColor.topMargin = dpadding[36];
        // Bottom margin scales with screen width density, e.g. a density of 3 gives 6 pixels; the
        // cast truncates, so 2.75 gives 5.
        paramColor.bottomMargin = (int) (2 * density);
        paramColor.leftMargin = dpadding[28];
        colorText.setLayoutParams(paramColor);
        colorText.setParentView(mTechUnit);
        // Text size must be set here, before colorText.getTextHeight() is read for the tech graph
        // margins below.
        colorText.setTextSize(dpadding[4]);
        mTechUnit.setMainColorText(colorText);

        TechGraph techGraph =
                new TechGraph(CurveCursor.Mode.Line, 2, daysCount);
        CurveViewGroup.CurveLayoutParams techGraphParams = new CurveViewGroup.CurveLayoutParams();
        techGraphParams.computedTop = -1;
        techGraphParams.computedLeft = -1;

        int changeHeight = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        // Top margin adds an hxui_dp_12 pixel offset to dimensions entry 37.
        techGraphParams.topMargin = dpadding[37] + changeHeight;
        techGraphParams.bottomMargin = dpadding[38];
        techGraphParams.leftMargin = dpadding[28];
        techGraphParams.rightMargin = rightOffset;
        techGraph.setActionId(4);
        techGraph.setLayoutParams(techGraphParams);
        // The first margin is one hxui_dp_1 offset plus the measured tech color text height, e.g.
        // 3 px plus a 30 px text gives 33; the second is 0.
        techGraph.setMargins(
                getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1)
                        + (int) colorText.getTextHeight(),
                0);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setLayoutParams(techGraphParams);
        techGraph.setParentView(mTechUnit);
        techGraph.setOnCurveViewClickListener(mTechUnit);
        mTechUnit.setGraph(techGraph);
        techGraph.setColorText(colorText);
        mTechUnit.addChild(techGraph);
        //左侧刻度
        CurveScale leftScaleTec =
                new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        // Params come from CurveScaleCommonParams(0), a subtype of CurveLayoutParams, and are then
        // adjusted like the other scales' params.
        CurveViewGroup.CurveLayoutParams leftScaleParamsTec =
                new CurveViewGroup.CurveScaleCommonParams(0);
        leftScaleParamsTec.computedLeft = dpadding[0];
        leftScaleParamsTec.computedTop = -2;
        leftScaleParamsTec.horizontalSpacing = getResources()
                .getDimensionPixelSize(R.dimen.hxui_dp_3);
        leftScaleTec.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        leftScaleTec.setDrawGridLine(true);
        leftScaleTec.setLayoutParams(leftScaleParamsTec);
        leftScaleTec.setParentView(mTechUnit);
        leftScaleTec.setTextAlign(Paint.Align.RIGHT);
        leftScaleTec.setTextSize(dpadding[44]);
        techGraph.addScale(leftScaleTec);

        //辅助游标
        CurveFloater float1 = new CurveFloater(1);
        float1.getBlankOffset(30);
        float1.setParentView(mainUnit);
        float1.setTextSize(dpadding[5]);
        mGraph.addAltFloater(float1);

        // Mirrors the main floater's settings but is parented to mTechUnit and attached to
        // techGraph.
        CurveFloater floater2 = new CurveFloater(0);
        floater2.setParentView(mTechUnit);
        floater2.setDynamicDirection(true);
        techGraph.setMovingProcess(new GraphMovingImp(techGraph));
        floater2.setAlign(CurveFloater.FloaterAlign.RIGHT);
        floater2.setTextSize(dpadding[5]);
        techGraph.addFloater(floater2);

        // The horizontal scale is added to the main graph, not to the tech graph, and is flagged
        // through setFiveFenshi.
        CurveScale scaleBottom =
                new CurveScale(5, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams scaleBottomParams = new CurveViewGroup.CurveLayoutParams();
        scaleBottom.setLayoutParams(scaleBottomParams);
        scaleBottom.setParentView(mainUnit);
        scaleBottom.setFiveFenshi(true);
        scaleBottom.setDrawInside(true);
        CurveViewGroup.CurveLayoutParams scaleBottomParams2 = new CurveViewGroup.CurveLayoutParams();
        scaleBottomParams2.horizontalSpacing = getResources()
                .getDimensionPixelOffset(R.dimen.hxui_dp_2);
        scaleBottom.setTextSize(dpadding[44]);
        // scaleBottomParams2 carries the hxui_dp_2 spacing and is the last layout params object
        // set on this scale.
        scaleBottom.setLayoutParams(scaleBottomParams2);
        mGraph.addScale(scaleBottom);

        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
        params.computedLeft = -1;
        params.computedTop = -1;
        rootView.setLayoutParams(params);
        // Units go into rootView in order: main unit, then tech unit.
        rootView.addChild(mainUnit);
        rootView.addChild(mTechUnit);

    }

}
