/*
 * Binds a layout whose root is a GoodsListContainer holding one RecyclerView. inflate loads the
 * layout and passes its root to bind. bind casts the root and looks up the list by id, and throws
 * with the id's resource name if the list is absent.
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

public final class HxHangqingBankuaiGoodsListcontainerBinding implements ViewBinding {
    @NonNull
    private final GoodsListContainer rootView;

    /**
     * Same object as rootView, since bind assigns both from the root view it receives.
     */
    @NonNull
    public final GoodsListContainer goodContainer;
    @NonNull
    public final RecyclerView rvSectorGood;

    private HxHangqingBankuaiGoodsListcontainerBinding(@NonNull GoodsListContainer rootView,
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
    public static HxHangqingBankuaiGoodsListcontainerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBankuaiGoodsListcontainerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind always gets the layout root; a true
        // attachToParent needs a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.hx_hangqing_bankuai_goods_listcontainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxHangqingBankuaiGoodsListcontainerBinding bind(@NonNull View rootView) {
        // The root cast runs before the lookup, so a root of another type throws
        // ClassCastException before any id is checked.
        GoodsListContainer goodContainer = (GoodsListContainer) rootView;

        int id = R.id.rv_sector_good;
        RecyclerView rvSectorGood = (RecyclerView) rootView.findViewById(id);
        if (rvSectorGood == null) {
            // A missing list ends binding here, and the message carries the full resource name,
            // ending in id/rv_sector_good.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new HxHangqingBankuaiGoodsListcontainerBinding((GoodsListContainer) rootView,
                goodContainer, rvSectorGood);
    }
}
