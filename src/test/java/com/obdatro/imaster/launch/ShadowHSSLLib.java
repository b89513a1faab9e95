package com.obdatro.imaster.launch;

import com.evtanix.lib.connection.HSSLLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * HSSLLib's entry points are native methods of the GM-SSL library (hgm), which is not in the tree
 * and cannot load on the JVM: under Robolectric the library is not loaded and the native calls
 * return their defaults (no handle, no connection), as for a device without it.
 */
@Implements(HSSLLib.class)
public class ShadowHSSLLib {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
