/*
 * A ViewModel that holds the current query result as observable LiveData. Subclasses implement
 * loading and publish results through setModel or appendModel. Writes from background threads
 * reach the main thread: setModel posts the value, and appendModel re-posts itself through a
 * main-looper Handler so that the merge reads the latest value.
 */
package com.evtanix.component.base.page.query.v3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel

abstract class HXBaseQueryViewModel(): BaseViewModel()  {

    private val _queryModel:MutableLiveData<HXQueryModel?> = MutableLiveData()
    val queryModel:LiveData<HXQueryModel?> = _queryModel

    //请求数据
    abstract fun loadDefaultData()
    /**
     * The parameters match HXBaseQueryView.OnLoadMoreDataListener.onLoadMore.
     */
    abstract fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?)

    //追加更多数据
    fun appendModel(queryModel: HXQueryModel?){
        // The merge reads the current value, so it runs only on the main thread.
        if(Looper.myLooper() == Looper.getMainLooper()){
            _queryModel.value?.let {
                _queryModel.value =     mergeQueryModels(_queryModel.value!!, queryModel)
            } ?: run {
                // With no current model the value stays null, so the appended page is not shown.
                _queryModel.value = null
            }

        }else{
            Handler(Looper.getMainLooper()).post { appendModel(queryModel) }
        }
    }
    //清空表格数据
    fun clearModel(){
        setModel(null)
    }

    //获取当前数据
    fun getModel():HXQueryModel?{
        return _queryModel.value
    }
    //设置模型数据
    fun setModel(queryModel: HXQueryModel?){
        if(Looper.myLooper() == Looper.getMainLooper()){
            _queryModel.value = queryModel
        }else{
            // postValue delivers later, so getModel called right after may still return the old
            // value; if several posts happen before delivery, only the last one arrives.
            _queryModel.postValue(queryModel)
        }
    }

}
