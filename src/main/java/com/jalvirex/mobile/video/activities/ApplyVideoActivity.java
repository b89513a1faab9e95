package com.jalvirex.mobile.video.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jalvirex.adf.activitys.BasicActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.mobile.account_jz.R;
import com.jalvirex.mobile.video.controller.ApplyVideoController;
import com.jalvirex.mobile.video.requests.ApplyVideoRequest;
import com.jalvirex.mobile.video.requests.CancelQueueRequest;
import com.jalvirex.mobile.video.requests.CheckApplyAcceptedRequest;
import com.jalvirex.mobile.video.requests.QueryQueueCountRequest;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频见证排队: applies for a video witness seat, shows the queue position while polling whether
 * a seat has taken the application, then hands over to the video screen. The request callbacks
 * (actions) reach this screen through getInstance().
 */
public class ApplyVideoActivity extends BasicActivity {

    /** Result code when the user leaves the queue. */
    public static final int RESULT_CANCEL_QUEUE = 102;
    private static final long POLL_PERIOD_MS = 3000L;

    private static ApplyVideoActivity instance;

    /** "1" once the queue application was accepted by the server. */
    public String applyFlag = "0";
    /** Set after the first polling failure, so the failure is shown only once. */
    public boolean ifCheckApplyShow = false;

    private boolean pollingSuccess = false;
    private final Object applyLock = new Object();
    private Timer mTimer;
    private Handler mHandler;
    private TextView mQueueText;
    private Button mCancelButton;
    private String userId, userName, orgId, jsessionid, netWorkStatus, userType, url, source;

    public static ApplyVideoActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instance = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_apply_queue);
        findViews();
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void findViews() {
        mQueueText = findViewById(R.id.tv_queue_count);
        mCancelButton = findViewById(R.id.btn_apply_video);
    }

    @Override
    protected void initViews() {
        mQueueText.setText("正在申请视频见证，请稍候…");
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 1: a seat took the application.
                if (msg.what == 1) {
                    onApplyAccepted();
                }
            }
        };
    }

    @Override
    protected void setListeners() {
        registerListener(7974913, mCancelButton, new ApplyVideoController());
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        userName = intent.getStringExtra("user_name");
        orgId = intent.getStringExtra("org_id");
        jsessionid = intent.getStringExtra("jsessionid");
        netWorkStatus = intent.getStringExtra("netWorkStatus");
        userType = intent.getStringExtra("user_type");
        url = intent.getStringExtra("url");
        source = intent.getStringExtra("source");
        applyVideo();
    }

    /** Sends the queue application; ApplyVideoAction continues with startQueryQueue/startPolling. */
    private void applyVideo() {
        resetStatus();
        startTask(new ApplyVideoRequest(baseParameter()));
    }

    private Parameter baseParameter() {
        Parameter param = new Parameter();
        param.addParameter("url", String.valueOf(url));
        param.addParameter("jsessionid", String.valueOf(jsessionid));
        param.addParameter("user_id", String.valueOf(userId));
        param.addParameter("user_name", String.valueOf(userName));
        param.addParameter("org_id", String.valueOf(orgId));
        param.addParameter("user_type", String.valueOf(userType));
        param.addParameter("netWorkStatus", String.valueOf(netWorkStatus));
        return param;
    }

    public void startQueryQueue() {
        startTask(new QueryQueueCountRequest(baseParameter()));
    }

    /** Asks every few seconds whether a seat took the application, and refreshes the position. */
    public synchronized void startPolling() {
        timerCancel();
        mTimer = new Timer(true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (pollingSuccess) {
                    cancel();
                    return;
                }
                startTask(new CheckApplyAcceptedRequest(baseParameter()));
                startTask(new QueryQueueCountRequest(baseParameter()));
            }
        }, POLL_PERIOD_MS, POLL_PERIOD_MS);
    }

    public synchronized void timerCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** Back to "not applied": the next application starts over. */
    public void resetStatus() {
        applyFlag = "0";
        pollingSuccess = false;
        runOnUiThread(() -> mQueueText.setText("正在申请视频见证，请稍候…"));
    }

    /** Wakes whoever waits for the outcome of the current application. */
    public void notifyThread() {
        synchronized (applyLock) {
            applyLock.notifyAll();
        }
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setPollingSuccess(boolean pollingSuccess) {
        this.pollingSuccess = pollingSuccess;
        if (pollingSuccess) {
            timerCancel();
        }
    }

    /** Shows how many people wait before the user (from QueryQueueCountAction). */
    public void showQueueCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return;
        }
        mQueueText.setText("您前面还有" + count + "人在排队，请耐心等待");
    }

    /** Leaves the queue on the server; the screen is closed by the caller. */
    public void cancelQueueRequest() {
        timerCancel();
        if ("1".equals(applyFlag)) {
            startTask(new CancelQueueRequest(baseParameter()));
        }
        applyFlag = "0";
    }

    public void finish(int resultCode) {
        setResult(resultCode);
        finish();
    }

    private void onApplyAccepted() {
        timerCancel();
        // Opened by name: the video screen needs the video SDK, which this screen does not.
        Intent video = new Intent();
        video.setClassName(this, "com.jalvirex.mobile.video.activities.VideoActivity");
        video.putExtra("mUserId", userId);
        video.putExtra("custId", userId);
        video.putExtra("jsessionid", jsessionid);
        video.putExtra("source", source);
        video.putExtra("url", url);
        video.putExtra("netWorkStatus", netWorkStatus);
        startActivity(video);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancelQueueRequest();
        finish(RESULT_CANCEL_QUEUE);
    }

    @Override
    protected void onDestroy() {
        timerCancel();
        notifyThread();
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
