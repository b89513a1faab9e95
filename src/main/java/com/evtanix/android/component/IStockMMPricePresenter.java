package com.evtanix.android.component;

/**
 * What a bid/ask price view offers to the views around it: price pick listener, re-sending the
 * current buy/sell price, row height and the flash order status.
 */
public interface IStockMMPricePresenter {
    boolean isValid();

    void addStockWDMMSelectChangeListner(StockMMPriceSelectChangeListener stockWDMMSelectChangeListener);

    void removeStockWDMMSelectChangeListner();

    /**
     * @param buyOrSale 1 for the buy price, any other value for the sell price
     */
    void notifyGetNewStockPrice(int buyOrSale);

    float getAverageH();

    void notifyFlashOrderStatus(boolean isShow);
}
