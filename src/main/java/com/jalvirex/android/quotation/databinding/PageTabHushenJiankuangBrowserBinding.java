/*
 * Wraps the page_tab_hushen_jiankuang_browser layout, whose root is a HYFenShiJianKuangBrowser,
 * and exposes its header, tab button row, three text views and web view. inflate builds the tree
 * from the layout and hands it to bind, which looks up all six children and builds the instance
 * only if each one is present. The fields are final and set once by the private constructor, which
 * only bind calls.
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

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.jalvirex.HYFenShiJianKuangBrowser;
import com.jalvirex.android.quotation.R;

public final class PageTabHushenJiankuangBrowserBinding implements ViewBinding {
    @NonNull
    private final HYFenShiJianKuangBrowser rootView;

    @NonNull
    public final LinearLayout headerview;

    @NonNull
    public final HXUILinearLayout llTabButton;

    @NonNull
    public final HXUITextView tvCpbd;

    @NonNull
    public final HXUITextView tvGdgb;

    @NonNull
    public final HXUITextView tvGsgk;

    @NonNull
    public final SimpleWebView webView;

    private PageTabHushenJiankuangBrowserBinding(@NonNull HYFenShiJianKuangBrowser rootView,
            @NonNull LinearLayout headerview, @NonNull HXUILinearLayout llTabButton,
            @NonNull HXUITextView tvCpbd, @NonNull HXUITextView tvGdgb,
            @NonNull HXUITextView tvGsgk, @NonNull SimpleWebView webView) {
        this.rootView = rootView;
        this.headerview = headerview;
        this.llTabButton = llTabButton;
        this.tvCpbd = tvCpbd;
        this.tvGdgb = tvGdgb;
        this.tvGsgk = tvGsgk;
        this.webView = webView;
    }

    /**
     * Returning the concrete root type lets callers use HYFenShiJianKuangBrowser members without a
     * cast.
     */
    @Override
    @NonNull
    public HYFenShiJianKuangBrowser getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTabHushenJiankuangBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTabHushenJiankuangBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.page_tab_hushen_jiankuang_browser, parent, false);
        // Attaching through the inflater would make it return the parent instead of the inflated
        // view. Adding the view by hand keeps root pointing at the layout's own top view, which
        // bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTabHushenJiankuangBrowserBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // id always holds the id of the most recent lookup, so when the block breaks it identifies
        // the first absent child. With tv_gdgb absent, for instance, four lookups run and tv_gsgk
        // and webView are skipped.
        missingId: {
            id = R.id.headerview;
            LinearLayout headerview = ViewBindings.findChildViewById(rootView, id);
            if (headerview == null) {
                break missingId;
            }

            id = R.id.ll_tab_button;
            HXUILinearLayout llTabButton = ViewBindings.findChildViewById(rootView, id);
            if (llTabButton == null) {
                break missingId;
            }

            id = R.id.tv_cpbd;
            HXUITextView tvCpbd = ViewBindings.findChildViewById(rootView, id);
            if (tvCpbd == null) {
                break missingId;
            }

            id = R.id.tv_gdgb;
            HXUITextView tvGdgb = ViewBindings.findChildViewById(rootView, id);
            if (tvGdgb == null) {
                break missingId;
            }

            id = R.id.tv_gsgk;
            HXUITextView tvGsgk = ViewBindings.findChildViewById(rootView, id);
            if (tvGsgk == null) {
                break missingId;
            }

            id = R.id.webView;
            SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // This return is the only way out of the block without an exception, and it casts the
            // root, which must be a HYFenShiJianKuangBrowser.
            return new PageTabHushenJiankuangBrowserBinding((HYFenShiJianKuangBrowser) rootView,
                    headerview, llTabButton, tvCpbd, tvGdgb, tvGsgk, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException carrying the resource name,
        // rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
