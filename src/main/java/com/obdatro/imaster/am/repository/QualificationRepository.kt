/*
 * Sends the qualification-flow POST requests through IMasterApi. Each one runs inside
 * BaseRepository's executeRequest and is awaited as a suspend call, giving a NetResponse of the
 * parsed type. Most requests send only RequestUtil.commonParams(), but the logged-out product list
 * sends an empty body. saveInformation is the only method that builds a body: a nested list with
 * one entry per proof type, each holding its file descriptors. The class declares no fields.
 */
package com.obdatro.imaster.am.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.imaster.am.Constants
import com.obdatro.imaster.am.bean.InvestorStatusJson
import com.obdatro.imaster.am.entity.ConditionListEntity
import com.obdatro.imaster.am.entity.InformationImageEntity
import com.obdatro.imaster.am.entity.InformationSaveEntity
import com.obdatro.imaster.am.entity.ProcessStatusEntity
import com.obdatro.imaster.am.util.RequestUtil
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.utils.image.ImageData

class QualificationRepository : BaseRepository() {

    suspend fun processStatus(): NetResponse<ProcessStatusEntity> = executeRequest {
        IMasterApi.post(Constants.PROCESS_STATUS).body(RequestUtil.commonParams()).observable(ProcessStatusEntity::class.java).await()
    }

    suspend fun getCondition(): NetResponse<ConditionListEntity> = executeRequest {
        IMasterApi.post(Constants.GET_CONDITION).body(RequestUtil.commonParams()).observable(ConditionListEntity::class.java).await()
    }

    suspend fun checkCondition(): NetResponse<ConditionListEntity> = executeRequest {
        IMasterApi.post(Constants.CHECK_CONDITION).body(RequestUtil.commonParams()).observable(ConditionListEntity::class.java).await()
    }

    /**
     * 未登录时获取产品列表（不带公共参数）
     */
    suspend fun getProdListDataByLogout(): NetResponse<String> = executeRequest {
        // An empty HashMap means none of the common parameters are sent, unlike the logged-in
        // variant below.
        IMasterApi.post(Constants.PROD_LIST_LOGOUT).body(HashMap<String, Any>()).observable(String::class.java).await()
    }

    suspend fun getUserAmStatus(): NetResponse<InvestorStatusJson> = executeRequest {
        IMasterApi.post(Constants.GET_USER_AM_STATUS).body(RequestUtil.commonParams()).observable(InvestorStatusJson::class.java).await()
    }

    /**
     * 登录时获取产品列表
     */
    suspend fun getProdListDataByLogin(): NetResponse<String> = executeRequest {
        IMasterApi.post(Constants.PROD_LIST_LOGIN).body(RequestUtil.commonParams()).observable(String::class.java).await()
    }

    /**
     * 获取人工信息上传列表
     */
    suspend fun getInformation(): NetResponse<List<InformationImageEntity>> = executeRequest {
        // A TypeToken is used because a class literal cannot carry the List element type, which
        // would be lost to erasure.
        IMasterApi.post(Constants.GET_INFORMATION).body(RequestUtil.commonParams()).observable<List<InformationImageEntity>>(object : TypeToken<List<InformationImageEntity>>() {}.type).await()
    }

    /**
     * 保存人工信息上传列表
     *
     * [investType] [assetType] 为空时不提交对应项
     */
    suspend fun saveInformation(investType: Int?, investImages: List<ImageData>?, assetType: Int?, assetImages: List<ImageData>?): NetResponse<InformationSaveEntity> = executeRequest {
        // The request starts from the common parameters, and the "informations" list is added to
        // it before posting.
        val requestMap = RequestUtil.commonParams()
        val informations: MutableList<Any> = ArrayList()

        // When investType is null, no investment entry is sent, and investImages is ignored even
        // if it is non-null.
        if (investType != null) {
            informations.add(HashMap<String, Any>().also { map ->
                map["type"] = investType.toString()
                val arr = ArrayList<Any>()
                // Null images still produce an entry, with "urls" set to an empty list.
                if (investImages != null) {
                    for (data in investImages) {
                        arr.add(HashMap<String, Any>().also { map ->
                            map["url"] = data.url
                            map["fileName"] = data.fileName
                            // For the investment entry, fileType and fileFormat are copied from
                            // ImageData as given, unlike the asset entry below, which derives both
                            // from the url.
                            map["fileType"] = data.fileType
                            map["fileFormat"] = data.fileFormat
                        })
                    }
                }
                map["urls"] = arr
            })
        }

        //资产证明
        if (assetType != null) {
            informations.add(HashMap<String, Any>().also { map ->
                map["type"] = assetType.toString()
                val arr = ArrayList<Any>()
                if (assetImages != null) {
                    for (data in assetImages) {
                        arr.add(HashMap<String, Any>().also { map ->
                            map["url"] = data.url
                            map["fileName"] = data.fileName
                            //根据url中的文件后缀判断类型：图片为0，其他为1
                            val fileFormat = data.url.toString().substringAfterLast('/').substringAfterLast('.', "")
                            // The comparison ignores case, so "JPG" or "Jpeg" counts as an image
                            // and gives fileType "0".
                            if ("png".equals(fileFormat, ignoreCase = true) || "jpg".equals(fileFormat, ignoreCase = true) || "jpeg".equals(fileFormat, ignoreCase = true)) {
                                map["fileType"] = "0"

                            } else {
                                map["fileType"] = "1"

                            }
                            map["fileFormat"] = fileFormat
                        })
                    }
                }
                map["urls"] = arr
            })
        }
        // If both types are null, an empty informations list is still posted.
        requestMap["informations"] = informations
        IMasterApi.post(Constants.SAVE_INFORMATION_HAVING_FILETYPE).body(requestMap).observable(InformationSaveEntity::class.java).await()
    }

    /**
     * 提交认证
     */
    suspend fun submitQualification(): NetResponse<String> = executeRequest {
        IMasterApi.post(Constants.SUBMIT_QUALIFICATION).body(RequestUtil.commonParams()).observable(String::class.java).await()
    }

}
