/*
 * Abstract contract of resume, stop and destroy callbacks for service implementations.
 */
package com.jalvirex.adf.bll;

public abstract class BasicServiceImpl {

	public abstract void onResume();
	
	public abstract void onStop();
	
	public abstract void onDestroy();
	
}
