/*
 * Wraps the account-opening backend calls as suspend functions. Most methods build a POST to an
 * IMasterApi endpoint named by a Constants URL, add their parameters as body fields one by one or
 * from a map, read the reply as a bean type, await it, and return the result of executeRequest as
 * a NetResponse. The class holds no state, so the methods can be called in any order and the
 * flow's sequence is left to callers. Both photo uploads build map bodies that pick front or back
 * image fields by a side flag. List replies are read through Gson TypeToken types so the element
 * type is kept.
 */
package com.obdatro.business.opening.repository

import android.util.Base64
import com.google.gson.reflect.TypeToken

import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.opening.Constants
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
import com.obdatro.imaster.basics.network.IMasterApi

/**
 * Extends BaseRepository to run every request through its executeRequest; all methods are suspend
 * functions, so they must be called from a coroutine.
 */
class OpeningInformationRepository : BaseRepository() {
    /**
     * 根据手机号查询经纪人信息
     * @param mobilePhone 手机号
     */
    suspend fun searchBrokerByPhone(mobilePhone: String): NetResponse<OpeningBrokerJson> {
        return executeRequest {
            IMasterApi.post(Constants.BROKER_SEARCH_URL).body("mobilePhone", mobilePhone)
                .observable(OpeningBrokerJson::class.java).await()
        }
    }

    /**
     * 根据用户id和证件类型获取账户信息
     */
    suspend fun getAccountInfo(
        userId: String,
        idType: String
    ): NetResponse<OpeningConstantJson> {
        return executeRequest {
            // Two body fields are chained on one request, so the account lookup depends on both
            // the user id and the document type.
            IMasterApi.post(Constants.ACCOUNT_INFO_URL).body("userId", userId).body("idType", idType)
                .observable(OpeningConstantJson::class.java).await()
        }
    }

    /**
     * 获取营业部列表
     */
    suspend fun getBusinessDepartmentList(): NetResponse<OpeningBusinessJson> {
        return executeRequest {
            IMasterApi.post(Constants.BUSINESS_DEPARTMENT_LIST_URL)
                .observable(OpeningBusinessJson::class.java).await()
        }
    }

    /**
     * 上传图片
     * @param ocrType 证件类型
     * @param accountId 账户id
     * @param type 证件正反面 1正，其他为反面
     * @param imageData 图片base64
     * @param idCardInfoBean 身份证信息，证件号码以其base64编码发送
     */
    suspend fun upIDCardPhoto(
        ocrType: String,
        accountId: String,
        type: Int,
        imageData: String,
        idCardInfoBean: OpeningIDCardInfoBean?
    ): NetResponse<OpeningIDCardInfoBean> {
        // The map holds Any because its values mix strings, booleans and, when a card bean is
        // given, the bean itself.
        val map = HashMap<String, Any>()
        map["ocrType"] = ocrType
        map["accountId"] = accountId
        // idEn is always sent as the string "1", whether or not card info is attached.
        map["idEn"] = "1"
        // Only the value 1 selects the front: type 1 gives ocrFront true with frontImgData set to
        // the image and backImgData "", while 0, 2 or any other value gives the reverse. Both
        // image keys are always present, and the unused one is an empty string.
        if (type == 1) {
            map["ocrFront"] = true
            map["ocrBack"] = false
            map["frontImgData"] = imageData
            map["backImgData"] = ""
        } else {
            map["ocrFront"] = false
            map["ocrBack"] = true
            map["backImgData"] = imageData
            map["frontImgData"] = ""
        }
        // The raw number is read before the overwrite so the finally block can put it back; the
        // safe call makes it null when no bean is passed.
        val rawIdno = idCardInfoBean?.idno
        if (idCardInfoBean != null) {
            // This overwrites idno on the caller's bean, not on a copy, while the request is
            // sent. The raw number is put back once the request finishes.
            idCardInfoBean.idno =
                Base64.encodeToString(idCardInfoBean.idno.toByteArray(), Base64.NO_WRAP)
            // The bean itself goes into the body, so its card number is sent in Base64 form, with
            // NO_WRAP keeping line breaks out of it.
            map["idCardInfo"] = idCardInfoBean
        }
        // try/finally restores the number after a normal return and also when executeRequest
        // throws or the coroutine is cancelled, so the caller never keeps the encoded form.
        try {
            return executeRequest {
                IMasterApi.post(Constants.IDCARD_OCR_URL).body(map)
                    .observable(OpeningIDCardInfoBean::class.java).await()
            }
        } finally {
            // Restores only when a bean was given and a non-null number was captured; otherwise
            // the bean is left as it is.
            if (idCardInfoBean != null && rawIdno != null) idCardInfoBean.idno = rawIdno
        }
    }

