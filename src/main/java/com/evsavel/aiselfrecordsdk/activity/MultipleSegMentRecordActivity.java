/*
 * Shows the finished recording, one video or several segments, as a pager of thumbnails with four
 * pass/fail quality marks, and lets the user replay a segment, record again, hand off to a human
 * agent, exit, or upload. initData reads the intent extras into the paths and VideoInfo list,
 * initView binds them to VideoShowView and the buttons, and initSDK registers this activity for
 * link-close events. Upload sends either the single path or each entry of recordPaths in turn,
 * with each success advancing uploadPosition until isUploadOver. The last success reaches
 * toUploadRecordSuccessActivity, which reports a BusinessResult and releases the SDKs. When
 * isLocal is false, an uploaded file instead runs through submitVideo, the quality tag and score
 * submissions, addAndGetQualityVideo and updateTrade. Losing the server link cancels any running
 * upload and offers a re-login loop.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.adapter.VideoPictureAdapter;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.component.model.TargetModel;
import com.evsavel.aiselfrecordsdk.config.AiSelfRecordLibraryHelper;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnEventType;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogInfo;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogMessageConfig;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.eventtrack.EventTrackManager;
import com.evsavel.aiselfrecordsdk.eventtrack.EventType;
import com.evsavel.aiselfrecordsdk.eventtrack.SegmentType;
import com.evsavel.aiselfrecordsdk.model.VideoInfo;
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.VideoFrameUtils;
import com.evsavel.aiselfrecordsdk.util.business.GetBusinessDataUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.QualityItemUtil;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.util.business.SubmitBusinessDataUtils;
import com.evsavel.aiselfrecordsdk.view.ComponentDialog;
import com.evsavel.aiselfrecordsdk.view.ConfirmDialog;
import com.evsavel.aiselfrecordsdk.view.LoadingDialog;
import com.evsavel.aiselfrecordsdk.view.SelectDialog;
import com.evsavel.aiselfrecordsdk.view.VideoShowView;
import com.soltetra.evsavel.login.EvsaVelLoginEvent;
import com.soltetra.evsavel.main.EvsaVelInitOpt;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTagData;
import com.soltetra.evsavel.transfer.EvsaVelFileOpt;
import com.soltetra.evsavel.transfer.EvsaVelFileUploadEvent;
import com.soltetra.evsavel.transfer.EvsaVelFileUploadOpt;
import com.soltetra.evsavel.transfer.EvsaVelUploadTask;
import com.soltetra.evsavel.util.json.JSONObject;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 完成录制 显示录制视频第一帧 以及录制质检参数
 * <p>
 * 通过文件名或者url地址上传视频
 */
public class MultipleSegMentRecordActivity extends BaseActivity implements View.OnClickListener, EvsaVelLinkCloseEvent {
    /**
     * Shared by cancelBusiness and login; every callback that ends its wait destroys it and sets
     * it to null, so the next use fetches a fresh instance.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set in onCreate; the upload callbacks and dialogs check it is non-null before touching the
     * UI.
     */
    private Context mContext;

    private TextView mRetryView;

    private TextView mUploadView;
    private FrameLayout mUploadLoadingLayout;

    private TextView mUploadProgressView;
    private TextView mUploadTipView;
    private View mVideoPlayView;

    private TextView mchangeAgentView;
    private VideoShowView videoShowView;
    /**
     * One entry per recorded segment, or a single entry for path; the adapter position indexes
     * this list directly.
     */
    private ArrayList<VideoInfo> videoInfos;
    /**
     * Is it a local video
     */
    private boolean isLocal = true;
    private ImageView videoPrepareView;


    private ImageView isPassFaceCompareView;
    private ImageView isPassFaceDetectView;
    private ImageView isMorePersonView;
    private ImageView isAnswerRightView;

    //录制质检默认值是true
    private boolean isPassFaceCompare = true;
    private boolean isPassFaceDetect = true;
    private boolean isMorePerson = true;
    private boolean isAnswerRight = true;


    /**
     * Video path
     */
    private String path;
    /**
     * Sent as JSON metadata with every upload and used to key the quality score and the trade
     * update.
     */
    private String tradeNo;
    private String recordTime;
    /**
     * First set from Base64BitmapUtil in initData, then replaced from VideoFrameUtils just before
     * the result is reported.
     */
    private String videoPreviewFramePath;

    /**
     * Whether it is uploading
     */
    private boolean isUploading;
    /**
     * Rebuilt on every showTipDialog call; onDestroy dismisses whatever instance is current.
     */
    private ConfirmDialog showTipDialog;
    /**
     * Set by the single-file local upload or by addAndGetQualityVideo; the multi-segment local
     * flow leaves it null and reports uploadVideoPaths instead.
     */
    private String serverVideoPath;
    /**
     * Only the most recently started task is kept, so cancel() from the tip dialog or link loss
     * affects that task alone.
     */
    private EvsaVelUploadTask uploadTask;
    private EvsaVelSDK mEvsaVelSDK;
    private RelativeLayout titleBarView;
    private TextView title_text;

