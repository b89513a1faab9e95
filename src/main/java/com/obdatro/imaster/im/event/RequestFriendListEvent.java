/*
 * Event object carrying one public, mutable boolean flag that starts false.
 */
package com.obdatro.imaster.im.event;

public class RequestFriendListEvent {
    public boolean isHidden = false;
}
