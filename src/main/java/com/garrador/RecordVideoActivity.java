/*
 * Records a front-camera video with microphone audio for up to 60 seconds while showing a live
 * preview and a reading prompt, then saves an mp4 and a PNG of one of its frames under external
 * storage. Surface callbacks and onResume open the camera through openCamer; a tap on the ring
 * button runs startRecording (initConfig, prepare, start, then the progress animator); the
 * animator reaching 60 or a second tap ends it through stopRecording, which releases recorder and
 * camera and extracts the frame. mCamera and mMediarecorder are created and released across these
 * methods, and a JSON string stored in preferences under "live_record_content" supplies the user
 * name and receives the start time and video length. Back asks for confirmation and, on leaving,
 * posts an interruption message to OpenWebActivity when an instance exists.
 */
package com.garrador;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.garrador.utils.CheckPermissionsActivity;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.mobile.account.base.utils.FileHelper;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.tools.RecordAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频录制
 */
public class RecordVideoActivity extends CheckPermissionsActivity implements
        SurfaceHolder.Callback,
        View.OnClickListener {

    /**
     * True from a started recording until it stops; onClick uses it to choose between start and
     * stop, and onPause uses it to cancel a recording in progress.
     */
    private boolean mPlayFlag = false;
    private ImageView mBackImg;
    private LinearLayout mPlayLayout;
    private TextView mTimerText;
    private CircleProgressBar mStart;
    private ValueAnimator animator;
    private LinearLayout mCompleteLayout;
    private TextView mReplay;
    private TextView mPreview;
    private TextView mComplete;
    private TextView mSpeak;
    //录制视频最大时长
    private static final int MAX_TIME = 60;
    //视频保存路径
    public static String RecordFilePath = Environment.getExternalStorageDirectory() + File.separator + "imaster/record/";
    /**
     * Fixed name, so each recording overwrites the previous file in RecordFilePath.
     */
    public static String RecordFileName = "recordVideo.mp4";
    /**
     * Fixed name as well; each stopRecording overwrites the previous frame image.
     */
    public static String RecordImageName = "recordVideo.png";
    private SurfaceView mSurfaceview;
    private SurfaceHolder mSurfaceHolder;

    private MediaRecorder mMediarecorder;
    private Camera mCamera;
    //保存视频文件
    private File videoFile;
    //保存视频首帧图片文件
    private File videoImageFile;
    /**
     * Preview size chosen in openCamer; the recorded frame size comes from a CamcorderProfile in
     * initConfig instead.
     */
    private Size optimalSize;
    private List<Camera.Size> mSupportedVideoSizes;
    private List<Camera.Size> mSupportedPreviewSizes;
    /**
     * Set in surfaceChanged and passed to getOptimalVideoSize as its width argument, with
     * surface_width as its height, so a portrait surface is matched against landscape camera
     * sizes.
     */
    private int surface_height;
    private int surface_width;
    // 设置录制视频分辨率
    private final static int V_WIDTH = 640;
    private final static int V_HEIGHT = 480;
    /**
     * True from onCreate until the first onPause, so the first onResume leaves opening the camera
     * to surfaceChanged.
     */
    private boolean isFirstEnter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        findViews();
        setListeners();
        isFirstEnter = true;
    }

    private void findViews() {
        mBackImg = (ImageView) findViewById(R.id.iv_record_back);
        mPlayLayout = (LinearLayout) findViewById(R.id.ll_play_layout);
        mTimerText = (TextView) findViewById(R.id.tv_second_timer);
        mStart = findViewById(R.id.circle_video);
        mCompleteLayout = findViewById(R.id.ll_complete_layout);
        mReplay = findViewById(R.id.tv_replay);
        mPreview = findViewById(R.id.tv_preview);
        mComplete = findViewById(R.id.tv_complete);
        mSpeak = findViewById(R.id.tv_speak_content);
        mSurfaceview = (SurfaceView) findViewById(R.id.surfaceview);
        mSurfaceHolder = mSurfaceview.getHolder();
        // surfaceChanged fires once the surface has a size, and that is where the camera is first
        // opened.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setKeepScreenOn(true);
        // The ring's maximum equals MAX_TIME, so its progress value counts elapsed seconds.
        mStart.setMax(MAX_TIME);
        // If the stored JSON is empty or cannot be parsed, userName stays "" and the prompt is
        // formatted with an empty name.
        String content_info = PreferencesUtils.getString(this, "live_record_content");
        String userName = "";
        if (!StringUtils.isEmpty(content_info)) {
            try {
                JSONObject obj = new JSONObject(content_info);
                userName = obj.optString("userName");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mSpeak.setText(getString(R.string.garrador_record_content, userName));

        // Counts 0 to 60 over 60000 ms, so each value is one elapsed second; it drives the timer
        // text, the ring progress and the automatic stop.
        animator = ValueAnimator.ofInt(0, MAX_TIME);
        // 线性插值
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progressCurrent = (int) animation.getAnimatedValue();
                Logger.info("=====test progress:" + progressCurrent);
                mTimerText.setText(progressCurrent + "秒");
                mStart.setProgress(progressCurrent);
                // At 60 seconds the recording ends as if the user had tapped stop; setRecordTime
                // runs first because stopRecording resets the progress to 0.
                if (progressCurrent >= MAX_TIME) {
                    mPlayFlag = false;
                    setRecordTime();
                    stopRecording();
                }
            }
        });
        animator.setDuration((MAX_TIME) * 1000);
    }

    private void setListeners() {
        mBackImg.setOnClickListener(this);
        mStart.setOnClickListener(this);
        mReplay.setOnClickListener(this);
        mPreview.setOnClickListener(this);
        mComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The first tap starts recording; a later tap stops it only past 5 seconds, e.g. progress
        // 3 shows a toast and keeps recording, progress 6 stops.
        if (v.getId() == R.id.circle_video) {
            if (!mPlayFlag) {
                setStartTime();
                mPlayFlag = true;
                startRecording();
            } else {
                if (mStart.getProgress() > 5) {
                    mPlayFlag = false;
                    setRecordTime();
                    stopRecording();
                } else {
                    UIUtil.showToastDialog(this, "请完整朗读全部文字内容后再提交");
                }
            }
        } else if (v.getId() == R.id.tv_replay) {
            // stopRecording released the camera, so replay restores the recording controls and
            // reopens the preview; the start time is written again on the next start tap.
            setStartTime();
            resetView(true);
            openCamer();
        } else if (v.getId() == R.id.iv_record_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_preview) {
            startActivity(new Intent(this, RecordPreviewActivity.class));
        } else if (v.getId() == R.id.tv_complete) {
            // Closes this screen before opening the completion screen, so back from there does not
            // return here.
            finish();
            startActivity(new Intent(this, RecordCompleteActivity.class));
        }
    }

    /**
     * 保存开始录制时间
     */
    private void setStartTime() {
        // Writes the current time as "yyyy-MM-dd HH:mm:ss" under start_time; nothing is stored
        // when the preference is empty, and parse errors are only logged.
        try {
            String content_info = PreferencesUtils.getString(this, "live_record_content");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String start_time = simpleDateFormat.format(new Date(System.currentTimeMillis()));
            if (!StringUtils.isEmpty(content_info)) {
                JSONObject obj = new JSONObject(content_info);
                obj.put("start_time", start_time);
                PreferencesUtils.putString(this, "live_record_content", obj.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存录制时间
     */
    private void setRecordTime() {
        // Stores the ring progress as a string of seconds, e.g. a stop at 12 seconds saves "12";
        // it must run before stopRecording, which resets the progress to 0.
        try {
            if (mStart != null) {
                String content_info = PreferencesUtils.getString(this, "live_record_content");
                if (!StringUtils.isEmpty(content_info)) {
                    JSONObject obj = new JSONObject(content_info);
                    int progress = mStart.getProgress();
                    obj.put("video_length", "" + progress);
                    PreferencesUtils.putString(this, "live_record_content", obj.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on both press and release, but the dialog opens only on
        // release, so one press shows one dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        // The left button does nothing here; the right button finishes the activity and reports
        // the interruption with flag "-4" and code "60006".
        RecordAlertDialog alertDialog = new RecordAlertDialog(this);
        alertDialog.setMessageContent(getString(R.string.garrador_record_back_confirm)).setAlertButton("我要留下", "确认离开").setDialogCallback(new RecordAlertDialog.RecordDialogCallback() {
            @Override
            public void onLeftButtonClick() {

            }

            @Override
            public void onRightButtonClick() {
                finish();
                //音视频检测中断，item值-4 状态码60006
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("liveDetectionFlag", "-4");
                    jsonObject.put("liveDetectionMsg", "自助见证中断");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppMsg msg = new AppMsg("open", "open", "60006", jsonObject);
                // The message is delivered only when an OpenWebActivity instance exists; otherwise
                // leaving sends nothing.
                if (OpenWebActivity.getInstance() != null) {
                    OpenWebActivity.getInstance().callMessage(msg);
                }
            }
        });
        alertDialog.show();
    }

    /**
     * 录制出错的回调
     */
    private MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            if (mr != null) {
                try {
                    mr.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 初始化MediaRecorder
     */
    private void initConfig() {

        // releaseResource sets the field to null, so after each stop a new recorder is built here.
        if (mMediarecorder == null) {
            mMediarecorder = new MediaRecorder();// 创建mediaRecorder对象

        }

        // The output orientation hint is 90 on the two listed models and 270 elsewhere; openCamer
        // sets the preview orientation separately.
        if (Build.MODEL.equals("N9180") || Build.MODEL.equals("U9180")) {
            mMediarecorder.setOrientationHint(90);
        } else {
            mMediarecorder.setOrientationHint(270);
        }

        // 设置录制视频源为Camera(相机)
        if (mCamera != null) {
            // The camera has to be unlocked before MediaRecorder can take it over; closeCamera
            // locks it again.
            mCamera.unlock();
            mMediarecorder.setCamera(mCamera);
        }


        //设置错误监听
        mMediarecorder.setOnErrorListener(onErrorListener);
        // 设置预览视频展示
        mMediarecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // 设置录制视频声音的来源
        mMediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制视频图像来源
        mMediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 设置输出文件格式
        mMediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // Uses the front camera's QVGA profile, falling back to LOW; only its frame size is used.
        // With no front camera both calls return null, the next line throws, and startRecording
        // catches it.
        CamcorderProfile profile = get(CamcorderProfile.QUALITY_QVGA);
        //低分辨率
        if (profile == null) {
            profile = get(CamcorderProfile.QUALITY_LOW);
        }
        Log.e("view_test", "width=" + profile.videoFrameWidth);
        Log.e("view_test", "height=" + profile.videoFrameHeight);

        // Frame size and encoder settings must come after setOutputFormat and before prepare, as
        // MediaRecorder requires.
        mMediarecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);

        // 设置录制时的编码比特率
        mMediarecorder.setVideoEncodingBitRate(491520);
        // 设置录制视频的编码格式
        mMediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 设置录制声音的编码格式
        mMediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Audio is mono AAC at 44100 Hz with 2 * 2400 = 4800 bits per second; the video bit rate
        // above is 491520 = 480 * 1024 bits per second. The output path relies on videoFile, which
        // startRecording sets through createRecordDir(0).
        mMediarecorder.setAudioSamplingRate(44100);
        mMediarecorder.setAudioEncodingBitRate(2 * 2400);
        mMediarecorder.setAudioChannels(1);

        // 获取视频录像保存地址
        mMediarecorder.setOutputFile(videoFile.getAbsolutePath());

    }

    /**
     * 创建视频，图片本地存储目录
     */
    private boolean createRecordDir(int flag) {
        // flag 0 sets videoFile, flag 1 sets videoImageFile, and any other value only ensures the
        // directory; it returns false with a toast when storage is not mounted or creation throws.
        try {
            // 创建文件夹
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(RecordVideoActivity.this, "SD卡不存在!",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            // 检查图片缓存文件夹
            FileHelper.createFile(RecordFilePath);
            if (flag == 0) {
                videoFile = new File(RecordFilePath, RecordFileName);
            } else if (flag == 1) {
                videoImageFile = new File(RecordFilePath, RecordImageName);
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(RecordVideoActivity.this, "文件创建失败，请检测SD卡" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * true shows the recording controls, hides the timer and the completion row, and restores the
     * ring background; false hides the controls and shows the replay, preview and complete
     * buttons.
     */
    private void resetView(boolean flag) {
        if (flag) {
            mPlayLayout.setVisibility(View.VISIBLE);
            if (mTimerText.getVisibility() == View.VISIBLE) {
                mTimerText.setVisibility(View.GONE);
            }
            mCompleteLayout.setVisibility(View.GONE);
            mStart.setBackgroundResource(R.drawable.ring_button_style);
        } else {
            mPlayLayout.setVisibility(View.GONE);
            mCompleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始录制视频
     */
    public void startRecording() {
        // Without a usable file, recording never starts, but mPlayFlag was already set by onClick,
        // so the next tap takes the stop branch.
        if (!createRecordDir(0)) {
            UIUtil.showToastDialog(this, "请检测SD卡存储是否已正确安装。");
            return;
        }
        mStart.setBackgroundResource(R.drawable.img_record_play);
        if (mTimerText.getVisibility() == View.GONE) {
            mTimerText.setVisibility(View.VISIBLE);
        }
        try {
            initConfig();
            mMediarecorder.prepare();
            mMediarecorder.start();
            // Checked so a running count is not restarted.
            if (!animator.isStarted()) {
                animator.start();
            }
        } catch (Exception e) {
            // On failure the flag is cleared and stopRecording releases the camera and shows the
            // completion row, from which replay reopens the camera.
            UIUtil.showToastDialog(this, "录制出现问题：" + e.getMessage());
            mPlayFlag = false;
            stopRecording();
        }
    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        // Resets the UI and animator first, then releases recorder and camera; MediaRecorder.stop
        // in releaseResource finalizes the file before a frame is read from it.
        resetView(false);
        mStart.setProgress(0);
        if (animator != null) {
            animator.cancel();
        }
        releaseResource();
        if (null != videoFile && videoFile.exists()) {
            //提取视频帧图片
            createRecordDir(1);
            try {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(videoFile.toString());
                    // Takes a frame chosen by the retriever; when compressImage returns null, no
                    // image is written.
                    Bitmap bitmap = mmr.getFrameAtTime();
                    bitmap = FileHelper.compressImage(bitmap);
                    if (bitmap != null) {
                        FileOutputStream fos = new FileOutputStream(videoImageFile);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    }
                } finally {
                    // The retriever is released even if writing the image fails; any exception in
                    // this block is only logged.
                    mmr.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开相机进行预览
     */
    public void openCamer() {
        // Closes any open camera first, since surfaceChanged, onResume and replay can each call
        // this; it opens the first front camera that succeeds, and with none mCamera stays null
        // and nothing else is set up.
        if (mCamera != null) {
            closeCamera();
        }
        try {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraNum = Camera.getNumberOfCameras();
            for (int i = 0; i < cameraNum; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        mCamera = Camera.open(i);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (mCamera != null) {
                // The preview is rotated 270 degrees on N9180 and 90 elsewhere.
                if (Build.MODEL.equals("N9180")) {
                    mCamera.setDisplayOrientation(270);
                } else {
                    mCamera.setDisplayOrientation(90);
                }
                // 设置显示预览
                mCamera.setPreviewDisplay(mSurfaceHolder);
                Camera.Parameters parameters = mCamera.getParameters();
                mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
                mSupportedVideoSizes = parameters.getSupportedVideoSizes();

                // Returns null when no video size is also a preview size; the next line then
                // throws and the outer catch shows a toast.
                optimalSize = getOptimalVideoSize(mSupportedVideoSizes, mSupportedPreviewSizes,
                        surface_height, surface_width);
                parameters.setPreviewSize(optimalSize.width, optimalSize.height);
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous video focus is set only when the camera lists it.
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    //连续对焦
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                // The recording hint tells the camera that the preview will be used for video
                // recording.
                parameters.setRecordingHint(true);
                mCamera.setParameters(parameters);
                mCamera.startPreview();// 开启预览
            }

        } catch (Exception e) {
            UIUtil.showToastDialog(this, "open camera:" + e.getMessage());
        }
    }


    /**
     * Two passes over the video sizes (the preview sizes when the camera lists none). Example:
     * w=1920, h=1080 gives ratio 1.78 and target height 1080; 640x480 (1.33) is skipped, 1280x720
     * differs by 360, 1920x1080 by 0 and wins if it is also a preview size. If nothing matches the
     * ratio, the second pass takes the preview-listed size nearest in height; strict less-than
     * keeps the earlier size on ties.
     */
    public static Size getOptimalVideoSize(List<Size> supportedVideoSizes,
                                            List<Size> previewSizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (supportedVideoSizes == null)
            supportedVideoSizes = previewSizes;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;


        for (Size size : supportedVideoSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(size.height - targetHeight) < minDiff && previewSizes.contains(size)) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : supportedVideoSizes) {
                if (Math.abs(size.height - targetHeight) < minDiff && previewSizes.contains(size)) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }

            }

        }
        return optimalSize;
    }

    /**
     * 释放资源
     */
    public void releaseResource() {
        try {
            if (mMediarecorder != null) {
                // 停止录制
                mMediarecorder.setOnErrorListener(null);
                mMediarecorder.setPreviewDisplay(null);
                try {
                    mMediarecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 释放资源
                mMediarecorder.reset();
                mMediarecorder.release();
                mMediarecorder = null;
            }
            closeCamera();
        } catch (Exception e) {
            UIUtil.showToastDialog(this, "release media:" + e.getMessage());
        }

    }

    /**
     * 关闭相机
     */
    public void closeCamera() {
        // lock takes the camera back from MediaRecorder before release.
        try {
            if (mCamera != null) {
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.lock();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            UIUtil.showToastDialog(this, "close camera:" + e.getMessage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the first pause, returning to the screen reopens the preview that onPause
        // released.
        if (!isFirstEnter) {
            openCamer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing during a recording cancels it and shows the completion row; video_length is not
        // updated on this path.
        isFirstEnter = false;
        if (mPlayFlag) {
            mPlayFlag = false;
            resetView(false);
            mStart.setProgress(0);
            if (animator != null) {
                animator.cancel();
            }
        }
        releaseResource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.info("======test surface width:" + width + "height:" + height);
        this.surface_width = width;
        this.surface_height = height;
        openCamer();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Closes only the camera; a running recorder is released in onPause.
        closeCamera();
    }

    /**
     * Returns the profile for the first front camera, or null when the device has no front camera.
     */
    public CamcorderProfile get(int quality) {
        int cameraId;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (cameraId = 0; cameraId < cameraCount; cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return CamcorderProfile.get(cameraId, quality);
            }
        }
        return null;
    }
}
