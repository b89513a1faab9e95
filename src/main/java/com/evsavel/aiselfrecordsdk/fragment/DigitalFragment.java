/*
 * Shows four random digits one after another as a progress animation while a live Chinese
 * speech-recognition task runs, then checks whether the numerals heard match the ones shown.
 * Control flows from onViewCreated to the prompt audio, which reveals the start button. A click
 * starts a face capture and the recognition task, whose onAIPrepare callback starts the chained
 * digit animations. After the last animation a Timer posts polling messages through
 * FragmentHandler to verifyDigitalResult, which decides timeout, mismatch or match, and a match
 * posts a second message that plays a chime and advances the host activity. The expected numerals
 * (digitalBuilder) and the recognised numerals (digitalResultBuilder) are shared between the
 * animation chain, the recognition callbacks and the poll.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.activity.VideoVerifyActivity;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.MediaFilePathConfig;
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.view.LyricTextView;
import com.soltetra.evsavel.ai.AIAsrOpt;
import com.soltetra.evsavel.ai.AICommonOpt;
import com.soltetra.evsavel.ai.EvsaVelAIAICEvent;
import com.soltetra.evsavel.ai.EvsaVelAIASREvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.pptcontrol.EvsaVelMediaPlayer;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 朗读数字验证模块
 *
 */
public class DigitalFragment extends EvsaVelAIBaseView implements View.OnClickListener, EvsaVelAIASREvent {
    /**
     * Message codes for FragmentHandler: DIGITAL_VERIFY_RESULT runs one poll of
     * verifyDigitalResult, and DIGITAL_VERIFY_SUCCESS runs toSuccess.
     */
    private static final int DIGITAL_VERIFY_RESULT = 1;//数字验证结果
    private static final int DIGITAL_VERIFY_SUCCESS = 2;//数字验证成功
    /**
     * In milliseconds: the length of the first digit's animation, the per-character multiplier for
     * later ones, and the delay before the first result poll.
     */
    private static final int DEF_DELAY_TIME = 1000;//延时n秒执行

