/*
 * Event posted when a news fetch ends a pull-to-refresh, carrying a success flag.
 */
package com.obdatro.imaster.home;

public class RefreshEvent {
    public boolean success;
    public RefreshEvent(boolean success) {
        this.success = success;
    }
}
