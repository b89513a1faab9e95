/*
 * Routes custom business requests through the core SDK's SDKControl(100, ...) and matches replies
 * back to callers by the requestId inside the request JSON. asyncTransfer stores the caller's
 * callback in mCallBacks, registers a timer node with mTimeOutTask, then sends the request.
 * OnEvsaVelCoreSDKEvent later delivers the reply, tells the timer that the request finished and
 * removes the callback. If the timer reports a timeout first, the result goes through mHandler,
 * which fails the callback with 1000010 and removes it. syncTransfer skips all of this and returns
 * the SDK's reply directly, while one shared instance owns the callback map, the timer and the
 * handler.
 */
package com.soltetra.evsavel.transfer;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;

/**
 * 业务数据传输接口，处理一些自定义业务数据传输
 */
public class EvsaVelBusinessTransfer {
    /** 消息队列请求队列key 集合*/
    private HashMap<String, BusinessTransferCallBack> mCallBacks = new HashMap<String, BusinessTransferCallBack>();
    /** 请求的超时时间  单位秒，默认10秒*/
    private int mTimeout = 10;

    /**
     * Core SDK instance looked up once in the constructor; both the synchronous and the
     * asynchronous path send through its SDKControl with code 100.
     */
    private EvsaVelCoreSDK mEvsaVelCoreSDK;
    /** 返回结果分发*/
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that built the singleton, so
        // timeout failures reach callers on that thread, while successful replies arrive on
        // whatever thread calls OnEvsaVelCoreSDKEvent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String requestId = (String) msg.obj;
            // Only what 1 (timeout) is handled; what 0 does nothing here because success is
            // delivered by OnEvsaVelCoreSDKEvent.
            if (msg.what == 1) {
                //失败情况
                if (mCallBacks.containsKey(requestId)) {
                    // Reaching here means no reply removed the entry first; a timeout that arrives
                    // after the reply, or after cancelBusinessRequest cleared the map, finds no
                    // key and is dropped.
                    EvsaVelCoreSDK.Log("BusinessTransfer Request timed out without response, requestId:" + requestId);
                    mCallBacks.get(requestId).onFailure(new EvsaVelResult(1000010, EvsaVelErrorMsg.getErrorMsg(1000010)));
                    // Removed after onFailure so that a late reply with the same requestId finds
                    // no callback and the caller gets only one result.
                    mCallBacks.remove(requestId);
                }
            }
        }
    };

    private static EvsaVelBusinessTransfer sInstance;
    /** 超时定时堆*/
    private EvsaVelBusinessTimerTask mTimeOutTask = new EvsaVelBusinessTimerTask();

    private EvsaVelBusinessTransfer() {
        mEvsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
        // The timeout timer is started once for the life of the instance; cancelBusinessRequest
        // and finalize shut it down.
        mTimeOutTask.startup();
    }

    public static EvsaVelBusinessTransfer getInstance() {
        // Double-checked creation: the lock is taken only while the instance is still null, and
        // the second check stops two racing threads from each building one.
        if (sInstance == null) {
            synchronized (EvsaVelBusinessTransfer.class) {
                if (sInstance == null) {
                    sInstance = new EvsaVelBusinessTransfer();
                }
            }
        }
        return sInstance;
    }

    /**
     * 来自接收远程接收发来的数据
     * 
     * @param errorCode
     * @param strJsonData
     */
    public void OnEvsaVelCoreSDKEvent(int errorCode, String strJsonData) {
        EvsaVelCoreSDK.Log("BusinessTransfer Response Data: " + strJsonData);
        JSONObject responseObj = null;
        // An unparsable string leaves responseObj null, so the exception is only logged; a parsed
        // object without requestId returns early.
        try {
            responseObj = new JSONObject(strJsonData);
            if (!responseObj.has("requestId")) {
                EvsaVelCoreSDK.Log("BusinessTransfer Response Data no requestId");
                return;
            }
        } catch (Exception e) {
            EvsaVelCoreSDK.Log("BusinessTransfer Response Json Exc: " + e.fillInStackTrace());
        }
        if (responseObj != null) {
            String requestId = responseObj.optString("requestId");
            // An empty requestId cannot match an entry, since asyncTransfer refuses empty ids.
            if (requestId != null && !"".equals(requestId)) {
                //发送成功，取消定时任务
                mTimeOutTask.notifyResult(requestId, true);
                // A reply whose id was never registered, has already timed out or was cancelled
                // still notifies the timer but reaches no callback.
                if (mCallBacks.containsKey(requestId)) {
                    mCallBacks.get(requestId).onSuccess(responseObj);
                    mCallBacks.remove(requestId);
                }
            }
        }
    }

    /**
     * 异步请求方式（大数据建议使用）
     * strParam内的requestId必填 （用于标识每个唯一请求）
     * @param strParam
     * @param callBack
     */
    public void asyncTransfer(String strParam, BusinessTransferCallBack callBack) {
        // Defaults isOpenEvsaVel to true, which only affects how the request is logged.
        this.asyncTransfer(true, strParam, callBack);
    }

    public void asyncTransfer(boolean isOpenEvsaVel, String strParam, BusinessTransferCallBack callBack) {
        // Null input returns without any callback, whereas a malformed or id-less string fails the
        // callback with 1000011.
        if (strParam == null || callBack == null) {
            return;
        }
        final String requestId;
        try {
            JSONObject obj = new JSONObject(strParam);
            requestId = obj.optString("requestId");
        } catch (Exception e) {
            callBack.onFailure(new EvsaVelResult(1000011, EvsaVelErrorMsg.getErrorMsg(1000011)));
            EvsaVelCoreSDK.Log("BusinessTransfer Request Json Exc:" + e.fillInStackTrace());
            return;
        }

        if (TextUtils.isEmpty(requestId)) {
            callBack.onFailure(new EvsaVelResult(1000011, EvsaVelErrorMsg.getErrorMsg(1000011)));
            EvsaVelCoreSDK.Log("BusinessTransfer Request requestId is empty");
            return;
        }
        // Registered before the timer node and the send, so a reply that comes back quickly still
        // finds it; an existing entry with the same requestId is replaced and that earlier
        // callback never hears back.
        mCallBacks.put(requestId, callBack);

        //加入定时任务
        EvsaVelBusinessTimerTask.Node task = new EvsaVelBusinessTimerTask.Node();
        // The node carries the send time in ms, the shared callback map, the timeout in seconds as
        // it stands now, and the requestId as the key that notifyResult later uses.
        task.sendTime = System.currentTimeMillis();
        task.event = mCallBacks;
        task.timeStamp = mTimeout;
        task.flag = requestId;

        task.onResultEvent = new EvsaVelBusinessTimerTask.ResultEvent() {
            @Override
            public void handlerMethod(Boolean isSuccess) {
                Message msg = mHandler.obtainMessage();
                if (isSuccess) {
                    //成功的情况
                    msg.what = 0;
                } else {
                    //失败情况
                    msg.what = 1;
                }
                msg.obj = requestId;
                // An uptime of 0 is already past, so the message is handled as soon as the
                // handler's looper reaches it.
                mHandler.sendMessageAtTime(msg, 0);
            }
        };
        mTimeOutTask.addNode(task);

        JSONObject dataObj = new JSONObject();
        // The envelope marks asynchronous mode with sync 0, sends the timeout in ms (the default
        // 10 s becomes 10000) and carries the caller's JSON unchanged as a string under strparam.
        dataObj.put("sync", 0);
        dataObj.put("timeout", mTimeout * 1000);
        dataObj.put("datatype", 10000);
        dataObj.put("strparam", strParam);
        String dataStr = dataObj.toString();
        handleLongRequest(isOpenEvsaVel, dataStr);
        // The return value is not used here; the answer comes back through OnEvsaVelCoreSDKEvent.
        mEvsaVelCoreSDK.SDKControl(100, dataStr);
    }

    /**
     * 同步请求方式（小数据建议使用）
     * @param strParam
     */
    public String syncTransfer(String strParam) {
        return this.syncTransfer(true, strParam);
    }

    public String syncTransfer(boolean isOpenEvsaVel, String strParam) {
        if (strParam == null) {
            return "";
        }
        String resultStr = "";
        if (mEvsaVelCoreSDK == null) {
            EvsaVelJournal.error("mEvsaVelCoreSDK = " + mEvsaVelCoreSDK);
            return resultStr;
        }
        // Same envelope as asyncTransfer but with sync 1; there is no callback or timer, and the
        // SDK's return string is handed back as is.
        JSONObject dataObj = new JSONObject();
        dataObj.put("sync", 1);
        dataObj.put("timeout", mTimeout * 1000);
        dataObj.put("datatype", 10000);
        dataObj.put("strparam", strParam);
        String dataStr = dataObj.toString();
        handleLongRequest(isOpenEvsaVel, dataStr);

        resultStr = mEvsaVelCoreSDK.SDKControl(100, dataStr);
        return resultStr;
    }

    private void handleLongRequest(boolean isOpenEvsaVel, String dataStr) {
        // Only logs the envelope, through handleLogPrint with the caller's flag; the request
        // itself is not changed.
        EvsaVelCoreSDK.Log("BusinessTransfer Request Data: " + EvsaVelConverterUtils.handleLogPrint(isOpenEvsaVel, dataStr));
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Clears pending callbacks and queued timeout messages and stops the timer before the
        // object is collected.
        cancelBusinessRequest();
        mTimeOutTask.shutdown();
    }

    /**
     * 取消所有传输请求，不接收网络回调
     */
    public void cancelBusinessRequest() {
        // After this, replies and timeouts for earlier requests find no callback; the timeout
        // timer is also shut down, and only the constructor starts it.
        if (mCallBacks != null) {
            mCallBacks.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTimeOutTask != null) {
            mTimeOutTask.shutdown();
        }
    }

    /**
     * 发送传输请求，超时时间 单位秒，默认10秒
     * @param timeout
     */
    public void setTimeout(int timeout) {
        // Only negative values fall back to 10, while 0 is kept. The value applies to requests
        // sent afterwards, e.g. setTimeout(5) makes the next envelope carry timeout 5000.
        if (timeout < 0) {
            timeout = 10;
        }
        this.mTimeout = timeout;
    }

}
