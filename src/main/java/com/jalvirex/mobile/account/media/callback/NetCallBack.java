/*
 * Uploads files and form fields through OkHttp as a multipart form and turns the server's reply
 * into a message for the web page held by OpenWebActivity. uploadImage returns a scheduler
 * callback that calls uploadTo, parses the reply into the outer object's fields, and then passes
 * the reply bundle through transferAction to the callback from uploadMessage. That callback reads
 * those fields back, so the two callbacks share state through one NetCallBack instance, and
 * parsing must finish before transferAction. A success is sent as an AppMsg, a server error toasts
 * errorInfo and closes the activity, and a transport error shows an alert.
 */
package com.jalvirex.mobile.account.media.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.UIUtil;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.HttpRequest;
import com.jalvirex.adf.invocation.http.ResponseCallBack;
import com.jalvirex.adf.invocation.results.DefaultResults;
import com.jalvirex.adf.ui.DialogFrame;
import com.jalvirex.android.app_engine.ui.OpenWebActivity;
import com.jalvirex.mobile.account.activitys.CameraActivity;


import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传：
 * 
 * 参数用Parameter传，
 * 其中特殊参数url用于设定服务器接受上传地址
 * 所有Parameter均作为表单内容提交
 */
public class NetCallBack{
	
	private InputStream inStream = null;
	/**
	 * These fields carry the parsed server reply from the uploadImage handler to the uploadMessage
	 * callback. They are written before transferAction. When a later parse stops early, errorNo is
	 * cleared and the others keep their last values.
	 */
	private String errorNo;
	private String funcNo;
	private String errorInfo;
	private String idNo;
	private String custName;
	private String nativeAddress;
	private String ethnicName;
	private String birthday;
	private String policeOrg;
	private String idbeginDate;
	private String idendDate;
	private String userSex;
	private String base64;
	
    String charSet = "utf-8";
	 
    public NetCallBack(){}
    
