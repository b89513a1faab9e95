/*
 * Binds the winning-query tip layout: a flag image, a tip text, an amount text, and pay and
 * transfer buttons, inside a linear-layout root. inflate creates the view tree and passes its root
 * to bind; bind also works on a view that is already inflated. bind looks up the five children one
 * after another and returns the binding only if all exist. The first missing child ends the search
 * with a NullPointerException carrying its resource name. The binding itself sets no text and
 * attaches no listeners.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoWinningQueryTipBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    /**
     * Declared as the platform TextView, unlike its sibling fields, so any TextView subclass under
     * btn_to_pay passes the cast.
     */
    @NonNull
    public final TextView btnToPay;

    @NonNull
    public final HXUITextView btnToTransfer;

    @NonNull
    public final HXUIImageView flagImage;

    @NonNull
    public final HXUITextView tvWinningTip;

    @NonNull
    public final HXUITextView winningMoney;

    private HxWtIpoWinningQueryTipBinding(@NonNull HXUILinearLayout rootView,
            @NonNull TextView btnToPay, @NonNull HXUITextView btnToTransfer,
            @NonNull HXUIImageView flagImage, @NonNull HXUITextView tvWinningTip,
            @NonNull HXUITextView winningMoney) {
        this.rootView = rootView;
        this.btnToPay = btnToPay;
        this.btnToTransfer = btnToTransfer;
        this.flagImage = flagImage;
        this.tvWinningTip = tvWinningTip;
        this.winningMoney = winningMoney;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoWinningQueryTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is standalone and the
        // caller adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoWinningQueryTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays off so the inflater returns the layout root; with attach on it would return
        // the parent, which bind must not receive.
        View root = inflater.inflate(R.layout.hx_wt_ipo_winning_query_tip, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoWinningQueryTipBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so the code after the block can name the missing view. If
        // btn_to_pay and btn_to_transfer resolve but flag_image does not, the message names
        // flag_image and the last two lookups are skipped.
        int id;
        missingId: {
            id = R.id.btn_to_pay;
            // The assignment casts to the declared type, so a view of the wrong class under this
            // id throws ClassCastException instead of taking the missing-id path.
            TextView btnToPay = ViewBindings.findChildViewById(rootView, id);
            if (btnToPay == null) {
                break missingId;
            }

            id = R.id.btn_to_transfer;
            HXUITextView btnToTransfer = ViewBindings.findChildViewById(rootView, id);
            if (btnToTransfer == null) {
                break missingId;
            }

            id = R.id.flag_image;
            HXUIImageView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            id = R.id.tv_winning_tip;
            HXUITextView tvWinningTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWinningTip == null) {
                break missingId;
            }

            id = R.id.winning_money;
            HXUITextView winningMoney = ViewBindings.findChildViewById(rootView, id);
            if (winningMoney == null) {
                break missingId;
            }

            // Runs only after all five lookups returned views. The root must be an
            // HXUILinearLayout, or this cast throws ClassCastException.
            return new HxWtIpoWinningQueryTipBinding((HXUILinearLayout) rootView, btnToPay,
                    btnToTransfer, flagImage, tvWinningTip, winningMoney);
        }
        // Turns the failing numeric id into its resource name so the exception identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
