/*
 * Builds JSON command strings that start, stop and control many kinds of AI tasks, and sends them
 * through a robot object inherited from EvsaVelAIRobot. Most start methods follow the same path.
 * They mint a task id from the option object, register the caller's event under it, and run
 * NewAIParamCheck validation. On any nonzero errCode they report through onAIError and return the
 * id without sending; otherwise they build the message with getSendStartAIJsonObject, arm a
 * timeout and call sendAIOrder or a variant. Inherited state ties the calls together: robotId goes
 * into every message, and taskTypeAndModeMap and taskTagOptMap hold AFR and ASR task data so
 * recording tags can be added when the EvsaVelAI tag flag is on.
 */
package com.soltetra.evsavel.ai.newai;

import android.util.Pair;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.ai.EvsaVelAI;
import com.soltetra.evsavel.ai.EvsaVelAIAFREvent;
import com.soltetra.evsavel.ai.EvsaVelAIAICEvent;
import com.soltetra.evsavel.ai.EvsaVelAIASREvent;
import com.soltetra.evsavel.ai.EvsaVelAICFDEvent;
import com.soltetra.evsavel.ai.EvsaVelAIEvent;
import com.soltetra.evsavel.ai.EvsaVelAILDEvent;
import com.soltetra.evsavel.ai.EvsaVelAIOCREvent;
import com.soltetra.evsavel.ai.EvsaVelAIRFQIEvent;
import com.soltetra.evsavel.ai.EvsaVelAIRobot;
import com.soltetra.evsavel.ai.EvsaVelAISLDEvent;
import com.soltetra.evsavel.ai.EvsaVelAISREvent;
import com.soltetra.evsavel.ai.EvsaVelAITTSEvent;
import com.soltetra.evsavel.ai.EvsaVelAIVHEvent;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.record.recordtag.AnswerTagOpt;
import com.soltetra.evsavel.record.recordtag.EvsaVelRecordTag;
import com.soltetra.evsavel.record.recordtag.FaceCheckTagOpt;
import com.soltetra.evsavel.record.recordtag.FaceCompareTagOpt;
import com.soltetra.evsavel.util.json.JSONObject;

/**
 * Every message this robot sends carries cmd 4 and an aitype code that picks the ability, for
 * example 1 for ASR, 4 for AFR, 10 for VH and 101 for APM; taskId, robotId and the other
 * unqualified fields come from EvsaVelAIRobot.
 */
public class EvsaVelAINewRobot extends EvsaVelAIRobot{

    /**
     * 创建一个AI对象
     * @param evsaVelAIEvent 回调接口对象
     * @return EvsaVelAINewRobot
     */
    public static EvsaVelAINewRobot createNewRobot(EvsaVelAIEvent evsaVelAIEvent) {
        // The robot is first set up through the inherited createRobot, and only then is the
        // general event callback stored in the inherited evsaVelAIEvent field.
        EvsaVelAINewRobot newRobot = new EvsaVelAINewRobot();
        newRobot.createRobot();
        newRobot.evsaVelAIEvent = evsaVelAIEvent;
        return newRobot;
    }

    /**
     * Same as the one-argument factory, but passes userId to createRobot(String) so the robot is
     * set up for that user before the callback is stored.
     */
    public static EvsaVelAINewRobot createNewRobot(String userId, EvsaVelAIEvent evsaVelAIEvent) {
        EvsaVelAINewRobot newRobot = new EvsaVelAINewRobot();
        newRobot.createRobot(userId);
        newRobot.evsaVelAIEvent = evsaVelAIEvent;
        return newRobot;
    }

