/*
 * Builds a two-pane five-day page inside rootView: fenshiUnit on top holds the five-day graph with
 * its scales and floaters, and techUnit below holds an indicator graph. The panes split the height
 * by heightPercent, 65/35 by default. Each time the page comes to the foreground, updateTechSplit
 * calls applySplit, which collapses the tech pane when it has no indicators and swaps a lazily
 * built horizontal volumeScale on or off mainGraph. A runtime stock-info param stores stockInfo
 * and leads to applyMarket. That happens either at once or after an HGTJiaoYiRiZTClient callback,
 * and always through the handler; applyMarket may clear the update-time and HK-free texts.
 */
package com.evtanix.android.component.curve.view.fivedaycurve;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.evtanix.android.component.curve.view.CurveColorText;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveFloater;
import com.evtanix.android.component.curve.view.CurveGraph;
import com.evtanix.android.component.curve.view.CurveImageButton;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveText;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.CurveViewGroup.CurveLayoutParams;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.android.component.curve.view.TechGraph;
import com.evtanix.android.component.curve.view.TechUnit;
import com.evtanix.android.component.curve.view.imp.GraphMovingImp;
import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HKUSTradeUtils;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.middleware.HGTJiaoYiRiZTClient;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 港股五日分时
 */
public class FenshiFiveDayHKPage extends CurveSurfaceView implements HGTJiaoYiRiZTClient.NotifyChangeComponentStatus {

	/**
	 * Created in initView; applySplit and the layout helpers dereference it, so they must not run
	 * before initView.
	 */
	public FenshiUnit fenshiUnit;

	public TechUnit techUnit;

	/**
	 * Built on first use by addVolumeScale and kept, so the same instance can be removed and added
	 * back as the tech pane is hidden and shown.
	 */
	public CurveScale volumeScale;

	/**
	 * Raw right margin applied to both mainGraph and techGraph.
	 */
	public static final int gridMargin = 10;

	/**
	 * heightPercent values for fenshiUnit and techUnit, in that order, used at init and whenever
	 * the tech pane is visible.
	 */
	public static final int[] splitRates = new int[] { 65, 35 };

	public CurveGraph mainGraph;

	public CurveImageButton refreshBt;

	/**
	 * Shared dimension table; every margin and text size here is read from it by index.
	 */
	public int[] configValues = CurveConfig.dimensions;

	/**
	 * Sets the unit period string ("5"), the scale counts, the graph day argument and the grid
	 * line count (dayCount + 1).
	 */
	public int dayCount = 5;

	/**
	 * Set by setComponentVisiable and read later by refreshMarket's posted runnable.
	 */
	public EQBasicStockInfo stockInfo;

	/**
	 * Created when the view is built, so it posts to that thread's Looper; refreshMarket uses it
	 * to run applyMarket there.
	 */
	public Handler handler = new Handler();

