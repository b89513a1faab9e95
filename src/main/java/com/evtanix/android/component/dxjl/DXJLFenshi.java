/*
 * Builds the drawing tree of a compact intraday chart. A main unit holds a hidden color-text row
 * and the intraday price graph, which carries left price, right percentage and bottom time scales
 * plus two cursor floaters. Below it, a technical-indicator unit has its own graph, scale, floater
 * and cover. Both units hang off rootView and take 80 and 20 percent of its height. The three
 * scales kept in fields are recolored from the current theme whenever the view comes to the
 * foreground, so initView must have run before onForeground.
 */
package com.evtanix.android.component.dxjl;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCover;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiGraph;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.TechGraph;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 分时绘图区
 */

public class DXJLFenshi extends CurveSurfaceView {

    public DXJLFenshi(Context context) {
        super(context);
    }

    public DXJLFenshi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DXJLFenshi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set in initView and read in onForeground. They stay null until initView runs.
     */
    public CurveScale leftScale;
    public CurveScale rightScale;
    public CurveScale techScale;

    @Override
    public void initView() {
        // The margin unit is 8 times the screen width density when that density is known,
        // otherwise 10. For a density of 2.75, the product 22.0 casts to 22, so the side margins
        // below are 11 px. With no density, they are 5.
        int baseSize = 10;
        int density = (int) (HQEQConstants.screenWidthDensity > 0 ? 8 * HQEQConstants.screenWidthDensity : baseSize);
        int[] dimensions = CurveConfig.dimensions;
        FenshiUnit mainfenshi = new FenshiUnit();

        mainfenshi.setOrientation(1);
        // rid comes from CurveSurfaceView. It also picks the grid model of both graphs and is used
        // to build the tech unit.
        mainfenshi.setRid(rid);

        CurveViewGroup.CurveLayoutParams hpGroup = new CurveViewGroup.CurveLayoutParams();
        // Pairs with techlp.heightPercent = 20, so the two units' shares of rootView add up to
        // 100.
        hpGroup.heightPercent = 80;
        hpGroup.computedLeft = -1;
        hpGroup.computedTop = -1;
        mainfenshi.setLayoutParams(hpGroup);

        CurveColorText mainText = new CurveColorText();
        mainText.setVisibility(View.INVISIBLE);
        CurveViewGroup.CurveLayoutParams paramsMainText = new CurveViewGroup.CurveLayoutParams();
        paramsMainText.computedLeft = -1;
        paramsMainText.computedTop = 1;
        paramsMainText.leftMargin = density / 2;
        // Spacing and text sizes here and below are read by index from the shared
        // CurveConfig.dimensions table, not set per view.
        paramsMainText.horizontalSpacing = dimensions[24];
        paramsMainText.verticalSpacing = dimensions[25];
        mainText.setLayoutParams(paramsMainText);
        mainText.setParentView(mainfenshi);
        mainText.setTextSize(dimensions[4]);

        mainfenshi.setMainColorText(mainText);

        // Cursor-mode graph. It sends its clicks to mainfenshi and is then set as that unit's
        // graph, so the unit and the graph refer to each other.
        FenshiGraph fenshi = new FenshiGraph(CurveCursor.Mode.Cursor, 2, 2);
        CurveViewGroup.CurveLayoutParams paramsfenshi = new CurveViewGroup.CurveLayoutParams();
        paramsfenshi.computedTop = -1;
        paramsfenshi.computedLeft = -1;
        paramsfenshi.leftMargin = density / 2;
        paramsfenshi.rightMargin = density / 2;
        // Unlike the side margins, this has no fallback: with a density of 0, the bottom margin is
        // 0.
        paramsfenshi.bottomMargin = (int)(10 * HQEQConstants.screenWidthDensity);
        fenshi.setLayoutParams(paramsfenshi);
        fenshi.setCursorLineColor(R.color.dxjl_cursor_line);
        fenshi.setGridModel(CurveConfig.getGridModel(rid));
        fenshi.setDrawMode(6);
        fenshi.setOnCurveViewClickListener(mainfenshi);
        fenshi.setParentView(mainfenshi);
        fenshi.setCursorEnabled(true);
        fenshi.addCurveType(1);
        fenshi.addCurveType(4);
        fenshi.setFloatBackgroundColor(R.color.curve_float_bg);
        mainfenshi.setGraph(fenshi);

        mainfenshi.addChild(mainText);
        mainfenshi.addChild(fenshi);

        /** 左侧 价格刻度 */
        leftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams cLp = new CurveViewGroup.CurveLayoutParams();
        cLp.computedLeft = dimensions[0];
        cLp.computedTop = -2;
        cLp.horizontalSpacing = (int)(5 * HQEQConstants.screenWidthDensity);
        leftScale.setLayoutParams(cLp);
        leftScale.setParentView(mainfenshi);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dimensions[3]);
        leftScale.setTypeface(HQTypeFace.getTypeface());
        fenshi.addScale(leftScale);


