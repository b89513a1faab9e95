/*
 * Bridges JSON calls from H5 pages in a WebView to native handling. callMessage parses the
 * request, reads the function number, module and child module, and then does one of three things:
 * posts EventBus events for a fixed set of numbers, sends ids in 50000–50099 or 60000–60099
 * straight to callFunction, or translates the id and routes it to the IAppControl by its
 * MessageService type. callFunction loads a class named after the id by reflection and runs it as
 * an IFunction. Every failure comes back as a JSON string carrying an error_no. The returned
 * string is handed back to the JavaScript caller.
 */
package com.jalvirex.android.app_engine.basic;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.avoscloud.leanchatlib.event.BackToNativeEvent;
import com.avoscloud.leanchatlib.event.BackToWebEvent;
import com.avoscloud.leanchatlib.event.CallMessageEvent;
import com.avoscloud.leanchatlib.event.CapitalTokenExpiredEvent;
import com.avoscloud.leanchatlib.event.CloseMidPageEvent;
import com.avoscloud.leanchatlib.event.HideOpenPreparePageEvent;
import com.avoscloud.leanchatlib.event.JumpToCustomerEvent;
import com.avoscloud.leanchatlib.event.JumpToOpenEvent;
import com.avoscloud.leanchatlib.event.KeyboardPropertyEvent;
import com.avoscloud.leanchatlib.event.OpenNewWebEvent;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.engine.AppEngine;
import com.jalvirex.android.app_engine.engine.MessageService;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.base.download.util.StringUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasicJSInterface {

	/**
	 * Keys read from the H5 JSON; optString turns a numeric funcNo into its string form.
	 */
	public static final String FUNC_NO = "funcNo";
	public static final String MODULE_NAME = "moduleName";
	public static final String CHILD_MODULE_NAME = "childModuleName";
	private IAppControl mAppControl;
	private Activity mContext;

	public BasicJSInterface(Activity context, IAppControl appControl) {

		mContext = context;
		mAppControl = appControl;

	}

	/**
	 * Runs when page script calls the object registered with addJavascriptInterface, on the
	 * WebView's bridge thread rather than the UI thread.
	 */
	@JavascriptInterface
	public final String callMessage(String strJsonParam) {
		String msgId = "";
		String moduleName = "";
		String childModuleName = "";
		// 打印h5传递过来的参数
		Log.d("jsbridge", "h5 params = " + strJsonParam);
		JSONObject message = null;
		try {
			// formatJsonParam turns null, empty, "undefined" or invalid input into "{}". With
			// "{}", funcNo is missing, msgId stays "" and parseInt below returns early, so message
			// is never null by the time the switch runs.
			message = new JSONObject(formatJsonParam(strJsonParam));
			if (!message.isNull(FUNC_NO)) {
				msgId = message.optString(FUNC_NO);
			}
			if (!message.isNull(MODULE_NAME)) {
				moduleName = message.optString(MODULE_NAME);
			} else {
				// A request without moduleName is routed to the "common" module.
				moduleName = "common";
			}
			if (!message.isNull(CHILD_MODULE_NAME)) {
				childModuleName = message.optString(CHILD_MODULE_NAME);
			}
		} catch (JSONException e) {
			Logger.info(BasicJSInterface.class,"消息内容解析异常：" + e.getMessage());
		}
		int msgIdCode;
		try {
			// "50212" becomes 50212. An empty or non-numeric funcNo returns "" to the page without
			// dispatching anything.
			msgIdCode = Integer.parseInt(msgId);
		} catch (NumberFormatException e) {
			Logger.info(BasicJSInterface.class,"消息号解析异常：" + msgId);
			return "";
		}
		// Cases that return end the call. Cases that break go on to the range check and type
		// routing below, so 99002, for example, posts BackToNativeEvent and is then still
		// translated and routed.
		switch (msgIdCode){
			case 99999:
				String url = message.optString("url");
				if (!StringUtil.isEmpty(url)){
					EventBus.getDefault().post(new OpenNewWebEvent(url));
				}
				break;
			case 99000:
				//每次从H5回到原生页面点击关闭按钮后发出事件
				EventBus.getDefault().post(new BackToNativeEvent());
				EventBus.getDefault().post(new CloseMidPageEvent());
				return "";
			case 99002:
				//每次从H5回到原生页面点击后退按钮后发出事件
				EventBus.getDefault().post(new BackToNativeEvent());
				break;
			case 10003:
				//打开实盘交易，同时跳转到后面交易委托页面
				AppMsg mAppMsg = new AppMsg("open", "", "59100", null);
				EventBus.getDefault().post(new CallMessageEvent(mAppMsg));
				break;
			case 50250:
				return this.callFunction(mContext, new AppMsg("open", "", "60016", message));
			// 2000 falls through to the 50212 body: both post the incoming id with no payload and
			// then continue below.
			case 2000:
			//登录样式
			case 50212:
				//键盘回调
				AppMsg appMsg = new AppMsg("open", "", msgId, null);
				EventBus.getDefault().post(new CallMessageEvent(appMsg));
				break;
			//吊起键盘
			case 50210:
				// The keyboard event argument is 0 for 50210, 1 for 10009 and 2 for 10010.
				EventBus.getDefault().post(new KeyboardPropertyEvent(0));
				break;
			case 10010:
				//关闭键盘
				EventBus.getDefault().post(new KeyboardPropertyEvent(2));
				break;
			case 10009:
				//打开键盘
				EventBus.getDefault().post(new KeyboardPropertyEvent(1));
				break;
			case 90002:
				//点击登录密码修改跳转
				return this.callFunction(mContext, new AppMsg("open", "", "60092", message));
			// 91000 falls through into the 60014 handling.
			case 91000:
				//资金密码输入错误, 进入客服电话提示页面
			case 60014:
				//客服电话提示页面，跳转客服电话
				Log.d("test" ,"========call 60014");
				EventBus.getDefault().post(new JumpToCustomerEvent());
				return "";
			// Although 60016 and 60017 lie in the 60000–60099 range, they return here and never
			// reach callFunction via the range check. 60019 breaks, so it does reach it.
			case 60016:
				//客服电话提示页面，完善资料
				EventBus.getDefault().post(new BackToNativeEvent());
				EventBus.getDefault().post(new CapitalTokenExpiredEvent("", false, true));
				return "";
			case 60017:
				//客服电话提示页面，开户
				EventBus.getDefault().post(new BackToNativeEvent());
				EventBus.getDefault().post(new JumpToOpenEvent());
				return "";
			case 60019:
				EventBus.getDefault().post(new HideOpenPreparePageEvent());
				break;
			case 90000:
				//忘记登录密码
				return this.callFunction(mContext, new AppMsg("open", "", "60090", message));

			case 50101:
				//关闭H5页面返回原生
				EventBus.getDefault().post(new BackToNativeEvent());
				return "";
			case 60020:
				String openNativeUrl = message.optString("url");
				if (!StringUtil.isEmpty(openNativeUrl)) {
					EventBus.getDefault().post(new BackToWebEvent(openNativeUrl));
				}
				return "";
			case 60202:
				EventBus.getDefault().post(new BackToNativeEvent());
				EventBus.getDefault().post(new CapitalTokenExpiredEvent("", false, false));
				return "";
			default:
				break;
		}

		// Ids in these ranges skip id translation and are called as reflected functions with the
		// parsed module names.
		if ((msgIdCode >= 50000 && msgIdCode <= 50099)
				|| (msgIdCode >= 60000 && msgIdCode <= 60099)) {
			AppMsg extMsg = new AppMsg(moduleName, childModuleName, msgId, message);
			return this.callFunction(mContext, extMsg);
		}

		// 7：框架消息
		if (7 == MessageService.queryMsgType(msgId)) {
			// Framework ids: 59000 becomes 1006 and 59001 becomes 1005. Any other id is kept as
			// is.
			msgId = this.transferFrameworkMsg(msgId);
		}
		else {
			msgId = transferMsgId(msgId);
		}

		// The type is looked up again because translation may have changed the id.
		short msgType = MessageService.queryMsgType(msgId);
		AppMsg appMsg = new AppMsg(moduleName, childModuleName, msgId, message);
		// Types 2 and 5 are sent without waiting and return "". Types 6 and 8 return the control's
		// function result. Any other type returns the result of the control's callMessage.
		switch (msgType) {
			case 2:
			case 5:
				mAppControl.sendMessage(appMsg);
				return "";
			case 6:
				return mAppControl.callFunction(mContext, appMsg);
			case 8:
				return mAppControl.callFunction(mContext, appMsg);
		}
		return mAppControl.callMessage(appMsg);
	}

	/**
	 * Returns param unchanged only if it parses as a JSON object, otherwise "{}".
	 */
	private String formatJsonParam(String param){
		String defaultParam="{}";
		String result = param;
		if(param == null||"".equals(param)||"undefined".equals(param)){
			return defaultParam;
		}
		try {
			new JSONObject(param);
		} catch (JSONException e) {
			return defaultParam;
		}
		return result;
	}
	/**
	 * Maps ids that are not framework messages before their type is looked up.
	 */
	protected abstract String transferMsgId(String msgId);

	private String transferFrameworkMsg(String msgId) {
		if (msgId.equals("59000")) {
			msgId = "1006";
		} else if (msgId.equals("59001")) {
			msgId = "1005";
		}
		return msgId;
	}

	/**
	 * Error codes: -101 for a null argument, an empty id or a type other than 6 or 8. -100 when no
	 * class is found, -102 when instantiation fails, -103 on illegal access. For id "60016", the
	 * class loaded is com.jalvirex.android.app_engine.function.impl.Function60016.
	 */
	public String callFunction(Activity context, AppMsg msg) {
		JSONObject ret = new JSONObject();
		if (context == null || msg == null) {
			try {
				ret.put("error_no", "-101");
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
			
			return ret.toString();
		}
		
		// An id that Utilities reports as empty is rejected before any reflection is attempted.
		if (Utilities.isEmptyAsString(msg.getMsgId())) {
			try {
				ret.put("error_no", "-101");
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}
			
			return ret.toString();
		}
		
		short type = MessageService.queryMsgType(msg.getMsgId());
		if (type != 6
				&& type != 8) {
			try {
				ret.put("error_no", "-101");
			} 
			catch (JSONException e) {
				e.printStackTrace();
			}

			return ret.toString();
		}
		
		String className = "com.jalvirex.android.app_engine.function.impl.Function"
				+ msg.getMsgId();
		Class<?> clazz = null;
		
		try {
			// The loaded class needs an accessible no-argument constructor for newInstance to
			// succeed.
			clazz = Class.forName(className);
		} 
		catch (ClassNotFoundException e) {
			Logger.info(AppEngine.class, "未找到对应的Function：" + className);
			
			try {
				ret.put("error_no", "-100");
			} catch (JSONException e1) {
				
			}
			
			return ret.toString();
		}
		
		if (clazz != null) {
			try {
				IFunction function = (IFunction)clazz.newInstance();
				// The function receives the activity, the application-wide CoreApplication and the
				// request JSON, and its string result is what JavaScript gets back.
				return function.invoke(context,
						CoreApplication.getCoreApp(), msg.getMessage());
			} 
			catch (InstantiationException e) {
				Logger.info(AppEngine.class, "InstantiationException：" + className);
				
				try {
					ret.put("error_no", "-102");
				} catch (JSONException e1) {
					
				}
				
				return ret.toString();
			} 
			catch (IllegalAccessException e) {

				Logger.info(AppEngine.class, "IllegalAccessException：" + className);
				try {
					ret.put("error_no", "-103");
				} catch (JSONException e1) {
					
				}
				
				return ret.toString();
			}
		}
		else {
			try {
				ret.put("error_no", "-100");
			} catch (JSONException e) {
				
			}
			
			return ret.toString();
		}
	}
}
