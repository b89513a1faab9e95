/*
 * Routes AppMsg messages to the module instances held in the CoreApplication's module map,
 * choosing the path from the numeric range of the message id through queryMsgType. Broadcast ids
 * go to every module; business and H5 ids go to the named module, either posted to its UI thread
 * by sendMessage or called directly by callMessage for a string result. Base-function and
 * account-opening ids go to callFunction, which loads a Function class named after the id by
 * reflection and returns its result or a JSON error code. Only module instances that are
 * Activities receive messages.
 */
package com.jalvirex.android.app_engine.engine;

import android.app.Activity;

import com.avoscloud.leanchatlib.event.ModuleMapEvent;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块消息服务
 */
public class MessageService {

	/** 引擎起始消息序号 */
	public static final int ENGINE_MSG_START = 1000;
	/** 引擎结束消息序号 */
	public static final int ENGINE_MSG_END = 1999;
	/** 业务起始消息序号 */
	public static final int BUSINESS_MSG_START = 10000;
	/** 业务结束消息序号 */
	public static final int BUSINESS_MSG_END = 19999;
	/**基本功能起始消息序号*/
	public static final int BASE_FUNCTION_START = 50000;
	/**基本功能结束消息序号*/
	public static final int BASE_FUNCTION_END = 50099;
	/** 广播消息起始序号 */
	public static final int BROADCAST_MSG_START = 2000;
	/** 广播消息结束序号 */
	public static final int BROADCAST_MSG_END = 2999;
	/** H5消息起始序号 */
	public static final int H5_MSG_START = 20000;
	/** H5功能结束序号*/
	public static final int H5_MSG_END = 199999;
	/** 开户消息起始序号 */
	public static final int BASE_FUNCTION_OPEN_ACC_START = 60000;
	/** 开户消息结束序号 */
	public static final int BASE_FUNCTION_OPEN_ACC_END = 60099;
	/** H5框架起始序号*/
	public static final int H5_FRAMEWORK_START = 59000;
	/** H5框架结束序号*/
	public static final int H5_FRAMEWORK_END = 59999;
	
	/** 消息类型：无效 */
	public static final short MSG_TYPE_INVALID = 0;
	/** 消息类型：引擎 ，1000-1999*/
	public static final short MSG_TYPE_ENGINE = 2;
	/** 消息类型：广播 2000-2999*/
	public static final short MSG_TYPE_BROADCAST = 5;
	/** 消息类型：业务， 10000-19999 */
	public static final short MSG_TYPE_BUSINESS = 3;
	/** 消息类型：基本功能，50000-50099 */
	public static final short MSG_TYPE_BASE_FUNCTION = 6;
	/** 消息类型：开户功能，60000-60099*/
	public static final short MSG_TYPE_BASE_FUNCTION_OPEN_ACC = 8;
	/** 消息类型：H5框架功能，59000-59999*/
	public static final short MSG_TYPE_H5_FRAMEWORK = 7;
	/** 消息类型：H5业务消息，20000-199999*/
	public static final short MSG_TYPE_H5 = 4;
	
	private CoreApplication mApplication;
	/**
	 * Taken from the application at construction and looked up by module name on every send;
	 * entries that are null or not Activities are skipped.
	 */
	private HashMap<String, IModule> mModuleInstanceMap;

	public MessageService(CoreApplication application) {
		mApplication = application;
		mModuleInstanceMap = application.getModuleInstanceMap();
	}

	/**
	 * 发送消息
	 * @param msg 消息对象
	 */
	public void sendMessage(AppMsg msg) {
		if (msg == null) {
			return;
		}
		String module = msg.getModuleName();
		// Engine, base-function and invalid ids fall to default and are dropped; base-function ids
		// are handled by callFunction instead.
		short msgType = queryMsgType(msg.getMsgId());
		switch (msgType) {
		case MSG_TYPE_BROADCAST:
			broadcastMessage(msg);
			break;
		case MSG_TYPE_BUSINESS:
		case MSG_TYPE_H5:
		case MSG_TYPE_H5_FRAMEWORK:
			if (Utilities.isEmptyAsString(module)) {
				return;
			}
			sendMessageByModule(module, msg);
			break;
		default:
			break;
		}
	}

