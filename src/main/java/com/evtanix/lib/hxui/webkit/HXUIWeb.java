/*
 * Builds a web container from a Builder's options: the constructor creates an HXUIWebView, applies
 * the given or default settings, installs the given client or ContainerClient, and adds the view
 * to a parent when one was set. ContainerClient keeps http and https pages in the view and hands
 * other schemes to openOtherApp, which opens, asks about or drops them according to
 * OpenOtherAppWays; an IHXUIInterceptRequest can let a link load in the view and serve replacement
 * responses by host. Every Controller getter returns the one loading handle made in the
 * constructor. destroy ends the view's use and must be the last call.
 */
package com.evtanix.lib.hxui.webkit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web container built with a builder: an HXUIWebView put into a parent view, with the settings,
 * request interception and the rule for links that open other apps.
 */
public class HXUIWeb {

    /** What to do with a link that would open another app. */
    public enum OpenOtherAppWays {
        /** Open it. */
        DIRECT,
        /** Ask the user first. */
        ASK,
        /** Never open it. */
        DISALLOW
    }

    private final Activity mActivity;
    private final HXUIWebView mWebView;
    private final Controller mController;
    private final OpenOtherAppWays mOpenOtherAppWays;
    private final IHXUIInterceptRequest mInterceptRequest;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder createBuilder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Builder fields are read only here, so changing the Builder afterwards does not touch this
     * container.
     */
    private HXUIWeb(Builder builder) {
        mActivity = builder.activity;
        mOpenOtherAppWays = builder.openOtherAppWays;
        mInterceptRequest = builder.interceptRequest;
        mWebView = new HXUIWebView(builder.activity);
        IHXUIWebSettings<?> settings = builder.webSettings != null ? builder.webSettings : new DefaultHXUIWebSettings();
        settings.applySettings(mWebView);
        // A supplied client replaces ContainerClient entirely, so OpenOtherAppWays and the
        // interceptor then have no effect.
        mWebView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new ContainerClient());
        mController = new Controller();
        if (builder.parent != null) {
            ViewGroup.LayoutParams lp = builder.layoutParams != null ? builder.layoutParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Clamped to -1..childCount, where -1 appends: index 7 with 3 children becomes 3, and
            // -5 becomes -1.
            int index = Math.min(Math.max(builder.index, -1), builder.parent.getChildCount());
            builder.parent.addView(mWebView, index, lp);
        }
    }

    public HXUIWebView getWebView() {
        return mWebView;
    }

    /**
     * This and the three getters below return the same Controller.
     */
    public Controller getWebContainer() {
        return mController;
    }

    public Controller getWebViewWrapper() {
        return mController;
    }

    public Controller getWebController() {
        return mController;
    }

    public Controller getUrlLoader() {
        return mController;
    }

    public void loadUrl(String url) {
        mController.loadUrl(url);
    }

    /** Stops loading and frees the web view. */
    public void destroy() {
        // The view is stopped and taken out of its parent first, as WebView.destroy expects a view
        // removed from the hierarchy.
        mWebView.stopLoading();
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
    }

    /** Access to the web view and its loading calls. */
    public final class Controller {

        public WebView getWebView() {
            return mWebView;
        }

        public void loadUrl(String url) {
            // A null url is ignored instead of reaching WebView.loadUrl.
            if (url != null) {
                mWebView.loadUrl(url);
            }
        }

        public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        public void reload() {
            mWebView.reload();
        }
    }

    /** Web pages stay in the container; other schemes follow OpenOtherAppWays. */
    private final class ContainerClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // True means the navigation was handled here and the view does not load it; false lets
            // the view load it.
            return handleUrl(request.getUrl());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Interception is by host only: every request to a host the interceptor accepts,
            // whatever the path, is answered by interceptRequest, and requests without a host go
            // to the default.
            String host = request.getUrl() == null ? null : request.getUrl().getHost();
            if (mInterceptRequest != null && host != null && mInterceptRequest.shouldInterceptRequest(host)) {
                return mInterceptRequest.interceptRequest(host);
            }
            // The default returns null, so the WebView fetches the resource itself.
            return super.shouldInterceptRequest(view, request);
        }

        private boolean handleUrl(Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme == null) {
                return false;
            }
            // A URL the interceptor declines loads in the view whatever its scheme, skipping
            // OpenOtherAppWays.
            if (mInterceptRequest != null && !mInterceptRequest.shouldInterceptUrl(uri.toString())) {
                return false;
            }
            // Example: an https page loads in the view, while tel:123 goes to openOtherApp and is
            // kept out of it.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            openOtherApp(uri);
            return true;
        }
    }

    private void openOtherApp(final Uri uri) {
        switch (mOpenOtherAppWays) {
            case DIRECT:
                startView(uri);
                break;
            case ASK:
                // With no activity, or one that is finishing, the dialog is not shown and the link
                // is dropped.
                if (mActivity != null && !mActivity.isFinishing()) {
                    new AlertDialog.Builder(mActivity)
                            .setMessage("是否允许打开其他应用？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("打开", (dialog, which) -> startView(uri))
                            .show();
                }
                break;
            case DISALLOW:
            default:
                break;
        }
    }

    private void startView(Uri uri) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one, which the
        // check below adds.
        Context context = mActivity != null ? mActivity : mWebView.getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app handles the link
        }
    }

    /** Collects the container's options; build() creates it. */
    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        /**
         * -1 means after the existing children.
         */
        private int index = -1;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private IHXUIWebSettings<?> webSettings;
        private IHXUIInterceptRequest interceptRequest;
        /**
         * ASK is the default, and setOpenOtherAppWays(null) restores it.
         */
        private OpenOtherAppWays openOtherAppWays = OpenOtherAppWays.ASK;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The parent the web view is added to, at index, with these layout params. */
        public <T> Builder setParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder attachTo(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            return setParent(parent, index, layoutParams);
        }

        /** The web view is added to parent after its other children. */
        public Builder setWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return setParent(parent, -1, layoutParams);
        }

        /** Replaces the container's own client (link handling and interception). */
        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        /**
         * applySettings runs on the new view in the constructor, before the client is set.
         */
        public Builder setWebSettings(IHXUIWebSettings<WebSettings> settings) {
            this.webSettings = settings;
            return this;
        }

        /**
         * Used only by ContainerClient, so it is ignored when setWebViewClient supplies another
         * client.
         */
        public Builder setInterceptRequest(IHXUIInterceptRequest interceptRequest) {
            this.interceptRequest = interceptRequest;
            return this;
        }

        public Builder setOpenOtherAppWays(OpenOtherAppWays ways) {
            this.openOtherAppWays = ways == null ? OpenOtherAppWays.ASK : ways;
            return this;
        }

        /**
         * Each call makes a new web view and container from the options as they stand.
         */
        public HXUIWeb build() {
            return new HXUIWeb(this);
        }
    }
}
