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

    /**
     * 最近一次请求的显示状态（可能尚未分发到主线程）
     */
    private var latestOpen = false

    @Synchronized
    fun setCurveViewOpen(isOpen: Boolean) {
        // postValue delivers on the main thread, so this may be called from any thread.
        latestOpen = isOpen
        _isCurveViewOpen.postValue(isOpen)
    }

    @Synchronized
    fun toggleCurveViewOpen() {
        // A value never set counts as closed, so the first toggle opens the view. The toggle
        // starts from the state last posted, so it also flips a value not yet delivered.
        latestOpen = !latestOpen
        _isCurveViewOpen.postValue(latestOpen)
    }
}
