package com.soltetra.evsavel.video;

/** Listener the SDK calls for one kind of core event. */
public interface OpenCameraEvent {

    void status(int status);
}
