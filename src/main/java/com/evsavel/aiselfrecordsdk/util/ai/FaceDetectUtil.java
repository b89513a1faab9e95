/*
 * Runs a repeating face-in-frame check through an AI robot and reports the outcome to a
 * FaceDetectEvent listener. requestStartFaceDetect starts a detection task and queues a
 * FACE_DETECT message on FaceDetectHandler. When that message fires, the handler stops the current
 * task and requests again, so checks repeat every loopFaceDetectTime milliseconds. Robot callbacks
 * are matched against faceDetectTaskId, and onAIResult feeds faceDetectResult. That method checks
 * the face count and each face box, updates the failure counters and listener, and leaves
 * analyzeStatus and replaceResult for the robot's tag callback to read. pause, resume and stop
 * gate or cut this loop.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import android.os.Handler;
import android.os.Message;

import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.eventtrack.EventTrackManager;
import com.evsavel.aiselfrecordsdk.eventtrack.EventType;
import com.evsavel.aiselfrecordsdk.eventtrack.SegmentType;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.QualityItemUtil;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.ai.AIAfrOpt;
import com.soltetra.evsavel.ai.EvsaVelAIAFREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.record.recordtag.AnalyzeResultEvent;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 在框检测
 * 按 loopFaceDetectTime 循环请求检测，判断人脸数量以及人脸是否在视频区域内
 */
public class FaceDetectUtil implements EvsaVelAIAFREvent {
    /**
     * Message code for the delayed re-check; stop and release remove pending messages by this
     * value.
     */
    private final int FACE_DETECT = 0x101;//循环请求在框检测的消息

    private EvsaVelAIRobot evsaVelAiRobot;

    /**
     * Set by startFaceDetect and cleared by stop, onAIFinish or onAIError. While it is non-null,
     * requestStartFaceDetect starts no new task and schedules no next message, and callbacks
     * carrying any other id are ignored.
     */
    private String faceDetectTaskId;//在框检测任务id

    private FaceDetectEvent event;

    private FaceDetectHandler mHandler;

    /**
     * Reset to 0 after each tip, when an in-frame face is seen, and when a matching count comes
     * without locations.
     */
    private int faceOutDialogCount = 0;//在框检测不通过计数---达到MAX_FACE_OUT_COUNT_DIALOG则弹出提示

    /**
     * A passing result does not reset it; it goes back to 0 only when it exceeds maxFaceOutCount,
     * so failures add up across passes.
     */
    private int currentfaceOutMaxCount = 0;//当前在框检测不通过累积次数-----超过maxFaceOutCount则做处理


    /**
     * Used as the delay each time a new task starts; setting it to -1 ends the loop after the
     * current task.
     */
    private int loopFaceDetectTime = 5 * 1000;//多久循环检测一次，默认5秒之后再开启检测接口


    private final int MAX_FACE_OUT_COUNT_DIALOG = 1;
    /**
     * Output of the latest faceDetectResult: analyzeStatus is 0 for pass and 1 for fail, and
     * replaceResult is null or a replacement JSON body; the AnalyzeResultEvent handed to the robot
     * reads both.
     */
    private int analyzeStatus;
    /**
     * Stays 0 until setMaxFaceOutCount is called, and with 0 the very first counted failure
     * already exceeds it.
     */
    private int maxFaceOutCount;
    private String replaceResult = null;

    /**
     * Set by pause and cleared only by resume; while it is set, no task starts and results are
     * dropped after their task is stopped.
     */
    private boolean mIsPause = false;

    //获取单例
    private static FaceDetectUtil faceDetectUtil;

    /**
     * Lazily creates one shared instance; release clears it, so the next call builds a fresh
     * object with its own handler.
     */
    public static synchronized FaceDetectUtil getInstance() {
        if (faceDetectUtil == null) {
            faceDetectUtil = new FaceDetectUtil();
        }
        return faceDetectUtil;
    }

