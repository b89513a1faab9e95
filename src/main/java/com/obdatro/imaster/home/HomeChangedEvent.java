/*
 * Event object that carries a single url string, set in the constructor.
 */
package com.obdatro.imaster.home;

public class HomeChangedEvent {

    public String url;

    public HomeChangedEvent(String url) {
        this.url = url;
    }
}
