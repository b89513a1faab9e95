/*
 * Base RecyclerView adapter that builds each row from a ViewBinding class found by reflection, so
 * subclasses only implement bindView2. onCreateViewHolder asks findBindingClass for the first
 * ViewBinding type argument in the subclass's generic superclass chain. It then calls that class's
 * static inflate(LayoutInflater, ViewGroup, Boolean) and wraps the result in a ViewBindingHolder.
 * onBindViewHolder hands the holder's binding and position to bindView2.
 */
package com.evtanix.component.base.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ViewBindingAdapter<VB : ViewBinding> :
    RecyclerView.Adapter<ViewBindingAdapter.ViewBindingHolder<VB>>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> {
        try {
            val inflater = LayoutInflater.from(parent.context)
            val vbClass: Class<*>? = this.findBindingClass(ViewBinding::class.java)
            if (vbClass != null) {
                // The method is looked up again for every holder created; passing false for the
                // Boolean leaves attaching the row to RecyclerView.
                val inflate =
                    vbClass.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        java.lang.Boolean.TYPE
                    )
                @Suppress("UNCHECKED_CAST")
                val binding = inflate.invoke(null, inflater, parent, false) as VB
                return ViewBindingHolder(binding)
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
        // Reached when no binding class is found or any reflection step fails; the stack trace is
        // printed first, so this method either returns a holder or throws.
        throw RuntimeException("onCreateViewHolder is error!")
    }

    override fun onBindViewHolder(holder: ViewBindingHolder<VB>, position: Int) {
        bindView2(holder.binding, position)
    }

    abstract fun bindView2(viewBinding: VB, position: Int)

    class ViewBindingHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)


    // Walks up the generic superclass chain to find the first type argument assignable to targetClass
    fun findBindingClass(targetClass: Class<*>): Class<*>? {
        try {
            var type: Type? = this.javaClass.genericSuperclass
            while (type != null) {
                if (type is ParameterizedType) {
                    val actualTypeArguments = type.actualTypeArguments
                    val length = actualTypeArguments.size
                    for (i in 0 until length) {
                        val actualTypeArgument = actualTypeArguments[i]
                        // Type variables and parameterized arguments are not Class instances and
                        // are skipped. For class FooAdapter :
                        // ViewBindingAdapter<ItemFooBinding>(), the first pass sees
                        // ItemFooBinding, which is assignable to ViewBinding, and returns it.
                        if (actualTypeArgument is Class<*>) {
                            val clazz = actualTypeArgument
                            if (targetClass.isAssignableFrom(clazz)) {
                                return clazz
                            }
                        }
                    }

                    if (type.rawType is Class<*>) {
                        // With no match at this level, the walk continues with the raw class's own
                        // generic superclass, and it returns null once it passes Object.
                        type = (type.rawType as Class<*>).genericSuperclass
                        continue
                    }
                }
                if (type is Class<*>) {
                    type = type.genericSuperclass
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
