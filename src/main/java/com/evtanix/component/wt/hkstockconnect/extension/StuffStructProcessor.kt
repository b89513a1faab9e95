/*
 * Receives each kind of struct dispatched by ViewModel.process. All four methods default to
 * no-ops, so an implementer overrides only the kinds it handles. processResource suspends because
 * process runs it inside a coroutine.
 */
package com.evtanix.component.wt.hkstockconnect.extension

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

interface StuffStructProcessor {
    fun processTable(struct: StuffTableStruct) {

    }

    suspend fun processResource(struct: StuffResourceStruct) {

    }

    fun processText(struct: StuffTextStruct) {

    }

    fun processCtrl(struct: StuffCtrlStruct) {

    }
}
