/*
 * Carries the settings and callbacks for one flash order dialog, plus a registry of handler
 * objects keyed by their class. FlashOrderDialog reads inputLocked from it when it picks page
 * classes.
 */
package com.evtanix.component.wt.flashorder.support

import com.evtanix.app.event.struct.EQBasicStockInfo

class FlashOrderConfig {
    var stockInfo: EQBasicStockInfo? = null
    var actionListener: FlashOrderDialog.OnActionListener? = null
    var dismissListener: FlashOrderDialog.OnDismissListener2? = null
    var orderType: FlashOrderType = FlashOrderType.NORMAL
    var loginHandler: LoginHandler? = null
    var switchAccountHandler: SwitchAccountHandler? = null
    var sourceTag: String? = null
    var inputLocked: Boolean = false
    val isInputLocked: Boolean get() = inputLocked
    var params: Map<String, String>? = null
    var typeCallback: ((FlashOrderType) -> Unit)? = null
    var countCallback: ((Int) -> Unit)? = null
    var withdrawalHandler: WithdrawalHandler? = null

    /**
     * Keys are exact Class objects: putHandler replaces any earlier handler for the same class,
     * and getHandler returns null when nothing is stored or the stored value is not an instance of
     * the requested class.
     */
    private val handlers = mutableMapOf<Class<*>, Any>()

    fun <T : Any> putHandler(clazz: Class<T>, handler: T) {
        handlers[clazz] = handler
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getHandler(clazz: Class<T>): T? {
        val handler = handlers[clazz]
        return if (clazz.isInstance(handler)) handler as T else null
    }
}
