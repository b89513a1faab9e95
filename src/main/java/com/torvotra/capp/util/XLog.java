/*
 * Wraps android.util.Log under one fixed tag and logs only when QuotationApplication.IS_DEBUG is
 * set and the message is non-empty.
 */
package com.torvotra.capp.util;

import android.text.TextUtils;
import android.util.Log;

import com.jalvirex.android.quotation_bz.QuotationApplication;

public class XLog {
	public static final String TAG = "jzzq-broker";
	
	public static void v(String msg) {
		if(QuotationApplication.IS_DEBUG && !TextUtils.isEmpty(msg))
			Log.v(TAG, "" + msg);
	}
	
	public static void d(String msg) {
		if(QuotationApplication.IS_DEBUG && !TextUtils.isEmpty(msg))
			Log.d(TAG, msg);
	}
	
	public static void e(String msg) {
		if(QuotationApplication.IS_DEBUG && !TextUtils.isEmpty(msg))
			Log.e(TAG, msg);
	}

	/**
	 * h and i log HTTP traffic under the tag with a -http suffix.
	 */
	public static void h(String msg){
		if(QuotationApplication.IS_DEBUG && !TextUtils.isEmpty(msg)){
			Log.d(TAG + "-http", msg);
		}
	}

	public static void i(String msg){
		if(QuotationApplication.IS_DEBUG && !TextUtils.isEmpty(msg)){
			Log.i(TAG + "-http", msg);
		}
	}
}
