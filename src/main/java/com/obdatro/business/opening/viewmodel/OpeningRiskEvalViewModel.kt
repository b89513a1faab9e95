/*
 * Runs the account-opening risk questionnaire, qualified-investor questions, return-visit
 * questionnaire, protocol signing and account-opening calls, exposing each result as LiveData for
 * the screen to observe. Every method wraps one repository call in the inherited launchRequest and
 * names the LiveData that call targets. Calls are independent and carry no state between them
 * beyond the shared LiveData fields. The caller chooses the order of steps.
 */
package com.obdatro.business.opening.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.bean.QuestionListBean
import com.obdatro.business.opening.bean.RiskAutoAnswerBean
import com.obdatro.business.opening.bean.RiskCommitAnswerBean
import com.obdatro.business.opening.bean.RiskCommitResultBean
import com.obdatro.business.opening.repository.OpeningRepository
import com.obdatro.business.opening.repository.OpeningRiskEvalRepository

/**
 * 风险评测问卷、合格投资者、电子协议签署 ViewModel
 */
class OpeningRiskEvalViewModel : BaseViewModel() {
    /**
     * Serves the questionnaire, risk commit, return-visit and open-account calls; the other
     * repository serves recommend-diff, protocol and status-flag calls.
     */
    private val mOpeningRepo: OpeningRiskEvalRepository = OpeningRiskEvalRepository()
    private val mOpeningBaseRepo: OpeningRepository = OpeningRepository()
    /**
     * Shared by getRiskSubjectList and getQuestionnaireVisit, so observers cannot tell from the
     * value alone which request produced it.
     */
    val questionList = MutableLiveData<QuestionListBean>()
    /**
     * Only getRiskSubjectList routes its failure state here; other methods supply no error
     * callback.
     */
    val questionError = MutableLiveData<NetState>()
    val riskAutoAnswer = MutableLiveData<RiskAutoAnswerBean>()
    val riskCommitAnswerList = MutableLiveData<List<RiskCommitAnswerBean>>()
    val riskCommitResult = MutableLiveData<RiskCommitResultBean>()
    val riskCommitProtocol = MutableLiveData<String>()
    val questionnaireCommitResult = MutableLiveData<String>()
    val openFundAccountResult = MutableLiveData<String>()
    val modifyFirstStatus = MutableLiveData<String>()
    val modifyRejectStatus = MutableLiveData<String>()
    val checkRecommendDiff = MutableLiveData<String>()
    /**
     * Together with checkRecommendDiffNetState, this lets the UI tell a server-side ApiError apart
     * from a network-level failure for the recommend check.
     */
    val checkRecommendDiffApiError = MutableLiveData<ApiError>()
    val checkRecommendDiffNetState = MutableLiveData<NetState>()
    val protocol = MutableLiveData<List<OpeningProtocolBean>>()


    //合格投资者问题列表
    fun getRiskSubjectList(accountId: String, showLoading: Boolean) {
        // The lambda receives a NetState and forwards it to questionError with postValue.
        launchRequest(showLoading, questionList, { msg ->
            questionError.postValue(msg)
        }, request = {
            mOpeningRepo.getRiskSubjectList(accountId)
        })
    }

    fun checkRecommendDiff(mobilephone: String, showLoading: Boolean = true) {
        // This is the only call that passes both a NetState callback and an ApiError callback,
        // feeding the two error LiveData fields above.
        launchRequest(
            showLoading,
            checkRecommendDiff,
            { netState ->
                checkRecommendDiffNetState.postValue(netState)
            },
            { apiError ->
                checkRecommendDiffApiError.postValue(apiError)
            },
            request = {
                mOpeningBaseRepo.checkRecommendDiff(mobilephone)
            })
    }

    //风险问卷自动回答
    fun getRiskAutoAnswer(idno: String, edu: String) {
        // Runs without a loading indicator, so the prefilled answers can load behind the
        // questionnaire.
        launchRequest(showLoading = false, liveData = riskAutoAnswer, request = {
            mOpeningRepo.getRiskAutoAnswer(idno, edu)
        })
    }

    /**
     * 获取风险问卷答案选项
     */
    fun getRiskCommitAnswer(accountId: String) {
        launchRequest(showLoading = false, liveData = riskCommitAnswerList, request = {
            mOpeningRepo.getRiskCommitAnswer(accountId)
        })
    }

    /**
     * 风险测评结果提交
     */
    fun submitRiskResultCommit(accountId: String, ansIds: String) {
        // Passes showLoading as true because the user waits on the submitted risk result.
        launchRequest(true, riskCommitResult, request = {
            mOpeningRepo.submitRiskResultCommit(accountId, ansIds)
        })
    }

    /**
     * 风险测评电子协议回显并签章
     */
    fun submitRiskProtocolCommit(accountId: String, jsonData: HashMap<String, Any>) {
        launchRequest(true, riskCommitProtocol, request = {
            mOpeningRepo.submitRiskProtocolCommit(accountId, jsonData)
        })
    }

    /**
     * 获取客户回访问题列表
     */
    fun getQuestionnaireVisit(accountId: String) {
        // Leaves showLoading to launchRequest's default.
        launchRequest(liveData = questionList, request = {
            mOpeningRepo.getQuestionnaireVisit(accountId)
        })
    }

    /**
     * 回访问题提交
     */
    fun submitQuestionnaireVisit(
        accountId: String,
        ansIds: String,
        channelId: String = "",
        channelFLag: String = ""
    ) {
        // channelId and channelFLag default to empty strings when the caller has no channel.
        launchRequest(liveData = questionnaireCommitResult, request = {
            mOpeningRepo.submitQuestionnaireVisit(accountId, ansIds, channelId, channelFLag)
        })
    }

    /**
     * 开户接口
     */
    fun openFundAccount(accountId: String, idno: String? = "", name: String? = "") {
        // idno and name are nullable with empty-string defaults and are passed through unchanged.
        launchRequest(liveData = openFundAccountResult, request = {
            mOpeningRepo.openFundAccount(accountId, idno, name)
        })
    }

    /**
     * 获取协议列表
     */
    fun getProtocol(accountId: String, econtractNo: String, categoryNo: String? = "") {
        // categoryNo is nullable with an empty-string default and goes to the base repository as
        // given.
        launchRequest(
            showLoading = false,
            liveData = protocol,
            request = {
                mOpeningBaseRepo.getProtocol(accountId, econtractNo, categoryNo)
            })
    }

    /**
     * 修改开户标志 firstStatus
     */
    fun modifyFirstState(accountId: String, showLoading: Boolean = false) {
        // showLoading defaults to false here, unlike the questionnaire submit calls.
        launchRequest(showLoading, modifyFirstStatus, request = {
            mOpeningBaseRepo.modifyFirstState(accountId)
        })
    }


    /**
     * 驳回修改标志
     */
    fun modifyRejectState(accountId: String, fieldName: String, showLoading: Boolean = false) {
        // The third argument to modifyRejectState is always an empty string; only fieldName varies
        // per call.
        launchRequest(showLoading, modifyRejectStatus, request = {
            mOpeningBaseRepo.modifyRejectState(accountId, fieldName, "")
        })
    }


}
