package com.soltetra.evsavel.main;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelDeviceInitEvent {

    void onDeviceInitFailed(EvsaVelResult result);
}
