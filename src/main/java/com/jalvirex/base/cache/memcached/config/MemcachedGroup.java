/*
 * Holds one group's name and its server items keyed by item name; MemcachedConfig fills it while
 * parsing, and buildPool reads it through getItems. The order of getItemNames and getItems follows
 * HashMap iteration, not the order in the file.
 */
package com.jalvirex.base.cache.memcached.config;

import java.util.HashMap;

/**
 * 组对象，意思为一组的cachedServer组成的一个组
 */
public class MemcachedGroup {
	/**
	 * 名字
	 */
	private String name = "";

	/**
	 * 一组的cached
	 */
	private HashMap groupMap = new HashMap();

	public MemcachedGroup(String name){
		this.name = name;
	}

	public void addItem(String name, MemcachedItem item) {
		// A repeated name replaces the earlier item, so the item count counts distinct names.
		groupMap.put(name, item);
	}

	public MemcachedItem getItem(String name) {
		return (MemcachedItem) groupMap.get(name);
	}

	public int getItemCount() {
		return groupMap.size();
	}

	public String[] getItemNames() {
		Object[] objs = groupMap.keySet().toArray();
		String[] names = new String[objs.length];
		for (int i = 0; i < objs.length; i++) {
			names[i] = (String) objs[i];
		}
		return names;
	}

	public MemcachedItem[] getItems() {
		Object[] objs = groupMap.values().toArray();
		MemcachedItem[] items = new MemcachedItem[objs.length];
		for (int i = 0; i < objs.length; i++) {
			items[i] = (MemcachedItem) objs[i];
		}
		return items;
	}

	public String getName() {
		return name;
	}

}
