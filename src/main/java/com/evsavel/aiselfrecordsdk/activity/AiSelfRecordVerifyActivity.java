/*
 * Runs one AI-guided, self-recorded video session, from joining the media room to handing the
 * finished recording on. onCreate prepares the cache files, flags and views, builds the component
 * manager with a SpeechFragment, and then enters the EvsaVelSDK room. Room success opens the
 * camera and microphone, loads the question script (parsed locally or fetched remotely), and
 * creates the robot. Robot creation starts the speech file download, speech init starts recording,
 * and the record-start callback starts the speech. Speech completion ends the recording, and the
 * finish callback calls toFinishActivity(1); dialog buttons feed back into retry, restart and exit
 * paths. isRelease, set once by the idempotent release(), makes late SDK callbacks return early.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.component.model.TargetModel;
import com.evsavel.aiselfrecordsdk.config.AiSelfRecordLibraryHelper;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnEventType;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogInfo;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogMessageConfig;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogShowModel;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.eventtrack.EventTrackManager;
import com.evsavel.aiselfrecordsdk.eventtrack.EventType;
import com.evsavel.aiselfrecordsdk.eventtrack.SegmentType;
import com.evsavel.aiselfrecordsdk.fragment.SpeechFragment;
import com.evsavel.aiselfrecordsdk.model.QualityItem;
import com.evsavel.aiselfrecordsdk.model.Speech;
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.ToastUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.business.BusinessDialogManager;
import com.evsavel.aiselfrecordsdk.util.business.BusinessInitUtils;
import com.evsavel.aiselfrecordsdk.util.business.GetBusinessDataUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.QualityItemUtil;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.util.business.SubmitBusinessDataUtils;
import com.evsavel.aiselfrecordsdk.view.EvsaVelAIComponentManager;
import com.evsavel.aiselfrecordsdk.view.LoadingView;
import com.evsavel.aiselfrecordsdk.view.RecordDataView;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelCallbackEvent;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.main.EvsaVelSessionKeepEvent;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own click listener, as the component manager's event listener, as the link-close and
 * session-keep listener registered with EvsaVelSDK in initSDK, and as the SpeechFragment callback.
 * So most of the flow arrives here as callbacks rather than direct calls.
 */
public class AiSelfRecordVerifyActivity extends BaseAiRecordActivity implements View.OnClickListener, EvsaVelAIComponentManager.EvsaVelAIComponentManagerEvent, EvsaVelLinkCloseEvent, EvsaVelSessionKeepEvent, SpeechFragment.SpeechCallback {

    private Button cancelButton;
    private Button confirmButton;
    /**
     * Replaced with a fresh instance on every retryRecord, so callbacks always reach whichever
     * fragment is current.
     */
    private SpeechFragment speechFragment;

    /**
     * Created in onCreate and set to null by release(), which is why every dialog helper
     * null-checks it.
     */
    private BusinessDialogManager businessDialogManger;

    /**
     * Set by onSpeechComplete. evsaVelAIComponentManagerDidFinishVideoRecord only moves on to the
     * result flow once this is true.
     */
    private boolean isComplete;
    /**
     * Becomes true once release() has run. Async room and business-info callbacks test it so they
     * do nothing after teardown.
     */
    private boolean isRelease = false;
    /**
     * Set when the user leaves through a dialog, so the record-finish callback that follows the
     * teardown is ignored instead of opening a result screen.
     */
    private boolean mIsBusinessExit;

    private FrameLayout componentLayoutView;

    /**
     * True while segment recording is active. It decides whether onSpeechSegmentRecord starts or
     * closes a segment, and whether a finished segment immediately starts the next one.
     */
    public boolean mIsSegmentRecord;
    /**
     * Counts calls to retryRecord. Each new fragment receives it as its current answer count.
     */
    private int retryRecordCount = 0;
    private EvsaVelAIComponentManager evsaVelAIComponentManager;
    private LoadingView loadingView;
    private TextView recordTitleText;
    private RelativeLayout titleBarView;

    /**
     * Copied from BusinessData.isProcessBool in initData. When true, the script comes from the
     * component parameters and exits finish directly. When false, the script is fetched remotely
     * and exits go through cancelBusiness.
     */
    private boolean isLocal = true;
    /**
     * JSON text of the component parameters, captured in getIntentData and sent with the remote
     * business-info request.
     */
    private String paramData;

    private List<Speech> mSpeeches = new ArrayList<>();

    /**
     * Exit status remembered by the finish and complete-record confirm dialogs. Confirming dialog
     * type 34 finishes with this value.
     */
    private int finishStatus;

    /**
     * path, recordVideoTime and recordPaths are filled by the record-finish callback from
     * filePath, elapse and the manager's segment paths. They are read after release() has cleared
     * the manager.
     */
    private String path;
    private int recordVideoTime;
    private ArrayList<String> recordPaths;

    //业务质检结果
    private boolean isPassFaceCompare = true;
    /**
     * The quality flags start true and are only ever set false by failed checks. initData and
     * retryRecord reset them, and toFinishActivity(1) passes them to the result screen.
     */
    private boolean isPassFaceDetect = true;
    private boolean isMorePerson = true;
    private boolean isAnswerRight = true;
    /**
     * Once the link has closed, the record-finish callback returns early, leaving the exit to the
     * finish-confirm dialog shown by onLinkCloseStatus.
     */
    private boolean isOnLinkClose = false;

    //刷脸次数
    private final int faceDetectCount = 1;

    /**
     * Epoch milliseconds written when the speech starts and again in onStop. onRestart subtracts
     * it to measure how long the screen was away.
     */
    private long AiSelfRecordStartTime;

    private boolean agreeSign = false;

    /**
     * Liveness outcome. A false value makes onFaceCompareResultTip treat even a passing comparison
     * as a failure.
     */
    private boolean isLiving = true;

    /**
     * Keeps the failing result of the last record start that reported a non-zero errCode.
     */
    private EvsaVelResult errorEvsaVelResult = new EvsaVelResult(0);

    private boolean faceDetectDialogIsShow = false;