    /**
     * 上传图片
     * @param accountId 账户id
     * @param type 证件正反面 1正，其他为反面
     * @param imageData 图片base64
     */
    suspend fun upPRCIDCardPhoto(
        accountId: String,
        type: Int,
        imageData: String
    ): NetResponse<OpeningPRCIDCardInfoBean> {
        // Same front/back selection as the ID-card upload, but with no ocrType, no idEn and no
        // card info. Only type 1 means front.
        val map = HashMap<String, Any>()
        map["accountId"] = accountId
        if (type == 1) {
            map["ocrFront"] = true
            map["ocrBack"] = false
            map["frontImgData"] = imageData
            map["backImgData"] = ""
        } else {
            map["ocrFront"] = false
            map["ocrBack"] = true
            map["backImgData"] = imageData
            map["frontImgData"] = ""
        }
        return executeRequest {
            IMasterApi.post(Constants.IDCARD_PRC_OCR_URL).body(map)
                .observable(OpeningPRCIDCardInfoBean::class.java).await()
        }
    }

    /**
     * 身份证信息确认
     */
    suspend fun confirmIDCardInfo(map: Map<String, Any>): NetResponse<String> {
        // The caller's map is posted unchanged, and the reply body is read as a plain String, not
        // a bean.
        return executeRequest {
            IMasterApi.post(Constants.IDCARD_COMMIT_URL).body(map)
                .observable(String::class.java).await()
        }
    }

    /**
     * 校验个人信息
     * @param map 要校验的信息
     */
    suspend fun checkPoliceUserInfo(map: Map<String, Any>): NetResponse<checkPoliceUserInfoBean> {
        // The fields to verify come entirely from the caller's map, and the reply is read into
        // checkPoliceUserInfoBean.
        return executeRequest {
            IMasterApi.post(Constants.CHECK_POLICE_USERINFO).body(map)
                .observable(checkPoliceUserInfoBean::class.java).await()
        }
    }

    /*--------------------原客户信息采集流程接口开始 ------------------*/
    /**
     * 获取邮编信息列表
     * @param address
     */
    suspend fun searchPostCodeByAddress(address: String): NetResponse<String> {
        // The free-text address is sent as one field, and the postcode reply is returned as a raw
        // String for the caller to parse.
        return executeRequest {
            IMasterApi.post(Constants.SEARCH_POST_CODE_BY_ADDRESS_URL).body("address", address)
                .observable(String::class.java).await()
        }
    }

    /**
     * 判断用户历史是否存在开户记录
     * @param accountId
     * @param idno
     */
    suspend fun searchOpenRecordByIDCard(accountId: String, idno: String): NetResponse<String> {
        // The account id and the card number are sent as they are, with no encoding, unlike the
        // number in the ID-card upload.
        return executeRequest {
            IMasterApi.post(Constants.OPEN_RECORD_SEARCH_URL).body("accountId", accountId)
                .body("idno", idno).observable(String::class.java).await()
        }
    }

    /**
     * 保存账户信息
     * @param accountId 用户id
     * @param map 要保存的信息
     */
    suspend fun completeIDCardInfo(
        accountId: String,
        map: Map<String, Any?>
    ): NetResponse<String> {
        return executeRequest {
            // infocolectChannel is always sent as the string "5" before the caller's map entries
            // are added. The map's type allows null values.
            IMasterApi.post(Constants.ACCOUNT_SAVE_COMPLETE_INFO).body("accountId", accountId)
                .body("infocolectChannel", "5").body(map).observable(String::class.java).await()
        }
    }

