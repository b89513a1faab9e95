/*
 * Runs face comparison of one or two stored photos through an injected AI robot and turns the
 * robot's scores into pass or fail messages for a FaceCompareEvent listener. A request comes from
 * requestStartFaceCompare, either called directly or through a delayed FACE_COMPARE handler
 * message. It starts a detect task, keeps its id in faceCompareTaskId and arms a TIME_OUT message.
 * Robot callbacks act only when their task id matches that field: a result cancels the timeout, is
 * scored and stops the task, a finish without a result is scored as zero, and an error goes to the
 * listener. analyzeStatus, set while scoring, is read back by the robot through the
 * AnalyzeResultEvent given to each task, and the robot, photos, listener and local flag must be
 * set before a request.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.eventtrack.EventTrackManager;
import com.evsavel.aiselfrecordsdk.eventtrack.EventType;
import com.evsavel.aiselfrecordsdk.eventtrack.SegmentType;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.QualityItemUtil;
import com.soltetra.evsavel.ai.AIAfrOpt;
import com.soltetra.evsavel.ai.AICommonOpt;
import com.soltetra.evsavel.ai.EvsaVelAIAFREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.record.recordtag.AnalyzeResultEvent;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FaceCompareUtil implements EvsaVelAIAFREvent {

    /**
     * Only callbacks carrying this id are handled; it is cleared on finish, error, timeout and
     * stop, after which late callbacks for the old task are ignored.
     */
    private String faceCompareTaskId; //人脸比对id
    /**
     * Reset to false in onAIPrepare and set true when a result is scored or dropped during pause;
     * onAIFinish reads it to decide whether to score a zero result.
     */
    private boolean isFaceCompare; //是否已得到人脸比对结果
    /**
     * Milliseconds, used as the delay of the TIME_OUT message, so 15 seconds.
     */
    private final int timeOutTime = 15 * 1000;//超时时间
    /**
     * Message codes dispatched by FaceCompareHandler; their values only need to differ from each
     * other.
     */
    private final int FACE_COMPARE = 0x102;
    private final int TIME_OUT = 0x1023;
    private EvsaVelAIRobot evsaVelAiRobot;
    private List<Bitmap> comparePhotos; //对比照片
    /**
     * In local mode this value is sent as every pass score; the one-photo scoring path overwrites
     * it from BusinessData or the "CF" item, so later local requests send whatever value was
     * stored last.
     */
    private int comparePassScore;// 对比通过分数，自定义的分数
    private FaceCompareEvent event;
    private int loopFaceCompareTime = 3 * 1000;
    private final String CLIENT_FACE_COMPARE_TITLE = "客户相似度：";
    private final String AGENT_FACE_COMPARE_TITLE = "客服相似度：";
    private final String ALL_FACE_COMPARE_TITLE = "客户和客服人脸比对都不通过：";
    /**
     * Lazily created singleton; release clears it so the next getInstance builds a fresh instance
     * with a new handler.
     */
    private static FaceCompareUtil faceCompareUtil;
    /**
     * True selects comparePassScore or BusinessData scores, false selects the QualityItemUtil item
     * scores "CF" and "CSF".
     */
    private boolean local;
    /**
     * Reset to 0 at the start of each scoring and set to 1 on any failed comparison; the robot
     * reads it through analyzeResult.
     */
    private int analyzeStatus;
    /**
     * While true, requests are skipped and results and errors are dropped without reaching the
     * listener.
     */
    private boolean mIsPause = false;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * instance, so delayed requests and timeouts run on that thread.
     */
    private FaceCompareHandler mHandler = new FaceCompareHandler(this);

    /**
     * Static and weakly referenced so pending delayed messages do not keep the instance reachable.
     */
    private static class FaceCompareHandler extends Handler {
        private final WeakReference<FaceCompareUtil> weakReferenceInstance;

        public FaceCompareHandler(FaceCompareUtil mInstance) {
            this.weakReferenceInstance = new WeakReference(mInstance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the instance was collected, the message is silently dropped.
            FaceCompareUtil faceCompareUtil = weakReferenceInstance.get();
            if (faceCompareUtil != null) {
                if (msg.what == faceCompareUtil.FACE_COMPARE) {
                    faceCompareUtil.requestStartFaceCompare();
                } else if (msg.what == faceCompareUtil.TIME_OUT) {
                    faceCompareUtil.onTimeOut();
                }
            }
        }
    }

    public interface FaceCompareEvent {
        void onFaceCompareContent(String content);
        void onFaceCompareResultTip(boolean isPass, String tip);
        void onFaceCompareError(EvsaVelResult evsaVelResult);
        void onFaceCompareTimeOut();
    }

    public static synchronized FaceCompareUtil getInstance() {
        if (faceCompareUtil == null) {
            faceCompareUtil = new FaceCompareUtil();
        }
        return faceCompareUtil;
    }

    /**
     * Neither cancels a running task nor removes queued FACE_COMPARE messages, so a restart can
     * overlap another request.
     */
    public void reStart() {
        requestStartFaceCompare();
    }

    /**
     * Stops the robot task while its id is still set, then clears it; only queued requests are
     * removed, so an armed TIME_OUT message can still fire and notify the listener.
     */
    public void stop() {
        stopFaceCompare();
        faceCompareTaskId = null;
        if (mHandler != null) {
            mHandler.removeMessages(FACE_COMPARE);
        }
    }

    /**
     * Removes every queued message and drops the listener and the singleton reference; a caller
     * still holding this instance can keep using it without callbacks.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        event = null;
        faceCompareUtil = null;
    }

    /**
     * 单张照片人脸比对
     */
    public String startFaceCompare(Bitmap bitmap, EvsaVelAIAFREvent event) {
        // Returns null when the robot is absent or not alive; the caller stores that null, so no
        // callback will match.
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        AIAfrOpt aiAfrOpt = new AIAfrOpt();
        AIAfrOpt.AfrTagOpt afrTagOpt = new AIAfrOpt.AfrTagOpt();
        afrTagOpt.setExpectedFaceNum(1);
        afrTagOpt.setEvent(new AnalyzeResultEvent() {
            @Override
            public int analyzeResult() {
                return analyzeStatus;
            }

            @Override
            public String replaceResult() {
                return null;
            }
        });
        // One pass score per expected face.
        List<Integer> passScore = new ArrayList<>();
        if (local) {
            passScore.add(comparePassScore);
        } else {
            passScore.add(QualityItemUtil.getInstance().getItemPassScore("CF"));
        }

        afrTagOpt.setPassScore(passScore);
        aiAfrOpt.setImage1(bitmap);
        aiAfrOpt.setMode(4);
        aiAfrOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_AI_DALRAVEX);
        aiAfrOpt.setTagOpt(afrTagOpt);
        // The robot reports this task's prepare, result, finish and error to the given event,
        // which is this instance when called from requestStartFaceCompare.
        String taskId = evsaVelAiRobot.startFaceDetect(aiAfrOpt, 0, event);
        return taskId;
    }

    /**
     * 两张照片人脸比对（客户和客服）
     */
    public String startTwoFaceCompare(Bitmap bitmap, Bitmap referBitmap, EvsaVelAIAFREvent event) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        AIAfrOpt aiAfrOpt = new AIAfrOpt();

        AIAfrOpt.AfrTagOpt afrTagOpt = new AIAfrOpt.AfrTagOpt();
        afrTagOpt.setExpectedFaceNum(2);

        // Order follows the images: the first score ("CF") is for the client photo and the second
        // ("CSF") for the agent photo, matching src1_score and src2_score read in
        // faceCompareResult.
        List<Integer> passScore = new ArrayList<>();
        if (local) {
            passScore.add(comparePassScore);
            passScore.add(comparePassScore);
        } else {
            passScore.add(QualityItemUtil.getInstance().getItemPassScore("CF"));
            passScore.add(QualityItemUtil.getInstance().getItemPassScore("CSF"));
        }
        afrTagOpt.setPassScore(passScore);
        afrTagOpt.setEvent(new AnalyzeResultEvent() {
            @Override
            public int analyzeResult() {
                return analyzeStatus;
            }

            @Override
            public String replaceResult() {
                return null;
            }
        });
        aiAfrOpt.setImage1(bitmap);
        aiAfrOpt.setImage2(referBitmap);
        aiAfrOpt.setMode(8);
        aiAfrOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_AI_DALRAVEX);
        aiAfrOpt.setTagOpt(afrTagOpt);
        String taskId = evsaVelAiRobot.startFaceDetect(aiAfrOpt, 0, event);
        return taskId;
    }


    /**
     * Stops only the tracked task and does nothing when no task id is held.
     */
    public void stopFaceCompare() {
        if (!isEvsaVelRobotIsAlive()) {
            return;
        }
        if (faceCompareTaskId != null) {
            evsaVelAiRobot.stopFaceDetect(faceCompareTaskId);
        }
    }

    public void stopFaceCompare(String taskId) {
        if (!isEvsaVelRobotIsAlive()) {
            return;
        }
        evsaVelAiRobot.stopFaceDetect(taskId);
    }


    public boolean isEvsaVelRobotIsAlive() {
        if (evsaVelAiRobot == null) {
            return false;
        }
        return evsaVelAiRobot.isAlive();
    }

    public void requestStartFaceCompare() {
        TLogUtils.d("请求了一次----------");
        // A value of 1 means the check is switched off, so nothing is started.
        int isOpenFaceCompare = BusinessData.getInstance().getIsOpenFaceCompare();
        SDKLogUtils.log("人脸比对检测是否开启 isOpenFaceCompare:" + isOpenFaceCompare);
        if (isOpenFaceCompare == 1) {
            SDKLogUtils.log("人脸比对检测关闭");
            return;
        }
        if (mIsPause) {
            SDKLogUtils.log("暂停人脸在框检测");
            return;
        }
        LogUtils.e("comparePhotos", comparePhotos + "");
        // A null or empty list starts nothing and arms no timeout; with more than two photos only
        // the first two are used.
        if (comparePhotos != null && !comparePhotos.isEmpty()) {
            TLogUtils.d("comparePhotos.size:" + comparePhotos.size());
            if (comparePhotos.size() >= 2) {
                faceCompareTaskId = startTwoFaceCompare(comparePhotos.get(0), comparePhotos.get(1), this);
                TLogUtils.d("faceCompareTaskId上：" + faceCompareTaskId);
            } else if (comparePhotos.size() == 1) {
                faceCompareTaskId = startFaceCompare(comparePhotos.get(0), this);
                EventTrackManager.getInstance().addNewEventTracData("请求人脸对比", "startFaceDetect", "", faceCompareTaskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
                TLogUtils.d("faceCompareTaskId下：" + faceCompareTaskId);
            }
            // The timeout is armed even when the start returned null because the robot is not
            // alive, so the listener still gets onFaceCompareTimeOut after the delay.
            sendTimeOutMessage();
        }

    }


    /**
     * Delay in milliseconds; each call queues one more message, so repeated calls can stack
     * several requests.
     */
    public void delayedRequestFaceCompare(int time) {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(FACE_COMPARE, time);
        }
    }

    /**
     * The branch follows QualityItemUtil's compare count, not the number of photos; a count other
     * than 1 or 2 only updates the flags and reports nothing.
     */
    protected void faceCompareResult(String taskId, JSONObject jsonObject) {

        isFaceCompare = true;
        analyzeStatus = 0;
        int compareNum = QualityItemUtil.getInstance().getCompareNum();
        TLogUtils.d("compareNum:" + compareNum + ",result:" + jsonObject);
        SDKLogUtils.log("人脸比对 - compareNum:" + compareNum + ",result:" + jsonObject);
        if (compareNum == 1) {
            double score = jsonObject.optDouble("score");
            if (event != null) {

                event.onFaceCompareContent(CLIENT_FACE_COMPARE_TITLE + score);

                //通过分数
                if (local) {
                    this.comparePassScore = BusinessData.getInstance().getComparePassScore();
                } else {
                    this.comparePassScore = QualityItemUtil.getInstance().getItemPassScore("CF");
                }
                TLogUtils.d("score:" + score + ",comparePassScore:" + comparePassScore);
                SDKLogUtils.log("人脸比对 - score:" + score + ",comparePassScore:" + comparePassScore);
                // For example a score of 65.0 against a pass score of 70 fails, reports the client
                // tip and sets analyzeStatus to 1; 70.0 or more passes.
                if (score < comparePassScore) {
                    EventTrackManager.getInstance().addNewEventTracData("人脸对比不通过", "", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
                    event.onFaceCompareResultTip(false, "客户人脸比对不通过,相似度太低，请确认是否是本人!");
                    analyzeStatus = 1;
                } else {
                    EventTrackManager.getInstance().addNewEventTracData("人脸对比通过", "", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
                    event.onFaceCompareResultTip(true, "人脸比对通过");
                }
            }
        } else if (compareNum == 2) {
            double clientScore = jsonObject.optDouble("src1_score");
            double agentScore = jsonObject.optDouble("src2_score");

            String client = "";
            String agent = "";
            int clientPassScore = local ? comparePassScore : QualityItemUtil.getInstance().getItemPassScore("CF");
            int agentPassScore = local ? comparePassScore : QualityItemUtil.getInstance().getItemPassScore("CSF");

            // A passing score is wrapped in a green font tag so the combined content marks which
            // side passed.
            if (clientScore >= clientPassScore) {
                client = "<font color='#008000'>" + CLIENT_FACE_COMPARE_TITLE + clientScore + ";</font>";
            } else {
                client = CLIENT_FACE_COMPARE_TITLE + clientScore + ";";
            }

            if (agentScore >= agentPassScore) {
                agent = "<font color='#008000'>" + AGENT_FACE_COMPARE_TITLE + agentScore + ";</font>";
            } else {
                agent = AGENT_FACE_COMPARE_TITLE + agentScore;
            }

            // When both sides pass, nothing is sent to the listener in this branch; for example
            // client 85 and agent 60 with pass scores of 70 reach only agentFaceCompareFail, with
            // the client part shown in green.
            if (clientScore < clientPassScore
                    && agentScore < agentPassScore) {
                allFaceCompareFail(client, agent);
                analyzeStatus = 1;
            } else if (clientScore < clientPassScore) {
                clientFaceCompareFail(client, agent);
                analyzeStatus = 1;
            } else if (agentScore < agentPassScore) {
                agentFaceCompareFail(client, agent);
                analyzeStatus = 1;
            }
        }
    }

    /**
     * Each failure helper sends the combined client and agent text first, then the failure tip;
     * all are no-ops without a listener.
     */
    private void agentFaceCompareFail(String client, String agent) {
        if (event != null) {
            event.onFaceCompareContent(client + " " + agent);
            event.onFaceCompareResultTip(false, "客服人脸比对不通过,相似度太低，请确认是否是本人!");
        }
    }

    private void clientFaceCompareFail(String client, String agent) {
        if (event != null) {
            event.onFaceCompareContent(client + " " + agent);
            event.onFaceCompareResultTip(false, "客户人脸比对不通过,相似度太低，请确认是否是本人!");
        }
    }

    private void allFaceCompareFail(String client, String agent) {
        if (event != null) {
            event.onFaceCompareContent(client + " " + agent);
            event.onFaceCompareResultTip(false, "客户和客服人脸比对都不通过,相似度太低，请确认是否是本人!");
        }
    }

    @Override
    public void onAIPrepare(String taskId) {

        TLogUtils.d("FaceCompareUtil -- onAIPrepare -- taskId：" + taskId + ",faceCompareTaskId:" + faceCompareTaskId);
        // Marks the start of the tracked task so a later finish without a result is treated as
        // zero.
        if (taskId.equals(faceCompareTaskId)) {
            EventTrackManager.getInstance().addNewEventTracData("人脸对比", "onAIPrepare", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            SDKLogUtils.log("人脸比对开始", "任务ID " + taskId);
            isFaceCompare = false;
        }
    }


    @Override
    public void onAIResult(String taskId, JSONObject jsonResult) {
        TLogUtils.d("FaceCompareUtil -- onAIResult -- taskId：" + taskId + ",faceCompareTaskId:" + faceCompareTaskId + ",,,,,result.toString():" + jsonResult.toString());
        if (taskId.equals(faceCompareTaskId)) {
            SDKLogUtils.log("人脸比对结果", "任务ID " + taskId);
            SDKLogUtils.log("人脸比对结果", "结果内容 " + jsonResult.toString());
            removeTimeOutMessage();
            EventTrackManager.getInstance().addNewEventTracData("人脸对比结果", "onAIResult", jsonResult.toString(), taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);

            // While paused the result is marked as handled, so onAIFinish will not inject a zero
            // score, and the task is stopped without any listener call.
            if (mIsPause) {
                isFaceCompare = true;
                stopFaceCompare(taskId);
                SDKLogUtils.log("暂停人脸在框检测");
                return;
            }
            faceCompareResult(taskId, jsonResult);

            // Stopping after the first scored result limits each request to one reported outcome.
            stopFaceCompare(taskId);
        }
    }

    @Override
    public void onAIFinish(String taskId) {
        TLogUtils.d("FaceCompareUtil -- onAIFinish -- taskId:" + taskId + ",,faceCompareTaskId:" + faceCompareTaskId);

        if (taskId.equals(faceCompareTaskId)) {
            EventTrackManager.getInstance().addNewEventTracData("人脸对比", "onAIResult", "", taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            // A finish without any result becomes a zero-score JSON shaped for the current compare
            // count, so the listener always receives a failing outcome.
            if (!isFaceCompare) {
                // 未收到比对结果时按零分处理
                String result = "";
                if (QualityItemUtil.getInstance().getCompareNum() == 2) {
                    result = "{\"errno\":0,\"facenum\":1,\"locations\":[],\"src1_score\":0.0,\"src2_score\":0.0}";
                } else {
                    result = "{\"errno\":0,\"facenum\":1,\"locations\":[],\"score\":0}";
                }
                JSONObject jsonObject = new JSONObject(result);
                faceCompareResult(taskId, jsonObject);
            }

            SDKLogUtils.log("人脸比对结束", "任务ID" + taskId);
            // Clearing the id ends this request; a new one must be started by
            // requestStartFaceCompare or a delayed message.
            isFaceCompare = false;
            faceCompareTaskId = null;
        }
    }

    @Override
    public void onAIError(String taskId, EvsaVelResult evsaVelResult) {

        TLogUtils.d("FaceCompareUtil -- onAIError:" + evsaVelResult.errMsg);

        if (taskId.equals(faceCompareTaskId)) {
            EventTrackManager.getInstance().addNewEventTracData("人脸对比请求失败", "onAIError", "errCode:" + evsaVelResult.errCode + ",errMsg:" + evsaVelResult.errMsg, taskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            SDKLogUtils.log("人脸比对错误", " taskId:" + taskId + " errMsg:" + evsaVelResult.errMsg);
            removeTimeOutMessage();
            // While paused the error only clears the task id and the listener is not told.
            if (mIsPause) {
                faceCompareTaskId = null;
                SDKLogUtils.log("暂停人脸在框检测");
                return;
            }

            if (event != null) {
                event.onFaceCompareError(evsaVelResult);
            }

            faceCompareTaskId = null;
        }
    }

    private void sendTimeOutMessage() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(TIME_OUT, timeOutTime);
        }
    }

    private void removeTimeOutMessage() {
        if (mHandler != null) {
            mHandler.removeMessages(TIME_OUT);
        }
    }

    /**
     * Reports the timeout, then stops the task while its id is still set and clears the id; queued
     * FACE_COMPARE messages are left as they are.
     */
    private void onTimeOut() {
        if (event != null) {
            event.onFaceCompareTimeOut();
        }
        stopFaceCompare();
        faceCompareTaskId = null;
    }

    public List<Bitmap> getComparePhotos() {
        return comparePhotos;
    }


    /**
     * Does not stop a running task; its result or error is then handled by the pause branches in
     * the callbacks.
     */
    public void pause() {
        mIsPause = true;
    }

    /**
     * Does not restart comparison; a caller must request again.
     */
    public void resume() {
        mIsPause = false;
    }

    public void setEvsaVelAiRobot(EvsaVelAIRobot evsaVelAiRobot) {
        this.evsaVelAiRobot = evsaVelAiRobot;
    }

    public void setComparePassScore(int comparePassScore) {
        this.comparePassScore = comparePassScore;
    }

    /**
     * The list is kept as given and read on every request, so later changes to it affect the next
     * comparison.
     */
    public void setComparePhotos(List<Bitmap> comparePhotos) {
        this.comparePhotos = comparePhotos;
    }

    public void setEvent(FaceCompareEvent event) {
        this.event = event;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setLoopFaceCompareTime(int loopFaceCompareTime) {
        this.loopFaceCompareTime = loopFaceCompareTime;
    }
}
