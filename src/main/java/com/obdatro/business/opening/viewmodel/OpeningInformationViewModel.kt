/*
 * Turns each request method of OpeningInformationRepository into a call that returns nothing and
 * reports its outcome through MutableLiveData fields the UI observes. Every public method builds
 * one launchRequest call from BaseViewModel. That call gets the LiveData for the successful
 * result, optional netError and apiError callbacks that post into separate error fields, and a
 * lambda that calls the repository. The fields are the only state, so a screen subscribes to the
 * matching fields before it calls the method. Several error fields are shared by more than one
 * method, so an observer of such a field cannot tell which call failed.
 */
package com.obdatro.business.opening.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.opening.bean.CheckIdCardDateBean
import com.obdatro.business.opening.bean.NationalityBean
import com.obdatro.business.opening.bean.OpenTaxDeclarationBean
import com.obdatro.business.opening.bean.OpeningBrokerJson
import com.obdatro.business.opening.bean.OpeningBusinessJson
import com.obdatro.business.opening.bean.OpeningChannelBean
import com.obdatro.business.opening.bean.OpeningCommissionBean
import com.obdatro.business.opening.bean.OpeningConstantJson
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean
import com.obdatro.business.opening.bean.OpeningPRCIDCardInfoBean
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.bean.ProvinceBean
import com.obdatro.business.opening.bean.checkPoliceUserInfoBean
import com.obdatro.business.opening.repository.OpeningInformationRepository

class OpeningInformationViewModel : BaseViewModel() {
    /**
     * Created with the ViewModel and used by every request method; each request lambda captures
     * its method's arguments and calls this one instance.
     */
    private val mOpeningRepo = OpeningInformationRepository()
    /**
     * * 校验经纪人验证手机信息
     */
    val broker = MutableLiveData<OpeningBrokerJson>()
    /**
     * Only the apiError callback of searchBrokerByPhone posts here, so observers handle a failed
     * lookup apart from the broker result.
     */
    val brokerApiError = MutableLiveData<ApiError>()
    /**
     * Receives the NetState that launchRequest hands to the netError callback of
     * searchBrokerByPhone. Only six methods pass a netError callback: this one, getAccountInfo,
     * and the department, address, nationality and ID card date requests.
     */
    val brokerNetError = MutableLiveData<NetState>()
    /**
     * * 客户信息
     */
    val accountInfo = MutableLiveData<OpeningConstantJson>()
    /**
     * Filled only by getAccountInfo's apiError callback; its network failures go to
     * accountInfoNetError below.
     */
    val accountInfoApiError = MutableLiveData<ApiError>()
    val accountInfoNetError = MutableLiveData<NetState>()
    /**
     * * 上传中国身份证照错误信息
     */
    val upPRCIDCardError = MutableLiveData<ApiError>()
    /**
     * * 上传身份证照错误信息
     */
    val upIDCardError = MutableLiveData<ApiError>()
    /**
     * *  身份证照片识别结果
     */
    val upIDCard = MutableLiveData<OpeningIDCardInfoBean>()
    /**
     * *  识别身份证正面信息
     */
    val upIDCarFaceType = MutableLiveData<OpeningIDCardInfoBean>()
    /**
     * * * 识别身份证反面信息
     */
    val upIDCardBackType = MutableLiveData<OpeningIDCardInfoBean>()
    /**
     * * 上传居住证照片正面
     */
    val upPRCCardFaceType = MutableLiveData<OpeningPRCIDCardInfoBean>()
    /**
     * * 上传居住证照片反面
     */
    val upPRCCardBackType = MutableLiveData<OpeningPRCIDCardInfoBean>()
    /**
     * * 居住证照片确认
     */
    val confirmIDCardInfo = MutableLiveData<String>()
    /**
     * * 居住证照片和历史信息对比结果
     */
    val checkPoliceUserInfoLiveData = MutableLiveData<checkPoliceUserInfoBean>()
    /**
     * * 居住证验证错误
     */
    val confirmIDCardInfoError = MutableLiveData<ApiError>()
    /**
     * * 居住证照片和历史信息对比错误
     */
    val checkPoliceUserInfoErrorLiveData = MutableLiveData<ApiError>()
    /**
     * *根据地址获取邮编和行政区域编号
     */
    val searchPostCode = MutableLiveData<String>()


