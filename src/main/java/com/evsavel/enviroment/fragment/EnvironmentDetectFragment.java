/*
 * Runs the environment-check screen. showSpeechView downloads a spoken prompt, plays it and then
 * enables the next button. Tapping that button restarts face detection and shows a rotating image.
 * After one second, a scale animation shows the finished state, and its end releases the speech
 * view and asks the host activity to move on. The host can pause or resume playback through
 * allPause and allRestart, and onDestroyView cancels the pending finish step.
 */
package com.evsavel.enviroment.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.fragment.SpeechLibraryAIQualityView;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.ai.FaceDetectUtil;
import com.evsavel.aiselfrecordsdk.util.interf.SpeechDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechDownloadHelper;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechPlayHelper;
import com.evsavel.aiselfrecordsdk.view.SpeechShowView;
import com.evsavel.enviroment.activity.AiSelfEnviromentDetectActivity;

/**
 * 环境检测机器人页面
 */
public class EnvironmentDetectFragment extends SpeechLibraryAIQualityView implements View.OnClickListener {

    /**
     * 布局文件
     * <p>
     * aiselfrecord_fragment_enviroment_detect.xml
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.aiselfrecord_fragment_enviroment_detect, container, false);
    }

    /**
     * 默认初始化
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * 界面点击
     */
    @Override
    public void onClick(View v) {
        // The clickability check plus the reset below let the detection sequence start only once
        // per enable.
        if (v.getId() == R.id.nextPageView && v.isClickable()) {
            v.setClickable(false);
            showDetectingAnim();
        }
    }

    private RelativeLayout rlVoiceDetect;
    private LinearLayout llDetect;
    private LinearLayout llFaceDetect;
    private ImageView ivDetect;
    private TextView detectTipView;
    private TextView nextPageView;

    private SpeechShowView speechShowView;
    private SpeechPlayHelper speechPlayHelper;

    private void initView(View view) {
        rlVoiceDetect = view.findViewById(R.id.rl_voice_detect);
        nextPageView = view.findViewById(R.id.nextPageView);
        nextPageView.setOnClickListener(this);
        // setOnClickListener makes the view clickable, so clickability is cleared afterwards; the
        // button becomes usable only after the prompt has been downloaded.
        nextPageView.setClickable(false);
        ivDetect = view.findViewById(R.id.iv_detect);
        llDetect = view.findViewById(R.id.ll_detect);
        detectTipView = view.findViewById(R.id.ll_detect_tv);
        speechShowView = view.findViewById(R.id.speechShowView);
        speechShowView.setDefaultTextColor("#FFFFFFFF");
        speechShowView.setChangeTextColor("#FF9900");
        speechShowView.setBackgroundColor("#000000");
        llFaceDetect = view.findViewById(R.id.ll_face_detect);
    }

