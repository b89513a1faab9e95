/*
 * Exposes the qualification flow's server calls to the UI. Each public method hands a repository
 * call to the inherited launchRequest along with a MutableLiveData field, so screens observe these
 * fields rather than getting return values. Most requests also have separate LiveData for
 * network-state and API errors, filled through postValue so they can be set off the main thread.
 * The two product-list calls share one set of fields, and the last three requests pass no error
 * handlers.
 */
package com.obdatro.imaster.am.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.am.bean.InvestorStatusJson
import com.obdatro.imaster.am.entity.ConditionListEntity
import com.obdatro.imaster.am.entity.InformationImageEntity
import com.obdatro.imaster.am.entity.InformationSaveEntity
import com.obdatro.imaster.am.entity.ProcessStatusEntity
import com.obdatro.imaster.am.repository.QualificationRepository
import com.obdatro.imaster.utils.image.ImageData

class QualificationViewModel : BaseViewModel() {

    /**
     * One repository per view model; every request below goes through it.
     */
    private val mRepo = QualificationRepository()

    val processStatusLiveData = MutableLiveData<ProcessStatusEntity>()
    val processStatusApiError = MutableLiveData<ApiError>()
    val processStatusNetError = MutableLiveData<NetState>()
    val getConditionLiveData = MutableLiveData<ConditionListEntity>()
    val getConditionApiError = MutableLiveData<ApiError>()
    val getConditionNetError = MutableLiveData<NetState>()
    val checkConditionLiveData = MutableLiveData<ConditionListEntity>()
    val checkConditionApiError = MutableLiveData<ApiError>()
    val checkConditionNetError = MutableLiveData<NetState>()
    val getProdListDataLiveData = MutableLiveData<String>()
    val getProdListDataApiError = MutableLiveData<ApiError>()
    val getProdListDataNetError = MutableLiveData<NetState>()
    val getUserAmStatusLiveData = MutableLiveData<InvestorStatusJson>()
    val getUserAmStatusApiError = MutableLiveData<ApiError>()
    val getUserAmStatusNetError = MutableLiveData<NetState>()
    val getInformationLiveData = MutableLiveData<List<InformationImageEntity>>()
    val saveInformationLiveData = MutableLiveData<InformationSaveEntity>()
    val submitQualificationLiveData = MutableLiveData<String>()

    /**
     * Passes true positionally as the first argument, while the product-list and user-status calls
     * pass showLoading = false by name.
     */
    fun processStatus(){
        launchRequest(
            true, processStatusLiveData,
            { processStatusNetError.postValue(it) }, {
                processStatusApiError.postValue(it)
            }, { mRepo.processStatus() })
    }

    fun getCondition(){
        launchRequest(
            true, getConditionLiveData,
            {getConditionNetError.postValue(it)}, {
                getConditionApiError.postValue(it)
            }, { mRepo.getCondition() })
    }

    fun checkCondition(){
        launchRequest(
            true, checkConditionLiveData,
            {checkConditionNetError.postValue(it)}, {
                checkConditionApiError.postValue(it)
            }, {mRepo.checkCondition()})
    }

    /**
     * Shares getProdListDataLiveData and its error fields with getProdListDataByLogin, so an
     * observer cannot tell which of the two produced a value; if both run, the one that posts last
     * is what it sees.
     */
    fun getProdListDataByLogout(){
        launchRequest(
            showLoading = false,
            liveData = getProdListDataLiveData,
            netError = {getProdListDataNetError.postValue(it)},
            apiError = {getProdListDataApiError.postValue(it)},
            request = {mRepo.getProdListDataByLogout()})
    }

    fun getProdListDataByLogin(){
        launchRequest(
            showLoading = false,
            liveData = getProdListDataLiveData,
            netError = {getProdListDataNetError.postValue(it)},
            apiError = {getProdListDataApiError.postValue(it)},
            request = {mRepo.getProdListDataByLogin()})
    }


    fun getUserAmStatus(){
        launchRequest(
            showLoading = false,
            liveData = getUserAmStatusLiveData,
            netError = {getUserAmStatusNetError.postValue(it)},
            apiError = {getUserAmStatusApiError.postValue(it)},
            request = { mRepo.getUserAmStatus() })
    }




    /**
     * Leaves out netError and apiError, so failures go only to whatever defaults launchRequest has
     * for them; no field here reports them.
     */
    fun getInformation(){
        launchRequest(true,
            getInformationLiveData,
            request = { mRepo.getInformation() })
    }

    /**
     * Every argument defaults to null and is forwarded unchanged, so a caller may send only the
     * invest half or only the asset half, e.g. saveInformation(assetType = 2, assetImages = list).
     */
    fun saveInformation(
        investType: Int? = null,
        investImages:List<ImageData>? = null,
        assetType: Int? = null,
        assetImages:List<ImageData>? = null,
    ){
        launchRequest(
            true, saveInformationLiveData,
            request = { mRepo.saveInformation(investType, investImages,assetType, assetImages) }
        )
    }

    /**
     * Takes no arguments; what it submits is decided by the repository, not by anything held here.
     */
    fun submitQualification(){
        launchRequest(true, submitQualificationLiveData,
        request = {mRepo.submitQualification()})
    }

}