    public FaceDetectUtil() {
        // Handler built without a Looper argument, so it binds to the looper of the thread that
        // constructs this object, and delayed checks run on that thread.
        mHandler = new FaceDetectHandler(this);
    }

    public void resume() {
        mIsPause = false;
        // Starts a check at once instead of waiting for a queued message.
        requestStartFaceDetect();
    }

    //停止检测并移除循环请求
    public void stop() {
        // The robot task is stopped before its id is dropped, because stopFaceDetect needs the id.
        stopFaceDetect();
        faceDetectTaskId = null;
        if (mHandler != null) {
            mHandler.removeMessages(FACE_DETECT);
        }
    }

    public void release() {
        if (mHandler != null) {
            mHandler.removeMessages(FACE_DETECT);
            // Passing null removes every callback and message of this handler, not only
            // FACE_DETECT.
            mHandler.removeCallbacksAndMessages(null);
        }
        this.event = null;
        // Clears the singleton; the listener is already detached, so later robot callbacks on this
        // object reach no listener.
        faceDetectUtil = null;
    }

    public void setMaxFaceOutCount(int maxFaceOutCount) {
        this.maxFaceOutCount = maxFaceOutCount;
        SDKLogUtils.log("人脸在框检测 maxFaceOutCount:" + maxFaceOutCount);
    }

    //得到机器人是否存活
    public boolean isEvsaVelRobotIsAlive() {
        if (evsaVelAiRobot == null) {
            return false;
        }
        return evsaVelAiRobot.isAlive();
    }


    //请求在框检测
    public void requestStartFaceDetect() {
        // A value of 1 turns the check off; any other value lets it run.
        int isOpenFaceDetect = BusinessData.getInstance().getIsOpenFaceDetect();
        SDKLogUtils.log("人脸在框检测是否开启 isOpenFaceDetect:" + isOpenFaceDetect);
        if (isOpenFaceDetect == 1) {
            SDKLogUtils.log("人脸在框检测关闭");
            return;
        }

        if (mIsPause) {
            SDKLogUtils.log("暂停人脸在框检测");
            return;
        }
        // Without a live robot the listener gets error 200008 and nothing is scheduled, so the
        // loop stays stopped until this is called again.
        if (!isEvsaVelRobotIsAlive()) {
            if (event != null) {
                EvsaVelResult result = new EvsaVelResult(200008);
                event.onFaceDetectError(result);
            }
            return;
        }
        // Only one task runs at a time, so a held id makes this call do nothing.
        if (faceDetectTaskId == null) {
            AIAfrOpt opt = new AIAfrOpt();
            opt.setMode(2);
            AIAfrOpt.AfrTagOpt tagOpt = new AIAfrOpt.AfrTagOpt();
            // The tag callback reads the fields each time it is invoked. It therefore reports
            // whatever the most recent faceDetectResult left, not the values at task start.
            AnalyzeResultEvent analyzeResultEvent = new AnalyzeResultEvent() {
                @Override
                public int analyzeResult() {
                    return analyzeStatus;
                }

                @Override
                public String replaceResult() {
                    return replaceResult;
                }
            };
            tagOpt.setEvent(analyzeResultEvent);
            //设置期望检测人脸数
            tagOpt.setExpectedFaceNum(QualityItemUtil.getInstance().getCheckNum());
            opt.setTagOpt(tagOpt);
            // This object is registered as the listener, so the robot reports back through the
            // onAI methods below; the next round is then queued after loopFaceDetectTime.
            faceDetectTaskId = evsaVelAiRobot.startFaceDetect(opt, 0, this);

            //事件追踪
            EventTrackManager.getInstance().addNewEventTracData("请求人脸在框检测", "startFaceDetect", "", faceDetectTaskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);

            //延迟自动检测
            delayRequestStartFaceDetect(loopFaceDetectTime);
        }
    }


