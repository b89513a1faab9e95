package com.evtanix.internal.androidx.window.sidecar;

/**
 * Device posture reported through the sidecar window extension (0 = unknown).
 */
@Deprecated
public final class SidecarDeviceState {

    public int posture;
}
