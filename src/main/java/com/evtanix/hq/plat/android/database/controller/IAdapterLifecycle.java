package com.evtanix.hq.plat.android.database.controller;

/**
 * Lifecycle hooks an adapter receives; isActive reports its current state.
 */
public interface IAdapterLifecycle {
    void resume();

    void pause();

    /**
     * check adapter current state
     * @return true:active
     */
    boolean isActive();

    void destroy();
}
