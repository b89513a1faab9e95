/*
 * Callback pair: failure receives an id and a message, success an untyped result.
 */
package com.obdatro.imaster.ui.interfaces;

public interface ICallBack
{
    public void failCallBack(String id, String msg);
    public void successCallBack(Object ret);
}
