/*
 * Runs the live face-verification step before recording, on a full-screen camera preview. onCreate
 * builds the views and asks for storage, audio and camera permissions. Once all of them are
 * granted, it enters an EvsaVelSDK room and installs the verification fragment. The room callback
 * then creates an AI robot, hands it to the fragment and opens the camera and microphone.
 * onRobotCreate starts verification in the fragment found under currentVerify, the key that every
 * fragment lookup here shares. Failures show an error overlay with a retry button, and exit or
 * link-close paths report an error result. doNext moves on to PrepareRecordActivity.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.fragment.EvsaVelAIBaseView;
import com.evsavel.aiselfrecordsdk.fragment.EvsaVelLivingVerifyFragment;
import com.evsavel.aiselfrecordsdk.util.PermissionsUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.business.BusinessInitUtils;
import com.evsavel.aiselfrecordsdk.util.business.LogUtils;
import com.evsavel.aiselfrecordsdk.view.SelectDialog;
import com.soltetra.evsavel.ai.EvsaVelAIEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelCallbackEvent;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.microphone.EvsaVelMicrophone;
import com.soltetra.evsavel.util.json.JSONObject;
import com.soltetra.evsavel.video.EvsaVelCamera;

import java.util.List;

/**
 * 功能: 视频查验
 */
public class VideoVerifyActivity extends BaseActivity implements View.OnClickListener, EvsaVelAIEvent, EvsaVelLinkCloseEvent, PermissionsUtils.PermissionCallback {

    /**
     * Keys into fragmentSparseArray and values for currentVerify. initData registers a fragment
     * only under LIVE_LD_VERIFY.
     */
    public static final int LIVE_LD_VERIFY = 2;
    public static final int LIVE_DIGITAL_VERIFY = 1;

    private LinearLayout mLocalView;
    private EvsaVelMicrophone mMicrophone;
    private EvsaVelCamera mCamera;
    private int mScreenWidth;
    private int mScreenHeight;

    private TextView mErrContentView;

    /**
     * Stays -1 until replaceFragment runs. SparseArray.get returns null for a missing key, so
     * lookups made earlier yield null, which the null checks below absorb.
     */
    private int currentVerify = -1;
    // fragment 集合
    private SparseArray<EvsaVelAIBaseView> fragmentSparseArray;
    // 是否出现错误提示
    private boolean isShowErr = false;
    private RelativeLayout mErrTipLayout;
    private View mExitTipLayout;

    private View mSuccessTipLayout;
    private TextView mSuccessTipContentView;
    private EvsaVelAIRobot mEvsaVelAiRobot;
    private String mRobotId;
    private EvsaVelSDK mEvsaVelSDK;
    private AlertDialog mPermissionDialog;
    private SelectDialog mJumpDialog;
    /**
     * Set by relase so that onDestroy skips a second teardown after okAndFinish or doNext.
     */
    private boolean isRelease = false;

    private boolean mIsNeedRelease;

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is kept awake only while the activity is started; onStop clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UIAction.setFullScreenOn(getWindow());
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UIAction.setFullScreenOff(getWindow());
        // 关闭摄像头和麦克风，onRestart 时重新打开
        closeLocalDevice();
        SDKLogUtils.log("活体读数识别=====》onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // openLocalDevice reuses the camera and microphone cached earlier and just prepares and
        // opens them again.
        openLocalDevice();
        SDKLogUtils.log("活体读数识别=====》onRestart");
    }

    private String[] mPermissions;

    private void requestPermission() {
        // The same array is used later to check that every requested permission came back granted.
        mPermissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA};
        PermissionsUtils.getInstance().setPermissionCallback(this);
        PermissionsUtils.getInstance().requestPermission(this, mPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues only when the granted list has as many entries as were requested. For example,
        // 3 granted out of 4 gives 3 != 4, so nothing starts here and a denial reaches
        // onPermissionsDenied.
        if (null != perms && perms.size() == mPermissions.length) {
            initSDK();
            // 初始化Fragment操作
            initData();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        mPermissionDialog = PermissionsUtils.getInstance().showGoSettingDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_video_verify);
        BusinessInitUtils.checkTipMediaFile(this);
        initView();
        // Requested after initView, because the room callback triggered by a grant opens the
        // camera into mLocalView, which must already exist.
        requestPermission();
    }

