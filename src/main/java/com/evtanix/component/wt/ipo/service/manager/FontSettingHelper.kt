/*
 * Converts dimension resources to pixels using the system display metrics rather than the metrics
 * of the Resources passed in. getResourceValue fills a TypedValue that is reused per thread,
 * toPixelFloat scales it by its unit, and getPixelSize or getPixelOffset round the result. Because
 * that TypedValue is shared, the next call on the same thread overwrites any value returned
 * earlier, so callers must not keep it.
 */
package com.evtanix.component.wt.ipo.service.manager

import android.content.res.Resources
import android.util.TypedValue

object FontSettingHelper {

    @JvmField
    val typedValueCache = ThreadLocal<TypedValue>()

    @JvmStatic
    fun toPixelFloat(value: TypedValue?): Float {
        if (value == null) {
            return 0f
        }
        val complex = value.data
        // A dip value is multiplied by density and an sp value by scaledDensity; any other unit,
        // such as px, is returned unscaled.
        val dependency = complex and TypedValue.COMPLEX_UNIT_MASK
        val pixel = TypedValue.complexToFloat(complex)
        return when (dependency) {
            TypedValue.COMPLEX_UNIT_DIP -> {
                val scale = Resources.getSystem().displayMetrics.density
                pixel * scale
            }
            TypedValue.COMPLEX_UNIT_SP -> {
                val scale = Resources.getSystem().displayMetrics.scaledDensity
                pixel * scale
            }
            else -> {
                pixel
            }
        }
    }

    @JvmStatic
    fun getPixelSize(appResource: Resources, id: Int): Int {
        // Truncates toward zero, so 2.9 becomes 2.
        return getDimensionPixelFloat(appResource, id).toInt()
    }

    @JvmStatic
    fun getPixelOffset(appResource: Resources, id: Int): Int {
        val pixel = getDimensionPixelFloat(appResource, id)
        // Rounds half away from zero: 2.5 becomes 3 and -2.5 becomes -3, while 0 goes through the
        // else branch and stays 0.
        return if (pixel > 0) (pixel + 0.5f).toInt() else (pixel - 0.5f).toInt()
    }

    fun getResourceValue(appResource: Resources, id: Int): TypedValue {
        val value = obtainTypedValue()
        // resolveRefs is true, so a dimension that points to another resource is followed to its
        // final value.
        appResource.getValue(id, value, true)
        return value
    }

    @JvmStatic
    fun getDimensionPixelFloat(appResource: Resources, id: Int): Float {
        val value = getResourceValue(appResource, id)
        val result = toPixelFloat(value)
        return result
    }

    fun obtainTypedValue(): TypedValue {
        // Hands back the same instance on every call from one thread and creates one lazily on the
        // first call.
        var value = typedValueCache.get()
        if (value != null) {
            return value
        }
        value = TypedValue()
        typedValueCache.set(value)
        return value
    }
}
