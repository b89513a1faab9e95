/*
 * Static helpers with four jobs: reading a string array by resource name, mapping server-sent
 * basic colors to theme attributes, building the User-Agent string, and keeping a server clock.
 * The color methods differ only in resolver and fallback. syncServerTime stores a server timestamp
 * with a monotonic stamp, which getCurrentServerTime reads later. Before the first sync,
 * getCurrentServerTime returns the device clock.
 */
package com.evtanix.component.base.utils

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.property.HxPropertyUtils
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.utils.AppUtils
import com.evtanix.plat.android.R

class HexinUtils {
    companion object {

        /**
         * If no array resource has this name, getIdentifier returns 0 and getStringArray throws
         * Resources.NotFoundException.
         */
        fun getStringArrayByName(context: Context, idName: String): Array<String> {
            val identifier = context.resources.getIdentifier(
                idName,
                "array", context.packageName
            )
            val keywordsArray = context.resources.getStringArray(identifier)

            return keywordsArray
        }

        const val colorWhite = Color.WHITE
        const val colorBlack = Color.BLACK
        const val colorRed = Color.RED
        const val colorGreen = Color.GREEN
        const val colorYellow = -172
        const val colorBlue = Color.BLUE


        /**
         * A null context returns the input unchanged. Black and white both map to the dark
         * attribute, and any unlisted color passes through; for example, Color.RED becomes the
         * theme's transform_red color.
         */
        @JvmStatic
        fun getThemeColor(serColor: Int, context: Context?): Int {

            context?:let {
                return serColor
            }


            return when (serColor) {
                colorBlack, colorWhite -> HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_dark)
                colorRed -> HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_red)
                colorGreen -> HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_green)
                colorYellow -> HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_yellow)
                colorBlue -> HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_blue)
                else -> serColor
            }
        }

        /** Same as [getThemeColor]. */
        @JvmStatic
        fun transformColor(serColor: Int, context: Context?): Int {
            return getThemeColor(serColor, context)
        }

        /** Same as [getThemeColor]. */
        @JvmStatic
        fun getTransformedColor(serColor: Int, context: Context?): Int {
            return getThemeColor(serColor, context)
        }

        /**
         * Resolves with resolveAttrColor and returns defColor for unlisted colors. A null context
         * still returns serColor, not defColor.
         */
        @JvmStatic
        fun getThemeColorWithDefault(context: Context?, serColor: Int, defColor: Int): Int {
            if (context == null) return serColor

            return when (serColor) {
                colorBlack, colorWhite -> HXUIResHelper.resolveAttrColor(context , R.attr.hxui_color_transform_dark)
                colorRed -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_red)
                colorGreen -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_green)
                colorYellow -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_yellow)
                colorBlue -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_blue)
                else -> defColor
            }
        }

        /**
         * Unlisted colors fall back to the dark attribute, so with a context every input yields a
         * themed color.
         */
        @JvmStatic
        fun getThemeColorAlt(serColor: Int, context: Context?): Int {

            context?:let {
                return serColor
            }


            return when (serColor) {
                colorBlack, colorWhite -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_dark)
                colorRed -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_red)
                colorGreen -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_green)
                colorYellow -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_yellow)
                colorBlue -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_blue)
                else -> HXUIResHelper.resolveAttrColor(context, R.attr.hxui_color_transform_dark)
            }
        }

        /**
         * 0 marks the clock as never synced; getCurrentServerTime checks for it.
         */
        private var serverTimeMillis = 0L

        /**
         * elapsedRealtime is monotonic and unaffected by wall-clock changes, so the offset
         * survives the user changing the device time.
         */
        private var syncElapsedRealtime = 0L

        private const val userAgentSuffix = " (Example Vendor; Qs)"

        /**
         * User-Agent 主题字段Key
         */
        const val themeKey = "hxtheme"


        /**
         * innerversion
         */
        const val innerVersionKey = "innerversion"


        /**
         * 构建版本
         */
        const val innerVersion = "G037.08.123"
        private val buildVersionA = "G037.08.55"

        /**
         * 构建版本后缀
         */
        private val versionSuffix = ".1.32"

        /**
         * oem前缀
         */
        private val oemPrefix = "oem_"

        /**
         * qsid
         */
        private val qsidKey = "qsid"

        /**
         * User-Agent公共拼接字段
         */
        fun buildUserAgent(context: Context): String {
            // Builds "platform/version", the fixed vendor suffix, then "hxtheme/<current theme>",
            // "innerversion/<innerVersion><versionSuffix>" and "qsid/<qsId>", separated by spaces.
            val mUserAgent: StringBuilder = StringBuilder()
            val platform = context.getResources().getString(R.string.platform)
            var versionName = AppUtils.getVersionName()
            if (!TextUtils.isEmpty(versionName)) {
                // A leading V is dropped, e.g. "V10.2.3" becomes "10.2.3".
                if (versionName.startsWith("V")) {
                    versionName = versionName.substring(1)
                }
                // With version check on, a major number of 9 or less is replaced by "9.1", e.g.
                // "8.5.0" becomes "9.1" while "10.2" is kept. If the first part is not numeric,
                // toInt throws; the exception is caught and logged, and the version is left as is.
                if (HxPropertyUtils.functionProperty.isVersionCheckEnabled) {
                    try {

                        val numbers = versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (numbers[0].toInt() <= 9) {
                            versionName = "9.1"
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            val versionText = context.getString(R.string.app_custom_version)
            // A non-empty app_custom_version string overrides the computed version.
            val finalVersion = if (versionText.isNotEmpty()) versionText else versionName

            // The theme is read on each call, so the string reflects the theme current at call
            // time.
            mUserAgent.append(platform).append("/").append(finalVersion).append(userAgentSuffix)
                .append(" ").append(themeKey).append("/").append(ThemeManager.getCurrentTheme())
                .append(" ").append(innerVersionKey).append("/").append(innerVersion).append(versionSuffix)
                .append(" ").append(qsidKey).append("/").append(HxPropertyUtils.getFunctionProperty().qsId)

            return mUserAgent.toString()
        }


        /**
         * 使用服务器的时间校准本地时钟
         */
        @JvmStatic
        fun syncServerTime(serverTime: Long) {
            // A serverTime of 0 leaves the clock counted as unsynced.
            serverTimeMillis = serverTime
            syncElapsedRealtime = SystemClock.elapsedRealtime()
        }

        /**
         * 获取当前服务器时间
         */
        @JvmStatic
        fun getCurrentServerTime(): Long {
            return if (serverTimeMillis != 0L) {
                // Example: synced with server time 1,000,000 at elapsed 5,000, then read at
                // elapsed 8,000, this gives 1,003,000.
                serverTimeMillis + (SystemClock.elapsedRealtime() - syncElapsedRealtime)
            } else System.currentTimeMillis()
        }
    }
}
