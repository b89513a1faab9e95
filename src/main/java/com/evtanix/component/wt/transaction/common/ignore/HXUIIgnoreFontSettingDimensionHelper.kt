/*
 * Converts dimension resources to pixels using the system display metrics rather than those of the
 * Resources passed in, so results do not depend on that Resources' configuration. Each lookup
 * reads the raw TypedValue, decodes its unit and number, then scales it. getPixelSize rounds the
 * result and getPixelOffset truncates it.
 */
package com.evtanix.component.wt.transaction.common.ignore

import android.content.res.Resources
import android.util.TypedValue
import kotlin.jvm.JvmStatic

object HXUIIgnoreFontSettingDimensionHelper {

    private val valueCache = ThreadLocal<TypedValue>()

    @JvmStatic
    fun toPixels(typedValue: TypedValue?): Float {
        return typedValue?.run {
            // The unit is held in the low bits of data. With a system density of 2, 10dp gives 20,
            // while 10sp gives 10 times the system scaledDensity.
            val type: Int = this.data and TypedValue.COMPLEX_UNIT_MASK
            val floatValue = TypedValue.complexToFloat(this.data)
            when (type) {
                TypedValue.COMPLEX_UNIT_DIP -> {
                    floatValue * Resources.getSystem().displayMetrics.density
                }
                TypedValue.COMPLEX_UNIT_SP -> {
                    floatValue * Resources.getSystem().displayMetrics.scaledDensity
                }
                else -> {
                    // Other units are converted by the platform against the system metrics. For
                    // example, 4px gives 4.
                    TypedValue.applyDimension(type, floatValue, Resources.getSystem().displayMetrics)
                }
            }
        } ?: 0f
    }

    @JvmStatic
    fun getPixelSize(appResource: Resources, id: Int): Int {
        val r = getDimensionPixels(appResource, id)
        // Rounds half away from zero: 2.4 gives 2, 2.6 gives 3, and -2.6 gives -3. A nonzero value
        // is at least one pixel.
        val size = (if (r > 0) (r + 0.5f) else (r - 0.5f)).toInt()
        if (size != 0 || r == 0f) return size
        return if (r > 0f) 1 else -1
    }

    @JvmStatic
    fun getPixelOffset(appResource: Resources, id: Int): Int {
        val r = getDimensionPixels(appResource, id)
        // Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return r.toInt()
    }

    @JvmStatic
    fun getDimensionPixels(appResource: Resources, id: Int): Float {
        return toPixels(loadTypedValue(appResource, id))
    }

    private fun loadTypedValue(appResource: Resources, id: Int): TypedValue {
        // The true argument makes getValue follow resource references to the final dimension value
        // before it is decoded.
        return obtainTypedValue().also { value ->
            appResource.getValue(id, value, true)
        }
    }

    private fun obtainTypedValue(): TypedValue {
        val cached = valueCache.get()
        return cached ?: TypedValue().also { valueCache.set(cached) }
    }
}
