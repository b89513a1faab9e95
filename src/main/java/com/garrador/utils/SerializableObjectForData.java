package com.garrador.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Holder of the liveness run's data (settings and results) passed between the pages. */
public class SerializableObjectForData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Map<String, Serializable> data = new HashMap<>();

	public void put(String key, Serializable value) {
		data.put(key, value);
	}

	public Serializable get(String key) {
		return data.get(key);
	}

	public Map<String, Serializable> getData() {
		return data;
	}
}
