/*
 * Builds the layout tree of this curve page in initView: a fenshiUnit holding a FenshiGraph with
 * left and right vertical scales, and a maUnit holding a CurveColorText and a TechGraph with a
 * left vertical and a bottom horizontal scale. Each node gets its own CurveLayoutParams and a
 * parent. Scales are attached to their graph and children to their unit. Both units are then added
 * to the inherited rootView, fenshiUnit first. The two units' heights come from the instance
 * fields fenshiUnitHeight and techUnitTabId.
 */
package com.evtanix.android.component.dpkj;

import android.content.Context;
import android.graphics.Paint.Align;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveScale.ScaleAlign;
import com.evtanix.android.component.curve.view.CurveScale.ScaleOrientation;
import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.android.component.curve.view.DpFenshiOverLayPage;
import com.evtanix.android.component.curve.view.FenshiGraph;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.TechGraph;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

//分时叠加页面中的分时图及下方指标图控件
public class DPKJFenshiOverLayPage extends DpFenshiOverLayPage {

    public final static int scaleDivisions = 5;
    public final static int graphRows = 4;
    public final static int graphColumns = 4;
    public final static int techGraphRows = 5;
    public final static int techGraphColumns = 3;
    /**
     * Used unscaled as the colorText's leftMargin, unlike the density-based margins elsewhere in
     * initView.
     */
    public final static int textMarginLeft = 10;
    /**
     * Used as fenshiUnit's heightPercent; together with techUnitTabId the two units' values add up
     * to 66 + 34 = 100.
     */
    public int fenshiUnitHeight = 66;
    /**
     * Read only as maUnit's heightPercent in initView.
     */
    public int techUnitTabId = 34;

    public DPKJFenshiOverLayPage(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // dim is the shared CurveConfig.dimensions array: index 54 sizes most scale and text fonts
        // here, index 53 sizes the bottom scale text, and index 6 feeds the TechGraph's bottom
        // margin.
        int[] dim = CurveConfig.dimensions;
        float screenDensity = HQEQConstants.screenWidthDensity;

        FenshiUnit fenshiUnit = new FenshiUnit();
        fenshiUnit.setOrientation(1);
        fenshiUnit.setSurfaceView(this);
        CurveLayoutParams fenshiUnitParams = new CurveLayoutParams();
        fenshiUnitParams.heightPercent = fenshiUnitHeight;
        // The same computedLeft and computedTop of -1 appear on the unit, graph and rootView
        // params; only the colorText uses a computedTop of -2, and the scales keep default params.
        fenshiUnitParams.computedLeft = -1;
        fenshiUnitParams.computedTop = -1;
        fenshiUnit.setLayoutParams(fenshiUnitParams);
        FenshiGraph fenshiGraph = new FenshiGraph(null, graphRows, graphColumns);
        CurveLayoutParams fenshiGraphParams = new CurveLayoutParams();
        fenshiGraphParams.computedTop = -1;
        fenshiGraphParams.computedLeft = -1;
        // The top margin comes from a dimension resource through getDimensionPixelOffset, which
        // truncates to int. The bottom margin scales 5 by density, so a density of 3.0 gives 15
        // pixels.
        fenshiGraphParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        fenshiGraphParams.bottomMargin = (int) (5 * screenDensity);
        fenshiGraph.setLayoutParams(fenshiGraphParams);
        // The graph's parent and the unit's graph are both set, so the unit and the graph
        // reference each other, and the unit also becomes the graph's click listener.
        fenshiGraph.setParentView(fenshiUnit);
        fenshiUnit.setGraph(fenshiGraph);
        fenshiGraph.setActionId(20);
        fenshiGraph.setOnCurveViewClickListener(fenshiUnit);
        fenshiUnit.addChild(fenshiGraph);

        CurveScale leftScale = new CurveScale(3, ScaleOrientation.VERTICAL, false, false);
        leftScale.setLayoutParams(new CurveLayoutParams());
        // One pixel size, rounded by getDimensionPixelSize, is shared by both vertical scales. It
        // is used for both spacings, for the left scale's end offset and for the right scale's
        // start offset.
        int textMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_2);
        leftScale.getLayoutParams().alignEndOffset = textMargin;
        leftScale.getLayoutParams().horizontalSpacing = textMargin;
        leftScale.getLayoutParams().verticalSpacing = textMargin;
        leftScale.setParentView(fenshiUnit);
        leftScale.setTextAlign(Align.LEFT);
        leftScale.setTextSize(dim[54]);
        leftScale.setTypeface(HQTypeFace.getTypeface());
        fenshiGraph.addScale(leftScale);