	/**
	 * 调用消息
	 * @param msg 消息对象
	 */
	public String callMessage(AppMsg msg) {
		if (msg == null) {
			return null;
		}
		
		String module = msg.getModuleName();
		// Broadcast ids return null here; only the single-module types yield a result.
		short msgType = queryMsgType(msg.getMsgId());
		switch (msgType) {
			case MSG_TYPE_BUSINESS:
			case MSG_TYPE_H5:
			case MSG_TYPE_H5_FRAMEWORK:
				if (Utilities.isEmptyAsString(module)) {
					return null;
				}
				return callMessageByModule(module, msg);
			default:
				return null;
		}
	}
	
	/**
	 * 调用基本功能
	 * @param activity 上下文环境
	 * @param msg 消息对象
	 */
	public String callFunction(Activity activity, AppMsg msg) {
		JSONObject resultObj = new JSONObject();
		// Every failure returns a JSON string whose error_no holds a string code: "-101" for
		// missing input or an id outside the two function ranges, "-100" for no matching class,
		// "-102" and "-103" for instantiation and access failures, for example
		// {"error_no":"-101"}.
		if (activity == null || msg == null || Utilities.isEmptyAsString(msg.getMsgId())) {
			try {
				resultObj.put("error_no", "-101");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return resultObj.toString();
		}
		short msgType = queryMsgType(msg.getMsgId());
		if (msgType != MSG_TYPE_BASE_FUNCTION && msgType != MSG_TYPE_BASE_FUNCTION_OPEN_ACC) {
			try {
				resultObj.put("error_no", "-101");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return resultObj.toString();
		}
		 
		// Id "50001" gives com.jalvirex.android.app_engine.function.impl.Function50001; the class
		// must implement IFunction and have an accessible no-argument constructor, since
		// newInstance is used.
		String functionClassName = "com.jalvirex.android.app_engine.function.impl.Function" + msg.getMsgId();
		Class<?> functionClass = null;
		try {
			functionClass = Class.forName(functionClassName);
		} catch (ClassNotFoundException e) {
			Logger.info(AppEngine.class, "未找到对应的Function：" + functionClassName);
			try {
				resultObj.put("error_no", "-100");
			} catch (JSONException e1) {
				
			}
			return resultObj.toString();
		}
		if (functionClass != null) {
			try {
				IFunction function = (IFunction)functionClass.newInstance();
				// The function's result is returned unchanged; it receives the calling activity,
				// the application and the message payload.
				return function.invoke(activity,mApplication, msg.getMessage());
			} catch (InstantiationException e) {
				Logger.info(AppEngine.class, "InstantiationException：" + functionClassName);
				try {
					resultObj.put("error_no", "-102");
				} catch (JSONException e1) {
					
				}
				return resultObj.toString();
			} catch (IllegalAccessException e) {
				Logger.info(AppEngine.class, "IllegalAccessException：" + functionClassName);
				try {
					resultObj.put("error_no", "-103");
				} catch (JSONException e1) {
					
				}
				return resultObj.toString();
			}
		} else {
			try {
				resultObj.put("error_no", "-100");
			} catch (JSONException e) {
				
			}
			return resultObj.toString();
		}
	}

	/**
	 * 发送消息到指定模块
	 * @param module 模块名称
	 * @param msg 消息对象
	 */
	public void sendMessageByModule(final String module, final AppMsg msg) {
		// With fewer than five registered modules, logs the map and posts a ModuleMapEvent on the
		// default EventBus, then goes on with the lookup below.
		if(mModuleInstanceMap.size() < 5) {
			Logger.info("messenge-------------module" + mModuleInstanceMap.toString());
			EventBus.getDefault().post(new ModuleMapEvent());
		}
		if (module == null || !mModuleInstanceMap.containsKey(module)) {
			return;
		}
		final IModule moduleInstance = mModuleInstanceMap.get(module);
		if (moduleInstance == null || !(moduleInstance instanceof Activity)) {
			return;
		}
		Activity activity = (Activity)moduleInstance;
		
		/**
		 * 消息发送需要在UI线程下操作
		 */
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// An exception from onMessage is logged and not passed on; when called off the
					// UI thread, sendMessageByModule returns before this runs.
					moduleInstance.onMessage(msg);
				} catch (Exception e) {
					Logger.info(MessageService.class, module + "模块执行onMessage发生异常");
					Logger.info(MessageService.class, e.getLocalizedMessage());
				}
			}
		});
	}
	
	/**
	 * 调用指定模块的消息
	 * @param module 模块名称
	 * @param msg 消息对象
	 */
	public String callMessageByModule(final String module, final AppMsg msg) {
		if(mModuleInstanceMap.size() < 5) {
			Logger.info("messenge-------------module" + mModuleInstanceMap.toString());
			EventBus.getDefault().post(new ModuleMapEvent());
		}
		if (module == null || !mModuleInstanceMap.containsKey(module)) {
			return null;
		}
		final IModule moduleInstance = mModuleInstanceMap.get(module);
		if (moduleInstance == null || !(moduleInstance instanceof Activity)) {
			return null;
		}
		try {
			// Runs on the caller's thread, unlike sendMessageByModule, so a null result may mean
			// no such module, an exception, or the module's own null.
			return moduleInstance.onCallMessage(msg);
		} catch (Exception e) {
			Logger.info(MessageService.class, module + "模块执行onCallMessage发生异常");
			Logger.info(MessageService.class, e.getLocalizedMessage());
			return null;
		}
	}
	
	/**
	 * 广播消息
	 * @param msg 消息对象
	 */
	public void broadcastMessage(final AppMsg msg) {
		if(mModuleInstanceMap.size() < 5) {
			EventBus.getDefault().post(new ModuleMapEvent());
		}
		
		// Each module's onMessage is queued on its own activity's UI thread, in the HashMap's
		// iteration order rather than registration order; a failure in one module is logged and
		// does not stop the others.
		for (final Object moduleName: mModuleInstanceMap.keySet()) {
			IModule moduleInstance = mModuleInstanceMap.get(moduleName);
			if (moduleInstance == null || !(moduleInstance instanceof Activity)) {
				continue;
			}
			final IModule module = moduleInstance;
			Activity activity = (Activity)moduleInstance;
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						module.onMessage(msg);
					} catch (Exception e) {
						Logger.info(MessageService.class, moduleName.toString() + "模块执行onMessage发生异常");
						Logger.info(MessageService.class, e.getLocalizedMessage());
					}
				}
			});
		}
	}
	
	/**
	 * Ids that are null or not integers parse to 0 and are invalid, as are gaps such as 3000 to
	 * 9999. The H5 range 20000 to 199999 covers the function, framework and account-opening
	 * ranges, but those are tested first and win: "59500" gives MSG_TYPE_H5_FRAMEWORK, while
	 * "50100" falls through to MSG_TYPE_H5.
	 */
	public static short queryMsgType(String msgId) {
		int id = 0;
		try {
			id = Integer.valueOf(msgId);
		} catch (NumberFormatException nfe) {
			
		}
		short msgType = MSG_TYPE_INVALID;
		if (id >= ENGINE_MSG_START && id <= ENGINE_MSG_END) { // 1000 - 1999
			msgType = MSG_TYPE_ENGINE;
		} else if (id >= BROADCAST_MSG_START && id <= BROADCAST_MSG_END) { // 2000 - 2999
			msgType = MSG_TYPE_BROADCAST;
		} else if (id >= BUSINESS_MSG_START && id <= BUSINESS_MSG_END) { // 10000 - 19999
			msgType = MSG_TYPE_BUSINESS;
		} else if (id >= BASE_FUNCTION_START && id <= BASE_FUNCTION_END) { // 50000 - 50099
			msgType = MSG_TYPE_BASE_FUNCTION;
		}  else if (id >= BASE_FUNCTION_OPEN_ACC_START && id <= BASE_FUNCTION_OPEN_ACC_END) { // 60000 - 60099
			msgType = MSG_TYPE_BASE_FUNCTION_OPEN_ACC;
		} else if (id >= H5_FRAMEWORK_START && id <= H5_FRAMEWORK_END) { // 59000 - 59999
			msgType = MSG_TYPE_H5_FRAMEWORK;
		} else if (id >= H5_MSG_START && id <= H5_MSG_END) { // 20000 - 199999
			msgType = MSG_TYPE_H5;
		}
		return msgType;
	}
}
