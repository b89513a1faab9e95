/*
 * Event with no fields, whose type alone can serve as a signal.
 */
package com.obdatro.imaster.home;

public class RefreshSearchEvent {
}
