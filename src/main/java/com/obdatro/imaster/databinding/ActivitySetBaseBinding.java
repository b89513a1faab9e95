/*
 * Binds the activity_set_base layout, a LinearLayout root, to five required children: a
 * FrameLayout, an ImageView, a RelativeLayout and two TextViews. Both inflate overloads end in
 * bind. bind checks the five ids in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ActivitySetBaseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout flSubContent;
    public final ImageView ivBackToMe;
    public final RelativeLayout rlTitleSet;
    public final TextView tvRight;
    public final TextView tvSetTitle;

    private ActivitySetBaseBinding(LinearLayout rootView, FrameLayout flSubContent, ImageView ivBackToMe, RelativeLayout rlTitleSet, TextView tvRight, TextView tvSetTitle) {
        this.rootView = rootView;
        this.flSubContent = flSubContent;
        this.ivBackToMe = ivBackToMe;
        this.rlTitleSet = rlTitleSet;
        this.tvRight = tvRight;
        this.tvSetTitle = tvSetTitle;
    }

    /**
     * Returns the LinearLayout root rather than a plain View, so callers need no cast.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySetBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the caller gets a detached root and must add it itself. With true,
     * addView appends the root after the parent's existing children, and parent must then be
     * non-null.
     */
    public static ActivitySetBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_set_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySetBaseBinding bind(View rootView) {
        // These ids mix naming styles (fl_subContent, iv_backToMe, tv_setTitle). They must match
        // the layout's ids exactly, or the lookup returns null and bind throws.
        int i = R.id.fl_subContent;
        FrameLayout flSubContent = ViewBindings.findChildViewById(rootView, i);
        if (flSubContent != null) {
            i = R.id.iv_backToMe;
            ImageView ivBackToMe = ViewBindings.findChildViewById(rootView, i);
            if (ivBackToMe != null) {
                i = R.id.rl_title_set;
                RelativeLayout rlTitleSet = ViewBindings.findChildViewById(rootView, i);
                if (rlTitleSet != null) {
                    i = R.id.tv_right;
                    TextView tvRight = ViewBindings.findChildViewById(rootView, i);
                    if (tvRight != null) {
                        i = R.id.tv_setTitle;
                        TextView tvSetTitle = ViewBindings.findChildViewById(rootView, i);
                        if (tvSetTitle != null) {
                            // Reached only after all five lookups returned views. The cast
                            // requires the root to be a LinearLayout and otherwise throws
                            // ClassCastException.
                            return new ActivitySetBaseBinding((LinearLayout) rootView, flSubContent, ivBackToMe, rlTitleSet, tvRight, tvSetTitle);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Since i is reassigned before each lookup,
        // the message names the first missing view in lookup order; for example, a missing
        // tv_right is reported even if tv_setTitle is missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
