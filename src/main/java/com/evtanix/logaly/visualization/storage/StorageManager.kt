/*
 * Lists the app's shared-preference file names into a shared list, and writes one typed value back
 * into a named preference file. initSpName must run before spNameList is read, because the list is
 * only filled from the shared_prefs directory when that call runs.
 */
package com.evtanix.logaly.visualization.storage

import android.content.Context
import android.content.SharedPreferences
import java.io.File

object StorageManager {

    var spNameList: MutableList<SpModel> = mutableListOf()

    //获取sp文件名
    private fun getFileNames(path: String) {
        // Removing the list from itself empties it, so repeated scans do not duplicate entries.
        spNameList.removeAll(spNameList)
        val file = File(path)
        if (file.exists()) {
            val files: Array<File>? = file.listFiles()
            if (files != null) {
                if (files.isNotEmpty()) {
                    for (f in files) {
                        // Dropping the extension turns, for example, "settings.xml" into
                        // "settings", the form that getSharedPreferences takes in editSp.
                        spNameList.add(SpModel(f.nameWithoutExtension))
                    }
                }
            }
        }
    }

    //编辑sp
    fun editSp(context: Context, model: SpModel, newValue: String) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(model.name, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The text is parsed by type: a non-numeric value such as "abc" for "int" throws
        // NumberFormatException, toBoolean stores true only for "true" in any case and false
        // otherwise, and any unknown type is stored as a string.
        when (model.type) {
            "int" -> editor.putInt(model.key, newValue.toInt())
            "long" -> editor.putLong(model.key, newValue.toLong())
            "float" -> editor.putFloat(model.key, newValue.toFloat())
            "boolean" -> editor.putBoolean(model.key, newValue.toBoolean())
            else -> editor.putString(model.key, newValue)
        }
        editor.apply()
    }

    //初始化sp信息
    fun initSpName(context: Context) {
        // The parent of filesDir is the app's data directory, which holds the shared_prefs folder.
        getFileNames(context.filesDir.parent + "/shared_prefs")
    }
}
