/*
 * Wraps KeyboardManager for one H5 keyboard request. The constructor picks the theme and keyboard
 * type from the request JSON. Each key press is written as keyCode into that same JSON and sent as
 * message 50212 through IAppControl to the module named by "source". dismiss hides the keyboard
 * and sends 10010 the same way.
 */
package com.jalvirex.android.app_engine.basic.common;

import android.app.Activity;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.jalvirex.android.base.keyboard.KeyboardManager;
import com.jalvirex.android.base.keyboard.OnKeyboardActionListener;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyboardServiceImpl {

	private KeyboardManager mManager;
	private AppMsg mAppMsg;
	private IAppControl mAppControl;
	private OnKeyboardActionListener mKeyboardActionListener;
	public KeyboardServiceImpl(Activity context, IAppControl appControl, AppMsg msg){
		this.mAppControl = appControl;
		this.mAppMsg = msg;
		mKeyboardActionListener = new OnKeyboardActionListener() {

			@Override
			public void onKey(int primaryCode) {
				callbackKeyEvent(primaryCode);
			}
		};

		//键盘类型，默认为1
		short keyboardType = (short) msg.getMessage().optInt("keyboardType", 1);
		String theme = msg.getMessage().optString("theme", "light");//light 或 night

		// "light" sets theme 1 and "night" sets theme 2. Any other value leaves the static, shared
		// theme unchanged.
		if("light".equals(theme)){
			KeyboardManager.setTheme((short) 1);
		}else if("night".equals(theme)){
			KeyboardManager.setTheme((short) 2);
		}
		// 类型4和5使用自定义键盘
		if(4 == keyboardType) {

			mManager = new KeyboardManager(context, (short) 4, true);

		}else if(5 == keyboardType){

			mManager = new KeyboardManager(context, (short) 5, true);

		}else{

			mManager = new KeyboardManager(context, keyboardType, false);
		}
		mManager.setExportActionListener(mKeyboardActionListener);

	}

	private void callbackKeyEvent(int primaryCode) {

		AppMsg appMsg;

		String source = "";
		if (mAppMsg.getMessage() != null) {
			source = mAppMsg.getMessage().optString("source", "");
		}

		// The request JSON itself is reused, so each press overwrites the keyCode left by the one
		// before.
		JSONObject params = mAppMsg.getMessage();
		try {
			if (primaryCode > 0) {
				// A positive code is sent as its character, so 49 becomes "1".
				params.put("keyCode", String.valueOf((char) primaryCode));
			} else {
				// Special negative codes map to fixed strings. -4 and -3 also dismiss the
				// keyboard, which sends 10010 first, and then report "-3".
				switch (primaryCode) {
					case -15:
						params.put("keyCode", "300");
						break;
					case -14:
						params.put("keyCode", "002");
						break;
					case -13:
						params.put("keyCode", "000");
						break;
					case -12:
						params.put("keyCode", "601");
						break;
					case -11:
						params.put("keyCode", "600");
						break;
					case -4:
					case -3:
						this.dismiss();
						params.put("keyCode", String.valueOf(-3));
						break;
					default:
						params.put("keyCode", String.valueOf(primaryCode));
						break;
				}
			}
		} catch (JSONException e) {}
		appMsg = new AppMsg(source, String.valueOf(50212), params);
		mAppControl.sendMessage(appMsg);
	}

	public void show(){
		mManager.show();
	}
	public void dismiss(){
		mManager.dismiss();
		AppMsg appMsg;
		// The close notice is sent without a payload.
		JSONObject params = null;
		String source = "";
		if (mAppMsg.getMessage() != null) {
			source = mAppMsg.getMessage().optString("source", "");
		}
		appMsg = new AppMsg(source, String.valueOf(10010), params);
		mAppControl.sendMessage(appMsg);
	}
	/**
	 * 关闭键盘，不发送通知
	 */
	public void dismissQuite(){
		mManager.dismiss();
	}
}
