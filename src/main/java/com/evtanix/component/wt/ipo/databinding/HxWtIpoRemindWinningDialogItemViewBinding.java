/*
 * Binds one row of the winning dialog: a linear-layout root holding a stock flag image and a
 * winning tip text view. inflate creates the row and passes its root to bind; bind may be used
 * directly for a row that already exists. bind resolves the image first, then the text, and builds
 * the binding only when both exist. A missing child stops the lookup and throws a
 * NullPointerException with that child's resource name. The binding keeps the views and changes
 * nothing about them.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindWinningDialogItemViewBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIImageView imgStockFlag;

    @NonNull
    public final HXUITextView tvWinningTip;

    private HxWtIpoRemindWinningDialogItemViewBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIImageView imgStockFlag, @NonNull HXUITextView tvWinningTip) {
        this.rootView = rootView;
        this.imgStockFlag = imgStockFlag;
        this.tvWinningTip = tvWinningTip;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoRemindWinningDialogItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces a detached row with no parent layout params; callers attach it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoRemindWinningDialogItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attach makes the call return the row root itself; attaching, when
        // requested, is done afterwards with addView.
        View root = inflater.inflate(R.layout.hx_wt_ipo_remind_winning_dialog_item_view, parent, false);
        // parent is nullable in the signature, but it must be non-null when attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoRemindWinningDialogItemViewBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up so the exception after the block can name it. If
        // img_stock_flag is absent, the message names it and tv_winning_tip is not searched.
        int id;
        missingId: {
            id = R.id.img_stock_flag;
            HXUIImageView imgStockFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgStockFlag == null) {
                break missingId;
            }

            id = R.id.tv_winning_tip;
            HXUITextView tvWinningTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWinningTip == null) {
                break missingId;
            }

            // The cast requires an HXUILinearLayout root; other root classes throw
            // ClassCastException here.
            return new HxWtIpoRemindWinningDialogItemViewBinding((HXUILinearLayout) rootView,
                    imgStockFlag, tvWinningTip);
        }
        // Builds a readable id name for the error message from the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