    /**
     *  * 根据旧手机号同步信息
     */
    val flowSynchronizeInfo = MutableLiveData<String>()

    /**
     * * 反注销
     */
    val flowDisuseInfo = MutableLiveData<String>()
    /**
     * * 修正客户证件信息
     */
    val idCardInfoComplete = MutableLiveData<String>()
    /**
     * * 查渠道
     */
    val channelInfo = MutableLiveData<OpeningChannelBean>()
    /**
     * * 开户记录、证件信息及渠道相关接口错误信息
     */
    val informationApiError = MutableLiveData<ApiError>()
    /**
     *  * 观察渠道信息绑定是否成功
     */
    val channelInfoLog = MutableLiveData<String>()
    /**
     * * 查用户开户记录
     */
    val openingRecordCheck = MutableLiveData<String>()
    /**
     * * 获取推荐人信息
     */
    val recommendInfo = MutableLiveData<OpeningBrokerJson>()
    /**
     * * 获取推荐人错误信息
     */
    val recommendInfoError = MutableLiveData<ApiError>()
    /**
     * * 更新开户进度
     */
    val accountUpdateProgress = MutableLiveData<String>()
    /**
     * * 更新开户进度ApiError
     */
    val accountUpdateProgressApiError = MutableLiveData<ApiError>()

    /**
     * * 协议佣金率
     */
    val agreementCommission = MutableLiveData<OpeningCommissionBean>()

    /**
     * Written only by getAgreementCommission, which passes no netError callback, so API errors are
     * the only failures it reports here.
     */
    val agreementCommissionApiError = MutableLiveData<ApiError>()

    /**
     * * 签署协议列表
     */
    val protocolList = MutableLiveData<ArrayList<OpeningProtocolBean>>()
    /**
     * * 获取协议失败错误信息
     */
    val protocolListError = MutableLiveData<ApiError>()

    /**
     * * 获取营业部列表
     */
    val businessDepartmentList = MutableLiveData<OpeningBusinessJson>()

    /**
     * Both this field and businessDepartmentListNetState are written only by
     * getBusinessDepartmentList. API and network failures arrive in different fields, so a screen
     * that reacts to every failure observes both.
     */
    val businessDepartmentListApiError = MutableLiveData<ApiError>()

    val businessDepartmentListNetState = MutableLiveData<NetState>()

    /**
     * * 获取地址列表
     */
    val addressList = MutableLiveData<List<ProvinceBean>>()

    /**
     * Written only by getAddressList. Its network failures go to addressListNetState, so both
     * fields are needed to see every failure.
     */
    val addressListApiError = MutableLiveData<ApiError>()

    val addressListNetState = MutableLiveData<NetState>()

    /**
     * * 获取国籍列表
     */
    val nationalityList = MutableLiveData<List<NationalityBean>>()

    /**
     * Written only by searchNationality; network failures for the same call go to
     * nationalityNetState.
     */
    val nationalityApiError = MutableLiveData<ApiError>()

    val nationalityNetState = MutableLiveData<NetState>()

    /**
     * * 校验身份证日期合法
     */
    val idCardDateCheckApiError = MutableLiveData<ApiError>()

    /**
     * Paired with idCardDateCheckApiError. checkIdCardDate posts its result to idCardDateCheck,
     * declared further down, and its failures to these two fields.
     */
    val idCardDateCheckNetState = MutableLiveData<NetState>()



    /**
     * * 提交税务信息
     */
    val taxInfoSubmit = MutableLiveData<String>()


    /**
     * Only submitTaxInfo posts here; it gives no netError callback.
     */
    val taxInfoApiError = MutableLiveData<ApiError>()

    /**
     * * 协议文本
     */
    val protocol = MutableLiveData<List<OpeningProtocolBean>>()

    /**
     * * 校验身份证日期
     */
    val idCardDateCheck = MutableLiveData<CheckIdCardDateBean>()

