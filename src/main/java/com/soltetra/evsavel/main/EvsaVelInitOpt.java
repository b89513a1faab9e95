/*
 * Carries what a login needs: identity, password, server address, app id, signature values and the
 * event callback. The constructor takes the core six; the rest come from setters, most of which
 * return this so the calls can be chained.
 */
package com.soltetra.evsavel.main;

import com.soltetra.evsavel.login.EvsaVelLoginEvent;

public class EvsaVelInitOpt {
	private String nickName;
	/**
	 * Defaults to "-1" and is kept apart from strUserId; the constructor fills only strUserId.
	 */
	private String userId = "-1";
    private String strUserId;
	private String password;
	private String serverIp;
	private String appId;
	private int serverPort;
	
	private EvsaVelLoginEvent loginEvent;
	
	
	/**
	 * Empty rather than null until setSign is called, while timeStamp stays 0 and appId and
	 * strparam stay null until they are set.
	 */
	private String sign = "";
    private int timeStamp;
	private String strparam;
	

	/**
	 * Every entry, the first included, is prefixed with a full-width comma; userId and loginEvent
	 * are left out, and unset fields print as "null".
	 */
	public String toStrInitOpt() {
		return new StringBuffer()
		.append("，nickName=" + nickName)
		.append("，strUserId=" + strUserId)
		.append("，serverIp=" + serverIp)
		.append("，serverPort=" + serverPort)
		.append("，password=" + password)
		.append("，sign=" + sign)
		.append("，appId=" + appId)
		.append("，timeStamp=" + timeStamp)
		.append("，strparam=" + strparam).toString();
	}

	public EvsaVelInitOpt(String nickName,String strUserId,String password, String serverIp,int serverPort,EvsaVelLoginEvent loginEvent) {
		this.nickName = nickName;
        this.strUserId= strUserId;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.loginEvent = loginEvent;
		this.password = password;
	}
	
	
	public EvsaVelLoginEvent getLoginEvent() {
		return loginEvent;
	}

	public String getStrParam() {
		return strparam;
	}

	public String getAppId() {
		return appId;
	}

	public void setLoginEvent(EvsaVelLoginEvent loginEvent) {
		this.loginEvent = loginEvent;
	}

	public EvsaVelInitOpt setAppId(String appId) {
		this.appId = appId;
		return this;
	}

	public String getSign() {
		return sign;
	}



	public String getUserId() {
		return userId;
	}

	public EvsaVelInitOpt setUserId(String userId) {
		this.userId = userId;
		return this;
	}
	
	public EvsaVelInitOpt setSign(String sign) {
		this.sign = sign;
		return this;
	}

	public EvsaVelInitOpt setStrParam(String strparam) {
		this.strparam = strparam;
		return this;
	}

	public int getTimeStamp() {
		return timeStamp;
	}

	/**
	 * Returns void, unlike most setters, so it cannot sit in a chain; setLoginEvent behaves the
	 * same way.
	 */
	public void setTimeStamp(int timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	public String getNickName() {
		return nickName;
	}

	public EvsaVelInitOpt setNickName(String nickName) {
		this.nickName = nickName;
		return this;
	}

	public String getServerIp() {
		return serverIp;
	}

	public EvsaVelInitOpt setServerIp(String serverIp) {
		this.serverIp = serverIp;
		return this;
	}

	public int getServerPort() {
		return serverPort;
	}

	public EvsaVelInitOpt setServerPort(int serverPort) {
		this.serverPort = serverPort;
		return this;
	}

	public String getPassword() {
		return password;
	}


    /**
     * Writes the same field the constructor fills from its strUserId argument, not userId.
     */
    public EvsaVelInitOpt setStruserid(String struserid){
        this.strUserId= struserid;
        return this;
    }

    public String getStruserid(){
        return strUserId;
    }

}
