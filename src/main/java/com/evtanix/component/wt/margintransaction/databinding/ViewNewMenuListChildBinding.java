/*
 * Binds the view_new_menu_list_child layout, whose root is a single HXUIFontFitTextView with no
 * children. bind needs no id lookup: it casts the root and stores it in both rootView and
 * tvNewMenuChild, so getRoot and the public field return the same object.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.plat.android.R;

public final class ViewNewMenuListChildBinding implements ViewBinding {
    @NonNull
    private final HXUIFontFitTextView rootView;
    @NonNull
    public final HXUIFontFitTextView tvNewMenuChild;

    private ViewNewMenuListChildBinding(@NonNull HXUIFontFitTextView rootView, @NonNull HXUIFontFitTextView tvNewMenuChild) {
        this.rootView = rootView;
        this.tvNewMenuChild = tvNewMenuChild;
    }

    @NonNull
    public static ViewNewMenuListChildBinding bind(@NonNull View view) {
        if (view != null) {
            HXUIFontFitTextView textView = (HXUIFontFitTextView) view;
            // Both arguments are the same view; a root of any other type fails the cast with
            // ClassCastException.
            return new ViewNewMenuListChildBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ViewNewMenuListChildBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIFontFitTextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNewMenuListChildBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the text view itself, which bind casts;
        // attachment, when asked for, needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_new_menu_list_child, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
