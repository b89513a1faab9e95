/*
 * Sends paged query requests over the shared connection and returns each reply as a Future of a
 * Result holding a page model with a head. Each public query wraps a private send function in
 * CallbackToFutureAdapter.getFuture. The send function builds and serializes request parameters,
 * registers a reply callback to get an instance id, emits a frame tagged with that id, and
 * unregisters if the future is cancelled. A table reply completes the future with rows mapped to
 * beans. A text reply completes it with an error carrying the reply's id and content.
 */
package com.evtanix.component.wt.onlinevoting.oem.query.data

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.onlinevoting.oem.query.data.bean.OEMBaseQueryBean
import com.evtanix.component.wt.onlinevoting.oem.query.data.bean.OEMBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.oem.query.data.bean.OEMPwdQueryBean
import com.evtanix.component.wt.onlinevoting.oem.query.data.bean.OEMPwdQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.IBaseQueryDataSource
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.AbsBaseQueryHeadBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryBean
import com.evtanix.component.wt.onlinevoting.query.data.bean.BasePwdManagerQueryHeadBean
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import java.util.concurrent.Future

import javax.inject.Inject

class OEMBaseQueryDataSource @Inject constructor() : IBaseQueryDataSource {

    /**
     * The frame and page ids select which request is emitted, and the *_KEY values tag the
     * parameters inside the serialized request text.
     */
    companion object {
        const val DATA_QUERY_ID = 0xF01
        const val XY_QUERY_ID = 0x5730
        const val QUERY_ID = 0x572F
        const val PWD_QUERY_ID = 0x572B
        const val START_TIME_KEY = 0x8F19
        const val END_TIME_KEY = 0x8F1A
        const val PAGE_START_KEY = 0x8F56
        const val PAGE_SIZE_KEY = 0x8F57
        const val PRODUCT_KEY = 0x8F11
        const val MARGIN_FLAG_KEY = 0x07E0

        /**
         * The time bounds are optional. An empty string or "0" leaves that key out, so startTime
         * "" with a non-empty endTime sends only END_TIME_KEY.
         */
        private fun sendDataRequest(
            pageId: Int, isXy: Boolean, startTime: String, endTime: String,
            callback: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>>
        ) {
            val requestParams = ConnectionHelper.newRequestParam()
            // isXy only adds the margin flag parameter. It does not choose the page id, which the
            // caller passes separately.
            if (isXy) {
                requestParams.addParam(MARGIN_FLAG_KEY, "rzrq")
            }
            if (startTime.isNotEmpty() && startTime != "0") {
                requestParams.addParam(START_TIME_KEY, startTime)
            }
            if (endTime.isNotEmpty() && endTime != "0") {
                requestParams.addParam(END_TIME_KEY, endTime)
            }
            val serialize = requestParams.serialize()
            // Registering before emitting yields the instance id that the frame carries, which is
            // how the reply is routed back to completeDataQuery.
            val requestId: Int = ConnectionHelper.queueManagement3.register({ struct ->
                completeDataQuery(callback, struct)
            })
            ConnectionHelper.requestEmitter.build().frameId(DATA_QUERY_ID).pageId(pageId).instanceId(requestId)
                .requestText(serialize)
                .flag(true)
                .request()
            // Cancelling the future runs this listener on the global executor and removes the
            // registration for this request id.
            callback.addCancellationListener({ cancelDataRequest(requestId) }, GlobalExecutor.getExecutor())
        }

        private fun completeDataQuery(
            callback: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>>,
            it: StuffBaseStruct
        ) {
            // The registration is removed before the reply type is checked, so the id is released
            // for table, text and any other reply alike.
            QueueManagement.getInstance().remove(it.instanceId)
            // A reply that is neither a table nor a text struct matches no branch, so the future
            // is left uncompleted.
            when (it) {
                is StuffTableStruct -> {
                    // Each table row becomes an OEMBaseQueryBean built from its
                    // column-key-to-value map, and the head is built from the whole struct.
                    callback.set(
                        Result.success(
                            data = it.toPageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>(
                                method = ::OEMBaseQueryBean,
                                head = {
                                    OEMBaseQueryHeadBean(it)
                                }
                            )
                        )
                    )
                }
                is StuffTextStruct -> callback.set(
                    Result.error(
                        it.id,
                        it.content
                    )
                )
            }
        }

        private fun cancelDataRequest(requestId: Int) {
            QueueManagement.getInstance().remove(requestId)
        }

        /**
         * This request takes no time range. It always asks from page start 0 with page size 40 and
         * a fixed product parameter.
         */
        private fun sendQueryPwdRequest(
            callback: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>>
        ) {

            val requestParams = ConnectionHelper.newRequestParam()
                .addParam(PAGE_START_KEY, 0)
                .addParam(PAGE_SIZE_KEY, 40)
                .addParam(PRODUCT_KEY, "mmfw")

            val requestId: Int = ConnectionHelper.queueManagement3.register({ struct ->
                completePwdQuery(callback, struct)
            })

            // This request uses frame id 0xF2C instead of DATA_QUERY_ID, with PWD_QUERY_ID as the
            // page id.
            ConnectionHelper.requestEmitter.build().frameId(0xF2C)
                .pageId(PWD_QUERY_ID)
                .instanceId(requestId)
                .requestText(requestParams.serialize())
                .flag(true)
                .request()
            callback.addCancellationListener({
                cancelQueryPwdRequest(requestId)
            }, GlobalExecutor.getExecutor())
        }

        private fun completePwdQuery(
            callback: CallbackToFutureAdapter.Completer<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>>,
            it: StuffBaseStruct
        ) {
            // As with data replies, the id is released first, and replies other than table or text
            // leave the future pending.
            QueueManagement.getInstance().remove(it.instanceId)
            when (it) {
                is StuffTableStruct -> {
                    // Rows map to OEMPwdQueryBean and the head to OEMPwdQueryHeadBean, both upcast
                    // to the base password-manager types.
                    callback.set(
                        Result.success(
                            data = it.toPageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>(
                                method = ::OEMPwdQueryBean,
                                head = {
                                    OEMPwdQueryHeadBean(
                                        it
                                    )
                                }
                            )
                        )
                    )
                }
                is StuffTextStruct -> callback.set(
                    Result.error(
                        it.id,
                        it.content
                    )
                )
            }
        }

        private fun cancelQueryPwdRequest(requestId: Int) {
            QueueManagement.getInstance().remove(requestId)
        }
    }

