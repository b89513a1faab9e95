/*
 * Fetches the shareholder meeting list and returns it as a Future of ShareHolderMeetingInfoModel
 * results. queryShareholderMeetings registers a callback with the queue manager, sends the request
 * tagged with that queue id, and lets the callback complete the future. Table responses are parsed
 * row by row using the companion's column codes, and text responses become a success or an error
 * depending on their id. The registration is removed when the response arrives or when the future
 * is cancelled.
 */
package com.evtanix.component.wt.onlinevoting.oem.shareholder

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.IShareholderDataSource
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject

class ShareholderOEMDataSource @Inject constructor(): IShareholderDataSource {

    /**
     * Both flags only add optional parameters: isXy adds a fixed value under code 2016, and
     * isLoginQuery adds one under code 2022. With both false, the request carries no extra
     * parameters.
     */
    override fun queryShareholderMeetings(isXy: Boolean, isLoginQuery: Boolean): Future<Result<List<ShareHolderMeetingInfoModel>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val param: RequestParam = ConnectionHelper.newRequestParam()
            if (isXy) {
                param.addParam(2016, "rzrq")
            }
            if (isLoginQuery) {
                param.addParam(2022, "vote_login_notify")
            }
            // Registering first yields the queue id that the request below is tagged with, so the
            // response is routed back to this callback.
            val queue : Int = ConnectionHelper.getQueueManagement3().register {
                stuff : StuffBaseStruct? ->
                QueueManagement.getInstance().remove(stuff!!.instanceId)
                // Any struct type other than a table or text struct sets no result on the future.
                if (stuff is StuffTableStruct) {
                    completer.set(Result.success(1, "", parseMeetingModels(stuff)))
                }else if (stuff is StuffTextStruct) {
                    val stuffText = stuff
                    // Text id 3004 is the success case and carries only a message. Any other id
                    // becomes the error code, with the text content as the message.
                    if (stuffText.id != 3004) {
                        //错误提示
                        completer.set(Result.error(stuffText.id, stuffText.content))
                    }else{
                        completer.set(Result.success(1, stuffText.content))
                    }
                }
            }
            ConnectionHelper.getRequestEmitter3().build().frameId(3840).pageId(22310).instanceId(queue).requestText(param.serialize()).needResponse(true).request()

            // If the caller cancels the future, the registration is removed so a late response is
            // not delivered.
            completer.addCancellationListener(Runnable {QueueManagement.getInstance().remove(queue)}, GlobalExecutor.getExecutor())
        }
    }

    /**
     * Reads each table row into a model, using an empty string for any missing or null cell. A
     * table with no rows gives an empty list.
     */
    private fun parseMeetingModels(stuffStruct: StuffTableStruct) : List<ShareHolderMeetingInfoModel> {
        val tableModel = TableModel.create(stuffStruct, null)
        val list = mutableListOf<ShareHolderMeetingInfoModel>()
        if ( 0 < tableModel.rowCount) {
            for (i in 0 until tableModel.rowCount) {
                val meetingCode =
                    tableModel.getValueById(THS_MEETING_CODE_COL, i, "") ?: ""
                val meetingName =
                    tableModel.getValueById(THS_MEETING_NAME_COL, i, "") ?: ""
                val voteStartTime =
                    tableModel.getValueById(THS_VOTE_START_TIME_COL, i, "") ?: ""
                val projectType =
                    tableModel.getValueById(THS_PROJECT_TYPE_COL, i, "") ?: ""
                val value2305 =
                    tableModel.getValueById(2305, i, "") ?: ""
                val value3001 =
                    tableModel.getValueById(3001, i, "") ?: ""
                val value2304 =
                    tableModel.getValueById(2304, i, "") ?: ""
                val votable =
                    tableModel.getValueById(THS_VOTABLE_COL, i, "") ?: ""
                val signState =
                    tableModel.getValueById(THS_SIGN_STATE_COL, i, "") ?: ""
                val value2108 =
                    tableModel.getValueById(2108, i, "") ?: ""
                val intStartProgress =
                    tableModel.getValueById(THS_INT_START_PROGRESS_COL, i, "") ?: ""
                val value2305Again =
                    tableModel.getValueById(2305, i, "") ?: ""
                // This value is read from the struct rather than the row, so every model in the
                // list gets the same value. The cast expects a String.
                val extInfo =
                    (stuffStruct.getExtData(35546) ?: "") as String
                // Arguments are positional, so their order must match the model's constructor. The
                // first four slots and three later ones are fixed values.
                list.add(ShareHolderMeetingInfoModel(
                    0, "", "", "",
                    meetingName,
                    meetingCode,
                    projectType,
                    value2305,
                    voteStartTime,
                    value3001,
                    votable,
                    "",
                    value2304,
                    "",
                    signState,
                    "",
                    value2108,
                    intStartProgress,
                    extInfo,
                    value2305Again
                ))
            }
        }
        return list
    }

    companion object {
        private const val THS_MEETING_CODE_COL : Int = 2103
        private const val THS_MEETING_NAME_COL : Int = 2102
        private const val THS_VOTE_START_TIME_COL : Int = 2321
        private const val THS_PROJECT_TYPE_COL : Int = 2104
        private const val THS_VOTABLE_COL: Int = 2101
        private const val THS_SIGN_STATE_COL: Int = 2167
        private const val THS_INT_START_PROGRESS_COL: Int = 2196
    }
}
