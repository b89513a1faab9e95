/*
 * Relays JSON business requests to a cloud service over a detachable service connection and routes
 * each reply to the callback registered under its requestId. getInstance keeps one instance. The
 * constructor registers this object as the receiver of the service data, creates a Handler and
 * starts an EvsaVelServiceBusinessTimerTask. sendData stores the callback, queues a timeout node,
 * and then either sends the data or caches it until the connection is up. A reply marks its
 * requestId as done in the timer task and calls onSuccess. A timeout reaches the Handler as
 * message 1 and calls onFailure. A failed connection or a disconnect fails every pending callback,
 * and release unregisters the service and cancels everything.
 */
package com.soltetra.evsavel.transfer;

import android.os.Handler;
import android.os.Message;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.detachableservice.EvsaVelDetachableService;
import com.soltetra.evsavel.detachableservice.bean.EvsaVelDetachableServiceData;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 通过插拔式服务与云端服务进行业务数据中转
 * 使用流程：
 *  1.通过sendData给服务端发送数据，将结果通过BusinessTransferCallBack 中的onSuccess返回数据、onFailure返回错误码
 *  2.release方法会注销插拔式服务并销毁此实例 同时会取消所有在此基础上的请求
 *  3.cancelBusinessRequest方法 会取消全部请求，避免之后的回调
 *
 */


public class EvsaVelServiceBusinessTransfer implements EvsaVelDetachableService.EvsaVelDetachableServiceReceiveEvent {

    /**
     * Set by getInstance and cleared by release, so a later getInstance builds a new instance with
     * its own server flag.
     */
    private static EvsaVelServiceBusinessTransfer sInstance;

    /**
     * Pending callbacks by requestId. An entry leaves on reply, timeout, connection failure,
     * disconnect or cancelBusinessRequest, so each callback is called at most once.
     */
    private HashMap<String, BusinessTransferCallBack> mCallBacks = new HashMap<>();

    private ServiceBusinessEvent serviceBusinessEvent;
    private EvsaVelDetachableServiceData serviceData;
    /**
     * Timeout in seconds, copied into each node when it is sent; setTimeout affects only later
     * requests.
     */
    private int mTimeout = 10;
    private Handler mHandler;
    private EvsaVelServiceBusinessTimerTask mTimeOutTask;
    /**
     * True only from a successful connect until a disconnect or a failed connect; sendData uses it
     * to choose between sending and caching.
     */
    private boolean     onConnectSuccess = false;
    private boolean     isRelease        = false;
    /**
     * Requests sent before the connection succeeds; they are flushed in order on connect and kept
     * if the connect fails.
     */
    private List<String> cacheData       = new ArrayList<>();


