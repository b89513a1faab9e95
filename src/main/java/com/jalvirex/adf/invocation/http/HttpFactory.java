/*
 * Builds Apache HttpClient instances with a thread-safe connection pool, timeouts and pool limits
 * from the http configuration, and one shared retry policy. One shared client is created lazily,
 * and its cookie store is kept as the session. A forced rebuild can replace both, so later callers
 * of getHttpClient and getSession see the new session.
 */
package com.jalvirex.adf.invocation.http;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.net.NetUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public final class HttpFactory {
	
	public static final int POST = 1;
	public static final int GET = 0;

	private static HttpClient httpClient;
	
	private static CookieStore cookieStore;
	
	private static HttpRequestRetryHandler  retryHandler = new HttpRequestRetryHandler() {
		// The retry limit is read once, when the class initializes, so later configuration changes
		// have no effect.
		final int tryCount = ConfigStore.getIntConfigValue("http","REQUEST_RETRY_COUNT");
		public boolean retryRequest(IOException e, int retry, HttpContext localContext) {
			// The retry number counts attempts made so far: with a limit of 3, values 1 and 2 may
			// retry and 3 stops.
			if (retry >= tryCount){
				return false;
			}
			// Connection-level failures are retried whatever the request method.
			if (e instanceof NoHttpResponseException){
				return true;
			}
			
			if (e instanceof SocketException){ 
				return true;
			}
			
			if (e instanceof SocketTimeoutException) {
				return true;
			}
			org.apache.http.HttpRequest request = (org.apache.http.HttpRequest) localContext.getAttribute("http.request");
			
			// Other I/O errors are retried only for requests without a body, such as GET; requests
			// carrying an entity, such as POST, are not resent.
			if (!(request instanceof HttpEntityEnclosingRequest)) {
				return true;
			}
			return false;
		}
	};
	
	private HttpFactory(){
		
	}
	
	/**
	 * The charset matters only on the first call; after that the existing client is returned
	 * whatever charset is passed.
	 */
	public static synchronized HttpClient getHttpClient(String charset){
		if(httpClient == null){
			httpClient = initHttpClient(charset);
			cookieStore = ((DefaultHttpClient)httpClient).getCookieStore();
		}
		return httpClient;
	}
	
	/**
	 * Always builds a fresh client; with reSession false it is returned without touching the
	 * shared client or session.
	 */
	public static HttpClient getHttpClientForce(String charset,boolean reSession){
		HttpClient iHttpClient = initHttpClient(charset);
		if(reSession){
			synchronized(HttpFactory.class){
				httpClient = iHttpClient;
				cookieStore = ((DefaultHttpClient)httpClient).getCookieStore();
			}
		}
		
		return iHttpClient;
	}
	
	private static DefaultHttpClient initHttpClient(String charset) {
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1); 
		HttpProtocolParams.setContentCharset(httpParams, charset);
		HttpProtocolParams.setUseExpectContinue(httpParams, false);
		HttpProtocolParams.setUserAgent(httpParams, NetUtils.getUserAgent());
		HttpConnectionParams.setConnectionTimeout(httpParams,ConfigStore.getIntConfigValue("http","CONNECTION_TIMEOUT"));
		HttpConnectionParams.setSoTimeout(httpParams, ConfigStore.getIntConfigValue("http","REQUEST_TIMEOUT"));  
		
		// 超时设置
		/* 从连接池中取连接的超时时间 */
		ConnManagerParams.setTimeout(httpParams, ConfigStore.getIntConfigValue("http","WAIT_TIMEOUT"));
		
		// 设置连接池最大连接数 
		ConnManagerParams.setMaxTotalConnections(httpParams, ConfigStore.getIntConfigValue("http","MAX_CONNECTION"));  
		
		 // 设置每个路由的最大连接数 
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(ConfigStore.getIntConfigValue("http","MAX_LINK_ROUTE")); 
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);
		
		//初始化HttpClient
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http",PlainSocketFactory.getSocketFactory(), 80));
		// Both schemes are registered so the pool can route plain and TLS requests on their
		// default ports.
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		
		// The thread-safe manager lets the one shared client serve concurrent requests within the
		// configured pool limits.
		ThreadSafeClientConnManager connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		DefaultHttpClient iHttpClient = new DefaultHttpClient(connectionManager, httpParams);
		iHttpClient.setHttpRequestRetryHandler(retryHandler); 
		
		return iHttpClient;
	}
	
	/**
	 * Returns null until a client has been created through getHttpClient or a reSession rebuild.
	 */
	public static CookieStore getSession(){
		return cookieStore;
	}
	
}
