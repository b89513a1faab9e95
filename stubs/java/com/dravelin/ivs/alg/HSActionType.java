// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.alg;

/** Liveness actions the detector can be asked to check. */
public enum HSActionType {
    HS_ACTION_TYPE_IDLE, HS_ACTION_TYPE_KEEPSTILL, HS_ACTION_TYPE_NODHEAD, HS_ACTION_TYPE_SHAKEHEAD,
    HS_ACTION_TYPE_BLINKEYE, HS_ACTION_TYPE_OPENMOUTH, HS_ACTION_TYPE_GARRADOR
}
