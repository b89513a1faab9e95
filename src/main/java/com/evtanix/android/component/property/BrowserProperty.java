/*
 * Holds three mutable flags (visible, enabled, loaded) for a browser component.
 */
package com.evtanix.android.component.property;

public class BrowserProperty {

    public boolean visible;

    public boolean enabled;

    public boolean loaded;
}
