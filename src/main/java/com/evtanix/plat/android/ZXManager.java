/*
 * Keeps the current user's collected news items (likedItems) and their action keys (likedKeys),
 * writes them to per-user JSON files in the app files directory, and syncs them with a remote
 * service. LikeRequester builds URLs of the form serviceUrl?op=...&userid=... and runs each
 * request on HexinThreadPool. It posts the response text to a main-looper Handler, which parses
 * it, updates the lists and files, and reports (status, operation) to the single
 * CollectionResponseListener. Building the instance registers it for user changes and runs
 * loadLocalCache. That call restores the cached files, uploads a pending local cache, or fetches
 * from the server once per user while the download flag is set.
 */
package com.evtanix.plat.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evtanix.android.component.model.ZXMode;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.environment.UserChangeListener;
import com.evtanix.util.HexinThreadPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选数据管理类
 * 
 */
public class ZXManager implements UserChangeListener {

	public static final String CLASS_NAME = "ZXManager";//用户变更回调使用
	
	public static ZXManager instance;

	/**请求超时时间 */
	public static final int TIMEOUT_MS = 6000;

	/**表单请求 */
	public static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded";

	/**
	 * Handler statuses are the raw "code" parsed from server responses, so STATUS_OK matches a
	 * server code of 0.
	 */
	public static final int STATUS_OK = 0;
	public static final int STATUS_ERROR = -1;
	public static final int STATUS_UNKNOWN = -2;

	public static int HTTP_STATUS_OK = 200;

	// 接口操作type
	/**获取自选 */
	public static final int MSG_GET_LIKES = 1;
	/**添加自选 */
	public static final int MSG_ADD_LIKE = 2;
	/**取消自选 */
	public static final int MSG_CANCEL_LIKE = 3;
	/**上传自选 */
	public static final int MSG_UPLOAD_LIKES = 4;

	/** 自选唯一识别码 */
	public static final String ACTION_KEY = "actionKey";

	/** 自选新闻链接 */
	public static final String NEWS_URL_KEY = "newsUrl";

	/** 自选新闻标题 */
	public static final String NEWS_TITLE_KEY = "newsTitle";

	/** 自选本地缓存文件名 */
	public static final String LIKE_FILE_NAME = "zxLike.dat";
	
	public static final String ALL_LIKE_FILE_NAME = "zxALLLike.dat";

	public static final String CACHE_FILE_NAME = "zx.dat";
	
	public static final String ITEM_DATA_KEY = "itemData";
	
	public static final String SHOUCANG_CACHE_KEY = "yunshoucang_cache";
	public static final String DOWNLOAD_FLAG_PREFIX = "yunshoucang_download_";
	
	/**已收藏咨询列表 */
	public ArrayList<ZXMode> likedItems = new ArrayList<>();
	
	/** 已收藏咨询的key集合 */
	public ArrayList<String> likedKeys = new ArrayList<>();

	/** 自选数据请求类 */
	public LikeRequester likeRequester = new LikeRequester();
	/**收藏请求回调 */
	public CollectionResponseListener responseListener = null;

