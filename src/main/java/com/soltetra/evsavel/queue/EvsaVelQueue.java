/*
 * Keeps one process-wide queueing client that turns caller requests into EvsaVelCoreSDK object
 * calls, and turns the SDK's later object events back into callbacks. initQueueOpt must run first,
 * because it stores the options and user id that agentServiceCtrl and the 604 and 602 event
 * branches read. Each request method stores its callback and sends an ObjectControl command; a
 * non-zero return goes to that callback at once. A zero return leaves the callback waiting for
 * OnEvsaVelObjectEvent, which answers it and, in most cases, clears it. The ids remembered by
 * enterArea and enterQueue are reused by leaveArea, cancelQueuing, the area counters and event
 * filtering.
 */
package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelJournal;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelConverterUtils;
import com.soltetra.evsavel.util.json.JSONArray;
import com.soltetra.evsavel.util.json.JSONException;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 安次客排队管理类
 */
public class EvsaVelQueue{

	/**
	 * Being a set, registering the same listener twice keeps one entry. Copy-on-write lets the
	 * event loops iterate while other threads register or unregister listeners.
	 */
	private CopyOnWriteArraySet<EvsaVelQueueChangeEvent> mQueueChangeEvent=new CopyOnWriteArraySet<EvsaVelQueueChangeEvent>();//排队状态通知事件
	/**
	 * Each of these fields holds only the latest request's callback. A second request made before
	 * its event arrives replaces the first callback, which is then never called.
	 */
	private EvsaVelSyncAreasEvent areasDone;//同步所有坐席组回调
	private EvsaVelEnterAreaEvent enterAreaDone;//进入排队机回调
	private EvsaVelEnterQueueEvent enterQueueEvent;//进入排队队列回调
	private EvsaVelCancelQueuingEvent cancelQueuing;//取消排队回调
	private EvsaVelLeaveAreaEvent leaveAreaDone;//离开排队机回调
	
	/**
	 * Set by enterArea even when its call fails. Read by leaveArea, getAgentCount and
	 * getIdleAgentCount, so those use 0 until an area has been entered.
	 */
	int areaId_in;
	/**
	 * Set by either enterQueue overload. Used by cancelQueuing, by the 501 event filter and as the
	 * queueId reported in 604 and 602 notifications.
	 */
	int queueId_in;
	/**
	 * Reset to empty by getAreas, appended to by each event 1, and delivered whole by event 2.
	 */
	private JSONArray areasjson;//坐席组信息
	/**
	 * Reset by enterArea and filled by the 402 event handler before it reports the area.
	 */
	private JSONArray queuejson;//队列信息

	/**
	 * Stays 0 until initQueueOpt runs. Every agent command and the 601 event filter use it.
	 */
	private int UserId;
	private EvsaVelQueueOpt queueOpt;
	
	/**
	 * volatile so that a thread reading main outside the lock sees a fully built instance.
	 */
	private static volatile EvsaVelQueue main;
	/**
	 * 获取AnyChatQueue对象实例
	 * @return EvsaVelQueue对象
	 */
	public static EvsaVelQueue getInstance(){
		// Double-checked locking: the outer test avoids locking once the instance exists. The
		// inner test stops two threads that both saw null from creating two instances.
		if(main==null){
			synchronized (EvsaVelQueue.class) {
				if(main ==null){
					main =new EvsaVelQueue();
				}
			}
		}
		return main;
	}
	
