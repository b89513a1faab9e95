/*
 * Returns the BaseBladeProvider it was built with on every call, so it can be passed as a function
 * value.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

private class BaseHKTransactionPageViewModelProvider(private val viewModelsProvider: BaseBladeProvider) :
    () -> BaseBladeProvider {

    override fun invoke(): BaseBladeProvider {
        return viewModelsProvider
    }

}
