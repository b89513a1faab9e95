/*
 * Wraps the optional-stock endpoints of IMasterApi: listing groups, creating, renaming, deleting
 * and reordering groups, adding and removing stocks, listing a group's stocks, reordering stocks
 * and querying fund quotes. Each call builds a request from a URL constant in Constants. It
 * attaches userId plus call-specific fields as query fields for GET or body fields for POST, then
 * passes the expected response type to observable. Suspend functions await that Observable inside
 * executeRequest from BaseRepository and return a NetResponse, while the Observable-returning
 * variants skip both steps and leave subscription to the caller. The methods share no state, so
 * they can be called in any order.
 */
package com.obdatro.imaster.optional

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.optional.Constants.ADD_OPTION_GROUP_URL
import com.obdatro.imaster.optional.Constants.ADD_OPTION_IF_NOT_EXIST_STOCK_URL
import com.obdatro.imaster.optional.Constants.ADD_OPTION_STOCK_URL
import com.obdatro.imaster.optional.Constants.DELETE_OPTION_GROUP_URL
import com.obdatro.imaster.optional.Constants.DELETE_OPTION_STOCK_URL
import com.obdatro.imaster.optional.Constants.GET_FUND_NAV_URL
import com.obdatro.imaster.optional.Constants.QUERY_OPTION_STOCK_LIST_URL
import com.obdatro.imaster.optional.Constants.QUERY_OPTION_STOCK_URL
import com.obdatro.imaster.optional.Constants.QUERY_OPTION_STOCK_WITH_CODE_URL
import com.obdatro.imaster.optional.Constants.SORT_OPTION_GROUP_URL
import com.obdatro.imaster.optional.Constants.SORT_OPTION_STOCK_LIST_URL
import com.obdatro.imaster.optional.Constants.UPDATE_OPTION_GROUP_URL
import com.obdatro.imaster.optional.bean.FundNavBean
import com.obdatro.imaster.optional.bean.GroupTabBean
import com.obdatro.imaster.optional.bean.OptionalStockBean
import io.reactivex.rxjava3.core.Observable

/**
 * Extends BaseRepository only to reach executeRequest; the class holds no fields.
 */
class OptionalRepository : BaseRepository() {

    /**
     * 获取自选分组列表
     */
    suspend fun getOptionalGroups(userId: String): NetResponse<List<GroupTabBean>> {
        return executeRequest {
            // An anonymous TypeToken subclass keeps the full List<GroupTabBean> type, which a
            // plain class literal would lose to erasure; every list response below uses the same
            // pattern.
            val type = object : TypeToken<List<GroupTabBean>>() {}.type
            // The awaited value is the block's result, which executeRequest turns into the
            // NetResponse returned here.
            IMasterApi.get(QUERY_OPTION_STOCK_URL).query("userId" , userId).observable<List<GroupTabBean>>(type).await()
        }
    }

    /**
     * 获取自选分组列表
     */
    fun getOptionalGroupsObservable(userId: String): Observable<List<GroupTabBean>> {
        val type = object : TypeToken<List<GroupTabBean>>() {}.type
        // This is the same request as getOptionalGroups, but the Observable is returned as is,
        // with no await and no NetResponse wrapping, so errors go to whoever subscribes.
        return IMasterApi.get(QUERY_OPTION_STOCK_URL).query("userId" , userId).observable<List<GroupTabBean>>(type)
    }

    /**
     * 获取自选分组列表
     */
    suspend fun getOptionalGroupsById(userId: String?,stockId: String?): NetResponse<List<GroupTabBean>> {
        return executeRequest {
            val type = object : TypeToken<List<GroupTabBean>>() {}.type
            // This uses the same endpoint as getOptionalGroups with an extra id query field; both
            // arguments may be null and are passed to query unchanged.
            IMasterApi.get(QUERY_OPTION_STOCK_URL).query("userId" , userId).query("id" , stockId).observable<List<GroupTabBean>>(type).await()
        }
    }

    /**
     * 获取自选分组列表
     */
    fun getOptionalGroupsById2(userId: String,stockCode: String,market: String): Observable<List<String>> {
        val type = object : TypeToken<List<String>>() {}.type
        // This uses a separate URL keyed by stockCode and market rather than an id, and reads the
        // response as a list of strings instead of GroupTabBean objects.
        return IMasterApi.get(QUERY_OPTION_STOCK_WITH_CODE_URL)
            .query("userId" , userId)
            .query("stockCode", stockCode)
            .query("market", market)
            .observable<List<String>>(type)
    }

    /**
     * 添加一个新分组
     */
    suspend fun AddAGroup(userId: String, groupName: String) : NetResponse<GroupTabBean> {
        return executeRequest {
            // Single-object responses pass a class literal, since there is no generic type to
            // preserve.
            IMasterApi.post(ADD_OPTION_GROUP_URL)
                .body("userId", userId)
                .body("groupName", groupName)
                .observable<GroupTabBean>(GroupTabBean::class.java)
                .await()
        }
    }

    /**
     * 修改分组名
     */
    suspend fun changeGroupName(userId:String , groupId:String , groupName:String): NetResponse<GroupTabBean> {
        return executeRequest {
            // groupId is sent under the field name id, the same name delAGroup and sortGroupOrder
            // use.
            IMasterApi.post(UPDATE_OPTION_GROUP_URL)
                .body("userId", userId)
                .body("groupName",groupName)
                .body("id", groupId)
                .observable<GroupTabBean>(GroupTabBean::class.java)
                .await()
        }
    }

