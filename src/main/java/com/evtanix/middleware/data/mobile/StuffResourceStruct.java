/*
 * Wraps a raw byte payload tagged with one of the type codes above, and optionally a second byte
 * array. Both arrays are stored and returned by reference, so later changes by the caller show
 * through the getters.
 */
package com.evtanix.middleware.data.mobile;

import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * 资源数据
 */

public class StuffResourceStruct extends StuffBaseStruct {
	
	/**
	 * DES加解密数据
	 */
	public static final int DES_CRYPT = 1;
	
	/**
	 * 升级配置
	 */
	public static final int UPGRADE_CONFIG = 2;

	/**
	 * 登录鉴权
	 */
	public static final int LOGIN_AUTH = 3;
	
	/**
	 * xml格式的数据
	 */
	public static final int XML_CONTENT = 4;
	
	/**
	 * json格式的数据
	 */
	public static final int JSON_CONTENT = 5;
	
	
	protected int type;
	protected byte[] buffer;
	protected byte[] cacheBuffer;

	/**
	 * The third argument is kept as cacheBuffer and returned by getCacheBuffer.
	 */
	public StuffResourceStruct(int type, byte[] data,byte[] sign) {
		super();
		this.type = type;
		this.buffer = data;
		this.cacheBuffer = sign;
	}

	/**
	 * Leaves cacheBuffer null, so getCacheBuffer returns null for objects built this way.
	 */
	public StuffResourceStruct(int type, byte[] data) {
		super();
		this.type = type;
		this.buffer = data;
	}

	public byte[] getBuffer() {
		return buffer;
	}
	
	public byte[] getCacheBuffer() {
		return cacheBuffer;
	}

	@Override
	public String getDataType() {
		return "res";
	}

	public int getType() {
		return type;
	}
}
