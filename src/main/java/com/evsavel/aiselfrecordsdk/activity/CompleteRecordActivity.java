/*
 * Shows the end-of-recording screen: a first-frame thumbnail of the local video, four pass/fail
 * tag icons and buttons for back, re-record, finish, playback and transfer to an agent. The
 * isLocal flag, read once in initData, picks the path each button takes. In service mode,
 * finishing uploads the file through an EvsaVelSDK upload task, then chains server calls:
 * submitVideo, optionally submitQualityTag and submitQualityScore, then submitAndGetQualityVideo
 * or straight to submitBusiness, and finally toUploadRecordSuccessActivity. Exits go through
 * cancelBusiness or release, which report a result to BRAiSelfRecordSDK. The activity also
 * registers as the link-close listener, cancels any running upload when the link drops and offers
 * a re-login that registers it again.
 */
package com.evsavel.aiselfrecordsdk.activity;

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
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.ToastUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen shown after a recording ends. Local mode finishes on the device. Service mode reports
 * each outcome to the business server first. It also listens for the EvsaVel link closing so it
 * can offer a re-login.
 */
public class CompleteRecordActivity extends BaseActivity implements View.OnClickListener ,EvsaVelLinkCloseEvent {

    private TextView mRetryView;// 重新录制
    private TextView mUploadView;// 上传
    private View mVideoPlayView;// 视频回放
    private TextView mchangeAgentView;// 转人工
    /**
     * Set in onCreate; the upload, dialog and relogin callbacks return early while it is null,
     * before touching any view.
     */
    public Context mContext;
    /**
     * Overlay shown while a service-mode upload and its follow-up submissions run. cancelBusiness
     * treats it being visible as busy and does nothing.
     */
    private FrameLayout mUploadLoadingLayout;
    /**
     * Shows the upload percentage from OnTaskStatusChanged, and a fixed 99% once the file is on
     * the server but the business submission has not yet answered.
     */
    private TextView mUploadProgressView;
    /**
     * Set true only after uploadTask.start(); the tip dialog's OK button and onLinkCloseStatus
     * both cancel uploadTask and reset this flag when it is true.
     */
    private boolean isUploading;
    /**
     * Created anew for each upload in uploadVideoToEvsaVel, so it stays null until the first
     * service-mode upload.
     */
    private EvsaVelUploadTask uploadTask;
    // 标题栏
    private RelativeLayout titleBarView;
    private TextView title_text;
    private ImageView videoPrepareView;// 视频首帧
    /**
     * Fetched lazily in initSDK and replaced in the relogin success callback, which registers this
     * activity on the new instance.
     */
    private EvsaVelSDK mEvsaVelSDK;
    /**
     * First derived in initData with Base64BitmapUtil, then overwritten with VideoFrameUtils'
     * value just before the completion result is built.
     */
    private String videoPreviewFramePath;// 视频预览帧路径
    /*true: 本地模式 false: 服务模式*/
    private boolean isLocal = true;
    /**
     * Filled either from the upload response in the local branch or from the "content" field
     * returned by addAndGetQualityVideo.
     */
    private String serverVideoPath;
    /**
     * Shared by cancelBusiness and login; every path that hides it destroys it and sets it to
     * null, so the next use fetches it again from LoadingDialog.getInstance().
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Local video file from the "path" intent extra; used for the thumbnail, playback, upload, MD5
     * check and the completion result. It stays null when the intent has no extras.
     */
    private String path;
    private String recordTime;
    private ImageView isPassFaceCompareView;
    private ImageView isPassFaceDetectView;
    private ImageView isMorePersonView;
    private ImageView isAnswerRightView;
    /**
     * Each of the four flags starts true and drives its icon in initView. The finish button
     * refuses to continue unless all four are true.
     */
    private boolean isPassFaceCompare = true;
    private boolean isPassFaceDetect = true;
    private boolean isMorePerson = true;
    private boolean isAnswerRight = true;
    /**
     * Reused for every error message; onDestroy dismisses it and sets it to null.
     */
    private ConfirmDialog showTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_complete_record);
        mContext = this;
        SDKLogUtils.log("CompleteRecordActivity");
        initData();
        initView();
        initSDK();
    }

    private void initData() {
        // Without extras, path and recordTime stay null and onStart skips the thumbnail.
        if (getIntent().getExtras() != null){
            path = getIntent().getExtras().getString("path");
            videoPreviewFramePath = Base64BitmapUtil.getVideoPreviewFramePath(path);
            recordTime = getIntent().getExtras().getString("recordTime");
        }
        isLocal = BusinessData.getInstance().isProcessBool();
        // Clears the cached image folder under the app's disk cache each time this screen opens.
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this)
                + "/EvsaVel/image");
    }

    /**
     * The registration made here is removed in onDestroy, release and onLinkCloseStatus.
     */
    private void initSDK() {
        if(mEvsaVelSDK == null)
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        mEvsaVelSDK.registerLinkCloseEvent(this);
    }

    private void initView() {
        titleBarView = (RelativeLayout) findViewById(R.id.title_bar);
        title_text = (TextView) findViewById(R.id.title_text);
        UIAction.setTitle(this, R.string.aiselfrecord_video_record_complete);
        UIAction.setTitleBarLeftImgBtn(getWindow().getDecorView(), R.mipmap.aiselfrecord_ic_arrow_left, this);

        // White status bar with dark icons; titleBarMarginTop pushes the complete_ly view below
        // the status bar.
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true).titleBarMarginTop(R.id.complete_ly)
                .init();

        mRetryView = (TextView) findViewById(R.id.retryView);
        mRetryView.setOnClickListener(this);

        mUploadView = (TextView) findViewById(R.id.uploadView);
        mUploadView.setOnClickListener(this);

        mVideoPlayView = findViewById(R.id.videoPlayView);
        mVideoPlayView.setOnClickListener(this);

        mchangeAgentView = (TextView) findViewById(R.id.changeAgentView);
        mchangeAgentView.setOnClickListener(this);

        mUploadLoadingLayout = (FrameLayout) findViewById(R.id.uploadLoadingLayout);
        mUploadProgressView = (TextView) findViewById(R.id.uploadProgressView);
        mUploadLoadingLayout.setVisibility(View.GONE);

        isPassFaceCompareView = (ImageView) findViewById(R.id.isPassFaceCompareView);
        isPassFaceDetectView = (ImageView) findViewById(R.id.isPassFaceDetectView);
        isMorePersonView = (ImageView) findViewById(R.id.isMorePersonView);
        isAnswerRightView = (ImageView) findViewById(R.id.isAnswerRightView);
        //精彩标记状态
        setTagImageState(isPassFaceCompareView,isPassFaceCompare,R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        setTagImageState(isPassFaceDetectView,isPassFaceDetect,R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        setTagImageState(isMorePersonView,isMorePerson,R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        setTagImageState(isAnswerRightView,isAnswerRight,R.mipmap.aiselfrecord_ic_right, R.mipmap.aiselfrecord_ic_wrong);
        videoPrepareView = (ImageView) findViewById(R.id.videoPrepareView);

        // Applies black title text on a white bar, then styles the transfer-to-agent button with
        // the navbar background color.
        UIStyleConfig.configNavbarStyle(title_text, titleBarView, "#000000", "#ffffff");
        UIStyleConfig.configCancelButtonStyle(this, mchangeAgentView, UIStyleConfig.NAVBAR_BG_COLOR);

        //事件打点
        EventTrackManager.getInstance().addNewEventTracData("录制结束页面","","",EventType.EventTypeNone,SegmentType.SegmentTypeResult);
    }

    /**
     * Shows checkedId when checked is true and notCheckedId otherwise.
     */
    private void setTagImageState(ImageView imageView,boolean checked,int checkedId,int notCheckedId){
        if(checked){
            imageView.setImageResource(checkedId);
        }else {
            imageView.setImageResource(notCheckedId);
        }
    }

    /**
     * Works on a local file path: it returns without touching the view when the path is empty or
     * no file exists there. If the video cannot be decoded, getVideoThumbnail returns null and the
     * image view is given a null bitmap.
     */
    private void getNetVideoBitmap(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl) || !new File(videoUrl).exists())
            return;
        else {
            Bitmap bitmap = getVideoThumbnail(videoUrl,MediaStore.Images.Thumbnails.MINI_KIND);
            videoPrepareView.setImageBitmap(bitmap);
        }

    }

    /**
     * Decodes a frame with ThumbnailUtils at the requested kind, MINI_KIND here. The frame then
     * goes through extractThumbnail at its own width and height with OPTIONS_RECYCLE_INPUT, which
     * lets the decoded source bitmap be recycled.
     */
    public Bitmap getVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,kind);
        // 无法解码视频时没有缩略图
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth(), bitmap.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 显示上传动画
     */
    public void showUploadingView() {
        // The visibility check makes repeated calls harmless; cancelBusiness relies on this same
        // visibility to detect a running upload.
        if (mUploadLoadingLayout.getVisibility() == View.GONE) {
            mUploadLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载动画
     */
    public void dismissUploadingView() {
        if (mUploadLoadingLayout.getVisibility() == View.VISIBLE) {
            mUploadLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on view id; every branch except playback checks isLocal. Local mode reports or
     * navigates at once, while service mode first updates the trade through cancelBusiness.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_img_btn) {// 左上角返回按钮
            SDKLogUtils.log(TAG, "用户点击左上角退出");
            // Local exit reports the user-exit result (code 2100001) through release, then closes
            // the screen. Service mode leaves finish() to cancelBusiness's callbacks.
            if (isLocal){
                release(new EvsaVelResult(2100001,"用户主动退出"));
                finish();
            }else {
                cancelBusiness(false,new EvsaVelResult(2100001,"用户主动退出"));
            }

        } else if (id == R.id.retryView) {// 重新录制

            SDKLogUtils.log(TAG, "用户点击重新录制");
            if (isLocal){
                // When the target model is the record-result mode, recording parameters are
                // reloaded and the verify screen opens; otherwise recording restarts from
                // PrepareRecordActivity.
                if(BusinessData.getInstance().getTargetModel() == TargetModel.TargetModelRecordResult.targetModel){
                    BRAiSelfRecordSDK.getInstance().getToRecordParam(this);
                    Intent intent = new Intent(this,AiSelfRecordVerifyActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(this,PrepareRecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            }else {
                // Service-mode re-record always ends on PrepareRecordActivity, whether the trade
                // update succeeds or fails.
                cancelBusiness(true,new EvsaVelResult(2100001,"用户主动退出"));
            }

        } else if (id == R.id.uploadView) {// 上传
            TLogUtils.d("点击完成录像："+isPassFaceCompare+","+isPassFaceDetect+","+isMorePerson+","+isAnswerRight);
            // Any one false tag flag blocks completion with a toast, before any upload starts.
            if (!isPassFaceCompare || !isPassFaceDetect || !isMorePerson || !isAnswerRight){
                ToastUtils.getInstance().showToast(this,"请确保所有选项完成后方可完成录制");
                return;
            }
            TLogUtils.d("路径："+path);
            if (isLocal){
                toUploadRecordSuccessActivity();
            }else {
                // Buttons are disabled before the upload so a second tap cannot start another
                // task. showTipDialog re-enables them on failure. The transfer-to-agent button is
                // not in that set, but cancelBusiness ignores it while the overlay is visible.
                setViewEnabled(false);
                showUploadingView();
                uploadVideoToEvsaVel();
            }
        } else if (id == R.id.videoPlayView) {// 视频回放
            SDKLogUtils.log(TAG, "用户点击视频回放");
            // Playback works in both modes and does not finish this screen, so onStart reloads the
            // thumbnail on return.
            Intent intent = new Intent(CompleteRecordActivity.this,
                    RecordVideoPlayActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);

        } else if (id == R.id.changeAgentView) {// 转人工
            SDKLogUtils.log(TAG, "用户点击转人工");
            if (isLocal){
                // Same flow as the back button, but reports code 2100006 with the
                // transfer-to-agent message.
                release(new EvsaVelResult(2100006,"转人工见证服务"));
                finish();
            }else {
                cancelBusiness(false,new EvsaVelResult(2100006,"转人工见证服务"));
            }
        }
    }
	/**
	 * 校验本地视频md5摘要, 并与传入的md5摘要进行比对
	 * 校验成功或未传入md5时返回true，否则返回false
	 * @param md5 视频文件的md5值
	 */
    private boolean checkVideoFileMD5(String md5){
        // Compares case-insensitively against the MD5 of the file at path. A null or empty
        // expected value counts as a match and returns true.
        if (md5 != null && !"".equals(md5)) {
            String localMD5 = getMd5(path);
            if (md5.equalsIgnoreCase(localMD5)) {
                return true;
            } else {
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * Uses FileUtils on the file at the given path; the result is compared in checkVideoFileMD5.
     */
    private String getMd5(String path) {
        return FileUtils.getFileMD5(new File(path));
    }

    /**
     * 设置视图可用性
     * @param enabled
     */
    private void setViewEnabled(boolean enabled) {
        // Each view is null-checked so this can run from callbacks at any point; the
        // transfer-to-agent view is not toggled here.
        if (mRetryView != null) {
            mRetryView.setEnabled(enabled);
        }

        if (mUploadView != null) {
            mUploadView.setEnabled(enabled);
        }

        if (mVideoPlayView != null) {
            mVideoPlayView.setEnabled(enabled);
        }
    }

    /**
     * 上传视频到凌云服务器
     *
     */
    private void uploadVideoToEvsaVel() {
        // Builds and starts one upload task. The SDK's callbacks are moved onto the UI thread with
        // runOnUiThread and skipped once the activity is destroyed. Success hands the server path
        // to submitVideo in service mode; any failure goes to showTipDialog.
        SDKLogUtils.log("UploadVideoToEvsaVel ", "Start upload");
        //初始化文件任务类
        EvsaVelFileOpt fileOpt=new EvsaVelFileOpt();
        // The file options are passed to the SDK before the upload task is created from opt below.
        mEvsaVelSDK.initFileOpt(fileOpt);
        //并初始化上传opt
        EvsaVelFileUploadOpt opt = new EvsaVelFileUploadOpt();
        opt.setLocalPath(path);
        //视频地址，上传到服务器的路径，建议使用两级目录存放。
        opt.setCategory("android");
        //拥塞的时间间隔。
        opt.setIntervalTime(1);
        // The upload carries the current trade number as a JSON string so the server side can link
        // the file to the trade.
        JSONObject object=new JSONObject();
        String tradeNo = GetBusinessDataUtils.getInstance().getTradeNo();
        object.put("tradeNo",tradeNo);
        opt.setStrJson(object.toString());
        SDKLogUtils.log("uploadVideoToEvsaVel===>setStrJson:"+opt.getStrJson());
        // The cast assumes createFileUploadTask returns an EvsaVelUploadTask; the task is kept so
        // the tip dialog and link-close handler can cancel it.
        uploadTask = (EvsaVelUploadTask)mEvsaVelSDK.createFileUploadTask(opt, new EvsaVelFileUploadEvent() {

            @Override
            public void onFileUploadDone(final EvsaVelResult evsaVelResult, final JSONObject json) {
                // A null response ends the callback here, before the UI-thread block and its error
                // branches.
                if (json == null)
                    return;
                SDKLogUtils.log("FileUploadDone:"+json.toString());

                // Upload callbacks can arrive after the screen has closed; these two checks stop
                // UI work on a finished activity.
                if (mContext==null)return;
                if (isDestroyed())return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String err = null;
                        if (null !=evsaVelResult)
                            err = evsaVelResult.errMsg;
                        // Success needs both a non-null result and errCode 0. Otherwise the SDK's
                        // errMsg is shown, or a generic upload-failed text when it is empty.
                        if(null !=evsaVelResult && evsaVelResult.errCode == 0){
                            if (null != json){
                                // optString returns an empty string when a key is absent, so a
                                // missing TempFilePath still reaches submitVideo as "".
                                String TempFilePath = json.optString("TempFilePath");
                                String Fname = json.optString("FileName");
                                mUploadProgressView.setText("99%");
                                TLogUtils.d("isLocal:"+isLocal);
                                // The local branch stores the server path and completes directly;
                                // service mode continues to the business submission.
                                if (isLocal){
                                    serverVideoPath = TempFilePath;
                                    toUploadRecordSuccessActivity();
                                }else {
                                    //上传成功后开始提交业务信息
                                    submitVideo(TempFilePath,Fname);
                                }
                            }else {
                                SDKLogUtils.log("OnFileUploadDone 上传视频失败"+err);
                                showTipDialog(StringUtil.isNullOrEmpty(err)?"上传视频失败":err);
                            }
                        }else {
                            SDKLogUtils.log("OnFileUploadDone 上传视频失败"+err);
                            showTipDialog(StringUtil.isNullOrEmpty(err)?"上传视频失败":err);
                        }
                    }
                });
            }

            @Override
            public void OnTaskStatusChanged(final JSONObject json) {
                if (mContext==null)return;
                if (isDestroyed())return;

                if(json==null)
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int pro = json.optInt("process");
                        SDKLogUtils.log("OnTaskStatusChanged"+json.toString());
                        mUploadProgressView.setText(pro+"%");
                    }
                });
            }
        });
		// 启动上传
        uploadTask.start();
        isUploading = true;
    }

    /**
     * 提交视频
     * @param serverVideoPath
     * @param serverVideoName
     */
    private void submitVideo(String serverVideoPath,String serverVideoName){
        String qualityParam = BusinessData.getInstance().getQualityParam();
        List<EvsaVelRecordTagData> itemList = QualityItemUtil.getInstance().jsonArrayToList(qualityParam);
        if (itemList == null || itemList.isEmpty()){
            //上传视频成功后直接提交入库
            if(serverVideoPath.contains("http")){
                submitBusiness();
            }else{
                submitAndGetQualityVideo(serverVideoPath,serverVideoName,false);
            }
        }else {
            // calculationQualityScore must run before submitQualityTag because submitQualityScore
            // later reads the scores it stored through getSendQualityItemScoreData.
            QualityItemUtil.getInstance().calculationQualityScore(itemList);
            submitQualityTag(serverVideoPath,serverVideoName,qualityParam);
        }
    }

    /**
     * 提交质检标记项
     * @param serverVideoPath
     * @param serverVideoName
     * @param qualityParam
     */
    private void submitQualityTag(final String serverVideoPath, final String serverVideoName, String qualityParam) {
        // Continues to submitQualityScore only on errorcode 0. A missing errorcode defaults to -1
        // and is treated as failure, and any exception while reading the response is shown as a
        // data parsing error.
        SubmitBusinessDataUtils.submitQualityTag(qualityParam, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject jsonObject) {
                String errorMsg = "";
                try {
                    int errorcode = jsonObject.optInt("errorcode", -1);
                    if(errorcode==0){
                        submitQualityScore(serverVideoPath,serverVideoName);
                    }else{
                        SDKLogUtils.log("submitQualityTag fail "+errorMsg);
                        showTipDialog("上传视频失败"+(StringUtil.isNullOrEmpty(errorMsg)?"":errorMsg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StringUtil.isNullOrEmpty(errorMsg)) {
                        errorMsg ="数据解析错误";
                    }
                    SDKLogUtils.log("submitQualityTag fail "+errorMsg);
                    showTipDialog("上传视频失败"+errorMsg);
                }
            }

            @Override
            public void onBusinessFail(EvsaVelResult errorResult) {
                SDKLogUtils.log("submitQualityTag fail "+errorResult.errMsg);
                showTipDialog("上传视频失败"+(StringUtil.isNullOrEmpty(errorResult.errMsg)?"":errorResult.errMsg));
            }
        });
    }

    /**
     * 提交质检标记项确认状态
     * @param serverVideoPath
     * @param serverVideoName
     */
    private void submitQualityScore(final String serverVideoPath, final String serverVideoName) {
        // The score payload is built for the current trade from the scores computed in
        // submitVideo.
        String tradeNo = GetBusinessDataUtils.getInstance().getTradeNo();
        String qualityScoreData = QualityItemUtil.getInstance().getSendQualityItemScoreData(tradeNo);
        SubmitBusinessDataUtils.submitQualityScore(qualityScoreData, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject jsonObject) {
                String errorMsg = "";
                try {
                    int errorcode = jsonObject.optInt("errorcode", -1);
                    if (errorcode == 0) {
                        // Same branching as the empty-item case in submitVideo: an http path
                        // finishes the trade, and any other path registers the video first.
                        if(serverVideoPath.contains("http")){
                            submitBusiness();
                        }else{
                            submitAndGetQualityVideo(serverVideoPath,serverVideoName,false);
                        }
                    }else{
                        SDKLogUtils.log("submitQualityScore fail ");
                        showTipDialog("上传视频失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StringUtil.isNullOrEmpty(errorMsg)) {
                        errorMsg ="数据解析错误";
                    }
                    SDKLogUtils.log("submitQualityScore fail "+errorMsg);
                    showTipDialog("上传视频失败"+errorMsg);
                }
            }

            @Override
            public void onBusinessFail(EvsaVelResult errorResult) {
                SDKLogUtils.log("submitQualityScore fail "+errorResult.errMsg);
                showTipDialog("上传视频失败"+errorResult.errMsg);
            }
        });
    }

    private void submitAndGetQualityVideo(String serverVideoPath, String serverVideoName, boolean isEncrypt) {
        // replaceAll treats serverVideoName as a regular expression, so a '.' in the name matches
        // any character. For example, path "/mnt/a/v1.mp4" with name "v1.mp4" leaves "/mnt/a/".
        String cloudVideoUrl = serverVideoPath.replaceAll(serverVideoName, "");
        if (cloudVideoUrl.contains("mnt")) {
            String[] aVideoUrl =cloudVideoUrl.split("/");
            int from = aVideoUrl.length - 1;
            for (int i = from; i < 0; i--) {
                cloudVideoUrl += aVideoUrl[i] + "/";
            }
        }
        // On errorcode 0, the "content" field of the response becomes serverVideoPath and the
        // trade is then finalized through submitBusiness.
        SubmitBusinessDataUtils.addAndGetQualityVideo(serverVideoName, cloudVideoUrl, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject jsonObject) {
                String errorMsg = "";
                try {
                    int errorcode = jsonObject.optInt("errorcode", -1);
                    if(errorcode==0){
                        LogUtils.e("addAndGetQualityVideo",""+jsonObject.toString());
                        CompleteRecordActivity.this.serverVideoPath = jsonObject.optString("content");
                        submitBusiness();
                    }else{
                        SDKLogUtils.log("addAndGetQualityVideo fail "+errorMsg);
                        showTipDialog("上传视频失败"+errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (StringUtil.isNullOrEmpty(errorMsg)) {
                        errorMsg ="数据解析错误";
                    }
                    SDKLogUtils.log("addAndGetQualityVideo fail "+errorMsg);
                    showTipDialog("上传视频失败"+errorMsg);
                }
            }

            @Override
            public void onBusinessFail(EvsaVelResult errorResult) {
                SDKLogUtils.log("addAndGetQualityVideo fail "+errorResult.errMsg);
                // On transport failure only the server's message is shown, without the
                // upload-failed prefix used elsewhere.
                showTipDialog(errorResult.errMsg);
            }
        });
    }

    /**
     * 提交业务数据到服务器
     */
    private void submitBusiness(){
        // Sends the trade number and trade id from GetBusinessDataUtils with the fixed status,
        // businessStatus and qualityStatus values set below; this is the last server call before
        // completion.
        HashMap<String,Object> submitBusMap = new HashMap<>();
        submitBusMap.put("tradeNo",GetBusinessDataUtils.getInstance().getTradeNo());
        submitBusMap.put("id",GetBusinessDataUtils.getInstance().getTradeId());
        submitBusMap.put("status",3);
        submitBusMap.put("businessStatus", 2);
        submitBusMap.put("qualityStatus", 3);
        SubmitBusinessDataUtils.updateTrade(submitBusMap, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject jsonObject) {
                // The overlay is hidden as soon as any response arrives, before errorcode is
                // checked; failures then go through showTipDialog, which re-enables the buttons.
                dismissUploadingView();
                try {
                    String errorMsg = "";
                    int errorCode = jsonObject.optInt("errorcode", -1);
                    if (errorCode == 0) {
                        toUploadRecordSuccessActivity();
                    }else{
                        SDKLogUtils.log("updateTrade fail "+errorMsg);
                        showTipDialog("上传视频失败"+errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMsg = "";
                    if (StringUtil.isNullOrEmpty(errorMsg)) {
                        errorMsg ="数据解析错误";
                    }
                    SDKLogUtils.log("updateTrade fail "+errorMsg);
                    showTipDialog("上传视频失败"+errorMsg);
                }
            }

            @Override
            public void onBusinessFail(EvsaVelResult errorResult) {
                SDKLogUtils.log("updateTrade fail "+errorResult.errMsg);
                showTipDialog(errorResult.errMsg);
            }
        });
    }

    /**
     * 跳转结果页面
     */
    private void toUploadRecordSuccessActivity() {
        // The preview frame is taken with VideoFrameUtils here, not reused from initData, and is
        // attached to the result passed to onVideoCompleteEvent.
        videoPreviewFramePath = VideoFrameUtils.getVideoPreviewFramePath(path);
        TLogUtils.d("path:"+path);
        BusinessResult businessResult = new BusinessResult(0,"业务完成",path);
        businessResult.setVideoPreviewFrame(videoPreviewFramePath);
        TLogUtils.d("businessResult:"+businessResult.toString());
        // Order of teardown: EvsaVel is released before the completion callback fires, and the SDK
        // is released after it. The result always has code 0 and carries the local path.
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoCompleteEvent(businessResult);
        BRAiSelfRecordSDK.getInstance().release();
        finish();
    }

    /**
     * 取消业务办理
     * 跳转录制页面或者退出录制
     * @param isRerecord true 重新录制  false 退出录制
     * @param result 退出录制的返回结果
     */
    private void cancelBusiness(final boolean isRerecord, final EvsaVelResult result){
        // Ignored while an upload is in progress, so back and exit taps cannot cancel the trade
        // during an upload.
        if (mUploadLoadingLayout!=null&&mUploadLoadingLayout.getVisibility()==View.VISIBLE)return;
        // The cached video folder is deleted before the server replies, so it is gone even when
        // the trade update fails.
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(CompleteRecordActivity.this) + "/EvsaVel/Video");
        if (mLoadingDialog==null){
            mLoadingDialog = LoadingDialog.getInstance();
        }
        mLoadingDialog.showDialog(CompleteRecordActivity.this,"取消",false);
        // Both callbacks close the dialog, then either go to PrepareRecordActivity or report a
        // result, and always finish. On failure the server's error result is reported instead of
        // the one passed in.
        SubmitBusinessDataUtils.updateTrade(10, 1, 1, new SubmitBusinessDataUtils.BusinessEvent() {
            @Override
            public void onBusinessSuccess(JSONObject jsonObject) {
                if (mLoadingDialog!=null){
                    mLoadingDialog.destroy();
                    mLoadingDialog=null;
                }
                if(isRerecord){
                    Intent intent = new Intent(CompleteRecordActivity.this, PrepareRecordActivity.class);
                    startActivity(intent);
                }else {
                    release(result);
                }
                finish();
            }

            @Override
            public void onBusinessFail(EvsaVelResult errorResult) {
                if (mLoadingDialog!=null){
                    mLoadingDialog.destroy();
                    mLoadingDialog=null;
                }
                if(isRerecord){
                    Intent intent = new Intent(CompleteRecordActivity.this, PrepareRecordActivity.class);
                    startActivity(intent);
                }else {
                    release(errorResult);
                }
                finish();
            }
        });
    }

    /**
     * 显示提示dialog
     *
     * @param message
     * 提示信息
     */
    private void showTipDialog(String message) {
        // Returns without showing anything once the activity is gone. Otherwise it resets the
        // screen to its idle state before showing the message.
        if (mContext==null)return;
        if (isDestroyed())return;
        setViewEnabled(true);
        dismissUploadingView();
        if(showTipDialog==null){
            showTipDialog = new ConfirmDialog(this);
        }
        showTipDialog = new ConfirmDialog(this);
        showTipDialog.setMessage(message);
        showTipDialog.setOnYesClickListener("确定", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                showTipDialog.dismiss();
                // The OK button also cancels a running upload task and clears isUploading, so a
                // later finish tap starts a fresh task.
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

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // The back key follows the same paths as the title-bar back button and returns true so the
        // system does not also close the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SDKLogUtils.log(TAG, "用户点击回退键退出");
            if (isLocal){
                release(new EvsaVelResult(2100001,"用户主动退出"));
                finish();
            }else {
                cancelBusiness(false,new EvsaVelResult(2100001,"用户主动退出"));
            }
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The screen stays on while the activity is visible; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The thumbnail is reloaded on every start, including the return from playback.
        if (null != path && !path.equals("")) {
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
        // Destroys the loading dialog and tip dialog and unregisters the link-close listener so
        // the SDK holds no callback into a destroyed activity.
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.destroy();
            mLoadingDialog = null;
        }
        if(null != mEvsaVelSDK){
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }

        if (showTipDialog!=null){
            showTipDialog.dismiss();
            showTipDialog = null;
        }
    }

    /**
     * Error counterpart of toUploadRecordSuccessActivity. It unregisters the listener, releases
     * EvsaVel, reports the code and message through onVideoErrorEvent, and then releases the SDK.
     * Callers must call finish() themselves.
     */
    private void release(EvsaVelResult result){
        if(null != mEvsaVelSDK){
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(result.errCode,result.errMsg));
        BRAiSelfRecordSDK.getInstance().release();
    }

    @Override
    public void onLinkCloseStatus(int iErrorCode, String strErrorMsg) {
        if(null != mEvsaVelSDK){
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
            if (AiSelfRecordLibraryHelper.isLogin) {
                mEvsaVelSDK.release();
                AiSelfRecordLibraryHelper.isLogin = false;
            }
        }
        if (isUploading) {
            setViewEnabled(true);
            dismissUploadingView();
            uploadTask.cancel();
            isUploading = false;
        }
        showAgainLoginDialog();
    }

    /**
     * Dialog text comes from the "completeRecordLinkClose" entry of BusinessDialogMessageConfig.
     * Retry starts login(); exit reports the user-exit result and closes the screen.
     */
    public void showAgainLoginDialog(){
        if (mContext==null)return;
        if (isDestroyed())return;
        BusinessDialogInfo businessDialogInfo = BusinessDialogMessageConfig.getInstance().
                getBusinessMessageInfo("completeRecordLinkClose");
        SDKLogUtils.log("Show Reconnect login tip dialog ","与服务器失去连接，是否重新登录!");
        final SelectDialog selectDialog = new SelectDialog(CompleteRecordActivity.this);
        selectDialog.setTitle(businessDialogInfo.getTitle());
        selectDialog.setMessage(businessDialogInfo.getMessage());
        selectDialog.setOnYesClickListener("重试", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                selectDialog.dismiss();
                login();
            }
        });
        selectDialog.setOnNoClickListener("退出", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType businessDialogBtnEventType) {
                selectDialog.dismiss();
                release(new EvsaVelResult(2100001,"用户主动退出"));
                CompleteRecordActivity.this.finish();
            }
        });
        selectDialog.show();
    }

    /**
     * 重新登录
     */
    private void login() {
        if (mLoadingDialog==null){
            mLoadingDialog = LoadingDialog.getInstance();
        }
        mLoadingDialog.showDialog(this,"正在重新连接...",false);

        String custId = BusinessData.getInstance().getCustId();
        String nickName = BusinessData.getInstance().getNickName();
        String loginIp = BusinessData.getInstance().getLoginIp();
        String loginPortStr = BusinessData.getInstance().getLoginPort();
        String appId = BusinessData.getInstance().getLoginAppId();
        EvsaVelInitOpt initOpt = new EvsaVelInitOpt(StringUtil.isNullOrEmpty(nickName)?custId:nickName, custId, "", loginIp, Integer.valueOf(loginPortStr), new EvsaVelLoginEvent() {
            @Override
            public void onLogin(int userId) {
                // A successful relogin restores isLogin, takes the SDK instance again and
                // re-registers this activity, so a later link close returns to onLinkCloseStatus.
                LogUtils.e("ReLogin","userId"+userId);
                SDKLogUtils.log("Reconnect login", "Success");
                if (mLoadingDialog != null) {
                    mLoadingDialog.destroy();
                    mLoadingDialog = null;
                }
                AiSelfRecordLibraryHelper.isLogin = true;
                mEvsaVelSDK = EvsaVelSDK.getInstance();
                mEvsaVelSDK.registerLinkCloseEvent(CompleteRecordActivity.this);
            }

            @Override
            public void onDisconnect(EvsaVelResult reason) {
                SDKLogUtils.log("重新连接", "失败");
                SDKLogUtils.log("Reconnect login", "fail");
                if (mLoadingDialog != null) {
                    mLoadingDialog.destroy();
                    mLoadingDialog = null;
                }
                // A failed relogin shows the prompt again, so the user loops between retry and
                // exit until one succeeds or they leave.
                AiSelfRecordLibraryHelper.isLogin = false;
                showAgainLoginDialog();
            }
        });
        // The app id is set only when one is stored; otherwise the init options keep their
        // default.
        if (!StringUtil.isNullOrEmpty(appId)) {
            initOpt.setAppId(appId);
        }
        // sdkInit starts the connection; the result arrives later through onLogin or onDisconnect
        // above.
        EvsaVelSDK.getInstance().sdkInit(initOpt);
    }

}
