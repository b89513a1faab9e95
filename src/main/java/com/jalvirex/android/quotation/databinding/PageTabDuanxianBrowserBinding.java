/*
 * Wraps the page_tab_duanxian_browser layout and exposes typed references to its header, tab
 * button row, two text views and web view. Both inflate overloads end in bind, which resolves
 * every child once and either returns a complete instance or throws, so no child field of a
 * returned binding is null.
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
import com.jalvirex.HYFenShiGGDXBrowser;
import com.jalvirex.android.quotation.R;

public final class PageTabDuanxianBrowserBinding implements ViewBinding {
    @NonNull
    private final HYFenShiGGDXBrowser rootView;

    @NonNull
    public final LinearLayout headerview;

    @NonNull
    public final HXUILinearLayout llTabButton;

    @NonNull
    public final HXUITextView tvGxfx;

    @NonNull
    public final HXUITextView tvZjfx;

    @NonNull
    public final SimpleWebView webView;

    private PageTabDuanxianBrowserBinding(@NonNull HYFenShiGGDXBrowser rootView,
            @NonNull LinearLayout headerview, @NonNull HXUILinearLayout llTabButton,
            @NonNull HXUITextView tvGxfx, @NonNull HXUITextView tvZjfx,
            @NonNull SimpleWebView webView) {
        this.rootView = rootView;
        this.headerview = headerview;
        this.llTabButton = llTabButton;
        this.tvGxfx = tvGxfx;
        this.tvZjfx = tvZjfx;
        this.webView = webView;
    }

    @Override
    @NonNull
    public HYFenShiGGDXBrowser getRoot() {
        return rootView;
    }

    @NonNull
    public static PageTabDuanxianBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageTabDuanxianBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching stays false here and is done by hand below, so the view is added at most once.
        View root = inflater.inflate(R.layout.page_tab_duanxian_browser, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, because it is used here
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageTabDuanxianBrowserBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups run in this fixed order and stop at the first absent view. For example, if
        // tv_gxfx is absent, headerview and ll_tab_button are found, the block breaks with id
        // equal to R.id.tv_gxfx, and tv_zjfx and webView are never looked up.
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

            id = R.id.tv_gxfx;
            HXUITextView tvGxfx = ViewBindings.findChildViewById(rootView, id);
            if (tvGxfx == null) {
                break missingId;
            }

            id = R.id.tv_zjfx;
            HXUITextView tvZjfx = ViewBindings.findChildViewById(rootView, id);
            if (tvZjfx == null) {
                break missingId;
            }

            id = R.id.webView;
            SimpleWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a HYFenShiGGDXBrowser, or this cast fails with a ClassCastException
            // even though all five children were found.
            return new PageTabDuanxianBrowserBinding((HYFenShiGGDXBrowser) rootView, headerview,
                    llTabButton, tvGxfx, tvZjfx, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
