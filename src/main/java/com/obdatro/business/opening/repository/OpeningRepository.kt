/*
 * Wraps each account-opening server call in a suspend function that builds a POST to an endpoint
 * from Constants with IMasterApi, adds form fields, and decodes the reply into a bean type. The
 * decoded reply is awaited inside BaseRepository's executeRequest, which returns it as a
 * NetResponse. The class keeps no state, so every call is independent, and any order between
 * calls, such as saving progress before reading it, is up to the callers. List replies are parsed
 * through a Gson TypeToken, while single values use a Class. Field keys are sent exactly as
 * written and differ between endpoints, so they must stay as they are.
 */
package com.obdatro.business.opening.repository

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.AccountSaveInfoBean
import com.obdatro.business.opening.bean.DoubleVideoTimeBean
import com.obdatro.business.opening.bean.OpenAccountOpenProgressBean
import com.obdatro.business.opening.bean.OpenChangeBean
import com.obdatro.business.opening.bean.OpeningProgressBean
import com.obdatro.business.opening.bean.OpeningProtocolBean
import com.obdatro.business.opening.bean.OpeningTradeTimeBean
import com.obdatro.imaster.basics.network.IMasterApi

class OpeningRepository : BaseRepository() {

    /**
     * When the caller leaves out type, it is sent as "all". A caller narrows the image search only
     * by passing a different value.
     */
    suspend fun searchIDCardImage(accountId: String, type: String? = "all"): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.SEARCH_IDCARD_IMAGE)
                .body("accountId", accountId)
                .body("type", type)
                .observable(String::class.java)
                .await()
        }
    }

    suspend fun getProtocol(accountId: String, econtractNo: String?, categoryNo: String? = ""): NetResponse<List<OpeningProtocolBean>> {
        return executeRequest {
            val request = IMasterApi.post(Constants.ACCOUNT_PROTOCOL_SEARCH)
                .body("accountId", accountId)
            // TextUtils.isEmpty is true for both null and "", so econtractNo is left out of the
            // body in either case. For example, getProtocol("a1", null) sends only accountId.
            if (!TextUtils.isEmpty(econtractNo)) {
                request.body("econtractNo", econtractNo)
            }
            // categoryNo defaults to "", so it is sent only when a caller supplies a non-empty
            // value.
            if (!TextUtils.isEmpty(categoryNo)) {
                request.body("categoryNo", categoryNo)
            }
            // The anonymous TypeToken subclass keeps List<OpeningProtocolBean> at runtime. A plain
            // Class would lose the element type to erasure, so the elements would not be parsed as
            // OpeningProtocolBean.
            request.observable<List<OpeningProtocolBean>>(object : TypeToken<List<OpeningProtocolBean>>() {}.type)
                .await()
        }
    }

    suspend fun getOpenProgress(accountId: String): NetResponse<List<OpeningProgressBean>> {
        return executeRequest {
            // This uses the same TypeToken approach as getProtocol so that each list element is
            // decoded as OpeningProgressBean.
            IMasterApi.post(Constants.GET_OPEN_PROGRESS_URL)
                .body("accountId", accountId)
                .observable<List<OpeningProgressBean>>(object : TypeToken<List<OpeningProgressBean>>() {}.type)
                .await()
        }
    }

    suspend fun queryOpenChange(accountId: String): NetResponse<OpenChangeBean> {
        return executeRequest {
            IMasterApi.post(Constants.QUERY_OPEN_CHANGE_URL)
                .body("accountId", accountId)
                .observable(OpenChangeBean::class.java)
                .await()
        }
    }

    suspend fun modifyVideoWitnessWay(accountId: String, witnessWay: String): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.MODIFY_VIDEO_WITNESS_WAY_URL)
                .body("accountId", accountId)
                .body("witnessWay", witnessWay)
                .observable(String::class.java)
                .await()
        }
    }

    /**
     * The body key is the lowercase "fieldname", not the parameter's spelling. lastStepIsWitness
     * is always sent, even when it is empty, unlike getProtocol, which drops empty values.
     */
    suspend fun modifyRejectState(accountId: String, fieldName: String, lastStepIsWitness: String = ""): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.MODIFY_REJECT_STATE_URL)
                .body("accountId", accountId)
                .body("fieldname", fieldName)
                .body("lastStepIsWitness", lastStepIsWitness)
                .observable(String::class.java)
                .await()
        }
    }

    suspend fun modifyFirstState(accountId: String): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.MODIFY_FIRST_STATE_URL)
                .body("accountId", accountId)
                .observable(String::class.java)
                .await()
        }
    }

    suspend fun getAccountSaveInfo(accountId: String): NetResponse<AccountSaveInfoBean> {
        return executeRequest {
            IMasterApi.post(Constants.ACCOUNT_SAVE_INFO_URL)
                .body("accountId", accountId)
                .observable(AccountSaveInfoBean::class.java)
                .await()
        }
    }

    /**
     * Writes currentPoint under accountId. The matching read goes through getAccountSaveInfo,
     * which is keyed by the same accountId.
     */
    suspend fun saveAccountProgress(accountId: String, currentPoint: String): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.SAVE_ACCOUNT_PROGRESS_URL)
                .body("accountId", accountId)
                .body("currentPoint", currentPoint)
                .observable(String::class.java)
                .await()
        }
    }

    /**
     * This call is keyed by mobilephone rather than accountId, so it addresses the progress record
     * by phone number instead of by account.
     */
    suspend fun updateAccountProgress(mobilephone: String, progress: String): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.UPDATE_ACCOUNT_PROGRESS_URL)
                .body("mobilephone", mobilephone)
                .body("progress", progress)
                .observable(String::class.java)
                .await()
        }
    }

    /**
     * No body fields are sent. The endpoint alone selects the data, and the same holds for
     * getDoubleVideoTime below.
     */
    suspend fun getDoubleVideoTradeTime(): NetResponse<OpeningTradeTimeBean> {
        return executeRequest {
            IMasterApi.post(Constants.TRADE_TIME_URL)
                .observable(OpeningTradeTimeBean::class.java)
                .await()
        }
    }

    suspend fun getDoubleVideoTime(): NetResponse<DoubleVideoTimeBean> {
        return executeRequest {
            IMasterApi.post(Constants.DOUBLE_VIDEO_TIME)
                .observable(DoubleVideoTimeBean::class.java)
                .await()
        }
    }

    suspend fun checkRecommendDiff(mobilephone: String): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.OPENING_RECOMMEND_CHECK_URL)
                .body("mobilephone", mobilephone)
                .observable(String::class.java)
                .await()
        }
    }

    /**
     * The phone number goes under "mobileNo" here, while checkRecommendDiff and
     * updateAccountProgress send it as "mobilephone".
     */
    suspend fun getAccountOpenProgress(mobileNo: String): NetResponse<OpenAccountOpenProgressBean> {
        return executeRequest {
            IMasterApi.post(Constants.GET_ACCOUNT_OPEN_PROGRESS)
                .body("mobileNo", mobileNo)
                .observable(OpenAccountOpenProgressBean::class.java)
                .await()
        }
    }

    /**
     * Unlike the other update calls, which decode to String, this reply is decoded as a Boolean.
     */
    suspend fun disuserAccount(userId: String): NetResponse<Boolean> {
        return executeRequest {
            IMasterApi.post(Constants.DIS_USER_ACCOUNT)
                .body("userId", userId)
                .observable(Boolean::class.java)
                .await()
        }
    }

    /**
     * The key is snake-case "user_id", while disuserAccount sends the same kind of value as
     * "userId". Each key has to match what its endpoint reads.
     */
    suspend fun isMakeVideo(userId: String): NetResponse<String> {
        return executeRequest {
            IMasterApi.post(Constants.IS_MAKE_VIDEO)
                .body("user_id", userId)
                .observable(String::class.java)
                .await()
        }
    }

}