        /** 右侧 涨跌幅刻度 */
        rightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        // Built like the left scale, with the same computed position and spacing. It differs in
        // the constructor's last flag, in right alignment and in showing percentages only, and it
        // alone gets a date format.
        CurveViewGroup.CurveLayoutParams rightCLp = new CurveViewGroup.CurveLayoutParams();
        rightCLp.horizontalSpacing = (int)(5 * HQEQConstants.screenWidthDensity);
        rightCLp.computedLeft = dimensions[0];
        rightCLp.computedTop = -2;
        rightScale.setLayoutParams(rightCLp);
        rightScale.setParentView(mainfenshi);
        rightScale.setOnlyShowPercentage(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setDateFormat(1);
        rightScale.setTextSize(dimensions[3]);
        rightScale.setTypeface(HQTypeFace.getTypeface());
        fenshi.addScale(rightScale);

        /** 时间刻度 */
        CurveScale timeScale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        // The time scale gets default computed positions and draws no scale line, only labels.
        CurveViewGroup.CurveLayoutParams clp = new CurveViewGroup.CurveLayoutParams();
        clp.horizontalSpacing = (int)(5 * HQEQConstants.screenWidthDensity);
        timeScale.setLayoutParams(clp);
        timeScale.setParentView(mainfenshi);
        timeScale.setDrawScaleLine(false);
        timeScale.setTextSize(dimensions[3]);
        timeScale.setTypeface(HQTypeFace.getTypeface());
        fenshi.addScale(timeScale);


        // This floater goes to setVerticalFloater with constructor argument 0 and type 2. The
        // horizontal one built next uses 1 and 1.
        CurveFloater vfloat = new CurveFloater(0);
        vfloat.setParentView(mainfenshi);
        vfloat.setType(2);
        vfloat.setDynamicDirection(true);
        vfloat.setTypeface(HQTypeFace.getTypeface());

        fenshi.setGraphMoving(new GraphMovingImp(fenshi));

        vfloat.setAlign(CurveFloater.FloaterAlign.RIGHT);
        vfloat.setTextSize(dimensions[5]);
        fenshi.setVerticalFloater(vfloat);
        CurveFloater hfloat = new CurveFloater(1);
        hfloat.setParentView(mainfenshi);
        hfloat.setType(1);
        hfloat.setDynamicDirection(true);
        fenshi.setGraphMoving(new GraphMovingImp(fenshi));

        hfloat.setAlign(CurveFloater.FloaterAlign.RIGHT);
        hfloat.setTextSize(dimensions[5]);
        hfloat.setTypeface(HQTypeFace.getTypeface());
        fenshi.setHorizontalFloater(hfloat);

        // The tech unit is built from rid and also has rid set, like the main unit, then takes 20
        // percent of rootView.
        TechUnit tech = new TechUnit(rid);
        tech.setOrientation(1);
        tech.setRid(rid);
        CurveViewGroup.CurveLayoutParams techlp = new CurveViewGroup.CurveLayoutParams();
        techlp.heightPercent = 20;
        techlp.computedLeft = -1;
        techlp.computedTop = -1;
        tech.setLayoutParams(techlp);



        // Line-mode graph, unlike the cursor-mode main graph. Its title and screen button are
        // turned off below.
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 4);
        CurveViewGroup.CurveLayoutParams techGraphlp = new CurveViewGroup.CurveLayoutParams();
        techGraphlp.computedTop = -1;
        techGraphlp.computedLeft = -1;
        techGraphlp.topMargin = (int)(4 * HQEQConstants.screenWidthDensity);
        techGraphlp.bottomMargin = 5;
        techGraphlp.leftMargin = density / 2;
        techGraphlp.rightMargin = density / 2;
        techGraph.setDrawMode(4);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setLayoutParams(techGraphlp);
        techGraph.setParentView(tech);
        techGraph.setCursorEnabled(true);
        techGraph.setFloatBackgroundColor(R.color.curve_float_bg);

