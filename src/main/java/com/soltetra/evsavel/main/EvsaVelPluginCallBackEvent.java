package com.soltetra.evsavel.main;

/** Listener the SDK calls for one kind of core event. */
public interface EvsaVelPluginCallBackEvent {

    void onPluginCallBack(String json);
}
