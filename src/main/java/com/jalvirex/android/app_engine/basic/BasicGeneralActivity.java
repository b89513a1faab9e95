/*
 * Module activity that answers platform messages identified by numeric string ids. onCallMessage
 * handles calls that need an answer: it returns JSON strings for some ids (trade server IP,
 * installed-app check, launching another app) and performs side effects for others (phone call,
 * toast, exit, navigation) before passing them on to onMessage. onMessage drives the custom
 * keyboard, where 50210 replaces any current KeyboardServiceImpl with a new one and 50211
 * dismisses it. The keyboard path relies on mAppControl, which is set in init. JSON replies carry
 * error_no and error_info fields.
 */
package com.jalvirex.android.app_engine.basic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.ModuleMapEvent;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.basic.common.KeyboardServiceImpl;
import com.jalvirex.android.app_engine.beans.ModuleBean;
import com.jalvirex.android.app_engine.engine.AppEngine;
import com.jalvirex.android.app_engine.engine.MessageService;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.app_engine.function.ResultMaker;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础功能
 */
public class BasicGeneralActivity extends TKActivity implements IModule {

	/**
	 * Set in init and used to send messages and to build the keyboard service.
	 */
	private IAppControl mAppControl;

	private InputMethodManager mInputMethodManager;

	private KeyboardServiceImpl mKeyboardService;

	/**
	 * Holds the latest 50210 message, stored even when its keyboard type makes the handler return
	 * early.
	 */
	private AppMsg mLastKeyboardMsg;

	@Override
	public void onLoad() {

	}

