/*
 * Keeps key-value pairs in one static Hashtable shared by every instance. Data saved through one
 * object is therefore visible through any other for the life of the process, and clearCache
 * empties it for all of them.
 */
package com.jalvirex.android.app_engine.impl;

import android.content.Context;

import com.obdatro.imaster.ui.interfaces.IMemCache;

import java.util.Hashtable;

/**
 * 内存存储管理器. 在内存中开辟了一个Hashtable作为内存存储区域.
 */
public class MemCacheImpl implements IMemCache {

    private Context mContext;

    public MemCacheImpl(Context context) {
        mContext = context;
    }

    /** 存放内存数据 */
    private static Hashtable<String, Object> sMemCacheRegion = new Hashtable<String, Object>();

    /***
     * 把数据存进内存区域
     *
     * @param key 数据的唯一标识
     * @param o   数据
     */
    @Override
    public void saveData(String key, Object o) {
        // Hashtable throws NullPointerException for a null key or value, and an existing key is
        // overwritten.
        sMemCacheRegion.put(key, o);
    }

    /***
     * 从内存区域读取数据
     *
     * @param key 数据的唯一标识
     * @return 数据
     */
    @Override
    public Object loadData(String key) {

        return sMemCacheRegion.get(key);
    }

    /***
     * 清空内存数据
     */
    @Override
    public void clearCache() {
        // Skipping clear on an empty table gives the same result as calling it.
        if (!sMemCacheRegion.isEmpty()) {
            sMemCacheRegion.clear();
        }
    }
}
