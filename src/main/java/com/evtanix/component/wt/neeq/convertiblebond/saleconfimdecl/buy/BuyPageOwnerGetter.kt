/*
 * Wraps an owner-producing lambda as a Function0 object. Each invoke calls the lambda again and
 * stores nothing, so any reuse of one owner depends on that lambda.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.buy

import androidx.lifecycle.ViewModelStoreOwner

/**
 * function0实现
 * kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStoreOwner>
 * 返回 ownerProducer 提供的 owner
 *  */
class BuyPageOwnerGetter (
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner>{
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
