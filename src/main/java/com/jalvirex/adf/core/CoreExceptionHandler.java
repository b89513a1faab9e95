/*
 * Process-wide uncaught exception handler kept as a lazily created singleton. The first
 * getInstance call builds it, which saves the previous default handler and installs itself in its
 * place. Every uncaught throwable is passed on to that saved handler. An OutOfMemoryError is first
 * wrapped in a Throwable whose message holds a masked phone number from preferences, the thread
 * count and each thread's id and name.
 */
package com.jalvirex.adf.core;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.utils.PreferencesUtils;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Map;

public class CoreExceptionHandler implements Thread.UncaughtExceptionHandler {

	private UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;
	
	private CoreExceptionHandler(){
		// Read before installing this handler; reading it afterwards would return this object, and
		// delegation would then recurse.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	private enum Singleton {
	    INSTANCE;  
	    
	    private CoreExceptionHandler singleton; 
	    
	    //JVM会保证此方法绝对只调用一次  
	    private Singleton() {  
	       singleton = new CoreExceptionHandler();
	  }  
	    
	    public CoreExceptionHandler getInstance() {  
	       return singleton;  
	    }  
	} 
	
	public static CoreExceptionHandler getInstance(){
		return Singleton.INSTANCE.getInstance();
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		if(throwable instanceof  OutOfMemoryError){
			String threadInfo = getThreadsInfo();
			Throwable cause = new Throwable("Threads info:" + threadInfo);
			cause.initCause(throwable);
			mDefaultHandler.uncaughtException(thread,cause);
		}else {
			mDefaultHandler.uncaughtException(thread, throwable);
		}
	}

	private String getThreadsInfo(){
		Map<Thread, StackTraceElement[]> threadsStack = Thread.getAllStackTraces();
		StringBuilder sb = new StringBuilder();
		String mobile = PreferencesUtils.getString(CoreApplication.getCoreApp(),"login_mobilephone","");
		sb.append("mobile=" + getStarMobile(mobile)+"\n");
		sb.append("thread count=" + threadsStack.keySet().size()+"\n");
		for(Thread t:threadsStack.keySet()){
			sb.append("id="+t.getId()+":");
			sb.append("name="+t.getName()+"\n");
		}
		return sb.toString();
	}

	private String getStarMobile(String mobile){
		// Only 11-character values are masked, e.g. 12345678901 becomes 123****8901; any other
		// length or an empty value yields an empty string.
		if(TextUtils.isEmpty(mobile) || mobile.length() != 11){
			return "";
		}
		return mobile.substring(0,3)+"****"+mobile.substring(mobile.length()-4,mobile.length());
	}
	
	
	public void init(Context context){
		mContext = context;
	}
}
