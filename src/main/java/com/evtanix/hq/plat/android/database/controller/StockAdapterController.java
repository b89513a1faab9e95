/*
 * Holds state shared with its adapters and exposed through getters: the context, layout inflater,
 * main-thread Handler and theme highlight color. It also passes events on to the adapters it owns.
 * Its nested Builder fills that state first and then builds each optional sub-builder against the
 * controller. Self-stock changes are forwarded to the stock list and log adapters, when present,
 * while the controller is registered through registerSelfStockListener.
 */
package com.evtanix.hq.plat.android.database.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.plat.android.database.adapter.PositionsAdapter;
import com.evtanix.hq.plat.android.database.adapter.base.BaseLogStockAdapter;
import com.evtanix.hq.plat.android.database.adapter.base.BaseStockListAdapter;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;

public class StockAdapterController implements Handler.Callback, SelfStockChangeListener {

    public Context context;
    public int highLightColor;
    public LayoutInflater inflater;
    public Handler handler;

    public PositionsAdapter positionsAdapter;
    public BaseStockListAdapter<StockInfo> stockListAdapter;
    public BaseLogStockAdapter logStockAdapter;

    public StockAdapterController(Context context) {
        this.context = context;
    }

    /**
     * Unregisters this controller from self-stock changes, then destroys the stock list and log
     * adapters if they were built.
     */
    public void destroy(){
        StockSearchHelper.a().removeSelfStockChangeListener(this);
        if(stockListAdapter!=null){
            stockListAdapter.destroy();
        }
        if(logStockAdapter!=null){
            logStockAdapter.destroy();
        }
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(stockListAdapter!=null){
            return stockListAdapter.handleMessage(msg);
        }
        return false;
    }

    /**
     * True when either the stock list adapter or the log adapter exists and reports itself active;
     * the positions adapter is not consulted.
     */
    public boolean isAnyAdapterActive(){
        return (getStockListAdapter()!=null && getStockListAdapter().isActive())||(getLogAdapter()!=null && getLogAdapter().isActive());
    }

    public void unregisterSelfStockListener(){
        StockSearchHelper.a().removeSelfStockChangeListener(this);
    }

    public void registerSelfStockListener(){
        StockSearchHelper.a().addSelfStockChangeListener(this);
    }

    @Override
    public void selfStockChange(boolean isAdd, StockInfo stockInfo) {
        if(stockListAdapter!=null){
            stockListAdapter.selfStockChange(isAdd,stockInfo);
        }
        if(logStockAdapter!=null){
            logStockAdapter.selfStockChange(isAdd,stockInfo);
        }
    }

    @Override
    public void syncSelfStockSuccess() {
        if(stockListAdapter!=null){
            stockListAdapter.syncSelfStockSuccess();
        }
        if(logStockAdapter!=null){
            logStockAdapter.syncSelfStockSuccess();
        }
    }

    /**
     * Sub-builders are optional; a null one leaves the matching adapter field null, which the
     * controller's null checks allow for.
     */
    public static class Builder {
        public Context context;
        public ControllerAdapterBuilder.PositionBuilder positionBuilder;
        public ControllerAdapterBuilder.StockBuilder stockBuilder;
        public ControllerAdapterBuilder.LogBuilder logBuilder;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPositionBuilder(ControllerAdapterBuilder.PositionBuilder positionBuilder) {
            this.positionBuilder = positionBuilder;
            return this;
        }

        public Builder setStockBuilder(ControllerAdapterBuilder.StockBuilder stockBuilder) {
            this.stockBuilder = stockBuilder;
            return this;
        }

        public Builder setLogBuilder(ControllerAdapterBuilder.LogBuilder logBuilder) {
            this.logBuilder = logBuilder;
            return this;
        }

        /**
         * Inflater, handler and highlight color are set before any sub-builder runs, so adapters
         * built next can get them from the controller. Positions, stock list and log adapters are
         * then built in that order. The controller is not registered for self-stock changes here,
         * so callers must call registerSelfStockListener separately.
         */
        public StockAdapterController build() {
            StockAdapterController controller = new StockAdapterController(context);
            controller.inflater = LayoutInflater.from(context);
            // Messages sent to this handler are dispatched on the main thread to the controller's
            // handleMessage.
            controller.handler = new Handler(Looper.getMainLooper(), controller);
            controller.highLightColor = ThemeManager.getColor(context, R.color.search_text_high_light_color);

            if (positionBuilder != null) {
                positionBuilder.setController(controller);
                controller.positionsAdapter = positionBuilder.build();
            }

            if (stockBuilder != null) {
                stockBuilder.setController(controller);
                controller.stockListAdapter = stockBuilder.build();
            }

            if (logBuilder != null) {
                logBuilder.setController(controller);
                controller.logStockAdapter = logBuilder.build();
            }

            return controller;
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public PositionsAdapter getPositionsAdapter() {
        return positionsAdapter;
    }

    public BaseStockListAdapter<StockInfo> getStockListAdapter() {
        return stockListAdapter;
    }

    public BaseLogStockAdapter getLogAdapter() {
        return logStockAdapter;
    }

    public Context getContext() {
        return context;
    }

}
