/*
 * Loads the shareholder meeting list from the repository on the IO dispatcher and exposes it as
 * LiveData for the page. Each request cancels the previous job before starting. On success the
 * data is posted to the LiveData; on failure the response message is sent through setMessage.
 */
package com.evtanix.component.wt.onlinevoting.shareholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.onlinevoting.data.datasource.shareholder.ShareholderRepository
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BaseShareHolderMeetingPageViewModel @Inject constructor(
    private val shareholderRepository: ShareholderRepository
) : HXBladeViewModel() {

    private val _shareholderTable = MutableLiveData<List<ShareHolderMeetingInfoModel>>()
    private var queryShareHolderJob: Job? = null
    /**
     * This is a read-only view of the list that the page observes.
     */
    val shareholderTable: LiveData<List<ShareHolderMeetingInfoModel>> = _shareholderTable

    fun requestQueryShareHolder(isXy: Boolean) {
        queryShareHolderJob?.cancel()
        queryShareHolderJob = viewModelScope.launch(Dispatchers.IO) {
            // isXy is passed through as given, and the second argument is always false here.
            val response = shareholderRepository.queryShareholderMeetings(isXy, false)
            if (response.isSuccess) {
                // postValue is required because this runs on an IO thread, not the main thread.
                _shareholderTable.postValue(response.data)
            } else {
                // On failure, nothing is posted, so observers keep any earlier list.
                setMessage(MessageInfo.Builder().apply {
                    content = response.message
                }.build())
            }
        }
    }
}
