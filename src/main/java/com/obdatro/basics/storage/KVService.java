/*
 * Singleton facade that forwards typed key-value reads and writes to JZMMKVUtils, which stores
 * them in MMKV. init initializes MMKV and has to run before getInstance is first called. Creating
 * this instance also creates the JZMMKVUtils singleton, and that opens the default store.
 */
package com.obdatro.basics.storage;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

public class KVService {

    private static class SingleTonHoler {
        private static final KVService INSTANCE = new KVService();
    }

    /**
     * Package-private; code in other packages reaches the instance through Storage.kv().
     */
    static KVService getInstance() {
        return SingleTonHoler.INSTANCE;
    }

    /**
     * Captured when the KVService instance is created, so the first getInstance call also creates
     * the JZMMKVUtils singleton.
     */
    private final JZMMKVUtils mJZMMKVUtils = JZMMKVUtils.getInstance();

    public void printLog(){
        Log.i("MainActivity","KVService initialize()");
    }

    public static void init(@NonNull Context application) {
        JZMMKVUtils.init(application);
    }

    private KVService() {
    }

    public void putInt(String key, int value) {
        mJZMMKVUtils.putInt(key, value);
    }

    /**
     * An absent key returns MMKV's default value; the two-argument overload lets the caller choose
     * the fallback.
     */
    public int getInt(String key) {
        return mJZMMKVUtils.getInt(key);
    }

    public int getInt(String key, int defaultValue) {
        return mJZMMKVUtils.getInt(key, defaultValue);
    }

    public void putBool(String key, boolean value) {
        mJZMMKVUtils.putBoolean(key, value);
    }

    public boolean getBool(String key) {
        return mJZMMKVUtils.getBool(key);
    }

    public boolean getBool(String key, boolean defaultValue) {
        return mJZMMKVUtils.getBool(key, defaultValue);
    }

    public void putLong(String key, long value) {
        mJZMMKVUtils.putLong(key, value);
    }

    public long getLong(String key) {
        return mJZMMKVUtils.getLong(key);
    }

    public void putFloat(String key, float value) {
        mJZMMKVUtils.putFloat(key, value);
    }

    public float getFloat(String key) {
        return mJZMMKVUtils.getFloat(key);
    }

    /**
     * Strings use the putStr and getStr names, while the other types use putX and getX.
     */
    public void putStr(String key, String value) {
        mJZMMKVUtils.putString(key, value);
    }

    public void removeKey(String key){
        mJZMMKVUtils.removeKey(key);
    }

    public String getStr(String key) {
        return mJZMMKVUtils.getString(key);
    }
}
