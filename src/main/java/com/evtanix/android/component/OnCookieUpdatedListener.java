package com.evtanix.android.component;

public interface OnCookieUpdatedListener {

	/**
	 * cookie 更新后的回调。
	 * 
	 * @param url
	 *            访问的地址
	 */
	void onCookieUpdated(String url);

}
