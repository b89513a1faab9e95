package com.evtanix.component.wt.flashorder

import android.content.Context
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.FlashOrderType

/**
 * Every show method comes in two overloads. One takes a ready FlashOrderConfig. The other takes a
 * block run with FlashOrderConfig as receiver, so the caller can set fields inline.
 */
interface IFlashOrderService {
    /**
     * 设置当前的闪电指令买卖类型
     */
    fun setSelectFlashOrderType(flashOrderType: FlashOrderType)

    /**
     * 获取当前的闪电指令买卖类型
     * @return FlashOrderType?
     */
    fun getSelectFlashOrderType(): FlashOrderType?

    /**
     * 标识当前闪电指令是否展示
     * @return Boolean
     */
    fun isFlashOrderShowing(): Boolean

    /**
     * 隐藏当前闪电指令
     */
    fun hideFlashOrderDialog()

    /**
     * 恢复之前闪电指令
     */
    fun resumeFlashOrderDialog()

    /**
     * 关闭当前闪电指令
     */
    fun closeFlashOrderDialog()

    /**
     * 通知价格变化，刷新当前显示的闪电指令
     */
    fun notifyPriceChange(price: String)

    /**
     * 展示港股通导航闪电指令单
     */
    fun showHkTransactionPageNaviDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the Hong Kong Stock Connect navigation dialog.
     */
    fun showHkTransactionPageNaviDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示交易导航闪电指令单
     */
    fun showTransactionPageNaviDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the trading navigation dialog.
     */
    fun showTransactionPageNaviDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示融资融券导航闪电指令单
     */
    fun showMarginPageNaviDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the margin trading navigation dialog.
     */
    fun showMarginPageNaviDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示首页闪电指令单
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showHomeDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the home page dialog.
     */
    fun showHomeDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示港股通买入闪电指令单
     *
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showHkTransactionBuyDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the Hong Kong Stock Connect buy dialog.
     */
    fun showHkTransactionBuyDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示港股通卖出闪电指令单
     *
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showHkTransactionSellDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the Hong Kong Stock Connect sell dialog.
     */
    fun showHkTransactionSellDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示港股通撤单闪电指令单
     *
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showHkTransactionWithdrawalDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the Hong Kong Stock Connect withdrawal dialog.
     */
    fun showHkTransactionWithdrawalDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示交易买入闪电指令单
     *
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showTransactionBuyDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the trading buy dialog.
     */
    fun showTransactionBuyDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示交易卖出闪电指令单
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showTransactionSellDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the trading sell dialog.
     */
    fun showTransactionSellDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示交易撤单闪电指令单
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showTransactionWithdrawalDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the trading withdrawal dialog.
     */
    fun showTransactionWithdrawalDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示融资融券闪电指令单买入
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showMarginBuyDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the margin buy dialog.
     */
    fun showMarginBuyDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示融资融券闪电指令单卖出
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showMarginSellDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the margin sell dialog.
     */
    fun showMarginSellDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)

    /**
     * 展示融资融券闪电指令单撤单
     * @param context Context
     * @param flashOrderConfig FlashOrderConfig
     */
    fun showMarginWithdrawalDialog(context: Context, flashOrderConfig: FlashOrderConfig?)
    /**
     * Builder-block form of the margin withdrawal dialog.
     */
    fun showMarginWithdrawalDialog(context: Context, configBuilder: FlashOrderConfig.() -> Unit)
}
