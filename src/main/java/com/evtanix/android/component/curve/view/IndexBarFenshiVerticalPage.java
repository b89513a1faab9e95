/*
 * Builds a two-part vertical curve layout in initView. The upper part is a FenshiUnit holding a
 * FenshiGraph with a left vertical scale. The lower part is a TechUnit holding a color-text row, a
 * TechGraph, a left vertical scale and a bottom horizontal scale. Each element gets its own
 * CurveLayoutParams and its parent unit, scales attach through their graph's addScale, and both
 * units are added to rootView in order. priceHeight and techHeight are read only when initView
 * runs.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.base.constant.HQEQConstants;

public class IndexBarFenshiVerticalPage extends CurveSurfaceView {

    /**
     * The two defaults add up to 100 and are used as the heightPercent of the price unit and the
     * tech unit.
     */
    public int priceHeight = 66; // 分时图的高度
    public int techHeight = 34; // 指标图的高度

    public IndexBarFenshiVerticalPage(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        int[] dimensions = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;
        // This is the base for the horizontal margins: 8 pixels per density unit, or 10 when the
        // density is not positive. For example, density 3 gives 24, so each graph side margin is
        // 12.
        int xy = (int) (density > 0 ? density * 8 : 10);
        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams fenshiScaleParams = new CurveViewGroup.CurveLayoutParams();
        fenshiScaleParams.heightPercent = priceHeight;
        fenshiScaleParams.computedLeft = -1;
        fenshiScaleParams.computedTop = -1;
        fenshiUnit.setLayoutParams(fenshiScaleParams);

        FenshiGraph fenshiGraph = new FenshiGraph(null, 4, 4);
        CurveViewGroup.CurveLayoutParams fenshiGraphParams = new CurveViewGroup.CurveLayoutParams();
        fenshiGraphParams.computedTop = -1;
        fenshiGraphParams.computedLeft = -1;
        fenshiGraphParams.leftMargin = xy / 2;
        // The right margin copies the left one, so both graphs are inset equally on each side.
        fenshiGraphParams.rightMargin = fenshiGraphParams.leftMargin;
        fenshiGraphParams.topMargin = 5;
        fenshiGraphParams.bottomMargin = 5;
        fenshiGraphParams.alignEndOffset = 30;
        fenshiGraphParams.alignStartOffset = 10;
        fenshiGraph.setLayoutParams(fenshiGraphParams);
        // The graph is linked to the unit as its parent and also registered as the unit's graph
        // and child. The scales below are attached through the graph, not the unit.
        fenshiGraph.setParentView(fenshiUnit);
        fenshiUnit.setGraph(fenshiGraph);
        fenshiUnit.addChild(fenshiGraph);

        // 分时图的纵轴
        CurveScale gridFenshiLeftScale = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams leftScaleParams = new CurveViewGroup.CurveLayoutParams();
        // Both vertical scales take their left offset from dimensions[0] and their text size from
        // dimensions[3], so their text lines up.
        leftScaleParams.computedLeft = dimensions[0];
        leftScaleParams.computedTop = -2;
        gridFenshiLeftScale.setLayoutParams(leftScaleParams);
        gridFenshiLeftScale.setParentView(fenshiUnit);
        gridFenshiLeftScale.setShowText(true);
        gridFenshiLeftScale.setTextAlign(Paint.Align.LEFT);
        gridFenshiLeftScale.setTextSize(dimensions[3]);
        fenshiGraph.addScale(gridFenshiLeftScale);

        // rid is passed to the TechUnit constructor and also set again through setRid.
        TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams techUnitParams = new CurveViewGroup.CurveLayoutParams();
        techUnitParams.heightPercent = techHeight;
        techUnitParams.computedLeft = -1;
        techUnitParams.computedTop = -1;
        techUnit.setLayoutParams(techUnitParams);

        CurveColorText colText = new CurveColorText();
        colText.setWrapIndex(0);

        CurveViewGroup.CurveLayoutParams colTextParams = new CurveViewGroup.CurveLayoutParams();
        colTextParams.computedLeft = -1;
        colTextParams.computedTop = -2;
        colTextParams.leftMargin = xy / 2;
        colText.setLayoutParams(colTextParams);
        colText.setParentView(techUnit);
        colText.setTextSize(dimensions[4]);
        techUnit.setMainColorText(colText);

        // The color text is added before fsGraph, so it comes first among the tech unit's
        // children.
        techUnit.addChild(colText);

        // 指标图
        TechGraph fsGraph = new TechGraph(null, 2, 4);
        CurveViewGroup.CurveLayoutParams graphParams = new CurveViewGroup.CurveLayoutParams();
        graphParams.computedTop = -1;
        graphParams.computedLeft = -1;
        graphParams.topMargin = 5;
        // The bottom margin is dimensions[6] plus 2, unlike the fixed 5 used on the price graph.
        graphParams.bottomMargin = dimensions[6] + 2;
        graphParams.leftMargin = xy / 2;
        graphParams.rightMargin = graphParams.leftMargin;
        fsGraph.setLayoutParams(graphParams);
        fsGraph.setParentView(techUnit);

        techUnit.addChild(fsGraph);
        techUnit.setGraph(fsGraph);

        // 指标图的左侧纵轴
        CurveScale gridTechScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, true,
                false);
        CurveViewGroup.CurveLayoutParams gridTechScaleParams = new CurveViewGroup.CurveLayoutParams();
        gridTechScaleParams.computedLeft = dimensions[0];
        gridTechScaleParams.computedTop = -2;
        gridTechScale.setLayoutParams(gridTechScaleParams);
        gridTechScale.setParentView(techUnit);
        gridTechScale.setTextAlign(Paint.Align.LEFT);
        // Only the tech scale sets two decimal places; the price scale keeps its default.
        gridTechScale.setDecimalPlaces(2);
        gridTechScale.setTextSize(dimensions[3]);
        fsGraph.addScale(gridTechScale);

        // 指标图的底部横轴
        CurveScale techScale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true,
                false);
        techScale.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        techScale.setParentView(techUnit);
        // The horizontal scale keeps its text size but does not draw its scale line.
        techScale.setDrawScaleLine(false);
        techScale.setTextSize(dimensions[3]);
        fsGraph.addScale(techScale);
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams rootParams = new CurveViewGroup.CurveLayoutParams();
        rootParams.computedLeft = -1;
        rootParams.computedTop = -1;

        rootView.setLayoutParams(rootParams);
        // The order of addChild sets the vertical order: the price unit first, then the tech unit.
        rootView.addChild(fenshiUnit);
        rootView.addChild(techUnit);
    }

    public IndexBarFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBarFenshiVerticalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
