/*
 * Builds read-only rows for held stocks. Each row shows the stock name, market code with creation
 * date, profit-or-loss text and holdings. A row tap opens the stock's market detail screen.
 */
package com.obdatro.imaster.portfolio.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.utils.StringUtils;

public class HoldingsStockInfoItemViewCreator extends ListContainerLayout.ItemViewCreator<PortfolioStockBean> {

    private Activity mContext;

    public HoldingsStockInfoItemViewCreator(Activity context) {
        this.mContext = context;
    }

    @Override
    protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_holdings_stock_item, parent, false);
    }

    @Override
    protected void setData(final PortfolioStockBean itemBean) {
        setText(R.id.tv_stock_name, itemBean.stkName);
        setText(R.id.tv_stock_no, itemBean.getStockMkCode() + "  " + itemBean.getCreateDate());
        setText(R.id.tv_stock_profit_loss, itemBean.getProfitLossStr());
        setText(R.id.tv_stock_holdings, itemBean.getHoldings());
        TextView profit_loss_tv = (TextView) findView(R.id.tv_stock_profit_loss);
        // The profit tag background is picked by the sign of total_profit: positive, negative, or
        // exactly zero.
        if(itemBean.total_profit > 0){
            profit_loss_tv.setBackgroundResource(R.drawable.btn_red_bg_shape_radius_2dp);
        }else if (itemBean.total_profit < 0){
            profit_loss_tv.setBackgroundResource(R.drawable.btn_green_bg_shape_radius_2dp);
        }else {
            profit_loss_tv.setBackgroundResource(R.drawable.btn_gray_bg_shape_radius_2dp);
        }

        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStockDetailActivity(itemBean);
            }
        });
    }

    /**
     * Opens only for a valid bean. A non-numeric stkType is overwritten with "0" on the bean
     * itself before it is passed on, so the change stays on the bean.
     */
    private void startStockDetailActivity(PortfolioStockBean itemBean) {
        if (itemBean.isValid()) {
            if(!StringUtils.isNumber(itemBean.stkType)){
                itemBean.stkType = "0";
            }
            SecuritiesMarketInfoActivity.open(mContext, itemBean.stkName, itemBean.stkMarket, itemBean.stkCode, itemBean.stkType);
        }
    }
}
