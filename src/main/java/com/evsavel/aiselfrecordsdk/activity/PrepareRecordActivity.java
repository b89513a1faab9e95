/*
 * Shows the recording preparation page, with a title bar, a back button and a next button. Next
 * calls getToRecordParam on BRAiSelfRecordSDK, starts AiSelfRecordVerifyActivity and finishes this
 * page. The back key, the back button and an EvsaVel link-close all end the flow through
 * okAndFinish with an error result; the first two use code 2100001 for a user exit. The page is
 * registered for link-close events from onCreate until it unregisters.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.config.UIStyleConfig;
import com.evsavel.aiselfrecordsdk.eventtrack.EventTrackManager;
import com.evsavel.aiselfrecordsdk.eventtrack.EventType;
import com.evsavel.aiselfrecordsdk.eventtrack.SegmentType;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 准备录制页面
 */
public class PrepareRecordActivity extends BaseActivity implements View.OnClickListener, EvsaVelLinkCloseEvent {
    private EvsaVelSDK mEvsaVelSDK;
    private RelativeLayout titleBarView;
    private TextView titleText;
    private TextView btNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up its views by id.
        setContentView(R.layout.aiselfrecord_activity_prepare_record);
        initView();
        initSDK();
    }

    /**
     * Register for link-close so a dropped EvsaVel connection ends this page. It is unregistered
     * both in okAndFinish and in onDestroy.
     */
    private void initSDK() {
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }
        mEvsaVelSDK.registerLinkCloseEvent(this);
    }

    private void initView() {
        titleBarView = (RelativeLayout) findViewById(R.id.title_bar);
        titleText = (TextView) findViewById(R.id.title_text);

        // Sets a white status bar with dark icons and gives prepare_ly a top margin, so the
        // content sits below the status bar.
        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.prepare_ly)
                .init();
        UIAction.setTitle(this, R.string.aiselfrecord_video_record);
        UIAction.setTitleBarLeftImgBtn(
                getWindow().getDecorView(),
                R.mipmap.aiselfrecord_ic_arrow_left, this);
        btNext = (TextView) findViewById(R.id.bt_next);
        btNext.setOnClickListener(this);
        UIStyleConfig.configNavbarStyle(titleText, titleBarView, "#000000", "#ffffff");
        // Records one event-track entry each time the page is created, tagged as a remind segment
        // with no event type.
        EventTrackManager.getInstance().addNewEventTracData("录制准备页面", "", "", EventType.EventTypeNone, SegmentType.SegmentTypeRemind);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the event's own key code, which matches keyCode here. Back reports a user exit and
        // returns true to consume the key, so the default back handling does not also run.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                okAndFinish(new EvsaVelResult(2100001,"用户主动退出"));
                finish();
            }
            return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Unregister first so no further link-close callback reaches this page during teardown. Then
     * release EvsaVel, report the error to the SDK listener, and release the SDK, in that order.
     */
    private void okAndFinish(EvsaVelResult evsaVelResult) {
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(evsaVelResult.errCode,evsaVelResult.errMsg));
        BRAiSelfRecordSDK.getInstance().release();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_img_btn) {
            // Clears the cached EvsaVel video directory before reporting the exit, so files from
            // this session are not left behind.
            FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this) + "/EvsaVel/Video");
            okAndFinish(new EvsaVelResult(2100001,"用户主动退出"));
            finish();
        } else if (id == R.id.bt_next) {
            // getToRecordParam is called before the next page starts. This page then finishes, so
            // pressing back on the verify page does not return here.
            BRAiSelfRecordSDK.getInstance().getToRecordParam(this);
            Intent intent = new Intent(this, AiSelfRecordVerifyActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The next-button path finishes without going through okAndFinish, so this is the
        // unregister that covers it.
        super.onDestroy();
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
    }

    @Override
    public void onLinkCloseStatus(int iErrorCode, String szErrorMsg) {
        // Passes the link's own error code and message to the listener instead of the user-exit
        // code.
        okAndFinish(new EvsaVelResult(iErrorCode,szErrorMsg));
        finish();
    }
}
