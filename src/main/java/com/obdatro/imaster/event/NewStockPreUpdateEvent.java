/*
 * Event with no payload; receivers react to its type alone, not to data.
 */
package com.obdatro.imaster.event;

public class NewStockPreUpdateEvent {

    public NewStockPreUpdateEvent() {
    }
}
