/*
 * Checks a spoken answer to a question with speech recognition and reports the outcome to an
 * AnswerEvent listener. requestAnswerVerify starts a recognition task on the robot and can post a
 * delayed message that later calls stopAnswerVerify, which posts a second, timeout message and
 * stops the task. Robot callbacks are matched against the stored task ID, append recognized text
 * to a builder, and on finish pass it to answerVerifyResult, which cancels the timeout and judges
 * the text. If the timeout fires first, the listener hears of it and the task ID is cleared, so
 * later callbacks for that task are ignored.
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
import com.soltetra.evsavel.ai.AIAsrOpt;
import com.soltetra.evsavel.ai.AICommonOpt;
import com.soltetra.evsavel.ai.EvsaVelAIASREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.recordtag.AnalyzeResultEvent;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题回答语音识别
 */

public class AnswerUtil implements EvsaVelAIASREvent {

    private final String TAG = getClass().getSimpleName();

    /**
     * Message codes for AnswerHandler: ANSWER_WAITING_TIME ends the listening window, ASR_TIME_OUT
     * ends the wait for a recognition result.
     */
    private final int ASR_TIME_OUT = 0x1,ANSWER_WAITING_TIME = 0x3;

    /**
     * Reported back to the recognizer through the AnalyzeResultEvent built in requestAnswerVerify:
     * 0 after a passing answer, 1 after a wrong answer or a recognition error.
     */
    private int analyzeStatus;
    private EvsaVelAIRobot mEvsaVelAiRobot;
    private static AnswerUtil answerUtil;

    //问题回答的语音识别任务ID
    private String answerASRTaskId;
    //从问题回答语音识别中获取的识别结果
    private StringBuilder answerResultBuilder;

    //我们期待的答案
    private List<String> expectAnswer;


    /**
     * Set by onAIError for the current task; answerVerifyResult then reports no result to the
     * listener, and the pending ASR_TIME_OUT is left to fire.
     */
    private boolean isAiError = false;

    //是否正在验证
    private boolean isVerifying = false;

    //等待用户回答的时间（默认3秒），到时后停止语音检测
    private long answerWaitingTime = 3;
    //停止语音检测后等待识别结果的超时时间（默认2秒），超过后提示超时
    private long answerTimeOutTime = 2;

    /**
     * Any character of wrongs found anywhere in the answer fails it; otherwise any character of
     * defaultAnswers found passes it.
     */
    private final List<String> wrongs = new ArrayList<>(),defaultAnswers = new ArrayList<>();

    private AnswerEvent event;

    /**
     * Created with the instance, so its messages run on the Looper of the thread that first builds
     * the AnswerUtil.
     */
    private AnswerHandler mHandler = new AnswerHandler(this);

    public AnswerUtil(){
        wrongs.add("不");
        wrongs.add("否");
        wrongs.add("部");
        defaultAnswers.add("是");
        defaultAnswers.add("四");
        defaultAnswers.add("似");
        defaultAnswers.add("式");
    }

    /**
     * Lazily creates the shared instance; after release() nulls it, the next call builds a fresh
     * one with default timings and no listener or robot.
     */
    public synchronized static AnswerUtil getInstance(){
        if(answerUtil == null) answerUtil = new AnswerUtil();
        return answerUtil;
    }

