/*
 * Shows the final screen after a recording is submitted, with the recording duration passed in by
 * the caller and the current time as the submit time. Leaving through the back key, the title-bar
 * back button or the confirm view reports a result with code 0 to BRAiSelfRecordSDK and finishes.
 * While open, it listens for link-close events from EvsaVelSDK and turns them into an error
 * result. On destroy it deletes the cached video directory and releases both SDK layers.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.component.BRAiSelfRecordSDK;
import com.evsavel.aiselfrecordsdk.component.model.BusinessResult;
import com.evsavel.aiselfrecordsdk.config.AiSelfRecordLibraryHelper;
import com.evsavel.aiselfrecordsdk.util.FileUtils;
import com.evsavel.aiselfrecordsdk.util.SDKLogUtils;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.util.business.StringUtil;
import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;
import com.soltetra.evsavel.main.EvsaVelSDK;

/**
 * 功能: 上传成功界面
 */
public class UploadRecordSuccessActivity extends BaseActivity implements View.OnClickListener, EvsaVelLinkCloseEvent{

    private TextView recordElapseView;
    private TextView submitDateView;
    private String recordTime;
    private String serverVideoPath;
    private EvsaVelSDK mEvsaVelSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiselfrecord_activity_upload_record_success);
        // initData must run before initView, because initView writes recordTime into its label.
        // Without a "recordTime" extra, Java string concatenation shows the text "null" there.
        initData();
        initView();
        initSDK();
    }

    private void initData() {
        if (getIntent().getExtras() != null) {
            recordTime = getIntent().getExtras().getString("recordTime");
            serverVideoPath = getIntent().getExtras().getString("serverVideoPath");
        }
    }

    /**
     * Reuses any instance already held, then registers this activity so onLinkCloseStatus is
     * called if the link drops while the screen is open.
     */
    private void initSDK() {
        if (mEvsaVelSDK == null) {
            mEvsaVelSDK = EvsaVelSDK.getInstance();
        }
        mEvsaVelSDK.registerLinkCloseEvent(this);
    }

    private void initView() {
        UIAction.setTitle(this, R.string.aiselfrecord_submit_complete);
        UIAction.setTitleBarLeftImgBtn(this.getWindow().getDecorView(), R.mipmap.aiselfrecord_ic_back_grey, this);
        findViewById(R.id.confirmView).setOnClickListener(this);
        recordElapseView = (TextView) findViewById(R.id.recordElapseView);
        recordElapseView.setText("录制时长：" + recordTime);

        submitDateView = (TextView) findViewById(R.id.submitDateView);
        // The submit time is taken when the view is built, not from the intent, so it shows when
        // this screen opened.
        submitDateView.setText("提交时间：" + StringUtil.getCurrentTime());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same completion path as the confirm click. Returning true consumes the key, so the
        // default back handling does not also run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SDKLogUtils.log("AI record has been completed");
            BRAiSelfRecordSDK.getInstance().onVideoCompleteEvent(new BusinessResult(0, "智能单向开户已完成"));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the title-bar back button and the confirm view end the flow with the same success
        // result.
        if (id == R.id.title_left_img_btn || id == R.id.confirmView) {
            SDKLogUtils.log("AI record has been completed");
            BRAiSelfRecordSDK.getInstance().onVideoCompleteEvent(new BusinessResult(0, "智能单向开户已完成"));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit path, whether completed, backed out or closed by the link, so the
        // local video cache never outlives this screen.
        FileUtils.deleteDirectory(FileUtils.getDiskCacheDir(this)+"/EvsaVel/Video");
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
        }
        BRAiSelfRecordSDK.getInstance().releaseEvsaVel();
        BRAiSelfRecordSDK.getInstance().release();
    }

    @Override
    public void onLinkCloseStatus(int linkStatus, String linkDesc) {
        // Releases the SDK and clears the login flag before reporting the link status as an error.
        // finish then triggers onDestroy, which unregisters again because mEvsaVelSDK is still
        // set.
        if (mEvsaVelSDK != null) {
            mEvsaVelSDK.unregisterLinkCloseEvent(this);
            mEvsaVelSDK.release();
            AiSelfRecordLibraryHelper.isLogin = false;
        }

        BRAiSelfRecordSDK.getInstance().onVideoErrorEvent(new BusinessResult(linkStatus, linkDesc));
        finish();
    }
}
