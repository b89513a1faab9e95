/*
 * Chat row holder for a web-link message. parserAttributes copies the message attributes into
 * fields and returns the row text as the title followed by the optional url_text. It also records
 * the length of url_text, which getClickableLength reports. click then posts a NewWebMessageEvent
 * for the stored url, with login type 2, on the default EventBus.
 */
package com.avoscloud.leanchatlib.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.avoscloud.leanchatlib.event.NewWebMessageEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ChatItemWebiewHolder extends ChatItemClickableHolder {

	private String url;
	private String title;
	private String content;
	private int nativeAction;
	private int action;
	private int loginSign;
	private int blueSize;
	private String urlText;
	private Context context;

	public ChatItemWebiewHolder(Context context, ViewGroup root,
			boolean isLeft) {
		super(context, root, isLeft);
		this.context = context;
	}

	/**
	 * 点击消息，发送网页消息事件
	 */
	@Override
	protected void click() {

		NewWebMessageEvent event = new NewWebMessageEvent(url, "");
		// 跳到web页面
		event.setLoginType(2);
		EventBus.getDefault().post(event);
	}

	@Override
	protected String parserAttributes(Map<String, Object> attributes) {
		content = "";
		title = "";
		action = getIntValue(attributes.get("action"));
		nativeAction = getIntValue(attributes.get("native_action"));
		title = (String) attributes.get("title");
		urlText = (String) attributes.get("url_text");
		// blueSize is 0 when url_text is null or empty.
		if (!TextUtils.isEmpty(urlText)) {
			blueSize = urlText.length();
		} else {
			blueSize = 0;
		}
		url = (String) attributes.get("url");
		loginSign = getIntValue(attributes.get("loginrequire"));
		try {
			content = (String) attributes.get("content");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing title makes toString throw; the exception is caught and title keeps the value
		// cast a few lines above.
		try {
			title = attributes.get("title").toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return title + (urlText == null ? "" : urlText);
	}

	/*
	 * 将attributes里的字符串或整数转换成整数
	 */
	private int getIntValue(Object value) {
		// Integers pass through, and strings count only if they are all digits, so "12" gives 12,
		// while "-5", "1.5", other types and null give 0. An empty string passes isDigitsOnly but
		// fails parsing, as does a value above Integer.MAX_VALUE; both give 0 through the catch.
		if (value != null) {
			if (value instanceof Integer) {
				return (int) value;
			} else if (value instanceof String) {
				String str = (String) value;
				if (TextUtils.isDigitsOnly(str)) {
					try {
						return Integer.valueOf(str);
					} catch (NumberFormatException e) {
						return 0;
					}
				}
			}
		}
		return 0;
	}

	@Override
	protected int getClickableLength() {
		// Equals the length of the url_text suffix appended by parserAttributes, so url_text
		// "查看详情" gives 4.
		return blueSize;
	}
}
