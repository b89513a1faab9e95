/*
 * Binds a home menu item layout holding a divider view and a menu text under a constraint-layout
 * root. bind looks up the divider, then the text, among the root's descendants, and constructs the
 * binding only when both are found. Otherwise it throws a NullPointerException naming the missing
 * id. Both inflate methods funnel into bind, so every instance holds non-null views.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoHomeContentItemBinding implements ViewBinding {
    /**
     * Same instance that was passed to bind, which requires it to be an HXUIConstraintLayout.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIView divider;

    @NonNull
    public final HXUITextView tvMenuText;

    private HxWtBseipoHomeContentItemBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIView divider, @NonNull HXUITextView tvMenuText) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvMenuText = tvMenuText;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoHomeContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root, which the caller must attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoHomeContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_wt_bseipo_home_content_item, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws before bind.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoHomeContentItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.divider;
            HXUIView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when the divider exists, so a failure here reports tv_menu_text.
            id = R.id.tv_menu_text;
            HXUITextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuText == null) {
                break missingId;
            }

            return new HxWtBseipoHomeContentItemBinding((HXUIConstraintLayout) rootView, divider,
                    tvMenuText);
        }
        // For example, a missing divider leaves id at R.id.divider, and the message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
