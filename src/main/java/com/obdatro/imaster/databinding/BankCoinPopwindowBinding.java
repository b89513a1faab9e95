/*
 * Binds the bank_coin_popwindow layout to typed fields: seven image views, three RelativeLayout
 * rows, a LinearLayout container and the RelativeLayout root. The inflate overloads build the tree
 * and pass its root to bind. bind looks up eleven child IDs in order and builds an instance only
 * when each one is found. The root is kept privately for getRoot and also exposed as main, so both
 * names refer to one object. Binding stops at the first absent ID with a NullPointerException
 * carrying that ID's resource name.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class BankCoinPopwindowBinding implements ViewBinding {
    /**
     * Same object as main; bind stores the single root reference in both fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChinaIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCoinDollar;

    @NonNull
    public final ImageView ivCoinHk;

    @NonNull
    public final ImageView ivCoinRmb;

    @NonNull
    public final ImageView ivHkIcon;

    @NonNull
    public final ImageView ivUsaIcon;

    /**
     * Filled from the root itself rather than from a child ID, so no view with an id is needed in
     * the layout for it.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final LinearLayout popLayout;

    @NonNull
    public final RelativeLayout rlCoinDollar;

    @NonNull
    public final RelativeLayout rlCoinHk;

    @NonNull
    public final RelativeLayout rlCoinRmb;

    /**
     * Only bind calls this, and only after every lookup returned a view, so no field is null.
     */
    private BankCoinPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChinaIcon,
            @NonNull ImageView ivClose, @NonNull ImageView ivCoinDollar,
            @NonNull ImageView ivCoinHk, @NonNull ImageView ivCoinRmb, @NonNull ImageView ivHkIcon,
            @NonNull ImageView ivUsaIcon, @NonNull RelativeLayout main,
            @NonNull LinearLayout popLayout, @NonNull RelativeLayout rlCoinDollar,
            @NonNull RelativeLayout rlCoinHk, @NonNull RelativeLayout rlCoinRmb) {
        this.rootView = rootView;
        this.ivChinaIcon = ivChinaIcon;
        this.ivClose = ivClose;
        this.ivCoinDollar = ivCoinDollar;
        this.ivCoinHk = ivCoinHk;
        this.ivCoinRmb = ivCoinRmb;
        this.ivHkIcon = ivHkIcon;
        this.ivUsaIcon = ivUsaIcon;
        this.main = main;
        this.popLayout = popLayout;
        this.rlCoinDollar = rlCoinDollar;
        this.rlCoinHk = rlCoinHk;
        this.rlCoinRmb = rlCoinRmb;
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static BankCoinPopwindowBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Shorthand for a detached inflate: there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankCoinPopwindowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the returned view as the layout's own root. A given parent only
        // supplies layout parameters here, and the root is added to it below.
        View root = inflater.inflate(R.layout.bank_coin_popwindow, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static BankCoinPopwindowBinding bind(@NonNull View rootView) {
        // Holds the last ID tried so the failure path can report it.
        int id;
        missingId:
        {
            // Lookups go in a fixed order and the first null ends them; if iv_close and rl_coin_hk
            // were both absent, only iv_close would be reported.
            id = R.id.iv_china_icon;
            ImageView ivChinaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChinaIcon == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_coin_dollar;
            ImageView ivCoinDollar = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinDollar == null) {
                break missingId;
            }

            id = R.id.iv_coin_hk;
            ImageView ivCoinHk = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinHk == null) {
                break missingId;
            }

            id = R.id.iv_coin_rmb;
            ImageView ivCoinRmb = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinRmb == null) {
                break missingId;
            }

            id = R.id.iv_hk_icon;
            ImageView ivHkIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivHkIcon == null) {
                break missingId;
            }

            id = R.id.iv_usa_icon;
            ImageView ivUsaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUsaIcon == null) {
                break missingId;
            }

            // No lookup and no change to id. If the root is not a RelativeLayout, this cast throws
            // ClassCastException before the remaining lookups run.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.pop_layout;
            LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
            if (popLayout == null) {
                break missingId;
            }

            id = R.id.rl_coin_dollar;
            RelativeLayout rlCoinDollar = ViewBindings.findChildViewById(rootView, id);
            if (rlCoinDollar == null) {
                break missingId;
            }

            id = R.id.rl_coin_hk;
            RelativeLayout rlCoinHk = ViewBindings.findChildViewById(rootView, id);
            if (rlCoinHk == null) {
                break missingId;
            }

            id = R.id.rl_coin_rmb;
            RelativeLayout rlCoinRmb = ViewBindings.findChildViewById(rootView, id);
            if (rlCoinRmb == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded.
            return new BankCoinPopwindowBinding((RelativeLayout) rootView, ivChinaIcon, ivClose,
                    ivCoinDollar, ivCoinHk, ivCoinRmb, ivHkIcon,
                    ivUsaIcon, main, popLayout, rlCoinDollar,
                    rlCoinHk, rlCoinRmb);
        }
        // Converts the ID to its package:type/entry name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
