package com.evtanix.router.common;

import android.net.Uri;

import com.evtanix.router.core.Debugger;
import com.evtanix.router.core.RouterFields;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;
import com.evtanix.router.core.UriResult;
import com.evtanix.router.service.ServiceLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes registered by scheme, host and path (from the @RouterUri tables). On first use it loads
 * every {@link IUriAnnotationInit} registered in ServiceLoader. A route that is not exported
 * refuses requests marked as coming from outside the app with 403.
 */
public class UriAnnotationHandler extends UriHandler {

    /**
     * Pairs a route's handler with the exported flag read in handleInternal.
     */
    private static final class Route {
        final UriHandler handler;
        final boolean exported;

        Route(UriHandler handler, boolean exported) {
            this.handler = handler;
            this.exported = exported;
        }
    }

    /** "scheme://host" -> "/path" -> route. */
    private final Map<String, Map<String, Route>> routes = new HashMap<>();
    /**
     * Volatile so the unlocked first check in lazyInit sees a true value written by another
     * thread.
     */
    private volatile boolean loaded;

    public void register(String scheme, String host, String path, UriHandler handler, boolean exported) {
        if (handler == null) {
            Debugger.fatal("register %s://%s%s: handler is null", scheme, host, path);
            return;
        }
        String schemeHost = schemeHost(scheme, host);
        String p = normalizePath(path);
        synchronized (routes) {
            Map<String, Route> paths = routes.get(schemeHost);
            if (paths == null) {
                paths = new HashMap<>();
                routes.put(schemeHost, paths);
            }
            if (paths.containsKey(p)) {
                Debugger.w("route %s%s registered again, the new handler replaces the old", schemeHost, p);
            }
            paths.put(p, new Route(handler, exported));
        }
    }

    /** Loads the generated route tables once. */
    public void lazyInit() {
        if (loaded) {
            return;
        }
        synchronized (this) {
            if (loaded) {
                return;
            }
            // Set before the tables run. If an init calls back into lazyInit on the same thread,
            // the reentrant lock lets it in and it returns at once. If an init throws, loading is
            // not tried again.
            loaded = true;
            List<IUriAnnotationInit> inits = ServiceLoader.load(IUriAnnotationInit.class).getAll();
            for (IUriAnnotationInit init : inits) {
                init.init(this);
            }
        }
    }

    private Route find(UriRequest request) {
        Uri uri = request.getUri();
        if (uri == null) {
            return null;
        }
        String schemeHost = schemeHost(uri.getScheme(), uri.getHost());
        synchronized (routes) {
            Map<String, Route> paths = routes.get(schemeHost);
            return paths == null ? null : paths.get(normalizePath(uri.getPath()));
        }
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        lazyInit();
        return find(request) != null;
    }

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        // Looked up again because interceptors run between shouldHandle and here and may change
        // the request's Uri with setUri; no match then passes the request on.
        Route route = find(request);
        if (route == null) {
            callBack.onNext();
            return;
        }
        // A request without FROM_EXTERNAL counts as internal, so only an explicit true is refused.
        if (!route.exported && request.getBooleanField(RouterFields.FROM_EXTERNAL, false)) {
            Debugger.w("%s is not exported", request);
            callBack.onComplete(UriResult.CODE_FORBIDDEN);
            return;
        }
        route.handler.handle(request, callBack);
    }

    private static String schemeHost(String scheme, String host) {
        return (scheme == null ? "" : scheme.toLowerCase()) + "://" + (host == null ? "" : host.toLowerCase());
    }

    /** "a", "/a" and "/a/" all give "/a"; null or "" gives "/". */
    static String normalizePath(String path) {
        if (path == null || path.isEmpty()) {
            return "/";
        }
        String p = path.startsWith("/") ? path : "/" + path;
        // Trailing slashes are stripped but the length check keeps a lone "/": "/a//" gives "/a"
        // and "//" gives "/". Repeated leading slashes stay, so "//a" stays "//a".
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
