/*
 * Builds a two-unit chart page. On top is a FenshiUnit holding a FenshiGraph with legend text,
 * floaters and three scales; below is a TechUnit holding a TechGraph with its own legend, scale,
 * floater and cover. initView creates each element, sets its layout parameters from
 * CurveConfig.dimensions and dp resources, parents it to its unit and attaches it to its graph,
 * then adds both units to rootView in top-to-bottom order. onMeasure hands the 65/35 height split
 * to setMeasuredSizes after the base measure. Each graph reports clicks to its own unit, which is
 * cast to the click listener type.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.plat.android.R;

public class FenshiHorizontalPage extends CurveSurfaceView {
    /**
     * onMeasure passes these two shares, top first; initView repeats them as the literal
     * heightPercent values 65 and 35, so a change must touch both places.
     */
    public static final int BOTTOM_UNIT_HEIGHT = 35;
    public static final int TOP_UNIT_HEIGHT = 65;

    public FenshiHorizontalPage(Context context) {
        super(context);
    }

    public FenshiHorizontalPage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FenshiHorizontalPage(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Base measuring comes first; the shares are then given in the order the units are added
        // to rootView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredSizes(new int[]{TOP_UNIT_HEIGHT, BOTTOM_UNIT_HEIGHT});
    }

    @Override
    public void initView() {
        setBgColorRes(R.color.land_curve_bg);
        int[] dimensions = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;
        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        // The same rid also selects the grid model for both graphs.
        fenshiUnit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = 65;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        fenshiUnit.setLayoutParams(curveLayoutParams);
        CurveViewGroup curveViewGroup = new CurveViewGroup();
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -2;
        curveViewGroup.setLayoutParams(curveLayoutParams);
        // The price legend is parented to fenshiUnit but added to curveViewGroup, which fenshiUnit
        // adds as its first child, before the graph.
        CurveColorText curveColorText = new CurveColorText();
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -2;
        curveLayoutParams.leftMargin = dimensions[28];
        curveLayoutParams.rightMargin = 5;
        curveLayoutParams.topMargin = dimensions[29];
        curveColorText.setSingleLine(true);
        curveColorText.setLayoutParams(curveLayoutParams);
        curveColorText.setParentView(fenshiUnit);
        curveColorText.setTextSize(dimensions[4]);
        fenshiUnit.setMainColorText(curveColorText);
        curveViewGroup.addChild(curveColorText);
        // Cursor mode with a 4 by 4 grid; this constructor passes true for drawShoupanLine.
        FenshiGraph fenshiGraph = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedTop = -1;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.leftMargin = dimensions[28];
        curveLayoutParams.rightMargin = dimensions[45];
        curveLayoutParams.topMargin = dimensions[30];
        fenshiGraph.setLayoutParams(curveLayoutParams);
        // With action id 6, FenshiGraph reports a release only when it falls in the widened parent
        // area, as action 21.
        fenshiGraph.setActionId(6);
        fenshiGraph.setGridModel(CurveConfig.getGridModel(this.rid));
        // fenshiUnit must implement OnCurveViewClickListener, or this cast throws at runtime.
        fenshiGraph.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) fenshiUnit);
        fenshiGraph.setParentView(fenshiUnit);
        fenshiUnit.setGraph(fenshiGraph);
        // Right-aligned floater with dynamic direction, added as the top graph's primary floater.
        CurveFloater curveFloater = new CurveFloater(0);
        curveFloater.setParentView(fenshiUnit);
        curveFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        curveFloater.setDynamicDirection(true);
        fenshiGraph.setGraphMovingListener(new GraphMovingImp(fenshiGraph));
        curveFloater.setTextSize(dimensions[5]);
        fenshiGraph.addFloater(curveFloater);
        // Left vertical scale that also draws the grid lines, with left-aligned text.
        CurveScale curveScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedLeft = dimensions[0];
        curveLayoutParams.computedTop = -2;
        curveScale.setLayoutParams(curveLayoutParams);
        curveScale.setParentView(fenshiUnit);
        curveScale.setTextAlign(Paint.Align.LEFT);
        curveScale.setDrawGridLine(true);
        curveScale.setTextSize(dimensions[44]);
        fenshiGraph.addScale(curveScale);
        // Right-side vertical scale with one tick; it differs from the left one in its last
        // constructor flag and its alignment.
        curveScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        curveScale.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        curveScale.setParentView(fenshiUnit);
        curveScale.setRightSide(true);
        curveScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        curveScale.setTickCount(1);
        curveScale.setTextSize(dimensions[44]);
        fenshiGraph.addScale(curveScale);
        // The legend group is added before the graph.
        fenshiUnit.addChild(curveViewGroup);
        fenshiUnit.addChild(fenshiGraph);
        // The rid goes into both the constructor and setRid.
        TechUnit techUnit = new TechUnit(this.rid);
        techUnit.setOrientation(1);
        techUnit.setRid(this.rid);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = 35;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        techUnit.setLayoutParams(curveLayoutParams);
        curveColorText = new CurveColorText();
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -2;
        // Legend row for the tech unit, boxed outside and showing indicator parameters, with 3dp
        // between items.
        curveLayoutParams.alignEndOffset = dimensions[50];
        curveLayoutParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        curveLayoutParams.topMargin = dimensions[36];
        // Bottom margin is 2 density-scaled pixels, truncated to int.
        curveLayoutParams.bottomMargin = (int) (density * 2.0f);
        curveLayoutParams.leftMargin = dimensions[28];
        curveColorText.setLayoutParams(curveLayoutParams);
        curveColorText.setParentView(techUnit);
        curveColorText.setTextSize(dimensions[4]);
        curveColorText.setBoxOutside(true);
        curveColorText.setShowParam(true);
        techUnit.setMainColorText(curveColorText);
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedTop = -1;
        curveLayoutParams.computedLeft = -1;
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        // The tech graph sits 12dp further down than dimensions[37] alone would place it.
        curveLayoutParams.topMargin = dimensions[37] + dimensionPixelOffset;
        curveLayoutParams.bottomMargin = dimensions[38];
        curveLayoutParams.leftMargin = dimensions[28];
        techGraph.setActionId(4);
        techGraph.setLayoutParams(curveLayoutParams);
        // Offset is 1dp plus the height of the legend text configured just above.
        techGraph.setOffset(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1) + (int) curveColorText.getTextHeight(), 0);
        techGraph.setGridModel(CurveConfig.getGridModel(this.rid));
        techGraph.setLayoutParams(curveLayoutParams);
        techGraph.setParentView(techUnit);
        // techUnit must implement OnCurveViewClickListener for this cast to succeed.
        techGraph.setOnCurveViewClickListener((CurveView.OnCurveViewClickListener) techUnit);
        techUnit.setGraph(techGraph);
        techGraph.setColorText(curveColorText);
        techUnit.addChild(techGraph);
        // CurveScaleCommonParams is assigned to the CurveLayoutParams variable, so it is a subtype
        // and fits setLayoutParams.
        curveScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        curveLayoutParams = new CurveViewGroup.CurveScaleCommonParams(0);
        curveLayoutParams.computedLeft = dimensions[0];
        curveLayoutParams.computedTop = -2;
        curveLayoutParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
        curveScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        curveScale.setShowLabel(true);
        curveScale.setLayoutParams(curveLayoutParams);
        curveScale.setParentView(techUnit);
        curveScale.setTextAlign(Paint.Align.RIGHT);
        curveScale.setTextSize(dimensions[44]);
        techGraph.addScale(curveScale);
        // This horizontal scale belongs to the top graph: it is parented to fenshiUnit and added
        // to fenshiGraph even though it is built among the tech parts. Its first layout params are
        // replaced a few lines later by ones with 2dp horizontal spacing.
        curveScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        curveScale.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        curveScale.setParentView(fenshiUnit);
        curveScale.setCompact(false);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        curveScale.setTextSize(dimensions[44]);
        curveScale.setLayoutParams(curveLayoutParams);
        fenshiGraph.addScale(curveScale);
        // Secondary floater on layer 1 with action id 30, attached to fenshiGraph.
        curveFloater = new CurveFloater(1);
        curveFloater.setActionId(30);
        curveFloater.setParentView(fenshiUnit);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.layer = 1;
        curveFloater.setLayoutParams(curveLayoutParams);
        curveFloater.setTextSize(dimensions[5]);
        fenshiGraph.addSecondaryFloater(curveFloater);
        // The tech graph's own right-aligned floater, set up like the top one.
        curveFloater = new CurveFloater(0);
        curveFloater.setParentView(techUnit);
        curveFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        curveFloater.setDynamicDirection(true);
        techGraph.setGraphMovingListener(new GraphMovingImp(techGraph));
        curveFloater.setTextSize(dimensions[5]);
        techGraph.addFloater(curveFloater);
        // Cover over the tech graph, parented to techUnit with default params.
        CurveCover curveCover = new CurveCover();
        curveCover.setParentView(techUnit);
        curveCover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techGraph.setCover(curveCover);
        this.rootView.setOrientation(1);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        this.rootView.setLayoutParams(curveLayoutParams);
        // Adding fenshiUnit before techUnit lines the units up with the 65/35 shares passed in
        // onMeasure.
        this.rootView.addChild(fenshiUnit);
        this.rootView.addChild(techUnit);
    }
}
