package com.soltetra.evsavel.main;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelNetworkMonitorEvent {

    void onNetworkChange(String json);
}
