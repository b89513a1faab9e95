/*
 * Shows a k-line curve view next to a jeton panel that can be opened and closed, with a close
 * button. The child views are found once, after inflation. The toolbar callback opens the panel
 * and the close button closes it. Each change sets visibility, tells the panel its new state,
 * posts a message to the curve view's Handler and asks the curve to redraw. Theme colours are
 * applied each time the view is attached.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.KlineVerticalToolBar;
import com.evtanix.android.component.fenshitab.quicksetting.OverlapListener;
import com.evtanix.android.component.jeton.JetonStatusUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;

public class KlineVerticalConatiner extends LinearLayout implements View.OnClickListener,
        KlineVerticalToolBar.OnCMFBFunctionClickListener , OverlapListener{
    /**
     * Set from the inflated layout in initViews. The show, hide and attach methods use curveView,
     * jetonView and closeContainer without checks, so the layout needs to provide them.
     */
    public CurveSurfaceView curveView;
    public JetonView jetonView;
    public KlineHeadlineComponent headlineComponent;
    public ImageView closeButton;
    public LinearLayout closeContainer;
    public RelativeLayout curveContainer;


    public KlineVerticalConatiner(Context context) {
        super(context);
    }

    public KlineVerticalConatiner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineVerticalConatiner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Called from onFinishInflate, so the children declared in XML already exist. closeButton is
     * optional. The kline unit's config is enabled only when the curve view already has a unit.
     */
    public final void initViews() {
        curveView = findViewById(R.id.curveview);
        jetonView = findViewById(R.id.jeton_view);
        closeButton = findViewById(R.id.iv_close);

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Hides the panel's own collapse button and passes closeButton along, which may be null
        // here.
        jetonView.setCollapseButtonVisibility(View.GONE, closeButton);
        headlineComponent = findViewById(R.id.kline_headline_component);
        headlineComponent.setCurveSurfaceView(curveView);
        closeContainer = (LinearLayout) findViewById(R.id.close_container);
        curveContainer = (RelativeLayout) findViewById(R.id.curve_container);

        if (curveView.getKlineUnit() != null) {
            curveView.getKlineUnit().getUnitConfig().setEnabled(true);
        }
    }

    /**
     * Undoes showJetonView in the same order: hide, notify, post the curve message, redraw. Unlike
     * showing, hiding also saves status 0 through JetonStatusUtils.
     */
    public void hideJetonView() {
        closeContainer.setVisibility(View.GONE);
        jetonView.setVisibility(View.GONE);
        jetonView.notifyJetonShow(false);
        sendCurveMessage();
        curveView.notifyDraw();
        JetonStatusUtils.INSTANCE.saveStatus(0);
    }


    /**
     * Returns false before initViews has set jetonView. Only the panel's visibility counts as
     * showing.
     */
    public boolean isJetonShowing() {
        if (jetonView != null && jetonView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }


    /**
     * For an inflated layout this runs after onFinishInflate, so closeContainer is already set.
     * Colours are read again on every attach, so a theme change appears after the view is
     * reattached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
        closeContainer.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF_CURVE_BG));
        if(closeButton != null){
            closeButton.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.jeton_close));
        }
    }

    @Override
    public void onCMFBFunctionClicked() {
        showJetonView();
    }

    @Override
    public void onClick(View v) {
        hideJetonView();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void overlapStockInfoUpdate(EQBasicStockInfo eqBasicStockInfo) {

    }

    /**
     * The container is made visible together with the panel. Listener registration and init run on
     * every show, so showing twice repeats them.
     */
    public void showJetonView() {
        closeContainer.setVisibility(View.VISIBLE);
        jetonView.setVisibility(View.VISIBLE);
        jetonView.registeJetonListener(curveView.getKlineUnit());
        jetonView.init(curveView);
        jetonView.notifyJetonShow(true);
        sendCurveMessage();
        curveView.notifyDraw();
    }

    /**
     * 向曲线视图的Handler发送消息（what=4, arg1=4）
     */
    public void sendCurveMessage() {
        // Nothing is sent when curveView is null or has no Handler, as when it is not attached.
        // sendMessage only queues the message (what=4, arg1=4), so the curve handles it after this
        // method returns.
        if (null != curveView) {
            Handler handler = curveView.getHandler();
            if (null != handler) {
                Message msg = handler.obtainMessage();
                msg.arg1 = 4;
                msg.what = 4;
                handler.sendMessage(msg);
            }
        }
    }
}
