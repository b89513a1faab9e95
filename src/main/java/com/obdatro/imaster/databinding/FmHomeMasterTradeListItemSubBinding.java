/*
 * Binds one fm_home_master_trade_list_item_sub row, a ConstraintLayout whose seven public fields
 * give direct access to its icon, avatar, container and text views. Besides platform widgets,
 * these include a CycleImageView and an AutofitTextView. The inflate overloads inflate the layout
 * and hand the root to bind. bind checks every child in turn and builds the binding only when all
 * seven are present.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.CycleImageView;

import me.grantland.widget.AutofitTextView;

public final class FmHomeMasterTradeListItemSubBinding implements ViewBinding {
    /**
     * Kept private behind getRoot. The cast in bind means that a root of any other class fails
     * with ClassCastException, even after all seven lookups have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final CycleImageView imgMasterAvatar;

    @NonNull
    public final RelativeLayout llTradeAmount;

    @NonNull
    public final TextView tvMasterName;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTradeAmount;

    @NonNull
    public final AutofitTextView tvTradePer;

    private FmHomeMasterTradeListItemSubBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ImageView imgIcon,
                                                @NonNull CycleImageView imgMasterAvatar,
                                                @NonNull RelativeLayout llTradeAmount,
                                                @NonNull TextView tvMasterName,
                                                @NonNull TextView tvTip,
                                                @NonNull TextView tvTradeAmount,
                                                @NonNull AutofitTextView tvTradePer) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgMasterAvatar = imgMasterAvatar;
        this.llTradeAmount = llTradeAmount;
        this.tvMasterName = tvMasterName;
        this.tvTip = tvTip;
        this.tvTradeAmount = tvTradeAmount;
        this.tvTradePer = tvTradePer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeMasterTradeListItemSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeMasterTradeListItemSubBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root instead of the parent. A given
        // parent only shapes the layout params, and the explicit addView below does the attaching.
        // A true flag with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.fm_home_master_trade_list_item_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeMasterTradeListItemSubBinding bind(@NonNull View rootView) {
        int id;
        // The checks run from img_icon to tv_trade_per, and each one stores its id before
        // searching. The first null breaks out with that id still set, and no later children are
        // looked up.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_master_avatar;
            // The found view is cast to the variable's type on assignment. An element with this id
            // but another class therefore fails with ClassCastException rather than producing the
            // missing-id error.
            CycleImageView imgMasterAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgMasterAvatar == null) {
                break missingId;
            }

            id = R.id.ll_trade_amount;
            RelativeLayout llTradeAmount = ViewBindings.findChildViewById(rootView, id);
            if (llTradeAmount == null) {
                break missingId;
            }

            id = R.id.tv_master_name;
            TextView tvMasterName = ViewBindings.findChildViewById(rootView, id);
            if (tvMasterName == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_trade_amount;
            TextView tvTradeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmount == null) {
                break missingId;
            }

            id = R.id.tv_trade_per;
            AutofitTextView tvTradePer = ViewBindings.findChildViewById(rootView, id);
            if (tvTradePer == null) {
                break missingId;
            }

            return new FmHomeMasterTradeListItemSubBinding((ConstraintLayout) rootView, imgIcon,
                    imgMasterAvatar, llTradeAmount, tvMasterName, tvTip, tvTradeAmount,
                    tvTradePer);
        }
        // Example: with tvTip missing but img_icon through tv_master_name present, id holds
        // R.id.tvTip, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
