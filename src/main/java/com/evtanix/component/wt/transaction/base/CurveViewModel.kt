package com.evtanix.component.wt.transaction.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import javax.inject.Inject

/**
 * 曲线视图相关ViewModel
 */
class CurveViewModel @Inject constructor() : BaseViewModel() {

    /**
     * 曲线视图是否正在显示
     */
    private val _isCurveViewOpen: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val isCurveViewOpen: LiveData<Boolean> = _isCurveViewOpen

    fun setCurveViewOpen(isOpen: Boolean) {
        // postValue delivers on the main thread, so this may be called from any thread.
        _isCurveViewOpen.postValue(isOpen)
    }

    fun toggleCurveViewOpen() {
        // A value never set (null) counts as closed, so the first toggle opens the view.
        _isCurveViewOpen.postValue(_isCurveViewOpen.value != true)
    }
}
