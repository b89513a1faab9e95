/*
 * Loads the branch list with a control request, parses the reply into GMYYBInfo objects and caches
 * them. loadYybList answers from the cache when present; otherwise requestYybList queues a
 * response handler and sends the request, and onYybResponse parses the reply, replaces the cache
 * and calls back on the main executor. Each new request removes the previous request's handler
 * from the queue.
 */
package com.evtanix.component.gm.yyb

import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

object GMYYBManager {

    private const val TAG = "GMYYBInfoManager"

    //服务器返回的YYB信息所在的控制字
    /**
     * 营业部名称
     */
    private const val CTRL_YYB_NAME = 36609
    /**
     * 营业部代码
     */
    private const val CTRL_YYB_CODE = 36642
    /**
     * 营业部地址
     */
    private const val CTRL_YYB_ADDRESS = 36657
    /**
     * 营业部支持的资金账户类型
     */
    private const val CTRL_YYB_ACCOUNT_TYPES = 36610
    /**
     * 营业部的相关说明
     */
    private const val CTRL_YYB_REMARK = 36663
    /**
     * 营业部的交易版本
     */
    private const val CTRL_YYB_TRADE_VERSION = 36661
    /**
     * 持仓刷新秒数
     */
    private const val CTRL_YYB_HOLD_SHARES_REFRESH_TIME = 36660

    //行分割符
    private const val LINE_SEPARATOR = "\n"

    /**
     * Both arguments are null when sending fails; yybInfoList is null when the reply cannot be
     * parsed, and struct is null when the list comes from the cache.
     */
    fun interface Callback {
        fun onResult(yybInfoList: List<GMYYBInfo>?, struct: StuffBaseStruct?)
    }

    @Synchronized
    fun loadYybList(callback: Callback?) {
        if (callback == null) return

        // A cache hit calls back on the caller's thread with a copied list; a miss calls back
        // later on the main executor.
        val cacheList = getCachedYybList()
        if (cacheList != null) {
            callback.onResult(cacheList, null)
        } else {
            requestYybList(callback)
        }
    }

    @Synchronized
    fun requestYybList(callback: Callback?) {
        try {
            //移除上次请求YYB的request
            ConnectionHelper.getQueueManagement().remove(pendingRequestId)

            //功能号1818,控制字36662的值为1
            val params = ConnectionHelper.newRequestParam()
                    .setRequestType(RequestParam.ReqType.CTRL, 1818).addParam(36662, 1)
            val postData = params.serialize()

            //将请求添加到请求队列当中，并返回请求ID
            pendingRequestId = ConnectionHelper.getQueueManagement().enqueue { data -> onYybResponse(callback, data) }

            //请求
            ConnectionHelper.getRequestEmitter()
                    .build()
                    .setTargetByInstanceId(2616, 2616, pendingRequestId, postData)
                    .request()
        } catch (e: Exception) {
            Logger.e(TAG, "requestYYB(): failed!")
            callback?.onResult(null, null)
        }
    }

    // 上次请求YYB信息的请求ID
    @Volatile
    private var pendingRequestId: Int = -1
    /**
     * Replies that are not StuffCtrlStruct produce no callback and leave the cache untouched;
     * either way the pending request is removed from the queue.
     */
    private fun onYybResponse(callback: Callback?, struct: StuffBaseStruct?) {
        if (struct is StuffCtrlStruct) {
            val yybInfoList = parseYybInfo(struct)
            // A failed parse stores null, which empties the cache, and the callback still gets the
            // reply with a null list.
            setCachedYybList(yybInfoList)

            GlobalExecutor.mainExecutor.execute {
                callback?.onResult(yybInfoList, struct)
            }
        }

        ConnectionHelper.getQueueManagement().remove(pendingRequestId)
    }

    @Synchronized
    fun clearCache() {
        // The cache holds its own copy, so clearing it does not affect lists already handed out.
        cachedYybList?.clear()
        cachedYybList = null
    }

