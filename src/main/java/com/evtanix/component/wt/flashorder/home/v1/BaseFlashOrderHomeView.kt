/*
 * Adds click wiring on top of the abstract home view. Subclasses return the back, close,
 * switch-account, switch-business, position and navigation views, and initView attaches a listener
 * to each one that is not null. Every listener goes through a private handler to an open callback,
 * and each default callback closes the home page. The switch-business click is the only one with
 * extra logic: a configured handler is checked first.
 */
package com.evtanix.component.wt.flashorder.home.v1

import android.view.View
import androidx.viewbinding.ViewBinding
import com.evtanix.component.wt.flashorder.home.v1.handler.FlashGoTransactionHandler

/**
 * 闪电下单首页的View基类
 *
 * @param VB 闪电下单ViewBinding
 * @property flashHomePage IFlashOrderHomePage
 */
abstract class BaseFlashOrderHomeView<VB : ViewBinding>(flashHomePage: IFlashOrderHomePage) :
    AbstractFlashOrderHomeView<VB>(flashHomePage) {

    /************************************** View点击事件 开始****************************************/
    private fun handleBackClick(view: View) {
        onBackClick()
    }

    private fun handleCloseClick(view: View) {
        onCloseClick()
    }

    private fun handleSwitchAccountClick(view: View) {
        onSwitchAccountClick()
    }

    /**
     * When the config holds a FlashGoTransactionHandler that supports the current order type, the
     * click stops here and onSwitchBusinessClick is not called. With no config or no such handler,
     * the default path runs.
     */
    private fun handleSwitchBusinessClick(view: View) {
        // 若FlashGoTransactionHandler已处理，则直接返回
        config?.let { flashConfig ->
            val businessHandler = flashConfig.getHandler(FlashGoTransactionHandler::class.java)
            if (
                businessHandler != null &&
                businessHandler.supports(flashConfig.orderType)
            ) {
                return
            }
        }
        // 点击切换业务
        onSwitchBusinessClick()
    }

    private fun handleShowPositionClick(view: View) {
        onShowPositionClick()
    }

    private fun handleNaviClick(view: View) {
        onNaviClick()
    }

    /************************************** View点击事件 结束***************************************/

    /**
     * 返回View
     */
    abstract fun getBackView(): View?

    /**
     * 关闭View
     */
    abstract fun getCloseView(): View?

    /**
     * 展仓View
     */
    abstract fun getShowPositionView(): View?

    /**
     * 切换账户View
     */
    abstract fun getSwitchAccountView(): View?

    /**
     * 切换业务View
     */
    abstract fun getSwitchBusinessView(): View?

    /**
     * 导航栏View
     */
    abstract fun getNaviView(): View?

    /**
     * View子类实现时，需要在[initView]中调用
     */
    override fun initView() {
        // 返回
        getBackView()?.apply {
            // A getter that returns null leaves that control without a listener, so a layout can
            // leave out any of these controls.
            setOnClickListener { handleBackClick(it) }
        }
        // 关闭
        getCloseView()?.apply {
            setOnClickListener { handleCloseClick(it) }
        }
        // 切换账户
        getSwitchAccountView()?.apply {
            setOnClickListener { handleSwitchAccountClick(it) }
        }
        // 切换业务
        getSwitchBusinessView()?.apply {
            setOnClickListener { handleSwitchBusinessClick(it) }
        }
        // 展仓位
        getShowPositionView()?.apply {
            setOnClickListener { handleShowPositionClick(it) }
        }
        // 导航栏
        getNaviView()?.apply {
            setOnClickListener { handleNaviClick(it) }
        }
    }

    /**
     * 返回按钮点击事件
     */
    open fun onBackClick() {
        // Each default callback closes without an action. Override it to send an action through
        // close(action) or to keep the page open.
        close()
    }

    /**
     * 点击关闭按钮
     */
    open fun onCloseClick() {
        close()
    }

    /**
     * 点击展仓位置
     */
    open fun onShowPositionClick() {
        close()
    }

    /**
     * 点击导航栏事件
     */
    open fun onNaviClick() {
        close()
    }

    /**
     * 点击切换业务
     */
    open fun onSwitchBusinessClick() {
        close()
    }

    /**
     * 点击切换账户
     */
    open fun onSwitchAccountClick() {
        close()
    }

}