    /**
     * * 获取营业部列表
     */
    fun getBusinessDepartmentList(isShowLoading: Boolean = false) {
        // launchRequest receives businessDepartmentList itself rather than a callback, so the
        // success value is set there. Only the failure paths post from here, using postValue,
        // which may be called from any thread.
        launchRequest(showLoading = isShowLoading,
                liveData = businessDepartmentList,
                netError = { businessDepartmentListNetState.postValue(it) },
                apiError = { businessDepartmentListApiError.postValue(it) },
                request = { mOpeningRepo.getBusinessDepartmentList() })
    }

    /**
     * * 根据手机号查询经纪人
     */
    fun searchBrokerByPhone(mobilePhone: String, isShowLoading: Boolean = true) {
        // Unlike most lookups here, showLoading defaults to true, so loading is requested unless
        // the caller passes false.
        launchRequest(showLoading = isShowLoading,
                liveData = broker,
                netError = { brokerNetError.postValue(it) },
                apiError = { brokerApiError.postValue(it) },
                request = { mOpeningRepo.searchBrokerByPhone(mobilePhone) })
    }

    /**
     * * 获取客户信息
     */
    fun getAccountInfo(userId: String, idType: String, isShowLoading: Boolean = false) {
        // userId and idType are captured by the lambda and passed unchanged; showLoading defaults
        // to false.
        launchRequest(showLoading = isShowLoading,
                liveData = accountInfo,
                netError = { accountInfoNetError.postValue(it) },
                apiError = { accountInfoApiError.postValue(it) },
                request = { mOpeningRepo.getAccountInfo(userId, idType) })
    }

    /**
     * * 居住证照片确认
     */
    fun confirmIDCardInfo(paramsMap: Map<String, Any>) {
        // No showLoading or netError argument is given, so both follow launchRequest's defaults;
        // only API errors reach confirmIDCardInfoError.
        launchRequest(liveData = confirmIDCardInfo,
                apiError = { confirmIDCardInfoError.postValue(it) },
                request = { mOpeningRepo.confirmIDCardInfo(paramsMap) })
    }

    /**
     * * 居住证照片和历史信息对比
     */
    fun checkPoliceUserInfo(paramsMap: Map<String, Any>) {
        // Same shape as confirmIDCardInfo: the result goes to checkPoliceUserInfoLiveData, API
        // errors go to their own field, and everything else is left to launchRequest's defaults.
        launchRequest(liveData = checkPoliceUserInfoLiveData,
                apiError = { checkPoliceUserInfoErrorLiveData.postValue(it) },
                request = { mOpeningRepo.checkPoliceUserInfo(paramsMap) })
    }


    /**
     *  * 根据地址获取邮编和行政区域编号
     */
    fun searchPostCodeByAddress(address: String) {
        // No error callback of any kind is passed, so a failed lookup posts nothing through this
        // class's error fields.
        launchRequest(showLoading = false,
                liveData = searchPostCode,
                request = { mOpeningRepo.searchPostCodeByAddress(address) })
    }


    /**
     * 根据身份证号查询用户开户记录
     */
    fun searchOpenRecordByIDCard(accountId: String,
                                 idno: String) {

        // informationApiError is shared with completeIDCardInfo, getChannelInfo and
        // channelInfoLog. If several run together, the observer sees only the error, not which
        // request raised it. With postValue, two quick posts may reach the observer as just the
        // last one.
        launchRequest(showLoading = false,
                liveData = openingRecordCheck,
                apiError = { informationApiError.postValue(it) },
                request = { mOpeningRepo.searchOpenRecordByIDCard(accountId, idno) })
    }

    /**
     * 完善身份证信息
     */
    fun completeIDCardInfo(accountId: String, map: Map<String, Any?>) {
        // map may hold null values (Map<String, Any?>), unlike the Map<String, Any> taken by
        // confirmIDCardInfo and checkPoliceUserInfo; it is forwarded to the repository as is.
        launchRequest(liveData = idCardInfoComplete,
                apiError = { informationApiError.postValue(it) },
                request = { mOpeningRepo.completeIDCardInfo(accountId, map) })
    }


    /**
     * 查询渠道信息
     */
    fun getChannelInfo(accountId: String, channelId: String?) {

        // channelId is nullable and forwarded without a check, so the repository decides what a
        // null id means.
        launchRequest(liveData = channelInfo,
                apiError = { informationApiError.postValue(it) },
                request = { mOpeningRepo.searchChannelInfo(accountId, channelId) })
    }

