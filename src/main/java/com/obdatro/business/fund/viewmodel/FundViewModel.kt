/*
 * Connects fund and stock screens to FundRepository: each public fetch method wraps one repository
 * call in BaseViewModel's launchRequest and names the LiveData field that should receive the
 * result. Screens call a fetch method and observe the matching field; no fetch method returns data
 * directly. Only the stock banner and stock list requests send failures to their own fields: the
 * banner for both network states and API errors, the list for API errors alone. The buy-point and
 * sell-point checks write to one shared field.
 */
package com.obdatro.business.fund.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.business.fund.bean.FundBackHistoryBean
import com.obdatro.business.fund.bean.FundIndexDetailBean
import com.obdatro.business.fund.bean.FundIndexOptimizationBean
import com.obdatro.business.fund.bean.FundIndexProfitBackBean
import com.obdatro.business.fund.bean.FundProfitCurveBean
import com.obdatro.business.fund.bean.FundStockBannerBean
import com.obdatro.business.fund.bean.FundStockListJson
import com.obdatro.business.fund.bean.FundTrendBean
import com.obdatro.business.fund.bean.IndexBroadBean
import com.obdatro.business.fund.bean.PreferredBroadBean
import com.obdatro.business.fund.repository.FundRepository

class FundViewModel : BaseViewModel() {

    // 定投宽基指数基金 bean
    val preferredBroad: MutableLiveData<PreferredBroadBean> = MutableLiveData()

    // 定投宽基指数基金列表 bean
    val indexBroad: MutableLiveData<IndexBroadBean> = MutableLiveData()

    // 指数基金走势
    val indexTrend: MutableLiveData<FundTrendBean> = MutableLiveData()

    // 指数基金信息
    val indexDetail: MutableLiveData<FundIndexDetailBean> = MutableLiveData()

    // 收益回测
    val indexProfitBack: MutableLiveData<FundIndexProfitBackBean> = MutableLiveData()

    // 相关基金、优选基金
    val indexOtherAboutFund: MutableLiveData<FundIndexOptimizationBean> = MutableLiveData()
    /**
     * Carries the optimization-fund result as a plain String, unlike the related-fund field above,
     * which holds a bean.
     */
    val indexOtherOptimizationFund: MutableLiveData<String> = MutableLiveData()

    // 获取买点和卖点数据
    val fundBuyAndSell: MutableLiveData<FundBackHistoryBean> = MutableLiveData()

    // 获取基金的收益曲线
    val fundSimplePoint: MutableLiveData<FundProfitCurveBean> = MutableLiveData()

    // 获取股票 banner
    private val fundStockBanner: MutableLiveData<FundStockBannerBean> = MutableLiveData()

    /**
     * Filled only by the net-state callback in getFundStockBanner, so observers get banner
     * failures apart from the banner data.
     */
    val fundStockBannerError = MutableLiveData<NetState>()
    /**
     * Receives API errors from the banner request only.
     */
    val fundStockBannerApiError = MutableLiveData<ApiError>()

    // 股票筛选器条件数量统计
    val fundStockFilterNumber = MutableLiveData<String>()

    // 根据筛选条件获取的股票列表
    val fundStockList = MutableLiveData<FundStockListJson>()

    /**
     * Receives API errors from getFundStockList; that request passes no net-state callback, so its
     * network states reach no field here.
     */
    val fundStockListApiError = MutableLiveData<ApiError>()

    /**
     * One repository per view model instance, shared by every fetch method.
     */
    private val mFundRepo: FundRepository = FundRepository()


    /**
     * 定投宽基指数基金
     */
    fun getPreferredBroadList(pageNum: Int, isShowLoading: Boolean = true) {
        // The loading flag is passed through, so callers can pass false to load a page without the
        // indicator.
        launchRequest(isShowLoading, preferredBroad, request = {
            mFundRepo.getPreferredBroadList(pageNum)
        })
    }

