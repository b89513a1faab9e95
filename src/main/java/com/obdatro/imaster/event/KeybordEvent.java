/*
 * Mutable keyboard event holding a type code and a visibility flag.
 */
package com.obdatro.imaster.event;

public class KeybordEvent {
    public int type;
    public boolean isShow;
}
