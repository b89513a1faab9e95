package com.evtanix.lib.communication.connections.gm;

/**
 * In GMConnectionManager the result is null until init has run.
 */
public interface IGMConnectionManager {
    HsslManager getHsslManager();

    /** A manager that only speaks GM has it always on; a switching wrapper overrides both. */
    default boolean isGMEnabled() {
        return true;
    }

    default void setGMEnabled(boolean enabled) {
        // always GM: nothing to switch
    }
}
