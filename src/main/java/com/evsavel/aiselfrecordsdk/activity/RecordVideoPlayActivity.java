/*
 * Plays back one recorded video from the file path passed in the intent extras, and closes when
 * the cancel view is tapped. While the page is visible it keeps the screen on and full screen.
 * onStop saves the playback position and pauses a playing video, and onResume seeks back to that
 * position. A link-close from EvsaVel unregisters the page, releases the SDK if logged in, and
 * finishes.
 */
package com.evsavel.aiselfrecordsdk.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.evsavel.aiselfrecordsdk.R;
import com.evsavel.aiselfrecordsdk.config.AiSelfRecordLibraryHelper;
import com.evsavel.aiselfrecordsdk.util.UIAction;
import com.evsavel.aiselfrecordsdk.view.RecordVideoShowView;
import com.soltetra.evsavel.main.EvsaVelSDK;

/**
 * 查看录制视频页面
 */
public class RecordVideoPlayActivity extends BaseActivity implements View.OnClickListener {

	private EvsaVelSDK mEvsaVelSDK;
	private String path;
	private RecordVideoShowView mRecordVideoShowView;
	private int mCurrentPosition;
	private boolean isStop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aiselfrecord_activity_record_video_play);
		// initData must run before initView, because initView starts playback with the path that
		// initData reads. Without extras, the path stays null.
		initData();
		initView();
		initSDK();
	}

	private void initData() {
		if(getIntent().getExtras()!=null){
			path = getIntent().getExtras().getString("path");
		}

	}

	private void initSDK() {
		if (mEvsaVelSDK == null) {
			mEvsaVelSDK = EvsaVelSDK.getInstance();
		}
		mEvsaVelSDK.registerLinkCloseEvent(this);
	}

	private void initView() {
		findViewById(R.id.cancel_view).setOnClickListener(this);
		mRecordVideoShowView = findViewById(R.id.recordVideoShowView);
		mRecordVideoShowView.playRecordByVideoPath(path);
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.cancel_view) {
			finish();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onResume() {
		super.onResume();
		UIAction.setFullScreenOn(getWindow());
		// isStop is set only in onStop, so the first resume after onCreate plays from the start
		// and only a return from the background seeks.
		if(mRecordVideoShowView != null && isStop){
			mRecordVideoShowView.seekTo(mCurrentPosition);
			isStop = false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		UIAction.setFullScreenOff(getWindow());
		isStop = true;
		// The position is read before the pause below, so resuming seeks to where playback was
		// when the page left the screen.
		mCurrentPosition = mRecordVideoShowView.getCurrentPosition();
		// state 2: currently playing, pause it
		if (mRecordVideoShowView.getPlayState() == 2){
			mRecordVideoShowView.changePlay();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mEvsaVelSDK != null) {
			mEvsaVelSDK.unregisterLinkCloseEvent(this);
		}
	}

	@Override
	public void onLinkCloseStatus(int iErrorCode, String szErrorMsg) {
		if (mEvsaVelSDK != null) {
			mEvsaVelSDK.unregisterLinkCloseEvent(this);
			// Release EvsaVel only when logged in, and clear the flag so a later path does not
			// release it again.
			if (AiSelfRecordLibraryHelper.isLogin) {
				mEvsaVelSDK.release();
				AiSelfRecordLibraryHelper.isLogin = false;
			}
		}
		// The page finishes even when the SDK reference is null.
		finish();
	}
}
