/*
 * Portrait version of the Hong Kong trade information page. An HKBidUnit taking 68 percent of the
 * height holds an HKBidGraph with a label-free time axis, and a TechUnit taking 32 percent holds a
 * TechGraph with a right-hand value axis. It has no show or hide logic of its own and forwards
 * foreground and background only while visible. Its StockTradeStatusClient is bound to the stock
 * in parseRuntimeParam, sends or refreshes according to requestSelf, and is cancelled on
 * background, on removal or through stopStockTradeStatusRequest.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.curve.HKBidUtil;
import com.evtanix.android.component.fenshitab.StockTradeStatusClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;

/**
 * 港股交易信息和交易分析(竖屏)
 * 
 */
public class HKBidVerticalPage extends CurveSurfaceView implements UnitiveFrameidChangedListener,
		NetWorkClinet {

	/**
	 * Height percentages of the two units; 68 plus 32 makes 100.
	 */
	public static final int BID_UNIT_HEIGHT = 68;
	public static final int TECH_UNIT_HEIGHT = 32;
	public static final int GRID_ROWS = 4;
	public static final int GRID_COLS = 3;

	public StockTradeStatusClient tradeStatusClient = new StockTradeStatusClient(getHandler());
	/**
	 * False by default, which makes request() send a new request; when true, request() refreshes
	 * instead.
	 */
	public boolean requestSelf;

	public HKBidVerticalPage(Context context) {
		super(context);
	}

	public HKBidVerticalPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HKBidVerticalPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void initView() {
		final int[] dimensions = CurveConfig.dimensions;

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
		{// 买卖盘图形
			HKBidGraph G2 = new HKBidGraph(CurveCursor.Mode.Cursor,
					GRID_ROWS, 2);
			{
				CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
				P2.computedTop = -1;
				P2.computedLeft = -1;
				// The bottom margin is read in pixels from the hxui_dp_8 dimension resource.
				P2.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
				G2.setLayoutParams(P2);
			}
			G2.setGraphStyle(CurveConfig.getGraphStyle(rid));
			G2.setParentView(bidUnit);
			G2.setBackgroundColorRes(R.color.gray_F5F5F5_FS_DIVIDE);
			bidUnit.setGraph(G2);
			bidUnit.addChild(G2);
			{
				CurveScale S1 = new CurveScale(1,
						CurveScale.ScaleOrientation.HORIZONTAL, true, false);
				{
					CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
					// The chained assignment gives the spacing and the end offset the same value,
					// dimensions[50].
					P2.horizontalSpacing = P2.alignEndOffset = dimensions[50];
					S1.setLayoutParams(P2);
					S1.setParentView(bidUnit);
					S1.setShowText(false);
					S1.setTextSize(dimensions[51]);
					S1.setTypeface(HQTypeFace.getTypeface());
					S1.setHKBidTimeScale(true);
					// The time axis is updated once here when the page is built.
					S1.updateHKBidScale();
				}
				G2.addScale(S1);
			}
		}

		TechUnit techUnit = new TechUnit(rid);
		techUnit.setOrientation(1);
		techUnit.setRid(rid);
		{
			CurveViewGroup.CurveLayoutParams P1 = new CurveViewGroup.CurveLayoutParams();
			P1.heightPercent = TECH_UNIT_HEIGHT;
			P1.computedLeft = -1;
			P1.computedTop = -1;
			techUnit.setLayoutParams(P1);
		}

		{//现手图形
			TechGraph G2 = new TechGraph(CurveCursor.Mode.Line, 2, 2);
			CurveViewGroup.CurveLayoutParams P2 = new CurveViewGroup.CurveLayoutParams();
			P2.computedTop = -1;
			P2.computedLeft = -1;
			P2.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
			P2.bottomMargin = 1;
			G2.setLayoutParams(P2);
			G2.setGraphStyle(CurveConfig.getGraphStyle(rid));
			G2.setParentView(techUnit);
			G2.setBackgroundColorRes(R.color.gray_F5F5F5_FS_DIVIDE);
			techUnit.addChild(G2);
			techUnit.setGraph(G2);
			{
				CurveScale P3 = new CurveScale(3,
						CurveScale.ScaleOrientation.VERTICAL, true, false);
				{
					P3.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
					P3.setParentView(techUnit);
					P3.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
					P3.setTypeface(HQTypeFace.getTypeface());
					P3.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
					P3.setTextAlign(Paint.Align.RIGHT);
					P3.setDrawAllLabels(false);
					P3.setTickCount(3);
					// With drawAllLabels off and 3 ticks, only the first and last labels are
					// drawn.
					P3.setLabelIndexes(new int[] { 0, 2 });
					P3.setTextSize(dimensions[51]);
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
		// When stockInfo is null, the client keeps whatever stock and market it had before.
		if(stockInfo != null){
			tradeStatusClient.setStockAndMarket(stockInfo.mStockCode, stockInfo.mMarket);
		}
	}

	@Override
	public void onForeground() {
		if (getVisibility() == View.VISIBLE) {
			super.onForeground();
		}
	}

	@Override
	public void onBackground() {
		// The base background step runs only while the page is visible, but the request is
		// cancelled in every case.
		if (getVisibility() == View.VISIBLE) {
			super.onBackground();
		}
		tradeStatusClient.cancelRequest();
	}

	@Override
	public void request() {
		sendRequest();
	}

	/**
	 * With bid data available, requestSelf true calls refreshRequest and false calls sendRequest.
	 * With no bid data, any request is cancelled.
	 */
	public void sendRequest() {
		if (HKBidUtil.isHkBidAvailable(stockInfo)) {
			if (requestSelf) {
				tradeStatusClient.refreshRequest();
			} else {
				tradeStatusClient.sendRequest();
			}
		} else {
			tradeStatusClient.cancelRequest();
		}
	}
	
	/**
	 * Uses the same availability check as sendRequest but always refreshes, whatever requestSelf
	 * holds.
	 */
	public void sendRequestByFlush() {
		if (HKBidUtil.isHkBidAvailable(stockInfo)) {
				tradeStatusClient.refreshRequest();
		} else {
			tradeStatusClient.cancelRequest();
		}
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
	public void receive(StuffBaseStruct stuffBaseStruct) {
		
	}
	
	

	/**
	 * 是否自己发送请求
	 * @param requestSelf
	 */
	public void setRequestSelf(boolean requestSelf) {
		this.requestSelf = requestSelf;
	}

	/**
	 * 停止港股交易信息请求
	 */
	public void stopStockTradeStatusRequest() {
		// The field is public and could be set to null, so it is checked before cancelling.
		if(tradeStatusClient != null) {
			tradeStatusClient.cancelRequest();
		}
		
	}
}
