/*
 * Creates ViewBinding instances by reflection: the binding class is read from the first generic
 * type argument of a superclass, and its static inflate method is invoked.
 */
package com.obdatro.imaster.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingUtil {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(clazz: Class<*>, layoutInflater: LayoutInflater): VB {
        val type = clazz.genericSuperclass
        // The direct superclass of clazz must be parameterized with the binding class first, as in
        // a subclass of Base<XBinding>; a raw superclass makes this cast throw ClassCastException.
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // The receiver is null because inflate is static; the cast to VB is unchecked, so a
        // mismatched VB fails only where the result is used.
        return method.invoke(null, layoutInflater) as VB
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean = false): VB {
        val type = javaClass.genericSuperclass
        val vbClass = (type as ParameterizedType).actualTypeArguments[0] as Class<*>
        val method = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return method.invoke(null, layoutInflater, parent, attachToRoot) as VB
    }
}
