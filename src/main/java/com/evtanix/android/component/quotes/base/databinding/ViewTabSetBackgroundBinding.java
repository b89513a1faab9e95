/*
 * Binds the view_tab_set_background layout to typed fields. bind looks up the required redtiptext
 * child under a given root and wraps the root and child together. It throws if the child is
 * absent. The inflate overloads build the layout from resources and pass its root to bind. The
 * root must be a TabItemWithBackgroundId, or the cast in bind fails.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.fenshitab.TabItemWithBackgroundId;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.plat.android.R;

public final class ViewTabSetBackgroundBinding implements ViewBinding {
    private final TabItemWithBackgroundId rootView;

    public final RedTipTextView redtiptext;

    private ViewTabSetBackgroundBinding(TabItemWithBackgroundId rootView, RedTipTextView redtiptext) {
        this.rootView = rootView;
        this.redtiptext = redtiptext;
    }

    @Override
    public TabItemWithBackgroundId getRoot() {
        return rootView;
    }

    /**
     * A missing child is reported as a NullPointerException whose message ends with the full
     * resource name that getResourceName returns for the id.
     */
    public static ViewTabSetBackgroundBinding bind(View rootView) {
        int id = R.id.redtiptext;
        RedTipTextView redtiptext = (RedTipTextView) rootView.findViewById(id);
        if (redtiptext == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewTabSetBackgroundBinding((TabItemWithBackgroundId) rootView, redtiptext);
    }

    public static ViewTabSetBackgroundBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater builds no parent-based layout params for the root.
        return inflate(inflater, null, false);
    }

    public static ViewTabSetBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params, and attachToRoot is
        // false so the layout root itself comes back. parent must be non-null when attachToParent
        // is true, because addView is called on it.
        View root = inflater.inflate(R.layout.view_tab_set_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
