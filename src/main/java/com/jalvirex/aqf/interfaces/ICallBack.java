package com.jalvirex.aqf.interfaces;

/**
 * Result callback of the quote services (successCallBack with the result, failCallBack with an
 * error code and message); the same contract as the host's ICallBack, so either can be passed.
 */
public interface ICallBack extends com.obdatro.imaster.ui.interfaces.ICallBack {
}
