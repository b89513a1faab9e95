/*
 * Single-method callback that receives a URL string from its caller.
 */
package com.evtanix.plat.android;

public interface ICallBackUrl  {
    public abstract void callBackUrl(String url);
}
