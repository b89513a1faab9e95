package com.evtanix.securitylib;

import android.view.Window;
import android.view.WindowManager;

import java.util.HashSet;

public class ScreenShotCheck {
	
	/**
	 * window ids for which screen shots are blocked
	 */
	public static HashSet<Integer> allowedWindowIds;
	
	/**
	 * set window ids for which screen shots are blocked
	 * @param allowedIds window id array
	 */
	public static void setAllowedWindowIds(int[] allowedIds){
		// Replaces the whole set, so ids from earlier calls are dropped.
		allowedWindowIds = new HashSet<Integer>();
		for (int i : allowedIds) {
			allowedWindowIds.add(i);
		}
	}
	
	/**
	 * Ids in the set get FLAG_SECURE and all others have it cleared. Before the set exists, every
	 * window is cleared.
	 */
	public static void applySecureFlag(Window window, int windowId){
		if (window == null) return;
		if (allowedWindowIds != null && allowedWindowIds.contains(windowId)){
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}else{
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}
}
