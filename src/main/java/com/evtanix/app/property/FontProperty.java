package com.evtanix.app.property;

/**
 * Plain holder for the font switch; it has no logic of its own.
 */
public class FontProperty {
    public boolean enabled;

}
