/*
 * No fields; an instance made by the empty constructor is the whole signal.
 */
package com.avoscloud.leanchatlib.event;

public class ModuleMapEvent {

    public ModuleMapEvent() {
    }

}
