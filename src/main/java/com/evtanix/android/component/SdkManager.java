/*
 * Holds one lazily created SdkManager, whose methods forward to the routed delegate they inherit.
 */
package com.evtanix.android.component;

public class SdkManager extends SdkManagerParent {

    public static SdkManager instance;

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

}
