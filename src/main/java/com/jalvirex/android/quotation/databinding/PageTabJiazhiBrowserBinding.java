/*
 * Wraps the page_tab_jiazhi_browser layout, rooted in a HYFenshiGGJZBrowser, and exposes its
 * header and web view. Both inflate paths end in bind, which requires both children and otherwise
 * throws with the missing one's resource name.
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
import com.jalvirex.HYFenshiGGJZBrowser;
import com.jalvirex.android.quotation.R;

public final class PageTabJiazhiBrowserBinding implements ViewBinding {
    @NonNull
    private final HYFenshiGGJZBrowser rootView;

    @NonNull
    public final LinearLayout headerview;

    @NonNull
    public final SimpleWebView webView;

    private PageTabJiazhiBrowserBinding(@NonNull HYFenshiGGJZBrowser rootView,
            @NonNull LinearLayout headerview, @NonNull SimpleWebView webView) {
        this.rootView = rootView;
        this.headerview = headerview;
        this.webView = webView;
    }

    @Override
    @NonNull
    public HYFenshiGGJZBrowser getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTabJiazhiBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller is responsible for placing the
        // returned root in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTabJiazhiBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true, because the inflater
        // would then return the parent instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.page_tab_jiazhi_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTabJiazhiBrowserBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // headerview is looked up first. If it is absent the block breaks at once and webView is
        // never checked, so the message names headerview.
        missingId: {
            id = R.id.headerview;
            LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
            if (headerview == null) {
                break missingId;
            }

            id = R.id.webView;
            SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // A root of any type other than HYFenshiGGJZBrowser fails this cast.
            return new PageTabJiazhiBrowserBinding((HYFenshiGGJZBrowser) rootView, headerview,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
