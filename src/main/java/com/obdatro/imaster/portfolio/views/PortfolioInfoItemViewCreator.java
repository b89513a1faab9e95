/*
 * Fills one inflated row with a PortfolioStockBean's name, market code and creation date, profit
 * or loss, and holdings.
 */
package com.obdatro.imaster.portfolio.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.widget.ListContainerLayout;

public class PortfolioInfoItemViewCreator extends ListContainerLayout.ItemViewCreator<PortfolioStockBean> {
    @Override
    protected View onCreateItemView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so the returned view is the row itself, not yet added
        // to the container.
        return inflater.inflate(R.layout.view_group_portfolio_popupwin, container, false);
    }

    @Override
    protected void setData(PortfolioStockBean data) {
        setText(R.id.tv_stock_name, data.stkName);
        // Market code and creation date share one text view, separated by two spaces.
        setText(R.id.tv_stock_no, data.getStockMkCode() + "  " + data.getCreateDate());
        setText(R.id.tv_stock_profit_loss, data.getProfitLoss());
        setText(R.id.tv_stock_holdings, data.getHoldings());
    }
}
