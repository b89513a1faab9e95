/*
 * Builds the list adapters that a StockAdapterController owns. A generic base builder holds the
 * controller and the keyboard-hide listener, and three nested builders collect optional listeners
 * and settings through chained setters. Each build call creates its adapter around the controller
 * and then pushes the stored settings into it. StockBuilder and LogBuilder pick a concrete adapter
 * class and row layout from their Type enum in createAdapter, while PositionBuilder always makes a
 * PositionsAdapter. The controller field must be set before build, which
 * StockAdapterController.Builder does by calling setController on each builder it holds.
 */
package com.evtanix.hq.plat.android.database.controller;

import android.widget.TextView;

import com.evtanix.hq.android.view.inputmethod.OnHideSoftKeyboardListener;
import com.evtanix.hq.plat.android.database.adapter.HKStockAdapter;
import com.evtanix.hq.plat.android.database.adapter.PositionsAdapter;
import com.evtanix.hq.plat.android.database.adapter.SearchLogListAdapter;
import com.evtanix.hq.plat.android.database.adapter.SearchStockAdapter;
import com.evtanix.hq.plat.android.database.adapter.XinSBAdapter;
import com.evtanix.hq.plat.android.database.adapter.XinSBLogListAdapter;
import com.evtanix.hq.plat.android.database.adapter.base.BaseLogStockAdapter;
import com.evtanix.hq.plat.android.database.adapter.base.BaseStockListAdapter;
import com.evtanix.hq.plat.android.database.interfaces.EditItsDialogListener;
import com.evtanix.hq.plat.android.database.interfaces.NotifyReceiveStockSearchInfoListener;
import com.evtanix.hq.plat.android.database.interfaces.OnDataSetListener;
import com.evtanix.hq.plat.android.database.interfaces.OnLogChangeListener;
import com.evtanix.hq.plat.android.database.interfaces.StockSearchEventListener;
import com.evtanix.plat.android.R;

public class ControllerAdapterBuilder {

    /**
     * The self-typed parameter T lets setHideKeyboardListener return the concrete subclass, so a
     * chain such as new StockBuilder().setHideKeyboardListener(l).setType(...) keeps
     * StockBuilder's setters in view; the unchecked cast holds because each subclass passes itself
     * as T.
     */
    public static class BaseBuilder<T extends BaseBuilder<T>> {
        public StockAdapterController controller;
        public OnHideSoftKeyboardListener hideKeyboardListener;

        public BaseBuilder() {
        }

        public T setHideKeyboardListener(OnHideSoftKeyboardListener keyboardListener) {
            this.hideKeyboardListener = keyboardListener;
            return (T) this;
        }

        /**
         * Returns the base type rather than T, so a chain continued after this call only sees
         * BaseBuilder methods; StockAdapterController.Builder calls it without chaining.
         */
        public BaseBuilder setController(StockAdapterController controller) {
            this.controller = controller;
            return this;
        }
    }

    public static class StockBuilder extends BaseBuilder<StockBuilder> {
        public StockBuilder() {
        }

        /**
         * Defaults to NORMAL, so a builder whose type is never set yields a SearchStockAdapter
         * with that adapter's own default layout.
         */
        public Type type = Type.NORMAL;
        public TextView textView;
        public boolean enlarge = false;
        public EditItsDialogListener editItsDialogListener;
        public NotifyReceiveStockSearchInfoListener receiveStockSearchInfoListener;
        /**
         * Read only when type is HK; no other adapter type receives it.
         */
        public OnDataSetListener dataSetListener;
        public StockSearchEventListener stockSearchEventListener;

        public StockBuilder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public StockBuilder setType(Type type) {
            this.type = type;
            return this;
        }

        public StockBuilder setEditItsDialogListener(EditItsDialogListener editItsDialogListener) {
            this.editItsDialogListener = editItsDialogListener;
            return this;
        }

        public StockBuilder setReceiveStockSearchInfoListener(NotifyReceiveStockSearchInfoListener receiveStockSearchInfoListener) {
            this.receiveStockSearchInfoListener = receiveStockSearchInfoListener;
            return this;
        }

        public StockBuilder setDataSetListener(OnDataSetListener dataSetListener){
            this.dataSetListener = dataSetListener;
            return this;
        }

        public StockBuilder setStockSearchEventListener(StockSearchEventListener stockSearchEventListener) {
            this.stockSearchEventListener = stockSearchEventListener;
            return this;
        }

        public StockBuilder setEnlarge(boolean enlager) {
            this.enlarge = enlager;
            return this;
        }

