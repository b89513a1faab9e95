/*
 * Draws a single stock's intraday curve on a CurveSurfaceView. initView builds one FenshiUnit
 * holding a colored main text and a FenshiGraph, attaches three scales to the graph (two vertical,
 * one horizontal along the bottom) plus a floating price label, and adds the unit to rootView. The
 * inflate and foreground hooks set the background color resource and refresh the bottom scale's
 * text color from the current theme.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiGraph;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 单只股票的分时绘制
 */
public class SingleCurveView extends CurveSurfaceView {
    /**
     * Assigned in initView; code that reads it before initView runs sees null.
     */
    public CurveGraph graph;
    /**
     * The bottom horizontal scale, kept as a field so onForeground can reapply its theme color.
     */
    public CurveScale rightScale;

    public SingleCurveView(Context context) {
        super(context);
    }

    public SingleCurveView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SingleCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        final int[] dimensions = CurveConfig.dimensions;
        FenshiUnit unit = new FenshiUnit();//上分隔区域
        unit.setOrientation(1);
        unit.setRid(rid);

        CurveViewGroup.CurveLayoutParams unitLayoutParams = new CurveViewGroup.CurveLayoutParams();
        unitLayoutParams.computedLeft = -1;
        unitLayoutParams.computedTop = -1;
        unit.setLayoutParams(unitLayoutParams);
        //主文本
        CurveColorText mainText = new CurveColorText();
        mainText.setFlag(4);
        CurveViewGroup.CurveLayoutParams mainTextLayoutParams = new CurveViewGroup.CurveLayoutParams();
        mainTextLayoutParams.computedLeft = ScreenUtils.getScreenWidth();
        mainTextLayoutParams.computedTop = 1;
        mainTextLayoutParams.alignEndOffset = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        mainTextLayoutParams.verticalSpacing = dimensions[50];
        mainText.setLayoutParams(mainTextLayoutParams);
        mainText.setTypeface(HQTypeFace.getTypeface());
        mainText.setTextSize(dimensions[4]);
        mainText.setParentView(unit);
        mainText.setShowText(true);

        graph = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);

        CurveViewGroup.CurveLayoutParams graphLayoutParams = new CurveViewGroup.CurveLayoutParams();
        graphLayoutParams.computedTop = -1;
        graphLayoutParams.computedLeft = -1;
        graphLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
        graph.setLayoutParams(graphLayoutParams);
        graph.setDrawFlag(6);
        graph.setGridModel(CurveConfig.getGridModel(rid));

        // The unit handles clicks on the graph, and the graph is also parented to the unit so
        // layout and drawing go through it.
        graph.setOnCurveViewClickListener(unit);
        graph.setParentView(unit);

        unit.setGraph(graph);
        // The text is added before the graph, and setMainColorText also registers it with the unit
        // as its main color text.
        unit.addChild((CurveView) mainText);
        unit.addChild((CurveView) graph);
        unit.setMainColorText(mainText);

        //最后的垂直坐标
        CurveScale lastScale = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, false, true);
        CurveViewGroup.CurveLayoutParams lastScaleLayoutParams = new CurveViewGroup.CurveScaleCommonParams();
        lastScaleLayoutParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        lastScale.setLayoutParams(lastScaleLayoutParams);
        lastScale.setParentView(unit);
        lastScale.setTextAlign(Paint.Align.LEFT);
        //坐标轴字体
        lastScale.setTextSize(dimensions[52]);
        lastScale.setTypeface(HQTypeFace.getTypeface());
        lastScale.setEdgeTextInside(true);
        //设置坐标轴是否显示背景色
        lastScale.setShowBackground(true);
        graph.addScale(lastScale);

        CurveScale leftVScale = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, true, true);
        CurveViewGroup.CurveLayoutParams lastScaleLayoutParams2 = new CurveViewGroup.CurveScaleCommonParams(0);
        lastScaleLayoutParams2.alignStartOffset = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        leftVScale.setLayoutParams(lastScaleLayoutParams2);
        leftVScale.setParentView(unit);
        leftVScale.setRightSide(true);
        leftVScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        leftVScale.setValueType(1);
        //坐标轴字体
        leftVScale.setTextSize(dimensions[52]);
        leftVScale.setTypeface(HQTypeFace.getTypeface());
        leftVScale.setShowBackground(true);
        graph.addScale(leftVScale);
        //最下面横坐标
        rightScale = new CurveScale(3,
                CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams curveScaleLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveScaleLayoutParams.horizontalSpacing = dimensions[50];
        curveScaleLayoutParams.alignEndOffset = dimensions[50];
        curveScaleLayoutParams.alignStartOffset = dimensions[50];
        rightScale.setLayoutParams(curveScaleLayoutParams);
        rightScale.setParentView(unit);
        rightScale.setDrawScaleLine(false);
        //坐标轴文字大小
        rightScale.setTextSize(dimensions[52]);
        rightScale.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        rightScale.setTypeface(HQTypeFace.getTypeface());
        graph.addScale(rightScale);
        //添加快点
        CurveFloater floater = new CurveFloater(0);
        floater.setParentView(unit);
        floater.setType(2);
        floater.setDynamicDirection(true);
        floater.setPriceBgColor(getContext().getResources().getColor(R.color.hx_hangqing_color_3366ff));
        floater.centeredText = true;
        floater.setTextSize(HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.font_20));
        floater.setTypeface(HQTypeFace.getTypeface());
        // GraphMovingImp is bound to this same graph object.
        graph.setGraphMovingImp(new GraphMovingImp(graph));
        floater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        // This later call sets the floater text size from dimensions[5], replacing the value set
        // above from font_20.
        floater.setTextSize(dimensions[5]);
        graph.addFloater(floater);

        final CurveViewGroup.CurveLayoutParams layoutParams3 = new CurveViewGroup.CurveLayoutParams();
        layoutParams3.computedLeft = -1;
        layoutParams3.computedTop = -1;
        rootView.setOrientation(1);
        rootView.setLayoutParams(layoutParams3);
        rootView.addChild(unit);
        // The switch button is turned off for this view.
        setNeedSwitchButton(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The background color is set from a resource after inflation.
        setBgColorRes(R.color.hx_hangqing_color_ffffff_1c1c1c);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // rightScale is null until initView runs, hence the check; re-reading the color after the
        // base foreground call keeps the bottom labels in line with the current theme.
        if (rightScale != null) {
            rightScale.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.hx_hangqing_color_80000000_80ffffff));
        }
    }
}