    /**
     * Both expectAnswer and checkQuestion must be non-null for the recognizer to receive the
     * answer-check options; expectAnswer is stored either way and used by verifyAnswerIsRight.
     */
    public void requestAnswerVerify(boolean waitAnswer,List<String> expectAnswer,String checkQuestion){
        this.expectAnswer = expectAnswer;
        //是否开启语音识别
        int isOpenAnswerVerify = BusinessData.getInstance().getIsOpenAnswerVerify();
        //0是开启，1是关闭
        SDKLogUtils.log("语音检测是否开启 isOpenAnswerVerify:"+isOpenAnswerVerify);
        if (isOpenAnswerVerify==0) {
            SDKLogUtils.log("语音检测开启");
            AIAsrOpt aIAsrOpt = new AIAsrOpt();
            aIAsrOpt.setType(AIAsrOpt.BRAC_AI_ASR_TYPE.BRAC_AI_ASR_TYPE_CHINESE);
            aIAsrOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_IFLYTEK);
            aIAsrOpt.setMode(AIAsrOpt.BRAC_AI_ASR_MODE.BRAC_AI_ASR_MODE_LIVESTREAM);
            if(expectAnswer!=null && checkQuestion!=null) {
                AIAsrOpt.AsrTagOpt aIAsrTagOpt = new AIAsrOpt.AsrTagOpt();
                aIAsrTagOpt.setExpectAnswer(expectAnswer);
                aIAsrTagOpt.setCheckQuestion(checkQuestion);
                // The recognizer reads analyzeStatus through this callback, so it sees whatever
                // the last answerVerifyResult left there.
                aIAsrTagOpt.setEvent(new AnalyzeResultEvent() {
                    @Override
                    public int analyzeResult() {
                        return analyzeStatus;
                    }
                    @Override
                    public String replaceResult() {
                        return null;
                    }
                });
                aIAsrOpt.setTagOpt(aIAsrTagOpt);
            }

            // Clears an error left over from an earlier task so this attempt can be judged.
            isAiError = false;

            // Without a live robot no task starts and answerASRTaskId keeps its old value, so
            // callbacks for the old task can still match.
            if(isEvsaVelRobotIsAlive()){
                answerASRTaskId = mEvsaVelAiRobot.startASR(aIAsrOpt, EvsaVelSDK.getInstance().myUserid,this);
                TLogUtils.d("开启ASR--------------");
                EventTrackManager.getInstance().addNewEventTracData("请求语音识别","startASR","",answerASRTaskId,"", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            }
        }else{
            SDKLogUtils.log("语音检测关闭");
            if(event!=null) event.onAnswerStart();
        }

        // The wait timer is scheduled even when verification is switched off, so stopAnswerVerify
        // still runs later and reports a pass.
        if(waitAnswer) {
            SDKLogUtils.log("requestASR answerTimeOutTime: "+answerTimeOutTime);
            SDKLogUtils.log("requestASR answerWaitingTime: "+answerWaitingTime);
            waitingAnswer();
        }
    }

    /**
    * @Description: AI对象是否创建
    * @Param: no param
    * @return: boolean
    */
    public boolean isEvsaVelRobotIsAlive(){
        if(mEvsaVelAiRobot == null) return false;
        return mEvsaVelAiRobot.isAlive();
    }

    /**
     * @Description: 停止语音检测
     * @Param: no param
     * @return: void
     */
    public void stopAnswerVerify(){
        int isOpenAnswerVerify = BusinessData.getInstance().getIsOpenAnswerVerify();
        //0是开启，1是关闭
        SDKLogUtils.log("语音检测是否开启 stopAnswerVerify isOpenAnswerVerify:"+isOpenAnswerVerify);
        // With verification off, no recognition took place and the answer is reported as correct
        // with the text "是".
        if(isOpenAnswerVerify==1) {		//直接返回成功
            SDKLogUtils.log("语音检测关闭");
            if(event!=null) event.onAnswerResult(true, "是");
        }else {
            // Scheduled before stopASR so a result that never arrives still ends in
            // waitingASRTimeOut; answerVerifyResult removes this message when the finish callback
            // comes in time.
            if (mHandler != null) {
                //等待识别结果的超时时间（默认2秒）
                mHandler.sendEmptyMessageDelayed(ASR_TIME_OUT, answerTimeOutTime * 1000);
            }
            if (event != null) event.onAnswerFinish();
            if (answerASRTaskId != null && mEvsaVelAiRobot != null) {
                mEvsaVelAiRobot.stopASR(answerASRTaskId);
            }
        }
    }

