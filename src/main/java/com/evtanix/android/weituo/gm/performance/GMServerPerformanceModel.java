/*
 * Holds one server's measured delays in milliseconds and its sslValid hours, filled either from a
 * JSON reply via Gson or directly from a connect time.
 */
package com.evtanix.android.weituo.gm.performance;

import com.google.gson.annotations.SerializedName;

public class GMServerPerformanceModel {
	public String host;
	public int port;
	public int tcpDelay;
	/**
	 * JSON keys SSL_DELAY and SSL_VALID map to these two fields; the other fields use their own
	 * names.
	 */
	@SerializedName("SSL_DELAY")
	public int sslDelay;
	@SerializedName("SSL_VALID")
	public int sslValid;
	
	public GMServerPerformanceModel() { }
	
	/**
	 * Copies host, port, sslDelay and sslValid; a null source leaves every field at its default.
	 */
	public GMServerPerformanceModel(final GMServerPerformanceModel model) {
		if (model != null) {
			this.host = model.host;
			this.port = model.port;
			this.sslDelay = model.sslDelay;
			this.sslValid = model.sslValid;
		}
	}

	public int getTcpDelay() {
		return tcpDelay;
	}

	public void setTcpDelay(int tcpDelay) {
		this.tcpDelay = tcpDelay;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	public int getSslDelay() {
		return sslDelay;
	}

	public void setSslDelay(int sslDelay) {
		this.sslDelay = sslDelay;
	}

	public String getHost() {
		return host;
	}

	public void setPort(final int port) {
		this.port = port;
	}
	
	public int getPort() {
		return this.port;
	}

	public void setSslValid(int sslValid) {
	    this.sslValid = sslValid;
	}

	/**
	 * Used as the sort key when servers are ranked in GMServerLoadBalanceModel.build.
	 */
	public int getTotalDelay() {
	    return this.tcpDelay + this.sslDelay;
	}

	public int getSslValid() {
	    return this.sslValid;
	}
}
