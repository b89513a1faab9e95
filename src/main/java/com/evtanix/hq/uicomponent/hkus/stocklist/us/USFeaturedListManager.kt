/*
 * Holds process-wide state for the US featured list: the user's session selection, the latest real
 * session from USTradeStateClient, and the effective session code (requestTradeState) derived from
 * both. That code chooses which sort ids, header names and data ids are returned from
 * USFeaturedListConstant. Real updates arrive through notifyIndexBarSuccess after
 * registerUSTradeListener, and user choices arrive through changeSelectedTradeState. Both paths
 * recompute the code and invoke usTradeStateChangeListener when it changes, or when it is still
 * the initial 0, so the listener can then re-read the provide methods.
 */
package com.evtanix.hq.uicomponent.hkus.stocklist.us

import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.tradestate.USTradeStateClient

object USFeaturedListManager {

    /**
     * 自动状态
     */
    const val AUTOMATIC_SELECTION_STATE = 0
    /**
     * 盘前交易状态
     */
    const val SELECT_BEFORE_TRADE_STATE = 1
    /**
     * 交易中状态
     */
    const val SELECT_TRADING_STATE = 2

    /**
     * 盘后交易中状态
     */
    const val SELECT_AFTER_TRADE_STATE = 3
    /**
     * 选择的交易状态
     */
    var selectedTradeState = AUTOMATIC_SELECTION_STATE
        private set

    /**
     * 真实的交易状态
     */
    var realTradeState = 3
        private set

    /**
     * 发起交易状态
     */
    private var requestTradeState = 0

    //上报信息
    fun providePageIds(): IntArray{
        return USFeaturedListConstant.PAGE_IDS
    }
    //请求信息
    fun provideRequestText(): Array<String>{
        return USFeaturedListConstant.REQUEST_TEXT
    }

    fun provideTabNames(): Array<String> {
        return USFeaturedListConstant.TAB_NAMES
    }

    /**
     * 美股交易状态监听
     */
    fun registerUSTradeListener() {
        USTradeStateClient.registerUSTradeCallbacks(::notifyIndexBarSuccess)
    }

    /**
     * 注销美股交易状态监听
     */
    fun unregisterUSTradeListener() {
        USTradeStateClient.unregisterUSTradeCallbacks(::notifyIndexBarSuccess)
    }
    /**
     * 切换选择的交易状态
     */
    fun changeSelectedTradeState(state:Int){
        // This must be assigned first, because getTradeState reads it. Example: with real state 2,
        // choosing SELECT_AFTER_TRADE_STATE yields 5; since 5 differs from 2, the listener fires.
        selectedTradeState = state
        // realTradeState is always 2, 3 or 5, so the effective code is never 0, and the first call
        // always notifies.
        if (requestTradeState != getTradeState(realTradeState) || requestTradeState == 0){
            requestTradeState = getTradeState(realTradeState)
            usTradeStateChangeListener?.invoke()
        }
    }

    fun defaultSortIDS(): IntArray {
        // Effective codes are 2, 3 or 5. Only the initial 0 reaches the else branch, which falls
        // back to the trading sets.
        return when (requestTradeState) {
            2 -> USFeaturedListConstant.BEFORE_TRADE_DEFAULT_SORTIDS
            3 -> USFeaturedListConstant.TRADING_DEFAULT_SORTIDS
            5 -> USFeaturedListConstant.AFTER_TRADE_DEFAULT_SORTIDS
            else -> USFeaturedListConstant.TRADING_DEFAULT_SORTIDS
        }
    }

    fun provideHeaderNames(): Array<Array<String>>{
        return when (requestTradeState) {
            2 -> USFeaturedListConstant.BEFORE_TRADE_HEADER_NAMES
            3 -> USFeaturedListConstant.TRADING_HEADER_NAMES
            5 -> USFeaturedListConstant.AFTER_TRADE_HEADER_NAMES
            else -> USFeaturedListConstant.TRADING_HEADER_NAMES
        }
    }
    fun provideIDS():Array<IntArray>{
        return when (requestTradeState) {
            2 -> USFeaturedListConstant.BEFORE_TRADE_DATA_IDS
            3 -> USFeaturedListConstant.TRADING_DATA_IDS
            5 -> USFeaturedListConstant.AFTER_TRADE_DATA_IDS
            else -> USFeaturedListConstant.TRADING_DATA_IDS
        }
    }

    /**
     * The incoming value is normalised to 2, 3 or 5 first. realTradeState is updated only after
     * the listener runs, so a listener that reads it still sees the previous real state.
     */
    internal fun notifyIndexBarSuccess(tradeState: TradeStateModel) {
        val usTradeState = translateTradeState(tradeState.tradeState)
        if (requestTradeState != getTradeState(usTradeState) || requestTradeState == 0) {
            requestTradeState = getTradeState(usTradeState)
            usTradeStateChangeListener?.invoke()
        }
        realTradeState = usTradeState
    }
    /**
     * A manual selection overrides the real state. Only automatic mode passes the real state
     * through, for example SELECT_TRADING_STATE maps to 3 whatever is reported.
     */
    private fun getTradeState(state:Int):Int{
        //默认美股精选列表请求状态
        var usFeaturedTradeState = state
        when(selectedTradeState){
            AUTOMATIC_SELECTION_STATE -> usFeaturedTradeState = state
            SELECT_BEFORE_TRADE_STATE -> usFeaturedTradeState = 2
            SELECT_TRADING_STATE -> usFeaturedTradeState = 3
            SELECT_AFTER_TRADE_STATE -> usFeaturedTradeState = 5
            else -> usFeaturedTradeState = 3
        }
        return usFeaturedTradeState
    }

    //2:盘前 5:盘后 其他:盘中(3)
    private fun translateTradeState(tradeState: Int) = when (tradeState) {
        2 -> {
            2
        }
        5 -> {
            5
        }
        else -> {
            3
        }
    }

    var usTradeStateChangeListener:(()->Unit)? =  null

    /**
     * Only one listener is kept, so each call replaces the previous one.
     */
    fun setUsTradeStateChangeListen(listener: ()-> Unit) {
        usTradeStateChangeListener = listener
    }
}
