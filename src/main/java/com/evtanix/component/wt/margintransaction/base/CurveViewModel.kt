package com.evtanix.component.wt.margintransaction.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import javax.inject.Inject

class CurveViewModel @Inject constructor() : BaseViewModel() {

    internal val _isCurveViewOpen by lazy { MutableLiveData<Boolean>() }
    val isCurveViewOpen: LiveData<Boolean> = _isCurveViewOpen

    /** The state last posted, which the main thread may not have applied yet. */
    private var latestOpen = false

    /**
     * postValue can be called from any thread, and the main thread applies the value later.
     */
    @Synchronized
    fun setCurveViewOpen(open: Boolean) {
        latestOpen = open
        _isCurveViewOpen.postValue(open)
    }

    /**
     * An unset value counts as closed, so the first toggle posts true. The toggle starts from the
     * state last posted, so it also flips a value that is not applied yet.
     */
    @Synchronized
    fun toggleCurveViewOpen() {
        latestOpen = !latestOpen
        _isCurveViewOpen.postValue(latestOpen)
    }
}
