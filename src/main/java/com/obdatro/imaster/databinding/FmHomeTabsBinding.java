/*
 * Binds the fm_home_tabs layout, a RelativeLayout root holding the content_tabs LinearLayout and
 * four TextViews, all exposed as public fields. The inflate overloads create the view and pass it
 * to bind. bind resolves the five children in order and either returns a complete binding or
 * throws an exception naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeTabsBinding implements ViewBinding {
    /**
     * Reachable only through getRoot, which returns this same instance on every call.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentTabs;

    @NonNull
    public final TextView tvContentTabsAm;

    @NonNull
    public final TextView tvContentTabsBook;

    @NonNull
    public final TextView tvContentTabsInfo;

    @NonNull
    public final TextView tvContentTabsMaster;

    private FmHomeTabsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentTabs,
                              @NonNull TextView tvContentTabsAm, @NonNull TextView tvContentTabsBook,
                              @NonNull TextView tvContentTabsInfo, @NonNull TextView tvContentTabsMaster) {
        this.rootView = rootView;
        this.contentTabs = contentTabs;
        this.tvContentTabsAm = tvContentTabsAm;
        this.tvContentTabsBook = tvContentTabsBook;
        this.tvContentTabsInfo = tvContentTabsInfo;
        this.tvContentTabsMaster = tvContentTabsMaster;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater returns the inflated view rather
        // than parent, and attaching stays under this method's control. A given parent still
        // supplies layout params. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fm_home_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeTabsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // content_tabs is checked first. When it is missing, none of the four TextViews is
            // looked up and the error names content_tabs.
            id = R.id.content_tabs;
            LinearLayout contentTabs = ViewBindings.findChildViewById(rootView, id);
            if (contentTabs == null) {
                break missingId;
            }

            id = R.id.tv_content_tabs_am;
            TextView tvContentTabsAm = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTabsAm == null) {
                break missingId;
            }

            id = R.id.tv_content_tabs_book;
            TextView tvContentTabsBook = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTabsBook == null) {
                break missingId;
            }

            id = R.id.tv_content_tabs_info;
            TextView tvContentTabsInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTabsInfo == null) {
                break missingId;
            }

            id = R.id.tv_content_tabs_master;
            TextView tvContentTabsMaster = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTabsMaster == null) {
                break missingId;
            }

            return new FmHomeTabsBinding((RelativeLayout) rootView, contentTabs, tvContentTabsAm,
                    tvContentTabsBook, tvContentTabsInfo, tvContentTabsMaster);
        }
        // Example: with tv_content_tabs_book missing, id holds R.id.tv_content_tabs_book, and
        // getResourceName turns it into the full name that is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
