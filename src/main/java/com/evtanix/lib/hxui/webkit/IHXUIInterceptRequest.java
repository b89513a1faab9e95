package com.evtanix.lib.hxui.webkit;

import android.webkit.WebResourceResponse;

/**
 * Lets a page of the app take part in the web container's loading: which links stay in the
 * container, and which hosts it answers itself.
 */
public interface IHXUIInterceptRequest {

    /** True: a link to url is opened inside the container; false: the web view handles it as usual. */
    boolean shouldInterceptUrl(String url);

    /** True: requests to host are answered by {@link #interceptRequest(String)}. */
    boolean shouldInterceptRequest(String host);

    /** The answer for a request to host, or null to load it from the network. */
    WebResourceResponse interceptRequest(String host);
}
