/*
 * Builds the chart tree for one intraday view. A vertical FenshiUnit holds a YidongFenshiGraph,
 * which carries a left and a right vertical CurveScale and a bottom horizontal CurveScale. The
 * unit is then placed in the inherited rootView. The elder flag is read from the HXUIElder
 * styleable and selects larger graph margins, wider bottom-label spacing and bigger bottom text.
 * elder is assigned only after the superclass constructor returns. initView reads it, so the sizes
 * it picks depend on elder already being set when initView runs.
 */
package com.evtanix.hq.ui.controller.hushenjing.yidong;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.data.CurveDataScaleModel;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.yidong.view.YidongFenshiComponent;
import com.evtanix.android.component.yidong.view.YidongFenshiGraph;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 异动分时页面
*/

public class YidongFenshiPage extends YidongFenshiComponent {
    /**
     * Both vertical scales get SCALE_COUNT - 1 = 2 as their divide count.
     */
    public static final int SCALE_COUNT = 3;
    /**
     * Defaults to false and is overwritten by loadAttributes in every constructor.
     */
    public boolean elder = false;

    public void updateTheme() {

    }


    /**
     * With no AttributeSet, obtainStyledAttributes has no XML values to read, so elder falls back
     * to the default false.
     */
    public YidongFenshiPage(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public YidongFenshiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public YidongFenshiPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder);
        elder = typedArray.getBoolean(R.styleable.HXUIElder_isElder, false);
        // The TypedArray must be recycled once the value is read. The boolean is copied into elder
        // first, so it stays valid after recycling.
        typedArray.recycle();
    }

    @Override
    public int getTranslate() {
        // Returns the pixel size of the 16dp dimension, as resolved by this view's own resources.
        return getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);
    }

    @Override
    public void initView() {
        // Dimensions for the layout come from Utils.getContext(), not from the context passed to
        // the constructor.
        Context context = Utils.getContext();
        Resources resources = context.getResources();
        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setRid(rid);

        CurveViewGroup.CurveLayoutParams fenshiUnitLayoutParams = new CurveViewGroup.CurveLayoutParams();
        fenshiUnitLayoutParams.computedLeft = -1;
        fenshiUnitLayoutParams.computedTop = -1;
        fenshiUnit.setLayoutParams(fenshiUnitLayoutParams);

        YidongFenshiGraph fenshiGraph = new YidongFenshiGraph(null, 4, 4);
        CurveViewGroup.CurveLayoutParams fenshiGraphLayoutParams = new CurveViewGroup.CurveLayoutParams();
        fenshiGraphLayoutParams.computedLeft = -1;
        fenshiGraphLayoutParams.computedTop = -1;
        // Elder mode uses 14dp left and right margins and a 30dp bottom margin. Otherwise all four
        // margins are 16dp, and the top margin is 16dp in both modes.
        fenshiGraphLayoutParams.leftMargin = resources.getDimensionPixelSize(elder ? R.dimen.hxui_dp_14 : R.dimen.hxui_dp_16);
        fenshiGraphLayoutParams.rightMargin = resources.getDimensionPixelSize(elder ? R.dimen.hxui_dp_14 : R.dimen.hxui_dp_16);
        fenshiGraphLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.hxui_dp_16);
        fenshiGraphLayoutParams.bottomMargin = resources.getDimensionPixelSize(elder ? R.dimen.hxui_dp_30 : R.dimen.hxui_dp_16);
        fenshiGraph.setLayoutParams(fenshiGraphLayoutParams);
        fenshiGraph.setGridModel(CurveConfig.getGridModel(rid));
        // The graph and all three scales use fenshiUnit as their parent view. The graph is added
        // to the unit as a child only after both vertical scales are attached to it.
        fenshiGraph.setParentView((CurveView) fenshiUnit);
        fenshiGraph.setListener(this);
        fenshiUnit.setGraph(fenshiGraph);

        CurveScale.ScaleOrientation scaleOrientation = CurveScale.ScaleOrientation.VERTICAL;
        CurveScale leftScale = new CurveScale(3, scaleOrientation, false, false);
        CurveViewGroup.CurveLayoutParams leftScaleLayoutParams = new CurveViewGroup.CurveLayoutParams();
        // The left scale is offset from its end edge by 3dp and draws left-aligned text. The right
        // scale below uses a start offset instead and sets no text alignment.
        leftScaleLayoutParams.alignEndOffset = resources.getDimensionPixelSize(R.dimen.hxui_dp_3);
        leftScaleLayoutParams.horizontalSpacing = resources.getDimensionPixelSize(R.dimen.hxui_dp_3);
        leftScaleLayoutParams.verticalSpacing = resources.getDimensionPixelSize(R.dimen.hxui_dp_1);
        leftScale.setLayoutParams(leftScaleLayoutParams);
        leftScale.setParentView((CurveView) fenshiUnit);
        leftScale.setScaleAlign(CurveScale.ScaleAlign.LEFT);
        leftScale.setTextAlign(Paint.Align.LEFT);
        leftScale.setDivideCount(SCALE_COUNT - 1);
        leftScale.setTextSize(resources.getDimensionPixelSize(R.dimen.hxui_dp_12));
        leftScale.setTypeface(HQTypeFace.getTypeface());
        leftScale.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_scale_color));
        fenshiGraph.addScale(leftScale);
        CurveDataScaleModel leftScaleModel = leftScale.getScaleModel();
        // The scale model can be null. When present, it is given the shared scale colour key, and
        // updateColors applies that colour.
        if (leftScaleModel != null) {
            leftScaleModel.setReferenceColorKey(R.color.dpyd_curve_scale_color);
            leftScaleModel.updateColors();
        }

        CurveScale rightScale = new CurveScale(3, scaleOrientation, false, true);
        CurveViewGroup.CurveLayoutParams rightScaleLayoutParams = new CurveViewGroup.CurveLayoutParams();
        rightScaleLayoutParams.alignStartOffset = resources.getDimensionPixelSize(R.dimen.hxui_dp_3);
        rightScaleLayoutParams.horizontalSpacing = resources.getDimensionPixelSize(R.dimen.hxui_dp_3);
        rightScaleLayoutParams.verticalSpacing = resources.getDimensionPixelSize(R.dimen.hxui_dp_1);
        rightScale.setLayoutParams(rightScaleLayoutParams);
        rightScale.setParentView((CurveView) fenshiUnit);
        rightScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        rightScale.setDivideCount(SCALE_COUNT - 1);
        rightScale.setTextSize(resources.getDimensionPixelSize(R.dimen.hxui_dp_12));
        rightScale.setTypeface(HQTypeFace.getTypeface());
        rightScale.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_scale_color));
        fenshiGraph.addScale(rightScale);
        CurveDataScaleModel rightScaleModel = rightScale.getScaleModel();
        if (rightScaleModel != null) {
            rightScaleModel.setReferenceColorKey(R.color.dpyd_curve_scale_color);
            rightScaleModel.updateColors();
        }

        fenshiUnit.addChild((CurveView) fenshiGraph);

        // The bottom axis draws no scale line and aligns labels to the edges. Label spacing is 8dp
        // for elder and 3dp otherwise, and text size is 13dp against 12dp.
        CurveScale bottomScale = new CurveScale(3, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        CurveViewGroup.CurveLayoutParams bottomScaleLayoutParams = new CurveViewGroup.CurveLayoutParams();
        int dimenId = elder ? R.dimen.hxui_dp_8 : R.dimen.hxui_dp_3;
        bottomScaleLayoutParams.horizontalSpacing = resources.getDimensionPixelSize(dimenId);

        bottomScale.setLayoutParams(bottomScaleLayoutParams);
        bottomScale.setParentView((CurveView) fenshiUnit);
        bottomScale.setDrawScaleLine(false);
        bottomScale.setEdgeAlign(true);
        // dimenId is reused here to pick the bottom text size.
        dimenId = elder ? R.dimen.hxui_dp_13 : R.dimen.hxui_dp_12;
        bottomScale.setTextSize(resources.getDimensionPixelSize(dimenId));
        bottomScale.setTextColor(ThemeManager.getColor(Utils.getContext(), R.color.dpyd_curve_scale_color));
        bottomScale.setTypeface(HQTypeFace.getTypeface());
        fenshiGraph.addScale(bottomScale);

        rootView.setOrientation(1);
        CurveViewGroup.CurveLayoutParams fenshiLayoutParams = new CurveViewGroup.CurveLayoutParams();
        fenshiLayoutParams.computedLeft = -1;
        fenshiLayoutParams.computedTop = -1;
        rootView.setLayoutParams(fenshiLayoutParams);
        // rootView comes from the superclass. The fully assembled unit is its only child added
        // here.
        rootView.addChild(fenshiUnit);

        // The background colour is set last, after the view tree is built.
        setBgColorRes(R.color.content_bg);
    }
}
