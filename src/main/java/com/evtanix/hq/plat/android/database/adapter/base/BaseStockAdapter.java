/*
 * Holds the item list, count and self-stock add and delete logic shared by stock list adapters,
 * and subclasses build the row views. Rows tag their self-stock button with a PositionStockInfo.
 * The two click listeners record a tracking event for that stock, then call addSelfStock or
 * deleteSelfStock, which pass the fixed arguments 2299 and -1 to the self-stock operation. On
 * non-special pages a successful call sets the stock group request id to 1, and a subclass can
 * read it later to decide on group dialogs.
 */
package com.evtanix.hq.plat.android.database.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.android.view.inputmethod.OnHideSoftKeyboardListener;
import com.evtanix.hq.plat.android.database.controller.IAdapterLifecycle;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.List;

public abstract class BaseStockAdapter<T> extends BaseAdapter implements Filterable, IAdapterLifecycle {
    public OnHideSoftKeyboardListener keyboardListener;

    /**
     * Subclasses may replace this list or set it to null; every method here except getItem treats
     * null as empty.
     */
    public List<T> items;

    /**
     * Untagged buttons are ignored. The tracking event is sent before the add is attempted, so it
     * is recorded even when the add fails.
     */
    public View.OnClickListener addSelfStockClickListener = v -> {
        if (v.getTag() == null) {
            return;
        }
        PositionStockInfo positionStockInfo = (PositionStockInfo) v.getTag();
        EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(positionStockInfo.name, positionStockInfo.code, String.valueOf(positionStockInfo.market));
        HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
        HashMap<String, Object> stockParams = hqCollectUtils.buildStockParams(eqBasicStockInfo);
        stockParams.put("button_name", "加自选");
        hqCollectUtils.trackParams("search_1_1_1_5", stockParams);
        addSelfStock((PositionStockInfo) v.getTag());
        return;
    };

    /**
     * Works like the add listener but uses the delete label and calls deleteSelfStock; its boolean
     * result is discarded.
     */
    public View.OnClickListener deleteSelfStockClickListener = v -> {
        if (v.getTag() == null) {
            return;
        }
        PositionStockInfo positionStockInfo = (PositionStockInfo) v.getTag();
        EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(positionStockInfo.name, positionStockInfo.code, String.valueOf(positionStockInfo.market));
        HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
        HashMap<String, Object> stockParams = hqCollectUtils.buildStockParams(eqBasicStockInfo);
        stockParams.put("button_name", "删自选");
        hqCollectUtils.trackParams("search_1_1_1_5", stockParams);

        deleteSelfStock((PositionStockInfo) v.getTag());
    };

    /**
     * True on any page whose id is none of 2289, 2299 and 3305; for example, page 3305 gives false
     * and page 100 gives true.
     */
    public boolean isSpecialSelfStockVersion() {
        if (HqCoreUtils.getCurPageId() != 2289 && HqCoreUtils.getCurPageId() != 2299 && HqCoreUtils.getCurPageId() != 3305) {
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // Empties the current list in place, so a list passed to setItems is emptied for its owner
        // as well, then refreshes the view.
        clearItems();
        notifyDataSetChanged();
    }

    public void setKeyboardListener(OnHideSoftKeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void resetStockGroupRequest() {
        StockSearchHelper.getSelfStockOperation().setStockGroupManagerLastRequestId(1);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item when the list is reloaded or
        // reordered.
        return position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Adapters used through Filterable must override this, because the default always throws.
        throw new RuntimeException("please override getFilter function");
    }

    public void setItems(List<T> datas) {
        // Stores the caller's list by reference and does not notify, so notifyDataSetChanged must
        // follow.
        items = datas;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public T getItem(int position) {
        // There is no check here: a null items gives a NullPointerException and an out-of-range
        // position an IndexOutOfBoundsException.
        return items.get(position);
    }

    public boolean addSelfStock(PositionStockInfo positionStockInfo) {
        if (positionStockInfo == null) {
            return false;
        }
        // Special pages pass true as the last argument and return the result without touching the
        // request id. Other pages pass true only when stock groups are unsupported, and on success
        // they set the request id to 1.
        if (isSpecialSelfStockVersion()) {
            return StockSearchHelper.getSelfStockOperation().addSelfcode(2299, -1, positionStockInfo.code, positionStockInfo.name, "" + positionStockInfo.market, true);
        } else if (StockSearchHelper.getSelfStockOperation().addSelfcode(2299, -1
                , positionStockInfo.code
                , positionStockInfo.name
                , "" + positionStockInfo.market
                , !StockSearchHelper.getSelfStockOperation().isSupportStockGroup())) {
            resetStockGroupRequest();
            return true;
        } else {
            return false;
        }
    }

    public boolean deleteSelfStock(PositionStockInfo positionStockInfo) {

        if (positionStockInfo == null) {
            return false;
        }
        // Uses the same page branch, last-argument rule and request id reset on success as
        // addSelfStock.
        if (isSpecialSelfStockVersion()) {

            return StockSearchHelper.getSelfStockOperation().deleteSelfcode(2299,
                    -1,
                    positionStockInfo.code
                    , "" + positionStockInfo.market
                    , true);
        } else if (StockSearchHelper.getSelfStockOperation().deleteSelfcode(2299,
                -1,
                positionStockInfo.code
                , "" + positionStockInfo.market
                , !StockSearchHelper.getSelfStockOperation().isSupportStockGroup())) {
            resetStockGroupRequest();
            return true;
        } else {
            return false;
        }


    }

    /**
     * 返回视图
     */
    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);


}
