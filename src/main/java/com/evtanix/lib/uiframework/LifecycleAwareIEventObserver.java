/*
 * Pairs an event observer with a Lifecycle. Events are passed straight to the delegate, and
 * onEvent itself does no state check. isLifecycleAtLeast lets callers test the lifecycle's current
 * state before delivering.
 */
package com.evtanix.lib.uiframework;

import androidx.lifecycle.Lifecycle;

import com.evtanix.lib.uiframework.event.HXEvent;

/**
 * 具有生命周期感知能力的EventObserver
 */
public class LifecycleAwareIEventObserver implements IEventObserver {
    public final Lifecycle lifecycle;
    public final IEventObserver delegate;
    public LifecycleAwareIEventObserver(Lifecycle lifecycle, IEventObserver eventObserver) {
        super();
        this.lifecycle = lifecycle;
        this.delegate = eventObserver;
    }

    public boolean isLifecycleAtLeast(Lifecycle.State state) {
        return lifecycle.getCurrentState().isAtLeast(state);
    }

    @Override
    public void onEvent(String who, HXEvent event) {
        delegate.onEvent(who, event);
    }
}
