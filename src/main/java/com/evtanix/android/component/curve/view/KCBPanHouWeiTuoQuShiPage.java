/*
 * Builds a two-unit vertical layout in initView. The upper unit is a KCBPanHouWeiTuoQuShiUnit
 * whose KCBPanHouWeiTuoQuShiGraph carries color text, a horizontal time scale, a moving floater
 * and a cursor floater. The lower unit is a TechUnit whose TechGraph carries color text and a
 * right-aligned vertical scale. Each unit is set as the click listener of its own graph. As an
 * IKCBPanHouWeiTuoQuShiPage, the page hands out the attached FixedPriceIndicatorComponent and its
 * data listener for KCBPanhouQushiClient, and reports frameId, which defaults to 2205 and changes
 * through setFrameid.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.data.KCBPanhouQushiClient;
import com.evtanix.android.component.curve.middleware.listener.IKCBPanHouWeiTuoQuShiPage;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.component.kcb.FixedPriceIndicatorComponent;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class KCBPanHouWeiTuoQuShiPage extends CurveSurfaceView implements IKCBPanHouWeiTuoQuShiPage {
    
    /**
     * The two heights add up to 100 and become the heightPercent of the price unit and the tech
     * unit.
     */
    public static final int PRICE_UNIT_HEIGHT = 68; // 价格图的高度
    public static final int TECH_UNIT_HEIGHT = 32; // 指标图的高度
    public int frameId = 2205;
    /**
     * This stays null until setFixedPriceIndicatorComponent is called, and
     * getKCBDataArrivalListener calls a method on it, so it has to be set before that listener is
     * requested.
     */
    public FixedPriceIndicatorComponent fixedPriceIndicator;

    public KCBPanHouWeiTuoQuShiPage(Context context) {
        super(context);
    }

    public KCBPanHouWeiTuoQuShiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCBPanHouWeiTuoQuShiPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void initView() {
        // These dp resources are converted to pixels and later passed to the price graph as its
        // padding.
        int indent = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_20);
        int bottomMargin = Utils.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        setBgColorRes(R.color.white_FFFFFF_CURVE_BG);
        
        float density = HQEQConstants.screenWidthDensity;
        int[] dimensions = CurveConfig.dimensions;

        KCBPanHouWeiTuoQuShiUnit kcbUnit = new KCBPanHouWeiTuoQuShiUnit();
        kcbUnit.setOrientation(1);
        kcbUnit.setRid(rid);

        CurveViewGroup.CurveLayoutParams kcbUnitParams = new CurveViewGroup.CurveLayoutParams();
        kcbUnitParams.heightPercent = PRICE_UNIT_HEIGHT;
        kcbUnitParams.computedLeft = -1;
        kcbUnitParams.computedTop = -1;
        kcbUnit.setLayoutParams(kcbUnitParams);
        
        // The graph constructor takes cursor mode, grid rows and grid columns. Here that is Cursor
        // mode on a 2 by 1 grid; the tech graph below uses Line mode on the same grid.
        KCBPanHouWeiTuoQuShiGraph kcbGraph = new KCBPanHouWeiTuoQuShiGraph(CurveCursor.Mode.Cursor, 2, 1);

        CurveViewGroup.CurveLayoutParams kcbGraphParams = new CurveViewGroup.CurveLayoutParams();
        kcbGraphParams.computedTop = -1;
        kcbGraphParams.computedLeft = -1;
        kcbGraphParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        kcbGraph.setLayoutParams(kcbGraphParams);
        kcbGraph.setZoomLevel(6);
        // Both graphs take their grid model from CurveConfig with the same rid, so their grids
        // match.
        kcbGraph.setGridModel(CurveConfig.getGridModel(rid));
        kcbGraph.setParentView(kcbUnit);
        kcbGraph.setPadding(indent, bottomMargin);
        // The price unit handles clicks on its graph, and the tech unit does the same for the tech
        // graph.
        kcbGraph.setOnCurveViewClickListener(kcbUnit);
        kcbUnit.setGraph(kcbGraph);
        kcbUnit.addChild(kcbGraph);

        CurveColorText kcbColorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams colTextParams = new CurveViewGroup.CurveScaleCommonParams();
        colTextParams.computedLeft = -1;
        colTextParams.computedTop = -2;
        kcbColorText.setLayoutParams(colTextParams);
        kcbColorText.setParentView(kcbUnit);
        kcbColorText.setTypeface(HQTypeFace.getTypeface());
        kcbColorText.setTextSize(dimensions[51]);
        kcbColorText.setShowParam(false);
        // setKcbEntrust(true) is set only on this color text; the tech color text leaves it unset.
        kcbColorText.setKcbEntrust(true);
        kcbGraph.addColorText(kcbColorText);
        kcbUnit.setMainColorText(kcbColorText);

        CurveScale kcbScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams kcbScaleParams = new CurveViewGroup.CurveLayoutParams();
        // dimensions[50] serves as both the spacing and the start and end offsets, so the time
        // labels are inset equally at each edge.
        kcbScaleParams.horizontalSpacing = dimensions[50];
        kcbScaleParams.alignEndOffset = dimensions[50];
        kcbScaleParams.alignStartOffset = dimensions[50];
        kcbScale.setLayoutParams(kcbScaleParams);
        kcbScale.setParentView(kcbUnit);
        kcbScale.setDrawScaleLine(false);
        kcbScale.setCKBPanhouTimeScale(true);
        kcbScale.setTextSize(dimensions[51]);
        kcbScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        kcbScale.setTypeface(HQTypeFace.getTypeface());
        kcbGraph.addScale(kcbScale);
        
        CurveFloater floater1 = new CurveFloater(0);
        floater1.setParentView(kcbUnit);
        floater1.setType(2);
        floater1.setDynamicDirection(true);
        // The moving listener wraps the same kcbGraph it is attached to.
        kcbGraph.setGraphMovingListener(new GraphMovingImp(kcbGraph));
        floater1.setAlign(CurveFloater.FloaterAlign.RIGHT);
        floater1.setTextSize(dimensions[5]);
        // The first floater goes in through addFloater, while the second goes in through
        // addCursorFloater.
        kcbGraph.addFloater(floater1);

        CurveFloater kcbFloater = new CurveFloater(1);
        kcbFloater.setParentView(kcbUnit);
        kcbFloater.setTextSize(dimensions[5]);
        CurveViewGroup.CurveLayoutParams floaterParams = new CurveViewGroup.CurveLayoutParams();
        floaterParams.computedTop = -2;
        floaterParams.computedLeft = -2;
        // This margin uses getDimensionPixelOffset, which truncates. The other dp values here use
        // getDimensionPixelSize, which rounds and keeps at least one pixel for a nonzero size.
        floaterParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        kcbFloater.setLayoutParams(floaterParams);
        kcbGraph.addCursorFloater(kcbFloater);

