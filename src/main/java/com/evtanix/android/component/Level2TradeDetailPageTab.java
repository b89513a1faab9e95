/*
 * Adapts the trade-detail page for use as an embedded tab. It turns off pull-to-refresh on the
 * left component's list and creates no titlebar. It shows a "more" button only when the
 * tradeDetailCompact property is set. That button dispatches a goto-frame action carrying the
 * current stock. Inflation binds the views directly, and setParam can size the tab to the full
 * screen.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtanix.android.component.fenshitab.component.Level2TradeDetailPage;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 逐笔成交明细页签
 */
public class Level2TradeDetailPageTab extends Level2TradeDetailPage {


    public Level2TradeDetailPageTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Level2TradeDetailPageTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2TradeDetailPageTab(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // DISABLED turns off both pull directions. Only the list is null-checked here, so
        // leftComponent itself must already exist.
        if (leftComponent.pullToRefreshListView != null) {
            leftComponent.pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        View goMoreView = this.findViewById(R.id.btn_gomore);
        if(goMoreView != null){
            // The property is read once at bind time. A later change shows up only when bindViews
            // runs again.
            goMoreView.setVisibility(HqCorePropertyUtils.getProperty().tradeDetailCompact ? VISIBLE : GONE);
            goMoreView.setOnClickListener(v -> {
                // stockInfo is read at click time, so the latest stock is used. With no stock, the
                // tap does nothing.
                if(stockInfo != null){
                    EQAction eqGotoFrameAction = new EQGotoFrameAction(1, 2944, false);
                    eqGotoFrameAction.setParam(new EQGotoParam(1, stockInfo));
                    HqCoreUtils.gotoAction(eqGotoFrameAction);
                }
            });
        }

    }

    /**
     * Left empty so the tab adds no titlebar of its own.
     */
    @Override
    public void createTitlebar() {

    }


    @Override
    public void onFinishInflate() {
        // super.onFinishInflate is not called, so any inflation handling the superclass puts there
        // does not run for this tab.
        bindViews();
    }

    public void setParam() {
        // Sets the full screen width and height in pixels. The FrameLayout params only take effect
        // under a FrameLayout parent.
        this.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
    }

}