    /**
     * Builds an Apache client with a 1 s pool wait, a 10 s connect timeout and a 50 s read
     * timeout. uploadTo below sends through OkHttp instead and does not call it.
     */
    public HttpClient getHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        // 设置一些基本参数
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params,
            charSet);
        HttpProtocolParams.setUseExpectContinue(params, true);
        HttpProtocolParams
            .setUserAgent(
                params,
                "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
        // 超时设置
        /* 从连接池中取连接的超时时间 */
        ConnManagerParams.setTimeout(params, 1000);
        /* 连接超时 */
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        /* 请求超时 */
        HttpConnectionParams.setSoTimeout(params, 50000);
 
        // 设置我们的HttpClient支持HTTP和HTTPS两种模式
        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory
            .getSocketFactory(), 80));
 
        schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
 
        // 使用线程安全的连接管理来创建HttpClient
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params,
            schReg);
 
        HttpClient httpclient = new DefaultHttpClient(conMgr, params);
        return httpclient;
    }
        	 
	     /**
	      * "wrapped" holds the success envelope with the reply under data, and "source" holds the
	      * reply plus base64; both are set from the reply only when it is a JSON object. Otherwise
	      * "wrapped" is an errorNo -119 JSON and "source" is empty. When back is given, 2xx
	      * replies reach its handler and other replies reach exception.
	      */
	     public HashMap<String,String> uploadTo(String RequestURL,Parameter param,ResponseCallBack back){
		 HashMap<String, String> result = new HashMap<String, String>();
		 try {
			 JSONObject object = new JSONObject(); 
			 object.put("errorInfo", "文件上传成功");
			 object.put("errorNo", "0");
			 StringBuilder cookieBuilder = new StringBuilder();
			 cookieBuilder.append("JSESSIONID=").append(param.getString("jsessionid"));
	         cookieBuilder.append(";");
	         cookieBuilder.append("clientinfo=").append(param.getString("clientinfo"));
	         
	         MultipartBody.Builder multiEntityBuilder = new MultipartBody.Builder(); 
	         multiEntityBuilder.setType(MultipartBody.FORM);
	         
			// String values are sent untrimmed. Any other value is taken as a FileBody and sent
			// again as a file part named after the file, with no content type. A value of any
			// other type throws and yields the -119 result.
			for(Iterator<String> iterator = param.keys();iterator.hasNext();){
				String name = iterator.next();
				Object value = param.getObject(name);
				if(value instanceof String){
					multiEntityBuilder.addFormDataPart(name, value.toString());
				}else{
					FileBody fileBody = (FileBody)value;
					File file = fileBody.getFile();
					multiEntityBuilder.addFormDataPart(name, file.getName(), RequestBody.create(null, file));
				}
			}
			RequestBody body = multiEntityBuilder.build();
			Request request = new Request.Builder().url(RequestURL).post(body).addHeader("Cookie",cookieBuilder.toString()).build();
			// A new client is built per call, with a 100 s write timeout and OkHttp's default
			// connect and read timeouts.
			OkHttpClient client = new OkHttpClient().newBuilder().writeTimeout(100, TimeUnit.SECONDS).build();
			Response response = client.newCall(request).execute();
			byte[] responseContent = response.body().bytes();
				
				if (back != null) {
					if (response.isSuccessful()) {
						back.handler(new Object[]{responseContent});
					} else {
						back.exception(response.code(), new Object[]{responseContent});
					}
			 } 
				object.put("data", new String(responseContent, charSet));
				result.put("wrapped", object.toString());
				
				JSONObject source = new JSONObject(new String(responseContent, charSet));
				// base64 is read from the static CameraActivity.base64Str at the moment the reply
				// arrives.
				source.put("base64", CameraActivity.base64Str);
				result.put("source", source.toString());
		 } catch (Exception e) {
			 	e.printStackTrace();
				String errorJson = "{\"errorInfo\":\"" + Log.getStackTraceString(e)
						+ "\",\"errorNo\":\"-119\"}";
				Logger.info(HttpRequest.class, "HttpFactory.uploadFile", e);
				result.put("wrapped", errorJson);
				result.put("source" , "");
				
		}			
		return result;
	}
	     
	    /**
	     * Apart from the transport error code in "result", this reads the fields stored by the
	     * latest uploadImage handler of this instance. Error code 0 with errorNo "0" posts the
	     * message and finishes the activity. Error code 0 with any other errorNo, including null
	     * after a parse failure, toasts errorInfo and finishes. A nonzero code shows an alert and
	     * leaves the activity open.
	     */
	    public CallBack.MessageCallBack uploadMessage(final Activity activity){
			return  new CallBack.MessageCallBack(){
					@Override
					public void handler(Context context, int msgType, Bundle msgData) {
						 String result = msgData.getString("result");
						 DefaultResults defaultResult = new DefaultResults(result);
						 DialogFrame comFrame = new DialogFrame(activity);
						 OpenWebActivity wbInstance = OpenWebActivity.getInstance();
						 JSONObject jsonObject = new JSONObject();
						 try {
							 // Identity fields are added only under the same funcNo and errorNo
							 // test that uploadImage used to fill them, while base64 is always
							 // added. Fields still null are left out, because org.json removes a
							 // key whose value is null.
							 if(!"501526".equals(funcNo) && "0".equals(errorNo)){
								jsonObject.put("idNo",idNo);
								jsonObject.put("custName",custName);
								jsonObject.put("native",nativeAddress);
								jsonObject.put("ethnicName", ethnicName);
								jsonObject.put("birthday",birthday);
								jsonObject.put("policeOrg", policeOrg);
								jsonObject.put("idbeginDate",idbeginDate);
								jsonObject.put("idendDate", idendDate);
								jsonObject.put("userSex", userSex);
						 	} 
							 jsonObject.put("base64", base64);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						// The message is built before branching but sent only on the success path.
						// When wbInstance is null, nothing is posted or toasted.
						AppMsg msg = new AppMsg("main", "","60050",jsonObject);
							 if (defaultResult.errorCode() == 0){
								 try{
									 if("0".equals(errorNo)){
										 //成功回调
										 if(wbInstance != null)
										 wbInstance.callMessage(msg);
									 	}else{
										 //失败回调
										 try {
											comFrame.unWaitDialog();
											if(wbInstance != null)
											UIUtil.showToastDialog(wbInstance, errorInfo);
											activity.finish();
										 } catch (Exception e) {
											e.printStackTrace();
										 }
									 	} 
									 comFrame.unWaitDialog();
								 }catch(Exception e){
									 e.printStackTrace();
								 }
								 // Runs for every reply whose error code is 0, whatever errorNo
								 // holds.
								 activity.finish();
							 }
							 else{
								 try {
									 comFrame.unWaitDialog();
									 comFrame.alert("错误", "网络连接超时，请重新上传", null);
								} catch (Exception e) {
										e.printStackTrace();
								}
							 }
					}
				};
		}
		 
		 
		 public CallBack.SchedulerCallBack uploadImage(final Parameter param,final Activity activity){
			 return new CallBack.SchedulerCallBack(){
				@Override
				public void handler(MessageAction action) {
						// The upload flag is cleared as soon as the handler starts, before the
						// request is sent.
						CameraActivity.isUploading = false;
						// The url is used unchanged here; the session id travels only in the
						// Cookie header.
						String url = param.getString("url");
						HashMap<String, String> uploadResp = uploadTo(url,param,null);
						Bundle bundle = new Bundle();
						bundle.putString("result", uploadResp.get("wrapped"));
						bundle.putString("source", uploadResp.get("source"));
						// funcNo is stored so that uploadMessage applies the same 501526 test used
						// below.
						funcNo = param.getString("funcNo");
						JSONObject resultObject;
						JSONObject source;
						try {
							// After a failed upload "source" is "", so this throws first. errorNo is
							// cleared, errorInfo and base64 keep earlier values (null on first use),
							// and the callback falls into the network-error branch.
							source = new JSONObject(uploadResp.get("source"));
							resultObject = new JSONObject(uploadResp.get("wrapped"));
							JSONObject jsonObject = new JSONObject(resultObject.getString("data"));
							// error_no and error_info come from the server reply nested under data
							// in the wrapped envelope. A missing key throws and clears errorNo.
							errorNo = jsonObject.getString("error_no");
							errorInfo = jsonObject.getString("error_info");
							
							 if(!"501526".equals(param.getString("funcNo")) && "0".equals(errorNo)){
								// Identity fields are read from the first element of results. For
								// funcNo 501526 or a nonzero error_no they keep values from
								// earlier uploads, which uploadMessage then skips.
								idNo = jsonObject.getJSONArray("results").getJSONObject(0).getString("idno");
								custName = jsonObject.getJSONArray("results").getJSONObject(0).getString("custname");
								nativeAddress = jsonObject.getJSONArray("results").getJSONObject(0).getString("native");
								ethnicName = jsonObject.getJSONArray("results").getJSONObject(0).getString("ethnicname");
								birthday = jsonObject.getJSONArray("results").getJSONObject(0).getString("birthday");
								policeOrg = jsonObject.getJSONArray("results").getJSONObject(0).getString("policeorg");
								idbeginDate = jsonObject.getJSONArray("results").getJSONObject(0).getString("idbegindate");
								idendDate = jsonObject.getJSONArray("results").getJSONObject(0).getString("idenddate");
								userSex = jsonObject.getJSONArray("results").getJSONObject(0).getString("usersex");
							}
								base64 = source.getString("base64");
						} catch (JSONException e) {
						e.printStackTrace();
						// With errorNo null, uploadMessage takes its failure path whenever the
						// transport error code is 0.
						errorNo = null;
						}
						// Runs after parsing whether or not the parse threw, so the callback
						// always sees the fields as they stand at this point.
						action.transferAction(1, bundle, uploadMessage(activity));
				}
			 };
		 }
}
