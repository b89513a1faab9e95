package com.obdatro.imaster.launch;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Registers the test shadows of the program's start (META-INF/services), so that Robolectric
 * instruments their classes and runs their resetters after every test.
 */
public class LaunchShadowProvider implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ShadowMMKV.reset();
        ShadowAppTaskLauncher.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"com.tencent.mmkv", "com.evtanix.lib.connection.HSSLLib", "com.umeng",
                "com.evtanix.app.frame.AppTaskLauncher", "com.evtanix.securitylib.encryption.Encrption_1_Native",
                // the log library's native writer (logaly_log, not in the tree): instrumented, its library is not
                // loaded and its native calls return their defaults
                "com.evtanix.logaly.log.CLogalyProtocol"};
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Arrays.asList(
                new AbstractMap.SimpleEntry<>("com.tencent.mmkv.MMKV", ShadowMMKV.class.getName()),
                new AbstractMap.SimpleEntry<>("com.evtanix.lib.connection.HSSLLib", ShadowHSSLLib.class.getName()),
                new AbstractMap.SimpleEntry<>("com.evtanix.app.frame.AppTaskLauncher", ShadowAppTaskLauncher.class.getName()),
                new AbstractMap.SimpleEntry<>("com.evtanix.securitylib.encryption.Encrption_1_Native",
                        ShadowEncrption1Native.class.getName()));
    }
}
