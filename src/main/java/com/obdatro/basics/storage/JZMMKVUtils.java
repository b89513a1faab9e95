/*
 * Singleton wrapper around the default MMKV instance. It offers typed get and put calls plus key
 * checks, removal, total size and clearing. MMKV.initialize has to run through init before
 * getInstance is first called, because the constructor fetches the default MMKV once and keeps it.
 */
package com.obdatro.basics.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * MMKV基本数据存储和读取
 *
 */
public class JZMMKVUtils {

    private final MMKV mMMKV;

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time getInstance
     * is called.
     */
    private static class SingleTonHolder {
        private static final JZMMKVUtils INSTANCE = new JZMMKVUtils();
    }

    public static JZMMKVUtils getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    private JZMMKVUtils() {
        mMMKV = MMKV.defaultMMKV();
    }

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /**
     * 获取字符串
     *
     * @param key 键
     */
    String getString(String key) {
        // Package-private, like most accessors here, so code outside this package reaches them
        // through KVService. getFloat is the only public one.
        return mMMKV.decodeString(key);
    }

    /**
     * 获取Boolean值
     *
     * @param key 键
     */
    boolean getBool(String key) {
        // Without a default, an absent key and a stored false read the same. Use hasKey or the
        // two-argument overload to tell them apart.
        return mMMKV.decodeBool(key);
    }

    boolean getBool(String key, boolean defaultValue) {
        return mMMKV.decodeBool(key, defaultValue);
    }

    /**
     * 获取int值
     *
     * @param key 键
     */
    int getInt(String key) {
        // An absent key reads the same as a stored 0 unless the overload with a default is used.
        return mMMKV.decodeInt(key);
    }

    int getInt(String key, int defaultValue) {
        return mMMKV.decodeInt(key, defaultValue);
    }

    /**
     * 获取Long值
     *
     * @param key 键
     */
    long getLong(String key) {
        return mMMKV.decodeLong(key);
    }

    /**
     * 获取float值
     *
     * @param key 键
     */
    public float getFloat(String key) {
        return mMMKV.decodeFloat(key);
    }

    /**
     * 设置字符串
     */
    void putString(String key, String value) {
        mMMKV.encode(key, value);
    }

    /**
     * 设置Bool值
     */
    void putBoolean(String key, boolean value) {
        mMMKV.encode(key, value);
    }

    void putInt(String key, int value) {
        mMMKV.encode(key, value);
    }

    void putFloat(String key, float value) {
        mMMKV.encode(key, value);
    }

    void putLong(String key, long value) {
        mMMKV.encode(key, value);
    }

    /**
     * 检测是否含有key
     * */
     boolean hasKey(String key){
        return mMMKV.containsKey(key);
    }

    /**
     * 获取存储文件总大小
     * */
    long getTotalSize(){
        return mMMKV.totalSize();
    }

    /**
     * 删除指定的key
     * */
    void removeKey(String key){
        // Removing a key that does not exist has no effect on the other keys.
        mMMKV.removeValueForKey(key);
    }

    /**
     * 清除所有key
     * */
    void clearAll(){
        // Clears every key in the default instance, which is the same store that KVService reads.
        mMMKV.clearAll();
    }
}
