/*
 * Fieldless event; the explicit no-argument constructor adds nothing beyond the default one.
 */
package com.avoscloud.leanchatlib.event;

public class MineModuleMapEvent {

    public MineModuleMapEvent() {
    }

}
