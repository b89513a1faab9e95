package com.evtanix.middleware.data.news;

import java.util.Hashtable;

/**
 * <b>新闻数据的结构基类，对于新闻数据都要继承与此类。</b>
 * 
 */ 
public class StuffBaseNewsStruct {

	public StuffBaseNewsStruct() {
		super();
	}

	/**
	 * 属性值
	 */
	public Hashtable<String, String> values = new Hashtable<String, String>();

	/**
	 * <p>通过指定名称获得对应的数值。</p>
	 * @param name - 名称
	 * @return 指定名称的具体数值
	 */
	public String getValue(String name) {
		String result = null;

		// Returns null for a missing name or an empty table.
		if ( values != null && values.size() > 0 ) {

			Object value =  values.get(name);

			if( value instanceof  String){
				result = (String) value;
			}
		}
		return result;
	}

	/**
	 * 设置值
	 * @param name 名称
	 * @param value 值
	 */
	public void putValue(String name, String value) {
		// Null names or values are dropped without notice, since Hashtable rejects null keys and
		// values.
		if (name != null && value != null) {
			values.put(name, value);
		}
	}

	/**
	 * 返回键值
	 * @return 键值
	 */
	public Hashtable<String, String> getValues() {
		return values;
	}


}