	/**
	 * 初始化参数
	 * @param queueOpt 排队设置参数
	 * @param dwUserId 需要排队的用户id
	 * @return EvsaVelQueue
	 */
	public EvsaVelQueue initQueueOpt(EvsaVelQueueOpt queueOpt,int dwUserId){
		// A null option set is logged and leaves every field unchanged, so later calls keep the
		// previous settings.
		if(queueOpt == null ){
			EvsaVelJournal.error("queueOpt = "+queueOpt+" | dwUserId = "+dwUserId);
			return main;
		}
		this.queueOpt = queueOpt;
		UserId = EvsaVelConverterUtils.toInt(dwUserId);
		// Clients send 0 here. Agents send 18 in auto mode or 2 otherwise; for example, an agent
		// with isAutoMode true sends 18.
		int queue = 0;
		int role = queueOpt.role;
		if(role == EvsaVelQueueOpt.EvsaVelQueueRole.BRAC_QUEUE_OPT_ROLE_AGENT.role){
			queue = queueOpt.isAutoMode? 18 : 2;
		}
		EvsaVelCoreSDK.SetSDKOptionInt(200, queue);//设置坐席属性
		if(role == EvsaVelQueueOpt.EvsaVelQueueRole.BRAC_QUEUE_OPT_ROLE_AGENT.role){
			// Agents keep the SDK's own priority unless one was given. Clients always write one,
			// defaulting to 10: priority -1 becomes 10, priority 5 stays 5.
			if(queueOpt.priority != -1){
           	 //优先级，客户端采用预设优先级，需要显示修改为对应优先级
           	 EvsaVelCoreSDK.ObjectSetIntValue(8, UserId, 9, queueOpt.priority);
			}
		}else{
			int priority = queueOpt.priority == -1 ? 10:queueOpt.priority;
			EvsaVelCoreSDK.ObjectSetIntValue(8, UserId, 9, priority);
		}
		// Without attribute_json, auto mode writes queueType and manual mode writes -1. With
		// attribute_json, that string is written instead and isAutoMode is not consulted.
		if(queueOpt.attribute_json == null ){
			int attr = queueOpt.isAutoMode? queueOpt.queueType : -1;
			EvsaVelCoreSDK.ObjectSetIntValue(8, UserId, 10, attr);
		}else{
			EvsaVelCoreSDK.ObjectSetStringValue(8, UserId, 10, queueOpt.attribute_json);
		}
		return main;
	}

	/**
	 * 注销队列状态通知
	 * @param queueChangeEvent 队列状态通知回调
	 */
	public void unregisterQueueChangeEvent(EvsaVelQueueChangeEvent queueChangeEvent){
		// A null listener is logged and ignored, with no exception.
		if(queueChangeEvent == null ){
			EvsaVelJournal.error("queueChangeEvent = "+queueChangeEvent);
			return ;
		}
		if(mQueueChangeEvent!=null){
			mQueueChangeEvent.remove(queueChangeEvent);
		}
	}
	
	/**
	 * 注册队列状态通知
	 * @param queueChangeEvent 队列状态通知回调
	 */
	public void registerQueueChangeEvent(EvsaVelQueueChangeEvent queueChangeEvent){
		if(queueChangeEvent == null ){
			EvsaVelJournal.error("queueChangeEvent = "+queueChangeEvent);
			return ;
		}
		if(mQueueChangeEvent!=null){
			mQueueChangeEvent.add(queueChangeEvent);
		}
		
	}
	
	/**
	 * 同步所有坐席组
	 * @param syncAreasDone 同步所有坐席完成回调
	 */
	public void getAreas(EvsaVelSyncAreasEvent syncAreasDone){
		if(syncAreasDone == null ){
			EvsaVelJournal.error("SyncAreasDone = "+syncAreasDone);
			return ;
		}
		// areasjson is replaced before the command is sent, so the event-1 entries that follow
		// build a fresh list rather than extending an older one.
		this.areasDone = syncAreasDone;
		areasjson = new JSONArray();
		int jni_result =EvsaVelCoreSDK.ObjectControl(4, -1, 3, UserId, 0, 0, 0, "");
		// A non-zero return fails at once with null data. Otherwise the answer comes later through
		// OnEvsaVelObjectEvent.
		if(jni_result!=0&&areasDone!=null){
			areasDone.onSyncAreasDone(new EvsaVelResult(jni_result), null);
		}
	}
	
