/*
 * Builds a single-unit five-day intraday chart. One FenshiUnit holds a color text row in a top bar
 * and a FiveDayFenshiGraph with left, right and bottom scales, and it is rootView's only child.
 * Unlike FenshiFiveDayPage it has no indicator unit and no floaters, and it sets its background in
 * onFinishInflate rather than in initView.
 */
package com.evtanix.android.component.curve.view.fivedaycurve;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.plat.android.R;

/**
 * Repeats the rid-keyed setup of FenshiFiveDayPage's main unit but places its color text and
 * margins differently.
 */
public class FenshiFiveDayPageGz extends CurveSurfaceView {

    public FenshiFiveDayPageGz(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FenshiFiveDayPageGz(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiFiveDayPageGz(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        int[] dpadding = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;
        int gridRows = FiveDayFenshiConstant.GRID_ROWS;
        int daysCount = FiveDayFenshiConstant.DAY_COUNT;
        FenshiUnit mainUnit = new FenshiUnit();
        mainUnit.setPeriod("5");
        mainUnit.setOrientation(1);
        mainUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams unitParams = new CurveViewGroup.CurveLayoutParams();
        // With no second unit, this one takes 96 as its height value instead of the 65 used in
        // FenshiFiveDayPage.
        unitParams.heightPercent = 96;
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
        // Wrap index 4 is set on the main color text, which FenshiFiveDayPage leaves unset on its
        // main text.
        NetColorText.setWrapIndex(4);
        // The position values -2 and 1 differ from the -1/-2 pair the other page uses for this
        // text, and no top margin is set.
        netColorTextParams.computedLeft = -2;
        netColorTextParams.computedTop = 1;
        netColorTextParams.leftMargin = dpadding[28];
        netColorTextParams.rightMargin = 5;
        NetColorText.setLayoutParams(netColorTextParams);
        NetColorText.setParentView(mainUnit);
        // Text size is fixed at dimensions entry 4, with no page-type check.
        NetColorText.setTextSize(dpadding[4]);
        mainUnit.setMainColorText(NetColorText);

        topBar.addChild(NetColorText);

        //分时网格
        FiveDayFenshiGraph mGraph = new FiveDayFenshiGraph(CurveCursor.Mode.Cursor
                , gridRows, daysCount);
        CurveViewGroup.CurveLayoutParams nameParams = new CurveViewGroup.CurveLayoutParams();
        nameParams.computedTop = -1;
        nameParams.computedLeft = -1;
        nameParams.leftMargin = dpadding[28];
        // Right margin uses the same dimensions entry 45 as the other page's rightOffset, and the
        // graph gets no top margin.
        nameParams.rightMargin = dpadding[45];
        mGraph.setLayoutParams(nameParams);
        mGraph.setActionId(6);
        mGraph.setGridModel(CurveConfig.getGridModel(rid));
        mGraph.setOnCurveViewClickListener(mainUnit);
        mGraph.setParentView(mainUnit);
        mainUnit.setGraph(mGraph);
        CurveScale leftScale = new CurveScale(5,
                CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams leftScaleParams = new CurveViewGroup.CurveLayoutParams();
        leftScaleParams.computedLeft = dpadding[0];
        leftScaleParams.computedTop = -2;
        leftScale.setLayoutParams(leftScaleParams);
        leftScale.setParentView(mainUnit);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dpadding[44]);
        mGraph.addScale(leftScale);
        CurveScale scaleRight = new CurveScale(5,
                CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveLayoutParams scaleRightParams = new CurveViewGroup.CurveLayoutParams();
        scaleRight.setLayoutParams(scaleRightParams);
        scaleRight.setParentView(mainUnit);
        // The right scale shows right-aligned text but, unlike the other page, is not set to draw
        // inside.
        scaleRight.setShowText(true);
        scaleRight.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scaleRight.setTextSize(dpadding[44]);
        mGraph.addScale(scaleRight);

        CurveScale scaleBottom = new CurveScale(5,
                CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams scaleBottomParams = new CurveViewGroup.CurveLayoutParams();
        // A bottom margin of 5 raw pixels, not scaled by density.
        scaleBottomParams.bottomMargin=5;
        scaleBottom.setLayoutParams(scaleBottomParams);
        scaleBottom.setParentView(mainUnit);
        scaleBottom.setFiveFenshi(true);
        scaleBottom.setDrawInside(true);
        scaleBottom.setTextSize(dpadding[44]);
        mGraph.addScale(scaleBottom);
        // The top bar is added before the graph, so the text row precedes the grid among the
        // unit's children.
        mainUnit.addChild(topBar);
        mainUnit.addChild(mGraph);

        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams params = new CurveViewGroup.CurveLayoutParams();
        params.computedLeft = -1;
        params.computedTop = -1;
        rootView.setLayoutParams(params);
        rootView.addChild(mainUnit);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBgColorRes(R.color.hx_hangqing_new_while);
    }
}