    /**
     * 定投宽基指数基金列表
     */
    fun getIndexBroadList(
        pageNum: Int = 1, orderName: Int, orderRule: Int, isShowLoading: Boolean = true
    ) {
        // pageNum has a default but comes first, so a positional call must still give it; to rely
        // on the default, callers name orderName and orderRule.
        launchRequest(isShowLoading, indexBroad, request = {
            mFundRepo.getIndexBroadList(
                pageNum,
                orderName,
                orderRule
            )
        })
    }

    /**
     * 指数基金走势
     */
    fun getIndexTrendList(fundCode: String) {
        // Passes false, so this and the other detail requests load without the loading indicator.
        launchRequest(false, indexTrend, request = {
            mFundRepo.getIndexTrendList(fundCode)
        })
    }

    /**
     * 指数基金信息
     */
    fun getIndexDetailByCode(fundCode: String) {
        launchRequest(false, indexDetail, request = {
            mFundRepo.getIndexDetailByCode(fundCode)
        })
    }

    /**
     * 获取该基金的相关基金列表
     */
    fun getIndexAboutFundList(fundCode: String) {
        launchRequest(false, indexOtherAboutFund, request = {
            mFundRepo.getIndexAboutFundList(fundCode)
        })
    }

    /**
     * 获取该基金的优选基金列表
     */
    fun getIndexOptimizationFundList(fundCode: String) {
        launchRequest(false, indexOtherOptimizationFund, request = {
            mFundRepo.getIndexOptimizationFundList(fundCode)
        })
    }


    /**
     * 基金收益回测
     */
    fun getIndexProfitBackData(fundCode: String) {
        launchRequest(false, indexProfitBack, request = {
            mFundRepo.getIndexProfitBackData(fundCode)
        })
    }

    /**
     * 获取买点
     */
    fun checkFundMissBuy(fundCode: String, deviceCode: String) {
        // Shares fundBuyAndSell with checkFundMissSell; if both run, observers see whichever
        // result is posted last and cannot tell from the field which check produced it.
        launchRequest(false, fundBuyAndSell, request = {
            mFundRepo.checkFundMissBuy(fundCode,deviceCode)
        })
    }

    /**
     * 获取卖点
     */
    fun checkFundMissSell(fundCode: String, deviceCode: String) {
        launchRequest(false, fundBuyAndSell, request = {
            mFundRepo.checkFundMissSell(fundCode,deviceCode)
        })
    }

    /**
     * 获取基金的收益曲线
     */
    fun getFundProfitCurve(fundCode: String, timeRange: String = "1") {
        // Leaves the loading flag to launchRequest's default; timeRange falls back to "1" when
        // omitted.
        launchRequest(liveData = fundSimplePoint, request = {
            mFundRepo.getFundProfitCurve(fundCode, timeRange)
        })
    }


    /**
     * 获取股票 banner
     */
    fun getFundStockBanner() {
        // Arguments are positional (loading flag, target, net-state callback, API-error callback,
        // request), so their order must match launchRequest's parameters.
        launchRequest(
            false,
            fundStockBanner,
            {
                // postValue may be called off the main thread; observers receive the value on the
                // main thread.
                fundStockBannerError.postValue(it)
            },
            {
                fundStockBannerApiError.postValue(it)
            },
            {
                mFundRepo.getFundStockBanner()
            }
        )
    }

    /**
     * Returns the private banner LiveData itself, typed as MutableLiveData, so callers can observe
     * it and also set it.
     */
    fun getFundStockBanner_2() = fundStockBanner
    /**
     * 股票筛选器条件数量统计
     */
    fun getFundStockFilterNumber(types: String) {
        // The count comes back as a String for the given types filter.
        launchRequest(false, fundStockFilterNumber, request = {
            mFundRepo.getFundStockFilterNumber(types)
        })
    }

    /**
     * 根据筛选条件获取股票列表
     */
    fun getFundStockList(map: Map<String, String>) {
        // Named arguments skip the net-state callback, so only API errors from this request are
        // surfaced.
        launchRequest(false, fundStockList, apiError = {
            fundStockListApiError.postValue(it)
        }, request = {
            mFundRepo.getFundStockList(map)
        })
    }




}
