/*
 * Binds the view_tab_single layout. bind requires a tabtx TextView under the root and throws with
 * the resource name if it is missing. The inflate overloads inflate the layout first and then call
 * bind. The root must be a SingleTabItem for the cast to succeed.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.SingleTabItem;
import com.evtanix.plat.android.R;

public final class ViewTabSingleBinding implements ViewBinding {
    private final SingleTabItem rootView;

    public final TextView tabtx;

    private ViewTabSingleBinding(SingleTabItem rootView, TextView tabtx) {
        this.rootView = rootView;
        this.tabtx = tabtx;
    }

    @Override
    public SingleTabItem getRoot() {
        return rootView;
    }

    /**
     * Fails fast: a root without tabtx produces a NullPointerException that names the missing
     * resource, rather than returning a binding with a null field.
     */
    public static ViewTabSingleBinding bind(View rootView) {
        int id = R.id.tabtx;
        TextView tabtx = (TextView) rootView.findViewById(id);
        if (tabtx == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewTabSingleBinding((SingleTabItem) rootView, tabtx);
    }

    public static ViewTabSingleBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params come only from the layout XML.
        return inflate(inflater, null, false);
    }

    public static ViewTabSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the result is the inflated root and not the parent.
        // Attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_tab_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