    /**
     * 查询渠道入金信息
     */
    suspend fun searchChannelInfo(
        accountId: String,
        channelId: String? = ""
    ): NetResponse<OpeningChannelBean> {
        // channelId defaults to an empty string but also accepts an explicit null.
        return executeRequest {
            IMasterApi.post(Constants.SEARCH_CHANNEL_INFO).body("accountId", accountId)
                .body("channelId", channelId).observable(OpeningChannelBean::class.java).await()
        }
    }

    /**
     * 渠道链接记录
     * @param userId 用户id
     * @param mobilephone 手机号
     * @param name 姓名
     * @param rate 风险测评
     */
    suspend fun channelInfoLog(
        userId: String,
        mobilephone: String? = "",
        name: String? = "",
        rate: String? = ""
    ): NetResponse<String> {
        // Only userId is required; each of the other fields falls back to an empty string when
        // omitted.
        return executeRequest {
            IMasterApi.post(Constants.CHANNEL_INFO_LOG).body("userId", userId)
                .body("mobilephone", mobilephone).body("name", name).body("rate", rate)
                .observable(String::class.java).await()
        }
    }

    /**
     * 手机作废
     * @param accountId 账户id
     * @param oldMobileno 原手机号
     * @param idno 证件号码
     */
    suspend fun flowDisuseInfo(
        accountId: String,
        oldMobileno: String,
        idno: String
    ): NetResponse<String> {
        return executeRequest {
            // Posts the account id, old phone number and card number together as one request.
            IMasterApi.post(Constants.ACCOUNT_FLOW_DISUSE_INFO).body("accountId", accountId)
                .body("oldMobileno", oldMobileno).body("idno", idno)
                .observable(String::class.java).await()
        }
    }

    /**
     * 获取佣金相关
     * @param roleId roleId
     * @param brokerId brokerId
     */
    suspend fun getAgreementCommission(
        roleId: String? = "",
        brokerId: String? = ""
    ): NetResponse<OpeningCommissionBean> {
        // Both ids are optional and default to empty strings, so a call with no arguments still
        // sends both keys.
        return executeRequest {
            IMasterApi.post(Constants.ACCOUNT_AGREEMENT_COMMISSION_URL).body("roleId", roleId)
                .body("brokerId", brokerId).observable(OpeningCommissionBean::class.java).await()
        }
    }

    /**
     * 获取经纪人信息
     * @param accountId accountId
     */
    suspend fun getRecommendInfo(accountId: String): NetResponse<OpeningBrokerJson> {
        return executeRequest {
            // Returns the same OpeningBrokerJson type as searchBrokerByPhone, but the lookup here
            // is keyed by account id.
            IMasterApi.post(Constants.ACCOUNT_GET_RECOMMEND_INFO_URL).body("accountId", accountId)
                .observable(OpeningBrokerJson::class.java).await()
        }
    }

    /**
     * 更新帐号进度
     * @param mobilephone mobilephone
     * @param channelFlag channelFlag
     * @param channelId channelId
     * @param progress 进度
     */
    suspend fun updateAccountProgress(
        mobilephone: String,
        channelFlag: String?,
        channelId: String?,
        progress: String
    ): NetResponse<String> {
        // channelFlag and channelId are nullable but have no defaults, so every caller must pass
        // them explicitly, even as null.
        return executeRequest {
            IMasterApi.post(Constants.UPDATE_ACCOUNT_PROGRESS_URL).body("mobilephone", mobilephone)
                .body("channelFlag", channelFlag).body("channelId", channelId)
                .body("progress", progress).observable(String::class.java).await()
        }
    }

    /**
     * 同步信息
     * @param accountId 账户id
     * @param oldMobileno 原手机号
     * @param newMobileno 新手机号
     * @param idno 身份证号码
     */
    suspend fun flowSynchronizeInfo(
        accountId: String,
        oldMobileno: String,
        newMobileno: String,
        idno: String
    ): NetResponse<String> {
        return executeRequest {
            // Sends the old and new phone numbers with the card number, unchanged, in one request.
            IMasterApi.post(Constants.ACCOUNT_FLOW_SYNCHRONIZE_INFO).body("accountId", accountId)
                .body("oldMobileno", oldMobileno).body("newMobileno", newMobileno)
                .body("idno", idno).observable(String::class.java).await()
        }
    }