    public interface ServiceBusinessEvent {
        void onConnectSuccess();
        void onConnectError(int errorCode, String error);
    }
    /**
     * The detachable id comes from SDK option 29. The no-argument Handler binds to the Looper of
     * the constructing thread, so that thread needs one, and the timeout failures are delivered on
     * it.
     */
    public EvsaVelServiceBusinessTransfer(long serverFlag){
        if(serviceData == null) {
            serviceData = new EvsaVelDetachableServiceData();
        }
        serviceData.setServerFlag(serverFlag);
        serviceData.setFirstRegister(true);
        serviceData.setEvsaVelDetachableServiceReceiveEvent(this);
        serviceData.setDetachableId(getNewTaskId());

        EvsaVelDetachableService.getInstance().registerDetachableService(serviceData);
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String requestId = (String) msg.obj;
                // Message 0 (reply arrived in time) needs no action; message 1 means the request
                // timed out.
                switch (msg.what){
                    case 0:
                        //成功不做处理
                        break;
                    case 1:
                            // Fails the request with error 1000010 only if its callback is still
                            // pending, so a request already answered or cleared gets no second
                            // call.
                            if(mCallBacks.containsKey(requestId)){
                                EvsaVelCoreSDK.SetSDKOptionString(135, "ServiceBusinessTransfer Request timed out without response, requestId:" + requestId);
                                mCallBacks.get(requestId).onFailure(new EvsaVelResult(1000010, EvsaVelErrorMsg.getErrorMsg(1000010)));
                                mCallBacks.remove(requestId);
                            }
                        break;
                }
            }
        };

        // One timer task per instance, working from construction onwards.
        mTimeOutTask = new EvsaVelServiceBusinessTimerTask();
        mTimeOutTask.startup();
    }

    /**
     * Double-checked creation; serverFlag is used only when the instance is first built and is
     * ignored after that.
     */
    public static EvsaVelServiceBusinessTransfer getInstance(long serverFlag){
        if(sInstance == null){
            synchronized (EvsaVelServiceBusinessTransfer.class){
                if(sInstance == null){
                    sInstance = new EvsaVelServiceBusinessTransfer(serverFlag);
                }
            }
        }
        return sInstance;
    }

    /**
     * 释放
     */
    public void release(){
        // The flag makes release run only once. cancelBusinessRequest also shuts down the timer
        // task.
        if(!isRelease) {
            EvsaVelDetachableService.getInstance().unRegisterDetachableService(serviceData);
            cancelBusinessRequest();
            sInstance = null;
            EvsaVelCoreSDK.SetSDKOptionString(135, "EvsaVelServiceBusinessTransfer release()");
            isRelease = true;
        }
    }

    /**
     * 生成接口对应请求任务id
     */
    private String getNewTaskId() {
        // Reads a fresh value from SDK option 29 on each call.
        return EvsaVelCoreSDK.GetSDKOptionString(29);
    }

    @Override
    public void onEvsaVelDetachableServiceConnect(String EvsaVelDetachableServiceId, int code) {
        // Code 0 flushes the cached requests in order, then calls onConnectSuccess. Any other code
        // marks the connection down, reports the error, and fails and clears every pending
        // callback with that code.
        if(code == 0){
            EvsaVelCoreSDK.SetSDKOptionString(135, "插拔式服务连接成功 resultCode:" + code);
            onConnectSuccess = true;
            if(cacheData.size() > 0){
                for (String data : cacheData){
                    if(serviceData != null){
                        EvsaVelDetachableService.getInstance().sendData(data, serviceData, String.valueOf(EvsaVelSDK.getInstance().myUserid));
                    }
                }
                cacheData.clear();
            }
            if(serviceBusinessEvent != null){
                serviceBusinessEvent.onConnectSuccess();
            }
        }else{
            onConnectSuccess = false;
            EvsaVelCoreSDK.SetSDKOptionString(135, "插拔式服务连接失败 resultCode:" + code);
            if(serviceBusinessEvent != null){
                serviceBusinessEvent.onConnectError(code, "连接失败");
            }
            if(mCallBacks.size() > 0){
                for (BusinessTransferCallBack callBack : mCallBacks.values()){
                    callBack.onFailure(new EvsaVelResult(code,"连接失败"));
                }
                mCallBacks.clear();
            }
        }
    }

    @Override
    public void onEvsaVelDetachableServiceReceiveData(String detachableServiceId, String data) {
        OnEvsaVelCoreSDKEvent(data);
    }

    @Override
    public void onEvsaVelDetachableServiceDisConnect(String EvsaVelDetachableServiceId, int code) {
        EvsaVelCoreSDK.SetSDKOptionString(135, "插拔式服务断开连接 resultCode:" + code);
        // Pending callbacks fail with the disconnect code, but cached requests are kept.
        onConnectSuccess = false;
        if(mCallBacks.size() > 0){
            for (BusinessTransferCallBack callBack : mCallBacks.values()){
                callBack.onFailure(new EvsaVelResult(code,"断开连接"));
            }
            mCallBacks.clear();
        }
    }

    public void OnEvsaVelCoreSDKEvent(String data){
        EvsaVelCoreSDK.SetSDKOptionString(135, "ServiceBusinessTransfer Response Data: " + data);
        JSONObject objData = null;
        // Unparsable data leaves objData null, so nothing further happens. A reply without
        // requestId is logged and dropped.
        try {
            objData = new JSONObject(data);
            if(!objData.has("requestId")){
                EvsaVelCoreSDK.SetSDKOptionString(135, "ServiceBusinessTransfer Response Data not has requestId");
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
            EvsaVelCoreSDK.SetSDKOptionString(135, "ServiceBusinessTransfer Response Data Json Analysis Exception: " + e.fillInStackTrace());
        }
        if(objData != null) {
            String requestId = objData.getString("requestId");
            // Marks the request done so its timer node completes with success; that node's message
            // 0 is ignored.
            mTimeOutTask.notifyResult(requestId,true);
            if (mCallBacks.containsKey(requestId)) {
                mCallBacks.get(requestId).onSuccess(objData);
                mCallBacks.remove(requestId);
            }
        }
    }

    /**
     * 发送业务数据，未连接时先缓存，连接成功后发送
     * @param data 业务数据
     * @param callBacks 回调
     */
    public void sendData(String data,BusinessTransferCallBack callBacks){
        // A null data or a null callback is ignored without any callback.
        if(data != null && callBacks != null) {
            /**
             * 数据需为JSON格式，并包含：
             *  requestId(String): 用以区分请求的唯一key
             */
            JSONObject objRequestId = new JSONObject(data);
            if(!objRequestId.has("requestId")){
                callBacks.onFailure(new EvsaVelResult(1000011, EvsaVelErrorMsg.getErrorMsg(1000011)));
                EvsaVelCoreSDK.SetSDKOptionString(135, "ServiceBusinessTransfer Request Data requestId = null");
                return;
            }
            final String requestId = objRequestId.getString("requestId");
            // A repeated requestId replaces the earlier callback, and the earlier one is never
            // called.
            mCallBacks.put(requestId, callBacks);

            EvsaVelServiceBusinessTimerTask.Node node = new EvsaVelServiceBusinessTimerTask.Node();
            node.sendTime = System.currentTimeMillis();
            node.event = mCallBacks;
            node.timeStamp = mTimeout;
            node.flag = requestId;
            // Called on the timer task's thread and passes the outcome to mHandler, so onFailure
            // runs on the Handler's thread.
            node.onResultEvent = (new EvsaVelServiceBusinessTimerTask.ResultEvent() {
                @Override
                public void handlerMethod(Boolean isSuccess) {
                    Message msg = mHandler.obtainMessage();
                    if (isSuccess) {
                        msg.what = 0;
                    }else{
                        msg.what = 1;
                    }
                    msg.obj = requestId;
                    // Uptime 0 is already past, so the message is handled at the next chance,
                    // ahead of messages due later.
                    mHandler.sendMessageAtTime(msg, 0);
                }
            });
            mTimeOutTask.addNode(node);
            EvsaVelCoreSDK.SetSDKOptionString(135, "ServiceBusinessTransfer Request Data: " + data);
            EvsaVelCoreSDK.SetSDKOptionString(135, "sendData onConnectSuccess:" + onConnectSuccess);
            // When connected, the data is sent at once with the current user id as a string;
            // otherwise it waits in cacheData for the next successful connect.
            if(onConnectSuccess) {
                if (serviceData != null) {
                    EvsaVelDetachableService.getInstance().sendData(data, serviceData, String.valueOf(EvsaVelSDK.getInstance().myUserid));
                }
            }else{
                EvsaVelCoreSDK.SetSDKOptionString(135, "sendData add cacheData");
                cacheData.add(data);
            }
        }
    }

    /**
     * Garbage collection of the instance triggers release, which is guarded so it runs only once.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    /**
     * 取消全部业务请求
     */
    public void cancelBusinessRequest(){
        if(mCallBacks != null){
            mCallBacks.clear();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mTimeOutTask != null){
            mTimeOutTask.shutdown();
        }
    }

    public void setServiceBusinessEvent(ServiceBusinessEvent event) {
        this.serviceBusinessEvent = event;
    }

    /**
     * 0 maps to the default of 10 seconds; other values are used as given.
     */
    public void setTimeout(int second) {
        this.mTimeout = second == 0 ? 10 : second;
    }
}
