package com.soltetra.evsavel.queue;

/**
 * EvsaVelQueue初始化参数
 */
public class EvsaVelQueueOpt {
	public int role;// 角色，客户还是坐席，参考 EvsaVelQueueRole
	/**
	 * -1 means unset: agents then send no priority and clients send 10.
	 */
	public int priority = -1; //优先级
	public int attribute = -1;// 属性
	public String attribute_json = null;//属性JSON值
	public boolean isAutoMode = true;//是否自动排队
	/**
	 * Sent only in auto mode and only when no attribute JSON is set.
	 */
	public int queueType = -1;// 队列类型
	
	//角色
	public static enum EvsaVelQueueRole {
		BRAC_QUEUE_OPT_ROLE_CLIENT(0),
		BRAC_QUEUE_OPT_ROLE_AGENT(2);
		protected int role;
		 EvsaVelQueueRole(int role){
			 this.role = role;
		}
	}
	
	//坐席服务状态码
	public static enum EvsaVelAgentServiceCtrlCode {
		BRAC_AGENT_SERVICE_WAITTING(0),
		BRAC_AGENT_SERVICE_FINISHSERVICE(1),
		BRAC_AGENT_SERVICE_PAUSED(2),
		BRAC_AGENT_SERVICE_FINISHSERVICE_TIMEOUT(3),
		BRAC_AGENT_SERVICE_SIGN_OUT(4);//签出坐席服务
		/**
		 * agentServiceCtrl switches on the constant itself, not on this number.
		 */
		protected int ctrlCode;
		EvsaVelAgentServiceCtrlCode(int ctrlCode){
			this.ctrlCode = ctrlCode;
		}
	}
	
	/**
	 * 构造函数
	 * @param role 参考 EvsaVelQueueRole 角色，客户还是坐席
	 */
	public EvsaVelQueueOpt(int role){
		this.role = role;
	}
	
	/**
	 * 构造函数
	 * @param role 角色，客户还是坐席，参考 EvsaVelQueueRole
	 * @param priority 优先级
	 */
	public EvsaVelQueueOpt(int role,int priority){
		this.priority = priority;
		this.role = role;
	}
	
	/**
	 * 设置是否自动排队
	 * @param isAutoMode 是否自动排队
	 */
	public void setIsAutoMode(Boolean isAutoMode){
		// Unboxing a null Boolean throws NullPointerException.
		this.isAutoMode = isAutoMode;
	}
	
	/**
	 * 获得属性设置
	 * @return 属性设置信息
	 */
	public String toStrQueueOpt(){
		StringBuffer buffer =new StringBuffer();
		buffer.append("role="+role)
			  .append("，priority="+priority)
			  .append("，attribute="+attribute)
			  .append("，attribute_json="+attribute_json)
			  .append("，isAutoMode="+isAutoMode)
			  .append("，queueType="+queueType);
		return buffer.toString();
	}
	
	/**
	 * 属性
	 * @param attribute 属性值,协议参数的json格式字符串值
	 */
	public void setAttribute(String attribute) {
		// Stored in attribute_json, not attribute. Once set, it replaces queueType in
		// initQueueOpt.
		this.attribute_json = attribute;
	}
	
	/**
	 * 设置队列类型
	 * @param queueType 队列类型，默认为-1
	 */
	public void setQueueType(int queueType) {
		this.queueType = queueType;
	}

}