    /**
     * 下载并播放语音播报
     */
    public void showSpeechView() {
        // Both helpers are created anew on each call, replacing any earlier speechPlayHelper.
        SpeechDownloadHelper speechDownloadHelper = new SpeechDownloadHelper(getContext(), getRobot());
        speechPlayHelper = new SpeechPlayHelper();
        String pleaseDetectStatus = "正在进行语音播报，请通过设备音量键调整声音大小，以确保可以清晰地听到声音。";
        speechDownloadHelper.downloadSpeechFile(pleaseDetectStatus, new SpeechDownloadEvent() {
            @Override
            public void onDownloadOver() {
                // The play helper is filled in only after the download succeeds, so playback never
                // starts on a missing file.
                speechPlayHelper.setQuestion(pleaseDetectStatus);
                speechPlayHelper.setAnswer("");
                speechPlayHelper.setRecordType(1);
                speechPlayHelper.setSpeechDownloadHelper(speechDownloadHelper);
                speechShowView.setSpeechPlayHelper(speechPlayHelper);
                // Playback starts 200 ms after the download finishes, and the button is enabled
                // 1000 ms after it, whether or not playback has ended.
                speechShowView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                speechShowView.ttsSpeed(180);
                                speechShowView.setSpeechAnswer("");
                                speechShowView.setOpenRecordSpeech(false);
                                speechShowView.setSpeechQuestion(pleaseDetectStatus);
                                speechShowView.setSpeechType(1);
                                speechShowView.startPlay();
                            }
                        }, 200);
                nextPageView.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                nextPageView.setClickable(true);
                                nextPageView.setBackgroundResource(R.drawable.aiselfrecord_bg_btn_round_style);
                            }
                        }, 1000);
            }

            @Override
            public void onDownloadFail(int errorCode, String errorMsg) {
                // On failure, the next button stays unclickable and the user only sees the dialog;
                // the cast requires the host activity to be AiSelfEnviromentDetectActivity.
                SDKLogUtils.log("环境检测下载tts失败");
                ((AiSelfEnviromentDetectActivity) getActivity()).showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "服务出现异常，请稍后重试。");
            }

            @Override
            public void onDownload(int downloadedSizeKB, int totalSizeKB) {

            }
        });
    }


    /**
     * 重新开始人脸检测
     */
    public void faceDetect() {
        // Releasing first makes each call restart detection from a fresh state rather than stack a
        // second request.
        FaceDetectUtil.getInstance().release();
        FaceDetectUtil.getInstance().requestStartFaceDetect();
    }

    private Animation mAnimationRotate;

    /**
     * 展示检测动画
     */
    private void showDetectingAnim() {
        faceDetect();
        rlVoiceDetect.setVisibility(View.GONE);
        llDetect.setVisibility(View.VISIBLE);
        ivDetect.setImageResource(R.mipmap.aiselfrecord_enviroment_detect);
        // The rotation animation is loaded anew on each call; the linear interpolator keeps the
        // spin at an even speed.
        mAnimationRotate = AnimationUtils.loadAnimation(getContext(), R.anim.aiselfrecord_sdk_rotate_repeat);
        mAnimationRotate.setInterpolator(new LinearInterpolator());
        ivDetect.startAnimation(mAnimationRotate);

        // Posted on the fragment's own handler so onDestroyView can cancel the switch to the
        // finished state if the view goes away within that second.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        showDetectedAnim();
                    }
                }, 1000);
    }

    /**
     * The callback handles no messages, so the handler serves only to run posted Runnables.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * 展示检测完成动画
     */
    public void showDetectedAnim() {
        detectTipView.setText("环境与设备检测完成");
        Animation mAnimationScaleAdd = AnimationUtils.loadAnimation(getContext(), R.anim.aiselfrecord_sdk_scale_add);
        mAnimationScaleAdd.setInterpolator(new LinearInterpolator());
        ivDetect.setImageResource(R.mipmap.aiselfrecord_enviroment_detect_finish);
        // Starting the scale animation also replaces the still-running rotation on the same image.
        ivDetect.startAnimation(mAnimationScaleAdd);
        mAnimationScaleAdd.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Leaving the page is tied to the end of the scale animation, not to a timer.
                nextPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    @Override
    public void onDestroyView() {
        // Drops the pending showDetectedAnim so it cannot touch views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void allPause() {
        // Pausing or resuming is skipped once playback has finished, so a completed prompt is not
        // restarted.
        if (!speechShowView.getIsFinish()) {
            speechShowView.pausePlay();
        }
    }

    public void allRestart() {
        if (!speechShowView.getIsFinish()) {
            speechShowView.resumePlay();
        }
    }

    /**
     * 跳转下一页
     */
    private void nextPage() {
        // The TTS is destroyed and the speech view released before the activity moves on, so the
        // next page starts with no prompt still playing.
        if (speechShowView != null) {
            speechShowView.destroyTts();
            speechShowView.release();
        }
        ((AiSelfEnviromentDetectActivity) getActivity()).toNextPage();
    }

}
