package com.evtanix.router;

import android.content.Context;

import com.evtanix.router.common.DefaultRootUriHandler;
import com.evtanix.router.core.Debugger;
import com.evtanix.router.core.RootUriHandler;
import com.evtanix.router.core.UriRequest;
import com.evtanix.router.service.ServiceLoader;

import java.util.List;

/**
 * Entry point of the router: starts URI requests through the root handler and looks up services
 * registered in {@link ServiceLoader}.
 */
public final class Router {

    private static volatile RootUriHandler rootHandler;

    private Router() {
    }

    /** Sets the root handler; the first one set stays. */
    public static synchronized void init(RootUriHandler handler) {
        if (handler == null) {
            Debugger.fatal("Router.init: handler is null");
            return;
        }
        if (rootHandler != null && rootHandler != handler) {
            Debugger.w("Router.init called again, keeping the first root handler");
            return;
        }
        rootHandler = handler;
    }

    /** Loads services and routes ahead of the first request (may take a while; not on the UI thread). */
    public static void lazyInit() {
        ServiceLoader.lazyInit();
        RootUriHandler root = rootHandler;
        if (root != null) {
            root.lazyInit();
        }
    }

    /** The root handler; null until init() or the first startUri(). */
    public static RootUriHandler getRootHandler() {
        return rootHandler;
    }

    /** Routes the request; without init() a {@link DefaultRootUriHandler} is created on first use. */
    public static void startUri(UriRequest request) {
        if (request == null) {
            Debugger.fatal("Router.startUri: request is null");
            return;
        }
        rootHandlerFor(request.getContext()).startUri(request);
    }

    public static void startUri(Context context, String uri) {
        startUri(new UriRequest(context, uri));
    }

    private static synchronized RootUriHandler rootHandlerFor(Context context) {
        if (rootHandler == null) {
            rootHandler = new DefaultRootUriHandler(context);
        }
        return rootHandler;
    }

    /** The service registered for the interface (the first one when several are), or null. */
    public static <T> T getService(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        return ServiceLoader.load(clazz).<T>getDefault();
    }

    /** The service registered for the interface under key, or null. */
    public static <T> T getService(Class<T> clazz, String key) {
        if (clazz == null) {
            return null;
        }
        return ServiceLoader.load(clazz).<T>get(key);
    }

    /** One instance of every service registered for the interface, in registration order. */
    public static <T> List<T> getAllServices(Class<T> clazz) {
        if (clazz == null) {
            return java.util.Collections.emptyList();
        }
        return ServiceLoader.load(clazz).<T>getAll();
    }

    /** The implementation class registered for the interface under key, or null. */
    public static Class<?> getServiceClass(Class<?> clazz, String key) {
        if (clazz == null) {
            return null;
        }
        return ServiceLoader.load(clazz).getClass(key);
    }
}