    private void initData() {
        // Each call builds a new array and a new fragment, then shows it, which also sets
        // currentVerify.
        fragmentSparseArray = new SparseArray<EvsaVelAIBaseView>();
        fragmentSparseArray.append(LIVE_LD_VERIFY, new EvsaVelLivingVerifyFragment());
        replaceFragment(LIVE_LD_VERIFY);
    }

    private void initView() {
        mScreenWidth = UIAction.getScreenRealWidth(this);
        mScreenHeight = UIAction.getScreenRealHeigh(this);

        findViewById(R.id.cancel_view).setOnClickListener(this);
        findViewById(R.id.jump_view).setOnClickListener(this);
        mLocalView = (LinearLayout) findViewById(R.id.local_video);

        mErrTipLayout = (RelativeLayout) findViewById(R.id.err_tip_layout);
        mErrTipLayout.setVisibility(View.GONE);

        mErrContentView = (TextView) findViewById(R.id.err_content);

        findViewById(R.id.btn_try_again).setOnClickListener(this);

        // 顶部左侧按钮有两个（因为两个都是两种不同样式）
        findViewById(R.id.cancel_view).setOnClickListener(this);
        findViewById(R.id.error_cancel_view).setOnClickListener(this);

        mExitTipLayout = findViewById(R.id.exit_tip_layout);
        mExitTipLayout.setVisibility(View.GONE);

        findViewById(R.id.btn_exit).setOnClickListener(this);
        findViewById(R.id.btn_continue).setOnClickListener(this);

        mSuccessTipLayout = findViewById(R.id.success_tip_layout);
        mSuccessTipLayout.setVisibility(View.GONE);

        mSuccessTipContentView = (TextView) findViewById(R.id.success_tip_content);
        mSuccessTipContentView.setText(R.string.aiselfrecord_live_verify_success);
        // 第一次尝试
        adjustLocalVideoSize(true);
    }

    /**
     * 动态调整本地视频窗口大小
     *
     * @param isFirst 是否再按屏幕高度撑满进行缩放
     */
    public void adjustLocalVideoSize(boolean isFirst) {
        // First sizes the view to a 3:4 width-to-height box at full screen width. When isFirst is
        // true, it then scales it so the height fills the screen. Example: a 1080x2340 screen
        // gives 1080x1440, then 1080*2340/1440 = 1755 wide by 2340 high, so the width overflows
        // the screen.
        ViewGroup.LayoutParams localVideoParams = mLocalView
                .getLayoutParams();
        // A zero width or height means the screen size was not read, and scaling by it would
        // divide by zero or give an empty view.
        if (mScreenWidth == 0 || mScreenHeight == 0/* 表示界面尚未展开完毕 */
                ||
                localVideoParams == null) {
            return;
        }

        // 按高宽比为4:3事先做出调整
        localVideoParams.width = mScreenWidth;
        localVideoParams.height = mScreenWidth * 4 / 3;
        mLocalView.setLayoutParams(localVideoParams);
        LogUtils.e("===adjustLocalVideoSize ", "ScreenWidth:" + mScreenWidth + " ScreenHeight:" + mScreenHeight);

        if (isFirst) { // 按高度撑满屏幕，宽度等比缩放
            // The width must be computed before the height is overwritten, since it divides by the
            // old 4:3 height. The arithmetic is integer, so fractions are dropped.
            localVideoParams.width = localVideoParams.width * mScreenHeight / localVideoParams.height;
            localVideoParams.height = mScreenHeight;

            mLocalView.setLayoutParams(localVideoParams);
        }
    }

    private void initSDK() {
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }

