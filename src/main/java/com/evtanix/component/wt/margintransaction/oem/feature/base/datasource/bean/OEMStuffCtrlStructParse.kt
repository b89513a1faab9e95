/*
 * Lets an implementer supply a StuffCtrlStruct, from which getData reads any control's text by its
 * id.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.middleware.data.mobile.StuffCtrlStruct

interface OEMStuffCtrlStructParse {

    fun getStuffCtrl(): StuffCtrlStruct

    fun getData(ctrlId: Int): String? {
        return getStuffCtrl().getCtrlContent(ctrlId)
    }
}
