package com.evtanix.lib.communication.connections.gm;

/**
 * In GMConnectionManager the result is null until init has run.
 */
public interface IGMConnectionManager {
    HsslManager getHsslManager();
}
