/*
 * Builds the curve tree for a two-pane chart inside a CurveSurfaceView. initView creates a
 * KlineUnit and a TechUnit. The KlineUnit holds a price-text row and a KlineGraph with two scales
 * and two floaters. The TechUnit holds a TechGraph with one scale and one floater. Both units are
 * stacked in the inherited rootView with weights 85 and 15. The head view and price text are given
 * to the K-line unit through setHeadView, setCursorVisibleListener and setMainColorText, each
 * graph reports clicks to its own unit and gets its own GraphMovingImp, and vertical zoom is
 * switched off at the end.
 */
package com.evtanix.android.component.dxjl;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveHeadView;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveText;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.KlineGraph;
import com.evtanix.android.component.curve.view.KlineUnit;
import com.evtanix.android.component.curve.view.KlineWidthUtil;
import com.evtanix.android.component.curve.view.TechGraph;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * K线视图，上方为K线图，下方为指标图
 */

public class DXJLKline extends CurveSurfaceView {


    /**
     * Item ids passed to the head view through setDrawIds in initView. The array is public and
     * static, so every instance shares this one array object.
     */
    public static final int[] HEAD_COLUMN_IDS = new int[]{
            11,
            36944,
            36908,
            1,
            8,
            9,
            7,
            36909,
            13,
            19
    };

    /**
     * Each constructor only forwards to CurveSurfaceView. The chart tree itself is built in
     * initView.
     */
    public DXJLKline(Context context) {
        super(context);
    }

