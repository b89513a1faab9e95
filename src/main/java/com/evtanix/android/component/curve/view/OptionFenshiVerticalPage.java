/*
 * Builds a single-screen option intraday chart surface. An intraday price unit taking 68% of the
 * height sits above an indicator unit taking 32%, stacked vertically in the root view. initView
 * creates each unit with its graph and scales, plus a header text and a cover for the indicator
 * pane, and registers every piece with its unit as parent view. Compared with MultiFenshiItem's
 * layout, there is no header text or floater, no grid model, no border width and no hidden
 * indicator cursor. The switch button is also turned off. Touch and data handling are left to the
 * base class.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.base.constant.HQEQConstants;

//期权单屏分时
public class OptionFenshiVerticalPage extends CurveSurfaceView {

    public OptionFenshiVerticalPage(Context context) {
        super(context);
    }

    public OptionFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionFenshiVerticalPage(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The root gets unit before unit1, so the intraday pane is drawn on top.
     */
    @Override
    public void initView() {
        int[] dimensions = CurveConfig.dimensions;
        // 分时第一张图分时图
        int gridCount = 4;
        int mode = 4;
        // Padding scales with density and falls back to 10 while density is unknown. For example,
        // density 2 gives 16, so each graph gets 8 on each side.
        int padding = HQEQConstants.screenWidthDensity > 0 ? (int) (8 * HQEQConstants.screenWidthDensity) : 10;
        FenshiUnit unit = new FenshiUnit();
        unit.setOrientation(1);
        unit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.heightPercent = 68;
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -1;
        unit.setLayoutParams(layoutParams);
        // 主图为分时图
        FenshiGraph graph = new FenshiGraph(CurveCursor.Mode.Cursor, gridCount, mode);
        CurveViewGroup.CurveLayoutParams layoutParams1 = new CurveViewGroup.CurveLayoutParams();
        layoutParams1.computedTop = -1;
        layoutParams1.computedLeft = -1;
        layoutParams1.leftMargin = padding / 2;
        layoutParams1.rightMargin = padding / 2;
        layoutParams1.bottomMargin = (int) (10 * HQEQConstants.screenWidthDensity);
        graph.setLayoutParams(layoutParams1);
        graph.setActionId(6);

        // 主图点击事件
        graph.setOnCurveViewClickListener(unit);
        graph.setParentView(unit);

        // The graph is unit's only child here, since no header text is added to this pane.
        unit.setGraph(graph);
        unit.addChild(graph);

        // 主图纵坐标左边
        CurveScale scaleY = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, false);
        CurveViewGroup.CurveLayoutParams scaleYLayout = new CurveViewGroup.CurveLayoutParams();
        scaleYLayout.verticalSpacing = scaleYLayout.horizontalSpacing = (int) (3 * HQEQConstants.screenWidthDensity);
        scaleY.setLayoutParams(scaleYLayout);
        scaleY.setParentView(unit);
        scaleY.setTextAlign(Paint.Align.LEFT);
        scaleY.setTextSize(dimensions[3]);
        graph.addScale(scaleY);

        // 主图纵坐标右边
        CurveScale scaleY1 = new CurveScale(3,
                CurveScale.ScaleOrientation.VERTICAL, false, true);
        CurveViewGroup.CurveLayoutParams scaleY1Layout = new CurveViewGroup.CurveLayoutParams();
        scaleY1Layout.verticalSpacing = scaleY1Layout.horizontalSpacing = (int) (3 * HQEQConstants.screenWidthDensity);
        scaleY1.setLayoutParams(scaleY1Layout);
        scaleY1.setParentView(unit);
        scaleY1.setDrawInside(true);
        scaleY1.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        scaleY1.setScaleCount(1);
        scaleY1.setTextSize(dimensions[3]);
        graph.addScale(scaleY1);

        // 横坐标
        CurveScale scaleX = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams scaleXLayout = new CurveViewGroup.CurveLayoutParams();
        scaleX.setLayoutParams(scaleXLayout);
        scaleX.setParentView(unit);
        scaleX.setDrawGridLine(false); // 不显示辅助线
        scaleX.setTextSize(dimensions[3]);
        graph.addScale(scaleX);

        // 副图为指标图, 显示在主图下面
        gridCount = 2;
        mode = 4;
        TechUnit unit1 = new TechUnit(rid);
        unit1.setOrientation(1);
        unit1.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams technique_layout = new CurveViewGroup.CurveLayoutParams();
        technique_layout.heightPercent = 32;
        technique_layout.computedLeft = -1;
        technique_layout.computedTop = -1;
        technique_layout.leftMargin = 2;
        unit1.setLayoutParams(technique_layout);
        CurveViewGroup.CurveLayoutParams layoutParams3 = new CurveViewGroup.CurveLayoutParams();
        // Indicator graph in Line cursor mode; its clicks go to unit1.
        TechGraph graph1 = new TechGraph(CurveCursor.Mode.Line, gridCount, mode);
        layoutParams3.computedTop = -1;
        layoutParams3.computedLeft = -1;
        // The top margin is a fixed 5 here, not density-scaled as in MultiFenshiItem.
        layoutParams3.topMargin = 5;
        layoutParams3.bottomMargin = 1;
        layoutParams3.leftMargin = padding / 2;
        layoutParams3.rightMargin = padding / 2;
        graph1.setLayoutParams(layoutParams3);
        graph1.setActionId(4);
        graph1.setParentView(unit1);
        graph1.setOnCurveViewClickListener(unit1);

        unit1.addChild(graph1);
        unit1.setGraph(graph1);
        // The header text is attached to graph1 through addText. unit1 gets no cursor-visibility
        // listener for it in this layout.
        CurveColorText mainColorText1 = new CurveColorText();
        CurveViewGroup.CurveLayoutParams mainTextLayoutParams1 = new CurveViewGroup.CurveLayoutParams();
        mainTextLayoutParams1.computedLeft = -1;
        mainTextLayoutParams1.computedTop = -2;
        mainTextLayoutParams1.leftMargin = 5;
        mainTextLayoutParams1.horizontalSpacing = dimensions[22];
        mainTextLayoutParams1.verticalSpacing = dimensions[23];
        mainColorText1.setLayoutParams(mainTextLayoutParams1);
        mainColorText1.setParentView(unit1);
        mainColorText1.setShowAlphaLayer(true);
        mainColorText1.setTextSize(dimensions[4]);
        // 添加副图动态文字框
        graph1.addText(mainColorText1);

        // Right-aligned vertical scale for the indicator pane, with its text shown.
        CurveScale tence_scaleY = new CurveScale(1,
                CurveScale.ScaleOrientation.VERTICAL, true, false);
        CurveViewGroup.CurveLayoutParams tence_y_layout = new CurveViewGroup.CurveLayoutParams();
        tence_scaleY.setLayoutParams(tence_y_layout);
        tence_scaleY.setParentView(unit1);
        tence_scaleY.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        tence_scaleY.setTextAlign(Paint.Align.RIGHT);
        tence_scaleY.setShowText(true);
        tence_scaleY.setTextSize(dimensions[3]);
        graph1.addScale(tence_scaleY);

        // The cover takes default layout params and is attached to graph1.
        CurveCover cover = new CurveCover();
        cover.setParentView(unit1);
        cover.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        graph1.addCover(cover);

        // Root is vertical and takes unit then unit1, which fixes their top-to-bottom order.
        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams layoutParams2 = new CurveViewGroup.CurveLayoutParams();
        layoutParams2.computedLeft = -1;
        layoutParams2.computedTop = -1;
        rootView.setLayoutParams(layoutParams2);
        rootView.addChild(unit);
        rootView.addChild(unit1);
        // Turns off the switch button once the tree is built.
        setNeedSwitchButton(false);
    }
}
