package com.jalvirex.aqf.info.utils;

import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.ProfileBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** 
 * 列表数据内存缓存类(LRU)
 * 
 */
public class MemoryCacheUtils {

	/**
	 * 咨询
	 */
	private static LruCache<String,ArrayList<InfoBean>> indexListMap = new LruCache<String,ArrayList<InfoBean>>(20);
	
	/**
	 * 早晚报
	 */
	private static LruCache<String,ArrayList<InfoBean>> newListMap = new LruCache<String,ArrayList<InfoBean>>(20);
	
	/**
	 * 自适应列表
	 */
	private static LruCache<String,ArrayList<ProfileBean>> profileMap = new LruCache<String,ArrayList<ProfileBean>>(20);
	
	/**
	 * Only static methods; the three caches are shared process-wide.
	 */
	private MemoryCacheUtils(){
		
	}
	
	/**
	  * 保存咨询列表
	  * @param url  缓存键
	  * @param infolist 咨询列表
	  */
	public static synchronized void saveIndexListCach(String url, ArrayList<InfoBean> infolist) {
		// 添加入缓存中,先判断是否存在
		if (indexListMap.containsKey(url)) {
			// Saving an existing url replaces its list and leaves it as the most recent entry.
			indexListMap.remove(url);
		}
		indexListMap.put(url, infolist);
	}
	
	/**
	 * 获取咨询列表
	 * @param url  缓存键
	 * @return  infolist 咨询列表
	 */
	public static synchronized ArrayList<InfoBean> getIndexListCach(String url) {
		// Null when the url was never saved or has been evicted; the stored list itself is
		// returned.
		return indexListMap.get(url);
	}
	
	/**
	  * 保存早晚报列表
	  * @param url  缓存键
	  * @param infolist 早晚报列表
	  */
	public static synchronized void saveNewListCach(String url, ArrayList<InfoBean> infolist) {
		// 添加入缓存中,先判断是否存在
		if (newListMap.containsKey(url)) {
			newListMap.remove(url);
		}
		newListMap.put(url, infolist);
	}
	
	/**
	 * 获取早晚列表
	 * @param url  缓存键
	 * @return  早晚报列表
	 */
	public static synchronized ArrayList<InfoBean> getNewListCach(String url) {
		return newListMap.get(url);
	}
	
	/**
	  * 保存自适应列表
	  * @param url  缓存键
	  * @param profilelist 自适应列表
	  */
	public static synchronized void saveProfileCach(String url, ArrayList<ProfileBean> profilelist) {
		// 添加入缓存中,先判断是否存在
		if (profileMap.containsKey(url)) {
			profileMap.remove(url);
		}
		profileMap.put(url, profilelist);
	}
	
	/**
	 * 获取自适应列表
	 * @param url  缓存键
	 * @return  自适应列表
	 */
	public static synchronized ArrayList<ProfileBean> getProfileCach(String url) {
		return profileMap.get(url);
	}
	
	/**
	 * LRU map: once a put pushes the size past maxCapacity, the least recently used entry is
	 * dropped. With 20, saving a 21st url evicts the one read or saved longest ago.
	 */
	private static class LruCache<K,V> extends LinkedHashMap<K,V>{

		private int maxCapacity;  //最大容量
		
		public LruCache(int maxCapacity){
			// True selects access order, so get() also makes a key most recent; with false,
			// eviction would follow insertion order.
			super(16,0.75F,true);
			this.maxCapacity = maxCapacity;
		}
		
		@Override
		protected boolean removeEldestEntry(Map.Entry eldest) {
			// Checked after every put, so the map never keeps more than maxCapacity entries.
			return super.size() > maxCapacity;
		}
		
	}
	
}
