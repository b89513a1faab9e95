/*
 * Supplies the base config view model with the system configuration entries, read as a string
 * array resource through the application context.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SystemConfigViewModel @Inject constructor(
    @ApplicationContext context: Context
) : BaseConfigViewMoudel(context) {

    override fun getStringArray(): Array<String> {
        return context.resources.getStringArray(R.array.system_config_data)
    }
}
