package com.evtanix.base.util

import android.content.Context
import android.content.res.AssetManager
import java.io.File

/** File helpers of the diagnostics tools: assets as text, the app's storage roots, listings. */
object FileUtil {

    /** An asset as UTF-8 text; null when missing. */
    @JvmStatic
    fun readAsset(assets: AssetManager, name: String): String? = try {
        assets.open(name).use { String(IOUtils.readBytes(it), Charsets.UTF_8) }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun readAssertFileText(assets: AssetManager, name: String): String? = readAsset(assets, name)

    /** The app's private data folder (files, databases, shared prefs, cache live under it). */
    @JvmStatic
    fun getPrimaryDir(context: Context): File? = context.filesDir?.parentFile

    /** The app's folder on external storage, if there is one. */
    @JvmStatic
    fun getSecondaryDir(context: Context): File? = context.getExternalFilesDir(null)?.parentFile

    /** The entries of a folder, folders first then by name; null when it is no folder. */
    @JvmStatic
    fun b(path: String?): Array<File>? {
        if (path.isNullOrEmpty()) return null
        val files = File(path).listFiles() ?: return null
        return files.sortedWith(compareBy<File>({ !it.isDirectory }, { it.name })).toTypedArray()
    }
}