    /**
     * 观察渠道绑定是否成功
     */
    fun channelInfoLog(userId: String, mobilephone: String? = "", name: String? = "", rate: String? = "") {

        // The three optional fields default to an empty string but also accept null, so callers
        // may send either; both reach the repository unchanged.
        launchRequest(liveData = channelInfoLog,
                apiError = { informationApiError.postValue(it) },
                request = { mOpeningRepo.channelInfoLog(userId, mobilephone, name, rate) })
    }

    /**
     * 反注销
     */

    fun flowDisuseInfo(accountId: String, oldMoblieno: String, idno: String) {
        // Like flowSynchronizeInfo, this passes only a result LiveData and a request, so failures
        // are left to launchRequest's defaults alone.
        launchRequest(liveData = flowDisuseInfo,
                request = { mOpeningRepo.flowDisuseInfo(accountId, oldMoblieno, idno) })
    }


    /**
     * 获取推荐人信息
     */
    fun getRecommendInfo(accountId: String, showLoading: Boolean = false) {
        // Success lands in recommendInfo, which has the same OpeningBrokerJson type as broker but
        // is a separate field, so recommender and broker lookups do not overwrite each other.
        launchRequest(showLoading = showLoading,
                liveData = recommendInfo,
                apiError = { recommendInfoError.postValue(it) },
                request = { mOpeningRepo.getRecommendInfo(accountId) })

    }

    /**
     * 更新开户进度
     * mobilephone 手机号码
     */
    fun updateAccountProgress(mobilephone: String, channelFlag: String?, channelId: String?, showLoading: Boolean = false) {
        // The fourth repository argument is always the fixed string "300"; callers choose only the
        // phone, channel flag, channel id and loading flag.
        launchRequest(showLoading = showLoading,
                liveData = accountUpdateProgress,
                apiError = { accountUpdateProgressApiError.postValue(it) },
                request = { mOpeningRepo.updateAccountProgress(mobilephone, channelFlag, channelId, "300") })

    }

    /**
     * 佣金率获取
     * roleId 协议角色编号
     */
    fun getAgreementCommission(roleId: String? = "", brokerId: String? = "") {
        // Both ids default to an empty string and may be null; whatever the caller gives is
        // forwarded as is.
        launchRequest(liveData = agreementCommission,
                apiError = { agreementCommissionApiError.postValue(it) },
                request = { mOpeningRepo.getAgreementCommission(roleId, brokerId) })

    }


    /**
     * 根据旧手机号同步信息
     */

    fun flowSynchronizeInfo(accountId: String, oldMobilepno: String, newMobileno: String, idno: String) {
        // Old and new phone numbers are separate String parameters passed in that order, so
        // swapping them at the call site is not caught here.
        launchRequest(liveData = flowSynchronizeInfo,
                request = { mOpeningRepo.flowSynchronizeInfo(accountId, oldMobilepno, newMobileno, idno) })

    }

    /**
     * 查询协议文本
     */

    fun getProtocolList(accountId: String, econtractNo: String, brokerage: String) {
        // Results go to protocolList as an ArrayList. getProtocol below posts a List to the
        // separate protocol field, so the two protocol queries never overwrite each other.
        launchRequest(showLoading = false,
                liveData = protocolList,
                apiError = { protocolListError.postValue(it) },
                request = { mOpeningRepo.getAccountProtocolList(accountId, econtractNo, brokerage) })
    }


    /**
     * 上传中国身份证信息
     */
    fun recognizePRCPhotoFaceType(accountId: String,
                                  type: Int,
                                  imageData: String) {

        // showLoading is fixed to true here, not a parameter; the result goes to
        // upPRCCardFaceType.
        launchRequest(showLoading = true,
                liveData = upPRCCardFaceType,
                apiError = { upPRCIDCardError.postValue(it) },
                request = { mOpeningRepo.upPRCIDCardPhoto(accountId, type, imageData) })
    }

