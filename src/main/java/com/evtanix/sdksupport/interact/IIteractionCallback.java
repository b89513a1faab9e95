/*
 * Callback receiving an integer result code and a typed response.
 */
package com.evtanix.sdksupport.interact;

public interface IIteractionCallback<R> {

    void onCallback(int code, R response);
}
