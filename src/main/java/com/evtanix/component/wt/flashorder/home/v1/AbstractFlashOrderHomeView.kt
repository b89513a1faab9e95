/*
 * Base class for flash-order home views that ties each view to a home page object. During
 * construction it creates the view binding and takes the router service, context and config from
 * the page. Subclasses supply the binding and the view setup. Navigation calls are forwarded to
 * the home page, and both close and postAction end in the page's close.
 */
package com.evtanix.component.wt.flashorder.home.v1

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import com.evtanix.component.wt.flashorder.IFlashOrderService
import com.evtanix.component.wt.flashorder.support.Action
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.router.Router

/**
 * 闪电下单首页View抽象
 *
 * 这里定义一些常用的变量和方法
 *
 * @param VB 闪电下单首页ViewBinding类型
 * @property flashHomePage IFlashOrderHomePage
 */
abstract class AbstractFlashOrderHomeView<VB : ViewBinding>(val flashHomePage: IFlashOrderHomePage) {

    /**
     * 闪电下单首页ViewBinding
     */
    val viewBinding: VB = createViewBinding()

    /**
     * 闪电下单模块服务（Router）
     */
    var service: IFlashOrderService

    /**
     * 上下文
     */
    var context: Context

    /**
     * 闪电下单配置类
     */
    val config: FlashOrderConfig?

    /**
     * 创建ViewBinding，扩展类实现时必须实现
     */
    abstract fun createViewBinding(): VB

    /**
     * Kotlin runs initializers in declaration order, so this block runs after viewBinding is
     * assigned. createViewBinding therefore executes before service, context and config are set
     * and before any subclass field is initialized, so it must not read them.
     */
    init {
        service = Router.getService(IFlashOrderService::class.java)
        context = flashHomePage.getContext()
        config = flashHomePage.flashOrderConfig
    }

    /**
     * 获取根视图(当前扩展类的)
     */
    val rootView: View get() = viewBinding.root

    /**
     * 闪电下单首页
     */
    val homePage: IFlashOrderHomePage get() = flashHomePage

    /**
     * 对当前首页中的Action进行分发
     *
     * @param action Action?
     */
    fun dispatchAction(action: Action?) {
        flashHomePage.dispatchAction(action)
    }

    /**
     * 向闪电下单的宿主业务，发送Action
     *
     * @param action Action?
     */
    fun close(action: Action? = null) {
        flashHomePage.close(action)
    }

    /**
     * 向宿主业务发送Action并关闭首页，同 [close]
     */
    fun postAction(action: Action? = null) {
        close(action)
    }

    /**
     * 初始化View，扩展类中实现
     */
    abstract fun initView()

    /**
     * 设置首页头部的显示
     */
    abstract fun setHeadViewVisible(showHeadView: Boolean)

}
