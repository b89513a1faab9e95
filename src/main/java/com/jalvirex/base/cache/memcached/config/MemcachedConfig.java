/*
 * Loads memcached.xml once, in the static initializer, into a single shared instance: each named
 * group element becomes a MemcachedGroup of its items, and each group also gets its own
 * SockIOPool. Both go into static maps keyed by group name. Loading runs the first time the class
 * is touched, for example through getInstance from MemcachedGroupClient. A failure during parsing
 * is logged and ends loading, so any groups parsed before it stay registered. The no-argument
 * getGroup and getPool return the only entry when there is exactly one, and otherwise the entry
 * named by the default attribute. destroyPool shuts down the pools, but their entries stay in the
 * maps.
 */
package com.jalvirex.base.cache.memcached.config;

import com.danga.MemCached.MemCachedClient;
import com.danga.MemCached.SockIOPool;
import com.jalvirex.mobile.account.base.utils.StringHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public final class MemcachedConfig {
	/**
	 * 日志
	 */
	private static Logger logger = Logger.getLogger(MemcachedConfig.class);
	/**
	 * Group name to MemcachedGroup; poolMap below holds the SockIOPool for the same names.
	 */
	private static Map groupMap = new HashMap();
	private static Map poolMap = new HashMap();

	/**
	 * Value of the root default attribute, or empty when it is absent.
	 */
	private static String _default = "";
	private static MemcachedConfig instance;
	private static String CONFIG_FILE_NAME = "memcached.xml";
	static {
		// Sets the level of the library's own logger for MemCachedClient before any pool is built.
		com.danga.MemCached.Logger.getLogger(MemCachedClient.class.getName()).setLevel(3);
		// This static block must stay below the field initializers: Java runs static initializers
		// in the order they appear, so the maps must already exist when loadConfig fills them.
		instance = new MemcachedConfig();
		loadConfig();
	}

	private MemcachedConfig() {
	}

	public void destroyPool() {
		try {
			Set keys = poolMap.keySet();
			Iterator it = keys.iterator();
			while (it.hasNext()) {
				String name = (String) it.next();
				SockIOPool pool = (SockIOPool) poolMap.get(name);
				pool.shutDown();
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 加载配置文件，构造对象
	 */
	private static void loadConfig() {
		try {
			// The file is looked up at the classpath root; if it is missing, the stream is null,
			// reading fails, and the error is logged with both maps left empty.
			InputStream is = MemcachedConfig.class.getResourceAsStream("/" + CONFIG_FILE_NAME);
			SAXReader reader = new SAXReader();
			// 不解析外部实体
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = reader.read(is);
			Element rootEle = document.getRootElement();
			_default = rootEle.attributeValue("default", "");
			List groupList = rootEle.elements("group");
			for (Iterator it_group = groupList.iterator(); it_group.hasNext();) {
				Element el_group = (Element) it_group.next();
				String groupName = el_group.attributeValue("name", "");
				// Groups without a name are skipped and get no pool.
				if (StringHelper.isEmpty(groupName)) {
					continue;
				}
				MemcachedGroup groupConfig = new MemcachedGroup(groupName);
				List itemList = el_group.elements("item");
				for (Iterator it_item = itemList.iterator(); it_item.hasNext();) {
					Element el_item = (Element) it_item.next();
					String itemName = el_item.attributeValue("name", "");
					String host = el_item.attributeValue("host", "");
					// Port defaults to 11211 and weight to 1; a non-numeric value throws, is
					// caught by the outer catch, and stops all remaining groups from loading.
					int port = Integer.parseInt(el_item.attributeValue("port", "11211"));
					int weight = Integer.parseInt(el_item.attributeValue("weight", "1"));
					String description = el_item.attributeValue("description", "");
					// The name check comes after parsing, so a bad port on an unnamed item still
					// stops loading.
					if (StringHelper.isEmpty(itemName)) {
						continue;
					}
					// A repeated item name within a group replaces the earlier item.
					groupConfig.addItem(itemName, new MemcachedItem(itemName, host, port, weight, description));
				}
				groupMap.put(groupName, groupConfig);

				// The pool is registered under the group name, the same name MemcachedGroupClient
				// later passes to MemCachedClient.
				SockIOPool pool = buildPool(groupConfig);
				poolMap.put(groupName, pool);
			}
		} catch (Exception ex) {
			logger.error("", ex);
		}
	}

	private static SockIOPool buildPool(MemcachedGroup groupConfig) {
		SockIOPool pool = SockIOPool.getInstance(groupConfig.getName());
		MemcachedItem[] items = groupConfig.getItems();
		// Servers and weights are filled by the same index, so weight i belongs to server i; for
		// example, host a and port 11211 give "a:11211".
		String[] servers = new String[items.length];
		Integer[] weights = new Integer[items.length];
		for (int i = 0; i < items.length; i++) {
			MemcachedItem item = items[i];
			servers[i] = item.getHost() + ":" + item.getPort();
			weights[i] = new Integer(item.getWeight());
		}
		pool.setServers(servers);
		pool.setWeights(weights);
		pool.setInitConn(10);
		pool.setMinConn(5);
		pool.setMaxConn(300);
		// All times are in milliseconds: idle connections last 30 minutes, the maintenance thread
		// runs every second, busy connections are limited to 5 minutes, and socket read and
		// connect timeouts are 3 seconds.
		pool.setMaxIdle(1000 * 60 * 30);
		pool.setMaintSleep(1000);
		pool.setMaxBusyTime(1000 * 60 * 5);
		pool.setSocketTO(3000);
		pool.setSocketConnectTO(3000);
		pool.setNagle(false);
		pool.setHashingAlg(3);
		pool.setAliveCheck(false);
		pool.setFailback(true);
		pool.setFailover(true);
		// initialize must come after all the setters, because the pool uses these settings when it
		// starts.
		pool.initialize();
		return pool;
	}

	/**
	 * 根据组名获取组的对象
	 * 
	 * @param groupName
	 *            组名
	 */
	public MemcachedGroup getGroup(String groupName) {
		return (MemcachedGroup) groupMap.get(groupName);
	}

	/**
	 * 只有一组时返回该组，否则返回缺省组，未设置缺省组名则返回null
	 */
	public MemcachedGroup getGroup() {
		// With exactly one group, that group is returned even when the default names another group
		// or none.
		if (groupMap.size() == 1) {
			MemcachedGroup group = (MemcachedGroup) groupMap.values().toArray()[0];
			return group;
		} else {
			if (StringHelper.isEmpty(_default)) {
				return null;
			}
			MemcachedGroup group = getGroup(_default);
			return group;
		}
	}

	public SockIOPool getPool(String groupName) {
		return (SockIOPool) poolMap.get(groupName);
	}

	/**
	 * Same choice as getGroup(): the sole pool, else the default pool, else null.
	 */
	public SockIOPool getPool() {
		if (poolMap.size() == 1) {
			SockIOPool pool = (SockIOPool) poolMap.values().toArray()[0];
			return pool;
		} else {
			if (StringHelper.isEmpty(_default)) {
				return null;
			}
			SockIOPool pool = getPool(_default);
			return pool;
		}
	}

	public static MemcachedConfig getInstance() {
		return instance;
	}

	/**
	 * 取得缺省的组名
	 */
	public String getDefaultName() {
		return _default;
	}
}
