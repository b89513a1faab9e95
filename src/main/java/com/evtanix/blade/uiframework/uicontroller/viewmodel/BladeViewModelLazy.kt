/*
 * Kotlin property delegates that give Blade pages lazily created ViewModels. The ViewModels are
 * scoped either to a chosen ViewModelStoreOwner or to the page's parent. Each delegate wraps the
 * store and factory lookups in lambdas and hands them to ViewModelLazy. Nothing is resolved until
 * the property is first read, and that read is expected on the main thread.
 */
package com.evtanix.blade.uiframework.uicontroller.viewmodel

import androidx.annotation.MainThread
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.evtanix.blade.uiframework.uicontroller.BaseBladePage
import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.KClass

/**
 * 获取以 ownerProducer 提供的 owner（默认为当前页面）为作用域的 ViewModel 懒加载委托
 */
@MainThread
inline fun <reified VM : ViewModel> BaseBladeProvider.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: (() -> Factory)? = null,

    ): Lazy<VM> {

    // Resolving the owner lazily means ownerProducer runs at most once, on first access. The store
    // lambda and the factory lambda then share the same owner.
    val owner by lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }

    // Factory precedence is the explicit factoryProducer first, then the owner's default factory,
    // then this provider's default factory.
    return createViewModelLazy(
        VM::class,
        { owner.viewModelStore },
        factoryProducer ?: {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
}

/**
 * 获取以父页面为作用域的 ViewModel 懒加载委托
 */
@MainThread
@Suppress("unused")
inline fun <reified VM : ViewModel> BaseBladePage.parentViewModels(
    noinline factoryProducer: (() -> Factory)? = null,
): Lazy<VM> {
    // Both lookups happen on first access, not at declaration. A parent that is not a
    // ViewModelStoreOwner fails with IllegalStateException only when the property is first read.
    return createViewModelLazy(
        VM::class,
        {
            when {
                parent is ViewModelStoreOwner -> (parent as ViewModelStoreOwner).viewModelStore
                else -> throw IllegalStateException("Expected parent to be a ViewModelStoreOwner : " + parent)
            }
        },
        factoryProducer ?: {
            // This check runs only when no factoryProducer is given. An explicit factory lets the
            // parent lack a default factory.
            when {
                parent is HasDefaultViewModelProviderFactory -> (parent as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                else -> throw IllegalStateException("Expected parent to be a HasDefaultViewModelProviderFactory : " + parent)
            }
        }
    )
}

/**
 * @suppress
 */
@MainThread @PublishedApi
internal fun <VM : ViewModel> BaseBladeProvider.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    // 为空时使用当前页面的默认 Factory
    factoryProducer: (() -> Factory)? = null,
): Lazy<VM> {
    // Defaulting here covers callers that pass null, so ViewModelLazy always receives a factory.
    val factoryPromise = factoryProducer ?: {
        this.defaultViewModelProviderFactory
    }

    // ViewModelLazy fetches the ViewModel from the store on first value access and keeps it
    // afterwards. A ViewModel already in the store under the same class is reused, not recreated.
    return ViewModelLazy(viewModelClass, storeProducer, factoryPromise)
}
