/*
 * Builds a vertical two-unit chart page on a CurveSurfaceView. initView puts the upper FenshiUnit,
 * at 65 percent of the height, over the lower TechUnit, at 35 percent, and adds both to rootView.
 * The upper unit holds a title, a FenshiGraph with left, right and horizontal scales, and a
 * floater. The lower unit holds a TechGraph with its own scale, floater and cover, plus a title
 * that is also the unit's cursor-visibility listener. The three vertical scales are kept in fields
 * so that onForeground can recolor their models. onBackground clears the tech unit's data, and
 * onMeasure reapplies the 65/35 weights on every measure pass.
 */
package com.evtanix.android.component.curve.view;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

public class DPFenshiVerticalPage extends CurveSurfaceView {

    /**
     * Left vertical scale of the main graph. It is null until initView assigns it, so onForeground
     * checks it before reading its scale model.
     */
    public CurveScale leftScale;

    /**
     * Right vertical scale, set to show only percentages with one decimal place. onForeground
     * gives its model the same red, green and gray colors as the left scale.
     */
    public CurveScale rightScale;

    /**
     * Vertical scale of the lower tech graph. onForeground calls updateColors on its model instead
     * of passing explicit colors.
     */
    public CurveScale techScale;

    /**
     * Lower unit. It is created in the constructors rather than in initView, so initView
     * configures this same object and stopTechUnit later clears it.
     */
    public TechUnit techUnit;

