/*
 * Enumerates three footer load states: loading, all loaded, and failed.
 */
package com.obdatro.basics.uikit.bean;

public enum FootMultiLoadState {
    LOAD_ING, LOAD_ALL_OVER, LOAD_ERROR;
}