	public FenshiFiveDayHKPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FenshiFiveDayHKPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FenshiFiveDayHKPage(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		setBgColorRes(R.color.white_FFFFFF);
		// Used only to make the tech text's bottom margin two density-scaled units.
		final float scaling = HQEQConstants.screenWidthDensity;

		fenshiUnit = new FenshiUnit();
		fenshiUnit.setPeriod(dayCount + "");
		fenshiUnit.setOrientation(1);
		fenshiUnit.setRid(rid);
		CurveLayoutParams tempViewParams = new CurveLayoutParams();
		// A new params object gets heightPercent 65 and is set on fenshiUnit.
		setFenshiUnitParams(tempViewParams, splitRates[0]);

		CurveViewGroup fenshiTextLayer = new CurveViewGroup();
		CurveLayoutParams tempViewParams1 = new CurveLayoutParams();
		tempViewParams1.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams1.computedTop = LayoutParams.WRAP_CONTENT;
		fenshiTextLayer.setLayoutParams(tempViewParams1);
		CurveColorText updateText = new CurveColorText();
		tempViewParams1 = new CurveLayoutParams();
		tempViewParams1.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams1.computedTop = LayoutParams.WRAP_CONTENT;
		tempViewParams1.leftMargin = configValues[28];
		tempViewParams1.rightMargin = 5;
		tempViewParams1.topMargin = configValues[29];
		updateText.setLayoutParams(tempViewParams1);
		updateText.setParentView(fenshiUnit);
		// Despite its name, this picks a text-size index: 4 when isPageTypeOne() is true,
		// otherwise 51.
		int colorId = HqCoreUtils.isPageTypeOne()? 4 : 51;
		
		updateText.setTextSize(configValues[colorId]);
		fenshiUnit.setMainColorText(updateText);
		fenshiTextLayer.addChild(updateText);

		// 实时图
		mainGraph = new FiveDayFenshiGraph(CurveCursor.Mode.Cursor, 4, dayCount);
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.rightMargin = gridMargin;
		tempViewParams.topMargin = configValues[30];
		mainGraph.setLayoutParams(tempViewParams);

		mainGraph.setGridModel(CurveConfig.getGridModel(rid));
		// Six lines for the five days.
		mainGraph.setGridLineCount(dayCount + 1);

		mainGraph.setOnCurveViewClickListener(fenshiUnit);
		mainGraph.setParentView(fenshiUnit);
		fenshiUnit.setGraph(mainGraph);

		// 左边的Y轴scale
		CurveScale leftYAxisScale = new CurveScale(5, CurveScale.ScaleOrientation.VERTICAL, false, false);
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = configValues[0];
		tempViewParams.computedTop = LayoutParams.WRAP_CONTENT;
		leftYAxisScale.setLayoutParams(tempViewParams);
		leftYAxisScale.setParentView(fenshiUnit);
		leftYAxisScale.setTextAlign(Paint.Align.LEFT);
		leftYAxisScale.setTextSize(configValues[44]);
		mainGraph.addScale(leftYAxisScale);

		// 右边的Y轴scale
		CurveScale rightYAxisScale = new CurveScale(dayCount, CurveScale.ScaleOrientation.VERTICAL, false, true);
		rightYAxisScale.setLayoutParams(new CurveLayoutParams());
		rightYAxisScale.setParentView(fenshiUnit);
		rightYAxisScale.setRightSide(true);
		rightYAxisScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
		rightYAxisScale.setTextSize(configValues[44]);
		mainGraph.addScale(rightYAxisScale);

		// This right-aligned floater belongs to mainGraph, and the graph gets a GraphMovingImp
		// built from itself.
		CurveFloater rightFloater = new CurveFloater(0);
		rightFloater.setParentView(fenshiUnit);
		rightFloater.setDynamicDirection(true);
		mainGraph.setGraphMovingImp(new GraphMovingImp(mainGraph));
		rightFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
		rightFloater.setTextSize(configValues[5]);
		mainGraph.addFloater(rightFloater);

		// Wraps mainGraph so it shares the text layer's left margin; fenshiUnit then stacks the
		// text layer above this layer.
		CurveViewGroup graphTextLayer = new CurveViewGroup();
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		tempViewParams.leftMargin = configValues[28];
		graphTextLayer.setLayoutParams(tempViewParams);
		graphTextLayer.addChild(mainGraph);
		fenshiUnit.addChild(fenshiTextLayer);
		fenshiUnit.addChild(graphTextLayer);

		// techUnit receives rid twice, once in the constructor and once through setRid.
		techUnit = new TechUnit(rid);
		techUnit.setOrientation(1);
		techUnit.setRid(rid);
		CurveLayoutParams tempViewParams2 = new CurveLayoutParams();
		// The tech pane starts at heightPercent 35.
		layoutTechUnit(tempViewParams2, splitRates[1]);

		CurveColorText techUpdateText = new CurveColorText();
		techUpdateText.setVisibility(View.VISIBLE);
		tempViewParams1 = new CurveLayoutParams();
		tempViewParams1.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams1.computedTop = LayoutParams.WRAP_CONTENT;
		tempViewParams1.alignEndOffset = configValues[50];
		// The tech text sits past an end offset from configValues[50], with a 3dp gap between
		// items.
		tempViewParams1.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
		tempViewParams1.topMargin = configValues[36];
		tempViewParams1.bottomMargin = (int) (scaling * 2.0F);
		tempViewParams1.leftMargin = configValues[28];
		techUpdateText.setLayoutParams(tempViewParams1);
		techUpdateText.setParentView(techUnit);
		techUpdateText.setTextSize(configValues[4]);
		techUnit.setMainColorText(techUpdateText);

		TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, dayCount);
		tempViewParams2 = new CurveLayoutParams();
		tempViewParams2.computedTop = LayoutParams.MATCH_PARENT;
		tempViewParams2.computedLeft = LayoutParams.MATCH_PARENT;
		// The top margin is 12dp plus configValues[37], which leaves room for the tech color text
		// drawn above the graph.
		int technicalTextMargin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_12) + configValues[37];
		tempViewParams2.topMargin = technicalTextMargin;
		tempViewParams2.bottomMargin = configValues[38];
		tempViewParams2.leftMargin = configValues[28];
		tempViewParams2.rightMargin = gridMargin;
		techGraph.setGridLineCount(4);
		techGraph.setLayoutParams(tempViewParams2);
		// The vertical offset equals 1dp plus the tech text's height, read after its text size was
		// set just above.
		int distanceBetweenTowGraph = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1) + (int) techUpdateText.getTextHeight();
		techGraph.setOffset(distanceBetweenTowGraph, 0);
		techGraph.setGridModel(CurveConfig.getGridModel(rid));
		techGraph.setLayoutParams(tempViewParams2);
		techGraph.setParentView(techUnit);
		techGraph.setOnCurveViewClickListener(techUnit);
		techUnit.setGraph(techGraph);
		techGraph.setColorText(techUpdateText);
		techUnit.addChild(techGraph);
		// 技术指标leftYScale 好像和 mainGraph leftYScale 有样式差别
		CurveScale techLeftYAxisScale = new CurveScale(1, CurveScale.ScaleOrientation.VERTICAL, true, false);
		tempViewParams = new CurveViewGroup.CurveScaleCommonParams(0);
		tempViewParams.computedLeft = configValues[0];
		tempViewParams.computedTop = LayoutParams.WRAP_CONTENT;
		tempViewParams.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
		techLeftYAxisScale.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
		techLeftYAxisScale.setDrawGridLine(true);
		techLeftYAxisScale.setLayoutParams(tempViewParams);
		techLeftYAxisScale.setParentView(techUnit);
		techLeftYAxisScale.setTextAlign(Paint.Align.RIGHT);
		techLeftYAxisScale.setTextSize(configValues[44]);
		techGraph.addScale(techLeftYAxisScale);

		// A left floater on mainGraph with padding 30, parented to fenshiUnit.
		CurveFloater fenshiGraphLeftFloater = new CurveFloater(1);
		fenshiGraphLeftFloater.setFloaterPadding(30);
		fenshiGraphLeftFloater.setParentView(fenshiUnit);
		fenshiGraphLeftFloater.setTextSize(configValues[5]);
		mainGraph.addLeftFloater(fenshiGraphLeftFloater);

		// Despite its name, this floater is parented to techUnit and added to techGraph.
		CurveFloater fenshiGraphRightFloater = new CurveFloater(0);
		fenshiGraphRightFloater.setParentView(techUnit);
		fenshiGraphRightFloater.setDynamicDirection(true);
		techGraph.setGraphMovingImp(new GraphMovingImp(techGraph));
		fenshiGraphRightFloater.setAlign(CurveFloater.FloaterAlign.RIGHT);
		fenshiGraphRightFloater.setTextSize(configValues[5]);
		techGraph.addFloater(fenshiGraphRightFloater);

		// The five-day X axis scale on mainGraph, separate from volumeScale; it is built with its
		// own params, which carry a 2dp horizontal spacing.
		CurveScale xAxisScale = new CurveScale(dayCount, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
		xAxisScale.setLayoutParams(new CurveLayoutParams());
		xAxisScale.setParentView(fenshiUnit);
		xAxisScale.setShowText(true);
		xAxisScale.setFiveFenshi(true);
		CurveLayoutParams tempCurveLayoutParams = new CurveLayoutParams();
		tempCurveLayoutParams.horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
		xAxisScale.setTextSize(configValues[44]);
		xAxisScale.setLayoutParams(tempCurveLayoutParams);
		mainGraph.addScale(xAxisScale);

		// rootView stacks fenshiUnit above techUnit; updateTechSplit requires both to still be its
		// children.
		rootView.setOrientation(1);
		tempViewParams = new CurveLayoutParams();
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		rootView.setLayoutParams(tempViewParams);
		rootView.addChild(fenshiUnit);
		rootView.addChild(techUnit);
	}
	
	/**
	 * 更新分时，技术的空间高度
	 */
	public final void applySplit(int[] layoutRateStrategy, int techGraphVisibility) {
		CurveLayoutParams curveLayoutParams = fenshiUnit.getLayoutParams();
		// Only the fenshi share is compared: if it already matches, nothing changes. For example,
		// a repeat call with splitRates while at 65 returns early, leaving tech visibility and
		// volumeScale as they are.
		if (curveLayoutParams.heightPercent == layoutRateStrategy[0]) {
			return;
		}
		// The existing params object is mutated in place and set again.
		setFenshiUnitParams(curveLayoutParams, layoutRateStrategy[0]);
		// A visible tech pane takes volumeScale off mainGraph; a hidden one puts it back.
		if (techGraphVisibility == View.VISIBLE) {
			removeVolumeScale();
		} else {
			addVolumeScale();
		}
		layoutTechUnit(techUnit.getLayoutParams(), layoutRateStrategy[1]);
		techUnit.setVisibility(techGraphVisibility);
		// Required so the new heightPercent values take effect.
		requestLayout();
	}

	public final void addVolumeScale() {
		// Before initView mainGraph is null, and this call does nothing.
		if (mainGraph != null) {
			if (volumeScale == null) {
				volumeScale = new CurveScale(dayCount, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
				volumeScale.setLayoutParams(new CurveLayoutParams());
				volumeScale.setParentView(fenshiUnit);
				volumeScale.setShowText(true);
				volumeScale.setFiveFenshi(true);
				volumeScale.setTextSize(configValues[44]);
				mainGraph.addScale(volumeScale);
			} else {
				volumeScale.setParentView(fenshiUnit);
				mainGraph.addScale(volumeScale);
			}
		}
	}

	public final void removeVolumeScale() {
		if (volumeScale != null && mainGraph != null) {
			// Removes the kept instance from the graph's scale collection; the field is kept for a
			// later re-add.
			mainGraph.getScales().remove(volumeScale);
		}
	}

	/**
	 * Sets fenshiUnit's height share to newRete, fills both dimensions and gives a bottom margin
	 * of configValues[30]. Both initView and applySplit use it.
	 */
	public final void setFenshiUnitParams(CurveLayoutParams tempViewParams, int newRete) {
		tempViewParams.heightPercent = newRete;
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		tempViewParams.bottomMargin = configValues[30];
		fenshiUnit.setLayoutParams(tempViewParams);
	}

	/**
	 * Same as setFenshiUnitParams for techUnit, without a bottom margin; a rate of 0 collapses the
	 * pane.
	 */
	public final void layoutTechUnit(CurveLayoutParams tempViewParams, int newRete) {
		tempViewParams.heightPercent = newRete;
		tempViewParams.computedLeft = LayoutParams.MATCH_PARENT;
		tempViewParams.computedTop = LayoutParams.MATCH_PARENT;
		techUnit.setLayoutParams(tempViewParams);
	}

	// -----------------------ComponentStatus Listener----------------------------------

	@Override
	public void notifyChangeComponentStatus() {
		// Called by the HGTJiaoYiRiZTClient registered in setComponentVisiable.
		refreshMarket();
	}

	public final void refreshMarket() {
		// Nothing happens until a stock-info param has set stockInfo.
		if (stockInfo == null) {
			return;
		}
		// The posted runnable reads stockInfo when it runs, not when it was posted.
		handler.post(new Runnable() {

			@Override
			public void run() {
				applyMarket(stockInfo.mMarket);
			}
		});
	}

	/**
	 * Both text slots are cleared when isMarket73 holds on a connect trade day, no matter the
	 * permission; otherwise they are cleared only when hasHangQingPermission() is true. In every
	 * other case both texts stay.
	 */
	public final void applyMarket(String market) {
		boolean isTradeDay = HKUSTradeUtils.isConnectTradeDay();
		boolean isShowHKFree = hasHangQingPermission();
		if (StockMarketUtils.isMarket73(market) && (isTradeDay)) {
			fenshiUnit.setUpdateTimeText((CurveText) null);
			fenshiUnit.setHkFreeText((CurveText) null);
			return;
		}
		if (isShowHKFree) {
			fenshiUnit.setUpdateTimeText((CurveText) null);
			fenshiUnit.setHkFreeText((CurveText) null);
		}
	}

	// -----------------------ForegroundListener----------------------------------

	@Override
	public void onForeground() {
		super.onForeground();
		// The split is reapplied on every foreground, because the number of indicators may have
		// changed.
		updateTechSplit();
	}

	private void updateTechSplit() {
		if (techUnit == null || fenshiUnit == null) {
			return;
		}
		// Guards make this a no-op before initView, or after either unit has left rootView.
		if (rootView == null) {
			return;
		}
		if (!rootView.getChildViews().contains(fenshiUnit)
				|| !rootView.getChildViews().contains(techUnit)) {
			return;
		}
		int techCount = techUnit.getTechNum();
		// For example, a techCount of 0 applies collapsedSplitRates (91/0) with GONE, which adds
		// volumeScale; any positive count restores 65/35, VISIBLE, and removes volumeScale.
		if (techCount > 0) {
			applySplit(splitRates, View.VISIBLE);
		} else {
			applySplit(collapsedSplitRates, View.GONE);
		}
	}
	
	private boolean hasHangQingPermission() {
		// True only when the auth service reports a non-temporary session and also grants
		// permission 22.
		HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
		return (!hangQingAuthService.isTemporary() && hangQingAuthService
				.hasPermission(22 * 1));
	}

	/**
	 * The fenshi share when the tech pane is hidden; the tech share is 0.
	 */
	public static final int[] collapsedSplitRates = new int[] { 91, 0 };

	@Override
	public void parseRuntimeParam(EQParam param) {
		if (param == null) {
			return;
		}
		int valueType = param.getValueType();
		// A valueType of 1 carries an EQBasicStockInfo, which is stored and acted on before the
		// superclass handles the param.
		if (valueType == 1) {
			setComponentVisiable((EQBasicStockInfo) param.getValue());
		}
		super.parseRuntimeParam(param);
		
		// On UI type one, when the current UI manager's HXParam mode matches the current page id,
		// its inner param's value is replaced with this stock info.
		if (valueType == 1 && HqCoreUtils.isUiTypeOne()) {
			HXParam hxParam = HqCoreUtils.getCurUiManager2().getHXParam();
			if (hxParam != null && hxParam.getMode() == HqCoreUtils.getCurPageId()) {
				EQParam innerParam = hxParam.getParam();
				if (innerParam != null) {
					innerParam.setValue(param.getValue());
				}
			}
		}
	}

	private void setComponentVisiable(final EQBasicStockInfo basicStockInfo) {
		// Stored first, since both paths below read stockInfo.
		this.stockInfo = basicStockInfo;
		boolean isStockCodeEmpty = HKUSTradeUtils.isStockCodeEmpty();
		// With an empty stock code, the market status is requested first, and refreshMarket runs
		// from the callback; otherwise it runs at once.
		if (isStockCodeEmpty) {
			HGTJiaoYiRiZTClient hGTJiaoYiRiZTClient = new HGTJiaoYiRiZTClient();
			hGTJiaoYiRiZTClient.setComponentStatusListener(this);
			hGTJiaoYiRiZTClient.requestByMarketCode(HqCoreUtils.getCurPageId(), stockInfo.mMarket);
		} else {
			refreshMarket();
		}
	}
}
