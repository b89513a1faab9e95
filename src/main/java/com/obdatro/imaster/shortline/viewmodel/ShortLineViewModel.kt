/*
 * Exposes short-line screen data to observers. Each public fetch method hands launchRequest the
 * same false flag, a target LiveData and a lambda that calls one ShortLineRepository method. Five
 * of these fetches also pass an error callback that posts the NetState it receives onto a paired
 * Error LiveData, while the other four pass none. Every method shares one repository instance, and
 * none of them depends on another being called first.
 */
package com.obdatro.imaster.shortline.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.shortline.bean.BannerBean
import com.obdatro.imaster.shortline.bean.FlyDragonBean
import com.obdatro.imaster.shortline.bean.FlyDragonDetailBean
import com.obdatro.imaster.shortline.bean.HotStockListBean
import com.obdatro.imaster.shortline.bean.MightTopicListBean
import com.obdatro.imaster.shortline.bean.RisingPauseListBean
import com.obdatro.imaster.shortline.bean.RiskRevealPaperBean
import com.obdatro.imaster.shortline.bean.SelectedStockListBean
import com.obdatro.imaster.shortline.repository.ShortLineRepository

class ShortLineViewModel : BaseViewModel(){
    /**
     * A single repository is created with the ViewModel and used by every request method below.
     */
    private val mRepo = ShortLineRepository()
    /**该数据表示帅股话题接口状态 */
    val mightyTopic = MutableLiveData<MightTopicListBean>()
    /**该数据表示帅股话题接口失败状态 */
    val mightyTopicError = MutableLiveData<NetState>()
    /**获取自愿签署风险揭示书url */
    val riskRevealPaper = MutableLiveData<RiskRevealPaperBean>()
    /**获取自愿签署风险揭示书url失败状态 */
    val riskRevealPaperError = MutableLiveData<NetState>()
    /** 签署风险提示书*/
    val signRiskPaper = MutableLiveData<String>()
    /**该数据表示首页风云策略接口状态 */
    val homeStrategy = MutableLiveData<FlyDragonBean>()
    /**该数据表示首页风云策略接口失败状态 */
    val homeStrategyError = MutableLiveData<NetState>()
    /**该数据表示风云策略详情接口返回的数据*/
    val strategyDetail = MutableLiveData<FlyDragonDetailBean>()
    /**该数据表示首页风云策略日历接口返回的数据*/
    val strategySelectedStocks = MutableLiveData<SelectedStockListBean>()
    /**该数据表示热点追踪接口状态 */
    val hotStockTracing = MutableLiveData<HotStockListBean>()
    /**该数据表示热点追踪接口失败状态 */
    val hotStockTracingError = MutableLiveData<NetState>()
    /**该数据表示涨停异动接口状态 */
    val risingStockPause = MutableLiveData<RisingPauseListBean>()
    /**该数据表示涨停异动接口失败状态 */
    val risingStockPauseError = MutableLiveData<NetState>()
    /**该数据表示帅股Banner接口状态 */
    val shortLineBanner = MutableLiveData<List<BannerBean>>()
    /**该数据表示帅股Banner接口失败状态 */
    val shortLineBannerError = MutableLiveData<NetState>()



    /**
     * 获取自愿签署风险揭示书URL
     */
    fun getRiskRevealPaperUrl() {
        // postValue can be called from any thread, so this failure callback can put the NetState
        // into riskRevealPaperError without being on the main thread.
        launchRequest(false,riskRevealPaper,{
            riskRevealPaperError.postValue(it)
        }) {
            mRepo.getRiskRevelPaper()
        }
    }

    /**
     * 签署风险揭示书
     */
    fun signRiskPaper(riskId : String) {
        // No error callback is passed here, so a failed signing is not routed to any LiveData in
        // this class; riskId goes to the repository unchanged.
        launchRequest(false,signRiskPaper) {
            mRepo.signRiskRevelPaper(riskId)
        }
    }


    /**
     * 获取帅股话题列表
     */
    fun getMightyTopicUrl() {
        // Like signRiskPaper, this request passes no error callback, so failures are not posted to
        // any LiveData from this method.
        launchRequest(false,mightyTopic) {
            mRepo.getMightyTopic()
        }
    }

    /**
     * 首页风云策略
     */
    fun getHomeStrategyUrl() {
        launchRequest(false,homeStrategy,{
            homeStrategyError.postValue(it)
        }) {
            mRepo.getHomeStrategy()
        }
    }

    /**
     * 首页风云策略详情
     */
    fun getStrategyDetailUrl() {
        launchRequest(false,strategyDetail) {
            mRepo.getStrategyDetail()
        }
    }

    /**
    日历选择
     */
    fun getStrategyCalendar(date : String) {
        // The date string is forwarded as given, with no parsing or format check in this method.
        launchRequest(false,strategySelectedStocks) {
            mRepo.getStrategySelectedStocks(date)
        }
    }

    /**
     * 热点追踪
     */
    fun getHotStockTracingUrl() {
        launchRequest(false, hotStockTracing,{
            hotStockTracingError.postValue(it)
        }) {
            mRepo.getHotStockTracing()
        }
    }

    /**
     * 拉升暂停列表
     */
    fun getRisingStockPauseUrl() {
        launchRequest(false, risingStockPause,{
            risingStockPauseError.postValue(it)
        }) {
            mRepo.getRaisingPause()
        }
    }


    /**涨停异动 帅股点金banner**/
    fun getShortLineBanner(primaryPosition : Int ,secondayPosition : Int) {
        launchRequest(false, shortLineBanner,{
            shortLineBannerError.postValue(it)
        }) {
            // Both position values go straight to the repository in the order received, and the
            // lambda's result is returned to launchRequest.
            mRepo.getHomePageBanner(primaryPosition, secondayPosition)
        }
    }
}
