/*
 * Records a clip with the camera into one fixed cache file, lets the user replay or delete it, and
 * uploads it in two steps: requestUploadKey fetches credentials, and onUploadKey then sends the
 * file with its duration and start time. mCancelFlag gates the steps: starting is refused while it
 * is "1" or "2", stopping needs "2", and playing needs "1" plus an existing file. Camera and
 * recorder are released when the surface goes away and on destroy, and onPause ends an active
 * take.
 */
package com.jalvirex.mobile.video.activities;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.jalvirex.adf.activitys.BasicActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.ui.DialogFrame;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.video.controller.OfflineVideoController;
import com.jalvirex.mobile.video.requests.UploadKeyRequest;
import com.jalvirex.mobile.video.requests.UploadVideoRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.entity.mime.content.FileBody;

/**
 * Offline (self-recorded) video screen: records a video with the camera, plays or deletes it, and
 * uploads it (UploadKeyRequest for the upload credentials, then UploadVideoRequest). The buttons
 * are handled by OfflineVideoController; the actions reach this screen through getInstance().
 * Extras: user_id, url, jsessionid, videoFlag ("1" record at once, "2" open the camera first).
 */
public class OfflineVideoActivity extends BasicActivity {

    /** Receives the answer of a queue query (QueueRequest). */
    public interface QueueCallBack {
        void handleResult(Bundle bundle);

        void exception(String message);
    }

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so an
     * older screen being destroyed cannot wipe a newer one.
     */
    private static OfflineVideoActivity instance;

    /** 录制时长（秒） */
    public static String time_str = "0";

    /** 录制开始时间 */
    public static String start_time = "";

    /**
     * Static, so it outlives the screen; it is overwritten from the intent on each onCreate.
     */
    public static String jsessionid = null;

    /** "1": record at once, "2": open the camera before recording */
    public String videoFlag = "1";

    /** "0": nothing recorded, "1": recorded, "2": recording */
    public String mCancelFlag = "0";

    private SurfaceView mSurfaceView;
    private VideoView mVideoView;
    private TextView mTimeText;
    private Button mVideoBtn, mVideoCancelBtn, mDeleteBtn, mUploadBtn, mPlayBtn;

    /**
     * Kept locked between takes: startRecording unlocks it for the recorder, and releaseRecorder
     * locks it back.
     */
    private Camera mCamera;
    private MediaRecorder mRecorder;
    /**
     * One fixed path, so every new take overwrites the previous file.
     */
    private File mVideoFile;
    /**
     * Base parameters taken from the intent, used for the key request and copied into each upload
     * request.
     */
    private Parameter mParam;
    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * mTick may update views.
     */
    private final Handler mHandler = new Handler();
    private int mSeconds = 0;

