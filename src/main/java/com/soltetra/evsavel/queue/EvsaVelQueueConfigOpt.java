package com.soltetra.evsavel.queue;

import com.soltetra.evsavel.util.json.JSONObject;

/**
 * 排队队列基本参数设置类
 */
public class EvsaVelQueueConfigOpt {
	private String queueId; //队列id
	private String[] normalAgents;//普通坐席
	private String[] specialAgents;//专属坐席
	/**
	 * Filled in by enterQueue, so the same object grows between calls.
	 */
	private JSONObject extraParam;
	
	public JSONObject getExtraParam() {
		return extraParam;
	}
	public String[] getNormalAgents() {
		return normalAgents;
	}
	public String getQueueId() {
		return queueId;
	}
	public String[] getSpecialAgents() {
		return specialAgents;
	}
	/**
	 * 设置一些额外的过滤条件
	 * @param extraParam JSON对象
	 */
	public void setExtraParam(JSONObject extraParam) {
		this.extraParam = extraParam;
	}
	/**
	 * 设置normal_agents（普通坐席用户ID列表）
	 * @param normalAgents 普通坐席用户ID列表
	 */
	public void setNormalAgents(String[] normalAgents) {
		this.normalAgents = normalAgents;
	}
	/**
	 * 设置队列ID
	 * @param queueId 队列id
	 */
	public void setQueueId(String queueId) {
		this.queueId = queueId;
	}
	/**
	 * 设置special_agents (专属坐席用户ID列表)
	 * @param specialAgents 专属坐席用户ID列表
	 */
	public void setSpecialAgents(String[] specialAgents) {
		this.specialAgents = specialAgents;
	}

}
