/*
 * Wraps the memcached client for one named server group: each call builds a fresh MemCachedClient
 * bound to the group name, which selects the SockIOPool that MemcachedConfig built and initialized
 * under that same name. The constructors only log when the name is empty or unknown and never
 * throw, so a bad name shows up later, when a call runs. Write calls (add, replace, set) turn on
 * compression with a 32 KB threshold before delegating, while read and delete calls do not. Each
 * write comes in three forms: no expiry, expiry in seconds from now (turned into a Date through
 * Calendar), or an absolute Date.
 */
package com.jalvirex.base.cache.memcached;

import com.danga.MemCached.MemCachedClient;
import com.jalvirex.base.cache.memcached.config.MemcachedConfig;
import com.jalvirex.base.cache.memcached.config.MemcachedGroup;
import com.jalvirex.mobile.account.base.utils.StringHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 无参数构造时使用配置文件中缺省的组名
 * 有参数构造时，参数为组的名字
 */
public class MemcachedGroupClient {
	private static Logger logger = Logger.getLogger(MemcachedGroupClient.class);
	private String groupName = "";

	public MemcachedGroupClient() {
		// Reading the config instance runs MemcachedConfig's static loading on first use; the
		// default name is empty when the root element has no default attribute.
		groupName = MemcachedConfig.getInstance().getDefaultName();
		if (StringHelper.isEmpty(groupName)) {
			logger.error("没有设置缺省的组名，请检查memcached.xml文件");
		}
		// Only logs when the name is unknown; the object is still built and keeps the name.
		checkGroupName(groupName);
	}

	public MemcachedGroupClient(String groupName) {
		this.groupName = groupName;
		checkGroupName(groupName);
	}

	private void checkGroupName(String groupName) {
		// Looks the name up among the groups parsed from memcached.xml; a null or unlisted name
		// gives null.
		MemcachedGroup group = MemcachedConfig.getInstance().getGroup(groupName);
		if (group == null) {
			logger.error("组名[" + groupName + "]不存在，请检查memcached.xml文件");
		}
	}

	/**
	 * 初始化操作客户端，并缺省压缩处理
	 * 已经设置了相同的key值的对象，再次调用此方法不会更新value。
	 */
	public boolean add(String key, Object value) {
		// No client is cached: the only state kept between calls is groupName, so every method is
		// independent of call order.
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		// 1024 * 32 = 32768 bytes; values whose stored form is larger than this are compressed.
		memCachedClient.setCompressThreshold(1024 * 32);
		return memCachedClient.add(key, value);
	}

	public boolean add(String key, Object value, int expireSeconds) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		// Expiry is taken from the current clock; for example expireSeconds 60 gives now plus 60
		// seconds, and zero or a negative value gives a time at or before now.
		Calendar startCal = Calendar.getInstance();
		startCal.add(Calendar.SECOND, expireSeconds);
		return memCachedClient.add(key, value, startCal.getTime());
	}

	public boolean add(String key, Object value, Date expireDate) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		return memCachedClient.add(key, value, expireDate);
	}

	public boolean delete(String key) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		return memCachedClient.delete(key);
	}
	
	public Object get(String key) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		return memCachedClient.get(key);
	}
	
	/**
	 * The result map is keyed by cache key, while getMultiArray below returns the values as an
	 * array.
	 */
	public Map getMulti(String[] keys) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		return memCachedClient.getMulti(keys);
	}
	
	public Object[] getMultiArray(String[] keys) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		return memCachedClient.getMultiArray(keys);
	}

	/**
	 * Replace writes only when the key already exists, the reverse of add.
	 */
	public boolean replace(String key, Object value) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		return memCachedClient.replace(key, value);
	}

	public boolean replace(String key, Object value, int expireSeconds) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		Calendar startCal = Calendar.getInstance();
		startCal.add(Calendar.SECOND, expireSeconds);
		return memCachedClient.replace(key, value, startCal.getTime());
	}

	public boolean replace(String key, Object value, Date expireDate) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		return memCachedClient.replace(key, value, expireDate);
	}

	/**
	 * Set writes whether or not the key exists, overwriting any current value.
	 */
	public boolean set(String key, Object value) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		return memCachedClient.set(key, value);
	}

	public boolean set(String key, Object value, int expireSeconds) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		Calendar startCal = Calendar.getInstance();
		startCal.add(Calendar.SECOND, expireSeconds);
		return memCachedClient.set(key, value, startCal.getTime());
	}

	public boolean set(String key, Object value, Date expireDate) {
		MemCachedClient memCachedClient = new MemCachedClient(this.groupName);
		memCachedClient.setCompressEnable(true);
		memCachedClient.setCompressThreshold(1024 * 32);
		return memCachedClient.set(key, value, expireDate);
	}
}