        mEvsaVelSDK.registerLinkCloseEvent(this);
        // The SDK's own user id, turned into a string, is passed as the first argument. The
        // callback only proceeds when errCode is 0; otherwise it shows a toast and okAndFinish
        // reports the SDK's error code and message.
        mEvsaVelSDK.enterRoom(mEvsaVelSDK.myUserid + "", "", new EvsaVelCallbackEvent() {
            @Override
            public void onCallbackEvent(EvsaVelResult result, JSONObject obj) {
                if (result.errCode == 0) {
                    // 创建机器人
                    createEvsaVelAiRobotAndSetInFragment();
                    openLocalDevice();
                } else {
                    UIAction.makeToast(VideoVerifyActivity.this, "进入房间失败", Toast.LENGTH_SHORT).show();
                    okAndFinish(result);
                }
            }
        });
    }

    private void openLocalDevice() {
        // The first device in each list is taken once and cached. prepare and open still run on
        // every call, which is how onRestart reopens them.
        if (mCamera == null) {
            List<?> cameras = EvsaVelSDK.getInstance()
                    .getCameras(getApplicationContext());
            mCamera = (EvsaVelCamera) cameras.get(0); // 默认第一个
        }

        mCamera.prepare(mLocalView, false);
        mCamera.open();

        if (mMicrophone == null) {
            List<?> microphones = EvsaVelSDK.getInstance()
                    .getMicrophones();
            mMicrophone = (EvsaVelMicrophone) microphones.get(0); // 默认第一个
        }

        mMicrophone.open();
    }

    private void closeLocalDevice() {
        // Devices not yet obtained are skipped, for example when onStop runs before the room was
        // entered.
        if (mCamera != null) {
            mCamera.close();// 关闭摄像头
        }

        if (mMicrophone != null) {
            mMicrophone.close();// 关闭麦克风
        }
    }

    public void replaceFragment(int type) {
        // currentVerify is set before the transaction, so robot and error callbacks find the
        // fragment being shown even before the asynchronous commit completes.
        currentVerify = type;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragmentSparseArray.get(type));
        transaction.commit();
    }

    private void createEvsaVelAiRobotAndSetInFragment() {
        // A robot that is still alive is kept, so repeated calls do not create a second one. The
        // robot is passed to the fragment only if initData has already filled the array.
        if (!isEvsaVelRobotIsAlive()) {
            // 创建机器人
            mEvsaVelAiRobot = EvsaVelSDK.getInstance().createRobot(VideoVerifyActivity.this);
            // 设置机器人到当前显示的fragment中
            if (null != fragmentSparseArray && fragmentSparseArray.size() != 0) {
                fragmentSparseArray.get(currentVerify).setRobot(mEvsaVelAiRobot);
            }
        }
    }

    private boolean isEvsaVelRobotIsAlive() {
        // No robot counts as not alive, which makes callers create one.
        if (null == mEvsaVelAiRobot) {
            return false;
        } else {
            return mEvsaVelAiRobot.isAlive();
        }
    }

    @Override
    public void onRobotCreate(String robotId) {
        mRobotId = robotId;
        SDKLogUtils.log("机器人创建成功 robotId:" + robotId);
        EvsaVelAIBaseView aiBaseView = fragmentSparseArray.get(currentVerify);
        if (null != aiBaseView) {
            aiBaseView.beginLivingVerity();
        }
    }

    @Override
    public void onRobotDestroy(String robotId) {
        mRobotId = null;
        SDKLogUtils.log("机器人离线");
        showErrTipView("人脸捕获失败");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_text) {
            showExitTipView();
        } else if (id == R.id.btn_try_again) {
            tryAgain();
        } else if (id == R.id.cancel_view) {
            showExitTipView();
        } else if (id == R.id.btn_exit || id == R.id.error_cancel_view) {
            // Exiting through the exit tip or the error cancel button reports code 2100001 through
            // the same path as a failed room entry.
            okAndFinish(new EvsaVelResult(2100001, "用户主动退出"));
        } else if (id == R.id.btn_continue) {
            dismissExitTipView();
        }
    }

    private void tryAgain() {
        // Has an effect only while an error is shown. The robot is recreated if it died, the
        // overlay is hidden, and the fragment is told to restart.
        if (isShowErr) {
            if (!isEvsaVelRobotIsAlive()) { // 创建机器人
                mEvsaVelAiRobot = EvsaVelSDK.getInstance().createRobot(VideoVerifyActivity.this);
                fragmentSparseArray.get(currentVerify).setRobot(mEvsaVelAiRobot);
            }

            dismissErrTipView();

            EvsaVelAIBaseView aiBaseView = fragmentSparseArray.get(currentVerify);
            if (null != aiBaseView) {
                aiBaseView.onRestartFragment();
            }
        }
    }

    public void showSuccessTipView(String tip) {
        // The text is set only when the overlay goes from hidden to visible, so a second call
        // while it is visible keeps the first text.
        if (mSuccessTipLayout.getVisibility() == View.GONE) {
            mSuccessTipLayout.setVisibility(View.VISIBLE);
            mSuccessTipContentView.setText(tip);
        }
    }

    public void dismissSuccessTipView() {
        if (mSuccessTipLayout.getVisibility() == View.VISIBLE) {
            mSuccessTipLayout.setVisibility(View.GONE);
        }
    }

    public void showErrTipView(String tip) {
        // Checking both the visibility and isShowErr means repeated failures notify the fragment
        // only once until dismissErrTipView resets the flag.
        if (mErrTipLayout.getVisibility() == View.GONE && !isShowErr) {
            mErrTipLayout.setVisibility(View.VISIBLE);
            mErrContentView.setText(tip);
            EvsaVelAIBaseView aiBaseView = fragmentSparseArray.get(currentVerify);
            if (null != aiBaseView) {
                aiBaseView.onErrorFragment();
            }

            isShowErr = true;
        }
    }

    public void dismissErrTipView() {
        if (mErrTipLayout.getVisibility() == View.VISIBLE) {
            isShowErr = false;
            mErrTipLayout.setVisibility(View.GONE);
        }
    }

    private void dismissExitTipView() {
        if (mExitTipLayout.getVisibility() == View.VISIBLE) {
            mExitTipLayout.setVisibility(View.GONE);
        }
    }

    private void showExitTipView() {
        mExitTipLayout.setVisibility(View.VISIBLE);
    }

    private void okAndFinish(EvsaVelResult result) {
        // The order matters: relase closes the devices and leaves the room and sets isRelease,
        // then the SDK component is released, the error is reported, and finish runs. onDestroy
        // then skips the teardown.
        relase();
        // 释放AC
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();

        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(result.errCode, result.errMsg));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves directly; it toggles the exit prompt, and only btn_exit ends the flow.
        // Returning true consumes the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mExitTipLayout.getVisibility() == View.VISIBLE) {
                dismissExitTipView();
            } else {
                showExitTipView();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs are dismissed so they do not stay attached to the destroyed activity's window.
        if(mPermissionDialog != null){
            if(mPermissionDialog.isShowing())
                mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }
        if(mJumpDialog != null){
            mJumpDialog.dismiss();
            mJumpDialog = null;
        }
        SDKLogUtils.log("VideoVerifyActivity onDestroy isRelease:"+isRelease);
        if (!isRelease) {
            relase();
        }
    }

    @Override
    public void onLinkCloseStatus(int linkStatus, String linkDesc) {
        // A dropped link ends the step, with its status and description as the error code and
        // message.
        okAndFinish(new EvsaVelResult(linkStatus, linkDesc));
    }

    /**
     * Closes the devices, unregisters the link listener, destroys the robot by mRobotId, leaves
     * the room and drops the SDK reference.
     */
    void relase() {
        SDKLogUtils.log("VideoVerifyActivity relase");
        // 关闭摄像头和麦克风
        closeLocalDevice();
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
            mEvsaVelSDK.destroyRobot(mRobotId);
            mEvsaVelSDK.leaveRoom();
            mEvsaVelSDK = null;
        }
        // Marks the release as done so onDestroy does not repeat it. mEvsaVelSDK is nulled, so a
        // second call only closes the devices again.
        isRelease = true;
    }

    /**
     * The success path: it shows the tip, tears down the room before PrepareRecordActivity starts,
     * and finishes so back does not return here. isRelease is then set, so onDestroy does not tear
     * down again.
     */
    public void doNext() {
        showSuccessTipView("识别成功");
        relase();
        Intent intent = new Intent(VideoVerifyActivity.this, PrepareRecordActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns null until the room callback or tryAgain has created a robot.
     */
    public EvsaVelAIRobot getEvsaVelAiRobot() {
        return mEvsaVelAiRobot;
    }

}
