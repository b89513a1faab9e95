/*
 * Exposes home-screen and mine-tab data to the UI as LiveData fields, with each fetch method
 * handing one repository call and its target LiveData to the inherited launchRequest. MasterRepo
 * backs the banner, mind, stock, trade, more-info and asset queries, and HomeMineRepo backs the
 * single, multi-group and profit entries. Only the mind and stock fetches supply a netError
 * handler, which routes NetState into their own SingleLiveData error fields. Each fetch method
 * targets a different LiveData field.
 */
package com.obdatro.imaster.home.vm

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.home.bean.CreditAssetBean
import com.obdatro.imaster.home.bean.HomeMineMultiBean
import com.obdatro.imaster.home.bean.HomeMineProfitMonthBean
import com.obdatro.imaster.home.bean.HomeMineSingleBean
import com.obdatro.imaster.home.bean.HomeMoreBean
import com.obdatro.imaster.home.bean.MasterBannerBean
import com.obdatro.imaster.home.bean.MasterMindBeanList
import com.obdatro.imaster.home.bean.MasterStockBeanList
import com.obdatro.imaster.home.bean.MasterTradeResponse
import com.obdatro.imaster.home.bean.NormalAssetBean
import com.obdatro.imaster.home.repo.HomeMineRepo
import com.obdatro.imaster.home.repo.MasterRepo
import com.obdatro.imaster.lifecycle.SingleLiveData
import com.obdatro.imaster.utils.SecureUtil

class MasterViewModel : BaseViewModel() {

    val bannerUrlLiveData = MutableLiveData<MasterBannerBean>()

    /**
     * Fed only by getMasterMind's netError handler, and kept apart from mindBeanListLiveData.
     */
    var mindError = SingleLiveData<NetState>()
    val mindBeanListLiveData = MutableLiveData<MasterMindBeanList>()
    /**
     * Filled by getMasterTrade, not by getMasterMind.
     */
    val masterTradeResLiveData = MutableLiveData<MasterTradeResponse>()

    /**
     * Fed only by getMasterStocks's netError handler.
     */
    var stockError = SingleLiveData<NetState>()
    val masterStockListLiveData = MutableLiveData<MasterStockBeanList>()

    val homeMoreInfoLiveData = MutableLiveData<HomeMoreBean>()
    val normalAssetLiveData = MutableLiveData<NormalAssetBean>()
    val creditAssetLiveData = MutableLiveData<CreditAssetBean>()
    //单组
    val mineSigleLiveData = MutableLiveData<HomeMineSingleBean>()
    //多组 - 第一组
    val mineMultiFirstLiveData = MutableLiveData<HomeMineMultiBean>()
    //多组 - 第二组
    val mineMultiSecondLiveData = MutableLiveData<HomeMineMultiBean>()
    //收益
    val mineProfitMonthLiveData = MutableLiveData<HomeMineProfitMonthBean>()
    //收益 - 查询收益
    val mineQueryProfitLiveData = MutableLiveData<HomeMineProfitMonthBean>()


    /**
     * Both repositories are created once per view model instance and shared by every fetch method.
     */
    private val repo: MasterRepo = MasterRepo()
    private val mineRepo: HomeMineRepo = HomeMineRepo()

    fun getSingleUrl(){
        launchRequest(false, mineSigleLiveData) {
            mineRepo.requestHomeMineSingleBean()
        }
    }
    fun getMultiFirstUrl(){
        launchRequest(false, mineMultiFirstLiveData) {
            mineRepo.requestHomeMineMultiFirst()
        }
    }

    fun getMultiSecondUrl(){
        launchRequest(false, mineMultiSecondLiveData) {
            mineRepo.requestHomeMineMultiSecond()
        }
    }





    /**
     * The customer code, session id and station values go to the repository unchanged, so callers
     * must supply them already valid.
     */
    fun getProfitMonthUrl(custCode: String, sessionid: String, opstation2: String){
        launchRequest(false, mineProfitMonthLiveData) {
            mineRepo.requestHomeMineProfitMonth(custCode, sessionid, opstation2)
        }
    }

    fun getMineQueryProfiteUrl() {
        launchRequest(false, mineQueryProfitLiveData) {
            mineRepo.requestHomeMineQueryProfit()
        }
    }


    fun getBannerUrl() {
        launchRequest(false, bannerUrlLiveData) {
            repo.requestBannerUrl()
        }
    }

    /**
     * Only masterId varies; the two trailing repository arguments are fixed to "1" on every call.
     */
    fun getMasterMind(masterId: String) {
        launchRequest(false, mindBeanListLiveData, netError = { netState: NetState ->
            mindError.postValue(netState)
        }) {
            repo.requestMasterMind(
                masterId,
                "1",
                "1"
            )
        }
    }

    /**
     * Paging and sort values pass straight through with no range checks, so callers own their
     * validity.
     */
    fun getMasterStocks(pageNum: Int, pageSize: Int, sortType: Int) {
        launchRequest(false, masterStockListLiveData, netError = { netState: NetState ->
            stockError.postValue(netState)
        }) {
            repo.requestMasterStocks(pageNum, pageSize, sortType)
        }
    }

    /**
     * Stock code and market select the instrument; the paging arguments pass through unchanged.
     */
    fun getMasterTrade(stockCode: String, stockMarket: String, pageNum: Int, pageSize: Int) {
        launchRequest(false, masterTradeResLiveData) {
            repo.requestMasterTrade(stockCode, stockMarket, pageNum, pageSize)
        }
    }

    fun getHomeMoreInfo() {
        launchRequest(false, homeMoreInfoLiveData) {
            repo.requestHomeMoreInfo()
        }
    }

    fun getNormalAsset(shAccount: String, szAccount: String) {
        launchRequest(false, normalAssetLiveData) {
            repo.requestNormalAsset(shAccount, szAccount)
        }
    }

    /**
     * The plain password never reaches the repository, because it is RSA-encrypted first and only
     * the encrypted result is sent.
     */
    fun getCreditAsset(creditAccount: String, creditPassword: String) {
        launchRequest(false, creditAssetLiveData) {
            // Encryption runs inside the request block, so it happens only when launchRequest runs
            // the block.
            val rsaEncryptPwd = SecureUtil.rsaEncrypt(creditPassword)
            repo.requestCreditAsset(creditAccount, rsaEncryptPwd)
        }
    }

}
