/*
 * Contract for holding the policy-confirmed flag and following the preference changes that update
 * it.
 */
package com.evtanix.privacy.privacypresenter

import android.content.SharedPreferences

interface IPrivacyPolicyService : SharedPreferences.OnSharedPreferenceChangeListener{
    fun configure(name : String,key : String)
    fun setPolicyConfirmed(confirmed: Boolean)
    fun isPolicyConfirmed(): Boolean
}
