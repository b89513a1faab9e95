/*
 * Wraps the account-opening backend calls as suspend functions that post form fields to fixed
 * endpoint constants through IMasterApi and parse each reply into the requested bean or String
 * type. Each function wraps its request in executeRequest from BaseRepository and suspends on
 * await(), so callers receive a NetResponse rather than handling the observable themselves. The
 * repository keeps no fields, so calls share no state and can be made in any order.
 */
package com.obdatro.business.opening.repository

import android.util.Base64
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.CustomUserBean
import com.obdatro.business.opening.bean.OpeningEntranceBean
import com.obdatro.business.opening.bean.OpeningLimitBean
import com.obdatro.business.opening.bean.OpeningNationalityType
import com.obdatro.business.opening.bean.OpeningStepBean
import com.obdatro.business.opening.bean.QueryIsbankpwdBean
import com.obdatro.business.opening.bean.RSAPublicKeyBean
import com.obdatro.imaster.basics.network.IMasterApi

class OpeningPrepareRepository : BaseRepository() {

    /**
     * 获取用户数据
     */
    suspend fun getCustomUser(userId: String): NetResponse<CustomUserBean> = executeRequest {
        // Unlike most requests here, it calls raw() before observable; only this request and
        // getAccountOpenLimit do so.
        IMasterApi.post(Constants.ACCOUNT_CUSTOM_USER_URL)
            .body("userId", userId)
            .raw()
            .observable(CustomUserBean::class.java).await()
    }

    /**
     * 开户限制提示
     */
    suspend fun getAccountOpenLimit(userId:String,
                                    mobilePhone: String,
                                    idNo:String = "",
                                    isMinLevel: String? = null //是否仅仅开通最低等级
    ): NetResponse<OpeningLimitBean> = executeRequest {
        // apply is used instead of chaining so the optional minLevelFlag can be added
        // conditionally inside the same builder.
        IMasterApi.post(Constants.ACCOUNT_OPEN_LIMIT_URL).apply {
            body("userId", userId)
            body("mobilephone", mobilePhone)
            body("idEn","1")
            // The id number is Base64-encoded from its default UTF-8 bytes with NO_WRAP, so the
            // value has no line breaks. The "idEn" field is sent as "1" alongside it. When idNo is
            // left at its default, the idno field is still sent.
            body("idno", Base64.encodeToString(idNo.toByteArray(), Base64.NO_WRAP))
            // When isMinLevel is null, the minLevelFlag field is omitted entirely rather than sent
            // empty.
            isMinLevel?.apply {
                body("minLevelFlag", this)
            }
        }.raw().observable(OpeningLimitBean::class.java).await()
    }

    /**
     * 获取开户入口
     */
    suspend fun getAccountEntrance(mobileNo: String): NetResponse<OpeningEntranceBean> = executeRequest {
        // Apart from the mobile number, every field here is a fixed literal, so each call sends
        // the same flags and an empty company value.
        IMasterApi.post(Constants.ACCOUNT_ENTRANCE_URL)
            .body("mobileNo", mobileNo)
            .body("loginFlag", "0")
            .body("infocolectChannel", "5")
            .body("companyFlag", "jzhlwwyh")
            .body("company", "")
            .observable(OpeningEntranceBean::class.java).await()
    }

    /**
     * 获取开户步骤信息
     * */
    suspend fun getAccountOpenStep(accountId: String, idType:String): NetResponse<OpeningStepBean> = executeRequest {
        IMasterApi.post(Constants.ACCOUNT_OPEN_STEP_URL)
            .body("accountId", accountId)
            .body("idtype", idType)
            .observable(OpeningStepBean::class.java).await()
    }

    /**
     * 获取开户RSA公钥
     */
    suspend fun getAccountRSAPublicKey(accountId: String): NetResponse<RSAPublicKeyBean> = executeRequest {
        IMasterApi.post(Constants.ACCOUNT_RSA_PUBLIC_KEY_URL)
            .body("accountId", accountId)
            .observable(RSAPublicKeyBean::class.java).await()
    }

    /**
     * 提交单向视频见证
     */
    suspend fun commitSingleVideo(accountId: String, map: Map<String, Any?>): NetResponse<String> = executeRequest {
        // The fixed accountId and backStepFlag fields are added before the caller's map entries,
        // and every entry of the map is posted as its own field.
        IMasterApi.post(Constants.ACCOUNT_WITNESS_SINGLE_COMMIT)
            .body("accountId", accountId)
            .body("backStepFlag", "0")
            .body(map)
            .observable(String::class.java).await()
    }

    /**
     * 保存脱帽图片
     */
    suspend fun saveFaceBareHeadedImage(accountId: String, imgData: String): NetResponse<String> = executeRequest {
        // The image data is passed through exactly as given, so any encoding must be done by the
        // caller.
        IMasterApi.post(Constants.SAVE_FACE_BAREHEADED_IMAGE)
            .body("accountId", accountId)
            .body("imgData", imgData)
            .observable(String::class.java).await()
    }

    /**
     * 活体检测接口
     */
    suspend fun liveDetectionAll(
        accountId: String,
        imgData: String,
        idNo:String,
        custName:String,
        startTime:String): NetResponse<String> = executeRequest {
        IMasterApi.post(Constants.LIVEDETECTION_ALL)
            .body("accountId", accountId)
            .body("faceImgData", imgData)
            .body("idEn", "1")
            .body("idNo", Base64.encodeToString(idNo.toByteArray(), Base64.NO_WRAP))
            .body("custName", custName)
            .body("startTime", startTime)
            .observable(String::class.java).await()
    }

    /**
     * 查询国籍类型
     */
    suspend fun queryOpeningTypeType(accountId: String): NetResponse<OpeningNationalityType> = executeRequest {
        IMasterApi.post(Constants.ACCOUNT_NATIONALITY_TYPE)
            .body("userId", accountId)
            .observable(OpeningNationalityType::class.java).await()
    }

    /**
     * 设置国籍类型
     */
    suspend fun setOpeningTypeType(accountId: String, type: String): NetResponse<OpeningNationalityType> = executeRequest {
        // The chosen type is posted as "khType", and the reply is parsed into the same bean type
        // that the query returns.
        IMasterApi.post(Constants.ACCOUNT_NATIONALITY_TYPE_SET)
            .body("userId", accountId)
            .body("khType", type)
            .observable(OpeningNationalityType::class.java).await()
    }

    /**
     * 查询账号、密码信息
     */
    suspend fun queryIsbankpwd(bankCode: String,
                               bankAccount: String,
                               userId: String): NetResponse<QueryIsbankpwdBean> = executeRequest {
        // The caller's fields are set first, and "busType" is then fixed to "KH" for every call.
        IMasterApi.post(Constants.QUERY_ISBANK_PWD).apply {
            body("userId", userId)
            body("bankCode", bankCode)
            body("bankAccount", bankAccount)
            body("busType", "KH")
        }.observable(QueryIsbankpwdBean::class.java).await()
    }
}
