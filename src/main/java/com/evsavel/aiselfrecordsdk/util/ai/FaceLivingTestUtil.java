/*
 * Runs a silent-liveness check as a custom AI ability on a robot and reports liveness or errors to
 * a FaceLivingTestEvent listener. requestStartFaceLivingTest sends a JSON ability request and
 * keeps the returned taskId. Robot callbacks for that id reach faceLivingTestResult, which stops
 * the task and reads errno and isliving. Nothing in this class schedules the next run: a caller
 * queues FACE_LIVING_TEST through delayRequestStartFaceLivingTest, and the handler then stops the
 * current task and requests again. release drops the handler, after which the handler-guarded
 * start and stop calls do nothing.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import android.os.Handler;
import android.os.Message;

import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.ai.EvsaVelAIAFREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 静默活体检测
 */
public class FaceLivingTestUtil implements EvsaVelAIAFREvent {
    private final int FACE_LIVING_TEST = 0x103;//循环请求静默活体检测的消息

    private EvsaVelAIRobot evsaVelAiRobot;

    /**
     * Set by startCustomAiAbility and cleared by onAIFinish, onAIError or stop; while it is held,
     * requests start nothing new.
     */
    private String taskId;//静默活体检测任务id

    private FaceLivingTestEvent event;

    private FaceLivingTestHandler mHandler;

    //获取单例
    private static FaceLivingTestUtil faceLivingTestUtil;

    /**
     * Lazily creates one shared instance; release clears it, so the next call builds a fresh
     * object with a new handler.
     */
    public static synchronized FaceLivingTestUtil getInstance() {
        if (faceLivingTestUtil == null) {
            faceLivingTestUtil = new FaceLivingTestUtil();
        }
        return faceLivingTestUtil;
    }

    public FaceLivingTestUtil() {
        // Handler built without a Looper argument, so queued re-checks run on the looper of the
        // thread that constructs this object.
        mHandler = new FaceLivingTestHandler(this);
    }

    /**
     * Requests immediately, and does nothing while a task id is still held.
     */
    public void reStart() {
        requestStartFaceLivingTest();
    }

    //停止检测并移除循环请求
    public void stop() {
        stopFaceLivingTest();
        taskId = null;
        if (mHandler != null) {
            mHandler.removeMessages(FACE_LIVING_TEST);
        }
    }

    public void release() {
        if (mHandler != null) {
            mHandler.removeMessages(FACE_LIVING_TEST);
            mHandler.removeCallbacksAndMessages(null);
            // With the handler nulled, requestStartFaceLivingTest and stopFaceLivingTest() return
            // early from now on.
            mHandler = null;
        }
        this.event = null;
        faceLivingTestUtil = null;
    }

    //得到机器人是否存活
    public boolean isEvsaVelRobotIsAlive() {
        if (evsaVelAiRobot == null) {
            return false;
        }
        // Returns the robot's isAlive result, or false when no robot has been set.
        return !(!evsaVelAiRobot.isAlive());
    }

    //请求静默活体检测
    public void requestStartFaceLivingTest() {
        int isOpenFaceLiving = BusinessData.getInstance().getIsOpenFaceLiving();
        SDKLogUtils.log("静默活体检测是否开启 isOpenFaceLiving:" + isOpenFaceLiving);
        // A value of 1 turns the check off; any other value lets it run.
        if (isOpenFaceLiving == 1) {
            SDKLogUtils.log("静默活体检测关闭");
            return;
        }

        // The handler is null only after release, so a released instance starts nothing.
        if (mHandler == null) {
            return;
        }
        // Without a live robot the listener gets error 200008 and no request is sent.
        if (!isEvsaVelRobotIsAlive()) {
            if (event != null) {
                EvsaVelResult result = new EvsaVelResult(200008);
                event.onFaceLivingTestError(result);
            }
            return;
        }
        if (taskId == null) {
            JSONObject jsonObject = new JSONObject();
            //机器人能力：4 静默活体
            jsonObject.put("aitype", 4);
            //平台序号，安卓：10
            jsonObject.put("firm", 10);
            //检测模式：14 静默活体检测
            jsonObject.put("mode", 14);
            //抽图间隔，毫秒
            jsonObject.put("timeinterval", 1000);
            //AI机器人检测超时，毫秒
            jsonObject.put("timeout", 10000);
            //0:一直抽取
            jsonObject.put("captureunlimit", 0);
            //会话ID
            jsonObject.put("taskid", EvsaVelCoreSDK.GetSDKOptionString(29));
            jsonObject.put("userid", EvsaVelSDK.getInstance().myUserid);

            //发送请求
            taskId = evsaVelAiRobot.startCustomAiAbility(jsonObject, this);
        }
    }

