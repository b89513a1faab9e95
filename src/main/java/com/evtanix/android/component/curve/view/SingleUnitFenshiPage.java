/*
 * Builds a single-unit intraday chart. initView places one FenshiUnit under rootView; the unit
 * holds a FenshiGraph carrying a right-aligned price scale and a time scale. onFinishInflate
 * applies the page background color resource after the superclass finishes inflating.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.evtanix.plat.android.R;

/**
 * 单个分时图
 */
public class SingleUnitFenshiPage extends CurveSurfaceView {
    public static final String GRID_LINE_COLOR = "grid_linecolor";

    public SingleUnitFenshiPage(Context context) {
        super(context);
    }

    public SingleUnitFenshiPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SingleUnitFenshiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBgColorRes(R.color.white_FFFFFF_DG);
    }

    @Override
    public void initView() {
        final Resources res = getContext().getResources();
        // One padding value, hxui_dp_4, sets the spacing and edge offsets of both scales.
        final int padding = res.getDimensionPixelSize(R.dimen.hxui_dp_4);
        final int[] ds = CurveConfig.dimensions;
        //创建分时视图
        FenshiUnit techUnit = new FenshiUnit();
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams lp = new CurveViewGroup.CurveLayoutParams();
        lp.heightPercent = 88;
        lp.computedLeft = -1;
        lp.computedTop = -1;
        techUnit.setLayoutParams(lp);

        //初始化分时视图
        FenshiGraph potential = new FenshiGraph(CurveCursor.Mode.Cursor, 2, 2, false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedTop = -1;
        lp.computedLeft = -1;
        lp.leftMargin = 1;
        lp.rightMargin = 1;
        potential.setLayoutParams(lp);
        potential.setSpacing(1);
        potential.setActionId(6);
        potential.setOnCurveViewClickListener(techUnit);
        potential.setDrawEnabled(false);
        potential.setParentView(techUnit);
        techUnit.setGraph(potential);
        techUnit.addChild(potential);

        // Constructed with flags false, true, where the time scale uses true, false. It shows
        // caps, uses label mode 1 and aligns right.
        final CurveScale leftPriceScale = new CurveScale(3, CurveScale.ScaleOrientation.VERTICAL, false, true);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.horizontalSpacing = padding;
        lp.verticalSpacing = padding;
        lp.alignStartOffset = padding;
        leftPriceScale.setLayoutParams(lp);
        leftPriceScale.setParentView(techUnit);
        leftPriceScale.setShowCaps(true);
        leftPriceScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        leftPriceScale.setLabelMode(1);
        leftPriceScale.setTextSize(ds[52]);
        potential.addScale(leftPriceScale);

        // Time axis padded equally at both ends; its scale line is turned off.
        final CurveScale tmScale = new CurveScale(2, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.horizontalSpacing = padding;
        lp.verticalSpacing = padding;
        lp.alignStartOffset = padding;
        lp.alignEndOffset = padding;
        tmScale.setLayoutParams(lp);
        tmScale.setParentView(techUnit);
        tmScale.setDrawScaleLine(false);
        tmScale.setTextSize(ds[52]);
        potential.addScale(tmScale);

        // The intraday unit is the only child of rootView.
        rootView.setOrientation(1);
        lp = new CurveViewGroup.CurveLayoutParams();
        lp.computedLeft = -1;
        lp.computedTop = -1;
        rootView.setLayoutParams(lp);
        rootView.addChild(techUnit);
    }
}
