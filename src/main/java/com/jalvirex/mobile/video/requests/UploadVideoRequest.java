/*
 * Uploads a video with function number 501933 and reports the outcome asynchronously to the
 * MessageAction with an UploadVideoAction's update(). handler builds the session-bound URL from
 * url and jsessionid, then calls FaceHttpRequest.uploadTo with a ResponseCallBack. Transport
 * failure gives status 5, an unparseable reply status 4, code 0 status 0 with info, -110 or -111
 * status 2, and any other code status 1 with error_code and msg.
 */
package com.jalvirex.mobile.video.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.ResponseCallBack;
import com.jalvirex.mobile.video.actions.UploadVideoAction;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadVideoRequest implements CallBack.SchedulerCallBack {
	private Parameter mParameter;
	private String mResult = null;
	private String mUrl = null;
	private byte[] mBuff = null;
	private int errorCode;
	private String errorMessage;


	public UploadVideoRequest(Parameter param) {
		this.mParameter = param;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		FaceHttpRequest mHttpRequest =new FaceHttpRequest();
		final UploadVideoAction uploadVideoAction = new UploadVideoAction();
		mParameter.addParameter("funcNo","501933");
		// Removing every '?' and appending one after the session id turns a url of svc? with
		// jsessionid abc into svc;jsessionid=abc?.
		mUrl =( mParameter.getString("url")).replace("?","")+
				";jsessionid="
				+mParameter.getString("jsessionid")+"?";
		mHttpRequest.uploadTo(mUrl, mParameter,new ResponseCallBack() {
			
			@Override
			public boolean exception(int arg0, Object[] arg1) {
				messageAction.transferAction(5, null,uploadVideoAction.update());
				return false;
			}

			@Override
			public void handler(Object... objects) {
				// The first callback argument is the raw body, decoded as UTF-8 before parsing.
				byte[] byt = (byte[]) objects[0];
				String result = null;
				try {
					result = new String(byt, "utf-8");
					JSONObject jsonObject = new JSONObject(result);
					// The snake_case pair is tried first and both fields are re-read from errorNo
					// and errorInfo if either is missing; a reply with neither pair throws
					// JSONException and maps to status 4, not 1.
					try{
						errorCode = jsonObject.getInt("error_no");
						errorMessage = jsonObject.getString("error_info");
					}catch (Exception e) {
						errorCode = jsonObject.getInt("errorNo");
						errorMessage = jsonObject.getString("errorInfo");
					}
					if (errorCode == 0) {
						Bundle bundle = new Bundle();
						// "info" carries the message read above from either key style.
						bundle.putString("info", errorMessage);
						messageAction.transferAction(0, bundle,uploadVideoAction.update());
					} else if (-110 == errorCode || -111 == errorCode) {
						messageAction.transferAction(2, null,uploadVideoAction.update());
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("error_code", String.valueOf(errorCode));
						bundle.putString("msg", errorMessage);
						messageAction.transferAction(1, bundle,uploadVideoAction.update());
					}
				} catch (UnsupportedEncodingException e) {
					messageAction.transferAction(4, null,uploadVideoAction.update());
					e.printStackTrace();
				} catch (JSONException e) {
					messageAction.transferAction(4, null,uploadVideoAction.update());
					e.printStackTrace();
				}

			}
		});

	}

}
