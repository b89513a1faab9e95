/*
 * Starts quick link requests through launchRequest and publishes each result to one of two
 * LiveData fields. Financing and regular requests make the same repository call but post to
 * separate LiveData.
 */
package com.obdatro.imaster.quotation.quicklink.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean
import com.obdatro.imaster.quotation.quicklink.repository.QuickLinkRepository

class QuickLinkViewModel : BaseViewModel() {

    val mRepo = QuickLinkRepository()

    val quickLinkLiveData = MutableLiveData<List<QuickLinkBean>>()
    /**
     * Filled only by getQuickFinancingLinks, so financing results never overwrite
     * quickLinkLiveData.
     */
    val quickLinkFinancingLiveData = MutableLiveData<List<QuickLinkBean>>()
    fun getQuickFinancingLinks(type: Int) {
        launchRequest(false, quickLinkFinancingLiveData) {
            mRepo.getQuickLinks(type)
        }
    }

    fun getQuickLinks(type: Int) {
        launchRequest(false, quickLinkLiveData) {
            mRepo.getQuickLinks(type)
        }
    }

    /**
     * Posts to the same LiveData as the one-argument overload, so whichever finishes last is what
     * observers see.
     */
    fun getQuickLinks(type: Int, shSecuId: String, zhSecuId: String) {
        launchRequest(false, quickLinkLiveData) {
            mRepo.getQuickLinks(type, shSecuId, zhSecuId)
        }
    }
}
