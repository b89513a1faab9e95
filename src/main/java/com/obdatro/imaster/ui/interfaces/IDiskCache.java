/*
 * Disk storage contract with two key-value stores (cache-file items and file items), bitmap
 * loading from a path with or without BitmapFactory.Options, saving bitmaps and Serializable
 * objects, and cache size and clearing.
 */
package com.obdatro.imaster.ui.interfaces;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.Serializable;

public interface IDiskCache
{

    public void addCacheFileItem(String key, Object value);

    public void addFileItem(String key, Object value);
    
    public void clearAppCache();

    public Bitmap getBitmapByPath(String filePath);

    public Bitmap getBitmapByPath(String filePath, BitmapFactory.Options options);

    public long getCacheSize();

    public Object getCacheFileItem(String key);

    public Object getFileItem(String key);
    public Object getFileItem(String key, Object defaultVal);

    /**
     * Bitmap saving reports failure by throwing IOException, while saveObject reports it through
     * its boolean result.
     */
    public void saveImageToSD(String pathName, Bitmap bitmap, int quality) throws IOException;

    public boolean saveObject(Serializable ser, String file);

}