    /**
     * The order of these calls matters. The dialog manager must exist before anything can show a
     * dialog. initData creates mHandler, which later callbacks post to. initComponent must build
     * the manager before getIntentData enters the room, because the room callback drives the
     * manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_self_ai_record_verify);
        componentLayoutView = findViewById(R.id.componentLayoutView);
        initBusinessDialogManager();
        // Removes the cache's EvsaVel/TTS directory so this session starts with no speech files
        // left from an earlier one.
        String tempDir = FileUtils.getDiskCacheDir(context);
        String ttsRootPath = tempDir + "/EvsaVel/TTS";
        FileUtils.deleteDirectory(ttsRootPath);
        copyFile();
        BusinessInitUtils.checkTipMediaFile(this);
        initData();
        initView();
        initComponent();
        getIntentData();
    }

    /**
     * Translates dialog button presses into session actions. The same event type means different
     * things depending on the dialog type that raised it.
     */
    private void initBusinessDialogManager() {
        businessDialogManger = new BusinessDialogManager(context);
        businessDialogManger.setBusinessEvent(new BusinessDialogManager.BusinessEvent() {
            // Any business dialog that pauses the session pauses the speech flow through allPause.
            @Override
            public void onBusinessPause(int dialogType) {
                allPause();
            }

            @Override
            public void onDealBtnEvent(BusinessDialogBtnEventType eventType, int dialogType) {
                SDKLogUtils.log("onDealBtnEvent eventType:" + eventType);
                SDKLogUtils.log("onDealBtnEvent dialogType:" + dialogType);
                // Exit always ends with status 2. mIsBusinessExit is set first so the
                // record-finish callback produced by the teardown is ignored.
                if (eventType == BusinessDialogBtnEventType.EventTypeExit) {
                    mIsBusinessExit = true;
                    toFinishActivity(2);
                } else if (eventType == BusinessDialogBtnEventType.EventTypeSure) {
                    // For dialog type 26, the robot is recreated only when the current one is no
                    // longer alive, so pressing confirm on a live connection does nothing.
                    if (dialogType == 26) {
                        if (evsaVelAIComponentManager != null && !evsaVelAIComponentManager.getRobot().isAlive()) {
                            evsaVelAIComponentManager.createRobot();
                            loadingShow("正在重新连接");
                        }
                    } else if (dialogType == 7) {
                        SDKLogUtils.log("BUSINESS_TTS_ERROR");
                        if (speechFragment != null) {
                            speechFragment.reStartTts();
                        }
                    } else if (dialogType == 6) {
                        SDKLogUtils.log("BUSINESS_TTS_TIME_OUT");
                        if (speechFragment != null) {
                            speechFragment.reStartTts();
                        }

                    } else if (dialogType == 34) {
                        mIsBusinessExit = true;
                        toFinishActivity(finishStatus);
                    } else {
                        allRestart(true);
                    }
                } else if (eventType == BusinessDialogBtnEventType.EventTypeRetryRecord) {
                    retryRecord();
                } else if (eventType == BusinessDialogBtnEventType.EventTypeCancel) {
                    allRestart(true);
                } else if (eventType == BusinessDialogBtnEventType.EventTypeRetryAnswer) {
                    if (speechFragment != null) {
                        speechFragment.answerErrorRetry();
                    }
                } else if (eventType == BusinessDialogBtnEventType.EventTypeNext) {
                    if (speechFragment != null) {
                        speechFragment.answerToNext();
                    }
                } else if (eventType == BusinessDialogBtnEventType.EventTypeToAgent) {
                    toAgent();
                }
            }
        });

        // The manager's inactivity timeout ends the session with status 5, the long-idle exit.
        businessDialogManger.setTimeOutEvent(new BusinessDialogManager.TimeOutEvent() {
            @Override
            public void onTimeOut() {
                toFinishActivity(5);
            }
        });
    }

    /**
     * Converts dp to pixels by rounding to the nearest integer. For example, 45.33 dp at density
     * 3.0 gives 135.99 + 0.5 = 136.49, which truncates to 136.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Shows the loading view, which stays up until recording starts or an error closes it. If a
     * previous session left the SDK in a room, that room is left before a new one is entered.
     */
    private void initSDK() {
        String msg = "正在准备中================================";
        TLogUtils.d(msg);
        SDKLogUtils.log("正在准备中==================================");
        loadingShow("正在准备中");
        if (AiSelfRecordLibraryHelper.isInRoom) {
            EvsaVelSDK.getInstance().leaveRoom();
        }
        EventTrackManager.getInstance().addNewEventTracData("进入房间", "enterRoom", "", EventType.EventTypeSdkMethod, SegmentType.SegmentTypeInit);
        // enterRoom only starts the join; the result arrives later in its callback. The two
        // listener registrations below therefore take effect before the room is ready.
        enterRoom(EvsaVelSDK.getInstance().myUserid);
        EvsaVelSDK.getInstance().registerLinkCloseEvent(this);
        EvsaVelSDK.getInstance().registerSessionKeepEvent(this);
    }

    /**
     * Copies the timestamp font and the logo from assets into the cache fonts directory. A path is
     * stored in BusinessData only when the copy returned one and the file exists on disk;
     * otherwise the stored path is left unchanged.
     */
    private void copyFile() {
        String fontsPath = FileUtils.getDiskCacheDir(context) + File.separator + "fonts" + File.separator;
        String timeStampFontPath = FileUtils.copyAssetsToFile(context, "fonts/timestamp.ttf", fontsPath);
        String logoPath = FileUtils.copyAssetsToFile(context, "fonts/aiselfrecord_ic_logo.png", fontsPath);

        if (!StringUtil.isNullOrEmpty(timeStampFontPath)) {
            File file = new File(timeStampFontPath);
            if (file.exists()) {
                String fontPath = file.getAbsolutePath();
                if (!StringUtil.isNullOrEmpty(fontPath)) {
                    BusinessData.getInstance().setRecordFrontPath(fontPath);
                }
            }
        }
        if (!StringUtil.isNullOrEmpty(logoPath)) {
            File file = new File(logoPath);
            if (file.exists()) {
                String fontPath = file.getAbsolutePath();
                if (!StringUtil.isNullOrEmpty(fontPath)) {
                    BusinessData.getInstance().setRecordLogoPath(fontPath);
                }
            }
        }
    }

    /**
     * Joins the room named by the decimal text of the user id.
     */
    private void enterRoom(int id) {
        EvsaVelSDK.getInstance().enterRoom("" + id, "", new EvsaVelCallbackEvent() {
            @Override
            public void onCallbackEvent(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
                // On success nothing happens if the activity was already released. Otherwise the
                // camera (index 0) and microphone are opened before initBusinessInfo loads the
                // script and creates the robot.
                if (evsaVelResult.errCode == 0) {
                    if (isRelease || evsaVelAIComponentManager == null) {
                        return;
                    }
                    AiSelfRecordLibraryHelper.isInRoom = true;
                    evsaVelAIComponentManager.setVideoQuality(1);
                    evsaVelAIComponentManager.openCamera(0);
                    evsaVelAIComponentManager.openMicrophone();
                    initBusinessInfo();
                    EventTrackManager.getInstance().addNewEventTracData("进入房间成功", "enterRoom", "", EventType.EventTypeSdkMethod, SegmentType.SegmentTypeInit);
                } else {
                    EventTrackManager.getInstance().addNewEventTracData("进入房间失败", "enterRoom", "errCode:" + evsaVelResult.errCode + ",errMsg:" + evsaVelResult.errMsg, EventType.EventTypeSdkMethod, SegmentType.SegmentTypeInit);
                    String msg = "正在准备中，弹窗消失 278 ===================================";
                    TLogUtils.d(msg);
                    SDKLogUtils.log("正在准备中，弹窗消失 278 ==================================");
                    loadingDestroy();
                    okAndFinish(evsaVelResult);
                }
            }
        });
    }

