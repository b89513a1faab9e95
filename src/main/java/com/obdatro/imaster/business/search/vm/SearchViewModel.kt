/*
 * Holds the state of a search screen. Each search method passes its key to the repository through
 * launchRequest, with true as the first argument, and the result goes into the matching LiveData
 * field that the view observes. Favourite toggles take another path. Funds go through an
 * IOptionalStock service looked up at runtime, while topics and portfolios send network requests
 * directly and post the bean back only when the server returns code 0. Search history is read and
 * changed through the repository and set with setValue, so those methods must run on the main
 * thread.
 */
package com.obdatro.imaster.business.search.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchAllBean
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.bean.SearchFundListBean
import com.obdatro.imaster.business.search.bean.SearchFundManagerListBean
import com.obdatro.imaster.business.search.bean.SearchMasterListBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioListBean
import com.obdatro.imaster.business.search.bean.SearchStockListBean
import com.obdatro.imaster.business.search.bean.SearchTopicBean
import com.obdatro.imaster.business.search.bean.SearchTopicListBean
import com.obdatro.imaster.business.search.repository.SearchRepository
import com.obdatro.imaster.net.BaseParser
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import com.obdatro.imaster.utils.AccountInfoUtil

import org.json.JSONObject

class SearchViewModel : BaseViewModel() {
    val mRepo = SearchRepository()
    /**
     * Filled by searchAll below; each other search field is filled by the search method of the
     * same name in the same way.
     */
    val searchAll = MutableLiveData<SearchAllBean>()
    val searchStock = MutableLiveData<SearchStockListBean>()
    val searchFund = MutableLiveData<SearchFundListBean>()
    val searchFundManager = MutableLiveData<SearchFundManagerListBean>()
    val searchMaster = MutableLiveData<SearchMasterListBean>()
    val searchTopic = MutableLiveData<SearchTopicListBean>()
    val searchPortfolio = MutableLiveData<SearchPortfolioListBean>()
    val searchHis = MutableLiveData<List<HisBean>>()
    val dlg = MutableLiveData<Boolean>()
    val addStock = MutableLiveData<Boolean>()
    /**
     * Posted true after a fund is added to favourites and false after it is removed.
     */
    val addFund = MutableLiveData<Boolean>()
    val addTopic = MutableLiveData<SearchTopicBean>()
    val addPortfolio = MutableLiveData<SearchPortfolioBean>()

    fun searchAll(key: String) {
        launchRequest(true, searchAll) {
            mRepo.searchAll(key)
        }
    }

    fun searchStock(key: String, type: String) {
        launchRequest(true, searchStock) {
            mRepo.searchStock(key, type)
        }
    }

    fun searchFund(key: String) {
        launchRequest(true, searchFund) {
            mRepo.searchFund(key)
        }
    }

    fun searchFundManager(key: String) {
        launchRequest(true, searchFundManager) {
            mRepo.searchFundManager(key)
        }
    }

    fun searchMaster(key: String) {
        launchRequest(true, searchMaster) {
            mRepo.searchMaster(key)
        }
    }

    fun searchTopic(key: String) {
        launchRequest(true, searchTopic) {
            mRepo.searchTopic(key)
        }
    }

    fun searchPortfolio(key: String) {
        launchRequest(true, searchPortfolio) {
            mRepo.searchPortfolio(key)
        }
    }


    /**
     * Toggles a fund's favourite state, choosing add or remove from the service's cached state
     * under "FUND". For a logged-in user the change goes through the service, and addFund is
     * posted only when the callback returns the string "true". Otherwise only the local cache
     * changes, and the result is posted at once.
     */
    fun addFund(context: Context, bean: SearchFundBean) {
        val serviceImpl : IOptionalStock?
        serviceImpl = AutoServiceUtil.getServiceImpl(IOptionalStock::class.java)
        val masterlLogin = AccountInfoUtil.isMasterlLogin(context)
        val stockName = bean.name
        val fundCode = bean.code
        val stockType = bean.type
        // The !! throws a NullPointerException if no IOptionalStock implementation is found.
        val favFromCache = serviceImpl!!.isFavFromCache(bean.code, "FUND")
        if (masterlLogin) {
            if (!favFromCache) {
                serviceImpl.addToFav(fundCode, stockName, "FUND", stockType, arrayOf("-2")) {
                    if ("true" == it){
                        addFund.postValue(true)
                    }
                }
            }else {
                serviceImpl.removeFromFav(fundCode, stockName, "FUND", stockType, "-2") {
                    if ("true" == it)
                        addFund.postValue(false)
                }
            }
        } else {
            if (!favFromCache){
                // The argument order here is name then code, unlike the other three calls, which
                // take the code first.
                serviceImpl.addToFavCache(stockName, fundCode, "FUND", "-2")
                addFund.postValue(true)
            }else{
                serviceImpl.removeFromFavCache(fundCode, "FUND", "-2")
                addFund.postValue(false)
            }
        }
    }

    /**
     * Sends type "0" when isFocus is 1 and "1" otherwise. On code 0, isFocus flips: 1 becomes -1,
     * and any other value becomes 1. The same bean is then posted, so observers see the updated
     * flag. A failure changes neither the bean nor addTopic.
     */
    fun addTopic(bean : SearchTopicBean) {
        val url = NetUtils.getBaseUrl()+"info/addrm-favorite"
        val params = HashMap<String, String>().apply {
            put("plate_id", bean.id)
            put("type", if (bean.isFocus == 1) "0" else "1")
        }
        NetUtils.doVolleyRequest(url, NetUtils.putParams(params), object : INetCallback<BaseParser>{
            override fun onOk(result: BaseParser) {
                if (result.code == 0){
                    bean.isFocus = if (bean.isFocus == 1) -1 else 1
                    // postValue is used because this callback is not guaranteed to run on the main
                    // thread.
                    addTopic.postValue(bean)
                }
            }

            override fun onFail(result: BaseParser) {

            }
        }, BaseParser())
    }

    /**
     * Picks the delete endpoint when isFocus is 1 and the add endpoint otherwise. The request body
     * carries the token and the symbol, and a success flips isFocus the same way addTopic does.
     */
    fun addPortfolio(context: Context, bean: SearchPortfolioBean){
        val url = if (bean.isFocus == 1) "portfolio/deletefavourite" else "portfolio/addfavourite"
        val jsonObject = JSONObject()
        NetUtils.addToken(jsonObject, context)
        try {
            jsonObject.put("symbol", bean.symbol)
        } catch (e: Exception) {
        }
        NetUtils.doVolleyRequest(
            NetUtils.getPortfolioUrl() + url,
            jsonObject,
            object : INetCallback<BaseParser> {
                override fun onOk(result: BaseParser) {
                    if (result.code == 0){
                        bean.isFocus = if (bean.isFocus == 1) -1 else 1
                        addPortfolio.postValue(bean)
                    }
                }

                override fun onFail(result: BaseParser) {
                }
            },
            BaseParser()
        )
    }

    fun getHis() {
        // getHis, addHis and clearHis replace searchHis with the whole list returned by the
        // repository.
        searchHis.value = mRepo.getHis()
    }

    fun addHis(hisBean : HisBean){
        searchHis.value = mRepo.addHis(hisBean)
    }

    fun clearHis(){
        searchHis.value = mRepo.clearHis()
    }
}
