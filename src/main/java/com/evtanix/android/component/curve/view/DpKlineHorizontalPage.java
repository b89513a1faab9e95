/*
 * Assembles a landscape K-line page under rootView. The upper KlineUnit, at 65 percent of the
 * height, holds a title group, a KlineGraph, a vertical scale, a horizontal axis, a right-aligned
 * floater and a top floater. The lower TechUnit, at 35 percent, holds a boxed title, a TechGraph,
 * a vertical scale with units, a cursor toolbar, a floater and a cover. Most sizes and margins
 * come from CurveConfig.dimensions, and some spacings scale with screenWidthDensity. The tech
 * title acts as the unit's main color text, the graph's color text and the unit's
 * cursor-visibility listener.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

/**
 * K线横屏页面，包括主图和技术指标图
 */
public class DpKlineHorizontalPage extends CurveSurfaceView {

    public DpKlineHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DpKlineHorizontalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DpKlineHorizontalPage(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF);
        // zoomIndex is assigned from KlineWidthUtil.getZoomIndex() before any unit is built.
        zoomIndex=KlineWidthUtil.getZoomIndex();
        int[] dimensions=CurveConfig.dimensions;
        // Used unguarded below: a zero density gives zero top space and zero scale spacings.
        float densithFs=HQEQConstants.screenWidthDensity;
        KlineUnit curveUnit_1 = new KlineUnit();
        curveUnit_1.setOrientation(1);
        curveUnit_1.setRid(rid);
        CurveViewGroup.CurveLayoutParams fen_layop_1 = new CurveViewGroup.CurveLayoutParams();
        fen_layop_1.heightPercent = 65;
        fen_layop_1.computedLeft = -1;
        fen_layop_1.computedTop = -1;
        curveUnit_1.setLayoutParams(fen_layop_1);
        
        // The title sits in its own group with orientation 2, while its parentView is still
        // curveUnit_1.
        CurveViewGroup maintitle_unit = new CurveViewGroup();
		CurveViewGroup.CurveLayoutParams maintitle_unit_layop = new CurveViewGroup.CurveLayoutParams();
		maintitle_unit_layop.computedLeft = -1;
		maintitle_unit_layop.computedTop = -2;
		maintitle_unit.setOrientation(2);
		maintitle_unit.setLayoutParams(maintitle_unit_layop);

		CurveColorText maintitle = new CurveColorText();
		CurveViewGroup.CurveLayoutParams maintitle_layop = new CurveViewGroup.CurveLayoutParams();
		maintitle_layop.computedLeft = -1;
		maintitle_layop.computedTop = -2;
		maintitle_layop.leftMargin = dimensions[28];
		maintitle_layop.topMargin = dimensions[34];
		maintitle_layop.verticalSpacing = dimensions[34];
		
		maintitle.setLayoutParams(maintitle_layop);
		maintitle.setTextSize(dimensions[4]);
		maintitle.setParentView(curveUnit_1);
		
		// The title is registered as the unit's main color text and is also placed inside the
		// title group.
		curveUnit_1.setMainColorText(maintitle);
		maintitle_unit.addChild(maintitle);
        
        // The K-line graph uses Cursor mode, and the tech graph uses Line mode.
        KlineGraph  klineGraph=new KlineGraph(CurveCursor.Mode.Cursor,4,4);

        
        CurveViewGroup.CurveLayoutParams layop = new CurveViewGroup.CurveLayoutParams();
        layop.computedTop = -1;
        layop.computedLeft = -1;
        layop.leftMargin = dimensions[28];
        layop.rightMargin = dimensions[45];
        layop.topMargin = dimensions[35];
        klineGraph.setLayoutParams(layop);
        klineGraph.setSidePadding(6);//左右下各留出6个像素
        // Truncated pixel spaces. For example, density 3 gives top space 15, and dimensions[6] =
        // 25 gives bottom space (int) 37.5 = 37.
        klineGraph.setTopSpace((int) (5* densithFs));
        klineGraph.setBottomSpace((int) (dimensions[6]*1.5));
        klineGraph.setOnCurveViewClickListener(curveUnit_1);
        klineGraph.setParentView(curveUnit_1);
        curveUnit_1.setGraph(klineGraph);

