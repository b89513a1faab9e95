/*
 * Shows a bid panel that slides in and out depending on a global bid switch, bid time and whether
 * the stock's market supports bids. initView assembles one BidUnit holding a BidGraph with a
 * bottom horizontal CurveScale and adds it to rootView, registering this view as its own
 * show-or-close listener. On each return to the foreground, and on closeOrOpenBid callbacks,
 * refreshBidState decides visibility; showBid and hideBid only act when the visibility actually
 * changes. Hiding also clears the shared min/max cache for the stock and may force onBackground.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.view.BidGraph;
import com.evtanix.android.component.curve.view.BidUnit;
import com.evtanix.android.component.curve.view.BidVerticalPage;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.listener.OnBidShowOrCloseListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

/**
 * 五档盘
 */
public class SingleBidView extends BidVerticalPage implements OnBidShowOrCloseListener {
    /**
     * Kept as a field so onForeground can reapply the theme color to the scale text; it stays null
     * until initView runs.
     */
    public CurveScale scale;

    public SingleBidView(Context context) {
        super(context);
    }

    public SingleBidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleBidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void notifyShowTitle(int bidWidth) {

    }

    /**
     * Switch state 0 shows the panel only during bid time for a supported market, state 1 shows it
     * whenever the market is supported, and any other state hides it. Only state 0 passes
     * isToOpenBid on, so only that path can start foreground work from showBid.
     */
    private void refreshBidState(boolean isNeedForceOnBackGround, boolean isToOpenBid) {
        int bidSwitchState = BidUtil.getBidSwitchState();
        if (bidSwitchState == 0) {
            if (BidUtil.isBidTime() && BidUtil.isMarketBidSupported(getStockInfo())) {
                showBid(isToOpenBid);
            } else {
                hideBid(isNeedForceOnBackGround);
            }
        } else if (bidSwitchState == 1) {
            // Reads the stockInfo field directly, while the other branch goes through
            // getStockInfo().
            if (BidUtil.isMarketBidSupported(stockInfo)) {
                showBid(false);
            } else {
                hideBid(isNeedForceOnBackGround);
            }
        } else {
            hideBid(isNeedForceOnBackGround);
        }
    }

    /**
     * 隐藏五档动画，需要时执行onBackground方法
     */
    private void hideBid(boolean isNeedForceOnBackGround) {
        // Acting only while visible keeps repeated hide calls from replaying the animation or
        // clearing the cache again.
        if (getVisibility() == View.VISIBLE) {
            // Clears the min/max values CurveMinMaxShareManager holds for this stock before the
            // panel goes away.
            CurveMinMaxShareManager.getInstance().clear(getStockInfo());
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
            animation.setInterpolator(new DecelerateInterpolator());
            clearAnimation();
            startAnimation(animation);
            // Only the close path of closeOrOpenBid asks for onBackground; onForeground passes
            // false so a hide during it does not immediately background the view.
            if (isNeedForceOnBackGround) {
                onBackground();
            }
            setVisibility(View.GONE);
        }
    }

    /**
     * 显示五档动画。
     */
    private void showBid(boolean isZNopen) {
        // The listener is set again here, so a shown panel always reports close and open requests
        // back to closeOrOpenBid.
        if (getVisibility() != View.VISIBLE) {//如果已显示则不用做
            setOnBidShowOrCloseListener(this);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
            animation.setInterpolator(new DecelerateInterpolator());
            clearAnimation();
            startAnimation(animation);
            setVisibility(View.VISIBLE);
            if (isZNopen) {
                // Calls the base onForeground directly, so the state check in this class's
                // onForeground is not repeated.
                super.onForeground();
            }
        }
    }

    @Override
    public void closeOrOpenBid(boolean open) {
        // Opening passes isToOpenBid so a newly shown panel starts foreground work; closing passes
        // isNeedForceOnBackGround so a hidden panel is sent to the background.
        if (open) {
            refreshBidState(false, true);
        } else {
            refreshBidState(true, false);
        }
    }


    @Override
    public void initView() {
        final int[] dimensions = CurveConfig.dimensions;

        //上分隔区域
        BidUnit localBidUnit = new BidUnit();
        localBidUnit.setOrientation(1);
        localBidUnit.setRid(rid);

        // The unit fills the full height of its parent through heightPercent 100.
        CurveViewGroup.CurveLayoutParams localLayoutParams = new CurveViewGroup.CurveLayoutParams();
        localLayoutParams.heightPercent = 100;
        localLayoutParams.computedLeft = -1;
        localLayoutParams.computedTop = -1;
        localBidUnit.setLayoutParams(localLayoutParams);

        //区域中的图形
        BidGraph graph = new BidGraph(CurveCursor.Mode.Cursor, 4, 2);
        //图形布局参数
        CurveViewGroup.CurveLayoutParams graphLayoutParams = new CurveViewGroup.CurveLayoutParams();
        graphLayoutParams.computedTop = -1;
        graphLayoutParams.computedLeft = -1;
        graphLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
        graph.setLayoutParams(graphLayoutParams);
        //表格
        graph.setGridModel(CurveConfig.getGridModel(rid));
        graph.setParentView(localBidUnit);
        //表格线颜色
        graph.setGridColorRes(R.color.gray_F5F5F5_FS_DIVIDE);
        localBidUnit.setGraph(graph);
        localBidUnit.addChild(graph);
        //坐标轴
        scale = new CurveScale(1, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        //坐标轴布局参数
        CurveViewGroup.CurveLayoutParams lastScaleLayoutParams = new CurveViewGroup.CurveLayoutParams();
        lastScaleLayoutParams.horizontalSpacing = dimensions[50];
        lastScaleLayoutParams.alignEndOffset = dimensions[50];
        scale.setLayoutParams(lastScaleLayoutParams);
        scale.setParentView(localBidUnit);
        // The scale draws labels without its own axis line.
        scale.setDrawScaleLine(false);
        //坐标轴文字大小
        scale.setTextSize(dimensions[52]);
        scale.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        scale.setTypeface(HQTypeFace.getTypeface());
        scale.setBidBottom(true);
        // Called after the text, color and typeface settings are applied to this scale.
        scale.updateOpeningScale();
        //设置坐标轴
        graph.addScale(scale);
        //***********************************************************
        //外层垂直排列
        CurveViewGroup.CurveLayoutParams layoutParams3 = new CurveViewGroup.CurveLayoutParams();
        layoutParams3.computedLeft = -1;
        layoutParams3.computedTop = -1;
        rootView.setOrientation(1);
        rootView.setLayoutParams(layoutParams3);
        rootView.addChild(localBidUnit);
        setOnBidShowOrCloseListener(this);
    }

    @Override
    public void onForeground() {
        // Visibility is decided before the base foreground work runs.
        refreshBidState(false, false);
        super.onForeground();
        // The text color is re-read from ThemeManager here as well as in initView, so the labels
        // follow the theme active on each return; the null check covers calls made before
        // initView.
        if (scale != null) {
            scale.setTextColor(ThemeManager.getColor(getContext(),
                    R.color.hx_hangqing_color_80000000_80ffffff));
        }
    }
}
