/*
 * Picks the view model factory: the owner's own default factory when it has one, and otherwise the
 * BaseBladeProvider's default factory.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class ViewModelFactoryProvider(
    private val viewModelsProvider: BaseBladeProvider,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The first access runs the lazy owner producer, and later calls reuse that same owner.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsProvider.defaultViewModelProviderFactory
    }

}