        // Clicks go to the tech unit, the same pairing as the main graph and its unit.
        techGraph.setOnCurveViewClickListener(tech);

        techGraph.setShowTitle(false);
        techGraph.setDrawScreenButton(false);

        tech.addChild(techGraph);
        tech.setGraph(techGraph);

        // Kept in a field because onForeground refreshes it through updateColors rather than with
        // the fixed price colors.
        techScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams techClp = new CurveViewGroup.CurveLayoutParams();
        techClp.computedLeft = dimensions[0];
        techClp.computedTop = -2;
        techClp.horizontalSpacing = (int)(4 * HQEQConstants.screenWidthDensity);
        techScale.setLayoutParams(techClp);
        techScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        techScale.setParentView(tech);
        techScale.setTextAlign(Paint.Align.RIGHT);
        techScale.setTextSize(dimensions[3]);
        techScale.setTypeface(HQTypeFace.getTypeface());
        techGraph.addScale(techScale);

        // Installed below as the tech graph's vertical floater. It is set up like vfloat, with
        // argument 0, type 2 and dynamic direction.
        CurveFloater hfloat1 = new CurveFloater(0);
        hfloat1.setParentView(tech);
        hfloat1.setType(2);
        hfloat1.setDynamicDirection(true);

        techGraph.setGraphMoving(new GraphMovingImp(techGraph));

        techGraph.setCursorLineColor(R.color.dxjl_cursor_line);
        hfloat1.setAlign(CurveFloater.FloaterAlign.RIGHT);
        hfloat1.setTextSize(dimensions[5]);
        techGraph.setVerticalFloater(hfloat1);


        // The cover gets default layout params and is attached to the tech graph only. The main
        // graph gets none.
        CurveCover graphCover1 = new CurveCover();
        graphCover1.setParentView(tech);
        CurveViewGroup.CurveLayoutParams clp1 = new CurveViewGroup.CurveLayoutParams();
        graphCover1.setLayoutParams(clp1);
        techGraph.setCover(graphCover1);

        // rootView is inherited. It gets the same orientation value and -1 computed positions as
        // the two units, and the main unit is added before the tech unit.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams groupClp = new CurveViewGroup.CurveLayoutParams();
        groupClp.computedLeft = -1;
        groupClp.computedTop = -1;
        rootView.setLayoutParams(groupClp);
        rootView.addChild(mainfenshi);
        rootView.addChild(tech);

    }

    @Override
    public void onForeground() {
        // Theme colors are read again on every foreground call, so a theme switched while the
        // chart was hidden shows when it returns.
        super.onForeground();
        CurveDataScaleModel leftDataScaleModel = leftScale.getScaleModel();
        CurveDataScaleModel rightDataScaleModel = rightScale.getScaleModel();
        CurveDataScaleModel techDataModel = techScale.getScaleModel();

        Application app = Utils.getApplication();

        // Each model is checked on its own, so a null model only skips its own recoloring.
        if (leftDataScaleModel != null) {
            // Both price scales get the same three theme colors: red, green and the previous-close
            // color.
            leftDataScaleModel.setColors(ThemeManager.getColor(app, R.color.hx_hangqing_new_red),
                    ThemeManager.getColor(app, R.color.hx_hangqing_new_green),
                    ThemeManager.getColor(app, R.color.fenshi_lastday_shoupanjia));
        }
        if (rightDataScaleModel != null) {
            rightDataScaleModel.setColors(ThemeManager.getColor(app, R.color.hx_hangqing_new_red),
                    ThemeManager.getColor(app, R.color.hx_hangqing_new_green),
                    ThemeManager.getColor(app, R.color.fenshi_lastday_shoupanjia));
        }
        if (techDataModel != null) {
            // The tech scale reloads its own colors instead of taking the three price colors.
            techDataModel.updateColors();
        }


    }
}
