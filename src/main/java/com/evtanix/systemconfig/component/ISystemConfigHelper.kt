/*
 * Contract for checking whether a SystemConfigDataModel applies to a view, binding it to that view
 * and updating its state, each reporting through its return type.
 */
package com.evtanix.systemconfig.component

import android.view.View
import com.evtanix.systemconfig.component.data.SystemConfigDataModel

interface ISystemConfigHelper {

    /**
     * 配置dataModel 是否匹配 view
     */
    fun isConfigApplicable(view:View,dataModel: SystemConfigDataModel):Boolean

    /**
     * 配置dataModel 绑定 view
     */
    fun bindConfigToView(dataModel: SystemConfigDataModel, view: View)


    /**
     * 更新配置
     */
    fun updateConfigState(view: View, dateModel: SystemConfigDataModel, state: Boolean):Boolean
}
