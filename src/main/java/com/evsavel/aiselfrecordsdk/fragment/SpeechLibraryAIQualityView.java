/*
 * Drives face detection, face comparison, liveness testing, spoken question-and-answer, ID card
 * OCR and file recognition by delegating to six singleton utility classes fetched through
 * getInstance(). setRobot passes the robot kept by the base class to all six. onViewCreated
 * registers this fragment as each one's listener and gives the OCR and file utilities the context.
 * Detection, comparison and liveness callbacks are forwarded to the host activity, which must be a
 * BaseAiRecordActivity. The answer, OCR and file callbacks do nothing in this class. release()
 * releases all six utilities.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.evsavel.aiselfrecordsdk.activity.BaseAiRecordActivity;
import com.evsavel.aiselfrecordsdk.util.ai.AnswerUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FaceCompareUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FaceDetectUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FaceLivingTestUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FileDetectUtil;
import com.evsavel.aiselfrecordsdk.util.ai.OcrUtil;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.List;

/**
 * 人脸SDK，报错，录像流程
 */
public class SpeechLibraryAIQualityView extends SpeechLibraryAIBaseView implements FaceDetectUtil.FaceDetectEvent,
        FaceCompareUtil.FaceCompareEvent, AnswerUtil.AnswerEvent, FaceLivingTestUtil.FaceLivingTestEvent,
        OcrUtil.OcrEvent, FileDetectUtil.FileDetectEvent {

    /**
     * 设置比对的图片列表
     *
     */
    public void setComparePhotos(List<Bitmap> bitmaps) {
        // The list is handed as-is to the comparison utility, which runs the comparison against
        // these photos.
        FaceCompareUtil.getInstance().setComparePhotos(bitmaps);
    }

    /**
     * 设置人脸检测的频率，单位：毫秒
     *
     * @param loopTime 如果是-1 则为一次检测，如果不是-1 则为检测时间间隔
     */
    public void setLoopFaceDetectTime(int loopTime) {
        // Per the method's own doc, -1 means a single detection and any other value is the gap
        // between detections in milliseconds.
        FaceDetectUtil.getInstance().setLoopFaceDetectTime(loopTime);
    }

    /**
     * 设置最大超出人脸次数
     *
     * @param maxFaceOutCount 最大超出人脸次数
     */
    public void setMaxFaceOutCount(int maxFaceOutCount) {
        // Passed straight to the detection utility.
        FaceDetectUtil.getInstance().setMaxFaceOutCount(maxFaceOutCount);
    }

    /**
     * 设置人脸比对循环间隔时间
     *
     * @param loopTime 间隔时间
     */
    public void setLoopFaceCompareTime(int loopTime) {
        // Passed straight to the comparison utility.
        FaceCompareUtil.getInstance().setLoopFaceCompareTime(loopTime);
    }


    /**
     * 设置人脸识别监听
     *
     * @param faceDetectEvent 人脸检测监听回调
     */
    public void setFaceDetectEvent(FaceDetectUtil.FaceDetectEvent faceDetectEvent) {
        // onViewCreated passes this fragment to the same setter, so the listener in place is
        // whichever of the two calls ran last.
        FaceDetectUtil.getInstance().setEvent(faceDetectEvent);
    }

    /**
     * 设置人脸比对监听
     *
     * @param faceCompareEvent 人脸比对监听回调
     */
    public void setFaceCompareEvent(FaceCompareUtil.FaceCompareEvent faceCompareEvent) {
        // onViewCreated also calls this setter with this fragment; the later call decides which
        // listener is used.
        FaceCompareUtil.getInstance().setEvent(faceCompareEvent);
    }

    /**
     * 设置问答监听
     *
     * @param answerEvent 问答监听回调
     */
    public void setAnswerEvent(AnswerUtil.AnswerEvent answerEvent) {
        // onViewCreated also calls this setter with this fragment; the later call decides which
        // listener is used.
        AnswerUtil.getInstance().setEvent(answerEvent);
    }

    /**
     * 请求人脸活检测试
     */
    public void requestStartFaceLivingTest() {
        // Only forwards the request; results come back through onFaceLivingTestSuccess or
        // onFaceLivingTestError.
        FaceLivingTestUtil.getInstance().requestStartFaceLivingTest();
    }

    /**
     * 延迟开始人脸活体测试
     *
     * @param delayTime 延迟时间
     */
    public void delayRequestStartFaceLivingTest(int delayTime) {
        // The delay value is passed on unchanged to the utility.
        FaceLivingTestUtil.getInstance().delayRequestStartFaceLivingTest(delayTime);
    }

    /**
     * 请求人脸检测
     */
    public void requestStartFaceDetect() {
        // Results return through the FaceDetectEvent methods below, which forward them to the host
        // activity.
        FaceDetectUtil.getInstance().requestStartFaceDetect();
    }

    /**
     * 延迟开始人脸识别
     *
     * @param delayTime 延迟时间
     */
    public void delayRequestStartFaceDetect(int delayTime) {
        // The delay value is passed on unchanged to the utility.
        FaceDetectUtil.getInstance().delayRequestStartFaceDetect(delayTime);
    }

    /**
     * 请求人脸比对
     */
    public void requestStartFaceCompare() {
        // Results return through the FaceCompareEvent methods below.
        FaceCompareUtil.getInstance().requestStartFaceCompare();
    }

    /**
     * 延迟开始人脸比对
     *
     * @param delayTime 延迟时间
     */
    public void delayedRequestFaceCompare(int delayTime) {
        // The delay value is passed on unchanged to the comparison utility.
        FaceCompareUtil.getInstance().delayedRequestFaceCompare(delayTime);
    }

    /**
     * 请求问答
     *
     * @param needTip           是否播放问题，直接提问设置false ,播放语音提问设置true
     * @param answerQuestions   答案结果
     * @param question          问答问题
     * @param answerWaitingTime 问答等待时间
     * @param answerTimeOutTime 问答的超时时间
     */
    public void requestAnswer(boolean needTip, List<String> answerQuestions, String question, long answerWaitingTime, long answerTimeOutTime) {
        // Both timings are set before the request is made, so this request uses them; they also
        // stay set for later requests on the shared utility.
        AnswerUtil.getInstance().setAnswerWaitingTime(answerWaitingTime);
        AnswerUtil.getInstance().setAnswerTimeOutTime(answerTimeOutTime);
        AnswerUtil.getInstance().requestAnswerVerify(needTip, answerQuestions, question);
    }

    /**
     * 停止问答
     */
    public void stopAnswer() {
        // Stops the answer run started by requestAnswer.
        AnswerUtil.getInstance().stopAnswerVerify();
    }

    /**
     * 请求进行身份证正面ocr检测
     */
    public void requestDetectOcrFront() {
        // Front and back sides are separate requests; results arrive through the OCR callbacks,
        // which are empty here.
        OcrUtil.getInstance().requestDetectOcrFront();
    }


    /**
     * 请求进行身份证背面ocr检测
     */
    public void requestDetectOcrBack() {
        // Same path as the front side, through the OCR utility.
        OcrUtil.getInstance().requestDetectOcrBack();
    }


    /**
     * 请求进行文件识别
     */
    public void requestFileDetectOcr() {
        // Results arrive through the file-detect callbacks, which are empty in this class.
        FileDetectUtil.getInstance().requestFileDetectOcr();
    }


    @Override
    public void setRobot(EvsaVelAIRobot evsaVelAiRobot) {
        // super runs first so getRobot() returns the new robot when it is handed to each utility.
        // A null robot is passed on the same way.
        super.setRobot(evsaVelAiRobot);
        FaceCompareUtil.getInstance().setEvsaVelAiRobot(getRobot());
        FaceDetectUtil.getInstance().setEvsaVelAiRobot(getRobot());
        FaceLivingTestUtil.getInstance().setEvsaVelAiRobot(getRobot());
        AnswerUtil.getInstance().setEvsaVelAiRobot(getRobot());
        OcrUtil.getInstance().setEvsaVelAiRobot(getRobot());
        FileDetectUtil.getInstance().setEvsaVelAiRobot(getRobot());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment with all six utilities. The OCR and file utilities also get the
        // context before their listener is set.
        FaceDetectUtil.getInstance().setEvent(this);
        FaceCompareUtil.getInstance().setEvent(this);
        FaceLivingTestUtil.getInstance().setEvent(this);
        AnswerUtil.getInstance().setEvent(this);
        OcrUtil.getInstance().setContext(getContext());
        OcrUtil.getInstance().setEvent(this);
        FileDetectUtil.getInstance().setContext(getContext());
        FileDetectUtil.getInstance().setEvent(this);
    }


    /**
     * 人脸检测返回的数据
     *
     * @param result AI人脸检测返回的结果
     */
    @Override
    public void onFaceDetectContent(String result) {
        // Each forwarding callback checks that the fragment still has an activity; the cast then
        // requires that activity to be a BaseAiRecordActivity, or it throws ClassCastException.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).addFaceDetectContent(result);
        }
    }

    /**
     * Forwarded to the host activity under the same null check and cast.
     */
    @Override
    public void onFaceDetectOutTip() {
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceDetectOutTip();
        }
    }

    @Override
    public void onFaceDetectOutMaxCount() {
        // Forwarded to the host activity under the same null check and cast.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceDetectOutMaxCount();
        }
    }

    @Override
    public void onFaceDetectMoreThanDetectNum() {
        // Forwarded to the host activity under the same null check and cast.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceDetectMoreThanDetectNum();
        }
    }

    @Override
    public void onFaceDetectError(EvsaVelResult errorCode) {
        // The error result is passed on unchanged.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceDetectError(errorCode);
        }
    }

    @Override
    public void onFaceCompareContent(String content) {
        // Comparison content is passed on unchanged.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceCompareContent(content);
        }
    }

    @Override
    public void onFaceCompareResultTip(boolean isPass, String tipMessage) {
        // The pass flag and tip text are handed on unchanged.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceCompareResultTip(isPass, tipMessage);
        }
    }

    @Override
    public void onFaceCompareError(EvsaVelResult evsaVelResult) {
        // The error result is passed on unchanged.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceCompareError(evsaVelResult);
        }
    }

    @Override
    public void onFaceCompareTimeOut() {
        // Forwarded to the host activity under the same null check and cast.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceCompareTimeOut();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the base cleanup runs, which destroys the audio player; the utilities stay
        // registered until release() is called.
        super.onDestroyView();
    }

    public void release() {
        // Releases all six utilities. The robot, the audio player and the base flags are left as
        // they are.
        FaceCompareUtil.getInstance().release();
        FaceDetectUtil.getInstance().release();
        AnswerUtil.getInstance().release();
        FaceLivingTestUtil.getInstance().release();
        OcrUtil.getInstance().release();
        FileDetectUtil.getInstance().release();
    }

    /**
     * 设置人脸比对通过的相似度
     */
    public void setComparePassScore(int score) {
        // The score is passed to the comparison utility unchanged.
        FaceCompareUtil.getInstance().setComparePassScore(score);
    }

    /**
     * 设置是否使用离线人脸识别
     *
     * @param isLocal 如果为true使用离线，false为在线
     */
    public void setLocal(boolean isLocal) {
        // The mode is set on the shared comparison utility.
        FaceCompareUtil.getInstance().setLocal(isLocal);
    }

    /////////////////////////////////////////  人脸检测的 暂停、恢复、停止  ///////////////////////////////////////


    /**
     * 暂停人脸检测
     */
    public void pauseFaceDetect() {
        // Pauses through the detection utility; resumeFaceDetect continues it.
        FaceDetectUtil.getInstance().pause();
    }

    /**
     * 重新开始人脸检测
     */
    public void resumeFaceDetect() {
        // Resumes through the detection utility.
        FaceDetectUtil.getInstance().resume();
    }

    /**
     * 停止人脸检测
     */
    public void stopFaceDetect() {
        // After stopping, the loop time is reset to -1, so a later requestStartFaceDetect does a
        // single detection unless setLoopFaceDetectTime is called again.
        FaceDetectUtil.getInstance().stopFaceDetect();
        FaceDetectUtil.getInstance().setLoopFaceDetectTime(-1);
    }

    /////////////////////////////////////////  人脸对比的 暂停、恢复、停止  ///////////////////////////////////////

    /**
     * 暂停人脸比对
     */
    public void pauseFaceCompare() {
        // Unlike stopFaceDetect, the compare-side methods leave the loop time as it was.
        FaceCompareUtil.getInstance().pause();
    }

    /**
     * 恢复人脸比对
     */
    public void resumeFaceCompare() {
        // Resumes through the comparison utility.
        FaceCompareUtil.getInstance().resume();
    }


    /**
     * 停止人脸比对
     */
    public void stopFaceCompare() {
        // Stops comparison without touching the loop time.
        FaceCompareUtil.getInstance().stopFaceCompare();
    }


    //人脸活体检测

    @Override
    public void onFaceLivingTestSuccess(boolean b) {
        // Forwarded to the host activity under the same null check and cast.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceLivingTestSuccess(b);
        }
    }

    @Override
    public void onFaceLivingTestError(EvsaVelResult evsaVelResult) {
        // The error result is passed on unchanged.
        if (getActivity() != null) {
            ((BaseAiRecordActivity) getActivity()).onFaceLivingTestError(evsaVelResult);
        }
    }


    //问答回调


    @Override
    public void onAnswerStart() {

    }

    /**
     * This callback and the other answer, OCR and file-detect callbacks are empty, so results
     * delivered to this fragment are dropped unless a subclass overrides them.
     */
    @Override
    public void onAnswerResult(boolean isCorrect, String result) {
    }

    @Override
    public void onAnswerFinish() {

    }

    @Override
    public void onAnswerTimeOut() {

    }


    //身份证OCR回调
    @Override
    public void onOcrStart(int taskId) {

    }

    /**
     * The taskId is passed to each OCR callback.
     */
    @Override
    public void onOcrResult(int taskId, JSONObject jsonObject) {

    }

    @Override
    public void onOcrFinish(int taskId) {
    }

    /**
     * OCR errors are also ignored in this class.
     */
    @Override
    public void onOcrError(int taskId, EvsaVelResult evsaVelResult) {

    }

    //文件识别
    @Override
    public void onFileDetectStart(int taskId) {

    }

    /**
     * Same pattern as the OCR callbacks, keyed by taskId.
     */
    @Override
    public void onFileDetectResult(int taskId, JSONObject jsonObject) {

    }

    @Override
    public void onFileDetectFinish(int taskId) {
    }

    /**
     * File-detect errors are also ignored in this class.
     */
    @Override
    public void onFileDetectError(int taskId, EvsaVelResult evsaVelResult) {

    }
}
