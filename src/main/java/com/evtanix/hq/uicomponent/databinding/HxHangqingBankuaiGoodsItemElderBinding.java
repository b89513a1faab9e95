/*
 * Gives typed access to the nine child views of one item layout and to its LinearLayout root. Both
 * inflate overloads load the layout and pass the new root to bind. bind looks up each child by id,
 * casts it to its widget type and hands everything to the private constructor. A binding is built
 * only once all nine lookups succeed; the first failed lookup stops the search and throws with
 * that id's resource name.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiGoodsItemElderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HXUIAutoAdaptContentTextView etfZhangfu;
    @NonNull
    public final LinearLayout llEtf;
    @NonNull
    public final LinearLayout llSector;
    @NonNull
    public final LinearLayout llStock;
    @NonNull
    public final HXUIAutoAdaptContentTextView sectorEtf;
    @NonNull
    public final HXUIAutoAdaptContentTextView sectorName;
    @NonNull
    public final HXUIAutoAdaptContentTextView sectorZhangfu;
    @NonNull
    public final HXUITextView stockName;
    @NonNull
    public final HXUIAutoAdaptContentTextView stockZhangfu;
    /**
     * Holds the same LinearLayout object as rootView, because bind assigns both from the root it
     * is given, so a change made through either field affects the root.
     */
    @NonNull
    public final LinearLayout viewSectorGoodItem;

    /**
     * Private, so instances come only from bind, after each child lookup has returned non-null.
     */
    private HxHangqingBankuaiGoodsItemElderBinding(@NonNull LinearLayout rootView,
            @NonNull HXUIAutoAdaptContentTextView etfZhangfu, @NonNull LinearLayout llEtf,
            @NonNull LinearLayout llSector, @NonNull LinearLayout llStock,
            @NonNull HXUIAutoAdaptContentTextView sectorEtf,
            @NonNull HXUIAutoAdaptContentTextView sectorName,
            @NonNull HXUIAutoAdaptContentTextView sectorZhangfu, @NonNull HXUITextView stockName,
            @NonNull HXUIAutoAdaptContentTextView stockZhangfu,
            @NonNull LinearLayout viewSectorGoodItem) {
        this.rootView = rootView;
        this.etfZhangfu = etfZhangfu;
        this.llEtf = llEtf;
        this.llSector = llSector;
        this.llStock = llStock;
        this.sectorEtf = sectorEtf;
        this.sectorName = sectorName;
        this.sectorZhangfu = sectorZhangfu;
        this.stockName = stockName;
        this.stockZhangfu = stockZhangfu;
        this.viewSectorGoodItem = viewSectorGoodItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxHangqingBankuaiGoodsItemElderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root comes back detached, and its XML layout_
        // attributes are not turned into LayoutParams, so the caller adding it to a container must
        // supply its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBankuaiGoodsItemElderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching afterwards means bind always receives the layout
        // root, not the parent, while parent still supplies LayoutParams; a true attachToParent
        // needs a non-null parent, as addView is then called on it.
        View root = inflater.inflate(R.layout.hx_hangqing_bankuai_goods_item_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxHangqingBankuaiGoodsItemElderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return inside it, so the lines after the
        // block run only when a required view is missing.
        missingId: {
            id = R.id.etf_zhangfu;
            HXUIAutoAdaptContentTextView etfZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (etfZhangfu == null) {
                break missingId;
            }

            id = R.id.ll_etf;
            LinearLayout llEtf = (LinearLayout) rootView.findViewById(id);
            if (llEtf == null) {
                break missingId;
            }

            id = R.id.ll_sector;
            LinearLayout llSector = (LinearLayout) rootView.findViewById(id);
            if (llSector == null) {
                break missingId;
            }

            id = R.id.ll_stock;
            LinearLayout llStock = (LinearLayout) rootView.findViewById(id);
            if (llStock == null) {
                break missingId;
            }

            id = R.id.sector_etf;
            HXUIAutoAdaptContentTextView sectorEtf = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (sectorEtf == null) {
                break missingId;
            }

            id = R.id.sector_name;
            HXUIAutoAdaptContentTextView sectorName = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (sectorName == null) {
                break missingId;
            }

            id = R.id.sector_zhangfu;
            HXUIAutoAdaptContentTextView sectorZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (sectorZhangfu == null) {
                break missingId;
            }

            id = R.id.stock_name;
            HXUITextView stockName = (HXUITextView) rootView.findViewById(id);
            if (stockName == null) {
                break missingId;
            }

            id = R.id.stock_zhangfu;
            HXUIAutoAdaptContentTextView stockZhangfu = (HXUIAutoAdaptContentTextView) rootView.findViewById(id);
            if (stockZhangfu == null) {
                break missingId;
            }

            // The root itself is reused here, with no lookup; like the constructor call, this cast
            // runs only after all nine children were found, so a root that is not a LinearLayout
            // fails here with ClassCastException.
            LinearLayout viewSectorGoodItem = (LinearLayout) rootView;

            return new HxHangqingBankuaiGoodsItemElderBinding((LinearLayout) rootView, etfZhangfu,
                    llEtf, llSector, llStock, sectorEtf, sectorName, sectorZhangfu, stockName,
                    stockZhangfu, viewSectorGoodItem);
        }
        // Only the first missing id in lookup order is reported: if stock_name and stock_zhangfu
        // are both absent, id still holds R.id.stock_name and the message ends with its
        // package:id/stock_name name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
