/*
 * Supplies the ViewModelStore of a lazily held owner. The first call initializes the Lazy, and
 * later calls read the store of that same owner instance without creating it again.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * function0实现
 * Function0<androidx.lifecycle.ViewModelStore>
 * 返回 lazy 中 owner 的 ViewModelStore
 *  */
class BuyPageStoreGetter (
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        val ownerProducer = ownerDelegate.value
        return ownerProducer.viewModelStore
    }

}
