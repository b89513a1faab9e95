/*
 * Converts dimension resources and attributes to pixels using the system's own DisplayMetrics from
 * Resources.getSystem(), so the results leave out any app-side density change. dp uses the system
 * density, sp the system scaledDensity, and any other unit returns its raw number. Resource
 * lookups go through obtainTypedValue, which tries the system resources first and then the
 * context's, taking a TypedValue from a one-slot pool guarded by a lock. The getScaled* variants
 * multiply by HXUIFontSettingHelper.getFontScale() to add the grade back.
 */
package com.evtanix.lib.hxui.font

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.TypedValue
import kotlin.jvm.JvmStatic

object HXUISystemDimensHelper {

    private val lock = Any()
    /**
     * One-slot pool. acquireTypedValue takes the instance and clears the slot; recycleTypedValue
     * refills the slot only when it is empty.
     */
    private var cachedTypedValue: TypedValue? = null

    fun recycleTypedValue(value: TypedValue) {
        synchronized(lock) {
            if(cachedTypedValue == null) {
                cachedTypedValue = value
            }
        }
    }

    fun acquireTypedValue(): TypedValue {
        synchronized(lock) {
            val result = cachedTypedValue
            cachedTypedValue = null
            return result ?: TypedValue()
        }

    }

    @JvmStatic
    fun toPixelFloat(typedValue: TypedValue?): Float {
        // A null TypedValue gives 0f. The unit comes from the low bits of data, and the number
        // from complexToFloat.
        val rawValue = typedValue?.data ?: return 0f
        val unit = typedValue.data and TypedValue.COMPLEX_UNIT_MASK
        val dimension = TypedValue.complexToFloat(rawValue)

        // Example: 16dp at a system density of 2.75 gives 44f. Any other unit returns
        // complexToFloat's number unchanged, which for px is already pixels.
        return when (unit) {
            TypedValue.COMPLEX_UNIT_DIP -> dimension * Resources.getSystem().displayMetrics.density
            TypedValue.COMPLEX_UNIT_SP -> dimension * Resources.getSystem().displayMetrics.scaledDensity
            else -> dimension
        }
    }

    @JvmStatic
    fun getDimensionFromRes(context: Context, id: Int): Float {
        return toPixelFloat(obtainTypedValue(context, id))
    }

    @JvmStatic
    fun getDimensionFromArray(typeArray: TypedArray, attrIndex: Int, defValue: Float): Float {
        return TypedValue().let {
            // defValue is returned only when the attribute has no value at all.
            if (typeArray.getValue(attrIndex, it)) {
                toPixelFloat(it)
            } else defValue
        }
    }

    @JvmStatic
    fun getDimensionPixelSize(context: Context, id: Int): Int {
        val floatSize = getDimensionFromRes(context, id)

        return floatSize.let {
            // Rounds half away from zero: 10.5 gives 11, -10.5 gives -11, and 0 gives 0.
            if (it > 0) {
                (it + 0.5f).toInt()
            } else {
                (it - 0.5f).toInt()
            }
        }
    }

    @JvmStatic
    fun getPixelSizeFromArray(typeArray: TypedArray, attrIndex: Int, defValue: Float): Int {
        val floatSize = getDimensionFromArray(typeArray, attrIndex, defValue)

        return floatSize.let {
            // Same rounding as getDimensionPixelSize. With the -1f default that readAttributes
            // passes, a missing value gives -1.5, which becomes -1.
            if (it > 0) {
                (it + 0.5f).toInt()
            } else {
                (it - 0.5f).toInt()
            }
        }
    }

    @JvmStatic
    fun getDimension(context: Context, id: Int): Float {
        return getDimensionFromRes(context, id)
    }

    /**
     * The system dimension scaled by the app's font grade.
     */
    @JvmStatic
    fun getScaledDimension(context: Context, id: Int): Float {
        return getDimensionFromRes(context, id) * HXUIFontSettingHelper.getFontScale()
    }

    @JvmStatic
    fun getDimensionPx(context: Context, id: Int): Int {
        return getDimensionPixelSize(context, id)
    }

    /**
     * [getScaledDimension] rounded to whole pixels.
     */
    @JvmStatic
    fun getScaledDimensionPx(context: Context, id: Int): Int {
        // Adds 0.5 and truncates, so negatives differ from getDimensionPixelSize: -2.5 gives -2
        // here but -3 there.
        return (getScaledDimension(context, id) + 0.5f).toInt()
    }

    /** Same as [getDimensionPixelSize]. */
    @JvmStatic
    fun getDimenSize(context: Context, id: Int): Int {
        return getDimensionPixelSize(context, id)
    }

    /** The system dimension truncated to whole pixels, as Resources.getDimensionPixelOffset does. */
    @JvmStatic
    fun getDimensionPixelOffset(context: Context, id: Int): Int {
        return getDimensionFromRes(context, id).toInt()
    }

    /** Same as [getScaledDimensionPx]. */
    @JvmStatic
    fun getScaledDimensionPixelSize(context: Context, id: Int): Int {
        return getScaledDimensionPx(context, id)
    }

    /** Same as [getScaledDimensionPx]. */
    @JvmStatic
    fun getScaledPixelSize(context: Context, id: Int): Int {
        return getScaledDimensionPx(context, id)
    }

    @JvmStatic
    fun getDimensionInt(context: Context, id: Int): Int {
        // Truncates toward zero, like getDimensionPixelOffset.
        return getDimensionFromRes(context, id).toInt()
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val density = getSystemDensity()
        // Example: 8dp at a system density of 3.0 gives 24.5, truncated to 24.
        return (dpValue * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getSystemDensity(): Float {
        return Resources.getSystem().displayMetrics.density
    }

    fun obtainTypedValue(context: Context?, id: Int): TypedValue {
        val typedValue = acquireTypedValue()
        try{
            try{
                // System resources are tried first, resolving references. For an id the system
                // does not have, getValue throws, and the context's resources are used instead.
                Resources.getSystem().getValue(id, typedValue, true)
            } catch (e: Exception) {
                context?.resources?.getValue(id, typedValue, true)
            }
            return typedValue
        } finally {
            recycleTypedValue(typedValue)
        }
    }

}
