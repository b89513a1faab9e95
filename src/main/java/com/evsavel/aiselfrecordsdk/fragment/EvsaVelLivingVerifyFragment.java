/*
 * Runs a face liveness check screen. It first asks the AI robot held by the hosting
 * VideoVerifyActivity for one automatic face picture and stores the returned image content. It
 * then starts a liveness detection task for a randomly chosen face action, while showing a text
 * prompt, a looping frame animation and a sound. Each AI task is known by the id returned when it
 * starts: listeners ignore events for any other id, and resetting the ids to null is what lets a
 * new capture or detection begin. A passed action is confirmed through a delayed message on a
 * weakly held Handler, which moves to the next action or, after the last one, calls the activity's
 * doNext, but only if a face image was captured.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.activity.VideoVerifyActivity;
import com.evsavel.aiselfrecordsdk.model.FaceSDKResSettings;
import com.evsavel.aiselfrecordsdk.model.FaceStatusEnum;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.SoundPoolHelper;
import com.evsavel.aiselfrecordsdk.util.VolumeUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.view.ConfirmDialog;
import com.evsavel.aiselfrecordsdk.view.LiveFaceView;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.ai.AIAicOpt;
import com.soltetra.evsavel.ai.AICommonOpt;
import com.soltetra.evsavel.ai.AILdOpt;
import com.soltetra.evsavel.ai.EvsaVelAIAICEvent;
import com.soltetra.evsavel.ai.EvsaVelAILDEvent;
import com.soltetra.evsavel.ai.param.LdParam;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 活体验证
 */
public class EvsaVelLivingVerifyFragment extends EvsaVelAIBaseView implements VolumeUtils.VolumeCallback {

    /**
     * Whether prompt sounds play. It is true only while the music stream volume is above zero, is
     * set in initLib and refreshed in volumeChanged, and is pushed into the sound helper before
     * each playback.
     */
    private volatile boolean mIsEnableSound = true;

    /**
     * Handler message codes: DELAY_SUCCESS ends the flow through toSuccess and DELAY_NEXT advances
     * through onAIResultSuccess. Both are posted DEF_DELAY_TIME after the triggering event, and
     * sendEmptyMessageDelayed reads that as milliseconds.
     */
    private static final int DELAY_SUCCESS = 1;
    private static final int DELAY_NEXT = 10;
    private static final int DEF_DELAY_TIME = 1000;

    private LinearLayout faceScanLayout;
    private LiveFaceView liveFaceView;
    private FragmentHandler mFragmentHandler;
    private ConfirmDialog showTipDialog;
    private Context mContext;
    /**
     * Registered in onResume or onRestartFragment and unregistered in onErrorFragment,
     * onStopFragment and onDestroyView. Null means not registered, and every registration path
     * checks for null so the receiver is not registered twice.
     */
    private BroadcastReceiver mVolumeReceiver;

    /**
     * Ids of the running detection and capture tasks. Null means none is running:
     * startLivingVerify and startFaceCapture start a task only while their id is null, and both
     * restart and view destruction reset both ids.
     */
    private String livingVerifyTaskId = null;
    private String faceCaptureTaskId = null;
    private TextView mTipsTopView;
    private TextView mTipsBottomView;
    private SoundPoolHelper mSoundPlayHelper = null;
    /**
     * Action codes to perform in order, drawn from 1, 2, 5 and 6. liveActionIndex points at the
     * current code and only grows until onRestartFragment resets it to 0.
     */
    private List<Integer> liveActionSequence = new ArrayList<>();
    private int liveActionIndex = 0;
    private EvsaVelAILDEvent evsaVelAILDEvent;
    private EvsaVelAIAICEvent evsaVelAIFaceCaptureEvent;

    /**
     * Image content from the face capture result. It stays null until a capture succeeds, and
     * toSuccess refuses to finish while it is still null.
     */
    private String base64 = null;
    private EvsaVelSDK mEvsaVelSDK;
    private ImageView actionImage;
    private AnimationDrawable animationDrawable;
    private List<Integer> animationLiveFace;
    private String tradeNo;

