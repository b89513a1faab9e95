/*
 * Shows a stock's name and its change value, with the text colour chosen by DataUtils from the
 * same value, and opens a stock page for a bound EQBasicStockInfo. updateData caches the last name
 * and value so that initTheme can redraw them with the current theme colours. onFinishInflate must
 * run before updateData, because updateData writes to the two text views found there.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ShadowRelativeLayout;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class FxbStockRelativeLayout extends ShadowRelativeLayout {
    public TextView stockNameView;
    public TextView changeView;
    public EQBasicStockInfo stockInfo;
    public String stockName;
    public String zdfValue;

    public FxbStockRelativeLayout(Context context) {
        super(context);
    }

    public FxbStockRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before any updateData call, both cached values are null and are passed on unchanged.
     */
    public void initTheme() {
        updateData(stockName,zdfValue);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        changeView = findViewById(R.id.zdf);
        stockNameView = findViewById(R.id.stockname);
    }

    public void updateData(String stockname,  String zdf) {
        stockNameView.setText(stockname);
        changeView.setText(DataUtils.formatPercent(zdf,true));
        changeView.setTextColor(DataUtils.colorOfChange(zdf));
        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
        stockName = stockname;
        zdfValue = zdf;

    }

    /**
     * Does nothing while no stock info is bound. Unlike DpBidItem.jumpStockPage, it runs no
     * validity check and adds no tab parameters.
     */
    public void jumpStockFenshiPage() {
        if (stockInfo != null) {
            EQAction action = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket);

            EQGotoParam param = new EQGotoParam(1, stockInfo);
            param.dispatchToAll();
            action.setParam(param);
            HqCoreUtils.gotoAction(action);
        }
    }

    public void bindStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public EQBasicStockInfo getStockInfo() {
        return this.stockInfo;
    }
}
