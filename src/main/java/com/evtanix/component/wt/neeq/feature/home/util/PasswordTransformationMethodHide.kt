/*
 * Replaces password input with a fixed run of '*' so the shown length never reveals the typed
 * length; getTransformation ignores source and returns a PasswordCharSequence of the configured
 * size.
 */
package com.evtanix.component.wt.neeq.feature.home.util

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * 密码模式下固定显示 [size] 个 '*'，不反映实际输入的长度。
 */
class PasswordTransformationMethodHide(
    private val size: Int = DEFAULT_SIZE
) : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return PasswordCharSequence(size)
    }

    class PasswordCharSequence(
        private val size: Int,
    ) : CharSequence {

        override val length: Int
            get() = size

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Any range yields an empty sequence, not a slice of asterisks.
            return ""
        }

        override fun get(index: Int): Char {
            return '*'
        }
    }

    companion object {
        const val DEFAULT_SIZE = 4
    }
}
