/*
 * Runs one AI self-recording session: it downloads each script item as synthesized speech or
 * media, plays the items in order, and after each one waits for the step its type calls for.
 * Depending on the type, that step is a spoken answer, a read-aloud confirmation, an ID-card or
 * document OCR check, or simply moving on. After the last item it opens agreement reading and
 * signing, uploads the signature and reports completion through SpeechCallback. Progress is held
 * in currentLink, set to one of the LINK_* values and run by doCurrentLink, while linkChangeState
 * stops a second playback from starting over a running one. A Handler drives the one-second record
 * clock and a 10-second timeout on the first download. Callers provide the script with setSpeeches
 * and the robot with setRobot, start the download chain with downloadSpeechFile, and call
 * startSpeech once onSpeechInit has reported success.
 */
package com.evsavel.aiselfrecordsdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.activity.AiSelfRecordVerifyActivity;
import com.evsavel.aiselfrecordsdk.activity.BaseAiRecordActivity;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.interf.SignContractReturnEvent;
import com.evsavel.aiselfrecordsdk.component.model.SignContractResult;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogInfo;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogMessageConfig;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.model.Agreement;
import com.evsavel.aiselfrecordsdk.model.Speech;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.ToastUtils;
import com.evsavel.aiselfrecordsdk.util.ai.FaceCompareUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FaceDetectUtil;
import com.evsavel.aiselfrecordsdk.util.ai.FaceLivingTestUtil;
import com.evsavel.aiselfrecordsdk.util.business.EvsaVelBusiness;
import com.evsavel.aiselfrecordsdk.util.business.BusinessDialogManager;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.util.interf.DownloadControlEvent;
import com.evsavel.aiselfrecordsdk.util.interf.PlayStatusEvent;
import com.evsavel.aiselfrecordsdk.util.interf.RetryDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.interf.SpeechDownloadEvent;
import com.evsavel.aiselfrecordsdk.util.media.MediaDownloadHelper;
import com.evsavel.aiselfrecordsdk.util.media.MediaShowHelper;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechDownloadHelper;
import com.evsavel.aiselfrecordsdk.util.speech.SpeechPlayHelper;
import com.evsavel.aiselfrecordsdk.view.AgreementView;
import com.evsavel.aiselfrecordsdk.view.AnswerToastView;
import com.evsavel.aiselfrecordsdk.view.FaceScanView;
import com.evsavel.aiselfrecordsdk.view.SpeechShowView;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.transfer.BusinessTransferCallBack;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Receives three kinds of callback: clicks on the next-page button, per-item download progress
 * from the download helpers, and contract replies from the SDK after initData registers it. Face,
 * OCR and answer callbacks arrive as overrides of the superclass.
 */
public class SpeechFragment extends SpeechLibraryAIQualityView implements View.OnClickListener, SpeechDownloadEvent, SignContractReturnEvent {
    /**
     * AI窗口话术展示View
     */
    private SpeechShowView speechShowView;
    /**
     * AI流程，答案提示显示View
     */
    private AnswerToastView answerToastView;
    /**
     * Container for media items (types 3 and 4). playQuestion shows it in place of speechShowView
     * and answerLayoutView.
     */
    private RelativeLayout mediaShowView;

    /**
     * setStepTitle and the OCR handlers switch its face rectangle off during OCR and video steps
     * and back on for spoken steps.
     */
    private FaceScanView faceScanView;
    /**
     * AI流程，检测成功显示View
     */
    private RelativeLayout ocrSuccessToastView;
    /**
     * OCR识别－正面
     */
    private FrameLayout ocrFrontMaskView;
    /**
     * OCR识别－反面
     */
    private FrameLayout ocrBackMaskView;
    /**
     * 文件识别
     */
    private FrameLayout ocrFileMaskView;
    /**
     * 答题显示View
     */
    private RelativeLayout answerLayoutView;

    /**
     * Shows elapsed recording seconds formatted by formatTime. It is updated once a second by
     * addRecordTime.
     */
    private TextView recordTimeView;


    /**
     * Text is chosen by setStepTitle from the current item's type.
     */
    private TextView stepTitleView;

    /**
     * Stays null until isSpeechOver finds every item played and loads the list from BusinessData.
     * The agreement listener callbacks index into it from then on.
     */
    private List<Agreement> agreementList;

    private TextView answerTipView;
    /**
     * Shows "步骤n/total" as set by setStep.
     */
    private TextView stepView;
    /**
     * 下一页按钮
     */
    private Button nextPageView;
    /**
     * 答案检测结果
     */
    private String answerResult;
    /**
     * 重新播放当前话术
     */
    private static final int LINK_PRE_RETRY_QUESTION = 7;
    /**
     * 播放下一个话术
     */
    private static final int LINK_PRE_QUESTION = 8;
    /**
     * 等待点击下一页
     */
    private static final int LINK_NEXT_QUESTION = 9;
    /**
     * 录制步骤为完成
     */
    private static final int LINK_COMPLETE = 10;
    /**
     * 操作为播放
     */
    private static final int LINK_PLAY = 2;
    /**
     * 操作为语音检测
     */
    private static final int LINK_ANSWER_VERIFY = 5;
    /**
     * 播放当前话术
     */
    private static final int LINK_PLAY_COVER = 1;
    /**
     * 话术初始化完成
     */
    private static final int LINK_SPEECH_INIT = 0;
    /**
     * 执行话术下载
     */
    private static final int LINK_DOWNLOAD_SPEECH = -1;
    /**
     * 语音重新启动
     */
    private static final int LINK_RESUME = 11;
    /**
     * 开始播报语音
     */
    private static final int LINK_PLAYING = 3;
    /**
     * 话术播放结束
     */
    private static final int LINK_PLAYING_OVER = 4;
    /**
     * 答案检测中
     */
    private static final int LINK_ANSWER_OVER = 6;
    /**
     * 播放出错，重新下载当前话术
     */
    private static final int LINK_PLAYING_ERROR = 12;
    /**
     * OCR检测
     */
    private static final int LINK_OCR_VERIFY = 13;

    /**
     * 重试上传次数
     */
    private int signErrorTime;


    /**
     * Ordered script items. position indexes the one being played, and the keys of
     * speechDownloadHelpers use the same indices.
     */
    private List<Speech> speeches;
    /**
     * 录制时间
     */
    private static final int RECORD_TIME = 11111;


    /**
     * Handler message id for the first-item download timeout, armed by sendTtsDownloadTimeOut.
     */
    private static final int TTS_DOWNLOAD_TIME_OUT = 123;
    /**
     * tts超时时间
     */
    private int ttsDownloadTimeOutTime = 10 * 1000;
    /**
     * Set to true by the handler when the download timeout fires, and cleared whenever the timeout
     * is armed or removed.
     */
    private boolean isTtsTimeOut;
    /**
     * 当前话术位置
     */
    private int position = 0;
    /**
     * 当前回答次数
     */
    private int currentAnswerCount = 0;

    /**
     * Threshold for answerErrorToNext. The count only reaches it when answerToNext sets it
     * directly or setCurrentAnswerCount supplies a value at or above it, because answerErrorRetry
     * adds one per retry.
     */
    private int MAX_RETRY_ANSWER_COUNT = 10000;

    /**
     * Kept here as well as in the superclass so downloadSpeechFile can hand it to each
     * SpeechDownloadHelper. It is therefore needed before speech items start downloading.
     */
    private EvsaVelAIRobot mEvsaVelAiRobot;

    /**
     * Pause flag. Many transitions store the next currentLink but skip running it while this is
     * set; reStart clears it and runs the stored link, so a pause defers the step instead of
     * dropping it.
     */
    private boolean isPause;

    /**
     * Starts at -1, which is LINK_DOWNLOAD_SPEECH. onDownload checks for that value to send the
     * one-time successful onSpeechInit.
     */
    private int currentLink = -1;

    /**
     * Elapsed seconds. The only change is the increment in addRecordTime, once per RECORD_TIME
     * tick.
     */
    private int recordTime = 0;
    /**
     * 是否启动当前话术播放
     */
    private boolean isGetTTS = false;

    /**
     * Recreated in onViewCreated and set to null by stop and release. Code that posts to it checks
     * for null, so after teardown delayed steps and the record clock stop.
     */
    private FragmentHandler fragmentHandler;

    /**
     * Static, holding the fragment only through a WeakReference, so messages still queued after
     * the fragment is gone are dropped by the null check rather than keeping it alive.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<SpeechFragment> weakReferenceInstance;

        public FragmentHandler(SpeechFragment fragment) {
            this.weakReferenceInstance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpeechFragment fragment = this.weakReferenceInstance.get();
            if (fragment == null)
                return;
            // RECORD_TIME ticks the clock, and addRecordTime re-posts the next tick. The timeout
            // message marks the flag and has the activity replace its loading view with the
            // timeout dialog.
            if (msg.what == RECORD_TIME) {
                fragment.addRecordTime();
            } else if (msg.what == TTS_DOWNLOAD_TIME_OUT) {
                fragment.isTtsTimeOut = true;
                ((BaseAiRecordActivity) fragment.getActivity()).loadingDestroy();
                ((BaseAiRecordActivity) fragment.getActivity()).showTtsTimeOutDialog();
            }
        }
    }

    /**
     * Minimum running total of onDownload sizes before playback is reported ready. The last item's
     * download also releases the wait.
     */
    private static final int ALLOW_START_SPEECH_SIZE = 30;

    /**
     * Seconds between face checks, multiplied by 1000 in startSpeech. initConfig overwrites it.
     */
    private int faceDetectTime = 5;
    /**
     * Number of times the face may leave the frame, passed to setMaxFaceOutCount in startSpeech.
     */
    private int maxFaceOutCount = 1;

    /**
     * 话术流程回调
     */
    private SpeechCallback speechCallback;

    /**
     * Inflates the layout only. Fields are bound later in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aiselfrecord_fragment_speech, container, false);
    }

    /**
     * Color and size defaults for speechShowView, overridden by initConfig before initView applies
     * them.
     */
    private String speechBgColor = "#000000";
    private String speechDefaultColor = "#FFFFFF";
    private String speechChangeColor = "#FF2E2E";
    private int speechTextSize = 15;

