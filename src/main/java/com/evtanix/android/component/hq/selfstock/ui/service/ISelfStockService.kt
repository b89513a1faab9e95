package com.evtanix.android.component.hq.selfstock.ui.service

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 *
 * 自选股业务
 *
 *
 * */
interface ISelfStockService {

    /**
     * 获取当前持仓列表
     *
     * @param loginType LoginType
     * @param account account
     * @param holdingStockList live data - holding
     */
    fun queryHoldingStockList(
        loginType: OnLoginCallback.LoginType,
        account: String,
        holdingStockList: MutableLiveData<List<EQBasicStockInfo>>
    )

    /**
     * 是否登录
     *
     * @param loginType 登录类型
     */
    fun isLogin(loginType: OnLoginCallback.LoginType): Boolean

    /**
     * 获取当前登录的账户
     *
     * @param loginType LoginType
     */
    fun getCurrLoginAccount(loginType: OnLoginCallback.LoginType): String

    /**
     * 自选列表点击
     *
     * @param context Context
     * @param stockInfo 股票
     * @param position 股票所处列表位置
     * @param stockList 股票列表
     */
    fun onSelfStockTableItemClick(
        context: Context,
        stockInfo: EQBasicStockInfo,
        position: Int,
        stockList: List<EQBasicStockInfo>
    )

    /**
     * 跳转添加自选股
     *
     * @param context Context
     * @param group 组
     */
    fun gotoAddSelfStock(context: Context, group: SelfStockGroup?)

    /**
     * 业务当前需要做个登录，以获取持仓、建仓股等信息
     *
     * @param context Context
     * @param loginType 登录类型
     * @param callback 登录回调
     */
    fun callLogin(
        context: Context,
        loginType: OnLoginCallback.LoginType,
        callback: OnLoginCallback
    )

}
