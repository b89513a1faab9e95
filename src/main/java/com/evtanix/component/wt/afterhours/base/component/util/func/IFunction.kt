/*
 * Holds the one IFunction implementation for the whole component in a static slot, and reads a
 * boolean preference. The slot is set once through funcImpl, and callers then fetch it under two
 * names. readBoolean falls back to the given default instead of failing when there is no context.
 */
package com.evtanix.component.wt.afterhours.base.component.util.func

import android.content.Context
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.processors.ITradePageProcessor

interface IFunction {
    fun getPageProcessor(): ITradePageProcessor
    fun isTradeEnabled(): Boolean
    fun convertMarket(hqMarket: String?): String
    fun getTypeCode(type: String): Int?
    fun getTradeMarketType(type: String): TradeMarketType
    fun getVersionName(): String
    fun isSupported(): Boolean
    companion object {
        const val appVersionNameKey = "sp_ui_app_version_name"
        const val appVersionNameSelectKey = "sp_ui_app_version_name_select"
        /**
         * This must be assigned before instance or getInstance() is read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var funcImpl: IFunction

        // The names callers read the implementation under.
        val instance: IFunction
            /**
             * Without this JvmName, the getter would compile to getInstance() and clash on the JVM
             * with the function below.
             */
            @JvmName("instanceValue") get() = funcImpl

        @JvmStatic
        fun getInstance(): IFunction = funcImpl

        fun readBoolean(context: Context?, spName: String, key: String, defaultValue: Boolean): Boolean {
            // A null context returns the default without touching preferences.
            context ?: return defaultValue
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE)?.getBoolean(key, defaultValue)
                ?: defaultValue
        }
    }
}
