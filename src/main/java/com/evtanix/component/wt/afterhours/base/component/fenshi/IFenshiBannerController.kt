/*
 * Defines the contract for the time-sharing price banner. Every member except updatePrices and
 * setOpen has a no-op, zero or false default, so an implementation must supply only those two. The
 * companion object shares one do-nothing instance.
 */
package com.evtanix.component.wt.afterhours.base.component.fenshi

import android.view.View
import java.math.BigDecimal
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

interface IFenshiBannerController {
    /**
     * The default does nothing, so callers can reset any controller without a type check.
     */
    fun reset() {}

    /**
     * 获取信息条高度
     *
     * @return 高度，单位像素
     */
    fun getViewHeight() = 0

    /** 显示信息条 */
    fun show() {}

    /** 隐藏信息条 */
    fun hide() {}

    fun isFixTopMode(): Boolean = false

    /**
     * 获取控制器高度
     */
    fun getBannerHeight() = 0

    /** 是否已显示[Banner]视图 */
    fun isShowing() = false

    /**
     * 设置点击事件
     *
     * @param listener 监听
     */
    fun setOnClickListener(listener: View.OnClickListener) {}

    /**
     * 更新价格数据
     * @param currPrice             最新价
     * @param stockRiseAndFall      涨跌额
     * @param stockRiseAndFallRatio 涨跌幅
     * @param stockLayeredInfo      分层数据
     * @param showSockLayeredInfo   是否展示股票分层数据
     */
    fun updatePrices(
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?,
        showSockLayeredInfo: Boolean
    )

    /**
     * Has no default, so each implementation must decide how to show the open and closed state.
     */
    fun setOpen(open: Boolean)

    companion object {

        // Built on first access. NONE mode takes no lock during that first build.
        private val emptyInstance: Lazy<IFenshiBannerController> = lazy(LazyThreadSafetyMode.NONE) {
            object : IFenshiBannerController {
                override fun updatePrices(
                    currPrice: BigDecimal?,
                    stockRiseAndFall: BigDecimal?,
                    stockRiseAndFallRatio: BigDecimal?,
                    stockLayeredInfo: String?,
                    showSockLayeredInfo: Boolean
                ) {
                }

                override fun setOpen(open: Boolean) {
                }
            }
        }

        // Returns the same stateless instance on every call once it exists; being static to Java,
        // it can be called without the Companion reference.
        @JvmStatic
        fun getEmpty(): IFenshiBannerController = emptyInstance.value

        // Does nothing and returns Unit. Being static to Java, it can be called without the
        // Companion reference.
        @JvmStatic
        fun doNothing() = Unit
    }
}
