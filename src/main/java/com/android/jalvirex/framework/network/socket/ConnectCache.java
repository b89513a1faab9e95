/*
 * Caches socket connection managers by URL in one static map shared by every caller of the
 * singleton. Entries are added with put, which retires any manager already stored under that URL,
 * read with getConnectManager, and dropped by socket type or all at once. Each manager dropped by
 * put, removeBySocketType or releaseAllConnect gets setIsExit(true) then releaseCTX() as it leaves
 * the cache.
 */
package com.android.jalvirex.framework.network.socket;

import android.util.Log;

import com.android.thinkive.framework.network.socket.ConnectManager;
import com.android.thinkive.framework.network.socket.SocketType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * socket连接实例缓存类
 */
public class ConnectCache {

    /**
     * Static, so every instance reads and writes the same map, with one manager per URL key.
     */
    private static HashMap<String, ConnectManager> mConnectManagerMap = new HashMap<String, ConnectManager>();

    private static ConnectCache instance = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static ConnectCache getInstance() {
        if (instance == null) {
            instance = new ConnectCache();
        }
        return instance;
    }

    /**
     * 根据连接地址获取连接实例
     *
     * @param url
     * @return
     */
    public ConnectManager getConnectManager(String url) {
        if (mConnectManagerMap.containsKey(url)) {
            return mConnectManagerMap.get(url);
        } else {
            // A URL with no cached manager yields null.
            return null;
        }
    }

    /**
     * 根据socket类型移除实例
     *
     * @param socketType
     */
    public void removeBySocketType(SocketType socketType) {
        // URLs are gathered first and removed in a second pass, because removing from the map
        // while iterating its key set would throw ConcurrentModificationException.
        ArrayList<String> removeKeyList = new ArrayList<String>();
        Iterator<String> iterator = mConnectManagerMap.keySet().iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            ConnectManager connectManager = mConnectManagerMap.get(url);
            if (connectManager != null) {
                // Matching uses ==, so only entries whose getSocketType() returns the same
                // reference as socketType are removed.
                if (connectManager.getSocketType() == socketType) {
                    removeKeyList.add(url);
                }

            }
        }
        if (removeKeyList.size() > 0) {
            Iterator<String> iterator2 = removeKeyList.iterator();
            while (iterator2.hasNext()) {
                String url = iterator2.next();
                ConnectManager connectManager = mConnectManagerMap.remove(url);
                connectManager.setIsExit(true);
                connectManager.releaseCTX();
            }
        }
    }

    /**
     * 缓存连接实例
     *
     * @param url
     * @param connectManager
     */
    public void put(String url, ConnectManager connectManager) {

        Log.d("url_test", "=================put url start");
        // Retiring the old manager before storing the new one leaves at most one manager per URL
        // in the cache.
        if (mConnectManagerMap.containsKey(url)) {
            ConnectManager oldConnectManager = mConnectManagerMap.remove(url);
            oldConnectManager.setIsExit(true);
            oldConnectManager.releaseCTX();

        }
        mConnectManagerMap.put(url, connectManager);
        Log.d("url_test", "=================put url end");
    }

    /**
     * 释放所有连接
     */
    public void releaseAllConnect() {
        for (Map.Entry<String, ConnectManager> entry : mConnectManagerMap.entrySet()) {

            ConnectManager connectManager = entry.getValue();
            connectManager.setIsExit(true);
            connectManager.releaseCTX();
        }
        // Clearing after the loop rather than inside it keeps the entry-set iteration valid.
        mConnectManagerMap.clear();
    }

    public void printMap() {
        Iterator<String> iterator = mConnectManagerMap.keySet().iterator();
        while (iterator.hasNext()) {
            String url = iterator.next();
            Log.d("url_test", "=================print map url=" + url);
        }
    }

}
