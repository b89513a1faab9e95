/*
 * Paired calls that start and stop push authentication.
 */
package com.evtanix.lib.communication;

/**
 * Push鉴权
 */
public interface IPushAuth {

    void startAuth();

    void stopAuth();

}