	@Override
	public void onUnload() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mHandler = new Handler();
		EventBus.getDefault().register(this);
	}

	@Override
	public boolean init(IAppContext context) {
		mAppControl = (IAppControl) context.queryInterface(this, IID.IID_IAppControl);
		// Returns false whatever the query yields.
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void findViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void initViews() {

	}


	/**
	 * Each ModuleMapEvent passes this activity to CoreApplication.addActivity.
	 */
	public void onEvent(ModuleMapEvent moduleMapEvent){
		((CoreApplication) this.getApplication()).addActivity(this);
	}
	/**
	 * 平台事件
	 */
	@Override
	public void onMessage(AppMsg msg) {
		if (msg == null) {
			return;
		}
		// An id that does not parse as a number leaves msgId at 0, which matches no case.
		int msgId = 0;
		try {
			msgId = Integer.valueOf(msg.getMsgId());
		} catch (NumberFormatException e) {

		}
		switch (msgId) {
			case 50210:
				mLastKeyboardMsg = msg;
                // keyboardType defaults to 1. Type 9 returns before any reply is sent or the
                // keyboard is changed.
                short keyboardType = (short) msg.getMessage().optInt("keyboardType", 1);
                if (9 == keyboardType) {
                    return;
                }
				try {
					// Sends message 10009 to the module named by "source". If "source" is missing,
					// the JSONException is printed and the keyboard is still shown.
					AppMsg sendMsg = new AppMsg(msg.getMessage().getString("source"), "10009", null);
					mAppControl.sendMessage(sendMsg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (null != mKeyboardService) {
					// The previous keyboard is closed before the new one is created, so only one
					// instance is ever held.
					mKeyboardService.dismissQuite();
					mKeyboardService = null;
				}
				mKeyboardService = new KeyboardServiceImpl(this, mAppControl, mLastKeyboardMsg);
				mKeyboardService.show();
				break;
			case 50211:
				if (null != mKeyboardService) {
					mKeyboardService.dismiss();
					mKeyboardService = null;
				}
				break;
		}
	}

	/**
	 * 平台事件
	 */
	@Override
	public String onCallMessage(AppMsg msg) {
		// Ids 60203, 50200, 50201, 50202, 50220 and 50260-50262 return at once. The other listed ids run
		// their handler and then also go through onMessage.
		if ("60203".equals(msg.getMsgId())) {
			JSONObject configInfo = new JSONObject();
			try {
				configInfo.put("error_info", "");
				configInfo.put("error_no", "0");
				JSONArray array = new JSONArray();
				String url = ConfigStore.getConfigValue("system", "URL_TRADE");
				array.put(0, getIp(url));
				configInfo.put("results", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.d("BasicGeneral", "60203 result = " + configInfo);
			return configInfo.toString();
		}else if ("50200".equals(msg.getMsgId())) {
			return handler50200(msg.getMessage());
		} else if ("50201".equals(msg.getMsgId())) {
			return handler50201(msg.getMessage());
		} else if ("50220".equals(msg.getMsgId())) {
			handler50220(msg.getMessage());
			return null;
		}else if ("50260".equals(msg.getMsgId())) {
			return null;
		}else if ("50261".equals(msg.getMsgId())) {

		  return null;
	   }else if ("50262".equals(msg.getMsgId())) {
			return null;
		} else if ("50105".equals(msg.getMsgId())) {
			handler50105(msg.getMessage());
		} else if ("50106".equals(msg.getMsgId())) {
			handler50106(msg.getMessage());
		} else if ("50202".equals(msg.getMsgId())) {
			return handler50202(msg.getMessage());
		} else if ("50101".equals(msg.getMsgId())) {
			handler50101(msg.getModuleName());
		}
		// This forwarding also lets 50210 and 50211 arrive through the call path.
		onMessage(msg);
		return null;
	}

	/**
	 * 处理ip字符串
	 * @param configValue
	 * @return
	 */
	private String getIp(String configValue){
		// Returns the first run of four dot-separated groups of 1–3 digits. The groups are not
		// range-checked, and a host name with no such run gives "".
		Pattern pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
		Matcher matcher = pattern.matcher(configValue);
		String ip = "";
		if(matcher.find()){
			ip = matcher.group();
		}
		return ip;
	}

	private Handler mHandler;

	/**
	 * 检测是否安装apk
	 */
	private String handler50200(JSONObject obj) {
		JSONObject jsonObject = new JSONObject();
		// The "scheme" value is used as a package name.
		String apkTag = obj.optString("scheme");
		try {
			if (!TextUtils.isEmpty(apkTag)) {
				jsonObject.put("error_no", "0");
				jsonObject.put("error_info", "调用成功");
				if (checkApkExist(this, apkTag)) {
					// isInstall is "1" when the package is found and "0" when it is not. Both
					// cases report error_no "0".
					ResultMaker.putResults(jsonObject, "isInstall", "1");
				} else {
					ResultMaker.putResults(jsonObject, "isInstall", "0");
				}
			} else {
				jsonObject.put("error_no", " -5020001");
				jsonObject.put("error_info", "App标志不能为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	/**
	 * 检测包名是否存在
	 * @param context
	 * @param packagename
	 * @return
	 */
	public boolean checkApkExist(Context context, String packagename) {
		// A null or empty name counts as not installed, and the package manager is not queried.
		if (packagename == null || "".equals(packagename))
			return false;
		try {
			// This flag also matches apps that were uninstalled but kept their data.
			context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 *   50201 返回空结果
	 */
	private String handler50201(JSONObject obj) {

		// Returns an empty string, not null, so the caller receives an empty result.
		return "";
	}

	/**
	 * 打电话
	 * @param obj
	 */
	private void handler50220(final JSONObject obj) {
		// The permission result arrives in the callback, so the call starts after the check and
		// not before this method returns.
		PermissionsCheckUtil.checkPermission(this, "授权我们开启拨打电话权限", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
			@Override
			public void onCheck(Boolean granted) {
				// Without the CALL_PHONE permission a toast is shown, and callType "0" still opens
				// the dialer.
				if (granted){
					// A missing telNo becomes "", which gives the URI "tel:".
					String number = obj.optString("telNo");
					String callType = obj.optString("callType");
					Uri uri = Uri.parse("tel:" + number);
					// "0" only opens the dialer with the number filled in, while "1" places the
					// call directly. Any other value does nothing.
					if ("0".equals(callType)) {
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						startActivity(intent);
					} else if ("1".equals(callType)) {
						Intent intent = new Intent(Intent.ACTION_CALL, uri);
						startActivity(intent);
					}
				}else {
					Toast.makeText(BasicGeneralActivity.this, "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
					if ("0".equals(obj.optString("callType"))) {
						startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + obj.optString("telNo"))));
					}
				}
			}
		}, Manifest.permission.CALL_PHONE);

	}


	/**
	 * 跳转到指定页面
	 */
	private void handler50101(String moduleName) {
		// Navigation uses the message's module name, not its JSON payload.
		AppEngine mAppEngine = ((CoreApplication) this.getApplication()).getAppEngine();
		if (mAppEngine == null) {
			Log.d("BasicGeneral", "50101 mEngine = null;");
			return;
		}

		//判断该moudle是否存在
		if (!mAppEngine.getModuleDefineMap().containsKey(moduleName)) {
			return;
		}


		ModuleBean moduleBean = mAppEngine.getModuleDefineMap().get(moduleName);
		//判断该Medule需不需要跳转
		if (moduleBean == null || 2 != moduleBean.getCategory()) {
			mAppEngine.getMenu().setButtonCheckedByModule(moduleName);
			return;
		}
		//该Moudule对应的类名
		String className = mAppEngine.getModuleDefineMap().get(moduleName).getCls();
		Class<?> forName = null;

		try {
			//获得对应的class类
			forName = Class.forName(className);
			// The activity is started from the AppEngine context, not from this activity.
			Intent intent = new Intent(mAppEngine, forName);
			mAppEngine.startActivity(intent);
		} catch (ClassNotFoundException e) {
			// A class name that cannot be resolved is only logged, and no activity starts.
			Logger.info(MessageService.class, "未找到对应的Activity: " + moduleName);
		}
		return;
	}

	/**
	 *   50105 退出应用
	 */
	private void handler50105(JSONObject obj) {
		((CoreApplication) getApplication()).exit();

	}

	/**
	 *   50106 弹框
	 */
	private void handler50106(JSONObject obj) {
		// A missing content field shows an empty toast.
		String content = obj.optString("content");
		Toast.makeText(BasicGeneralActivity.this, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 *  50202 打开APP功能
	 */
	private String handler50202(JSONObject obj) {
		JSONObject jsonObject = new JSONObject();
		String apkTag = obj.optString("scheme");
		try {
			if (!TextUtils.isEmpty(apkTag)) {
				// Success is reported before the launch, even when startApp finds no launch
				// intent.
				jsonObject.put("error_no", "0");
				jsonObject.put("error_info", "调用成功");
				startApp(BasicGeneralActivity.this, apkTag);
			} else {
				jsonObject.put("error_no", "-5020201");
				jsonObject.put("error_info", "App标志不能为空");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject.toString();
	}

	/**
	 * 启动应用
	 *
	 * @param context
	 * @param packageName
	 */
	private void startApp(Context context, String packageName) {
		Intent intent = new Intent();
		PackageManager pm = context.getPackageManager();
		intent = pm.getLaunchIntentForPackage(packageName);
		// 未安装或无启动页时不启动
		if (intent == null) {
			return;
		}
		// The app opens in its own task, and an existing task for it is brought forward and reset.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(intent);
	}
}
