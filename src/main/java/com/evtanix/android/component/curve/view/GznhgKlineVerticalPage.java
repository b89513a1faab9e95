/*
 * Builds the vertical K-line page. A GzKlineUnit takes 96 percent of the height and holds a header
 * CurveColorText and a GzKlineGraph with a left price axis and a bottom axis. The unit and graph
 * are kept in public fields so that setInterVal can push one time interval to both, and initView
 * ends by selecting HALF_YEAR. After inflation the page sets its background and forbids zooming
 * the K-line up and down.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

/**
 * K线竖屏页面
 * 
 */
public class GznhgKlineVerticalPage extends CurveSurfaceView {

	/**
	 * Created in initView and null until then, so setInterVal must not run before initView.
	 */
	public GzKlineUnit klineUnit;
	public GzKlineGraph klineGraph;
	/**
	 * The last interval passed to setInterVal; it is HALF_YEAR once initView has run.
	 */
	public GzKlineGraph.TimeInterVal timeInterval;

	
	public GznhgKlineVerticalPage(Context context) {
		super(context);
	}

	public GznhgKlineVerticalPage(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	

	public GznhgKlineVerticalPage(Context context, AttributeSet attrs,
			int defStyle) {
		super(context,attrs, defStyle);
	}

	@Override
	public void initView() {
		final float density = HQEQConstants.screenWidthDensity;
		// The zoom level is read from KlineWidthUtil on every build and stored in the inherited
		// zoomIndex.
		this.zoomIndex =KlineWidthUtil.getZoomIndex();
		final int[] dimensions = CurveConfig.dimensions;

		klineUnit = new GzKlineUnit();
		klineUnit.setOrientation(1);
		klineUnit.setRid(rid);
		{
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.heightPercent =96;
			P1.layoutWidth =-1;
			P1.layoutHeight =-1;
			klineUnit.setLayoutParams(P1);
		}

		{
			CurveColorText topPanel = new CurveColorText();
			topPanel.setWrapIndex(4);
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.layoutWidth = ScreenUtils.getScreenWidth();
			P1.layoutHeight = 1;
			P1.leftMargin = dimensions[24];
			P1.rightMargin = dimensions[25];
			topPanel.setLayoutParams(P1);
			topPanel.setTextSize(dimensions[4]);
			topPanel.setParentView(klineUnit);
			klineUnit.addChild(topPanel);
			klineUnit.setMainColorText(topPanel);
		}
		klineGraph = new GzKlineGraph(CurveCursor.Mode.Cursor, 4, 4);
		CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
		P1.layoutHeight = -1;
		P1.layoutWidth = -1;
		P1.leftMargin = dimensions[28];
		P1.rightMargin = dimensions[45];
		klineGraph.setLayoutParams(P1);
		// Inner padding is 5*density, truncated, so density 2.5 gives 12.
		klineGraph.setGraphPadding((int) (5 * density));
		klineGraph.setGraphType(6);
		klineGraph.setOnCurveViewClickListener(klineUnit);
		// Moving the graph is handled by a GraphMovingImp bound to this same graph.
		klineGraph.setGraphMovingImp(new GraphMovingImp(klineGraph));
		klineGraph.setParentView(klineUnit);
		klineUnit.setGraph(klineGraph);

		// Left vertical axis with 5 divisions, a width of dimensions[0] and left-aligned labels.
		CurveScale leftScale = new CurveScale(5,
				CurveScale.ScaleOrientation.VERTICAL, true, false);
		// P1 is reassigned to a new object before each use, so every view keeps its own layout
		// params.
		P1 = new CurveViewGroup.CurveLayoutParams();
		P1.layoutWidth = dimensions[0];
		P1.layoutHeight = -2;
		P1.leftMargin = (int) (5 * density);
		P1.rightMargin = (int) (5 * density);
		leftScale.setLayoutParams(P1);
		leftScale.setParentView(klineUnit);
		leftScale.setTextAlign(Paint.Align.LEFT);
		leftScale.setTextSize(dimensions[44]);
		klineGraph.addScale(leftScale);

		// Bottom axis with 2 divisions and visible labels.
		CurveScale bottomS = new CurveScale(2,
				CurveScale.ScaleOrientation.HORIZONTAL, true, false);
		P1 = new CurveViewGroup.CurveLayoutParams();
		bottomS.setLayoutParams(P1);
		bottomS.setParentView(klineUnit);

		bottomS.setShowText(true);
		bottomS.setTextSize(dimensions[44]);
		klineGraph.addScale(bottomS);
		klineUnit.addChild(klineGraph);
		
		// This call must come after klineGraph and klineUnit are assigned, because setInterVal
		// dereferences both.
		setInterVal(GzKlineGraph.TimeInterVal.HALF_YEAR);

		rootView.setOrientation(1);
		P1 = new CurveViewGroup.CurveLayoutParams();
		P1.layoutWidth = -1;
		P1.layoutHeight = -1;
		rootView.setLayoutParams(P1);
		rootView.addChild(klineUnit);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		setBgColorRes(R.color.hx_hangqing_new_while);
		setmForbidKlineZoomUpAndDown(true);
	}
	
	/**
	 * 设置时间间隔
	 *
	 * @param timeInterVal
	 */
	public void setInterVal(GzKlineGraph.TimeInterVal timeInterVal) {
		// Stores the interval, then forwards it to both the graph and the unit. Calling this
		// before initView throws a NullPointerException because both are still null.
		this.timeInterval = timeInterVal;
		klineGraph.setTimeInterval(timeInterVal);
		klineUnit.setTimeInterval(timeInterVal);
	}

}
