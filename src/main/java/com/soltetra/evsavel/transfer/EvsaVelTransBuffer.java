/*
 * Sends labelled text buffers to other users through the core SDK and matches the replies that
 * come back. Each outgoing message gets a label made of the send time and the target id, and is
 * sent as "label#text". The label waits in msgFLags, and a node for it waits in myTimerTask. A
 * reply that is exactly a pending label is passed to myTimerTask.notifyResult, and the node's
 * onResultEvent posts the outcome to mHandler, which calls the sender's
 * EvsaVelTransBufferReceivedEvent. Incoming labelled data is answered with its bare label, then
 * handed to every registered EvsaVelReceiveBufferEvent as a JSON object with userId and msg.
 */
package com.soltetra.evsavel.transfer;

import android.os.Handler;
import android.os.Message;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelOutParam;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.main.PlatformEnum;
import com.soltetra.evsavel.util.EvsaVelBase64AndString;
import com.soltetra.evsavel.util.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 透传缓存数据类
 */

public class EvsaVelTransBuffer {
    /**
     * Singleton instance; volatile so the double-checked locking in getInstance publishes a fully
     * built object to other threads.
     */
    private static volatile EvsaVelTransBuffer mInstance;
    private EvsaVelCoreSDK evsaVelSDK = EvsaVelCoreSDK.getInstance(null);
    /**
     * Listeners for incoming data. The copy-on-write set keeps a listener added twice only once,
     * and delivery loops iterate a snapshot, so a listener may unregister itself while it is being
     * called.
     */
    private CopyOnWriteArraySet<EvsaVelReceiveBufferEvent> mTransBufferEvent = new CopyOnWriteArraySet<>();
    /**
     * Labels of sends the SDK accepted that are not yet answered or resolved. A received text
     * equal to one of these is treated as a reply, not as data.
     */
    private CopyOnWriteArraySet<String> msgFLags = new CopyOnWriteArraySet<>();

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first calls
     * getInstance. That thread must have a Looper, and every send callback runs on it.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EvsaVelTransBufferReceivedEvent obj = (EvsaVelTransBufferReceivedEvent) msg.obj;
            // what 0 means the send was confirmed and 1 means it was not, as set by the
            // onResultEvent handlers below.
            if (msg.what == 0) {
                obj.transBufferStatus(true);
            } else {
                obj.transBufferStatus(false);
            }
        }
    };

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static EvsaVelTransBuffer getInstance() {
        if (mInstance == null) {
            synchronized (EvsaVelTransBuffer.class) {
                if (mInstance == null) {
                    mInstance = new EvsaVelTransBuffer();
                }
            }
        }

        return mInstance;
    }

    private EvsaVelTransBuffer() {

        // myTimerTask is declared further down, but field initializers run before the constructor
        // body, so it is already assigned here.
        myTimerTask.startup();
    }

    private EvsaVelMyTimerTask myTimerTask = new EvsaVelMyTimerTask();

    /**
     * Shared by all sends and overwritten on each success. Its value is copied into each node, so
     * later sends do not change earlier nodes.
     */
    private long sendTime;

    /**
     * 发送缓冲区数据（透传）
     *
     * @param msg                 要发送的字符串
     * @param targetUserList      目标用户ID
     * @param timeStamp           任务时限
     * @param transBufferReceived 成功或失败的回调
     */
    public int TransBuffer(String msg, List<Integer> targetUserList,
                           int timeStamp, EvsaVelTransBufferReceivedEvent transBufferReceived) {

        // A null or empty target list returns -2 before anything is sent.
        if (targetUserList == null || targetUserList.size() == 0) {
            EvsaVelJournal.error("targetUsers = " + targetUserList);
            return -2;
        }
        // Holds only the latest target's result, so the return value reports the final send and
        // hides earlier failures. A byte-conversion failure returns this value as it stands, which
        // is -1 if it happens on the first target.
        int ret = -1;
        for (int i = 0; i < targetUserList.size(); i++) {
            int targetId = targetUserList.get(i);

            // The label is the current millisecond time followed by the absolute target id. For
            // example, time 1700000000000 and target 5 give "17000000000005", sent as
            // "17000000000005#hello".
            String headLabel = String.valueOf(System.currentTimeMillis())
                    + Math.abs(targetId);
            String sendMsg = headLabel + "#" + msg;
            // Registered before the send so a fast reply can already be matched; it is removed
            // below if the SDK rejects the send.
            msgFLags.add(headLabel);
            // On PLATFORM_ELSE the whole frame, label included, is Base64-encoded.
            // OnEvsaVelTransBuffer decodes it; OnEvsaVelTransBufferForPingan does not.
            if (EvsaVelSDK.getInstance().getPlatform() == PlatformEnum.PlatformType.PLATFORM_ELSE) {
                sendMsg = EvsaVelBase64AndString.getBase64(sendMsg);
            }

            byte[] sendBytes = null;
            try {
                sendBytes = sendMsg.getBytes("UTF8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                String data = "TransBuffer getBytes Exception";
                EvsaVelCoreSDK.SetSDKOptionString(
                        135, data);
            }
            if (sendBytes == null) {
                EvsaVelCoreSDK.SetSDKOptionString(
                        135,
                        "TransBuffer sendBytes is null");
                return ret;
            }

            // The core SDK returns 0 when it accepts the buffer. Any other result drops the label
            // and skips the timer node.
            ret = evsaVelSDK.TransBuffer(targetId, sendBytes, sendBytes.length);
            if (ret != 0) {
                msgFLags.remove(headLabel);
            }

            if (ret == 0) {
                sendTime = System.currentTimeMillis();
                EvsaVelMyTimerTask.Node node = new EvsaVelMyTimerTask.Node();
                node.sendTime = sendTime;
                node.event = transBufferReceived;
                node.timeStamp = timeStamp;
                node.flag = headLabel;
                // Called when myTimerTask reports an outcome for this node. It clears the label
                // and hands the result to mHandler, so the caller's callback runs on the handler's
                // thread.
                node.onResultEvent = new EvsaVelMyTimerTask.ResultEvent() {

                    @Override
                    public void handlerMethod(Boolean sta) {
                        msgFLags.remove(headLabel);
                        Message obtainMessage = mHandler.obtainMessage();
                        if (sta) {
                            obtainMessage.what = 0;
                        } else {
                            obtainMessage.what = 1;
                        }

                        obtainMessage.obj = transBufferReceived;
                        // An uptime of 0 puts the message at the head of the queue, ahead of
                        // messages already waiting.
                        mHandler.sendMessageAtTime(obtainMessage, 0);
                    }
                };
                myTimerTask.addNode(node);
            }
        }
        return ret;
    }

    /***
     * 回复已收到透传数据的消息（透传）
     *
     * @param msg            要发送的字符串
     * @param targetUserList 目标用户ID
     */

    private void TransBufferReply(String msg, List<Integer> targetUserList) {

        // Sends the bare label back as a reply using the plain TransBuffer call. No new label is
        // added, nothing is tracked, and no result is returned.
        if (targetUserList == null || targetUserList.size() == 0) {
            EvsaVelJournal.error("targetUsers = " + targetUserList);
            return;
        }
        byte[] sendBytes = null;
        // Encoded on PLATFORM_ELSE exactly as TransBuffer encodes its frames.
        if (EvsaVelSDK.getInstance().getPlatform() == PlatformEnum.PlatformType.PLATFORM_ELSE) {
            msg = EvsaVelBase64AndString.getBase64(msg);
        }
        try {
            sendBytes = msg.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }


        // The same byte array goes to every target, and each send result is ignored.
        for (int i = 0; i < targetUserList.size(); i++) {
            int targetId = targetUserList.get(i);
            evsaVelSDK.TransBuffer(targetId, sendBytes, sendBytes.length);
        }
    }

    /**
     * @param msg                 要发送的字符串
     * @param targetUserList      目标用户ID
     * @param timeStamp           任务时限
     * @param transBufferReceived 成功或失败的回调
     */
    public int TransBufferEx(String msg, List<Integer> targetUserList,
                             int timeStamp, EvsaVelTransBufferReceivedEvent transBufferReceived) {

        // Same flow as TransBuffer, but each send goes through the core SDK's TransBufferEx. Its
        // three extra arguments are set to 0, and a fresh out-parameter is passed that is not read
        // afterwards.
        if (targetUserList == null || targetUserList.size() == 0) {
            EvsaVelJournal.error("targetUsers = " + targetUserList);
            return -2;
        }
        // As in TransBuffer, the method returns the last target's result, or -2 when there are no
        // targets.
        int ret = -1;
        for (int i = 0; i < targetUserList.size(); i++) {
            int targetId = targetUserList.get(i);
            String headLabel = String.valueOf(System.currentTimeMillis())
                    + Math.abs(targetId);
            String sendMsg = headLabel + "#" + msg;
            msgFLags.add(headLabel);

            if (EvsaVelSDK.getInstance().getPlatform() == PlatformEnum.PlatformType.PLATFORM_ELSE) {
                sendMsg = EvsaVelBase64AndString.getBase64(sendMsg);
            }

            byte[] sendBytes = null;
            try {
                sendBytes = sendMsg.getBytes("UTF8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                String data = "TransBufferEx getBytes Exception";
                EvsaVelCoreSDK.SetSDKOptionString(
                        135, data);
            }
            if (sendBytes == null) {
                EvsaVelCoreSDK.SetSDKOptionString(
                        135,
                        "TransBufferEx sendBytes is null");
                return ret;
            }

            EvsaVelOutParam tt = new EvsaVelOutParam();
            ret = evsaVelSDK.TransBufferEx(targetId, sendBytes,
                    sendBytes.length, 0, 0, 0, tt);
            if (ret != 0) {
                msgFLags.remove(headLabel);
            }


            // A successful send registers a timer node and a result handler in the same way as
            // TransBuffer.
            if (ret == 0) {
                sendTime = System.currentTimeMillis();
                EvsaVelMyTimerTask.Node node = new EvsaVelMyTimerTask.Node();
                node.sendTime = sendTime;
                node.event = transBufferReceived;
                node.timeStamp = timeStamp;
                node.flag = headLabel;
                node.onResultEvent = new EvsaVelMyTimerTask.ResultEvent() {

                    @Override
                    public void handlerMethod(Boolean sta) {
                        msgFLags.remove(headLabel);
                        Message obtainMessage = mHandler.obtainMessage();
                        if (sta) {
                            obtainMessage.what = 0;
                        } else {
                            obtainMessage.what = 1;
                        }
                        obtainMessage.obj = transBufferReceived;
                        mHandler.sendMessageAtTime(obtainMessage, 0);
                    }
                };
                myTimerTask.addNode(node);


            }
        }
        return ret;
    }

    /***
     * 回复已收到透传数据的消息
     *
     * @param msg            要发送的字符串
     * @param targetUserList 目标用户ID
     */

    private void TransBufferExReply(String msg, List<Integer> targetUserList) {

        // Ex counterpart of TransBufferReply, used for messages that arrived with bIsEx set. It
        // sends through TransBufferEx with zero extra arguments.
        if (targetUserList == null || targetUserList.size() == 0) {
            EvsaVelJournal.error("targetUsers = " + targetUserList);
            return;
        }
        byte[] sendBytes = null;
        if (EvsaVelSDK.getInstance().getPlatform() == PlatformEnum.PlatformType.PLATFORM_ELSE) {
            msg = EvsaVelBase64AndString.getBase64(msg);
        }
        try {
            sendBytes = msg.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }


        // A new out-parameter is made for each target; results are not checked.
        for (int i = 0; i < targetUserList.size(); i++) {
            int targetId = targetUserList.get(i);
            EvsaVelOutParam tt = new EvsaVelOutParam();
            evsaVelSDK.TransBufferEx(targetId, sendBytes, sendBytes.length, 0,
                    0, 0, tt);
        }
    }

    /**
     * 注册透传数据事件
     *
     * @param receiveBuffer
     */
    public void registerTransBufferEvent(EvsaVelReceiveBufferEvent receiveBuffer) {
        // A null listener is logged and ignored; unregistering follows the same rule.
        if (receiveBuffer == null) {
            EvsaVelJournal.error("receiveBuffer = " + receiveBuffer);
        } else {
            mTransBufferEvent.add(receiveBuffer);
        }
    }

    /**
     * 取消注册透传数据事件
     *
     * @param receiveBuffer
     */
    public void unRegisterTransBufferEvent(EvsaVelReceiveBufferEvent receiveBuffer) {
        if (receiveBuffer == null) {
            EvsaVelJournal.error("receiveBuffer = " + receiveBuffer);
        } else {
            mTransBufferEvent.remove(receiveBuffer);
        }
    }

    /**
     * 接收透传数据（不做Base64解码）
     *
     * @param userid，bytesBuf，wBufLen，bIsEx
     **/

    public void OnEvsaVelTransBufferForPingan(int userid, byte[] bytesBuf,
                                              int wBufLen, boolean bIsEx) {


        // Handles frames that are not Base64-encoded. The bytes are read as UTF-8 and used as they
        // are, and a decoding failure yields an empty string.
        String e = null;
        try {
            e = new String(bytesBuf, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            e = "";
        }

        String result = e;
        // A text equal to a pending label is a reply to one of this instance's sends. The label is
        // cleared, myTimerTask is told the send succeeded, and no listener sees the reply.
        if (msgFLags.contains(result)) {
            msgFLags.remove(result);
            myTimerTask.notifyResult(result, true);
            return;
        }
        // With no listener registered, incoming messages are not answered.
        if (mTransBufferEvent.size() == 0) {
            return;
        }
        // split[0] is the label, the text before the first '#'. The substring keeps everything
        // after that '#', so "17000000000005#a#b" gives label "17000000000005" and message "a#b".
        if (result.contains("#")) {
            String[] split = result.split("#");
            result = result.substring(split[0].length() + 1);
            List<Integer> targetUserList = new ArrayList<>();
            targetUserList.add(userid);
            // The reply goes out on the same SDK path the message arrived on, chosen by bIsEx.
            if (bIsEx) {
                TransBufferExReply(split[0], targetUserList);
            } else {
                TransBufferReply(split[0], targetUserList);
            }
        }
        // Text without '#' gets no reply and is delivered unchanged. Every listener receives this
        // same JSONObject instance.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", userid);
        jsonObject.put("msg", result);
        for (EvsaVelReceiveBufferEvent receiveBuffer : mTransBufferEvent) {
            receiveBuffer.onReceiveBuffer(jsonObject);
        }
    }

    /**
     * @param dwUserid，lpBuf，dwLen
     */
    public void OnEvsaVelTransBuffer(int dwUserid, byte[] lpBuf, int dwLen,
                                     boolean bIsEx) {
        String msg = null;
        try {
            msg = new String(lpBuf, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            msg = "";
        }

        // Every incoming frame is Base64-decoded here before matching, whatever the platform.
        String fromBase64 = EvsaVelBase64AndString.getFromBase64(msg);


        String result = fromBase64;

        // Matching uses the decoded text, because labels are stored before encoding.
        if (msgFLags.contains(fromBase64)) {
            msgFLags.remove(fromBase64);
            myTimerTask.notifyResult(fromBase64, true);
            return;
        }
        if (mTransBufferEvent.size() == 0) {
            return;
        }
        // Same split and reply as OnEvsaVelTransBufferForPingan. The reply methods re-encode the
        // label only on PLATFORM_ELSE.
        if (result.contains("#")) {
            String[] split = result.split("#");
            result = result.substring(split[0].length() + 1);
            List<Integer> targetUserList = new ArrayList<>();
            targetUserList.add(dwUserid);
            if (bIsEx) {
                TransBufferExReply(split[0], targetUserList);
            } else {
                TransBufferReply(split[0], targetUserList);
            }
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", dwUserid);
        jsonObject.put("msg", result);
        for (EvsaVelReceiveBufferEvent receiveBuffer : mTransBufferEvent) {
            receiveBuffer.onReceiveBuffer(jsonObject);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Stops the timer task started in the constructor.
        myTimerTask.shutdown();
    }

}
