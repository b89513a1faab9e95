/*
 * startUri rejects a missing request, Context or Uri, then runs the request through this chain of
 * children. A request that no child completes ends with 404, and an explicit onComplete keeps its
 * code. complete writes RESULT_CODE, then notifies the request's own listener and then the global
 * one.
 */
package com.evtanix.router.core;

import android.content.Context;
import android.net.Uri;

/**
 * Entry of the handler tree. startUri() checks the request, runs it through the tree and reports
 * the outcome: a request nobody completes ends with 404.
 */
public class RootUriHandler extends ChainedHandler {

    private final Context context;
    private OnCompleteListener globalOnCompleteListener;

    public RootUriHandler(Context context) {
        // Keeps the application context when there is one, so the root does not hold a short-lived
        // Context; null stays null.
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public void setGlobalOnCompleteListener(OnCompleteListener listener) {
        this.globalOnCompleteListener = listener;
    }

    /** Called once before the first request (and by lazyInit); subclasses load their routes. */
    public void lazyInit() {
    }

    public void startUri(final UriRequest request) {
        if (request == null) {
            // With no request there is no listener to tell; fatal throws in debug mode and is only
            // logged otherwise.
            Debugger.fatal("startUri: request is null");
            return;
        }
        if (request.getContext() == null) {
            // In debug mode fatal throws here, so listeners hear 400 only when debug mode is off.
            Debugger.fatal("startUri: context is null, %s", request);
            complete(request, UriResult.CODE_BAD_REQUEST);
            return;
        }
        Uri uri = request.getUri();
        // UriRequest already turns a null or empty Uri into Uri.EMPTY; the extra checks also catch
        // an explicitly empty Uri.
        if (uri == null || Uri.EMPTY.equals(uri) || uri.toString().isEmpty()) {
            Debugger.e("startUri: empty uri");
            complete(request, UriResult.CODE_BAD_REQUEST);
            return;
        }
        Debugger.i("startUri %s", request);
        handle(request, new UriCallBack() {
            @Override
            public void onNext() {
                // onNext at the root means every child passed, so nothing handled the request.
                complete(request, UriResult.CODE_NOT_FOUND);
            }

            @Override
            public void onComplete(int resultCode) {
                complete(request, resultCode);
            }
        });
    }

    private void complete(UriRequest request, int resultCode) {
        request.putField(RouterFields.RESULT_CODE, resultCode);
        // Only 200 counts as success; 403, 404, 500 and any other code go to onError.
        if (resultCode == UriResult.CODE_SUCCESS) {
            Debugger.i("completed %s", request);
        } else {
            Debugger.w("%s completed with %d", request, resultCode);
        }
        OnCompleteListener own = request.getOnCompleteListener();
        // The request's own listener is told before the global one.
        notify(own, request, resultCode);
        notify(globalOnCompleteListener, request, resultCode);
    }

    private static void notify(OnCompleteListener listener, UriRequest request, int resultCode) {
        if (listener == null) {
            return;
        }
        if (resultCode == UriResult.CODE_SUCCESS) {
            listener.onSuccess(request);
        } else {
            listener.onError(request, resultCode);
        }
    }
}
