/*
 * Sends HTTP requests through one pooled Apache HttpClient and returns the raw response body:
 * form-encoded POST, query-string GET, multipart upload and image download. The constructor reads
 * the charset from configuration and then builds the client, which every later call on the
 * instance reuses. post, get and getBitmapFromUrl store the latest HTTP status in the shared
 * responseCode field. The callback overloads read that field right after their synchronous call to
 * choose between handler and exception, so both steps must run on the same instance. On a socket
 * reset, a timeout or any other exception, post and get return a JSON error body with errorNo
 * -110, -111 or -119 instead of throwing.
 */
package com.jalvirex.mobile.video.requests;

import com.jalvirex.adf.invocation.http.HttpRequest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.invocation.http.ResponseCallBack;
import com.jalvirex.mobile.account.activitys.FacePhotographActivity;

import com.jalvirex.mobile.video.activities.OfflineVideoActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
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
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * http请求类
 */
public class FaceHttpRequest
{

	/**
	 * Overwritten by the constructor with the configured value. It encodes GET query strings and
	 * the local error bodies; the POST form body always uses UTF-8 no matter what this holds.
	 */
	private String charset = "UTF-8";// 字符集
	/**
	 * Starts at -1 and changes only when a response arrives, so a call that throws keeps the
	 * previous call's status. uploadTo uses its own local variable and never updates this field.
	 */
	private int responseCode = -1;// 记录服务器响应码
	/**
	 * Built once in the constructor and shared by every request made through this instance.
	 */
	private HttpClient httpClient = null;// httpclient

	/**
	 * 获取新的httpclient 支持http与https
	 * 
	 * @return
	 */
	public HttpClient getHttpClient()
	{

		// Each call builds a new client with its own pool. The thread-safe connection manager lets
		// one client serve several threads at once.
		BasicHttpParams params = new BasicHttpParams();

		// 设置一些基本参数
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		// Called from the constructor after charset is set, so this uses the configured value
		// rather than the field's default.
		HttpProtocolParams.setContentCharset(params, this.charset);
		// Makes entity-enclosing requests send Expect: 100-continue and wait for the server before
		// sending the body.
		HttpProtocolParams.setUseExpectContinue(params, true);

		// Sets a fixed browser-style User-Agent on every request.
		HttpProtocolParams.setUserAgent(params,
				"Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) "
						+ "AppleWebKit/553.1(KHTML,like Gecko) "
						+ "Version/4.0 Mobile Safari/533.1");

		// 从连接池中取连接的超时时间
		ConnManagerParams.setTimeout(params, 1000);
		// 连接超时
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		// 请求超时
		HttpConnectionParams.setSoTimeout(params, 50000);

		// 设置我们的HttpClient支持HTTP和HTTPS两种模式
		SchemeRegistry schReg = new SchemeRegistry();
		// Maps each scheme to its default port, so URLs that give no port connect to 80 for http.
		schReg.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		// https URLs use the default SSL socket factory on port 443.
		schReg.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		// 使用线程安全的连接管理来创建HttpClient
		ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(
				params, schReg);
		// Timeouts set above apply to every request: 1 s to get a pooled connection, 10 s to
		// connect and 50 s between reads.
		return new DefaultHttpClient(conMgr, params);
	}

	/**
	 * 默认构造函数，字符集取自系统配置
	 */
	public FaceHttpRequest()
	{
		this.charset = ConfigStore.getConfigValue("system", "CHARSET");
		httpClient = getHttpClient();
	}

