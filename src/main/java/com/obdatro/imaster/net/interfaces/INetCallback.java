/*
 * Receives a parsed response, which NetListener routes to either the success method or the failure
 * method.
 */
package com.obdatro.imaster.net.interfaces;

public interface INetCallback<T extends IParser> {

    void onOk(T response);

    void onFail(T response);
}
