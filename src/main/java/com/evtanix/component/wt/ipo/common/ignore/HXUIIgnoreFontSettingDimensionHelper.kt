package com.evtanix.component.wt.ipo.common.ignore

import android.content.res.Resources
import android.util.TypedValue

/**
 * Resolves dimension resources against the system display metrics, so that
 * the app's own font scale setting does not affect the result.
 */
object HXUIIgnoreFontSettingDimensionHelper {
    @JvmField
    val typedValueHolder = ThreadLocal<TypedValue>()

    /**
     * The returned TypedValue is this thread's shared instance, so a later call on the same thread
     * overwrites it. Read its fields before resolving another id.
     */
    fun getTypedValue(appResource: Resources, resId: Int): TypedValue {
        return obtainTypedValue().apply {
            appResource.getValue(resId, this, true)
        }
    }

    @JvmStatic
    fun dimensionToPixels(typedValue: TypedValue?): Float {
        // A null value resolves to 0.
        val value = typedValue ?: return 0f
        val type = value.data and TypedValue.COMPLEX_UNIT_MASK
        val unit = TypedValue.complexToFloat(value.data)
        // Only dip and sp are scaled by the system metrics, and every other unit is converted by
        // the platform against the system metrics. For example, 16sp with a system scaledDensity
        // of 3.0 gives 48f, whatever the app's font scale is.
        val scale = when (type) {
            TypedValue.COMPLEX_UNIT_DIP -> Resources.getSystem().displayMetrics.density
            TypedValue.COMPLEX_UNIT_SP -> Resources.getSystem().displayMetrics.scaledDensity
            else -> return TypedValue.applyDimension(type, unit, Resources.getSystem().displayMetrics)
        }
        return unit * scale
    }

    @JvmStatic
    fun getDimension(appResource: Resources, resId: Int): Float {
        return dimensionToPixels(getTypedValue(appResource, resId))
    }

    @JvmStatic
    fun getDimensionPixelSize(appResource: Resources, resId: Int): Int {
        val value = getDimension(appResource, resId)
        // Round half away from zero.
        val res = (if (value < 0f) value - 0.5f else value + 0.5f).toInt()
        // A nonzero value is at least one pixel.
        if (res != 0 || value == 0f) return res
        return if (value > 0f) 1 else -1
    }

    @JvmStatic
    fun getDimensionPixelOffset(appResource: Resources, resId: Int): Int {
        // Truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
        return getDimension(appResource, resId).toInt()
    }

    // Reuses one TypedValue per thread.
    fun obtainTypedValue(): TypedValue {
        return typedValueHolder.get() ?: TypedValue().also {
            typedValueHolder.set(it)
        }
    }
}
