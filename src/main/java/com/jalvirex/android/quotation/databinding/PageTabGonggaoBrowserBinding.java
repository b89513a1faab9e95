/*
 * Wraps the page_tab_gonggao_browser layout and gives typed access to its web view and header,
 * with a HYFenshiGongGaoBrowser as root. Callers inflate through either overload or call bind on
 * an existing tree; bind checks both children and returns only when both exist.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.jalvirex.HYFenshiGongGaoBrowser;
import com.jalvirex.android.quotation.R;

public final class PageTabGonggaoBrowserBinding implements ViewBinding {
    @NonNull
    private final HYFenshiGongGaoBrowser rootView;

    @NonNull
    public final SimpleWebView ggwebView;

    @NonNull
    public final LinearLayout headerview;

    private PageTabGonggaoBrowserBinding(@NonNull HYFenshiGongGaoBrowser rootView,
            @NonNull SimpleWebView ggwebView, @NonNull LinearLayout headerview) {
        this.rootView = rootView;
        this.ggwebView = ggwebView;
        this.headerview = headerview;
    }

    @Override
    @NonNull
    public HYFenshiGongGaoBrowser getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTabGonggaoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot turn the root's layout attributes into layout params,
        // so the view gets them only when it is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTabGonggaoBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_tab_gonggao_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTabGonggaoBrowserBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // ggwebView is checked before headerview, so when both are absent the error names
        // ggwebView.
        missingId: {
            id = R.id.ggwebView;
            SimpleWebView ggwebView = ViewBindings.findChildViewById(rootView, id);
            if (ggwebView == null) {
                break missingId;
            }

            id = R.id.headerview;
            LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
            if (headerview == null) {
                break missingId;
            }

            return new PageTabGonggaoBrowserBinding((HYFenshiGongGaoBrowser) rootView, ggwebView,
                    headerview);
        }
        // Only reached by breaking out of the block. getResourceName gives the id's
        // package:type/entry name, such as one ending in id/headerview, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