	/** 刷新处理handler */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		// Runs on the main looper, so list and file updates from responses, and every listener
		// call, happen on the main thread. An unknown msg.what reports (STATUS_ERROR, -1).
		@Override
		public void handleMessage(Message msg) {
			String content = null;
			int status = STATUS_ERROR;
			int msgType = -1;

			switch (msg.what) {
			// 请求自选缓存数据
			case MSG_GET_LIKES:
				content = (String) msg.obj;
				status = handleFetchResponse(content);
				msgType = MSG_GET_LIKES;
				break;
			// 添加自选数据
			case MSG_ADD_LIKE:
				content = (String) msg.obj;
				status = handleActionResponse(content);
				msgType = MSG_ADD_LIKE;
				break;
			case MSG_CANCEL_LIKE:
				// 取消关注
				content = (String) msg.obj;
				status = handleActionResponse(content);
				msgType = MSG_CANCEL_LIKE;
				break;
				// 上传自选缓存
			case MSG_UPLOAD_LIKES:
				content = (String) msg.obj;
				// 上传自选缓存后，确认是否上传成功，若上传成功重置缓存标记
				status = handleActionResponse(content);
				// A successful upload means the server now holds the local cache. zx.dat is
				// deleted and the download flag cleared, so the next loadLocalCache neither
				// uploads again nor fetches.
				if (status == STATUS_OK) {
					deleteCacheFile();
					resetDownloadFlag();
				}
				msgType = MSG_UPLOAD_LIKES;
				break;
			default:
				break;
			}

			// The listener hears every message, failures included. For example, a fetch that got
			// no body arrives with content null and reports (-1, MSG_GET_LIKES).
			if (responseListener != null) {
				responseListener.response(status, msgType);
			}

		};
	};
	
	@Override
	public String getUserLicense() {
		return CLASS_NAME;
	}
	
	@Override
	public void onNameChanged(String oldId, String newId) {
		
	}
	
	@Override
	public void onSidChanged(String oldSid, String newSid) {
		
	}
	
	public boolean isEnabled(String key) {
		return true;
	}
	
	@Override
	public boolean isMultiable() {
		return false;
	}
	
	public ZXManager(){
		HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).addUserChangeListener(this);
		// Runs on the calling thread, so the first getInstance does file reads and may start an
		// upload or a fetch.
		loadLocalCache();
	}

	/**
	 * 自选数据请求类
	 *
	 */
	public class LikeRequester {
		/** 用户id字段 */
		public final String userIdKey = "userid";
		/** 唯一识别码 */
		public final String actionKeyParam = "actionKey";
		/** 标题 */
		public final String titleParam = "title";
		/** 链接 */
		public final String urlParam = "url";
		
		/**服务地址 */
		public String serviceUrl;

		public LikeRequester() {
			// Every request appends "?op=..." straight onto this resource URL, and every parameter
			// after it carries its own leading '&'.
			serviceUrl = Utils.getApp().getString(R.string.zixun_shoucang_url);
		}

		/**
		 * 添加自选
		 * 
		 * @param key
		 * @param name
		 * @param url
		 */
		public void addLike(final String key, final String name, final String url) {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {

					// Example: key k1 and name "A B" give
					// serviceUrl?op=addLike&userid=<id>&actionKey=k1&title=A+B&url=<url>&platform=gphone.
					String addUrl = new StringBuilder(serviceUrl).append("?op=addLike")
							.append(getUserIdParam())
							.append(buildQueryParam(actionKeyParam, key))
							.append(buildQueryParam(titleParam, name))
							.append(buildQueryParam(urlParam, url))
							.append(getPlatformParam())
							.toString();

					String result = fetchContent(addUrl);
					// An empty or failed response is dropped with no message, so the listener is
					// never told about it.
					if (TextUtils.isEmpty(result)) {
						return;
					}

					Message msg = handler.obtainMessage();
					msg.what = MSG_ADD_LIKE;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};

			HexinThreadPool.getInstance().execute(runnable);
		}
		
		/**
		 * 上传自选缓存 通过post提交方式上传
		 * @param data
		 */
		public void uploadLikes(final String data){
			Runnable runnable = new Runnable() {
				
				@Override
				public void run() {
					// Only the user id goes in the query. The data string, already form-encoded by
					// uploadUserData, is sent as the POST body.
					String addUrl = new StringBuilder(serviceUrl).append("?op=uploadLikes")
							.append(getUserIdParam())
							.toString();
					
					
					
				    PrintWriter writer = null;

				    URL httpsUrl = null;
					try {
						httpsUrl = new URL(addUrl);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					// A malformed URL or a failed openConnection ends the task quietly, and no
					// message reaches the handler.
					if (httpsUrl == null) {
						return;
					}
					
				    
				    HttpURLConnection httpURLConnection = null;
					try {
						httpURLConnection = (HttpURLConnection) httpsUrl.openConnection();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					if (httpURLConnection == null) {
						return;
					}
				    
				    
				    httpURLConnection.setReadTimeout(TIMEOUT_MS);
				    httpURLConnection.setConnectTimeout(TIMEOUT_MS);
				    
				    httpURLConnection.setDoInput(true);
				    httpURLConnection.setDoOutput(true);
				    httpURLConnection.setUseCaches(false);// Post 请求不能使用缓存
				    
				    try {
						httpURLConnection.setRequestMethod("POST");
					} catch (ProtocolException e) {
						e.printStackTrace();
					}
				    httpURLConnection.setRequestProperty("Charset", "UTF-8");
				    httpURLConnection.setRequestProperty("connection", "keep-alive");
				    httpURLConnection.setRequestProperty("Content-Type", FORM_CONTENT_TYPE);
				    
				    try {

						writer = new PrintWriter(httpURLConnection.getOutputStream());
						writer.print(data);
						writer.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
				    // writer is null only when opening the output stream failed. Nothing was sent
				    // in that case, so the connection is dropped.
				    if (writer == null) {
						httpURLConnection.disconnect();
						return;
					}
				    
				    
				    try {
						// Only HTTP 200 with a non-empty body produces MSG_UPLOAD_LIKES. Lines are
						// joined with no separator, so a body split over several lines arrives as
						// one string.
						if (httpURLConnection.getResponseCode() == 200) {
							BufferedReader bufferedReader;
							bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
							String line;
							String result = "";
							while ((line = bufferedReader.readLine()) != null) {
								result =  result + line;
							}
							bufferedReader.close();
							
							// 成功后
							if(result.equals("")){
								return;
							}
							Message msg = handler.obtainMessage();
							msg.what = MSG_UPLOAD_LIKES;
							msg.obj = result;
							handler.sendMessage(msg);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// Also runs after the early return for an empty body, so the writer and
						// the connection are released on every path that gets past the write.
						writer.close();
						httpURLConnection.disconnect();
					}
					
				}
			};
			
			HexinThreadPool.getInstance().execute(runnable);
		}

		/**
		 * 获取自选数据
		 */
		public void fetchLikes() {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {

					String getUrl = new StringBuilder(serviceUrl).append("?op=getLikes")
							.append(getUserIdParam())
							.toString();

					// Unlike addLike and cancelLike, this sends the message even when result is
					// null, so handleFetchResponse reports STATUS_ERROR to the listener.
					String result = fetchContent(getUrl);
					
					Message msg = handler.obtainMessage();
					msg.what = MSG_GET_LIKES;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};

			
			HexinThreadPool.getInstance().execute(runnable);
		}

		/**
		 * 删除自选数据
		 * 
		 * @param key
		 */
		public void cancelLike(final String key) {
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					// Same URL shape as addLike, but with only the action key and platform after
					// the user id.
					String cancelUrl = new StringBuilder(serviceUrl).append("?op=cancelLike")
							.append(getUserIdParam())
							.append(buildQueryParam(actionKeyParam, key))
							.append(getPlatformParam())
							.toString();

					String result = fetchContent(cancelUrl);
					if (TextUtils.isEmpty(result)) {
						return;
					}

					Message msg = handler.obtainMessage();
					msg.what = MSG_CANCEL_LIKE;
					msg.obj = result;
					handler.sendMessage(msg);
				}
			};
			
			HexinThreadPool.getInstance().execute(runnable);
		}
		
		/**
		 * 获取用户id字段
		 * @return
		 */
		public final String getUserIdParam(){
			// The user id is read at call time, so a request built after a user switch carries the
			// new id.
			return buildQueryParam(userIdKey, HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid());
		}
		/**
		 * 获取请求参数 key=value
		 * @param key
		 * @param value
		 * @return
		 */
		public final String buildQueryParam(String key, String value) {
			
			try {
				// If encoding fails, the raw value is used. Example: ("title", "a b&c") returns
				// "&title=a+b%26c".
				value = URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			return new StringBuilder("&").append(key).append("=").append(value).toString();
		}
		
		/**
		 * 获取平台识别字段
		 * @return
		 */
		public final String getPlatformParam() {
			return buildQueryParam("platform", "gphone");
		}
	}

	/**
	 * 获取单例
	 * 
	 * @return
	 */
	public synchronized static ZXManager getInstance() {
		// Synchronized so that concurrent first calls create just one instance.
		if (ZXManager.instance == null) {
			ZXManager.instance = new ZXManager();
		}

		return ZXManager.instance;
	}
	
	/**
	 * 判断某个新闻是否被关注了
	 * 
	 * @param url 新闻链接
	 * @param key 新闻唯一识别码
	 * @return
	 */
	public boolean isLiked(String url, String key) {
		
		// An empty url is never liked, whatever key holds.
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		
		int size = likedKeys.size();
		for (int i = 0; i < size; i++) {
			String key2 = likedKeys.get(i);
			// A match is a stored key equal to url, or a non-empty stored key found inside key.
			// For example, likedKeys ["n42"] with key "list_n42_1" gives true.
			if((key2 != null && key2.equals(url)) || (!TextUtils.isEmpty(key2) && key != null && key.contains(key2))){
				return true;
			}
		}

		return false;
	}
	
	/**
	 * 添加自选
	 * 
	 * @param id
	 * @param name
	 * @param key
	 */
	public void addLike(String id, String name, String key){
		// Arguments are reordered: key is sent as the action key, name as the title and id as the
		// url.
		likeRequester.addLike(key, name, id);
	}

	/**
	 * 取消自选
	 * 
	 * @param key
	 */
	public void cancelLike(String key){
		likeRequester.cancelLike(key);
	}

	/**
	 * 设置自选数据变换监听器
	 * 
	 * @param responseListener
	 */
	public void setResponseListener(
			CollectionResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	/**
	 * 获取自选数据变换监听器
	 */
	public CollectionResponseListener getResponseListener() {
		return responseListener;
	}
	
	/**
	 * 清除自选报文监听器
	 */
	public void clearResponseListener() {
		responseListener = null;
	}

	/** 当前资讯的收藏标识（actionKey），为空时按 tag 查询收藏状态 */
	public String actionKey = null;

	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}

	/**
	 * 查询收藏状态：已收藏时以 (STATUS_OK, MSG_ADD_LIKE) 回调收藏监听器，未收藏时不回调
	 *
	 * @param url 资讯链接
	 * @param id  收藏标识
	 * @param tag 收藏 tag
	 */
	public void requestCollectState(String url, String id, String tag) {
		// A non-empty actionKey wins over tag. The chosen value goes to isLiked as its url
		// argument, and id goes as its key.
		String key = TextUtils.isEmpty(actionKey) ? tag : actionKey;
		if (isLiked(key, id) && responseListener != null) {
			responseListener.response(STATUS_OK, MSG_ADD_LIKE);
		}
	}

	/**
	 * 请求自选数据
	 * 
	 * @param url
	 * @return
	 */
	private String fetchContent(String url) {
		String content = null;

		try {
			// The converter decodes the raw body as UTF-8 and yields null when there is no body.
			// Any exception from the request is printed and null is returned.
			GetRequest getRequest = (GetRequest) OkRequest.get(url.trim()).converter(response -> {
				ResponseBody body = response.body();
				if(body == null) return null;
				return new String(body.bytes(), StandardCharsets.UTF_8);
			});

			content = (String) getRequest.execute().body();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 解析自选数据
	 * @param items
	 * @throws JSONException 
	 */
	public final void parseItems(JSONArray items) throws JSONException {
		if (items == null) {
			return;
		}
		
		ArrayList<ZXMode> datas = new ArrayList<ZXMode>();
		JSONObject jsonObject = null;
		// likedKeys is cleared first and rebuilt entry by entry, while likedItems is replaced from
		// datas only after the loop finishes.
		likedKeys.clear();
	
		for (int i = 0; i < items.length(); i++) {
			
			try {
				String item = (String) items.get(i);
				// Turning each '%' into "%25" lets percent signs survive decoding unchanged, so
				// the decode mainly turns '+' into spaces. For example, "a%20b+c" becomes "a%20b
				// c".
				String itemUrl = item.replaceAll("%", "%25");
				itemUrl = URLDecoder.decode(itemUrl, "UTF-8");
				jsonObject = new JSONObject(itemUrl);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				jsonObject = null;
			}
			
			if (jsonObject == null) {
				return;
			}
			
			// getString throws JSONException when actionKey, url or title is missing. The
			// exception reaches handleFetchResponse, which reports STATUS_ERROR.
			String key = jsonObject.getString("actionKey");
			String newsUrl = jsonObject.getString("url");
			String title = jsonObject.getString("title");
			likedKeys.add(key);
			ZXMode mode = new ZXMode(title,newsUrl,key);
			datas.add(mode);
		}
		
		likedItems.clear();
		likedItems.addAll(datas);
		// 将服务器数据保存到本地
		saveLikeKeys();
		// Both files are written under the current user's scoped names, replacing earlier
		// contents.
		saveAllLikes();
	}
	
	/**
	 * 自选变更回调接口
	 *
	 */
	public interface CollectionResponseListener {
		/**
		 * @param code 状态码-1异常，0为正常返回
		 * @param what 接口操作类型
		 */
		void response(int code, int what);
	}
	
	/**
	 * 解析自选缓存数据报文
	 * 
	 * @param content
	 * @return
	 */
	public int handleFetchResponse(String content){
		// Returns the server "code", or STATUS_ERROR when it is absent or null. getJSONArray
		// throws when "data" is missing, so the result is STATUS_ERROR even if a code is present.
		if (TextUtils.isEmpty(content)) {
			return STATUS_ERROR;
		}
		
		JSONObject json = null;
		JSONArray items = null;
		try {
			json = new JSONObject(content);
			int returnCode = STATUS_ERROR;
			if (!json.isNull("code")) {
				returnCode = json.optInt("code");
			}
			items = json.getJSONArray("data");
			
			if (items != null) {
				parseItems(items);
			}
			
			return returnCode;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//解析出错
		return STATUS_ERROR;
	}
	
	/**
	 * 解析自选添加或删除报文
	 * 
	 * @param content
	 * @return
	 */
	public int handleActionResponse(String content) {
		
		if (TextUtils.isEmpty(content)) {
			return STATUS_ERROR;
		}
		
		JSONObject json = null;
		JSONArray items = null;
		try {
			json = new JSONObject(content);
			int returnCode = STATUS_ERROR;
			if (!json.isNull("code")) {
				returnCode = json.optInt("code");
			}
			// optJSONArray lets an add or cancel response leave out "data". When present, it is
			// the full key list and replaces likedKeys, while likedItems stays untouched.
			items = json.optJSONArray("data");
			
			if (items != null) {
				replaceLikeKeys(items);
			}
			
			return returnCode;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		//解析出错
		return STATUS_ERROR;
	}
	
	/**
	 * 获取关注的咨询数量
	 * @return
	 */
	public int getItemCount() {
		return likedItems.size();
	}
	
	/**
	 * 自选已收藏咨询集合
	 */
	public ArrayList<ZXMode> getLikedItems() {
		// Returns the live list, so callers see later changes made on the main thread by response
		// handling.
		return likedItems;
	}
	
	/**
	 *  将服务器返回的自选数据保存到本地
	 */
	public final void saveLikeKeys(){
		// Writes {"itemData":["k1","k2"]} to <userid>_zxLike.dat, overwriting the file. An empty
		// likedKeys writes an empty array.
		JSONObject json = new JSONObject();
		JSONArray items = new JSONArray();
		
		for (int i = 0; i < likedKeys.size(); i++) {
			items.put(likedKeys.get(i));
		}
		try {
			json.put(ITEM_DATA_KEY, items);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = json.toString();

		FileUtils.writeStringToFile(new File(Utils.getApp().getFilesDir(), getUserScopedFileName(LIKE_FILE_NAME)), data);
	}

	/**
	 * 获取用户区分自选数据文件名称
	 * @return
	 */
	public String getUserScopedFileName(String filename) {
		// Example: user id " 123 " and LIKE_FILE_NAME give "123_zxLike.dat".
		return new StringBuilder(HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid().trim()).append("_").append(filename)
				.toString();
	}

	/**
	 * 判断应用私有目录下的文件是否存在
	 * @param name
	 * @return
	 */
	public boolean isFileExists(String name) {
		if (!new File(Utils.getApp().getFilesDir(), name).exists()) {
			return false;
		}
		return true;
	}

	public final void saveAllLikes(){
		// An empty likedItems leaves the existing <userid>_zxALLLike.dat as it is, instead of
		// writing an empty list.
		if (likedItems == null || likedItems.size() == 0) {
			return;
		}
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		for (int i = 0; i < likedItems.size(); i++) {
			JSONObject item = likedItems.get(i).getJSONSObject();
			// Entries whose getJSONSObject returns null are left out of the file.
			if (item != null) {
				array.put(item);
			}
		}
		try {
			json.put(ITEM_DATA_KEY, array);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String data = json.toString();
		FileUtils.writeStringToFile(new File(Utils.getApp().getFilesDir(), getUserScopedFileName(ALL_LIKE_FILE_NAME)), data);
	}

	/**
	 *  更新自选缓存
	 * @param items
	 * @throws JSONException 
	 */
	public final void replaceLikeKeys(JSONArray items) throws JSONException {
		if (items == null) {
			return;
		}
		// Empty strings in the response are skipped, and the remaining keys are saved to the key
		// file right away.
		likedKeys.clear();
		for (int i = 0; i < items.length(); i++) {
			String key = items.getString(i);
			if (TextUtils.isEmpty(key)) {
				continue;
			}
			likedKeys.add(key);
		}
		// 将自选缓存保存到本地
		saveLikeKeys();
	}
	
	public final void loadLocalCache() {
		// 读取本地缓存的全部咨询
		File cachefile = getCacheFile(getUserScopedFileName(ALL_LIKE_FILE_NAME));
		if (cachefile != null && cachefile.exists()) {
			String content = FileUtils.readFileToString(cachefile);
			parseItemData(content);
		}
		// 读取本地缓存的全部咨询keys
		File cachekeyfile = getCacheFile(getUserScopedFileName(LIKE_FILE_NAME));
		if (cachekeyfile != null && cachekeyfile.exists()) {
			String content = FileUtils.readFileToString(cachekeyfile);
			parseLikeKeys(content);
		}

		// 读取用户独立的自选数据缓存
		File file = getCacheFile(getUserScopedFileName(CACHE_FILE_NAME));
		if (file != null && file.exists()) {
			String content = FileUtils.readFileToString(file);
			if (!TextUtils.isEmpty(content)) {
				// 将自选数据缓存解析到集合中
				restoreFromCache(content);
				// 将自选缓存上传至服务器
				uploadUserData(content);
			}
		} else if (isDownloadFlagSet()) {// 若自选缓存不存在，从服务器获取
				// 获取最新的自选数据
				likeRequester.fetchLikes();
				resetDownloadFlag();
		}
	}
	
	public final void parseItemData(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}

		JSONObject verJson = null;
		JSONArray items = null;

		try {
			// Cleared before parsing, so malformed content leaves likedItems empty or holding only
			// the entries read before the error.
			likedItems.clear();
			verJson = new JSONObject(content);

			items = verJson.getJSONArray(ITEM_DATA_KEY);
			int size = items.length();
			for (int i = 0; i < size; i++) {
				JSONObject item = items.getJSONObject(i);
				String key = item.getString(ACTION_KEY);
				String newsUrl = item.getString(NEWS_URL_KEY);
				String title = item.getString(NEWS_TITLE_KEY);
				// Entries with an empty action key are dropped.
				if (!TextUtils.isEmpty(key)) {
					ZXMode zxMode = new ZXMode(title, newsUrl, key);
					likedItems.add(zxMode);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Expects a top-level JSON array. Entries that are not objects are skipped, and missing fields
	 * become empty strings through optString. Null content or an unparsable array returns null.
	 */
	public ArrayList<ZXMode> parseModeList(String content) {
		if(content == null)
			return null;
		ArrayList<ZXMode> modelist = null;
		
		try {
			JSONArray itemArray = new JSONArray(content);
			modelist = new ArrayList<ZXMode>();
			JSONObject json;
			ZXMode mode;
			for(int i = 0 ; i < itemArray.length(); i++){
				json = new JSONObject();
				mode = new ZXMode();
				
				if(itemArray.get(i) instanceof JSONObject){
					json = (JSONObject) itemArray.get(i);
					String newsTitle = json.optString(NEWS_TITLE_KEY);
					String newsUrl = json.optString(NEWS_URL_KEY);
					String newsKey = json.optString(ACTION_KEY);
					
					mode.setNewsTitle(newsTitle);
					mode.setNewsUrl(newsUrl);
					mode.setActionKey(newsKey);
					
					modelist.add(mode);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return modelist;
	}

	public final void parseLikeKeys(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}

		JSONObject verJson = null;
		JSONArray items = null;

		try {
			verJson = new JSONObject(content);

			items = verJson.getJSONArray(ITEM_DATA_KEY);
			// Cleared only after the content parsed and held "itemData", so a malformed file keeps
			// the keys loaded earlier.
			likedKeys.clear();

			for (int i = 0; i < items.length(); i++) {
				String key = items.getString(i);
				if (!TextUtils.isEmpty(key)) {
					likedKeys.add(key);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取本地自选缓存文件
	 * @return
	 */
	public File getCacheFile(String name) {
		// Returns null rather than a File when nothing exists under that name.
		File file = new File(Utils.getApp().getFilesDir(), name);
		if (!file.exists()) {
			return null;
		}
		return file;
	}
	
	public final void deleteCacheFile() {
		File file = getCacheFile(getUserScopedFileName(CACHE_FILE_NAME));
		if (file != null && file.exists()) {
			file.delete();
		}
		
	}
	
	public void fetchIfMissing() {
		File file = getCacheFile(getUserScopedFileName(CACHE_FILE_NAME));
		// An existing zx.dat means local data not yet uploaded. The listener gets (0,
		// MSG_GET_LIKES) at once on the caller's thread, with no network call.
		if (file != null && file.exists()) {
			// 自选收藏新闻缓存存在，即文件存在，直接显示到自选收藏界面中
			if (responseListener != null) {
				responseListener.response(0, MSG_GET_LIKES);
			}
		} else {
			// 文件不存在从服务器获取数据
			likeRequester.fetchLikes();
		}
	}
	
	/**
	 * 解析自选缓存并保存
	 * @param content
	 */
	public final void restoreFromCache(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}

		JSONObject verJson = null;
		JSONArray items = null;

		try {
			verJson = new JSONObject(content);
			items = verJson.getJSONArray(ITEM_DATA_KEY);
			// Both lists are cleared and refilled together, so each kept key has a matching item
			// in the same position.
			likedKeys.clear();
			likedItems.clear();
			for (int i = 0; i < items.length(); i++) {
				JSONObject obj = items.getJSONObject(i);
				String key = obj.getString(ACTION_KEY);
				String title = obj.getString(NEWS_TITLE_KEY);
				String newsUrl = obj.getString(NEWS_URL_KEY);
				
				if (!TextUtils.isEmpty(key)) {
					likedKeys.add(key);
					ZXMode zxMode = new ZXMode(title, newsUrl, key);
					likedItems.add(zxMode);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 上传自选缓存
	 * 
	 * @param data
	 */
	public final void uploadUserData(String data) {
		if (!TextUtils.isEmpty(data)) {
			try {
				// The body becomes userdata=<URL-encoded JSON>. For example, {"a":1} becomes
				// userdata=%7B%22a%22%3A1%7D.
				data = "userdata=" + URLEncoder.encode(data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			likeRequester.uploadLikes(data);
		}

	}
	
	/**
	 * 判断是否需要从服务器获取自选数据
	 * @return
	 */
	public final boolean isDownloadFlagSet() {
		// The key is "yunshoucang_download_" plus the raw user id, stored in the yunshoucang_cache
		// preferences. The result is true when the key has never been written.
		SPUtils spUtils = SPUtils.getInstance(SHOUCANG_CACHE_KEY);
		return spUtils.getBoolean(
				new StringBuilder(DOWNLOAD_FLAG_PREFIX)
						.append(HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid()).toString(), true);
	}
	
	/**
	 * 重置从服务器获取过自选数据标记
	 * 
	 */
	public final void resetDownloadFlag() {
		SPUtils spUtils = SPUtils.getInstance(SHOUCANG_CACHE_KEY);
		// Stores false under the same key that isDownloadFlagSet reads, so later loads skip the
		// fetch for this user.
		spUtils.putBoolean3(new StringBuilder(DOWNLOAD_FLAG_PREFIX)
				.append(HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).getUserid()).toString(), false);
	}
}
