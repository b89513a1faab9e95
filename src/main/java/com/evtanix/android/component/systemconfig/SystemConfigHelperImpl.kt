/*
 * Dagger-injectable ISystemConfigHelper that does nothing: no config is ever applicable, binding
 * is a no-op, and state updates always report false.
 */
package com.evtanix.android.component.systemconfig

import android.view.View
import com.evtanix.systemconfig.component.ISystemConfigHelper
import com.evtanix.systemconfig.component.data.SystemConfigDataModel
import javax.inject.Inject

class SystemConfigHelperImpl @Inject constructor() : ISystemConfigHelper {

    /**
     * Returning false here means callers never treat a view as configurable.
     */
    override fun isConfigApplicable(view: View, dataModel: SystemConfigDataModel): Boolean {
        return false
    }

    override fun bindConfigToView(dataModel: SystemConfigDataModel, view: View) {

    }

    override fun updateConfigState(view: View, dateModel: SystemConfigDataModel, state: Boolean): Boolean {
        return false
    }
}
