/*
 * Binds the hx_hangqing_bankuai_prosperity_list_item layout, whose root is itself a single
 * HXUIFontFitTextView, so no child lookup is needed. Both inflate overloads end in bind, which
 * returns a binding whose root and tvItem are the same view.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiProsperityListItemBinding implements ViewBinding {
    private final HXUIFontFitTextView rootView;
    public final HXUIFontFitTextView tvItem;

    private HxHangqingBankuaiProsperityListItemBinding(HXUIFontFitTextView rootView, HXUIFontFitTextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    public static HxHangqingBankuaiProsperityListItemBinding bind(View rootView) {
        // A null root is rejected up front with a NullPointerException whose message is rootView,
        // because there is no child lookup that would fail instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No findViewById is used: the given view is cast directly, so any view that is not an
        // HXUIFontFitTextView throws ClassCastException.
        HXUIFontFitTextView tvItem = (HXUIFontFitTextView) rootView;
        // The same object fills both fields, so getRoot() and tvItem always refer to one view.
        return new HxHangqingBankuaiProsperityListItemBinding(tvItem, tvItem);
    }

    public static HxHangqingBankuaiProsperityListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiProsperityListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIFontFitTextView getRoot() {
        return this.rootView;
    }
}
