/*
 * A GRPCConnection that sets connection spec 5 instead of 4 and returns true from useHcoord.
 */
package com.evtanix.lib.connection;

public class GRPCGMConnection extends GRPCConnection {

    public GRPCGMConnection() {
        connectionSpec = ConnectionSpec.combine(5, Integer.MIN_VALUE);
    }

    @Override
    public boolean useHcoord() {
        return true;
    }
}
