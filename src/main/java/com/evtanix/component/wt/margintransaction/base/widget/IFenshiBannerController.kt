package com.evtanix.component.wt.margintransaction.base.widget

import android.view.View
import java.math.BigDecimal

/**
 * 分时图表头接口
 *
 */
interface IFenshiBannerController {
    /**
     * @title 获取视图的高度
     */
    fun getHeight(): Int = 0

    /**
     * @title 是否显示
     */
    fun isShowing(): Boolean = false

    /**
     * @title 显示视图
     */
    fun show() {
    }

    /**
     * @title 隐藏视图
     */
    fun hide() {
    }

    /**
     * @title 设置是否显示
     * @param open 是否显示
     */
    fun setShowing(open: Boolean)

    /**
     * @title 更新行情
     * @param priceDecimal 价格精度
     * @param currPrice 最新价格
     * @param stockRiseAndFall 涨跌幅
     * @param stockRiseAndFallRatio 涨跌幅百分比
     * @param stockLayeredInfo 档位盘口信息
     */
    fun updateQuote(
        priceDecimal: Int,
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?
    )

    /**
     * @title 设置点击事件
     * @param listener 点击事件
     */
    fun setClickListener(listener: View.OnClickListener) {

    }

    /**
     * @title 重置数据
     */
    fun reset() {

    }

    /**
     * Created on first use without locking, so read it from one thread. Its defaults report height
     * 0 and not showing.
     */
    companion object {
        /**
         * @title 获取空的图表头
         */
        @JvmStatic
        val EMPTY: IFenshiBannerController by lazy(LazyThreadSafetyMode.NONE) { EmptyFenshiBannerController() }
    }
}
