/*
 * Builds a five-day page that shows a fixed overlay message above a FiveDayFenshiGraph with a
 * grid, all inside one CurveUnit that fills the root view. initView does all the work: it makes
 * the text the unit's main color text, makes the graph the unit's graph and click target, and adds
 * the unit to rootView. Sizes and margins are read by index from CurveConfig.dimensions, and the
 * grid model is chosen by the page's rid.
 */
package com.evtanix.android.component.curve.view.fivedaycurve;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;

import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.android.component.curve.view.DirectCurveColorText;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 五日分时，显示暂不支持该市场的提示
 */
public class FenshiFiveDayGJSPage extends CurveSurfaceView {

	/**
	 * Set as the overlayText of the unit's main color text, telling the user this market is not
	 * supported yet.
	 */
	public static final String MESSAGE = "暂不支持该市场";

	/**
	 * Passed as both count arguments of the graph constructor, and also sets the grid line count.
	 */
	public static final int dayCount = 5;

	public FenshiFiveDayGJSPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FenshiFiveDayGJSPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FenshiFiveDayGJSPage(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		setBgColorRes(R.color.white_FFFFFF);
		int[] configValues = CurveConfig.dimensions;

		CurveUnit fenshiUnit = new CurveUnit();
		fenshiUnit.setOrientation(1);
		fenshiUnit.setRid(rid);
		CurveLayoutParams tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		// The bottom margin is the sum of two dimension entries, which leaves space below the
		// unit.
		tempViewParams.bottomMargin = configValues[6] + configValues[33];
		fenshiUnit.setLayoutParams(tempViewParams);
		CurveViewGroup fenshiTextLayer = new CurveViewGroup();
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.WRAP_CONTENT;
		fenshiTextLayer.setLayoutParams(tempViewParams);
		DirectCurveColorText updateText = new DirectCurveColorText();
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = LayoutParams.WRAP_CONTENT;
		tempViewParams.computedTop = LayoutParams.WRAP_CONTENT;
		updateText.setLayoutParams(tempViewParams);
		updateText.setParentView(fenshiUnit);
		updateText.overlayText = MESSAGE;
		// The text size index depends on page type: 4 when isPageTypeOne() is true, otherwise 51.
		updateText.setTextSize(configValues[HqCoreUtils.isPageTypeOne() ? 4 : 51]);
		fenshiUnit.setMainColorText(updateText);
		fenshiTextLayer.addChild(updateText);

		FiveDayFenshiGraph mainGraph = new FiveDayFenshiGraph(CurveCursor.Mode.Cursor, dayCount, dayCount);
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.leftMargin = configValues[28];
		tempViewParams.rightMargin = configValues[45];
		tempViewParams.topMargin = configValues[30];
		tempViewParams.bottomMargin = configValues[30];
		mainGraph.setLayoutParams(tempViewParams);
		// One more line than days, so dayCount 5 gives six grid lines.
		mainGraph.setGridLineCount(dayCount + 1);
		mainGraph.setGridModel(CurveConfig.getGridModel(rid));
		// The unit is both the click listener and the parent of the graph, and it also owns the
		// overlay text.
		mainGraph.setOnCurveViewClickListener(fenshiUnit);
		mainGraph.setParentView(fenshiUnit);
		fenshiUnit.setGraph(mainGraph);
		fenshiUnit.addChild(fenshiTextLayer);
		fenshiUnit.addChild(mainGraph);
		// The root view stacks its children with orientation 1 and fills the surface, and this
		// unit is its only child.
		rootView.setOrientation(1);
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		rootView.setLayoutParams(tempViewParams);
		rootView.addChild(fenshiUnit);
	}
}
