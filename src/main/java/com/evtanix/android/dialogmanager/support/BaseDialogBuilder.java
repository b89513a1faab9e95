/*
 * Base for builders that produce an IDialog and tell registered listeners about it: subclasses
 * supply createDialog, and build runs it and then notifyBuilt. The listener set may be changed
 * from any thread, while notifications read a copy taken under its lock.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;

import java.util.HashSet;
import java.util.Set;

/**
 * 对话框构建输出应该是线程安全的。因此对外提供了监听与移除监听。使得操作能够在任意线程中操作
 */
public abstract class BaseDialogBuilder implements IDialogBuilder {
    /**
     * Adds and reads synchronize on this set itself.
     */
    public final Set<OnDialogBuildListener> listeners = new HashSet<>();

    /**
     * Listeners hear about the dialog only after createDialog returns; a null result is still
     * returned but announced to nobody.
     */
    @Override
    public IDialog build(Context context) {
        IDialog dialog = createDialog(context);
        notifyBuilt(dialog);
        return dialog;
    }

    public abstract IDialog createDialog(Context context);

    @Override
    public IDialogBuilder addBuildListener(OnDialogBuildListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
            return this;
        }
    }

    @Override
    public IDialogBuilder setBuildListener(OnDialogBuildListener listener) {
        // Adds rather than replaces, exactly like addBuildListener; a listener already present
        // stays in the set once.
        synchronized (listeners) {
            listeners.add(listener);
            return this;
        }
    }

    public void notifyBuilt(IDialog dialog) {
        if (dialog != null) {
            // Copying under the lock and calling outside it lets a listener add listeners during
            // onBuilt without blocking or changing the set mid-loop.
            Set<OnDialogBuildListener> snapshot;
            synchronized (listeners) {
                snapshot = new HashSet<>(listeners);
            }
            for (OnDialogBuildListener l : snapshot) {
                l.onBuilt(dialog);
            }
        }
    }
}
