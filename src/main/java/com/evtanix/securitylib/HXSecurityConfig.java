/*
 * Reports the feature switch that ActivityCheck.startCheck consults; it is fixed to true.
 */
package com.evtanix.securitylib;

public class HXSecurityConfig {

    public static boolean isEnabled() {
        return true;
    }
}
