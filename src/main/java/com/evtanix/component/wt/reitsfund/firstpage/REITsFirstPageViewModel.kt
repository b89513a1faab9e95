/*
 * Decides whether the current user lacks the right. It fetches the holder list from the repository
 * on the injected dispatcher and posts true to hasNoRight when access is denied. Only true is ever
 * posted, so observers receive nothing when the user has the right.
 */
package com.evtanix.component.wt.reitsfund.firstpage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.reitsfund.data.source.firstpage.REITsFirstPageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 首页 ViewModel。
 */
class REITsFirstPageViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: REITsFirstPageRepository,
) : HXBladeViewModel() {

    // 是否没有权限。
    val _hasNoRight = MutableLiveData<Boolean>()
    val hasNoRight: LiveData<Boolean> = _hasNoRight

    /**
     * 查询客户是否有权限。
     */
    fun queryUserHolderRight() {
        launchWithAutoCancel("query_user_holder_right", coroutineDispatcher) {
            val result = repository.fetchUserHolderList()
            when {
                result.isSuccess -> {
                    // postValue can be called from the dispatcher thread. A successful result with
                    // a null list posts nothing. The loop stops at the first item flagged
                    // hasNoRight, so at most one post happens.
                    result.data?.let { list ->
                        for (item in list) {
                            if (item.hasNoRight) {
                                _hasNoRight.postValue(true)
                                break
                            }
                        }
                    }
                }
                // Code 201 counts as no right when the result is not a success; any other failure
                // posts nothing.
                result.code == 201 -> {
                    _hasNoRight.postValue(true)
                }
            }
        }
    }
}
