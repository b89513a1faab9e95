/*
 * Chooses rise and fall colours for market values, either as a themed colour resource for a view
 * or as an HTML font snippet turned into Spanned text. pickColor and formatValue both classify a
 * value by looking for a minus sign before anything else. Themed colours come from
 * ThemeManager.getColor. The HTML templates switch on ThemeManager.getCurrentTheme and, for
 * falling values only, on ColorBlindnessManager.
 */
package com.evtanix.android.component.yidong.dpbidyd.common

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

/**
 *@description 涨跌颜色逻辑帮助类
 */

class ColorHelper {
    companion object {
        private const val MINUS_SIGN = "-"
        private const val PLUS_SIGN = "+"
        private const val PERCENT_SIGN = "%"


        /**
        GREEN_FONT    : 绿色 默认
        TEAL_FONT     : 鸭绿色 色盲
        LIGHT_GREEN_FONT  : 浅绿色
        CYAN_FONT      : 蓝色 色盲
        RED_FONT      : 红色 默认
        BRIGHT_RED_FONT  : 艳红色
         **/
        private val GREEN_FONT = "<font color='#009900'>%s</font>"
        private val TEAL_FONT = "<font color='#0CA3B0'>%s</font>"
        private val LIGHT_GREEN_FONT = "<font color='#30A431'>%s</font>"
        private val CYAN_FONT = "<font color='#15A9B6'>%s</font>"
        private val RED_FONT = "<font color='#E93030'>%s</font>"
        private val BRIGHT_RED_FONT = "<font color='#FD4332'>%s</font>"

        /**
         * These accessors only return the matching template; getFormatTemplate is their only
         * caller.
         */
        private fun getGreenFormat() = GREEN_FONT

        private fun getTealFormat() = TEAL_FONT

        private fun getCyanFormat() = CYAN_FONT

        private fun getLightGreenFormat() = LIGHT_GREEN_FONT

        private fun getRedFormat() = RED_FONT

        private fun getBrightRedFormat() = BRIGHT_RED_FONT


        /**
         * @description
         * 基于 ThemeManager 获取最新色卡颜色
         */
        private fun getThemeColor(context: Context, resId: Int) = ThemeManager.getColor(context, resId)


        /**
         * 获取颜色
         */
        fun pickColor(context: Context, value: Any?): Int {
            return when (value) {
                is String -> {
                    when {
                        // An empty string and "--" are both treated as no data and map to the gray
                        // resource.
                        value.isEmpty() || TextUtils.equals("--", value) -> {
                            getThemeColor(context, R.color.gray_323232)
                        }
                        // A string such as "+-3" contains both signs and is green, because the
                        // minus test runs before the plus test.
                        value.contains(MINUS_SIGN) -> {
                            getThemeColor(context, R.color.green_009900)
                        }
                        value.contains(PLUS_SIGN) -> {
                            getThemeColor(context, R.color.red_E93030_FD4332)
                        }
                        else -> {
                            // A trailing percent is stripped before the numeric test, so "5%"
                            // becomes "5". If RegexUtils.isNumeric accepts it, 5 > 0 picks the red
                            // resource; text it rejects falls to gray.
                            val tempValue = if (value.endsWith(PERCENT_SIGN)) {
                                value.substringBefore(PERCENT_SIGN)
                            } else value
                            when {
                                RegexUtils.isNumeric(tempValue) -> {
                                    when {
                                        tempValue.toFloat() > 0 -> {
                                            getThemeColor(context, R.color.red_E93030_FD4332)
                                        }
                                        tempValue.toFloat() < 0 -> {
                                            getThemeColor(context, R.color.green_009900)
                                        }
                                        else -> {
                                            getThemeColor(context, R.color.gray_323232)
                                        }
                                    }
                                }
                                else -> {
                                    getThemeColor(context, R.color.gray_323232)
                                }
                            }
                        }
                    }
                }
                is Float, is Int, is Double -> {
                    // Numbers are judged by their toString form: -2.5f contains a minus and is
                    // green, while 0 gives "0", which is not above zero, and is gray. Long and any
                    // other type are not matched here and go gray.
                    when {
                        value.toString().contains(MINUS_SIGN) -> {
                            getThemeColor(context, R.color.green_009900)
                        }
                        value.toString().toFloat() > 0 -> {
                            getThemeColor(context, R.color.red_E93030_FD4332)
                        }
                        else -> {
                            getThemeColor(context, R.color.gray_323232)
                        }
                    }
                }
                else -> {
                    getThemeColor(context, R.color.gray_323232)
                }
            }
        }


        /**
         * 获取不同主题和涨跌颜色依赖变量
         * 对于 not xx 为normal模式，含 xx 相应颜色
         *      白天模式 @term red : RED_FONT      green : GREEN_FONT
         *      夜间模式 @term red : BRIGHT_RED_FONT   green : LIGHT_GREEN_FONT
         * 依次增加色盲模式
         *
         * @return String 颜色模板
         */
        fun getFormatTemplate(rise: Boolean): String {
            // The light theme is getCurrentTheme() == 0; any other value takes the bright or light
            // variants. Only falling values consult the colour-blind flag, and rising ones always
            // get a red template.
            return if (!rise) {
                if (ThemeManager.getCurrentTheme() == 0)
                    if (ColorBlindnessManager.isColorBlindEnabled()) getTealFormat() else getGreenFormat()
                else
                    if (ColorBlindnessManager.isColorBlindEnabled()) getCyanFormat() else getLightGreenFormat()
            } else {
                if (ThemeManager.getCurrentTheme() == 0)
                    getRedFormat()
                else
                    getBrightRedFormat()
            }
        }

        /**
         * 获取尾数text
         */
        private fun formatNumber(value: Any?, appendPercent: Boolean): String {
            // Plain string interpolation of the value, so a Double 1.5 with appendPercent gives
            // "1.5%".
            return if (appendPercent) "$value%" else "$value"
        }

        /**
         * 个性化获取value
         * @param prefix 设置的前缀
         * @param value 设置的value
         * @param appendPercent 需要拼接percent符号
         *
         * @return Spanned 由HTML生成的文本
         */
        @JvmOverloads
        fun formatValue(prefix: String, value: Any?, appendPercent: Boolean = false): Spanned {
            // main starts as the raw value, so an empty string or "--" passes through without
            // colouring.
            var main: Any? = value
            when (value) {
                is String, is Float, is Int, is Double -> {
                    if (value.toString().isNotEmpty() && !TextUtils.equals("--", value.toString())) {
                        // With prefix "Rate: %s", value "-1.2" and appendPercent true, the number
                        // becomes "-1.2%". It is wrapped in the falling template, and that snippet
                        // replaces %s before Html.fromHtml parses the font tag.
                        main = if (value.toString().contains(MINUS_SIGN)) {
                            String.format(getFormatTemplate(false), formatNumber(value, appendPercent))
                        } else {
                            String.format(getFormatTemplate(true), formatNumber(value, appendPercent))
                        }
                    }
                }
                else -> main = "--"
            }
            // prefix needs a %s for main to appear, and any HTML it contains is parsed along with
            // the coloured value.
            return Html.fromHtml(String.format(prefix, main))
        }
    }
}
