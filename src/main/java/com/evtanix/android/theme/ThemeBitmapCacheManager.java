/*
 * Caches decoded drawable resources as soft references, so the same bitmap object is returned
 * until the garbage collector clears it or it is recycled. One map serves untyped requests. A
 * second level, keyed by an int type, holds a separate map per type, created on demand, so a whole
 * group can be recycled at once. Both levels key their entries as 'res_' plus the resource id, for
 * example 'res_42'.
 */
package com.evtanix.android.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 图片资源管理器
 * 1、本类管理所有的自定义bitmap资源
 * 2、供themeManager使用
 */
public class ThemeBitmapCacheManager {

    public static final String TAG = "BitmapCacheManager";
    public static final String RES_KEY_PREFIX = "res_";

    /**
     * 缓存所有的bitmap图片(非单例对象)，key=resKey,value=bitmap
     */
    public static HashMap<String, SoftReference<Bitmap>> defaultCache = new HashMap<String, SoftReference<Bitmap>>();

    /**
     * Entries are created by getCache and removed only by recycleBitmaps; defaultCache is not part
     * of this array and is never recycled here.
     */
    public static SparseArray<HashMap<String, SoftReference<Bitmap>>> typedCaches = new SparseArray<HashMap<String, SoftReference<Bitmap>>>();

    /**
     * 从默认缓存获取bitmap图片，不做主题处理
     *
     * @param resId 图片资源id
     * @return bitmap
     */
    public static Bitmap getBitmap(Context context, int resId) {
        return loadBitmap(context, resId, defaultCache);
    }

    /**
     * 清除某类型缓存中的bitmap资源，将其释放回收，所以请谨慎调用!!
     */
    public static void recycleBitmaps(int oneType) {

        // getCache creates an empty map when the type is absent, so cacheMap is never null here;
        // an unknown type is briefly added and then removed below.
        HashMap<String, SoftReference<Bitmap>> cacheMap = getCache(oneType);
        if (cacheMap != null) {
            Iterator<String> iter = cacheMap.keySet().iterator();
            String key;
            SoftReference<Bitmap> ref;
            Bitmap bitmap;
            try {
                while (iter.hasNext()) {
                    key = iter.next();
                    System.out.println("key=" + key);
                    ref = cacheMap.get(key);
                    if (ref != null) {
                        bitmap = ref.get();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            // Recycling frees the pixels of bitmaps that callers may still hold or
                            // draw, so any such caller must stop using them after this call.
                            bitmap.recycle();
                            System.out
                                    .println("清除一张图片缓存recycleResource()");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The map is emptied and detached, so the next request for this type starts a fresh
            // map and decodes again.
            cacheMap.clear();
            typedCaches.remove(oneType);
        }
    }

    /**
     * 获取bitmap图片
     *
     * @param oneType 缓存的type，例如产品id,设置后，该产品组内共享资源
     * @param resId   图片的value，例如R.drawable.xxx
     * @return the final bitmap which holds the resource's image
     * bitmap, result may be null
     */
    public static Bitmap getBitmapByType(Context context, int oneType, int resId) {
        return loadBitmap(context, resId, getCache(oneType));
    }

    /**
     * 获取某产品组的缓存，不存在时新建
     *
     * @param oneType 缓存的type
     * @return 该type的缓存
     */
    public static HashMap<String, SoftReference<Bitmap>> getCache(int oneType) {
        HashMap<String, SoftReference<Bitmap>> product = typedCaches
                .get(oneType);
        if (product == null) {
            product = new HashMap<String, SoftReference<Bitmap>>();
            typedCaches.put(oneType, product);
        }
        return product;
    }

    /**
     * 获取一张图片资源
     *
     * @param resId    资源id
     * @param cacheMap 所属的缓存
     * @return bitmap
     */
    public static Bitmap loadBitmap(Context context, int resId,
                                    HashMap<String, SoftReference<Bitmap>> cacheMap) {

        if (cacheMap == null || context == null) {
            return null;
        }

        String key = RES_KEY_PREFIX + resId;
        SoftReference<Bitmap> ref = cacheMap.get(key);
        // A cleared or recycled entry counts as a miss; it is decoded again and the stale
        // reference under the same key is replaced.
        Bitmap bitmap = getLiveBitmap(ref);
        if (bitmap == null) {
            Bitmap temp = BitmapFactory.decodeResource(context.getResources(),
                    resId);
            // A failed decode caches nothing, so the same id is retried on every later call and
            // returns null each time.
            if (temp != null) {
                ref = new SoftReference<Bitmap>(temp);
                cacheMap.put(key, ref);
                // temp is still held strongly here, so this get cannot return null.
                bitmap = ref.get();
            } else {
                Log.w(TAG, "getBitmap(): decodeResource failed, bitmap is null!");
            }
        }

        return bitmap;
    }

    /**
     * 获取存活对象
     *
     * @param ref 软引用
     * @return 未被回收的bitmap，否则为null
     */
    public static Bitmap getLiveBitmap(SoftReference<Bitmap> ref) {
        Bitmap result = null;
        if (ref != null) {
            result = ref.get();
            if (result != null) {
                if (result.isRecycled()) {
                    result = null;
                }
            }
        }
        return result;
    }
}
