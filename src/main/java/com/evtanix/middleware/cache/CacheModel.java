/*
 * Mutable holder for one cache entry: a string key, an object value, a time-check flag and raw
 * bytes, with plain getters and setters and no validation; setData keeps the caller's array
 * reference.
 */
package com.evtanix.middleware.cache;

public class CacheModel {

    //缓存内部存放的键值对
    public String key;			//键
    public Object value;		//值

    public boolean checkTime;	//是否进行时间检查

    public byte[] data;

    public void setValue(Object value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCheckTime(boolean checkTime) {
        this.checkTime = checkTime;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean isCheckTime() {
        return checkTime;
    }

}
