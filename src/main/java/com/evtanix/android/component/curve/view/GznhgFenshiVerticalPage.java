/*
 * Builds the vertical intraday chart page as a fixed view tree inside initView. One FenshiUnit
 * takes 96 percent of the root's height and holds a CurveColorText header above a FenshiGraph,
 * which carries three CurveScale axes. The unit is set as the graph's parent and click listener,
 * and the header is registered as the unit's main color text. The unit is then added to rootView,
 * and after inflation the page applies its own background color resource.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * 分时竖屏页面
 *
 */
public class GznhgFenshiVerticalPage extends CurveSurfaceView {

    public GznhgFenshiVerticalPage(Context context) {
        super(context);
    }


    public GznhgFenshiVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public GznhgFenshiVerticalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void initView() {
        final int[] dimensions = CurveConfig.dimensions;
        final float density = HQEQConstants.screenWidthDensity;
        // Base gap taken from screen density, with a fallback of 10 when density is not yet known.
        // Density 2.0 gives 16 and density 0 gives 10, and the graph's side margins use half of
        // it, which is 8 at density 2.0.
        final int defaultSpace = (int) (density > 0 ? density * 8 : 10);

        FenshiUnit R1 = new FenshiUnit();
        R1.setOrientation(1);
        R1.setRid(rid);
        {
            CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
            P1.heightPercent = 96;
            P1.layoutWidth = -1;
            P1.layoutHeight = -1;
            R1.setLayoutParams(P1);
        }

        CurveColorText T1;
        {
            T1 = new CurveColorText();
            T1.setWrapIndex(4);
            CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
            P1.layoutWidth = ScreenUtils.getScreenWidth();
            P1.layoutHeight = 1;
            P1.leftMargin = defaultSpace/2;
            P1.leftMargin = dimensions[24];
            P1.rightMargin = dimensions[25];
            T1.setLayoutParams(P1);
            T1.setTextSize(dimensions[4]);
            T1.setParentView(R1);
        }
        {
            // The graph uses cursor mode with a grid of 4 rows and 4 columns.
            CurveGraph G1 = new FenshiGraph(CurveCursor.Mode.Cursor, 4, 4);
            CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
            P1.layoutHeight = -1;
            P1.layoutWidth = -1;
            P1.leftMargin = defaultSpace/2;
            P1.rightMargin = defaultSpace/2;
            // This margin scales with density directly and has no fallback. Density 3.0 gives 30,
            // and density 0 gives 0.
            P1.bottomMargin = (int) (10 * HQEQConstants.screenWidthDensity);
            G1.setLayoutParams(P1);
            G1.setGraphType(6);
            G1.setGraphStyle(CurveConfig.getGraphStyle(rid));
            G1.setOnCurveViewClickListener(R1);
            G1.setParentView(R1);
            // setGraph, addChild and setMainColorText all target the same unit, so the header and
            // the graph share one owner, and clicks on the graph reach that unit.
            R1.setGraph(G1);
            R1.addChild(T1);
            R1.addChild(G1);
            R1.setMainColorText(T1);

            {
                // Left vertical axis with 3 divisions and left-aligned labels. Its flags differ
                // from the right axis only in the last argument.
                CurveScale S1 = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, false);
                CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
                // The chained assignment gives both margins the same truncated value of 3*density,
                // so density 2.75 gives 8.
                P2.rightMargin = P2.leftMargin = (int) (3 * HQEQConstants.screenWidthDensity);
                S1.setLayoutParams(P2);
                S1.setParentView(R1);
                S1.setTextAlign(Paint.Align.LEFT);
                S1.setTextSize(dimensions[3]);
                G1.addScale(S1);
            }
            {
                // Right vertical axis, with the last flag set to true. It is right-aligned, shows
                // only percentage labels and uses date format 1.
                CurveScale S1 = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
                CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
                P2.rightMargin = P2.leftMargin = (int) (3 * HQEQConstants.screenWidthDensity);
                S1.setLayoutParams(P2);
                S1.setParentView(R1);
                S1.setOnlyShowPercentage(true);
                S1.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
                S1.setDateFormat(1);
                S1.setTextSize(dimensions[3]);
                G1.addScale(S1);
            }
            {
                // Horizontal axis whose text is turned off, so it draws no labels.
                CurveScale S1 = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
                CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
                S1.setLayoutParams(P2);
                S1.setParentView(R1);
                S1.setShowText(false);
                S1.setTextSize(dimensions[3]);
                G1.addScale(S1);
            }
        }
        {
            // rootView comes from CurveSurfaceView. It gets the same orientation and -1 size
            // values as the unit and holds the unit as its only child.
            rootView.setOrientation(1);
            CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
            P1.layoutWidth = -1;
            P1.layoutHeight = -1;
            rootView.setLayoutParams(P1);
            rootView.addChild(R1);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the base class finishes its own inflation step.
        setBgColorRes(R.color.hx_hangqing_new_while);
    }
}