	/**
	 * 进入排队机
	 * @param areaId 排队机Id
	 * @param enterAreaDone 进入排队机回调
	 */
	public void enterArea(String areaId,EvsaVelEnterAreaEvent enterAreaDone){
		if(areaId == null ){
			EvsaVelJournal.error("areaId = "+areaId);
		}
		this.enterAreaDone = enterAreaDone;
		// Cleared here so the 402 handler reports only the queues it reads for this request.
		queuejson = new JSONArray();
		// areaId_in is assigned inside the argument list, so it keeps the new id even when the
		// command fails.
		int jni_result =EvsaVelCoreSDK.ObjectControl(4, areaId_in =EvsaVelConverterUtils.toInt(areaId), 401, 0, 0, 0, 0,"");
		if(jni_result!=0&&enterAreaDone!=null){
			enterAreaDone.onEnterAreaDone(new EvsaVelResult(jni_result), null);
		}
	}
	
	/**
	 * 进入排队队列
	 * @param opt 排队参数
	 * @param ue 排队队列状态改变回调
	 */
	public void enterQueue(EvsaVelQueueConfigOpt opt,EvsaVelEnterQueueEvent ue){
		if(opt == null){
			EvsaVelJournal.error("opt = "+opt);
			return;
		}
		// The id is stored before the command so that 501 events for this queue pass the filter.
		// cancelQueuing later reuses it.
		queueId_in = EvsaVelConverterUtils.toInt(opt.getQueueId());
		this.enterQueueEvent = ue;
		// Builds the user data from the extra parameters plus the agent lists, adding each list
		// only when it is non-empty. For example, normal agents {"7","9"} with no extra parameters
		// gives {"normal_agents":["7","9"]}.
		JSONObject userData = opt.getExtraParam();
		if(userData==null)userData = new JSONObject();
		String[] normal_agents= opt.getNormalAgents();
		if(normal_agents!=null&&normal_agents.length>0)userData.put("normal_agents", new JSONArray(normal_agents));
		String[] special_agents= opt.getSpecialAgents();
		if(special_agents!=null&&special_agents.length>0)userData.put("special_agents", new JSONArray(special_agents));
		int jni_result =EvsaVelCoreSDK.ObjectControl(5, queueId_in, 501, 0,0, 0, 0, userData.toString());
		if(jni_result!=0&&enterQueueEvent!=null){
			enterQueueEvent.onEnqueueDone(new EvsaVelResult(jni_result), null);
		}
	}
	
	/**
	 * 进入排队队列
	 * @param queueId 排队队列id
	 * @param userdata 用户自定义数据
	 * @param ue 排队队列状态改变回调
	 */
	public void enterQueue(String queueId,String userdata,EvsaVelEnterQueueEvent ue){
		// A null id returns without calling ue, so the caller gets no result at all.
		if(queueId == null){
			EvsaVelJournal.error("queueId = "+queueId);
			return;
		}
		queueId_in = EvsaVelConverterUtils.toInt(queueId);
		this.enterQueueEvent = ue;
		// This overload sends userdata exactly as given, with no agent lists added.
		int jni_result =EvsaVelCoreSDK.ObjectControl(5, queueId_in, 501,0, 0, 0, 0, userdata);
		if(jni_result!=0&&enterQueueEvent!=null){
			enterQueueEvent.onEnqueueDone(new EvsaVelResult(jni_result), null);
		}
	}
	
	/**
	 * 取消排队
	 * @param arg 用户自定义数据
	 * @param event 取消排队回调
	 */
	public void cancelQueuing(String arg,EvsaVelCancelQueuingEvent event){
		cancelQueuing = event;
		// Cancels whichever queue was entered last, which is 0 if enterQueue was never called.
		int jni_result =EvsaVelCoreSDK.ObjectControl(5,queueId_in, 502, 0, 0, 0, 0,  arg);
		if(jni_result!=0&&cancelQueuing!=null){
			cancelQueuing.onCancelQueuingDone(new EvsaVelResult(jni_result), null);
		}
	}

	/**
	 * 离开排队机
	 * @param event 离开排队机回调
	 */
	public void leaveArea(EvsaVelLeaveAreaEvent event){
		leaveAreaDone = event;
		// Leaves the area stored by the last enterArea.
		int jni_result =EvsaVelCoreSDK.ObjectControl(4,  areaId_in, 402, 0,0, 0, 0,  "");
		if(jni_result!=0&&leaveAreaDone!=null){
			leaveAreaDone.onLeaveAreaDone(new EvsaVelResult(jni_result), null);
		}
	}
	
