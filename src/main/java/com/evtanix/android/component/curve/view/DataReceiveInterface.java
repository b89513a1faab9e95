package com.evtanix.android.component.curve.view;

/**
 * Receiver for data objects. The parameter is a plain Object, so implementers must check its type
 * before casting.
 */
public interface DataReceiveInterface {


	/**
	 * 返回数据到图形对象进行处理
	 *
	 * @param obj 数据对象
	 */
	public void receiveData(Object obj);
	
}
