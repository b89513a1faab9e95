/*
 * Holds the shared state and data loading for a trading home page, leaving the business type,
 * login state, elder layout choice and list of item providers to subclasses. Page content comes
 * from tradeHomeRepository and is pushed as a HomePageUiState through the uiState StateFlow.
 * One-off signals such as full refresh and login go through the uiEvent SharedFlow. Ad items go
 * through adDataList LiveData. Figures from outside services (IPO count, reverse repo rate, TJD
 * tip) are not put into the state; they are pushed straight to the providers that implement
 * OutsideDataListener.
 */
package com.evtanix.component.wt.homepage.base

import android.app.Application
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.IgnoreUnknownKeysJson
import com.evtanix.component.wt.homepage.isAdClosedToday
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.provider.menu.OutsideDataListener
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginResponse
import com.evtanix.component.wt.homepage.login.HomeLoginStatus
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.FirstPageNodeData
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomeIPOService
import com.evtanix.component.wt.homepage.service.IHomeNdrrService
import com.evtanix.component.wt.homepage.service.IHomeTJDService
import com.evtanix.component.wt.homepage.service.bean.HomeBondInfoBean
import com.evtanix.component.wt.homepage.service.bean.getAnnualRateValue
import com.evtanix.component.wt.homepage.service.bean.getVarietyValue
import com.evtanix.component.wt.homepage.source.HomePageRepository
import com.evtanix.component.wt.homepage.uistate.HomePageEventState
import com.evtanix.component.wt.homepage.uistate.HomePageUiState
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString

