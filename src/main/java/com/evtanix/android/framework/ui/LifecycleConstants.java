/*
 * Holds one shared constant, a default lifecycle level of 10.
 */
package com.evtanix.android.framework.ui;

public final class LifecycleConstants {

    public static final int DEFAULT_LIFECYCLE_LEVEL = 10;
}
