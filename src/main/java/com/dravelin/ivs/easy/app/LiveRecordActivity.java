/*
 * Runs a face liveness check while recording the user on camera, then reports either a face box, a
 * JPEG of the live image and the video path, or an error code with a Chinese message, through a
 * static callback set before launch. Preview frames are rotated, then passed both to the video
 * recorder and to the liveness detector, whose results arrive in onLiveFound and onActionPass. The
 * record button opens after three valid faces and starts the recorder. It becomes a finish button
 * once the detector reports a pass, and stopping leads through onRecordFinish to the result. The
 * shared finished flag makes the first outcome win, so later finish calls do nothing.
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
import android.hardware.Camera;
import android.media.AudioFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.dravelin.ivs.easy.IVSRecordResult;

import notch.NotchDetector;
import notch.NotchHelper;
import util.CameraHelper;
import util.FileUtils;
import util.Logger;
import util.ResourceUtils;
import util.ScreenUtils;
import util.YuvConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频录制界面
 */
public class LiveRecordActivity extends Activity
        implements SurfaceHolder.Callback, Camera.PreviewCallback, ResultListener, RecorderListener {
    /**
     * 定义日志标签
     */
    private static final String TAG = "ATGarraDorActivity";
    /**
     * 定义回调函数
     */
    private static IVSRecordResult resultCallback;
    /**
     * 所需权限
     */
    private final String[] requiredPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * 预览控件
     */
    private SurfaceView previewSurfaceView;
    /**
     * SurfaceHolder控件
     */
    private SurfaceHolder surfaceHolder;
    /**
     * 录制时间控件
     */
    private TextView timeTextView;
    /**
     * 是否完成标识
     */
    private boolean finished;
    /**
     * 是否返回标识
     */
    private boolean backPressed = false;
    /**
     * SDK初始化标识
     */
    private boolean detectorReady;
    /**
     * 录制按钮是否处于结束状态
     */
    private boolean recordable;
    /**
     * 是否为水滴屏设备
     */
    private boolean notchScreen = false;
    /**
     * 水滴屏高度
     */
    private int notchHeight = 0;
    /**
     * 录制超时时间(秒)
     */
    private int recordTimeout = 15;
    /**
     * 计数器
     */
    private Timer timer;
    /**
     * 录制状态标识
     */
    private boolean liveStarted;
    /**
     * 活体检测完成标识
     */
    private boolean keepStillReached;
    /**
     * SDK授权文件
     */
    private String license;
    /**
     * 模型文件路径
     */
    private String modelFolder;
    /**
     * 录制视频路径
     */
    private String videoPath;
    /**
     * 录制视频保存路径
     */
    private String videoSavePath;
    /**
     * 视频录制控件
     */
    private VideoRecorder videoRecorder;
    /**
     * 色彩转换控件
     */
    private YuvConverter yuvConverter;
    /**
     * 是否是后置摄像头
     */
    private boolean cameraBack;
    /**
     * 动作指导图片控件
     */
    private ImageView guiderImage;
    /**
     * 检测人脸控件
     */
    private TextView tipTextView;
    /**
     * 提示文字控件
     */
    private TextView remindTextView;
    /**
     * 阅读文字
     */
    private String readText;
    /**
     * 阅读文字控件
     */
    private TextView readTextView;
    /**
     * 录制按钮
     */
    private Button recordButton;
    /**
     * 活体控件
     */
    private GarraDorHelper liveDetector;
    /**
     * 日志标识
     */
    private int logMode;
    /**
     * 预览帧计数
     */
    private int frameCount = 0;
    /**
     * 数据旋转角度
     */
    private int dataRotation;
    /**
     * 初始人脸有效标识
     */
    private int validFaceCount = 0;
    /**
     * 上次提示时间
     */
    private long lastTipTime = 0;
    /**
     * 计数变量
     */
    private int elapsedSeconds;
    /**
     * 初始亮度
     */
    private float originalBrightness;
    /**
     * 定义活体结果
     */
    private HSFaceLivenessResult lastResult = null;
    /**
     * 水滴屏控件
     */
    private NotchHelper notchHelper = NotchHelper.getInstance();
    /**
     * AAR标识
     */
    private boolean aarRef = false;
    /**
     * 权限弹窗显示中
     */
    private boolean permissionRequesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before the content view so the layout is measured without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView and the init calls: aarRef chooses between compiled
        // resource ids and lookups by name, and the detector, views and recorder read the license,
        // model folder, log mode, read text and save path filled here.
        loadIntentExtras();
        setContentView(
                aarRef ? R.layout.activity_live_record : ResourceUtils.getLayoutId(this, "activity_live_record"));
        yuvConverter = new YuvConverter(this);
        // Captured before onResume raises the brightness, so onPause can restore the user's own
        // level.
        originalBrightness = ScreenUtils.getBrightness(this);
        // Logging is configured before initDetector, whose log path also depends on logMode.
        Logger.setMode(this, logMode);
        initDetector();
        initViews();
        initVideoRecorder();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume clears finished and the counters, so the ten-frame warm-up and the
        // three-valid-face gate start over.
        ScreenUtils.setBrightness(this, 0.8f);
        finished = false;
        resetDetectState();
        // A failed init ends the flow with code 2. Because finished was just cleared, an earlier
        // pass cannot suppress this report.
        if (!detectorReady) {
            liveDetector.stopDetect();
            finishWithError(2);
        } else {
            // The listener is attached again on every resume, so detector results keep coming to
            // this instance.
            liveDetector.setResultListener(this);
        }
        // onPause released the camera while the permission dialog was up, so surfaceCreated is
        // called directly with the existing holder to reopen it once the dialog closes.
        if (permissionRequesting) {
            permissionRequesting = false;
            surfaceCreated(surfaceHolder);
        } else {
            requestPermissionsIfNeeded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Camera, detector, recorder and timer are all stopped on every pause and the counters
        // reset, so a later resume starts detection from the warm-up again.
        CameraHelper.release();
        liveDetector.stopDetect();
        ScreenUtils.setBrightness(this, originalBrightness);
        stopVideoRecorder();
        resetDetectState();
        cancelTimer();
        // Leaving without a finished flow, for example by going to the background but not for the
        // permission dialog, reports code 10
        // and closes. If the back key or the return icon set finished, code 11 is reported
        // instead. finishWithError and finishWithResult set finished but leave backPressed false,
        // so their outcome is not reported twice.
        if (!finished && !permissionRequesting) {
            finished = true;
            if (resultCallback != null) {
                resultCallback.onFail(10, getErrorMessage(10));
            }
            finish();
        } else {
            if (backPressed) {
                if (resultCallback != null) {
                    resultCallback.onFail(11, getErrorMessage(11));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "execute destroy");
        // Frees the detector created in initDetector; it is not used after this.
        liveDetector.destroy();
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only flags the exit. super then handles the key as usual, which closes the activity, and
        // onPause reports code 11 because backPressed is set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d(TAG, "onBackClick");
            backPressed = true;
            finished = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLiveFound(final HSFaceLivenessResult livenessResult) {
        // validFaceCount counts valid frames in total since the last reset, not in a row. The
        // button is enabled exactly when the count reaches 3, so later valid frames never switch
        // it back to start mode.
        if (livenessResult.faceType == HSFaceType.HS_FACE_TYPE_VALID) {
            ++validFaceCount;
            if (validFaceCount == 3) {
                enableStartButton();
            }
        }
        // More than one face during recording ends with code 6; before recording it only shows a
        // reminder. Once any finish call here sets finished, the later finish calls in this same
        // invocation do nothing.
        if (livenessResult.faceNum > 1) {
            if (liveStarted) {
                liveDetector.stopDetect();
                finishWithError(6);
            } else {
                remindTextView.setText(aarRef ? R.string.faceMultiText : ResourceUtils.getStringId(this,
                        "faceMultiText"));
                remindTextView.setVisibility(View.VISIBLE);
            }
        }
        if (liveStarted) {
            // During recording, a missing face fails with code 5 and a discontinuous face with
            // code 7, and any other type only updates the tip. Before recording, every type, these
            // two included, is only shown as a tip.
            if (livenessResult.faceType == HSFaceType.HS_FACE_TYPE_NULL) {
                liveDetector.stopDetect();
                finishWithError(5);
            } else if (livenessResult.faceType == HSFaceType.HS_FACE_TYPE_DISCONTINUOUS) {
                liveDetector.stopDetect();
                finishWithError(7);
            } else {
                showFaceTip(livenessResult.faceType);
            }
        } else {
            showFaceTip(livenessResult.faceType);
        }
        // 保持静默
        if (liveStarted) {
            // A liveState of 1 is handled as a pass. The first pass switches the button to finish
            // mode. Every pass keeps the newest result for finishWithResult and sets KEEPSTILL
            // again, which onActionPass then turns into GARRADOR, so detection keeps cycling
            // until the user stops. A liveState of 2 fails with code 1.
            if (livenessResult.liveState == 1) {
                // keepStillReached is never cleared by resetDetectState, so the button switches to
                // finish mode at most once per activity instance.
                if (!keepStillReached) {
                    keepStillReached = true;
                    enableFinishButton();
                }
                lastResult = livenessResult;
                liveDetector.setAction(HSActionType.HS_ACTION_TYPE_KEEPSTILL);
            } else if (livenessResult.liveState == 2) {
                liveDetector.stopDetect();
                failLiveness(livenessResult);
            }
        }
    }

    @Override
    public void onActionPass(HSActionType finishedAction) {
        // Only the end of KEEPSTILL advances the action. The next step after GARRADOR is driven
        // by liveState in onLiveFound.
        if (finishedAction == HSActionType.HS_ACTION_TYPE_KEEPSTILL) {
            liveDetector.setAction(HSActionType.HS_ACTION_TYPE_GARRADOR);
        }
    }

    @Override
    public void onRecordStarted() {
        // Runs when the recorder reports it has started. The timer counts toward recordTimeout,
        // the detector gets KEEPSTILL, and only now does liveStarted turn on, which lets face
        // loss, multiple faces and liveState end the flow in onLiveFound.
        startRecordTimer();
        liveDetector.setAction(HSActionType.HS_ACTION_TYPE_KEEPSTILL);
        liveStarted = true;
    }

    @Override
    public void onRecordFinish(String filePath) {
        // The timer is cancelled first so a tick cannot fail with code 4 after recording ended.
        // lastResult holds the newest passing result kept by onLiveFound.
        cancelTimer();
        liveDetector.stopDetect();
        finishWithResult(lastResult);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A negative id means no camera matched the requested facing, which ends the flow with
        // code 3.
        int cameraId = CameraHelper.findCameraId(this, cameraBack);
        if (cameraId < 0) {
            finishWithError(3);
        } else {
            // dataRotation is kept for onPreviewFrame, which rotates every frame by it.
            dataRotation = CameraHelper.getDisplayRotation(this, cameraId);
            CameraHelper.openCamera(this, holder);
            Log.i(TAG, "dataRotation = " + dataRotation + ", cameraId = " + cameraId);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Paired with surfaceCreated, which reopens the camera when the surface comes back.
        CameraHelper.release();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Drops the first ten frames after each reset and every frame once finished is set.
        // frameCount is cleared by resetDetectState, so the warm-up repeats after each resume.
        ++frameCount;
        if (finished || frameCount <= 10) {
            return;
        }
        // Rotates the frame by dataRotation, passing true for the front camera. data is then used
        // as a 480-wide, 640-tall frame, so the preview must deliver 640 by 480 frames, and the
        // same rotated bytes go to the recorder and then to the detector.
        GarraDorHelper.yuv420spRotate(data, 640, 480, dataRotation, !cameraBack);
        feedVideoFrame(data);
        HSImage liveImage = new HSImage(0, 480, 640, data);
        liveDetector.inputLive(liveImage);
        // With logging on, the fifteenth frame, the fifth one processed after the warm-up, is
        // saved once as a JPEG at quality 80 in the external cache.
        if (frameCount == 15 && logMode > 0) {
            Bitmap bitmap = yuvConverter.convertToBitmap(data, 480, 640);
            FileUtils.saveBitmap(bitmap, 80, getExternalCacheDir().getPath() + File.separator + "liveTest.jpg");
        }
    }

    @Override
    public void onEncodeFrame(byte[] buf, int index,
                              int length, long pts, int type) {
        // Encoded data is only logged here; the recorder writes the file itself.
        Logger.d(TAG, "onEncodeResult: video data is 1, audio data is 0, type = " + type);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "newConfig.screenHeightDp:" + newConfig.screenHeightDp
                + ", newConfig.screenWidthDp:" + newConfig.screenWidthDp);
        // 注意：横纵屏幕宽高转换
        Logger.d(TAG, "screenHeight:" + ScreenUtils.getScreenWidth(this)
                + ", screenWidth:" + ScreenUtils.getScreenHeight(this));
        // 根据屏幕高宽比判断是否折叠屏
        float ratio = (1.0f * newConfig.screenHeightDp) / newConfig.screenWidthDp;
        // Height over width in dp: 360 by 780 gives about 2.17 and counts as fold; 600 by 840
        // gives 1.4 and does not.
        boolean isFold = ratio >= 1.9;
        adjustLayoutForFold(isFold);
        // Runs after adjustLayoutForFold because the preview's top margin is read from the bar
        // height that it changes.
        adjustPreviewSize();
    }

    /**
     * 加载传递的数据
     */
    private void loadIntentExtras() {
        // 获取传递的数据
        Intent intent = getIntent();
        // The timeout defaults to 15 seconds. A missing videoSavePath stays null and makes
        // initVideoRecorder use a timestamped file in the external cache.
        this.recordTimeout = intent.getIntExtra("recordTimeout", 15);
        this.videoSavePath = intent.getStringExtra("videoSavePath");
        this.readText = intent.getStringExtra("readText");
        this.cameraBack = intent.getBooleanExtra("isCameraBack", false);
        this.license = intent.getStringExtra("license");
        this.modelFolder = intent.getStringExtra("modelFolder");
        this.logMode = intent.getIntExtra("logMode", 0);
        // The resource package name must be set before any ResourceUtils lookup, and
        // setContentView is the first one when aarRef is false.
        ResourceUtils.setResPackageName(intent.getStringExtra("resPackageName"));
        this.aarRef = intent.getBooleanExtra("aarRef", false);
    }

    /**
     * 初始化控件信息
     */
    private void initViews() {
        // 根据水滴屏调整布局
        this.adaptNotchScreen();
        // 重新设置预览界面布局
        adjustPreviewSize();
        // 设置预览界面
        surfaceHolder = previewSurfaceView.getHolder();
        // Keeps the screen on while the preview is shown. The callback registered next is what
        // makes surfaceCreated open the camera.
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.addCallback(this);
        // 显示有效日期
        try {
            String licenseContent = this.license;
            // Without a license extra, the bundled asset is read only to compute the expiry label;
            // initDetector has already run with the extra as it was.
            if (licenseContent == null) {
                byte[] licenseBuf = FileUtils.readAsset(this, "silent-live-android.lic");
                licenseContent = new String(licenseBuf);
            }
            // Both dates are compared as yyyyMMdd integers, where a difference of 10000 is one
            // year, so the label shows when expiry is under a year away or has passed. Any read or
            // parse failure is caught and only printed, and the label is then skipped.
            String date = GarraDorHelper.getExpireDate(licenseContent);
            int expireDate = Integer.parseInt(date);
            int curDate = Integer.parseInt(getCurrentDate());
            // 检测授权文件有效性, 临近到期时显示
            if (expireDate - curDate - 10000 < 0) {
                TextView textView = (TextView) findViewById(
                        aarRef ? R.id.htjc_tv_license : ResourceUtils.getId(this, "htjc_tv_license"));
                textView.setText(date);
                textView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 返回按钮
        ImageView returnImage =
                findViewById(aarRef ? R.id.htjc_iv_return : ResourceUtils.getId(this, "htjc_iv_return"));
        tipTextView = findViewById(aarRef ? R.id.htjc_tv_tip : ResourceUtils.getId(this, "htjc_tv_tip"));
        guiderImage = findViewById(aarRef ? R.id.htjc_iv_guider : ResourceUtils.getId(this, "htjc_iv_guider"));
        float screenRatio = ScreenUtils.getScreenWidth(this) * 1.0f / ScreenUtils.getScreenHeight(this);
        Logger.d(TAG, "width:height = " + screenRatio);
        int imageId;
        // Width over height at or above 0.75, as with 1536 by 2048, selects the large guide image;
        // narrower screens such as 1080 by 2340 (about 0.46) use the normal one.
        if (screenRatio >= 0.75) {
            imageId = aarRef ? R.drawable.htjc_hazy_face_large : ResourceUtils.getDrawableId(this,
                    "htjc_hazy_face_large");
        } else {
            imageId = aarRef ? R.drawable.htjc_hazy_face : ResourceUtils.getDrawableId(this, "htjc_hazy_face");
        }
        guiderImage.setImageResource(imageId);
        returnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets backPressed so onPause reports code 11. The finished guard ignores repeated
                // taps and any tap after another outcome has closed the flow.
                if (!finished) {
                    finished = true;
                    backPressed = true;
                    finish();
                }
            }
        });
        remindTextView = findViewById(
                aarRef ? R.id.htjc_tv_remind : ResourceUtils.getId(this, "htjc_tv_remind"));
        readTextView = findViewById(aarRef ? R.id.htjc_tv_read : ResourceUtils.getId(this, "htjc_tv_read"));
        readTextView.setText(this.readText);
        timeTextView = findViewById(aarRef ? R.id.htjc_tv_time : ResourceUtils.getId(this, "htjc_tv_time"));
        recordButton =
                findViewById(aarRef ? R.id.live_btn_record : ResourceUtils.getId(this, "live_btn_record"));
        // Stays disabled until enableStartButton runs on the third valid face.
        recordButton.setEnabled(false);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recordable false means start mode. The button is disabled, relabelled as finish
                // and greyed, and remains so until enableFinishButton enables it after the first
                // pass. Meanwhile the recorder starts, and onRecordStarted begins the timed
                // detection.
                if (!recordable) {
                    recordButton.setEnabled(false);
                    recordButton.setBackgroundColor(getResources().getColor(
                            aarRef ? R.color.disableBgColor : ResourceUtils.getColorId(LiveRecordActivity.this,
                            "disableBgColor")));
                    recordButton.setText(aarRef ? R.string.finishText : ResourceUtils.getStringId(
                            LiveRecordActivity.this, "finishText"));
                    remindTextView.setText(aarRef ? R.string.prepareFinishText : ResourceUtils.getStringId(
                            LiveRecordActivity.this, "prepareFinishText"));
                    startVideoRecorder();
                } else {
                    // In finish mode the button is disabled and recording stopped; the result is
                    // reported from onRecordFinish.
                    recordButton.setEnabled(false);
                    recordButton.setBackgroundColor(getResources().getColor(
                            aarRef ? R.color.disableBgColor : ResourceUtils.getColorId(LiveRecordActivity.this,
                            "disableBgColor")));
                    stopVideoRecorder();
                }
            }
        });
    }

    /**
     * 初始化录制器
     */
    private void initVideoRecorder() {
        // Without a save path, a timestamp down to milliseconds names the file, so repeated runs
        // do not overwrite each other.
        if (videoSavePath == null) {
            String filename = "video-" + getTimestamp() + ".mp4";
            File file = FileUtils.getFile(getExternalCacheDir().getPath(), filename);
            videoPath = file.getPath();
        } else {
            videoPath = FileUtils.getFile(videoSavePath).getPath();
        }
        // Built once. videoPath must be set first because buildRecordParams reads it. After
        // stopVideoRecorder drops the reference, startVideoRecorder and feedVideoFrame do nothing
        // in this instance.
        if (videoRecorder == null) {
            RecordParams recordParams = buildRecordParams();
            videoRecorder = new VideoRecorder(recordParams);
            videoRecorder.setListener(this);
        }
    }

    /**
     * 开启计数器
     */
    private void startRecordTimer() {
        // Any running timer is cancelled first so two never tick together. Ticks start at once and
        // repeat every second on the timer's thread, and each is posted to the UI thread because
        // updateTimer changes a view.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateTimer();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 开启视频录制
     */
    private void startVideoRecorder() {
        // Does nothing once stopVideoRecorder has dropped the recorder.
        if (videoRecorder != null) {
            videoRecorder.handleStartPusher();
        }
    }

    /**
     * 停止视频录制
     */
    private void stopVideoRecorder() {
        Logger.d(TAG, "stopVideoRecorder");
        // Only a recorder that reports it is recording is stopped, and the reference is dropped,
        // so a second call from onPause or a finish method does nothing.
        if (videoRecorder != null && videoRecorder.isRecording()) {
            videoRecorder.handleStopPusher();
            videoRecorder = null;
        }
    }

    /**
     * 取消计数器
     */
    private void cancelTimer() {
        // Nulling the field lets startRecordTimer, onRecordFinish, updateTimer and onPause all
        // call this without checking first.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 适配水滴屏
     */
    private void adaptNotchScreen() {
        // For each notch rectangle reported, the bar height grows by the rectangle's bottom edge
        // and the title's top margin is set to it. notchHeight keeps the last rectangle's bottom
        // for adjustLayoutForFold. adjustPreviewSize reads the bar height, so the preview offset
        // reflects the notch only once this listener has run.
        if (notchHelper.isNotchScreen(this)) {
            notchHelper.prepare(this);
            notchHelper.detect(this, new NotchDetector.Listener() {
                @Override public void onResult(NotchDetector.Result result) {
                    Logger.d(TAG, android.os.Build.MODEL + " Is this screen notch? " + result.hasNotch);
                    if (result.hasNotch) {
                        for (Rect rect : result.rects) {
                            Logger.d(TAG, android.os.Build.MODEL + " notch screen Rect =  " + rect.toShortString());
                            LinearLayout barContent =
                                    findViewById(aarRef ? R.id.htjc_bar_content : ResourceUtils.getId(
                                            LiveRecordActivity.this, "htjc_bar_content"));
                            LinearLayout.LayoutParams params =
                                    (LinearLayout.LayoutParams) barContent.getLayoutParams();
                            params.height += rect.bottom;
                            barContent.setLayoutParams(params);
                            RelativeLayout titleLayout = findViewById(
                                    aarRef ? R.id.htjc_bar_title : ResourceUtils.getId(LiveRecordActivity.this,
                                            "htjc_bar_title"));
                            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
                            // Assigned rather than added, so with several rectangles the margin
                            // ends at the last one's bottom while the bar height holds their sum.
                            params1.topMargin = rect.bottom;
                            titleLayout.setLayoutParams(params1);
                            notchScreen = true;
                            notchHeight = rect.bottom;
                        }
                    }
                }
            });
        } else {
            Logger.d(TAG, android.os.Build.MODEL + "is not notchScreen device");
        }
    }

    /**
     * 添加视频帧数据
     *
     * @param data 数据包
     */
    private void feedVideoFrame(byte[] data) {
        // Frames arriving after the recorder was stopped are dropped here but still reach the
        // detector.
        if (videoRecorder != null) {
            videoRecorder.inputVideoFrame(data);
        }
    }

    /**
     * 初始化活体控件
     */
    private void initDetector() {
        // The settings below are fixed. Only license, model folder and log path come from the
        // launching intent.
        liveDetector = new GarraDorHelper();
        HSLiveParam liveParam = new HSLiveParam();
        liveParam.setMinFaceSize(30);
        liveParam.setMaxFaceSize(160);
        liveParam.setCheckMaskWear(true);
        liveParam.setCheckOcclusion(true);
        liveParam.setCloseMouthQuality(true);
        liveParam.setLicense(license);
        liveParam.setModelFolder(modelFolder);
        // logMode 1 passes the fixed value shown, 2 a timestamped text file in the external cache,
        // and any other value sets no log path.
        if (logMode == 1) {
            liveParam.setLogPath("logi");
        } else if (logMode == 2) {
            String filename = "log_" + getTimestamp() + ".txt";
            liveParam.setLogPath(getExternalCacheDir().getPath() + File.separator + filename);
        }
        // Only a return of 0 counts as success. Any other value leaves detectorReady false, and
        // onResume then ends with code 2.
        detectorReady = liveDetector.init(this, liveParam) == 0;
    }

    /**
     * 请求相关权限
     */
    private void requestPermissionsIfNeeded() {
        // If either permission is missing, one request asks for both. permissionRequesting stops
        // onPause from ending the flow while the dialog is up, and onResume reopens the camera
        // once it closes; the grant result is not read here.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionRequesting = true;
            requestPermissions(requiredPermissions, 0);
        }
    }

    /**
     * 获取当前日期 yyyyMMdd
     *
     * @return 当前时间
     */
    private String getCurrentDate() {
        // yyyyMMdd keeps the order of dates equal to the order of their integer values, which the
        // expiry check in initViews relies on.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * 获取当前时间 yyyyMMddHHmmssSSS
     *
     * @return 当前时间
     */
    private String getTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    /**
     * 实现计数器跳动
     */
    private void updateTimer() {
        // elapsedSeconds is not reset in this class, and the first tick comes at once. With
        // recordTimeout 15 the label shows 00:00:01 through 00:00:15, and the sixteenth tick,
        // about 15 seconds after start, fails with code 4.
        ++elapsedSeconds;
        if (elapsedSeconds <= recordTimeout) {
            int seconds = elapsedSeconds;
            String text = String.format("00:00:%02d", seconds);
            timeTextView.setText(text);
        } else {
            cancelTimer();
            liveDetector.stopDetect();
            finishWithError(4);
        }
    }

    /**
     * 重新设置预览界面
     */
    private void adjustPreviewSize() {
        // The preview fills the screen width at the 3:4 portrait shape of the 480 by 640 frames;
        // 1080 wide gives 1080*640/480 = 1440 tall, and multiplying before dividing keeps integer
        // precision.
        previewSurfaceView = findViewById(
                aarRef ? R.id.htjc_sfv_preview : ResourceUtils.getId(this, "htjc_sfv_preview"));
        FrameLayout.LayoutParams surfaceLayoutParams =
                (FrameLayout.LayoutParams) previewSurfaceView.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        surfaceLayoutParams.width = screenWidth;
        surfaceLayoutParams.height = screenWidth * 640 / 480;
        View barView = findViewById(aarRef ? R.id.htjc_bar_content : ResourceUtils.getId(this,
                "htjc_bar_content"));
        int barHeight = barView.getLayoutParams().height;
        // The top margin equals the bar's layout height, which notch and fold adjustments change,
        // so this must run after them.
        surfaceLayoutParams.topMargin = barHeight;
        Logger.d(TAG, "surfaceTopMargin = " + surfaceLayoutParams.topMargin);
        previewSurfaceView.setLayoutParams(surfaceLayoutParams);
    }

    /**
     * 切换录制按钮为结束录制状态
     */
    public void enableFinishButton() {
        // Finish mode: the next button tap stops the recorder instead of starting it.
        recordable = true;
        recordButton.setEnabled(true);
        recordButton.setBackgroundColor(getResources().getColor(
                aarRef ? R.color.enableBgColor : ResourceUtils.getColorId(this, "enableBgColor")));
        recordButton.setText(aarRef ? R.string.finishText : ResourceUtils.getStringId(this, "finishText"));
    }

    /**
     * 切换录制按钮为开始录制状态
     */
    public void enableStartButton() {
        // Start mode: the next tap starts recording. Called once, when the third valid face
        // arrives.
        recordable = false;
        recordButton.setEnabled(true);
        recordButton.setBackgroundColor(getResources().getColor(
                aarRef ? R.color.enableBgColor : ResourceUtils.getColorId(this, "enableBgColor")));
        recordButton.setText(aarRef ? R.string.startText : ResourceUtils.getStringId(this, "startText"));
    }

    /**
     * 设置失败结果
     *
     * @param errCode 错误码
     */
    private void finishWithError(int errCode) {
        // The first finish call wins. It stops recording, resets counters, reports the code with
        // its message and closes, and onPause then sees finished without backPressed and reports
        // nothing more.
        if (!finished) {
            finished = true;
            stopVideoRecorder();
            resetDetectState();
            if (resultCallback != null) {
                resultCallback.onFail(errCode, getErrorMessage(errCode));
            }
            finish();
        }
    }

    /**
     * 设置失败结果
     *
     * @param livenessResult 检测结果
     */
    private void failLiveness(HSFaceLivenessResult livenessResult) {
        // Reports a failed liveness check as code 1, under the same finished guard as
        // finishWithError.
        if (!finished) {
            finished = true;
            stopVideoRecorder();
            resetDetectState();
            if (resultCallback != null) {
                resultCallback.onFail(1, getErrorMessage(1));
            }
            finish();
        }
    }

    /**
     * 设置成功结果
     *
     * @param livenessResult 检测结果
     */
    private void finishWithResult(HSFaceLivenessResult livenessResult) {
        // Recording is not stopped here because this runs from onRecordFinish after the recorder
        // has stopped.
        if (!finished) {
            finished = true;
            resetDetectState();
            byte[] liveImg = compressBitmap(livenessResult.liveImage, 80);
            // Converts position and size to edges; x 100, y 120, width 200, height 260 gives left
            // 100, top 120, right 300, bottom 380.
            RectF rect = new RectF(livenessResult.x, livenessResult.y,
                    livenessResult.x + livenessResult.width, livenessResult.y + livenessResult.height);
            if (resultCallback != null) {
                resultCallback.onResult(rect, liveImg, videoPath);
            }
            finish();
        }
    }

    /**
     * 压缩 bitmap 为 byte
     *
     * @param bitmap  bitmap
     * @param quality 压缩质量
     * @return 压缩后的 byte[]
     */
    private byte[] compressBitmap(Bitmap bitmap, int quality) {
        try {
            // Encodes as JPEG at the given quality. On any exception it returns null, and that
            // null is passed on to the callback.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] dataDate = baos.toByteArray();
            baos.close();
            return dataDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建录制参数
     *
     * @return 录制参数
     */
    private RecordParams buildRecordParams() {
        RecordParams recordParams = new RecordParams();
        recordParams.setVideoPath(videoPath);
        // The 480 by 640 frame size matches the rotated preview frames that feedVideoFrame passes
        // in.
        recordParams.setFrameWidth(480);
        recordParams.setFrameHeight(640);
        recordParams.setBitRate(614400);
        recordParams.setFrameRate(30);
        recordParams.setAudioBitrate(16000);
        recordParams.setAudioSampleRate(44100);
        // Mono input, so channel configuration and channel count agree.
        recordParams.setAudioChannelConfig(AudioFormat.CHANNEL_IN_MONO);
        recordParams.setAudioChannelCount(1);
        return recordParams;
    }

    /**
     * 重置录制相关状态
     */
    private void resetDetectState() {
        // Clears only the per-session counters; keepStillReached, lastResult and elapsedSeconds
        // keep their values.
        liveStarted = false;
        frameCount = 0;
        validFaceCount = 0;
    }

    /**
     * 显示相关提示
     *
     * @param faceType 面部类型
     */
    private void showFaceTip(HSFaceType faceType) {
        long newTipTime = System.currentTimeMillis();
        // 限制文本更新时间间隔
        if (newTipTime - lastTipTime > 500) {
            if (faceType == HSFaceType.HS_FACE_TYPE_OUTSIDE) {
                tipTextView.setText(
                        aarRef ? R.string.faceOutsideText : ResourceUtils.getStringId(this, "faceOutsideText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_FAR) {
                tipTextView.setText(
                        aarRef ? R.string.faceFarText : ResourceUtils.getStringId(this, "faceFarText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_CLOSE) {
                tipTextView.setText(
                        aarRef ? R.string.faceCloseText : ResourceUtils.getStringId(this,
                                "faceCloseText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_YAW || faceType == HSFaceType.HS_FACE_TYPE_PITCH
                    || faceType == HSFaceType.HS_FACE_TYPE_ROLL) {
                tipTextView.setText(
                        aarRef ? R.string.faceYawText : ResourceUtils.getStringId(this, "faceYawText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_BLUR) {
                tipTextView.setText(
                        aarRef ? R.string.faceBlurText : ResourceUtils.getStringId(this, "faceBlurText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_MASK) {
                tipTextView.setText(
                        aarRef ? R.string.faceMaskText : ResourceUtils.getStringId(this, "faceMaskText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_LIGHT) {
                tipTextView.setText(
                        aarRef ? R.string.faceLightText : ResourceUtils.getStringId(this, "faceLightText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_EYE_OCCLUSION) {
                tipTextView.setText(
                        aarRef ? R.string.eyeOcclusionText : ResourceUtils.getStringId(this,
                                "eyeOcclusionText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_MOUTH_OCCLUSION) {
                tipTextView.setText(
                        aarRef ? R.string.mouthOcclusionText : ResourceUtils.getStringId(this,
                                "mouthOcclusionText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_NOSE_OCCLUSION) {
                tipTextView.setText(
                        aarRef ? R.string.noseOcclusionText : ResourceUtils.getStringId(this,
                                "noseOcclusionText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_DISCONTINUOUS) {
                tipTextView.setText(
                        aarRef ? R.string.faceDiscontinuousText : ResourceUtils.getStringId(this,
                                "faceDiscontinuousText"));
                tipTextView.setVisibility(View.VISIBLE);
            } else if (faceType == HSFaceType.HS_FACE_TYPE_VALID) {
                // A valid face hides the tip rather than clearing its text.
                tipTextView.setVisibility(View.INVISIBLE);
            }
            lastTipTime = System.currentTimeMillis();
        }
    }

    /**
     * 根据错误码获取错误信息
     *
     * @param errCode 错误码
     * @return 错误信息
     */
    private String getErrorMessage(int errCode) {
        // Each code from 1 to 12 has a fixed message; any other code yields an empty string.
        if (errCode == 1) {
            return "非活体失败";
        } else if (errCode == 2) {
            return "SDK初始化失败";
        } else if (errCode == 3) {
            return "摄像头打开失败";
        } else if (errCode == 4) {
            return "录制超时失败";
        } else if (errCode == 5) {
            return "检测中无人脸失败";
        } else if (errCode == 6) {
            return "检测中多人脸失败";
        } else if (errCode == 7) {
            return "非常规操作";
        } else if (errCode == 8) {
            return "未采集到活体照片";
        } else if (errCode == 9) {
            return "视频录制失败";
        } else if (errCode == 10) {
            return "录制中断退出";
        } else if (errCode == 11) {
            return "主动退出了录制";
        } else if (errCode == 12) {
            return "动作必须包含注视";
        }
        return "";
    }

    /**
     * 根据屏幕折叠状态调整布局
     *
     * @param isFold 是否是折叠屏
     */
    private void adjustLayoutForFold(boolean isFold) {
        // Changes are made relative to the current layout values rather than set outright. A fold
        // adds the offset to the bar height and title margin and picks the normal guide image;
        // otherwise the offset is subtracted and the large image is used.
        LinearLayout barContent = findViewById(
                aarRef ? R.id.htjc_bar_content : ResourceUtils.getId(this, "htjc_bar_content"));
        LinearLayout.LayoutParams barLayoutParams = (LinearLayout.LayoutParams) barContent.getLayoutParams();
        if (notchScreen) {
            Logger.d(TAG, android.os.Build.MODEL + " isNotchScreen and isFold = " + isFold);
            if (isFold) {
                barLayoutParams.height += notchHeight;
                barContent.setLayoutParams(barLayoutParams);
                RelativeLayout titleLayout = findViewById(
                        aarRef ? R.id.htjc_bar_title : ResourceUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams titleLayoutParams =
                        (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
                titleLayoutParams.topMargin += notchHeight;
                titleLayout.setLayoutParams(titleLayoutParams);
                int resId = aarRef ? R.drawable.htjc_hazy_face : ResourceUtils.getDrawableId(this,
                        "htjc_hazy_face");
                guiderImage.setImageResource(resId);
            } else {
                barLayoutParams.height -= notchHeight;
                barContent.setLayoutParams(barLayoutParams);
                RelativeLayout titleLayout = findViewById(
                        aarRef ? R.id.htjc_bar_title : ResourceUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams titleLayoutParams =
                        (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
                titleLayoutParams.topMargin -= notchHeight;
                titleLayout.setLayoutParams(titleLayoutParams);
                int resId = aarRef ? R.drawable.htjc_hazy_face_large : ResourceUtils.getDrawableId(this,
                        "htjc_hazy_face_large");
                guiderImage.setImageResource(resId);
            }
        } else {
            // Without a notch, the offset is 126 pixels for a model string containing TET-AN and 0
            // for every other model, so elsewhere only the guide image changes.
            int changeBarHeight = 0;
            if (android.os.Build.MODEL.toUpperCase().contains("TET-AN")) {
                changeBarHeight = 126;
            }
            Logger.d(TAG, android.os.Build.MODEL + " is notNotchScreen and isFold = " + isFold);
            if (isFold) {
                barLayoutParams.height += changeBarHeight;
                barContent.setLayoutParams(barLayoutParams);
                RelativeLayout titleLayout = findViewById(
                        aarRef ? R.id.htjc_bar_title : ResourceUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams titleLayoutParams =
                        (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
                titleLayoutParams.topMargin += changeBarHeight;
                titleLayout.setLayoutParams(titleLayoutParams);
                int resId = aarRef ? R.drawable.htjc_hazy_face : ResourceUtils.getDrawableId(this,
                        "htjc_hazy_face");
                guiderImage.setImageResource(resId);
            } else {
                barLayoutParams.height -= changeBarHeight;
                barContent.setLayoutParams(barLayoutParams);
                RelativeLayout titleLayout = findViewById(
                        aarRef ? R.id.htjc_bar_title : ResourceUtils.getId(this, "htjc_bar_title"));
                LinearLayout.LayoutParams titleLayoutParams =
                        (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
                titleLayoutParams.topMargin -= changeBarHeight;
                titleLayout.setLayoutParams(titleLayoutParams);
                int resId = aarRef ? R.drawable.htjc_hazy_face_large : ResourceUtils.getDrawableId(this,
                        "htjc_hazy_face_large");
                guiderImage.setImageResource(resId);
            }
        }
    }

    /**
     * 设置视频录制回调函数
     *
     * @param callback 回调函数
     */
    public static void setResultCallback(IVSRecordResult callback) {
        // Static, so it applies to every later instance until it is replaced. It must be set
        // before the activity starts, because each outcome is reported only when it is non-null.
        resultCallback = callback;
    }
}