        /**
         * Maps type to adapter class and row layout: the four NORMAL variants all use
         * SearchStockAdapter and differ only by the layout resource, with none passed for NORMAL.
         * XINSB uses XinSBAdapter, and HK uses HKStockAdapter, the one case that also receives
         * dataSetListener. The method is final, so subclasses cannot change this mapping.
         */
        public final BaseStockListAdapter createAdapter() {
            BaseStockListAdapter stockListAdapter = null;
            switch (this.type) {
                case NORMAL:
                    stockListAdapter = new SearchStockAdapter(controller);
                    break;
                case NORMAL_NO_ICON:
                    stockListAdapter = new SearchStockAdapter(controller,R.layout.view_stock_list_item_no_icon);
                    break;
                case NORMAL_NO_ICON_FLAG:
                    stockListAdapter = new SearchStockAdapter(controller,R.layout.view_stock_list_item2);
                    break;
                case XINSB:
                    stockListAdapter = new XinSBAdapter(controller);
                    break;
                case HK:
                    stockListAdapter = new HKStockAdapter(controller);
                    ((HKStockAdapter)stockListAdapter).setDataSetListener(dataSetListener);
                    break;
                case NORMAL_NO_ZX:
                    stockListAdapter = new SearchStockAdapter(controller, R.layout.view_stock_search_item_no_zixuan);
                    break;
                default:
                    stockListAdapter = new SearchStockAdapter(controller);
                    break;
            }
            return stockListAdapter;
        }

        /**
         * Creates the adapter, then copies every stored field into it, including null for
         * listeners never set. For example, setType(Type.HK).setTextView(tv) yields an
         * HKStockAdapter with a text watcher attached to tv and enlarge false.
         */
        public BaseStockListAdapter build() {
            BaseStockListAdapter stockListAdapter = createAdapter();
            stockListAdapter.attachTextWatcher(textView);
            stockListAdapter.setEnlarged(enlarge);
            stockListAdapter.setKeyboardListener(hideKeyboardListener);
            stockListAdapter.setEditItsDialogListener(editItsDialogListener);
            stockListAdapter.setReceiveSearchInfoListener(receiveStockSearchInfoListener);
            stockListAdapter.setSearchEventListener(stockSearchEventListener);
            return stockListAdapter;
        }

        public enum Type {
            NORMAL, NORMAL_NO_ICON, NORMAL_NO_ICON_FLAG, XINSB, HK, NORMAL_NO_ZX
        }
    }

    public static class LogBuilder extends BaseBuilder<LogBuilder> {
        public Type type = Type.NORMAL;
        public OnLogChangeListener logChangeListener;
        /**
         * Zero means unset; build then substitutes the query_search_num integer resource.
         */
        public int limit = 0;
        public StockSearchEventListener stockSearchEventListener;

        public LogBuilder() {
        }

        public LogBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public LogBuilder setType(Type type) {
            this.type = type;
            return this;
        }

        public LogBuilder setLogChangeListener(OnLogChangeListener logChangeListener) {
            this.logChangeListener = logChangeListener;
            return this;
        }

        public LogBuilder setStockSearchEventListener(StockSearchEventListener stockSearchEventListener) {
            this.stockSearchEventListener = stockSearchEventListener;
            return this;
        }

        /**
         * XINSB gets XinSBLogListAdapter and NORMAL gets SearchLogListAdapter with its default
         * layout. NORMAL_NO_ZX gets SearchLogListAdapter with view_stock_search_item_no_zixuan,
         * the same layout StockBuilder uses for that type.
         */
        public final BaseLogStockAdapter createAdapter() {
            BaseLogStockAdapter logStockAdapter = null;

            switch (type) {
                case XINSB:
                    logStockAdapter = new XinSBLogListAdapter(controller);
                    break;
                case NORMAL:
                    logStockAdapter = new SearchLogListAdapter(controller);
                    break;
                case NORMAL_NO_ZX:
                    logStockAdapter = new SearchLogListAdapter(controller, R.layout.view_stock_search_item_no_zixuan);
                    break;
                default:
                    logStockAdapter = new SearchLogListAdapter(controller);
                    break;
            }
            return logStockAdapter;
        }

        /**
         * Reads controller.getContext() when limit is 0, so the controller and its context must be
         * set first. For example, setLimit(20) passes 20 straight through, while an untouched
         * builder passes the resource value.
         */
        public BaseLogStockAdapter build() {
            BaseLogStockAdapter logStockAdapter = createAdapter();
            logStockAdapter.setOnLogChangeListener(logChangeListener);
            logStockAdapter.setKeyboardListener(hideKeyboardListener);
            // a limit of 0 falls back to the configured default
            logStockAdapter.setLimit(limit == 0 ? controller.getContext().getResources().getInteger(R.integer.query_search_num) : limit);
            logStockAdapter.setSearchEventListener(stockSearchEventListener);
            return logStockAdapter;
        }

        public enum Type {
            NORMAL, XINSB,NORMAL_NO_ZX
        }
    }

    public static class PositionBuilder extends BaseBuilder<PositionBuilder> {
        public PositionBuilder() {
        }

        /**
         * Passes only the controller; the keyboard-hide listener held by the base class is not
         * given to this adapter.
         */
        public PositionsAdapter build() {
            PositionsAdapter positionsAdapter = new PositionsAdapter(controller);
            return positionsAdapter;
        }
    }
}
