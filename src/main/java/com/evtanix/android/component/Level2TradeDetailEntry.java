/*
 * A clickable entry view that works from the stock handed to it through parseRuntimeParam. After
 * inflation it registers itself as its own click listener. A click dispatches a goto-frame action
 * carrying that stock. On each foreground it re-applies the theme and sets its visibility. It is
 * visible only when the stock's market is in the Q0 list and the Level2 service reports HS as
 * enabled. Otherwise it is GONE.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.util.HqCoreUtils;

public class Level2TradeDetailEntry extends Level2Grade500Entry implements View.OnClickListener {


    public Level2TradeDetailEntry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Level2TradeDetailEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2TradeDetailEntry(Context context) {
        super(context);
    }

    /**
     * Does nothing while stockInfo is null, so a click that arrives before any stock has been
     * supplied is ignored.
     */
    public final void openTradeDetail() {
        if (stockInfo != null) {
            EQAction action = new EQGotoFrameAction(1, 2944, false);
            action.setParam(new EQGotoParam(1, stockInfo));
            HqCoreUtils.gotoAction(action);
        }
    }

    public final boolean isHsServiceEnabled() {
        // Looks the service up on every call rather than caching it, so each foreground reflects
        // the service's current switch.
        return HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled();
    }

    @Override
    public void onClick(View v) {
        openTradeDetail();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view comes from XML, so an instance built in code
        // gets no listener from here.
        setOnClickListener(this);
    }

    /**
     * 根据市场和服务开关控制入口的显示或隐藏
     */
    @Override
    public void onForeground() {
        // 更新皮肤
        initTheme();
        // A missing stock passes a null market to the Q0 check. GONE, rather than INVISIBLE, frees
        // the space the entry would occupy.
        if (StockMarketUtils.isMarketInQ0List(stockInfo == null ? null : stockInfo.mMarket) && isHsServiceEnabled()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * 处理eqParam
     *
     * @param eqParam
     */
    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // A null param, or a value that is not an EQBasicStockInfo, leaves the previously stored
        // stock in place.
        if (null != eqParam) {
            Object valueObj = eqParam.getValue();
            if (valueObj instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) valueObj;
            }
        }
    }
}
