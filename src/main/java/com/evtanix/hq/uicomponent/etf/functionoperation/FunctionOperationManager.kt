/*
 * Holds the ordered list of tile type codes that the component's adapter renders, and calls
 * dataArrive whenever the list is replaced. The constants are the view-type codes the adapter
 * switches on.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import com.evtanix.base.constant.HQSPConfig
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * @Description 数据逻辑
 */
class FunctionOperationManager(private val dataArrive: () -> Unit) {
    companion object {
        /**
         * 热榜
         */
        const val HOT_LIST = 0

        /**
         * ETF学堂
         */
        const val ETF_SCHOOL = 1

        /**
         * ETF热银
         */
        const val ETF_HOTBANK = 2

        /**
         * 空
         */
        const val EMPTY = -1

        private const val SP_NAME_OPERATION = "operation"
        private const val SP_KEY_ETF_FUNCTION_OPERATION = "etf_function_operation"
    }

    //数据
    var mOperationData: List<Int> = listOf()

    /**
     * The list is filled at construction only if a stored string exists under these keys;
     * otherwise it stays empty until request().
     */
    init {
        val localData = HQSPConfig.getString(SP_NAME_OPERATION, SP_KEY_ETF_FUNCTION_OPERATION)
        if (localData != null) {
            mOperationData = parseData(localData)
        }
    }

    /**
     * The list is rebuilt from the integer array resource, and the listener is notified
     * synchronously afterwards.
     */
    fun request() {
        mOperationData = parseData("")
        dataArrive.invoke()
    }

    // 当前忽略 dataStr，直接读取本地资源配置
    private fun parseData(dataStr: String): List<Int> {
        val result = mutableListOf<Int>()
        // The resource array's order becomes the tile order shown on screen.
        val array = Utils.getApp().resources.getIntArray(R.array.hx_hangqing_etf_function_operation)
        array.forEach {
            result.add(it)
        }
        return result
    }
}
