/*
 * Reads and writes single primitive values in a named SharedPreferences file opened with
 * MODE_PRIVATE, fetching the file by spName on every call. Each setter edits one key and commits
 * with apply. Each getter returns its default when the key is absent. The put* functions and the
 * instance property give a second, equivalent call style. A key must be read with the getter of
 * the type it was written with, since SharedPreferences throws ClassCastException otherwise.
 */
package com.evtanix.base.util

import android.annotation.SuppressLint
import android.content.Context

/**
 * sp工具类
 */
object SpUtil {
    /**
     * 添加
     */
    fun setString(context: Context, spName: String, key: String, value: String) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        @SuppressLint("CommitPrefEdits") val editor = sp.edit()
        editor.putString(key, value)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get on the same spName already sees the value without waiting for the disk.
        editor.apply()
    }

    /**
     * 获取
     */
    fun getString(
        context: Context,
        spName: String,
        key: String,
        defaultValue: String? = null
    ): String? {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        // With the default null, a missing key yields null; the elvis only repeats that default.
        return sp?.getString(key, defaultValue) ?: defaultValue
    }

    /**
     * 添加
     */
    fun setInt(context: Context, spName: String, key: String, value: Int) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        @SuppressLint("CommitPrefEdits") val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    /**
     * 获取
     */
    fun getInt(context: Context, spName: String, key: String, defaultValue: Int = 0): Int {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        return sp?.getInt(key, defaultValue) ?: defaultValue
    }

    /**
     * 添加
     */
    fun setLong(context: Context, spName: String, key: String, value: Long) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        @SuppressLint("CommitPrefEdits") val editor = sp.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    /**
     * 获取
     */
    fun getLong(context: Context, spName: String, key: String, defaultValue: Long = 0L): Long {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        return sp?.getLong(key, defaultValue) ?: defaultValue
    }

    /**
     * 添加
     */
    fun setBoolean(context: Context, spName: String, key: String, value: Boolean) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        @SuppressLint("CommitPrefEdits") val editor = sp.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    /**
     * 获取
     */
    fun getBoolean(context: Context, spName: String, key: String, defaultValue: Boolean = false): Boolean {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        return sp?.getBoolean(key, defaultValue) ?: defaultValue
    }

    /** This object, for callers that write `SpUtil.instance.putX(...)`. */
    val instance: SpUtil
        get() = this

    /**
     * The put* functions forward to the matching set*, so both names write identically.
     */
    fun putString(context: Context, spName: String, key: String, value: String) = setString(context, spName, key, value)

    fun putInt(context: Context, spName: String, key: String, value: Int) = setInt(context, spName, key, value)

    fun putLong(context: Context, spName: String, key: String, value: Long) = setLong(context, spName, key, value)

    fun putBoolean(context: Context, spName: String, key: String, value: Boolean) = setBoolean(context, spName, key, value)
}
