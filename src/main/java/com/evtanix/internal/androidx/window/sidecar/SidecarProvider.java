/*
 * Gives static access to a SidecarInterface and its API version string; as written, both methods
 * throw UnsupportedOperationException on every call, so callers must handle that exception.
 */
package com.evtanix.internal.androidx.window.sidecar;

import android.content.Context;

/**
 * 提供对{@link SidecarInterface}实现的访问的实用程序类。
 */
@Deprecated
public class SidecarProvider {

    /**
     * 使用{@code context}创建新的{@link SidecarInterface}实例。
     */
    public static SidecarInterface createImplementation(Context context) {
        throw new UnsupportedOperationException("Stub, replace with implementation.");
    }

    /**
     * @return 实现的API版本。
     */
    public static String getApiVersion() {
        throw new UnsupportedOperationException("Stub, replace with implementation.");
    }
}