        CurveFloater curveFloater_1 = new CurveFloater(0);
        curveFloater_1.setParentView(curveUnit_1);
        curveFloater_1.setFillBackground(true);
        klineGraph.setGraphMoving(new GraphMovingImp(klineGraph));
        curveFloater_1.setAlign(CurveFloater.FloaterAlign.RIGHT);
        curveFloater_1.setTextSize(dimensions[5]);
        klineGraph.setFloater(curveFloater_1);
        
        
        // This scale is configured for five ticks, both in the constructor and through
        // setTickCount.
        CurveScale mainRightScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams layopRight = new CurveViewGroup.CurveLayoutParams();
        layopRight.computedLeft =  dimensions[0];
        layopRight.computedTop = -2;
        // Both spacings are truncated to int. For example, density 2.5 gives (int) 12.5 = 12.
        layopRight.horizontalSpacing = (int) (densithFs * 5);
        layopRight.verticalSpacing = (int) (densithFs * 5);
        mainRightScale.setLayoutParams(layopRight);
        mainRightScale.setParentView(curveUnit_1);
        mainRightScale.setTextAlign(Paint.Align.LEFT);
        mainRightScale.setTextSize(dimensions[44]);
        mainRightScale.setTickCount(5);
        klineGraph.addScale(mainRightScale);

        // The title group is added before the graph, so it is the unit's first child.
        curveUnit_1.addChild(maintitle_unit);
        curveUnit_1.addChild(klineGraph);
        TechUnit curveUnit_2 = new TechUnit(rid);
        curveUnit_2.setOrientation(1);
        curveUnit_2.setRid(rid);
        CurveViewGroup.CurveLayoutParams tech_layop = new CurveViewGroup.CurveLayoutParams();
        tech_layop.heightPercent = 35;
        tech_layop.computedLeft = -1;
        tech_layop.computedTop = -1;
        curveUnit_2.setLayoutParams(tech_layop);
        CurveColorText maintitle2 = new CurveColorText();
        CurveViewGroup.CurveLayoutParams maintitle_layop_t2 = new CurveViewGroup.CurveLayoutParams();
        maintitle_layop_t2.computedLeft = -1;
        maintitle_layop_t2.computedTop = -2;
        maintitle_layop_t2.topMargin = dimensions[36];
        maintitle_layop_t2.bottomMargin = (int) (2*densithFs);
        maintitle_layop_t2.leftMargin = dimensions[28];
        maintitle2.setLayoutParams(maintitle_layop_t2);
        maintitle2.setParentView(curveUnit_2);
        maintitle2.setTypeface(HQTypeFace.getTypeface());
        maintitle2.setTextSize(dimensions[51]);// 字号
        maintitle2.setShowParam(true);
        maintitle2.setBoxOutside(true);   //显示外框
        // The cast throws ClassCastException during initView unless CurveColorText implements
        // OnCursorVisibleListener.
        curveUnit_2.setCursorVisibleListener((OnCursorVisibleListener) maintitle2);  //标题传给cursor显示


        curveUnit_2.setMainColorText(maintitle2);

