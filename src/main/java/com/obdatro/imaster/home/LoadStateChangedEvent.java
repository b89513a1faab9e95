/*
 * Event object that carries an int state; the constants 0, 1 and 2 are declared for it.
 */
package com.obdatro.imaster.home;

public class LoadStateChangedEvent {
    public static int STATE_HIDE_ALL = 0;
    public static int STATE_HIDE_BANNER = 1;
    public static int STATE_HIDE_LIST = 2;
    public LoadStateChangedEvent(int state) {
        this.state = state;
    }
    public int state;
}
