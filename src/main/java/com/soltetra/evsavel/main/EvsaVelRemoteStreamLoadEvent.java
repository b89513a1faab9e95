package com.soltetra.evsavel.main;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelRemoteStreamLoadEvent {

    void onLoadVideoSucess(int userId, int width, int height);
}
