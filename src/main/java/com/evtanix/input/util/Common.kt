/*
 * Small helpers shared by the keyboard code: finding the Activity behind a context, caching one
 * input connection per TextView, hit-testing a local point with slop, attaching key behaviors
 * chosen by which arguments are set, and adding size or color spans. The span helpers return the
 * same builder, so calls can be chained.
 */
package com.evtanix.input.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.evtanix.input.inputmethod.HXBaseInputConnection
import com.evtanix.input.inputmethod.IHXInputConnection
import com.evtanix.input.keyboard.IKeyBinder
import com.evtanix.input.keyboard.behavior.BackgroundBehavior
import com.evtanix.input.keyboard.behavior.EmptyBehavior
import com.evtanix.input.keyboard.behavior.OnClickBehavior
import com.evtanix.input.keyboard.behavior.TextBehavior
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.plat.android.R

/**
 * Unwraps ContextWrapper layers through baseContext recursively; a chain that ends in a context
 * that is neither an Activity nor a wrapper gives null.
 */
fun findActivity(context: Context): Activity? {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

// Reuses the connection cached in the view's tag, creating and caching one on first use
fun TextView.inputConnection(bindLifecycleOwner: LifecycleOwner): IHXInputConnection =
    (getTag(R.id.hx_keyboard_input_connection) ?: HXBaseInputConnection(bindLifecycleOwner, this).also {
        // The lifecycle owner is used only when the connection is first created, so later calls
        // with another owner get the first connection; the final cast assumes anything stored
        // under this tag id is an IHXInputConnection.
        setTag(R.id.hx_keyboard_input_connection, it)
    }) as IHXInputConnection

/**
 * Coordinates are local to the view, so width and height come from right - left and bottom - top,
 * and slop widens the box on every side; with width 100 and slop 10, x is accepted from -10 up to
 * but not including 110.
 */
fun View.isPointInView(localX: Float, localY: Float, slop: Float = 0f): Boolean =
    (localX >= -slop && localY >= -slop
            && localX < ((right - left) + slop)
            && localY < ((bottom - top) + slop))

fun IKeyBinder.applyKeyBehaviors(
    text: String,
    textColor: Int = Color.TRANSPARENT,
    ignoreOnKeyClickEvent: Boolean = true,
    visibility: Boolean,
    @DrawableRes resId: Int = 0,
    listener: ((View, IHXKeyboard, IHXInputConnection?) -> Unit)?
) = apply {
    asBinder()
    apply {
        // Each behavior is added only when its argument asks for it: empty text, visibility true,
        // resId 0 or a null listener each skip their behavior, and the rest are added in the order
        // text, empty, background, click.
        if (text.isNotEmpty()) {
            withBehaviors(
                TextBehavior(
                    specialValue = text,
                    textColorId = textColor,
                    ignoreOnKeyClickEvent = ignoreOnKeyClickEvent
                )
            )
        }
        if (!visibility) {
            withBehaviors(
                EmptyBehavior()
            )
        }
        if (resId != 0) {
            withBehaviors(
                BackgroundBehavior(resId)
            )
        }
        if (listener != null) {
            withBehaviors(OnClickBehavior(listener))
        }
    }
}
/**
 * The range shrinks to 80% of the surrounding size; endIndex is exclusive, and with
 * SPAN_INCLUSIVE_EXCLUSIVE text inserted at the start joins the span while text inserted at the
 * end does not.
 */
fun SpannableStringBuilder.applySmallSize(startIndex: Int, endIndex: Int): SpannableStringBuilder = apply {
    setSpan(RelativeSizeSpan(0.8f), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
}

/**
 * Uses the same exclusive endIndex and insertion rule as applySmallSize.
 */
fun SpannableStringBuilder.applyColorSpan(
    startIndex: Int,
    endIndex: Int,
    @ColorInt colorInt: Int
): SpannableStringBuilder =
    apply {
        setSpan(ForegroundColorSpan(colorInt), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
