/*
 * Holds the table model as LiveData that the page observes; subclasses build a GRPCTableModel from
 * a row list in createTableModel and publish it either through setData or their own requestTable.
 */
package com.evtanix.component.rpc.page.query

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.rpc.view.table.GRPCTableModel

abstract class GRPCBaseQueryViewModel<P> : BaseViewModel() {
    private val _tableModel = MutableLiveData<GRPCTableModel<P>>()

    val tableModel = _tableModel as LiveData<GRPCTableModel<P>>

    /**
     * 手动设置数据，相当于外部调用发送数据给viewModel
     */
    open fun setData(dataList: List<out P>) {
        val tableModel = createTableModel(dataList)
        _tableModel.postValue(tableModel)
    }

    abstract fun createTableModel(dataList: List<out P>): GRPCTableModel<P>

    /**
     * 由viewModel主动发送数据
     */
    abstract fun requestTable()
}
