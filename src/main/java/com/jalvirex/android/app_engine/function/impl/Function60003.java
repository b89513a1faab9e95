/*
 * Builds a certificate request for a user and returns it with an encoded value derived from the
 * caller's random value and key. Inputs are checked in the order rodam, key, userId, and the first
 * empty one yields error_no "-101". A null request from the CertificateManager yields the same
 * code. On success the reply carries error_no "0" and a results array holding one object with
 * code, pkcs10 and r.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.mobile.account.base.utils.EncrUtil;
import com.jalvirex.mobile.account.certificate.CertificateManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Function60003 implements IFunction {

	@Override
	public String invoke(Activity activity, CoreApplication application, JSONObject params) {
		JSONObject json = new JSONObject();
		String r = null;
		String key = null;
		String userId = null;
		try {
			// The random value is read from the request key rodam but reported back as r; a
			// missing key is only logged, leaving this and any later variables null for the checks
			// below.
			r = params.getString("rodam");
			key = params.getString("key");
			userId = params.getString("userId");
		} catch (JSONException e) {
			Logger.info(Function60003.class, "解析参数异常");
		}
		if (Utilities.isEmptyAsString(r)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "rodam不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		
		if (Utilities.isEmptyAsString(key)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "key不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		
		if (Utilities.isEmptyAsString(userId)) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "userId不能为空");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		// The licence from the business config section is passed to CertificateManager.getInstance
		// along with the activity.
		String licence = ConfigStore.getConfigValue("business", "LICENSE");
		Log.d("open", "--------------name = " + activity.getPackageName());
		// the licence itself is not written to the log
		Log.d("open", "--------------licence = " + (Utilities.isEmptyAsString(licence) ? "empty" : "set"));
		CertificateManager certificateManager = CertificateManager.getInstance(activity, licence);
		String certServer = null;
		try {
			// Any of the four checked exceptions is printed and leaves certServer null, which the
			// next check turns into an error reply.
			certServer = certificateManager.createP10(activity, userId, "SHA1WithRSA", 1024);
		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchProviderException e1) {
			e1.printStackTrace();
		} catch (SignatureException e1) {
			e1.printStackTrace();
		}
		if (certServer == null) {
			try {
				json.put("error_no", "-101");
				json.put("error_info", "创建证书请求失败");
				return json.toString();
			} catch (JSONException e) {
				
			}
		}
		try {
			json.put("error_no", "0");
			json.put("error_info", "调用成功");
			JSONObject crtPublic = null;
			JSONArray array = new JSONArray();
			crtPublic = new JSONObject();
			// code is computed from both r and key by EncrUtil.encode.
			crtPublic.put("code", EncrUtil.encode(r, key));
			crtPublic.put("pkcs10", certServer);
			crtPublic.put("r", r);
			array.put(crtPublic);
			json.put("results", array);
		} catch (JSONException e) {
			Logger.info(Function60003.class, "创建公私钥调用结果异常");
		}
		Log.d("open", "--------------licence return = " + json.toString());
		return json.toString();
	}
}