    //停止静默活体检测
    public void stopFaceLivingTest() {
        if (mHandler == null) {
            return;
        }


        if (!isEvsaVelRobotIsAlive()) {
            if (event != null) {
                EvsaVelResult result = new EvsaVelResult(200008);
                event.onFaceLivingTestError(result);
            }
            return;
        }

        // With no task held there is nothing to stop, so no request is sent.
        if (taskId == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskid", taskId);
        // The stop request names the task, this robot and ability type 4, matching the aitype of
        // the start request.
        jsonObject.put("robotid", evsaVelAiRobot.getRobotId());
        jsonObject.put("aitype", 4);
        evsaVelAiRobot.stopCustomAiAbility(jsonObject);
    }

    /**
     * Stops the given task id rather than the held one. It has no handler check, so after release
     * it still sends the request when a live robot is set.
     */
    public void stopFaceLivingTest(String destory_taskId) {
        if (!isEvsaVelRobotIsAlive()) {
            if (event != null) {
                EvsaVelResult result = new EvsaVelResult(200008);
                event.onFaceLivingTestError(result);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("taskid", destory_taskId);
        jsonObject.put("robotid", evsaVelAiRobot.getRobotId());
        jsonObject.put("aitype", 4);
        evsaVelAiRobot.stopCustomAiAbility(jsonObject);
    }

    /**
     * 延迟 loopFaceDetectTime 毫秒后再请求静默活体检测
     */
    public void delayRequestStartFaceLivingTest(int loopFaceDetectTime) {
        // Nothing in this class calls this, so each later round must be queued by a caller.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(FACE_LIVING_TEST, loopFaceDetectTime);
        }
    }

    /**
     * 处理静默活体检测结果
     */
    protected void faceLivingTestResult(String destoryTaskId, JSONObject resultObject) {
        // The task is stopped before the result is read, so each result ends its task; taskId
        // itself is cleared later by onAIFinish.
        stopFaceLivingTest(destoryTaskId);

        int errno = resultObject.optInt("errno");
        String msg = resultObject.optString("msg");

        int score = resultObject.optInt("score");
        boolean isLived = resultObject.optBoolean("isliving");


        // On a nonzero errno the listener first gets the error built from errno and msg, then
        // onFaceLivingTestSuccess(false), so it still receives a verdict.
        if (errno != 0) {
            if (event != null) {
                event.onFaceLivingTestError(new EvsaVelResult(errno, msg));
                event.onFaceLivingTestSuccess(false);
            }
        } else {
            if (event != null) {
                event.onFaceLivingTestSuccess(isLived);
            }
        }
    }

    /**
     * 检测开始
     */
    @Override
    public void onAIPrepare(String tempTaskid) {
        if (tempTaskid.equals(taskId)) {
            SDKLogUtils.log("静默活体检测开始", "taskId" + tempTaskid);
        }
    }

    @Override
    public void onAIResult(String destoryTaskId, JSONObject resultObject) {
        if (destoryTaskId.equals(taskId)) {
            SDKLogUtils.log("静默活体检测结果", "taskId" + destoryTaskId);
            SDKLogUtils.log("静默活体检测结果", "result" + resultObject.toString());

            // Any exception while handling the result is reported to the listener as an error with
            // code 9 instead of escaping the callback.
            try {
                faceLivingTestResult(destoryTaskId, resultObject);
            } catch (Exception e) {
                if (event != null) {
                    event.onFaceLivingTestError(new EvsaVelResult(9));
                }

            }
        }
    }

    @Override
    public void onAIFinish(String tempTaskid) {
        if (tempTaskid.equals(taskId)) {
            SDKLogUtils.log("静默活体检测结束", "taskId" + tempTaskid);
            taskId = null;//检测结束，清空任务id
        }
    }

    @Override
    public void onAIError(String tempTaskid, EvsaVelResult errorResult) {
        // The robot's error is passed on unchanged and the id cleared, so the next request can
        // start a task.
        if (tempTaskid.equals(taskId)) {
            if (event != null) {
                event.onFaceLivingTestError(errorResult);
            }
            taskId = null;
        }
    }

    public void setEvsaVelAiRobot(EvsaVelAIRobot evsaVelAiRobot) {
        this.evsaVelAiRobot = evsaVelAiRobot;
    }

    public void setEvent(FaceLivingTestEvent event) {
        this.event = event;
    }

    public interface FaceLivingTestEvent {
        //检测出错
        void onFaceLivingTestError(EvsaVelResult evsaVelResult);

        void onFaceLivingTestSuccess(boolean isFaceHuman);
    }

    private static class FaceLivingTestHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the instance reachable.
         */
        private WeakReference<FaceLivingTestUtil> weakReferenceInstance;

        public FaceLivingTestHandler(FaceLivingTestUtil faceDetectUtil) {
            this.weakReferenceInstance = new WeakReference<>(faceDetectUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FaceLivingTestUtil faceLivingTestUtil = weakReferenceInstance.get();
            if (faceLivingTestUtil != null) {
                if (msg.what == faceLivingTestUtil.FACE_LIVING_TEST) {
                    // The handler stops and then requests; a new task starts only if taskId has
                    // already been cleared.
                    faceLivingTestUtil.stopFaceLivingTest();
                    faceLivingTestUtil.requestStartFaceLivingTest();
                }
            }
        }
    }
}