    /**
     * Builds mSpeeches from the qualityRuleJsonStr array in the component parameters. Each
     * element's type chooses which fields are read: types 1, 2, 0 and 5 to 7 use checkQuestion,
     * and types 3 and 4 use the file fields. Elements of any other type are skipped.
     */
    private void checkSpeeches() {
        String result = BusinessData.getInstance().getComponentParam().optString("qualityRuleJsonStr", null);
        TLogUtils.d("qualityRuleJsonStr:" + result);
        // A missing rule string reports a script-format error and closes the activity before any
        // parsing happens.
        if (result == null) {
            BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100002, "组件调用参数(话术格式)错误"));
            finish();
            return;
        }
        // Clearing first means a second call rebuilds the list instead of appending to it.
        mSpeeches.clear();
        String quest;
        String answer;
        String rightAnswerStr;
        String errorAnswerStr;
        JSONArray jsonArray = new JSONArray(result);
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            List<String> answers;
            List<String> rightAnswers;
            List<String> errorAnswers;
            JSONObject qualityObj = (JSONObject) jsonArray.get(i);
            int type = qualityObj.optInt("type");
            quest = qualityObj.optString("checkQuestion");
            // Every type except the file types 3 and 4 needs a non-empty question. The first item
            // without one reports an error and stops parsing, keeping whatever items were already
            // added.
            if (type != 3 && type != 4) {
                if (quest == null) {
                    BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100002, "组件调用参数(话术参数)错误"));
                    return;
                }
                if (quest.length() <= 0 || quest.equals("")) {
                    BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100002, "组件调用参数(话术参数)错误"));
                    return;
                }
            }
            if (type == 1) {
                answer = qualityObj.optString("expectAnswer");
                rightAnswerStr = qualityObj.optString("rightAnswerStr");
                errorAnswerStr = qualityObj.optString("errorAnswerStr");
                if (!StringUtil.isNullOrEmpty(errorAnswerStr)) {
                    // Answer lists split on either an ASCII or a full-width comma. For example,
                    // "是,对，好" becomes ["是", "对", "好"]. An empty error or right-answer string gives
                    // a null list rather than an empty one.
                    errorAnswers = Arrays.asList(errorAnswerStr.split("[,，]"));
                } else {
                    errorAnswers = null;
                }
                if (!StringUtil.isNullOrEmpty(rightAnswerStr)) {
                    rightAnswers = Arrays.asList(rightAnswerStr.split("[,，]"));
                } else {
                    rightAnswers = null;
                }
                answers = Arrays.asList(answer.split("[,，]"));
                // Wait and timeout values default to 0. A component-level asrTime or
                // answerTimeOutTime overrides that default, and the same key on the item overrides
                // both.
                long asrTime = 0;
                if (BusinessData.getInstance().getComponentParam().has("asrTime")) {
                    asrTime = BusinessData.getInstance().getComponentParam().optInt("asrTime");
                }
                long answerTimeOutTime = 0;
                if (BusinessData.getInstance().getComponentParam().has("answerTimeOutTime")) {
                    answerTimeOutTime = BusinessData.getInstance().getComponentParam().optInt("answerTimeOutTime");
                }
                if (qualityObj.has("asrTime")) {
                    asrTime = qualityObj.optInt("asrTime");
                }
                if (qualityObj.has("answerTimeOutTime")) {
                    answerTimeOutTime = qualityObj.optInt("answerTimeOutTime");
                }
                if (quest != null && quest.length() > 0 && !quest.equals("")) {
                    Speech speech = new Speech();
                    speech.setAnswer(answer);
                    speech.setQuestion(quest);
                    speech.setType(type);
                    speech.setErrorAnswerList(errorAnswers);
                    speech.setRightAnswerList(rightAnswers);
                    speech.setAnswers(answers);
                    speech.setAnswerWaitingTime(asrTime);
                    speech.setAnswerTimeOutTime(answerTimeOutTime);
                    mSpeeches.add(speech);
                }
            } else if (type == 2) {
                answer = qualityObj.optString("expectAnswer");
                Speech speech = new Speech();
                speech.setAnswer(answer);
                speech.setQuestion(quest);
                speech.setType(type);
                mSpeeches.add(speech);
            } else if (type == 0) {
                Speech speech = new Speech();
                speech.setQuestion(quest);
                speech.setType(type);
                mSpeeches.add(speech);
            } else if (type == 3) {
                String fileId = qualityObj.optString("fileId");
                String fileUrl = qualityObj.optString("fileUrl");
                String fileMd5 = qualityObj.optString("fileMd5");
                String fileType = qualityObj.optString("fileType");
                Speech speech = new Speech();
                speech.setFileId(fileId);
                speech.setFileMd5(fileMd5);
                speech.setFileType(fileType);
                speech.setFileUrl(fileUrl);
                speech.setType(type);
                mSpeeches.add(speech);
            } else if (type == 4) {
                String fileId = qualityObj.optString("fileId");
                String fileUrl = qualityObj.optString("fileUrl");
                String fileMd5 = qualityObj.optString("fileMd5");
                String fileType = qualityObj.optString("fileType");
                Speech speech = new Speech();
                speech.setFileId(fileId);
                speech.setFileMd5(fileMd5);
                speech.setFileType(fileType);
                speech.setFileUrl(fileUrl);
                speech.setType(type);
                mSpeeches.add(speech);
            } else if (type == 5 || type == 6 || type == 7) {
                Speech speech = new Speech();
                speech.setQuestion(quest);
                speech.setType(type);
                mSpeeches.add(speech);
            }
        }
        // An empty result reports a script-format error, but unlike the missing-string case the
        // activity stays open.
        if (mSpeeches.isEmpty()) {
            BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100002, "组件调用参数(话术格式)错误"));
        }
    }

    /**
     * Both branches end with createRobot, whose create callback starts the speech file download.
     * This is how the start chain continues after the room is joined.
     */
    private void initBusinessInfo() {
        if (isLocal) {
            SDKLogUtils.log("加载业务组件");
            checkSpeeches();
            // In local mode the trade number comes from the busSerialNumber parameter.
            slTradeNo = BusinessData.getInstance().getComponentParam().optString("busSerialNumber");
            SDKLogUtils.log("GetBusinessInfo Success tradeNo:" + slTradeNo);
            if (speechFragment != null) {
                speechFragment.setSpeeches(mSpeeches);
            }
            evsaVelAIComponentManager.createRobot();
        } else {
            SDKLogUtils.log("加载系统业务组件");
            GetBusinessDataUtils.getInstance().getBusinessInfo(paramData, new GetBusinessDataUtils.BusinessEvent() {
                @Override
                public void onBusinessSuccess(String tradeNo, List<Speech> speeches, LinkedHashMap<String, QualityItem> linkedHashMap) {
                    if (isRelease || evsaVelAIComponentManager == null) {
                        return;
                    }
                    slTradeNo = tradeNo;
                    LogUtils.e("GetBusinessInfo Success ", "slTradeNo:" + slTradeNo);
                    SDKLogUtils.log("GetBusinessInfo Success tradeNo:" + slTradeNo);
                    mSpeeches = speeches;
                    if (speechFragment != null) {
                        speechFragment.setSpeeches(speeches);
                    }
                    QualityItemUtil.getInstance().setQualityItemMap(linkedHashMap);
                    evsaVelAIComponentManager.createRobot();
                }

                @Override
                public void onBusinessFail(String msg) {
                    SDKLogUtils.log("GetBusinessInfo Fail " + msg);
                    String msg2 = "正在准备中，弹窗消失 450 ===================================";
                    TLogUtils.d(msg2);
                    SDKLogUtils.log("正在准备中，弹窗消失 450 ==================================");
                    loadingDestroy();
                    EvsaVelResult evsaVelResult = new EvsaVelResult(2100003, msg);
                    okAndFinish(evsaVelResult);
                }
            });
        }
    }

    /**
     * Captures the parameters for the remote request before initSDK starts the room join, since
     * the join callback may need paramData.
     */
    private void getIntentData() {
        paramData = BusinessData.getInstance().getComponentParam().toString();
        initSDK();
    }

    /**
     * 获取通知栏高度
     */
    public static int getStatusBarHeight(Context activity) {
        //获取status_bar_height资源的ID
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public void setTitleBarColor(int color) {
        titleBarView.setBackgroundColor(color);
    }

    /**
     * Fixes the title bar at 45.33 dp (for example, 136 px at density 3.0). It also wires the back
     * button to onClick and sets the status bar to black, with ImmersionBar adding top margin to
     * verify_ly.
     */
    private void initView() {
        titleBarView = findViewById(R.id.title_bar);
        FrameLayout.LayoutParams layoutParamsTop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTop.height = dip2px(context, 45.33f);
        titleBarView.setLayoutParams(layoutParamsTop);
        loadingView = findViewById(R.id.loadingView);
        confirmButton = findViewById(R.id.yes);
        cancelButton = findViewById(R.id.no);

        TextView tvTitle = findViewById(R.id.title_text);
        ImageButton backButton = findViewById(R.id.title_left_img_btn);
        backButton.setImageResource(R.mipmap.aiselfrecord_ic_back_withe);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        RecordDataView recordDataView = findViewById(R.id.recordCurrentDateView);
        recordDataView.show();
        recordTitleText = findViewById(R.id.record_title_text);
        recordTitleText.setTextColor(Color.parseColor(UIStyleConfig.NAVBAR_TEXT_COLOR));

        UIStyleConfig.configConfirmButtonStyle(context, confirmButton, "#EB4A38");

        ImmersionBar.with(this)
                .statusBarColorInt(Color.BLACK)
                .titleBarMarginTop(R.id.verify_ly)
                .init();
    }


    /**
     * Resets the quality flags and creates the handler that delayed steps post to. It also reads
     * the local/remote mode that initBusinessInfo and the exit paths depend on.
     */
    private void initData() {
        isPassFaceCompare = true;
        isPassFaceDetect = true;
        isMorePerson = true;
        isAnswerRight = true;
        mHandler = new ActivityHandler(this);
        isLocal = BusinessData.getInstance().isProcessBool();
        LogUtils.e(TAG, "isLocal:" + isLocal);
    }


    /**
     * Removes any earlier views so only one component manager is hosted. The SpeechFragment gets
     * its callback before replaceView places it inside the manager.
     */
    private void initComponent() {
        componentLayoutView.removeAllViews();
        evsaVelAIComponentManager = new EvsaVelAIComponentManager(this);
        evsaVelAIComponentManager.setEvent(this);
        componentLayoutView.addView(evsaVelAIComponentManager);
        speechFragment = new SpeechFragment();
        setFaceCompareBitmap();
        speechFragment.setSpeechCallback(this);
        evsaVelAIComponentManager.replaceView(speechFragment);
    }

    /**
     * Decodes the customer photo from Base64 on a worker thread. The fragment receives the photo,
     * the pass score and the mode only on the UI thread, and only if decoding produced a bitmap.
     * The closing log runs before the worker finishes.
     */
    private void setFaceCompareBitmap() {
        SDKLogUtils.log("图片处理开始时间", StringUtil.getCurrentTime());
        //对比图片
        String faceCompareImage = BusinessData.getInstance().getClientPhotoBase64Str();
        int comparePassScore = BusinessData.getInstance().getComparePassScore();
        if (!StringUtil.isNullOrEmpty(faceCompareImage)) {
            TLogUtils.d("人脸比对 - faceCompareImage不为空,comparePassScore:" + comparePassScore);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap faceCompareBitmap = Base64BitmapUtil.base64ToBitmap(faceCompareImage);
                    final List<Bitmap> bitmaps = new ArrayList<>();
                    if (null != faceCompareBitmap) {
                        // Size is measured in KiB of decoded pixels. For example, a 720x1280
                        // bitmap at four bytes per pixel is 3,686,400 bytes, or 3600, which is at
                        // least 1000 and so gets compressed. A smaller bitmap is passed through
                        // unchanged.
                        int count = faceCompareBitmap.getByteCount() / 1024;
                        SDKLogUtils.log("压缩前base64大小", "faceCompareBitmap.getByteCount():"+faceCompareBitmap.getByteCount());
                        SDKLogUtils.log("压缩前base64大小", "bitmapSize:"+count);
                        if (count >= 1000) {
                            SDKLogUtils.log("图片压缩开始时间", StringUtil.getCurrentTime());
                            Bitmap faceBitmap = Base64BitmapUtil.compressBitmap(faceCompareBitmap);
                            // If compression fails the worker stops and the fragment receives no
                            // comparison photo.
                            if (faceBitmap == null) return;
                            SDKLogUtils.log("图片压缩结束时间", StringUtil.getCurrentTime());
                            SDKLogUtils.log("压缩后base64大小", "faceBitmap.getByteCount():"+faceBitmap.getByteCount());
                            SDKLogUtils.log("压缩后base64大小", "bitmapSize:"+faceBitmap.getByteCount()/1024);
                            // The uncompressed bitmap is recycled only after the compressed copy
                            // exists, so exactly one bitmap is handed on.
                            if (faceCompareBitmap != null && !faceCompareBitmap.isRecycled()) {
                                faceCompareBitmap.recycle();
                                SDKLogUtils.log("faceCompareBitmap.recycle()");
                            }
                            bitmaps.add(faceBitmap);
                        } else {
                            bitmaps.add(faceCompareBitmap);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                speechFragment.setLocal(isLocal);
                                speechFragment.setComparePhotos(bitmaps);
                                speechFragment.setComparePassScore(comparePassScore);
                                SDKLogUtils.log("图片设置时间", StringUtil.getCurrentTime());
                            }
                        });
                    }
                }
            }).start();
        } else {
            TLogUtils.d("人脸比对 - faceCompareImage为空了,comparePassScore:" + comparePassScore);
        }
        SDKLogUtils.log("图片处理结束时间", StringUtil.getCurrentTime());
    }


    /**
     * Restarts the question flow inside the same room and robot. It clears the quality flags and
     * any pending handler work, then stops the current recording without completing it (false).
     * Finally it swaps in a brand-new SpeechFragment.
     */
    public void retryRecord() {
        SDKLogUtils.log("retryRecord");
        isStartBusiness = false;
        isPassFaceCompare = true;
        isPassFaceDetect = true;
        isMorePerson = true;
        isAnswerRight = true;
        mIsSegmentRecord = false;
        // Removing all callbacks drops a pending speech start from an earlier record-start
        // callback, so the old flow cannot start on top of the new fragment.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        retryRecordCount++;
        evsaVelAIComponentManager.completeRecord(false);
        speechFragment.release();
        evsaVelAIComponentManager.removeView(speechFragment);
        speechFragment = new SpeechFragment();
        // When the first item is one of types 3 to 7, the new fragment is told not to draw the
        // face rectangle.
        if (mSpeeches != null && !mSpeeches.isEmpty()) {
            int type = mSpeeches.get(0).getType();
            if (type == 3 || type == 4 || type == 5 || type == 6 || type == 7) {
                speechFragment.setDrawFaceRect(false);
            }
        }
        loadingShow("正在加载中...");
        evsaVelAIComponentManager.replaceView(speechFragment);
        speechFragment.setCurrentAnswerCount(retryRecordCount);
        speechFragment.setSpeechCallback(this);
        // After one second the new fragment gets the photo, the existing robot and the script,
        // then downloads speech files. This replaces the robot-create callback that started the
        // first attempt.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (speechFragment != null) {
                    setFaceCompareBitmap();
                    if (evsaVelAIComponentManager != null) {
                        speechFragment.setRobot(evsaVelAIComponentManager.getRobot());
                    }
                    speechFragment.setSpeeches(mSpeeches);
                    speechFragment.downloadSpeechFile();
                }
            }
        }, 1000);
    }


    /**
     * Skipped once the activity is destroyed, because face callbacks can still arrive during
     * teardown.
     */
    public void showFaceDetectDialog(int resId, BusinessDialogInfo businessDialogInfo) {
        if (isDestroyed()) {
            return;
        }
        if (businessDialogManger != null) {
            businessDialogManger.showFaceDetectDialog(resId, businessDialogInfo);
        }
    }


    public void allPause() {
        if (speechFragment != null) {
            speechFragment.pause();
        }
    }

    /**
     * Resumes the speech flow through reStart. The isFaceType argument does not change what
     * happens.
     */
    private void allRestart(boolean isFaceType) {
        if (speechFragment != null) {
            speechFragment.reStart();
        }
    }

    public void showFaceCompareDialog(int resId, BusinessDialogInfo businessDialogInfo) {
        if (businessDialogManger != null) {
            businessDialogManger.showFaceCompareDialog(resId, businessDialogInfo);
        }
        TLogUtils.d("showFaceCompareDialog -- 660");
    }

    public void showOcrDialog(String title, String message) {
        if (businessDialogManger != null) {
            businessDialogManger.showOcrDialog(title, message);
        }
        TLogUtils.d("showOcrDialog -- 671");
    }

    public void showOcrDialog(String message) {
        if (businessDialogManger != null) {
            businessDialogManger.showOcrDialog(message);
        }
        TLogUtils.d("showOcrDialog -- 681");
    }

    /**
     * Hides any loading view so the dialog is visible. It stores finishStatus so that confirming
     * (dialog type 34 in the button handler) can finish with the same status.
     */
    public void showFinishConfirmDialog(int resId, String title, String message, int finishStatus) {
        this.finishStatus = finishStatus;
        String msg = "正在准备中，弹窗消失 702 ===================================";
        TLogUtils.d(msg);
        SDKLogUtils.log("正在准备中，弹窗消失 702 ==================================");
        loadingDestroy();
        if (businessDialogManger != null) {
            businessDialogManger.showFinishConfirmDialog(resId, title, message, finishStatus);
        }
        TLogUtils.d("showFinishConfirmDialog -- 697");
    }


    /**
     * Fixes the exit status at 1, the normal completion, before showing the confirm dialog.
     */
    public void showCompleteRecordConfirmDialog() {
        finishStatus = 1;
        String msg = "正在准备中，弹窗消失 712 ===================================";
        TLogUtils.d(msg);
        SDKLogUtils.log("正在准备中，弹窗消失 712 ==================================");
        loadingDestroy();
        if (businessDialogManger != null) {
            businessDialogManger.showCompleteRecordConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "您的回答可能不符合要求且超过办理次数，请确认后完成录制");
        }
    }

    public void showSignExitDialog(String message) {
        if (context == null) {
            return;
        }
        if (businessDialogManger != null) {
            businessDialogManger.showSignExitDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", message);
            TLogUtils.d("showSignExitDialog -- 719");
        }

    }

    @Override
    public void showErrorTipDialog(int resId, String title, String message) {
        if (businessDialogManger != null) {
            businessDialogManger.showErrorTipDialog(resId, title, message);
        }
        TLogUtils.d("showErrorTipDialog -- 733");
    }

    /**
     * reRecord is passed through to the dialog. onRestart sets it depending on how long the screen
     * was away.
     */
    public void showBusinessStopDialog(int resId, String title, String message, boolean reRecord) {
        if (context == null) {
            return;
        }
        if (businessDialogManger != null) {
            businessDialogManger.showBusinessStopDialog(resId, title, message, reRecord);
        }
        TLogUtils.d("showBusinessStopDialog -- 750");
    }

    public void showExitDialog(String message, String title) {
        if (context == null) {
            return;
        }
        if (businessDialogManger != null) {
            TLogUtils.d("showExitDialog -- 764");
            businessDialogManger.showExitDialog(R.mipmap.aiselfrecord_ic_tip, title, message);
        }
    }

    @Override
    public void showAiOutLineDialog() {
        SDKLogUtils.log("弹出AI网络错误对话框");
        if (businessDialogManger != null) {
            businessDialogManger.showAiOutLineDialog();
        }
        TLogUtils.d("showAiOutLineDialog -- 772");
    }

    @Override
    public void showTtsErrorDialog() {
        SDKLogUtils.log("弹出话术下载失败对话框");
        if (businessDialogManger != null) {
            businessDialogManger.showTtsErrorDialog();
        }
        TLogUtils.d("showTtsErrorDialog -- 779");
    }

    @Override
    public void showTtsTimeOutDialog() {
        SDKLogUtils.log("弹出话术下载超时对话框");
        if (businessDialogManger != null) {
            businessDialogManger.showTtsTimeOutDialog();
        }
        TLogUtils.d("showTtsTimeOutDialog -- 786");
    }

    /**
     * Exit path for remote mode. It posts a trade update without waiting for the result, hides the
     * loading view, then ends according to the reason code.
     */
    private void cancelBusiness(int reason) {
        //业务结果质检取消业务
        loadingShow("正在退出");
        SubmitBusinessDataUtils.updateTrade(1, 1, 1, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onBusinessFail(EvsaVelResult evsaVelResult) {
            }
        });
        String msg = "正在准备中，弹窗消失 817 ===================================";
        TLogUtils.d(msg);
        SDKLogUtils.log("正在准备中，弹窗消失 817 ==================================");
        loadingDestroy();
        // Reasons 2 and 3 report code 2100001 as a user exit and finish.
        if (reason == 2) {
            EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户主动退出");
            okAndFinish(evsaVelResult);
        } else if (reason == 4) {
            EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户无操作退出");
            if (BusinessData.getInstance().getTargetModel() == TargetModel.TargetModelRecordResult.targetModel) {
                Intent intent = new Intent();
                intent.putExtra("finishStatus", reason);
                intent.setClass(context, PrepareRecordActivity.class);
                startActivity(intent);
                finish();
            } else {
                okAndFinish(evsaVelResult);
            }
        } else if (reason == 5) {
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户无操作退出");
            if (BusinessData.getInstance().getTargetModel() == TargetModel.TargetModelRecordResult.targetModel) {
                Intent intent = new Intent();
                intent.putExtra("finishStatus", reason);
                intent.setClass(context, PrepareRecordActivity.class);
                startActivity(intent);
                finish();
            } else {
                okAndFinish(evsaVelResult);
            }
        } else if (reason == 3) {
            EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户主动退出");
            okAndFinish(evsaVelResult);
        }
    }


    /**
     * Whole-session recording. The component manager confirms the start through
     * evsaVelAIComponentManagerDidStartVideoRecord.
     */
    public void startRecord() {
        SDKLogUtils.log("开始录制");
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.startVideoRecord();
        }
    }

    public void completeRecord() {
        SDKLogUtils.log("完成录制");
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.completeRecord(true);
        }
    }

    /**
     * Setting mIsSegmentRecord before starting is what lets the segment callbacks chain one
     * segment into the next.
     */
    public void segmentStartRecord() {
        SDKLogUtils.log("segmentStartRecord RecordType:" + BusinessData.getInstance().getRecordType());
        SDKLogUtils.log("segmentStartRecord RecordMode:" + BusinessData.getInstance().getRecordMode());
        SDKLogUtils.log("开始片段录制");
        mIsSegmentRecord = true;
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.segmentStartRecord();
        }
    }

    /**
     * false closes an intermediate segment; segmentCompleteRecordOver passes true to close the
     * last one.
     */
    public void segmentCompleteRecord() {
        SDKLogUtils.log("完成片段录制");
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.segmentCompleteRecord(false);
        }
    }

    public void segmentCompleteRecordOver() {
        SDKLogUtils.log("结束片段录制");
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.segmentCompleteRecord(true);
        }
    }

    /**
     * release() runs first, freeing the devices, robot, dialogs and room before any navigation.
     * Statuses 2 to 5 also delete the cached EvsaVel/Video directory. Any status other than 1 to 5
     * only releases and leaves the activity open.
     */
    @Override
    public void toFinishActivity(final int finishStatus) {
        release();
        SDKLogUtils.log(TAG, " toFinishActivity:" + finishStatus);
        SDKLogUtils.log(TAG, "RecordType:" + BusinessData.getInstance().getRecordType());
        if (finishStatus == 1) {  //自然结束
            // With record type 0 the SDK reports completion with the file path and shuts down. Any
            // other record type opens a result screen instead, with the recording data and the
            // four quality flags as extras.
            if (BusinessData.getInstance().getRecordType() == 0) {
                BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
                BRAiSelfRecordSDK.getInstance().onVideoCompleteEvent(new BusinessResult(0, "业务完成", path));
                BRAiSelfRecordSDK.getInstance().release();
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("recordPaths", recordPaths);
                bundle.putString("tradeNo", slTradeNo);
                bundle.putString("path", path);
                bundle.putString("recordTime", StringUtil.formatHMSTime(recordVideoTime));
                bundle.putBoolean("isPassFaceCompare", isPassFaceCompare);
                bundle.putBoolean("isPassFaceDetect", isPassFaceDetect);
                bundle.putBoolean("isMorePerson", isMorePerson);
                bundle.putBoolean("isAnswerRight", isAnswerRight);
                intent.putExtras(bundle);
                // Segmented recordings, which have a non-empty recordPaths, go to
                // MultipleSegMentRecordActivity; a single recording goes to
                // CompleteRecordActivity.
                if (recordPaths != null && !recordPaths.isEmpty()) {
                    intent.setClass(context, MultipleSegMentRecordActivity.class);
                } else {
                    intent.setClass(context, CompleteRecordActivity.class);
                }
                startActivity(intent);
            }
            finish();
        } else if (finishStatus == 2) {  //用户主动退出
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            // Statuses 2 and 3 behave the same: local mode reports a user exit with 2100001, and
            // remote mode cancels the trade through cancelBusiness.
            if (isLocal) {
                EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户主动退出");
                okAndFinish(evsaVelResult);
            } else {
                cancelBusiness(finishStatus);
            }
        } else if (finishStatus == 3) {
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            if (isLocal) {
                EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户主动退出");
                okAndFinish(evsaVelResult);
            } else {
                cancelBusiness(finishStatus);
            }
        } else if (finishStatus == 4) {
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            if (isLocal) {
                EvsaVelResult evsaVelResult = new EvsaVelResult(2100001, "用户主动退出");
                if (BusinessData.getInstance().getTargetModel() == TargetModel.TargetModelRecordResult.targetModel) {
                    Intent intent = new Intent();
                    intent.putExtra("finishStatus", finishStatus);
                    intent.setClass(context, PrepareRecordActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    okAndFinish(evsaVelResult);
                }
            } else {
                cancelBusiness(finishStatus);
            }
        } else if (finishStatus == 5) {  //长时间无操作
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            if (isLocal) {
                EvsaVelResult evsaVelResult;
                if (BusinessData.getInstance().getTargetModel() == TargetModel.TargetModelRecordResult.targetModel) {
                    Intent intent = new Intent();
                    intent.putExtra("finishStatus", finishStatus);
                    intent.setClass(context, PrepareRecordActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    evsaVelResult = new EvsaVelResult(2100004, "用户长时间无操作");
                    okAndFinish(evsaVelResult);
                }
            } else {
                cancelBusiness(finishStatus);
            }
        }
    }


    /**
     * Marks face detection as failed. In toast mode with a message, the toast replaces the dialog,
     * but only while no face-detect dialog is already up; otherwise the configured dialog is
     * shown.
     */
    @Override
    public void onFaceDetectOutTip() {
        // 检测不通过，提示重新检测
        isPassFaceDetect = false;
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("faceDetectOut");
        if (businessDialogInfo.getShowModel() == BusinessDialogShowModel.ShowToast && !StringUtil.isNullOrEmpty(businessDialogInfo.getToastMessage())) {
            if (businessDialogManger != null && !businessDialogManger.faceDetectDialogIsShowing()) {
                ToastUtils.getInstance().showToast(this, businessDialogInfo.getToastMessage());
                return;
            }
        }
        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
        TLogUtils.d("showFaceDetectDialog -- 985");
    }

    /**
     * Several faces in view count against the single-person check before the dialog is shown.
     */
    @Override
    public void onFaceDetectMoreThanDetectNum() {
        isMorePerson = false;
        // 出现多人的提示
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("faceDetectMoreFace");
        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
        TLogUtils.d("showFaceDetectDialog -- 992");
    }

    /**
     * Exceeding the face-detect limit shows its dialog without changing any quality flag.
     */
    @Override
    public void onFaceDetectOutMaxCount() {
        // 刷脸超过最大值，提示重新录制
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("faceDetectOutMaxCount");
        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
        TLogUtils.d("showFaceDetectDialog -- 999");
    }

    @Override
    public void onFaceDetectError(EvsaVelResult evsaVelResult) {
        isPassFaceDetect = false;
        // 刷脸出现错误,服务器异常
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("faceDetectError");
        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
        TLogUtils.d("showFaceDetectDialog -- 1007");
    }

    /**
     * A comparison fails if either the score check did not pass or the last liveness result was
     * negative. A pass leaves isPassFaceCompare unchanged and shows nothing.
     */
    @Override
    public void onFaceCompareResultTip(boolean isPass, String tips) {
        SDKLogUtils.log("人脸比对结果 - onFaceCompareResultTip - isSuccess:" + isPass + ",result：" + tips);
        //人脸比对结果提示
        TLogUtils.d("人脸比对结果 - onFaceCompareResultTip - isSuccess:" + isPass + ",result：" + tips);
        if (!isPass || !isLiving) {
            isPassFaceCompare = false;
            BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("faceCompareNoPass");
            showFaceCompareDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
        }
    }

    @Override
    public void onFaceCompareContent(String condfidence) {

    }

    /**
     * A comparison error counts as a failed comparison for the result screen.
     */
    @Override
    public void onFaceCompareError(EvsaVelResult evsaVelResult) {
        SDKLogUtils.log("人脸比对结果 - onFaceCompareError - result:" + evsaVelResult.errCode + "," + evsaVelResult.errMsg);
        //人脸比对结果提示
        TLogUtils.d("人脸比对结果 - onFaceCompareError - result:" + evsaVelResult.errCode + "," + evsaVelResult.errMsg);
        isPassFaceCompare = false;
        // 人脸比对出现错误,服务器异常
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("faceCompareError");
        showFaceCompareDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo);
    }

    /**
     * Stores the liveness result for later comparisons and shows a short centred toast saying
     * whether it passed.
     */
    @Override
    public void onFaceLivingTestSuccess(boolean isLiving) {
        this.isLiving = isLiving;
        SDKLogUtils.log("活体检测是否通过", ":" + isLiving);
        if (this.isLiving) {
            showToast(this, "活体检测通过");
        } else {
            showToast(this, "活体检测不通过");
        }
    }

    /**
     * A liveness error is treated as not living, so the next face-comparison result will fail.
     */
    @Override
    public void onFaceLivingTestError(EvsaVelResult evsaVelResult) {
        isLiving = false;
        Log.e("onFaceLivingTestError", ":" + isLiving);
    }

    @Override
    public void onSpeechStart() {

    }

    /**
     * Hands the session to a human agent. It releases everything, reports code 2100006 with an
     * empty payload, and closes.
     */
    public void toAgent() {
        SDKLogUtils.log("转人工录制");
        release();
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100006, "转人工客服", ""));
        BRAiSelfRecordSDK.getInstance().release();
        finish();
    }

    /**
     * Inflates a custom toast view sized 180x80 dp. It is shown centred for Toast.LENGTH_LONG.
     */
    public void showToast(Context context, String content) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.aiselfrecord_view_weak_toast, null);
        LinearLayout linearLayout = toastView.findViewById(R.id.toast_relative);
        TextView textView = toastView.findViewById(R.id.tv_toast_message);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip2px(context, 180), dip2px(context, 80));
        linearLayout.setLayoutParams(layoutParams);
        textView.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }


    /**
     * The title-bar back button asks for confirmation instead of leaving at once.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_img_btn) {
            showExitDialog("请确认是否退出业务办理","温馨提示");
        }
    }

    /**
     * Posts to the UI thread so SDK and worker callbacks can call it from any thread. It does
     * nothing if the view was not found.
     */
    @Override
    public void loadingShow(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.showDialog(msg);
                }
            }
        });

    }

    @Override
    public void loadingDestroy() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.destroy();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The screen stays on while the activity is visible; onStop clears the flag.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Measures whole seconds since the time saved in onStop. For example, stopping at 1,000,000 ms
     * and returning at 1,008,500 ms gives 8, so the user may continue; 11 or more forces a
     * re-record. The local devices are reopened in both cases.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        long currentTime = new Date().getTime();
        long time = (currentTime - AiSelfRecordStartTime) / 1000;
        SDKLogUtils.log("onRestart AiSelfRecordStartTime:" + AiSelfRecordStartTime);
        SDKLogUtils.log("onRestart currentTime:" + currentTime);
        SDKLogUtils.log("onRestart time:" + time);
        if (time <= 10) {
            showBusinessStopDialog(R.mipmap.aiselfrecord_ic_tip, "操作中断", "本次视频录制操作异常中断，请选择\"继续录制\"或\"退出\"", false);
        } else {
            showBusinessStopDialog(R.mipmap.aiselfrecord_ic_tip, "操作中断", "本次视频录制操作异常中断，请重新录制", true);
        }
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.openLocalDevice();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Saves the stop time for onRestart, lets the screen sleep, closes the camera and microphone,
     * and pauses the speech flow.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AiSelfRecordStartTime = new Date().getTime();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (evsaVelAIComponentManager != null) {
            evsaVelAIComponentManager.closeLocalDevice();
        }
        allPause();
    }

    /**
     * Releases local resources before the SDK-level EvsaVel release, then reports the result as a
     * video error event and finishes.
     */
    private void okAndFinish(EvsaVelResult evsaVelResult) {
        release();
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(evsaVelResult.errCode, evsaVelResult.errMsg));
        BRAiSelfRecordSDK.getInstance().release();
        finish();
    }

    /**
     * release() is idempotent, so this is harmless after an earlier exit. Clearing the handler
     * drops delayed runnables that would otherwise run against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDestroy();
        release();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so messages still queued do not keep it
     * reachable.
     */
    private static class ActivityHandler extends Handler {

        private final WeakReference<AiSelfRecordVerifyActivity> weakReferenceInstance;

        public ActivityHandler(AiSelfRecordVerifyActivity aiSelfRecordVerifyActivity) {
            weakReferenceInstance = new WeakReference<>(aiSelfRecordVerifyActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AiSelfRecordVerifyActivity activity = weakReferenceInstance.get();
        }
    }

    private ActivityHandler mHandler;

    /**
     * Second step of the start chain: the fragment gets the robot and downloads its speech files,
     * and reports back through onSpeechInit.
     */
    @Override
    public void evsaVelAIComponentManagerRobotCreate(EvsaVelAIRobot robot, EvsaVelResult evsaVelResult) {
        if (speechFragment != null) {
            speechFragment.setRobot(robot);
            LogUtils.e("AIComponentManagerRobotCreate", " start download tts file");
            speechFragment.downloadSpeechFile();
        }
    }

    /**
     * While a fragment exists, a destroyed robot is replaced right away and the fragment runs
     * without one until the create callback arrives.
     */
    @Override
    public void evsaVelAIComponentManagerRobotDestroy(EvsaVelResult evsaVelResult) {
        if (speechFragment != null) {
            speechFragment.setRobot(null);
            SDKLogUtils.log("AI ROBOT DESTROY");
            if (evsaVelAIComponentManager != null) {
                evsaVelAIComponentManager.createRobot();
            }
        }
    }

    /**
     * In segment mode the next question plays only after the new segment has started, so each
     * question lands in its own segment.
     */
    @Override
    public void evsaVelAIComponentManagerSegStartVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
        if (isStartBusiness && mIsSegmentRecord) {
            if (speechFragment != null) {
                speechFragment.playNextQuestion();
            }
        }
    }

    /**
     * Finishing a segment immediately starts the next one. The chain stops only because
     * onSpeechComplete clears mIsSegmentRecord before closing the last segment.
     */
    @Override
    public void evsaVelAIComponentManagerSegFinishVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
        if (mIsSegmentRecord) {
            segmentStartRecord();
        }
    }

    /**
     * A non-zero errCode offers an exit with status 3. On success, the speech starts after one
     * second. isStartBusiness keeps repeated start callbacks from starting it twice, and the start
     * time is recorded.
     */
    @Override
    public void evsaVelAIComponentManagerDidStartVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
        Log.e("test", "DidStartVideoRecord");
        String msg = "正在准备中，弹窗消失 1230 ===================================";
        TLogUtils.d(msg);
        TLogUtils.d("录像开始---------------------------");
        if (evsaVelResult.errCode != 0) {
            loadingDestroy();
            errorEvsaVelResult = evsaVelResult;
            showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "录像错误！请重新开始", 3);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDestroy();
                    if (!isStartBusiness) {
                        if (speechFragment != null) {
                            speechFragment.startSpeech();
                        }
                        isStartBusiness = true;
                        AiSelfRecordStartTime = new Date().getTime();
                    }
                }
            }, 1000);
        }

    }

    /**
     * Handles the end of the whole recording. Errors offer an exit with status 3. The result is
     * ignored after a link close or a user exit; otherwise the file path, duration and segment
     * paths are kept for toFinishActivity.
     */
    @Override
    public void evsaVelAIComponentManagerDidFinishVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
        SDKLogUtils.log("VideoRecordFinish isComplete:" + isComplete + ",mIsBusinessExit:" + mIsBusinessExit);
        if (evsaVelResult.errCode != 0) {
            showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "录像错误！请重新开始", 3);
            return;
        } else {
            if (isOnLinkClose) {
                SDKLogUtils.log("onLinkClose", "不处理录像结束");
                return;
            }
            if (mIsBusinessExit) {
                return;
            }
            if (jsonObject != null) {
                this.path = jsonObject.getString("filePath");
                recordVideoTime = jsonObject.optInt("elapse");
            }
            if (evsaVelAIComponentManager != null) {
                recordPaths = evsaVelAIComponentManager.getRecordPaths();
            }
        }
        // Moves on only after the speech has completed. For a single recording, the recordTagData
        // array is stored wrapped as {"list": [...]}.
        if (isComplete) {
            if (recordPaths == null || recordPaths.isEmpty()) {
                SDKLogUtils.log("RECORD_TAG_DATA");
                if (jsonObject != null) {
                    JSONArray objects = jsonObject.optJSONArray("recordTagData");
                    if (objects != null) {
                        JSONObject returnObj = new JSONObject();
                        returnObj.put("list", objects);
                        String recordTagData = returnObj.toString();
                        BusinessData.getInstance().setRecordTagData(recordTagData);
                    }
                }
            }
            toFinishActivity(1);
        }
    }

    /**
     * Runs at most once, guarded by isRelease. It closes the devices, stops recording without
     * completing it, and destroys the robot before dropping the manager. Then it dismisses and
     * releases the dialogs, releases the fragment, unregisters the SDK listeners and leaves the
     * room.
     */
    private void release() {
        if (!isRelease) {
            SDKLogUtils.log("释放录制资源开始", StringUtil.getCurrentTime());
            if (evsaVelAIComponentManager != null) {
                evsaVelAIComponentManager.closeLocalDevice();
                evsaVelAIComponentManager.completeRecord(false);
                evsaVelAIComponentManager.destroyRobot();
                evsaVelAIComponentManager = null;
            }
            if (businessDialogManger != null) {
                businessDialogManger.dismissAllDialog();
                businessDialogManger.release();
            }
            businessDialogManger = null;
            if (speechFragment != null) {
                speechFragment.release();
            }
            EvsaVelSDK.getInstance().unregisterLinkCloseEvent(this);
            EvsaVelSDK.getInstance().unregisterSessionKeepEvent(this);
            EvsaVelSDK.getInstance().leaveRoom();
            EventTrackManager.getInstance().addNewEventTracData("离开房间", "leaveRoom", "", EventType.EventTypeSdkMethod, SegmentType.SegmentTypeExit);
            isRelease = true;
            SDKLogUtils.log("释放录制资源结束", StringUtil.getCurrentTime());
        }
    }


    /**
     * The hardware back key is consumed and shows the same exit confirmation as the title-bar
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showExitDialog("请确认是否退出业务办理", "温馨提示");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets isOnLinkClose first so the record-finish callback is ignored, then offers the
     * configured exit with status 3.
     */
    @Override
    public void onLinkCloseStatus(int i, String s) {
        SDKLogUtils.log("onLinkCloseStatus===>errCode" + i + "msg" + s);
        isOnLinkClose = true;
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("recordingLinkClose");
        showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, businessDialogInfo.getTitle(), businessDialogInfo.getMessage(), 3);
    }

    /**
     * Only a result whose errMsg is the text "0" shows the configured session-keep exit dialog;
     * any other value is just logged.
     */
    @Override
    public void onSessionKeep(EvsaVelResult evsaVelResult) {
        SDKLogUtils.log("onSessionKeep===>errCode" + evsaVelResult.errCode + "msg" + evsaVelResult.errMsg);
        if ("0".equals(evsaVelResult.errMsg)) {
            SDKLogUtils.log("Network instability，keep session");
            BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("recordingSessionKeep");
            showExitDialog(businessDialogInfo.getMessage(), businessDialogInfo.getTitle());
        }
    }

    /**
     * One wrong keyword answer clears isAnswerRight for the rest of the attempt; only retryRecord
     * or initData set it back.
     */
    @Override
    public void onQuestionAnswerLoad(String questionsConfig, String answerConfig, boolean isKeywordsRight) {
        if (!isKeywordsRight) {
            isAnswerRight = false;
        }
    }

    /**
     * Ends recording once the last question is done. In segment mode the flag is cleared before
     * the last segment is closed, so the segment-finish callback does not start another; then the
     * whole recording completes. Otherwise completion is posted to the handler instead of running
     * inside this callback.
     */
    @Override
    public void onSpeechComplete() {
        SDKLogUtils.log("onSpeechComplete isComplete:" + isComplete);
        SDKLogUtils.log("onSpeechComplete mIsSegmentRecord:" + mIsSegmentRecord);
        isComplete = true;
        if (mIsSegmentRecord) {
            mIsSegmentRecord = false;
            segmentCompleteRecordOver();
            completeRecord();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    completeRecord();
                }
            }, 0);
        }
    }

    /**
     * The fragment may report from another thread, so the result is handled on the UI thread.
     */
    @Override
    public void onSpeechInit(final boolean isSuccess, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speechInitResult(isSuccess, msg);
            }
        });
    }

    /**
     * Each call toggles segment recording: it closes the open segment, or starts one if none is
     * open.
     */
    @Override
    public void onSpeechSegmentRecord(int position) {
        if (mIsSegmentRecord) {
            segmentCompleteRecord();
        } else {
            segmentStartRecord();
        }
    }

    /**
     * On success it starts the whole recording, and with record type 1 and mode 0 it also opens
     * the first segment. On failure it shows the TTS error dialog and a short toast with the
     * message.
     */
    private void speechInitResult(boolean isSuccess, String msg) {
        TLogUtils.d("speechInitResult -- isSuccess:" + isSuccess + ",msg");
        if (isSuccess) {
            SDKLogUtils.log("业务开始办理");
            SDKLogUtils.log("speechInitResult RecordType:" + BusinessData.getInstance().getRecordType());
            SDKLogUtils.log("speechInitResult RecordMode:" + BusinessData.getInstance().getRecordMode());
            startRecord();
            //连续录像第一段录制
            if (BusinessData.getInstance().getRecordType() == 1 && BusinessData.getInstance().getRecordMode() == 0) {
                segmentStartRecord();
            }
        } else {
            showTtsErrorDialog();
            UIAction.makeToast(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null after release() has run.
     */
    public BusinessDialogManager getBusinessDialogManger() {
        return businessDialogManger;
    }

    @Override
    public void onArtificialChange() {

    }

    /**
     * startSignAgree and stopAgreeSign only set and clear agreeSign.
     */
    public void startSignAgree() {
        agreeSign = true;
    }

    public void stopAgreeSign() {
        agreeSign = false;
    }
}