    /**
     * All three constructors create techUnit from rid in the same way. A new constructor must do
     * this too, or initView will dereference a null techUnit at techUnit.setOrientation.
     */
    public DPFenshiVerticalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        techUnit=new TechUnit(rid);
    }

    public DPFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        techUnit=new TechUnit(rid);
    }

    public DPFenshiVerticalPage(Context context) {
        super(context);
        techUnit=new TechUnit(rid);
    }

    /**
     * Builds the widget tree in one pass. Each child gets layout params and a parent view, then is
     * attached to its unit or graph through addChild, setGraph, addScale or setFloater. The main
     * unit is added to rootView before the tech unit.
     */
    @Override
    public void initView() {
        setBgColorRes(R.color.white_FFFFFF_CURVE_BG);
        int[] dimensions = CurveConfig.dimensions;
        float screenWidthDensity = HQEQConstants.screenWidthDensity;
        // Pixel margin from screen density, with 1.25 used when the density is zero or negative.
        // For example, density 3 gives 8 * 3 = 24, and density 0 gives (int) (8 * 1.25) = 10.
        int graghMargin = (int) (8 * (screenWidthDensity > 0 ? screenWidthDensity : 1.25));

        FenshiUnit curveUnit_1 = new FenshiUnit();
        curveUnit_1.setOrientation(1);
        curveUnit_1.setRid(rid);
        CurveViewGroup.CurveLayoutParams fen_layop_1 = new CurveViewGroup.CurveLayoutParams();
        // This 65 matches the 35 of the tech unit and the weights set in onMeasure, so change all
        // three together.
        fen_layop_1.heightPercent = 65;
        fen_layop_1.computedLeft = -1;
        fen_layop_1.computedTop = -1;
        curveUnit_1.setLayoutParams(fen_layop_1);

        CurveColorText maintitle = new CurveColorText();
        maintitle.setWrapIndex(4);
        CurveViewGroup.CurveLayoutParams maintitle_layop = new CurveViewGroup.CurveLayoutParams();
        maintitle_layop.computedLeft = -1;
        maintitle_layop.computedTop = 1;
        // Half the density margin, the same value as the graph's leftMargin below, so the title
        // and the graph start at the same x. For example, a margin of 24 gives 12.
        maintitle_layop.leftMargin = graghMargin / 2;
        maintitle_layop.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);
        maintitle_layop.verticalSpacing = dimensions[50];//线间距
        maintitle.setLayoutParams(maintitle_layop);
        maintitle.setParentView(curveUnit_1);
        // 选择字体和字号
        maintitle.setTypeface(HQTypeFace.getTypeface());
        maintitle.setTextSize(dimensions[4]);
        curveUnit_1.setMainColorText(maintitle);

        // The main graph uses Cursor mode, while the tech graph below uses Line mode.
        FenshiGraph graph_1 = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);

        CurveViewGroup.CurveLayoutParams layop = new CurveViewGroup.CurveLayoutParams();
        layop.computedTop = -1;
        layop.computedLeft = -1;
        layop.leftMargin = graghMargin / 2;
        layop.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        graph_1.setLayoutParams(layop);
        graph_1.setGridModel(CurveConfig.getGridModel(rid));
        graph_1.setSidePadding(6);//左右下各留出6px
        // The unit receives clicks on its graph.
        graph_1.setOnCurveViewClickListener(curveUnit_1);
        graph_1.setParentView(curveUnit_1);
        curveUnit_1.setGraph(graph_1);
        // The title is added before the graph, so it is the unit's first child.
        curveUnit_1.addChild(maintitle);
        curveUnit_1.addChild(graph_1);
        curveUnit_1.setMainColorText(maintitle);
        leftScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveScaleCommonParams layopLeft = new CurveViewGroup.CurveScaleCommonParams();
        leftScale.setLayoutParams(layopLeft);
        leftScale.setParentView(curveUnit_1);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setTextSize(dimensions[51]);
        leftScale.setTypeface(HQTypeFace.getTypeface());
        leftScale.setDrawInside(true);
        graph_1.addScale(leftScale);

        rightScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveScaleCommonParams layopRight = new CurveViewGroup.CurveScaleCommonParams(0);
        rightScale.setLayoutParams(layopRight);
        rightScale.setParentView(curveUnit_1);
        // This scale shows only percentage labels with one decimal place, and it is right-aligned,
        // unlike the left scale, which draws inside the graph.
        rightScale.setOnlyShowPercentage(true);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setDecimalPlaces(1);
        rightScale.setTextSize(dimensions[51]); // 刻度字号
        rightScale.setTypeface(HQTypeFace.getTypeface());
        graph_1.addScale(rightScale);

        CurveScale scale_z = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL,
                true, false);
        CurveViewGroup.CurveLayoutParams scale_z_layop = new CurveViewGroup.CurveLayoutParams();
        // Spacing and both end offsets reuse the title's line-spacing value from dimensions[50].
        scale_z_layop.horizontalSpacing = dimensions[50];
        scale_z_layop.alignEndOffset = dimensions[50];
        scale_z_layop.alignStartOffset = dimensions[50];
        scale_z.setLayoutParams(scale_z_layop);
        scale_z.setParentView(curveUnit_1);
        // Not every label on this horizontal scale is drawn.
        scale_z.setDrawAllLabels(false);
        scale_z.setTextSize(dimensions[51]);
        scale_z.setTextColor(ThemeManager.getColor(getContext(),
                R.color.gray_999999));
        scale_z.setTypeface(HQTypeFace.getTypeface());
        graph_1.addScale(scale_z);

        CurveFloater mainFloater = new CurveFloater(0);
        mainFloater.setParentView(curveUnit_1);
        mainFloater.setDecimalCount(2);
        mainFloater.setFillBackground(true);
        // Each graph gets its own GraphMovingImp that wraps that graph.
        graph_1.setGraphMoving(new GraphMovingImp(graph_1));
        mainFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
        mainFloater.setTextSize(dimensions[5]);// 浮标标题的字号
        graph_1.setFloater(mainFloater);

        // Configures the TechUnit that was created in the constructor. It takes the same rid as
        // the main unit.
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams tech_layop = new CurveViewGroup.CurveLayoutParams();
        tech_layop.heightPercent = 35;
        tech_layop.computedLeft = -1;
        tech_layop.computedTop = -1;
        techUnit.setLayoutParams(tech_layop);


        CurveColorText techmaintitle = new CurveColorText();
        techmaintitle.setWrapIndex(0);
        // A CurveScaleCommonParams is stored as CurveLayoutParams here, whereas the main title
        // uses the plain CurveLayoutParams.
        CurveViewGroup.CurveLayoutParams techmaintitle_layop = new CurveViewGroup.CurveScaleCommonParams();
        techmaintitle_layop.computedLeft = -1;
        techmaintitle_layop.computedTop = -2;
        techmaintitle.setLayoutParams(techmaintitle_layop);
        techmaintitle.setParentView(techUnit);
        // 选择字体
        techmaintitle.setTypeface(HQTypeFace.getTypeface());
        // The size comes from the Application's resources rather than this view's resources,
        // unlike the other dp dimensions in initView.
        techmaintitle.setTextSize(Utils.getApplication().getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));
        techmaintitle.setBoxOutside(true);   //显示外框
        // The cast succeeds only if CurveColorText implements OnCursorVisibleListener; otherwise
        // initView throws ClassCastException here.
        techUnit.setCursorVisibleListener((OnCursorVisibleListener) techmaintitle);  //标题传给cursor显示


        TechGraph graph_2 = new TechGraph(CurveCursor.Mode.Line, 2, 4);

        CurveViewGroup.CurveLayoutParams twogra_layop = new CurveViewGroup.CurveLayoutParams();
        twogra_layop.computedTop = -1;
        twogra_layop.computedLeft = -1;
        twogra_layop.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
        twogra_layop.leftMargin = graghMargin / 2;
        graph_2.setSidePadding(4);//左右下各留出4px
        graph_2.setGridModel(CurveConfig.getGridModel(rid));
        graph_2.setLayoutParams(twogra_layop);

        graph_2.setParentView(techUnit);
        graph_2.setOnCurveViewClickListener(techUnit);
        techUnit.addChild(graph_2);
        techUnit.setGraph(graph_2);
        // The tech title reaches the graph through setColorText, not through addChild on techUnit.
        graph_2.setColorText(techmaintitle);

        // Kept in the techScale field so that onForeground can refresh its model's colors.
        techScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveScaleCommonParams twoSca2_layop = new CurveViewGroup.CurveScaleCommonParams(0);
        techScale.setLayoutParams(twoSca2_layop);
        techScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        techScale.setParentView(techUnit);
        techScale.setTextAlign(Paint.Align.RIGHT);
        techScale.setTextSize(dimensions[51]);
        techScale.setTextColor(ThemeManager.getColor(getContext(),
                R.color.gray_999999));
        techScale.setTypeface(HQTypeFace.getTypeface());
        graph_2.addScale(techScale);

        CurveFloater bak = new CurveFloater(0);
        bak.setParentView(techUnit);
        bak.setDecimalCount(2);
        bak.setFillBackground(true);
        graph_2.setGraphMoving(new GraphMovingImp(graph_2));
        bak.setAlign(CurveFloater.FloaterAlign.RIGHT);
        bak.setTextSize(dimensions[5]);// 浮标内容标题的字号
        graph_2.setFloater(bak);

        // The cover gets default layout params and is attached to the tech graph only.
        CurveCover cover = new CurveCover();
        cover.setParentView(techUnit);
        CurveViewGroup.CurveLayoutParams coverLayOp = new CurveViewGroup.CurveLayoutParams();
        cover.setLayoutParams(coverLayOp);
        graph_2.setCover(cover);

        // Both units are children of rootView, main unit first.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams root_layop = new CurveViewGroup.CurveLayoutParams();
        root_layop.computedLeft = -1;
        root_layop.computedTop = -1;
        rootView.setLayoutParams(root_layop);
        rootView.addChild(curveUnit_1);
        rootView.addChild(techUnit);

    }

    /**
     * The superclass runs first, then the tech unit's data is cleared.
     */
    @Override
    public void onBackground() {
        super.onBackground();
        stopTechUnit();
    }

    /**
     * Recolors the scale models after the superclass resumes. Each model is null-checked because
     * initView may not have run or getScaleModel may return null. The left and right models get
     * red, green and gray from theme colors; the tech model recomputes its own colors.
     */
    @Override
    public void onForeground() {
        super.onForeground();
        CurveDataScaleModel fenmodel_A = null;
        CurveDataScaleModel fenmodel_B = null;
        CurveDataScaleModel tarmodel = null;
        if (leftScale != null) {
            fenmodel_A = leftScale.getScaleModel();
        }
        if (rightScale != null) {
            fenmodel_B = rightScale.getScaleModel();
        }
        if (techScale != null) {
            tarmodel = techScale.getScaleModel();
        }
        // The Application context is used for the theme color lookups.
        Application application = Utils.getApplication();
        if (fenmodel_A != null){
            fenmodel_A.setColors(ThemeManager.getColor(application,
                    R.color.hx_hangqing_red_E93030), ThemeManager.getColor(application,
                    R.color.green_009900), ThemeManager.getColor(application,
                    R.color.gray_999999));
        }
        if (fenmodel_B != null){
            fenmodel_B.setColors(ThemeManager.getColor(application,
                    R.color.hx_hangqing_red_E93030), ThemeManager.getColor(application,
                    R.color.green_009900), ThemeManager.getColor(application,
                    R.color.gray_999999));
        }
        if (tarmodel != null) {
            tarmodel.updateColors();
        }
    }


    /**
     * 执行停止技术单元的操作
     */
    public final void stopTechUnit() {
        if (techUnit != null && techUnit.getGraphModel() != null) {
            techUnit.clearData();
        }
    }

    @Override
    public void registerPopGuide() {
        super.registerPopGuide();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int[] percents = new int[]{65, 35};
        setUnitWeights(percents);
    }
}
