/*
 * Picks the ViewModelProvider.Factory for the sale page when invoked. The Lazy owner is resolved
 * on the first call, not at construction. If the owner has its own default factory, that factory
 * is used; otherwise the provider's default factory is returned.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.sale

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class SalePageDefaultFactory(
    private val provider: BaseBladeProvider,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        // The safe cast gives null for owners without a default factory, and that null makes the
        // elvis below pick the provider's factory.
        val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultFactory?.defaultViewModelProviderFactory
            ?: provider.defaultViewModelProviderFactory
    }
}
