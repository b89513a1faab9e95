package com.evtanix.component.base.page.query.v3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel

/**
 * 查询页面的ViewModel
 */
abstract class HXBladeQueryViewModel : HXBladeViewModel() {

    private val _queryModel = MutableLiveData<HXQueryModel?>()
    val queryModel: LiveData<HXQueryModel?> = _queryModel

    var model: HXQueryModel?
        get() = _queryModel.value
        @JvmName("assignModel") set(value) {
            // Off the main thread postValue is used, so reading model right after setting it may
            // still return the old value.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                _queryModel.value = value
            } else {
                _queryModel.postValue(value)
            }
        }

    /**
     * Function form of setting [model], as most query view models call it.
     */
    fun setModel(queryModel: HXQueryModel?) {
        model = queryModel
    }

    /**
     * 追加 model
     */
    fun appendModel(queryModel: HXQueryModel?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Appending onto a null model keeps it null, so the appended rows are dropped. Off the
            // main thread, the append runs later on the main thread, after values posted before it.
            _queryModel.value = _queryModel.value?.let { mergeQueryModels(it, queryModel) }
        } else {
            Handler(Looper.getMainLooper()).post { appendModel(queryModel) }
        }
    }

    /**
     * 清空 model
     */
    fun clearModel() {
        model = null
    }

    /**
     * 加载查询默认数据
     */
    abstract fun loadDefaultData()

    /**
     * 加载查询更多数据
     */
    abstract fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?)

}
