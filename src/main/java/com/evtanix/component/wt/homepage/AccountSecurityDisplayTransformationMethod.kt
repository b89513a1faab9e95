/*
 * Masks the middle of a displayed account string with asterisks while keeping its head and tail
 * visible, acting as a TransformationMethod for a text view; focus changes are ignored.
 */
package com.evtanix.component.wt.homepage

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

class AccountSecurityDisplayTransformationMethod(val fixedIndex: Int = 5) : TransformationMethod {
    companion object {
        /**
         * 懒加载的单例对象
         */
        private val defaultInstance: Lazy<AccountSecurityDisplayTransformationMethod> = lazy { AccountSecurityDisplayTransformationMethod() }

        fun getInstance() = defaultInstance.value
    }

    override fun getTransformation(source: CharSequence?, view: View?) = object : CharSequence {
        override val length: Int
            get() = source?.length ?: 0

        override fun get(index: Int): Char {
            // Masks indices from fixedIndex + 3 up to length - 4. With the default 5 and a
            // 14-character source, indices 8 to 10 become '*'. With 11 characters or fewer,
            // nothing is masked.
            return if (index in (fixedIndex + 3) until (length - 3)) {
                '*'
            } else source?.get(index) ?: '*'
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = ""
    }

    override fun onFocusChanged(view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // ignore
    }
}
