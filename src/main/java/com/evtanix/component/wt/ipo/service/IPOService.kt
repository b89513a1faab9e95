package com.evtanix.component.wt.ipo.service

import com.evtanix.component.base.Result
import com.evtanix.component.wt.ipo.service.data.WinningStock
import kotlinx.coroutines.CoroutineScope

/**
 * Winning queries for a normal or credit (isXY) account. Results arrive only through the callback,
 * wrapped in Result.
 */
interface IPOService {

    /**
     * 获取中签列表
     * @param scope 协程
     * @param isXY 是否是信用账户
     * @param callback 回调
     */
    fun getWinningList(
        scope: CoroutineScope,
        isXY: Boolean,
        callback: (Result<List<WinningStock>>) -> Unit
    )

    /**
     * 确认中签
     *
     * @param scope 协程
     * @param isXY 是否是信用账户
     * @param title 股票标题
     * @param md5 md5唯一码
     * @param callback 回调
     */
    fun confirmWinning(
        scope: CoroutineScope,
        isXY: Boolean,
        title: String,
        md5: String,
        callback: (Result<Boolean>) -> Unit
    )
}
