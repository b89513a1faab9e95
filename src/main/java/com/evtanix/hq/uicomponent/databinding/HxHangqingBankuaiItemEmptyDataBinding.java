/*
 * Binds a layout made of a single HXUITextView. inflate loads it, and bind wraps the root without
 * any child lookups.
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

public final class HxHangqingBankuaiItemEmptyDataBinding implements ViewBinding {
    @NonNull
    private final HXUITextView rootView;

    /**
     * Same object as rootView: the text view is the layout root itself.
     */
    @NonNull
    public final HXUITextView tvEmpty;

    private HxHangqingBankuaiItemEmptyDataBinding(@NonNull HXUITextView rootView,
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
    public static HxHangqingBankuaiItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingBankuaiItemEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_hangqing_bankuai_item_empty_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxHangqingBankuaiItemEmptyDataBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so without this check a null root would give a binding with
        // null fields; instead binding fails at once with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root fills both constructor slots, and a root of any other type throws
        // ClassCastException.
        return new HxHangqingBankuaiItemEmptyDataBinding((HXUITextView) rootView,
                (HXUITextView) rootView);
    }
}
