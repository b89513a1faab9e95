/*
 * Builds the placeholder row shown for a portfolio whose holdings are hidden: a fixed notice in
 * grey text, and a tap that opens the subscription web page for the portfolio symbol.
 */
package com.obdatro.imaster.portfolio.views;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.ui.common.WebViewActivity;

public class HoldingsStockNotBuyItemViewCreator extends ListContainerLayout.ItemViewCreator<PortfolioStockBean> {
    private Activity mContext ;
    /**
     * Set through setSymbol; while it is null or empty, taps on the row do nothing.
     */
    private String symbol;

    public HoldingsStockNotBuyItemViewCreator(Activity context){
        mContext = context ;
    }

    @Override
    protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_holdings_stock_not_buy_item, parent, false) ;
    }

    @Override
    protected void setData(PortfolioStockBean itemBean) {

        // The colour goes into the HTML font tag as the int that Color.parseColor returns.
        setText(R.id.warn_tv, Html.fromHtml("<FONT COLOR="+ Color.parseColor("#8f99a4")+">订阅组合可查看持仓及调仓信息，同时享受关联文章免费查看、短信实时提醒服务</FONT>")) ;
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!(TextUtils.isEmpty(symbol))){
                    // The URL is the base URL plus a fixed path, with the symbol appended as a
                    // query value unencoded.
                    WebViewActivity.start(mContext, NetUtils.getBaseUrl()+"mallorderpay/" + "subscribportfoliopage?symbol=" + symbol,"") ;
                }
            }
        });

    }
    public void setSymbol(String symbol){
        this.symbol = symbol ;
    }

}
