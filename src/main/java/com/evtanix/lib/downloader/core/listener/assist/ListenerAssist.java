package com.evtanix.lib.downloader.core.listener.assist;

/** Whether a listener keeps its per-task models after the task ends (to resume progress). */
public interface ListenerAssist {

    boolean isAlwaysRecover();

    void setAlwaysRecover(boolean alwaysRecover);

    void setAlwaysRecoverSilent(boolean alwaysRecover);
}
