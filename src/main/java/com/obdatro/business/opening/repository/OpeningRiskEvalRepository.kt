/*
 * Wraps the POST calls for the risk assessment, the follow-up questionnaire and fund account
 * opening. Each suspend function sets form fields on an IMasterApi request, names the reply type
 * (a bean, a bean list or a raw String), awaits it, and runs inside BaseRepository's
 * executeRequest. The repository holds no state, so calls can be made in any order.
 */
package com.obdatro.business.opening.repository

import android.util.Base64
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.QuestionListBean
import com.obdatro.business.opening.bean.RiskAutoAnswerBean
import com.obdatro.business.opening.bean.RiskCommitAnswerBean
import com.obdatro.business.opening.bean.RiskCommitResultBean
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.utils.AccountInfoUtil

class OpeningRiskEvalRepository : BaseRepository() {
    /**
     * 风险评测-获取题目
     */
    suspend fun getRiskSubjectList(accountId: String) = executeRequest {
        IMasterApi.post(Constants.RISK_SUBJECTS_URL)
            .body("accountId", accountId)
            .observable(QuestionListBean::class.java).await()
    }

    /**
     * 风险评测-自动答题
     */
    suspend fun getRiskAutoAnswer(idno: String, edu: String) = executeRequest {
        // The ID number is sent as Base64 of its UTF-8 bytes, and NO_WRAP keeps line breaks out of
        // it; "idEn" is sent as "1" with it.
        IMasterApi.post(Constants.RISK_AUTO_ANSWER_URL)
            .body("idno", Base64.encodeToString(idno.toByteArray(), Base64.NO_WRAP))
            .body("edu", edu)
            .body("idEn", "1")
            .observable(RiskAutoAnswerBean::class.java).await()
    }

    /**
     * 风险评测-获取已提交答案
     */
    suspend fun getRiskCommitAnswer(accountId: String) = executeRequest {
        // Gson gets a TypeToken subclass because a plain Class object cannot carry the List
        // element type, so the elements would not be read as RiskCommitAnswerBean.
        IMasterApi.post(Constants.RISK_COMMIT_ANSWER_URL)
            .body("accountId", accountId)
            .observable<List<RiskCommitAnswerBean>>(object : TypeToken<List<RiskCommitAnswerBean>>() {}.type).await()
    }

    /**
     * 风险评测-结果提交
     */
    suspend fun submitRiskResultCommit(accountId: String, ansIds: String) = executeRequest {
        IMasterApi.post(Constants.RISK_RESULT_COMMIT_URL)
            .body("accountId", accountId)
            .body("ansIds", ansIds)
            .observable(RiskCommitResultBean::class.java).await()
    }

    /**
     * 风险评测-协议提交
     */
    suspend fun submitRiskProtocolCommit(
        accountId: String,
        jsonData: HashMap<String,Any>,
        checkSign: String = "0"
    ) = executeRequest {
        // Only the "jsonData" entry of the map is sent, and any other keys are dropped; a missing
        // entry passes null to body. checkSign defaults to "0" and goes out under the lowercase
        // key "checksign".
        IMasterApi.post(Constants.RISK_PROTOCOL_COMMIT_URL)
            .body("accountId", accountId)
            .body("jsonData",jsonData["jsonData"])
            .body("checksign", checkSign)
            .observable(String::class.java).await()
    }

    /**
     * 获取回访问卷题目
     */
    suspend fun getQuestionnaireVisit(accountId: String) = executeRequest {
        IMasterApi.post(Constants.QUESTIONNAIRE_VISIT_URL)
            .body("accountId", accountId)
            .observable(QuestionListBean::class.java).await()
    }

    /**
     * 提交回访问卷答案
     */
    suspend fun submitQuestionnaireVisit(
        accountId: String,
        ansIds: String,
        channelId: String,
        channelFLag: String
    ) = executeRequest {
        // The parameter channelFLag is sent under the key "channelFlag", while subId and progress
        // are fixed values that callers cannot change.
        IMasterApi.post(Constants.QUESTIONNAIRE_VISIT_SUBMIT_URL)
            .body("accountId", accountId)
            .body("ansIds", ansIds)
            .body("channelId", channelId)
            .body("channelFlag", channelFLag)
            .body("subId","5000")
            .body("progress","390")
            .observable(String::class.java).await()
    }

    /**
     * 开通资金账户
     */
    suspend fun openFundAccount(
        accountId: String,
        idno: String? = "",
        name: String? = ""
    ) = executeRequest {
        // userId is read from AccountInfoUtil, not passed in. A null idno becomes "" through
        // orEmpty, so the encoded field is empty, while name is passed on as given, null included.
        IMasterApi.post(Constants.FUNDACCOUNT_OPEN)
            .body("userId", AccountInfoUtil.getCuserId())
            .body("accountId", accountId)
            .body("idEn", "1")
            .body("idno", Base64.encodeToString(idno.orEmpty().toByteArray(), Base64.NO_WRAP))
            .body("name", name)
            .observable(String::class.java).await()
    }
}