    /**
     * Reposts itself every second until it is removed in stopRecording, startRecording's caller
     * paths or onDestroy; after three runs the label reads "3s" and time_str is "3".
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            time_str = String.valueOf(mSeconds);
            mTimeText.setText(time_str + "s");
            mHandler.postDelayed(this, 1000);
        }
    };

    public static OfflineVideoActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Intent intent = getIntent();
        // Read before mParam is filled, so the parameter carries this intent's session value.
        jsessionid = intent.getStringExtra("jsessionid");
        // Without the extra, the default "1" stays.
        if (intent.getStringExtra("videoFlag") != null) {
            videoFlag = intent.getStringExtra("videoFlag");
        }
        mParam = new Parameter();
        mParam.addParameter("user_id", intent.getStringExtra("user_id"));
        mParam.addParameter("url", intent.getStringExtra("url"));
        mParam.addParameter("jsessionid", jsessionid);
        // The static recording data is reset here so values left by an earlier screen are not
        // uploaded.
        time_str = "0";
        start_time = "";
        setContentView(R.layout.activity_offline_video);
        findViews();
        initViews();
        initData();
        setListeners();
    }

    @Override
    protected void findViews() {
        mSurfaceView = (SurfaceView) findViewById(R.id.offline_video_surface);
        mVideoView = (VideoView) findViewById(R.id.offline_video_play_view);
        mTimeText = (TextView) findViewById(R.id.offline_video_time_tv);
        mVideoBtn = (Button) findViewById(R.id.btn_video);
        mVideoCancelBtn = (Button) findViewById(R.id.btn_video_cancel);
        mDeleteBtn = (Button) findViewById(R.id.btn_delete);
        mUploadBtn = (Button) findViewById(R.id.btn_upload);
        mPlayBtn = (Button) findViewById(R.id.btn_play);
    }

    @Override
    protected void initViews() {
        mVideoView.setVisibility(View.GONE);
        // The preview needs an existing surface, so for flag "1" the camera is opened only once
        // surfaceCreated fires.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // "1" shows the preview right away; "2" waits for the record button.
                if ("1".equals(videoFlag)) {
                    openCamer();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The recorder goes first because it holds the camera unlocked; releaseRecorder
                // relocks the camera before releaseCamera frees it.
                releaseRecorder();
                releaseCamera();
            }
        });
    }

    @Override
    protected void initData() {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is used then.
        mVideoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "offline_video.mp4");
    }

    @Override
    protected void setListeners() {
        OfflineVideoController controller = new OfflineVideoController();
        // All five buttons share one controller under the same event id.
        registerListener(7974913, mVideoBtn, controller);
        registerListener(7974913, mVideoCancelBtn, controller);
        registerListener(7974913, mDeleteBtn, controller);
        registerListener(7974913, mUploadBtn, controller);
        registerListener(7974913, mPlayBtn, controller);
    }

    /** 打开摄像头预览（前置摄像头优先） */
    public void openCamer() {
        // Keeps an already open camera, since startRecording calls this again before every take.
        if (mCamera != null) {
            return;
        }
        try {
            int front = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Stops at the first front-facing camera. With none, Camera.open() takes the default
            // camera, and a null result throws on the next call and ends in the catch.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    front = i;
                    break;
                }
            }
            mCamera = front >= 0 ? Camera.open(front) : Camera.open();
            // Rotates only the on-screen preview.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Frees a half-opened camera so mCamera is null again and startRecording stops early.
            releaseCamera();
            Toast.makeText(this, "打开摄像头失败，请检查权限", Toast.LENGTH_SHORT).show();
        }
    }

    /** 开始录制 */
    public void startRecording() {
        // A second press while recording is ignored.
        if ("2".equals(mCancelFlag)) {
            return;
        }
        if ("1".equals(mCancelFlag)) {
            Toast.makeText(this, "请先删除已录制的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // In flag "2" mode the preview has not been opened yet, so it opens here.
        openCamer();
        if (mCamera == null) {
            return;
        }
        try {
            mVideoView.setVisibility(View.GONE);
            mSurfaceView.setVisibility(View.VISIBLE);
            // MediaRecorder.setCamera requires an unlocked camera. The setters follow the
            // recorder's required order: sources, then profile, then output file, then prepare and
            // start.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mRecorder.prepare();
            mRecorder.start();
            // The flag, start time and timer are set only after start succeeded, so a failed start
            // leaves the flag unchanged.
            mCancelFlag = "2";
            // Start time as local date-time text to the second, sent as start_time with the
            // upload.
            start_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            mSeconds = 0;
            time_str = "0";
            mTimeText.setText("0s");
            mHandler.postDelayed(mTick, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            // The recorder is dropped and the camera relocked, while the preview stays open for a
            // retry.
            releaseRecorder();
            Toast.makeText(this, "录制失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /** 停止录制 */
    public void stopRecording() {
        if (!"2".equals(mCancelFlag)) {
            return;
        }
        // The tick is removed first so the duration shown equals the time_str that gets uploaded.
        mHandler.removeCallbacks(mTick);
        try {
            // stop throws when no usable data was written, for example right after start; the flag
            // then returns to "0" and playVideo refuses the clip.
            mRecorder.stop();
            mCancelFlag = "1";
        } catch (Exception e) {
            e.printStackTrace();
            mCancelFlag = "0";
        }
        releaseRecorder();
    }

    /** 删除已录制的视频 */
    public void deleteVideo() {
        // The flag goes back to "0" even when no file existed, which re-enables recording.
        if (mVideoFile != null && mVideoFile.exists()) {
            mVideoFile.delete();
        }
        mVideoView.stopPlayback();
        mVideoView.setVisibility(View.GONE);
        mSurfaceView.setVisibility(View.VISIBLE);
        mCancelFlag = "0";
        mSeconds = 0;
        time_str = "0";
        mTimeText.setText("0s");
        Toast.makeText(this, "视频已删除", Toast.LENGTH_SHORT).show();
    }

    /** 播放已录制的视频 */
    public void playVideo() {
        // Both the flag and the file are checked, so a clip whose file disappeared is not played.
        if (!"1".equals(mCancelFlag) || mVideoFile == null || !mVideoFile.exists()) {
            Toast.makeText(this, "亲，您还没有录制视频", Toast.LENGTH_SHORT).show();
            return;
        }
        // The camera is freed while the surface is hidden; the next startRecording reopens it
        // through openCamer.
        releaseCamera();
        mSurfaceView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setVideoPath(mVideoFile.getAbsolutePath());
        mVideoView.start();
    }

    /** 获取上传密钥，结果由UploadKeyAction交给onUploadKey */
    public void requestUploadKey() {
        try {
            // A dialog failure is swallowed so the key request is still sent.
            new DialogFrame(this).waitDialog("请稍等...", "视频上传中.", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTask(new UploadKeyRequest(mParam));
    }

    /** 用上传密钥上传视频，结果由UploadVideoAction处理 */
    public void onUploadKey(String authorization, String key, String bucket) {
        // A fresh Parameter keeps the credentials and the file part out of mParam, which is reused
        // by later key requests.
        Parameter param = new Parameter();
        param.addParameter("user_id", mParam.getString("user_id"));
        param.addParameter("url", mParam.getString("url"));
        param.addParameter("jsessionid", mParam.getString("jsessionid"));
        param.addParameter("authorization", authorization);
        param.addParameter("key", key);
        param.addParameter("bucket", bucket);
        // Static values from the latest take; after deleteVideo time_str is "0" again.
        param.addParameter("video_time", time_str);
        param.addParameter("start_time", start_time);
        // The file part points at the fixed path, so it holds whatever take was last written
        // there.
        param.addParameter("video_data", new FileBody(mVideoFile));
        startTask(new UploadVideoRequest(param));
    }

    private void releaseRecorder() {
        // A no-op without a recorder, so several teardown paths can call it.
        if (mRecorder != null) {
            try {
                mRecorder.reset();
                mRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mRecorder = null;
            // Relocks the camera that startRecording unlocked, returning it to this activity.
            if (mCamera != null) {
                try {
                    mCamera.lock();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // The preview is stopped before the device is released.
                mCamera.stopPreview();
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends an active take and keeps it as "1"; outside recording the call
        // does nothing.
        stopRecording();
    }

    @Override
    protected void onDestroy() {
        // Removed so the tick never updates views after destroy.
        mHandler.removeCallbacks(mTick);
        releaseRecorder();
        releaseCamera();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
