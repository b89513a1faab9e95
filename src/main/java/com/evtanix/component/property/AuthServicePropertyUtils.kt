package com.evtanix.component.property

import android.content.Context
import com.evtanix.lib.utils.Utils
import unnamed.AuthServiceSettings

/**
 * The auth service settings (authService.properties, bundled asset merged with the stored file),
 * read once on first use.
 */
object AuthServicePropertyUtils {

    @JvmStatic
    val authServiceProperty: AuthServiceProperty by lazy {
        AuthServiceSettings(Utils.getApp())
    }

    @JvmStatic
    fun getProperty(): AuthServiceProperty = authServiceProperty

    @JvmStatic
    fun getInstance(): AuthServiceProperty = authServiceProperty

    /** Reads the settings now and applies the cached values on top (called at startup). */
    @JvmStatic
    fun initProperties(context: Context) {
        (authServiceProperty as? AuthServiceSettings)?.reloadSettings(context)
    }
}