    /**
    * @Description: 问题回答校验结果
    * @Param: no param
    * @return: void
    */
    private void answerVerifyResult(){
        // Reset to 0 at the start; the error branch and the wrong-answer branch set it to 1.
        analyzeStatus = 0;
        if(isAiError) {
            analyzeStatus = 1;
            return;
        }
        // Guards against judging the same result twice while a judgment is in progress.
        if(isVerifying) return;
        if (mHandler != null) {
            mHandler.removeMessages(ASR_TIME_OUT);
        }
        isVerifying = true;
        // The builder is created in onAIPrepare or by the null checks in onAIResult and onAIFinish
        // before this point.
        String answerResult = answerResultBuilder.toString();
        if(verifyAnswerIsRight(answerResult)) {
            isVerifying = false;
            if(event!=null) event.onAnswerResult(true, answerResult);
            analyzeStatus = 0;
            EventTrackManager.getInstance().addNewEventTracData("问题回答正确", "", "", answerASRTaskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
        }else {
            if(event!=null) event.onAnswerResult(false, answerResult);
            TLogUtils.d("调用了onAnswerResult(false...,,,answerResult:"+answerResult);
            isVerifying = false;
            analyzeStatus = 1;
            EventTrackManager.getInstance().addNewEventTracData("问题回答错误", "", "", answerASRTaskId, "", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
        }
    }

    /**
    * @Description: 问题识别结果判断
    * @Param: [answer] 回答问题的语音识别结果
    * @return: boolean 是否回答正确
    */
    private boolean verifyAnswerIsRight(String answer) {
        SDKLogUtils.log("识别答案结果=====>"+answer);
        // An empty recognition result never passes.
        if(answer.length() == 0 || answer.equals("")) {
            SDKLogUtils.log("结果匹配=====>不通过");
            return false;
        }

        if(expectAnswer == null) {
            SDKLogUtils.log("结果匹配=====>不通过");
            return false;
        }

        // Wrong characters are checked first, so "不是" fails even though it contains "是".
        for(String wrong:wrongs){
            if(answer.contains(wrong)){
                SDKLogUtils.log("结果匹配=====> 不通过");
                return false;
            }
        }

        for(String defaultAnswer:defaultAnswers){
            if(answer.contains(defaultAnswer)){
                SDKLogUtils.log("结果匹配=====> 通过");
                return true;
            }
        }
        // An expected answer counts only on an exact match of the whole text; "是的" never reaches
        // here, because it contains "是" and already passed.
        boolean isAnswerRight = false;
        for(String str:expectAnswer){
            SDKLogUtils.log("期望回答=====>："+str);
            if(answer.length() == str.length() && str.equals(answer)){
                isAnswerRight = true;
            }
        }
        SDKLogUtils.log("结果匹配=====> isAnswerRight:"+isAnswerRight);
        return isAnswerRight;
    }

    /**
    * @Description: 等待用户回答
    * @Param: no param
    * @return: void
    */
    private void waitingAnswer(){
        //等待用户回答answerWaitingTime秒后停止语音检测
        if(mHandler != null){
            // With the default of 3 seconds the delay is 3000 ms.
            mHandler.sendEmptyMessageDelayed(ANSWER_WAITING_TIME,answerWaitingTime* 1000);
        }
    }

    @Override
    public void onAIPrepare(String s) {
        TLogUtils.d("ARS -- onAIPrepare - taskId:"+s+",answerASRTaskId:"+answerASRTaskId);
        // Callbacks for any other task ID are ignored.
        if(s.equals(answerASRTaskId)){
            EventTrackManager.getInstance().addNewEventTracData("请求语音识别","startASR","",answerASRTaskId,"", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);

            // A fresh builder per task keeps text from an earlier task out of this result.
            answerResultBuilder = new StringBuilder();
            if(event!=null) event.onAnswerStart();
        }
    }

    @Override
    public void onAIResult(String s, JSONObject jsonObject) {
        TLogUtils.d("ARS -- onAIResult - taskId:"+s+",answerASRTaskId:"+answerASRTaskId);
        if(s.equals(answerASRTaskId)){
            TLogUtils.d("ARS -- onAIResult："+jsonObject.toString());
            // Result objects without a "result" field add nothing to the builder.
            if(!jsonObject.has("result")){
                return;
            }
            // Handles a result that arrives without a prior onAIPrepare.
            if(answerResultBuilder == null) answerResultBuilder = new StringBuilder();
            String answerResult = jsonObject.getString("result");
            answerResultBuilder.append(answerResult);
        }
    }

    @Override
    public void onAIFinish(String taskId) {
        TLogUtils.d("ARS -- onAIFinish -- taskId:"+taskId+",answerASRTaskId:"+answerASRTaskId);

        if(taskId.equals(answerASRTaskId)){
            if(answerResultBuilder == null) answerResultBuilder = new StringBuilder();
            EventTrackManager.getInstance().addNewEventTracData("语音识别结果:","","识别内容:"+answerResultBuilder.toString(),taskId,"", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);
            answerVerifyResult();
            // Clearing the ID makes later callbacks for this task no longer match.
            answerASRTaskId = null;
        }
    }

    @Override
    public void onAIError(String taskId, EvsaVelResult evsaVelResult) {
        TLogUtils.d("ARS -- onAIError -- taskId:"+taskId+",answerASRTaskId:"+answerASRTaskId);
        TLogUtils.d("ARS -- onAIError:"+evsaVelResult.errCode+",,,"+evsaVelResult.errMsg);
        // Only errors for the current task are recorded; the listener is not notified here.
        if(taskId.equals(answerASRTaskId)){
            EventTrackManager.getInstance().addNewEventTracData("请求语音识别失败","onAIError","errCode:"+evsaVelResult.errCode+",errMsg:"+evsaVelResult.errMsg,taskId,"", EventType.EventTypeAi, SegmentType.SegmentTypeRecord);

            SDKLogUtils.log("ASR错误","taskId："+answerASRTaskId);
            SDKLogUtils.log("ASR错误","errCode："+evsaVelResult.errCode);
            SDKLogUtils.log("ASR错误","errMsg："+evsaVelResult.errMsg);

            isAiError = true;
        }
    }

    /**
     * @Description: 语音识别等待超时
     * @Param: no param
     * @return: void
     */
    private void waitingASRTimeOut(){
        SDKLogUtils.log("ASR: 响应超时（"+answerTimeOutTime+"秒超时）");
        if(event!=null) event.onAnswerTimeOut();
        TLogUtils.d("waitingASRTimeOut----onAnswerTimeOut,超时时间："+answerTimeOutTime);
        // The builder and task ID are cleared, so a late onAIFinish for the timed-out task is
        // ignored.
        this.answerResultBuilder = new StringBuilder();
        answerASRTaskId = null;
    }

    /**
     * Drops every pending message of either kind, unlinks the shared instance and detaches the
     * listener; the robot reference is kept.
     */
    public void release(){
        if(mHandler != null){
            mHandler.removeMessages(ANSWER_WAITING_TIME);
            mHandler.removeMessages(ASR_TIME_OUT);
            mHandler.removeCallbacksAndMessages(null);
        }
        answerUtil = null;
        this.event = null;
    }

    /**
     * Values of zero or below are ignored and the previous number of seconds stays.
     */
    public void setAnswerTimeOutTime(long answerTimeOutTime){
        if(answerTimeOutTime > 0) this.answerTimeOutTime = answerTimeOutTime;
    }

    /**
     * Values of zero or below are ignored; the default stays 3 seconds.
     */
    public void setAnswerWaitingTime(long answerWaitingTime) {
        if(answerWaitingTime > 0) this.answerWaitingTime = answerWaitingTime;
    }

    public void setEvsaVelAiRobot(EvsaVelAIRobot mEvsaVelAiRobot) {
        this.mEvsaVelAiRobot = mEvsaVelAiRobot;
    }

    public void setEvent(AnswerEvent event) {
        this.event = event;
    }

    /**
     * Holds its AnswerUtil weakly so pending delayed messages do not keep the instance alive; once
     * it is collected, messages are dropped.
     */
    private static class AnswerHandler extends Handler{
        private final WeakReference<AnswerUtil> weakReferenceInstance;
        public AnswerHandler(AnswerUtil answerUtil){
            weakReferenceInstance = new WeakReference<>(answerUtil);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AnswerUtil answerUtil = weakReferenceInstance.get();
            if(answerUtil == null) return;
            // ANSWER_WAITING_TIME (3) stops listening; ASR_TIME_OUT (1) reports the timeout.
            if(msg.what == answerUtil.ANSWER_WAITING_TIME){
                answerUtil.stopAnswerVerify();
            }else if(msg.what == answerUtil.ASR_TIME_OUT){
                answerUtil.waitingASRTimeOut();
            }
        }
    }

    /**
     * onAnswerStart comes from onAIPrepare, or at once when verification is off; onAnswerFinish
     * when listening stops; then either onAnswerResult or onAnswerTimeOut.
     */
    public interface AnswerEvent{

        void onAnswerStart();

        void onAnswerFinish();

        void onAnswerResult(boolean isRight,String answerResult);

        void onAnswerTimeOut();
    }
}
