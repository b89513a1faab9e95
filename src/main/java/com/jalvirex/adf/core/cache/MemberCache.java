/*
 * Keeps named values in a map whose keys are upper-cased on every add, get, remove and existence
 * check, so lookups ignore case. Typed getters convert the raw value to a string, int or double.
 * Separately, objects are written to and read from files in the app cache directory by Java
 * serialization, named by the key without case folding.
 */
package com.jalvirex.adf.core.cache;

import android.content.Context;

import com.obdatro.imaster.config.tools.Utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MemberCache {

	public static final String CACHE_ORDERLY = "ORDERLY";

	public static final String CACHE_NONE = "NONE";

	private HashMap<String, Object> cache = null;

	public MemberCache() {
		this.cache = new HashMap<String, Object>();
	}

	/**
	 * Only the ORDERLY option, matched ignoring case, gives a LinkedHashMap that keeps insertion
	 * order for keySet; null or any other text falls back to an unordered HashMap.
	 */
	public MemberCache(String cacheOption) {
		if (CACHE_ORDERLY.equalsIgnoreCase(cacheOption)) {
			this.cache = new LinkedHashMap<String, Object>();
		} else {
			this.cache = new HashMap<String, Object>();
		}
	}

	public void addCacheItem(String key, Object value) {
		this.cache.put(key.toUpperCase(), value);
	}

	/**
	 * Overwrites any earlier file with the same key; I/O failures are only printed, so the caller
	 * gets no signal that the write failed.
	 */
	public void addFileCacheItem(Context context, String key, Object value) {
		FileOutputStream fos = null;
		try {
			File file = new File(context.getCacheDir(), key);
			fos = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(value);
			oos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public Object getCacheItem(String key) {
		return this.cache.get(key.toUpperCase());
	}
	
	public Object getFileCacheItem(Context context, String key) {
		FileInputStream fis = null;
		try {
			File file = new File(context.getCacheDir(), key);
			// A missing file yields null, the same result as a read or class-resolution failure
			// below.
			if (file.exists() == false) {
				return null;
			}
			fis = new FileInputStream(file);
			ObjectInputStream ois = new ObjectInputStream(fis);
			return ois.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public Object getCacheItem(String key, Object defaultValue) {
		String upKey = key.toUpperCase();
		
		Object value = this.cache.get(upKey);

        // Whatever Utilities.isEmptyAsObject reports as empty is replaced by the default, not only
        // a missing key.
        if (Utilities.isEmptyAsObject(value)) {
            value = defaultValue;
        }
		return value;
	}

	public String getStringCacheItem(String key) {
		String ret = "";
		String upKey = key.toUpperCase();
		if (!Utilities.isEmptyAsObject(this.cache.get(upKey))) {
			ret = this.cache.get(upKey).toString();
		}
		return ret;
	}

	public int getIntegerCacheItem(String key) {
		int ret = 0;
		String str = getStringCacheItem(key);
		// Text that Utilities.isInteger rejects yields 0 rather than an exception.
		if (Utilities.isInteger(str)) {
			ret = Integer.parseInt(str);
		}
		return ret;
	}

	public double getDoubleCacheItem(String key) {
		String str = getStringCacheItem(key);
		// Only an empty string maps to 0; any other text goes to Double.parseDouble as it stands.
		return str.length() == 0 ? 0 : Double.parseDouble(str);
	}

	public int size() {
		return this.cache.size();
	}

	public void addCaches(MemberCache mems) {
		this.cache.putAll(mems.toMap());
	}

	/**
	 * Keys are copied as given, so the upper-casing getters find them only if they are already
	 * upper-case.
	 */
	public void addCaches(Map mems) {
		this.cache.putAll(mems);
	}

	public Set keySet() {
		return this.cache.keySet();
	}

	public void clearCache() {
		this.cache.clear();
	}

	public void remove(String key) {
		this.cache.remove(key.toUpperCase());
	}

    /**
     *  判断当前的map数据中是否存在此key
     * @param key
     * @return
     */
	public boolean isExistKey(String key){
		boolean result = false;
		if (this.cache.containsKey(key.toUpperCase())){
			result = true;
		}
		return result;
	}

	
	@SuppressWarnings("rawtypes")
	public Map toMap() {
		return this.cache;
	}
}
