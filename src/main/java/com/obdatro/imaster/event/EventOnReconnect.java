/*
 * Empty event type that carries no data when it is posted.
 */
package com.obdatro.imaster.event;

public class EventOnReconnect {
    public EventOnReconnect(){

    }
}
