package com.jalvirex.adf.invocation.http;

/**
 * The host's name for a request's answer handler: dispatches the result code handed to
 * handler() to onOK / onServerError / onNetError / onInternalError (see the framework's
 * ResponseAction, whose codes it shares).
 */
public abstract class ResponseAction extends com.android.thinkive.framework.compatible.ResponseAction {
}