	/**
	 * 方法说明： post方式请求数据
	 * 
	 * @param url
	 *            请求地址
	 * @param param
	 *            请求参数
	 * @return byte[]
	 */
	public byte[] post(String url, Parameter param)
	{
		// Stays null when the status is not 200; otherwise it holds the body or a JSON error.
		byte[] buff = null;
		// 建立post请求
		HttpPost httpPost = new HttpPost(url);
		// 设置当前请求sessionID
		String sessionID = FacePhotographActivity.jsessionid;
		// The session comes from a static field. If that field is null, the header is sent
		// literally as "JSESSIONID=null;".
		httpPost.addHeader(new BasicHeader("Cookie", "JSESSIONID=" + sessionID
				+ ";"));
		try
		{
			// 设置请求实体以及提交内容
			if (param != null && !param.isEmpty())
			{
				// Every key becomes a form field with its getString value. A null or empty
				// Parameter sends the POST with no body.
				List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
				Iterator<String> iterator = param.keys();
				String key = null;
				String value = null;
				while (iterator.hasNext())
				{
					key = iterator.next();
					value = param.getString(key);
					nameValuePairList.add(new BasicNameValuePair(key, value));
				}
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						nameValuePairList, "UTF-8");
				httpPost.setEntity(entity);
			}

			// 在控制台输出请求参数
			Logger.info(HttpRequest.class, "请求URL:  " + url
					+ "参数: " + param);

			// 获取返回结果
			HttpResponse response = httpClient.execute(httpPost);
			// Saved on the instance so that post(url, param, back) can branch on it after this
			// call returns.
			this.responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK)// 200请求成功
			{
				HttpEntity responseEntity = response.getEntity();
				buff = EntityUtils.toByteArray(responseEntity);// 数据结果
				// Fully consuming the entity returns the connection to the pool for reuse.
				responseEntity.consumeContent();
			} else
			{
				// For a non-200 status the body is not read. The connection is aborted so it is
				// not left held, and buff stays null.
				httpPost.abort();
			}
		} catch (SocketException e)
		{
			// 连接被重置，直接返回错误码 -110
			try
			{
				// SocketTimeoutException is not a subclass of SocketException, so timeouts skip
				// this clause and reach the next one. If charset is unsupported, buff stays null.
				buff = "{\"errorInfo\":\"连接被重置,数据无法返回\",\"errorNo\":\"-110\"}".getBytes(charset);
			} catch (UnsupportedEncodingException e1)
			{
				Logger.info(HttpRequest.class, "", e);
			}
			httpPost.abort();
			Logger.info(HttpRequest.class, "HttpRequest.post", e);
		} catch (SocketTimeoutException e)
		{
			try
			{
				buff = "{\"errorInfo\":\"请求数据超时,请检查网络或服务是否运行正常.\",\"errorNo\":\"-111\"}".getBytes(charset);
			} catch (UnsupportedEncodingException e1)
			{
				Logger.info(HttpRequest.class, "", e);
			}
			httpPost.abort();
			Logger.info(HttpRequest.class, "HttpFactory.post", e);
		} catch (Exception e)
		{
			try
			{
				buff = "{\"errorInfo\":\"网络或系统错误!.\",\"errorNo\":\"-119\"}".getBytes(charset);
			} catch (UnsupportedEncodingException e1)
			{
				Logger.info(HttpRequest.class, "", e);
			}
			httpPost.abort();
			Logger.info(HttpRequest.class, HttpRequest.class + "HttpFactory.post", e);
		}
		return buff;
	}

	/**
	 * 方法说明： get方式请求数据
	 * 
	 * @param url
	 *            请求地址
	 * @param param
	 *            请求参数
	 * @return byte[]
	 */
	public byte[] get(String url, Parameter param)
	{
		// Unlike post, this request carries no JSESSIONID cookie.
		Logger.info(HttpRequest.class.getName()+"进入同步get()");
		byte[] buff = null;
		HttpGet httpGet = null;
		try
		{
			// With no parameters, the URL is used exactly as given.
			if (param == null || param.isEmpty())
			{
				httpGet = new HttpGet(url);
			}
			else
			{
				List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
				Iterator<String> iterator = param.keys();
				String key = null;
				String value = null;
				while (iterator.hasNext())
				{
					key = iterator.next();
					value = param.getString(key);
					nameValuePairList.add(new BasicNameValuePair(key, value));
				}
				// Encodes the pairs as form data in charset, for example a=1 and b="x y" become
				// "a=1&b=x+y". The string is joined to the URL with "?", so the URL must not
				// already have a query.
				String paramString = URLEncodedUtils.format(nameValuePairList,
						this.charset);

				httpGet = new HttpGet(url + "?" + paramString);

				// 在控制台打印url+param
				Logger.info(HttpRequest.class.getName() +"["+ url + "?" + paramString+"]");
				Logger.info(HttpRequest.class.getName() +"["+ httpGet.getURI()+"]");
			}

			// Status handling below matches post: a 200 reads and consumes the body, any other
			// status aborts and leaves buff null.
			HttpResponse response = httpClient.execute(httpGet);
			this.responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK)
			{
				HttpEntity responseEntity = response.getEntity();
				buff = EntityUtils.toByteArray(responseEntity);
                responseEntity.consumeContent();
			} 
			else
			{
				httpGet.abort();
			}
		} catch (SocketException e)
		{
			// 连接被重置，直接返回错误码 -110
			try
			{
				buff = "{\"errorInfo\":\"连接被重置,数据无法返回\",\"errorNo\":\"-110\"}".getBytes(charset);
			} catch (UnsupportedEncodingException e1)
			{
				Logger.info(HttpRequest.class, "", e);
			}
			httpGet.abort();
			Logger.info(HttpRequest.class, "HttpRequest.GET", e);
		} catch (SocketTimeoutException e)
		{
			try
			{
				buff = "{\"errorInfo\":\"请求数据超时,请检查网络或服务是否运行正常.\",\"errorNo\":\"-111\"}".getBytes(charset);
			} catch (UnsupportedEncodingException e1)
			{
				Logger.info(HttpRequest.class, "", e);
			}
			httpGet.abort();
			Logger.info(HttpRequest.class, "HttpFactory.GET", e);
		} catch (Exception e)
		{
			try
			{
				buff = "{\"errorInfo\":\"系统错误!.\",\"errorNo\":\"-119\"}".getBytes(charset);
			} catch (UnsupportedEncodingException e1)
			{
				Logger.info(HttpRequest.class, "", e);
			}
			// 请求对象可能尚未创建成功
			if (httpGet != null)
			{
				httpGet.abort();
			}
			Logger.info(HttpRequest.class, HttpRequest.class+ "HttpFactory.GET", e);
		}
		return buff;
	}

	/**
	 * 方法说明：post方式请求数据并回调结果
	 * 
	 * @param url
	 *            请求地址
	 * @param param
	 *            请求参数
	 * @param back
	 *            结果回调
	 */
	public void post(final String url, final Parameter param,
			final ResponseCallBack back)
	{
		// On success, responseCode was set by this call. On an exception it keeps the earlier
		// value, for example -1 on a new instance, so a first-call timeout reaches exception(-1,
		// timeout JSON).
		byte[] buff = post(url, param);
		if (responseCode == HttpStatus.SC_OK)
		{
			back.handler(new Object[]
			{ buff });
		} 
		else
		{
			back.exception(responseCode, new Object[]
			{ buff });
		}
	}

	/**
	 * 方法说明：get方式请求数据并回调结果
	 * 
	 * @param url
	 *            请求地址
	 * @param param
	 *            请求参数
	 * @param back
	 *            结果回调
	 */
	public void get(final String url, final Parameter param,
			final ResponseCallBack back)
	{
		// Same flow as the POST callback. A non-200 response passes a null buff to exception along
		// with the status.
		byte[] buff = get(url, param);
		if (responseCode == HttpStatus.SC_OK)
		{
			back.handler(new Object[]
			{ buff });
		} else
		{
			back.exception(responseCode, new Object[]
			{ buff });
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param url
	 * @param parameter
	 * @param back
	 * @return String
	 */
	public String uploadTo(String url, Parameter parameter, ResponseCallBack back)
	{
		// The response body reaches the caller only through back. The returned string reports only
		// whether an exception occurred.
		String result = null;
		// 建立post请求
		HttpPost httpPost = new HttpPost(url);
		// 设置当前请求sessionID
		String sessionID = OfflineVideoActivity.jsessionid;
		httpPost.addHeader(new BasicHeader("Cookie", "JSESSIONID=" + sessionID
				+ ";"));
		try
		{
            MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // A null parameter throws here, and the catch turns that into the -119 result and
            // exception(2).
            Iterator<String> iterator = parameter.keys();
            Object obj = null;
            String key = null;
            while(iterator.hasNext()){
                key = iterator.next();
                obj = parameter.getObject(key);
                // String values are trimmed and sent as text parts. Any other value is cast to
                // FileBody, so a value of another type throws ClassCastException and goes to the
                // catch.
                if(obj instanceof String){
                	multipartEntity.addPart(key, new StringBody(obj.toString().trim()));
                }else{
                	multipartEntity.addPart(key, (FileBody)obj);
				}
            }
            // 设置请求实体以及提交内容
			httpPost.setEntity(multipartEntity);
			// 获取返回结果
			HttpResponse response = httpClient.execute(httpPost);
			// This local shadows the field, so the status of an upload is never visible through
			// responseCode.
			int responseCode = response.getStatusLine().getStatusCode();			
			// The body is read for every status, so back.exception also receives the server's
			// error body.
			byte[] respBody = EntityUtils.toByteArray(response.getEntity());  
			if (back != null) {  
		            if (responseCode == HttpStatus.SC_OK)// 200请求成功  
		            {  
					     back.handler(new Object[] { respBody });  
					} else {  
						 back.exception(responseCode, new Object[] { respBody });  
					}  
			 }	
			 httpPost.abort();
			 // Reached for any status once the body has been read, including non-200 responses.
			 result = "{\"errorInfo\":\"文件上传成功!\",\"errorNo\":\"0\"}";
		} catch (Exception e)
		{
			result = "{\"errorInfo\":\""+Log.getStackTraceString(e)+"\",\"errorNo\":\"-119\"}";
			Logger.info(HttpRequest.class, "HttpFactory.uploadFile", e);
			httpPost.abort();
			if (back != null)
			{
				// An exception is reported with code 2 and a null payload, not an HTTP status.
				back.exception(2, new Object[] { null }); 
			}
		}
		return result;
	}

	/**
	 * 通过URL获取图片
	 * 
	 * @param url
	 * @return Bitmap
	 */
	public Bitmap getBitmapFromUrl(String url)
	{
		// The image is fetched with a POST that has no body and no session cookie.
		HttpPost httpPost = new HttpPost(url);
		InputStream is = null;
		Bitmap bitmap = null;
		try
		{
			HttpResponse response = httpClient.execute(httpPost);
			responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK)// 200请求成功
			{
				is = response.getEntity().getContent();
				// decodeStream returns null when the data is not a decodable image, and the method
				// then returns null.
				bitmap = BitmapFactory.decodeStream(is);
			} 
			else
			{
				httpPost.abort();
			}
		} catch (Exception e)
		{
			Logger.info(HttpRequest.class, "HttpFactory.post", e);
			httpPost.abort();

		} finally
		{
			try
			{
				// The stream is closed in every outcome. The decoded Bitmap holds its own pixels,
				// so closing the stream does not affect it.
				if (is != null)
				{
					is.close();
				}
				if (bitmap != null && bitmap.isRecycled())
				{
					bitmap.recycle();
				}
			} catch (Exception e)
			{
				Logger.info(HttpRequest.class, "", e);
			}
		}
		// Null for a non-200 status, a network failure or undecodable data.
		return bitmap;
	}

	/**
	 * Reads the stream to its end in 1 KB chunks and returns all of the bytes. The stream is not
	 * closed; the caller still owns it.
	 */
	private byte[] getResult(InputStream inputStream) throws IOException
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1)
		{
			bout.write(buffer, 0, len);
		}
		byte[] data = bout.toByteArray();
		return data;
	}
}
