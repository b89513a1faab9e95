/*
 * Sends AI task orders for one robot and routes their responses back to per-task listeners. Each
 * start method builds a cmd 4 JSON order and gets a task id from SDK string option 29. It
 * registers the caller's listener in taskMap, and usually arms a timeout on timeOutHandler before
 * passing the order to SDKControl 102 through sendAIOrder or sendAIOrderNoTimeOut. Responses enter
 * at onAiAbilityResult, which finds the listener by task id, or by task id#request id for aitype
 * 10. It then fires prepare, result, finish or error callbacks by status, and clears the timeout
 * and the listener. ASR and face tasks also record their tag type and mode at start when tagging
 * is on, so that results can add and fill record tags. Sends are refused until setAlive(true) has
 * been called.
 */
package com.soltetra.evsavel.ai;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.ai.newai.NewAIAfrOpt;
import com.soltetra.evsavel.ai.newai.NewAIVHOpt;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.record.recordtag.AnswerTagOpt;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTag;
import com.soltetra.evsavel.record.recordtag.FaceCheckTagOpt;
import com.soltetra.evsavel.record.recordtag.FaceCompareTagOpt;
import com.soltetra.evsavel.record.recordtag.TagOpt;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.EvsaVelImageUtils;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvsaVelAIRobot implements EvsaVelAIEvent {
	/**
	 * Read from SDK string option 29 in createRobot and written as robotid into every order;
	 * release sets it to null, so orders built after that carry a null id.
	 */
	protected String robotId = null;
	protected Integer robotUserId = null;
	/**
	 * Application listener that onRobotCreate and onRobotDestroy forward to; the static
	 * createRobot factories assign it right after sending the create order, and release clears it.
	 */
	protected EvsaVelAIEvent evsaVelAIEvent;
	/**
	 * Starts false and is turned true only by setAlive; destroyRobot and release turn it false
	 * again. While false, the send methods drop orders and report error 200014 to the registered
	 * listener, and the timeout handler ignores its messages.
	 */
	protected boolean isAlive = false;
	/**
	 * Listeners keyed by bare task id, or by taskId#requestId for requests registered with
	 * putAbilityEventWithRequestId; an entry goes away on a status-3 response or when its timeout
	 * fires. Each single call on this map is synchronized.
	 */
	protected Map<String, EvsaVelAIAbilityEvent> taskMap = Collections.synchronizedMap(new HashMap<String, EvsaVelAIAbilityEvent>());
	/**
	 * Default task timeout in seconds, used only by the one-argument sendTimeOutMessage, which
	 * multiplies it by 1000.
	 */
	protected int timeOut = 30;
	/**
	 * Keys that currently have an armed timeout message. The handler, sendTimeOutMessage and
	 * removeTimeOutRunningTask test only whether a key is present, and a present key blocks a
	 * second timeout for the same key.
	 */
	protected Map<String,Integer> timeOutRunningTaskMap = Collections.synchronizedMap(new HashMap<String,Integer>());
	/**
	 * Message.what for every timeout message; removeTimeOutRunningTask removes a pending message
	 * by this code together with the interned task id.
	 */
	public static final int TIME_OUT = 0x123;
	/**
	 * first is the record tag type (EVSAVEL_RECORDTAG_ASR or EVSAVEL_RECORDTAG_CUSTOMAI), second
	 * is the AI mode. The entry must exist before addAfrTagOpt or addAnswerRecordTag runs, or no
	 * tag is written.
	 */
	protected Map<String,Pair<Integer,Integer>> taskTypeAndModeMap = Collections.synchronizedMap(new HashMap<String,Pair<Integer,Integer>>());
	/**
	 * Tag options saved at task start by startASR, startLiveCheckASR and startFaceDetect, possibly
	 * null. updateRecordTag and updateAsrRecordTag read them to copy the event onto updated tags
	 * and to size-check face-compare pass scores.
	 */
	protected Map<String,TagOpt> taskTagOptMap = Collections.synchronizedMap(new HashMap<String,TagOpt>());
	/**
	 * Answer text per ASR mode-2 task, built by updateRecordTag on each result and moved into the
	 * answer tag, then removed, by updateAsrRecordTag on finish; unlike the other maps this is a
	 * plain HashMap.
	 */
	protected Map<String,String> asrResultMap = new HashMap<>();
	/**
	 * Passed to EvsaVelConverterUtils.handleLogPrint with every request and response log line;
	 * setPrintImgBase64 changes it.
	 */
	private boolean mPrintImgBase64 = true;

	/**
	 * Built with a callback and no Looper argument, so it runs on the looper of the thread that
	 * constructs the robot; Android throws at construction if that thread has no looper.
	 */
	Handler timeOutHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == TIME_OUT) {
				// A robot that is not alive swallows the timeout, so its listener gets no 200009
				// and the task's keys stay in the maps.
				if (!isAlive()) return false;
				// The interned string stored by sendTimeOutMessage, either a bare task id or a
				// taskId#requestId key.
				String taskId =  (String) msg.obj;
				// A task that already reached status 2 or 3 has been removed from
				// timeOutRunningTaskMap and its delayed message is cancelled. This check also
				// turns any message still delivered into a no-op.
				if(timeOutRunningTaskMap!=null && timeOutRunningTaskMap.containsKey(taskId)) {
					// Removing the key first lets a later send on the same id arm a fresh timeout.
					timeOutRunningTaskMap.remove(taskId);
					if (taskMap != null && !taskMap.isEmpty() && taskMap.containsKey(taskId)) {
						EvsaVelCoreSDK.SetSDKOptionString(135, "No Response Result,Task Time Out, taskId:"+taskId);
						//发送接收数据超时，通知用户并移除相应任务
						EvsaVelAIAbilityEvent event = taskMap.get(taskId);
						// The 200009 error reaches the listener only if it is still registered;
						// dropping it afterwards makes any late response for this id find a null
						// listener and be ignored.
						event.onAIError(taskId,new EvsaVelResult(200009));

						//移除
						taskMap.remove(taskId);
					}
				}
			}
			// Returning false lets Handler.dispatchMessage go on to the handler's own
			// handleMessage, which does nothing on a plain Handler.
			return false;
		}
	});

	/***
	 * 默认服务超时时间则超过服务超时时间未能收到结果通知超时
	 */
	protected void sendTimeOutMessage(String taskID,int timeout) {
		// Uses timeout directly as the delay in milliseconds; callers such as startASR pass values
		// like 10000 for 10 s. Calling this before sendAIOrder keeps that delay, because
		// sendAIOrder's default timeout then finds the key and skips.
		if (!timeOutRunningTaskMap.containsKey(taskID)) {
			Message msg = Message.obtain();
			msg.what = TIME_OUT;
			// Interned so that removeTimeOutRunningTask can pass taskId.intern() and hit this
			// exact message, since Handler.removeMessages compares obj by identity.
			msg.obj = taskID == null ? null : taskID.intern();
			timeOutRunningTaskMap.put(taskID,timeout);

			timeOutHandler.sendMessageDelayed(msg, timeout);
		}
	}

	/**
	 * Default-timeout variant used by sendAIOrder and sendAIOrderWithRequestId; with the initial
	 * timeOut of 30 the delay is 30 * 1000 = 30000 ms.
	 */
	protected void sendTimeOutMessage(String taskID) {
		if (!timeOutRunningTaskMap.containsKey(taskID)) {
			Message msg = Message.obtain();
			msg.what = TIME_OUT;
			msg.obj = taskID == null ? null : taskID.intern();
			timeOutRunningTaskMap.put(taskID,timeOut);
			timeOutHandler.sendMessageDelayed(msg, timeOut * 1000);
		}
	}

	/**
	 * Keeps the first listener registered for an id. A second call with the same id, as pauseTTS
	 * or resumeTTS make for a running TTS task, leaves the earlier listener in place.
	 */
	protected void putAbilityEvent(String taskId, EvsaVelAIAbilityEvent abilityEvent) {
		if (taskMap == null) return;
		if (!taskMap.containsKey(taskId)) {
			taskMap.put(taskId, abilityEvent);
		}
	}

	/**
	 * The composite key matches what onAiAbilityMessage(JSONObject) rebuilds from a response's
	 * taskid and requestid; task "t1" with request "r9" gives "t1#r9".
	 */
	protected void putAbilityEventWithRequestId(String taskId,String requestId, EvsaVelAIAbilityEvent abilityEvent) {
		if (taskMap == null) return;
		if (!taskMap.containsKey(taskId+"#"+requestId)) {
			taskMap.put(taskId+"#"+requestId, abilityEvent);
		}
	}

	/**
	 * 创建机器人
	 */
	public static EvsaVelAIRobot createRobot(final EvsaVelAIEvent evsaVelAIEvent) {
		// The create order goes out before evsaVelAIEvent is assigned, and onRobotCreate
		// dereferences that field without a check.
		EvsaVelAIRobot aiRobot = new EvsaVelAIRobot();
		aiRobot.createRobot();
		aiRobot.evsaVelAIEvent = evsaVelAIEvent;
		return aiRobot;
	}

	/**
	 * 创建机器人
	 */
	public static EvsaVelAIRobot createRobot(String extraInfo,final EvsaVelAIEvent evsaVelAIEvent) {
		EvsaVelAIRobot aiRobot = new EvsaVelAIRobot();
		aiRobot.createRobot(extraInfo);
		aiRobot.evsaVelAIEvent = evsaVelAIEvent;
		return aiRobot;
	}

	protected void createRobot() {
		// The robot id comes from SDK string option 29, the same call each task method makes for
		// its task id.
		robotId =  EvsaVelCoreSDK.GetSDKOptionString(29);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request CreateRobot");
		JSONObject json = new JSONObject();
		json.put("cmd", 1);
		json.put("robotid", robotId);
		// Sending the create order does not mark the robot alive; isAlive stays false until
		// setAlive(true), and until then every task order is refused.
		EvsaVelCoreSDK.getInstance(null).SDKControl(102, json.toString());
	}

	protected void createRobot(String extraInfo) {
		robotId =  EvsaVelCoreSDK.GetSDKOptionString(29);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request CreateRobot");
		// extraInfo must parse as JSON object text; cmd and robotid are written after parsing, so
		// they replace any keys of the same name it holds.
		JSONObject json = new JSONObject(extraInfo);
		json.put("cmd", 1);
		json.put("robotid", robotId);
		EvsaVelCoreSDK.getInstance(null).SDKControl(102, json.toString());
	}

	/**
	 * 销毁机器人
	 */
	public void destroyRobot() {
		// The destroy order goes straight to SDKControl rather than through sendAIOrder, so it is
		// sent even when the robot is not alive. Listeners and timeout entries stay in their maps,
		// and queued timeout messages are ignored once isAlive is false.
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request DestroyRobot");
		JSONObject json = new JSONObject();
		json.put("cmd", 2);
		json.put("robotid", robotId);
		EvsaVelCoreSDK.getInstance(null).SDKControl(102, json.toString());
		isAlive = false;
	}

	/**
	 *判断机器人状态=存活、销毁
	 */
	private void isAliveTip(){
		// Only logs; each sender makes its own decision to refuse the order.
		if (!isAlive){
			EvsaVelCoreSDK.SetSDKOptionString(135, "Robot is offline");
		}
	}

	/**
	 * ********************************************************
	 * 发起识别图片请求Demo
	 **********************************************************
	 */
	public String doTestOcrImage(Bitmap bitmap, int ocrType, EvsaVelAIOCREvent event) {

		// The test path puts its listener directly, replacing any listener already under the id,
		// whereas putAbilityEvent keeps the first one. testmode 1 marks it apart from doOcrImage.
		String ocrTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		taskMap.put(ocrTaskId, event);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 5);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("taskid", ocrTaskId);
		json.put("ocrtype", ocrType);
		json.put("testmode", 1);
		// Both OCR methods hard-code the Aliyun firm constant; the caller cannot choose another.
		json.put("firm", AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_ALIYUN.firm);

		addOcrTypeLog(ocrType);

		// The bitmap is Base64-encoded on the calling thread, unlike startFaceDetect, which
		// encodes on a worker thread.
		json.put("content", EvsaVelImageUtils.bitmapToBase64(bitmap));
		// No timeout is armed beforehand, so sendAIOrder arms the default timeOut seconds.
		sendAIOrder(ocrTaskId, json.toString());
		return ocrTaskId;
	}

	/**
	 * ********************************************************
	 * 发起识别图片请求
	 **********************************************************
	 */
	public String doOcrImage(Bitmap bitmap, int ocrType, EvsaVelAIOCREvent event) {

		String ocrTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		putAbilityEvent(ocrTaskId, event);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 5);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("taskid", ocrTaskId);
		json.put("ocrtype", ocrType);
		json.put("testmode", 0);
		json.put("firm", AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_ALIYUN.firm);

		addOcrTypeLog(ocrType);
		// Logs the size in bytes and in whole megabytes by integer division; 5000000 bytes logs as
		// 5000000 and 4.
		EvsaVelCoreSDK.SetSDKOptionString(135,"OcrImage Bitmap ByteCount: "+bitmap.getByteCount()+"  "+bitmap.getByteCount()/1024/1024);
		json.put("content", EvsaVelImageUtils.bitmapToBase64(bitmap));
		sendAIOrder(ocrTaskId, json.toString());
		return ocrTaskId;
	}


	private void addOcrTypeLog(int ocrType) {
		// ocrType values outside 0 to 5 log nothing, and the request is still sent with that
		// value.
		switch (ocrType){
			case 0:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request Unknown Doc");
				break;
			case 1:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request Normal Doc");
				break;
			case 2:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request IdCardFront Doc");
				break;
			case 3:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request IdCardBack Doc");
				break;
			case 4:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request BankCard Doc");
				break;
			case 5:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request BusinessLicense Doc");
				break;
		}
	}

	/**
	 * ********************************************************
	 * 开始语音识别
	 **********************************************************
	 */
	public String startASR(AIAsrOpt asrOpt, int targetUserId, EvsaVelAIASREvent aiasrEvent) {
		// A null option returns null before any listener is registered or order sent.
		if (asrOpt == null) {
			return null;
		}
		String asrTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(asrTaskId, aiasrEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 1);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("taskid", asrTaskId);
		json.put("userid", targetUserId);
		// A zero timeout becomes 10000 ms. The same value goes into the request and arms the local
		// timer in milliseconds before sendAIOrder, so the default timeOut seconds are not used
		// for this task.
		int timeOut = asrOpt.getTimeOut() != 0 ? asrOpt.getTimeOut() : 10000;//默认10s
		json.put("timeout", timeOut);
		sendTimeOutMessage(asrTaskId,timeOut);

		json.put("mode", asrOpt.getMode().mode);
		json.put("asrtype", asrOpt.getType().type);
		json.put("symbol", asrOpt.isSymbol() ? 1 : 0);
		json.put("flags", asrOpt.isFlags() ? 1 : 0);
		json.put("content", asrOpt.getContent());
		json.put("firm", asrOpt.getFirm().firm);
		json.put("silencetime", asrOpt.getSilenceTime());
		json.put("vadchecktime", asrOpt.getVadCheckTime());
		// Credential fields are added only for the iFlytek firm; maskSecrets hides the token value
		// in the request log.
		if (asrOpt.getFirm().firm == AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_IFLYTEK.firm) {
			json.put("svctype", asrOpt.getSvcType().svcType);
			json.put("appid", asrOpt.getAppId());
			json.put("token", asrOpt.getToken());
			json.put("ability", asrOpt.getAbility());
			json.put("aiaddrurl", asrOpt.getAiAddrUrl());
		}
		if (asrOpt.getParam() != null) {
			json.put("param", asrOpt.getParam());
		}
		// ASR mode 2 is the only ASR mode for which addAnswerRecordTag and the later updates write
		// an answer tag.
		taskTypeAndModeMap.put(asrTaskId,new Pair<Integer, Integer>(EVSAVEL_RECORDTAG_ASR,asrOpt.getMode().mode));
		// Stores null when the option has no tag options; updateRecordTag and updateAsrRecordTag
		// then skip copying the event.
		taskTagOptMap.put(asrTaskId,asrOpt.getTagOpt());
		addAnswerRecordTag(asrOpt,asrTaskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "request ASR");
		sendAIOrder(asrTaskId, json.toString());
		return asrTaskId;
	}

	/**
	 * Same order as startASR plus moduletype 1 and without the optional param field;
	 * stopLiveCheckASR sends the matching moduletype.
	 */
	public String startLiveCheckASR(AIAsrOpt asrOpt, int targetUserId, EvsaVelAIASREvent aiasrEvent) {
		if (asrOpt == null) {
			return null;
		}
		String asrTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(asrTaskId, aiasrEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 1);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("taskid", asrTaskId);
		json.put("userid", targetUserId);
		int timeOut = asrOpt.getTimeOut() != 0 ? asrOpt.getTimeOut() : 10000;//默认10s
		json.put("timeout", timeOut);
		sendTimeOutMessage(asrTaskId,timeOut);

		json.put("mode", asrOpt.getMode().mode);
		json.put("asrtype", asrOpt.getType().type);
		json.put("symbol", asrOpt.isSymbol() ? 1 : 0);
		json.put("flags", asrOpt.isFlags() ? 1 : 0);
		json.put("content", asrOpt.getContent());
		json.put("firm", asrOpt.getFirm().firm);
		json.put("silencetime", asrOpt.getSilenceTime());
		json.put("vadchecktime", asrOpt.getVadCheckTime());
		json.put("moduletype", 1);
		if (asrOpt.getFirm().firm == AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_IFLYTEK.firm) {
			json.put("svctype", asrOpt.getSvcType().svcType);
			json.put("appid", asrOpt.getAppId());
			json.put("token", asrOpt.getToken());
			json.put("ability", asrOpt.getAbility());
			json.put("aiaddrurl", asrOpt.getAiAddrUrl());
		}
		taskTypeAndModeMap.put(asrTaskId,new Pair<Integer, Integer>(EVSAVEL_RECORDTAG_ASR,asrOpt.getMode().mode));
		taskTagOptMap.put(asrTaskId,asrOpt.getTagOpt());
		addAnswerRecordTag(asrOpt,asrTaskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "request LiveCheck ASR");
		sendAIOrder(asrTaskId, json.toString());
		return asrTaskId;
	}
	/**
	 * 停止连续语音识别
	 */
	public void stopLiveCheckASR(String asrTaskId) {
		// A robot that is not alive returns here silently, without the 200014 error that
		// sendAIOrder would report.
		if (!isAlive()) {
			return;
		}

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 1);
		json.put("start", 0);
		json.put("robotid", robotId);
		json.put("taskid", asrTaskId);
		json.put("moduletype", 1);
		EvsaVelCoreSDK.SetSDKOptionString(135, "stopLiveCheckASR");
		// Sent through sendAIOrder, so if a status-2 result already cleared the task's timeout, a
		// new default timeout is armed under the same id.
		sendAIOrder(asrTaskId, json.toString());
	}
	/**
	 * ********************************************************
	 * 开始语音识别
	 **********************************************************
	 */
	public String startASR(int targetUserId, EvsaVelAIASREvent aiasrEvent) {
		// Minimal ASR start with no record-tag setup. The 10000 in the request does not arm a
		// local timer, so sendAIOrder arms timeOut seconds.
		String asrTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(asrTaskId, aiasrEvent);

		JSONObject json =  new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 1);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("taskid", asrTaskId);
		json.put("userid", targetUserId);
		json.put("timeout", 10000);
		EvsaVelCoreSDK.SetSDKOptionString(135, "request ASR");
		sendAIOrder(asrTaskId, json.toString());
		return asrTaskId;
	}

	/**
	 * 停止语音识别
	 */
	public void stopASR(String asrTaskId) {
		// Returns silently when not alive. The listener stays in taskMap until a status-3 response
		// or a timeout removes it.
		if (!isAlive()) {
			return;
		}

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 1);
		json.put("start", 0);
		json.put("robotid", robotId);
		json.put("taskid", asrTaskId);
		sendAIOrder(asrTaskId, json.toString());
	}

	/**
	 * ********************************************************
	 * 开始AFR人脸识别
	 **********************************************************
	 */
	public String startFaceDetect(AIAfrOpt afrOpt, int targetUserId, int checkFaceType, EvsaVelAIAFREvent afrEvent) {
		// A null option becomes a default AIAfrOpt. A non-null one is changed in place, because
		// setMode writes checkFaceType into the caller's object.
		if (afrOpt == null) {
			afrOpt = new AIAfrOpt();
		}
		afrOpt.setMode(checkFaceType);
		return startFaceDetect(afrOpt, targetUserId, afrEvent);
	}

	/**
	 * Modes not listed log nothing.
	 */
	private void addAfrModeLog(int mode) {
		switch (mode){
			case 1:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request ImageFaceDetect");
				break;
			case 2:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request StreamFaceDetect");
				break;
			case 3:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request ImageFaceCompare");
				break;
			case 4:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request StreamFaceCompare");
				break;
			case 7:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request ImageTwoPersonCompare");
				break;
			case 8:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request StreamTwoPersonCompare对");
				break;

			case 9:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request ImageFacePostureDetect");
				break;
			case 10:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request StreamFacePostureDetect");
				break;
		}
	}
	public String startFaceDetect(final AIAfrOpt aiAfrOpt, final int targetUserId, final EvsaVelAIAFREvent afrEvent) {
		// Null returns before any listener or thread is created. Otherwise the task id is returned
		// at once, while the order is built and sent later on a worker thread.
		if (aiAfrOpt == null) {
			return null;
		}
		final String afrTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(afrTaskId, afrEvent);

		// The listener is registered on the calling thread before this worker starts, so a refusal
		// inside sendAIOrder on the worker can find it. The Base64 encoding of up to three bitmaps
		// runs here, off the caller's thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				json.put("cmd", 4);
				json.put("aitype", 4);
				json.put("start", 1);
				json.put("robotid", robotId);
				json.put("firm", aiAfrOpt.getFirm().firm);
				if (aiAfrOpt != null) {
					json.put("mode", aiAfrOpt.getMode());
					// Stream modes 2, 4, 8 and 10 carry interval, timeout, type and capture limit,
					// and arm a millisecond timeout here; image modes fall back to the default
					// timeOut seconds through sendAIOrder.
					if (aiAfrOpt.getMode() == 2 || aiAfrOpt.getMode() == 4 || aiAfrOpt.getMode() == 8 || aiAfrOpt.getMode() == 10) {
						json.put("timeinterval", aiAfrOpt.getTimeInterval());
						int timeOut = aiAfrOpt.getTimeOut() != 0 ? aiAfrOpt.getTimeOut() : 10000;//默认10s
						json.put("timeout", timeOut);

						sendTimeOutMessage(afrTaskId,timeOut);
						json.put("type", aiAfrOpt.getType());
						if (aiAfrOpt.isCaptureUnLimit()) {
							json.put("captureunlimit", 1);
						} else {
							json.put("captureunlimit", 0);
						}
					}
					if (aiAfrOpt.getImage1() != null) {
						json.put("image1", EvsaVelImageUtils.bitmapToBase64((aiAfrOpt.getImage1())));
						EvsaVelCoreSDK.SetSDKOptionString(135,"AFRImage1 Bitmap ByteCount: "+aiAfrOpt.getImage1().getByteCount()+"  "+aiAfrOpt.getImage1().getByteCount()/1024/1024);

					}
					if (aiAfrOpt.getImage2() != null) {
						json.put("image2", EvsaVelImageUtils.bitmapToBase64((aiAfrOpt.getImage2())));
						EvsaVelCoreSDK.SetSDKOptionString(135,"AFRImage2 Bitmap ByteCount: "+aiAfrOpt.getImage2().getByteCount()+"  "+aiAfrOpt.getImage2().getByteCount()/1024/1024);

					}
					// Only mode 7 sends a third image, and it goes under the key image rather than
					// image3.
					if (aiAfrOpt.getMode() == 7) {
						if (aiAfrOpt.getImage3() != null) {
							json.put("image", EvsaVelImageUtils.bitmapToBase64((aiAfrOpt.getImage3())));
							EvsaVelCoreSDK.SetSDKOptionString(135,"AFRImage3 Bitmap ByteCount: "+aiAfrOpt.getImage3().getByteCount()+"  "+aiAfrOpt.getImage3().getByteCount()/1024/1024);
						}
					}
				}
				json.put("filetype", 1);
				json.put("taskid", afrTaskId);
				json.put("userid", targetUserId);
				// CUSTOMAI plus the AFR mode lets addAfrTagOpt and updateRecordTag choose a
				// face-check tag for modes 1 and 2 and a face-compare tag for 3, 4, 7 and 8; other
				// modes get no tag.
				taskTypeAndModeMap.put(afrTaskId,new Pair<Integer, Integer>(EVSAVEL_RECORDTAG_CUSTOMAI,aiAfrOpt.getMode()));
				taskTagOptMap.put(afrTaskId,aiAfrOpt.getTagOpt());
				addAfrTagOpt(aiAfrOpt,afrTaskId);
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request AFR");
				sendAIOrder(afrTaskId, json.toString());
			}
		}).start();

		return afrTaskId;
	}

	/**
	 * 停止人脸识别
	 */
	public void stopFaceDetect(String afrTaskId) {
		// No alive check of its own; sendAIOrder refuses the order when the robot is not alive and
		// reports 200014 only if a listener is still registered for the id.
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 4);
		json.put("start", 0);
		json.put("robotid", robotId);
		json.put("taskid", afrTaskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop AFR");
		sendAIOrder(afrTaskId, json.toString());
	}

	/**
	 * ********************************************************
	 * 发起一次text转语音请求
	 **********************************************************
	 */
	public String doTTS(final AITtsOpt ttsOpt, EvsaVelAITTSEvent aittsEvent) {
		// A null option returns null before any listener is registered.
		if (ttsOpt == null) {
			return null;
		}

		String ttsTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(ttsTaskId, aittsEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 2);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", ttsOpt.getMode().mode);
		json.put("ttstype", ttsOpt.getType().type);
		json.put("taskid", ttsTaskId);
		json.put("content", ttsOpt.getContent());
		json.put("firm", ttsOpt.getFirm().firm);
		json.put("speechrate", ttsOpt.getSpeechRate());
		json.put("longtxt", ttsOpt.getLongTxt());
		json.put("audioformat", ttsOpt.getAudioFormat());
		// As in startASR, credentials are sent only for the iFlytek firm, and the token is masked
		// in the log.
		if (ttsOpt.getFirm().firm == AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_IFLYTEK.firm) {
			json.put("svctype", ttsOpt.getSvcType().svcType);
			json.put("appid", ttsOpt.getAppId());
			json.put("token", ttsOpt.getToken());
			json.put("aiaddrurl", ttsOpt.getAiAddrUrl());
			json.put("ability", ttsOpt.getAbility());
		}
		json.put("volume", ttsOpt.getVolume());
		if (ttsOpt.getParam() != null) {
			json.put("param", ttsOpt.getParam());
		}

		EvsaVelCoreSDK.SetSDKOptionString(135, "Request TTS");
		// 模式2不做超时处理
		if (ttsOpt.getMode().mode == 2) {
			// Mode 2 orders, like those from pauseTTS, resumeTTS, startVh and stopVh, are sent
			// with no timeout, so the listener stays until a status-3 response arrives.
			sendAIOrderNoTimeOut(ttsTaskId, json.toString());
		} else {
			sendAIOrder(ttsTaskId, json.toString());
		}
		return ttsTaskId;
	}

	/**
	 * 暂停TTS
	 */
	public void pauseTTS(String ttsTaskId, EvsaVelAITTSEvent aittsEvent) {
		//保存监听器
		putAbilityEvent(ttsTaskId, aittsEvent);

		// Reuses the TTS task id with ctrlcode 2, and resumeTTS sends 1. putAbilityEvent keeps the
		// original listener while the task is still registered, so the listener passed here is
		// used only when none remains.
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 2);
		json.put("start", 1);
		json.put("mode", 2);
		json.put("ctrlcode", 2);
		json.put("robotid", robotId);
		json.put("content", "");
		json.put("taskid", ttsTaskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request PauseTTS");
		sendAIOrderNoTimeOut(ttsTaskId, json.toString());
	}

	/**
	 * 恢复TTS
	 */
	public void resumeTTS(String ttsTaskId, EvsaVelAITTSEvent aittsEvent) {
		//保存监听器
		putAbilityEvent(ttsTaskId, aittsEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 2);
		json.put("start", 1);
		json.put("mode", 2);
		json.put("ctrlcode", 1);
		json.put("robotid", robotId);
		json.put("content", "");
		json.put("taskid", ttsTaskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request ResumeTTS");
		sendAIOrderNoTimeOut(ttsTaskId, json.toString());
	}

	/**
	 * ********************************************************
	 * 发起开始虚拟人唇语同步
	 **********************************************************
	 */
	public String startVh(EvsaVelAITTSEvent aittsEvent) {
		// Lip sync is driven as a TTS mode 2 order with ctrlcode 101, and stopVh uses 102. Each
		// call makes a new task id and registers the listener under it.
		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(taskId, aittsEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 2);
		json.put("start", 1);
		json.put("mode", 2);
		json.put("ctrlcode", 101);
		json.put("robotid", robotId);
		json.put("content", "");
		json.put("taskid", taskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request startVh");
		sendAIOrderNoTimeOut(taskId, json.toString());
		return taskId;
	}

	/**
	 * 发起停止虚拟人唇语同步
	 */
	public String stopVh(EvsaVelAITTSEvent aittsEvent) {
		// Does not take the id startVh returned; it creates its own task id and registers the
		// listener under that.
		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(taskId, aittsEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 2);
		json.put("start", 1);
		json.put("mode", 2);
		json.put("ctrlcode", 102);
		json.put("robotid", robotId);
		json.put("content", "");
		json.put("taskid", taskId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request stopVh");
		sendAIOrderNoTimeOut(taskId, json.toString());
		return taskId;
	}

	/**
	 * ********************************************************
	 * 发起一次新的虚拟人下载请求
	 **********************************************************
	 */
	public String downloadNewVH(final NewAIVHOpt newVhOpt, EvsaVelAIVHEvent aittsEvent) {
		// Builds the same order as startNewVH, and only the log text differs. A zero timeout
		// becomes 10000 ms and arms the local timer before sendAIOrder.
		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);

		//保存监听器
		putAbilityEvent(taskId, aittsEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 10);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", newVhOpt.getMode());
		json.put("taskid", taskId);
		json.put("request", newVhOpt.getRequest());

		int timeOut = newVhOpt.getTimeOut() != 0 ? newVhOpt.getTimeOut() : 10000;//默认10s
		json.put("timeout", timeOut);

		sendTimeOutMessage(taskId,timeOut);

		EvsaVelCoreSDK.SetSDKOptionString(135, "Request Download NewVirtualAgent");
		sendAIOrder(taskId, json.toString());
		return taskId;
	}

	/**
	 * ********************************************************
	 * 发起一次新的虚拟人同步请求
	 **********************************************************
	 */
	public String startNewVH(final NewAIVHOpt newVhOpt, EvsaVelAIVHEvent aittsEvent) {
		// The request body is passed as newVhOpt.getRequest() returns it; the returned task id is
		// the one stopNewVH and sendNewVHContent expect to find in newVhOpt.
		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);

		//保存监听器
		putAbilityEvent(taskId, aittsEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 10);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", newVhOpt.getMode());
		json.put("taskid", taskId);
		json.put("request", newVhOpt.getRequest());
		int timeOut = newVhOpt.getTimeOut() != 0 ? newVhOpt.getTimeOut() : 10000;//默认10s
		json.put("timeout", timeOut);
		sendTimeOutMessage(taskId,timeOut);

		EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start NewVirtualAgent");
		sendAIOrder(taskId, json.toString());
		return taskId;
	}

	/**
	 * The caller supplies the task id through newVhOpt instead of a new id being made. No timeout
	 * is armed and no listener is touched.
	 */
	public void stopNewVH(NewAIVHOpt newVhOpt){
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 10);
		json.put("start", 0);
		json.put("robotid", robotId);
		json.put("mode", newVhOpt.getMode());
		json.put("taskid", newVhOpt.getTaskId());
		json.put("request", newVhOpt.getRequest());

		EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop NewVirtualAgent");
		sendAIOrderNoTimeOut(newVhOpt.getTaskId(), json.toString());
	}

	/**
	 * Same shape as stopNewVH but with start 1; no listener is registered and no timeout is armed.
	 */
	public void sendNewVHContent(NewAIVHOpt newVhOpt){
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 10);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", newVhOpt.getMode());
		json.put("taskid", newVhOpt.getTaskId());
		json.put("request", newVhOpt.getRequest());

		EvsaVelCoreSDK.SetSDKOptionString(135, "Request sendNewVhContent");
		sendAIOrderNoTimeOut(newVhOpt.getTaskId(), json.toString());
	}

	/**
	 * ********************************************************
	 * 发起一次text转语音请求
	 **********************************************************
	 */
	public String doTTS(String content, int ttsType, int mode, EvsaVelAITTSEvent aittsEvent) {
		// Plain variant without firm, rate, volume or credential fields; mode 2 again skips the
		// timeout.
		String ttsTaskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(ttsTaskId, aittsEvent);

		JSONObject json =  new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 2);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", mode);
		json.put("ttstype", ttsType);
		json.put("taskid", ttsTaskId);
		json.put("content", content);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request TTS");
		if (mode == 2) {
			sendAIOrderNoTimeOut(ttsTaskId, json.toString());
		} else {
			sendAIOrder(ttsTaskId, json.toString());
		}
		return ttsTaskId;
	}

	/**
	 * ********************************************************
	 * 开始自动拍照
	 **********************************************************
	 */
	public String startAutoPictureCapture(AIAicOpt aicOpt, int targetUserId, EvsaVelAIAICEvent aiaicEvent) {
		// A null option returns null with nothing registered.
		if (aicOpt == null) {
			return null;
		}

		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		putAbilityEvent(taskId, aiaicEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 100);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", aicOpt.getMode());
		json.put("firm", aicOpt.getFirm().firm);
		// Mode 1 sends margins, mode 2 sends reference content and compare score, and any other
		// mode sends neither.
		if (aicOpt.getMode() == 1) {
			json.put("xmargin", aicOpt.getxMargin());
			json.put("ymargin", aicOpt.getyMargin());
		} else if (aicOpt.getMode() == 2) {
			json.put("content", aicOpt.getContent());
			json.put("comparescore", aicOpt.getCompareScore());
		}
		int timeOut = aicOpt.getTimeOut() != 0 ? aicOpt.getTimeOut() : 10000;//默认10s
		json.put("timeout", timeOut);
		sendTimeOutMessage(taskId,timeOut);

		json.put("type", aicOpt.getType());
		json.put("timeinterval", aicOpt.getTimeInterval());
		json.put("taskid", taskId);
		json.put("userid", targetUserId);
		sendAIOrder(taskId, json.toString());
		return taskId;
	}

	/**
	 * Logs the AIC mode for 1 or 2; other values log nothing.
	 */
	private void addAicModeLog(int mode) {
		switch (mode){
			case 1:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request Aic FaceCapture");
				break;
			case 2:
				EvsaVelCoreSDK.SetSDKOptionString(135, "Request Aic FaceCompare");
				break;
		}
	}

	/**
	 * 开始自动拍照
	 */
	public String startFaceCapture(int targetUserId, EvsaVelAIAICEvent aiaicEvent) {
		// Fixed mode 1 with no timeout field, so sendAIOrder arms the default timeOut seconds;
		// stopFaceCapture sends the matching start 0 order for the same mode.
		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		putAbilityEvent(taskId, aiaicEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 100);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", 1);
		json.put("taskid", taskId);
		json.put("userid", targetUserId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request AIC");
		sendAIOrder(taskId, json.toString());

		return taskId;
	}

	/**
	 * 停止自动拍照
	 */
	public void stopFaceCapture(String taskId) {
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 100);
		json.put("start", 0);
		json.put("robotid", robotId);
		json.put("mode", 1);
		json.put("taskid", taskId);
		sendAIOrder(taskId, json.toString());
	}

	/**
	 * 开始活体检测
	 */
	public String startLD(AILdOpt ldOpt, int targetUserId, EvsaVelAILDEvent aildEvent) {
		if (ldOpt == null) {
			return null;
		}

		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		putAbilityEvent(taskId, aildEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 11);
		json.put("start", 1);
		json.put("robotid", robotId);
		json.put("mode", ldOpt.getMode());
		json.put("firm", ldOpt.getFirm().firm);
		// A zero timeout is sent as 10000, but no local timer is armed from it; sendAIOrder arms
		// timeOut seconds instead.
		if (ldOpt.getTimeOut() == 0) {
			json.put("timeout", 10000);
		} else {
			json.put("timeout", ldOpt.getTimeOut());
		}
		if (ldOpt.getParam() != null) {
			json.put("param", ldOpt.getParam());
		}
		json.put("timeinterval", ldOpt.getTimeInterval());
		json.put("taskid", taskId);
		json.put("userid", targetUserId);
		sendAIOrder(taskId, json.toString());

		return taskId;
	}

	/**
	 * ********************************************************
	 * 开始音视频播放操作（APM语音播放）
	 **********************************************************
	 */
	public String startAPM(AIApmOpt aiApmOpt, int targetUserId, EvsaVelAITTSEvent aiapmEvent) {
		// The returned task id is what stopAPM, pauseAPM, playAPM, seekAPM and speedAPM take to
		// control this playback.
		String taskId = EvsaVelCoreSDK.GetSDKOptionString(29);
		//保存监听器
		putAbilityEvent(taskId, aiapmEvent);

		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 101);
		json.put("start", 1);//开始apm操作
		json.put("taskid", taskId);
		json.put("ctrlcode", 0);
		json.put("robotid", robotId);
		json.put("userid", targetUserId);
		json.put("filetype", aiApmOpt.getFiletype());
		if (aiApmOpt.getMode() == -1) {//未设置时默认模式3
			json.put("mode", 3);
		} else {
			json.put("mode", aiApmOpt.getMode());
		}
		// content travels as a JSON string inside the order, and its strparam is a further nested
		// string. Keys inside them therefore appear with escaped quotes in the log, which
		// maskSecrets also covers.
		JSONObject contentObj = setAPMContent(aiApmOpt);
		//未设置时flags默认为4
		if (aiApmOpt.getFlags()!=-1){
			contentObj.put("flags",aiApmOpt.getFlags());
		}else {
			contentObj.put("flags",4);
		}
		json.put("content", contentObj.toString());
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request startAPM");
		sendAIOrder(taskId, json.toString());
		return taskId;
	}

	/**
	 * 设置APM内容
	 */
	private JSONObject setAPMContent(AIApmOpt aipApmOpt) {
		// Null or empty path and key fields are left out of content rather than sent as empty
		// strings; streamindex is written both in content and inside strparam.
		JSONObject contentObj = new JSONObject();
		String filepath = aipApmOpt.getFilepath();
		if (!TextUtils.isEmpty(filepath)) {
			contentObj.put("filepath", filepath);
		}
		String accessKeyId = aipApmOpt.getAccessKeyId();
		if (!TextUtils.isEmpty(accessKeyId)) {
			contentObj.put("accesskeyid", accessKeyId);
		}
		String accessKeySecret = aipApmOpt.getAccessKeySecret();
		if (!TextUtils.isEmpty(accessKeySecret)) {
			contentObj.put("accesskeysecret", accessKeySecret);
		}
		contentObj.put("streamindex", aipApmOpt.getStreamindex());

		JSONObject strparamObj = new JSONObject();
		strparamObj.put("streamindex", aipApmOpt.getStreamindex());
		String text = aipApmOpt.getText();
		// The text overlay is added only for non-empty text, and the image watermark only for a
		// non-empty image path. With neither, streamindex 1 gives a strparam of {"streamindex":1}.
		if (!TextUtils.isEmpty(text)) {
			//文字水印
			JSONObject textoverlayObj = new JSONObject();
			textoverlayObj.put("fontfile", aipApmOpt.getFontfile());
			textoverlayObj.put("alpha", aipApmOpt.getTextalpha());
			textoverlayObj.put("fontcolor", aipApmOpt.getFontcolor());
			textoverlayObj.put("fontsize", aipApmOpt.getFontsize());
			textoverlayObj.put("posx", aipApmOpt.getTextPosx());
			textoverlayObj.put("posy", aipApmOpt.getTextPosy());
			textoverlayObj.put("text", aipApmOpt.getText());
			textoverlayObj.put("useservertime", aipApmOpt.getUseservertime());
			strparamObj.put("textoverlay", textoverlayObj);
		}
		if (!TextUtils.isEmpty(aipApmOpt.getImagepath())) {
			// 图片参数
			JSONObject overlayimgObj = new JSONObject();
			overlayimgObj.put("alpha", aipApmOpt.getPicalpha());
			overlayimgObj.put("imagepath", aipApmOpt.getImagepath());
			overlayimgObj.put("overlayimgheight", aipApmOpt.getOverlayimgheight());
			overlayimgObj.put("overlayimgwidth", aipApmOpt.getOverlayimgwidth());
			overlayimgObj.put("posx", aipApmOpt.getImgposx());
			overlayimgObj.put("posy", aipApmOpt.getImgposy());
			strparamObj.put("watermark", overlayimgObj);
		}
		contentObj.put("strparam", strparamObj.toString());
		return contentObj;
	}

	/**
	 * 停止APM操作
	 */
	public void stopAPM(String taskId, int targetUserId) {
		// The APM control orders share start 1 and mode 3 and differ in ctrlcode: 1 play, 2 pause,
		// 3 stop, 4 seek and 5 speed.
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 101);
		json.put("start", 1);//开始apm操作
		json.put("taskid", taskId);
		json.put("mode", 3);
		json.put("ctrlcode", 3);//停止
		json.put("robotid", robotId);
		json.put("userid", targetUserId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request stopAPM");
		sendAIOrder(taskId, json.toString());
	}

	/**
	 * 暂停APM操作
	 */
	public void pauseAPM(String taskId, int targetUserId) {
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 101);
		json.put("start", 1);//开始apm操作
		json.put("taskid", taskId);
		json.put("mode", 3);
		json.put("ctrlcode", 2);//暂停
		json.put("robotid", robotId);
		json.put("userid", targetUserId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request pauseAPM");
		sendAIOrder(taskId, json.toString());
	}

	/**
	 * 播放APM操作
	 */
	public void playAPM(String taskId, int targetUserId) {
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 101);
		json.put("start", 1);//开始apm操作
		json.put("taskid", taskId);
		json.put("mode", 3);
		json.put("ctrlcode", 1);//播放
		json.put("robotid", robotId);
		json.put("userid", targetUserId);
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request playAPM");
		sendAIOrder(taskId, json.toString());
	}

	/**
	 * 跳转APM操作
	 */
	public void seekAPM(String taskId, int targetUserId, int playtime) {
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 101);
		json.put("start", 1);//开始apm操作
		json.put("taskid", taskId);
		json.put("mode", 3);
		json.put("ctrlcode", 4);//跳转
		json.put("robotid", robotId);
		json.put("userid", targetUserId);

		JSONObject contentObj = new JSONObject();
		contentObj.put("playtime", playtime);
		json.put("content", contentObj.toString());
		EvsaVelCoreSDK.SetSDKOptionString(135, "Request seekAPM");
		// Seek is the only APM control sent without a timeout.
		sendAIOrderNoTimeOut(taskId, json.toString());
	}

	/**
	 * 调整APM播放速度
	 */
	public void speedAPM(String taskId, int targetUserId, int playspeed) {
		JSONObject json = new JSONObject();
		json.put("cmd", 4);
		json.put("aitype", 101);
		json.put("start", 1);//开始apm操作
		json.put("taskid", taskId);
		json.put("mode", 3);
		json.put("ctrlcode", 5);//倍速
		json.put("robotid", robotId);
		json.put("userid", targetUserId);

		JSONObject contentObj = new JSONObject();
		// Like seek's playtime, the speed goes in a nested content string.
		contentObj.put("playspeed", playspeed);
		json.put("content", contentObj.toString());

		EvsaVelCoreSDK.SetSDKOptionString(135, "Request speedAPM");
		sendAIOrder(taskId, json.toString());
	}

	/**
	 * 开启自定义AI能力
	 * @param requestJson 请求参数Json串，须包含taskid
	 * @param aiAbilityEvent 监听回调
	 * @return 请求taskId，缺少taskid时返回null
	 */
	public String startCustomAiAbility(JSONObject requestJson,final EvsaVelAIAbilityEvent aiAbilityEvent){
		if(requestJson == null){
			return null;
		}

		if(!requestJson.has("taskid")){
			return null;
		}

		String taskId = requestJson.optString("taskid");
		// cmd, start and robotid are written into the caller's own JSONObject, replacing any
		// values it held; aitype and every other field come from the caller.
		requestJson.put("cmd",4);
		requestJson.put("start",1);
		requestJson.put("robotid",robotId);
		//保存监听器
		putAbilityEvent(taskId, aiAbilityEvent);
		EvsaVelCoreSDK.SetSDKOptionString(135, "start customAiAbility");
		sendAIOrder(taskId, requestJson.toString());
		return taskId;
	}
	/**
	 * 停止自定义AI能力
	 * @param requestJson 请求参数Json串，须包含taskid
	 * @return 请求taskId，缺少taskid时返回null
	 */
	public String stopCustomAiAbility(JSONObject requestJson){
		if(requestJson == null){
			return null;
		}

		if(!requestJson.has("taskid")){
			return null;
		}
		// No listener is removed here; the start listener stays until a status-3 response or a
		// timeout.
		String taskId = requestJson.optString("taskid");
		requestJson.put("cmd",4);
		requestJson.put("start",0);
		requestJson.put("robotid",robotId);

		EvsaVelCoreSDK.SetSDKOptionString(135, "stop customAiAbility");
		sendAIOrder(taskId, requestJson.toString());
		return taskId;
	}

	/**
	 * 发起AI无需超时处理的请求
	 */
	protected void sendAIOrderNoTimeOut(String abilityTaskId,String requestString) {
		// Logs the offline tip first and then refuses when not alive; the error goes to the
		// listener registered under the exact id passed.
		isAliveTip();
		if (!isAlive) {
			if (taskMap != null && taskMap.get(abilityTaskId) != null) {
				EvsaVelAIAbilityEvent abilityEvent = taskMap.get(abilityTaskId);
				abilityEvent.onAIError(abilityTaskId,new EvsaVelResult(200014));
			}

			return;
		}

		handleAIRequestLog(requestString);

		// Unlike sendAIOrder, the SDKControl return value is not logged.
		EvsaVelCoreSDK.getInstance(null).SDKControl(102,requestString);
	}
	/**
	 * 发起AI请求
	 */
	protected void sendAIOrder(String abilityTaskId,String requestString) {
		// The refusal comes before any timeout is armed here. A millisecond timeout armed by the
		// caller stays pending, and the handler ignores it while isAlive is false.
		if (!isAlive) {
			if (taskMap != null && taskMap.get(abilityTaskId) != null) {
				EvsaVelAIAbilityEvent abilityEvent = taskMap.get(abilityTaskId);
				abilityEvent.onAIError(abilityTaskId,new EvsaVelResult(200014));
			}

			return;
		}
		// isAlive is true at this point, so this call logs nothing.
		isAliveTip();
		// Skips when the id already has a timeout entry, which keeps a caller's millisecond
		// timeout in force.
		sendTimeOutMessage(abilityTaskId);

		handleAIRequestLog(requestString);

		// The order is sent inside the log expression, and SDKControl's return value is logged as
		// the AI state.
		EvsaVelCoreSDK.SetSDKOptionString(135, "AI state ：---"+
				EvsaVelCoreSDK.getInstance(null).SDKControl(102, requestString)+
				"---");

	}

	/**
	 * Composite-key counterpart of sendAIOrder for requests registered with
	 * putAbilityEventWithRequestId; the error callback still receives the bare task id.
	 */
	protected void sendAIOrderWithRequestId(String abilityTaskId, String requestId,String requestString) {
		if (!isAlive) {
			if (taskMap != null && taskMap.get(abilityTaskId+"#"+requestId) != null) {
				EvsaVelAIAbilityEvent abilityEvent = taskMap.get(abilityTaskId+"#"+requestId);
				abilityEvent.onAIError(abilityTaskId,new EvsaVelResult(200014));
			}

			return;
		}

		isAliveTip();
		sendTimeOutMessage(abilityTaskId+"#"+requestId);

		handleAIRequestLog(requestString);

		EvsaVelCoreSDK.SetSDKOptionString(135, "AI state ：---"+
				EvsaVelCoreSDK.getInstance(null).SDKControl(102, requestString)+
				"---");

	}

	private void handleAIRequestLog(String requestString) {
		// Secrets are masked before handleLogPrint, which also gets the Base64 print flag.
		EvsaVelCoreSDK.Log("AI Request param：---"+ EvsaVelConverterUtils.handleLogPrint(mPrintImgBase64,maskSecrets(requestString))+"---");
	}

	// 日志中隐藏accesskeysecret与token的值（含嵌套的转义JSON串）
	private static String maskSecrets(String requestString) {
		if (requestString == null) {
			return null;
		}
		// Matches the key name with optionally backslash-escaped quotes, then the value's opening
		// quote, and replaces the value up to the next quote or backslash with ***. "token":"abc"
		// becomes "token":"***", and in a nested string \"accesskeysecret\":\"abc\" becomes
		// \"accesskeysecret\":\"***\". Values that are not strings, such as numbers, do not match
		// and are left as they are.
		return requestString.replaceAll("(\\\\?\"(accesskeysecret|token)\\\\?\"\\s*:\\s*\\\\?\")[^\"\\\\]*", "$1***");
	}

	/**
	 * 释放资源
	 */
	public void release(){
		// Clears identity, marks the robot not alive and drops pending timeout messages; taskMap,
		// the tag maps and asrResultMap keep their entries.
		robotId = null;
		robotUserId = null;
		isAlive = false;
		evsaVelAIEvent=null;

		if (null!=timeOutHandler){
			// Removes every message on this handler. timeOutRunningTaskMap keeps its keys, so
			// sendTimeOutMessage will not arm a timeout for those ids again.
			timeOutHandler.removeCallbacksAndMessages(null);
		}
	}


	/*************************
	 *
	 * 	EvsaVelAIEvent回调
	 *
	 */
	@Override
	public void onRobotCreate(final String robotId) {
		// This forwards without a check. evsaVelAIEvent is set by createRobot and cleared by
		// release.
		evsaVelAIEvent.onRobotCreate(robotId);
	}

	/**
	 * Forwards without a null check, like onRobotCreate.
	 */
	@Override
	public void onRobotDestroy(final String robotId) {
		evsaVelAIEvent.onRobotDestroy(robotId);
	}

	/**
	 * aitype 10 responses go to the request-id path, which reads requestid from the nested result.
	 * All others look up the bare taskid, and an unknown id yields a null listener that
	 * onAiAbilityMessage(event, result) ignores.
	 */
	public void onAiAbilityResult(final JSONObject result) {
		if (taskMap == null) return;


		String taskId = result.optString("taskid");
		int aitype = result.optInt("aitype");
		if(aitype == 10){
			onAiAbilityMessage(result);
		}
		else{
			EvsaVelAIAbilityEvent abilityEvent = taskMap.get(taskId);
			onAiAbilityMessage(abilityEvent, result);
		}
	}

	/**
	 * Record-tag type codes stored as the first element of taskTypeAndModeMap's pair: 4 for AFR
	 * tasks and 1 for ASR tasks.
	 */
	private static final int EVSAVEL_RECORDTAG_CUSTOMAI = 4;
	private static final int EVSAVEL_RECORDTAG_ASR = 1;
	/**
	 * Adds a tag at task start, before any result exists, and updateRecordTag fills it in later.
	 * Returns with no tag when tagging is off globally, the task has no type and mode entry, the
	 * option has no tag options, or the type is not CUSTOMAI.
	 */
	private void addAfrTagOpt(AIAfrOpt afrOpt,String taskId) {
		if(!EvsaVelAI.getInstance().isTagFlag()) {
			return;
		}
		if(!taskTypeAndModeMap.containsKey(taskId)) {
			return;
		}
		Pair<Integer,Integer> taskTypeAndMode = taskTypeAndModeMap.get(taskId);
		int taskType = taskTypeAndMode.first;
		int taskMode = taskTypeAndMode.second;
		AIAfrOpt.AfrTagOpt afrTagOpt = afrOpt.getTagOpt();
		if(afrTagOpt == null) {
			return ;
		}
		if(taskType != EVSAVEL_RECORDTAG_CUSTOMAI) {
			return ;
		}
		/**
		 * 在框检测
		 */
		if (taskMode == 1 || taskMode == 2)
		{
			// Modes 1 and 2 give a face-check tag carrying the expected face count; a null or
			// empty title falls back to the default title.
			FaceCheckTagOpt faceCheckTagOpt = new FaceCheckTagOpt();
			faceCheckTagOpt.setTaskId(taskId);
			faceCheckTagOpt.setUserData(afrTagOpt.getUserData());
			if (afrTagOpt.getTitle() == null||"".equals(afrTagOpt.getTitle())) {
				faceCheckTagOpt.setTitle("在框检测");
			} else {
				faceCheckTagOpt.setTitle(afrTagOpt.getTitle());
			}
			faceCheckTagOpt.setEvent(afrTagOpt.getEvent());
			faceCheckTagOpt.setExpectedFaceNum(afrTagOpt.getExpectedFaceNum());
			faceCheckTagOpt.setUserData(afrTagOpt.getUserData());
			EvsaVelRecordTag.getInstance().addFaceCheckTag(faceCheckTagOpt);
		}
		else if (taskMode == 3 || taskMode == 7)
		{
			// Modes 3 and 7 and modes 4 and 8 build the same face-compare tag with pass scores;
			// the branches differ only in the modes they test.
			FaceCompareTagOpt faceCompareTagOpt = new FaceCompareTagOpt();
			faceCompareTagOpt.setTaskId(taskId);
			if (afrTagOpt.getTitle() == null||"".equals(afrTagOpt.getTitle())) {
				faceCompareTagOpt.setTitle("人脸比对");
			} else {
				faceCompareTagOpt.setTitle(afrTagOpt.getTitle());
			}
			faceCompareTagOpt.setUserData(afrTagOpt.getUserData());
			faceCompareTagOpt.setPassScore(afrTagOpt.getPassScore());
			faceCompareTagOpt.setUserData(afrTagOpt.getUserData());
			faceCompareTagOpt.setEvent(afrTagOpt.getEvent());
			EvsaVelRecordTag.getInstance().addFaceCompareTag(faceCompareTagOpt);
		}
		else if (taskMode == 4 || taskMode == 8)
		{
			FaceCompareTagOpt faceCompareTagOpt = new FaceCompareTagOpt();
			faceCompareTagOpt.setTaskId(taskId);
			if (afrTagOpt.getTitle() == null||"".equals(afrTagOpt.getTitle())) {
				faceCompareTagOpt.setTitle("人脸比对");
			} else {
				faceCompareTagOpt.setTitle(afrTagOpt.getTitle());
			}
			faceCompareTagOpt.setUserData(afrTagOpt.getUserData());
			faceCompareTagOpt.setPassScore(afrTagOpt.getPassScore());
			faceCompareTagOpt.setUserData(afrTagOpt.getUserData());
			faceCompareTagOpt.setEvent(afrTagOpt.getEvent());
			EvsaVelRecordTag.getInstance().addFaceCompareTag(faceCompareTagOpt);
		}
	}

	/**
	 * Adds an answer tag only for ASR mode 2, and the text is filled in when the task finishes,
	 * through updateAsrRecordTag.
	 */
	private void addAnswerRecordTag(AIAsrOpt asrOpt,String taskId) {
		if(!EvsaVelAI.getInstance().isTagFlag()) {
			return;
		}
		if(!taskTypeAndModeMap.containsKey(taskId)) {
			return;
		}
		Pair<Integer,Integer> taskTypeAndMode = taskTypeAndModeMap.get(taskId);
		int taskType = taskTypeAndMode.first;
		int taskMode = taskTypeAndMode.second;
		AIAsrOpt.AsrTagOpt asrTagOpt = asrOpt.getTagOpt();
		if(asrTagOpt == null) {
			return ;
		}
		/**
		 * 回答
		 */
		if (taskType == EVSAVEL_RECORDTAG_ASR && taskMode == 2)
		{
			AnswerTagOpt tagOpt = new AnswerTagOpt();
			if (asrTagOpt.getTitle() == null||"".equals(asrTagOpt.getTitle())) {
				tagOpt.setTitle("回答");
			} else {
				tagOpt.setTitle(asrTagOpt.getTitle());
			}
			tagOpt.setUserData(asrTagOpt.getUserData());
			tagOpt.setTaskId(taskId);
			// The result starts empty; updateAsrRecordTag later sets the collected text.
			tagOpt.setResult("");
			tagOpt.setCheckQuestion(asrTagOpt.getCheckQuestion());
			tagOpt.setExpectAnswer(asrTagOpt.getExpectAnswer());
			tagOpt.setUnExpectAnswer(asrTagOpt.getUnExpectAnswer());
			tagOpt.setEvent(asrTagOpt.getEvent());
			EvsaVelRecordTag.getInstance().addAnswerTag(tagOpt);
		}
 	}

 	/**
 	 * Called for each status-2 result. A face task updates its tag once and then drops its type
 	 * and mode entry, so later results for the same task change nothing. ASR mode-2 tasks only
 	 * collect text here.
 	 */
 	private void updateRecordTag(String version,String taskId,String updateValue) {
    	if(!EvsaVelAI.getInstance().isTagFlag()) {
            return;
        }
    	if(!taskTypeAndModeMap.containsKey(taskId)) {
			return;
		}
		Pair<Integer,Integer> taskTypeAndMode = taskTypeAndModeMap.get(taskId);
		int taskType = taskTypeAndMode.first;
		int taskMode = taskTypeAndMode.second;
		// May be null. Then only the event copy is skipped, and passScoreOf returns null, so no
		// score mapping happens.
		TagOpt tagOpt = taskTagOptMap.get(taskId);
		if (taskType == EVSAVEL_RECORDTAG_CUSTOMAI) {
			/**
			 * 在框检测
			 */
			if (taskMode == 1 || taskMode == 2)
			{
				FaceCheckTagOpt faceCheckTagOpt = new FaceCheckTagOpt();
				faceCheckTagOpt.setTaskId(taskId);
				if("v3".equals(version)) {
					try{
						JSONObject results = new JSONObject(updateValue);
						// v3 results carry facenum, which is copied to face_num; {"facenum":2}
						// gains "face_num":2, and a missing facenum gives 0. Text that does not
						// parse is stored unchanged.
						results.put("face_num",results.optInt("facenum"));
						faceCheckTagOpt.setResult(results.toString());
					}
					catch (Exception e){
						faceCheckTagOpt.setResult(updateValue);
					}
				}
				else{
					faceCheckTagOpt.setResult(updateValue);
				}
				if(tagOpt != null) {
					faceCheckTagOpt.setEvent(tagOpt.getEvent());
				}

				EvsaVelRecordTag.getInstance().updateFaceCheckTag(faceCheckTagOpt);
				removeAITypeAndModeTask(taskId);
			}
			else if (taskMode == 3 || taskMode == 7)
			{
				FaceCompareTagOpt faceCompareTagOpt = new FaceCompareTagOpt();
				faceCompareTagOpt.setTaskId(taskId);
				if("v3".equals(version)) {
					try{
						JSONObject results = new JSONObject(updateValue);
						// V3结果中的usera_score/userb_score映射为src1_score/src2_score
						if(passScoreOf(tagOpt) != null && passScoreOf(tagOpt).size()==2){
							results.put("src1_score",results.optInt("usera_score"));
							results.put("src2_score",results.optInt("userb_score"));
						}
						// Without a two-entry pass-score list the parsed result is stored as it
						// is. With one, missing scores become 0 through optInt, so
						// {"usera_score":80} gains src1_score 80 and src2_score 0.
						faceCompareTagOpt.setResult(results.toString());
					}
					catch (Exception e){
						faceCompareTagOpt.setResult(updateValue);
					}
				}
				else{
					faceCompareTagOpt.setResult(updateValue);
				}
				if(tagOpt != null) {
					faceCompareTagOpt.setEvent(tagOpt.getEvent());
				}
				EvsaVelRecordTag.getInstance().updateFaceCompareTag(faceCompareTagOpt);
				removeAITypeAndModeTask(taskId);
			}
			else if (taskMode == 4 || taskMode == 8)
			{
				FaceCompareTagOpt faceCompareTagOpt = new FaceCompareTagOpt();
				faceCompareTagOpt.setTaskId(taskId);
				if("v3".equals(version)) {
					try{
						JSONObject results = new JSONObject(updateValue);
						// V3结果中的usera_score/userb_score映射为src1_score/src2_score
						if(passScoreOf(tagOpt) != null && passScoreOf(tagOpt).size()==2){
							results.put("src1_score",results.optInt("usera_score"));
							results.put("src2_score",results.optInt("userb_score"));
						}
						faceCompareTagOpt.setResult(results.toString());
					}
					catch (Exception e){
						faceCompareTagOpt.setResult(updateValue);
					}
				}else{
					faceCompareTagOpt.setResult(updateValue);
				}
				if(tagOpt != null) {
					faceCompareTagOpt.setEvent(tagOpt.getEvent());
				}
				EvsaVelRecordTag.getInstance().updateFaceCompareTag(faceCompareTagOpt);
				removeAITypeAndModeTask(taskId);
			}
		}
		/**
		 * 回答
		 */
		else if (taskType == EVSAVEL_RECORDTAG_ASR && taskMode == 2)
		{
			if("v3".equals(version)) {
				try{
					JSONObject results = new JSONObject(updateValue);
					// For v3 the data field replaces the stored text rather than being appended.
					// When the value does not parse, the raw text replaces it.
					updateValue = results.optString("data");
				}
				catch (Exception e){
				}
				asrResultMap.put(taskId,updateValue);
			}
			else{
				// Other versions append each result, so results "hel" and then "lo" leave "hello".
				if(asrResultMap.containsKey(taskId)){
					String asrResult = asrResultMap.get(taskId)+updateValue;
					asrResultMap.put(taskId,asrResult);
				}
				else{
					asrResultMap.put(taskId,updateValue);
				}
			}

		}
	}
 	/**
 	 * Called on status 3. It writes the collected text to the answer tag, then drops the task's
 	 * type and mode entry and its text; with no collected text nothing is written and both entries
 	 * stay.
 	 */
 	private void updateAsrRecordTag(String version,String taskId) {
    	if(!EvsaVelAI.getInstance().isTagFlag()) {
            return;
        }
    	if(!taskTypeAndModeMap.containsKey(taskId)) {
			return;
		}
		Pair<Integer,Integer> taskTypeAndMode = taskTypeAndModeMap.get(taskId);
		int taskType = taskTypeAndMode.first;
		int taskMode = taskTypeAndMode.second;
		TagOpt tagOpt = taskTagOptMap.get(taskId);
		/**
		 * 回答
		 */
		if (taskType == EVSAVEL_RECORDTAG_ASR && taskMode == 2)
		{
			if(asrResultMap.containsKey(taskId)){
				String updateValue = asrResultMap.get(taskId);
				AnswerTagOpt answerTagOpt = new AnswerTagOpt();
				answerTagOpt.setTaskId(taskId);
				answerTagOpt.setResult(updateValue);
				if(tagOpt != null) {
                    answerTagOpt.setEvent(tagOpt.getEvent());
				}
				EvsaVelRecordTag.getInstance().updateAnswerTag(answerTagOpt);
				removeAITypeAndModeTask(taskId);
				removeAsrResult(taskId);
			}
		}
 	}

	private void removeAsrResult(String taskId) {
		if(asrResultMap != null) {
			if(asrResultMap.containsKey(taskId)) {
				asrResultMap.remove(taskId);
			}
		}
	}

	/**
	 * Pass scores come from either AFR tag-option class; any other TagOpt, or null, gives null,
	 * which turns off the score mapping in updateRecordTag.
	 */
	private static List<Integer> passScoreOf(TagOpt tagOpt) {
		if (tagOpt instanceof AIAfrOpt.AfrTagOpt) {
			return ((AIAfrOpt.AfrTagOpt) tagOpt).getPassScore();
		}
		if (tagOpt instanceof NewAIAfrOpt.AfrTagOpt) {
			return ((NewAIAfrOpt.AfrTagOpt) tagOpt).getPassScore();
		}
		return null;
	}

	private void removeAITypeAndModeTask(String taskId) {
		if(taskTypeAndModeMap != null) {
			if(taskTypeAndModeMap.containsKey(taskId)) {
				taskTypeAndModeMap.remove(taskId);
			}
		}
	}

	/**
	 * Removes both the key and its pending message; the interned id is the same object
	 * sendTimeOutMessage stored as obj.
	 */
	private void removeTimeOutRunningTask(String taskId){
		if(timeOutRunningTaskMap != null) {
			if(timeOutRunningTaskMap.containsKey(taskId)) {
				timeOutRunningTaskMap.remove(taskId);
				timeOutHandler.removeMessages(TIME_OUT, taskId.intern());
			}
		}
	}
	/**
	 * Handles aitype 10 responses. Status, error code and taskid are read from the outer message
	 * first, because result is then replaced by the inner object, which may arrive as a JSON
	 * string or as an embedded object.
	 */
	private void onAiAbilityMessage(JSONObject result){
		//状态
		int status = result.optInt("status");
		//错误码
		int errorCode = result.optInt("errorcode");
		String taskId = result.optString("taskid");
		boolean hasResult =  result.has("result");
		String requestId = null;
		if(hasResult){
			// json对象
			String resultS =  result.optString("result",null);
			EvsaVelCoreSDK.Log("AI Response data："+"---"+ EvsaVelConverterUtils.handleLogPrint(mPrintImgBase64,resultS)+"---");
			try{
				JSONObject jsonObject = resultS == null ? result.optJSONObject("result") : new JSONObject(resultS);
				requestId = jsonObject.optString("requestid");
				result = jsonObject;
			}
			catch (Exception e){
			}
		}

		// With no request id, including when the inner result fails to parse, there is no key to
		// look up, so the message is logged and dropped.
		if(requestId == null || requestId.length()==0){
			EvsaVelCoreSDK.SetSDKOptionString(135,"onAiAbilityMessage: requestid = null");
			return;
		}

		EvsaVelAIAbilityEvent event = taskMap.get(taskId+"#"+requestId);
		if(event ==null){
			EvsaVelCoreSDK.SetSDKOptionString(135,"onAiAbilityMessage: event = null");
			return;
		}

		// Error code and status are handled separately, so one message can fire onAIError and then
		// a status callback.
		if(errorCode != 0){

			event.onAIError(taskId,new EvsaVelResult(errorCode));
		}

		if(status == 1){
			event.onAIPrepare(taskId);
		}
		if(status == 2){
			// Status 2 passes the inner object and only cancels the timeout; the listener stays
			// for further results until status 3 removes it.
			event.onAIResult(taskId, result);
			removeTimeOutRunningTask(taskId+"#"+requestId);
		}
		if(status == 3){
			event.onAIFinish(taskId);
			taskMap.remove(taskId+"#"+requestId);
			removeTimeOutRunningTask(taskId+"#"+requestId);
		}
	}


	private void onAiAbilityMessage( EvsaVelAIAbilityEvent event,  JSONObject result){
		// A null listener, from an unknown or already removed task, drops the message.
		if (event == null) return;
		//状态
		int status = result.optInt("status");
		//错误码
		int errorCode = result.optInt("errorcode");
		String taskId = result.optString("taskid");
		// version selects the v3 handling inside the record-tag updates.
		String version = result.optString("version");
		if(errorCode != 0){

			event.onAIError(taskId,new EvsaVelResult(errorCode));
		}

		if(status == 1){
			event.onAIPrepare(taskId);
		}
		if(status == 2){
			if(result.has("result")){
				// optString with a null default tells a string result apart from an embedded
				// object. A string that does not parse as JSON lands in the catch, where the
				// listener gets the whole outer message instead.
				String response =  result.optString("result",null);
				EvsaVelCoreSDK.Log("AI Response data："+"---"+EvsaVelConverterUtils.handleLogPrint(mPrintImgBase64,response)+"---");
				try{
					JSONObject jsonObject = response == null ? result.optJSONObject("result") : new JSONObject(response);
					event.onAIResult(taskId, jsonObject);
					// The record tag is updated after the listener has seen the result. It
					// receives the raw response string, or the embedded object's text.
					updateRecordTag(version,taskId,response == null ? String.valueOf(jsonObject) : response.trim());
				}
				catch (Exception e){
					event.onAIResult(taskId, result);
					updateRecordTag(version,taskId,response == null ? result.toString() : response.trim());
				}
			}
			else{
				event.onAIResult(taskId, result);
				updateRecordTag(version,taskId,result.toString());
			}
			// Each status-2 result cancels the timeout while the task stays registered, so a later
			// stop sent through sendAIOrder can arm a new one.
			removeTimeOutRunningTask(taskId);
		}
		if(status == 3){
			event.onAIFinish(taskId);
			// The answer tag is written after onAIFinish and before the listener is removed.
			updateAsrRecordTag(version, taskId);
			taskMap.remove(taskId);
			removeTimeOutRunningTask(taskId);
		}
	}

    public EvsaVelAIEvent getEvsaVelAIEvent() {
        return evsaVelAIEvent;
    }

    public String getRobotId() {
        return robotId;
    }

    public Integer getRobotUserId() {
        return robotUserId;
    }

    public boolean isAlive() {
        return isAlive;
    }

	/**
	 * 设置AI任务超时时间，单位秒
	 */
	public void setTimeOut(int time) {
		// Takes seconds; it only affects timeouts armed through sendTimeOutMessage(String) after
		// this call.
		this.timeOut = time;
	}

	public void setAlive(boolean alive) {
		// The only way to mark the robot alive; every send method checks this flag on each call.
		isAlive = alive;
	}

	public void setPrintImgBase64(boolean isPrint) {
		this.mPrintImgBase64 = isPrint;
	}

	public void setRobotUserId(Integer robotUserId) {
		this.robotUserId = robotUserId;
	}
}
