/*
 * Runs an action-based face liveness check over the camera preview and reports one outcome through
 * a static IVSLiveResult. onCreate reads the intent extras, builds the detector, recorder, views
 * and clip player, and turns the digit string actionList into actionSequence. onResume checks the
 * detector and the action list, registers this activity as the result listener and asks for
 * permissions; surfaceCreated opens the camera. Each preview frame is rotated and passed to the
 * recorder and the detector, whose onLiveFound and onActionPass callbacks step through the
 * sequence, with ActionPlayer clips and a progress thread timing each action. Every success or
 * failure path checks and sets the shared finished flag, so only the first outcome calls back and
 * closes the screen.
 */
package com.dravelin.ivs.easy.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravelin.encoder.RecordParams;
import com.dravelin.encoder.RecorderListener;
import com.dravelin.encoder.VideoRecorder;
import com.dravelin.hsfacedetector.R;
import com.dravelin.ivs.alg.HSActionType;
import com.dravelin.ivs.alg.HSFaceLivenessResult;
import com.dravelin.ivs.alg.HSFaceType;
import com.dravelin.ivs.alg.HSImage;
import com.dravelin.ivs.alg.HSLiveParam;
import com.dravelin.ivs.alg.GarraDorHelper;
import com.dravelin.ivs.alg.ResultListener;
import com.dravelin.ivs.easy.IVSLiveResult;
import com.dravelin.ivs.easy.view.RoundProgressBarView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.ActionPlayer;
import util.CameraUtils;
import dravelin.util.DigitUtils;
import util.FileUtils;
import util.FrameConverter;
import util.LogUtils;
import util.ResUtils;
import util.ScreenUtils;

import notch.NotchHelper;
import notch.NotchScreen;

/**
 * 动作活体检测
 */
