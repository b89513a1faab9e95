/*
 * Base for model objects that keep their fields in one HashMap keyed by name instead of Java
 * fields. Subclasses store values through the typed set overloads and read them through typed
 * getters. The getters do not throw on a null, empty or missing key or on an unparsable value;
 * they return "", 0, false or null instead. When the stored type differs from the one asked for,
 * the getter parses its text. fromMap and toMap move the whole map in and out.
 */
package com.jalvirex.base.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据对象的公共超类型，为模型对象提供公共的常用方法 
 */
public class DynaModel {
    
	/**
	 * Values may be Strings, boxed primitives or any Object; only the String setter checks its
	 * key.
	 */
	private HashMap innerMap;

	public DynaModel() {
		innerMap = new HashMap();
	}
    
	/**
	 * A null or empty key is ignored; a null value is stored as "", so this setter never stores
	 * null.
	 */
	protected void set(String key, String value) {
		if (key == null || key.equals("")) {
			return;
		}
		if (value == null) {
			this.innerMap.put(key, "");
		} else {
			this.innerMap.put(key, value);
		}
	}
	
	/**
	 * The non-String setters accept any key, but every getter returns its default for a null or
	 * empty key, so such values are reachable only through toMap.
	 */
	protected void set(String key, int value) {
		this.innerMap.put(key, new Integer(value));
	}
	
	protected void set(String key, boolean value) {
		this.innerMap.put(key, new Boolean(value));
	}
	
	protected void set(String key, long value) {
		this.innerMap.put(key, new Long(value));
	}
	
	protected void set(String key, float value) {
		this.innerMap.put(key, new Float(value));
	}
	
	protected void set(String key, double value) {
		this.innerMap.put(key, new Double(value));
	}
	
	/**
	 * Null is stored as given here; getString then returns "" and getObject returns null.
	 */
	protected void set(String key, Object value) {
		this.innerMap.put(key, value);
	}
    
	protected String getString(String key) {
		if (key == null || key.equals("")) {
			return "";
		}
		String result = "";
		if (!this.innerMap.containsKey(key)) {
			return "";
		}
		Object obj = this.innerMap.get(key);
		if (obj != null) {
			result = obj.toString();
		}
		return result;
	}
	
	protected int getInt(String key) {
		if (key == null || key.equals("")) {
			return 0;
		}
		int result = 0;
		if (!this.innerMap.containsKey(key)) {
			return 0;
		}
		Object obj = this.innerMap.get(key);
		if (obj == null) {
			return 0;
		}
		// A value of another type is parsed from its text: String "42" gives 42 and Long 5 gives
		// 5, while "4.5" fails and leaves 0.
		if (!(obj instanceof Integer)) {
			try {
				result = Integer.parseInt(obj.toString());
			} catch (Exception e) {
			}
		} else {
			result = (Integer) obj;
		}
		return result;
	}
	
	protected long getLong(String key) {
		if (key == null || key.equals("")) {
			return 0L;
		}
		long result = 0L;
		if (!this.innerMap.containsKey(key)) {
			return 0L;
		}
		Object obj = this.innerMap.get(key);
		if (obj == null) {
			return 0L;
		}
		// For example, an Integer 7 becomes "7" and then 7L.
		if (!(obj instanceof Long)) {
			try {
				result = Long.parseLong(obj.toString());
			} catch (Exception e) {
			}
		} else {
			result = (Long) obj;
		}
		return result;
	}
	
	protected float getFloat(String key) {
		if (key == null || key.equals("")) {
			return 0.0f;
		}
		float result = 0.0f;
		if (!this.innerMap.containsKey(key)) {
			return 0.0f;
		}
		Object obj = this.innerMap.get(key);
		if (obj == null) {
			return 0.0f;
		}
		// A Double 1.5 prints as "1.5" and parses to 1.5f.
		if (!(obj instanceof Float)) {
			try {
				result = Float.parseFloat(obj.toString());
			} catch (Exception e) {
			}
		} else {
			result = (Float) obj;
		}
		return result;
	}
	
	protected double getDouble(String key) {
		if (key == null || key.equals("")) {
			return 0.0D;
		}
		double result = 0.0D;
		if (!this.innerMap.containsKey(key)) {
			return 0.0D;
		}
		Object obj = this.innerMap.get(key);
		if (obj == null) {
			return 0.0D;
		}
		if (!(obj instanceof Double)) {
			try {
				result = Double.parseDouble(obj.toString());
			} catch (Exception e) {
			}
		} else {
			result = (Double) obj;
		}
		return result;
	}
	
	protected boolean getBoolean(String key) {
		if (key == null || key.equals("")) {
			return false;
		}
		if (!this.innerMap.containsKey(key)) {
			return false;
		}
		Object obj = this.innerMap.get(key);
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Boolean)) {
			// Boolean.valueOf is true only for "true" in any letter case, so a stored "1" or "yes"
			// reads as false.
			return Boolean.valueOf(obj.toString()).booleanValue();
		} else {
			return ((Boolean) obj).booleanValue();
		}
	}
	
	protected Object getObject(String key) {
		if (key == null || key.equals("")) {
			return null;
		}

		if (!this.innerMap.containsKey(key)) {
			return null;
		}
		return this.innerMap.get(key);
	}
	
	public DynaModel fromMap(Map map) {
		// Copies the entries in, overwriting matching keys and keeping the others; it skips the
		// String setter's null handling. A null map throws, and returning this allows chaining.
		this.innerMap.putAll(map);
		return this;
	}
	
	public Map toMap() {
		// Returns the live inner map, not a copy, so changes made through it change this model.
		return this.innerMap;
	}
}