    /**
     * Identical to recognizePRCPhotoFaceType except for the field that receives the result. Both
     * pass the caller's type to upPRCIDCardPhoto, so the method chosen, not type, decides which
     * field is filled, and the two must agree.
     */
    fun recognizePRCPhotobackType(accountId: String,
                                  type: Int,
                                  imageData: String) {
        // Errors from both the face and back uploads land in upPRCIDCardError, so that field alone
        // does not say which side failed.
        launchRequest(showLoading = true,
                liveData = upPRCCardBackType,
                apiError = { upPRCIDCardError.postValue(it) },
                request = { mOpeningRepo.upPRCIDCardPhoto(accountId, type, imageData) })
    }

    /**
     * 上传身份证照片
     */
    fun upIDCardPhotoFaceType(ocrType: String,
                              accountId: String,
                              type: Int,
                              imageData: String,
                              idCardInfoBean: OpeningIDCardInfoBean?) {
        // showLoading is fixed to false, unlike the two recognizePRC methods; idCardInfoBean may
        // be null and is forwarded unchanged.
        launchRequest(showLoading = false,
                liveData = upIDCarFaceType,
                apiError = { upIDCardError.postValue(it) },
                request = { mOpeningRepo.upIDCardPhoto(ocrType, accountId, type, imageData, idCardInfoBean) })
    }

    /**
     * Differs from upIDCardPhotoFaceType only in writing to upIDCardBackType. The repository call
     * and its arguments are the same, and errors from both sides land in upIDCardError.
     */
    fun upIDCardPhotoBackType(ocrType: String,
                              accountId: String,
                              type: Int,
                              imageData: String,
                              idCardInfoBean: OpeningIDCardInfoBean?) {
        launchRequest(showLoading = false,
                liveData = upIDCardBackType,
                apiError = { upIDCardError.postValue(it) },
                request = { mOpeningRepo.upIDCardPhoto(ocrType, accountId, type, imageData, idCardInfoBean) })
    }

    /**
     * 获取地址Address
     */
    fun getAddressList(isShowLoading: Boolean = false) {
        // Same pattern as getBusinessDepartmentList: the result goes to addressList, and API and
        // network failures go to two separate fields.
        launchRequest(showLoading = isShowLoading,
                liveData = addressList,
                netError = { addressListNetState.postValue(it) },
                apiError = { addressListApiError.postValue(it) },
                request = { mOpeningRepo.getAddressList() })
    }

    /**
     *  获取国籍列表
     */
    fun searchNationality(isShowLoading: Boolean = false,
                          searchName: String = "") {

        // searchName defaults to an empty string, which is passed to searchNationality as is; what
        // an empty filter returns is up to the repository.
        launchRequest(showLoading = isShowLoading,
                liveData = nationalityList,
                netError = { nationalityNetState.postValue(it) },
                apiError = { nationalityApiError.postValue(it) },
                request = { mOpeningRepo.searchNationality(searchName) })
    }

    /**
     * * 提交税务信息
     */
    fun submitTaxInfo(isShowLoading: Boolean = false,
                      openTaxDeclarationBean: OpenTaxDeclarationBean) {
        // openTaxDeclarationBean has no default and follows a defaulted parameter, so a caller
        // keeping the isShowLoading default must pass the bean by name.
        launchRequest(showLoading = isShowLoading,
                liveData = taxInfoSubmit,
                apiError = { taxInfoApiError.postValue(it) },
                request = { mOpeningRepo.submitTaxInfo(openTaxDeclarationBean) })
    }

    /**
     * * 查询协议文本
     */
    fun getProtocol(accountId: String, econtractNo: String, categoryNo: String? = "") {
        // No error callbacks are given; categoryNo defaults to an empty string and may also be
        // null.
        launchRequest(showLoading = false,
                liveData = protocol,
                request = { mOpeningRepo.getProtocol(accountId, econtractNo, categoryNo) })
    }

    /**
     * * 获取校验时间是否合法
     */
    fun checkIdCardDate(beginDate: String, endDate: String, brithdayDate: String) {
        // The three dates are passed as strings in the order begin, end, birthday, with no parsing
        // here; whether they are valid comes back from the repository call in idCardDateCheck.
        launchRequest(showLoading = false,
                liveData = idCardDateCheck,
                netError = { idCardDateCheckNetState.postValue(it) },
                apiError = { idCardDateCheckApiError.postValue(it) },
                request = { mOpeningRepo.checkIdCardDate(beginDate, endDate, brithdayDate) })
    }


}
