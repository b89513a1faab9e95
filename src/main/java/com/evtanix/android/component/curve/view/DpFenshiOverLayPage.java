/*
 * Lays out an overlay chart page of two units stacked under rootView. The upper OverLayFenshiUnit
 * holds a FenshiGraph with left and right vertical scales. The lower TechUnit holds a title, a
 * TechGraph, a left vertical scale and a horizontal scale. Both graphs are built with a null
 * cursor mode, and no floaters are attached. The unit height percents are read from mainUnitHeight
 * and techUnitHeight when initView runs, and initView ends by turning the switch button off.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.base.constant.HQEQConstants;

/**
 * 叠加分时
 *
 */
public class DpFenshiOverLayPage extends CurveSurfaceView {

    /**
     * Height percent of the upper unit. Together with techUnitHeight it totals 100. Changes take
     * effect only if made before initView reads these fields.
     */
    public int mainUnitHeight = 66;

    public int techUnitHeight = 34;

    public DpFenshiOverLayPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DpFenshiOverLayPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpFenshiOverLayPage(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        int[] dimensions = CurveConfig.dimensions;
        float densithFs = HQEQConstants.screenWidthDensity;
        // Same density margin as the vertical page: density 2 gives 16, and zero density falls
        // back to (int) (8 * 1.25) = 10.
        int graghMargin = (int) (8 * (densithFs > 0 ? densithFs : 1.25));

        OverLayFenshiUnit curveUnit_1 = new OverLayFenshiUnit();
        curveUnit_1.setOrientation(1);
        curveUnit_1.setRid(rid);
        CurveViewGroup.CurveLayoutParams fen_layop_1 = new CurveViewGroup.CurveLayoutParams();
        fen_layop_1.heightPercent = mainUnitHeight;
        fen_layop_1.computedLeft = -1;
        fen_layop_1.computedTop = -1;
        curveUnit_1.setLayoutParams(fen_layop_1);

        // The graph is built with no cursor mode; the vertical page's graph uses Cursor here.
        FenshiGraph graph_1 = new FenshiGraph(null, 4, 4);
        CurveViewGroup.CurveLayoutParams layop = new CurveViewGroup.CurveLayoutParams();
        layop.computedTop = -1;
        layop.computedLeft = -1;
        layop.leftMargin = graghMargin / 2;
        layop.rightMargin = graghMargin / 2;
        layop.topMargin = 10;
        // Truncated to int and without the 1.25 fallback, so zero density gives no bottom margin.
        // For example, density 2.75 gives (int) 13.75 = 13.
        layop.bottomMargin = (int) (5 * densithFs);
        graph_1.setLayoutParams(layop);
        graph_1.setParentView(curveUnit_1);
        curveUnit_1.setGraph(graph_1);
        // The side padding of 20 is wider than the 6 used on the vertical page.
        graph_1.setSidePadding(20);
        graph_1.setOnCurveViewClickListener(curveUnit_1);
        curveUnit_1.addChild(graph_1);

        CurveScale mainLeftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams layopLeft = new CurveViewGroup.CurveLayoutParams();
        mainLeftScale.setLayoutParams(layopLeft);
        mainLeftScale.setParentView(curveUnit_1);
        mainLeftScale.setTextAlign(Paint.Align.LEFT);
        mainLeftScale.setTextSize(dimensions[3]);
        graph_1.addScale(mainLeftScale);

        CurveScale mainRightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveLayoutParams layopRight = new CurveViewGroup.CurveLayoutParams();
        mainRightScale.setLayoutParams(layopRight);
        mainRightScale.setParentView(curveUnit_1);
        mainRightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        mainRightScale.setDecimalPlaces(1);
        mainRightScale.setTextSize(dimensions[3]); // 刻度字号
        graph_1.addScale(mainRightScale);

        // Unlike the vertical page, the TechUnit is created locally in initView and not kept in a
        // field. rid is passed to the constructor and set again just below.
        TechUnit curveUnit_2 = new TechUnit(rid);
        curveUnit_2.setOrientation(1);
        curveUnit_2.setRid(rid);
        CurveViewGroup.CurveLayoutParams tech_layop = new CurveViewGroup.CurveLayoutParams();
        tech_layop.heightPercent = techUnitHeight;
        tech_layop.computedLeft = -1;
        tech_layop.computedTop = -1;
        curveUnit_2.setLayoutParams(tech_layop);
        CurveColorText maintitle = new CurveColorText();
        maintitle.setWrapIndex(0);
        CurveViewGroup.CurveLayoutParams maintitle_layop = new CurveViewGroup.CurveLayoutParams();
        maintitle_layop.computedLeft = -1;
        maintitle_layop.computedTop = -2;
        maintitle_layop.leftMargin = 10;
        maintitle.setLayoutParams(maintitle_layop);
        maintitle.setParentView(curveUnit_2);
        // The title uses dimensions[4] with no typeface set, unlike the titles on the other pages.
        maintitle.setTextSize(dimensions[4]);// 字号
        curveUnit_2.setMainColorText(maintitle);
        curveUnit_2.addChild(maintitle);

        TechGraph graph_2 = new TechGraph(null, 2, 4);
        CurveViewGroup.CurveLayoutParams twogra_layop = new CurveViewGroup.CurveLayoutParams();
        twogra_layop.computedTop = -1;
        twogra_layop.computedLeft = -1;
        twogra_layop.topMargin = 5;
        // Leaves room below the tech graph, presumably for the horizontal scale. For example,
        // dimensions[6] = 30 and density 2 give (int) (30 + 6) = 36.
        twogra_layop.bottomMargin = (int) (dimensions[6] + densithFs * 3);
        twogra_layop.leftMargin = graghMargin / 2;
        twogra_layop.rightMargin = graghMargin / 2;
        graph_2.setLayoutParams(twogra_layop);
        graph_2.setParentView(curveUnit_2);
        curveUnit_2.addChild(graph_2);
        curveUnit_2.setGraph(graph_2);

        CurveScale techLeftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams scare_layopLeft = new CurveViewGroup.CurveLayoutParams();
        techLeftScale.setLayoutParams(scare_layopLeft);
        techLeftScale.setParentView(curveUnit_2);
        techLeftScale.setTextAlign(Paint.Align.RIGHT);
        // The tech scale shows two decimal places, while the main right scale shows one.
        techLeftScale.setDecimalPlaces(2);
        techLeftScale.setTextSize(dimensions[3]);
        graph_2.addScale(techLeftScale);

		CurveScale scale_z = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
		CurveViewGroup.CurveLayoutParams scare_layoutXt = new CurveViewGroup.CurveLayoutParams();
		scale_z.setLayoutParams(scare_layoutXt);
		scale_z.setParentView(curveUnit_2);
		scale_z.setHiddenScaleIndex(1);
		scale_z.setTextSize(dimensions[3]);
		graph_2.addScale(scale_z);

        // The main unit is added first, then the tech unit.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams root_layop = new CurveViewGroup.CurveLayoutParams();
        root_layop.computedLeft = -1;
        root_layop.computedTop = -1;
        rootView.setLayoutParams(root_layop);
        rootView.addChild(curveUnit_1);
        rootView.addChild(curveUnit_2);

        // Disables the superclass switch button for this page.
        setNeedSwitchButton(false);
    }
}
