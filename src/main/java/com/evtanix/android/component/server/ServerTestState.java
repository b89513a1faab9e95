/*
 * Int constants for an item's speed-test state, moving from IDLE to TESTING and then to SUCCESS or
 * FAILED; the annotation is kept only in source.
 */
package com.evtanix.android.component.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface ServerTestState {

    int IDLE = 1;
    int TESTING = 2;
    int SUCCESS = 3;
    int FAILED = 4;
}
