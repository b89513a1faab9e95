/*
 * Exposes the account-opening server calls as observable results. Each public method hands a call
 * on the shared OpeningRepository to BaseViewModel's launchRequest, together with a loading flag
 * and the MutableLiveData field that belongs to that request. Views trigger a method and observe
 * the matching field. Each field is tied to one method, except the four ID-card fields, which
 * searchIDCardImage chooses between. No method reads another method's field, so this class itself
 * requires no call order.
 */
package com.obdatro.business.opening.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.opening.bean.AccountSaveInfoBean
import com.obdatro.business.opening.bean.DoubleVideoTimeBean
import com.obdatro.business.opening.bean.OpenAccountOpenProgressBean
import com.obdatro.business.opening.bean.OpenChangeBean
import com.obdatro.business.opening.bean.OpeningProgressBean
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.bean.OpeningTradeTimeBean
import com.obdatro.business.opening.repository.OpeningRepository

class OpeningViewModel : BaseViewModel() {

    /**
     * One repository instance per ViewModel, shared by every request method.
     */
    private val mOpeningRepo = OpeningRepository()
    val idCardImageALl = MutableLiveData<String>()
    val idCardImageFront = MutableLiveData<String>()
    val idCardImageFrontLast = MutableLiveData<String>()
    val idCardImageBack = MutableLiveData<String>()
    val accountSaveInfo = MutableLiveData<AccountSaveInfoBean>()
    val accountSaveProgress = MutableLiveData<String>()
    val accountUpdateProgress = MutableLiveData<String>()
    val accountOpenProgress = MutableLiveData<OpenAccountOpenProgressBean>()
    /**
     * This property and the disuserAccount method share a name, which Kotlin allows because one is
     * a property and the other a function. The same holds for modifyVideoWitnessWay.
     */
    val disuserAccount = MutableLiveData<Boolean>()
    val protocol = MutableLiveData<List<OpeningProtocolBean>>()
    val openProgress = MutableLiveData<List<OpeningProgressBean>>()
    val openChangeBean = MutableLiveData<OpenChangeBean>()

    val modifyVideoWitnessWay = MutableLiveData<String>()
    val isMakeVideoLivedata = MutableLiveData<String>()

    val modifyRejectStatus = MutableLiveData<String>()
    val modifyFirstStatus = MutableLiveData<String>()

    /**
     * 获取双录交易时间
     */
    val doubleVideoTradeTime = MutableLiveData<OpeningTradeTimeBean>()
    /**
     * 获取双录倒计时
     */
    val doubleVideoTime = MutableLiveData<DoubleVideoTimeBean>()
    
    fun searchIDCardImage(accountId: String = "", type: String? = "all", showLoading: Boolean = false) {
        // The target field depends on both type and showLoading, while the repository call stays
        // the same and gets type unchanged. For example, "front" with showLoading true fills
        // idCardImageFrontLast, and "front" with false fills idCardImageFront. "back" fills
        // idCardImageBack whatever the flag. "all", null or any other value fills idCardImageALl.
        val liveData =
                if (showLoading && "front" == type) {
                    idCardImageFrontLast
                } else if ("front" == type){
                    idCardImageFront
                } else if ("back" == type){
                    idCardImageBack
                } else {
                    idCardImageALl
                }
        launchRequest(showLoading, liveData) {
            mOpeningRepo.searchIDCardImage(accountId, type)
        }
    }

    /**
     * categoryNo may be null and is forwarded as is; when omitted it is an empty string.
     */
    fun getProtocol(accountId: String, econtractNo: String, categoryNo: String? = "") {
        launchRequest(false, liveData = protocol) {
            mOpeningRepo.getProtocol(accountId, econtractNo, categoryNo)
        }
    }

    fun getOpenProgress(accountId: String) {
        // No loading flag is passed here, so launchRequest's own default applies;
        // getAccountOpenProgress and disuserAccount do the same.
        launchRequest(liveData = openProgress) {
            mOpeningRepo.getOpenProgress(accountId)
        }
    }

    fun queryOpenChange(accountId: String) {
        launchRequest(false, liveData = openChangeBean) {
            mOpeningRepo.queryOpenChange(accountId)
        }
    }

    fun modifyRejectState(accountId: String, fieldName: String, showLoading: Boolean = false) {
        launchRequest(showLoading, liveData = modifyRejectStatus) {
            // The third repository argument is always an empty string, so callers can only choose
            // accountId and fieldName.
            mOpeningRepo.modifyRejectState(accountId, fieldName, "")
        }
    }

    fun modifyFirstState(accountId: String, showLoading: Boolean = false) {
        launchRequest(showLoading, liveData = modifyFirstStatus) {
            mOpeningRepo.modifyFirstState(accountId)
        }
    }

    fun modifyVideoWitnessWay(accountId: String, witnessWay: String) {
        launchRequest(false, liveData = modifyVideoWitnessWay) {
            mOpeningRepo.modifyVideoWitnessWay(accountId, witnessWay)
        }
    }
    
    /**
     * 根据开户流水获取保存的信息
     */
    fun getAccountSaveInfo(accountId: String) {
        launchRequest(false, liveData = accountSaveInfo) {
            mOpeningRepo.getAccountSaveInfo(accountId)
        }

    }

    /**
     * 判断进入核心的交易时间
     */
    fun getDoubleVideoTime() {
        launchRequest(false, liveData = doubleVideoTime) {
            mOpeningRepo.getDoubleVideoTime()
        }
    }
    
    /**
     * 保存进度
     */
    fun saveAccountProgress(accountId: String, currentPoint: String, showLoading: Boolean = false) {
        launchRequest(showLoading, liveData = accountSaveProgress) {
            mOpeningRepo.saveAccountProgress(accountId, currentPoint)
        }

    }
    
    /**
     * 更新进度
     */
    fun updateAccountProgress(mobilephone: String, progress: String, showLoading: Boolean = false) {
        launchRequest(showLoading, liveData = accountUpdateProgress) {
            mOpeningRepo.updateAccountProgress(mobilephone, progress)
        }

    }

    fun getDoubleVideoTradeTime() {
        // Always passes true for the loading flag, unlike getDoubleVideoTime, which passes false.
        launchRequest(true, liveData = doubleVideoTradeTime) {
            mOpeningRepo.getDoubleVideoTradeTime()
        }
    }

    fun getAccountOpenProgress(mobileNo: String) {
        launchRequest(liveData = accountOpenProgress) {
            mOpeningRepo.getAccountOpenProgress(mobileNo)
        }
    }

    fun disuserAccount(userId: String) {
        launchRequest(liveData = disuserAccount) {
            mOpeningRepo.disuserAccount(userId)
        }
    }

    fun isMakeVideo(userId: String) {
        launchRequest(false, liveData = isMakeVideoLivedata) {
            mOpeningRepo.isMakeVideo(userId)
        }
    }

}