	/**
	 * 坐席组控制
	 * @param code 控制模式
	 * @param event 坐席组控制回调
	 */
	public void agentServiceCtrl(EvsaVelQueueOpt.EvsaVelAgentServiceCtrlCode code,EvsaVelServiceCtrlEvent event){
	 // Stays -1 only if no case below matches, and that -1 is then reported to the callback.
	 int jni_result = -1;
	 switch (code) {
		case BRAC_AGENT_SERVICE_WAITTING://响应排队
			// queueOpt must already be set by initQueueOpt. The waiting command differs by mode:
			// auto mode sends 601 with 1, manual mode sends 602.
			if(queueOpt.isAutoMode){
				jni_result =EvsaVelCoreSDK.ObjectControl(6, UserId, 601, 1,0, 0, 0, "");
			}else{
				jni_result =EvsaVelCoreSDK.ObjectControl(6, UserId, 602, 0,0, 0, 0, "");
			}
			break;
		case BRAC_AGENT_SERVICE_FINISHSERVICE://结束服务
			jni_result =EvsaVelCoreSDK.ObjectControl(6, UserId, 604, 0,0, 0, 0, "");
			break;
		case BRAC_AGENT_SERVICE_PAUSED://暂停接待
			jni_result =EvsaVelCoreSDK.ObjectControl(6, UserId, 601, 3,0, 0, 0, "");
			break;
		case BRAC_AGENT_SERVICE_FINISHSERVICE_TIMEOUT://网络超时
			jni_result =EvsaVelCoreSDK.ObjectControl(6, UserId, 604, 100105,0, 0, 0, "");
			break;
		case BRAC_AGENT_SERVICE_SIGN_OUT://签出坐席服务
			jni_result =EvsaVelCoreSDK.ObjectControl(6, UserId, 601, 0,0, 0, 0, "");
			break;
		default:
			break;
		}
	 // Unlike the other requests, the callback always fires here and synchronously: with the SDK's
	 // code on failure, or with 0 on success. No later event completes it.
	 if(jni_result!=0&&event!=null){
	 	event.onServiceCtrlDone(new EvsaVelResult(jni_result), null);
	 }else if(event!=null){
		 event.onServiceCtrlDone(new EvsaVelResult(0), null);
	 }
	}
	
	/**
	 * 获取坐席状态信息
     * 开始服务的时间
     * 服务过的顾客数
     * 服务总时长
	 * @return JSONObject 坐席服务信息
	 */
	public JSONObject getAgentStatus(){
		JSONObject object = new JSONObject();
		// Three separate reads, made on each call. The 601 event branch calls this once for every
		// listener.
		int serviceBeginTime = EvsaVelCoreSDK.ObjectGetIntValue(6, UserId, 603);
		int serviceUserCount = EvsaVelCoreSDK.ObjectGetIntValue(6, UserId, 605);
		int serviceTotalTime = EvsaVelCoreSDK.ObjectGetIntValue(6, UserId, 604);
		object.put("serviceBeginTime", serviceBeginTime);//开始服务的时间
		object.put("serviceUserCount", serviceUserCount);//服务过的顾客数
		object.put("serviceTotalTime", serviceTotalTime);//服务总时长
		return object;
	}
	
	/**
	 * 获取当前排队机坐席组总人数
	 * @return int 坐席组总人数
	 */
	public int getAgentCount(){
		// Counts the area stored by enterArea, not one passed in.
		return EvsaVelCoreSDK.ObjectGetIntValue(4, areaId_in, 401);
	}
	
	/**
	 * 获取当前排队机坐席组空闲坐席数
	 * @return int 空闲坐席数
	 */
	public int getIdleAgentCount(){
		return EvsaVelCoreSDK.ObjectGetIntValue(4, areaId_in, 406);
	}

	/**
	 * 获取指定坐席组状态信息
	 * @param areaID 坐席组id
	 * @return String 坐席组状态信息
	 */
	public String getAgentCountArea(int areaID)
	{
		// Takes the numeric area id directly and returns the SDK's string as is.
		return EvsaVelCoreSDK.ObjectGetStringValue(4, areaID, 407);
	}
	