    /**
     * Index into recordPaths of the segment being uploaded; starts at 0 and only grows, one step
     * per successful upload.
     */
    private int uploadPosition = 0;
    /**
     * 用户多段录制上传到服务端的视频路径
     */
    private ArrayList<String> uploadVideoPaths = new ArrayList<>();
    /**
     * 本地录制的视频路径
     */
    private ArrayList<String> recordPaths = new ArrayList<>();
    /**
     * Holds the Base64 text produced by bitmapToBase64 for each segment thumbnail, in recordPaths
     * order; it stays empty in the single-video case.
     */
    private List<String> videoPreviewFramePaths = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_mulit_segment_record);
        SDKLogUtils.log("MultipleSegMentRecordActivity");
        mContext = this;
        // initData must run before initView, because initView hands videoInfos to the adapter and
        // sizes the pager indicator from it.
        initData();
        initView();
        initSDK();

    }

    /**
     * Initialize data
     */
    private void initData() {
        // With no extras, every field keeps its initial value.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            path = bundle.getString("path");

            tradeNo = bundle.getString("tradeNo");
            videoPreviewFramePath = Base64BitmapUtil.getVideoPreviewFramePath(path);
            recordTime = bundle.getString("recordTime");

            // Bundle.getBoolean returns false for a missing key, so an absent flag overrides the
            // true defaults above and shows the wrong icon.
            isPassFaceCompare = bundle.getBoolean("isPassFaceCompare");
            isPassFaceDetect = bundle.getBoolean("isPassFaceDetect");
            isMorePerson = bundle.getBoolean("isMorePerson");
            isAnswerRight = bundle.getBoolean("isAnswerRight");

            // getStringArrayList returns null when the key is absent, which is why the next check
            // treats null and empty the same way.
            recordPaths = bundle.getStringArrayList("recordPaths");
            videoInfos = new ArrayList<>();
            // Single-video fallback: one VideoInfo is built from path, and nothing is added to
            // videoPreviewFramePaths.
            if (recordPaths == null || recordPaths.isEmpty()) {
                SDKLogUtils.log("path" + path);
                // The bitmap is null when no frame can be extracted; it is stored as is.
                @SuppressLint("SdCardPath") Bitmap videoPicture = getVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setVideoImage(videoPicture);
                videoInfo.setVideoPath(path);
                videoInfos.add(videoInfo);
            } else {
                int size = recordPaths.size();
                for (int i = 0; i < size; i++) {
                    SDKLogUtils.log("recordPath" + recordPaths.get(i));
                    @SuppressLint("SdCardPath") Bitmap videoPicture = getVideoThumbnail(recordPaths.get(i), MediaStore.Images.Thumbnails.MINI_KIND);
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setVideoImage(videoPicture);
                    videoInfo.setVideoPath(recordPaths.get(i));
                    // Adds one Base64 preview per segment, so this list lines up index for index
                    // with videoInfos and recordPaths.
                    videoPreviewFramePaths.add(Base64BitmapUtil.bitmapToBase64(videoPicture));
                    videoInfos.add(videoInfo);
                }
            }
        }
        // Clears the cached image directory each time this screen is created.
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/image");
    }

    private void initSDK() {
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }
        // Registration makes onLinkCloseStatus fire on a dropped connection; it is undone in
        // onDestroy, release and onLinkCloseStatus itself.
        mEvsaVelSDK.registerLinkCloseEvent(this);

    }

    /**
     * Initial view
     */
    private void initView() {
        titleBarView = findViewById(R.id.title_bar);
        title_text = findViewById(R.id.title_text);
        UIAction.setTitle(this, R.string.aiselfrecord_video_record_complete);
        UIAction.setTitleBarLeftImgBtn(getWindow().getDecorView(), R.mipmap.aiselfrecord_ic_back_withe, this);
        // Tints the status bar with the configured navbar color and pushes complete_ly down by the
        // status bar height.
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor(UIStyleConfig.NAVBAR_BG_COLOR)).titleBarMarginTop(R.id.complete_ly).init();
        mRetryView = (TextView) findViewById(R.id.retryView);
        mRetryView.setOnClickListener(this);
        mUploadView = (TextView) findViewById(R.id.uploadView);
        mUploadView.setOnClickListener(this);
        mchangeAgentView = (TextView) findViewById(R.id.changeAgentView);
        mchangeAgentView.setOnClickListener(this);

        mUploadLoadingLayout = (FrameLayout) findViewById(R.id.uploadLoadingLayout);
        mUploadProgressView = (TextView) findViewById(R.id.uploadProgressView);
        // The overlay starts hidden. Its visibility doubles as the "upload running" signal that
        // cancelBusiness checks.
        mUploadLoadingLayout.setVisibility(View.GONE);
        mUploadTipView = findViewById(R.id.uploadTipView);

        isPassFaceCompareView = (ImageView) findViewById(R.id.isPassFaceCompareView);
        isPassFaceDetectView = (ImageView) findViewById(R.id.isPassFaceDetectView);
        isMorePersonView = (ImageView) findViewById(R.id.isMorePersonView);
        isAnswerRightView = (ImageView) findViewById(R.id.isAnswerRightView);

        // true shows the right icon and false the wrong icon; the same pair is used for all four
        // checks.
        setTagImageState(isPassFaceCompareView, isPassFaceCompare, R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        setTagImageState(isPassFaceDetectView, isPassFaceDetect, R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        setTagImageState(isMorePersonView, isMorePerson, R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        setTagImageState(isAnswerRightView, isAnswerRight, R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);

        //配置样式
        UIStyleConfig.configNavbarStyle(title_text, titleBarView, UIStyleConfig.NAVBAR_TEXT_COLOR, UIStyleConfig.NAVBAR_BG_COLOR);

        UIStyleConfig.configCancelButtonStyle(this, mRetryView, UIStyleConfig.NAVBAR_BG_COLOR);
        UIStyleConfig.configCancelButtonStyle(this, mchangeAgentView, UIStyleConfig.NAVBAR_BG_COLOR);


        //获取事件分析工具 并添加本次录制事件
        EventTrackManager eventTrackManager = EventTrackManager.getInstance();
        // Logs arrival at the result page with the event tracker.
        eventTrackManager.addNewEventTracData("录制结束页面", "", "", EventType.EventTypeNone, SegmentType.SegmentTypeResult);

        //显示/隐藏上传中页面
        mUploadLoadingLayout = (FrameLayout) findViewById(R.id.uploadLoadingLayout);

        videoShowView = findViewById(R.id.videoShowView);
        VideoPictureAdapter videoPictureAdapter = new VideoPictureAdapter(this, videoInfos);
        // Opens playback for the tapped segment's own file, so in multi-segment mode each page
        // replays its segment rather than path.
        videoPictureAdapter.setListener(new VideoPictureAdapter.OnAutoViewPagerItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                SDKLogUtils.log(TAG, "用户点击视频回放");
                Intent intent = new Intent(MultipleSegMentRecordActivity.this, RecordVideoPlayActivity.class);
                intent.putExtra("path", videoInfos.get(position).getVideoPath());
                startActivity(intent);
            }
        });
        // Creates one indicator point per VideoInfo before the adapter is attached.
        videoShowView.initPointView(videoInfos.size());

        videoShowView.setAdapter(videoPictureAdapter);


    }


    /**
     * Chooses between the two drawables by flag; the ImageView must be non-null.
     */
    private void setTagImageState(ImageView imageView, boolean flag, int rightTagImageId, int worngTagImageId) {
        if (flag) {
            imageView.setImageResource(rightTagImageId);
        } else {
            imageView.setImageResource(worngTagImageId);
        }
    }


    /**
     * Gets the bitmap of the current video in the cache file
     *
     * @param path
     */
    private void getNetVideoBitmap(String path) {
        // Builds a thumbnail only when path is non-empty and names an existing file; the bitmap is
        // held in a local only.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {

                Bitmap bitmap = getVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            }
        }
    }

    /**
     * Returns null when the platform cannot decode a frame. extractThumbnail is given the bitmap's
     * own width and height, so a 512x384 frame comes back 512x384, and OPTIONS_RECYCLE_INPUT
     * recycles the first bitmap.
     */
    public Bitmap getVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        if (bitmap == null) {
            return null;
        }
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(),
                bitmap.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }


    public void showUploadingView() {
        // Checking the current visibility first makes repeated calls harmless.
        if (mUploadLoadingLayout.getVisibility() == View.GONE) {
            mUploadLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public void dismissUploadingView() {
        if (mUploadLoadingLayout.getVisibility() == View.VISIBLE) {
            mUploadLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Title-bar back: in local mode it reports an error result through release and closes;
        // otherwise it first cancels the trade on the server.
        if (id == R.id.title_left_img_btn) {
            SDKLogUtils.log(TAG, "用户点击左上角退出");
            if (isLocal) {
                release(new EvsaVelResult(2100001, "用户主动退出"));
                finish();
            } else {
                cancelBusiness(false, new EvsaVelResult(2100001, "用户主动退出"));
            }
        } else if (id == R.id.retryView) {  //判断用户是否是指定录制模式
            SDKLogUtils.log(TAG, "用户点击重新录制");
            if (isLocal) {
                // In record-result target mode, re-recording restarts through getToRecordParam and
                // the verify screen; the return keeps PrepareRecordActivity from also starting.
                if (BusinessData.getInstance().getTargetModel() == TargetModel.TargetModelRecordResult.targetModel) {
                    BRAiSelfRecordSDK.getInstance().getToRecordParam(this);
                    startActivity(new Intent(this, AiSelfRecordVerifyActivity.class));
                    finish();
                    return;
                }
                Intent recordIntent = new Intent(this, PrepareRecordActivity.class);
                startActivity(recordIntent);
                finish();
            } else {
                cancelBusiness(true, new EvsaVelResult(2100001, "用户主动退出"));
            }
        } else if (id == R.id.uploadView) {

            SDKLogUtils.log(TAG, "用户点击提交上传");
            // Disables retry and upload so a second tap cannot start a parallel upload;
            // showTipDialog and onLinkCloseStatus re-enable them.
            setViewEnabled(false);
            // Called before the first upload so the tip reads, for example, "(1/3)" for three
            // segments.
            updateUploadStatus();
            showUploadingView();

            // A non-empty recordPaths means segment-by-segment upload; otherwise path alone is
            // uploaded.
            if (recordPaths != null && !recordPaths.isEmpty()) {
                uploadAllVideoToEvsaVel();
            } else {
                uploadVideoToEvsaVel();
            }

        } else if (id == R.id.videoPlayView) {
            SDKLogUtils.log(TAG, "用户点击视频回放");
            // Replays path, the single-video field, not a segment.
            Intent intent = new Intent(MultipleSegMentRecordActivity.this, RecordVideoPlayActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        } else if (id == R.id.changeAgentView) {
            SDKLogUtils.log(TAG, "用户点击转人工");
            if (isLocal) {
                // Agent handoff reports its own result code through the same release or cancel
                // route as exit.
                release(new EvsaVelResult(2100006, "转人工见证服务"));
                finish();
            } else {
                cancelBusiness(false, new EvsaVelResult(2100006, "转人工见证服务"));
            }

        }
    }

    /**
     * 更新上传进度状态
     */
    private void updateUploadStatus() {
        // The single-video flow has no count, so the tip text is left unchanged.
        if (recordPaths == null || recordPaths.isEmpty()) {
            return;
        }
        int totalRecord = recordPaths.size();
        // Shows a 1-based position: uploadPosition 1 with three recordings gives "(2/3)".
        int currentPosition = uploadPosition + 1;
        mUploadTipView.setText("视频上传中" + "(" + currentPosition + "/" + totalRecord + ")");
    }

    /**
     * A null or empty expected hash counts as a match; otherwise the hash of the path field, not
     * of any argument, is compared ignoring case.
     */
    private boolean checkVideoFileMD5(String md5sum) {
        String oldMd5 = md5sum;
        if (oldMd5 != null && !"".equals(oldMd5)) {
            String currentMd5 = getMd5(path);
            return oldMd5.equalsIgnoreCase(currentMd5);
        }
        return true;
    }

    private String getMd5(String path) {
        String md5 = FileUtils.getFileMD5(new File(path));
        return md5;

    }

    /**
     * 设置用户操作按钮是否可用
     *
     * @param enable true 可用否则不可用
     */
    private void setViewEnabled(boolean enable) {
        if (mRetryView != null) {
            mRetryView.setEnabled(enable);
        }
        if (mUploadView != null) {
            mUploadView.setEnabled(enable);
        }
    }

    /**
     * Needs recordPaths non-null; only reached from the multi-segment branch, which checks that.
     */
    private boolean isUploadOver() {
        return uploadPosition >= recordPaths.size();
    }

    /**
     * Driven by the upload callback: each success increments uploadPosition and calls back here
     * until every segment is done.
     */
    private void uploadAllVideoToEvsaVel() {
        if (!isUploadOver()) {
            String videoPath = recordPaths.get(uploadPosition);
            uploadVideoToEvsaVel(videoPath);
        } else {
            toUploadRecordSuccessActivity();
        }
    }

    /**
     * Uploads one segment. The file options are reset before each task, and tradeNo goes along as
     * JSON.
     */
    private void uploadVideoToEvsaVel(final String videoPath) {
        SDKLogUtils.log("UploadVideoToEvsaVel ", "Start upload");
        mEvsaVelSDK.initFileOpt(new EvsaVelFileOpt());
        EvsaVelFileUploadOpt opt = new EvsaVelFileUploadOpt();
        opt.setLocalPath(videoPath);
        // Set the upload category
        opt.setCategory("android");

        opt.setIntervalTime(1);
        JSONObject json = new JSONObject();
        json.put("tradeNo", tradeNo);

        opt.setStrJson(json.toString());

        SDKLogUtils.log("uploadVideoToEvsaVel===>setStrJson:" + opt.getStrJson());

        uploadTask = (EvsaVelUploadTask) mEvsaVelSDK.createFileUploadTask(opt, new EvsaVelFileUploadEvent() {
            @Override
            public void onFileUploadDone(final EvsaVelResult result, JSONObject json) {
                // With no JSON the callback returns at once, so neither the success step nor the
                // error dialog runs.
                if (json == null) {
                    return;
                }
                SDKLogUtils.log("FileUploadDone:" + json.toString());
                if (mContext == null) {
                    return;
                }
                // The SDK can call back after the activity has finished; this guard stops UI work
                // on a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                // Views are updated, so the work moves to the UI thread.
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        String errorMsg = null;
                        if (result != null) {
                            errorMsg = result.errMsg;
                            // Success needs errCode 0; anything else falls through to the error
                            // dialog below.
                            if (result.errCode == 0 && json != null) {
                                String tempFilePath = json.optString("TempFilePath");
                                String fileName = json.optString("FileName");

                                // Holds the display at 99% until the next step finishes.
                                mUploadProgressView.setText("99%");
                                // Server paths are appended in upload order, so uploadVideoPaths
                                // keeps the same order as recordPaths.
                                uploadVideoPaths.add(tempFilePath);
                                // Local mode advances to the next segment; the other mode submits
                                // this file to the business flow.
                                if (isLocal) {
                                    uploadPosition += 1;
                                    updateUploadStatus();
                                    uploadAllVideoToEvsaVel();
                                } else {
                                    submitVideo(tempFilePath, fileName);
                                }
                                return;
                            }
                        }

                        // Shows the SDK's error text, or the default upload-failed text when there
                        // is none.
                        SDKLogUtils.log("OnFileUploadDone " + "上传视频失败" + errorMsg);
                        showTipDialog(StringUtil.isNullOrEmpty(errorMsg) ? "上传视频失败" : errorMsg);
                    }
                });
            }

            @Override
            public void OnTaskStatusChanged(final JSONObject json) {
                if (mContext == null) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                if (json == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        // optInt gives 0 when "process" is missing, so the view then shows "0%".
                        int percent = json.optInt("process");
                        SDKLogUtils.log("OnTaskStatusChanged" + json.toString());

                        mUploadProgressView.setText(percent + "%");

                    }
                });
            }
        });

        // isUploading is raised only after start(); the tip dialog and link-close handler read it
        // to decide whether to cancel.
        uploadTask.start();
        isUploading = true;
    }

    /**
     * Same upload for the single path field. In local mode success stores one serverVideoPath and
     * goes straight to the result step instead of looping.
     */
    private void uploadVideoToEvsaVel() {
        SDKLogUtils.log("UploadVideoToEvsaVel ", "Start upload");
        mEvsaVelSDK.initFileOpt(new EvsaVelFileOpt());
        EvsaVelFileUploadOpt opt = new EvsaVelFileUploadOpt();
        opt.setLocalPath(path);
        // Set the upload category
        opt.setCategory("android");

        opt.setIntervalTime(1);
        JSONObject json = new JSONObject();
        json.put("tradeNo", tradeNo);

        opt.setStrJson(json.toString());

        SDKLogUtils.log("uploadVideoToEvsaVel===>setStrJson:" + opt.getStrJson());

        uploadTask = (EvsaVelUploadTask) mEvsaVelSDK.createFileUploadTask(opt, new EvsaVelFileUploadEvent() {
            @Override
            public void onFileUploadDone(final EvsaVelResult result, JSONObject json) {
                if (json == null) {
                    return;
                }
                SDKLogUtils.log("FileUploadDone:" + json.toString());
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        String errorMsg = null;
                        if (result != null) {
                            errorMsg = result.errMsg;
                            if (result.errCode == 0 && json != null) {
                                String tempFilePath = json.optString("TempFilePath");
                                String fileName = json.optString("FileName");

                                mUploadProgressView.setText("99%");

                                if (isLocal) {
                                    // This is the only place the local flow fills serverVideoPath.
                                    serverVideoPath = tempFilePath;
                                    toUploadRecordSuccessActivity();
                                } else {
                                    submitVideo(tempFilePath, fileName);
                                }
                                return;
                            }
                        }

                        SDKLogUtils.log("OnFileUploadDone " + "上传视频失败" + errorMsg);
                        showTipDialog(StringUtil.isNullOrEmpty(errorMsg) ? "上传视频失败" : errorMsg);
                    }
                });
            }

            @Override
            public void OnTaskStatusChanged(final JSONObject json) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        int percent = json.optInt("process");
                        SDKLogUtils.log("OnTaskStatusChanged" + json.toString());

                        mUploadProgressView.setText(percent + "%");

                    }
                });
            }
        });

        uploadTask.start();
        isUploading = true;
    }

    /**
     * Reads the quality tag JSON. With no tags it skips to registering or updating the trade; with
     * tags it scores them first, then submits tags, then the score.
     */
    private void submitVideo(String path, String name) {

        String qualityParam = BusinessData.getInstance().getQualityParam();
        List<EvsaVelRecordTagData> qualityTagList = QualityItemUtil.getInstance().jsonArrayToList(qualityParam);
        if (qualityTagList == null || qualityTagList.isEmpty()) {
            // A path containing "http" is treated as already on the server, so registration
            // through addAndGetQualityVideo is skipped.
            if (path.contains("http")) {
                submitBusiness();
            } else {
                submitAndGetQualityVideo(path, name, false);
            }
        } else {
            //计算质检tag
            QualityItemUtil.getInstance().calculationQualityScore(qualityTagList);

            //提交质检tag
            submitQualityTag(path, name, qualityParam);

        }
    }

    /**
     * 提交质检Tag
     *
     * @param qualityParam
     */
    private void submitQualityTag(final String path, final String name, String qualityParam) {
        // A reply counts as success only when errorcode is 0; optInt's -1 default makes a missing
        // code a failure.
        SubmitBusinessDataUtils.submitQualityTag(qualityParam, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject json) {

                String errorMsg = "";
                try {
                    if (json.optInt("errorcode", -1) == 0) {
                        submitQualityScore(path, name);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = StringUtil.isNullOrEmpty(errorMsg) ? "数据解析错误" : "";
                }
                SDKLogUtils.log("submitQualityTag fail " + errorMsg);
                showTipDialog("上传视频失败" + errorMsg);
            }

            @Override
            public void onBusinessFail(EvsaVelResult evsaVelResult) {
                SDKLogUtils.log("submitQualityTag fail " + evsaVelResult.errMsg);
                showTipDialog("上传视频失败" + (StringUtil.isNullOrEmpty(evsaVelResult.errMsg) ? "" : evsaVelResult.errMsg));
            }
        });

    }

    /**
     * 提交质检分数
     */
    private void submitQualityScore(final String path, final String name) {
        // Builds the score payload for tradeNo from the tags scored in submitVideo.
        String qualityScore = QualityItemUtil.getInstance().getSendQualityItemScoreData(tradeNo);
        SubmitBusinessDataUtils.submitQualityScore(qualityScore, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject json) {

                try {
                    if (json.optInt("errorcode", -1) == 0) {
                        // The same http test as in submitVideo picks between a direct trade update
                        // and video registration.
                        if (path.contains("http")) {
                            submitBusiness();
                        } else {
                            submitAndGetQualityVideo(path, name, false);
                        }

                    } else {
                        SDKLogUtils.log("submitQualityScore fail ");
                        showTipDialog("上传视频失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMsg = "";
                    errorMsg = StringUtil.isNullOrEmpty(errorMsg) ? "数据解析错误" : "";
                    SDKLogUtils.log("submitQualityScore fail " + errorMsg);
                    showTipDialog("上传视频失败" + errorMsg);
                }

            }

            @Override
            public void onBusinessFail(EvsaVelResult evsaVelResult) {
                SDKLogUtils.log("submitQualityScore fail " + evsaVelResult.errMsg);
                showTipDialog("上传视频失败" + evsaVelResult.errMsg);
            }
        });

    }

    /**
     * 存储视频并获取服务端视频文件路径
     *
     * @param path
     * @param name
     */
    private void submitAndGetQualityVideo(final String path, final String name, final boolean isHttp) {
        // replaceAll reads name as a regular expression; for path "/a/b/v.mp4" and name "v.mp4"
        // the result is "/a/b/".
        String devicePath = path.replaceAll(name, "");
        if (devicePath.contains("mnt")) {
            String[] s = devicePath.split("/");
            int len = s.length;
            for (int i = len - 1; i < 0; i--) {
                devicePath = devicePath + s[i] + "/";
            }
        }
        // Registers the file with the server; on errorcode 0 the returned "content" becomes
        // serverVideoPath before the trade update.
        SubmitBusinessDataUtils.addAndGetQualityVideo(name, devicePath, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject json) {
                String errorMsg = "";
                try {
                    if (json.optInt("errorcode", -1) == 0) {
                        LogUtils.e("addAndGetQualityVideo", json.toString() + "");
                        serverVideoPath = json.optString("content");
                        submitBusiness();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = StringUtil.isNullOrEmpty(errorMsg) ? "数据解析错误" : "";
                }
                SDKLogUtils.log("addAndGetQualityVideo fail " + errorMsg);
                showTipDialog("上传视频失败" + errorMsg);
            }

            @Override
            public void onBusinessFail(EvsaVelResult evsaVelResult) {
                SDKLogUtils.log("addAndGetQualityVideo fail " + evsaVelResult.errMsg);
                // The dialog shows the SDK's error text as is, with no prefix.
                showTipDialog(evsaVelResult.errMsg);
            }
        });

    }

    /**
     * Marks the trade with fixed status values plus tradeNo and the trade id, then reports
     * success.
     */
    private void submitBusiness() {
        HashMap<String, Object> stringStringHashMap = new HashMap();
        stringStringHashMap.put("tradeNo", tradeNo);
        stringStringHashMap.put("id", GetBusinessDataUtils.getInstance().getTradeId());
        stringStringHashMap.put("status", 3);
        stringStringHashMap.put("businessStatus", 2);
        stringStringHashMap.put("qualityStatus", 3);
        SubmitBusinessDataUtils.updateTrade(stringStringHashMap, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject json) {
                // The overlay is hidden before the reply is checked, so it is gone on both success
                // and failure.
                dismissUploadingView();
                String errorMsg = "";
                try {
                    if (json.optInt("errorcode", -1) == 0) {
                        toUploadRecordSuccessActivity();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = StringUtil.isNullOrEmpty(errorMsg) ? "数据解析错误" : "";
                }
                SDKLogUtils.log("updateTrade fail " + errorMsg);
                showTipDialog("上传视频失败" + errorMsg);
            }

            @Override
            public void onBusinessFail(EvsaVelResult evsaVelResult) {
                SDKLogUtils.log("updateTrade fail " + evsaVelResult.errMsg);
                showTipDialog(evsaVelResult.errMsg);
            }
        });
    }

    /**
     * 跳转上传成功页面
     */
    private void toUploadRecordSuccessActivity() {


        // Preview frame comes from path only, even after a multi-segment upload; per-segment
        // previews go in videoPreviewFramePaths.
        videoPreviewFramePath = VideoFrameUtils.getVideoPreviewFramePath(path);
        // Deletes the cached video directory once the upload flow is complete.
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(MultipleSegMentRecordActivity.this) + "/EvsaVel/Video");

        // Code 0 marks success; both the single path and the list are set, so a caller may read
        // either.
        BusinessResult businessResult = new BusinessResult(0, "业务完成");
        businessResult.setVideoFilePath(serverVideoPath);
        businessResult.setVideoFilePaths(uploadVideoPaths);

        businessResult.setVideoPreviewFrame(videoPreviewFramePath);
        businessResult.setVideoPreviewFrames(videoPreviewFramePaths);
        // The EvsaVel connection is released before the completion callback fires, and the SDK
        // itself is released after it. finish() comes last.
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();

        BRAiSelfRecordSDK.getInstance().onVideoCompleteEvent(businessResult);
        BRAiSelfRecordSDK.getInstance().release();
        finish();
    }


    /**
     * Cancels the trade on the server, then either returns to recording or reports result through
     * release. On failure, release receives the server's result instead.
     */
    private void cancelBusiness(final boolean isRerecord, final EvsaVelResult result) {

        // Ignored while the upload overlay is visible, so exit, retry or agent taps do nothing
        // mid-upload in this mode.
        if (mUploadLoadingLayout != null && mUploadLoadingLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(MultipleSegMentRecordActivity.this) + "/EvsaVel/Video");
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.getInstance();
        }
        mLoadingDialog.showDialog(this, "取消", false);

        SubmitBusinessDataUtils.updateTrade(10, 1, 1, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject json) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.destroy();
                    mLoadingDialog = null;
                }
                // Success and failure take the same route, so a failed cancel still leaves the
                // screen.
                if (isRerecord) {
                    Intent intent = new Intent(MultipleSegMentRecordActivity.this, PrepareRecordActivity.class);
                    startActivity(intent);
                } else {
                    release(result);
                }
                finish();
            }

            @Override
            public void onBusinessFail(EvsaVelResult evsaVelResult) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.destroy();
                    mLoadingDialog = null;
                }
                if (isRerecord) {
                    Intent intent = new Intent(MultipleSegMentRecordActivity.this, PrepareRecordActivity.class);
                    startActivity(intent);
                } else {
                    release(evsaVelResult);
                }
                finish();
            }
        });
    }


    /**
     * Returns early if the activity is gone; otherwise it re-enables the buttons and hides the
     * overlay so the user can retry.
     */
    private void showTipDialog(String message) {

        if (mContext == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        setViewEnabled(true);
        dismissUploadingView();

        if (showTipDialog == null) {
            showTipDialog = new ConfirmDialog(this);
        }
        showTipDialog = new ConfirmDialog(this);
        showTipDialog.setMessage(message);
        showTipDialog.setOnYesClickListener("确定", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType type) {
                showTipDialog.dismiss();
                // Confirming after a started upload cancels that task and clears the flag; with no
                // task started it only dismisses.
                if (isUploading) {
                    setViewEnabled(true);
                    dismissUploadingView();
                    uploadTask.cancel();
                    isUploading = false;
                }
            }
        });

        showTipDialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The system back key behaves like the title-bar back button; returning true stops the
        // default finish.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SDKLogUtils.log(TAG, "用户点击回退键退出");
            if (isLocal) {
                release(new EvsaVelResult(2100001, "用户主动退出"));
                finish();
            } else {
                cancelBusiness(false, new EvsaVelResult(2100001, "用户主动退出"));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the screen awake while visible; onStop clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (path != null && !path.equals("")) {
            getNetVideoBitmap(path);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onDestroy() {
        // Frees the dialog and listener this activity owns; the upload task is not cancelled here.
        super.onDestroy();

        if (mLoadingDialog != null) {
            mLoadingDialog.destroy();
            mLoadingDialog = null;
        }

        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
        if (showTipDialog != null) {
            showTipDialog.dismiss();
            showTipDialog = null;
        }
    }

    /**
     * Exit release parameter
     *
     * @param result
     */
    private void release(EvsaVelResult result) {
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(result.errCode, result.errMsg));
        BRAiSelfRecordSDK.getInstance().release();
    }

    @Override
    public void onLinkCloseStatus(int linkCode, String info) {

        // The SDK is released only if marked logged in, and the flag is cleared so another call
        // will not release it twice.
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
            if (AiSelfRecordLibraryHelper.isLogin) {
                mEvsaVelSDK.release();
                AiSelfRecordLibraryHelper.isLogin = false;
            }
        }
        // A dropped link cancels the running upload and restores the buttons; after re-login the
        // user must tap upload again.
        if (isUploading) {
            setViewEnabled(true);
            dismissUploadingView();
            uploadTask.cancel();
            isUploading = false;
        }
        showAgainLoginDialog();

    }

    public void showAgainLoginDialog() {
        if (mContext == null) {
            return;
        }
        if (isDestroyed()) {
            return;
        }
        // Title and message come from the configured "completeRecordLinkClose" entry.
        BusinessDialogInfo businessMessageInfo = BusinessDialogMessageConfig.getInstance().getBusinessMessageInfo("completeRecordLinkClose");
        SDKLogUtils.log("Show Reconnect login tip dialog ", "与服务器失去连接，是否重新登录!");
        final SelectDialog selectDialog = new SelectDialog(this);
        selectDialog.setTitle(businessMessageInfo.getTitle());
        selectDialog.setMessage(businessMessageInfo.getMessage());
        selectDialog.setOnYesClickListener("重试", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType eventType) {
                selectDialog.dismiss();
                // Retry starts a new login; login failure brings this dialog back, so the user
                // loops until connected or exiting.
                login();
            }
        });

        selectDialog.setOnNoClickListener("退出", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType type) {
                selectDialog.dismiss();
                release(new EvsaVelResult(2100001, "用户主动退出"));
                finish();
            }
        });

        selectDialog.show();
    }

    /**
     * Reconnect login
     */
    private void login() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.getInstance();
        }
        mLoadingDialog.showDialog(MultipleSegMentRecordActivity.this, "正在重新连接...", false);
        String custId = BusinessData.getInstance().getCustId();
        String custName = BusinessData.getInstance().getCustName();
        String loginIp = BusinessData.getInstance().getLoginIp();
        String loginPort = BusinessData.getInstance().getLoginPort();
        String loginAppId = BusinessData.getInstance().getLoginAppId();
        // The display name falls back to custId when custName is empty.
        EvsaVelInitOpt opt = new EvsaVelInitOpt(StringUtil.isNullOrEmpty(custName) ? custId : custName,
                custId, "", loginIp, Integer.valueOf(loginPort), new EvsaVelLoginEvent() {
            @Override
            public void onLogin(int userId) {
                LogUtils.e("ReLogin", "userId" + userId);
                SDKLogUtils.log("Reconnect login", "Success");


                if (mLoadingDialog != null) {
                    mLoadingDialog.destroy();
                    mLoadingDialog = null;
                }
                // Marks the session live and re-registers for link-close events on the fresh
                // instance, so a later drop is handled again.
                AiSelfRecordLibraryHelper.isLogin = true;
                mEvsaVelSDK = EvsaVelSDK.getInstance();
                mEvsaVelSDK.registerLinkCloseEvent(MultipleSegMentRecordActivity.this);
            }

            @Override
            public void onDisconnect(EvsaVelResult evsaVelResult) {

                SDKLogUtils.log("重新连接", "失败");
                SDKLogUtils.log("Reconnect login", "fail");


                if (mLoadingDialog != null) {
                    mLoadingDialog.destroy();
                    mLoadingDialog = null;
                }
                // Clears the login flag and shows the reconnect prompt again.
                AiSelfRecordLibraryHelper.isLogin = false;
                showAgainLoginDialog();
            }
        });

        // The app id is set only when one is stored.
        if (!StringUtil.isNullOrEmpty(loginAppId)) {
            opt.setAppId(loginAppId);
        }
        EvsaVelSDK.getInstance().sdkInit(opt);
    }
}
