/*
 * Process-wide holder of the policy-confirmed flag, which is set directly or driven by changes to
 * the configured preference key.
 */
package com.evtanix.privacy.privacypresenter

import android.content.SharedPreferences

object PrivacyPermissionService : IPrivacyPolicyService {

    /**
     * Volatile so a flag written from a preference callback is seen by inserts on other threads.
     */
    @Volatile
    private var policyConfirmed = false

    private var prefsName = "sp_name_privacy_policy"
    private var confirmKey = "sp_key_privacy_policy_confirm"

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        // Changes to any other key are ignored; a missing value reads as not confirmed.
        sp?.takeIf { key == confirmKey }?.let {
            setPolicyConfirmed(it.getBoolean(confirmKey, false))
        }
    }

    override fun configure(name: String,key : String) {
        prefsName = name
        confirmKey = key
    }

    override fun setPolicyConfirmed(confirmed: Boolean) {
        policyConfirmed = confirmed
    }

    override fun isPolicyConfirmed(): Boolean {
        return policyConfirmed
    }

}
