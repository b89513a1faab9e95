/*
 * Wraps the item_act layout, a LinearLayout root with one ImageView and two TextViews, and keeps
 * typed references to them. inflate builds the tree and passes its root to bind, which finds each
 * child by ID and throws with the missing view's resource name when one is absent. Binding happens
 * once, so later reads of the fields cost no search of the tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemActBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final TextView itemActAddCustomerExtendKeyTextView;

    @NonNull
    public final TextView itemActAddCustomerExtendValueTabEditText;

    /**
     * Private; bind is the only caller, and it passes only views it has already found.
     */
    private ItemActBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
            @NonNull TextView itemActAddCustomerExtendKeyTextView,
            @NonNull TextView itemActAddCustomerExtendValueTabEditText) {
        this.rootView = rootView;
        this.imgRight = imgRight;
        this.itemActAddCustomerExtendKeyTextView = itemActAddCustomerExtendKeyTextView;
        this.itemActAddCustomerExtendValueTabEditText = itemActAddCustomerExtendValueTabEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a root that has no parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand after inflation so bind receives the new root rather
        // than parent; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, img_right first; the first absent ID ends the block with id
        // still set to that ID, and the later lookups are skipped.
        missingId: {
            id = R.id.img_right;
            ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRight == null) {
                break missingId;
            }

            id = R.id.item_act_add_customer_extend_key_textView;
            TextView itemActAddCustomerExtendKeyTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemActAddCustomerExtendKeyTextView == null) {
                break missingId;
            }

            id = R.id.item_act_add_customer_extend_value_tabEditText;
            // The field is typed TextView, so whatever view carries this ID must be a TextView or
            // a subclass, or the assignment throws ClassCastException.
            TextView itemActAddCustomerExtendValueTabEditText = ViewBindings.findChildViewById(rootView, id);
            if (itemActAddCustomerExtendValueTabEditText == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a LinearLayout.
            return new ItemActBinding((LinearLayout) rootView, imgRight, itemActAddCustomerExtendKeyTextView,
                    itemActAddCustomerExtendValueTabEditText);
        }
        // Only a break reaches this line, so id holds exactly the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
