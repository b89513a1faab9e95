/*
 * Turns a company-notice JSON stream into a StuffCompanyNoticeNodeStuct that wraps a
 * CompanyNoticeContentModel. parseStream first gathers the stream into one string with readStream,
 * then passes it to parseJson, which copies fixed JSON keys onto the model's fields. A null or
 * missing title or pdf, or any JSONException, gives null rather than a partial notice.
 * parseStreamWithExtras returns null, so extras-based calls yield nothing here.
 */
package com.evtanix.middleware.data.news;

import com.evtanix.android.component.CompanyNoticeContentModel;
import com.evtanix.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:公告节点JSON解析类 <p>
 * 
 */
public class CompanyNoticeNodeProcess extends NewsDataBaseProcessor{
	public static final String LOG_TAG = "CompanyNoticeNodeProcess";

	public static final String KEY_TIME = "time";
	public static final String KEY_DATE = "date";
	public static final String KEY_TITLE = "title";
	public static final String KEY_PDF = "pdf";
	public static final String KEY_JIEDU = "jiedu";
	public static final String KEY_MEMORY = "memory";

	public static final String KEY_LONG = "long";
	public static final String KEY_DOCTYPE = "doctype";

	@Override
	public StuffBaseNewsStruct parseStream(InputStream in) {
		String content = readStream(in);
		StuffBaseNewsStruct result = null;
		if (content != null) {
			result = parseJson(content);
			if (result != null) {
				return result;
			}
		}
		return null;

	}


	public final StuffBaseNewsStruct parseJson(String content) {
		if (content != null) {
			try {
				JSONObject root = new JSONObject(content);
				StuffCompanyNoticeNodeStuct baseStruct = new StuffCompanyNoticeNodeStuct();
				CompanyNoticeContentModel noticeContentModel = new CompanyNoticeContentModel();
				// time, date and memory are read with getString, so if any is missing the
				// JSONException is caught below and null is returned; doctype and the jiedu
				// summary are optional.
				noticeContentModel.noticeId = root.getString(KEY_TIME);
				noticeContentModel.noticeTime = root.getString(KEY_DATE);
				if (!root.isNull(KEY_TITLE)) {
					noticeContentModel.noticeTitle = root.getString(KEY_TITLE);
				} else {
					return null;
				}
				if (!root.isNull(KEY_PDF)) {
					noticeContentModel.noticeUrl = root.getString(KEY_PDF);
					noticeContentModel.fileTypeCode = root.optString(KEY_DOCTYPE);
				} else {
					return null;
				}
				JSONObject jiedu = root.optJSONObject(KEY_JIEDU);
				if (jiedu != null) {
					noticeContentModel.noticeSummary = jiedu.optString(KEY_LONG);
				}
				noticeContentModel.setFileSize(root.getString(KEY_MEMORY));
				baseStruct.setNoticeContent(noticeContentModel);
				return baseStruct;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 从数据流中读取Json字符串
	 * 
	 * @param inStream
	 * @return
	 */
	public final String readStream(InputStream inStream) {
		// 数据流为空
		if (inStream == null) {
			Log.error(LOG_TAG, "getJSONString:inStream is null");
			return null;
		}
		StringBuilder builder = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
			String s = null;
			// readLine drops line terminators, so the lines are joined with nothing between them.
			while ((s = reader.readLine()) != null) {
				builder.append(s);
			}
		} catch (IOException e) {
			// After an IOException the text read so far is still returned, never null, so a
			// cut-off stream still reaches parseJson and usually fails there.
			e.printStackTrace();
		}
		return builder.toString();
	}


	@Override
	public StuffBaseNewsStruct parseStreamWithExtras(InputStream in, String extra1, String extra2) {
		return null;
	}
}