    /**
     * Reads session settings from BusinessData, with fallbacks for values out of range.
     */
    private void initConfig() {
        // A face-check interval under 2 seconds is replaced with 5. For example, a configured 1
        // becomes 5, while 3 stays 3.
        if (BusinessData.getInstance().getFaceDetectTime() >= 2) {
            faceDetectTime = BusinessData.getInstance().getFaceDetectTime();
        } else {
            faceDetectTime = 5;
        }
        // A configured count under 1 falls back by scene: scene type 0 allows 2 face-outs and any
        // other scene allows 1.
        if (BusinessData.getInstance().getMaxFaceOutCount() >= 1) {
            maxFaceOutCount = BusinessData.getInstance().getMaxFaceOutCount();
        } else {
            if (BusinessData.getInstance().getSceneType() == 0) {
                maxFaceOutCount = 2;
            } else {
                maxFaceOutCount = 1;
            }
        }
        // Each color is overridden only when the configured string is non-empty, so blank settings
        // keep the defaults above.
        if (!StringUtil.isNullOrEmpty(BusinessData.getInstance().getSpeechBgColor())) {
            speechBgColor = BusinessData.getInstance().getSpeechBgColor();
        }
        if (!StringUtil.isNullOrEmpty(BusinessData.getInstance().getSpeechDefaultColor())) {
            speechDefaultColor = BusinessData.getInstance().getSpeechDefaultColor();
        }
        // The highlight color is first reset to the UI style's marquee color, so a non-empty
        // configured value is the only thing that can replace it.
        speechChangeColor = UIStyleConfig.MARQUEE_TEXT_COLOR; //默认字体颜色
        if (!StringUtil.isNullOrEmpty(BusinessData.getInstance().getSpeechChangeColor())) {
            speechChangeColor = BusinessData.getInstance().getSpeechChangeColor();
        }
        // The text size has no fallback and is always taken from BusinessData.
        speechTextSize = BusinessData.getInstance().getSpeechTextSize();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler and download map must exist before anything can post timer messages or start
        // downloads. initConfig runs before initView because initView applies the colors and size
        // it sets.
        fragmentHandler = new FragmentHandler(this);
        speechDownloadHelpers = new HashMap<>();
        initConfig();
        initView(view);
        //设置控件初始数据
        initData();
    }

    /**
     * Binds views and applies the configured colors, size and face-rect flag, then wires the
     * agreement view's callbacks into the signing flow.
     */
    private void initView(View view) {
        ocrSuccessToastView = view.findViewById(R.id.ocrSuccessToastView);
        ocrFrontMaskView = view.findViewById(R.id.ocrFrontMaskView);
        ocrBackMaskView = view.findViewById(R.id.ocrBackMaskView);
        ocrFileMaskView = view.findViewById(R.id.ocrFileMaskView);
        faceScanView = view.findViewById(R.id.faceScanView);
        // mIsDrawFaceRect takes effect only if setDrawFaceRect was called before the view was
        // created.
        faceScanView.setDrawFaceRect(mIsDrawFaceRect);

        answerLayoutView = view.findViewById(R.id.answerLayoutView);

        recordTimeView = view.findViewById(R.id.recordTimeView);
        stepTitleView = view.findViewById(R.id.stepTitleView);
        stepView = view.findViewById(R.id.stepView);


        speechShowView = view.findViewById(R.id.speechShowView);
        speechShowView.setDefaultTextColor(speechDefaultColor);
        speechShowView.setChangeTextColor(speechChangeColor);
        speechShowView.setBackgroundColor(speechBgColor);
        speechShowView.setTextSize(speechTextSize);

        answerToastView = view.findViewById(R.id.answerToastView);
        // The answer prompt is hidden until a spoken step needs it.
        answerToastView.setVisibility(View.INVISIBLE);

        nextPageView = view.findViewById(R.id.nextPageView);
        nextPageView.setOnClickListener(this);
        // The next-page button stays hidden until a read-aloud step finishes or nextPage reaches
        // the last item.
        nextPageView.setVisibility(View.GONE);

        answerTipView = view.findViewById(R.id.answerTipView);
        agreementView = view.findViewById(R.id.agreementView);
        // Reading mode and signing mode share these callbacks. startSignFlag tells
        // onRequestContractReturn which agreement view to open after a download.
        agreementView.setAgreementEvent(new AgreementView.AgreementEvent() {

            @Override
            public void onClose() {
                ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog("关闭协议签署页面，将终止本次视频录制。");
            }

            @Override
            public void onBack() {
                agreementView.showAgreementListView();
            }

            // agreementIndex is set first because the asynchronous contract reply stores its path
            // at agreementIndex. Type 0 agreements are fetched through the SDK, while types 1 and
            // 2 open directly.
            @Override
            public void onRead(Agreement agreement, int index) {
                agreementIndex = index;
                agreementView.setAgreementName(agreement.getTitle());
                if (agreement.getType() == 0) {
                    onRequestLoadContract(index);
                } else if (agreement.getType() == 1) {
                    agreementView.showReadAgreementView(agreementIndex, 1);
                } else if (agreement.getType() == 2) {
                    agreementView.showReadAgreementView(agreementIndex, 2);
                }
            }

            // Signing always starts again from the first agreement. It loads that agreement if it
            // has no stored path, and face comparison is restarted for the signing stage.
            @Override
            public void onStartSign() {
                startSignFlag = true;
                agreementIndex = 0;
                if (StringUtil.isNullOrEmpty(agreementList.get(0).getPath())) {
                    onRequestLoadContract(0);
                } else {
                    agreementView.setAgreementName(agreementList.get(0).getTitle());
                    agreementView.showPreAgreementView(0, agreementList.get(0).getType());
                }

                //启动人脸对比
                requestStartFaceCompare();
            }

            // Confirming the last agreement opens the signature pad. Any earlier agreement moves
            // to the next one, fetching it first if it has no stored path.
            @Override
            public void onConfirm(int index) {
                requestStartFaceCompare();
                if (index == agreementList.size() - 1) {
                    agreementView.showSignAgreementView(agreementList.get(index).getType());
                } else {
                    // 下次签署检查下次签署是否已下载
                    agreementIndex = index + 1;
                    if (StringUtil.isNullOrEmpty(agreementList.get(agreementIndex).getPath())) {
                        onRequestLoadContract(agreementIndex);
                    } else {
                        agreementView.setAgreementName(agreementList.get(agreementIndex).getTitle());
                        agreementView.showPreAgreementView(agreementIndex, agreementList.get(agreementIndex).getType());
                    }
                }
            }

            // A null signature is only logged and nothing is submitted. Otherwise the face,
            // liveness and comparison engines are released, and the signature is kept in
            // submitSignBase64 so retrySubmitSign can resend it. The SDK's answer arrives in
            // onSignContractReturn.
            @Override
            public void onSubmit(String base64) {
                if (base64 == null) {
                    SDKLogUtils.log("签名失败");
                    return;
                }
                submitSignBase64 = base64;
                FaceDetectUtil.getInstance().release();
                FaceLivingTestUtil.getInstance().release();
                FaceCompareUtil.getInstance().release();
                ((AiSelfRecordVerifyActivity) getActivity()).loadingShow("提交签署文件中...");
                BRAiSelfRecordSDK.getInstance().onSignContract(submitSignBase64);
                agreementView.stopInsertSign();
            }
        });
        //AI流程控制
        mediaShowView = view.findViewById(R.id.mediaShowView);
    }

    /**
     * Resends the stored signature after the first failed submission. It is reached only from the
     * retry dialog when signErrorTime is 1.
     */
    private void retrySubmitSign() {
        ((AiSelfRecordVerifyActivity) getActivity()).loadingShow("提交签署文件中...");
        BRAiSelfRecordSDK.getInstance().onSignContract(submitSignBase64);
    }