    /**
     * 开启新人脸识别（AFR）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewAFR(NewAIAfrOpt opt, EvsaVelAIAFREvent event) {
    	// A null option returns null instead of an id, which lets callers tell "never started"
    	// apart from "rejected by validation"; a rejected task still returns its id.
    	if (opt ==  null) {
    		return null;
    	}
        // This fresh id keys the registered event, the timeout, the two maps and the outgoing
        // order, so all of them must use the same value.
        String taskId = opt.newTaskId();
        // The listener is registered before any check runs, so it stays mapped to this id even
        // when validation fails and no order is sent.
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	// A missing request is replaced by an empty JSONObject, so the per-mode checks and the
        	// request field of the start message receive an object.
        	opt.setRequest(new JSONObject());
        }
        // Checks run in a fixed order: common fields first, then the required keys for this mode,
        // then value rules for this mode. The first nonzero errCode goes to onAIError and the
        // method returns the id at once.
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newAfrRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newAfrRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 4 marks AFR; the template copies mode and request from opt and adds robotid,
        // taskid, start 1 and version v3.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(4, opt);
        // This put must come before addAfrTagOpt, which returns early when the map has no entry
        // for this id and reads type 4 and the mode back from the pair.
        taskTypeAndModeMap.put(taskId, new Pair<Integer, Integer>(4, opt.getMode()));
        // Stores the caller's tag options under the task id; addAfrTagOpt itself reads the tag
        // options straight from opt.
        taskTagOptMap.put(taskId, opt.getTagOpt());
        addAfrTagOpt(opt, taskId);
        // Reports the request text to the core SDK under option 135 just before the order goes
        // out.
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New AFR");
        // The timeout is armed with the per-option value before the order is sent.
        sendTimeOutMessage(taskId, opt.getTimeOut());
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
       return taskId;
    }

    /**
     * 关闭新人脸识别（AFR）任务
     * @param opt 任务所需参数
     */
    public void stopNewAFR(NewAIAfrOpt opt) {
    	// Stops skip validation and event registration and read opt directly, so opt must not be
    	// null; the message comes from the stop template with start 0 and only userid in request.
    	EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop New AFR");
        JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(4, opt);
        // Prefers the create task id and falls back to getTaskId when it is null or empty; for
        // example, a create id "" and a task id "a1" send the stop under "a1".
        String createTaskId = opt.getCreateTaskId();
        if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
        sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    /**
     * 开启新语音识别（ASR）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewASR(NewAIAsrOpt opt, EvsaVelAIASREvent event) {
    	if (opt ==  null) {
    		return null;
    	}
        // Same start flow as AFR: mint the id, register the event, validate, then send.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newAsrRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newAsrRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 1 marks ASR; the type and mode pair is stored before addAnswerRecordTag, which
        // tags only mode 2 tasks and skips any id missing from the map.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(1, opt);
        taskTypeAndModeMap.put(taskId, new Pair<Integer, Integer>(1, opt.getMode()));
        taskTagOptMap.put(taskId, opt.getTagOpt());
        addAnswerRecordTag(opt, taskId);
        EvsaVelCoreSDK.SetSDKOptionString(135, "request Start New ASR");
        sendTimeOutMessage(taskId, opt.getTimeOut());
       sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新语音识别（ASR）任务
     * @param opt 任务所需参数
     */
    public void stopNewASR(NewAIAsrOpt opt) {
		// When isAlive reports false, the call returns without building or sending anything.
		if (!isAlive()) {
			return;
		}
    	String taskId = opt.getCreateTaskId();
    	JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(1, opt);
    	EvsaVelCoreSDK.SetSDKOptionString(135, "request Stop New ASR");
        sendAIOrder(taskId, sendStopAIJsonObject.toString());
    }

    /**
     * 开启语音合成（TTS）任务(模式为2时不发送超时检测)
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewTTS(NewAITtsOpt opt, EvsaVelAITTSEvent event) {
        if (opt == null) {
            return null;
        }
        // TTS runs no NewAIParamCheck validation; the null check above is its only guard.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(2, opt);
        // Adds an empty top-level content key beside the request object that the template already
        // copied from opt.
        sendStartAIJsonObject.put("content", "");
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New TTS");
        // Mode 2 goes through sendAIOrderNoTimeOut and every other mode through sendAIOrder;
        // neither branch calls sendTimeOutMessage, unlike the other start methods.
        if (opt.getMode() == 2) {
            sendAIOrderNoTimeOut(taskId, sendStartAIJsonObject.toString());
        } else {
            sendAIOrder(taskId, sendStartAIJsonObject.toString());
        }
        return taskId;
    }

    /**
     * 暂停新语音合成（TTS）任务
     * @param opt 任务所需参数
     */
    public void pauseNewTTS(NewAITtsOpt opt) {
		// A pause is built by hand rather than from a template: start 1, fixed mode 2 and request
		// {"ctrlcode": 2}. It ignores opt's own mode and request and carries no version field.
		String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		JSONObject sendStartAIJsonObject = new JSONObject();
		sendStartAIJsonObject.put("cmd", 4);
		sendStartAIJsonObject.put("aitype", 2);
		sendStartAIJsonObject.put("start", 1);
		sendStartAIJsonObject.put("mode", 2);
		sendStartAIJsonObject.put("robotid", robotId);
		sendStartAIJsonObject.put("taskid", createTaskId);
		JSONObject request = new JSONObject();
		request.put("ctrlcode", 2);
		sendStartAIJsonObject.put("request", request);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New Pause TTS");
		// Sent with no timeout, the same way mode 2 TTS starts are sent.
		sendAIOrderNoTimeOut(createTaskId, sendStartAIJsonObject.toString());
    }

    /**
     * 恢复新语音合成（TTS）任务
     * @param opt 任务所需参数
     */
    public void resumeNewTTS(NewAITtsOpt opt) {
    	// Uses the same fallback as pauseNewTTS: the create id when set, otherwise the option's
    	// task id.
    	String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		JSONObject sendStartAIJsonObject = new JSONObject();
		sendStartAIJsonObject.put("cmd", 4);
		sendStartAIJsonObject.put("aitype", 2);
		sendStartAIJsonObject.put("start", 1);
		sendStartAIJsonObject.put("mode", 2);
		sendStartAIJsonObject.put("robotid", robotId);
		sendStartAIJsonObject.put("taskid", createTaskId);
		JSONObject request = new JSONObject();
		// ctrlcode 1 here versus 2 in pauseNewTTS is the only difference between the resume and
		// pause messages.
		request.put("ctrlcode", 1);
		sendStartAIJsonObject.put("request", request);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New Resume TTS");
		sendAIOrderNoTimeOut(createTaskId, sendStartAIJsonObject.toString());
    }

    /**
     * 控制新语音合成（TTS）任务
     * @param opt 任务所需参数
     */
    public void controlNewTTS(NewAITtsOpt opt) {
        // reqCode is fixed at 1 and becomes the request value itself, a plain integer rather than
        // the ctrlcode object that pause and resume send.
        int reqCode = 1;
        String createTaskId = opt.getCreateTaskId();
        if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
        JSONObject sendStartAIJsonObject = new JSONObject();
		sendStartAIJsonObject.put("cmd", 4);
		sendStartAIJsonObject.put("aitype", 2);
		sendStartAIJsonObject.put("start", 1);
		sendStartAIJsonObject.put("mode", 2);
		sendStartAIJsonObject.put("robotid", robotId);
		sendStartAIJsonObject.put("taskid", createTaskId);
        sendStartAIJsonObject.put("request", reqCode);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New Control TTS");
		// Goes out through sendAIOrderNoTimeOut, like the other TTS control messages.
		sendAIOrderNoTimeOut(createTaskId, sendStartAIJsonObject.toString());
    }

    /**
     * 开启新文字智能处理（AIC）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewAIC(NewAIAicOpt opt, EvsaVelAIAICEvent event) {
        if (opt == null) {
            return null;
        }
    	// AIC follows the validated start flow but is not recorded in taskTypeAndModeMap or
    	// taskTagOptMap, so it never produces a recording tag.
    	String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newAicRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newAicRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 100 marks AIC; here the timeout is armed before the SDK report, the reverse of
        // the AFR order.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(100, opt);
        sendTimeOutMessage(taskId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start NEW AIC");
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 开启新文字识别（OCR）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewOCR(NewAIOcrOpt opt, EvsaVelAIOCREvent event) {
        if (opt == null) {
            return null;
        }
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newOcrRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newOcrRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 5 marks OCR.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(5, opt);
        // An empty content key and ocrtype 1 are added after the template is built, so they sit at
        // top level beside request.
        sendStartAIJsonObject.put("content","");
        sendStartAIJsonObject.put("ocrtype",1);
		sendTimeOutMessage(taskId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start NEW OCR");
		sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 开启新媒体播放控制（APM）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewAPM(NewAIApmOpt opt, EvsaVelAITTSEvent event) {
        if (opt == null) {
            return null;
        }
        String taskId = opt.newTaskId();
        // APM runs no validation: the event is registered and the start is sent for any non-null
        // opt.
        putAbilityEvent(taskId, event);

        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(101, opt);
        // The timeout uses the inherited robot-wide timeOut field, not opt.getTimeOut.
        sendTimeOutMessage(taskId, timeOut);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start NEW APM");
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新媒体播放控制（APM）任务
     * @param opt 任务所需参数
     */
    public void stopNewAPM(NewAIApmOpt opt) {
		// The create id is used when set, otherwise the option's task id.
		String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
        // Starts from the stop template for aitype 101 (start 0, request holding only userid),
        // then overwrites mode with 3 and adds a top-level ctrlcode 3.
        JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(101, opt);
        sendStopAIJsonObject.put("mode", 3);
        sendStopAIJsonObject.put("ctrlcode", 3);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop New APM");
		sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    /**
     * 暂停新媒体播放控制（APM）任务
     * @param opt 任务所需参数
     */
    public void pauseNewAPM(NewAIApmOpt opt) {
		String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		// APM control messages share one shape (start 1, mode 3, robotid, no version) and differ
		// only in ctrlcode: 1 play, 2 pause, 4 seek, 5 speed.
		JSONObject sendMediaPauseJsonObject = new JSONObject();
        sendMediaPauseJsonObject.put("cmd", 4);
		sendMediaPauseJsonObject.put("aitype", 101);
		sendMediaPauseJsonObject.put("start", 1);
		sendMediaPauseJsonObject.put("taskid", createTaskId);
        sendMediaPauseJsonObject.put("mode", 3);
        sendMediaPauseJsonObject.put("ctrlcode", 2);
        sendMediaPauseJsonObject.put("robotid", robotId);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Pause New APM");
        // Unlike the TTS controls, APM controls go through sendAIOrder.
        sendAIOrder(createTaskId, sendMediaPauseJsonObject.toString());
    }

    /**
     * 播放新媒体播放（APM）任务
     * @param opt 开启任务所需参数
     */
    public void playNewAPM(NewAIApmOpt opt) {
		// Same fallback rule as the other APM controls.
		String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		JSONObject sendMediaPauseJsonObject = new JSONObject();
        sendMediaPauseJsonObject.put("cmd", 4);
		sendMediaPauseJsonObject.put("aitype", 101);
		sendMediaPauseJsonObject.put("start", 1);
		sendMediaPauseJsonObject.put("taskid", createTaskId);
        sendMediaPauseJsonObject.put("mode", 3);
        // ctrlcode 1 selects play.
        sendMediaPauseJsonObject.put("ctrlcode", 1);
        sendMediaPauseJsonObject.put("robotid", robotId);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Play New APM");
        sendAIOrder(createTaskId, sendMediaPauseJsonObject.toString());
    }

    /**
     * 快进、快退新媒体播放（APM）任务
     * @param opt 任务所需参数
     */
    public void seekNewAPM(NewAIApmOpt opt) {
    	// Same fallback rule as the other APM controls.
    	String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		JSONObject sendMediaPauseJsonObject = new JSONObject();
        sendMediaPauseJsonObject.put("cmd", 4);
		sendMediaPauseJsonObject.put("aitype", 101);
		sendMediaPauseJsonObject.put("start", 1);
		sendMediaPauseJsonObject.put("taskid", createTaskId);
        sendMediaPauseJsonObject.put("mode", 3);
        // ctrlcode 4 selects seek.
        sendMediaPauseJsonObject.put("ctrlcode", 4);
        // The caller's request object is forwarded without any check, so whatever seek data it
        // holds reaches the message unchanged.
        sendMediaPauseJsonObject.put("request", opt.getRequest());
        sendMediaPauseJsonObject.put("robotid", robotId);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Seek New APM");
        sendAIOrder(createTaskId, sendMediaPauseJsonObject.toString());
    }

    /**
     * 调整新媒体播放（APM）任务播放速度
     * @param opt 任务所需参数
     */
    public void speedNewAPM(NewAIApmOpt opt) {
    	// Same fallback rule as the other APM controls.
    	String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		JSONObject sendMediaPauseJsonObject = new JSONObject();
        sendMediaPauseJsonObject.put("cmd", 4);
		sendMediaPauseJsonObject.put("aitype", 101);
		sendMediaPauseJsonObject.put("start", 1);
		sendMediaPauseJsonObject.put("taskid", createTaskId);
        sendMediaPauseJsonObject.put("mode", 3);
        // ctrlcode 5 selects the speed change.
        sendMediaPauseJsonObject.put("ctrlcode", 5);
        // As with seek, the caller's request object is forwarded unchecked.
        sendMediaPauseJsonObject.put("request", opt.getRequest());
        sendMediaPauseJsonObject.put("robotid", robotId);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Speed New APM");
        sendAIOrder(createTaskId, sendMediaPauseJsonObject.toString());
    }

    /**
     * 开启新外形检测（LD）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewLD(NewAILdOpt opt, EvsaVelAILDEvent event) {
        if (opt == null) {
            return null;
        }
        // LD uses the full validated start flow, with no map entries and no tags.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newLdRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newLdRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 11 marks LD.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(11, opt);
        sendTimeOutMessage(taskId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New LD");
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新外形检测（LD）任务
     * @param opt 任务所需参数
     */
    public void stopNewLD(NewAILdOpt opt) {
    	// The create id is used when set, otherwise the option's task id.
    	String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
    	// Built with the same aitype 11 as the start.
    	JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(11, opt);
    	EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop New LD");
        sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    /**
     * 开启新语音唇动检测（SLD）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewSLD(NewAISldOpt opt, EvsaVelAISLDEvent event) {
        if (opt == null) {
            return null;
        }
        // SLD uses the full validated start flow, with no map entries and no tags.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newSldRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newSldRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 12 marks SLD.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(12, opt);
        sendTimeOutMessage(taskId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New SLD");
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新语音唇动检测（SLD）任务
     * @param opt 任务所需参数
     */
    public void stopNewSLD(NewAISldOpt opt) {
    	// The create id is used when set, otherwise the option's task id.
    	String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
    	// Built with the same aitype 12 as the start.
    	JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(12, opt);
    	EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop New SLD");
        sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    /**
     * 开启新虚拟人（VH）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewVH(NewAIVHOpt opt, EvsaVelAIVHEvent event) {
        if (opt == null) {
            return null;
        }
		// VH keys its work by task id together with a request id taken from the request.
		String taskId = opt.newTaskId();
        // The request id is read from the request as the caller passed it, before the empty-object
        // swap below.
        String requestId = NewAIParamCheck.newVhRequestParamRequestIdCheck(opt.getRequest());//获取requestID
        // The event is registered under both ids, so each request in a VH task can have its own
        // listener.
        putAbilityEventWithRequestId(taskId, requestId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        // The leading 1 tells the VH checks that this is a start; sendNewVHContent passes 2
        // instead.
        result = NewAIParamCheck.newVhRequestParamNullCheck(1, opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newVhRequestParamConformanceCheck(1, opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 10 marks VH.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(10, opt);
        // The timeout key joins the two ids with "#"; for example, task "t1" and request "r9" give
        // "t1#r9", so each request gets its own key.
        sendTimeOutMessage(taskId + "#" + requestId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New VH");
        // The order is sent under both ids, matching the event registration.
        sendAIOrderWithRequestId(taskId, requestId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新虚拟人（VH）下载任务
     * @param opt 任务所需参数
     */
    public void stopNewVH(NewAIVHOpt opt) {
		// The stop targets the existing task id, using the create id when set and otherwise the
		// option's task id.
		String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
		// The request id comes from the stop option's current request, so the stop is routed to
		// that request.
		String requestId = NewAIParamCheck.newVhRequestParamRequestIdCheck(opt.getRequest());//获取requestID
		JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(10, opt);
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop New VH");
        // No event is registered for the stop; it is sent under the same id pair as the original
        // start.
        sendAIOrderWithRequestId(createTaskId, requestId, sendStopAIJsonObject.toString());
    }

    /**
     * 发送新虚拟人（VH）驱动内容
     * @param opt 任务所需参数
     * @param event 任务监听回调对象
     */
    public void sendNewVHContent(NewAIVHOpt opt, EvsaVelAIVHEvent event) {
        // No new id is minted here: the content goes under the existing task's id, the create id
        // when set and otherwise the option's task id.
        String createTaskId = opt.getCreateTaskId();
        if (createTaskId == null || createTaskId.equals("")) {
            createTaskId = opt.getTaskId();
        }
        String requestId = NewAIParamCheck.newVhRequestParamRequestIdCheck(opt.getRequest());//获取requestID
        // Each content call registers its event under its own request id on the shared task id.
        putAbilityEventWithRequestId(createTaskId, requestId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
            opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	// Here event may be null; errors reach a listener only when one was given, and the
        	// method returns nothing either way.
        	if (event != null) {
				event.onAIError(createTaskId, result);
			}
        	return;
        }
        // Mode argument 2 selects the content rules in the VH checks, as opposed to 1 for a start.
        result = NewAIParamCheck.newVhRequestParamNullCheck(2, opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	if (event != null) {
				event.onAIError(createTaskId, result);
			}
        	return;
        }
        result = NewAIParamCheck.newVhRequestParamConformanceCheck(2, opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	if (event != null) {
				event.onAIError(createTaskId, result);
			}
        	return;
        }

        // Content is sent as a start message with aitype 10, carrying opt's mode and request under
        // the existing task id.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(10, opt);
        // Uses the same "taskId#requestId" timeout key scheme as startNewVH.
        sendTimeOutMessage(createTaskId + "#" + requestId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New sendNewVHContent");
        sendAIOrderWithRequestId(createTaskId, requestId, sendStartAIJsonObject.toString());
    }

    /**
     * 下载新虚拟人（VH）驱动内容
     * @param opt 任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String downloadNewVH(NewAIVHOpt opt, EvsaVelAIVHEvent event) {
        // Download mints a fresh id but runs no null check on opt and no validation before
        // sending.
        String taskId = opt.newTaskId();
        String requestId = NewAIParamCheck.newVhRequestParamRequestIdCheck(opt.getRequest());
        putAbilityEventWithRequestId(taskId, requestId, event);
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(10, opt);
        // Uses the same "taskId#requestId" timeout key scheme as the other VH calls.
        sendTimeOutMessage(taskId + "#" + requestId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Download NewVirtualAgent");
        sendAIOrderWithRequestId(taskId, requestId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 开启新语音降噪（SR）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewSR(NewAISrOpt opt, EvsaVelAISREvent event) {
        if (opt == null) {
            return null;
        }
        // SR runs the request swap and the common check but no per-mode checks.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 21 marks SR.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(21, opt);
        sendTimeOutMessage(taskId, opt.getTimeOut());
        EvsaVelCoreSDK.SetSDKOptionString(135, "Request Start New SR");
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新语音降噪（SR）任务
     * @param opt 任务所需参数
     */
    public void stopNewSR(NewAISrOpt opt) {
		// The create id is used when set, otherwise the option's task id.
		String createTaskId = opt.getCreateTaskId();
    	if (createTaskId == null || createTaskId.equals("")) {
			createTaskId = opt.getTaskId();
		}
    	// Built with the same aitype 21 as the start.
    	JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(21, opt);
    	EvsaVelCoreSDK.SetSDKOptionString(135, "Request Stop New SR");
        sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    /**
     * 开启新通用人形识别（CFD）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewCFD(NewAICfdOpt opt, EvsaVelAICFDEvent event) {
    	if (opt ==  null) {
    		return null;
    	}
        // CFD uses the full validated start flow.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newCfdRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newCfdRequestParamConformanceCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 22 marks CFD; the SDK report comes before the timeout is armed.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(22, opt);
        EvsaVelCoreSDK.SetSDKOptionString(135, "request Start New CFD");
        sendTimeOutMessage(taskId, opt.getTimeOut());
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新通用人形识别（CFD）任务
     * @param opt 任务所需参数
     */
    public void stopNewCFD(NewAICfdOpt opt) {
		// When isAlive reports false, nothing is sent.
		if (!isAlive()) {
			return;
		}
    	String createTaskId = opt.getCreateTaskId();
    	// Built with the same aitype 22 as the start.
    	JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(22, opt);
    	EvsaVelCoreSDK.SetSDKOptionString(135, "request Stop New CFD");
    	sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    /**
     * 开启新人证核身质量检测（RFQI）任务
     * @param opt 开启任务所需参数
     * @param event 任务监听回调对象
     * @return 任务id
     */
    public String startNewRFQI(NewAIRfqiOpt opt, EvsaVelAIRFQIEvent event) {
        if (opt == null) {
            return null;
        }
        // RFQI runs the common check and the per-mode null check, but no conformance check.
        String taskId = opt.newTaskId();
        putAbilityEvent(taskId, event);
        //判断请求参数是否为空
        if (NewAIParamCheck.requestParamIsNull(opt).errCode != 0) {
        	opt.setRequest(new JSONObject());
        }
        EvsaVelResult result = NewAIParamCheck.commonParamCheck(opt);
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }
        result = NewAIParamCheck.newRfqiRequestParamNullCheck(opt.getMode(), opt.getRequest());
        if (result.errCode != 0) {
        	event.onAIError(taskId, result);
        	return taskId;
        }

        // aitype 24 marks RFQI.
        JSONObject sendStartAIJsonObject = getSendStartAIJsonObject(24, opt);
        EvsaVelCoreSDK.SetSDKOptionString(135, "request Start New RFQI");
        sendTimeOutMessage(taskId, opt.getTimeOut());
        sendAIOrder(taskId, sendStartAIJsonObject.toString());
        return taskId;
    }

    /**
     * 关闭新人证核身质量检测（RFQI）任务
     * @param opt 任务所需参数
     */
    public void stopNewRFQI(NewAIRfqiOpt opt) {
		// When isAlive reports false, nothing is sent.
		if (!isAlive()) {
			return;
		}
    	String createTaskId = opt.getCreateTaskId();
    	// Built with the same aitype 24 as the start.
    	JSONObject sendStopAIJsonObject = getSendStopAIJsonObject(24, opt);
    	EvsaVelCoreSDK.SetSDKOptionString(135, "request Stop New RFQI");
    	sendAIOrder(createTaskId, sendStopAIJsonObject.toString());
    }

    // 开启的指令
    private JSONObject getSendStartAIJsonObject(int aiType, NewAIBaseOpt opt) {
		// The message's taskid prefers the create id and falls back to getTaskId for null or "",
		// so follow-up calls address the original task.
		String taskId = opt.getCreateTaskId();
		if (taskId == null || taskId.equals("")) {
			taskId = opt.getTaskId();
		}
    	JSONObject sendStartAIJsonObject = new JSONObject();
		sendStartAIJsonObject.put("cmd", 4);
		sendStartAIJsonObject.put("aitype", aiType);
		sendStartAIJsonObject.put("start", 1);
		// The mode comes from opt unchanged; for VH content it is the content mode that was
		// validated with argument 2.
		sendStartAIJsonObject.put("mode", opt.getMode());
		sendStartAIJsonObject.put("robotid", robotId);
		// The request object is placed as is; callers that ran requestParamIsNull have already
		// replaced a null request with {}.
		sendStartAIJsonObject.put("request", opt.getRequest());
		sendStartAIJsonObject.put("taskid", taskId);
        // Every template-built message carries version v3; the hand-built TTS and APM control
        // messages do not.
        sendStartAIJsonObject.put("version", "v3");
		return sendStartAIJsonObject;
    }

    // 关闭的指令
    private JSONObject getSendStopAIJsonObject(int aiType, NewAIBaseOpt opt) {
		// Uses the same create-id-then-task-id rule as the start template.
		String taskId = opt.getCreateTaskId();
		if (taskId == null || taskId.equals("")) {
			taskId = opt.getTaskId();
		}
        JSONObject sendStartAIJsonObject = new JSONObject();
		sendStartAIJsonObject.put("cmd", 4);
		sendStartAIJsonObject.put("aitype", aiType);
		// start 0 is what separates a stop from a start in this shape.
		sendStartAIJsonObject.put("start", 0);
		sendStartAIJsonObject.put("taskid", taskId);
		sendStartAIJsonObject.put("mode", opt.getMode());
		JSONObject obj = new JSONObject();
        // The stop request carries only userid: 0 when opt has no request, otherwise optInt of
        // "userid". For example, a request of {"userid":7,"x":1} becomes {"userid":7}, so other
        // keys never reach the stop message.
        if (opt.getRequest() == null) {
            obj.put("userid", 0);
        } else {
            int userId = opt.getRequest().optInt("userid");
            obj.put("userid", userId);
        }
		sendStartAIJsonObject.put("request", obj);
		sendStartAIJsonObject.put("robotid", robotId);
		sendStartAIJsonObject.put("version", "v3");
        return sendStartAIJsonObject;
    }

    /**
     * 增加新人脸识别（AFR）录制标签
     * @param opt 开启任务所需参数
     * @param taskId 任务id
     */
    protected void addAfrTagOpt(NewAIAfrOpt opt, String taskId) {
		// Tags are created only while the global EvsaVelAI tag flag is set.
		if (!EvsaVelAI.getInstance().isTagFlag()) {
			return;
		}
		// Relies on the pair that startNewAFR stores first; an id without a map entry gets no tag.
		if (!taskTypeAndModeMap.containsKey(taskId))
		{
			return;
		}
		Pair<Integer, Integer> pair = taskTypeAndModeMap.get(taskId);
		int taskType =  pair.first;
		int mode = pair.second;
		// Tag data is read from opt rather than from taskTagOptMap; null tag options mean no tag.
		NewAIAfrOpt.AfrTagOpt tagOpt = opt.getTagOpt();
		if (tagOpt == null) {
			return;
		}

		// Only type 4 is tagged here. Modes 1 and 2 get a face-check tag, modes 3, 4, 7 and 8 get
		// a face-compare tag, and any other mode gets none. For example, mode 7 yields a
		// FaceCompareTagOpt carrying the pass score.
		if (taskType == 4) {
			if (mode == 1 || mode == 2){
				FaceCheckTagOpt faceCheckTagOpt = new FaceCheckTagOpt();
				faceCheckTagOpt.setTaskId(taskId);
				faceCheckTagOpt.setUserData(tagOpt.getUserData());
				// A null or empty title falls back to the default title for a face-check tag.
				if (tagOpt.getTitle() != null && !"".equals(tagOpt.getTitle())) {
					faceCheckTagOpt.setTitle(tagOpt.getTitle());
				} else {
					faceCheckTagOpt.setTitle("在框检测");
				}
				// The result begins as a fixed not-recognised placeholder string.
				faceCheckTagOpt.setResult("未识别到结果");
				faceCheckTagOpt.setEvent(tagOpt.getEvent());
				faceCheckTagOpt.setExpectedFaceNum(tagOpt.getExpectedFaceNum());
				faceCheckTagOpt.setUserData(tagOpt.getUserData());
				// The finished tag is handed to the EvsaVelRecordTag singleton.
				EvsaVelRecordTag.getInstance().addFaceCheckTag(faceCheckTagOpt);
			} else if (mode == 3 || mode == 7 || mode == 4 || mode == 8) {
				FaceCompareTagOpt faceCompareTagOpt = new FaceCompareTagOpt();
				faceCompareTagOpt.setTaskId(taskId);
				// A null or empty title falls back to the default title for a face-compare tag.
				if (tagOpt.getTitle() != null && !"".equals(tagOpt.getTitle())) {
					faceCompareTagOpt.setTitle(tagOpt.getTitle());
				} else {
					faceCompareTagOpt.setTitle("人脸比对");
				}
				faceCompareTagOpt.setUserData(tagOpt.getUserData());
				// The pass score is copied from the caller's tag options.
				faceCompareTagOpt.setPassScore(tagOpt.getPassScore());
				faceCompareTagOpt.setUserData(tagOpt.getUserData());
				faceCompareTagOpt.setEvent(tagOpt.getEvent());
				faceCompareTagOpt.setResult("未识别到结果");
				// The finished tag is handed to the EvsaVelRecordTag singleton.
				EvsaVelRecordTag.getInstance().addFaceCompareTag(faceCompareTagOpt);
			}
		}
	}

    /**
     * 增加新语音识别（ASR）录制标签
     * @param opt 开启任务所需参数
     * @param taskId 任务id
     */
    private void addAnswerRecordTag(NewAIAsrOpt opt, String taskId) {
    	// Tags are created only while the global EvsaVelAI tag flag is set.
    	if (!EvsaVelAI.getInstance().isTagFlag()) {
			return;
		}
    	// Relies on the pair that startNewASR stores first; an id without a map entry gets no tag.
    	if (!taskTypeAndModeMap.containsKey(taskId))
    	{
    		return;
    	}
    	Pair<Integer, Integer> pair = taskTypeAndModeMap.get(taskId);
		int taskType =  pair.first;
    	int mode = pair.second;
    	NewAIAsrOpt.AsrTagOpt tagOpt = opt.getTagOpt();
    	if (tagOpt == null) {
			return;
		}

    	// Only ASR tasks (type 1) in mode 2 get an answer tag; every other mode returns without
    	// one.
    	if (taskType == 1 && mode == 2) {
    		{
    			AnswerTagOpt answerTagOpt = new AnswerTagOpt();
    			// A null or empty title falls back to the default answer title.
    			if (tagOpt.getTitle() != null && !"".equals(tagOpt.getTitle())) {
    				answerTagOpt.setTitle(tagOpt.getTitle());
    			} else {
    				answerTagOpt.setTitle("回答");
    			}
    			answerTagOpt.setUserData(tagOpt.getUserData());
    			answerTagOpt.setTaskId(taskId);
    			answerTagOpt.setResult("未识别到结果");
    			// The question and the expected and unexpected answers are copied from the
    			// caller's tag options into the tag.
    			answerTagOpt.setCheckQuestion(tagOpt.getCheckQuestion());
    			answerTagOpt.setExpectAnswer(tagOpt.getExpectAnswer());
    			answerTagOpt.setUnExpectAnswer(tagOpt.getUnExpectAnswer());
    			answerTagOpt.setEvent(tagOpt.getEvent());
    			// The answer tag is registered with the EvsaVelRecordTag singleton under this task
    			// id.
    			EvsaVelRecordTag.getInstance().addAnswerTag(answerTagOpt);
    		}
    	}
	}
}
