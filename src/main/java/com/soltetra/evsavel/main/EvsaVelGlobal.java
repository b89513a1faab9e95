/*
 * Process-wide static values: a few mutable session fields, plus a device summary that is built
 * once when the class loads.
 */
package com.soltetra.evsavel.main;

import android.os.Build;

public class EvsaVelGlobal {
	
	
	public static final String SEPARATOR = "\r\n";
	
	
	private static final boolean isAndroid = true;
	
	
	/**
	 * Shared mutable statics with no synchronization; they stay -1 and empty strings until
	 * something assigns them.
	 */
	public static int queueId = -1;

	
	public static String roomId = "";
	public static String myUserId = "";
	

	static {
		// Produces lines such as "Brand:" followed by the value, joined by CRLF, with no separator
		// after the last line.
		StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("Brand:")
                .append(Build.BRAND)
                .append(SEPARATOR)
                .append("Hardware:")
                .append(Build.HARDWARE)
                .append(SEPARATOR)
                .append("Cpu Abi:")
                .append(Build.CPU_ABI)
                .append(SEPARATOR)
                .append("Model:")
                .append(Build.MODEL)
                .append(SEPARATOR)
                .append("Sdk Version:")
                .append(Build.VERSION.SDK_INT)
                .append(SEPARATOR)
                .append("Version:")
                .append(Build.VERSION.RELEASE);
		// Java allows assigning a final field before its declaration, and the static block runs
		// only once, so systemInfo never changes afterwards.
		systemInfo = sBuilder.toString();
	}
	
	public static final String systemInfo;
}