    /*--------------------原客户信息采集流程接口结束 ------------------*/

    /**
     * 获取账户协议列表
     * @param accountId 账户id
     * @param econtractNo 协议编号
     * @param brokerage brokerage
     */
    suspend fun getAccountProtocolList(
        accountId: String,
        econtractNo: String,
        brokerage: String
    ): NetResponse<ArrayList<OpeningProtocolBean>> {
        // The three fields are gathered in a map and posted in one body call, instead of being
        // chained one field at a time.
        val map = hashMapOf<String, Any>()
        map["econtractNo"] = econtractNo
        map["accountId"] = accountId
        map["brokerage"] = brokerage
        return executeRequest {
            // The anonymous TypeToken subclass keeps the full ArrayList<OpeningProtocolBean> type
            // at runtime, which a class literal cannot do because of generic erasure.
            IMasterApi.post(Constants.ACCOUNT_PROTOCOL_LIST_URL).body(map)
                .observable<ArrayList<OpeningProtocolBean>>(object : TypeToken<ArrayList<OpeningProtocolBean>>() {}.type).await()
        }
    }

    /**
     * 获取地址列表接口
     */
    suspend fun getAddressList(): NetResponse<List<ProvinceBean>> {
        return executeRequest {
            // The request has no body fields, so every call asks the same endpoint for the whole
            // province list.
            IMasterApi.post(Constants.SEARCH_ADDRESS)
                .observable<List<ProvinceBean>>(object : TypeToken<List<ProvinceBean>>() {}.type).await()
        }
    }

    /**
     * 查询国籍
     * @param searchName 模糊查询的名称
     */
    suspend fun searchNationality(searchName: String = ""): NetResponse<List<NationalityBean>> {
        // With the default empty searchName, the empty string is still sent as the search term.
        return executeRequest {
            IMasterApi.post(Constants.SEARCH_NATIONALITY).body("searchName", searchName)
                .observable<List<NationalityBean>>(object : TypeToken<List<NationalityBean>>() {}.type).await()
        }
    }

    /**
     * 提交纳税信息
     * @param openTaxDeclarationBean 纳税人信息请求对象bean
     */
    suspend fun submitTaxInfo(openTaxDeclarationBean: OpenTaxDeclarationBean): NetResponse<String> {
        return executeRequest {
            // The declaration's fields are posted one by one, as the package-level request does.
            com.obdatro.business.opening.repository.submitTaxInfo(openTaxDeclarationBean)
        }
    }

    /**
     * 查询开户协议信息
     * @param accountId accountId
     * @param econtractNo econtractNo
     * @param categoryNo categoryNo
     */
    suspend fun getProtocol(
        accountId: String,
        econtractNo: String,
        categoryNo: String? = ""
    ): NetResponse<List<OpeningProtocolBean>> {
        // categoryNo defaults to an empty string and is always sent. The reply is a List, not the
        // ArrayList returned by getAccountProtocolList.
        return executeRequest {
            IMasterApi.post(Constants.ACCOUNT_PROTOCOL_SEARCH).body("accountId", accountId)
                .body("econtractNo", econtractNo).body("categoryNo", categoryNo)
                .observable<List<OpeningProtocolBean>>(object : TypeToken<List<OpeningProtocolBean>>() {}.type).await()
        }
    }

    /**
     * 校验身份证的有效期
     */
    suspend fun checkIdCardDate(
        beginDate: String,
        endDate: String,
        brithdayDate: String
    ): NetResponse<CheckIdCardDateBean> {
        return executeRequest {
            // The body key is spelled brithdayDate, the same as the parameter; renaming one
            // without the other would change the field the server receives.
            IMasterApi.post(Constants.CHECK_IDCARD_DATE).body("beginDate", beginDate)
                .body("endDate", endDate).body("brithdayDate", brithdayDate)
                .observable(CheckIdCardDateBean::class.java).await()
        }
    }
}
