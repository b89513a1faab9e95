/*
 * Gets upload tokens for the front and back ID-card photos, uploads each saved photo with its
 * token, and reports the result to the web page as an AppMsg with function number "60082". invoke
 * resets the shared fields, starts both token requests and returns success at once; the real
 * outcome arrives later through the callbacks. Each side's upload success sets its flag, and the
 * key message is sent only when both flags are set. Any failure sends the failure message instead,
 * and isSend keeps later callbacks from sending a second message.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;
import android.os.Environment;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.capp.util.NetUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.mobile.tools.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 上传远程见证二代证所需的key
 */
public class Function60081 implements IFunction {
	/**
	 * The calling activity, kept so uploadImage can read the stored user id from preferences.
	 */
	private Activity context;

	private static final String TYPE_POSITIVE = "type_positive";//正面
	private static final String TYPE_OPPOSITE = "type_opposite";//反面

	/**
	 * Key and bucket for each side, filled in by uploadImage and read by sendH5Info once both
	 * uploads succeed.
	 */
	private String frontKey;
	private String frontBucket;
	private String backKey;
	private String backBucket;
	/**
	 * Set once a success or failure message has been sent; every caller of sendH5Info and
	 * callFailMessage checks it first.
	 */
	private boolean isSend;
	/**
	 * Each flag is set by its own side's upload callback, and the side that finishes second
	 * triggers sendH5Info. E.g. if the back finishes first it only sets its flag; when the front
	 * finishes it sees backUploaded and sends.
	 */
	private boolean frontUploaded;
	private boolean backUploaded;

	@Override
	public String invoke(Activity activity, CoreApplication application, JSONObject jsonObject) {
		// State from any earlier call is cleared so the keys and flags start empty for this pair
		// of uploads.
		this.context = activity;
		JSONObject result = new JSONObject();
		frontKey = "";
		frontBucket = "";
		backKey = "";
		backBucket = "";
		isSend = false;
		frontUploaded = false;
		backUploaded = false;

		// The two requests run independently, so their callbacks may finish in either order.
		requestUploadKey(TYPE_POSITIVE);
		requestUploadKey(TYPE_OPPOSITE);

		// 最终需要把http://bucketName.ufile.ucloud.cn/key发送回h5
		try {
			result.put("error_no", "0");
			result.put("error_info", "调用成功");
		} catch (JSONException e) {
			Logger.info(Function60081.class, "影像采集调用结果异常");
		}
		return result.toString();
	}

