/*
 * Holds whether the curve panel is open as LiveData that any thread may set through `postValue`. A
 * lock and the `latestOpen` shadow let a toggle flip the last requested value, even when an
 * earlier post has not yet reached the main thread, so two quick toggles end where they started.
 */
package com.evtanix.component.wt.afterhours.base.component.fenshi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import javax.inject.Inject

/**
 * 分时图页面ViewModel
 *
 */
class CurveViewModel @Inject constructor() : BaseViewModel() {

    private val _isCurveViewOpen: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /** 走势图面板是否打开 true - 打开 false - 关闭 */
    val isCurveViewOpen: LiveData<Boolean> = _isCurveViewOpen

    /** 最近一次请求的面板状态（可能尚未分发到主线程） */
    private var latestOpen: Boolean? = null

    fun setCurveViewOpen(isOpen: Boolean) {
        synchronized(this) {
            latestOpen = isOpen
            _isCurveViewOpen.postValue(isOpen)
        }
    }

    /**
     * A null shadow counts as closed, so the first toggle posts true.
     */
    fun toggleCurveViewOpen() {
        synchronized(this) {
            val expect = latestOpen ?: false
            latestOpen = !expect
            _isCurveViewOpen.postValue(!expect)
        }
    }
}
