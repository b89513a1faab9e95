/*
 * Creates a page's ViewBinding on first access and reuses it afterwards. The binding is built by
 * reflectively calling the generated class's static inflate(LayoutInflater). The inflater passed
 * in is used if present, otherwise the page's own layoutInflater.
 */
package com.evtanix.blade.uiframework.uicontroller.view

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

import kotlin.Lazy
import kotlin.reflect.KClass

/**
 * 页面中viewbinding 懒加载
 */
class ViewBindingLazy<V : ViewBinding>(
    private val viewBindingClass: KClass<V>,
    private val page: BaseBladeProvider,
    private val inflater: LayoutInflater?,
) : Lazy<V> {

    /**
     * A null value means the binding has not been created yet.
     */
    private var cached: V? = null

    override fun isInitialized(): Boolean {
        return cached != null
    }

    override val value: V get() = cached ?: createViewBinding<V>(viewBindingClass, page, inflater).also { cached = it }

    companion object {
        private fun <VB> createViewBinding(
            vClass: KClass<*>, page: BaseBladeProvider, inflater: LayoutInflater?
        ): VB {
            val vmClass = vClass.java
            // This looks up the one-argument inflate overload. It throws NoSuchMethodException if
            // the class has no such method.
            val inflaterMethod = vmClass.getMethod("inflate", LayoutInflater::class.java)
            // The receiver is null because inflate is static.
            return inflaterMethod.invoke(null, inflater ?: page.layoutInflater) as VB
        }
    }

}
