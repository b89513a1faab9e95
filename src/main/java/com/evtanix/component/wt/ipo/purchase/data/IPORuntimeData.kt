package com.evtanix.component.wt.ipo.purchase.data

import android.app.Application
import android.content.Context
import com.evtanix.component.wt.ipo.DefaultIPOCustomRiskTipCreator
import com.evtanix.component.wt.ipo.IPOCustomRiskTipCreator
import com.evtanix.component.wt.ipo.service.IPORemindAlarm
import com.evtanix.component.wt.ipo.service.MyLifecycleCallbacks

/**
 * Process-wide state. Each register call replaces the previous callback.
 */
object IPORuntimeData {

    /**
     * 是否支持新规则
     */
    val isSupportHQNewRule: Boolean
        get() = supportHQNewRule?.invoke() ?: true

    /**
     * 自定义是否支持新规则
     */
    private var supportHQNewRule: (() -> Boolean)? = null

    /**
     * 以 context 为参数的回调
     */
    var contextCreator: ((Context) -> Unit)? = null
        /**
         * Set only through registerContextCreator.
         */
        private set

    /**
     * 冻结资金的回调
     */
    var freezeFundsAction: ((Boolean) -> Unit)? = null
        /**
         * Set only through registerFreezeFundsAction.
         */
        private set

    /**
     * 解冻资金 的回调
     */
    var unfreezeFundsAction: ((Boolean) -> Unit)? = null
        /**
         * Set only through registerUnfreezeFundsAction.
         */
        private set

    /**
     * 底部函数入口的 frameId 标记
     */
    var bottomFunctionFrameIdFlag: Boolean = false

    /**
     * 查询当前账户是否支持新规则
     */
    var accountNewRuleFlag: Boolean = false

    /**
     * frameIdJumpThemeFlag 代表 指定参数的 frameId跳转，并设置主题
     * accessJumpThemeFlag 代表通过access目录打开的跳转、并设置主题
     */
    var frameIdJumpThemeFlag: Boolean = false
    var accessJumpThemeFlag: Boolean = false

    /**
     * 持有的 application
     */
    var application: Application? = null

    /**
     * 自定义添加的底部模块
     */
    private var customFunctionCreator: CustomFunctionCreator? = null

    /**
     * 提醒接口
     */
    var remindAlarm: IPORemindAlarm? = null

    /**
     * 风险提示回调
     */
    var riskTipCreator: IPOCustomRiskTipCreator = DefaultIPOCustomRiskTipCreator()

    /**
     * Page modes of the purchase page now shown (set in PurchasePage.onCreate):
     * isFlagH elder style, isFlagG margin (credit) account, isFlagI compact (quick trade) page.
     */
    var isFlagH: Boolean = false
        private set
    var isFlagG: Boolean = false
        private set
    var isFlagI: Boolean = false
        private set

    fun setElderType(isElder: Boolean) {
        isFlagH = isElder
    }

    fun setXyType(isXy: Boolean) {
        isFlagG = isXy
    }

    fun setCompactType(isCompact: Boolean) {
        isFlagI = isCompact
    }

    /**
     * The margin elder page: both the margin and the elder mode.
     */
    fun setRzrqElder(isRzrqElder: Boolean) {
        isFlagG = isRzrqElder
        isFlagH = isRzrqElder
    }

    /**
     * Whether the app has a started activity (counted by MyLifecycleCallbacks); a due reminder
     * then shows as a dialog instead of a notification.
     */
    fun getFlagK(): Boolean = MyLifecycleCallbacks.isAppInForeground

    /**
     * Until this is called, isSupportHQNewRule reports true. The supplier is invoked on every
     * read, not cached.
     */
    fun registerSupportHQNewRule(getSupportHQNewRule: () -> Boolean) {
        supportHQNewRule = getSupportHQNewRule
    }

    fun registerContextCreator(creator: (Context) -> Unit) {
        contextCreator = creator
    }

    fun registerFreezeFundsAction(freezeFundsAction: (Boolean) -> Unit) {
        this.freezeFundsAction = freezeFundsAction
    }

    fun registerUnfreezeFundsAction(unfreezeFundsAction: (Boolean) -> Unit) {
        this.unfreezeFundsAction = unfreezeFundsAction
    }

    fun registerCustomFunctionCreator(creator: CustomFunctionCreator) {
        customFunctionCreator = creator
    }

    /**
     * Returns an empty list when no creator is registered.
     */
    fun getCustomFunctions(isXY: Boolean, isNewStock: Boolean): List<PurchaseFunctionModel> {
        return customFunctionCreator?.createFunctions(isXY, isNewStock) ?: emptyList()
    }

}
