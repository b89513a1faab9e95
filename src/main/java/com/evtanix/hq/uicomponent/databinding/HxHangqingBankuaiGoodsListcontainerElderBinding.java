/*
 * Binds the elder-suffixed list-container layout, whose root is a GoodsListContainer with one
 * RecyclerView child. inflate loads that layout resource and passes the root to bind. bind casts
 * the root and finds the list by id; a missing list raises a NullPointerException that names the
 * id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.bankuai.goods.GoodsListContainer;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiGoodsListcontainerElderBinding implements ViewBinding {
    @NonNull
    private final GoodsListContainer rootView;

    /**
     * Refers to the same object as rootView, as both come from the root passed to bind.
     */
    @NonNull
    public final GoodsListContainer goodContainer;
    @NonNull
    public final RecyclerView rvSectorGood;

    private HxHangqingBankuaiGoodsListcontainerElderBinding(@NonNull GoodsListContainer rootView,
            @NonNull GoodsListContainer goodContainer, @NonNull RecyclerView rvSectorGood) {
        this.rootView = rootView;
        this.goodContainer = goodContainer;
        this.rvSectorGood = rvSectorGood;
    }

    @Override
    @NonNull
    public GoodsListContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static HxHangqingBankuaiGoodsListcontainerElderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBankuaiGoodsListcontainerElderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for LayoutParams here, and attaching is done separately. That
        // happens only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.hx_hangqing_bankuai_goods_listcontainer_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxHangqingBankuaiGoodsListcontainerElderBinding bind(@NonNull View rootView) {
        GoodsListContainer goodContainer = (GoodsListContainer) rootView;

        int id = R.id.rv_sector_good;
        RecyclerView rvSectorGood = (RecyclerView) rootView.findViewById(id);
        // A view with this id but of another type throws ClassCastException in the cast above and
        // never reaches this check.
        if (rvSectorGood == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HxHangqingBankuaiGoodsListcontainerElderBinding((GoodsListContainer) rootView,
                goodContainer, rvSectorGood);
    }
}
