/*
 * Supplies BaseConfigViewMoudel with the About page's entries, read as a string array from the
 * system_config_about_data resource.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SettingAboutViewModel @Inject constructor(@ApplicationContext context: Context) : BaseConfigViewMoudel(context) {
    override fun getStringArray(): Array<out String> =
        context.resources.getStringArray(R.array.system_config_about_data)
}
