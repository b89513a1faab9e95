/*
 * Builds the landscape auction chart as a surface view and ties its background tasks to the page
 * lifecycle. initView assembles a vertical root with two parts. A BidUnit takes 66 percent of the
 * height and holds a header text row and a BidGraph. A TechUnit takes 33 percent and holds a text
 * row and a TechGraph carrying a right-hand value scale and a bottom scale. parseRuntimeParam
 * refreshes opening scales and sets the header label for the current market, while onForeground
 * and onBackground start or cancel BidTask schedules when BidUtil reports switch state 0.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.component.curve.BidTask;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQEQConstants;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * <pre>
 * 横屏集合竞价走势本身
 * </pre>
 */

public class BidHorizontalPage extends CurveSurfaceView {
    public static final int BID_SCALE_FACTOR = 100;

    public static final int BID_SCALE_COUNT = 3;

    public static final int BID_GRAPH_ROWS = 4;

    public static final int BID_SCALE_LABEL_COUNT = 3;

    public static final String AUCTION_PRICE_LABEL = "集合竞价";

    public static final String AUCTION_MATCH_LABEL = "集合匹配";

    /**
     * Header text of the BidUnit, assigned in initView; parseRuntimeParam skips the label update
     * while it is still null.
     */
    public CurveColorText colorText;

