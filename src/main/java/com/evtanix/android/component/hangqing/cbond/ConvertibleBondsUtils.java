/*
 * Holds the set of convertible bond codes fetched with request 4109 and answers whether a given
 * code is in it. refresh sends the request at once and then reschedules itself every two hours.
 * receive decodes the UTF-8 JSON array of strings and replaces the shared set.
 */
package com.evtanix.android.component.hangqing.cbond;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.net.Request9001Util;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Set;

public class ConvertibleBondsUtils implements NetWorkClinet {

	public static volatile ConvertibleBondsUtils instance;

	/**
	 * Null until the first response, and set back to null when a response is empty or not valid
	 * JSON. While it is null, isCbond returns false for every code.
	 */
	public static Set<String> cbondCodes;

	public static final long CACHE_EXPIRE_MS = 2 * 60 * 60 * 1000L;

	public synchronized static ConvertibleBondsUtils getInstance() {
		if (instance == null) {
			synchronized (ConvertibleBondsUtils.class) {
				if (instance == null) {
					instance = new ConvertibleBondsUtils();
				}
			}
		}
		return instance;
	}

	/**
	 * Static synchronized, so it shares the class lock with setCbondCodes.
	 */
	public synchronized static boolean isCbond(String stockCode) {
		return cbondCodes != null && cbondCodes.contains(stockCode);
	}

	@Override
	public void request() {
		Request9001Util.INSTANCE.send9001RequestForClient(4109, this, "", true);
	}

	@Override
	public void receive(StuffBaseStruct stuffTableStruct) {
		Request9001Util.INSTANCE.removeTcpClient(this);
		if (stuffTableStruct instanceof StuffResourceStruct) {
			byte[] buffer = ((StuffResourceStruct) stuffTableStruct).getBuffer();
			String data = null;
			try {
				data = new String(buffer, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Logger.e(e);
			}
			Set<String> codes = null;
			if (!TextUtils.isEmpty(data)) {
				Type type = new TypeToken<Set<String>>() {
				}.getType();
				try {
					codes = new Gson().fromJson(data, type);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			setCbondCodes(codes);
		}
	}

	public static synchronized void setCbondCodes(Set<String> codes) {
		cbondCodes = codes;
	}

	/**
	 * The finally block posts the next run CACHE_EXPIRE_MS later even if request throws, so the
	 * cycle keeps going.
	 */
	public Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			try{
				request();
			} finally {
				GlobalHandler.postDelayed(refreshTask, CACHE_EXPIRE_MS);
			}
		}
	};

	public void refresh() {
		refreshTask.run();
	}

}
