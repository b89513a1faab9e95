/*
 * Shows Hong Kong trade information in landscape as two stacked units: an HKBidUnit with a header
 * and an HKBidGraph, and a TechUnit with a TechGraph and its axes. Visibility is decided by
 * handleStatus, which combines BidUtil's switch state, HKBidUtil's market check and a status id
 * that arrives through changeHKBidShowStatus. show2 and hide slide the page in or out and start or
 * stop its foreground work. The page owns a StockTradeStatusClient that parseRuntimeParam points
 * at the current stock, request sends or cancels, and background and removal cancel.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.HKBidUtil;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.view.listener.OnHKBidShowListener;
import com.evtanix.android.component.fenshitab.StockTradeStatusClient;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 港股交易信息和交易分析
 * 
 */
public class HKBidHorizontalPage extends CurveSurfaceView implements UnitiveFrameidChangedListener,
		NetWorkClinet ,OnHKBidShowListener {

	/**
	 * Height percentages of the two units; 65 plus 35 makes 100.
	 */
	public static final int BID_UNIT_HEIGHT = 65;
	public static final int TECH_UNIT_HEIGHT = 35;
	public static final int GRID_ROWS = 4;
	public static final int GRID_COLS = 3;

	/**
	 * All trade status calls go through this one client, which is built with the handler returned
	 * at construction time.
	 */
	public StockTradeStatusClient tradeStatusClient = new StockTradeStatusClient(getHandler());
	
	

	public HKBidHorizontalPage(Context context) {
		super(context);
	}

	public HKBidHorizontalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HKBidHorizontalPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 根据当前股市状态来显示隐藏当前页面
	 * 
	 * @param vis
	 *            显示页面时是否同时调用onForeground
	 * @param sid
	 *            股市状态标示符
	 */
	private void handleStatus(boolean vis, String sid) {
		
		// In switch state 0 the page follows the status id: a null sid leaves visibility
		// untouched, and otherwise the page shows only for a supported market with sid "2". In
		// state 1 the sid is ignored and the market check alone decides. Any other state hides the
		// page. For example, state 0 with a supported market and sid "1" hides.
		final int bidSwitchState = BidUtil.getBidSwitchState();
		
		if (bidSwitchState == 0) {
			if (null != sid) {
				if (HKBidUtil.isMarketSupported(stockInfo) && TextUtils.equals("2", sid)) {
						show2(vis);
				} else {
					hide();
				}
			}
		} else if (bidSwitchState == 1) {
			if(HKBidUtil.isMarketSupported(stockInfo)) {
				show2(vis);
			} else {
				hide();
			}
		} else {
			hide();
		}
	}
	
	
	private void show2(boolean vis) {
		// Acts only while the page is hidden, so repeated calls do not restart the animation or
		// the foreground work.
		if (getVisibility() != View.VISIBLE) {
			setOnHKBidShowListener(this);
			Animation animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
			animationIn.setInterpolator(new DecelerateInterpolator());
			// Clears any running slide-out before the slide-in starts.
			clearAnimation();
			startAnimation(animationIn);
			setVisibility(View.VISIBLE);
			if (vis) {
				// Calls super.onForeground rather than this class's override, so handleStatus is
				// not re-entered.
				super.onForeground();
			}
		}
	}
	
	

	private  void hide() {
		if (getVisibility() == View.VISIBLE) {
			// The shared min/max data for this stock is cleared before the page hides.
			CurveMinMaxShareManager.getInstance().clear(getStockInfo());
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
			animation.setInterpolator(new DecelerateInterpolator());
			clearAnimation();
			startAnimation(animation);
			// Calls this class's onBackground, which also cancels the trade status request, before
			// the view becomes GONE.
			onBackground();
			setVisibility(View.GONE);
		}
	}

	/**
	 * Walks from the tech unit to its graph and then to the scale list, stopping quietly at the
	 * first null, and calls updateHKBidScale on each scale it finds.
	 */
	public final void refreshScales() {
		CurveUnit curveUnit;
		if ((curveUnit = getTechUnit()) != null) {
			CurveGraph curveGraph;
			if ((curveGraph = curveUnit.getGraph()) != null) {
				List<CurveScale> scaleList;
				if ((scaleList = curveGraph.getScales()) != null) {
					for (CurveScale curveScale : scaleList) {
						curveScale.updateHKBidScale();
					}
				}
			}
		}
	}

	@Override
	public void initView() {
		final int[] dimensions = CurveConfig.dimensions;
		final float density = HQEQConstants.screenWidthDensity;

		HKBidUnit bidUnit = new HKBidUnit();
		bidUnit.setOrientation(1);
		bidUnit.setRid(rid);
		{
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.heightPercent = BID_UNIT_HEIGHT;
			P1.computedLeft = -1;
			P1.computedTop = -1;
			bidUnit.setLayoutParams(P1);
		}
		{
			CurveViewGroup G1 = new CurveViewGroup();
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.computedLeft = -1;
			P1.computedTop = -2;
			G1.setLayoutParams(P1);
			{
				CurveColorText T1 = new CurveColorText();
				{
					CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
					P2.computedLeft = -1;
					P2.computedTop = -2;
					P2.topMargin = dimensions[29];
					T1.setLayoutParams(P2);
				}
				T1.setParentView(bidUnit);
				T1.setTextSize(dimensions[4]);
				T1.setShowValues(true);
				bidUnit.setMainColorText(T1);
				G1.addChild(T1);
			}
			CurveViewGroup G3;
			{
				// The grid has GRID_ROWS rows but a literal 2 columns.
				HKBidGraph G2 = new HKBidGraph(CurveCursor.Mode.Cursor,
						GRID_ROWS, 2);
				{
					CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
					P2.computedTop = -1;
					P2.computedLeft = -1;
					P2.topMargin = dimensions[30];
					G2.setLayoutParams(P2);
				}
				G2.setGraphStyle(CurveConfig.getGraphStyle(rid));
				G2.setParentView(bidUnit);
				G2.setBackgroundColorRes(R.color.bid_background_color);
				bidUnit.setGraph(G2);
				{
					// The bid graph sits in its own CurveViewGroup, which is added after the
					// header group, so the header group is bidUnit's first child.
					G3 = new CurveViewGroup();
					CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
					P2.computedLeft = -1;
					P2.computedTop = -1;
					G3.setLayoutParams(P2);
					G3.addChild(G2);
				}
			}
			bidUnit.addChild(G1);
			bidUnit.addChild(G3);
		}

		TechUnit techUnit = new TechUnit(rid);
		techUnit.setOrientation(1);
		techUnit.setRid(rid);
		{
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.heightPercent = TECH_UNIT_HEIGHT;
			P1.computedLeft = -1;
			P1.computedTop = -1;
			P1.leftMargin = 2;
			techUnit.setLayoutParams(P1);
		}
		CurveColorText techText = new CurveColorText();
		{
			techText.setTextGravity(0);
			CurveViewGroup.CurveLayoutParams G2 = new CurveViewGroup.CurveLayoutParams();
			G2.computedLeft = -1;
			G2.computedTop = -2;
			G2.topMargin = dimensions[41];
			G2.bottomMargin = (int) (3 * density);
			techText.setLayoutParams(G2);
			techText.setParentView(techUnit);
			techText.setShowTechName(true);
			techText.setTextSize(dimensions[4]);
			techUnit.setMainColorText(techText);
		}
		{
			TechGraph G2 = new TechGraph(CurveCursor.Mode.Line, 2, 2);
			CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
			P2.computedTop = -1;
			P2.computedLeft = -1;
			P2.topMargin = dimensions[32];
			// The bottom margin adds dimensions[6], dimensions[33] and 2*density. If those two
			// entries are 20 and 10 at density 2, the margin is 34.
			P2.bottomMargin = dimensions[6] + dimensions[33] + (int) (2 * density);
			G2.setLayoutParams(P2);
			G2.setGraphStyle(CurveConfig.getGraphStyle(rid));
			G2.setParentView(techUnit);
			G2.setBackgroundColorRes(R.color.bid_background_color);
			techUnit.setGraph(G2);
			techUnit.addChild(techText);
			techUnit.addChild(G2);

			{
				CurveScale P3 = new CurveScale(3,
						CurveScale.ScaleOrientation.VERTICAL, true, false);
				{
					P3.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
					P3.setParentView(techUnit);
					P3.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
					P3.setTextAlign(Paint.Align.RIGHT);
					// With drawAllLabels off and 3 ticks, only the labels at indexes 0 and 2 are
					// drawn, which are the first and last ticks.
					P3.setDrawAllLabels(false);
					P3.setTickCount(3);
					P3.setLabelIndexes(new int[] { 0, 2 });
					P3.setTextSize(dimensions[44]);
				}
				G2.addScale(P3);
			}
			{
				CurveScale P3 = new CurveScale(
						1,
						CurveScale.ScaleOrientation.HORIZONTAL, true, false);
				{
					P3.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
					P3.setParentView(bidUnit);
					P3.setShowText(false);
					P3.setTextSize(dimensions[44]);
					// Marked as the HK bid time axis and updated right away; refreshScales updates
					// it again each time runtime params are parsed.
					P3.setHKBidTimeScale(true);
					P3.updateHKBidScale();
				}
				G2.addScale(P3);
			}
		}

		rootView.setOrientation(1);
		{
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.computedLeft = -1;
			P1.computedTop = -1;
			rootView.setLayoutParams(P1);
		}
		rootView.addChild(bidUnit);
		rootView.addChild(techUnit);
	}

	@Override
	public void parseRuntimeParam(EQParam param) {
		super.parseRuntimeParam(param);
		// Runs after super.parseRuntimeParam(param). With a null stockInfo the client keeps its
		// previous stock and market.
		refreshScales();
		if(stockInfo != null){
			tradeStatusClient.setStockAndMarket(stockInfo.mStockCode, stockInfo.mMarket);
		}
	}

	@Override
	public void onForeground() {
		// Foreground work runs only while the page is visible, and the switch state is then
		// checked again. With a null sid, switch state 0 leaves visibility as it is.
		if (getVisibility() == View.VISIBLE) {
			super.onForeground();
			handleStatus(false,null);
		}
	}

	@Override
	public void onBackground() {
		super.onBackground();
		// The trade status request is cancelled after the base class's background step.
		tradeStatusClient.cancelRequest();
	}

	@Override
	public void request() {
		// Trade status is requested only when HKBidUtil reports bid data for the current stock;
		// otherwise any pending request is cancelled.
		if (HKBidUtil.isHkBidAvailable(stockInfo)) {
			tradeStatusClient.sendRequest();
		} else {
			tradeStatusClient.cancelRequest();
		}
	}

	@Override
	public void notifyHeadLineTitle(int col) {
	}

	@Override
	public void receive(StuffBaseStruct stuffBaseStruct) {
	}

	@Override
	public void updateCurFrameid(int curUnitiveFrameid) {
		tradeStatusClient.updateCurFrameid(curUnitiveFrameid);
	}

	@Override
	public void onRemove() {
		super.onRemove();
		tradeStatusClient.cancelRequest();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Turns off the base class's drawn background and makes the view transparent.
		setDrawBg(false);
		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void changeHKBidShowStatus(String sid) {
		// Entry point for status updates from the listener. Passing vis as true means a page that
		// becomes visible also starts its foreground work.
		handleStatus(true, sid);
	}

}
