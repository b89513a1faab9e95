/*
 * Entry screen for the live check. On create it hides the navigation bar, creates a Handler,
 * initialises FileUtils and inflates a layout found by name, then shows the app and SDK version
 * strings. Tapping the start image launches GarraDorSubActivity for a result, passing detection
 * options in one nested bundle. When that activity returns OK, onActivityResult reads its "result"
 * bundle, logs the move, reason, pass flag and picture size, and shows the reason in a toast. Back
 * finishes the screen.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrador.utils.CheckPermissionsActivity;
import com.garrador.utils.FileUtils;
import com.garrador.utils.LogUtil;
import com.garrador.utils.SerializableObjectForData;
import com.garrador.utils.StringUtils;
import com.garrador.utils.VersionUtils;

public class LiveMainActivity extends CheckPermissionsActivity implements
		Handler.Callback {
	private final String TAG = "AAy";
	public SerializableObjectForData mSerializableObjectForData;
	/**
	 * Request code sent with startActivityForResult and matched again in onActivityResult; results
	 * with any other code are ignored.
	 */
	private final int START_GARRADOR = 0;
	private Handler mHandler;
	private ImageView startImg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏导航栏
		if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		mSerializableObjectForData = new SerializableObjectForData();
		// The activity is its own callback, but handleMessage acts on no message type.
		mHandler = new Handler(this);
		// Runs before initView, whose layout and view lookups all go through FileUtils.
		FileUtils.init(this);
		initView();
	}

	private void initView() {
		// The layout is resolved by name at runtime rather than through a generated R constant.
		setContentView(FileUtils.getResIdByTypeAndName(getApplicationContext(), "layout",
				"htjc_activity_main"));
		
		final TextView tv_version = (TextView) findViewById(FileUtils.getResIdByTypeAndName(getApplicationContext(), "id", "tv_version"));
		String versionName =  VersionUtils.getApplicationVersion()+"    "+ VersionUtils.getFaceDetectSDKVersion();
		tv_version.setText(versionName);
		
		
		
		startImg = (ImageView)  findViewById(FileUtils.getResIdByTypeAndName(getApplicationContext(),
				"id", "iv_start"));
		
		startImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LiveMainActivity.this,
					GarraDorSubActivity.class);
				Bundle bd = new Bundle();
			//是否随机获取动作
				bd.putBoolean("isRandomable", true);
			//动作序列
				bd.putString("actions", "01279");
			//拟采集的动作组合数
				bd.putString("selectActionsNum", "3");
				
				// Like the other options, this is read only by the launched activity.
				bd.putBoolean("isWaterable", false);
				
		//每个动作的最多检测时间
				bd.putString("singleActionDectTime", "8");
				
				bd.putBoolean("openSound", true);
				
				// Every option travels under the single extra key "comprehensive_set", not as
				// separate extras.
				intent.putExtra("comprehensive_set", bd);
				startActivityForResult(intent, START_GARRADOR);
			}
		});

	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down event of a press finishes the screen; auto-repeat events of a
		// held key go to the default handling.
		if ((KeyEvent.KEYCODE_BACK == keyCode) && (event.getRepeatCount() == 0)) {
            finish();// 退出
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
		// Returning false lets Handler fall through to its own handleMessage.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// LogUtil prints only when its switch is on, while the Log.i calls below always print.
		LogUtil.i(TAG, " 109 requestCode = " + requestCode + " resultCode = " + resultCode);
		// A cancelled run, a different request or a missing Intent is ignored.
		if (requestCode == START_GARRADOR && resultCode == Activity.RESULT_OK
				&& data != null) {
			Bundle bd = data.getBundleExtra("result");
			// A result without the "result" bundle is dropped silently.
			if (bd == null)
				return;
			String mMove =  bd.getString("mMove");
			String mRezion =bd.getString("mRezion"); 
			//活体检测是否通过
			boolean isRlive = bd.getBoolean("check_pass");
	
			// Null if the bundle carries no picture; only its byte length is logged.
			byte[] bestPic = bd.getByteArray("pic_result");
			
			if(StringUtils.isNotNull(mMove)){
				
				Log.i(TAG, " mMove = " + mMove);
			}
			if(StringUtils.isNotNull(mRezion)){
				Log.i(TAG, " mRezion = " + mRezion);
				
				Toast.makeText(getApplicationContext(), " mRezion = " + mRezion, Toast.LENGTH_SHORT).show();
			}
			Log.i(TAG, " isLivePassed= " + isRlive);
			 if (bestPic != null) {
				Log.i(TAG, " picbyte = " + bestPic.length);
			}
		}
	}

	

}
