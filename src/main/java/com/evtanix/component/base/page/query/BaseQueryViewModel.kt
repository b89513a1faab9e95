/*
 * Sends query requests through the connection layer and turns each reply into observable table
 * state or a message. requestQuery builds an emitter from the frame id, page id, serialized
 * parameters and a secure flag, then sends the reply to handleQueryResponse. The query overloads
 * only assemble parameter sets for a row range, a date range or both. A table reply becomes a
 * TableModel published on the main thread, and a text reply clears the table and posts a message.
 * Subclasses override the hook methods to enable encryption or to take over a reply or a built
 * model before the default handling.
 */
package com.evtanix.component.base.page.query

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * 查询页面ViewModel基类
 */
open class BaseQueryViewModel : BaseViewModel() {
    /**
     * Only this class writes the holder; observers read it through tableModel.
     */
    private val _tableModel: MutableLiveData<TableModel> = MutableLiveData()
    val tableModel: LiveData<TableModel> = _tableModel

    /**
     * Reads and writes go straight to the LiveData value, and LiveData's setValue must run on the
     * main thread, so background callers go through runOnMainThread.
     */
    var table: TableModel?
        get() = _tableModel.value
        set(value) {
            _tableModel.value = value
        }

    /**
     * 是否对请求参数进行加密
     */
    open fun encryptQueryRequest(): Boolean {
        return false
    }

    /**
     * 是否拦截查询响应结果
     */
    open fun interceptHandleQueryResponse(
        struct: StuffBaseStruct,
        filterIds: IntArray?
    ): Boolean {
        return false
    }

    /**
     * 是否拦截[tableModel]的后续处理
     */
    open fun interceptHandleTableModel(tableModel: TableModel): Boolean {
        return false
    }

    open fun handleQueryTableStruct(struct: StuffTableStruct, filterIds: IntArray? = null) {
        val model = TableModel.create(struct, filterIds)
        // When the hook returns true, the model is dropped here and the table keeps its previous
        // value.
        if (!interceptHandleTableModel(model)) {
            runOnMainThread {
                table = model
            }
        }
    }

    open fun handleQueryTextStruct(struct: StuffTextStruct, filterIds: IntArray? = null) {
        runOnMainThread {
            // A text reply clears any table shown and then reports its content through setMessage.
            _tableModel.value = null
        }
        setMessage(MessageInfo.fromStuffText(struct))
    }

    private fun handleQueryResponse(
        struct: StuffBaseStruct,
        filterIds: IntArray? = null
    ) {
        // A true result skips both type branches below.
        if (interceptHandleQueryResponse(struct, filterIds)) {
            return
        }
        // Replies that are neither table nor text structs match no branch and are ignored.
        when (struct) {
            is StuffTableStruct -> handleQueryTableStruct(struct, filterIds)
            is StuffTextStruct -> handleQueryTextStruct(struct, filterIds)
        }
    }

    fun requestQuery(
        frameId: Int, pageId: Int, requestParam: RequestParam? = null, filterIds: IntArray? = null
    ) {
        val builder = ConnectionHelper.getRequestEmitter()
            .build()
            .setFrameId(frameId)
            .setPageId(pageId)
            .setUrl(requestParam?.serialize() ?: "")
            .setSecure(encryptQueryRequest())

        // The callback keeps the filterIds given here, and the query overloads below pass none, so
        // for them it stays null.
        builder.request { handleQueryResponse(it, filterIds) }
    }

    /**
     * 行区间查询
     */
    fun query(frameId: Int, pageId: Int, startRow: Int, rowCount: Int) {
        val requestParam = ConnectionHelper.newRequestParam()
            .addParam(36694, startRow)
            .addParam(36695, rowCount)
        requestQuery(frameId, pageId, requestParam)
    }

    /**
     * 日期区间查询
     */
    fun query(frameId: Int, pageId: Int, startTime: String, endTime: String) {
        val requestParam = ConnectionHelper.newRequestParam()
            .addParam(36633, startTime)
            .addParam(36634, endTime)
        requestQuery(frameId, pageId, requestParam)
    }

    /**
     * 日期区间+行区间查询
     */
    fun query(
        frameId: Int, pageId: Int, startTime: String, endTime: String, startRow: Int, rowCount: Int
    ) {
        // Sends the date keys and the row keys of the two overloads above in one request.
        val requestParam = ConnectionHelper.newRequestParam()
            .addParam(36633, startTime)
            .addParam(36634, endTime)
            .addParam(36694, startRow)
            .addParam(36695, rowCount)
        requestQuery(frameId, pageId, requestParam)
    }

    /**
     * 清空显示表格
     */
    fun clearTable() {
        // Writes through the setter, so this must also be called on the main thread.
        table = null
    }
}
