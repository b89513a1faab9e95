/*
 * Wraps the activity_pledge_select layout, whose only required child is a BaseTitle, in a typed
 * binding. Both inflate overloads lead into bind, which returns a binding only when the title is
 * found, so title is never null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityPledgeSelectBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BaseTitle title;

    private ActivityPledgeSelectBinding(LinearLayout rootView, BaseTitle title) {
        this.rootView = rootView;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPledgeSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPledgeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view separately means bind always
        // receives the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_pledge_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPledgeSelectBinding bind(View rootView) {
        BaseTitle title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
            // rootView must be a LinearLayout; any other root type throws ClassCastException here
            // even though the title was found.
            return new ActivityPledgeSelectBinding((LinearLayout) rootView, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title)));
    }
}
