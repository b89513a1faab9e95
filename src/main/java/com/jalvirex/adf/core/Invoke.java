/*
 * Invokes a service by id with parameters and a timeout, either returning Results or reporting
 * through a CallBack.
 */
package com.jalvirex.adf.core;

import com.android.thinkive.framework.compatible.CallBack;

public interface Invoke {
	public Results invoke(String servId, Parameter params, int timeOut);
	public void invoke(String servId, Parameter param, int timeOut, CallBack cb);
}
