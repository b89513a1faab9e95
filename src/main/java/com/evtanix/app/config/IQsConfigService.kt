package com.evtanix.app.config

import org.json.JSONObject

/**
 * 配置（云控）服务
 */
interface IQsConfigService {

    /**
     * 注册云控数据变化回调
     */
    fun registerFunction(function: (JSONObject) -> Unit)

    /**
     * 反注册云控数据变化回调
     */
    fun unRegisterFunction(function: (JSONObject) -> Unit)

    /**
     * 获取布尔类型数据
     *
     * @param path 目标路径，“.”号分割
     * @param default 默认值
     */
    fun getBoolean(path: String, default: Boolean = false): Boolean

    /**
     * 获取字符串类型数据
     *
     * @param path 目标路径，“.”号分割，例如：market.fund.liveData.livePlace
     * @param default 默认值
     */
    fun getString(path: String, default: String = ""): String

    /**
     * 获取整型类型数据
     *
     * @param path 目标路径，“.”号分割，例如：wtmenu
     * @param default 默认值
     */
    fun getInt(path: String, default: Int = 0): Int

    /**
     * 获取整型数据的数组
     *
     * @param path 目标路径，“.”号分割，例如：wtmenu
     * @param split 切割符号
     * @param default 默认值
     */
    fun getIntArray(path: String, split: String = ",", default: IntArray = intArrayOf()): IntArray

    /**
     * 获取字符串数据的数组
     *
     * @param path 目标路径，“.”号分割，例如：wtmenu
     * @param split 切割符号
     * @param default 默认值
     */
    fun getStringArray(path: String, split: String = ",", default: Array<String> = arrayOf()): Array<String>

    /**
     * 获取JSONObject数据
     *
     * @param path 目标路径，“.”号分割
     */
    fun getJSONObject(path: String): JSONObject?

    /**
     * 初始化
     */
    fun init()
}