    private void submitSign(String base64) {
        FaceDetectUtil.getInstance().release();
        FaceLivingTestUtil.getInstance().release();
        FaceCompareUtil.getInstance().release();

        ((AiSelfRecordVerifyActivity) getActivity()).loadingShow("提交签署文件中...");
        JSONArray fileArray = new JSONArray();
        JSONObject uploadFileObj = new JSONObject();
        uploadFileObj.put("fileType", "2");//这里是字符串
        uploadFileObj.put("fileBase64", base64);
        fileArray.put(uploadFileObj);

        EvsaVelBusiness.handleFiles(fileArray.toString(), new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    int errCode = jsonObject.optInt("errorcode", -1);
                    //0:成功
                    if (errCode == 0) {
                        if (jsonObject.has("content")) {
                            JSONArray jsonArray = jsonObject.optJSONArray("content");
                            String result = changeFileList(jsonArray.toString());
                            SDKLogUtils.log(result);
                            bindTradeFile(result);
                        } else {
                            ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                            ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog("签名文件上传,数据解析错误");
                        }
                    } else {
                        String res = jsonObject.optString("msg");
                        ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                        ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                    ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog("签名文件上传,数据解析错误");
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog(evsaVelResult.errMsg);
            }
        });
    }

    /**
     * Rewrites an upload response array into a bind request. For example, [{"fileId":"a"}] becomes
     * {"tradeNo":…, "fileList":[{"busType":3,"fileType":0,"fileId":"a"}]}. A null or empty
     * response gives an empty fileList. Elements that are not JSON objects fail the cast and are
     * skipped.
     */
    public String changeFileList(String response) {
        JSONObject json = new JSONObject();
        JSONArray fileList = new JSONArray();

        if (response != null && !response.equals("")) {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    JSONObject object = new JSONObject();

                    object.put("busType", 3);
                    object.put("fileType", 0);
                    object.put("fileId", jsonObject.optString("fileId"));

                    fileList.put(object);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The trade number is "" when the fragment is detached, as returned by getTradeNo.
        json.put("tradeNo", getTradeNo());
        json.put("fileList", fileList);
        return json.toString();
    }

    //绑定流程文件
    private void bindTradeFile(String bindJson) {
        EvsaVelBusiness.bindTradeFile(bindJson, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                try {
                    int errCode = jsonObject.optInt("errorcode", -1);
                    //0:成功
                    if (errCode == 0) {
                        currentLink = LINK_COMPLETE;
                        doCurrentLink(currentLink);
                    } else {
                        String res = jsonObject.optString("msg");
                        ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog(res);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog("签名文件上传,数据解析错误");
                }
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                ((AiSelfRecordVerifyActivity) getActivity()).showSignExitDialog(evsaVelResult.errMsg);
            }

        });
    }

    /**
     * 合成需要提交的图片
     */
    private Bitmap createSignFile(int x, int y, Bitmap bm1, Bitmap bm2) {
        ByteArrayOutputStream baos = null;
        try {
            if (x < 0 || x > (bm1.getWidth() - bm2.getWidth())) {
                x = bm1.getWidth() - bm2.getWidth() - 40;
            }
            if (y < 0 || y > (bm1.getHeight() - bm2.getHeight())) {
                y = bm1.getHeight() - bm2.getHeight() - 40;
            }
            baos = new ByteArrayOutputStream();
            Canvas canvas = new Canvas(bm1);
            canvas.drawBitmap(bm2, x, y, null);
            bm1.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bm1;
    }

    /**
     * Asks the SDK for the agreement at index using its model number, common parameter, check
     * token and title. The reply comes back in onRequestContractReturn, so callers set
     * agreementIndex to the same index first. Nothing happens when the fragment is detached.
     */
    private void onRequestLoadContract(int index) {
        if (getActivity() == null) {
            return;
        }
        ((BaseAiRecordActivity) getActivity()).loadingShow("正在加载协议...");
        JSONObject signContractObj = new JSONObject();
        signContractObj.put("index", index);
        signContractObj.put("agree_model_no", agreementList.get(index).getAgree_model_no());//协议id
        signContractObj.put("commonParam", agreementList.get(index).getCommonParam());
        signContractObj.put("check_token", agreementList.get(index).getCheck_token());
        signContractObj.put("title", agreementList.get(index).getTitle());
        BRAiSelfRecordSDK.getInstance().onRequestContract(signContractObj.toString());
    }

    private void onSubmitSign() {
        JSONObject signContractObj = new JSONObject();
        signContractObj.put("tradeNo", getTradeNo());
        signContractObj.put("busSerialNumber", BusinessData.getInstance().getBusSerialNumber());
        signContractObj.put("image", signBase64);
        JSONObject paramObj = new JSONObject();
        if (!StringUtil.isNullOrEmpty(BusinessData.getInstance().getExtraParam())) {
            JSONObject extraObj = new JSONObject(BusinessData.getInstance().getExtraParam());
            JSONObject uploadObj = extraObj.optJSONObject("uploadSignData");
            signContractObj.put("funcid", uploadObj.optString("funcid"));
            paramObj = uploadObj.optJSONObject("param");
        }
        signContractObj.put("param", paramObj);
        ((AiSelfRecordVerifyActivity) getActivity()).loadingShow("正在上传签名信息");
    }

    /**
     * The SDK's answer to onRequestLoadContract. On success the downloaded path is stored at
     * agreementIndex, which lets later visits skip the download. On failure only a toast is shown
     * and the current view is left as it is.
     */
    @Override
    public void onRequestContractReturn(SignContractResult result) {
        if (getActivity() == null) {
            return;
        }
        ((BaseAiRecordActivity) getActivity()).loadingDestroy();
        if (result.getErrorCode() == 0) {
            // 调用回调成功为下载，此时存储pdf地址，跳转到查看协议页面
            agreementList.get(agreementIndex).setPath(result.getPath());
            // With a single agreement the preview opens immediately as type 0, whatever
            // startSignFlag says.
            if (agreementList.size() == 1) {
                agreementView.setAgreementName(agreementList.get(0).getTitle());
                agreementView.showPreAgreementView(0, 0);
                return;
            }
            // Before signing starts, a download opens the read-only view. During signing it opens
            // the preview that leads to confirmation.
            if (!startSignFlag) {
                agreementView.showReadAgreementView(agreementIndex, 0);
            } else {
                agreementView.setAgreementName(agreementList.get(agreementIndex).getTitle());
                agreementView.showPreAgreementView(agreementIndex, 0);
                agreementList.get(agreementIndex).isIs_read();
            }
        } else {
            ToastUtils.getInstance().showCenterToast(getActivity(), "无法获取协议内容，请重试");
        }
    }

    /**
     * The SDK's answer to the signature upload. signErrorTime is 0 until showSubmitRetryDialog
     * first runs, so the first failure offers a resubmit and any later failure offers only
     * termination.
     */
    @Override
    public void onSignContractReturn(SignContractResult result) {
        if (result == null) {
            SDKLogUtils.log("签署返回的数据为空");
            if (signErrorTime == 0) {
                showSubmitRetryDialog("重新提交", "签名失败，请重试。");
            } else {
                showSubmitRetryDialog("确认", "无法完成协议签署，本次录制将终止。");
            }
            return;
        } else {
            SDKLogUtils.log("签署返回的数据" + result.toString());
        }

        if (result.getErrorCode() == 0) {
            String content = result.getContent();
            // A success code with empty content cannot be bound, so it goes straight to the
            // terminating dialog without a retry.
            if (StringUtil.isNullOrEmpty(content)) {
                showSubmitRetryDialog("确认", "无法完成协议签署，本次录制将终止。");
                return;
            }
            // The response content must be JSON carrying fullPath and fileName, which are bound to
            // the trade as the signed PDF.
            JSONObject contentObject = new JSONObject(content);
            String resposeUrl = contentObject.optString("fullPath");
            String resposeFileName = contentObject.optString("fileName");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tradeNo", getTradeNo());
            jsonObject.put("name", resposeFileName);
            jsonObject.put("path", resposeUrl);
            jsonObject.put("busType", "0");
            bindSignPdf(jsonObject.toString());
        } else {
            if (signErrorTime == 0) {
                showSubmitRetryDialog("重新提交", "签名失败，请重试。");
            } else {
                showSubmitRetryDialog("确认", "无法完成协议签署，本次录制将终止。");
            }
        }
    }

    /**
     * Registers the signed PDF against the trade. A reply of errorcode 0 ends signing and runs
     * LINK_COMPLETE, which calls speechComplete.
     */
    private void bindSignPdf(String bindJson) {
        EvsaVelBusiness.addQualityPDF(bindJson, new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A missing errorcode reads as -1 and takes the failure branch.
                int errCode = jsonObject.optInt("errorcode", -1);
                //0:成功
                if (errCode == 0) {
                    ((AiSelfRecordVerifyActivity) getActivity()).stopAgreeSign();
                    ((AiSelfRecordVerifyActivity) getActivity()).loadingDestroy();
                    currentLink = LINK_COMPLETE;
                    doCurrentLink(LINK_COMPLETE);
                } else {
                    showSubmitRetryDialog("确认", "无法完成协议签署，本次录制将终止。");
                }

            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                // A transport failure whose errCode is 0 shows no dialog.
                if (evsaVelResult.errCode != 0) {
                    showSubmitRetryDialog("确认", "无法完成协议签署，本次录制将终止。");
                }
            }
        });
    }


    /**
     * Resets the signing counters and registers this fragment to receive contract replies from the
     * SDK singleton.
     */
    private void initData() {
        signErrorTime = 0;
        startSignFlag = false;
        BRAiSelfRecordSDK.getInstance().setSignContractReturnEvent(this);
    }

    /**
     * 录制开始
     */
    public void startSpeech() {
        // Returns at once if the activity says business has already started, so a second call does
        // not start a second clock or second detectors.
        SDKLogUtils.log("startSpeech");
        SDKLogUtils.log("startSpeech isStartBusiness:" + isStartBusiness());
        if (isStartBusiness()) {
            return;
        }

        // The first clock tick comes one second from now, and addRecordTime re-posts every tick
        // after it.
        if (fragmentHandler != null) {
            fragmentHandler.sendEmptyMessageDelayed(RECORD_TIME, 1000);
        }

        //启动人脸检测
        delayRequestStartFaceDetect(500);
        //启动活体检测
        delayRequestStartFaceLivingTest(600);
        //启动人脸对比
        delayedRequestFaceCompare(1000);
        //循环人脸
        setLoopFaceDetectTime(faceDetectTime * 1000);
        //人脸允许离开次数
        setMaxFaceOutCount(maxFaceOutCount);

        // Face detection, liveness and comparison start staggered at 500, 600 and 1000 ms. With
        // the default 5-second interval, the face loop runs every 5000 ms.
        if (speechCallback != null) {
            speechCallback.onSpeechStart();
        }
        // LINK_PLAY_COVER maps to playQuestion(false), which plays the current item without
        // advancing. Because currentLink is overwritten here first, a LINK_SPEECH_INIT value left
        // by onDownload cannot block the start in linkChangeState.
        currentLink = LINK_PLAY_COVER;
        doCurrentLink(LINK_PLAY_COVER);
    }

    /**
     * Before the view exists this only stores the list. Once speechShowView is bound, it also
     * fills the title, step and text for the current item.
     */
    public void setSpeeches(List<Speech> list) {
        speeches = list;
        if (speechShowView != null) {
            setQuestionTitleViewByType();
        }
    }

    /**
     * Listener for speech items. It keeps currentLink in line with the player and routes the end
     * of playback into questionPlayFinish.
     */
    private SpeechShowView.PlayEvent playSpeechEvent = new SpeechShowView.PlayEvent() {


        @Override
        public void onPlay() {
            currentLink = LINK_PLAYING;
        }

        // Liveness detection starts midway through every item except type 0.
        @Override
        public void onPlayCenter() {
            //播放中间，开始活体检测
            if (speeches.get(position).getType() != 0)
                requestStartFaceLivingTest();
        }

        @Override
        public void onResume() {
            currentLink = LINK_PLAYING;

        }

        @Override
        public void onPause() {
            isPause = true;
        }

        // Records which download offset failed so LINK_PLAYING_ERROR can run retryDownload from
        // there. While currentLink holds this value, pause() does nothing.
        @Override
        public void onError(int position, String errorMessage) {
            SDKLogUtils.log("播放错误", errorMessage + "播放位置:" + position);
            retryPosition = position;
            currentLink = LINK_PLAYING_ERROR;
            doCurrentLink(currentLink);
        }

        // questionPlayFinish is posted with zero delay, so it runs after this callback returns.
        // Once stop or release has cleared the handler, nothing is posted.
        @Override
        public void onFinish() {
            speechShowView.destroyTts();
            if (fragmentHandler != null) {
                fragmentHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentLink = LINK_PLAYING_OVER;
                        questionPlayFinish();
                    }
                }, 0);
            }
        }

        @Override
        public void onStop() {

        }
    };

    /**
     * Counts helpers, and a helper is put in the map when its download starts. The result is
     * therefore true as soon as the last item's download has begun. For example, with 3 items and
     * keys 0 to 2 present, it is true even while item 2 is still loading.
     */
    public boolean isDownloadOver() {
        int size = speeches.size();
        return speechDownloadHelpers.size() >= size;
    }

    /**
     * 重新下载话术，已全部下载时恢复播放
     */
    public void retryDownloadSpeechFile() {
        // While some items have not started downloading, the chain is resumed. Otherwise playback
        // is restarted via reStart, which acts only when paused.
        if (!isDownloadOver())
            downloadSpeechFile();
        else {
            reStart();
        }
    }

    /**
     * 下载语音话术
     */
    private int downQuestionIndex;
    /**
     * One download helper per script index, created in downloadSpeechFile. Playback reads the
     * helper at position and casts it to the media or speech type using the same type rule.
     */
    private HashMap<Integer, DownloadControlEvent> speechDownloadHelpers;
    /**
     * The most recently created helper. release() releases this one directly and only clears the
     * map entries.
     */
    private DownloadControlEvent downloadControlEvent;

    /**
     * Downloads items one at a time. Each completed item reaches onDownloadOver, which increments
     * downQuestionIndex and calls this method again until every index has been handled.
     */
    public void downloadSpeechFile() {
        if (getActivity() == null) {
            return;
        }
        if (speeches == null) {
            SDKLogUtils.log("话术不存在");
            return;
        }
        if (speechDownloadHelpers == null) {
            SDKLogUtils.log("下载的语音话术不存在");
            return;
        }
        int speechSize = speeches.size();
        int downSpeechSize = speechDownloadHelpers.size();
        SDKLogUtils.log("话术条总数", speechSize + "");
        SDKLogUtils.log("已下载条数", downSpeechSize + "");
        // Past the last index, the chain is finished.
        if (downQuestionIndex > speechSize - 1) {
            SDKLogUtils.log("下载的语音话术完成");
            return;
        }
        SDKLogUtils.log("当前话术索引position", position + "");
        // An unfinished helper already at the playback position is continued rather than replaced.
        if (!speechDownloadHelpers.isEmpty() && position < speechDownloadHelpers.size() && !speechDownloadHelpers.get(position).isDownLoadOver()) {
            speechDownloadHelpers.get(position).continuEdownloadSpeechFile(speeches.get(downQuestionIndex), this);
            SDKLogUtils.log("继续下载条目");
        } else {
            if (!isDownloadOver()) {
                LogUtils.e(TAG, "downQuestionIndex:" + downQuestionIndex);
                LogUtils.e(TAG, "questionSize:" + (speechSize - 1));
                if (downQuestionIndex > speechSize - 1) {
                    return;
                }
                SDKLogUtils.log("准备下载话术条目" + (downQuestionIndex + 1));
                //对应话术的类型
                int type = speeches.get(downQuestionIndex).getType();
                // Types 3 and 4 are media files, and every other type is synthesized speech that
                // needs the robot.
                if (type == 3 || type == 4) {
                    downloadControlEvent = new MediaDownloadHelper(getContext());
                } else {
                    downloadControlEvent = new SpeechDownloadHelper(getContext());
                    ((SpeechDownloadHelper) downloadControlEvent).setEvsaVelAIRobot(mEvsaVelAiRobot);
                }
                // An existing helper at this index is replaced, and the duplicate is only logged.
                if (speechDownloadHelpers.containsKey(downQuestionIndex)) {
                    SDKLogUtils.log("已存在下载内容");
                }
                speechDownloadHelpers.put(downQuestionIndex, downloadControlEvent);
                downloadControlEvent.downloadFile(speeches.get(downQuestionIndex), this);
                // The 10-second timeout is armed only for the first item. onDownload and
                // onDownloadFail cancel it.
                if (downQuestionIndex == 0) {
                    sendTtsDownloadTimeOut();
                }
            }
        }
    }

    /**
     * 播放当前问题
     *
     * @param position
     */
    private void playQuestion(int position) {
        // Because helpers are added in index order from 0, a position at or beyond the map size
        // means this item's download has not started. The loading view is shown and isGetTTS makes
        // onDownload retry playback once data arrives.
        if (position > speechDownloadHelpers.size() - 1) {
            isGetTTS = true;
            SDKLogUtils.log("话术下载中,请稍等...playQuestion");
            ((BaseAiRecordActivity) getActivity()).loadingShow("话术下载中,请稍等...");
            retryDownloadSpeechFile();
            return;
        }
        int answerType = speeches.get(position).getType();
        // Media items hide the speech and answer views and play through MediaShowHelper. The cast
        // relies on downloadSpeechFile having created a MediaDownloadHelper for these types.
        if (answerType == 3 || answerType == 4) {
            //播放媒体文件
            speechShowView.stop();
            speechShowView.setVisibility(View.GONE);
            answerLayoutView.setVisibility(View.GONE);
            mediaShowView.setVisibility(View.VISIBLE);
            mediaShowHelper = new MediaShowHelper((MediaDownloadHelper) speechDownloadHelpers.get(position), mediaShowView);
            // Mirrors playSpeechEvent for media, with the same state changes, error retry and
            // posted questionPlayFinish.
            mediaShowHelper.initSpeechPlay(new PlayStatusEvent() {
                @Override
                public void onPlay() {
                    currentLink = LINK_PLAYING;
                }

                @Override
                public void onPause() {
                    isPause = true;
                }

                @Override
                public void onError(int position, String errorMessage) {
                    SDKLogUtils.log("播放错误", "errorMsg:" + errorMessage + ",播放位置:" + position);
                    retryPosition = position;
                    currentLink = LINK_PLAYING_ERROR;
                    doCurrentLink(currentLink);
                }

                @Override
                public void onResume() {
                    currentLink = LINK_PLAYING;
                }

                @Override
                public void onFinish() {
                    mediaShowHelper.destroy();
                    if (fragmentHandler != null) {
                        fragmentHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentLink = LINK_PLAYING_OVER;
                                questionPlayFinish();
                            }
                        }, 0);
                    }
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onSingleTextTime(long time) {
                }
            });
            mediaShowHelper.startPlay();
        } else {
            // Speech items start after 500 ms. isSpeechOver is checked again at that point in case
            // the flow ended during the delay.
            speechShowView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isSpeechOver()) {
                        return;
                    }
                    SDKLogUtils.log("播报话术语音：第" + (position + 1) + "题");
                    TLogUtils.d("播报话术语音：第" + (position + 1) + "题");
                    answerToastView.showPrePareAnswerView("当麦克风启用后，请用普通话回答", true);
                    SpeechPlayHelper speechPlayHelper = new SpeechPlayHelper((SpeechDownloadHelper) speechDownloadHelpers.get(position));
                    speechPlayHelper.setQuestion(speeches.get(position).getQuestion());
                    speechPlayHelper.setAnswer(speeches.get(position).getAnswer());
                    int type = speeches.get(position).getType();
                    // Maps the item type to the player's record type: type 1 gives 3, type 2 gives
                    // 5 and all other types give -1.
                    if (type == 1) {
                        speechPlayHelper.setRecordType(3);
                    } else if (type == 2) {
                        speechPlayHelper.setRecordType(5);
                    } else {
                        speechPlayHelper.setRecordType(-1);
                    }
                    speechShowView.setSpeechAnswer(speeches.get(position).getAnswer());
                    speechShowView.setSpeechType(type);
                    speechShowView.setOpenRecordSpeech(true);
                    speechShowView.setSpeechQuestion(speeches.get(position).getQuestion());
                    speechShowView.setSpeechPlayHelper(speechPlayHelper);
                    speechShowView.setPlayEvent(playSpeechEvent);

                    answerLayoutView.setVisibility(View.VISIBLE);
                    mediaShowView.setVisibility(View.GONE);
                    speechShowView.setVisibility(View.VISIBLE);
                    // A pause set during the delay is handed to the view before startPlay.
                    if (isPause) {
                        speechShowView.pausePlay();
                    }
                    speechShowView.startPlay();
                }
            }, 500);
        }
    }

    /**
     * Offset inside the current item's download where playback failed, passed to retryDownload.
     */
    private int retryPosition;

    /**
     * 录制时间
     */
    private void addRecordTime() {
        // Ticks once a second while the handler exists. recordTime 75 displays as "01:15".
        recordTime++;
        recordTimeView.setText(formatTime(recordTime));
        if (fragmentHandler != null) {
            fragmentHandler.sendEmptyMessageDelayed(RECORD_TIME, 1000);
        }
    }

    /**
     * 题目切换
     */
    public void playNextQuestion() {
        SDKLogUtils.log("playNextQuestion");
        // Refused while a playback is already starting or running (see linkChangeState). When
        // paused, only the target link is stored, and reStart runs it later.
        if (linkChangeState(LINK_PRE_QUESTION)) {
            currentLink = LINK_PRE_QUESTION;
            if (isPause) {
                SDKLogUtils.log("正在暂停状态，停止跳到下一个话术");
                return;
            }
            doCurrentLink(currentLink);
        }
    }

    /**
     * 题目切换
     *
     * @param canNextQuestion 是否播放下一个问题
     */
    private void playQuestion(boolean canNextQuestion) {
        // true advances to the next item. isSpeechOver then handles running off the end by
        // starting the agreements or completing.
        if (canNextQuestion) {
            position++;
        }
        if (isSpeechOver()) {
            return;
        }
        // LINK_PLAY is set before playback so that another start request in the meantime is
        // refused.
        if (linkChangeState(LINK_PLAY)) {
            currentLink = LINK_PLAY;
            // Step numbers are one-based. For example, position 0 of 5 items shows "步骤1/5".
            setStep(position + 1, speeches.size());
            setStepTitle(position);
            playQuestion(position);
        }
    }

    private void requestAnswerShow() {
        answerToastView.showPrePareAnswerView("当麦克风启用后，请用普通话回答", true);
    }

    /**
     * Passes the current item's expected answers, question, waiting time and timeout to the
     * superclass recognizer. Its result returns through onAnswerResult or onAnswerTimeOut.
     */
    private void requestAnswerVerify() {
        currentLink = LINK_ANSWER_VERIFY;
        TLogUtils.d("问题播放完毕：" + speeches.get(position).getAnswers() + ",,," + speeches.get(position).getQuestion() + ",,," + speeches.get(position).getAnswerWaitingTime() + ",,," + speeches.get(position).getAnswerTimeOutTime());
        requestAnswer(false, speeches.get(position).getAnswers(), speeches.get(position).getQuestion(), speeches.get(position).getAnswerWaitingTime(), speeches.get(position).getAnswerTimeOutTime());
    }

    /**
     * Acts only after onAnswerStart has set LINK_ANSWER_OVER, so a waiting countdown that ends
     * before listening begins changes nothing.
     */
    private void stopAnswerVerify() {
        if (getActivity() == null) {
            return;
        }
        int currentState = currentLink;
        if (currentState == LINK_ANSWER_OVER) {
            answerToastView.setVisibility(View.INVISIBLE);
            stopAnswer();
        }
    }

    /**
     * recogType 1 is the ID front and passes when a name was read. Type 2 is the back and passes
     * when the issuing authority was read. Either way the mask is hidden and the bar made
     * transparent at once, and on success a toast shows for 500 ms.
     */
    @Override
    public void onOcrResult(int recogType, JSONObject ocrSpeechContent) {
        if (recogType == 1) {
            if (!StringUtil.isNullOrEmpty(ocrSpeechContent.optString("name"))) {
                ocrSuccessToastView.setVisibility(View.VISIBLE);
                // After the toast, the video bar color and face rect return, then the flow
                // advances or hands off to segment recording. Face detection and comparison,
                // paused by setStepAi for OCR steps, resume only after the flow advances.
                fragmentHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));

                        faceScanView.setDrawFaceRect(true);
                        ocrSuccessToastView.setVisibility(View.GONE);
                        if (isToSpeechSegmentRecord()) {
                            return;
                        }
                        currentLink = LINK_PRE_QUESTION;
                        doCurrentLink(currentLink);
                        resumeFaceDetect();
                        resumeFaceCompare();
                    }
                }, 500);
            } else {
                ((AiSelfRecordVerifyActivity) getActivity()).showOcrDialog("证件识别失败与客户不匹配");
            }
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
            ocrFrontMaskView.setVisibility(View.GONE);
        } else if (recogType == 2) {
            if (!StringUtil.isNullOrEmpty(ocrSpeechContent.optString("issue"))) {
                ocrSuccessToastView.setVisibility(View.VISIBLE);
                fragmentHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));

                        faceScanView.setDrawFaceRect(true);
                        ocrSuccessToastView.setVisibility(View.GONE);
                        if (isToSpeechSegmentRecord()) {
                            return;
                        }
                        currentLink = LINK_PRE_QUESTION;
                        doCurrentLink(currentLink);
                        resumeFaceDetect();
                        resumeFaceCompare();
                    }
                }, 500);
            } else {
                ((AiSelfRecordVerifyActivity) getActivity()).showOcrDialog("证件识别失败与客户不匹配");
            }
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
            ocrBackMaskView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed recognition hides the mask and shows a dialog. currentLink stays LINK_OCR_VERIFY,
     * which doCurrentLink has no branch for.
     */
    @Override
    public void onOcrError(int recogType, EvsaVelResult evsaVelResult) {
        if (recogType == 1) {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
            ocrFrontMaskView.setVisibility(View.GONE);
            ((AiSelfRecordVerifyActivity) getActivity()).showOcrDialog("未检测到证件内容");
        } else if (recogType == 2) {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
            ocrBackMaskView.setVisibility(View.GONE);
            ((AiSelfRecordVerifyActivity) getActivity()).showOcrDialog("未检测到证件内容");
        }
    }

    @Override
    public void onFileDetectStart(int type) {

    }

    /**
     * Passes only when the recognized name equals the customer name exactly. The success path
     * resumes face detection and comparison before checking for segment recording.
     */
    @Override
    public void onFileDetectResult(int type, JSONObject o) {
        String name = o.optString("name");
        if (BusinessData.getInstance().getCustName().equals(name)) {
            ocrSuccessToastView.setVisibility(View.VISIBLE);
            fragmentHandler.postDelayed(() -> {
                resumeFaceDetect();
                resumeFaceCompare();
                ocrSuccessToastView.setVisibility(View.GONE);
                if (isToSpeechSegmentRecord()) {
                    return;
                }
                currentLink = LINK_PRE_QUESTION;
                doCurrentLink(currentLink);
            }, 500);

        } else {
            ((AiSelfRecordVerifyActivity) getActivity()).showOcrDialog("证件识别失败与客户不匹配");
        }
        ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
        ocrFileMaskView.setVisibility(View.GONE);
    }

    /**
     * Hides the file mask, restores the face rect and shows a dialog without advancing the flow.
     */
    @Override
    public void onFileDetectError(int type, EvsaVelResult evsaVelResult) {
        ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
        ocrFileMaskView.setVisibility(View.GONE);
        faceScanView.setDrawFaceRect(true);
        ((AiSelfRecordVerifyActivity) getActivity()).showOcrDialog("未检测到文件内容");
    }

    @Override
    public void onFileDetectFinish(int type) {

    }

    @Override
    public void onAnswerStart() {
        super.onAnswerStart();
        TLogUtils.d("回答 - onAnswerStart:");
        if (answerToastView == null) {
            return;
        }
        // LINK_ANSWER_OVER marks listening as active, which lets stopAnswerVerify stop it when the
        // configured waiting countdown ends.
        currentLink = LINK_ANSWER_OVER;
        answerToastView.showPrePareAnswerView("当麦克风启用后，请用普通话回答", true);
        answerToastView.showAnsweringView("请用普通话回答", BusinessData.getInstance().getAnswerWaitingTime(), new AnswerToastView.AnswerWaitingEvent() {
            @Override
            public void onDone() {
                SDKLogUtils.log("关闭语音采集");
                stopAnswerVerify();
            }
        });
    }

    /**
     * Forwards to answerResult after the superclass has handled the result.
     */
    @Override
    public void onAnswerResult(boolean isAnswerRight, String result) {
        super.onAnswerResult(isAnswerRight, result);
        answerResult(isAnswerRight, result);
        TLogUtils.d("回答 - onAnswerResult:" + isAnswerRight + ",answerResult:" + result);
    }

    /**
     * The result is kept in answerResult so the failure dialog and the timeout path can report it.
     */
    private void answerResult(boolean isAnswerRight, String result) {
        answerResult = result;
        // An empty result counts as no voice heard. If the retry limit has been reached the flow
        // skips ahead; otherwise the failure dialog is shown.
        if (StringUtil.isNullOrEmpty(result)) {
            if (answerErrorToNext(result)) {
                return;
            }
            BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("answerNoPass");
            businessDialogInfo.setTitle("未检测到回答");
            businessDialogInfo.setMessage("由于长时间未检测到您的声音，本次视频见证失效，请重新录制");
            showAnswerDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
            TLogUtils.d("弹出错误弹窗answerResult------1229");
        } else {
            // A wrong answer takes the same route as silence, with a different message.
            if (isAnswerRight) {
                answerRight(result);
            } else {
                if (answerErrorToNext(result)) {
                    return;
                }
                BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("answerNoPass");
                businessDialogInfo.setTitle("回答错误");
                businessDialogInfo.setMessage("回答错误，请重新录制");
                showAnswerDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
                TLogUtils.d("弹出错误弹窗answerResult------1241");
            }
        }
    }

    @Override
    public void onAnswerTimeOut() {
        super.onAnswerTimeOut();
        TLogUtils.d("回答 - onAnswerTimeOut");
        // A timeout uses the last stored answer text. At the retry limit it hides the prompt and
        // skips ahead instead of showing the dialog.
        if (answerErrorToNext(answerResult)) {
            answerToastView.setVisibility(View.INVISIBLE);
            return;
        }
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("answerTimeOut");
        businessDialogInfo.setTitle("未检测到回答");
        businessDialogInfo.setMessage("由于长时间未检测到您的声音，本次视频见证失效，请重新录制");
        showAnswerDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
    }

    @Override
    public void onAnswerFinish() {
        super.onAnswerFinish();
        TLogUtils.d("回答 - onAnswerFinish");
    }

    /**
     * 设置暂停状态
     *
     * @param isPause
     */
    public void setPase(boolean isPause) {
        // Sets only the flag, without pausing any player. Steps that check the flag store their
        // link and wait for reStart.
        this.isPause = isPause;
        SDKLogUtils.log("setPase:" + this.isPause);
    }

    /**
     * 回答未通过时通知回调并弹出确认弹窗
     *
     * @param iconRes
     * @param messageInfo
     */
    public void showAnswerDialog(int iconRes, BusinessDialogInfo messageInfo) {
        if (getActivity() == null) {
            return;
        }
        // No dialog is shown while the activity has no dialog manager. The callback reports the
        // failed answer first, using the text stored by answerResult.
        if (((AiSelfRecordVerifyActivity) getActivity()).getBusinessDialogManger() == null) {
            return;
        }
        if (speechCallback != null) {
            speechCallback.onQuestionAnswerLoad(speeches.get(position).getQuestion(), answerResult, false);
        }
        ((AiSelfRecordVerifyActivity) getActivity()).getBusinessDialogManger().showAnswerConfirmDialog(iconRes, messageInfo);
    }

    private void retryRecord() {
        if (getActivity() == null) {
            return;
        }
        ((AiSelfRecordVerifyActivity) getActivity()).retryRecord();
    }

    private void completeRecord() {
        //核验成功关闭相关检测
        stopFaceDetect();
        stopFaceCompare();
        if (getActivity() == null) {
            return;
        }
        ((AiSelfRecordVerifyActivity) getActivity()).completeRecord();
    }


    /**
     * Counts one more attempt and replays the current item. LINK_PRE_RETRY_QUESTION maps to
     * playQuestion(false), which keeps position.
     */
    public void answerErrorRetry() {
        isPause = false;
        currentLink = LINK_PRE_RETRY_QUESTION;
        currentAnswerCount++;
        SDKLogUtils.log("用户点击重新回答，再次播放当前话术");
        if (isPause) {
            SDKLogUtils.log("正在暂停状态，停止再次播放当前话术");
            return;
        }
        doCurrentLink(currentLink);
    }

    /**
     * Setting the count to the limit makes answerErrorToNext take its skip branch, which resets
     * the count to 0 and advances to the next item.
     */
    public void answerToNext() {
        SDKLogUtils.log("answerToNext 下一题");
        currentAnswerCount = MAX_RETRY_ANSWER_COUNT;
        isPause = false;
        answerErrorToNext(answerResult);
    }


    /**
     * A right answer resets the attempt count and reports success before advancing. While paused,
     * LINK_PRE_QUESTION is stored for reStart to run.
     */
    private void answerRight(String result) {
        TLogUtils.d("回答正确------answerRight");
        currentAnswerCount = 0;
        if (speechCallback != null) {
            speechCallback.onQuestionAnswerLoad(speeches.get(position).getQuestion(), result, true);
        }
        if (isToSpeechSegmentRecord()) {
            return;
        }

        LogUtils.e("answerRight", result + "");
        currentLink = LINK_PRE_QUESTION;
        if (isPause) {
            return;
        }
        doCurrentLink(currentLink);
    }

    /**
     * Returns "" instead of the activity's trade number when detached.
     */
    private String getTradeNo() {
        if (getActivity() == null) {
            return "";
        }
        return ((BaseAiRecordActivity) getActivity()).slTradeNo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }

    /**
     * Stopping the fragment pauses playback, and onRestartFragment resumes it through reStart.
     */
    @Override
    public void onStopFragment() {
        super.onStopFragment();
        pause();
    }


    @Override
    public void onRestartFragment() {
        super.onRestartFragment();
        reStart();
    }

    /**
     * 暂停录制
     */
    public void pause() {
        SDKLogUtils.log("pause");
        // Pausing is ignored while a failed download is being retried, before the script exists
        // and once every item has played. isSpeechOver can itself start the end-of-script flow.
        if (currentLink == LINK_PLAYING_ERROR) {
            SDKLogUtils.log("pause fail playing error");
            return;
        }
        if (speechShowView == null) {
            return;
        }
        if (speeches == null || speeches.isEmpty()) {
            return;
        }
        if (isSpeechOver()) {
            return;
        }

        // The player to pause is chosen by item type, and the flag is set once, so repeated calls
        // do nothing more.
        if (!isPause) {
            int type = speeches.get(position).getType();
            SDKLogUtils.log(TAG, "暂停播放");
            if (type == 3 || type == 4) {
                if (mediaShowHelper != null) {
                    mediaShowHelper.pausePlay();
                }
            } else {
                if (speechShowView != null) {
                    speechShowView.pausePlay();
                }
            }
            isPause = true;
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        release();
    }

    /**
     * Releases the speech view, stops any active listening and drops the handler with every queued
     * message. After this the clock, delayed steps and timeouts no longer run.
     */
    public void stop() {
        if (speechShowView != null) {
            speechShowView.release();
        }
        isPause = true;
        stopAnswerVerify();
        if (fragmentHandler != null) {
            fragmentHandler.removeCallbacksAndMessages(null);
            fragmentHandler = null;
        }
    }

    /**
     * Called to retry speech downloading. Indices past the end are ignored.
     */
    public void reStartTts() {
        if (getActivity() == null) {
            return;
        }
        if (position > speeches.size() - 1) {
            return;
        }
        isPause = false;
        ((BaseAiRecordActivity) getActivity()).loadingShow("话术下载中...");
        SDKLogUtils.log("话术下载中,请稍等...reStartTts");
        // An unfinished helper for the current item is retried from the offset it reached.
        if (position < speechDownloadHelpers.size() && !speechDownloadHelpers.get(position).isDownLoadOver()) {
            retryDownload(speechDownloadHelpers.get(position).getDownLoadPosition());
            return;
        }
        // A helper that exists and has finished needs no download, so the method returns here.
        if (!speechDownloadHelpers.isEmpty() && speechDownloadHelpers.get(position) != null) {
            return;
        }
        retryDownloadSpeechFile();
    }

    /**
     * 发送TTS下载超时消息
     */
    private void sendTtsDownloadTimeOut() {
        // Arms the 10-second timeout. Its message shows the timeout dialog unless onDownload,
        // onDownloadFail or a retry result removes it first.
        isTtsTimeOut = false;
        if (fragmentHandler != null) {
            fragmentHandler.sendEmptyMessageDelayed(TTS_DOWNLOAD_TIME_OUT, ttsDownloadTimeOutTime);
        }
    }

    /**
     * 移除TTS下载超时消息
     */
    private void removeTtsDownloadTimeOut() {
        // Cancels a pending timeout and resets the flag.
        isTtsTimeOut = false;
        if (fragmentHandler != null) {
            fragmentHandler.removeMessages(TTS_DOWNLOAD_TIME_OUT);
        }
    }


    public void reStart() {
        if (speechShowView == null) {
            return;
        }
        // Acts only when paused and clears the flag before validating, so an early return still
        // leaves the fragment unpaused.
        if (isPause) {
            isPause = false;
            if (speeches == null) {
                return;
            }
            if (speeches.isEmpty()) {
                return;
            }
            if (position >= speeches.size()) {
                return;
            }
            // In LINK_NEXT_QUESTION the flow waits for the next-page button, so there is nothing
            // to run.
            if (currentLink == LINK_NEXT_QUESTION) {
                return;
            }
            SDKLogUtils.log("reStart", ":" + currentLink);
            // Runs the stored link again. For example, LINK_PLAYING resumes the player and
            // LINK_PRE_QUESTION advances. Links with no branch in doCurrentLink, such as OCR
            // verification, do nothing.
            doCurrentLink(currentLink);
        }
    }

    /**
     * The robot must be set before speech items start downloading, because downloadSpeechFile
     * hands this copy to each SpeechDownloadHelper.
     */
    @Override
    public void setRobot(EvsaVelAIRobot mEvsaVelAiRobot) {
        super.setRobot(mEvsaVelAiRobot);
        this.mEvsaVelAiRobot = mEvsaVelAiRobot;
    }

    /**
     * false when detached, otherwise the activity's own flag. startSpeech refuses to run while it
     * is true.
     */
    public boolean isStartBusiness() {
        if (getActivity() == null) {
            return false;
        } else {
            return ((BaseAiRecordActivity) getActivity()).isStartBusiness();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nextPageView) {
            //下一页按钮
            SDKLogUtils.log("当前步骤", currentLink + "");
            // The button acts only while a read-aloud step is waiting or the session is complete.
            if (currentLink == LINK_NEXT_QUESTION || currentLink == LINK_COMPLETE) {
                nextPage();
            }
        }
    }


    /**
     * Returns true when the retry limit was reached and it took over, by advancing, handing off to
     * segment recording or deferring while paused. false tells the caller to show the failure
     * dialog.
     */
    private boolean answerErrorToNext(String result) {
        if (currentAnswerCount >= MAX_RETRY_ANSWER_COUNT) {
            currentAnswerCount = 0;
            SDKLogUtils.log("用户回答超过最大次数，跳到下一个话术");
            answerToastView.setVisibility(View.INVISIBLE);
            if (isToSpeechSegmentRecord()) {
                return true;
            }

            LogUtils.e("answerErrorToNext", result + "");
            currentLink = LINK_PRE_QUESTION;
            if (isPause) {
                SDKLogUtils.log("正在暂停状态，停止跳到下一个话术");
                return true;
            }
            doCurrentLink(currentLink);
            return true;
        }
        return false;
    }

    private void nextPage() {
        // The button stays visible only when the current item is the last one.
        if (position >= (speeches.size() - 1)) {
            nextPageView.setVisibility(View.VISIBLE);
        } else {
            nextPageView.setVisibility(View.GONE);
        }
        answerToastView.setVisibility(View.INVISIBLE);
        if (isToSpeechSegmentRecord()) {
            return;
        }

        currentLink = LINK_PRE_QUESTION;
        doCurrentLink(currentLink);
    }

    public void setStep(int position, int total) {
        stepView.setText("步骤" + position + "/" + total);
    }

    /**
     * 根据问题类型设置步骤标题
     */
    public void setStepTitle(int position) {
        // Types 0 to 2 are spoken steps with the video bar and face rect. Types 5 to 7 are
        // recognition steps without a face rect. Any other type, such as 3 or 4, is a watch step.
        int type = speeches.get(position).getType();
        if (type == 0) {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));
            faceScanView.setDrawFaceRect(true);
            stepTitleView.setText("请仔细聆听：");
        } else if (type == 1) {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));
            faceScanView.setDrawFaceRect(true);
            stepTitleView.setText("请认真回答：");
        } else if (type == 2) {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));
            faceScanView.setDrawFaceRect(true);
            stepTitleView.setText("朗读声明：");
        } else if (type == 5 || type == 6 || type == 7) {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
            faceScanView.setDrawFaceRect(false);
            stepTitleView.setText("请仔细聆听：");
        } else {
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_trans));
            faceScanView.setDrawFaceRect(false);
            stepTitleView.setText("请认真观看：");
        }
    }

    /**
     * 根据问题类型设置AI功能
     */
    public void setStepAi(int position) {
        // Face detection and comparison are paused for recognition steps and resumed by the OCR
        // and file success handlers.
        int type = speeches.get(position).getType();
        if (type == 5 || type == 6 || type == 7) {
            //识别环节暂停人脸检测与人脸对比
            pauseFaceDetect();
            pauseFaceCompare();
        }
    }

    /**
     * Running total of sizes reported by onDownload, compared with ALLOW_START_SPEECH_SIZE.
     */
    private int sumSpeechContentSize;

    @Override
    public void onDownload(int downloadIndex, int downloadSize) {
        if (getContext() == null) {
            return;
        }
        // Any progress cancels the first-item timeout.
        removeTtsDownloadTimeOut();
        sumSpeechContentSize = sumSpeechContentSize + downloadSize;
        SDKLogUtils.log("获取语音话术成功" + sumSpeechContentSize);
        // Waits for enough data unless the last item is downloading. For example, chunks of 10, 12
        // and 9 give 31, which reaches 30, so the third chunk proceeds.
        if (sumSpeechContentSize < ALLOW_START_SPEECH_SIZE && downQuestionIndex < speeches.size() - 1) {
            return;
        }
        // Only the first time, while still in the initial download state, the link becomes
        // LINK_SPEECH_INIT and success is reported. If paused, reStart later runs
        // LINK_SPEECH_INIT, which reports it then.
        if (currentLink == LINK_DOWNLOAD_SPEECH) {
            currentLink = LINK_SPEECH_INIT;
            SDKLogUtils.log("话术初始化成功");
            if (isPause) {
                SDKLogUtils.log("弹框中断业务流程");
                return;
            } else
                notifySpeechInit(true, null);
        }
        // isGetTTS is set by playQuestion when it reached an item whose download had not started.
        // The first download progress after that hides the loading and retries playback of the
        // current item, if the flow is still waiting in LINK_PLAY.
        if (isGetTTS) {
            isGetTTS = false;
            // Playback work is moved to the UI thread because this progress callback may arrive
            // from the download side.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        ((BaseAiRecordActivity) getActivity()).loadingDestroy();
                    if (currentLink == LINK_PLAY) {
                        currentLink = LINK_PRE_RETRY_QUESTION;
                        if (!isPause)
                            doCurrentLink(currentLink);
                    }
                }
            });
        }
    }

    @Override
    public void onDownloadOver() {
        SDKLogUtils.log("下载下一段话术");
        // The index advances before the detach check, so the chain position is kept even when the
        // next download is skipped.
        downQuestionIndex++;
        if (getActivity() == null) {
            return;
        }

        downloadSpeechFile();
    }

    /**
     * Only a failure of the first item is reported, as a failed onSpeechInit, and only that
     * failure cancels the timeout. Later failures are only logged.
     */
    @Override
    public void onDownloadFail(int failCode, String message) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKLogUtils.log("下载语音文件失败", downQuestionIndex + failCode + message);
                if (downQuestionIndex == 0) {
                    removeTtsDownloadTimeOut();
                    if (speechCallback != null) {
                        speechCallback.onSpeechInit(false, message);
                    }
                }

            }
        });
    }

    /**
     * Shows mm:ss under one hour and hh:mm:ss from one hour on. For example, 75 gives "01:15" and
     * 3725 gives "01:02:05". Hour values of 100 or more print all their digits.
     */
    public String formatTime(int time) {
        int hour = time / 3600;
        int minute = time / 60 % 60;
        int second = time % 60;
        String hms = (hour >= 10 ? "" : "0") + hour + ""
                + ((minute >= 10 ? ":" : ":0") + minute)
                + ((second >= 10 ? ":" : ":0") + second);
        String ms = (minute >= 10 ? "" : "0") + minute + ""
                + ((second >= 10 ? ":" : ":0") + second);
        return hour > 0 ? hms : ms;
    }

    /**
     * 段落换行后首行缩进
     *
     * @param content
     * @return
     */
    private String showSpeechContentChange(String content) {
        return content.replaceAll("\n", "\n　　");
    }

    /**
     * Lets the host set the attempt count directly. A value at or above the limit makes the next
     * failed answer skip ahead.
     */
    public void setCurrentAnswerCount(int currentAnswerCount) {
        this.currentAnswerCount = currentAnswerCount;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void release() {
        // Runs once. The superclass flag isRelease makes later calls from onDestroyView, onRelease
        // or speechComplete do nothing.
        if (isRelease) {
            return;
        }
        super.release();
        stopFaceDetect();
        stopFaceCompare();
        if (downloadControlEvent != null) {
            downloadControlEvent.release();
        }
        if (speechDownloadHelpers != null) {
            speechDownloadHelpers.clear();
        }
        if (speechShowView != null) {
            speechShowView.destroyTts();
            speechShowView.release();
        }
        if (answerToastView != null) {
            answerToastView.release();
        }
        if (fragmentHandler != null) {
            SDKLogUtils.log("移除Handler");
            fragmentHandler.removeMessages(RECORD_TIME);
            fragmentHandler.removeMessages(TTS_DOWNLOAD_TIME_OUT);
            // Removing the specific messages and then every message also drops the delayed steps
            // queued by questionPlayFinish and the OCR handlers.
            fragmentHandler.removeCallbacksAndMessages(null);
            fragmentHandler = null;
        }
        isRelease = true;
    }

    /**
     * 进行环节返回操作，如果是-1，执行语音下载
     *
     * @param link
     */
    private void doCurrentLink(int link) {
        // Runs the action for a link. OCR verification, answering in progress and playback-over
        // have no branch, so running them does nothing.
        SDKLogUtils.log("进行环节==>" + link);
        if (link == LINK_DOWNLOAD_SPEECH) {
            downloadSpeechFile();
        } else if (link == LINK_SPEECH_INIT) {
            notifySpeechInit(true, null);
        } else if (link == LINK_PLAY_COVER) {
            playQuestion(false);
        } else if (link == LINK_PLAYING) {
            resumePlay();
        } else if (link == LINK_ANSWER_VERIFY) {
            requestAnswerVerify();
        } else if (link == LINK_PRE_RETRY_QUESTION) {
            playQuestion(false);
        } else if (link == LINK_PRE_QUESTION) {
            playQuestion(true);
        } else if (link == LINK_NEXT_QUESTION) {
            nextPage();
        } else if (link == LINK_COMPLETE) {
            speechComplete();
        } else if (link == LINK_RESUME) {
            resumePlay();
        } else if (link == LINK_PLAYING_ERROR) {
            SDKLogUtils.log("LINK_PLAYING_ERROR");
            // Re-downloads the current item from the offset recorded by the failing player.
            retryDownload(retryPosition);
        }
    }

    /**
     * Reports readiness only when a callback is set.
     */
    private void notifySpeechInit(boolean isSuccess, String message) {
        if (speechCallback != null) {
            speechCallback.onSpeechInit(isSuccess, message);
        }
    }

    /**
     * Retries the current item's download from downloadPosition, which is an offset within that
     * item, under the loading view and a fresh timeout.
     */
    private void retryDownload(int downloadPosition) {
        if (getActivity() == null) {
            return;
        }
        ((BaseAiRecordActivity) getActivity()).loadingShow("话术下载中,请稍等...");
        SDKLogUtils.log("话术下载中,请稍等...retryDownload");
        sendTtsDownloadTimeOut();
        speechDownloadHelpers.get(position).retryDownload(downloadPosition, new RetryDownloadEvent() {
            @Override
            public void onRetryDownloadSuccess() {
                SDKLogUtils.log("onRetryDownloadSuccess currentLink::" + currentLink);
                removeTtsDownloadTimeOut();
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If a resume is allowed (currentLink is not init, downloading, playing or
                        // starting), the download chain continues and the paused player resumes.
                        // In the initial download state the item is replayed from the start
                        // instead. In any other state only the loading view is closed.
                        if (linkChangeState(LINK_RESUME)) {
                            downloadSpeechFile();
                            currentLink = LINK_RESUME;
                            SDKLogUtils.log("onRetryDownloadSuccess LINK_RESUME 语音重新启动成功");
                            isPause = false;
                            doCurrentLink(currentLink);
                        } else if (currentLink == LINK_DOWNLOAD_SPEECH) {
                            downloadSpeechFile();
                            currentLink = LINK_PRE_RETRY_QUESTION;
                            SDKLogUtils.log("onRetryDownloadSuccess LINK_PRE_RETRY_QUESTION 语音重新启动成功");
                            isPause = false;
                            doCurrentLink(currentLink);
                        }
                        ((BaseAiRecordActivity) getActivity()).loadingDestroy();
                    }
                });
            }

            @Override
            public void onRetryDownloadFail(int failCode, String message) {
                SDKLogUtils.log("onRetryDownloadFail");
                removeTtsDownloadTimeOut();
                if (getActivity() == null) {
                    return;
                }
                // A failed retry closes the loading view and shows the speech error dialog on the
                // UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseAiRecordActivity) getActivity()).loadingDestroy();
                        ((BaseAiRecordActivity) getActivity()).showTtsErrorDialog();
                    }
                });
            }
        });
    }

    /**
     * 状态是否改变
     *
     * @param link
     * @return
     */
    private boolean linkChangeState(int link) {
        SDKLogUtils.log("currentLink==>" + currentLink);
        SDKLogUtils.log("changeLink==>" + link);
        // Start-type links, which are play, retry, next and resume, are refused while currentLink
        // is init, downloading, playing or starting. Every other pairing is allowed. For example,
        // a resume from LINK_PLAYING_ERROR is allowed, but a next request during LINK_PLAYING is
        // not.
        if (link == LINK_PLAY || link == LINK_PRE_RETRY_QUESTION || link == LINK_PRE_QUESTION || link == LINK_RESUME) {
            if (currentLink == LINK_SPEECH_INIT || currentLink == LINK_DOWNLOAD_SPEECH || currentLink == LINK_PLAYING || currentLink == LINK_PLAY) {
                SDKLogUtils.log("ChangeState==>false");
                return false;
            }
        }
        SDKLogUtils.log("ChangeState==>true");
        return true;
    }

    /**
     * 所有得话术播报完毕
     */
    private void speechComplete() {
        SDKLogUtils.log("speechComplete");
        // The fragment is released and completion reported only when a callback is set.
        if (speechCallback != null) {
            release();
            speechCallback.onSpeechComplete();
        }
    }

    @Override
    public void onOcrStart(int recogType) {

    }

    @Override
    public void onOcrFinish(int recogType) {

    }


    /**
     * 继续播放当前话术
     */
    private void resumePlay() {
        SDKLogUtils.log("resumePlay", " isPause:" + isPause);
        // Does nothing while paused. Otherwise it resumes the player that matches the current
        // item's type.
        if (isPause) {
            return;
        }
        int type = speeches.get(position).getType();
        if (type == 3 || type == 4) {
            if (mediaShowHelper != null) {
                mediaShowHelper.resumePlay();
            }
        } else {
            if (speechShowView != null) {
                speechShowView.resumePlay();
            }
        }

    }

    /**
     * 设置是否播放人脸框
     */
    private boolean mIsDrawFaceRect = true;

    /**
     * Read when initView runs, so it must be set before the view is created.
     */
    public void setDrawFaceRect(boolean drawFaceRect) {
        mIsDrawFaceRect = drawFaceRect;
    }

    /**
     * false while agreements are only being read, and true from onStartSign on. It decides which
     * view opens after a contract download.
     */
    private boolean startSignFlag = false;

    private boolean isToSpeechSegmentRecord() {
        SDKLogUtils.log("isToSpeechSegmentRecord RecordType:" + BusinessData.getInstance().getRecordType());
        SDKLogUtils.log("isToSpeechSegmentRecord mIsSegmentRecord:" + ((AiSelfRecordVerifyActivity) getActivity()).mIsSegmentRecord);
        // Hands the current position to the callback instead of advancing, but only for record
        // type 1 with segment recording on and a callback set. Callers stop when it returns true.
        if (BusinessData.getInstance().getRecordType() == 1 &&
                ((AiSelfRecordVerifyActivity) getActivity()).mIsSegmentRecord) {
            if (speechCallback != null) {
                speechCallback.onSpeechSegmentRecord(position);
                return true;
            }
        }
        return false;
    }

    /**
     * Decides what follows a finished item by its type.
     */
    private void questionPlayFinish() {
        if (isSpeechOver()) {
            return;
        }
        int type = speeches.get(position).getType();
        SDKLogUtils.log("questionPlayFinish", "type" + type);
        // Listen-only items move straight on.
        if (type == 0) {
            faceScanView.setDrawFaceRect(true);
            if (isToSpeechSegmentRecord()) {
                return;
            }
            currentLink = LINK_PRE_QUESTION;
            doCurrentLink(currentLink);
        } else if (type == 1) {
            if (getActivity() != null) {
                requestStartFaceCompare();
            }
            faceScanView.setDrawFaceRect(true);
            requestAnswerShow();
            requestAnswerVerify();
        } else if (type == 2) {
            if (getActivity() != null) {
                requestStartFaceCompare();
            }
            faceScanView.setDrawFaceRect(true);

            // Read-aloud items wait in LINK_NEXT_QUESTION. The prompt is shown in two stages at
            // 500 and 1000 ms, then a zero-length countdown shows the "朗读完成" button, whose click
            // runs nextPage.
            currentLink = LINK_NEXT_QUESTION;
            answerToastView.showPrePareAnswerView("当麦克风启用后，请用普通话回答", false);
            fragmentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    answerToastView.showPrePareAnswerView("当麦克风启用后，请用普通话回答", true);
                }
            }, 500);
            fragmentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    answerToastView.showAnsweringView("请用普通话回答", 0, new AnswerToastView.AnswerWaitingEvent() {
                        @Override
                        public void onDone() {
                            nextPageView.setText("朗读完成");
                            nextPageView.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, 1000);
        } else if (type == 3) {
            // Media items move straight on once playback ends.
            if (isToSpeechSegmentRecord()) {
                return;
            }
            currentLink = LINK_PRE_QUESTION;
            doCurrentLink(currentLink);
        } else if (type == 4) {
            if (isToSpeechSegmentRecord()) {
                return;
            }
            currentLink = LINK_PRE_QUESTION;
            doCurrentLink(currentLink);
        } else if (type == 5) {
            //OCR识别－正面
            currentLink = LINK_OCR_VERIFY;
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));
            ocrFrontMaskView.setVisibility(View.VISIBLE);
            faceScanView.setDrawFaceRect(false);
            fragmentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDetectOcrFront();
                }
            }, 3000);
        } else if (type == 6) {
            //OCR识别－反面
            currentLink = LINK_OCR_VERIFY;
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));
            ocrBackMaskView.setVisibility(View.VISIBLE);
            faceScanView.setDrawFaceRect(false);

            fragmentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestDetectOcrBack();
                }
            }, 3000);
        } else if (type == 7) {
            //文件识别
            currentLink = LINK_OCR_VERIFY;
            ((AiSelfRecordVerifyActivity) getActivity()).setTitleBarColor(getResources().getColor(R.color.aiselfrecord_video_mask));
            ocrFileMaskView.setVisibility(View.VISIBLE);
            faceScanView.setDrawFaceRect(false);
            fragmentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFileDetectOcr();
                }
            }, 3000);
        }

    }

    /**
     * 话术播放完毕
     */
    private boolean isSpeechOver() {
        // A missing script counts as over.
        if (speeches == null) {
            return true;
        }
        // Not just a check: once position passes the last item, it releases the speech view and
        // then either completes at once or opens the agreement flow, returning true so callers
        // stop.
        if (position > speeches.size() - 1) {
            SDKLogUtils.log("话术播报完毕");
            speechShowView.release();
            agreementList = BusinessData.getInstance().getAgreementList();
            // With no agreements, LINK_COMPLETE runs immediately.
            if (agreementList == null || agreementList.size() == 0) {
                SDKLogUtils.log("协议列表为空");
                currentLink = LINK_COMPLETE;
                doCurrentLink(currentLink);
                return true;
            }
            agreementView.setVisibility(View.VISIBLE);
            ((AiSelfRecordVerifyActivity) getActivity()).startSignAgree();

            agreementView.setAgreementList(agreementList);
            // A single agreement goes straight to its preview, fetching it first if it has no
            // path. Several agreements open the list.
            if (agreementList.size() == 1) {
                if (StringUtil.isNullOrEmpty(agreementList.get(0).getPath())) {
                    onRequestLoadContract(0);
                } else {
                    agreementView.setAgreementName(agreementList.get(0).getTitle());
                    agreementView.showPreAgreementView(0, agreementList.get(0).getType());
                }
            } else {
                agreementView.showAgreementListView();
            }
            // Signature capture is enabled here. onSubmit stops it after the signature is handed
            // over.
            agreementView.startInsertSign();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Agreement list, reading and signing screens, hidden until isSpeechOver shows it.
     */
    private AgreementView agreementView;
    /**
     * 当前协议索引
     */
    private int agreementIndex = 0;


    /**
     * 设置步骤相关视图
     */
    private void setQuestionTitleViewByType() {
        // Prepares titles, step text and AI settings for the current item without starting
        // playback. It is skipped for an empty script or a position past the end.
        if (speeches == null || speeches.isEmpty()) {
            return;
        }
        if (position > speeches.size() - 1) {
            return;
        }
        int type = speeches.get(position).getType();
        if (getActivity() != null)
            ((BaseAiRecordActivity) getActivity()).setTitleText(type);
        // Media items have no question text, so only speech items fill speechShowView.
        if (type == 3 || type == 4) {
            //播放媒体文件

        } else {
            speechShowView.setSpeechQuestion(speeches.get(position).getQuestion());
            speechShowView.setSpeechAnswer(speeches.get(position).getAnswer());
            speechShowView.setSpeechType(type);
        }
        setStep(position + 1, speeches.size());
        setStepTitle(position);
        setStepAi(position);
    }

    /**
     * Player for the current media item, created in playQuestion. pause and resumePlay use it for
     * types 3 and 4.
     */
    private MediaShowHelper mediaShowHelper;

    /**
     * Signature kept from onSubmit so retrySubmitSign can send it again.
     */
    private String submitSignBase64;
    private String signBase64;

    /**
     * 话术流程回调
     */
    public interface SpeechCallback {
        /**
         * 话术加载初始化
         *
         * @param isSuccess
         * @param message
         */
        void onSpeechInit(boolean isSuccess, String message);

        /**
         * 录制开始
         */
        void onSpeechStart();

        /**
         * 录制结束
         */
        void onSpeechComplete();

        /**
         * 手动人工
         */
        void onArtificialChange();

        /**
         * 问答结果返回
         */
        void onQuestionAnswerLoad(String question, String answer, boolean isRight);

        /**
         * Receives the position when segment recording takes over from the automatic advance.
         */
        void onSpeechSegmentRecord(int position);
    }


    /**
     * Each dialog shown increments signErrorTime. The button resubmits only when this is the first
     * dialog (count 1); from the second on, it finishes the activity with code 2. With no dialog
     * manager, nothing is shown and the count does not change.
     */
    public void showSubmitRetryDialog(String title, String message) {
        if (((AiSelfRecordVerifyActivity) getActivity()).getBusinessDialogManger() == null) {
            return;
        } else {
            signErrorTime++;
            ((AiSelfRecordVerifyActivity) getActivity()).getBusinessDialogManger().showRetryUploadDialog(title, message, new BusinessDialogManager.RetryUploadEvent() {
                @Override
                public void onRetryUpload() {
                    if (signErrorTime == 1) {
                        retrySubmitSign();
                    } else {
                        ((AiSelfRecordVerifyActivity) getActivity()).toFinishActivity(2);
                    }
                }
            });
        }
    }

    /**
     * Without a callback, readiness, answers and segment hand-offs are not reported, and
     * speechComplete neither releases nor reports completion.
     */
    public void setSpeechCallback(SpeechCallback speechCallback) {
        this.speechCallback = speechCallback;
    }
}
