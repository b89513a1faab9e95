/*
 * Shows or hides one stock's bid chart with a slide animation, and starts or stops the
 * trade-status request that feeds it. initView builds a unit that holds a bid graph with a
 * horizontal time scale. It also registers the page as its own show listener, so status updates
 * arrive through changeHKBidShowStatus. That callback and onForeground both go through
 * applyShowStatus, which decides visibility from the global bid switch state, market support and
 * the status string. Showing can bring the page to the foreground. Hiding clears the stock's
 * shared min/max record and backgrounds the page, which cancels the request.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import com.evtanix.android.component.curve.BidUtil;
import com.evtanix.android.component.curve.HKBidUtil;
import com.evtanix.android.component.curve.data.CurveMinMaxShareManager;
import com.evtanix.android.component.curve.view.CurveConfig;
import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.CurveScale;
import com.evtanix.android.component.curve.view.CurveView;
import com.evtanix.android.component.curve.view.CurveViewGroup;
import com.evtanix.android.component.curve.view.HKBidGraph;
import com.evtanix.android.component.curve.view.HKBidUnit;
import com.evtanix.android.component.curve.view.HKBidVerticalPage;
import com.evtanix.android.component.curve.view.listener.OnHKBidShowListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.plat.android.R;

public class SingleHKBidView
extends HKBidVerticalPage
implements OnHKBidShowListener {
    /**
     * Built in initView and null before it runs, so onForeground checks it before recoloring.
     */
    public CurveScale timeScale;

    public SingleHKBidView(Context context) {
        super(context);
    }

    public SingleHKBidView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SingleHKBidView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Acts only while the page is not visible, so repeated show decisions don't restart the
     * slide-in. It calls super.onForeground rather than this class's onForeground, which would run
     * applyShowStatus and sendRequest again. Status callbacks pass true; onForeground passes false
     * because it does its own foreground work right after.
     */
    private void showWithAnimation(boolean isZNopen) {
        if (this.getVisibility() != View.VISIBLE) {
            this.setOnHKBidShowListener(this);
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left_in);
            animation.setInterpolator(new DecelerateInterpolator());
            this.clearAnimation();
            this.startAnimation(animation);
            this.setVisibility(View.VISIBLE);
            if (isZNopen) {
                super.onForeground();
            }
        }
    }

    public final void applyShowStatus(boolean isNeedForeground, String status) {
        // State 1 shows the view whenever the market is supported, and state 0 defers to the
        // status string. Any other state hides the view. With state 0 and a null status nothing
        // changes, which is the case onForeground relies on. For example, state 0 with status "2"
        // on a supported market shows the view, while any other status hides it.
        int bidState = BidUtil.getBidSwitchState();
        if (bidState != 0) {
            if (bidState != 1) {
                this.hideWithAnimation();
            } else {
                boolean supported = HKBidUtil.isMarketSupported(this.stockInfo);
                if (supported) {
                    this.showWithAnimation(isNeedForeground);
                } else {
                    this.hideWithAnimation();
                }
            }
        } else if (status != null) {
            // In this mode the bid view is only shown while the trade status is "2"
            boolean supported = HKBidUtil.isMarketSupported(this.stockInfo);
            if (supported && TextUtils.equals("2", status)) {
                this.showWithAnimation(isNeedForeground);
            } else {
                this.hideWithAnimation();
            }
        }
    }

    @Override
    public void changeHKBidShowStatus(String stockState) {
        // Status callbacks always ask for foreground, so a view shown from here also starts its
        // data work.
        this.applyShowStatus(true, stockState);
    }

    /**
     * Does nothing when the view is already hidden. The shared min/max record is cleared before
     * backgrounding, and the slide-out animation starts before the view becomes GONE.
     */
    public final void hideWithAnimation() {
        if (this.getVisibility() == View.VISIBLE) {
            CurveMinMaxShareManager.getInstance().clear(this.getStockInfo());
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left_out);
            animation.setInterpolator(new DecelerateInterpolator());
            this.clearAnimation();
            this.startAnimation(animation);
            this.onBackground();
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Builds the tree rootView, then the bid unit, then the graph, with the time scale
        // attached to the graph. The unit takes 100% of the height and the graph keeps a 14dp
        // bottom margin.
        int[] dimens = CurveConfig.dimensions;
        HKBidUnit hKBidUnit = new HKBidUnit();
        hKBidUnit.setOrientation(1);
        hKBidUnit.setRid(this.rid);
        CurveViewGroup.CurveLayoutParams curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.heightPercent = 100;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        hKBidUnit.setLayoutParams(curveLayoutParams);
        HKBidGraph hKBidGraph = new HKBidGraph(CurveCursor.Mode.Cursor, 4, 2);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedTop = -1;
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.bottomMargin = this.getResources().getDimensionPixelSize(R.dimen.hxui_dp_14);
        hKBidGraph.setLayoutParams(curveLayoutParams);
        hKBidGraph.setGridModel(CurveConfig.getGridModel(this.rid));
        hKBidGraph.setParentView((CurveView)hKBidUnit);
        hKBidGraph.setDivideColorRes(R.color.gray_F5F5F5_FS_DIVIDE);
        hKBidUnit.setGraph(hKBidGraph);
        hKBidUnit.addChild(hKBidGraph);
        // The scale's text size, color and typeface come from the shared dimension table and the
        // theme, and updateHKBidScale runs before the scale is added to the graph.
        this.timeScale = new CurveScale(1, CurveScale.ScaleOrientation.HORIZONTAL, true, false);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.alignEndOffset = dimens[50];
        curveLayoutParams.horizontalSpacing = dimens[50];
        this.timeScale.setLayoutParams(curveLayoutParams);
        this.timeScale.setParentView((CurveView)hKBidUnit);
        this.timeScale.setShowEdge(false);
        this.timeScale.setTextSize(dimens[52]);
        this.timeScale.setTextColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        this.timeScale.setTypeface(HQTypeFace.getTypeface());
        this.timeScale.setEdgeAlign(false);
        this.timeScale.updateHKBidScale();
        hKBidGraph.addScale(this.timeScale);
        this.rootView.setOrientation(1);
        curveLayoutParams = new CurveViewGroup.CurveLayoutParams();
        curveLayoutParams.computedLeft = -1;
        curveLayoutParams.computedTop = -1;
        this.rootView.setLayoutParams(curveLayoutParams);
        this.rootView.addChild(hKBidUnit);
        // Registering here means status changes reported through OnHKBidShowListener reach
        // changeHKBidShowStatus from the start.
        this.setOnHKBidShowListener(this);
    }

    @Override
    public void notifyHeadLineTitle(int bidWidth) {
    }

    @Override
    public void onBackground() {
        // The trade-status request is cancelled after the base class has gone to the background.
        super.onBackground();
        this.tradeStatusClient.cancelRequest();
    }

    @Override
    public void onForeground() {
        // Visibility is re-checked first with a null status, which changes something only when the
        // bid switch state is not 0.
        this.applyShowStatus(false, null);
        super.onForeground();
        this.sendRequest();
        CurveScale curveScale = this.timeScale;
        if (curveScale != null) {
            // Re-reads the themed text color so a theme change made while the page was in the
            // background is applied.
            curveScale.setTextColor(ThemeManager.getColor(this.getContext(), R.color.hx_hangqing_color_80000000_80ffffff));
        }
    }

    @Override
    public void sendRequest() {
        // The cancel branch also stops any request still running for this page when bidding is not
        // available for the current stock.
        boolean available = HKBidUtil.isHkBidAvailable(this.stockInfo);
        if (available) {
            this.tradeStatusClient.sendRequest();
        } else {
            this.tradeStatusClient.cancelRequest();
        }
    }
}
