/*
 * Keeps a home page URL and version in preferences, asks the server for a newer page, and writes
 * any page it gets to an app-private file on a background thread. checkHomePage sends the stored
 * version with a token. A reply with code 0 and a non-empty url field goes to updateHomePage,
 * which starts UpdateHome. doInBackground saves the file and then stores the new version and file
 * URL. onPostExecute posts a HomeChangedEvent with the resulting URL. Until a page has been saved,
 * getHomePageUrl returns the bundled asset page.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHomeTask {
	public static final String HOME_PAGE_VER 	= "home_page_ver";

	public static final String HOME_PAGE_URL 	= "home_page_url";
	
	public static void saveHomePageVer(long ver){
		PreferencesUtils.putLong(QuotationApplication.getApp(), HOME_PAGE_VER, ver);
	}
	
	/**
	 * Returns 0 until a page has been saved, so the first check sends webVer 0.
	 */
	public static long getHomePageVer(){
		return PreferencesUtils.getLong(QuotationApplication.getApp(), HOME_PAGE_VER, 0L);
	}
	
	public static void saveHomePageUrl(String url){
		PreferencesUtils.putString(QuotationApplication.getApp(), HOME_PAGE_URL, url);
	}
	
	public static String getHomePageUrl(){
		return PreferencesUtils.getString(QuotationApplication.getApp(), HOME_PAGE_URL, "file:///android_asset/www/common/home/index.html");
	}
	
	public static void checkHomePage(){
		long ver = getHomePageVer();
		JSONObject json = new JSONObject();
		NetUtils.addToken(json, QuotationApplication.getApp().getBaseContext());
		try {
			json.put("webVer", ver);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		NetUtils.doVolleyRequest(NetUtils.getIMUrl() + "webclient/cindex", json, new INetCallback<BaseParser>() {
			@Override
			public void onOk(BaseParser result) {
				if (null != result){
					JSONObject json = result.getData();
					if (null != json) {
						int code = json.optInt("code");
						if (code == 0) {
							JSONObject data = json.optJSONObject("data");
							String html;
							long ver = data.optLong("webVer");
							// The url field's value is written to disk as the page content itself;
							// it is not fetched.
							html = data.optString("url");
							if (!TextUtils.isEmpty(html)){
								updateHomePage(html, ver);
							}
						}
					}
				}
			}

			// Failures are ignored; the stored version and page stay as they were.
			@Override
			public void onFail(BaseParser result) {

			}
		}, new BaseParser());
	}
	
	public static void updateHomePage(String html, long version){
		new UpdateHome(version).execute(html);
	}
	
	private static class UpdateHome extends AsyncTask<String, String, String>{
		private Context mContext = QuotationApplication.getApp();
		private long version;
		
		public UpdateHome(long version){
			this.version = version;
		}

		/**
		 * Writes the downloaded page to local storage and returns its file URL,
		 * or the bundled default page URL if writing fails.
		 */
		@Override
		protected String doInBackground(String... params) {
			String html = null;
			// With no argument the result is null, so onPostExecute posts no event.
			if (params.length == 0){
				return html;
			}
			html = params[0];
			File mFile = null;
			RandomAccessFile raf = null;
			try {
				File dir = mContext.getDir("home", Context.MODE_PRIVATE);
				mFile = new File(dir, "home_page.html");
				if (mFile.exists()) {
					mFile.delete();
				} else {
					mFile.createNewFile();
				}
				byte[] data = html.getBytes();
				raf = new RandomAccessFile(mFile, "rwd");
				raf.seek(mFile.length());
				raf.write(data);
				raf.close();
				// The version and URL are stored only after the write succeeds, so a failed write
				// keeps the previous ones.
				saveHomePageVer(version);
				html = "file://" + mFile.getAbsolutePath();
				saveHomePageUrl(html);
			} catch (Exception e){
				e.printStackTrace();
				// On failure the event still fires, pointing at the bundled page, while the stored
				// preferences stay unchanged.
				html = "file:///android_asset/www/common/home/index.html";
			} finally {
				if (null != raf){
					try {
						raf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return html;
		}

		@Override
		protected void onPostExecute(String url) {
			// An empty or null result, as from a call with no argument, posts nothing.
			if (!TextUtils.isEmpty(url)){
				EventBus.getDefault().post(new HomeChangedEvent(url));
			}
		}
	}
}
