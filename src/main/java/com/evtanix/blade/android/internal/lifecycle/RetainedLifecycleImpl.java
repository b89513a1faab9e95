package com.evtanix.blade.android.internal.lifecycle;

import androidx.annotation.NonNull;

import com.evtanix.blade.android.PageRetainedLifecycle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

/**
 * Retained lifecycle of a page component or a ViewModel component: keeps the cleared listeners and
 * calls each once when the owner is cleared. After that, adding or removing listeners fails.
 */
public final class RetainedLifecycleImpl implements PageRetainedLifecycle, ViewModelLifecycle {

    private final Set<RetainedLifecycle.OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared;

    @Override
    public synchronized void addOnClearedListener(@NonNull RetainedLifecycle.OnClearedListener listener) {
        checkNotCleared();
        listeners.add(listener);
    }

    @Override
    public synchronized void removeOnClearedListener(@NonNull RetainedLifecycle.OnClearedListener listener) {
        checkNotCleared();
        listeners.remove(listener);
    }

    /** Called by the owner when it is cleared; later calls do nothing. */
    public void dispatchOnCleared() {
        List<RetainedLifecycle.OnClearedListener> toNotify;
        synchronized (this) {
            if (cleared) {
                return;
            }
            cleared = true;
            toNotify = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (RetainedLifecycle.OnClearedListener listener : toNotify) {
            listener.onCleared();
        }
    }

    private void checkNotCleared() {
        if (cleared) {
            throw new IllegalStateException("The lifecycle has already been cleared.");
        }
    }
}
