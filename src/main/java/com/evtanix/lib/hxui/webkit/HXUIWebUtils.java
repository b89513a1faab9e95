package com.evtanix.lib.hxui.webkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewParent;
import android.webkit.WebView;

/** Helpers around a web view. */
public final class HXUIWebUtils {

    private HXUIWebUtils() {
    }

    /**
     * The UI controller of the web view: the web view itself, the nearest parent view or else its
     * activity (context) that is an {@link IHXUIWebUIController}; null when there is none.
     */
    public static IHXUIWebUIController getWebUIController(WebView webView) {
        if (webView == null) {
            return null;
        }
        if (webView instanceof IHXUIWebUIController) {
            return (IHXUIWebUIController) webView;
        }
        ViewParent parent = webView.getParent();
        while (parent != null) {
            if (parent instanceof IHXUIWebUIController) {
                return (IHXUIWebUIController) parent;
            }
            parent = parent.getParent();
        }
        Context context = webView.getContext();
        while (context != null) {
            if (context instanceof IHXUIWebUIController) {
                return (IHXUIWebUIController) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