	/**
	 * 向后台申请key
	 * @param type
	 */
	private void requestUploadKey(final String type){
		// The token request body holds only what NetUtil.addToken puts into the empty object.
		String url = NetUtils.getBaseUrl() + "ucloud/token";
		JSONObject jsonObject = new JSONObject();
		NetUtil.addToken(jsonObject);
		QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
			@Override
			public void onRequestSuc(int resultCode, String info, JSONObject data) {
				try {
					// resultCode 0 means the server returned a token; its data object is passed on
					// as a string, and uploadImage reads bucket and key from it.
					if(resultCode == 0){
						// A missing data object throws JSONException and is handled the same way
						// as a failed request.
						JSONObject object = data.getJSONObject("data");
						if(TYPE_POSITIVE.equals(type)){
							uploadImage(object.toString(), TYPE_POSITIVE);
						} else if(TYPE_OPPOSITE.equals(type)){
							uploadImage(object.toString(), TYPE_OPPOSITE);
						}
					} else {
						//提交失败
						if(!isSend){
							callFailMessage();
						}
					}
				} catch (JSONException e){
					e.printStackTrace();
					//提交失败
					if(!isSend){
						callFailMessage();
					}
				}
			}

			@Override
			public void onRequestFail(String message) {
				//提交失败
				if(!isSend){
					callFailMessage();
				}
			}
		});
	}

	/**
	 * 根据type执行上传动作
	 * @param json
	 * @param type
	 */
	private void uploadImage(String json, final String type){
		try {
			String filePath = "";
			JSONObject object = new JSONObject(json);
			// optString yields an empty string when bucket or key is absent, so the upload still
			// runs with empty values.
			String bucketName = object.optString("bucket");
			String key = object.optString("key");
			String userId = PreferencesUtils.getString(context, "login_userID", "");
			if(TYPE_POSITIVE.equals(type)){
				this.frontKey = key;
				this.frontBucket = bucketName;
				// The front photo path is external storage, then the configured VIDEO_SAVE_PATH,
				// then "/" plus the user id plus "_4.jpg"; the back photo uses "_5.jpg". E.g. user
				// "u1" gives .../u1_4.jpg and .../u1_5.jpg.
				filePath = Environment.getExternalStorageDirectory() + ConfigStore.getConfigValue("business", "VIDEO_SAVE_PATH") + "/" + userId + "_4.jpg";
			} else if(TYPE_OPPOSITE.equals(type)){
				this.backKey = key;
				this.backBucket = bucketName;
				filePath = Environment.getExternalStorageDirectory() + ConfigStore.getConfigValue("business", "VIDEO_SAVE_PATH") + "/" + userId + "_5.jpg";
			}

			object.put("filePath", filePath);
			// UploadUtil.execute receives the token JSON with filePath and this object URL added;
			// the URL is built with the bucket as a subdomain of the ufile host and the key as the
			// path.
			object.put("url", "http://" + bucketName + ".ufile.ucloud.cn/" + key);

			//上传图片
			UploadUtil uploadUtil = new UploadUtil(new UploadUtil.OnUploadListener() {
				@Override
				public void onSuc(String result) {
					if(TYPE_POSITIVE.equals(type)){
						frontUploaded = true;
						if(backUploaded && !isSend){
							sendH5Info();
						}
					} else if(TYPE_OPPOSITE.equals(type)){
						backUploaded = true;
						if(frontUploaded && !isSend){
							sendH5Info();
						}
					}
				}

				@Override
				public void onFail(int code) {
					//上传失败
					if(!isSend){
						callFailMessage();
					}
				}
			});

			uploadUtil.execute(object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			//上传失败
			if(!isSend){
				callFailMessage();
			}
		}
	}

	/**
	 * 执行H5回调动作
	 */
	private void sendH5Info(){
		OpenWebActivity openWebActivity = OpenWebActivity.getInstance();
		JSONObject sendJsonObject = new JSONObject();
		try{
			sendJsonObject.put("front_key", frontKey);
			// front_bucket and inverse_bucket hold the full object URL, not just the bucket name.
			sendJsonObject.put("front_bucket", "http://" + frontBucket + ".ufile.ucloud.cn/" + frontKey);
			sendJsonObject.put("inverse_key", backKey);
			sendJsonObject.put("inverse_bucket", "http://" + backBucket + ".ufile.ucloud.cn/" + backKey);
			sendJsonObject.put("error_no", "0");
			sendJsonObject.put("error_info", "调用成功");
		} catch (JSONException e){
			e.printStackTrace();
		}
		AppMsg appMsg = new AppMsg("main", "", "60082", sendJsonObject);
		if (null != openWebActivity) {
			openWebActivity.callMessage(appMsg);
		}
		// isSend is set even when no OpenWebActivity instance exists; in that case the message is
		// dropped and no failure message follows.
		isSend = true;
	}

	/**
	 * 提交失败回调
	 */
	private void callFailMessage(){
		OpenWebActivity openWebActivity = OpenWebActivity.getInstance();
		JSONObject sendJsonObject = new JSONObject();
		try{
			sendJsonObject.put("error_no", "-1");
			sendJsonObject.put("error_info", "身份证提交失败");
		} catch (JSONException e){
			e.printStackTrace();
		}
		AppMsg appMsg = new AppMsg("main", "", "60082", sendJsonObject);
		if (null != openWebActivity) {
			openWebActivity.callMessage(appMsg);
		}
		isSend = true;
	}
}