    public BidHorizontalPage(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    public BidHorizontalPage(Context context) {
        super(context);
    }

    public BidHorizontalPage(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    /**
     * Calls updateOpeningScale on each scale of the graph held by getTechUnit(); a null anywhere
     * along that chain ends the method without error.
     */
    private void resetScales() {
        CurveUnit curveUnit = getTechUnit();
        if (null != curveUnit) {
            CurveGraph curveGraph = curveUnit.getGraph();
            if (null != curveGraph) {
                List<CurveScale> vScaleList = curveGraph.getScaleList();
                if (null != vScaleList) {
                    for (CurveScale curveScale : vScaleList) {
                        curveScale.updateOpeningScale();
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        // Sizes are read by fixed index from CurveConfig.dimensions, so changing the order of that
        // array shifts these margins and text sizes.
        final int[] widths = CurveConfig.dimensions;
        float density = HQEQConstants.screenWidthDensity;

        // 创建一个主曲线
        final BidUnit curveUnit = new BidUnit();
        curveUnit.setOrientation(1);
        curveUnit.setRid(rid);
        CurveViewGroup.CurveLayoutParams layoutParams = new CurveViewGroup.CurveLayoutParams();
        // heightPercent 66 here and 33 on the tech unit below give the two units their shares of
        // the root's height.
        layoutParams.heightPercent = 66;
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -1;
        curveUnit.setLayoutParams(layoutParams);

        // 创建曲线头帧
        final CurveViewGroup viewGroup = new CurveViewGroup();
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -2;
        viewGroup.setLayoutParams(layoutParams);

        // 创建头帧的数值
        colorText = new CurveColorText();
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -2;
        layoutParams.topMargin = widths[29];
        colorText.setLayoutParams(layoutParams);
        // The text, graph and scales get their owning unit as parent view and are also registered
        // on it through setMainColorText and setGraph. BidUnit uses those registrations when data
        // arrives to set the text model and recompute axes.
        colorText.setParentView((CurveView) curveUnit);
        colorText.setTextSize(widths[4]);
        colorText.setBidTopName(true);
        curveUnit.setMainColorText(colorText);
        viewGroup.addChild(colorText);

        // 创建Bid
        final BidGraph bidGraph = new BidGraph(CurveCursor.Mode.Cursor, BID_GRAPH_ROWS, BID_SCALE_COUNT - 1);
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedTop = -1;
        layoutParams.computedLeft = -1;
        layoutParams.topMargin = widths[30];
        bidGraph.setLayoutParams(layoutParams);
        bidGraph.setGridModel(CurveConfig.getGridModel(rid));
        bidGraph.setParentView((CurveView) curveUnit);
        bidGraph.setBgColorRes(R.color.bid_background_color);
        curveUnit.setGraph(bidGraph);
        curveUnit.addChild(viewGroup);
        curveUnit.addChild(bidGraph);

        //创建一个附图
        final TechUnit techUnit = new TechUnit(rid);
        techUnit.setOrientation(1);
        techUnit.setRid(rid);
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.heightPercent = 33;
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -1;
        layoutParams.leftMargin = 2;
        techUnit.setLayoutParams(layoutParams);

        // 头帧信息
        final CurveColorText colorText1 = new CurveColorText();
        colorText1.setColorTextType(0);
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -2;
        layoutParams.topMargin = widths[31];
        layoutParams.bottomMargin = (int) (density * (float) 2);
        colorText1.setLayoutParams(layoutParams);
        colorText1.setParentView((CurveView) techUnit);
        colorText1.setShowTechName(true);
        colorText1.setTextSize(widths[4]);
        techUnit.setMainColorText(colorText1);

        // 创建指标图
        final TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, BID_SCALE_COUNT - 1);
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedTop = -1;
        layoutParams.computedLeft = -1;
        layoutParams.topMargin = widths[32];
        layoutParams.bottomMargin = widths[6] + widths[33];
        techGraph.setLayoutParams(layoutParams);
        techGraph.setGridModel(CurveConfig.getGridModel(rid));
        techGraph.setParentView((CurveView) techUnit);
        techGraph.setBgColorRes(R.color.bid_background_color);
        techUnit.setGraph(techGraph);
        techUnit.addChild((CurveView) colorText1);
        techUnit.addChild((CurveView) techGraph);

        final CurveScale vScaleRight = new CurveScale(BID_SCALE_COUNT, CurveScale.ScaleOrientation.VERTICAL, true, false);
        vScaleRight.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        vScaleRight.setParentView((CurveView) techUnit);
        vScaleRight.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
        vScaleRight.setTextAlign(Paint.Align.RIGHT);
        vScaleRight.setDrawInside(false);
        // Three ticks with labels only at indexes 0 and 2 label the first and last tick and leave
        // the middle one blank.
        vScaleRight.setTickCount(3);
        vScaleRight.setLabelIndexes(new int[]{0, 2});
        vScaleRight.setTextSize(widths[44]);
        techGraph.addScale(vScaleRight);

        final CurveScale hScaleBottom = new CurveScale(1, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        hScaleBottom.setLayoutParams(new CurveViewGroup.CurveLayoutParams());
        // Its parent view is the BidUnit although it is added to the tech graph;
        // updateOpeningScale is first called here at build time.
        hScaleBottom.setParentView((CurveView) curveUnit);
        hScaleBottom.setDrawScaleLine(false);
        hScaleBottom.setTextSize(widths[44]);
        hScaleBottom.setBidBottom(true);
        hScaleBottom.updateOpeningScale();
        techGraph.addScale(hScaleBottom);

        // 创建区域帧
        rootView.setOrientation(1);
        layoutParams = new CurveViewGroup.CurveLayoutParams();
        layoutParams.computedLeft = -1;
        layoutParams.computedTop = -1;
        rootView.setLayoutParams(layoutParams);
        rootView.addChild(curveUnit);
        rootView.addChild(techUnit);
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Tasks are cancelled only in switch state 0, the same state in which onForeground
        // schedules them; other states leave the handler's tasks alone.
        if (BidUtil.getBidSwitchState() == 0) {
            BidTask.cancelTasks(getHandler());
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setDrawBg(false);
        // setDrawBg(false) and the fully transparent ARGB colour 0x0 leave the page background to
        // whatever is behind the view.
        setBackgroundColor(0x0);
    }

    @Override
    public void onForeground() {
        // Scheduling happens even when the view is hidden, but the base foreground handling runs
        // only while VISIBLE. Scheduling also requires BidUtil to support the market of the
        // current stockInfo.
        if (BidUtil.getBidSwitchState() == 0) {
            if (BidUtil.isMarketBidSupported(stockInfo)) {
                BidTask.scheduleDailyTasks(getHandler());
            }
        }
        if (getVisibility() == View.VISIBLE) {
            super.onForeground();
        }
    }

    @Override
    public void parseRuntimeParam(EQParam eqparam) {
        super.parseRuntimeParam(eqparam);
        // The label uses the same StockMarketUtils.isMarketInYList test as BidColorView; with no
        // stockInfo, the previous label stays.
        resetScales();
        if (colorText != null) {
            EQBasicStockInfo info = stockInfo;
            if (info != null) {
                if (StockMarketUtils.isMarketInYList(info.mMarket)) {
                    colorText.setBidName(AUCTION_MATCH_LABEL);
                } else {
                    colorText.setBidName(AUCTION_PRICE_LABEL);
                }
            }
        }
    }

}
