/*
 * Connects the settings switch to the never-show flag in BSEIPOUtils. Reads invert the flag into a
 * shown state.
 */
package com.evtanix.component.wt.bseipo.page.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.bseipo.BSEIPOUtils

class NotifySettingViewModel : BaseViewModel() {

    private val _notifyState = MutableLiveData<Boolean>()
    private val notifyState: LiveData<Boolean> = _notifyState

    /**
     * Takes the never-show value as given; the caller does the inversion.
     */
    fun setNotifyState(notifyState: Boolean) {
        BSEIPOUtils.setNeverShow(notifyState)
    }

    fun getNotifyState() {
        // postValue delivers the value to observers later on the main thread, not immediately.
        _notifyState.postValue(!BSEIPOUtils.isNeverShow())
    }

    fun getNotifyStateLiveData() = notifyState
}
