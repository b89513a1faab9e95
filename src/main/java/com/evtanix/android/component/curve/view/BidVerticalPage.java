/*
 * Builds the portrait layout of a bid chart page as a tree of curve views. A root group holds a
 * bid unit, which contains the bid graph and its horizontal tick scale, followed by a tech unit,
 * which contains the tech graph and its vertical tick scale. initView links each child to its
 * parent with setParentView before adding it. The two units take 68 and 32 percent of the height,
 * which add up to 100. The lifecycle hooks run the base behaviour only while the view is visible,
 * and schedule or cancel the daily bid tasks depending on the bid switch state.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.evtanix.android.component.curve.BidTask;
import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class BidVerticalPage extends CurveSurfaceView {
    /**
     * 竖屏盘口区域所占比例，百份比
     */
    public static final int MAX_WIDTH_DP = 68;

    /**
     * 竖屏技术指标区域所占比例，百份比
     */
    public static final int TECH_HEIGHT = 32;

    /**
     * 技术指标刻度数
     */
    public static final int SCALE_COUNT = 3;

    /**
     * 盘口图构造参数
     */
    public static final int PADDING_DP = 4;

    public BidVerticalPage(Context context) {
        super(context);
    }

    public BidVerticalPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BidVerticalPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView() {
        // Shared dimension table from CurveConfig. Index 50 supplies the bid scale's spacing and
        // end offset, and index 51 supplies the text size of both scales.
        int[] dim = CurveConfig.dimensions;
        // 盘口区域
        BidUnit mBidUnit = new BidUnit();
        {
            mBidUnit.setOrientation(1);
            mBidUnit.setRid(rid);
            CurveViewGroup.CurveLayoutParams bl0 = new CurveViewGroup.CurveLayoutParams();
            // MAX_WIDTH_DP is used here as a height percentage. Together with TECH_HEIGHT (32),
            // the two units fill 68 + 32 = 100 percent of the root.
            bl0.heightPercent = MAX_WIDTH_DP;
            // CurveButton.drawIcon reads a computedLeft or computedTop of -1 as stretch to the
            // canvas edge minus the far margin. The units, graphs and root all set both to -1.
            bl0.computedLeft = -1;
            bl0.computedTop = -1;
            mBidUnit.setLayoutParams(bl0);
        }
        // 盘口图
        BidGraph bidGraph = new BidGraph(CurveCursor.Mode.Cursor, PADDING_DP, 2);
        {
            CurveViewGroup.CurveLayoutParams bl1 = new CurveViewGroup.CurveLayoutParams();
            bl1.computedTop = -1;
            bl1.computedLeft = -1;
            bl1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
            bidGraph.setLayoutParams(bl1);

            // Each graph gets its own array from CurveConfig, but both arrays are requested for
            // the same rid.
            int[] hori = CurveConfig.getHorizontalPoints(rid);
            bidGraph.setHorizontalPoints(hori);
            bidGraph.setParentView(mBidUnit);
            bidGraph.setDividerColorRes(R.color.gray_F5F5F5_FS_DIVIDE);
        }
        // The bid graph is handed to mBidUnit both through setGraph and through addChild. The tech
        // graph below follows the same pattern in the opposite order.
        mBidUnit.setGraph(bidGraph);
        // 添加盘口图
        {
            mBidUnit.addChild(bidGraph);
        }

        // 盘口刻度
        CurveScale bidTick = new CurveScale(1, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        {
            CurveViewGroup.CurveLayoutParams bidTickLP = new CurveViewGroup.CurveLayoutParams();
            bidTickLP.horizontalSpacing = dim[50];
            bidTickLP.alignEndOffset = dim[50];
            bidTick.setLayoutParams(bidTickLP);
            bidTick.setParentView(mBidUnit);
            bidTick.setDrawScaleLine(false);
            bidTick.setTextSize(dim[51]);
            bidTick.setTypeface(HQTypeFace.getTypeface());
            bidTick.setBidBottom(true);
            bidTick.updateOpeningScale();
        }
        bidGraph.addScale(bidTick);

        // 技术指标区域
        TechUnit mTech = new TechUnit(rid);
        {
            mTech.setOrientation(1);
            mTech.setRid(rid);

            CurveViewGroup.CurveLayoutParams tl = new CurveViewGroup.CurveLayoutParams();
            tl.heightPercent = TECH_HEIGHT;
            tl.computedLeft = -1;
            tl.computedTop = -1;
            mTech.setLayoutParams(tl);
        }
        // 技术指标图
        TechGraph techGraph = new TechGraph(CurveCursor.Mode.Line, 2, 2);
        {
            CurveViewGroup.CurveLayoutParams techLP = new CurveViewGroup.CurveLayoutParams();
            techLP.computedTop = -1;
            techLP.computedLeft = -1;
            techLP.topMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_8);
            techLP.bottomMargin = 1;
            techGraph.setLayoutParams(techLP);

            int[] techHori = CurveConfig.getHorizontalPoints(rid);
            techGraph.setHorizontalPoints(techHori);
            techGraph.setParentView(mTech);
            techGraph.setDividerColorRes(R.color.gray_F5F5F5_FS_DIVIDE);
        }
        mTech.addChild(techGraph);
        mTech.setGraph(techGraph);

        // 主要刻度
        CurveScale techTick = new CurveScale(SCALE_COUNT, CurveScale.ScaleOrientation.VERTICAL, true, false);
        {
            CurveViewGroup.CurveLayoutParams fl0 = new CurveViewGroup.CurveLayoutParams();
            techTick.setLayoutParams(fl0);
            techTick.setParentView(mTech);
            techTick.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
            techTick.setTypeface(HQTypeFace.getTypeface());
            techTick.setScaleAlign(CurveScale.ScaleAlign.RIGHT);
            techTick.setTextAlign(Paint.Align.RIGHT);
            techTick.setDrawInside(false);
            techTick.setScaleCount(SCALE_COUNT);
            techTick.setHiddenScaleIndex(1);
            techTick.setTextSize(dim[51]);
        }
        techGraph.addScale(techTick);

        // 设置整体布局的组合方式
        CurveViewGroup mRoot = rootView;
        {
            mRoot.setOrientation(1);
            CurveViewGroup.CurveLayoutParams rl = new CurveViewGroup.CurveLayoutParams();
            rl.computedLeft = -1;
            rl.computedTop = -1;
            mRoot.setLayoutParams(rl);
        }
        mRoot.addChild(mBidUnit);
        mRoot.addChild(mTech);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Turns off the base class's background drawing and sets the background colour to 0, which
        // is fully transparent in Android's ARGB encoding.
        setDrawBg(false);
        setBackgroundColor(0);
    }

    @Override
    public void onBackground() {
        // The base background handling runs only while visible. The task cancellation below runs
        // regardless of visibility.
        if (getVisibility() == VISIBLE) {
            super.onBackground();
        }
        // Tasks are cancelled only when the switch state is 0, the same state in which
        // onForeground schedules them.
        if (BidUtil.getBidSwitchState() == 0) {
            BidTask.cancelTasks(getHandler());
        }
    }

    @Override
    public void onForeground() {
        // Daily bid tasks are scheduled on the view's Handler only when the switch state is 0 and
        // BidUtil accepts the current stockInfo's market.
        if (BidUtil.getBidSwitchState() == 0 &&
                BidUtil.isMarketBidSupported(stockInfo)) {
            BidTask.scheduleDailyTasks(getHandler());
        }
        if (getVisibility() == VISIBLE) {
            super.onForeground();
        }
    }
}
