/*
 * Keeps a bounded file-backed list of dedup keys so items already handled can be skipped on later
 * requests. loadCache reads the JSON array file once into cachedKeys and afterwards returns that
 * in-memory list; saveCache appends keys from new items, trims the oldest beyond 300, rewrites the
 * whole file and replaces cachedKeys. Both methods synchronize on the singleton and share
 * cachedKeys, so if saveCache runs before any loadCache it starts only from the new keys and the
 * file's earlier keys are overwritten.
 */
package com.evtanix.android.component.dstx.data;

import android.text.TextUtils;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FenshiDstxDataCacheManager {

    /**
     * In this class it serves as the logger tag.
     */
    public static final String CACHE_DIR_NAME = "dstx";

    /** 缓存文件名 */
    public static final String CACHE_FILE_NAME = "/dstx.dat";

    /** 最大缓存条数，超过后删除最早的记录 */
    public static final int MAX_CACHE_SIZE = 300;

    public static FenshiDstxDataCacheManager instance = null;

    /**
     * The inner null check under the class lock stops two threads that both saw null from creating
     * two instances.
     */
    public static FenshiDstxDataCacheManager getInstance() {
        if (instance == null) {
            synchronized (FenshiDstxDataCacheManager.class) {
                if (instance == null) {
                    instance = new FenshiDstxDataCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * File.toString gives the directory path, so the result is that path followed by /dstx.dat.
     */
    public final String getCacheFilePath() {
        return Utils.getContext().getCacheDir() + CACHE_FILE_NAME;
    }

    /**
     * Null until the first load or save; afterwards loadCache hands out this same list object.
     */
    public List<String> cachedKeys;

    /**
     * 保存缓存：合并内存中已缓存的 key 与新数据的 key，超过最大条数时删除最早的记录，然后覆盖写入文件。
     *
     * @param newDataList 需要记录去重 key 的数据列表
     */
    public synchronized void saveCache(List<FenshiDstxData> newDataList) {
        if (newDataList == null) {
            return;
        }

        // Works on a copy so cachedKeys is only replaced once the file has been written.
        List<String> keyList = new ArrayList<String>();
        if (cachedKeys != null) {
            keyList.addAll(cachedKeys);
        }

        // 追加新增的 key
        for (int i = 0; i < newDataList.size(); i++) {
            FenshiDstxData data = newDataList.get(i);
            // Keys already present are not checked for; duplicates are avoided only because
            // callers pass items already filtered against the cache.
            if (data != null && data.getDedupKey() != null) {
                keyList.add(data.getDedupKey());
            }
        }

        // 超过最大条数时，删除最早的记录（头部）
        while (keyList.size() > MAX_CACHE_SIZE) {
            keyList.remove(0);
        }

        // 写入文件：用 JSONArray 序列化
        JSONArray array = new JSONArray();
        for (String key : keyList) {
            array.put(key);
        }
        // Overwrites the whole file rather than appending.
        FileUtils.writeStringToFile(new File(getCacheFilePath()), array.toString());
        cachedKeys = keyList;
    }

    /**
     * 读取缓存，返回已缓存的 seq key 列表。
     *
     * @return 已缓存的 seq key 列表，为空则返回空列表
     */
    public synchronized List<String> loadCache() {
        // Once loaded, the file is never re-read; later changes arrive only through saveCache.
        if (cachedKeys != null) {
            return cachedKeys;
        }
        List<String> result = new ArrayList<String>();
        File file = new File(getCacheFilePath());
        String content = FileUtils.readFileToString(file);
        Logger.tag(CACHE_DIR_NAME).print("getCache: " + content, new Object[0]);
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONArray array = new JSONArray(content);
                for (int i = 0; i < array.length(); i++) {
                    result.add(array.optString(i));
                }
            } catch (JSONException e) {
                // Keys read before the parse error stay in result, and it is still cached below,
                // so a malformed file is not read again.
                Logger.tag(CACHE_DIR_NAME).printException(e);
            }
        }
        cachedKeys = result;
        return result;
    }
}
