package com.evtanix.appupdate.properties;

/**
 * Plain holder for the update flags; it has no logic of its own.
 */
public class HxAppUpdateProperty {
    public boolean autoCheck;
    public boolean forceUpdate;
    public boolean wifiOnly;
    /** Resolve client.html JumpExplorer download links; no property file in the tree names its key, so it stays off. */
    public boolean useHproseResolve;

}
