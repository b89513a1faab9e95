/*
 * Adapts a BaseBladeProvider into a () -> BaseBladeProvider returning the same instance each call.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class BladeProviderSupplier(private val provider: BaseBladeProvider) : Function0<BaseBladeProvider> {
    override fun invoke(): BaseBladeProvider {
        return provider
    }
}