	/**
	 * 获取当前队列长度
	 * @param queueID 排队队列id
	 * @return int 当前队列长度
	 */
	public int getQueueLength(String queueID)
	{
		// Null returns 0, which callers cannot tell apart from an empty queue.
		if(queueID == null ){
			EvsaVelJournal.error("queueId = "+queueID);
			return 0;
		}
		return EvsaVelCoreSDK.ObjectGetIntValue(5, EvsaVelConverterUtils.toInt(queueID),
				504);
	}
	
	/**
	 * 获取用户当前排队时长
	 * @param queueID 排队队列id
	 * @return int 用户当前排队时长
	 */
	public int getQueueTime(String queueID){
		if(queueID == null ){
			EvsaVelJournal.error("queueId = "+queueID);
			return 0;
		}
		return EvsaVelCoreSDK.ObjectGetIntValue(5, EvsaVelConverterUtils.toInt(queueID),
				508);
	}
	
	/**
	 * 获取用户当前位置
	 * @param queueID 排队队列id
	 * @return int  用户当前位置
	 */
	public int getQueuePos(String queueID){
		if(queueID == null ){
			EvsaVelJournal.error("queueId = "+queueID);
			return 0;
		}
		// Adds 1 to the SDK's value, so a raw 0 is returned as position 1. The 501 and 502 event
		// handlers report the raw value without this offset.
		return EvsaVelCoreSDK.ObjectGetIntValue(5, EvsaVelConverterUtils.toInt(queueID),
		502)+1;
	}

	/**
	 * 获取指定排队机排队人数
	 * @param areaID 排队机id
	 * @return int 排队机排队人数
	 */
	public int getAreaQueueUserCount(String areaID){
		if(areaID == null ){
			EvsaVelJournal.error("areaId = "+areaID);
			return 0;
		}
		return EvsaVelCoreSDK.ObjectGetIntValue(4, EvsaVelConverterUtils.toInt(areaID),
		403);
	}

