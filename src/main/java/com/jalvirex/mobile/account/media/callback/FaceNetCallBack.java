/*
 * Uploads form fields and files as a multipart POST and, when the reply is usable, starts a
 * face-recognition request. uploadImage returns a scheduler callback that rewrites the url with
 * the session id, calls uploadTo, and passes its two result strings to the callback from
 * uploadMessage through transferAction. uploadTo sends every Parameter entry with a session cookie
 * and returns a map whose "wrapped" entry always carries errorNo 0 or -119. uploadMessage then
 * either starts a FaceRecRequest or shows a timeout alert.
 */
package com.jalvirex.mobile.account.media.callback;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.HttpRequest;
import com.jalvirex.adf.invocation.http.ResponseCallBack;
import com.jalvirex.adf.invocation.results.DefaultResults;
import com.jalvirex.adf.ui.DialogFrame;
import com.jalvirex.mobile.account.activitys.FacePhotographActivity;
import com.jalvirex.mobile.video.requests.FaceRecRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 文件上传：
 * 
 * 参数用Parameter传，
 * 其中特殊参数url用于设定服务器接受上传地址
 * 所有Parameter均作为表单内容提交
 */
public class FaceNetCallBack{
	
	private InputStream inStream = null;
	
    String charSet = "utf-8";
	 
    public FaceNetCallBack(){}
    
    /**
     * Each call builds a new client with its own thread-safe connection pool. It waits at most 1 s
     * for a pooled connection, 10 s to connect and 50 s between reads, and maps http to port 80
     * and https to 443.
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
	  * Returns a map with the keys "wrapped" and "source", which are set from the reply only when
	  * the reply body parses as a JSON object. Any exception, including a non-JSON body, replaces
	  * them with an errorNo -119 JSON and an empty source. The HTTP status reaches only back, so
	  * with back null a 500 reply with a JSON body still yields errorNo 0.
	  */
	 public  HashMap<String,String> uploadTo(String RequestURL,Parameter param,ResponseCallBack back){
		 HashMap<String, String> result = new HashMap<String, String>();
		 HttpPost httpPost = null;
		 try {
			 JSONObject object = new JSONObject(); 
			 object.put("errorInfo", "文件上传成功");
			 object.put("errorNo", "0");
			   
			 HttpClient httpclient = this.getHttpClient();
			 StringBuilder cookieBuilder = new StringBuilder();
			 // For jsessionid A and clientinfo B the header becomes JSESSIONID=A;clientinfo=B.
			 cookieBuilder.append("JSESSIONID=").append(param.getString("jsessionid"));
	         cookieBuilder.append(";");
	         cookieBuilder.append("clientinfo=").append(param.getString("clientinfo"));
	         
			 httpPost = new HttpPost(RequestURL);
			 httpPost.addHeader(new BasicHeader("Cookie", cookieBuilder.toString()));
			 
			 MultipartEntity multiEntityBuilder = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE); 
			// Every key becomes a form part, including url and jsessionid, and String values are
			// trimmed. Any other value must be a FileBody; otherwise the cast throws and the catch
			// returns the -119 result.
			for(Iterator<String> iterator = param.keys();iterator.hasNext();){
				String name = iterator.next();
				Object value = param.getObject(name);
				if(value instanceof String){
					multiEntityBuilder.addPart(name, new StringBody(value.toString().trim()));
				}else{
					multiEntityBuilder.addPart(name, (FileBody)value);
				}
			}
			 httpPost.setEntity(multiEntityBuilder);
			
			 HttpResponse httpResponse = httpclient.execute(httpPost);
			 int statCode = httpResponse.getStatusLine().getStatusCode();
			 byte[] responseContent = EntityUtils.toByteArray(httpResponse.getEntity());
				if (back != null) {
					if (statCode == org.apache.http.HttpStatus.SC_OK) {
						back.handler(new Object[]{responseContent});
					} else {
						back.exception(statCode, new Object[]{responseContent});
					}
			 } 
				// The reply is already buffered in responseContent, so ending the request here
				// does not affect the steps below.
				httpPost.abort();
				
				// wrapped nests the raw reply text under data inside the fixed success envelope
				// with errorNo "0".
				object.put("data", new String(responseContent, charSet));
				result.put("wrapped", object.toString());
				
				// A reply that is not a JSON object throws here and sends control to the catch,
				// which overwrites the wrapped value set just above. Otherwise source is the reply
				// with FacePhotographActivity.base64Str added.
				JSONObject source = new JSONObject(new String(responseContent, charSet));
				source.put("base64", FacePhotographActivity.base64Str);
				result.put("source", source.toString());
		 } catch (Exception e) {
				// errorNo -119 marks an exception, and the stack trace text becomes errorInfo.
				String errorJson = "{\"errorInfo\":\"" + Log.getStackTraceString(e)
						+ "\",\"errorNo\":\"-119\"}";
				Logger.info(HttpRequest.class, "HttpFactory.uploadFile", e);
				if (httpPost != null) {
					httpPost.abort();
				}
				result.put("wrapped", errorJson);
				result.put("source" , "");
				
		}			
		return result;
	}
	 
	 /**
	  * Only the "result" entry of the bundle is read. Error code 0 starts a FaceRecRequest with
	  * compare_kind 0 and the activity's user_id, url, id_no and jsessionid; any other code shows
	  * a timeout alert.
	  */
	 public CallBack.MessageCallBack uploadMessage(final FacePhotographActivity activity){
		return  new CallBack.MessageCallBack(){
				@Override
				public void handler(Context context, int msgType, Bundle msgData) {
					 String result = msgData.getString("result");
					 DefaultResults defaultResult = new DefaultResults(result);
					 
					 DialogFrame comFrame = new DialogFrame(activity);
					 
					 if (defaultResult.errorCode() == 0){
						 try{
							 Parameter param = new Parameter();
							 param.addParameter("user_id", activity.getParameter().getString("user_id"));
							 param.addParameter("url", activity.getParameter().getString("url"));
							 param.addParameter("id_no", activity.getParameter().getString("id_no"));
							 param.addParameter("compare_kind", "0");
							 param.addParameter("jsessionid", activity.getParameter().getString("jsessionid"));
							 FaceRecRequest req = new FaceRecRequest(param, activity);
							 activity.startTask(req);
							 comFrame.unWaitDialog();
						 }catch(Exception e){
							 e.printStackTrace();
						 }
						 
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
	 
	 
	 public CallBack.SchedulerCallBack uploadImage(final Parameter param,final FacePhotographActivity activity){
		 return new CallBack.SchedulerCallBack(){
			@Override
			public void handler(MessageAction action) {
	                // All question marks are removed, and the session id is placed in the path
	                // before a new trailing '?'. For example, "a/up?" with jsessionid X becomes
	                // "a/up;jsessionid=X?".
	                String url = param.getString("url").replace("?", "");
					url = url + ";jsessionid="+param.getString("jsessionid")+"?";
					// There is no ResponseCallBack, so the outcome reaches uploadMessage only
					// through the two bundle strings, with 1 passed as the message type below.
					HashMap<String, String> uploadResp = uploadTo(url,param,null);
					Bundle bundle = new Bundle();
					bundle.putString("result", uploadResp.get("wrapped"));
					bundle.putString("source", uploadResp.get("source"));
					action.transferAction(1, bundle, uploadMessage(activity));
			}
		 };
	 }
}
