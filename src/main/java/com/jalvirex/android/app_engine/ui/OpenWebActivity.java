/*
 * Hosts the web page of the open flow on top of TKWebActivity, and reacts to EventBus events that
 * close it, open other pages, hide its fore layout or change keyboard handling. The web view is
 * set up in onResume, and only while needLoadUrl is true. onCreate, BackToNativeEvent, the back
 * key and JavascriptInterface set that flag, so the next resume rebuilds the client and script
 * bridges and reloads the page. A static reference to the live instance is set in onCreate and
 * cleared in onDestroy or release, and EventBus registration follows the same create and destroy
 * pairing.
 */
package com.jalvirex.android.app_engine.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.thinkive.framework.ThreadManager;
import com.avoscloud.leanchatlib.event.BackToNativeEvent;
import com.avoscloud.leanchatlib.event.BackToWebEvent;
import com.avoscloud.leanchatlib.event.CallMessageEvent;
import com.avoscloud.leanchatlib.event.HideOpenPreparePageEvent;
import com.avoscloud.leanchatlib.event.JumpToCustomerEvent;
import com.avoscloud.leanchatlib.event.KeyboardPropertyEvent;
import com.avoscloud.leanchatlib.event.ModuleMapEvent;
import com.avoscloud.leanchatlib.event.OpenNewWebEvent;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.event.WebUrlErrorEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.ui.webview.ImasterWebView;
import com.obdatro.imaster.ui.webview.webactions.Action1001;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.engine.MessageService;
import com.jalvirex.android.app_engine.engine.TKWebActivity;
import com.jalvirex.android.app_engine.interfaces.JavascriptInterface;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class OpenWebActivity extends TKWebActivity implements IModule {
	private IAppControl mAppControl;
	public boolean isDestoryed =false;
	/**
	 * Public so JavascriptInterface can request a reload; onResume clears it before rebuilding.
	 */
	public boolean needLoadUrl = true;
	private boolean isInvest = false;//判断打开的地址是否是投顾的，投顾的话跳过url
	/**
	 * Filled from the url extra in onCreate; it becomes null when that extra is missing.
	 */
	private String investUrl = "";

	/**
	 * Updated by WebUrlErrorEvent; while true, the back key falls through to the default handling.
	 */
	private boolean isWebFail = false;

	/**
	 * Created in a field initializer, so it posts to the looper of the thread that constructs the
	 * activity.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		isDestoryed = false;
		activity=this;
		needLoadUrl = true;
		EventBus.getDefault().register(this);

		Intent intent = getIntent();
		if (intent != null) {
			isInvest = intent.getBooleanExtra("invest", false);
			investUrl = intent.getStringExtra("url");
		}
	}

	public void onEvent(ModuleMapEvent event){
		((CoreApplication)getApplication()).addActivity(this);
	}

	public void onEvent(BackToNativeEvent event){

		needLoadUrl = true;
		this.finish();
	}

	public void onEvent(BackToWebEvent event){
		if(event!=null) {
			Intent intent = new Intent();
			intent.setClassName(this, "com.torvotra.ui.common.WebViewActivity");
			intent.putExtra("url", event.url);
			intent.putExtra("title","");
			startActivity(intent);
		}
	}

	public void onEvent(OpenNewWebEvent event){
		if(event!=null){
			// When no IBrowserPage implementation is found, the event is dropped.
			IBrowserPage browserPage = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
			if(browserPage!=null){
				browserPage.start(this,event.url);
			}
		}
	}

	/**
	 * The removal is handed to a worker thread only to be posted back through handler, so
	 * removeForeLayout itself runs on the handler's thread.
	 */
	public void onEvent(HideOpenPreparePageEvent event){
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				handler.post(OpenWebActivity.this.runnable);
			}
		};
		ThreadManager.getInstance().submit(runnable);
	}
	
	public void onEvent(){}
	
	@Override
	public boolean init(IAppContext context) {
		return false;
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
	public void onLoad() {

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onUnload() {
	}

	@Override
	public void onMessage(AppMsg msg) {
		
		 Logger.info("activity==OpenWebActivity id=" + msg.getMsgId());

	}

	@Override
	public String onCallMessage(AppMsg msg) {
		onMessage(msg);

		return "";
	}


	public void onEvent(CallMessageEvent event){
		if(event.appMsg!=null){
			callMessage(event.appMsg);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.info("activity==OpenWebActivity onStop");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.info("activity==OpenWebActivity onResume");
		if (needLoadUrl) {
			needLoadUrl = false;
			// Replaced on every rebuild. Blocked file URLs are swallowed by returning true without
			// loading, any other URL loads in the same view, and SSL errors cancel the request.
			appView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					if (ImasterWebView.isBlockedFileUrl(url)) {
						return true;
					}
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					handler.cancel();
				}
			});
			initWebView();
			Action1001 action = new Action1001();
			appView.registerAction(1001, action);
			// The same bridge class is added twice, the second time under the name openExternal.
			addJavascriptInterface(new JavascriptInterface(this, mAppControl));
			addJavascriptInterface(new JavascriptInterface(this, mAppControl), "openExternal");
			appView.removeJavascriptInterface("searchBoxJavaBridge_");
			appView.removeJavascriptInterface("accessibility");
			appView.removeJavascriptInterface("accessibilityTraversal");
			// File access from file URLs is turned off only for the invest page. For example,
			// isInvest true with a null investUrl gives false here, so the NetUtils open URL loads
			// with that access allowed.
			boolean loadInvestUrl = isInvest && investUrl != null;
			appView.getSettings().setAllowFileAccessFromFileURLs(!loadInvestUrl);
			appView.getSettings().setAllowUniversalAccessFromFileURLs(!loadInvestUrl);
			if (!loadInvestUrl) {
				String url = NetUtils.getOpenUrl();
				Log.e("open","open url="+url);
				loadUrl(url);
			} else {
				// The fore layout is removed at once on this path; on the other path it is removed
				// by the runnable posted for HideOpenPreparePageEvent.
				removeForeLayout();
				loadUrl(investUrl);
			}
		}
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press while the page has not failed is consumed: an AppMsg with id 59100 and
		// first argument open is sent through callMessage, and the next resume reloads.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!isWebFail) {
				AppMsg appMsg = new AppMsg("open", "", "59100", null);
				callMessage(appMsg);
				needLoadUrl = true;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		isDestoryed = true;
		// Clearing the static reference keeps getInstance from returning a destroyed activity.
		activity=null;
	}

	public void release() {
		activity=null;
	}

	/**
	 * 设置键盘输入模式
	 */
	private void onMsgSetSoftInputMode(JSONObject params) {
		if (null == params) {
			return;
		}
		try {
			// A missing type yields an empty string, which matches no named mode and fails the
			// numeric parse, so the window mode stays as it was.
			String strMode = params.optString("type", "");
			Window window = getWindow();
			if (strMode.equals("adjustResize")) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			} else if (strMode.equals("adjustPan")) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			} else if (strMode.equals("adjustUnspecified")) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
			} else if (strMode.equals("stateAlwaysHidden")) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} else if (strMode.equals("stateHidden")) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			} else if (strMode.equals("stateVisible")) {
				window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			}
			// 也接受数字形式的模式值
			try {
				// This also runs after a named match. A name such as adjustPan fails the parse and
				// only prints a stack trace, keeping the mode just set, while a numeric string
				// such as 16 is applied as the raw mode value.
				window.setSoftInputMode(Integer.valueOf(strMode));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			Logger.info(MessageService.class, "消息1003处理异常: " + e.getMessage());
		}
	}

	/**
	 * KB_propertychange Event
	 */
	public void onEvent(KeyboardPropertyEvent event) {
		// The work is posted to the UI thread; event types other than 0, 1 and 2 do nothing.
		runOnUiThread(() -> {
			if (event.type == 0) { // 键盘类型变化
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", "16");
					onMsgSetSoftInputMode(jsonObject);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (event.type == 1) { // 键盘打开
				onSoftKeyboardOpen();
			} else if (event.type == 2) { // 键盘关闭
				onSoftKeyboardClose();
			}
		});
	}

	/**
	 * Null before the first onCreate and after onDestroy or release, so callers must check it.
	 */
	public static OpenWebActivity getInstance(){
		return activity;
	}
	private static OpenWebActivity activity;

	public void onEvent(JumpToCustomerEvent event){
		Intent intent = new Intent();
		// An implicit intent resolved by action and default category; isFromOpen is set to true
		// for the started activity.
		intent.setAction("android.intent.action.broker_area_activity.view");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("isFromOpen", true);
		startActivity(intent);
	}

	Runnable runnable =new Runnable() {
		@Override
		public void run() {
			removeForeLayout();
		}
	};

	public void onEvent(WebUrlErrorEvent event){
		isWebFail = event.isWebFail();
	}
}
