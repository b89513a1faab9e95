/*
 * Returns the one BaseBladeProvider given at construction on every call, so a fixed provider can
 * be passed where a no-argument function producing one is expected.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

/**
 * function0实现
 * kotlin.jvm.functions.Function0<BaseBladeProvider>
 * 直接返回 provider
 *  */
class BuyPageProviderGetterCopy (
    private val provider: BaseBladeProvider
) : Function0<BaseBladeProvider>{
    override fun invoke(): BaseBladeProvider {
        return provider
    }

}
