/*
 * Supplies a ViewModelProvider.Factory on demand as a no-argument function. Each call reads the
 * lazily held owner, which creates it on first use, and returns that owner's default factory when
 * it has one.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

/**
 * function0实现
 * kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory>
 * owner 若实现 HasDefaultViewModelProviderFactory 则取其默认 Factory，否则取 provider 的默认 Factory
 *  */
class BuyPageFactoryProviderCopy (
    private val provider: BaseBladeProvider,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory>{
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = ownerDelegate.value
        // The as? cast gives null for an owner that does not implement
        // HasDefaultViewModelProviderFactory, and the elvis then falls back to the provider's
        // default factory.
        val owner = (ownerProducer as? HasDefaultViewModelProviderFactory)
        return owner?.defaultViewModelProviderFactory ?: provider.defaultViewModelProviderFactory
    }

}
