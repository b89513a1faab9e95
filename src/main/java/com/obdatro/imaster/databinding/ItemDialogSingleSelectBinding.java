/*
 * Binds the item_dialog_single_select layout, a RelativeLayout root with one ImageView and one
 * TextView. inflate creates the tree and delegates to bind. bind finds both children and returns
 * the binding, or throws naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemDialogSingleSelectBinding implements ViewBinding {
    public final ImageView itemDialogSingleSelectTipImageView;
    public final TextView itemDialogSingleSelectTitleTextView;
    private final RelativeLayout rootView;

    private ItemDialogSingleSelectBinding(RelativeLayout rootView, ImageView itemDialogSingleSelectTipImageView, TextView itemDialogSingleSelectTitleTextView) {
        this.rootView = rootView;
        this.itemDialogSingleSelectTipImageView = itemDialogSingleSelectTipImageView;
        this.itemDialogSingleSelectTitleTextView = itemDialogSingleSelectTitleTextView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemDialogSingleSelectBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given and nothing is attached, so the root's layout_* attributes are not
        // resolved against a parent.
        return inflate(layoutInflater, null, false);
    }

    public static ItemDialogSingleSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated root is returned. When z is true it is added
        // below, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_dialog_single_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemDialogSingleSelectBinding bind(View view) {
        // i starts at the image's id and moves to the title's id only after the image is found. If
        // both are missing, the message names the image.
        int i = R.id.item_dialog_single_select_tip_imageView;
        ImageView tipImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.item_dialog_single_select_tip_imageView);
        if (tipImageView != null) {
            i = R.id.item_dialog_single_select_title_textView;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, R.id.item_dialog_single_select_title_textView);
            if (titleTextView != null) {
                // The root cast to RelativeLayout happens only after both children are found. Any
                // other root type throws ClassCastException.
                return new ItemDialogSingleSelectBinding((RelativeLayout) view, tipImageView, titleTextView);
            }
        }
        // Example: if the image exists but the title does not, i is the title's id and its full
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