    /**
     * Dispatches on dwEventType alone; dwObjectType is never read.
     */
    public void OnEvsaVelObjectEvent(int dwObjectType, int dwObjectId, int dwEventType, int dwParam1, int dwParam2,
                                     int dwParam3, int dwParam4, String strParam) {
        switch (dwEventType) {
            // Sent after the event-1 entries and answers getAreas with {"areas": [...]}. Clearing
            // areasDone makes a repeated event 2 do nothing.
            case 2:{
                if(areasDone!=null){
                    if(areasDone!=null){
                        JSONObject args = new JSONObject();
                        try {
                            args.put("areas", areasjson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    areasDone.onSyncAreasDone(new EvsaVelResult(0), args);
                        EvsaVelJournal.info("onSyncAreasDone = "+args);
                    areasDone = null;
                    }
                }
            };break;

            // Only events for this user reach listeners. Each listener receives the state from
            // dwParam1 and a freshly read agent status.
            case 601:{
            	if(mQueueChangeEvent!=null&&dwObjectId==UserId&&mQueueChangeEvent.size()>0){
            		JSONObject args= new JSONObject();
	    			args.put("state", dwParam1);
	    			for(EvsaVelQueueChangeEvent event: mQueueChangeEvent){
	    				event.onAgentStatusChanged(args);
	    				event.onAgentServiceInfoNotify(getAgentStatus());
	    			}
            	}
            };break;

            // Progress updates pass only for the queue id stored by enterQueue. The callback stays
            // set, so every later update is forwarded too.
            case 501:{
            	if(enterQueueEvent!=null&&dwObjectId==queueId_in){
            		int userNumInQueue = EvsaVelCoreSDK.ObjectGetIntValue(5, dwObjectId, 504);
    				int currentPos = EvsaVelCoreSDK.ObjectGetIntValue(5, dwObjectId, 502);
    				int enqueueTime = EvsaVelCoreSDK.ObjectGetIntValue(5, dwObjectId, 503);
    				JSONObject args= new JSONObject();
        			args.put("userNumInQueue", userNumInQueue);
        			args.put("currentPos", currentPos);
        			args.put("enqueueTime", enqueueTime);
        			enterQueueEvent.onProcessChanged(args);
            	}
            };break;

    		case 604:{
    			// Requires queueOpt from initQueueOpt. Only the client role forwards this event,
    			// reporting dwParam1 as the agent id.
    			if(queueOpt.role == EvsaVelQueueOpt.EvsaVelQueueRole.BRAC_QUEUE_OPT_ROLE_CLIENT.role){// 客户
    				if(mQueueChangeEvent!=null&&mQueueChangeEvent.size()>0){
    					JSONObject args= new JSONObject();
            			args.put("queueId", queueId_in+"");
            			args.put("customerId", UserId);
            			args.put("agentId", dwParam1);
            			for(EvsaVelQueueChangeEvent event: mQueueChangeEvent){
            				event.onServiceNotify(args);
            			}
            			EvsaVelJournal.info("onServiceNotify = "+args);
            		}
    			}
    		};break;

    		case 602:{
    			// Only the agent role forwards this event. Customer and agent ids are added only
    			// when dwParam1 equals this user; otherwise listeners get just the queueId.
    			if(queueOpt.role == EvsaVelQueueOpt.EvsaVelQueueRole.BRAC_QUEUE_OPT_ROLE_AGENT.role){// 坐席
    				if(mQueueChangeEvent!=null&&mQueueChangeEvent.size()>0){
    					JSONObject args= new JSONObject();
    					args.put("queueId", queueId_in+"");// 排队ID
    					if(dwParam1==UserId){
        					args.put("customerId", dwParam2); // 客户ID
        					args.put("agentId", UserId);  // 坐席ID
    					}
        				for(EvsaVelQueueChangeEvent event: mQueueChangeEvent){
        					event.onServiceNotify(args);
        				}
        				EvsaVelJournal.info("onServiceNotify = "+args);
    				}
    			}
    		};break;

    	    case 502:{// 进入队列
    	        // Not filtered by queue id. It reports success with the waiting time but leaves
    	        // enterQueueEvent set, so 501 progress keeps flowing afterwards.
    	        if(enterQueueEvent!=null){
    	            int userNumInQueue = EvsaVelCoreSDK.ObjectGetIntValue(5, dwObjectId, 504);
    				int currentPos = EvsaVelCoreSDK.ObjectGetIntValue(5, dwObjectId, 502);
    				int waitingTime = EvsaVelCoreSDK.ObjectGetIntValue(5, dwObjectId, 508);
    				JSONObject args= new JSONObject();
        			args.put("userNumInQueue", userNumInQueue);
        			args.put("currentPos", currentPos);
        			args.put("waitingTime", waitingTime);
        			enterQueueEvent.onEnqueueDone(new EvsaVelResult(0,"同步成功"),args);
        			EvsaVelJournal.info("onEnqueueDone = "+args);
    	        }
    	    }; break;

    		case 505:{
    			// Clears both the cancel and the enqueue callbacks, so later 501 and 502 events
    			// are no longer forwarded.
    			if(cancelQueuing!=null){
    				EvsaVelResult result = new EvsaVelResult(0);
    				cancelQueuing.onCancelQueuingDone(result,null);
            		cancelQueuing = null;
            		enterQueueEvent = null;
            		EvsaVelJournal.info("onCancelQueuingDone = "+result.errMsg);
    			}
    		};break;

            case 405:{
                // Completes leaveArea with 0 and clears it, so a repeated event is ignored.
                if(leaveAreaDone!=null){
                    EvsaVelResult result = new EvsaVelResult(0);
                    leaveAreaDone.onLeaveAreaDone(result,null);
                    EvsaVelJournal.info("onLeaveAreaDone = "+result.errMsg);
                    leaveAreaDone = null;
                }
            };break;

        case 401:{
        	// Counts are read for the event's own object id, which may differ from areaId_in.
        	if(mQueueChangeEvent!=null&&mQueueChangeEvent.size()>0){
				int agentcount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 401);//当前排队机下坐席总数
				int idleagentcount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 406);//当前排队机下空闲坐席数
				JSONObject args = new JSONObject();
    					args.put("agentcount", agentcount);
    					args.put("idleagentcount", idleagentcount);
    					for(EvsaVelQueueChangeEvent event: mQueueChangeEvent){
    						event.onAreaChanged(args);
    					}
			}
        	
        };break;
        case 402:{
        	// Answers enterArea once: it lists every id from ObjectGetIdList(5) with name,
        	// description and count, then adds the area's own fields, and finally clears the
        	// callback.
        	if(enterAreaDone!=null){
        		int[] queue_ids = EvsaVelCoreSDK.ObjectGetIdList(5);/*!< 某排队机下的所有队列 */
        		// A null id list leaves queues as an empty array, and the area is still reported.
        		if(queue_ids!=null){
        			for(int i=0;i<queue_ids.length;i++){
            			Map<String, String> mMap= new HashMap<>();
            			String name = EvsaVelCoreSDK.ObjectGetStringValue(5, queue_ids[i], 8);// 名称
            			int number = EvsaVelCoreSDK.ObjectGetIntValue(5, queue_ids[i], 504);// 队列人数
            			String desc = EvsaVelCoreSDK.ObjectGetStringValue(5, queue_ids[i], 11);// 描述
            			JSONObject object = new JSONObject();
            			object.put("id", queue_ids[i]+"");
            			object.put("name", name);
            			object.put("desc", desc);
            			object.put("number", number);
            			queuejson.put(object);
    				}
        		}
        		String areaName = EvsaVelCoreSDK.ObjectGetStringValue(4, dwObjectId, 8);
        		String areaDesc = EvsaVelCoreSDK.ObjectGetStringValue(4, dwObjectId, 11);
        		int guestCount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 402);
        		int queningUserCount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 403);
        		int queueCount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 404);
        		int agentcount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 401);
        		int idleagentcount = EvsaVelCoreSDK.ObjectGetIntValue(4, dwObjectId, 406);
        		JSONObject args= new JSONObject();
            	args.put("areaId", dwObjectId+"");
            	args.put("areaName", areaName);
            	args.put("areaDesc", areaDesc);
            	args.put("guestCount", guestCount);
            	args.put("queningUserCount", queningUserCount);
            	args.put("queueCount", queueCount);
            	args.put("queues", queuejson);
            	args.put("agentcount", agentcount);
            	args.put("idleagentcount", idleagentcount);
            	enterAreaDone.onEnterAreaDone(new EvsaVelResult(0),args);
            	enterAreaDone = null;
            	EvsaVelJournal.info("onEnterAreaDone = "+args);
        	}
        	
        };break;
        // Each event appends one area entry with its id as a string. A repeated event for the same
        // id appends it again, and entries arriving before any getAreas are dropped.
        case 1:{
        	String name = EvsaVelCoreSDK.ObjectGetStringValue(4, dwObjectId,
    				8);// 名称
    		String desc = EvsaVelCoreSDK.ObjectGetStringValue(4, dwObjectId,
    				11);// 描述
    		try {
    			JSONObject object  = new JSONObject();
    			object.put("id", dwObjectId+"");
        		object.put("name", name);
        		object.put("desc", desc);
        		if(areasjson!=null)
        		areasjson.put(object);
			} catch (JSONException e) {
			    e.printStackTrace();
			}
        };break;
        default:
            break;
    }
    }

    /**
     * On link loss, the four pending one-shot callbacks get errorCode and are cleared.
     * enterQueueEvent and the registered listeners are not notified.
     */
    public void OnEvsaVelLinkCloseMessage(int errorCode) {
        if(areasDone!=null){
            areasDone.onSyncAreasDone(new EvsaVelResult(errorCode), null);
            areasDone = null;
        }
        if(enterAreaDone!=null){
            enterAreaDone.onEnterAreaDone(new EvsaVelResult(errorCode),  null);
            enterAreaDone = null;
        }
        if(cancelQueuing!=null){
            cancelQueuing.onCancelQueuingDone(new EvsaVelResult(errorCode), null);
            cancelQueuing  = null;
        }
        if(leaveAreaDone!=null){
            leaveAreaDone.onLeaveAreaDone(new EvsaVelResult(errorCode),  null);
            leaveAreaDone = null;
        }
    }
}
