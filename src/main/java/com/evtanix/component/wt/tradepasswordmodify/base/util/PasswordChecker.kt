/*
 * Flags numeric passwords that fit any of a fixed set of weak-digit regular expressions, and tells
 * whether a string contains anything other than ASCII digits. The initializer registers the
 * patterns once, and isWeak walks them in order through matchesPattern, stopping at the first hit.
 */
package com.evtanix.component.wt.tradepasswordmodify.base.util

import android.text.TextUtils

import java.util.regex.Pattern

object PasswordChecker {
    /**
     * The list is public and mutable, so any pattern added here later is also checked by isWeak.
     * Order affects only how soon a match is found.
     */
    val weakPatterns = mutableListOf<String>()
    private val digitsPattern = Pattern.compile("^[0-9]*\$")

    init {
        /// 长度为2的规则
        weakPatterns.add("^(?:(\\d)\\1)+$")
        //长度三位数字重复
        weakPatterns.add("^(?:(\\d)\\1\\1)+\$")
        ///重复的两位数字
        weakPatterns.add("^(\\d\\d)\\1+\$")
        ///连续的相同三位数字
        weakPatterns.add("^(\\d\\d\\d)\\1+\$")
        ///以升序或降序连续6位数字开头
        weakPatterns.add("^(?:(?:0(?=1)|1(?=2)|2(?=3)|3(?=4)|4(?=5)|5(?=6)|6(?=7)|7(?=8)|8(?=9)){5}|(?:9(?=8)|8(?=7)|7(?=6)|6(?=5)|5(?=4)|4(?=3)|3(?=2)|2(?=1)|1(?=0)){5})\\d")
        ///四位及以上相同数字
        weakPatterns.add("(\\d)\\1{3,}")
        /// ABCCBA
        weakPatterns.add("^(\\d?)(\\d?)(\\d?)(\\d?)(\\d?)(\\d?)(\\d?)(\\d?)(\\d?)\\d?\\9\\8\\7\\6\\5\\4\\3\\2\\1\$")
    }

    /**
     * Returns false for null or empty input, because matchesPattern rejects it for every pattern.
     * For example, "123456" is weak through the ascending-run rule.
     */
    fun isWeak(pwd: String?): Boolean {
        weakPatterns.forEach {
            if (matchesPattern(it, pwd)) {
                return true
            }
        }
        return false
    }

    fun matchesPattern(pattern: String, pwd: String?): Boolean {
        if (TextUtils.isEmpty(pattern) || pwd.isNullOrEmpty()) {
            return false
        }
        // A pattern that fails to compile is logged and treated as no match instead of throwing.
        try {
            val p = Pattern.compile(pattern)
            val matcher = p.matcher(pwd)
            // find() is used rather than matches(). Anchored patterns still cover the whole
            // string, but the four-repeated-digit rule hits anywhere, so "a11119" counts as weak.
            return matcher.find()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 是否是非数字
     * @return true：不是数字，false： 就是一串数字
     */
    fun isNonNumeric(str: String): Boolean {
        // The empty string matches [0-9]*, so isNonNumeric("") returns false.
        val matcher = digitsPattern.matcher(str)
        val result = !matcher.matches()
        return result
    }
}