    public DXJLKline(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DXJLKline(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void initView() {
        // The zoom index is read from the static KlineWidthUtil.getZoomIndex before any unit or
        // graph is created.
        zoomIndex = KlineWidthUtil.getZoomIndex();

        // dms is the shared CurveConfig.dimensions array. Below, index 0 sets the tech scale
        // width, 3 the scale text size, 4 the cursor text size, 5 the bottom spacing and floater
        // text size, and 26 and 27 the head text sizes.
        int[] dms = CurveConfig.dimensions;

        // Density scales the fixed offsets below, with each product truncated by an int cast. For
        // example, 8 * 2.75 gives 22 px for the head insets.
        float density = HQEQConstants.screenWidthDensity;
        //坐标系
        int[] weights = new int[]{85, 15};//权重

        // The K-line unit takes weights[0] = 85 against the tech unit's 15, an 85 to 15 split of
        // whatever space the root divides by weight.
        KlineUnit kMain = new KlineUnit();
        kMain.setOrientation(1);
        kMain.setRid(rid);
        CurveViewGroup.CurveLayoutParams lpKMain = new CurveViewGroup.CurveLayoutParams();
        lpKMain.weight = weights[0];
        lpKMain.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpKMain.computedTop = ViewGroup.LayoutParams.MATCH_PARENT;
        kMain.setLayoutParams(lpKMain);

        // 头部分组，创建后未加入视图
        CurveViewGroup gpHead = new CurveViewGroup();
        gpHead.setOrientation(1);
        gpHead.setAutoMeasure(true);
        CurveViewGroup.CurveLayoutParams lpGpHead = new CurveViewGroup.CurveLayoutParams();
        lpGpHead.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpGpHead.computedTop = ViewGroup.LayoutParams.WRAP_CONTENT;
        gpHead.setLayoutParams(lpGpHead);

        // The head view is not placed in any group. It is inset 8 density units at each end, draws
        // the HEAD_COLUMN_IDS items with dms[27] as text size and dms[26] as price text size, and
        // is registered on kMain both as head view and as cursor-visibility listener.
        CurveHeadView headView = new CurveHeadView(getContext());
        CurveViewGroup.CurveLayoutParams lpHead = new CurveViewGroup.CurveLayoutParams();
        lpHead.computedLeft = 0;
        lpHead.computedTop = 0;
        lpHead.alignStartOffset = (int) (8 * density);
        lpHead.alignEndOffset = (int) (8 * density);
        headView.setLayoutParams(lpHead);
        headView.setParentView(kMain);
        headView.setDrawIds(HEAD_COLUMN_IDS);
        headView.setTextSize(dms[27]);
        headView.setPriceTextSize(dms[26]);
        kMain.setHeadView(headView);
        kMain.setCursorVisibleListener(headView);
        // The colored price text is sized from dimension resources rather than dms: 24 dp tall, 16
        // dp left margin, 4 dp spacing both ways and 12 dp text. It is centered in its parent and
        // handed to kMain as its main color text.
        CurveColorText priceText = new CurveColorText();
        CurveViewGroup.CurveLayoutParams lpPrice = new CurveViewGroup.CurveLayoutParams();
        lpPrice.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpPrice.computedTop = Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_24);
        lpPrice.centerInParent = true;
        lpPrice.leftMargin = Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
        lpPrice.horizontalSpacing = Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        lpPrice.verticalSpacing = Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_4);
        priceText.setLayoutParams(lpPrice);
        priceText.setParentView(kMain);
        priceText.setWrapIndex(0);
        priceText.setTextSize(Utils.e().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        priceText.setTypeface(HQTypeFace.getTypeface());
        kMain.setMainColorText(priceText);
        //----------------------------------------------------------------------------

        CurveViewGroup gpPriceAndHead = new CurveViewGroup();

        // This row holds only priceText, with WRAP_CONTENT height and 1 px top and bottom margins.
        // It is added to kMain before gpKGraph, so it comes first in the unit's child order.
        gpPriceAndHead.setOrientation(2);
        CurveViewGroup.CurveLayoutParams lpPriceAndHead = new CurveViewGroup.CurveLayoutParams();
        lpPriceAndHead.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpPriceAndHead.computedTop = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpPriceAndHead.topMargin = 1;
        lpPriceAndHead.bottomMargin = 1;
        gpPriceAndHead.setLayoutParams(lpPriceAndHead);
        gpPriceAndHead.addChild(priceText);
        kMain.addChild(gpPriceAndHead);
        //----------------------------------------------------------------------------

        CurveViewGroup gpKGraph = new CurveViewGroup();
        gpKGraph.setOrientation(1);
        CurveViewGroup.CurveLayoutParams lpGpkGraph = new CurveViewGroup.CurveLayoutParams();
        lpGpkGraph.computedTop = ViewGroup.LayoutParams.MATCH_PARENT;
        lpGpkGraph.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        // The group's bottom margin and the graph's bottom padding both use dms[5], the same value
        // later used as the floater text size.
        lpGpkGraph.bottomMargin = dms[5];
        gpKGraph.setLayoutParams(lpGpkGraph);

        //标签
        CurveText flter = new CurveText();
        CurveViewGroup.CurveLayoutParams lpfloter = new CurveViewGroup.CurveLayoutParams();
        lpfloter.computedTop = ViewGroup.LayoutParams.WRAP_CONTENT;
        lpfloter.computedLeft = ViewGroup.LayoutParams.WRAP_CONTENT;
        flter.setLayoutParams(lpfloter);
        // The cursor label is two pixels smaller than dms[4]. It is never added to a group and is
        // reached only through kGraph.setCursorText.
        flter.setTextSize(dms[4] - 2);


        // The Cursor-mode K-line graph sits 10 px in from each side and sends action id 6 with its
        // clicks to kMain. It gets flter as cursor text and the dxjl cursor line color, and it is
        // both added to gpKGraph and registered with kMain.setGraph.
        KlineGraph kGraph = new KlineGraph(CurveCursor.Mode.Cursor, 2, 1);
        CurveViewGroup.CurveLayoutParams lpKGraph = new CurveViewGroup.CurveLayoutParams();
        lpKGraph.computedTop = ViewGroup.LayoutParams.MATCH_PARENT;
        lpKGraph.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpKGraph.leftMargin = 10;
        lpKGraph.rightMargin = 10;
        lpKGraph.align = 0;
        kGraph.setLayoutParams(lpKGraph);
        kGraph.setBottomPadding(dms[5]);
        kGraph.setActionId(6);
        kGraph.setOnCurveViewClickListener(kMain);
        kGraph.setParentView(kMain);
        kGraph.setGraphMovingProcess(new GraphMovingImp(kGraph));
        kGraph.setCursorText(flter);
        kGraph.setCursorEnabled(false);
        kGraph.setCursorColor(R.color.dxjl_cursor_line);
        gpKGraph.addChild(kGraph);
        kMain.addChild(gpKGraph);
        kMain.setGraph(kGraph);

        // Cursor interaction was disabled above, yet the cursor is marked visible here, after the
        // graph is attached to kMain. The tech graph below repeats the same pair of calls.
        kGraph.setCursorVisible(true);


        //横坐标
        CurveScale xScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams lpscale = new CurveViewGroup.CurveLayoutParams();
        lpscale.horizontalSpacing = (int) (HQEQConstants.screenWidthDensity * 5.0F);
        xScale.setLayoutParams(lpscale);
        xScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        xScale.setTextAlign(Paint.Align.LEFT);
        xScale.setParentView(kMain);
        xScale.setTextSize(dms[3]);
        xScale.setTickCount(3);
        xScale.setTypeface(HQTypeFace.getTypeface());
        kGraph.addScale(xScale);
        //纵坐标
        CurveScale yScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams lpscaleCenter = new CurveViewGroup.CurveLayoutParams();
        lpscaleCenter.horizontalSpacing = (int) (HQEQConstants.screenWidthDensity * 5.0F);
        yScale.setLayoutParams(lpscaleCenter);
        yScale.setParentView(kMain);
        yScale.setDrawGridLine(true);
        yScale.setTextSize(dms[3]);
        yScale.setTypeface(HQTypeFace.getTypeface());
        yScale.setTickCount(2);
        kGraph.addScale(yScale);


        // Both K-line floaters read from kMain, enable dynamic direction, align right and use
        // dms[5] as text size. This one (id 0, type 2) goes in through addFloater, while the next
        // (id 1, type 1) goes in through addSecondFloater.
        CurveFloater dateFloater = new CurveFloater(0);
        dateFloater.setDataSourceUnit(kMain);
        dateFloater.setType(2);
        dateFloater.setDynamicDirection(true);
        dateFloater.setTypeface(HQTypeFace.getTypeface());
        dateFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        dateFloater.setTextSize(dms[5]);
        kGraph.addFloater(dateFloater);
        kGraph.setFloatBgColor(R.color.curve_float_bg);

        CurveFloater yfloter = new CurveFloater(1);
        yfloter.setDataSourceUnit(kMain);
        yfloter.setType(1);
        yfloter.setDynamicDirection(true);
        yfloter.setAlign(CurveFloater.FloaterAlign.RIGHT);
        yfloter.setTypeface(HQTypeFace.getTypeface());
        yfloter.setTextSize(dms[5]);
        kGraph.addSecondFloater(yfloter);

        //----------------------------------------------------------------------------

        TechUnit vMain = new TechUnit(rid);
        vMain.setOrientation(1);
        vMain.setRid(rid);
        CurveViewGroup.CurveLayoutParams lpVMain = new CurveViewGroup.CurveLayoutParams();
        lpVMain.weight = weights[1];
        lpVMain.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpVMain.computedTop = ViewGroup.LayoutParams.MATCH_PARENT;
        vMain.setLayoutParams(lpVMain);


        // The Line-mode tech graph sits 1 density unit from the top, 5 px from the bottom and 10
        // px from each side. It sends action id 4 with its clicks to vMain and is registered with
        // vMain.setGraph.
        TechGraph vGraph = new TechGraph(CurveCursor.Mode.Line, 2, 1);
        CurveViewGroup.CurveLayoutParams lpVGraph = new CurveViewGroup.CurveLayoutParams();
        lpVGraph.computedTop = ViewGroup.LayoutParams.MATCH_PARENT;
        lpVGraph.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpVGraph.topMargin = (int) (1 * density);
        lpVGraph.bottomMargin = 5;
        lpVGraph.leftMargin = 10;
        lpVGraph.rightMargin = 10;

        vGraph.setActionId(4);
        vGraph.setLayoutParams(lpVGraph);
        vGraph.setParentView(vMain);
        vGraph.setOnCurveViewClickListener(vMain);
        vGraph.setFloatBgColor(R.color.curve_float_bg);
        vGraph.setCursorColor(R.color.dxjl_cursor_line);
        vMain.addChild(vGraph);
        vMain.setGraph(vGraph);

        //纵坐标
        CurveScale yScaleL = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);

        // The tech graph's only scale is dms[0] wide and right aligned. No tick count or typeface
        // is set for it here.
        CurveViewGroup.CurveLayoutParams lpscaleL = new CurveViewGroup.CurveLayoutParams();
        lpscaleL.computedLeft = dms[0];
        lpscaleL.computedTop = ViewGroup.LayoutParams.WRAP_CONTENT;
        yScaleL.setLayoutParams(lpscaleL);
        yScaleL.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        yScaleL.setParentView(vMain);
        yScaleL.setTextSize(dms[3]);
        vGraph.addScale(yScaleL);

        // This is the single floater of the tech pane and reads from vMain. Unlike the K-line
        // floaters, it sets no typeface.
        CurveFloater ahFloter = new CurveFloater(0);
        ahFloter.setDataSourceUnit(vMain);
        ahFloter.setType(2);
        ahFloter.setDynamicDirection(true);
        ahFloter.setAlign(CurveFloater.FloaterAlign.RIGHT);
        ahFloter.setTextSize(dms[5]);
        vGraph.addFloater(ahFloter);
        // Like the K-line graph, the tech graph gets its own GraphMovingImp and is marked
        // cursor-visible with cursor interaction disabled.
        vGraph.setGraphMovingProcess(new GraphMovingImp(vGraph));
        vGraph.setCursorEnabled(false);
        vGraph.setCursorVisible(true);

        // Children are added in the order kMain, then vMain, so the K-line pane precedes the tech
        // pane in the root.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams lpRoot = new CurveViewGroup.CurveLayoutParams();
        lpRoot.computedLeft = ViewGroup.LayoutParams.MATCH_PARENT;
        lpRoot.computedTop = ViewGroup.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(lpRoot);
        rootView.addChild(kMain);
        rootView.addChild(vMain);
        // This runs last, once the whole tree exists, and forbids up-and-down zoom of the K-line.
        setmForbidKlineZoomUpAndDown(true);

    }


}
