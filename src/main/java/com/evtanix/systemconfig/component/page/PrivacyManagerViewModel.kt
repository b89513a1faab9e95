/*
 * Supplies BaseConfigViewMoudel with the privacy settings resource array through getStringArray,
 * its only override; everything else comes from the base class.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class PrivacyManagerViewModel @Inject constructor(@ApplicationContext context: Context) : BaseConfigViewMoudel(context){

    override fun getStringArray(): Array<String> {
        return context.resources.getStringArray(R.array.system_config_privacy_data)
    }

}