public class ATGarraDorActivity extends Activity
        implements SurfaceHolder.Callback, Camera.PreviewCallback, ResultListener {

    private static final String TAG = "ATGarraDorActivity";

    // 活体状态检测接口回调
    private static IVSLiveResult liveResult;

    /**
     * Handler on the main looper; ActionPlayer callbacks post through it so view, detector and
     * index changes run on the main thread.
     */
    private Handler mainHandler; // 在主线程中使用

    private SurfaceView previewView;
    private SurfaceHolder previewHolder;
    private TextView faceTipView; // 提示框
    private ImageView guiderView; // 人脸引导图
    private ImageView actionAnimView; // 动作动画
    private TextView remindView; // 动作描述
    private RoundProgressBarView progressBar;
    /**
     * Non-null only while a per-action countdown runs; stopProgressThread sets it to null, and the
     * loop checks it before each sleep.
     */
    private Thread progressThread = null;

    /**
     * Created in initDetector and destroyed in onDestroy; stopDetect is called before every
     * outcome and in onPause.
     */
    private GarraDorHelper liveDetector;

    private String modelFolder; // 模型所在文件目录

    /**
     * Becomes true on the third valid face; after that a missing or discontinuous face ends the
     * check instead of only showing a tip.
     */
    private boolean actionStarted;

    // 视频帧转换
    private FrameConverter frameConverter;

    private boolean finished; // 是否结束检测
    /**
     * True only when the detector's init returned 0; otherwise onResume fails with code 2.
     */
    private boolean detectorInited;

    private String license;

    /**
     * True from a non-final action passing until the idle clip before the next action finishes;
     * the completion listener reads it to decide whether to play the idle clip.
     */
    private boolean waitingNextAction;
    /**
     * Position in actionSequence of the action now being asked for; only the idle completion
     * callback advances it.
     */
    private int actionIndex;
    /**
     * One entry per digit of actionList, mapped by actionTypeOf; for example "142" asks for keep
     * still, then blink, then nod.
     */
    private int[] actionSequence;
    /**
     * Set when the last listed action passes; only then does onLiveFound read liveState for the
     * final verdict.
     */
    private boolean allActionsPassed;

    private ActionPlayer actionController;
    /**
     * Loop flag for the progress thread; stopProgressThread clears it and the loop exits on its
     * next check.
     */
    private boolean progressRunning;

    // 录像参数
    private VideoRecorder videoRecorder;
    /**
     * Read from the intent; recording also needs videoSavePath, otherwise videoRecorder stays null
     * and every recorder call does nothing.
     */
    private boolean needVideoRecord;
    private String videoSavePath; // 录像地址
    // 预览帧数据的旋转角度
    private int dataRotation;

    /**
     * Set by the back key or the back icon; onPause then reports code 11 instead of code 10.
     */
    private boolean backPressed = false; // 主动点击取消返回
    /**
     * Chooses the camera in CameraUtils.open; its negation is also passed to the frame rotation in
     * onPreviewFrame.
     */
    private boolean cameraBack; // 是否使用后置摄像头(默认使用前置)
    /**
     * Set, along with notchHeight, inside the notch callback; adjustLayoutForFold uses both to
     * decide how far to shift the bar.
     */
    private boolean notchScreen = false;
    private int notchHeight = 0; // 刘海屏高度
    /**
     * Null until the first configuration change, so the first adjustLayoutForFold call always
     * applies its shift.
     */
    private Boolean lastFoldState = null;
    /**
     * 1 passes "logi" as the SDK log path, 2 writes a timestamped file in the external cache, and
     * any value above 0 also saves the fifteenth frame as a JPEG.
     */
    private int logMode;
    private NotchHelper notchHelper = NotchHelper.getInstance();

    /**
     * Used as the sleep in milliseconds for each of the 1000 progress steps, so the default 8
     * gives about 8 seconds per action.
     */
    private int singleActionTimeout = 8; // 单个动作超时时长,默认为8秒
    private int progressValue = 0;
    /**
     * Read by the progress thread on every step; resetActionTimeout sets it to 0 so the current
     * countdown ends without flagging a timeout.
     */
    private volatile int actionTimeout = 0;
    /**
     * Written by the progress thread and checked on the next detector result, which then fails
     * with code 4.
     */
    private boolean actionTimedOut = false;
    /**
     * Frames are counted from 1, and the first 10 are skipped as warm-up.
     */
    private int frameCount = 0;
    /**
     * The first action starts when this reaches 3.
     */
    private int validFaceCount = 0;
    private String actionList;
    /**
     * Time of the last face tip; tips change at most once every 500 ms.
     */
    private long lastTipTime = 0;
    private boolean soundEnabled;
    /**
     * Saved in onCreate and restored in onPause, after onResume has set the screen to 0.8.
     */
    private float originalBrightness; // 原亮度

    /**
     * Picks, at every resource reference, between the compiled R ids and ids looked up by name
     * through ResUtils.
     */
    private boolean useAarResources = false;
    /**
     * True while the system permission dialog is up; it keeps onPause from failing with code 10
     * and keeps surfaceCreated from opening the camera.
     */
    private boolean permissionRequesting; // 权限弹窗显示中

    /**
     * Every recorder callback is empty, so recording runs without any feedback to this screen.
     */
    RecorderListener recorderListener = new RecorderListener() {
        @Override public void onRecordStarted() {}
        @Override public void onRecordFinish(String savePath) {}
        @Override public void onEncodeFrame(byte[] data, int offset, int length, long timestampUs, int contentType) {}
    };

    /**
     * Called by the detector when the current action passes; IDLE passes are ignored. On the last
     * listed action the detector moves to the final step and allActionsPassed is set. Otherwise
     * the detector is parked on IDLE and the idle clip is played, and the idle clip's completion
     * advances to the next action.
     */
    @Override
    public void onActionPass(HSActionType actionType) {
        if (actionType != HSActionType.HS_ACTION_TYPE_IDLE) {
            if (actionIndex == actionSequence.length - 1) {
                remindView.setText(useAarResources ? R.string.garraDorText : ResUtils.getStringId(this,"garraDorText"));
                liveDetector.setAction(HSActionType.HS_ACTION_TYPE_GARRADOR); // 最后一个活体检测动作
                // Zeroing the timeout lets the running countdown run out without marking a
                // timeout.
                resetActionTimeout();
                allActionsPassed = true;
            } else {
                waitingNextAction = true;
                resetActionTimeout();
                remindView.setText(useAarResources ? R.string.goodNextText : ResUtils.getStringId(this,"goodNextText"));
                // When the player reports state 6, the idle clip is started at once and the
                // waiting flag is cleared, so the completion listener does not start it a second
                // time.
                if (actionController.getState() == 6) {
                    waitingNextAction = false;
                    sendActionToController(HSActionType.HS_ACTION_TYPE_IDLE);
                }
                liveDetector.setAction(HSActionType.HS_ACTION_TYPE_IDLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d(TAG, "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp:" + newConfig.screenWidthDp);
        LogUtils.d(TAG, "screenHeight:" + ScreenUtils.getScreenWidth(this) + ", screenWidth:" + ScreenUtils.getScreenHeight(this));
        // Height over width in dp. For example, 780 by 390 gives 2.0, which is at least 1.9, so
        // adjustLayoutForFold gets true; 780 by 600 gives 1.3 and false.
        float heightPixels = newConfig.screenHeightDp * 1f / newConfig.screenWidthDp;
        adjustLayoutForFold(heightPixels >= 1.9);
        adjustPreviewLayout(); // 横竖屏、折叠屏等变化影响宽高时重新设置
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come first, because the layout choice, log mode, license, model folder and action
        // list all come from the extras.
        readIntentExtras();

        setContentView(useAarResources ? R.layout.activity_atlive_detect : ResUtils.getLayoutId(this, "activity_atlive_detect"));

        frameConverter = new FrameConverter(this);
        originalBrightness = ScreenUtils.getBrightness(this);
        mainHandler = new Handler(Looper.getMainLooper());

        // Runs after readIntentExtras so that logMode is already set.
        LogUtils.init(this, logMode);

        // Must run before initViews and onResume, which read the detector's license date and
        // detectorInited.
        initDetector(); // 初始化活体检测员
        initRecorder(); // 初始化视频录制器
        initViews(); // 初始化UI视图

        // actionList is already known to be all digits; when the extra is not, it falls back to
        // "1".
        actionSequence = DigitUtils.toDigits(actionList);
        actionIndex = 0;
        // Needs useAarResources and soundEnabled from the extras; onResume builds it again after a
        // permission dialog, because onPause releases it.
        initActionController();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, TAG + " on destroy");
        liveDetector.destroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                LogUtils.d(TAG, "onBackClick");
                backPressed = true;
                // Only sets the flags; super then handles the key as usual, and the coming onPause
                // reports code 11.
                finished = true;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called with each detector result. Several failure checks can fire in one call, but every
     * outcome method checks finished, so only the first one reports.
     */
    @Override
    public void onLiveFound(HSFaceLivenessResult result) {
        if (result.faceType == HSFaceType.HS_FACE_TYPE_VALID) {
            validFaceCount++;
            // Equality makes this fire once per run, since resetDetectState sets the count back to
            // zero; recording and the first action start here, after the warm-up frames.
            if (validFaceCount == 3) {
                startVideoRecorder(); // 开始录像(录制热身帧之后的数据)
                HSActionType action = actionTypeOf(actionSequence[actionIndex]);
                liveDetector.setAction(action);
                sendActionToController(action); // 下发要检测的动作
                showActionHint(action); // 显示动作提示信息
                actionStarted = true;
            }
        }

        // Before the first action, a null or discontinuous face only shows a tip.
        if (actionStarted) {
            if (result.faceType == HSFaceType.HS_FACE_TYPE_NULL) {
                liveDetector.stopDetect();
                failWithCode(5); // 检测中无人脸失败
            } else if (result.faceType == HSFaceType.HS_FACE_TYPE_DISCONTINUOUS) {
                liveDetector.stopDetect();
                failWithCode(7); // 非常规操作
            } else {
                showFaceTip(result.faceType); // 显示人脸状态提示
            }
        } else {
            showFaceTip(result.faceType);
        }

        // actionTimedOut is set on the progress thread, so a timeout takes effect on the next
        // detector result.
        if (actionTimedOut) {
            liveDetector.stopDetect();
            failWithCode(4); // 动作检测超时失败
        }

        // liveState 1 succeeds, 2 fails with the captured image, and 3 fails with code 8; any
        // other value keeps waiting.
        if (allActionsPassed) {
            if (result.liveState == 1) {
                liveDetector.stopDetect();
                succeedWithResult(result);
            } else if (result.liveState == 2) {
                liveDetector.stopDetect();
                failWithResult(result);
            } else if (result.liveState == 3) {
                liveDetector.stopDetect();
                failWithCode(8); // 未采集到活体照片
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, TAG + " on pause");

        // Every pause tears down the camera, detection, brightness, clip player, recorder,
        // counters and countdown, including a pause caused by the permission dialog.
        CameraUtils.release(); // 关闭摄像头
        liveDetector.stopDetect(); // stop detect when on pause
        ScreenUtils.setBrightness(this, originalBrightness); // 恢复原来的亮度
        releaseActionController();
        stopVideoRecorder(); // 停止录像
        resetDetectState(); // 重置变量
        stopProgressThread();

        // Leaving the screen before any outcome, other than for the permission dialog, reports code
        // 10 and closes the activity. A back
        // press has already set finished, so it reports code 11 here instead. Outcomes reported
        // through failWithCode or a result fall through without a second callback.
        if (!finished && !permissionRequesting) {
            finished = true;
            if (null != liveResult) {
                liveResult.onFail(10, getFailMessage(10));
            }
            finish();
        } else {
            if (backPressed) {
                if (null != liveResult) {
                    liveResult.onFail(11, getFailMessage(11));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, TAG + " on resume");
        ScreenUtils.setBrightness(this, 0.8f);

        // Reopens the single-outcome gate, so the failures below and later results can report.
        finished = false;
        resetDetectState();
        if (!detectorInited) {
            liveDetector.stopDetect();
            failWithCode(2); // 初始化失败
        } else {
            // An action list without the digit 1 fails with code 12.
            if (actionList.contains("1")) { // 动作列表必须包含注视
                liveDetector.setResultListener(this);
            } else {
                liveDetector.stopDetect();
                failWithCode(12);
            }
        }

        // After the dialog returns, the surface already exists, so surfaceCreated is called
        // directly to open the camera it skipped. The clip player released in onPause is rebuilt.
        if (permissionRequesting) { // 权限弹窗返回
            permissionRequesting = false;
            initActionController();
            surfaceCreated(previewHolder);
        } else {
            // Shows the dialog only when a checked permission is missing; then
            // permissionRequesting stays true until the next onResume.
            requestPermissions2();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtils.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (permissionRequesting) {
            return; // 授权后在onResume中打开
        }
        /* 1.打开、配置摄像头 */
        int cameraId = CameraUtils.open(this, cameraBack);
        if (cameraId < 0) {
            failWithCode(3);
            return;
        }
        /* 2.获取实际的旋转角度 */
        dataRotation = CameraUtils.getDataRotation(this, cameraId);
        /* 3.开始预览 */
        CameraUtils.startPreview(this, holder);
        Log.i(TAG, "dataRotation = " + dataRotation + ", cameraId = " + cameraId);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        holder.setKeepScreenOn(false);
        holder.removeCallback(this);
        CameraUtils.release();
    }

    /**
     * 初始化活体检测
     */
    private void initDetector() {
        liveDetector = new GarraDorHelper();

        HSLiveParam liveParam = new HSLiveParam();
        // Size limits are given in the detector's own units; 30 and 160 are the bounds for
        // accepting a face.
        liveParam.setMinFaceSize(30); // 检测最小人脸大小
        liveParam.setMaxFaceSize(160); // 检测最大人脸大小
        liveParam.setCheckMaskWear(true); // 口罩检测
        liveParam.setCheckOcclusion(true); // 五官遮挡检测
        liveParam.setCloseMouthQuality(false); // 闭嘴质量检测
        liveParam.setLicense(license); // sdk授权码
        liveParam.setModelFolder(modelFolder); // 模型所在目录

        if (logMode == 1) {
            // Mode 1 passes the literal path "logi"; mode 2 builds a file name from the current
            // time down to milliseconds.
            liveParam.setLogPath("logi");
        } else if (logMode == 2) {
            liveParam.setLogPath(getExternalCacheDir().getPath() + File.separator + "log_" + getTimestampString() + ".txt"); // 日志保存到指定文件
        }

        int retCode = liveDetector.init(this, liveParam);
        // Any non-zero return code leaves detection unusable; onResume reports it as code 2.
        detectorInited = retCode == 0;
    }

    private void initViews() {
        checkNotchScreen(); // 设置刘海屏全屏

        // Also assigns previewView, so it must run before getHolder below.
        adjustPreviewLayout(); // 调整全屏预览

        previewHolder = previewView.getHolder();
        previewHolder.setKeepScreenOn(true);
        // The holder callback leads to surfaceCreated, which opens the camera unless the
        // permission dialog is up.
        previewHolder.addCallback(this);

        try {
            byte[] licenseBytes;
            String currLicense = license;
            // With no license extra, the license text is read from a bundled asset file.
            if (currLicense == null) {
                licenseBytes = FileUtils.readAsset(this, "silent-live-android.lic");
                currLicense = new String(licenseBytes);
            }
            String expireDate = GarraDorHelper.getExpireDate(currLicense);
            // Both values are yyyyMMdd numbers, where the same day one year later is 10000 higher;
            // a negative result means under a year remains, and the expiry label is shown.
            if (Integer.parseInt(expireDate) - Integer.parseInt(getDateString()) - 10000 < 0) {
                // 授权剩余时间不足一年时显示到期日期
                TextView licenseView = findViewById(useAarResources ? R.id.htjc_tv_license : ResUtils.getId(this, "htjc_tv_license"));
                licenseView.setText(expireDate);
                licenseView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        faceTipView = findViewById(useAarResources ? R.id.htjc_tv_tip : ResUtils.getId(this, "htjc_tv_tip"));
        guiderView = findViewById(useAarResources ? R.id.htjc_iv_guider : ResUtils.getId(this, "htjc_iv_guider"));

        float ivlWH = ScreenUtils.getScreenWidth(this) * 1f / ScreenUtils.getScreenHeight(this);
        LogUtils.d(TAG, "width:height = " + ivlWH);

        // Screens at least 0.75 as wide as they are tall get the large guide image.
        if (ivlWH >= 0.75) {
            guiderView.setImageResource(useAarResources ? R.drawable.htjc_hazy_face_large : ResUtils.getDrawableId(this, "htjc_hazy_face_large"));
        } else {
            guiderView.setImageResource(useAarResources ? R.drawable.htjc_hazy_face : ResUtils.getDrawableId(this, "htjc_hazy_face"));
        }
        final ImageView faceImageView = findViewById(useAarResources ? R.id.htjc_iv_succeed : ResUtils.getId(this, "htjc_iv_succeed"));

        progressBar = findViewById(useAarResources ? R.id.htjc_progress_bar : ResUtils.getId(this, "htjc_progress_bar"));

        ImageView backView = findViewById(useAarResources ? R.id.htjc_iv_return : ResUtils.getId(this, "htjc_iv_return"));
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag check keeps a second tap from acting; finish leads to onPause, which
                // reports code 11 because backPressed is set.
                if (!finished) {
                    finished = true;
                    backPressed = true;
                    finish();
                }
            }
        });

        remindView = findViewById(useAarResources ? R.id.htjc_tv_remind : ResUtils.getId(this, "htjc_tv_remind"));
        actionAnimView = findViewById(useAarResources ? R.id.htjc_action_anim : ResUtils.getId(this, "htjc_action_anim"));
    }

    /**
     * 必要参数初始化
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        needVideoRecord = intent.getBooleanExtra("isNeedVideoRecord", false);
        soundEnabled = intent.getBooleanExtra("openSound", false);
        cameraBack = intent.getBooleanExtra("isCameraBack", false);
        // Milliseconds per progress step; see startProgressThread.
        singleActionTimeout = intent.getIntExtra("singleActionTimeout", 8);
        String intentActionList = intent.getStringExtra("actionList");
        // Only an all-digit string is accepted as the action list; anything else falls back to the
        // single keep-still action "1".
        if (DigitUtils.isDigits(intentActionList)) {
            this.actionList = intentActionList;
        } else {
            this.actionList = "1"; // 注视
        }
        license = intent.getStringExtra("license");
        modelFolder = intent.getStringExtra("modelFolder");
        logMode = intent.getIntExtra("logMode", 0);

        String intentResPackageName = intent.getStringExtra("resPackageName");
        // Sets the package used by the ResUtils name lookups for layouts, ids, strings and
        // drawables.
        ResUtils.setPackageName(intentResPackageName); // 重置包名

        useAarResources = intent.getBooleanExtra("aarRef", false); // 是否以aar方式引用,默认以依赖方式引用

        String currentVideoSavePath = intent.getStringExtra("videoSavePath");
        // With no path, videoSavePath stays null and initRecorder skips creating a recorder.
        if (currentVideoSavePath != null) {
            File folderFile = FileUtils.getFile(currentVideoSavePath);
            videoSavePath = folderFile.getPath();
        }
    }

    /**
     * 全屏预览
     */
    private void adjustPreviewLayout() {
        previewView = findViewById(useAarResources ? R.id.htjc_sfv_preview : ResUtils.getId(this, "htjc_sfv_preview"));
        FrameLayout.LayoutParams surfaceParam = (FrameLayout.LayoutParams) previewView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(ATGarraDorActivity.this);
        surfaceParam.width = screenWidth;
        // Gives a 3:4 portrait preview to match the 480 by 640 frames; a 1080 px wide screen gets
        // a 1440 px tall surface.
        surfaceParam.height = screenWidth * 640 / 480;

        final View contentView = findViewById(
                useAarResources ? R.id.htjc_bar_content : ResUtils.getId(this, "htjc_bar_content"));
        // The top margin equals the bar's current height, which the notch handling may already
        // have enlarged, so the preview starts below the bar.
        int surfaceTopMargin = contentView.getLayoutParams().height;
        LogUtils.d(TAG, "surfaceTopMargin = " + surfaceTopMargin);
        surfaceParam.topMargin = surfaceTopMargin;

        previewView.setLayoutParams(surfaceParam);
    }

    private RecordParams createRecordParams() {
        RecordParams recordParams = new RecordParams();
        recordParams.setVideoPath(videoSavePath);
        // Same size as the rotated preview frames; the bit rate is 480 × 640 × 2 = 614400 bits per
        // second.
        recordParams.setFrameWidth(480);
        recordParams.setFrameHeight(640);
        recordParams.setBitRate(480 * 640 * 2);
        recordParams.setFrameRate(30);
        recordParams.setAudioBitrate(16_000);
        recordParams.setAudioSampleRate(44_100);
        recordParams.setAudioChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        recordParams.setAudioChannelCount(1);
        return recordParams;
    }

    /**
     * Does nothing when initRecorder created no recorder or stopVideoRecorder has already cleared
     * it.
     */
    private void startVideoRecorder() {
        if (videoRecorder != null) {
            videoRecorder.handleStartPusher();
        }
    }

    private String getTimestampString() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }

    /**
     * Wires the clip player into the action flow. The completion listener plays the idle clip only
     * while a next action is pending. The idle completion listener then moves to the next action.
     * Both post to the main thread.
     */
    private void initActionController() {
        actionController = new ActionPlayer(this, useAarResources);
        final float volume = soundEnabled ? 1.0f : 0.0f;
        actionController.setVolume(volume);
        actionController.setListener(new ActionPlayer.CompletionListener() {
            @Override
            public void onCompletion() {
                if (!allActionsPassed && waitingNextAction) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendActionToController(HSActionType.HS_ACTION_TYPE_IDLE);
                        }
                    });
                }
            }
        });
        actionController.setListener(new ActionPlayer.IdleCompletionListener() {
            @Override
            public void onIdleCompletion() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        waitingNextAction = false;
                        // actionIndex is advanced only here, after the idle clip that sits between
                        // two actions; onActionPass sends the last action to the final step
                        // instead.
                        actionIndex++;
                        int code = actionSequence[actionIndex];
                        HSActionType action = actionTypeOf(code);
                        liveDetector.setAction(action);
                        sendActionToController(action);
                        showActionHint(action);
                    }
                });
            }
        });
    }

    private void releaseActionController() {
        if (actionController != null) {
            actionController.release();
            // The casts choose among the five listener overloads, so each kind is cleared in turn
            // before the player reference is dropped.
            actionController.setListener((ActionPlayer.CompletionListener) null);
            actionController.setListener((ActionPlayer.PreparedListener) null);
            actionController.setListener((ActionPlayer.ErrorListener) null);
            actionController.setListener((ActionPlayer.IdleCompletionListener) null);
            actionController.setListener((ActionPlayer.StopListener) null);
            actionController = null;
        }
    }

    /**
     * Today's date as yyyyMMdd, compared with the license expiry in initViews.
     */
    private String getDateString(){
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * Counts from 0 to 1001, sleeping actionTimeout ms per step; with singleActionTimeout 8 that
     * is about 1000 × 8 ms, or 8 s. A timeout is flagged only if actionTimeout was still non-zero
     * when the count ran out.
     */
    private void startProgressThread() {
        progressValue = 0;
        // Every action gets a new countdown with the full per-step sleep, undoing any earlier
        // resetActionTimeout.
        actionTimeout = singleActionTimeout;
        progressBar.setProgress(progressValue);
        progressBar.setMaxProgress(1000);
        progressThread = new Thread() {
            @Override
            public void run() {
                while (progressRunning) {
                    if (progressValue > 1000) {
                        continue;
                    }
                    progressValue++;
                    if (progressBar!= null) {
                        progressBar.setProgress(progressValue);
                    }
                    if (progressThread != null) {
                        try {
                            sleep(actionTimeout);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Step 1001 ends the countdown. If resetActionTimeout has already zeroed the
                    // sleep, the remaining steps run without pause and no timeout is flagged.
                    if (progressValue == 1000 + 1) {
                        stopProgressThread();
                        if (actionTimeout != 0) {
                            actionTimedOut = true;
                        }
                        break;
                    }
                }
            }
        };
        progressRunning = true;
        progressThread.start();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Counts every frame, even after finishing; the count is reset by resetDetectState.
        ++frameCount; // start from 1
        if (!finished && frameCount > 10) {
            // Rotates the 640 by 480 camera buffer in place, so the same array is then handed to
            // the recorder and the detector as 480 wide by 640 high.
            GarraDorHelper.yuv420spRotate(data, 640, 480, dataRotation, !cameraBack);
            feedVideoFrame(data); // 传入视频录制
            HSImage image = new HSImage(0, 480, 640, data);
            liveDetector.inputLive(image); // 传入活体检测
            // A one-time debug snapshot of frame 15, taken only when logging is on.
            if (frameCount == 15 && logMode > 0) {
                Bitmap bitmap = frameConverter.toBitmap(data, 480, 640);
                String savePath = getExternalCacheDir().getPath() + File.separator + "liveTest.jpg";
                FileUtils.saveBitmap(bitmap, 80, savePath);
            }
        }
    }

    private void initRecorder() {
        if (needVideoRecord) {
            // A recording request without a save path only logs and leaves videoRecorder null.
            if (videoSavePath == null) {
                LogUtils.d(TAG, "you should set videoSavePath for record");
                return;
            }
            if (videoRecorder == null) {
                videoRecorder = new VideoRecorder(createRecordParams());
                videoRecorder.setListener(recorderListener);
            }
        }
    }

    /**
     * Uses Activity.checkSelfPermission and requestPermissions, which exist from API 23. Only
     * camera, plus audio when recording, is checked; the storage permissions are asked for
     * alongside them.
     */
    private void requestPermissions2() {
        if (needVideoRecord) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionRequesting = true;
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                }, 0);
            }
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionRequesting = true;
                requestPermissions(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
            }
        }
    }

    /**
     * Clip indexes 0 to 5 follow the action codes in actionTypeOf. GARRADOR and any other type
     * play nothing.
     */
    private void sendActionToController(HSActionType type) {
        if (type == HSActionType.HS_ACTION_TYPE_IDLE) {
            actionController.play(0);
        } else if (type == HSActionType.HS_ACTION_TYPE_KEEPSTILL) {
            actionController.play(1);
        } else if (type == HSActionType.HS_ACTION_TYPE_NODHEAD) {
            actionController.play(2);
        } else if (type == HSActionType.HS_ACTION_TYPE_SHAKEHEAD) {
            actionController.play(3);
        } else if (type == HSActionType.HS_ACTION_TYPE_BLINKEYE) {
            actionController.play(4);
        } else if (type == HSActionType.HS_ACTION_TYPE_OPENMOUTH) {
            actionController.play(5);
        }
    }

    /**
     * Each action type sets its text and frame animation and starts a new countdown; IDLE and
     * GARRADOR change nothing.
     */
    private void showActionHint(HSActionType type) {
        if (type == HSActionType.HS_ACTION_TYPE_KEEPSTILL) {
            remindView.setText(useAarResources ? R.string.keepStillText : ResUtils.getStringId(this,"keepStillText"));
            actionAnimView.setBackgroundResource(useAarResources ? R.drawable.htjc_miaodaianimgaze : ResUtils.getDrawableId(this,"htjc_miaodaianimgaze"));
            AnimationDrawable frameAnim = (AnimationDrawable) actionAnimView.getBackground();
            frameAnim.start();
            startProgressThread();
        }
        if (type == HSActionType.HS_ACTION_TYPE_NODHEAD) {
            remindView.setText(useAarResources ? R.string.nodHeadText : ResUtils.getStringId(this,"nodHeadText"));
            actionAnimView.setBackgroundResource(useAarResources ? R.drawable.htjc_miaodaianimnod : ResUtils.getDrawableId(this,"htjc_miaodaianimnod"));
            AnimationDrawable frameAnim = (AnimationDrawable) actionAnimView.getBackground();
            frameAnim.start();
            startProgressThread();
        }
        if (type == HSActionType.HS_ACTION_TYPE_SHAKEHEAD) {
            remindView.setText(useAarResources ? R.string.shakeHeadText : ResUtils.getStringId(this,"shakeHeadText"));
            actionAnimView.setBackgroundResource(useAarResources ? R.drawable.htjc_miaodaianimshake : ResUtils.getDrawableId(this,"htjc_miaodaianimshake"));
            AnimationDrawable frameAnim = (AnimationDrawable) actionAnimView.getBackground();
            frameAnim.start();
            startProgressThread();
        }
        if (type == HSActionType.HS_ACTION_TYPE_BLINKEYE) {
            remindView.setText(useAarResources ? R.string.blinkEyeText : ResUtils.getStringId(this,"blinkEyeText"));
            actionAnimView.setBackgroundResource(useAarResources ? R.drawable.htjc_miaodaianimblink : ResUtils.getDrawableId(this,"htjc_miaodaianimblink"));
            AnimationDrawable frameAnim = (AnimationDrawable) actionAnimView.getBackground();
            frameAnim.start();
            startProgressThread();
        }
        if (type == HSActionType.HS_ACTION_TYPE_OPENMOUTH) {
            remindView.setText(useAarResources ? R.string.openMouthText : ResUtils.getStringId(this,"openMouthText"));
            actionAnimView.setBackgroundResource(useAarResources ? R.drawable.htjc_miaodaianimopenmouth : ResUtils.getDrawableId(this,"htjc_miaodaianimopenmouth"));
            AnimationDrawable frameAnim = (AnimationDrawable) actionAnimView.getBackground();
            frameAnim.start();
            startProgressThread();
        }
    }

    /**
     * 刘海屏适配
     */
    private void checkNotchScreen() {
        // On non-notch devices the bar keeps its layout height, and notchScreen stays false for
        // adjustLayoutForFold.
        if (!notchHelper.isNotchScreen(this)) {
            // 当前设备不是 异性全面屏
            LogUtils.d(TAG, Build.MODEL + "is not notchScreen device");
            return;
        }
        // 设置刘海屏显示模式
        notchHelper.setDisplayInNotch(this);

        notchHelper.getNotchInfo(this, new NotchScreen.NotchCallback() {
            @Override
            public void onResult(final NotchScreen.NotchInfo notchScreenInfo) {

                LogUtils.d(TAG, Build.MODEL + " Is this screen notch? " + notchScreenInfo.isNotch);

                if (notchScreenInfo.isNotch) {
                    //返回刘海屏的区域数据。每个元素表示一个矩形边界矩形
                    for (Rect screen : notchScreenInfo.notchRects) {
                        LogUtils.d(TAG, Build.MODEL + " notch screen Rect =  " + screen.toShortString());
                        //根据返回的刘海屏高度 设置内容向下偏移
                        LinearLayout contentView = findViewById(
                                useAarResources ? R.id.htjc_bar_content : ResUtils.getId(ATGarraDorActivity.this, "htjc_bar_content"));
                        LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                        // Each notch rectangle's bottom edge is added to the bar height and
                        // becomes the title's top margin. With several rectangles, the heights add
                        // up and notchHeight keeps the last one.
                        linearParam.height += screen.bottom;

                        contentView.setLayoutParams(linearParam);

                        RelativeLayout titleBarView = findViewById(
                                useAarResources ? R.id.htjc_bar_title : ResUtils.getId(ATGarraDorActivity.this, "htjc_bar_title"));
                        LinearLayout.LayoutParams relativeParam = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
                        relativeParam.topMargin = screen.bottom;
                        titleBarView.setLayoutParams(relativeParam);

                        notchScreen = true;
                        notchHeight = screen.bottom;
                    }
                }
            }
        });
    }

    /**
     * The finished check makes this a one-time outcome: the recorder and countdown stop, the
     * counters reset, the callback runs if one is set, and the activity closes.
     */
    private void failWithCode(int failCode) {
        if (!finished) {
            finished = true;
            stopVideoRecorder(); // 停止录像
            resetDetectState();
            stopProgressThread();
            if (null != liveResult) {
                liveResult.onFail(failCode, getFailMessage(failCode));
            }
            finish();
        }
    }

    /**
     * Digits 0 to 5 map to the listed actions; any other digit, 6 to 9, maps to the final GARRADOR
     * step.
     */
    private HSActionType actionTypeOf(int code) {
        if (code == 0) { // Idle动作
            return HSActionType.HS_ACTION_TYPE_IDLE;
        } else if (code == 1) { // keepstill动作
            return HSActionType.HS_ACTION_TYPE_KEEPSTILL;
        } else if (code == 2) { // nodhead动作
            return HSActionType.HS_ACTION_TYPE_NODHEAD;
        } else if (code == 3) { // shakehead动作
            return HSActionType.HS_ACTION_TYPE_SHAKEHEAD;
        } else if (code == 4) { // blinkeye动作
            return HSActionType.HS_ACTION_TYPE_BLINKEYE;
        } else if (code == 5) { // openmouth动作
            return HSActionType.HS_ACTION_TYPE_OPENMOUTH;
        } else { // livedetect动作
            return HSActionType.HS_ACTION_TYPE_GARRADOR;
        }
    }

    private void succeedWithResult(HSFaceLivenessResult res) {
        if (!finished) {
            finished = true;
            stopVideoRecorder(); // 停止录像
            resetDetectState();
            stopProgressThread();
            Bitmap bitmap = res.liveImage;
            // Turns origin plus size into edges; x 100, y 50, width 200, height 250 gives left
            // 100, top 50, right 300, bottom 300.
            RectF rect = new RectF(
                    res.x, res.y, res.x + res.width, res.y + res.height);
            // JPEG at quality 80; data is null if compression threw.
            byte[] data = compressBitmap(bitmap, 80);
            if (liveResult != null) {
                liveResult.onResult(true, rect, data);
            }
            finish();
        }
    }

    /**
     * Each call shifts the bar height and title margin relative to their current values. The true
     * and false branches undo each other, and a call with the same state as the previous one is
     * skipped, so the offsets stay balanced.
     */
    private void adjustLayoutForFold(boolean isFold) {
        if (lastFoldState != null && lastFoldState.booleanValue() == isFold) {
            return;
        }
        lastFoldState = isFold;
        final LinearLayout contentView = findViewById(useAarResources ? R.id.htjc_bar_content : ResUtils.getId(this, "htjc_bar_content"));
        LinearLayout.LayoutParams linearParam = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        if (notchScreen) {
            LogUtils.d(TAG, Build.MODEL + " isNotchScreen and isFold = " + isFold);
            if (isFold) {
                linearParam.height += notchHeight;
                contentView.setLayoutParams(linearParam);

                RelativeLayout titleBarView = findViewById(useAarResources ? R.id.htjc_bar_title : ResUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams relativeParam = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
                relativeParam.topMargin += notchHeight;
                titleBarView.setLayoutParams(relativeParam);

                guiderView.setImageResource(useAarResources ? R.drawable.htjc_hazy_face : ResUtils.getDrawableId(this, "htjc_hazy_face"));
            } else {
                linearParam.height -= notchHeight;
                contentView.setLayoutParams(linearParam);

                RelativeLayout titleBarView = findViewById(useAarResources ? R.id.htjc_bar_title : ResUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams relativeParam = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
                relativeParam.topMargin -= notchHeight;
                titleBarView.setLayoutParams(relativeParam);

                guiderView.setImageResource(useAarResources ? R.drawable.htjc_hazy_face_large : ResUtils.getDrawableId(this, "htjc_hazy_face_large"));
            }
        } else {
            // This local value shadows the field. The one matched model string gets a fixed 126 px
            // shift; on other devices the shift is 0, and only the guide image changes.
            int notchHeight = 0;
            if (Build.MODEL.toUpperCase().contains("TET-AN")) {
                notchHeight = 126; // 该机型需要额外的顶部偏移
            }
            LogUtils.d(TAG, Build.MODEL + " is notNotchScreen and isFold = " + isFold);
            if (isFold) {
                linearParam.height += notchHeight;
                contentView.setLayoutParams(linearParam);

                RelativeLayout titleBarView = findViewById(useAarResources ? R.id.htjc_bar_title : ResUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams relativeParam = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
                relativeParam.topMargin += notchHeight;
                titleBarView.setLayoutParams(relativeParam);

                guiderView.setImageResource(useAarResources ? R.drawable.htjc_hazy_face : ResUtils.getDrawableId(this, "htjc_hazy_face"));
            } else {
                linearParam.height -= notchHeight;
                contentView.setLayoutParams(linearParam);

                RelativeLayout titleBarView = findViewById(useAarResources ? R.id.htjc_bar_title : ResUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams relativeParam = (LinearLayout.LayoutParams) titleBarView.getLayoutParams();
                relativeParam.topMargin -= notchHeight;
                titleBarView.setLayoutParams(relativeParam);

                guiderView.setImageResource(useAarResources ? R.drawable.htjc_hazy_face_large : ResUtils.getDrawableId(this, "htjc_hazy_face_large"));
            }
        }
    }

    /**
     * Reports a failed liveness verdict with the same face box and JPEG data as a success, passing
     * false to onResult.
     */
    private void failWithResult(HSFaceLivenessResult res) {
        if (!finished) {
            finished = true;
            stopVideoRecorder(); // 停止录像
            resetDetectState();
            stopProgressThread();
            byte[] data = compressBitmap(res.liveImage, 80);
            RectF rect = new RectF(res.x, res.y, res.x + res.width, res.y + res.height);
            if (liveResult != null) {
                liveResult.onResult(false, rect, data);
            }
            finish();
        }
    }

    private void showFaceTip(HSFaceType faceType) {
        // Limits changes to one every 500 ms. A type not listed below leaves the current tip in
        // place but still restarts the timer.
        if (System.currentTimeMillis() - lastTipTime > 500) {
            if (faceType == HSFaceType.HS_FACE_TYPE_OUTSIDE) {
                faceTipView.setText(useAarResources ? R.string.faceOutsideText : ResUtils.getStringId(this,"faceOutsideText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_FAR) {
                faceTipView.setText(useAarResources ? R.string.faceFarText : ResUtils.getStringId(this,"faceFarText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_CLOSE) {
                faceTipView.setText(useAarResources ? R.string.faceCloseText : ResUtils.getStringId(this,"faceCloseText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_YAW || faceType == HSFaceType.HS_FACE_TYPE_PITCH
                    || faceType == HSFaceType.HS_FACE_TYPE_ROLL) {
                faceTipView.setText(useAarResources ? R.string.faceYawText : ResUtils.getStringId(this,"faceYawText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_BLUR) {
                faceTipView.setText(useAarResources ? R.string.faceBlurText : ResUtils.getStringId(this,"faceBlurText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_MASK) {
                faceTipView.setText(useAarResources ? R.string.faceMaskText : ResUtils.getStringId(this,"faceMaskText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_LIGHT) {
                faceTipView.setText(useAarResources ? R.string.faceLightText : ResUtils.getStringId(this,"faceLightText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_EYE_OCCLUSION) {
                faceTipView.setText(useAarResources ? R.string.eyeOcclusionText : ResUtils.getStringId(this,"eyeOcclusionText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_MOUTH_OCCLUSION) {
                faceTipView.setText(useAarResources ? R.string.mouthOcclusionText : ResUtils.getStringId(this,"mouthOcclusionText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_NOSE_OCCLUSION) {
                faceTipView.setText(useAarResources ? R.string.noseOcclusionText : ResUtils.getStringId(this,"noseOcclusionText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_DISCONTINUOUS) {
                faceTipView.setText(useAarResources ? R.string.faceDiscontinuousText : ResUtils.getStringId(this,"faceDiscontinuousText"));
                faceTipView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_VALID) {
                faceTipView.setVisibility(View.INVISIBLE);
            }
            lastTipTime = System.currentTimeMillis();
        }
    }

    private void feedVideoFrame(byte[] data) {
        // Does nothing when no recorder exists or it has already been stopped.
        if (videoRecorder != null) {
            videoRecorder.inputVideoFrame(data);
        }
    }

    private byte[] compressBitmap(Bitmap bitmap, int quality) {
        try {
            byte[] imgBytes;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Any exception, including one from a null bitmap, is caught below, and the method
            // returns null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            imgBytes = baos.toByteArray();
            baos.close(); // 关闭流
            return imgBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void stopVideoRecorder() {
        LogUtils.d(TAG, "stopVideoRecorder");
        // The recorder is stopped and dropped only while recording; a recorder that never started
        // is kept.
        if (videoRecorder != null && videoRecorder.isRecording()) {
            videoRecorder.handleStopPusher();
            videoRecorder = null;
        }
    }

    private void stopProgressThread() {
        if(null != progressThread){
            // The thread is not interrupted; it sees the cleared flag after its current sleep and
            // leaves the loop.
            progressRunning = false;
            progressThread = null;
        }
    }

    /**
     * 每次重新调用检测时，重置计数器等数据
     */
    private void resetDetectState() {
        // Clears the per-run counters and flags so that a new run warms up for 10 frames and waits
        // for 3 valid faces again; the action position and allActionsPassed are not touched.
        frameCount = 0;
        validFaceCount = 0;
        actionStarted = false;
        actionTimedOut = false;
    }

    private String getFailMessage(int failCode) {
        String failMsg;
        switch (failCode) {
            case 1:
                failMsg = "非活体失败";
                break;
            case 2:
                failMsg = "SDK初始化失败";
                break;
            case 3:
                failMsg = "摄像头打开失败";
                break;
            case 4:
                failMsg = "动作检测超时失败";
                break;
            case 5:
                failMsg = "检测中无人脸失败";
                break;
            case 6:
                failMsg = "检测中多人脸失败";
                break;
            case 7:
                failMsg = "非常规操作";
                break;
            case 8:
                failMsg = "未采集到活体照片";
                break;
            case 9:
                failMsg = "视频录制失败";
                break;
            case 10:
                failMsg = "检测意外中断了";
                break;
            case 11:
                failMsg = "主动退出了检测";
                break;
            case 12:
                failMsg = "动作必须包含注视";
                break;
            default:
                // Codes not listed get an empty message.
                failMsg = "";
        }
        return failMsg;
    }

    private void resetActionTimeout() {
        actionTimeout = 0;
    }

    /**
     * 接收活体检测结果
     * @param liveResult 结果通知
     */
    public static void setLiveResult(IVSLiveResult liveResult) {
        ATGarraDorActivity.liveResult = liveResult;
    }
}