    /**
     * 将服务器返回的数据解析成对象列表
     */
    fun parseYybInfo(struct: StuffCtrlStruct): List<GMYYBInfo>? {
        // Each value holds one line per branch, except account types, which are split on '#' so
        // one branch's entry can hold several newline-separated types; trailing blank pieces are
        // dropped. Example: names "A\nB\n" become [A, B], and codes "01" give [01], so branch B
        // gets a null code.
        try {
            val nameList = struct.getCtrlContent(CTRL_YYB_NAME)?.split(LINE_SEPARATOR)?.dropLastWhile { it.isBlank() }
            val codeList = struct.getCtrlContent(CTRL_YYB_CODE)?.split(LINE_SEPARATOR)?.dropLastWhile { it.isBlank() }
            val addressList = struct.getCtrlContent(CTRL_YYB_ADDRESS)?.split(LINE_SEPARATOR)?.dropLastWhile { it.isBlank() }
            val accountTypesList = struct.getCtrlContent(CTRL_YYB_ACCOUNT_TYPES)?.split("#")?.dropLastWhile { it.isBlank() }
            val remarkList = struct.getCtrlContent(CTRL_YYB_REMARK)?.split(LINE_SEPARATOR)?.dropLastWhile { it.isBlank() }
            val tradeVersionList = struct.getCtrlContent(CTRL_YYB_TRADE_VERSION)?.split(LINE_SEPARATOR)?.dropLastWhile { it.isBlank() }
            val holdSharesList = struct.getCtrlContent(CTRL_YYB_HOLD_SHARES_REFRESH_TIME)?.split(LINE_SEPARATOR)?.dropLastWhile { it.isBlank() }
            // The name list sets the branch count; without names the result is null.
            if (nameList.isNullOrEmpty()) return null

            val yybInfoList = mutableListOf<GMYYBInfo>()
            for (i in nameList.indices) {
                val info = GMYYBInfo()
                info.index = i
                info.name = nameList[i]
                info.code = codeList?.getOrNull(i)
                info.address = addressList?.getOrNull(i)
                info.accountTypeText = accountTypesList?.getOrNull(i)
                info.tradeVersion = tradeVersionList?.getOrNull(i)
                info.remark = remarkList?.getOrNull(i)
                info.setHoldSharesRefreshTime(holdSharesList?.getOrNull(i))
                yybInfoList.add(info)
            }
            return yybInfoList
        } catch (e: Exception) {
            Logger.e(TAG, "parseYYBInfo():YYB parse failed!")
        }
        return null
    }

    //YYB缓存
    private var cachedYybList: MutableList<GMYYBInfo>? = null
    @Synchronized
    fun getCachedYybList(): List<GMYYBInfo>? {
        // Returns a new list so callers cannot change the cache; the GMYYBInfo objects themselves
        // are shared.
        return if (cachedYybList != null) cachedYybList!!.toMutableList() else null
    }
    @Synchronized
    fun setCachedYybList(yybInfoList: List<GMYYBInfo>?) {
        cachedYybList = yybInfoList?.toMutableList()
    }

    @Synchronized
    fun getAccountTypeInitial(yybIndex: Int, accountTypeIndex: Int): String {
        val cacheList = cachedYybList
        // Example: if the branch's types are ["Cash", "$X"], index 0 gives "C" and index 1 gives
        // "1", since "$X" does not start with an ASCII letter or digit; an out-of-range index or
        // an empty cache also returns the index as text.
        if (cacheList != null && yybIndex < cacheList.size) {
            cacheList[yybIndex].accountTypes?.let { list ->
                if (accountTypeIndex < list.size) {
                    val string = list[accountTypeIndex]
                    if (string.matches(Regex("[0-9a-zA-Z].*"))) {
                        return string.substring(0, 1)
                    }
                }
            }
        }
        return accountTypeIndex.toString()
    }
}
