/*
 * Base for network helpers that report results to a Handler through an Android Message. A subclass
 * starts a request with one of the request overloads, giving the URL and a listener that also
 * supplies the JSON parameters and, for the parsed form, a parser. When the work is done it calls
 * responseSuccess or responseFailed. These put the result in obj, mark arg2 and send the Message
 * to its target, and the receiver then checks the outcome with the static isSuccess.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.ProgressDlg;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.Map;

import org.json.JSONObject;

public abstract class NIL {
    /**
     * Values written into Message.arg2; isSuccess compares against 1 directly.
     */
    public static final int RESULT_CODE_FAILED_FLAG = 0;
    public static final int RESULT_CODE_SUCCESS_FLAG = 1;
    /**
     * 是否显示 Toast
     */
    public static boolean DEBUG_TOAST = false;

    public static boolean isSuccess(Message msg) {
        return msg != null && msg.arg2 == 1;
    }

    public void setSuccess(Message msg) {
        if (msg != null) msg.arg2 = RESULT_CODE_SUCCESS_FLAG;
    }

    public void setFailed(Message msg) {
        if (msg != null) msg.arg2 = RESULT_CODE_FAILED_FLAG;
    }

    /**
     * A null Message is ignored and nothing is sent; otherwise the result and flag are set before
     * the Message goes to the Handler it was obtained from.
     */
    public void response(boolean success, Message msg, Object o) {
        if (msg != null) {
            msg.obj = o;
            if (success) {
                setSuccess(msg);
            } else {
                setFailed(msg);
            }
            msg.sendToTarget();
        }
    }

    public void responseSuccess(Message msg, Object o) {
        response(true, msg, o);
    }

    public void responseFailed(Message msg, Object o) {
        response(false, msg, o);
    }

    /**
     * Toasts appear only while the static DEBUG_TOAST switch is on, and it starts off.
     */
    public void toast(String text) {
        if (DEBUG_TOAST)
            Toast.makeText(mAppContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The parsed variant goes through NetUtils with the listener's parser; the overload below uses
     * QuotationApplication's JSON request with a BaseRequestListener.
     */
    public <T extends IParser> void request(String baseUrl, INetCallbackJsonListener<T> listener) {
        NetUtils.doVolleyRequest(baseUrl, listener.getParam(), listener, listener.getParser());
    }

    public void request(String baseUrl, IVolleyRequestListener listener) {
        QuotationApplication.doVolleyRequest(baseUrl, listener.getParam(), listener);
    }

    /**
     * The application context is used, so toasts do not keep a reference to any Activity.
     */
    protected Context mAppContext = QuotationApplication.getApp();
    private ProgressDlg progressDlg;

    @SuppressWarnings({"unused", "WeakerAccess"})
    public interface IVolleyRequestListener extends BaseRequestListener {
        JSONObject getParam();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public interface INetCallbackJsonListener<T extends IParser> extends INetCallback<T> {
        JSONObject getParam();

        T getParser();
    }

    @SuppressWarnings("unused")
    public interface INetCallbackMapListener<T extends IParser> extends INetCallback<T> {
        Map<String, String> getParam();

        T getParser();
    }


}
