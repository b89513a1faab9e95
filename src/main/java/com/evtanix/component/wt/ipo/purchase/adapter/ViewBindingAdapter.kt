/*
 * Base RecyclerView adapter that builds each row's view binding by reflection. onCreateViewHolder
 * finds the subclass's ViewBinding type argument and calls that class's static
 * inflate(LayoutInflater, ViewGroup, boolean). It passes the new binding once to onBindingInflated
 * and wraps it in a ViewBindingHolder. onBindViewHolder then hands the held binding and position
 * to onBindItem. A subclass must name a concrete binding class as a type argument in its
 * superclass chain.
 */
package com.evtanix.component.wt.ipo.purchase.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingAdapter<VB : ViewBinding> : RecyclerView.Adapter<ViewBindingHolder<VB>>() {

    abstract fun onBindingInflated(viewBinding: VB)

    abstract fun onBindItem(viewBinding: VB, position: Int)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> {
        try {
            val inflater = LayoutInflater.from(resolveContext(parent))
            val bindingClass = resolveBindingClass(ViewBinding::class.java)
            if (bindingClass != null) {
                val inflate = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The receiver is null because inflate is static, and false leaves attaching the
                // view to the RecyclerView.
                val binding = inflate.invoke(null, inflater, parent, false) as ViewBinding
                onBindingInflated(binding as VB)
                return ViewBindingHolder(binding as VB)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when no binding class is found, or after a reflective failure that has been
        // printed above.
        throw RuntimeException("onCreateViewHolder is error!")
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<VB>, position: Int) {
        onBindItem(holder.binding, position)
    }

    fun resolveContext(parent: ViewGroup): Context {
        return parent.context
    }

    /**
     * Returns the first type argument, starting at the nearest superclass, that is a subtype of
     * targetClass; type variables such as an unresolved VB are skipped because they are not Class
     * objects.
     */
    fun resolveBindingClass(targetClass: Class<*>): Class<*>? {
        return try {
            var genericSuperclass: Type? = javaClass.genericSuperclass
            while (genericSuperclass != null) {
                if (genericSuperclass is ParameterizedType) {
                    val actualTypeArguments = genericSuperclass.actualTypeArguments
                    for (arg in actualTypeArguments) {
                        val clazz = arg as? Class<*> ?: continue
                        if (targetClass.isAssignableFrom(clazz)) {
                            return clazz
                        }
                    }
                    // After a parameterized level is checked, the walk moves up through its raw
                    // class to the next superclass.
                    genericSuperclass = if (genericSuperclass.rawType is Class<*>) {
                        (genericSuperclass.rawType as Class<*>).genericSuperclass
                    } else {
                        genericSuperclass
                    }
                } else if (genericSuperclass is Class<*>) {
                    genericSuperclass = genericSuperclass.genericSuperclass
                }
            }
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
