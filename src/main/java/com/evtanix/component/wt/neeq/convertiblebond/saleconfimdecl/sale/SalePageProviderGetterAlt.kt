/*
 * Each invocation returns the BaseBladeProvider fixed at construction, with no lookup or caching
 * in between.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

/**
 * 提供者获取封装。
 */
class SalePageProviderGetterAlt(
    private val provider: BaseBladeProvider
) : () -> BaseBladeProvider {
    override fun invoke(): BaseBladeProvider = provider
}
