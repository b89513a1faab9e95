package com.evtanix.android.component.curve.indicatorcover;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.LruCache;

import com.evtanix.util.HexinThreadPool;
import com.landevex.utils.HttpCoreUtil;

/**
 * Memory cache of downloaded cover bitmaps, kept per cache type and keyed by URL. A miss is filled
 * by requestBitmap, which downloads on HexinThreadPool and hands the bitmap to the model's handler.
 */
public class BitmapCacheManager {

    /**
     * Entries per cache type before the least recently used one is dropped.
     */
    public static final int MAX_ENTRIES = 20;

    public static BitmapCacheManager instance;

    public final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(MAX_ENTRIES);

    public static synchronized BitmapCacheManager getInstance() {
        if (instance == null) {
            instance = new BitmapCacheManager();
        }
        return instance;
    }

    public static String buildKey(int type, String url) {
        return type + "|" + url;
    }

    /**
     * Null when the URL is empty or the bitmap is not cached.
     */
    public Bitmap getBitmap(int type, String url) {
        if (url == null) {
            return null;
        }
        return cache.get(buildKey(type, url));
    }

    /**
     * Downloads model.url once at a time per URL (the same in-flight map as startDownload). On
     * success the bitmap is cached, stored in model.data and sent with msg.what = model.type.
     */
    public void requestBitmap(final int type, final IndicatorCoverManager.DownloadModel model) {
        if (model == null || model.url == null) {
            return;
        }
        final String url = model.url;
        synchronized (IndicatorCoverManager.downloading) {
            if (IndicatorCoverManager.downloading.get(url) != null) {
                return;
            }
            IndicatorCoverManager.downloading.put(url, true);
        }
        HexinThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = HttpCoreUtil.fetchBitmap(url);
                synchronized (IndicatorCoverManager.downloading) {
                    IndicatorCoverManager.downloading.remove(url);
                }
                if (bitmap == null) {
                    return;
                }
                cache.put(buildKey(type, url), bitmap);
                if (model.handler != null) {
                    model.data = bitmap;
                    Message msg = Message.obtain();
                    msg.what = model.type;
                    msg.obj = model;
                    model.handler.sendMessage(msg);
                }
            }
        });
    }
}
