/*
 * Binds the item_bank_transfer_banner layout, whose RelativeLayout root holds a single required
 * ImageView. inflate creates the tree, and bind looks up iv_banner, throwing with its resource
 * name when it is absent.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class ItemBankTransferBannerBinding implements ViewBinding {
    public final ImageView ivBanner;
    private final RelativeLayout rootView;

    private ItemBankTransferBannerBinding(RelativeLayout rootView, ImageView ivBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemBankTransferBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives LayoutParams during inflation and receives the root only when attachToParent is
     * true, in which case it must be non-null.
     */
    public static ItemBankTransferBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bank_transfer_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup there is no chain: the null check throws at once. The RelativeLayout
     * cast of the root happens only after iv_banner is found.
     */
    public static ItemBankTransferBannerBinding bind(View rootView) {
        int id = R.id.iv_banner;
        ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivBanner == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemBankTransferBannerBinding((RelativeLayout) rootView, ivBanner);
    }
}