        TechGraph graph_2 = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        CurveViewGroup.CurveLayoutParams twogra_layop = new CurveViewGroup.CurveLayoutParams();
        twogra_layop.computedTop = -1;
        twogra_layop.computedLeft = -1;
        int titleHeight=getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12);
        // The top margin adds a 12dp title height to dimensions[37], so the graph starts below the
        // tech title.
        twogra_layop.topMargin = dimensions[37] +titleHeight;
        twogra_layop.bottomMargin = dimensions[38];
        twogra_layop.leftMargin = dimensions[28];
        twogra_layop.rightMargin = dimensions[45];
        // For example, a 1dp offset of 3 px plus a title height of 30 gives a value padding of 33.
        graph_2.setValuePadding(getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1)+(int)maintitle2.getTextHeight(), 0);//防止技术图形的最低点画到标题下边
        graph_2.setSidePadding(4);//左右下各留出4个像素
        graph_2.setLayoutParams(twogra_layop);

        graph_2.setParentView(curveUnit_2);
        graph_2.setOnCurveViewClickListener(curveUnit_2);
        curveUnit_2.setGraph(graph_2);
        graph_2.setColorText(maintitle2);
        curveUnit_2.addChild(graph_2);

        CurveScale techLeftScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams scare_layopLeft = new CurveViewGroup.CurveLayoutParams();
        scare_layopLeft.computedLeft =  dimensions[0];
        scare_layopLeft.computedTop = -2;
        techLeftScale.setShowUnit(true);
        techLeftScale.setLayoutParams(scare_layopLeft);
        techLeftScale.setTextAlign(Paint.Align.RIGHT);
        techLeftScale.setParentView(curveUnit_2);
        techLeftScale.setTextSize(dimensions[44]);
        graph_2.addScale(techLeftScale);
        
        
        // The toolbar is placed at top dimensions[11] on layer 1, and the tech unit handles its
        // clicks. It is both added as a child and registered through setCursorToolbar.
        CursorToolbar cursorToolbar = new CursorToolbar(getContext());
        CurveViewGroup.CurveLayoutParams toolBarPagram = new CurveViewGroup.CurveLayoutParams();
        toolBarPagram.computedTop = dimensions[11];
        toolBarPagram.computedLeft = -1;

        toolBarPagram.topMargin = 10;
        toolBarPagram.leftMargin = 10;
        toolBarPagram.layer = 1;
        cursorToolbar.setLayoutParams(toolBarPagram);
        cursorToolbar.setOnCurveViewClickListener(curveUnit_2);
        cursorToolbar.setParentView(curveUnit_2);
        curveUnit_2.addChild(cursorToolbar);
        curveUnit_2.setCursorToolbar(cursorToolbar);

        // 横坐标轴
 		CurveScale kline_scale_x = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
 		kline_scale_x.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
 		kline_scale_x.setParentView(curveUnit_1);
 		kline_scale_x.setHiddenScaleIndex(-1);
 		kline_scale_x.setTextSize(dimensions[44]);
        CurveViewGroup.CurveLayoutParams kline_scale_x_layout = new CurveViewGroup.CurveLayoutParams();
        kline_scale_x_layout.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        kline_scale_x.setLayoutParams(kline_scale_x_layout);
 		klineGraph.addScale(kline_scale_x);

        // A second, narrower floater (width 30) on layer 1 is set as the K-line graph's top
        // floater and reads from curveUnit_1 through setDataSourceUnit.
        CurveFloater curveFloater = new CurveFloater(1);
        curveFloater.setFloaterWidth(30);
        curveFloater.setOnCurveViewClickListener(curveUnit_1);
        curveFloater.setParentView(curveUnit_1);
        CurveViewGroup.CurveLayoutParams float_layoutparam = new CurveViewGroup.CurveLayoutParams();
        float_layoutparam.layer = 1;
        curveFloater.setLayoutParams(float_layoutparam);
        curveFloater.setTextSize(dimensions[5]);// 浮标内容的字号
        klineGraph.setTopFloater(curveFloater);
        curveFloater.setDataSourceUnit(curveUnit_1);

        // The tech graph's floater mirrors the main one: filled background, right-aligned,
        // dimensions[5] text size.
        CurveFloater curveFloater_sub = new CurveFloater(0);
        curveFloater_sub.setParentView(curveUnit_2);
        curveFloater_sub.setFillBackground(true);
        graph_2.setGraphMoving(new GraphMovingImp(graph_2));
        curveFloater_sub.setAlign(CurveFloater.FloaterAlign.RIGHT);
        curveFloater_sub.setTextSize(dimensions[5]);// 浮标内容标题的字号
        graph_2.setFloater(curveFloater_sub);

        // The cover gets default layout params and is attached to the tech graph only.
        CurveCover cover = new CurveCover();
        cover.setParentView(curveUnit_2);
        CurveViewGroup.CurveLayoutParams coverLayOp = new CurveViewGroup.CurveLayoutParams();
        cover.setLayoutParams(coverLayOp);
        graph_2.setCover(cover);
        
        // The K-line unit is added first, then the tech unit, to match the 65/35 height split.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams root_layop = new CurveViewGroup.CurveLayoutParams();
        root_layop.computedLeft = -1;
        root_layop.computedTop = -1;
        rootView.setLayoutParams(root_layop);
        rootView.addChild(curveUnit_1);
        rootView.addChild(curveUnit_2);
    }
}
