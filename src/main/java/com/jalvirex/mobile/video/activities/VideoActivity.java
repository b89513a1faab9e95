/*
 * Runs one customer-side video session against a remote agent through the EvsaVel SDK, from
 * opening camera and microphone to tearing the session down on a result or on the user leaving.
 * onCreate reads the session data from the Intent, registers this activity for SDK events, sets up
 * both surfaces, and starts timer tasks that only post message codes to mHandler. Handler code 0
 * attaches surfaces, code 1 runs the agent-wait countdown and code 2 refreshes bandwidth labels,
 * all on the main thread. Agent results arrive as byte buffers in OnEvsaVelTransBuffer, and most
 * of them end in finishVideo, which cancels both timers, leaves the room and releases the SDK.
 */
package com.jalvirex.mobile.video.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetra.evsavel.EvsaVelBaseEvent;
import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.EvsaVelTextMsgEvent;
import com.soltetra.evsavel.EvsaVelTransDataEvent;
import com.soltetra.config.ConfigService;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.utils.LogUtil;
import com.jalvirex.adf.activitys.BasicActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.video.requests.LogoutRequest;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends BasicActivity implements EvsaVelBaseEvent, EvsaVelTextMsgEvent, View.OnClickListener, EvsaVelTransDataEvent {

    /**
     * Obtained in initSDK; every handler and lifecycle method below dereferences it without a null
     * check, so initSDK must run before the timers start.
     */
    public EvsaVelCoreSDK mVideoSDK;
    private SurfaceView myView, otherView;
    private TextView userup_str, userdown_str;
    private Button mLeave;
    private TextView mTextMsg, tv_custId;
    private Handler mHandler;
    /**
     * SDK id of the remote party, 0 until the Intent or OnEvsaVelUserAtRoomMessage supplies one;
     * while it is 0, CheckVideoStatus does not attach the remote surface.
     */
    private int mUserID;
    /**
     * mUserId, jsessionid and url feed the LogoutRequest parameters; source is echoed in every
     * result broadcast.
     */
    private String mUserId, custId, jsessionid, source, url, netWorkStatus;
    boolean isPaused = false, isFinish = false;
    /**
     * The two opened flags record that a surface has been handed to SetVideoPos; clearing them
     * makes the next code-0 tick attach that surface again.
     */
    private boolean isCleanTextPosted = false, isSelfVideoOpened, isOtherVideoOpened;
    /**
     * Both timers are daemon timers. mTimer carries both the countdown and the status poll, so
     * cancelling it stops both; netTimer only drives the bandwidth labels.
     */
    private Timer mTimer = new Timer(true), netTimer = new Timer(true);
    private float userup, userdown;
    private TimerTask mAlertTask, mTimerTask, netTask;
    private Runnable mCleanTextRunnable;
    private boolean ifShow;
    PowerManager.WakeLock wakeLock = null;

    /**
     * Holds the most recently created activity for getInstance; onDestroy clears it only if it
     * still points at that same activity.
     */
    private static VideoActivity instance;

    /**
     * Decremented before it is shown, so the first tick displays 30, and the 31st tick brings it
     * to 0 and ends the wait.
     */
    private int mSeconds = 31;
    /**
     * Set to "1" when the countdown runs out; CheckVideoStatus reads it to clear the text and
     * raise the failure dialog.
     */
    private String mTextMsgFlag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before anything else so getInstance can return this activity while it is still
        // being created.
        instance = this;
        super.onCreate(savedInstanceState);
        LogUtil.init();
        setContentView(R.layout.video_chat);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Paired with acquire in onResume and release in onPause; FLAG_KEEP_SCREEN_ON below also
        // keeps the display on while this window is visible.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE, "VideoActivity");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 从Intent中获取当前用户ID号
        mUserID = getIntent().getIntExtra("user_id", 0);
        mUserId = getIntent().getStringExtra("mUserId");
        custId = getIntent().getStringExtra("custId");
        jsessionid = getIntent().getStringExtra("jsessionid");
        source = getIntent().getStringExtra("source");
        url = getIntent().getStringExtra("url");
        netWorkStatus = getIntent().getStringExtra("netWorkStatus");
        mTextMsg = (TextView) findViewById(R.id.tv_text_msg);
        mLeave = (Button) findViewById(R.id.btn_leave);
        tv_custId = (TextView) findViewById(R.id.tv_custId);
        tv_custId.setText("客服号：" + custId);
        mLeave.setOnClickListener(this);
        // Created on the main thread without an explicit Looper, so it binds to the main looper;
        // the TimerTasks run on timer threads and only send message codes here, which keeps all
        // view and SDK calls on the UI thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    mSeconds--;
                    //刷新显示
                    mTextMsg.setText("等待坐席进入房间(" + mSeconds + "秒)");
                    // If the SDK returns exactly one online entry, the wait is treated as over;
                    // null or any other length lets the countdown continue.
                    int[] onlines = mVideoSDK.GetOnlineUser();
                    if (onlines != null) {
                        Log.e("````````````````", onlines.length + "");
                        if (onlines.length == 1) {
                            // Cancelling mAlertTask stops only the countdown (what 1). The video
                            // status poll (what 0) keeps running on mTimer, and netTimer keeps
                            // sending what 2.
                            mAlertTask.cancel();
                            mTextMsg.setText("");
                            return;
                        }
                    }
                    // Example: on the 31st tick mSeconds goes from 1 to 0, so the busy text is
                    // shown and mTimer is cancelled, which also stops the code-0 poll.
                    if (mSeconds < 1) {
                        mTextMsgFlag = "1";
                        mTextMsg.setText("坐席繁忙请点击断开连接，等待系统重新分配客服人员");
                        mTimer.cancel();
                    }
                } else if (msg.what == 0) {
                    CheckVideoStatus();
                }else if(msg.what == 2){
                    getNetStaus();
                }
                // Handler's default handleMessage does nothing, so this call adds no behaviour.
                super.handleMessage(msg);
            }
        };
        // Posted by OnEvsaVelTextMessage; resetting isCleanTextPosted lets the next agent text
        // schedule a new clear.
        mCleanTextRunnable = new Runnable() {
            @Override
            public void run() {
                VideoActivity.this.mTextMsg.setText("");
                VideoActivity.this.isCleanTextPosted = false;
            }
        };

        // Must exist before initSDK and initVideoLayout run, because initVideoLayout schedules it
        // on mTimer.
        mAlertTask = new TimerTask() {
            @Override
            public void run() {
                if (mHandler == null)
                    return;
                mHandler.sendEmptyMessage(1);
            }
        };
        initSDK();
        initVideoLayout();
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (mHandler == null)
                    return;
                mHandler.sendEmptyMessage(0);
            }
        };
        // Polls every second after a one-second delay; netTask below starts immediately and
        // repeats every 800 ms.
        mTimer.schedule(mTimerTask, 1000, 1000);
        netTask = new TimerTask() {
            @Override
            public void run() {
                if (mHandler == null)
                    return;
                mHandler.sendEmptyMessage(2);
            }
        };
        netTimer.schedule(netTask, 0, 800);
    }

    /**
     * Each tick attaches at most one remote and one local surface per cycle of the opened flags.
     * When SDK option 83 is 5, the remote surface is bound through mVideoHelper elsewhere, so only
     * the pixel format and fixed size are skipped here.
     */
    private void CheckVideoStatus() {
        if (isPaused)
            return;
        //判断音视频模块是否打开,以控制窗口的显示
        Surface surface;
        if (!isOtherVideoOpened && mUserID != 0) {
            // Any nonzero camera state for the remote user counts as ready. The local side below
            // requires state 2 and a nonzero reported width, so it waits until the first frame
            // size is known.
            int iCameraState = mVideoSDK.GetCameraState(mUserID);
            if (iCameraState != 0) {
                SurfaceHolder holder = otherView.getHolder();
                int vdrv = EvsaVelCoreSDK.GetSDKOptionInt(83);
                if (vdrv != 5) {
                    holder.setFormat(PixelFormat.RGB_565);
                    holder.setFixedSize(mVideoSDK.GetUserVideoWidth(mUserID), mVideoSDK.GetUserVideoHeight(mUserID));
                }
                surface = holder.getSurface();
                // Zero position and size are passed, so the SDK is not given a rectangle of its
                // own.
                mVideoSDK.SetVideoPos(mUserID, surface, 0, 0, 0, 0);
                isOtherVideoOpened = true;
            }
        }
        if (!isSelfVideoOpened && mVideoSDK.GetCameraState(-1) == 2) {
            if (mVideoSDK.GetUserVideoWidth(-1) != 0) {
                SurfaceHolder holder = myView.getHolder();
                int vdrv = EvsaVelCoreSDK.GetSDKOptionInt(83);
                if (vdrv != 5) {
                    holder.setFormat(PixelFormat.RGB_565);
                    holder.setFixedSize(mVideoSDK.GetUserVideoWidth(-1), mVideoSDK.GetUserVideoHeight(-1));
                }
                surface = holder.getSurface();
                mVideoSDK.SetVideoPos(-1, surface, 0, 0, 0, 0);
                isSelfVideoOpened = true;
            }
        }
        // The flag is never reset, so while polling continues this branch runs again on every
        // tick.
        if (mTextMsgFlag.equals("1")) {
            mTextMsg.setText("");
            showAlertDlg();
        }
    }

    private void showAlertDlg() {
        AlertDialog dlg = new AlertDialog.Builder(this).setMessage("坐席匹配失败，请从新开始视频见证！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tears the session down and closes the activity, with no logout request and no
                // message to the agent.
                finishVideo();

            }
        }).create();
        dlg.show();
    }


    /**
     * Registers this activity for base, text and transfer events. getInstance is called only when
     * no SDK reference is held yet.
     */
    private void initSDK() {
        if (mVideoSDK == null)
            mVideoSDK = EvsaVelCoreSDK.getInstance(this);
        //注册事件通知
        mVideoSDK.SetBaseEvent(this);
        mVideoSDK.mSensorHelper.InitSensor(this);
        mVideoSDK.SetTextMessageEvent(this);
        mVideoSDK.SetTransDataEvent(this);
    }

    /**
     * Order matters: device info is sent first, then the surfaces are found and bound, then the
     * remote and local streams are requested, and only after camera selection is the countdown
     * scheduled.
     */
    private void initVideoLayout() {
        //向对方发送自己的设备信息
        String mModel = android.os.Build.MODEL;
        String mBranch = android.os.Build.MANUFACTURER;
        if (netWorkStatus != null) {
            // Example: manufacturer "Maker", model "M1" and status "wifi" give "SYS:10010|Maker
            // M1|wifi"; the whole string is sent to user -1 as one buffer.
            String mUserDevice = "SYS:"+"10010" + "|" + mBranch + " " + mModel + "|" + netWorkStatus;
            mVideoSDK.TransBuffer(-1,mUserDevice.getBytes(), mUserDevice.getBytes().length);
        }
        //初始化对方和本地的窗口
        myView = (SurfaceView) findViewById(R.id.sv_local);
        otherView = (SurfaceView) findViewById(R.id.sv_remote);

        int vdrv = EvsaVelCoreSDK.GetSDKOptionInt(95);
        if (vdrv == 3){
            // With option 95 equal to 3, the SDK camera helper follows the local surface's
            // lifecycle through this callback, and the same option later selects the camera
            // through that helper.
            myView.getHolder().addCallback(EvsaVelCoreSDK.mCameraHelper);
        }
        vdrv = EvsaVelCoreSDK.GetSDKOptionInt(83);
        if (vdrv == 5){
            int ret;
            // The handle returned by bindVideo ties the remote surface to the current mUserID;
            // onResume and room-enter events repeat this binding.
            ret = mVideoSDK.mVideoHelper.bindVideo(otherView.getHolder());
            mVideoSDK.mVideoHelper.SetVideoUser(ret, mUserID);
        }

        otherView.getHolder().setKeepScreenOn(true);
        mVideoSDK.UserCameraControl(mUserID, 1);
        mVideoSDK.UserSpeakControl(mUserID, 1);
        myView.setOnClickListener(this);
        if (ConfigService.LoadConfig(this).videoOverlay != 0) {
            myView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        //选择前置摄像头
        vdrv = EvsaVelCoreSDK.GetSDKOptionInt(95);
        if (vdrv == 3){
            //安卓自带的前置后置摄像头切换的代码
            int num = EvsaVelCoreSDK.mCameraHelper.GetCameraNumber();
            if (num > 1)
                EvsaVelCoreSDK.mCameraHelper.SelectVideoCapture(EvsaVelCoreSDK.mCameraHelper.CAMERA_FACING_FRONT);
        }else{
            String[] strVideoCaptures = mVideoSDK.EnumVideoCapture();
            if (strVideoCaptures != null && strVideoCaptures.length > 1){
                // Picks the first capture name containing "Front" (case-sensitive), only when more
                // than one device is listed; if none matches, the SDK default stays.
                for (int i = 0; i < strVideoCaptures.length; i++){
                    String strVideoCapture = strVideoCaptures[i];
                    if (strVideoCapture.indexOf("Front") >= 0){
                        mVideoSDK.SelectVideoCapture(strVideoCapture);
                        break;
                    }
                }

            }
        }
        mVideoSDK.UserCameraControl(-1, 1);
        mVideoSDK.UserSpeakControl(-1, 1);
        mTimer.schedule(mAlertTask, 1000, 1000);
    }

    private void getNetStaus(){
        // Integer division happens before the float widening. Example: a state-9 value of 2500
        // becomes 2 and is shown as "2.0KB/S".
        userup = (mVideoSDK.QueryUserStateInt(-1, 9)) / 1000;
        userdown = (mVideoSDK.QueryUserStateInt(mUserID, 9)) / 1000;
        // The views are looked up again on every 800 ms tick rather than cached.
        userup_str = (TextView) findViewById(R.id.userup_text);
        userdown_str = (TextView) findViewById(R.id.userdown_text);
        try {
            userup_str.setText("上行："+userup + "KB/S");
            userdown_str.setText("下行："+userdown + "KB/S");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests both parties' camera and audio again and clears both opened flags, so the next
     * code-0 tick attaches fresh surfaces.
     */
    private void refreshAV() {
        mVideoSDK.UserCameraControl(mUserID, 1);
        mVideoSDK.UserSpeakControl(mUserID, 1);
        mVideoSDK.UserCameraControl(-1, 1);
        mVideoSDK.UserSpeakControl(-1, 1);
        isOtherVideoOpened = false;
        isSelfVideoOpened = false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        int vdrv = EvsaVelCoreSDK.GetSDKOptionInt(83);
        if (vdrv == 5){
            int ret;
            ret = mVideoSDK.mVideoHelper.bindVideo(otherView.getHolder());
            mVideoSDK.mVideoHelper.SetVideoUser(ret, mUserID);
        }
        refreshAV();
        isPaused = false;
        wakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // isFinish is set only by the agent-result branches just before finishVideo, so the
        // streams are left alone when the session is already being torn down for a result.
        if (!isFinish) {
            mVideoSDK.UserCameraControl(mUserID, 0);
            mVideoSDK.UserSpeakControl(mUserID, 0);
            mVideoSDK.UserCameraControl(-1, 0);
            mVideoSDK.UserSpeakControl(-1, 0);
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling an already cancelled Timer has no effect, so this is harmless after
        // finishVideo.
        mTimer.cancel();
        netTimer.cancel();
        // The identity check keeps a newer activity, created before this one is destroyed, from
        // losing its static reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void OnEvsaVelConnectMessage(boolean bSuccess) {

    }

    @Override
    public void OnEvsaVelLoginMessage(int dwUserId, int dwErrorCode) {

    }

    @Override
    public void OnEvsaVelEnterRoomMessage(int dwRoomId, int dwErrorCode) {

    }

    @Override
    public void OnEvsaVelLinkCloseMessage(int dwErrorCode) {
        // ifShow is never reset, so the toast appears at most once per activity even if the link
        // drops repeatedly.
        if (!ifShow) {
            Toast.makeText(VideoActivity.this, "网络连接异常", Toast.LENGTH_LONG).show();
            ifShow = true;
        }
        // Each stream is stopped only if its surface was attached, and the flag is cleared so a
        // later poll can reattach it.
        if (isOtherVideoOpened) {
            mVideoSDK.UserCameraControl(mUserID, 0);
            mVideoSDK.UserSpeakControl(mUserID, 0);
            isOtherVideoOpened = false;
        }
        if (isSelfVideoOpened) {
            mVideoSDK.UserCameraControl(-1, 0);
            mVideoSDK.UserSpeakControl(-1, 0);
            isSelfVideoOpened = false;
        }
    }

    @Override
    public void OnEvsaVelOnlineUserMessage(int dwUserNum, int dwRoomId) {
        refreshAV();
    }

    @Override
    public void OnEvsaVelUserAtRoomMessage(int dwUserId, boolean bEnterRoom) {
        // Records the id from the event before branching, so a leaving user's id also replaces
        // mUserID.
        mUserID = dwUserId;
        if (!bEnterRoom) {
            mVideoSDK.UserCameraControl(dwUserId, 0);
            mVideoSDK.UserSpeakControl(dwUserId, 0);
            isOtherVideoOpened = false;
            Toast.makeText(VideoActivity.this, "座席端网络连接异常", Toast.LENGTH_LONG).show();
            // The agent leaving the room ends this session immediately; no logout request is sent
            // from here.
            finishVideo();
        } else {
            mUserID = dwUserId;
            mVideoSDK.UserCameraControl(dwUserId, 1);
            mVideoSDK.UserSpeakControl(dwUserId, 1);
            int vdrv = EvsaVelCoreSDK.GetSDKOptionInt(83);
            if (vdrv == 5){
                int ret;
                ret = mVideoSDK.mVideoHelper.bindVideo(otherView.getHolder());
                mVideoSDK.mVideoHelper.SetVideoUser(ret, mUserID);
            }
            // refreshAV repeats the camera and speak requests above and clears both flags, so the
            // status poll reattaches the remote surface.
            refreshAV();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_leave:
                //通知坐席用户已经关闭了视频
                String leave_chat = ConfigStore.getConfigValue("business", "USER_LEAVE_ROOM");
                // Tells the agent side that the user left, before the logout request and teardown.
                mVideoSDK.TransBuffer(-1, leave_chat.getBytes(), leave_chat.getBytes().length);
                //通知服务器关闭房间
                Parameter parameter = new Parameter();
                // String.valueOf turns a missing Intent extra into the text "null", which is what
                // gets sent.
                parameter.addParameter("user_id", String.valueOf(mUserId));
                parameter.addParameter("jsessionid", String.valueOf(jsessionid));
                parameter.addParameter("url", String.valueOf(url));
                // finishVideo right after starting the task means the request runs while the
                // activity is already finishing.
                startTask(new LogoutRequest(parameter));
                //关闭自己的视频
                finishVideo();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击返回键,通知坐席用户离开了房间
            String leave_chat = ConfigStore.getConfigValue("business", "USER_LEAVE_ROOM");
            // Like the leave button, but the logout request carries only user_id.
            mVideoSDK.TransBuffer(-1, leave_chat.getBytes(), leave_chat.getBytes().length);
            Parameter parameter = new Parameter();
            parameter.addParameter("user_id", String.valueOf(mUserId));
            startTask(new LogoutRequest(parameter));
            //关闭自己的窗口
            finishVideo();
        }
        // After finishVideo, the super call still runs and reports the key to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void OnEvsaVelTransFile(int dwUserId, String FileName, String TempFilePath, int dwFileLength, int wParam, int lParam, int dwTaskId) {

    }

    /**
     * Exceptions from teardown are swallowed so finish() always runs. Both mTimer and netTimer
     * are cancelled here.
     */
    private void finishVideo() {
        // Cancelling both timers first stops new handler messages. Messages already queued can
        // still arrive after the SDK has been released.
        try {
            mTimer.cancel();
            netTimer.cancel();
            mVideoSDK.LeaveRoom(-1);
            mVideoSDK.Logout();
            mVideoSDK.Release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        VideoActivity.this.finish();
    }

    private void sendTextBroadcast(String message) {
        // Receivers of this action get the result value in "data" and the Intent's source in
        // "source".
        Intent intent = new Intent("com.jalvirex.mobile.video");
        intent.putExtra("data", message);
        intent.putExtra("source", source);
        sendBroadcast(intent);
    }

    /**
     * Returns null before the first onCreate and after the current instance is destroyed.
     */
    public static VideoActivity getInstance() {
        return instance;
    }

    @Override
    public void OnEvsaVelSDKFilterData(byte[] data, int dwLen) {

    }

    @Override
    public void OnEvsaVelTextMessage(int dwFromUserId, int dwToUserId, boolean bSecret, String message) {
        // Only messages starting with the TEXT_MSG config value are shown; everything else is
        // ignored.
        if (message.startsWith(ConfigStore.getConfigValue("business", "TEXT_MSG"))) {
            // replace removes every occurrence of the prefix value, not only the leading one.
            String msg = message.replace(ConfigStore.getConfigValue("business", "TEXT_MSG"), "");
            mTextMsg.setText(msg);
            if (!isCleanTextPosted) {
                // A clear is scheduled only if none is pending. Example: texts at 0 s and 3 s both
                // clear at 5 s, so the second is visible for about 2 s.
                mHandler.postDelayed(mCleanTextRunnable, 5000);
                isCleanTextPosted = true;
            }
        }
    }

    @Override
    public void OnEvsaVelTransBufferEx(int dwUserId, byte[] lpBuf,
                                       int dwLen, int wParam, int wReserved1, int wReserved2) {

    }

    //处理坐席端发送过来的消息
    @Override
    public void OnEvsaVelTransBuffer(int dwUserId, byte[] lpBuf, int dwLen) {
        // Decodes the whole array with the platform default charset; dwLen is not used. The result
        // is compared in turn against configured values, and the first match wins.
        String result = new String(lpBuf);
        Log.i("video", "收到聊天消息：" + result);
        //见证成功
        if (result.equals(ConfigStore.getConfigValue("business", "CHECK_SUCCESS"))) {
            LogUtil.sendLog("success", 0, "");
            Toast.makeText(VideoActivity.this, "见证成功", Toast.LENGTH_LONG).show();
            sendTextBroadcast(ConfigStore.getConfigValue("business", "CHECK_SUCCESS"));
            isFinish = true;
            finishVideo();
        } else if (result.equals(ConfigStore.getConfigValue("business", "CHECK_FAILED"))) {
            //见证失败
            LogUtil.sendLog("error_1", 0, "");
            Toast.makeText(VideoActivity.this, "见证被驳回，请重新开始视频见证", Toast.LENGTH_LONG).show();
            sendTextBroadcast(ConfigStore.getConfigValue("business", "CHECK_FAILED"));
            // The failure value is sent back to the agent before teardown; the reject, network and
            // video branches echo their values the same way.
            mVideoSDK.TransBuffer(-1, ConfigStore.getConfigValue("business", "CHECK_FAILED").getBytes(), ConfigStore.getConfigValue("business", "CHECK_FAILED").getBytes().length);
            isFinish = true;
            finishVideo();
        } else if (result.equals(ConfigStore.getConfigValue("business", "SEAT_LEAVE_ROOM"))) {
            //坐席离开房间
            LogUtil.sendLog("error_2", 0, "");
            Toast.makeText(VideoActivity.this, "坐席已离开房间，请重新申请见证", Toast.LENGTH_LONG).show();
            isFinish = true;
            finishVideo();

        } else if (result.equals(ConfigStore.getConfigValue("business", "SEAT_REFRESH_IE"))) {
            //坐席端页面在刷新
            LogUtil.sendLog("error_3", 0, "");
            // The only branch that keeps the session open; it only logs and shows a toast.
            Toast.makeText(VideoActivity.this, "坐席正在刷新界面，请稍后...", Toast.LENGTH_LONG).show();

        } else if (result.equals(ConfigStore.getConfigValue("business", "SEAT_FORCE_QUIT"))) {
            //坐席强制退出房间
            LogUtil.sendLog("error_4", 0, "");
            Toast.makeText(VideoActivity.this, "坐席退出房间", Toast.LENGTH_LONG).show();
            // This branch answers with a text message before the session is torn down.
            mVideoSDK.SendTextMessage(-1, 0, ConfigStore.getConfigValue("business", "USER_CONFIRM_QUIT"));
            isFinish = true;
            finishVideo();
        } else if (result.equals(ConfigStore.getConfigValue("business", "CHECK_REJECT"))) {
            //见证驳回
            LogUtil.sendLog("error_5", 0, "");
            Toast.makeText(VideoActivity.this, "资料异常或不完整,请重新填写资料", Toast.LENGTH_LONG).show();
            // Receivers of the broadcast are told about success, failure and reject results only;
            // the other results are not broadcast.
            sendTextBroadcast(ConfigStore.getConfigValue("business", "CHECK_REJECT"));
            mVideoSDK.TransBuffer(-1, ConfigStore.getConfigValue("business", "CHECK_REJECT").getBytes(), ConfigStore.getConfigValue("business", "CHECK_REJECT").getBytes().length);
            isFinish = true;
            finishVideo();
        } else if (result.equals(ConfigStore.getConfigValue("business", "NETWORK_PROBLEM"))) {
            //网络异常
            LogUtil.sendLog("error_6", 0, "");
            Toast.makeText(VideoActivity.this, "网络异常，请您选择较好的网络进行视频见证", Toast.LENGTH_LONG).show();
            // Unlike the failure and reject branches, network and video problems are not
            // broadcast; they are only echoed to the agent.
            mVideoSDK.TransBuffer(-1, ConfigStore.getConfigValue("business", "NETWORK_PROBLEM").getBytes(), ConfigStore.getConfigValue("business", "NETWORK_PROBLEM").getBytes().length);
            isFinish = true;
            finishVideo();
        } else if (result.equals(ConfigStore.getConfigValue("business", "VIDEO_PROBLEM"))) {
            //坐席录制视频异常
            LogUtil.sendLog("error_7", 0, "");
            Toast.makeText(VideoActivity.this, "视频录制异常,坐席视频录制出现异常,请稍后再试", Toast.LENGTH_LONG).show();
            mVideoSDK.TransBuffer(-1, ConfigStore.getConfigValue("business", "VIDEO_PROBLEM").getBytes(), ConfigStore.getConfigValue("business", "VIDEO_PROBLEM").getBytes().length);
            isFinish = true;
            finishVideo();
        }
    }
}
