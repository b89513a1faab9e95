/*
 * Inflates or wraps the item_search_topic1 layout and exposes its root LinearLayout plus three
 * children: a plain View, divider, and two TextViews, tvAdd and tvName. Every creation path
 * funnels into bind. bind resolves the children one after another and either returns a fully
 * populated binding or throws, so callers never see a null field.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;

/**
 * 搜索专题
 */
public final class ItemSearchTopic1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvName;

    private ItemSearchTopic1Binding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull TextView tvAdd, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvAdd = tvAdd;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchTopic1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchTopic1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_topic1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchTopic1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The id variable is overwritten before each lookup, so when a lookup fails and control
        // breaks out, id still names the first missing child. For example, if divider exists but
        // tvAdd does not, the message reports tvAdd and tvName is never searched.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemSearchTopic1Binding((LinearLayout) rootView, divider, tvAdd, tvName);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message;
        // it throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