    //停止在框检测
    public void stopFaceDetect() {
        if (!isEvsaVelRobotIsAlive()) {
            if (event != null) {
                EvsaVelResult result = new EvsaVelResult(200008);
                event.onFaceDetectError(result);
            }
            return;
        }

        // faceDetectTaskId stays set here; onAIFinish, onAIError or stop clears it.
        if (faceDetectTaskId != null) {
            evsaVelAiRobot.stopFaceDetect(faceDetectTaskId);
            //事件追踪
            EventTrackManager.getInstance().addNewEventTracData("停止人脸在框检测", "stopFaceDetect", "", faceDetectTaskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
        }
    }

    /**
     * loopFaceDetectTime 时间之后再请求在框检测，-1 则不请求
     */
    public void delayRequestStartFaceDetect(int loopFaceDetectTime) {
        // -1 disables the next round; any other value, including 0, queues a FACE_DETECT message.
        if (loopFaceDetectTime == -1) {
            return;
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(FACE_DETECT, loopFaceDetectTime);
        }
    }

    /**
     * 处理在框检测结果，返回分析状态（0通过，1不通过）
     */
    protected int faceDetectResult(String taskId, JSONObject resultObject) {
        // Both outputs are reset first so that a pass carries no replacement left from the
        // previous result.
        replaceResult = null;
        analyzeStatus = 0;

        // A missing facenum counts as zero faces.
        int facenum = resultObject.has("facenum") ? resultObject.optInt("facenum") : 0;
        int checkNum = QualityItemUtil.getInstance().getCheckNum();

        SDKLogUtils.log("人脸检测结果", "任务ID" + taskId);
        SDKLogUtils.log("人脸检测结果", "结果内容" + resultObject.toString());

        // Too few faces raises both counters. Example with maxFaceOutCount 2: the first two
        // failures send content and a tip. The third makes currentfaceOutMaxCount 3, which is
        // above 2, so onFaceDetectOutMaxCount fires and the counter resets to 0. The method then
        // returns before content, tip and tracking.
        if (facenum < checkNum) {
            //检测不通过
            analyzeStatus = 1;
            faceOutDialogCount++;
            currentfaceOutMaxCount++;
            if (currentfaceOutMaxCount > maxFaceOutCount) {
                if (event != null) {
                    event.onFaceDetectOutMaxCount();
                }
                //次数清零
                currentfaceOutMaxCount = 0;
                return analyzeStatus;
            }

            if (event != null) {
                event.onFaceDetectContent("在框检测：" + facenum);
            }
            //达到提示次数时提示
            if (faceOutDialogCount >= MAX_FACE_OUT_COUNT_DIALOG) {
                //提示人脸不在框
                if (event != null) {
                    event.onFaceDetectOutTip();
                }
                faceOutDialogCount = 0;
            }
        } else if (facenum > checkNum) {
            // Too many faces fails without touching either counter or sending a tip.
            if (event != null) {
                event.onFaceDetectMoreThanDetectNum();
            }
            analyzeStatus = 1;
        } else {
            //人数符合时检查人脸位置
            JSONArray locations = resultObject.optJSONArray("locations");
            // The count matches, so every face box must also pass the frame test.
            if (locations != null) {
                for (int i = 0; i < locations.length(); i++) {
                    //逐个判断人脸位置
                    JSONArray locationJson = locations.optJSONArray(i);
                    // Each entry is read as left, top, right, bottom in that order.
                    int leftX = locationJson.optInt(0);
                    int leftY = locationJson.optInt(1);
                    int rightX = locationJson.optInt(2);
                    int rightY = locationJson.optInt(3);

                    //人脸框向外扩展后的边界，需全部落在画面内
                    double thresholdLeft = leftX - 0.07 * (rightX - leftX);
                    // These bounds grow the box by 7% of its width on each side, 40% of its height
                    // upward and 11% downward. Example: the box (100,200)-(300,400) gives left 86,
                    // top 120, right 314 and bottom 422.
                    double thresholdTop = leftY - 0.4 * (rightY - leftY);
                    double thresholdRight = rightX + 0.07 * (rightX - leftX);
                    double thresholdBottom = rightY + 0.11 * (rightY - leftY);

                    // The frame size comes from SDK options 38 and 39 and is fetched again for
                    // each face.
                    int width = EvsaVelCoreSDK.GetSDKOptionInt(38);
                    int height = EvsaVelCoreSDK.GetSDKOptionInt(39);

                    SDKLogUtils.log("人脸检测结果", "width:" + width);
                    SDKLogUtils.log("人脸检测结果", "height:" + height);
                    SDKLogUtils.log("人脸检测结果", "thresholdLeft:" + thresholdLeft);
                    SDKLogUtils.log("人脸检测结果", "thresholdTop:" + thresholdTop);
                    SDKLogUtils.log("人脸检测结果", "thresholdRight:" + thresholdRight);
                    SDKLogUtils.log("人脸检测结果", "thresholdBottom:" + thresholdBottom);

                    if (thresholdLeft < 0 || thresholdTop < 0 || thresholdRight > height || thresholdBottom > width) {
                        SDKLogUtils.log("人脸不在框");
                        //检测不通过
                        analyzeStatus = 1;

                        // Counting is the same as in the too-few-faces branch. Each out-of-frame
                        // face in one result counts on its own, so two such faces add 2.
                        faceOutDialogCount++;
                        currentfaceOutMaxCount++;
                        if (currentfaceOutMaxCount > maxFaceOutCount) {
                            if (event != null) {
                                event.onFaceDetectOutMaxCount();
                            }
                            //次数清零
                            currentfaceOutMaxCount = 0;
                            return analyzeStatus;
                        }

                        if (event != null) {
                            event.onFaceDetectContent("在框检测：" + facenum);
                        }
                        //达到提示次数时提示
                        if (faceOutDialogCount >= MAX_FACE_OUT_COUNT_DIALOG) {
                            //提示人脸不在框
                            if (event != null) {
                                event.onFaceDetectOutTip();
                            }
                            faceOutDialogCount = 0;
                        }

                        // When faces were seen, replaceResult is set to a JSON body with zero
                        // faces and no locations, for the tag callback to return.
                        if (facenum != 0) {
                            replaceResult = "{\"errno\":0,\"facenum\":0,\"locations\":[]}";
                        }
                        SDKLogUtils.log("人脸不在框 replaceResult:" + replaceResult);
                    } else if (analyzeStatus == 0) {
                        //在框
                        faceOutDialogCount = 0;
                        // This branch is reached only while no earlier face in the loop has
                        // failed, so a later in-frame face never overturns a failure.
                        analyzeStatus = 0;
                    }
                }
            } else {
                //无位置信息，检测不通过
                faceOutDialogCount = 0;
                // A matching count without locations fails but raises neither failure counter.
                analyzeStatus = 1;
            }
        }

        // Results that took the max-count early return never reach this tracking step.
        if (analyzeStatus == 1) {
            EventTrackManager.getInstance().addNewEventTracData("人脸在框检测不通过", "", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
        } else {
            EventTrackManager.getInstance().addNewEventTracData("人脸在框检测通过", "", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
        }

        return analyzeStatus;
    }


    /**
     * 检测开始
     */
    @Override
    public void onAIPrepare(String taskId) {
        // Callbacks for any other task id are ignored.
        if (taskId.equals(faceDetectTaskId)) {
            //事件追踪
            EventTrackManager.getInstance().addNewEventTracData("人脸在框检测", "onAIPrepare", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            SDKLogUtils.log("人脸检测开始", "任务ID" + taskId);
        }
    }

    @Override
    public void onAIResult(String taskId, JSONObject resultObject) {
        // The task is stopped before the pause check, so a paused run still stops its robot task;
        // the id stays set until onAIFinish.
        if (taskId.equals(faceDetectTaskId)) {
            //停止本次检测
            stopFaceDetect();

            if (mIsPause) {
                SDKLogUtils.log("暂停人脸在框检测");
                return;
            }

            //事件追踪
            EventTrackManager.getInstance().addNewEventTracData("人脸在框检测结果", "onAIResult", resultObject.toString(), taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            // The return value is discarded; the outcome reaches callers through the listener and
            // the fields the tag callback reads.
            faceDetectResult(taskId, resultObject);
        }
    }

    @Override
    public void onAIFinish(String taskId) {
        if (taskId.equals(faceDetectTaskId)) {
            //事件追踪
            EventTrackManager.getInstance().addNewEventTracData("人脸在框检测", "onAIFinish", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            SDKLogUtils.log("人脸检测结束", "任务ID" + taskId);

            // Clearing the id lets the next FACE_DETECT message start a new task.
            faceDetectTaskId = null;
        }
    }

    @Override
    public void onAIError(String taskId, EvsaVelResult errorResult) {
        if (taskId.equals(faceDetectTaskId)) {
            TLogUtils.d("人脸在框检测错误-- onAIError：" + errorResult.errCode + ",," + errorResult.errMsg);
            // While paused, the error is neither tracked nor sent to the listener; only the id is
            // cleared.
            if (mIsPause) {
                SDKLogUtils.log("暂停人脸在框检测");
                faceDetectTaskId = null;
                return;
            }
            //事件追踪
            EventTrackManager.getInstance().addNewEventTracData("人脸在框检测请求失败", "onAIError", "errCode:" + errorResult.errCode + ",errMsg:" + errorResult.errMsg, taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);

            if (event != null) {
                event.onFaceDetectError(errorResult);
            }
            SDKLogUtils.log("人脸检测出错", "任务ID" + taskId);

            faceDetectTaskId = null;
        }
    }

    //暂停在框检测
    public void pause() {
        // This only sets the flag. A queued FACE_DETECT message still fires and stops the task,
        // but requestStartFaceDetect is then blocked and schedules nothing, which ends the loop
        // until resume.
        mIsPause = true;
    }

    public void setEvsaVelAiRobot(EvsaVelAIRobot evsaVelAiRobot) {
        this.evsaVelAiRobot = evsaVelAiRobot;
    }

    public void setEvent(FaceDetectEvent event) {
        this.event = event;
    }

    /**
     * Applies to the next delay scheduled; -1 ends the loop.
     */
    public void setLoopFaceDetectTime(int loopFaceDetectTime) {
        this.loopFaceDetectTime = loopFaceDetectTime;
    }

    public interface FaceDetectEvent {
        //检测出错
        void onFaceDetectError(EvsaVelResult evsaVelResult);

        //内容检测
        void onFaceDetectContent(String content);

        //在框连续检测
        void onFaceDetectOutMaxCount();

        //在框提示
        void onFaceDetectOutTip();

        //超过检测人数
        void onFaceDetectMoreThanDetectNum();

    }

    private static class FaceDetectHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep the instance reachable.
         */
        private final WeakReference<FaceDetectUtil> weakReferenceInstance;

        public FaceDetectHandler(FaceDetectUtil faceDetectUtil) {
            weakReferenceInstance = new WeakReference<>(faceDetectUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FaceDetectUtil faceDetectUtil = weakReferenceInstance.get();
            if (faceDetectUtil != null) {
                // The handler stops and then requests. A new task starts only if faceDetectTaskId
                // has already been cleared, because stopFaceDetect leaves it set.
                if (msg.what == faceDetectUtil.FACE_DETECT) {
                    faceDetectUtil.stopFaceDetect();
                    faceDetectUtil.requestStartFaceDetect();
                }
            }
        }
    }
}
