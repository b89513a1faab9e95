/*
 * Wraps one background inflation of a node's layout so another thread can collect the view later.
 * startInflate resolves the layout name to a resource id and calls inflateAsync. Without a caller
 * listener, inflateAsync registers the loader with AsyncInflaterManager and installs a listener.
 * That listener stores the view, or on failure marks the loader failed and unregisters it.
 */
package com.evtanix.asyninflater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.lib.log.Logger;

/**
 *
 * 异步的inflate布局类，依赖{@link AsyncInflaterManager}
 *
 */
public class AsyncLayoutLoader {
    public static final String TAG = "AsyncLayoutLoader";
    public volatile View view;
    private volatile boolean inflateFailed;
    public ViewGroup parent;
    public Node node;
    public final Context context;
    public AsyncLayoutInflaterPlus inflater;

    /**
     * 构造函数，传入上下文和资源节点
     *
     * @param context 上下文
     * @param node    资源节点
     */
    public AsyncLayoutLoader(Context context, Node node) {
        this.context = context;
        this.node = node;
    }

    /**
     * Requires inflateAsync to have run. With no view and no inflate in progress (not started or
     * failed), it cancels and returns null. Otherwise it polls every 5 ms until the callback sets
     * the view or reports a failure.
     */
    public View getView() {
        if (view == null && !inflater.isInflating()) {
            inflater.cancel();
        }else if(view == null){
            while (view == null && !inflateFailed){
                try {
                    Thread.sleep(5);
                    Logger.warn(TAG, "the view is inflating,sleep");
                } catch (InterruptedException e) {
                    Logger.error(TAG, e);
                }
            }
        }
        return view;
    }

    public void startInflate() {
        inflateAsync(getLayoutResId(node.getLayoutName()), null, null);
    }

    public void inflateAsync(int resId, ViewGroup parent, AsyncLayoutInflaterPlus.OnInflateFinishedListener listener) {
        this.parent = parent;
        // A caller-supplied listener bypasses registration and never sets view, so the result
        // reaches only that listener.
        if (listener == null) {
            AsyncInflaterManager.addLoader(this);
            listener = (view, resid, parent1) -> {
                if (view == null) {
                    Logger.warn(TAG, "inflate: null, asycInflater was failure");
                    inflateFailed = true;
                    AsyncInflaterManager.removeLoader(this);
                } else {
                    this.view = view;
                }
            };
        }
        // Cleared before the new inflation starts, so a failure from an earlier run cannot end the
        // wait in getView.
        inflateFailed = false;
        inflater = new AsyncLayoutInflaterPlus(context);
        inflater.inflate(resId, parent, listener);
    }

    /**
     * Returns 0 for an unknown name. Inflating resource 0 throws in the background, which reaches
     * the listener as a null view and marks the loader failed.
     */
    public final int getLayoutResId(String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    public Node getNode() {
        return node;
    }
}