    /**
     * Uses QUERY_ID as the page id. The isXy, startTime and endTime arguments are passed on
     * unchanged.
     */
    override fun queryShData(
        isXy: Boolean,
        startTime: String,
        endTime: String
    ): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> {
        return requestData(QUERY_ID, isXy, startTime, endTime)
    }

    /**
     * Uses XY_QUERY_ID as the page id whatever isXy is. isXy still only controls the margin flag.
     */
    override fun querySzData(
        isXy: Boolean,
        startTime: String,
        endTime: String
    ): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> {
        return requestData(XY_QUERY_ID, isXy, startTime, endTime)
    }

    /**
     * This query has no parameters, because sendQueryPwdRequest fixes the paging and product
     * values itself.
     */
    override fun queryPwdManagerData(): Future<Result<PageModelWithHead<BasePwdManagerQueryBean, BasePwdManagerQueryHeadBean>>> {
        return CallbackToFutureAdapter.getFuture {
            sendQueryPwdRequest(it)
        }
    }

    /**
     * Public entry for querying any page id with the same time-range and margin-flag handling as
     * the two fixed queries.
     */
    fun requestData(
        pageId: Int,
        isXy: Boolean,
        startTime: String,
        endTime: String
    ): Future<Result<PageModelWithHead<AbsBaseQueryBean, AbsBaseQueryHeadBean>>> {
        // getFuture runs this block at once with a completer, so the request is emitted during
        // this call, not when the future is read.
        return CallbackToFutureAdapter.getFuture {
            sendDataRequest(pageId, isXy, startTime, endTime, it)
        }
    }
}
