/*
 * Binds the view_new_menu_list_title layout, a linear layout root holding one required text view,
 * tv_new_menu_tltle. Both inflate methods end in bind, which finds that child once and throws if
 * it is absent, so the field is never null on a built binding.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewNewMenuListTitleBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;
    @NonNull
    public final HXUITextView tvNewMenuTltle;

    private ViewNewMenuListTitleBinding(@NonNull HXUILinearLayout rootView, @NonNull HXUITextView tvNewMenuTltle) {
        this.rootView = rootView;
        this.tvNewMenuTltle = tvNewMenuTltle;
    }

    @NonNull
    public static ViewNewMenuListTitleBinding bind(@NonNull View view) {
        // id is kept in a variable so the exception below can report which view was missing.
        int id = R.id.tv_new_menu_tltle;
        HXUITextView tvNewMenuTltle = ViewBindings.findChildViewById(view, id);
        if (tvNewMenuTltle != null) {
            // The root must be an HXUILinearLayout; the cast is unchecked.
            return new ViewNewMenuListTitleBinding((HXUILinearLayout) view, tvNewMenuTltle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewNewMenuListTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNewMenuListTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root, not the parent, and the
        // parent only supplies layout params; attaching below needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_new_menu_list_title, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
