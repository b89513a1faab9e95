/*
 * Backs the optional-stock screen: each public method starts one server call and its result is
 * delivered through the matching LiveData field. Group, stock, favourite and fund calls use
 * OptionalRepository, and hot-stock paging uses ShortLineRepository. Time-sharing data is handled
 * differently: a successful reply is stamped with its code, market, price range and time,
 * published, and kept in a map keyed "market:code" that getFromCache reads later.
 */
package com.obdatro.imaster.optional

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.thinkive.framework.ThinkiveInitializer
import com.android.thinkive.framework.compatible.Parameter
import com.android.thinkive.framework.compatible.ResponseAction
import com.google.gson.JsonElement
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.optional.bean.FundNavBean
import com.obdatro.imaster.optional.bean.GroupTabBean
import com.obdatro.imaster.optional.bean.OptionalStockBean
import com.obdatro.imaster.shortline.bean.ListHotStockListBean
import com.obdatro.imaster.shortline.repository.ShortLineRepository
import com.jalvirex.aqf.bean.TimeSharingBean
import com.jalvirex.aqf.requests.Request30189

/**
 * Holds one LiveData per request so each screen action can observe its own result. Most calls go
 * through launchRequest with a loading flag; time-sharing data instead goes through the Jalvirex
 * scheduler.
 */
class OptionalViewModel : BaseViewModel(){
    val optionalGroups = MutableLiveData<List<GroupTabBean>>()
    val optionalGroupsById = MutableLiveData<List<GroupTabBean>>()
    val optionalStocks = MutableLiveData<List<OptionalStockBean>>()
    val localSortedStocks = MutableLiveData<List<OptionalStockBean>>()
    val createAGroup = MutableLiveData<GroupTabBean>()
    /**
     * Only createAGroup sends errors here; changeGroupName and delAGroup pass no error handler to
     * launchRequest.
     */
    val createAGroupErr = MutableLiveData<com.obdatro.basics.mvvm.net.ApiError>()
    val delAGroup = MutableLiveData<String>()
    val changeAGroup = MutableLiveData<GroupTabBean>()
    val sortGroup = MutableLiveData<String>()
    val sortStock = MutableLiveData<String>()
    /**
     * Both addToFav and addToFavsIfNotExist post into this one field, so an observer cannot tell
     * which call produced a value.
     */
    val addToFav = MutableLiveData<String>()
    val removeFromFav = MutableLiveData<String>()

    /**
     * Shared by both add methods, like addToFav itself.
     */
    val addToFavErr = MutableLiveData<com.obdatro.basics.mvvm.net.ApiError>()
    val removeFromFavErr = MutableLiveData<com.obdatro.basics.mvvm.net.ApiError>()

    val fundNavs = MutableLiveData<List<FundNavBean>>()

    val timeSharingLiveData = MutableLiveData<TimeSharingBean>()

    /**
     * Keys are built as stkMarket + ":" + stkCode, and only putToCache writes to the map. Nothing
     * in this class removes entries, so they stay as long as the ViewModel does.
     */
    private val ChartDataMap: HashMap<String, TimeSharingBean> =
        HashMap<String, TimeSharingBean>()

    private val mRepo = OptionalRepository()

    /**
     * isShowLoading defaults to true and is passed straight to launchRequest.
     */
    fun getGroupList(userId : String,isShowLoading : Boolean = true){
        launchRequest(isShowLoading,optionalGroups){
            mRepo.getOptionalGroups(userId)
        }
    }

    fun getOptionalGroupsById(userId : String?, id: String?){
        launchRequest(true,optionalGroupsById){
            mRepo.getOptionalGroupsById(userId, id)
        }
    }

    fun getStockList(userId : String, groupId : String,isShowLoading : Boolean = true){
        launchRequest(isShowLoading,optionalStocks){
            mRepo.getOptionalListByGroupId(userId, groupId)
        }
    }

    fun createAGroup(InputContent : String, userId : String,isShowLoading : Boolean = true){
        launchRequest(isShowLoading,createAGroup,apiError = {
            createAGroupErr.postValue(it)
        }){
            mRepo.AddAGroup(userId, InputContent)
        }
    }

    fun changeGroupName(InputContent : String, groupId : String, userId : String,isShowLoading : Boolean = true){
        launchRequest(isShowLoading,changeAGroup){
            mRepo.changeGroupName(userId, groupId, InputContent)
        }
    }

    fun delAGroup(groupId : String, userId : String,isShowLoading : Boolean = true){
        launchRequest(isShowLoading,delAGroup){
            mRepo.delAGroup(userId, groupId)
        }
    }

