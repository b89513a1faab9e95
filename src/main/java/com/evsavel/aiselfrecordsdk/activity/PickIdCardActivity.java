/*
 * Lets the user pick photos of both sides of an ID card, reads them through the AI robot's OCR,
 * checks the card's expiry, shows the recognised fields in a fragment and then uploads the images
 * before moving to the video verification screen. Tapping a side opens the image picker, and
 * onActivityResult stores that side's path. Once both paths are set, the activity enters the room,
 * runs front OCR and, only after a usable front result, back OCR. Robot and room readiness live in
 * the mIsRobot, mRobotIsCreating, mRobotId and mIsInRoom flags, which the SDK callbacks update
 * asynchronously. Every exit goes through leaveRoomAndRelease, which either ends the whole task or
 * only this page.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnEventType;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.fragment.IdCardInfoFragment;
import com.evsavel.aiselfrecordsdk.util.Base64BitmapUtil;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.TLogUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.business.GetBusinessDataUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.view.ComponentDialog;
import com.evsavel.aiselfrecordsdk.view.ConfirmDialog;
import com.evsavel.aiselfrecordsdk.view.LoadingDialog;
import com.evsavel.aiselfrecordsdk.view.SelectDialog;
import com.evsavel.imagepicker.ImagePicker;
import com.evsavel.imagepicker.utils.ImageUtils;
import com.soltetra.evsavel.ai.EvsaVelAIEvent;
import com.soltetra.evsavel.ai.EvsaVelAIOCREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelCallbackEvent;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.transfer.BusinessTransferCallBack;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONObject;
import com.gyf.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 *
 * 描述：身份证选取、识别、上传界面
 */
public class PickIdCardActivity extends BaseActivity implements View.OnClickListener, EvsaVelLinkCloseEvent, EvsaVelAIEvent, EvsaVelAIOCREvent {
    /**
     * onActivityResult handles only results carrying this code; any other request goes to super.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;

    /* 布局控件 */
    private ImageView mFrontImageView;
    /**
     * Both preview views are also the tap targets that start picking a side (see initView).
     */
    private ImageView mBackImageView;

    /**
     * Created only once OCR has ended, either successfully or after the user accepts a failure
     * tip. doNextStep refuses to continue while it is null or its checkInput fails.
     */
    private IdCardInfoFragment mUserInfoFragment;
    /**
     * Collects OCR fields: name, sex, num and address from the front, and issue, start_date and
     * end_date from the back. It becomes the fragment's arguments. The same bundle is reused, so
     * re-running OCR overwrites the earlier keys.
     */
    private Bundle mUserInfoDataBundle;

    /**
     * Shared by OCR and upload. destroyLoadingDialog nulls it, so each later use fetches the
     * instance again.
     */
    private LoadingDialog mLoadingDialog;

    /* 选择的图片路径 */
    private String mSelectFrontImagePath;
    /**
     * Both paths must be non-empty before OCR starts and before the next step is allowed.
     */
    private String mSelectBackImagePath;

    /* 识别的身份证图片base64 */
    private String mIdCardFrontBase64String;
    /**
     * Set by changeBitmap when OCR of that side begins. A side whose OCR never started stays null,
     * which blocks doNextStep. The upload thread may replace a string with a compressed encoding.
     */
    private String mIdCardBackBase64String;

    private String compressBase64String;


    /* 上传身份证正面还是反面 */
    private boolean mUploadFrontFlag;

    /* EvsaVelAI机器人SDK接口 */
    private EvsaVelAIRobot mEvsaVelAIRobot;

    /**
     * 任务ID
     */
    private String mIdCardFrontTaskId;
    /**
     * Ids returned by doOcrImage. onAIResult compares incoming ids against these to decide which
     * side a result belongs to, and a result matching neither is ignored.
     */
    private String mIdCardBackTaskId;

    /**
     * SDK singleton fetched once in initSDK; every room and robot call goes through it.
     */
    private EvsaVelSDK mEvsaVelSDK;

    /**
     * Each dialog field is nulled after dismissal, so the next show builds a fresh dialog.
     */
    private SelectDialog mJumpDialog;
    private ConfirmDialog mSingleDialog;

    private final boolean mOCRRecognizeMode = false;

    /**
     * True only between onRobotCreate and a destroy. startOCR sends images only while this holds.
     */
    private boolean mIsRobot;

