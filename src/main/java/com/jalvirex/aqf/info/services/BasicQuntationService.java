/*
 * Abstract base for quotation services: a shared Android Context plus start and stop lifecycle
 * hooks.
 */
package com.jalvirex.aqf.info.services;

import android.content.Context;

public abstract class BasicQuntationService {
	public Context mContext;

	/**
	 * 启动服务
	 */
	public abstract void onResume();

	/**
	 * 停止服务
	 */
	public abstract void onStop();
}
