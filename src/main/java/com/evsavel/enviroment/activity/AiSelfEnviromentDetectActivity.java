/*
 * Runs the environment check that comes before self-recording: after a 500 ms delay it checks
 * camera permission and network state, enters a video room, opens camera and microphone, and
 * creates an AI robot whose creation callback starts face detection in the embedded fragment.
 * Failures and user choices come back as dialog button events, timeouts, link-close and
 * session-keep callbacks. Each of these sets currentType and calls uploadSuccece, which releases
 * everything once and then leaves the page, reports an error to the SDK, or opens the prepare or
 * verify screen. Release is guarded by isRelease, so the exit paths and onDestroy can all call it.
 */
package com.evsavel.enviroment.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.activity.AiSelfRecordVerifyActivity;
import com.evsavel.aiselfrecordsdk.activity.BaseAiRecordActivity;
import com.evsavel.aiselfrecordsdk.activity.PrepareRecordActivity;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.config.AiSelfRecordLibraryHelper;
import com.evsavel.aiselfrecordsdk.config.BusinessData;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnEventType;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogBtnNum;
import com.evsavel.aiselfrecordsdk.config.BusinessDialogInfo;
import com.evsavel.aiselfrecordsdk.util.PermissionsUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.ToastUtils;
import com.evsavel.aiselfrecordsdk.util.business.BusinessDialogManager;
import com.evsavel.aiselfrecordsdk.util.business.BusinessInitUtils;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.evsavel.aiselfrecordsdk.view.EvsaVelAIComponentManager;
import com.evsavel.aiselfrecordsdk.view.LoadingView;
import com.evsavel.aiselfrecordsdk.view.RecordDataView;
import com.evsavel.enviroment.fragment.EnvironmentDetectFragment;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.main.EvsaVelCallbackEvent;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.main.EvsaVelSessionKeepEvent;
import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the detection component and acts as its event listener, and also as the SDK's link-close
 * and session-keep listener, so all outcomes of the check meet in one place.
 */