    /**
     * Android recreates fragments through a public no-argument constructor, so no state is passed
     * here; all setup happens in onViewCreated.
     */
    public EvsaVelLivingVerifyFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aiselfrecord_fragment_living_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SDKLogUtils.log("EvsaVelLivingVerifyFragment onViewCreated");
        // The order matters. The handler and sound helper must exist before any AI callback,
        // initLiveActionSequence must fill the list before startLivingVerify reads it, and initAI
        // sets the robot that both start methods call.
        mFragmentHandler = new FragmentHandler(this);
        mSoundPlayHelper = new SoundPoolHelper(getActivity());
        mContext = getContext();
        initLib();
        initLiveActionSequence();
        initLivingVerifyView(view);
        initAI();
    }

    /**
     * 开始活体检测
     */
    @Override
    public void beginLivingVerity() {
        SDKLogUtils.log("beginLivingVerity");
        // Clearing the captured image first means a later toSuccess fails unless this round's
        // capture returns content.
        base64 = null;
        mTipsTopView.setText("请保持全脸在框");
        mTipsBottomView.setText("识别中，请保持头部静止");
        mTipsBottomView.setVisibility(View.VISIBLE);
        actionImage.setVisibility(View.INVISIBLE);
        startFaceCapture();
    }

    private void startFaceCapture() {
        SDKLogUtils.log("startFaceCapture");
        // Only one capture runs at a time, so a second call while an id is held does nothing. If
        // the robot is not alive the task method returns null, the id stays null, and a later call
        // can retry.
        if (faceCaptureTaskId == null) {
            SDKLogUtils.log("startFaceCapture faceCaptureTaskId == null");
            // Each event is matched against the current faceCaptureTaskId, so callbacks from an
            // older task are dropped once the id has changed.
            evsaVelAIFaceCaptureEvent = new EvsaVelAIAICEvent() {
                @Override
                public void onAIPrepare(String taskId) {
                    if (taskId.equals(faceCaptureTaskId)) {
                        SDKLogUtils.log("请求人脸捕获 taskId:" + taskId);
                    }
                }

                @Override
                public void onAIResult(String taskId, JSONObject result) {
                    if (taskId.equals(faceCaptureTaskId)) {
                        SDKLogUtils.log("人脸捕获结果:" + result + "taskId:" + taskId);
                        // A result without a content key is ignored and the flow keeps waiting.
                        // With content, the image is kept and detection starts straight away.
                        if (result.has("content")) {
                            base64 = result.optString("content");
                            mTipsTopView.setText("请把脸移入框中");
                            startLivingVerify();
                        }
                    }
                }

                @Override
                public void onAIFinish(String taskId) {
                    if (taskId.equals(faceCaptureTaskId)) {
                        SDKLogUtils.log("人脸捕获结束 taskId:" + taskId);
                    }
                }

                @Override
                public void onAIError(String taskId, EvsaVelResult result) {
                    if (taskId.equals(faceCaptureTaskId)) {
                        SDKLogUtils.log("人脸捕获错误", " taskId:" + taskId + " errMsg:" + result.errMsg);
                        // Error code 200009 is shown as a capture timeout and any other code as a
                        // capture failure; the SDK's message also replaces the top tip.
                        if (result.errCode == 200009) {
                            ((VideoVerifyActivity) getActivity()).showErrTipView("人脸捕获超时");
                        } else {
                            ((VideoVerifyActivity) getActivity()).showErrTipView("人脸捕获失败");
                        }
                        mTipsTopView.setText(result.errMsg);
                    }
                }
            };
            // startFaceCaptureTask already stores the id itself, so this assignment writes the
            // same value again.
            faceCaptureTaskId = startFaceCaptureTask(evsaVelAIFaceCaptureEvent);
        }
    }

    /**
     * 向AI模块请求人脸采集
     */
    public String startFaceCaptureTask(EvsaVelAIAICEvent AIFaceCaptureEvent) {
        // Returns null without starting anything when the robot is not alive.
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        AIAicOpt aiOpt = new AIAicOpt();
        aiOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA);
        // The mode, the timeout of 5000 and uid 0 are handed to the robot unchanged.
        aiOpt.setMode(1);
        aiOpt.setTimeOut(5000);
        int uid = 0;
        faceCaptureTaskId = getRobot().startAutoPictureCapture(aiOpt, uid, AIFaceCaptureEvent);
        return faceCaptureTaskId;
    }

    /**
     * 初始化核心库
     */
    private void initLib() {
        FaceSDKResSettings.initializeResId();
        final AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Prompt sounds start enabled only if the music stream is not muted. A volume of 0
        // disables them until volumeChanged sees a higher value.
        mIsEnableSound = volume > 0;
    }

    /**
     * 初始化活体序列
     */
    private void initLiveActionSequence() {
        SDKLogUtils.log("initLiveActionSequence start");
        // Exactly one action is drawn per session.
        int actionSize = 1;
        SDKLogUtils.log("initLiveActionSequence actionSize:" + actionSize);
        liveActionSequence.clear();
        //目前只有眨眼、张嘴、点头、摇头四个活体动作可用
        int num = 0;
        // Draws until actionSize distinct codes are collected. Only four codes exist, so the loop
        // can end only while actionSize is at most 4. A repeated code is logged and redrawn
        // without being counted.
        while (num < actionSize) {
            int randomNum = getRandomNum();
            SDKLogUtils.log("randomNum:" + randomNum);
            // Maps the random range 1 to 4 onto the action codes 1, 2, 5 and 6. For example, a
            // draw of 3 becomes 5 (nod) and a draw of 4 becomes 6 (shake), matching the cases in
            // showLiveActionToastView.
            if (randomNum == 3 || randomNum == 4) {
                randomNum += 2;
            }
            int listSize = liveActionSequence.size();
            boolean hasNum = false;
            for (int i = 0; i < listSize; i++) {
                if (liveActionSequence.get(i) == randomNum) {
                    SDKLogUtils.log("hasNum:" + randomNum);
                    hasNum = true;
                }
            }
            SDKLogUtils.log("hasNum:" + hasNum);
            if (!hasNum) {
                liveActionSequence.add(randomNum);
                num++;
            }
            SDKLogUtils.log("num:" + num);
        }
        SDKLogUtils.log("initLiveActionSequence finsh");
        for (int i = 0; i < liveActionSequence.size(); i++) {
            SDKLogUtils.log("liveActionSequence.get(i):" + liveActionSequence.get(i));
        }
    }

    /**
     * 获取1至4的随机数
     */
    private int getRandomNum() {
        // nextInt(4) yields 0 to 3, the modulo leaves that unchanged, and adding 1 gives 1 to 4.
        return new Random().nextInt(4) % 4 + 1;
    }

    private void initLivingVerifyView(View view) {
        mTipsTopView = (TextView) view.findViewById(R.id.liveness_top_tips);
        mTipsBottomView = (TextView) view.findViewById(R.id.liveness_bottom_tips);
        animationLiveFace = new ArrayList<>();
        liveFaceView = (LiveFaceView) view.findViewById(R.id.liveFaceView);
        faceScanLayout = (LinearLayout) view.findViewById(R.id.faceScanLayout);
        // Posted so it runs after layout, when getTop and getBottom return the measured position
        // of the scan frame; called directly here they could still be 0.
        faceScanLayout.post(new Runnable() {
            @Override
            public void run() {
                //获取扫描框top
                int top = faceScanLayout.getTop();
                int bottom = faceScanLayout.getBottom();
                liveFaceView.drawFaceScan(top, bottom);
            }
        });
        actionImage = (ImageView) view.findViewById(R.id.action_image);

    }

    private void initAI() {
        // The robot belongs to the hosting activity, and the cast assumes the fragment sits in a
        // VideoVerifyActivity.
        setRobot(((VideoVerifyActivity) getActivity()).getEvsaVelAiRobot());
        // The current time in milliseconds, as a string.
        tradeNo = String.valueOf(new Date().getTime());
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance(mContext);
        }
    }


    /**
     * 播放提示音
     */
    private boolean playSound(FaceStatusEnum fse) {
        // Returns the helper's success flag, or false for a null status without touching the
        // helper. The current enable flag is applied first, so a muted stream suppresses the
        // sound.
        if (fse != null) {
            boolean success = false;
            mSoundPlayHelper.setEnableSound(mIsEnableSound);
            success = mSoundPlayHelper.playSound(fse);
            return success;
        }
        return false;
    }

    /**
     * 请求活体检测
     */
    private void startLivingVerify() {
        // Guarded by the task id, so a repeated capture result cannot start a second detection
        // while one is active.
        if (livingVerifyTaskId == null) {
            evsaVelAILDEvent = new EvsaVelAILDEvent() {
                @Override
                public void onAIPrepare(String s) {
                    if (s.equals(livingVerifyTaskId)) {
                    }
                }

                @Override
                public void onAIResult(String taskId, JSONObject result) {
                    if (taskId.equals(livingVerifyTaskId)) {
                        SDKLogUtils.log("活体检测结果:" + result + "taskId:" + taskId);
                        int errCode = result.getInt("errorcode");
                        // Only errorcode 0 counts as a pass, and onAIResultSuccess then runs
                        // DEF_DELAY_TIME later. No message is posted once onDestroyView has nulled
                        // the handler, and a non-zero code does nothing here.
                        if (errCode == 0 && mFragmentHandler != null) {
                            mFragmentHandler.sendEmptyMessageDelayed(DELAY_NEXT, DEF_DELAY_TIME);
                        }
                    }
                }

                @Override
                public void onAIFinish(String s) {
                    if (s.equals(livingVerifyTaskId)) {

                    }
                }

                @Override
                public void onAIError(String taskId, EvsaVelResult result) {
                    if (taskId.equals(livingVerifyTaskId)) {
                        SDKLogUtils.log("活体检测错误", " taskId:" + taskId + " errMsg:" + result.errMsg);
                        // Error code 200009 is shown as a recognition timeout and any other code
                        // as a recognition failure; the SDK's message also replaces the top tip.
                        if (result.errCode == 200009) {
                            ((VideoVerifyActivity) getActivity()).showErrTipView("人脸识别超时");
                        } else {
                            ((VideoVerifyActivity) getActivity()).showErrTipView("人脸识别失败");
                        }
                        mTipsTopView.setText(result.errMsg);
                    }
                }
            };
            // Shows the demo image, then starts detection for the current action before giving the
            // sound, text and animation for that same action.
            actionImage.setVisibility(View.VISIBLE);
            int action = liveActionSequence.get(liveActionIndex);
            SDKLogUtils.log("startLivingVerify action:" + action);
            SDKLogUtils.log("startLivingVerify liveActionIndex:" + liveActionIndex);
            livingVerifyTaskId = startLivingVerify(action, evsaVelAILDEvent);
            playSound(getPlaySoundEnum(action));
            showLiveActionToastView(action);
            showliveGifView(action);
        }
    }

    /**
     * 展示活体动作提示文字
     */
    private void showLiveActionToastView(int action) {
        // Codes outside 1, 2, 5 and 6 leave the bottom text unchanged.
        switch (action) {
            case 1://眨眼
                mTipsBottomView.setText("眨眨眼");
                break;
            case 6://摇头
                mTipsBottomView.setText("摇摇头");
                break;
            case 5://点头
                mTipsBottomView.setText("缓慢低头");
                break;
            case 2://张嘴
                mTipsBottomView.setText("张张嘴");
                break;
        }
    }

    /**
     * 获取对应活体图标语音
     */
    private FaceStatusEnum getPlaySoundEnum(int action) {
        switch (action) {
            case 1://眨眼
                return FaceStatusEnum.Liveness_Eye;
            case 6://摇头
                return FaceStatusEnum.Liveness_HeadLeftRight;
            case 5://点头
                return FaceStatusEnum.Liveness_HeadDown;
            case 2://张嘴
                return FaceStatusEnum.Liveness_Mouth;
            default:
                // Any other code maps to the timeout sound.
                return FaceStatusEnum.Error_Timeout;
        }
    }

    /**
     * 加载活体示意图
     */
    private void showliveGifView(int action) {
        // The frame list is rebuilt for each action. An unknown code leaves it empty and starts no
        // animation.
        animationLiveFace.clear();
        switch (action) {
            case 1://眨眼
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_blink1);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_blink2);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_blink3);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_blink4);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_blink5);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_blink6);
                start();
                break;
            case 6://摇头
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw1);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw2);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw3);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw4);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw5);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw6);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw7);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_yaw8);
                start();
                break;
            case 5://点头
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_nod1);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_nod2);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_nod3);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_nod4);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_nod5);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_nod6);
                start();
                break;
            case 2://张嘴
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_mouth1);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_mouth2);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_mouth3);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_mouth4);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_mouth5);
                animationLiveFace.add(R.mipmap.aiselfrecord_ic_action_mouth6);
                start();
                break;
        }
    }

    public void start() {
        // An existing drawable is reused and the new frames are appended to it. stop() sets it to
        // null, so the next call builds a fresh one.
        if (animationDrawable == null) {
            animationDrawable = new AnimationDrawable();
        }
        for (int i = 0; i < animationLiveFace.size(); i++) {
            Drawable drawable = getResources().getDrawable(animationLiveFace.get(i));
            // Each frame is shown for 200 milliseconds. On a fresh drawable, six blink, nod or
            // mouth frames give a 1200 ms loop and eight shake frames give a 1600 ms loop.
            animationDrawable.addFrame(drawable, 200);
        }
        // Not one-shot, so the animation repeats until stop() is called.
        animationDrawable.setOneShot(false);
        actionImage.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    //停止播放动画
    public void stop() {
        // Does nothing when no animation has been built.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
            animationLiveFace.clear();
        }
    }

    /**
     * 当前动作通过后，进入下一个动作或结束流程
     */
    private void onAIResultSuccess() {
        // With one action, the index goes from 0 to 1 and 1 > 0 is true, so the success sound
        // plays and DELAY_SUCCESS is posted. With more actions, the next code is prompted and
        // detected instead.
        liveActionIndex++;
        SDKLogUtils.log("onAIResultSuccess liveActionIndex:" + liveActionIndex);
        SDKLogUtils.log("onAIResultSuccess liveActionIndex.size():" + liveActionSequence.size());
        if (liveActionIndex > liveActionSequence.size() - 1) {
            SDKLogUtils.log("流程完成");
            playSound(FaceStatusEnum.Liveness_OK);
            if (mFragmentHandler != null) {
                mFragmentHandler.sendEmptyMessageDelayed(DELAY_SUCCESS, DEF_DELAY_TIME);
            }
        } else {
            playSound(getPlaySoundEnum(liveActionSequence.get(liveActionIndex)));
            showLiveActionToastView(liveActionSequence.get(liveActionIndex));
            showliveGifView(liveActionSequence.get(liveActionIndex));
            int action = liveActionSequence.get(liveActionIndex);
            SDKLogUtils.log("onAIResultSuccess action:" + action);
            // The new id replaces the old one, so late events from the previous task fail the id
            // check in the shared listener.
            livingVerifyTaskId = startLivingVerify(action, evsaVelAILDEvent);
        }
    }


    /**
     * 请求AI模块送活体数据
     */
    public String startLivingVerify(int action, EvsaVelAILDEvent ldEvent) {
        if (!isEvsaVelRobotIsAlive()) {
            return null;
        }
        LdParam ldParam = new LdParam();
        AILdOpt ldOpt = new AILdOpt();
        // The timeout, interval and mode are handed to the robot unchanged.
        ldOpt.setTimeOut(10000);
        ldOpt.setTimeInterval(1000);
        ldOpt.setMode(2);
        ldOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA);
        EvsaVelCoreSDK evsaVelCoreSDK = EvsaVelCoreSDK.getInstance(null);
        // The video width and height are read from the core SDK's stream info, and the detection
        // circle below is derived from them.
        int videoWidth = evsaVelCoreSDK.GetUserStreamInfoInt(-1, 0, 180);
        int videoHeight = evsaVelCoreSDK.GetUserStreamInfoInt(-1, 0, 181);
        ldParam.setPassLevel(2);//活体检测安全等级
        ldParam.setActionType(action);
        // In portrait (width < height) X and R are width / 2 and Y is height / 2, so 480x640
        // gives X=240, Y=320, R=240. In landscape X is width / 2 and Y and R are height / 2, so
        // 640x480 gives X=320, Y=240, R=240.
        if (videoWidth < videoHeight) {
            ldParam.setCircleX(videoWidth / 2);
            ldParam.setCircleR(videoWidth / 2);
            ldParam.setCircleY(videoHeight / 2);
        } else {
            ldParam.setCircleX(videoWidth / 2);
            ldParam.setCircleR(videoHeight / 2);
            ldParam.setCircleY(videoHeight / 2);
        }
        // The detection parameters travel to the robot as a JSON object inside the options.
        ldOpt.setParam(ldParam.getJsonObject());
        int uid = 0;
        return getRobot().startLD(ldOpt, uid, evsaVelAILDEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "onResume");
        // The hardware volume keys then adjust the music stream, which is the stream the prompt
        // sounds are judged by.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The tip is reset only when no receiver is registered yet, which happens on the first
        // resume or after the receiver was removed.
        if (mVolumeReceiver == null && mTipsTopView != null) {
            mTipsTopView.setText("请保持全脸在框");
        }
        if (mVolumeReceiver == null) {
            mVolumeReceiver = VolumeUtils.registerVolumeReceiver(getActivity(), this);
        }
    }

    @Override
    public void onRestartFragment() {
        super.onRestartFragment();
        if (mTipsTopView != null) {
            mTipsTopView.setText("请保持全脸在框");
        }
        // Full reset: clearing both ids lets new capture and detection tasks start, the index
        // returns to the first action, and the animation is dropped. The action sequence is not
        // redrawn, so the same action is asked again.
        actionImage.setVisibility(View.INVISIBLE);
        base64 = null;
        livingVerifyTaskId = null;
        faceCaptureTaskId = null;
        liveActionIndex = 0;
        stop();
        beginLivingVerity();

        // Registers the volume receiver again if an error or stop removed it.
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (null == mVolumeReceiver) {
            mVolumeReceiver = VolumeUtils.registerVolumeReceiver(getActivity(), this);
        }
    }


    @Override
    public void onErrorFragment() {
        super.onErrorFragment();
        // Unregistering and nulling the receiver lets the next onResume or onRestartFragment
        // register it again.
        if (null != mVolumeReceiver) {
            VolumeUtils.unRegisterVolumeReceiver(getActivity(), mVolumeReceiver);
            mVolumeReceiver = null;
        }
    }

    @Override
    public void onStopFragment() {
        if (mVolumeReceiver != null) {
            VolumeUtils.unRegisterVolumeReceiver(getActivity(), mVolumeReceiver);
            mVolumeReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView");
        // Removing pending messages stops a delayed DELAY_NEXT or DELAY_SUCCESS from running
        // against a destroyed view. Nulling the handler keeps late AI results from posting new
        // messages.
        if (mFragmentHandler != null) {
            mFragmentHandler.removeCallbacksAndMessages(null);
            mFragmentHandler = null;
        }


        if (null != mVolumeReceiver) {
            VolumeUtils.unRegisterVolumeReceiver(getActivity(), mVolumeReceiver);
            mVolumeReceiver = null;
        }
        actionImage.setVisibility(View.INVISIBLE);
        // The task ids are cleared so a recreated view starts fresh tasks.
        livingVerifyTaskId = null;
        faceCaptureTaskId = null;
        base64 = null;
        stop();
    }


    private void toSuccess() {
        SDKLogUtils.log("toSuccess:");

        // Finishing requires a captured face image; without one, the capture-failure message is
        // shown instead of moving on.
        if (base64 == null) {
            SDKLogUtils.log("base64 == null");
            ((VideoVerifyActivity) getActivity()).showErrTipView("人脸捕获失败");
            return;
        }
        ((VideoVerifyActivity) getActivity()).doNext();
    }


    /**
     * 更新音量
     */
    @Override
    public void volumeChanged() {
        // Any exception, for example from getActivity() returning null after the fragment is
        // detached, is caught and printed.
        try {
            final AudioManager systemService = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (systemService != null) {
                // Sound stays enabled only while the music volume is above zero.
                mIsEnableSound = systemService.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
                mSoundPlayHelper.setEnableSound(mIsEnableSound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the fragment through a WeakReference so queued delayed messages do not keep a
     * destroyed fragment in memory. Messages that arrive after the fragment is collected are
     * dropped.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<EvsaVelLivingVerifyFragment> weakReferenceInstance;

        public FragmentHandler(EvsaVelLivingVerifyFragment fragment) {
            this.weakReferenceInstance = new WeakReference<EvsaVelLivingVerifyFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EvsaVelLivingVerifyFragment verifyFragment = weakReferenceInstance.get();
            if (verifyFragment != null) {
                // Only the two known codes trigger an action; any other message is ignored.
                if (msg.what == DELAY_SUCCESS) {
                    verifyFragment.toSuccess();
                }

                if (msg.what == DELAY_NEXT) {
                    verifyFragment.onAIResultSuccess();
                }
            }
        }
    }
}
