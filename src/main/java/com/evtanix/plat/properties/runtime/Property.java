/*
 * Holds shared constants: boolean and int literals, a zero string, and a ten-second timeout given
 * both as an int and as text.
 */
package com.evtanix.plat.properties.runtime;

public interface Property {

    boolean TRUE_VALUE = true;
    boolean FALSE_VALUE = false;
    int INT_ONE = 1;
    int INT_TWO = 2;
    int INT_ZERO = 0;
    String STRING_ZERO = "0";
    /**
     * 10 * 1000 = 10000 ms, which matches DEFAULT_TIMEOUT_STRING; keep the two in step.
     */
    int DEFAULT_TIMEOUT_MS = 10 * 1000;
    String DEFAULT_TIMEOUT_STRING = "10000";
}
