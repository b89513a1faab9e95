/*
 * Gives BaseConfigViewMoudel the system_config_account_manager string array, read through the
 * injected application context.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AccountManagerViewModel @Inject constructor(@ApplicationContext context: Context) : BaseConfigViewMoudel(context) {

    override fun getStringArray(): Array<String> {
        return context.resources.getStringArray(R.array.system_config_account_manager)
    }
}