// 技术指标========================================================
        TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams techUnitParams = new CurveViewGroup.CurveLayoutParams();
        techUnitParams.heightPercent = TECH_UNIT_HEIGHT;
        techUnitParams.computedLeft = -1;
        techUnitParams.computedTop = -1;
        techUnit.setLayoutParams(techUnitParams);

        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        CurveViewGroup.CurveLayoutParams techGraphParams = new CurveViewGroup.CurveLayoutParams();
        techGraphParams.computedTop = -1;
        techGraphParams.computedLeft = -1;
        techGraphParams.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        techGraph.setLayoutParams(techGraphParams);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setParentView(techUnit);
        techGraph.setOnCurveViewClickListener(techUnit);
        techGraph.setZoomLevel(4);
        techUnit.addChild(techGraph);
        techUnit.setGraph(techGraph);

        CurveColorText colorText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams colParams = new CurveViewGroup.CurveScaleCommonParams();
        colParams.computedLeft = -1;
        colParams.computedTop = -2;
        colorText.setLayoutParams(colParams);
        colorText.setParentView(techUnit);
        colorText.setTypeface(HQTypeFace.getTypeface());
        colorText.setTextSize(dimensions[51]);
        colorText.setShowParam(false);
        techGraph.addColorText(colorText);
        techUnit.setMainColorText(colorText);

        // 右侧纵轴
        CurveScale techScale = new CurveScale(1,
                CurveScale.ScaleOrientation.VERTICAL, true, false);
        techScale.setLayoutParams(new CurveViewGroup.CurveScaleCommonParams(0));
        techScale.setParentView(techUnit);
        techScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        techScale.setTypeface(HQTypeFace.getTypeface());
        // Both the scale and its text are aligned to the right.
        techScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        techScale.setTextAlign(Paint.Align.RIGHT);
        techScale.setShowText(true);
        techScale.setTextSize(dimensions[51]);
        techGraph.addScale(techScale);

        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams rootParams = new CurveViewGroup.CurveLayoutParams();
        rootParams.computedLeft = -1;
        rootParams.computedTop = -1;

        rootView.setLayoutParams(rootParams);
        // The price unit is added before the tech unit, which sets their vertical order.
        rootView.addChild(kcbUnit);
        rootView.addChild(techUnit);
    }

    /**
     * The return type requires the component to implement the indicator listener, so it is
     * returned directly. A component that was never set gives null.
     */
    @Override
    public KCBPanhouQushiClient.KCBIndecatorDataArrivalListner getKCBIndecatorDataArrivalListner() {
        return getFixedPriceIndicatorComponent();
    }

    /**
     * Unlike the indicator getter, this calls a method on the component, so
     * setFixedPriceIndicatorComponent must have been called first.
     */
    @Override
    public KCBPanhouQushiClient.KCBDataArrivalListener getKCBDataArrivalListener() {
        return getFixedPriceIndicatorComponent().getDataListener();
    }

    public FixedPriceIndicatorComponent getFixedPriceIndicatorComponent() {
        return fixedPriceIndicator;
    }

    public void setFixedPriceIndicatorComponent(
            FixedPriceIndicatorComponent fixedPriceIndicator) {
        this.fixedPriceIndicator = fixedPriceIndicator;
    }

    @Override
    public int getFrameid() {
        return this.frameId;
    }

    public void setFrameid(int frameId) {
        this.frameId = frameId;
    }
}
