/*
 * Serializable composite record in which typeMap turns an outside type id into the key used in
 * data. getData and replaceExtData both go through that mapping.
 */
package com.evtanix.middleware.data.mobile;

import java.io.Serializable;
import java.util.Hashtable;

/*
 * 复合数据
 */
public class StuffStructData implements Serializable {

	private static final long serialVersionUID = 1L;

	protected int structType;
	protected Hashtable<Integer, Object> data;
	protected Hashtable<Integer, Object> typeMap;

	public Object getData(int type) {
		Object value = null;
		if (data != null && data.size() > 0) {
			// For example, if typeMap maps 7 to 3, getData(7) returns data.get(3); an unmapped
			// type falls back to key 0.
			int dataType = getDataType(type);
			value = data.get(dataType);
		}
		return value;
	}

	public int getDataType(int type) {
		int dataType = 0;
		if (typeMap != null && typeMap.size() > 0) {
			Object obj = typeMap.get(type);
			if (obj != null) {
				dataType = (Integer) obj;
			}
		}
		return dataType;
	}
	/**
	 * Replaces only when type is positive, obj is non-null and the type is mapped, and returns
	 * false otherwise. It needs data to be non-null whenever typeMap holds the key.
	 */
	public synchronized boolean replaceExtData(int type, Object obj) {
		boolean bool = false;
		if (type > 0 && obj != null && typeMap != null && typeMap.containsKey(type)) {
			int key = (Integer) typeMap.get(type);
			data.put(key, obj);
			bool = true;
		}
		return bool;
	}

	public int getStructType() {
		return structType;
	}
}