abstract class BaseTradeHomeViewModel(
    private val application: Application,
    private val repository: HomePageRepository
) : HXBladeViewModel() {
    /**
     * Must be assigned before any method that reads it (the menu getters, initData, refresh,
     * emitUiState, the lifecycle callbacks); otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tradeHomeRepository: BaseTradeHomeRepository

    /**
     * 页面状态
     */
    val _uiState = MutableStateFlow(HomePageUiState(
        isLoading = true
    ))

    /**
     * UI状态，驱动页面刷新
     */
    internal val uiState: StateFlow<HomePageUiState> = _uiState.asStateFlow()

    /**
     * 页面事件
     */
    val _uiEvent = MutableSharedFlow<HomePageEventState>()

    /**
     * UI事件
     */
    internal val uiEvent: SharedFlow<HomePageEventState> = _uiEvent.asSharedFlow()

    /**
     * 广告运营位数据
     */
    val _adDataList = MutableLiveData<CopyOnWriteArrayList<ContentItem>>()

    /**
     * 广告运营位数据
     */
    internal val adDataList: LiveData<CopyOnWriteArrayList<ContentItem>> = _adDataList

    /**
     * 是否需要向服务端请求资金
     */
    abstract fun isNeedRequestCapital(): Boolean

    /**
     * 当前业务类型
     */
    abstract fun getCurrentBusiness(): HomeBusiness

    /**
     * 是否是适老化首页
     */
    abstract fun isHomeElder(): Boolean

    /**
     * 是否是登录状态
     */
    abstract fun isLogin(): Boolean

    /**
     * 当前登录账号
     */
    abstract fun getLoginAccount(): String

    /**
     * 获取底部元素布局
     */
    fun getBottomMenuProvider(): List<ViewEntity> = tradeHomeRepository.loadBottomLocalEntity(isHomeElder(), isLogin())

    /**
     * 获取营销位布局
     */
    fun getTopMenuProvider(): List<ViewEntity> = tradeHomeRepository.loadTopLocalEntity(isHomeElder(), isLogin())

    /**
     * 初始化首页数据
     */
    open fun initData() {
        // A forced load ignores the cache. The ad request runs on its own and does not wait for
        // it.
        emitUiState(force = true)
        requestAdData()
    }

    /**
     * 切换到后台
     */
    open fun onBackground() {
        getPageProvider().forEach {
            it.onVisible()
        }
    }


    /**
     *  切换到前台
     */
    open fun onForeground() {
        // Redraws from cached data regardless of its age, then asks each outside service again so
        // the provider badges stay current.
        emitUiState(isIgnoreCacheExpired = true)
        requestIpoNum()
        requestNdrrRate()
        getTjdDescribeText()
    }

    /**
     * 强制刷新页面
     */
    open fun refresh() {
        // _uiEvent is a SharedFlow with no replay, so this full-refresh signal reaches only
        // collectors that are active when it is emitted.
        viewModelScope.launch {
            _uiEvent.emit(HomePageEventState(isAllRefresh = true))
        }
        emitUiState(force = true)
    }

    /**
     * 发送登录事件
     */
    fun updateUiEvent(loginResponse: HomeLoginResponse) {
        viewModelScope.launch {
            _uiEvent.emit(
                HomePageEventState(
                    isRefreshUi = true,
                    loginEvent = loginResponse
                )
            )
        }
    }

    /**
     * 根据登录状态更新页面
     */
    open fun updateView(loginStatus: HomeLoginStatus, response: HomeLoginResponse) {
        // The checks are independent: logout notifies the providers and login fetches the IPO
        // count. Any status, including other ones, still re-emits the page from cache.
        if (HomeLoginStatus.LOGOUT_SUCCESS == loginStatus) {
            handleLogoutSuccess()
        }
        if (HomeLoginStatus.LOGIN_SUCCESS == loginStatus) {
            requestIpoNum()
        }
        emitUiState(isIgnoreCacheExpired = true)
    }

    abstract fun getPageProvider(): List<HomePageMultiAdapter.BaseHomePageItemProvider>


    private fun getTjdDescribeText() {
        IHomeTJDService.service?.getTipChars(getLoginAccount(), getCurrentBusiness()) { tjdTip ->
            getPageProvider().filterIsInstance<OutsideDataListener>().forEach {
                it.updateTjdTip(tjdTip)
            }
        }
    }

    /**
     *  退出登录成功后通知module更新对应的产品数据
     */
    private fun handleLogoutSuccess() {
        // A new Bundle is made for each provider, so no provider can change another's flags. Each
        // one gets logoutSuccess=true and the current business name.
        getPageProvider().forEach {
            val bundle = Bundle()
            bundle.putBoolean("logoutSuccess", true)
            bundle.putString("currentBusinessType", getCurrentBusiness().toString())
            it.bindBundle(bundle)
        }
    }

    /**
     * 更新最新数据
     *
     * @param force 强制刷新
     * @param isIgnoreCacheExpired 忽略缓存时间，使用缓存直接刷新
     */
    open fun emitUiState(force: Boolean = false, isIgnoreCacheExpired: Boolean = false) {
        // Each call starts its own coroutine, so overlapping calls can finish in any order, and
        // the coroutine that finishes last sets the state. Every state emitted here clears
        // isLoading, which is true only in the initial value.
        viewModelScope.launch {
            val pageEntity = tradeHomeRepository.loadRemoteEntity(
                force, isIgnoreCacheExpired,
                isHomeElder()
            )
            _uiState.value = HomePageUiState(
                isRefreshUi = true,
                isLoading = false,
                pageEntity = pageEntity,
                loginAccount = getLoginAccount()
            )
        }
    }

    /**
     * 获取广告数据
     */
    private fun requestAdData() {
        // Requests nothing when the global ad flag is off or ads for this business were closed
        // today. In that case adDataList keeps its previous value, or none at all.
        if (HomePagePropertyUtils.instance.isNeedRequestAdData
            && !getCurrentBusiness().isAdClosedToday
        ) {
            // MARGIN and OPTIONS each have their own URL; every other business uses the stock URL.
            val dataUrl = when (getCurrentBusiness()) {
                HomeBusiness.MARGIN -> {
                    application.resources.getString(R.string.hx_wt_homepage_margin_adoperation_data_url)
                }

                HomeBusiness.OPTIONS -> {
                    application.resources.getString(R.string.hx_wt_homepage_option_adoperation_data_url)
                }

                else -> {
                    application.resources.getString(R.string.hx_wt_homepage_stock_adoperation_data_url)
                }
            }
            // The blocking network call runs on Dispatchers.IO, which is why the result is sent
            // with postValue rather than setValue.
            viewModelScope.launch(Dispatchers.IO) {
                val result = CopyOnWriteArrayList<ContentItem>()
                val response = OkRequest.get(dataUrl).execute()
                /**
                 * 请求广告运营位数据
                 */
                if (response.isSuccessful()) {
                    val data = try {
                        IgnoreUnknownKeysJson.decodeFromString<FirstPageNodeData?>(response.body())
                    } catch (e: SerializationException) {
                        null
                    }
                    data?.let { nodeData ->
                        nodeData.content?.forEach { contentItem ->
                            if (!TextUtils.isEmpty(contentItem.url) && RegexUtils.isUrl(contentItem.url)
                            ) {
                                result.add(contentItem)
                            }
                        }
                    }
                    _adDataList.postValue(result)
                }
            }
        }
    }

    /**
     * 获取新股申购数量
     */
    private fun requestIpoNum() {
        // The flag is true only for HomeBusiness.MARGIN; every other business asks for the
        // non-margin count. If no IPO service is registered, nothing happens.
        val marginFlag = getCurrentBusiness() == HomeBusiness.MARGIN
        IHomeIPOService.service?.onGetTipChar(
            getLoginAccount(),
            marginFlag
        ) { ipoNum ->
            getPageProvider().filterIsInstance<OutsideDataListener>().forEach {
                it.updateNumber(ipoNum)
            }
        }
    }

    /**
     * 获取最新逆回购利率
     */
    private fun requestNdrrRate() {
        // Runs in the scope from Module.getHomePageScope, not in viewModelScope.
        Module.getHomePageScope().launch {
            IHomeNdrrService.service?.getTopRate(false) { result ->
                if (!TextUtils.isEmpty(result.getVarietyValue()) && !TextUtils.isEmpty(
                        result.getAnnualRateValue()
                    )
                ) {
                    // Builds the tip only when both the variety and the annual rate are non-empty.
                    // For example, "GC001" and "2.5" give "GC001 2.5%".
                    val priceTip = result.getVarietyValue() + " " + result.getAnnualRateValue() + "%"
                    val newValue = changeNdrrTextSpan(priceTip, result)
                    getPageProvider().filterIsInstance<OutsideDataListener>().forEach {
                        it.updateRate(newValue)
                    }
                }
            }
        }
    }

    private fun changeNdrrTextSpan(
        priceTip: String,
        bondInfo: HomeBondInfoBean?
    ): SpannableStringBuilder {
        return SpannableStringBuilder(priceTip).apply {
            // The color runs from the end of the variety to the end of the string. For "GC001
            // 2.5%" that is indices 5 to 10, which colors " 2.5%". The red tip color is used on
            // the normal page and a separate color on the elder page. With
            // SPAN_EXCLUSIVE_INCLUSIVE, any text later appended at the end also takes the color.
            setSpan(
                ForegroundColorSpan(
                    ThemeManager.getColor(
                        Utils.getAppContext(),
                        if (!isHomeElder()) R.color.hx_wt_homepage_page_tip_red else R.color.hx_wt_homepage_ndrr_rate_elder_color
                    )
                ), bondInfo.getVarietyValue().length, priceTip.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }
}
