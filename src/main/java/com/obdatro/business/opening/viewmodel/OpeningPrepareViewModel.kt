/*
 * Exposes the account-opening preparation requests (open limit, user, entrance, step, RSA key,
 * video, bare-headed photo, liveness, nationality type) to the UI as LiveData. Each method passes
 * a repository call to the inherited launchRequest, along with the LiveData that should hold its
 * result. Some methods also pass lambdas that forward network state and API errors into separate
 * LiveData. Four lookup methods share one network-state LiveData, while liveness detection and the
 * two type calls each have their own state and error pair.
 */
package com.obdatro.business.opening.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.opening.bean.CustomUserBean
import com.obdatro.business.opening.bean.OpeningEntranceBean
import com.obdatro.business.opening.bean.OpeningLimitBean
import com.obdatro.business.opening.bean.OpeningNationalityType
import com.obdatro.business.opening.bean.OpeningStepBean
import com.obdatro.business.opening.bean.RSAPublicKeyBean
import com.obdatro.business.opening.repository.OpeningPrepareRepository

/**
 * 开户准备
 */
class OpeningPrepareViewModel : BaseViewModel() {

    /**
     * One repository is created per ViewModel instance and lives as long as this ViewModel.
     */
    private val mOpeningPrepareRepo = OpeningPrepareRepository()

    //获取起止开户额度
    val accountOpenLimit = MutableLiveData<OpeningLimitBean>()

    //获取当前用户
    val customUser = MutableLiveData<CustomUserBean>()

    //获取当前开户入口
    val accountEntrance = MutableLiveData<OpeningEntranceBean>()

    //获取当前开户步骤
    val accountOpenStep = MutableLiveData<OpeningStepBean>()

    //获取当前开户密钥
    val accountRSAKey = MutableLiveData<RSAPublicKeyBean>()

    //提交双录
    val commitEvsaVel = MutableLiveData<String>()

    //提交人脸无帽素颜照
    val hareHeadedImage = MutableLiveData<String>()

    //提交活体检测
    val liveDetectionAllLiveData = MutableLiveData<String>()

    //活体检测
    val liveDetectioeNetState = MutableLiveData<NetState>()
    /**
     * Only liveDetectionAll writes this and liveDetectioeNetState, so both reflect the liveness
     * request alone.
     */
    val liveDetectioApiError = MutableLiveData<ApiError>()

    /**
     * getAccountOpenLimit, getCustomUser, getAccountOpenEntrance and getAccountOpenStep all post
     * here, so an observer cannot tell which request a state belongs to. Because postValue keeps
     * only the latest pending value, states posted close together by concurrent requests may reach
     * observers as a single update.
     */
    val prepareLoadNetState = MutableLiveData<NetState>()
    /**
     * Only getAccountOpenEntrance posts API errors here; the other three methods sharing
     * prepareLoadNetState pass no error lambda.
     */
    val prepareLoadApiState = MutableLiveData<ApiError>()

    //保存人脸无帽素颜照
    val saveBareHeaded = MutableLiveData<String>()
    
    //查询系统类型
    val openingType = MutableLiveData<OpeningNationalityType>()
    /**
     * Only queryOpeningTypeType feeds this and openingTypeNetState.
     */
    val openingTypeApiError = MutableLiveData<ApiError>()
    val openingTypeNetState = MutableLiveData<NetState>()
    
    //设置系统类型
    val openingTypeSet = MutableLiveData<OpeningNationalityType>()
    /**
     * Only setOpeningTypeType feeds this pair, which is kept separate from the query's pair.
     */
    val openingTypeSetApiError = MutableLiveData<ApiError>()
    val openingTypeSetNetState = MutableLiveData<NetState>()

    /**
     * 停靠预申请额度
     */
    fun getAccountOpenLimit(userId: String, mobilePhone: String, idNo: String, isShowLoading: Boolean = false) {
        launchRequest(isShowLoading, accountOpenLimit, {
            // postValue lets the state be published from whatever thread launchRequest runs this
            // lambda on.
            prepareLoadNetState.postValue(it)
        }) {
            mOpeningPrepareRepo.getAccountOpenLimit(userId, mobilePhone, idNo)
        }
    }

