/*
 * Keeps rendered PDF page bitmaps in two layers: a small in-memory LRU and a disk LRU. Both use a
 * key built from the document name and page index. Writes go to both layers, while reads try
 * memory first and then disk, and a disk hit is copied back into memory. Disk errors are printed
 * and become misses rather than being thrown.
 */
package com.evtanix.vangogh.manager

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.evtanix.vangogh.view.PDFView
import com.jakewharton.disklrucache.DiskLruCache
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/***

Description :
 *      1.内存缓存渲染好的pdf页面bitmap
 *      2.磁盘缓存渲染好的pdf页面bitmap
 */

class VGBitmapCacheManager(pdfView: PDFView) {
    /**
     * LruCache counts entries here because sizeOf is not overridden, so it holds the current page
     * plus the offscreen pages on each side; for example, a limit of 2 keeps 5 bitmaps.
     */
    private var memoryCache = LruCache<String, Bitmap>(pdfView.mOffscreenPageLimit * 2 + 1)
    /**
     * Pages go in a folder of their own inside the app cache dir with app version 1, one value per
     * entry, and a 100 MB cap (1024 * 1024 * 100 = 104857600 bytes).
     */
    private var diskCache: DiskLruCache = DiskLruCache.open(File(pdfView.context.cacheDir, "vangogh_pages"), 1, 1, 1024 * 1024 * 100)

    private val pdfName:String? = pdfView.mPdfName
    private val offscreenPageLimit:Int = pdfView.mOffscreenPageLimit

    fun cachePageBitmap(page: Int, bitmap: Bitmap){
        val key = getPageKey(page)
        //put memory
        putMemoryBitmap(key, bitmap)
        //put disk
        putDiskBitmap(key, bitmap)
    }

    fun getPageBitmap(page: Int):Bitmap?{
        val key = getPageKey(page)
        var bitmap = getMemoryBitmap(key)
        if (bitmap != null){
            return bitmap
        }
        return getDiskBitmap(key)
    }

    private fun getMemoryBitmap(key:String):Bitmap?{
        return memoryCache.get(key)
    }

    private fun getDiskBitmap(key:String):Bitmap?{
        try {
            val snapShot = diskCache.get(key)
            snapShot?.use {
                // Decodes straight from the entry file's descriptor; a missing entry or a failed
                // decode gives null.
                val input = it.getInputStream(0) as FileInputStream
                val bitmap = BitmapFactory.decodeFileDescriptor(input.fd, null, BitmapFactory.Options())
                bitmap?.apply {
                    putMemoryBitmap(key, this)
                }
                return bitmap
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    private fun putMemoryBitmap(key:String, bitmap: Bitmap){
        memoryCache.put(key, bitmap)
    }

    private fun putDiskBitmap(key:String, bitmap: Bitmap){
        try {
            val editor = diskCache.edit(key)
            editor.newOutputStream(0).use {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The entry can only be read after commit; any failure is printed and the page is
            // simply left out of the disk cache.
            editor.commit()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun clearDiskCache(){
        val dir = diskCache.directory
        val maxSize = diskCache.maxSize
        diskCache.delete()
        // delete() closes the cache and removes its files, so the cache is reopened with the same
        // folder and cap to keep later reads and writes working.
        diskCache = DiskLruCache.open(dir, 1, 1, maxSize)
    }

    private fun getPageKey(page: Int):String{
        return try {
            md5Hash("${pdfName}_${page}")
        } catch (e: NoSuchAlgorithmException){
            e.printStackTrace()
            "${pdfName.hashCode()}_$page"
        }
    }
    @Throws(NoSuchAlgorithmException::class)
    private fun md5Hash(str: String):String {
        val md5 = MessageDigest.getInstance("MD5")
        md5.update(str.toByteArray())
        // Hex of the digest read as a positive number; leading zero digits are dropped, so keys
        // are not always 32 characters.
        return BigInteger(1, md5.digest()).toString(16)
    }
}
