/*
 * Receives the boolean result of an authentication round.
 */
package com.evtanix.android.hangqing.service.hqauth.session;

/**
 * 鉴权结果消息回调
 */
public interface AuthProcessListener {

    void onAuthSuccess(boolean auth);
}