    /**
     * 获取当前用户
     */
    fun getCustomUser(userId: String, isShowLoading: Boolean = false) {

        launchRequest(isShowLoading, customUser, {
            prepareLoadNetState.postValue(it)
        }) {
            mOpeningPrepareRepo.getCustomUser(userId)
        }

    }

    /**
     * 获取当前开户入口
     */
    fun getAccountOpenEntrance(mobileNo: String, isShowLoading: Boolean = false) {

        // This uses the five-argument form, so unlike the neighbouring methods it also routes API
        // errors to prepareLoadApiState.
        launchRequest(isShowLoading, accountEntrance, {
            prepareLoadNetState.postValue(it)
        }, {
            prepareLoadApiState.postValue(it)
        }, {
            mOpeningPrepareRepo.getAccountEntrance(mobileNo)
        })
    }

    /**
     * 获取当前开户步骤
     */
    fun getAccountOpenStep(accountId: String, idType: String, isShowLoading: Boolean = false) {

        launchRequest(isShowLoading, accountOpenStep, {
            prepareLoadNetState.postValue(it)
        }) {
            mOpeningPrepareRepo.getAccountOpenStep(accountId, idType)
        }
    }

    /**
     * 获取当前开户密钥
     */
    fun getAccountRSAPublicKey(accountId: String) {

        // No network-state or error lambda is passed, so this class records neither loading nor
        // failure for the key request.
        launchRequest(false, accountRSAKey) {
            mOpeningPrepareRepo.getAccountRSAPublicKey(accountId)
        }
    }


    /**
     * 提交双录
     */
    fun commitSingleVideo(accountId: String, map: Map<String, Any>) {

        // Only liveData is named, so every other launchRequest parameter keeps its default.
        launchRequest(liveData = commitEvsaVel) {
            mOpeningPrepareRepo.commitSingleVideo(accountId, map)
        }
    }


    /**
     * 保存人脸无帽素颜照
     */

    fun saveFaceBareHeadedImage(accountId: String, imgBase64: String) {

        // Loading is explicitly off and, as with the key request, no state or error is forwarded.
        launchRequest(false, hareHeadedImage) {
            mOpeningPrepareRepo.saveFaceBareHeadedImage(accountId, imgBase64)
        }

    }

    /**
     * 提交活体检测
     */
    fun liveDetectionAll(accountId: String, imgData: String, idNo: String, custName: String, startTime: String) {

        // Loading is never shown for liveness detection; its progress is reported only through
        // liveDetectioeNetState.
        launchRequest(false, liveDetectionAllLiveData, {
            liveDetectioeNetState.postValue(it)
        }, {
            liveDetectioApiError.postValue(it)
        }, {
            mOpeningPrepareRepo.liveDetectionAll(accountId, imgData, idNo, custName, startTime)
        })
    }

    /**
     * 查询类型
     */
    fun queryOpeningTypeType(isShowLoading: Boolean = true, accountId: String) {

        // isShowLoading defaults to true and comes before the required accountId, so a caller
        // relying on that default must name the argument, e.g. queryOpeningTypeType(accountId =
        // id).
        launchRequest(isShowLoading, openingType, {
            openingTypeNetState.postValue(it)
        }, {
            openingTypeApiError.postValue(it)
        }, {
            mOpeningPrepareRepo.queryOpeningTypeType(accountId)
        })
    }

    /**
     * 设置类型
     */
    fun setOpeningTypeType(isShowLoading: Boolean = false, accountId: String, type: String) {
        // This has the same shape as the query, but loading defaults to false; accountId and type
        // must be named whenever isShowLoading is omitted.
        launchRequest(isShowLoading, openingTypeSet, {
            openingTypeSetNetState.postValue(it)
        }, {
            openingTypeSetApiError.postValue(it)
        }, {
            // type is passed to the repository unchanged; no check is made here.
            mOpeningPrepareRepo.setOpeningTypeType(accountId, type)
        })
    }

}
