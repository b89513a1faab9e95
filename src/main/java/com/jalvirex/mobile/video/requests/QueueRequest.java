/*
 * Asks the server for a queue position with function number 501990 and reports it asynchronously.
 * handler builds the session-bound URL from url and jsessionid, then posts through FaceHttpRequest
 * with a ResponseCallBack. Results reach the activity's QueueCallBack: handleResult with
 * upload_flag and queue_index on success, and exception with a message on network failure, bad
 * JSON or a nonzero code. Only the nonzero-code branches also notify the MessageAction, with
 * status 2 for -110 or -111 and status 1 with error_code and msg otherwise.
 */
package com.jalvirex.mobile.video.requests;

import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.ResponseCallBack;
import com.jalvirex.mobile.video.actions.UploadVideoAction;
import com.jalvirex.mobile.video.activities.OfflineVideoActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueueRequest implements CallBack.SchedulerCallBack {
	private Parameter mParameter;
	private String mResult = null;
	private String mUrl = null;
	private byte[] mBuff = null;
	private int errorCode;
	private String errorMessage;

	private OfflineVideoActivity.QueueCallBack callback;
	public QueueRequest(Parameter param, OfflineVideoActivity.QueueCallBack queueCallBack) {
		this.mParameter = param;
		this.callback = queueCallBack;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		FaceHttpRequest mHttpRequest =new FaceHttpRequest();
		final UploadVideoAction uploadVideoAction = new UploadVideoAction();
		mParameter.addParameter("funcNo","501990");
		mUrl =( mParameter.getString("url")).replace("?","")+
				";jsessionid="
				+mParameter.getString("jsessionid")+"?";
		mHttpRequest.post(mUrl, mParameter,new ResponseCallBack() {

			@Override
			public boolean exception(int arg0, Object[] arg1) {
				callback.exception("网络错误...");
				return false;
			}

			@Override
			public void handler(Object... objects) {
				// The first callback argument is taken as the raw response body and decoded as
				// UTF-8, not with the configured charset the synchronous requests use.
				byte[] byt = (byte[]) objects[0];
				String result = null;
				try {
					result = new String(byt, "utf-8");
					Log.i("dengchen","result = " +result);
					JSONObject jsonObject = new JSONObject(result);
					// Falls back to errorNo and errorInfo when either snake_case field is absent;
					// a reply carrying neither pair lands in the JSONException handler below.
					try{
						errorCode = jsonObject.getInt("error_no");
						errorMessage = jsonObject.getString("error_info");
					}catch (Exception e) {
						errorCode = jsonObject.getInt("errorNo");
						errorMessage = jsonObject.getString("errorInfo");
					}
					if (errorCode == 0) {
						Bundle bundle = new Bundle();
						Log.i("dengchen","result1 = " +result);
						// results are re-read from the raw text, and info uses the message
						// from whichever key set supplied the code.
						bundle.putString("info", errorMessage);
						String results = new JSONObject(result).getString("results");
						JSONArray jsonArray = new JSONArray(results);
						// An empty results array, or a missing upload_flag or queue_index, throws
						// JSONException and is reported through callback.exception instead of
						// handleResult.
						JSONObject object = jsonArray.getJSONObject(0);
						bundle.putString("upload_flag", object.getString("upload_flag"));
						bundle.putString("queue_index", object.getString("queue_index"));
						callback.handleResult(bundle);
					} else if (-110 == errorCode || -111 == errorCode) {
						callback.exception("无网络");
						messageAction.transferAction(
								2, null, uploadVideoAction.update());
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("error_code", String.valueOf(errorCode));
						bundle.putString("msg", errorMessage);
						callback.exception("接口异常");
						messageAction.transferAction(
								1, bundle, uploadVideoAction.update());
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
					callback.exception("接口异常");
				}

			}
		});

	}

}
