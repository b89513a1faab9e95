/*
 * Wraps the inflated trade-amount keyboard layout and exposes its root and five text-view keys as
 * fields. Both inflate methods inflate the layout resource and pass the result to bind. bind looks
 * up each key by id in a fixed order and calls the private constructor only when every lookup
 * succeeds. A missing key stops the lookup and raises a NullPointerException naming that id, so a
 * returned binding never holds a null view.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.theme.skin.SkinLinearLayout;
import com.evtanix.lib.hxui.theme.skin.SkinTextView;
import com.evtanix.plat.android.R;

public final class HxuiStyleKeyboardTradeAmountBinding implements ViewBinding {
    /**
     * getRoot returns this field; bind fills it by casting the view it receives, so it is the same
     * object the caller passed in or that inflate produced.
     */
    @NonNull
    private final SkinLinearLayout rootView;

    /**
     * Like the four key fields below, this is set once in the constructor and only after bind has
     * found the view.
     */
    @NonNull
    public final SkinTextView keyIdAllAccount;

    @NonNull
    public final SkinTextView keyIdHalfAccount;

    @NonNull
    public final SkinTextView keyIdOneThirdAccount;

    @NonNull
    public final SkinTextView keyIdQuarterAccount;

    @NonNull
    public final SkinTextView keyIdTwoThirdsAccount;

    private HxuiStyleKeyboardTradeAmountBinding(@NonNull SkinLinearLayout rootView,
            @NonNull SkinTextView keyIdAllAccount, @NonNull SkinTextView keyIdHalfAccount,
            @NonNull SkinTextView keyIdOneThirdAccount,
            @NonNull SkinTextView keyIdQuarterAccount,
            @NonNull SkinTextView keyIdTwoThirdsAccount) {
        this.rootView = rootView;
        this.keyIdAllAccount = keyIdAllAccount;
        this.keyIdHalfAccount = keyIdHalfAccount;
        this.keyIdOneThirdAccount = keyIdOneThirdAccount;
        this.keyIdQuarterAccount = keyIdQuarterAccount;
        this.keyIdTwoThirdsAccount = keyIdTwoThirdsAccount;
    }

    @Override
    @NonNull
    public SkinLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxuiStyleKeyboardTradeAmountBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxuiStyleKeyboardTradeAmountBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // This always inflates with attachToRoot false so that the call returns the layout's own
        // root and not the parent. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.hxui_style_keyboard_trade_amount, parent, false);
        if (attachToParent) {
            // Attaching here, not through the inflater, keeps root as the bound view. If
            // attachToParent is true and parent is null, this call throws before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxuiStyleKeyboardTradeAmountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.key_id_all_account;
            // findViewById searches rootView itself as well as all its descendants, unlike the
            // child-only ViewBindings search used in the bseipo bindings.
            SkinTextView keyIdAllAccount = rootView.findViewById(id);
            if (keyIdAllAccount == null) {
                break missingId;
            }

            id = R.id.key_id_half_account;
            SkinTextView keyIdHalfAccount = rootView.findViewById(id);
            if (keyIdHalfAccount == null) {
                break missingId;
            }

            id = R.id.key_id_one_third_account;
            SkinTextView keyIdOneThirdAccount = rootView.findViewById(id);
            if (keyIdOneThirdAccount == null) {
                break missingId;
            }

            id = R.id.key_id_quarter_account;
            SkinTextView keyIdQuarterAccount = rootView.findViewById(id);
            if (keyIdQuarterAccount == null) {
                break missingId;
            }

            id = R.id.key_id_two_thirds_account;
            SkinTextView keyIdTwoThirdsAccount = rootView.findViewById(id);
            if (keyIdTwoThirdsAccount == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless rootView is a SkinLinearLayout.
            return new HxuiStyleKeyboardTradeAmountBinding((SkinLinearLayout) rootView,
                    keyIdAllAccount, keyIdHalfAccount, keyIdOneThirdAccount, keyIdQuarterAccount,
                    keyIdTwoThirdsAccount);
        }
        // id still holds the last id tried, which is the one that failed. For example, if the
        // half-account key is absent, id is R.id.key_id_half_account and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
