/*
 * Function object that returns the same BaseBladeProvider passed to its constructor on every
 * invocation.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class SalePageProviderGetter(private val provider: BaseBladeProvider) : () -> BaseBladeProvider {
    override fun invoke(): BaseBladeProvider = provider
}