    /**
     * Set when creation is requested and cleared by onRobotCreate or onRobotDestroy. While it is
     * set, startOCR does not request a second robot.
     */
    private boolean mRobotIsCreating;

    /**
     * Non-null means a robot exists. createRobot then returns early, destroyRobot needs it, and
     * onRobotDestroy reacts only to this id.
     */
    private String mRobotId;

    /**
     * Set when enterRoom succeeds and cleared whenever the room is left. While it is true,
     * doStartOCR goes straight to OCR.
     */
    private boolean mIsInRoom;

    /**
     * Shared by both tip dialogs. When one tip shows while the other is open, the same instance
     * gets the new title, message and listeners.
     */
    private SelectDialog mCommonDialog;

    private RelativeLayout titleBarView;
    private TextView titleText;
    private TextView btNext;


    /**
     * Keeps the screen on while the page is visible; onStop clears the flag.
     */
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initSDK, which also requests the robot, so the robot is being
        // created while the user is still picking images.
        setContentView(R.layout.aiselfrecord_activity_pick_id_card);
        initView();
        initSDK();
    }

    private void initView() {
        titleBarView = findViewById(R.id.title_bar);
        titleText = findViewById(R.id.title_text);
        UIAction.setTitle(this, "上传身份证");
        UIAction.setTitleBarLeftImgBtn(getWindow().getDecorView(), R.mipmap.aiselfrecord_ic_arrow_left, this);
        //状态栏字体是深色，不写默认为亮色
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#ffffff")).statusBarDarkFont(true).titleBarMarginTop(R.id.pick_id_card_ly).init();
        btNext = findViewById(R.id.bt_next);
        btNext.setOnClickListener(this);
        findViewById(R.id.select_front_image_view).setOnClickListener(this);
        findViewById(R.id.select_back_image_view).setOnClickListener(this);
        mFrontImageView = (ImageView) findViewById(R.id.select_front_image_view);
        mBackImageView = (ImageView) findViewById(R.id.select_back_image_view);

        // Starts empty, so accepting a failure tip shows the fragment with no OCR keys.
        mUserInfoDataBundle = new Bundle();

        UIStyleConfig.configNavbarStyle(titleText, titleBarView, "#000000", "#ffffff");
    }

    private void initSDK() {
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }
        //注册 网络断开事件 SDK网络断开，长时间断开，SDK内部重连失败
        mEvsaVelSDK.registerLinkCloseEvent(this);
        // The robot is requested as soon as the page opens. The object returned by createRobot is
        // usable only after onRobotCreate sets mIsRobot.
        createRobot();
    }

    private void createRobot() {
        LogUtils.e(TAG, "createRobot：" + mRobotId);
        // An existing robot id means no new robot is requested.
        if (mRobotId != null)
            return;
        mRobotIsCreating = true;
        mEvsaVelAIRobot = mEvsaVelSDK.createRobot(this);
    }

    private void destroyRobot() {
        if (mRobotId == null) {
            return;
        }
        if (mEvsaVelSDK == null)
            return;
        mIsRobot = false;
        // Clearing mIsRobot while setting the creating flag keeps startOCR from requesting a new
        // robot until onRobotDestroy resets both flags.
        mRobotIsCreating = true;
        mEvsaVelSDK.destroyRobot(mRobotId);
    }

    /**
     * Any BACK key event ends the whole task with a user-exit result and finishes. Returning true
     * skips the default back handling, while other keys go to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SDKLogUtils.log("用户点击回退键退出身份证识别");
            leaveRoomAndRelease(true, new EvsaVelResult(2100001, "用户主动退出"));
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_img_btn) {
            SDKLogUtils.log(TAG, "用户点击左上角退出身份证识别");
            // Unlike the back key, this exit also deletes the cached video directory before
            // releasing.
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            leaveRoomAndRelease(true, new EvsaVelResult(2100001, "用户主动退出"));
            finish();
        } else if (id == R.id.title_right_text) {
            if (mJumpDialog == null) {
                mJumpDialog = new SelectDialog(this);
            }
            mJumpDialog.setTitle("温馨提示");
            mJumpDialog.setMessage("您确定跳过证件识别上传吗?");
            mJumpDialog.setOnYesClickListener("确认", new ComponentDialog.OnYesClickListener() {
                @Override
                public void onYesClick(BusinessDialogBtnEventType eventType) {
                    if (mJumpDialog != null) {
                        mJumpDialog.dismiss();
                        mJumpDialog = null;
                    }
                    startNextActivity();
                }
            });
            mJumpDialog.setOnNoClickListener("取消", new ComponentDialog.OnNoClickListener() {
                @Override
                public void onNoClick(BusinessDialogBtnEventType eventType) {
                    if (mJumpDialog != null) {
                        mJumpDialog.dismiss();
                        mJumpDialog = null;
                    }
                }
            });
            mJumpDialog.show();
        } else if (id == R.id.select_front_image_view) {  /* 点击身份证正面 */
            SDKLogUtils.log(TAG, "用户点击身份证正面");
            // The side is decided here at tap time. showSelectImage reads mUploadFrontFlag when
            // the picker returns.
            mUploadFrontFlag = true;
            selectImage(1);
        } else if (id == R.id.select_back_image_view) {  /* 点击身份证反面 */
            SDKLogUtils.log(TAG, "用户点击身份证反面");
            mUploadFrontFlag = false;
            selectImage(2);
        } else if (id == R.id.bt_next) {
            SDKLogUtils.log(TAG, "用户点击下一步");
            doNextStep();
        }
    }

    private void doNextStep() {

        // Checks run in order: both images picked, both sides encoded by OCR, then fragment input.
        // The first failure shows its message and stops.
        if (StringUtil.isNullOrEmpty(mSelectFrontImagePath)) {
            UIAction.makeToast(this, "请上传身份证正面照", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtil.isNullOrEmpty(mSelectBackImagePath)) {
            UIAction.makeToast(this, "请上传身份证反面照", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mIdCardFrontBase64String == null || mIdCardBackBase64String == null) {
            UIAction.makeToast(this, "无法识别到身份证信息,\n请保证证件字迹清晰,边角完整!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Returns without a toast here when the fragment is missing or its input check fails.
        if (mUserInfoFragment == null || !mUserInfoFragment.checkInput()) {
            return;
        }

        // A true processBool component parameter skips the upload and proceeds directly. Otherwise
        // the images are uploaded first.
        boolean processBool = BusinessData.getInstance().getComponentParam().optBoolean("processBool");
        if (processBool) {
            startNextActivity();
        } else {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.getInstance();
            }
            mLoadingDialog.showDialog(PickIdCardActivity.this, "身份证照上传中...", false);
            startUpLoadIdCard();
        }
    }

    /**
     * Encodes the bitmap for the given side. The front encoding is also stored in BusinessData as
     * the client photo. The logged size is characters / 1024.0; for example, 307200 characters
     * logs 300.0k.
     */
    private void changeBitmap(boolean isFront, Bitmap bitmap) {
        if (isFront) {
            mIdCardFrontBase64String = Base64BitmapUtil.bitmapToBase64(bitmap);
            SDKLogUtils.log("idCardFrontBase64String", "length " + mIdCardFrontBase64String.length() / 1024.0 + "k");
            BusinessData.getInstance().setClientPhotoBase64Str(mIdCardFrontBase64String);
            TLogUtils.d("保存人脸比对图片");
        } else {
            mIdCardBackBase64String = Base64BitmapUtil.bitmapToBase64(bitmap);
            SDKLogUtils.log("mIdCardBackBase64String", "length " + mIdCardBackBase64String.length() / 1024.0 + "k");
        }
    }

    private void doStartOCR() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.getInstance();
        }
        mLoadingDialog.showDialog(PickIdCardActivity.this, "识别中...", false);
        // The room is entered at most once while mIsInRoom holds. On failure the loader is removed
        // and the recognition tip is shown.
        if (!mIsInRoom) {
            // The SDK's own user id, as a string, is used as the room argument.
            mEvsaVelSDK.enterRoom("" + mEvsaVelSDK.myUserid, "", new EvsaVelCallbackEvent() {
                @Override
                public void onCallbackEvent(EvsaVelResult evsaVelResult, JSONObject jsonObject) {
                    if (evsaVelResult.errCode == 0) {
                        mIsInRoom = true;
                        startOCR();
                        TLogUtils.d(" 进入房间成功-上，开始OCR -- startOCR() ");
                    } else {
                        destroyLoadingDialog();
                        showTipDialog();
                        mIsInRoom = false;
                    }
                }
            });
        } else {
            startOCR();
            TLogUtils.d(" 进入房间成功-下，开始OCR -- startOCR() ");
        }
    }

    private void startOCR() {
        // Without a ready robot, creation is requested unless one is already pending. The failure
        // tip is shown so the user can retake a photo, which re-runs OCR, or accept and fill the
        // fragment by hand.
        if (!mIsRobot) {
            if (!mRobotIsCreating) {
                TLogUtils.d("创建机器人");
                createRobot();
            }
            showTipDialog();
            destroyLoadingDialog();
        } else {
            TLogUtils.d("开始识别正面 startOcrIdCard -- 348 ");
            //识别身份证正面
            startOcrIdCard(true);
        }
    }


    private void showTipDialog() {
        // The loader is removed first so the tip is not hidden behind it.
        destroyLoadingDialog();
        if (mCommonDialog == null) {
            mCommonDialog = new SelectDialog(this);
        }
        mCommonDialog.setTitle("身份证识别");
        mCommonDialog.setMessage("无法识别到您的身份证信息，请保证拍摄证件字迹清晰，边角完整");
        mCommonDialog.setOnYesClickListener("我知道了", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType eventType) {
                if (mCommonDialog != null) {
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                }
                // Accepting shows the fragment with whatever the bundle holds. Choosing retake
                // only closes the dialog, leaving the user to tap an image again.
                initUserInfoFragment();
            }
        });
        mCommonDialog.setOnNoClickListener("重新拍照", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType eventType) {
                if (mCommonDialog != null) {
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                }
            }
        });
        mCommonDialog.show();
    }

    /**
     * Uses the same buttons as showTipDialog but does not remove the loader itself; its caller
     * does that.
     */
    private void showDateTipDialog() {
        if (mCommonDialog == null) {
            mCommonDialog = new SelectDialog(this);
        }
        mCommonDialog.setTitle("身份证识别");
        mCommonDialog.setMessage("识别到您的身份证信息已过期");
        mCommonDialog.setOnYesClickListener("我知道了", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType eventType) {
                if (mCommonDialog != null) {
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                }
                initUserInfoFragment();
            }
        });
        mCommonDialog.setOnNoClickListener("重新拍照", new ComponentDialog.OnNoClickListener() {
            @Override
            public void onNoClick(BusinessDialogBtnEventType eventType) {
                if (mCommonDialog != null) {
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                }
            }
        });
        mCommonDialog.show();
    }

    /**
     * @param selectFlag 1--front  2--back
     */
    private void selectImage(int selectFlag) {
        // Allows a single item with the camera enabled and images only. selectFlag (1 front, 2
        // back) is passed as the camera take type.
        ImagePicker.getInstance().setTitle("选择图片").setMaxCount(1).showCamera(true).setCameraTakeType(selectFlag).showImage(true).showVideo(false)
                .start(this, REQUEST_SELECT_IMAGES_CODE);
        TLogUtils.d("请选择图片");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {
            if (null == intent) {
                return;
            }
            TLogUtils.d("选择图片返回 - onActivityResult：" + intent);
            // The picker returns paths under "selectItems", and only the first is used.
            ArrayList<String> images = intent.getStringArrayListExtra("selectItems");
            for (String rst : images) {
                TLogUtils.d("选择图片返回:" + rst + ("\n"));
            }
            if (images != null && !images.isEmpty()) {
                TLogUtils.d("images.get(0): " + images.get(0));
                showSelectImage(images.get(0));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    /**
     * 选择图片后显示当前图片
     *
     * @param fileName 图片名称
     */
    private void showSelectImage(String fileName) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            UIAction.makeToast(this, "文件选择失败,请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtils.e(TAG + " showSelectImage:", "" + fileName);
        if (mUploadFrontFlag) {
            try {
                mSelectFrontImagePath = fileName;
                // decodeFile returns null for an unreadable file, which leaves the preview empty,
                // but the path is still stored and counts as picked.
                Bitmap bitmap = BitmapFactory.decodeFile(fileName);
                mFrontImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                mSelectBackImagePath = fileName;
                Bitmap bitmap = BitmapFactory.decodeFile(fileName);
                mBackImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after every successful pick while both paths are set, so replacing one side re-runs
        // OCR for both sides, front first.
        if (!StringUtil.isNullOrEmpty(mSelectFrontImagePath) && !StringUtil.isNullOrEmpty(mSelectBackImagePath)) {
            LogUtils.e(TAG, "IsRobot  "+mIsRobot +" RobotIsCreating:"+mRobotIsCreating + " RobotId:"+mRobotId);
            TLogUtils.d(" 上传完了身份证正反面，开始进行OCR -- doStartOCR() ");
            doStartOCR();
        }
    }

    /**
     * 识别正反面
     */
    public void startOcrIdCard(boolean isFrontFlag) {
        // Reloads the bitmap from its path, encodes it into the base64 field and submits it. Only
        // the front is started from startOCR; the back is started from onAIResult after a usable
        // front result.
        TLogUtils.d("startOcrIdCard -- isFrontFlag:"+isFrontFlag);
        if (isFrontFlag) {
            Bitmap bitmap = ImageUtils.getBitmap(mSelectFrontImagePath);
            changeBitmap(isFrontFlag, bitmap);
            ocrIdCardFront(bitmap);
        } else {
            Bitmap bitmap = ImageUtils.getBitmap(mSelectBackImagePath);
            changeBitmap(isFrontFlag, bitmap);
            ocrIdCardBack(bitmap);
        }
    }

    private void ocrIdCardFront(Bitmap bitmap) {
        // With no robot, or a robot that is not alive, the tip is shown and no task is submitted.
        if (mEvsaVelAIRobot == null) {
            showTipDialog();
            return;
        }
        boolean isAlive = mEvsaVelAIRobot.isAlive();
        if (!isAlive) {
            showTipDialog();
            return;
        }
        TLogUtils.d("识别身份证正面");
        // The returned id is what onAIResult matches to recognise the front result.
        mIdCardFrontTaskId = mEvsaVelAIRobot.doOcrImage(bitmap, 2, this);
    }

    private void ocrIdCardBack(Bitmap bitmap) {
        if (mEvsaVelAIRobot == null) {
            showTipDialog();
            return;
        }
        boolean isAlive = mEvsaVelAIRobot.isAlive();
        if (!isAlive) {
            showTipDialog();
            return;
        }
        TLogUtils.d("识别身份证反面");
        // The returned id is what onAIResult matches to recognise the back result.
        mIdCardBackTaskId = mEvsaVelAIRobot.doOcrImage(bitmap, 3, this);
    }


    @Override
    public void onRobotCreate(String robotId) {
        TLogUtils.d("onRobotCreate");
        // From here startOCR can send images, and createRobot will not request another robot.
        mIsRobot = true;
        mRobotIsCreating = false;
        mRobotId = robotId;
    }

    @Override
    public void onRobotDestroy(String robotId) {
        TLogUtils.d("onRobotDestroy");
        // Only the loss of this page's robot matters. It resets the flags so the next startOCR
        // requests a new robot, and shows the tip.
        if (robotId.equals(mRobotId)) {
            mIsRobot = false;
            mRobotIsCreating = false;
            mRobotId = null;
            destroyLoadingDialog();
            showTipDialog();
        }
    }


    @Override
    public void onAIPrepare(String taskID) {
    }

    /**
     * AI识别结果
     */
    @Override
    public void onAIResult(String taskId, JSONObject resultJSON) {
        SDKLogUtils.log(TAG + " onAIResult", taskId);
        TLogUtils.d("身份证识别结果 - onAIResult: " + taskId);
        /**正面*/
        if (StringUtil.equalsNotNull(mIdCardFrontTaskId, taskId)) {
            if (resultJSON.has("name")) {
                mUserInfoDataBundle.putString("name", resultJSON.optString("name"));
                mUserInfoDataBundle.putString("sex", resultJSON.optString("sex"));
                mUserInfoDataBundle.putString("num", resultJSON.optString("num"));
                mUserInfoDataBundle.putString("address", resultJSON.optString("address"));
                startOcrIdCard(false);
            } else {
                showTipDialog();
                destroyLoadingDialog();
            }
        }
        /**反面*/
        if (StringUtil.equalsNotNull(mIdCardBackTaskId, taskId)) {
            // A back result counts as usable only if both start_date and issue are non-empty. The
            // room is left because no more OCR follows.
            if (!"".equals(resultJSON.optString("start_date")) && !"".equals(resultJSON.optString("issue"))) {
                if (mIsInRoom) {
                    mEvsaVelSDK.leaveRoom();
                    mIsInRoom = false;
                }
                mUserInfoDataBundle.putString("issue", resultJSON.optString("issue"));
                mUserInfoDataBundle.putString("start_date", resultJSON.optString("start_date"));
                mUserInfoDataBundle.putString("end_date", resultJSON.optString("end_date"));

                // An end date of 长期 (long-term) skips the expiry check.
                if ("长期".equals(resultJSON.optString("end_date"))) {
                    initUserInfoFragment();
                } else {
                    // getTime yields 0 when the text is not an eight-digit yyyyMMdd date. It is
                    // then replaced by now + 10000 ms, which is later than the
                    // System.currentTimeMillis() read a moment afterwards, so the card passes as
                    // valid.
                    long currentTime = getTime(resultJSON.optString("end_date"));
                    if (currentTime == 0) {
                        currentTime = System.currentTimeMillis() + 10000;//解析失败时 直接默认当前时间晚10s 即可通过有效期验证
                    }
                    // A parsed date counts as expired once local midnight of that day has passed.
                    // That means on its final day the card already counts as expired.
                    if (currentTime > System.currentTimeMillis()) {
                        initUserInfoFragment();
                    } else {
                        showDateTipDialog();
                        destroyLoadingDialog();
                    }
                }

            } else {
                showTipDialog();
                destroyLoadingDialog();
            }
        }

    }

    /**
     * Parses yyyyMMdd in the default time zone and returns that day's midnight in epoch
     * milliseconds. It returns 0 when a ParseException is thrown.
     */
    public static Long getTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date d;
        Long mTime = 0L;

        try {
            d = format.parse(time);
            mTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mTime;
    }

    @Override
    public void onAIFinish(String taskID) {
    }

    @Override
    public void onAIError(String taskId, EvsaVelResult result) {
        // Only removes the loader and logs. No tip appears, so the user must re-pick an image to
        // retry.
        destroyLoadingDialog();
        SDKLogUtils.log(TAG + " onAIError", result.errCode + " " + result.errMsg);
    }


    /**
     * 异步上传身份证照片
     */
    private void startUpLoadIdCard() {
        // Compression runs on a worker thread. handleFiles then runs on the UI thread, because it
        // leads to dialogs or a new activity.
        SDKLogUtils.log("提交身份证图片进行上传");
        new Thread(new Runnable() {
            @Override
            public void run() {
                SDKLogUtils.log("压缩前base64大小", "" + mIdCardFrontBase64String.length() / 1024);
                Bitmap frontBitmap = Base64BitmapUtil.base64ToBitmap(mIdCardFrontBase64String);
                Bitmap backBitmap = Base64BitmapUtil.base64ToBitmap(mIdCardBackBase64String);
                // A side is recompressed only when its decoded bitmap is not null and its base64
                // length / 1024 exceeds 200. For example, 204800 characters gives exactly 200 and
                // is kept, while 205824 gives 201 and is compressed.
                if (frontBitmap != null && mIdCardFrontBase64String.length() / 1024 > 200) {
                    SDKLogUtils.log("图片压缩开始时间", StringUtil.getCurrentTime());
                    Bitmap bitmapTmp = Base64BitmapUtil.compressBitmap(frontBitmap);
                    SDKLogUtils.log("图片压缩结束时间", StringUtil.getCurrentTime());
                    String compressedBase64 = Base64BitmapUtil.bitmapToBase64(bitmapTmp);
                    SDKLogUtils.log("压缩后base64大小", "" + compressedBase64.length() / 1024);
                    mIdCardFrontBase64String = compressedBase64;
                }
                if (backBitmap != null && mIdCardBackBase64String.length() / 1024 > 200) {
                    SDKLogUtils.log("图片压缩开始时间", StringUtil.getCurrentTime());
                    Bitmap bitmapTmp = Base64BitmapUtil.compressBitmap(backBitmap);
                    SDKLogUtils.log("图片压缩结束时间", StringUtil.getCurrentTime());
                    String compressedBase64 = Base64BitmapUtil.bitmapToBase64(bitmapTmp);
                    SDKLogUtils.log("压缩后base64大小", "" + compressedBase64.length() / 1024);
                    mIdCardBackBase64String = compressedBase64;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleFiles();
                    }
                });
            }
        }).start();
    }

    private void handleFiles() {
        // Builds one entry per side: type 1 for the front and type 2 for the back, each carrying
        // that side's current base64.
        JSONArray jsonArray = new JSONArray();
        JSONObject json1 = new JSONObject();
        json1.put("fileType", "2");
        json1.put("type", "1");
        json1.put("fileBase64", mIdCardFrontBase64String);
        jsonArray.put(json1);
        JSONObject json2 = new JSONObject();
        json2.put("fileType", "2");
        json2.put("type", "2");//  图片类型 1：身份证正面 2：身份证反面
        json2.put("fileBase64", mIdCardBackBase64String);
        jsonArray.put(json2);
        // On success the flow goes to the next activity. On failure a dialog shows the error, and
        // confirming it ends the whole task.
        GetBusinessDataUtils.getInstance().changeFileList(jsonArray.toString(), new BusinessTransferCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                startNextActivity();
            }

            @Override
            public void onFailure(EvsaVelResult evsaVelResult) {
                showSingleDialog(evsaVelResult);
            }
        });
    }

    private void startNextActivity() {
        SDKLogUtils.log("上传成功进入活体检测界面");
        //销毁前一个页面释放资源
        leaveRoomAndRelease(false, null);
        Intent intent = new Intent(this, PrepareVideoVerifyActivity.class);
        startActivity(intent);
        finish();
    }

    private void initUserInfoFragment() {
        destroyLoadingDialog();
        mUserInfoFragment = new IdCardInfoFragment();
        mUserInfoFragment.setArguments(mUserInfoDataBundle);
        FragmentManager mFragmentManager = getFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Replaces whatever occupies content_view, so repeated OCR runs show a single, fresh
        // fragment. commitAllowingStateLoss avoids the exception commit would throw if these async
        // callbacks arrive after state has been saved.
        mFragmentTransaction.replace(R.id.content_view, mUserInfoFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    private void showSingleDialog(final EvsaVelResult result) {
        destroyLoadingDialog();
        // 弹出上传失败弹窗
        if (mSingleDialog == null) {
            mSingleDialog = new ConfirmDialog(this);
        }
        mSingleDialog = new ConfirmDialog(this);
        // An empty errMsg falls back to a default network-failure message.
        mSingleDialog.setMessage(StringUtil.isNullOrEmpty(result.errMsg) ? "当前网络环境较差，身份证照上传失败,请稍后再试" : result.errMsg);
        mSingleDialog.setOnYesClickListener("确定", new ComponentDialog.OnYesClickListener() {
            @Override
            public void onYesClick(BusinessDialogBtnEventType eventType) {
                mSingleDialog.dismiss();
                SDKLogUtils.log("上传失败,退出");
                // Confirming reports this upload error through leaveRoomAndRelease and ends the
                // task.
                leaveRoomAndRelease(true, result);
                finish();
            }
        });
        mSingleDialog.show();
    }


    @Override
    public void onLinkCloseStatus(int iGroundID, String linkCloseInfo) {
        SDKLogUtils.log("重连失败退出业务组件");
        // Called once the SDK's reconnect attempts have failed. The group id and link-close info
        // become the error result reported before exiting.
        leaveRoomAndRelease(true, new EvsaVelResult(iGroundID, linkCloseInfo));
        finish();
    }

    private void destroyLoadingDialog() {
        // The instance is destroyed and the field nulled, so later calls are harmless no-ops.
        if (mLoadingDialog != null) {
            mLoadingDialog.destroy();
            mLoadingDialog = null;
        }
    }


    /**
     * 释放资源
     *
     * @param isCancel true则退出整个任务，false仅释放销毁本页面*/
    private void leaveRoomAndRelease(boolean isCancel, EvsaVelResult result) {
        // Does nothing without an SDK. Otherwise it unregisters the link-close listener and leaves
        // the room if inside one. When isCancel is set, it also releases the SDK, reports result
        // as an error when it is non-null, and releases the component.
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
            if (mIsInRoom)
                mEvsaVelSDK.leaveRoom();
            mIsInRoom = false;
            if (isCancel) {
                BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
                if (result != null) {
                    BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(result.errCode, result.errMsg));
                }
                BRAiSelfRecordSDK.getInstance().release();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e(TAG, "==onDestroy");
        // The robot is destroyed first. Exits that already released the task run the false variant
        // again, which only unregisters and leaves a room still joined. The dialogs are then
        // dismissed.
        destroyRobot();  //销毁AI
        leaveRoomAndRelease(false, null);
        if (mJumpDialog != null) {
            mJumpDialog.dismiss();
            mJumpDialog = null;
        }
        if (mSingleDialog != null) {
            mSingleDialog.dismiss();
            mSingleDialog = null;
        }
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
            mCommonDialog = null;
        }
        destroyLoadingDialog();
    }

}
