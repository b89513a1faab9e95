/*
 * Wraps the elder-suffixed single-view layout whose root is an HXUITextView, exposing it both as
 * the root and as tvEmpty. The inflate overloads load that resource, and bind only casts the root,
 * since there are no children to find.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiItemEmptyDataElderBinding implements ViewBinding {
    @NonNull
    private final HXUITextView rootView;

    /**
     * Not looked up by id; bind passes the root view in for this field as well.
     */
    @NonNull
    public final HXUITextView tvEmpty;

    private HxHangqingBankuaiItemEmptyDataElderBinding(@NonNull HXUITextView rootView,
            @NonNull HXUITextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public HXUITextView getRoot() {
        return rootView;
    }

    @NonNull
    public static HxHangqingBankuaiItemEmptyDataElderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBankuaiItemEmptyDataElderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent calls addView on parent, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.hx_hangqing_bankuai_item_empty_data_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxHangqingBankuaiItemEmptyDataElderBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView, because the
        // casts below would let null through.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new HxHangqingBankuaiItemEmptyDataElderBinding((HXUITextView) rootView,
                (HXUITextView) rootView);
    }
}
