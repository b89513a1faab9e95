/*
 * Single boolean query; what a true or false answer does is decided by its callers.
 */
package com.evtanix.lib.communication.handler;

public interface ReConnectInterceptor {

    boolean shouldReconnect();

}