    fun sortStock(userId: String, stockId: String?, afterId: String?){
      launchRequest(true, sortStock) {
          mRepo.sortStockOrder(userId, stockId, afterId)
      }
    }

    fun sortGroup(userId: String, groupId: String, afterId: String){
        launchRequest(true, sortGroup) {
            mRepo.sortGroupOrder(userId, groupId, afterId)
        }
    }

    fun addToFav(userId: String, jsonArray: JsonElement){
        // The third lambda posts to netErrorLiveData, the fourth posts API errors to addToFavErr,
        // and the last one performs the repository call.
        launchRequest(true, addToFav, {netErrorLiveData.postValue(it)}, {addToFavErr.postValue(it)}, {mRepo.addToFavs(userId, jsonArray)})
    }

    fun addToFavsIfNotExist(userId: String, jsonArray: JsonElement){
        launchRequest(true, addToFav, {netErrorLiveData.postValue(it)}, {addToFavErr.postValue(it)}, {mRepo.addToFavsIfNotExist(userId, jsonArray)})
    }

    fun removeFromFav(userId: String, jsonArray: JsonElement){
        launchRequest(true, removeFromFav, {netErrorLiveData.postValue(it)}, {removeFromFavErr.postValue(it)}, {mRepo.removeFromFav(userId, jsonArray)})
    }

    fun getFundHq(fundCodes : String){
        launchRequest(true, fundNavs) {mRepo.getFundHq(fundCodes)}
    }


    /**
     * Bypasses launchRequest, so no loading flag is shown and no error LiveData is set for this
     * request.
     */
    fun getTimeSharingData(stkCode: String, stkMarket: String) {
        Log.e("suspend_test","getTimeSharingData code=$stkCode")
        Parameter().let {
            it.addParameter("dayitems", "3");
            // For example, stkMarket "M" and stkCode "123" give "M:123", which is the same string
            // the cache uses as its key.
            it.addParameter("stock_list", "$stkMarket:$stkCode")
            ThinkiveInitializer.getInstance().scheduler
                    .start(Request30189(0, it, object : ResponseAction() {
                        override fun onOK(context: Context, data: Bundle) {
                            // The bean is read from the parcel stored under "Request30189". If a
                            // price key is absent, Bundle.getFloat returns 0f, so the y-range
                            // becomes "0.0".
                            val bean: TimeSharingBean? = data.getParcelable("Request30189")
                            val minPrice = data.getFloat("min_price")
                            val maxPrice = data.getFloat("max_price")
                            bean?.apply {
                                code = stkCode;market = stkMarket;
                                yMinPrice = minPrice.toString()
                                yMaxPrice = maxPrice.toString()
                                lastUpdate = System.currentTimeMillis()
                            }
                            // A missing bean means nothing is published and nothing is cached, so
                            // earlier cached data for this stock stays in place.
                            if (bean == null) return
                            // This uses setValue rather than postValue, and setValue must run on
                            // the main thread, so this relies on onOK being delivered there.
                            timeSharingLiveData.value = bean
                            putToCache(stkMarket, stkCode, bean);
                        }

                        // The three error callbacks are empty: on failure, timeSharingLiveData and
                        // the cache stay unchanged and observers receive nothing.
                        override fun onInternalError(context: Context, data: Bundle) {
                        }

                        override fun onNetError(context: Context, data: Bundle) {
                        }

                        override fun onServerError(context: Context, data: Bundle) {
                        }
                    }))
        }
    }

    /**
     * Stores under the same key format the request uses, and a later fetch of the same stock
     * replaces the earlier bean.
     */
    fun putToCache(stkMarket: String, stkCode: String, timeSharingBean: TimeSharingBean) {
        ChartDataMap[ stkMarket + ":" + stkCode] = timeSharingBean;
    }

    /**
     * Returns null for a stock that has never had a successful fetch, including one whose reply
     * carried no bean.
     */
    fun getFromCache(stkMarket: String, stkCode: String): TimeSharingBean? {
        return ChartDataMap[   stkMarket + ":" + stkCode];
    }


    ////////////////短线精灵
    val hotStockLiveData = MutableLiveData<ListHotStockListBean>()

    private val repo = ShortLineRepository()


    /**
     * pageNum and pageSize are forwarded unchanged, and each page replaces the previous value in
     * hotStockLiveData.
     */
    fun getHotStock(pageNum: Int, pageSize: Int, showLoading: Boolean) {
        launchRequest(showLoading, hotStockLiveData) {
            repo.requestHotStock(pageNum, pageSize)
        }
    }

}
