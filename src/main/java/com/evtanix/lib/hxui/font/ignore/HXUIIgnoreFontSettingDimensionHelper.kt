/*
 * Turns dimension resources into pixels with the system display metrics, not those of the passed
 * resources. Each getter loads the raw TypedValue through loadValue, converts it in toPixels, and
 * then rounds or truncates. The TypedValue is reused per thread.
 */
package com.evtanix.lib.hxui.font.ignore

import android.content.res.Resources
import android.util.TypedValue

internal object HXUIIgnoreFontSettingDimensionHelper {

    // Converts a dimension value to pixels using the system display metrics
    @JvmStatic
    fun toPixels(
        typedValue: TypedValue?
    ): Float {
        // A null value counts as zero pixels.
        if (typedValue == null) return 0F
        val applyDimension: Float
        // The low four bits hold the unit, and complexToFloat decodes the number, so 14sp with
        // scaledDensity 3 gives 42.
        val unitType = typedValue.data and 0xf
        val value = TypedValue.complexToFloat(typedValue.data)

        return when (unitType) {
            TypedValue.COMPLEX_UNIT_SP -> {
                applyDimension = value * Resources.getSystem().displayMetrics.scaledDensity
                applyDimension
            }

            TypedValue.COMPLEX_UNIT_DIP -> {
                value * Resources.getSystem().displayMetrics.density
            }

            else -> TypedValue.applyDimension(unitType, value, Resources.getSystem().displayMetrics)
        }

    }

    @JvmStatic
    fun getDimensionPixelSize(
        appResource: Resources,
        id: Int
    ): Int {
        val dimension = getDimension(appResource, id)
        // Rounds half away from zero: 10.5 gives 11. A nonzero value is at least one pixel.
        val size = (if (dimension >= 0) dimension + 0.5f else dimension - 0.5F).toInt()
        if (size != 0 || dimension == 0f) return size
        return if (dimension > 0f) 1 else -1
    }

    @JvmStatic
    fun getDimensionPixelOffset(
        appResource: Resources,
        id: Int
    ): Int {
        val dimension = getDimension(appResource, id)
        // Truncates toward zero: 2.5 gives 2, -2.5 gives -2.
        return dimension.toInt()
    }

    fun loadValue(
        appResource: Resources,
        id: Int
    ): TypedValue {
        // References are resolved before the value is returned. The returned object is the
        // thread's shared instance, so the next call on the same thread overwrites it.
        val value = obtainTypedValue()
        appResource.getValue(id, value, true)
        return value
    }

    @JvmStatic
    fun getDimension(
        appResource: Resources,
        id: Int
    ): Float {
        return toPixels(loadValue(appResource, id))
    }

    private val typedValueHolder = ThreadLocal<TypedValue>()
    /**
     * Creates one TypedValue per thread on first use and returns that same object on every later
     * call.
     */
    fun obtainTypedValue(): TypedValue {
        return typedValueHolder.get() ?: let {
            val typedValue = TypedValue()
            typedValueHolder.set(typedValue)
            typedValue
        }
    }
}
