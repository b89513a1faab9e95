/*
 * Masks password text by reporting every character as an asterisk, including the one just typed.
 * getInstance returns a single shared instance, and each getTransformation call wraps the source
 * in a same-length masked view.
 */
package com.evtanix.lib.hxui.widget.edittext

import android.text.method.PasswordTransformationMethod
import android.view.View

class HideInputPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return PasswordCharSequence(source)
    }

    private inner class PasswordCharSequence(val source: CharSequence?) : CharSequence {

        override fun get(index: Int): Char {
            return '*'
        }

        override val length: Int
            get() = if (source == null) 0 else source.length

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Only the length of the requested range is taken from the source; a null source gives
            // an empty string.
            return source?.subSequence(startIndex, endIndex)?.let { "*".repeat(it.length) } ?: ""
        }
    }

    companion object {
        private val instance = HideInputPasswordTransformationMethod()

        fun getInstance(): HideInputPasswordTransformationMethod {
            return instance
        }
    }
}
