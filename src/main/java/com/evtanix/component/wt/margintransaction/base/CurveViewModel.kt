package com.evtanix.component.wt.margintransaction.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import javax.inject.Inject

class CurveViewModel @Inject constructor() : BaseViewModel() {

    internal val _isCurveViewOpen by lazy { MutableLiveData<Boolean>() }
    val isCurveViewOpen: LiveData<Boolean> = _isCurveViewOpen

    /**
     * postValue can be called from any thread, and the main thread applies the value later.
     */
    fun setCurveViewOpen(open: Boolean) {
        _isCurveViewOpen.postValue(open)
    }

    /**
     * An unset value counts as closed, so the first toggle posts true.
     */
    fun toggleCurveViewOpen() {
        val open = _isCurveViewOpen.value == true
        _isCurveViewOpen.postValue(!open)
    }
}
