/*
 * Named codes for PIN verification results: zero for success and two negative error values.
 */
package com.evtanix.lib.communication.connections.gm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface PinVerifyCode {
    int PIN_VERIFY_OK = 0;
    int PIN_ERROR_WRONG_PIN = -1607;
    int PIN_ERROR_LOCKED = -1609;
}
