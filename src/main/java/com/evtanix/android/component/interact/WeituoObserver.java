/*
 * Observer that receives an integer result from WeituoSubject notifications.
 */
package com.evtanix.android.component.interact;

public interface WeituoObserver {
    void update(int result);
}