        // Differs from leftScale in its last constructor flag, ScaleAlign.RIGHT and scale type 1,
        // and it keeps the default text alignment instead of Align.LEFT.
        CurveScale rightScale = new CurveScale(3, ScaleOrientation.VERTICAL, false, true);
        rightScale.setLayoutParams(new CurveLayoutParams());
        rightScale.getLayoutParams().alignStartOffset = textMargin;
        rightScale.getLayoutParams().horizontalSpacing = textMargin;
        rightScale.getLayoutParams().verticalSpacing = textMargin;
        rightScale.setParentView(fenshiUnit);
        rightScale.setScaleAlign(ScaleAlign.RIGHT);
        rightScale.setScaleType(1);
        rightScale.setTextSize(dim[54]);
        rightScale.setTypeface(HQTypeFace.getTypeface());
        fenshiGraph.addScale(rightScale);
        TechUnit maUnit = new TechUnit(rid);
        maUnit.setOrientation(1);
        maUnit.setSurfaceView(this);
        CurveLayoutParams maUnitParams = new CurveLayoutParams();
        maUnitParams.heightPercent = techUnitTabId;
        maUnitParams.computedLeft = -1;
        maUnitParams.computedTop = -1;
        maUnit.setLayoutParams(maUnitParams);
        CurveColorText colorText = new CurveColorText();
        colorText.setColorTextType(0);
        CurveLayoutParams fenshiMaTextParams = new CurveLayoutParams();
        fenshiMaTextParams.computedLeft = -1;
        fenshiMaTextParams.computedTop = -2;
        fenshiMaTextParams.leftMargin = textMarginLeft;
        colorText.setLayoutParams(fenshiMaTextParams);
        colorText.setParentView(maUnit);
        colorText.setTextSize(dim[54]);
        maUnit.setMainColorText(colorText);
        maUnit.addChild(colorText);

        TechGraph maGraph = new TechGraph(null, 2, 4);
        CurveLayoutParams fenshiMaGraphParams = new CurveLayoutParams();
        fenshiMaGraphParams.computedTop = -1;
        fenshiMaGraphParams.computedLeft = -1;
        fenshiMaGraphParams.topMargin = 5;
        // Combines density with a configured dimension: with a density of 2.0 and dim[6] of 20,
        // the result is (int)(6 + 20) = 26 pixels, while topMargin stays a raw 5.
        fenshiMaGraphParams.bottomMargin = (int) (3 * screenDensity + dim[6]);
        maGraph.setLayoutParams(fenshiMaGraphParams);
        maGraph.setParentView(maUnit);
        maGraph.setActionId(4);
        maUnit.addChild(maGraph);
        maUnit.setGraph(maGraph);
        CurveScale fenshiMaLeftScale = new CurveScale(3,
                ScaleOrientation.VERTICAL, true, false);
        fenshiMaLeftScale.setLayoutParams(new CurveLayoutParams());
        fenshiMaLeftScale.setParentView(maUnit);
        fenshiMaLeftScale.setTextAlign(Align.RIGHT);
        fenshiMaLeftScale.setScaleType(2);
        fenshiMaLeftScale.setTextSize(dim[54]);
        maGraph.addScale(fenshiMaLeftScale);
        CurveScale fenshiMaBottomScale = new CurveScale(3,
                ScaleOrientation.HORIZONTAL, true, false);
        fenshiMaBottomScale.setLayoutParams(new CurveLayoutParams());
        fenshiMaBottomScale.setParentView(maUnit);
        fenshiMaBottomScale.setDrawScaleLine(false);
        fenshiMaBottomScale.setTextSize(dim[53]);
        fenshiMaBottomScale.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
        maGraph.addScale(fenshiMaBottomScale);
        rootView.setOrientation(1);
        CurveLayoutParams graphParams = new CurveLayoutParams();
        graphParams.computedLeft = -1;
        graphParams.computedTop = -1;
        rootView.setLayoutParams(graphParams);
        rootView.addChild(fenshiUnit);
        rootView.addChild(maUnit);
    }

    public DPKJFenshiOverLayPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DPKJFenshiOverLayPage(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }


}
