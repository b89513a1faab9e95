/*
 * Contract for the quote banner controller. Every member except updateQuote and setOpen has a
 * default, so an implementation needs only those two; with the defaults it reports hidden, height
 * 0 and not fixed on top. The companion hands out one shared no-op instance for callers without a
 * banner.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.view.View
import java.math.BigDecimal

interface IFenshiBannerController {
    companion object {
        /**
         * LazyThreadSafetyMode.NONE does no locking; the object is made on the first getEmpty call
         * and the same one is returned afterwards.
         */
        private val EMPTY by lazy(LazyThreadSafetyMode.NONE) {
            object : IFenshiBannerController {
                override fun updateQuote(
                    currPrice: BigDecimal?,
                    stockRiseAndFall: BigDecimal?,
                    stockRiseAndFallRatio: BigDecimal?,
                    stockLayeredInfo: String?,
                    showSockLayeredInfo: Boolean,
                ) {
                    // no-op
                }

                override fun setOpen(open: Boolean) {
                    // no-op
                }
            }
        }

        @JvmStatic
        fun getEmpty(): IFenshiBannerController {
            return EMPTY
        }

        @JvmStatic
        fun noop() {

        }
    }

    /**
     * 重置展示内容为基本空态
     */
    fun reset() {}

    /**
     * 更新行情数据
     */
    fun updateQuote(
        currPrice: BigDecimal?,
        stockRiseAndFall: BigDecimal?,
        stockRiseAndFallRatio: BigDecimal?,
        stockLayeredInfo: String?,
        showSockLayeredInfo: Boolean,
    )

    /**
     * 设置banner点击后分时图的开闭状态
     */
    fun setOpen(open: Boolean)

    /**
     * 设置banner点击事件监听
     */
    fun setClickListener(listener: View.OnClickListener) {}

    /**
     * 隐藏本控制器控制的视图
     */
    fun hide() {}

    /**
     * 展示本控制器控制的视图
     */
    fun show() {}

    /**
     * 返回本控制器控制的视图现在是否在展示
     */
    fun isShowing(): Boolean {
        return false
    }

    /**
     * 返回本控制器控制的视图占据高度, 为零时等同于没有展示
     */
    fun getVisibleHeight(): Int {
        return 0
    }

    /**
     * 返回本控制器控制的视图在展开状态下的合理高度, 可为零
     */
    fun getHeight(): Int {
        return 0
    }

    /**
     * 是否固定到列表上方, 并且同底部粘性区联动
     */
    fun isFixTopMode(): Boolean {
        return false
    }
}