    /**
     * 删除一个分组
     */
    suspend fun delAGroup(userId: String, groupId: String): NetResponse<String> {
        return executeRequest {
            // The response is read as a plain String, not as a GroupTabBean.
            IMasterApi.post(DELETE_OPTION_GROUP_URL)
                .body("userId", userId)
                .body("id", groupId)
                .observable<String>(String::class.java)
                .await()
        }
    }

    /**
     * 调整自选分组的顺序
     * [groupId] 要调整位置的id
     * [afterId] 要调整到哪个id的后面
     */
    suspend fun sortGroupOrder(userId:String , groupId:String , afterId:String): NetResponse<String> {
        return executeRequest {
            // Only the moved id and the id it should follow are sent, not the whole group order.
            IMasterApi.post(SORT_OPTION_GROUP_URL)
                .body("userId", userId)
                .body("id", groupId)
                .body("afterId", afterId)
                .observable<String>(String::class.java)
                .await()
        }
    }

    /**
     * 添加一个或多个股票到分组
     */
    suspend fun addToFavs(userId: String, jsonElement: JsonElement): NetResponse<String> {
        return executeRequest {
            // jsonElement is placed under stocks unchanged, so the caller must build its whole
            // shape for one or more stocks.
            IMasterApi.post(ADD_OPTION_STOCK_URL)
                .body("userId", userId)
                .body("stocks", jsonElement)
                .observable<String>(String::class.java)
                .await()
        }
    }

    suspend fun addToFavsIfNotExist (userId: String, jsonElement: JsonElement): NetResponse<String> {
        return executeRequest {
            // This differs from addToFavs only in the URL constant; the body fields and response
            // type are identical.
            IMasterApi.post(ADD_OPTION_IF_NOT_EXIST_STOCK_URL)
                .body("userId", userId)
                .body("stocks", jsonElement)
                .observable<String>(String::class.java)
                .await()
        }
    }
    /**
     * 添加一个或多个股票到分组
     */
    fun addToFavsIfNotExist2(userId: String,jsonElement: JsonElement): Observable<String> {
        // Observable form of addToFavsIfNotExist, returned without await or executeRequest.
        return IMasterApi.post(ADD_OPTION_IF_NOT_EXIST_STOCK_URL)
            .body("userId", userId)
            .body("stocks", jsonElement)
            .observable<String>(String::class.java)
    }
    /**
     * 添加一个或多个股票到分组
     */
    fun addToFavs2(userId: String, jsonElement: JsonElement): Observable<String> {
        // Observable form of addToFavs; the caller subscribes and handles failures.
        return IMasterApi.post(ADD_OPTION_STOCK_URL)
            .body("userId", userId)
            .body("stocks", jsonElement)
            .observable<String>(String::class.java)
    }

    /**
     * 从分组中删除一个或多个股票
     */
    suspend fun removeFromFav(userId: String, jsonElement: JsonElement): NetResponse<String> {
        return executeRequest {
            // The stocks JsonElement is sent under the same field name the add calls use.
            IMasterApi.post(DELETE_OPTION_STOCK_URL)
                .body("userId", userId)
                .body("stocks", jsonElement)
                .observable<String>(String::class.java)
                .await()
        }
    }

    /**
     * 从分组中删除一个或多个股票
     */
     fun removeFromFav2(userId: String, jsonElement: JsonElement): Observable<String> {
        // Observable counterpart of removeFromFav, with the same URL and body fields.
        return IMasterApi.post(DELETE_OPTION_STOCK_URL)
            .body("userId", userId)
            .body("stocks", jsonElement)
            .observable<String>(String::class.java)
    }

    /**
     * 获取某个分组的自选列表
     */
    suspend fun getOptionalListByGroupId(userId:String , groupId : String): NetResponse<List<OptionalStockBean>> {
        return executeRequest {
            val type = object : TypeToken<List<OptionalStockBean>>() {}.type
            // Both userId and groupId are sent as query fields, and each element of the response
            // is read as an OptionalStockBean.
            IMasterApi.get(QUERY_OPTION_STOCK_LIST_URL).query("userId" , userId).query("groupId" , groupId).observable<List<OptionalStockBean>>(type).await()
        }
    }

    /**
     * 调整自选列表的顺序
     * [stockId] 要调整位置的id
     * [afterId] 要调整到哪个id的后面
     */
    suspend fun sortStockOrder (userId:String , stockId:String? , afterId:String?): NetResponse<String> {
        return executeRequest {
            // Both ids are nullable here and are passed to body unchanged, unlike sortGroupOrder,
            // which requires non-null ids.
            IMasterApi.post(SORT_OPTION_STOCK_LIST_URL)
                .body("userId", userId)
                .body("id", stockId)
                .body("afterId", afterId)
                .observable<String>(String::class.java)
                .await()
        }
    }

    /**
     * 批量查基金信息
     */
    suspend fun getFundHq(fundCodes:String): NetResponse<List<FundNavBean>> {
        return executeRequest {
            val type = object : TypeToken<List<FundNavBean>>() {}.type
            // fundCodes is sent as a single query value, so a batch of codes has to be encoded
            // into this one string by the caller.
            IMasterApi.get(GET_FUND_NAV_URL).query("fundCodes" , fundCodes).observable<List<FundNavBean>>(type).await()
        }
    }

}
