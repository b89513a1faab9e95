/*
 * Requests quota figures (function 50001) and copies eight string fields of the reply into one
 * HKAmount. That HKAmount is passed on, wrapped in a one-element list, with code 1. Only a
 * non-null reply whose errorNo is 0 is passed on; other replies send nothing, and network errors
 * go to RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.HKAmount;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取股通额度
 *
 */
public class Request50001 extends Request {

	/**
	 * Key of the one-element HKAmount list in the code 1 bundle.
	 */
	public static final String BUNDLE_KEY = "Request50001";
	private ResponseAction mAction;
	private Parameter param;
	private Map mMapper = new HashMap();
	private Class mClazz = null;

	/**
	 * 获取港股通相关信息
	 * @param param
	 * @param mAction
	 * @param mapper
	 * @param clazz
	 */
	public Request50001(Parameter param, ResponseAction mAction, Map mapper, Class clazz) {
		// These parameters are added to the caller's Parameter object itself.
		param.addParameter("version","1");
		param.addParameter("funcno","50001");
		param.addParameter("urlName","HQ_URL_HTTP");
		this.param = param;
		this.mAction = mAction;
		this.mMapper = mapper;
		this.mClazz = clazz;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				if(jsonObject!=null){
					// optInt gives 0 when errorNo is absent, so a reply without that field counts
					// as success.
					int errorNo = jsonObject.optInt("errorNo");
					if(errorNo==0){
						ArrayList mArraylist = new ArrayList();
						HKAmount mHkAmount = new HKAmount();
						// optString gives an empty string for a missing field, so absent figures
						// reach the HKAmount as empty text rather than null.
						mHkAmount.HGTInitAmount = jsonObject.optString("HGTInitAmount");
						mHkAmount.HGTRemainAmount = jsonObject.optString("HGTRemainAmount");
						mHkAmount.HGTStatus = jsonObject.optString("HGTStatus");
						mHkAmount.HGTMarketStatus = jsonObject.optString("HGTMarketStatus");
						mHkAmount.SGTInitAmount = jsonObject.optString("SGTInitAmount");
						mHkAmount.SGTRemainAmount = jsonObject.optString("SGTRemainAmount");
						mHkAmount.SGTStatus = jsonObject.optString("SGTStatus");
						mHkAmount.SGTMarketStatus = jsonObject.optString("SGTMarketStatus");
						mArraylist.add(mHkAmount);
						Bundle bundle = new Bundle();
						bundle.putParcelableArrayList(BUNDLE_KEY,mArraylist);
						messageAction.transferAction(1,bundle,mAction);
					}
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}
}