public class AiSelfEnviromentDetectActivity extends BaseAiRecordActivity implements
        View.OnClickListener,
        EvsaVelAIComponentManager.EvsaVelAIComponentManagerEvent,
        EvsaVelLinkCloseEvent,
        EvsaVelSessionKeepEvent
{

    /**
     * Container that initComponent fills with the component manager view, after clearing any views
     * already in it.
     */
    private FrameLayout componentLayoutView;
    // 标题头
    private RelativeLayout titleBarView;

    private String[] mPermissions;

    private LoadingView loadingView;

    private BusinessDialogManager businessDialogManger;

    /**
     * Owns camera, microphone and robot; release sets it to null, so later code has to check for
     * null before using it.
     */
    private EvsaVelAIComponentManager evsaVelAIComponentManager;
    private EnvironmentDetectFragment environmentDetectFragment;
    /**
     * Counts face-detection retries; onFaceDetectMoreThanDetectNum reads it to ignore a multi-face
     * result while the count is exactly 1.
     */
    private int detectTime ;
    private boolean isPassEnvDetect;

    /**
     * Values of currentType that uploadSuccece branches on; any other value, including the initial
     * -1, goes to the verify screen.
     */
    private final int EXIT_PAGE_TYPE = 0;
    private final int EXIT_PAGE_NO_PASS_TYPE = 1;
    private final int FINISH_ENV_DETECT_TYPE = 2;

    private int currentType; //0退出界面，1环境检查不通过，2环境检测完成

    /**
     * Created in initData, so onCreate must call initData before posting the delayed message.
     */
    private ActivityHandler  mHandler;

    private boolean isUploading;
    /**
     * Makes release run only once, although toNextPage, uploadSuccece, okAndFinish and onDestroy
     * all call it.
     */
    private boolean isRelease = false;

    private List<JSONObject> enviRecordTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_self_ai_enviroment_detect);
        // The dialog manager is built first because requestPermission and the network check may
        // show dialogs, and initComponent must run before the room callback uses the component
        // manager.
        initBusinessDialogManager();
        BusinessInitUtils.checkTipMediaFile(this);
        initData();
        initView();
        initComponent();
        // Message 1 reaches ActivityHandler, which calls requestPermission and so starts the
        // permission, network, room and robot chain half a second after creation.
        mHandler.sendEmptyMessageDelayed(1,500);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("EnvDetect", "环境检测onRestoreInstanceState======>" );
        SDKLogUtils.log("环境检测onRestoreInstanceState======>");
        // With no component parameter in the shared business data, the page takes the user-exit
        // path instead of continuing a restored check.
        if(BusinessData.getInstance().getComponentParam()==null){
            currentType = EXIT_PAGE_TYPE;
            uploadSuccece();
        }
    }

    /**
     * Makes the status bar transparent and lets content lay out beneath it; requestFeature has to
     * come before setContentView to take effect.
     */
    private void initStatueBar(){
        // 去掉标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // 全透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 初始化业务逻辑界面层，dialog类
     **/
    private void initBusinessDialogManager() {
        // Maps every dialog outcome to an action here, so adding a dialog type means adding a
        // branch in onDealBtnEvent.
        businessDialogManger = new BusinessDialogManager(context);
        businessDialogManger.setBusinessEvent(new BusinessDialogManager.BusinessEvent() {
            @Override
            public void onBusinessPause(int type) {
            }

            @Override
            public void onDealBtnEvent(BusinessDialogBtnEventType eventType, int dialogType) {
                SDKLogUtils.log("Enviroment onDealBtnEvent eventType:" + eventType);
                SDKLogUtils.log("Enviroment onDealBtnEvent dialogType:" + dialogType);
                // Exit leaves the flow with the user-exit error; Cancel resumes the paused
                // fragment, which pairs with the allPause in showExitDialog.
                if (eventType == BusinessDialogBtnEventType.EventTypeExit) {
                    currentType = EXIT_PAGE_TYPE;
                    uploadSuccece();
                } else if (eventType == BusinessDialogBtnEventType.EventTypeCancel) {
                    allRestart();
                } else if (eventType == BusinessDialogBtnEventType.EventTypeSure) {
                    // Records the outcome in currentType; uploadSuccece then acts on it for
                    // dialogs 34 and 1.
                    if(dialogType == 34 || dialogType == 1){
                        currentType = EXIT_PAGE_NO_PASS_TYPE;
                        uploadSuccece();
                    }else if(dialogType == 11){
                        // AI断开后点确定，重新创建机器人
                        if(evsaVelAIComponentManager != null
                                && (evsaVelAIComponentManager.getRobot() == null
                                || !evsaVelAIComponentManager.getRobot().isAlive())){
                            // Runs only when the manager still exists and its robot is missing or
                            // not alive; after release the manager is null and the tap does
                            // nothing.
                            evsaVelAIComponentManager.createRobot();
                            loadingShow("正在重新连接");
                        }
                    } else if(dialogType == 33){
                        allRestart();
                    }
                }
            }
        });
        // A dialog timeout is handled like a failed check and sends the user to
        // PrepareRecordActivity.
        businessDialogManger.setTimeOutEvent(new BusinessDialogManager.TimeOutEvent() {
            @Override
            public void onTimeOut() {
                currentType = EXIT_PAGE_NO_PASS_TYPE;
                uploadSuccece();
            }
        });
    }

    /**
     * Resets the check state; -1 for currentType matches none of the three named types.
     */
    private void initData() {
        this.detectTime =0;
        this.isPassEnvDetect =true;
        this.isUploading =false;
        this.currentType = -1;
        mHandler = new ActivityHandler(this);
    }

    private void initView() {
        componentLayoutView = (FrameLayout) findViewById(R.id.componentLayoutView);
        titleBarView = (RelativeLayout) findViewById(R.id.title_bar);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 顶部标题
        int stateBarHeight = dip2px(context, 45.33f);
        // Converts 45.33 dp to pixels for the title bar; at density 3.0 that gives 45.33 * 3 + 0.5
        // = 136.49, truncated to 136.
        layoutParams.height = stateBarHeight;
        titleBarView.setLayoutParams(layoutParams);
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        ImageButton imageButton = (ImageButton) findViewById(R.id.title_left_img_btn);
        imageButton.setImageResource(R.mipmap.aiselfrecord_ic_back_withe);
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(this);
        RecordDataView dataView = (RecordDataView) findViewById(R.id.recordCurrentDateView);
        dataView.show();

    }


    /**
     * 检查摄像头权限
     */
    private void requestPermission() {
        Log.e("EnvDetect", "环境检测requestPermission======>" );
        SDKLogUtils.log("环境检测requestPermission======>");
        // Only the camera is checked here. If it is missing, a confirm dialog is shown and the
        // chain stops; otherwise it goes on to the network check.
        mPermissions = new String[]{Manifest.permission.CAMERA};
        if (!PermissionsUtils.getInstance().hasPermissions(this, mPermissions)) {
            showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "无法打开摄像头,请检查是否开启了权限。",3);
        } else {
            playMp3();
        }
    }

    /**
     * Passes straight on to detectNetworkState.
     */
    private void playMp3() {
        detectNetworkState();
    }

    private void detectNetworkState() {
        // Treats the device as online when at least one interface reports CONNECTED; an empty
        // array leaves connected false and shows the network dialog.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] infos = manager.getAllNetworkInfo();
        boolean connected = false;
        for (NetworkInfo info : infos) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        }
        if (connected) {
            initSDK();
        } else {
            showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "当前网络状态不佳，请调整后重试。",3);
        }

    }


    private void initSDK() {
        loadingShow("正在准备中");
        // Leaves any room the helper flag says is still joined before entering a new one under the
        // SDK's own user id.
        if (AiSelfRecordLibraryHelper.isInRoom) {
            EvsaVelSDK.getInstance().leaveRoom();
        }
        enterRoom(EvsaVelSDK.getInstance().myUserid);
        // Listeners are registered after the enter request is sent; release unregisters both.
        EvsaVelSDK.getInstance().registerLinkCloseEvent(this);
        EvsaVelSDK.getInstance().registerSessionKeepEvent(this);
    }

    private void enterRoom(int userId) {
        // The numeric user id is turned into a string by concatenation; the callback carries the
        // result.
        EvsaVelSDK.getInstance().enterRoom("" + userId, "", new EvsaVelCallbackEvent() {
            @Override
            public void onCallbackEvent(EvsaVelResult result, JSONObject jsonObject) {
                // On success the helper flag is set so a later initSDK leaves this room first, and
                // the loading view is closed once robot creation has been requested.
                if (result.errCode == 0) {
                    AiSelfRecordLibraryHelper.isInRoom = true;
                    // Devices are opened before the robot is created. Robot creation ends in
                    // evsaVelAIComponentManagerRobotCreate, which starts face detection.
                    evsaVelAIComponentManager.setVideoQuality(1);
                    evsaVelAIComponentManager.openCamera(0);
                    evsaVelAIComponentManager.openMicrophone();
                    evsaVelAIComponentManager.createRobot();
                    loadingDestroy();
                } else {
                    loadingDestroy();
                    ToastUtils.getInstance().showCenterToast(AiSelfEnviromentDetectActivity.this, "视频服务出现异常，请稍后重试（" + result.errCode +"）" );
                    // The toast shows the SDK's own code, but okAndFinish reports 2100005 in its
                    // place; for example, an errCode of 7 is shown as 7 and reported as 2100005.
                    result.errCode = 2100005;
                    okAndFinish(result);
                }
            }
        });
    }


    /**
     * Builds the component manager, registers this activity for its events and puts the detection
     * fragment inside it; that fragment later gets the robot.
     */
    private void initComponent() {
        //视频布局

        componentLayoutView.removeAllViews();
        evsaVelAIComponentManager = new EvsaVelAIComponentManager(this);
        evsaVelAIComponentManager.setEvent(this);
        componentLayoutView.addView(evsaVelAIComponentManager);
        environmentDetectFragment = new EnvironmentDetectFragment();
        evsaVelAIComponentManager.replaceView(environmentDetectFragment);

    }

    public void showFaceDetectDialog(int iconId, BusinessDialogInfo info) {
        // Checks isDestroyed before showing, since detection callbacks can come in after the
        // activity has been destroyed.
        if(isDestroyed()){
            return;
        }
        if(businessDialogManger != null){
            businessDialogManger.showFaceDetectDialog(iconId,info);
        }
    }

    /**
     * The dialog manager is null after release, so calls made after teardown are ignored.
     */
    public void showFinishConfirmDialog(int iconId, String title,String message,int type) {
        if(businessDialogManger != null){
            businessDialogManger.showFinishConfirmDialog(iconId,title,message,type);
        }
    }


    /**
     * 点击返回键或标题栏返回按钮时出现的退出提示弹框
     */
    @Override
    public void showExitDialog(String message) {
        if(context == null){
            return;
        }
        // Pauses detection before the dialog opens; Cancel resumes it through allRestart, and Exit
        // takes the user-exit path.
        allPause();
        if(businessDialogManger != null){
            businessDialogManger.showExitDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", message);
        }
    }


    @Override
    public void showAiOutLineDialog() {
        SDKLogUtils.log("弹出AI网络错误对话框");
        if(businessDialogManger != null){
            businessDialogManger.showAiOutLineDialog();
        }
    }

    /**
     * Marks the check as finished, releases resources before starting AiSelfRecordVerifyActivity,
     * and then closes this page.
     */
    public void toNextPage() {
        currentType = FINISH_ENV_DETECT_TYPE;
        release();
        Intent intent = new Intent();
        intent.setClass(this, AiSelfRecordVerifyActivity.class);
        startActivity(intent);
        this.finish();

    }



    /**
     * The final step of the startup chain: it gives the new robot to the fragment, shows the
     * speech view and starts face detection.
     */
    @Override
    public void evsaVelAIComponentManagerRobotCreate(EvsaVelAIRobot evsaVelAIRobot, EvsaVelResult evsaVelResult) {
        if(environmentDetectFragment != null){
            environmentDetectFragment.setRobot(evsaVelAIRobot);
            environmentDetectFragment.showSpeechView();
            environmentDetectFragment.faceDetect();
            SDKLogUtils.log("环境检测创建机器人成功");
        }

    }

    /**
     * Clears the fragment's robot so it stops using a dead one, then shows the AI-offline dialog;
     * its confirm branch recreates the robot.
     */
    @Override
    public void evsaVelAIComponentManagerRobotDestroy(EvsaVelResult evsaVelResult) {
        if(environmentDetectFragment != null){
            environmentDetectFragment.setRobot(null);
            SDKLogUtils.log("AI ROBOT DESTROY");
            showAiOutLineDialog();
        }
    }


    /**
     * Recording callbacks are not used during the environment check.
     */
    @Override
    public void evsaVelAIComponentManagerSegStartVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObjectc) {

    }

    @Override
    public void evsaVelAIComponentManagerSegFinishVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObject) {

    }

    @Override
    public void evsaVelAIComponentManagerDidStartVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObjectc) {

    }

    @Override
    public void evsaVelAIComponentManagerDidFinishVideoRecord(EvsaVelResult evsaVelResult, JSONObject jsonObject) {

    }

    /**
     * Each face-out-of-frame tip bumps detectTime and marks the check as failed. The first tip
     * makes detectTime 1, so an immediate multi-face event is then ignored.
     */
    @Override
    public void onFaceDetectOutTip() {
        detectTime = detectTime + 1;
        SDKLogUtils.log("检测次数detectTime=" + detectTime);
        ToastUtils.getInstance().showCenterToast(this, "请正脸面向屏幕，保持人脸在框");
        this.isPassEnvDetect = false;
        BusinessDialogInfo info = new BusinessDialogInfo();
        info.setBtnNum(BusinessDialogBtnNum.SingleBtn);
        info.setLeftBtnEventType( BusinessDialogBtnEventType.EventTypeSure);
        info.setRightBtnEventType( BusinessDialogBtnEventType.EventTypeNone);
        info.setTitle("温馨提示");
        info.setMessage("请正脸面向屏幕，保持人脸在框。");

        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, info);

    }

    /**
     * Also moves detectTime on; a second retry makes it 2, so multi-face results are handled
     * again.
     */
    public void startSecondDetect() {
        detectTime = detectTime + 1;
    }

    /**
     * Service errors in face detection reuse the single-button tip dialog; its Sure event goes
     * through onDealBtnEvent.
     */
    @Override
    public void onFaceDetectError(EvsaVelResult evsaVelResult) {
        BusinessDialogInfo info = new BusinessDialogInfo();
        info.setBtnNum(BusinessDialogBtnNum.SingleBtn);
        info.setLeftBtnEventType( BusinessDialogBtnEventType.EventTypeSure);
        info.setRightBtnEventType( BusinessDialogBtnEventType.EventTypeNone);
        info.setTitle("温馨提示");
        info.setMessage("服务出现异常，请稍后重试。");
        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, info);

    }

    @Override
    public void onFaceCompareContent(String s) {

    }


    @Override
    public void onFaceDetectMoreThanDetectNum() {
        // With detectTime at 0 or 2 or more, a multi-face result fails the check and shows the
        // dialog; only a count of exactly 1 skips it.
        if (detectTime == 1) {
            //以第一次脸部检测的结果为准
            return;
        }
        this.isPassEnvDetect = false;
        BusinessDialogInfo info = new BusinessDialogInfo();
        info.setBtnNum(BusinessDialogBtnNum.SingleBtn);
        info.setLeftBtnEventType( BusinessDialogBtnEventType.EventTypeSure);
        info.setRightBtnEventType( BusinessDialogBtnEventType.EventTypeNone);
        info.setTitle("温馨提示");
        info.setMessage("检测到多人在框，请调整后重试。");
        showFaceDetectDialog(R.mipmap.aiselfrecord_ic_tip, info);

    }

    /**
     * The title-bar back button and the system back key show the same exit confirmation.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_img_btn) {
            showExitDialog("正在进行环境检查，确认要退出吗？");
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.0, 45.33 dp gives
     * 91.16, which becomes 91.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void loadingShow(String hit) {
        if (loadingView != null) loadingView.showDialog(hit);
    }

    @Override
    public void loadingDestroy() {
        if (loadingView != null) loadingView.destroy();
    }


    /**
     * The keep-screen-on flag is set for as long as the page is visible and cleared in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void allPause() {
        if(environmentDetectFragment!=null){
            environmentDetectFragment.allPause();
        }
    }

    private void allRestart() {
        if(environmentDetectFragment!=null){
            environmentDetectFragment.allRestart();
        }
    }
    /**
     * Detection is paused in onStop and resumed here when the user comes back to the page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        allRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        allPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Local resources are released before the SDK-level release, and the error result goes to the
     * host app between the two SDK calls.
     */
    private void okAndFinish(EvsaVelResult result){
        release();
        //设置回调给第三方
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(result.errCode, result.errMsg));
        BRAiSelfRecordSDK.getInstance().release();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDestroy();
        release();
        // Removes any pending delayed message so requestPermission cannot run after destruction;
        // the weak reference in the handler also stops it from keeping the activity alive.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }


    private void release() {
        // Fragment first, then devices and robot, then dialogs, listeners and room; any later call
        // finds isRelease true and does nothing.
        if (!isRelease) {
            SDKLogUtils.log("释放录制资源开始",StringUtil.getCurrentTime());
            if(environmentDetectFragment!=null){
                environmentDetectFragment.release();
            }
            if(evsaVelAIComponentManager != null){
                evsaVelAIComponentManager.closeLocalDevice();
                evsaVelAIComponentManager.destroyRobot();
                evsaVelAIComponentManager = null;
            }
            if (businessDialogManger != null) {
                businessDialogManger.dismissAllDialog();
                businessDialogManger.release();
            }
            // Set to null outside the check so the dialog helpers become no-ops after teardown.
            businessDialogManger = null;
            EvsaVelSDK.getInstance().unregisterLinkCloseEvent( this);
            EvsaVelSDK.getInstance().unregisterSessionKeepEvent( this);
            EvsaVelSDK.getInstance().leaveRoom();
            isRelease = true;
            SDKLogUtils.log("释放录制资源结束",StringUtil.getCurrentTime());
        }

    }

    @Override
    public void onBackPressed() {
        showExitDialog("正在进行环境检查，确认要退出吗？");
    }


    /**
     * A lost link pauses detection and shows the network dialog; no navigation happens until a
     * button is pressed.
     */
    @Override
    public void onLinkCloseStatus(int errCode, String userState) {
        allPause();
        showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "当前网络状态不佳，请调整后重试。",3);
    }

    @Override
    public void onSessionKeep(EvsaVelResult evsaVelResult) {
        allPause();
        SDKLogUtils.log("onSessionKeep" + "===>errCode" + evsaVelResult.errCode + "msg" + evsaVelResult.errMsg);
        // Detection is always paused, but the dialog is shown only when errMsg is the string "0";
        // any other message leaves the page paused with no prompt.
        if ("0".equals(evsaVelResult.errMsg)) {
            SDKLogUtils.log("环境检测 Network instability，keep session");
            showFinishConfirmDialog(R.mipmap.aiselfrecord_ic_tip, "温馨提示", "当前网络状态不佳，请调整后重试。",3);
        }
    }



    /**
     * Holds the activity weakly so that a queued message does not keep a finished activity in
     * memory; a cleared reference skips the work.
     */
    private static class ActivityHandler extends Handler {
        public ActivityHandler(AiSelfEnviromentDetectActivity activity) {
            weakReferenceInstance = new WeakReference<>(activity);
        }

        private WeakReference<AiSelfEnviromentDetectActivity> weakReferenceInstance;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity may already be collected, so it is checked for null inside the case
            // before use.
            AiSelfEnviromentDetectActivity activity = weakReferenceInstance.get();
            switch (msg.what) {
                case 1:
                    if (activity != null) {
                        activity.requestPermission();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Single exit router for currentType. EXIT_PAGE_TYPE reports the user-exit error 2100001 and
     * closes the SDK, EXIT_PAGE_NO_PASS_TYPE opens PrepareRecordActivity, and any other value goes
     * to AiSelfRecordVerifyActivity.
     */
    private void uploadSuccece(){
        if(currentType == EXIT_PAGE_TYPE){
            release();
            BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
            BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(2100001, "用户主动退出"));
            BRAiSelfRecordSDK.getInstance().release();
            finish();
            return;
        }
        // A failed check or a timeout sends the user back to preparation; release comes first so
        // the room and devices are freed before the next screen opens.
        if(currentType == EXIT_PAGE_NO_PASS_TYPE){
            release();
            startActivity(new Intent(this, PrepareRecordActivity.class));
            finish();
            return;

        }
        // Reached for FINISH_ENV_DETECT_TYPE and also for the initial -1, which are handled the
        // same way as toNextPage.
        release();
        Intent intent = new Intent();
        intent.setClass(this, AiSelfRecordVerifyActivity.class);
        startActivity(intent);
        finish();
    }


}