    private FragmentHandler mFragmentHandler;
    private final List<LyricTextView> mReadContentViewList = new ArrayList<>(); //待朗读的数字展示组件
    private ObjectAnimator mDigitalAnimator;//逐个朗读动画
    /**
     * Each animation consumes one view from this iterator, so initReadContentView must rebuild it
     * before another round can animate all four views.
     */
    private Iterator<LyricTextView> mContentViewIterator;
    private LyricTextView digitalView1, digitalView2, digitalView3, digitalView4; //数字屏幕展示模块
    private TextView btnDigitalStart;//数字验证按钮
    /**
     * Null means no recognition task is open; requestOpenDigitalVerify only starts one while it is
     * null, and onAIFinish or onAIError clear it only for the matching task id.
     */
    private String digitalASRTaskId = null;//数字ASR识别标示
    private Timer verifyTimer;//识别结果定时轮询
    /**
     * Counts polls of verifyDigitalResult. At 2 the recognition task is closed, and above 5 the
     * round is treated as a timeout. Only reset() sets it back to zero.
     */
    private int verifyCount = 0;// 验证计数
    private ArrayList<LyricTextView> digitalViewList;//数字展示组件列表
    /**
     * Maps the Arabic digit shown on screen to the Chinese numeral expected in the transcript.
     * setDigitalAnimation only emits 2, 3, 5, 6, 8 and 9, and every one of these has an entry.
     */
    private HashMap<String/*key*/, String/*value*/> digitalMap;//数字列表防误识别
    /**
     * Poll period in milliseconds once the first poll has fired.
     */
    private final int verifyTime = 500;//轮询结果间隔
    private final int delayVerifyTime = 3000;//四次验证总时间
    /**
     * Expected numerals, with one character appended per animated digit, in display order.
     */
    private StringBuilder digitalBuilder;
    /**
     * Numerals extracted from every recognition result chunk, concatenated in arrival order.
     */
    private StringBuilder digitalResultBuilder;
    private StringBuffer digitalResultSb;
    private String digitalResult;
    private int isDigitalVerifySuccess = -1;//数字识别结果 1：成功 0：超时 2：不匹配
    /**
     * Counts animations started; only the one at index 0 gets the fixed DEF_DELAY_TIME duration.
     */
    private int animatorIndex = 0;
    /**
     * Matches single Chinese numeral characters so that only numerals survive from the transcript
     * text.
     */
    private final String regEx = "[一二三四五六七八九零]";
    private final Pattern pattern = Pattern.compile(regEx);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aiselfrecord_fragment_digital, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before the delayed prompt is posted below, and before any timer
        // or recognition callback sends to it.
        mFragmentHandler = new FragmentHandler(this);
        initData();
        initAI();
        initDigitalView(view);
        mFragmentHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playNumberTip();
            }
        }, 300);
    }

    private void initAI() {
        // Takes the shared recognition robot from the host, so this fragment must be hosted by
        // VideoVerifyActivity or the cast throws.
        setRobot(((VideoVerifyActivity) getActivity()).getEvsaVelAiRobot());
    }


    private void initData() {
        if (digitalMap == null) {
            digitalMap = new HashMap<>();
        }
        digitalMap.put("2", "二");
        digitalMap.put("3", "三");
        digitalMap.put("4", "四");
        digitalMap.put("5", "五");
        digitalMap.put("6", "六");
        digitalMap.put("8", "八");
        digitalMap.put("9", "九");
    }

    private void initDigitalView(View view) {
        digitalView1 = (LyricTextView) view.findViewById(R.id.digital_view_1);
        digitalView2 = (LyricTextView) view.findViewById(R.id.digital_view_2);
        digitalView3 = (LyricTextView) view.findViewById(R.id.digital_view_3);
        digitalView4 = (LyricTextView) view.findViewById(R.id.digital_view_4);
        btnDigitalStart = (TextView) view.findViewById(R.id.btn_digital_start);
        btnDigitalStart.setOnClickListener(this);
        // Stays hidden until the prompt audio reports playback status 4.
        btnDigitalStart.setVisibility(View.INVISIBLE);
        digitalViewList = new ArrayList<>(4);
        digitalViewList.add(digitalView1);
        digitalViewList.add(digitalView2);
        digitalViewList.add(digitalView3);
        digitalViewList.add(digitalView4);
        initReadContentView(digitalViewList);

    }

    private void initReadContentView(List<LyricTextView> contentViewList) {
        // Clearing first keeps repeated calls from adding the same views twice; the new iterator
        // restarts at the first view.
        mReadContentViewList.clear();
        for (LyricTextView view : contentViewList) {
            mReadContentViewList.add(view);
        }
        mContentViewIterator = mReadContentViewList.iterator();
    }

    /**
     * 播放数字朗读提示语音
     */
    private void playNumberTip() {
        playMedia(FileUtils.getDiskCacheDir(getActivity()) + MediaFilePathConfig.numberTipPath, new EvsaVelMediaPlayer.EvsaVelMediaPlayerEvent() {
            @Override
            public void onPlayStatus(int playtaskid, String fileUrl) {
                // 4：播放完成，显示验证按钮
                if (playtaskid == 4) {
                    btnDigitalStart.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 是否仍有内容需阅读
     *
     * @return
     */
    private boolean hasReadContent() {
        // False once all four views have been animated in the current round.
        return mContentViewIterator.hasNext();
    }

    /**
     * 获取下一个阅读内容
     *
     * @return
     */
    private LyricTextView getReadContent() {
        return mContentViewIterator.next();
    }

    /**
     * 添加展示内容的按序动画
     *
     * @return
     */
    private ObjectAnimator setDigitalAnimation() {
        //获取随机数字
        String numValue = String.valueOf(Math.round(Math.random() * 9));
        //存储待验证结果
        if (digitalBuilder == null) {
            digitalBuilder = new StringBuilder();
        }
        //替换可能识别异常情况
        if (numValue.equals("0")) {
            numValue = "2";
        } else if (numValue.equals("1")) {
            numValue = "3";
        } else if (numValue.equals("4")) {
            numValue = "5";
        } else if (numValue.equals("7")) {
            numValue = "8";
        }
        digitalBuilder.append(digitalMap.get(numValue));
        //根据字数决定动画时间
        final LyricTextView digitalView = getReadContent();
        long mGradientTime;

        if (animatorIndex == 0) {
            mGradientTime = DEF_DELAY_TIME;
        } else {
            // The length is read before setText below, so it uses the view's previous text; after
            // reset() that is "•", giving 1 × 1000 = 1000 ms.
            mGradientTime = digitalView.getText().length() * DEF_DELAY_TIME;
        }

        Log.e("mGradientTime", "mGradientTime:" + mGradientTime);
        digitalView.setText(numValue);
        mDigitalAnimator = ObjectAnimator.ofFloat(digitalView, "progress", 0, 1.0f);
        mDigitalAnimator.setDuration(mGradientTime);
        mDigitalAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
                // isRunning is cleared elsewhere; when it is false the chain stops and recognition
                // is closed instead of animating the next digit.
                if (!isRunning) {
                    requestCloseDigitalVerify();
                } else {
                    if (hasReadContent()) {
                        setDigitalAnimation();
                    } else {
                        // The timer thread only posts a message, so verifyDigitalResult runs on
                        // the handler's looper. Polls fire at 1000 ms, 1500 ms, 2000 ms and so on
                        // after the last animation ends.
                        verifyTimer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // The handler is nulled in onDestroyView, and this check keeps a
                                // late tick from sending to it.
                                if (mFragmentHandler != null) {
                                    mFragmentHandler.sendEmptyMessage(DIGITAL_VERIFY_RESULT);
                                }
                            }
                        };
                        verifyTimer.schedule(timerTask, DEF_DELAY_TIME, verifyTime);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                requestCloseDigitalVerify();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorIndex++;
        mDigitalAnimator.start();
        return mDigitalAnimator;
    }


    @Override
    public void onClick(View v) {
        // Without a live robot neither the capture nor the recognition can start, so only a toast
        // is shown and the button stays visible.
        if (!isEvsaVelRobotIsAlive()) {
            SDKLogUtils.log("ai robot offline");
            UIAction.makeToast(getActivity(), "网络出错，请重试", Toast.LENGTH_SHORT).show();
        } else {
            takePicture();
            //开始语音验证
            digitalResult = "";
            isDigitalVerifySuccess = -1;
            digitalResultBuilder = null;
            digitalBuilder = null;
            requestOpenDigitalVerify();
            // Hidden for the whole round; asrErrorRetry or onRestartFragment shows it again.
            btnDigitalStart.setVisibility(View.INVISIBLE);
        }
    }


    private void takePicture() {
        if (!isEvsaVelRobotIsAlive()) {
            BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(
                    new BusinessResult(200014, "机器人离线"));
            return;
        }

        // Runs alongside recognition. The returned image is decoded on a separate thread, and only
        // when no client photo is stored yet and the content is non-empty.
        getRobot().startFaceCapture(0, new EvsaVelAIAICEvent() {
            @Override
            public void onAIResult(String requestId, JSONObject json) {
                if (json.has("content")) {
                    final String content = json.getString("content");
                    if ((BusinessData.getInstance().getClientPhotoBase64Str() == null)
                            && (content != null) && (!content.equals(""))) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Base64BitmapUtil.base64ToBitmap(content);
                            }
                        }).start();
                    }
                }
            }

            @Override
            public void onAIPrepare(String requestId) {

            }

            @Override
            public void onAIFinish(String requestId) {

            }

            @Override
            public void onAIError(String requestId, EvsaVelResult result) {

            }
        });

    }

    /**
     * 验证数字结果
     */
    private void verifyDigitalResult() {
        // Poll k (0-based) fires about 1000 + 500k ms after the last animation. Recognition is
        // closed at k = 2 (about 2000 ms), and if no outcome exists by k = 6 (about 4000 ms) it is
        // forced to timeout.
        LogUtils.e(TAG + " verifyCount", verifyCount + "");
        //轮询两次后关闭识别请求
        if (verifyCount == 2) {
            requestCloseDigitalVerify();
        }
        //轮询超过6次仍未得到结果，判断为超时
        if (verifyCount > 5) {
            isDigitalVerifySuccess = 0;
        }

        // A forced timeout is recomputed from the collected text here, so a late transcript can
        // still end as a match or a mismatch.
        if (isDigitalVerifySuccess != -1) {
            digitalResult = digitalResultBuilder.toString();
            Log.e("digitalResult", "" + digitalResult);
            SDKLogUtils.log("验证完成");
            if (digitalResult.equals("")) {
                isDigitalVerifySuccess = 0;
                SDKLogUtils.log("返回数据比较久超过验证时间");
            } else if (digitalResult.contains(digitalBuilder.toString())) {
                SDKLogUtils.log("验证要求数据" + digitalBuilder.toString() + "跟识别数据对比" + digitalResult);
                isDigitalVerifySuccess = 1;
            } else {
                SDKLogUtils.log("验证要求数据" + digitalBuilder.toString() + "跟识别数据对比" + digitalResult);
                isDigitalVerifySuccess = 2;
            }
            // Stops further ticks once an outcome is fixed; the outcome is then reported just
            // below.
            verifyTimer.cancel();
        }
        Log.e("isDigitalVerifySuccess", ":" + isDigitalVerifySuccess);
        if (isDigitalVerifySuccess == 0) {
            //识别超时
            SDKLogUtils.log("识别超时");
            ((VideoVerifyActivity) getActivity()).showErrTipView("语音识别超时");
        } else if (isDigitalVerifySuccess == 2) {
            //识别出错
            SDKLogUtils.log("识别出错");
            //展示识别结果与验证数字的对比结果
            ((VideoVerifyActivity) getActivity()).showErrTipView("验证结果不正确,朗读的文本为" + digitalBuilder.toString() + "，语音识别的结果为" + digitalResult);
        } else if (isDigitalVerifySuccess == 1) {
            //识别成功并入到下个流程
            LogUtils.e(TAG, " 识别成功");
            SDKLogUtils.log("识别成功");
            // Delayed by 1000 ms so the poll completes before the success tip and chime run.
            mFragmentHandler.sendEmptyMessageDelayed(DIGITAL_VERIFY_SUCCESS, 1000);
        }
        verifyCount++;
    }

    /**
     * 跳成功页面，并带消息
     */
    private void toSuccess() {
        ((VideoVerifyActivity) getActivity()).showSuccessTipView("识别成功");
        // The activity advances only after the chime reports playback status 4.
        playMedia(FileUtils.getDiskCacheDir(getActivity()) + MediaFilePathConfig.dingPath, new EvsaVelMediaPlayer.EvsaVelMediaPlayerEvent() {
            @Override
            public void onPlayStatus(int playtaskid, String fileUrl) {
                if (playtaskid == 4) {
                    //认证成功，进入下一步
                    ((VideoVerifyActivity) getActivity()).doNext();
                }
            }
        });
    }

    /**
     * 请求开启数字识别
     */
    private void requestOpenDigitalVerify() {
        if (digitalASRTaskId == null) {
            SDKLogUtils.log("发起开启读数识别请求");
            if (!isEvsaVelRobotIsAlive()) {
                digitalASRTaskId = null;
            }
            AIAsrOpt asrOpt = new AIAsrOpt<>();
            // Chinese live-stream recognition with a silence time of 2000; the returned task id is
            // kept so later callbacks can be matched to it.
            asrOpt.setType(AIAsrOpt.BRAC_AI_ASR_TYPE.BRAC_AI_ASR_TYPE_CHINESE);
            asrOpt.setMode(AIAsrOpt.BRAC_AI_ASR_MODE.BRAC_AI_ASR_MODE_LIVESTREAM);
            asrOpt.setFirm(AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_ALIYUN);
            asrOpt.setFlags(false);
            asrOpt.setSilenceTime(2000);
            asrOpt.setSymbol(false);
            digitalASRTaskId = getRobot().startASR(asrOpt, 0, this);
        }
        // A null id after startASR means no task was opened, so the user is told to retry and the
        // button is shown again.
        if (digitalASRTaskId == null) {
            //提示开启语音识别错误，请重试
            asrErrorRetry();
        }
    }

    /**
     * 请求关闭数字识别
     */
    private void requestCloseDigitalVerify() {
        if (digitalASRTaskId != null) {
            SDKLogUtils.log("发起关闭读数识别请求");
            // The id is not cleared here; it is cleared when onAIFinish or onAIError arrives for
            // it.
            stopASR(digitalASRTaskId);
        }
    }

    /**
     * 开始验证语音结果
     */
    private void startDigitalVerify() {
        // Guard for an iterator already used up, in which case nothing is animated.
        if (hasReadContent()) {
            setDigitalAnimation();
        }
    }

    /**
     * 重置模块参数
     * 1、停止识别
     * 2、结束动画
     * 3、重置展示组件内容
     * 4、重置验证计数与结果
     * 5、重置动画列表
     */
    private void reset() {
        //停止识别
        requestCloseDigitalVerify();
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        if (mDigitalAnimator != null) {
            // Listeners are removed before cancel so that the cancel neither re-enters
            // requestCloseDigitalVerify nor chains the next digit from onAnimationEnd.
            mDigitalAnimator.removeAllListeners();
            mDigitalAnimator.cancel();
        }
        digitalView1.setProgress(0);
        digitalView2.setProgress(0);
        digitalView3.setProgress(0);
        digitalView4.setProgress(0);
        // Placeholder text; its length of 1 also sets the next round's later animation durations
        // to 1000 ms.
        digitalView1.setText("•");
        digitalView2.setText("•");
        digitalView3.setText("•");
        digitalView4.setText("•");
        verifyCount = 0;
        isDigitalVerifySuccess = -1;
        // Rebuilds the iterator so a retry animates all four views again.
        initReadContentView(digitalViewList);
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public void onRestartFragment() {
        super.onRestartFragment();
        isRelease = false;
        // Shows the button again so the user can retry after a stop or error.
        btnDigitalStart.setVisibility(View.VISIBLE);
    }

    @Override
    public void onErrorFragment() {
        super.onErrorFragment();
        reset();
    }

    @Override
    public void onStopFragment() {
        super.onStopFragment();
        reset();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued polls and success messages; nulling the handler makes TimerTask ticks skip
        // sending.
        if (mFragmentHandler != null) {
            mFragmentHandler.removeCallbacksAndMessages(null);
            mFragmentHandler = null;
        }
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
        // isRelease is managed elsewhere; recognition is closed here only when it is false.
        if (!isRelease) {
            requestCloseDigitalVerify();
        }
    }

    @Override
    public void onAIPrepare(String s) {
        // Fresh builders per recognition task so text from an earlier round cannot satisfy the
        // containment check.
        digitalResultBuilder = new StringBuilder();
        digitalBuilder = new StringBuilder();
        // Animation starts only after recognition reports it is prepared, so speech during the
        // digits is captured.
        mFragmentHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDigitalVerify();
            }
        }, 0);
    }

    @Override
    public void onAIResult(String s, JSONObject jsonObject) {
        SDKLogUtils.log(TAG + " OnAIResult ", jsonObject.toString());
        // Only chunks carrying "result" are used. For example, "二五八三。" contributes "二五八三" after
        // the numeral filter.
        if (jsonObject.has("result")) {
            String result = jsonObject.getString("result");
            if (digitalResultBuilder == null) {
                digitalResultBuilder = new StringBuilder();
            }
            if (digitalBuilder == null) {
                digitalBuilder = new StringBuilder();
            }
            //匹配数字并计入builder
            digitalResultSb = new StringBuffer();
            digitalResultSb.delete(0, digitalResultSb.length());
            Matcher matcher = pattern.matcher(result);
            while (matcher.find()) {
                digitalResultSb.append(matcher.group());
            }
            digitalResultBuilder.append(digitalResultSb);
        }
    }

    /**
     * 免逐段验证体验
     */
    private void asrResultVerify() {
        // Sets the outcome from the text gathered so far; the next poll picks it up. Empty text
        // gives 2 here, but verifyDigitalResult turns empty text into a timeout.
        if (digitalResultBuilder == null) return;
        digitalResult = digitalResultBuilder.toString();
        if (digitalResult.contains(digitalBuilder.toString())) {
            isDigitalVerifySuccess = 1;
        } else {
            isDigitalVerifySuccess = 2;
        }
    }

    @Override
    public void onAIFinish(String s) {
        // Finish events for other tasks are ignored; clearing the id lets the next click open a
        // new task.
        if (s.equals(digitalASRTaskId)) {
            digitalASRTaskId = null;
            asrResultVerify();
        }
    }

    @Override
    public void onAIError(String s, EvsaVelResult evsaVelResult) {
        LogUtils.e("DigitalFragment AIError ", "taskId:" + s + " errMsg:" + evsaVelResult.errMsg);
        SDKLogUtils.log("DigitalFragment AIError ", "taskId:" + s + " errMsg:" + evsaVelResult.errMsg);
        // Only the current task's error clears the id; the poll still times out if no result
        // arrives.
        if (s.equals(digitalASRTaskId)) {
            digitalASRTaskId = null;
        }
    }

    private void asrErrorRetry() {
        // Also used as the retry path when startASR returns no task id.
        UIAction.makeToast(getActivity(), "网络错误，请重试！", Toast.LENGTH_SHORT).show();
        btnDigitalStart.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; a message arriving after
     * collection is dropped.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<DigitalFragment> weakReferenceInstance;

        public FragmentHandler(DigitalFragment instance) {
            weakReferenceInstance = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DigitalFragment instance = weakReferenceInstance.get();
            if (instance != null) {
                if (msg.what == DIGITAL_VERIFY_RESULT) {
                    instance.verifyDigitalResult();
                } else if (msg.what == DIGITAL_VERIFY_SUCCESS) {
                    instance.toSuccess();
                }
            }
        }
    }
}
