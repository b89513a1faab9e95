package com.evtanix.router.common;

import android.content.Context;

import com.evtanix.router.core.RootUriHandler;

/** Root handler with the annotation routes as its child; further handlers can be added. */
public class DefaultRootUriHandler extends RootUriHandler {

    private final UriAnnotationHandler annotationHandler;

    public DefaultRootUriHandler(Context context) {
        super(context);
        annotationHandler = new UriAnnotationHandler();
        addChildHandler(annotationHandler, 100);
    }

    public UriAnnotationHandler getAnnotationHandler() {
        return annotationHandler;
    }

    @Override
    public void lazyInit() {
        annotationHandler.lazyInit();
    }
}
