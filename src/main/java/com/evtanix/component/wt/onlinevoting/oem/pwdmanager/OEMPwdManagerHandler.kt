/*
 * Loads the market list for the password manager screen and turns server-code rows into the lists
 * a BasePwdManagerViewModel holds. openPwdManager sends a request whose reply goes to
 * handleMarketResponse. That method drops the queue registration, then either fills the market
 * lists through fillMarketList or sets the view model's message from a text reply.
 * handleServerCodes is called separately with already parsed codes. It appends to the view model's
 * service, operation, operation-type and editable lists, and adds default operation entries when
 * none came back. All results are written into the passed view model, and the handler keeps no
 * state of its own.
 */
package com.evtanix.component.wt.onlinevoting.oem.pwdmanager

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.onlinevoting.data.PwdManagerMarketTableInfo
import com.evtanix.component.wt.onlinevoting.model.VotingQueryPwdServerCodeModel
import com.evtanix.component.wt.onlinevoting.property.OnlineVotingPropertyUtils
import com.evtanix.component.wt.onlinevoting.pwdmanager.BasePwdManagerViewModel
import com.evtanix.component.wt.onlinevoting.pwdmanager.IPwdManagerHandler
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import javax.inject.Inject

class OEMPwdManagerHandler @Inject constructor() : IPwdManagerHandler {

    companion object {

        /**
         * Because this lives in the companion object, the handler is passed in explicitly so it
         * can reach fillMarketList.
         */
        private fun handleMarketResponse(
            handler: OEMPwdManagerHandler,
            pwdManagerViewModel: BasePwdManagerViewModel,
            struct: StuffBaseStruct
        ) {
            // Removing the entry first drops the registered callback for this instance id,
            // whichever branch follows.
            QueueManagement.getInstance().remove(struct.instanceId)
            when (struct) {
                is StuffTableStruct -> handler.fillMarketList(struct, pwdManagerViewModel)
                is StuffTextStruct -> pwdManagerViewModel.message = MessageInfo.fromStuffText(struct)
            }
        }
    }

    override fun openPwdManager(pwdManagerViewModel: BasePwdManagerViewModel) {
        // The returned queue id goes out as the request's instance id, and handleMarketResponse
        // later removes the entry using the reply's instance id.
        val queueId: Int = ConnectionHelper.getQueueManagement3().register(
            { handleMarketResponse(this, pwdManagerViewModel, it) }
        )
        // Unlike the data-source requests, this one carries no request text: only the frame, page
        // and instance ids are set.
        val emitter = ConnectionHelper.getRequestEmitter3().build()
        emitter.setFrameId(3893)
            .setInstanceId(queueId)
            .setPageId(22316)
            .setEnabled(true)
            .request()
    }

    fun fillMarketList(
        struct: StuffTableStruct,
        pwdManagerViewModel: BasePwdManagerViewModel
    ) {
        val table = PwdManagerMarketTableInfo.create(struct)
        // A null item list ends the method without touching the view model; otherwise rows are
        // appended to whatever the lists already hold.
        for (item in table.getItems() ?: return) {
            // The three lists grow together, so within one call index i in marketNameList,
            // _marketCodeList and _gdzhList describes the same row; a row with an empty value is
            // skipped in all three.
            if (item.getItemValue().isNotEmpty()) {
                pwdManagerViewModel.marketNameList.add(item.getItemValue())
                pwdManagerViewModel._marketCodeList.add(item.getItemCode())
                pwdManagerViewModel._gdzhList.add(item.getItemName())
            }
        }
    }

    override fun handleServerCodes(
        codes: List<VotingQueryPwdServerCodeModel>?,
        pwdManagerViewModel: BasePwdManagerViewModel
    ) {
        // A null list returns before both the loop and the defaults below, leaving the view model
        // unchanged.
        codes ?: return
        for (it in codes) {
            // An empty code or name is left out and shows as null in the combined entry
            val symbol = it.symbol.takeIf { code -> code.isNotEmpty() }
            if (symbol != null) {
                pwdManagerViewModel.serviceCodeList.add(symbol)
            }
            val symbolName = it.symbolName.takeIf { name -> name.isNotEmpty() }
            if (symbolName != null) {
                pwdManagerViewModel.serviceNameList.add(symbolName)
            }

            pwdManagerViewModel.serviceCodeAndNameList.add("${symbolName}-$symbol")

            val operationAlt = it.operation
            if (operationAlt.isNotEmpty()) {
                // split takes the literal "|" rather than a regex, so " 1|2 " trims to "1|2" and
                // becomes ["1", "2"]; a value of only spaces passes the isNotEmpty check and
                // yields [""].
                pwdManagerViewModel.operationList.add(operationAlt.trim().split("|").toMutableList())
            }

            val operationTypeAlt = it.operationType
            if (operationTypeAlt.isNotEmpty()) {
                pwdManagerViewModel.operationTypeList.add(
                    operationTypeAlt.trim().split("|").toMutableList()
                )
            }

            val dataEditableAlt = it.dataEditable
            if (dataEditableAlt.isNotEmpty()) {
                pwdManagerViewModel.editableList.add(dataEditableAlt.trim().split("|").toMutableList())
            }
        }

        // Defaults apply only when no row contributed an operation, which includes an empty codes
        // list; in that case two entries are copied from optionJys and optionZd.
        if (pwdManagerViewModel.operationList.isNullOrEmpty()) {
            pwdManagerViewModel.operationList.add(pwdManagerViewModel.optionJys.toMutableList())
            pwdManagerViewModel.operationList.add(pwdManagerViewModel.optionZd.toMutableList())
        }

        if (pwdManagerViewModel.operationTypeList.isNullOrEmpty()) {
            // The operation-type defaults depend on the isSZ property: two fixed pairs when it is
            // true, otherwise copies of optionTypeJys and optionTypeZd.
            if (OnlineVotingPropertyUtils.getProperty().isSZ) {
                pwdManagerViewModel.operationTypeList.add(mutableListOf("1", "2"))
                pwdManagerViewModel.operationTypeList.add(mutableListOf("3", "4"))
            } else {
                pwdManagerViewModel.operationTypeList.add(pwdManagerViewModel.optionTypeJys.toMutableList())
                pwdManagerViewModel.operationTypeList.add(pwdManagerViewModel.optionTypeZd.toMutableList())
            }
        }
    }
}
