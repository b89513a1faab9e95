/*
 * Runs at app startup through androidx.startup to wire up privacy recording. Each access reported
 * by PrivacyProxy becomes an insert with its allowed level. The lifecycle callbacks and the
 * persistence bind are set up, and the policy-confirmed flag is sourced from manifest meta-data.
 * No other initializers need to run first.
 */
package com.evtanix.privacy.privacypresenter

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.zenvivo.android.b2c.privacy.plugin.sdk.PrivacyProxy
import com.zenvivo.android.b2c.privacy.provider.PrivacyResolver

class PrivacySDKInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        PrivacyProxy.setPersistenceCallback {
            val type = it ?: ""
            // A null type is recorded as empty; with no config the level falls back to 0.
            val level = PrivacyResolver.getService().privacyConfig?.getAllowLevel(type) ?: 0
            PrivacyPersistenseCallback.insert(type, level)
        }

        context.applicationContext.let {
            (it as? Application)?.let { app ->
                app.registerActivityLifecycleCallbacks(PrivacyPersistenseCallback)
                PrivacyPersistenseCallback.appPackageName = app.packageName ?: ""
                PrivacyPersistenseCallback.bindPersistenceService(app)
                val meta = app.packageManager.getApplicationInfo(
                    app.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
                val permissionService = PrivacyPermissionService
                val prefsName =
                    meta?.getString("sp_name_privacy_policy")
                // Without both meta-data names the policy is treated as confirmed; with both, the
                // stored value is read and later changes are followed.
                if (!prefsName.isNullOrBlank()) {
                    val sp : SharedPreferences = app.getSharedPreferences(
                        prefsName,
                        Context.MODE_PRIVATE
                    )
                    val confirmKey = meta?.getString("sp_key_privacy_policy_confirm")
                    if (!confirmKey.isNullOrBlank()){
                        permissionService.configure(prefsName,confirmKey)
                        sp.registerOnSharedPreferenceChangeListener(permissionService)
                        // This reads after the listener is registered, so a change between the two
                        // steps is not missed.
                        permissionService.setPolicyConfirmed(sp.getBoolean(confirmKey,false))
                    }else{
                        permissionService.setPolicyConfirmed(true)
                    }
                }else{
                    permissionService.setPolicyConfirmed(true)
                }
            }
        }

        // The returned object carries no state; callers use the singletons set up above.
        return Any()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return arrayListOf()
    }
}
