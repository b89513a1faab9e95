/*
 * Callback that receives a cookie as a string whenever one arrives.
 */
package com.obdatro.imaster.net.interfaces.cookie;

/**
 * 收到cookie时回调
 */
public interface IOnReceiveCookie {
    void onReceiveCookie(String cookie);
}
