/*
 * Declares a class whose only member is a private "EventLog" tag.
 */
package com.obdatro.imaster.eventlog;

public class EventLog {

    private final static String TAG = "EventLog";

}
