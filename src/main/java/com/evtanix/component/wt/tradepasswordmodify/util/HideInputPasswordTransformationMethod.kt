/*
 * Masks every character of a password field as '*' by returning a wrapper that reads the source's
 * length on each access, so the mask follows later edits.
 */
package com.evtanix.component.wt.tradepasswordmodify.util

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * 将输入内容全部显示为 * 的密码转换方法，通过自定义CharSequence实现。
 */
class HideInputPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
        return PasswordCharSequence(source)
    }

    /**
     * As an inner class, each wrapper also holds a reference to the transformation method that
     * created it.
     */
    inner class PasswordCharSequence(val source: CharSequence?) : CharSequence {

        /**
         * A null source reports length 0, which matches the empty sequence that subSequence
         * returns.
         */
        override val length: Int get() = getSourceLength()

        override fun get(index: Int): Char = getMaskChar(index)

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
            // Like get, every position reads '*'; a null source gives an empty sequence.
            return source?.subSequence(startIndex, endIndex)?.let { "*".repeat(it.length) } ?: ""
        }

        fun getSourceLength(): Int = source?.length ?: 0

        fun getMaskChar(index: Int): Char = '*'
    }
}
