/*
 * Backs a watchlist screen by exposing the visible stock groups, the selected group, market index
 * bar data and the user's holdings as LiveData. onInit loads the groups and registers for
 * display-state and secondary-connection auth callbacks, and onDestroy unsubscribes the index
 * table and removes the auth listener. Group changes from the helper listener, display-state
 * changes and CCG index changes all pass through updateGroupList, which filters the groups and
 * picks the selection again. The market index subscription follows the lifecycle: it subscribes on
 * resume, releases on pause and subscribes again after a successful auth while resumed. Selection
 * is set with postValue, so getSelectGroup can briefly return the previous group.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel

import android.app.Application
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evtanix.android.component.hq.selfstock.SelfStockChangeListener
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.datasource.CCGIndexRepository
import com.evtanix.android.component.hq.selfstock.ui.datasource.GroupDisplayStateRepository
import com.evtanix.android.component.hq.selfstock.ui.interf.BaseOptionCallback
import com.evtanix.android.component.hq.selfstock.ui.interf.OptionCallback
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.internal.bindSelfStockListener
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.request.TableSubscriber
import com.evtanix.android.component.hq.selfstock.ui.self.InformationItem
import com.evtanix.android.component.hq.selfstock.ui.self.InformationItemParser
import com.evtanix.android.component.hq.selfstock.ui.self.MarketIndexData
import com.evtanix.android.component.hq.selfstock.ui.service.IMarketIndexBarViewService
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.auth.IAuthListener
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Each of the three listener interfaces leads back either to updateGroupList or to resubscribing
 * the index table.
 */
class SelfStockViewModel @Inject constructor(
    private val application: Application,
    val marketIndexBarViewService: IMarketIndexBarViewService,
    val selfStockService: ISelfStockService,
    val tagTextViewHelper: ITagTextViewHelper
) : HXBladeViewModel(), GroupDisplayStateRepository.OnGroupDisplayStateChangeListener,
    CCGIndexRepository.OnCCGGroupIndexChangeListener, IAuthListener {

    /**
     * 自选组列表
     */
    private val _groupList = MutableLiveData<List<SelfStockGroup>>()
    val groupList: LiveData<List<SelfStockGroup>> = _groupList

    /**
     * 当前选中组
     */
    private val _currSelectedGroup = MutableLiveData<SelfStockGroup>()
    val currSelectedGroup: LiveData<SelfStockGroup> = _currSelectedGroup
    /**
     * Set by newGroup before createGroup and cleared in its onResult. While it is set,
     * updateGroupList does not fall back to a matching or first group, so a list refresh during
     * creation leaves the selection for onSuccess to set.
     */
    private val isAddingSelfStockGroup = AtomicBoolean(false) // 是否正在添加

    /**
     * 大盘请求订阅者，在显示当前ViewModelt时创建并订阅
     */
    private val mMarketIndexSubscriber: TableSubscriber by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use without synchronization. Only StuffTableStruct results are handled:
        // MarketIndexData for the current index code is derived first, then the raw struct is
        // posted.
        TableSubscriber(
            INDEX_BAR_FRAME_ID,
            PAGE_MARKET_INDEX_BAR,
            INDEX_INSTANCE_ID,
            { result ->
                if (result is StuffTableStruct) {
                    handleReceiveMarketIndexData(result)
                    // The raw struct is kept so setCurrMarketIndexCode can derive data for another
                    // code without a new request.
                    _marketIndexLiveData.postValue(result)
                }
            })

    }
    private val _marketIndexLiveData = MutableLiveData<StuffTableStruct>()
    val marketIndexLiveData: LiveData<StuffTableStruct> = _marketIndexLiveData

    private val _marketIndexData: MutableLiveData<MarketIndexData> =
        MutableLiveData<MarketIndexData>().apply {
            // Seeded with empty data so observers get a non-null value before the first response
            // arrives.
            value = MarketIndexData.createEmpty()
        }
    val marketIndexData: LiveData<MarketIndexData> = _marketIndexData
    /**
     * Defaults to the first index stock's short name, so the first response is looked up by code
     * rather than by position.
     */
    var mCurrMarketIndexCode: String =
        MarketIndexData.firstMarketIndexStock.shortName
        private set
    /**
     * 当前用户持股列表
     */
    private val mHoldingList: MutableLiveData<List<EQBasicStockInfo>> = MutableLiveData()
    /**
     * Filled from mHoldingList by requestStockMarket once markets are resolved; the raw list
     * itself is written by selfStockService in queryHoldingStockList.
     */
    private val _holdingStockList: MutableLiveData<List<StockInfo>> = MutableLiveData()
    val holdingStockList: LiveData<List<StockInfo>> = _holdingStockList

    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        // The observer is tied to lifecycleOwner, so holdings are only converted while attach has
        // been called and the owner is alive.
        mHoldingList.observe(lifecycleOwner, Observer {
            requestStockMarket(it)
        })
    }

    /**
     * 获取自选股是哪个市场
     */
    private fun requestStockMarket(stockList: List<EQBasicStockInfo>) {
        // An empty holding list posts an empty result straight away, without creating a search
        // client.
        if (stockList.isEmpty()) {
            _holdingStockList.postValue(emptyList())
            return
        }
        // The Handler uses the calling thread's looper. Only messages with what 1005 are consumed:
        // a list obj is mapped to StockInfo, with a null name, code or market becoming an empty
        // string. Other messages return false and fall through.
        val stockSearchClient = StockSearchClient(Handler(Handler.Callback {
            if (it.what == 1005) {
                val stockList = it.obj as? List<EQBasicStockInfo>
                if (stockList != null) {
                    _holdingStockList.postValue(stockList.map { stockBasicInfo ->
                        StockInfo(
                            stockBasicInfo.mStockName ?: "",
                            stockBasicInfo.mStockCode ?: "",
                            stockBasicInfo.mMarket ?: ""
                        )
                    })
                }
                return@Callback true
            }
            return@Callback false
        }))
        stockSearchClient.fillMarkets(stockList)

    }
    /**
     * Pushes the current groups once right away, then binds a listener so every later helper
     * change runs updateGroupList again.
     */
    private fun syncSelfStock() {
        updateGroupList(IInternalSelfStockHelper.resolveHelper().groups)
        val selfStockChangeListener = SelfStockChangeListener {
            updateGroupList(IInternalSelfStockHelper.resolveHelper().groups)
        }
        IInternalSelfStockHelper.resolveHelper().bindSelfStockListener(this, selfStockChangeListener)
    }

    /**
     * Posts only the displayed groups, then chooses the selection. A type-1 group is replaced by
     * the default group. A group of type Int.MIN_VALUE is posted again as is. Otherwise, unless a
     * group is being added, the visible group with the same code is chosen, else the first visible
     * one. Example: the selection has code A, A is hidden, and the visible groups are [B, C], so B
     * is selected. With no visible groups the selection is left unchanged.
     */
    private fun updateGroupList(list: List<SelfStockGroup>) {
        val groups = mutableListOf<SelfStockGroup>()
        for (group in list) {
            if (GroupDisplayStateRepository.isDisplayed(group)) {
                groups.add(group)
            }
        }
        _groupList.postValue(groups)
        // This reads the last applied value, not the groups just posted above. With nothing
        // selected, the code lookup compares against null and normally ends on the first visible
        // group.
        val currSelectedGroup = getSelectGroup()
        if (currSelectedGroup != null && isType1Group(currSelectedGroup)) {
            selectGroup(SelfStockUtil.defaultGroup)
        } else if (currSelectedGroup != null && currSelectedGroup.type == Int.MIN_VALUE) {
            selectGroup(currSelectedGroup)
        } else {
            if (isAddingSelfStockGroup.get()) {
                return
            }
            var currSelectedGroupNew: SelfStockGroup? = null
            for (group in groups) {
                if (currSelectedGroup?.code == group.code) {
                    currSelectedGroupNew = group
                    break
                }
            }
            if (currSelectedGroupNew != null) {
                selectGroup(currSelectedGroupNew)
            } else if (groups.isNotEmpty()) {
                selectGroup(groups[0])
            }
        }
    }

    /**
     * Returns false for null or empty names. Otherwise it checks every helper group, hidden ones
     * included, for an exact case-sensitive label match. Example: with "Tech" present, "tech" is
     * valid but "Tech" is not.
     */
    fun checkGroupNameValid(groupName: String?): Boolean {
        if (groupName == null || groupName.isEmpty()) {
            return false
        }
        val groups = IInternalSelfStockHelper.resolveHelper().groups
        var sameNameGroup: SelfStockGroup? = null
        for (group in groups) {
            if (groupName == group.label) {
                sameNameGroup = group
                break
            }
        }
        return sameNameGroup == null
    }

    fun getCCGIndex(): Int {
        return CCGIndexRepository.getCcgIndex()
    }

    fun getGroupStockList(group: SelfStockGroup): List<StockInfo> {
        return IInternalSelfStockHelper.resolveHelper().getSelfStockCenter()
            .getStockList(group, this)
    }

    fun getHeadInformationItemList(): List<InformationItem> {
        return InformationItemParser.parseResource(
            application,
            R.array.hx_hq_selfstock_header_information_items
        )
    }

    /**
     * Reflects only values already applied; a selectGroup post still pending is not visible yet.
     */
    fun getSelectGroup(): SelfStockGroup? {
        return currSelectedGroup.value
    }

    /**
     * 是否登录了轻快版
     */
    fun isFastLogin(): Boolean {
        return selfStockService.isLogin(OnLoginCallback.LoginType.UFT)
    }

    fun isGGQQLogin(): Boolean {
        return selfStockService.isLogin(OnLoginCallback.LoginType.QQ)
    }

    fun isHqLogin(): Boolean {
        return selfStockService.isLogin(OnLoginCallback.LoginType.HQ)
    }

    fun isPTLogin(): Boolean {
        return selfStockService.isLogin(OnLoginCallback.LoginType.PT)
    }

    /**
     * 是否融资融券登录
     */
    fun isRzrqLogin(): Boolean {
        return selfStockService.isLogin(OnLoginCallback.LoginType.RZRQ)
    }

    fun newGroup(groupName: String) {
        // Raised before the request so updateGroupList does not pick a selection while the new
        // group is being created.
        isAddingSelfStockGroup.set(true)
        val selfStockCenter = IInternalSelfStockHelper.resolveHelper().getSelfStockCenter()
        selfStockCenter.createGroup(groupName, object : BaseOptionCallback<SelfStockGroup>() {
            override fun onFailure(data: SelfStockGroup?, message: String?) {
                val builder = MessageInfo.Builder()
                builder.setType(0)
                builder.setContent(
                    application.getString(
                        R.string.hx_hq_selfstock_create_group_failure,
                        groupName
                    ) + " :  " + message
                )
                // Reports the failure to the UI with the formatted creation-failure string plus
                // the callback's message.
                setMessage(builder.build())
            }

            override fun onResult(
                isSuccess: Boolean,
                data: SelfStockGroup,
                message: String?
            ) {
                super.onResult(isSuccess, data, message)
                // Cleared after the base handling on both success and failure, so updateGroupList
                // resumes its usual selection fallback.
                isAddingSelfStockGroup.set(false)
            }

            override fun onSuccess(data: SelfStockGroup) {
                selectGroup(data)
            }
        })
    }

    override fun onAuth(connectionType: Int, isAuthSuccess: Boolean) {
        // Failed auth is ignored entirely, including the delayed refresh below.
        if (!isAuthSuccess) return
        // Only resubscribes while resumed, because onPause has released the subscription and
        // onResume subscribes again anyway. Releasing first keeps the new request from stacking on
        // the old one.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            // 注意：需要在鉴权成功后再刷新大盘数据
            mMarketIndexSubscriber.releaseSubscription()
            mMarketIndexSubscriber.subscribeTable(mutableListOf(), MarketIndexData.FIELD_IDS)
        }

        // The watchlist refresh runs 2000 ms after every successful auth, whatever the lifecycle
        // state.
        GlobalHandler.postDelayed({
            IInternalSelfStockHelper.resolveHelper().refreshSelfStock()
        }, 2 * 1000L)
    }

    override fun onCCGGroupIndexChange(oldIndex: Int, newIndex: Int) {
        updateGroupList(IInternalSelfStockHelper.resolveHelper().groups)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mMarketIndexSubscriber.unsubscribeTable()
        ConnectionHelper.getSecondaryConnectionManager()?.removeAuthListener(this)
    }

    override fun onGroupDisplayStateChange() {
        updateGroupList(IInternalSelfStockHelper.resolveHelper().groups)
    }

    /**
     * Groups are loaded before the display-state listener is added, so the first list comes from
     * syncSelfStock.
     */
    override fun onInit() {
        super.onInit()
        syncSelfStock()
        GroupDisplayStateRepository.addListener(this)
        ConnectionHelper.getSecondaryConnectionManager()?.addAuthListener(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Releases the index subscription while the screen is not visible; onResume subscribes
        // again.
        mMarketIndexSubscriber.releaseSubscription()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mMarketIndexSubscriber.subscribeTable(mutableListOf(), MarketIndexData.FIELD_IDS)

        val currSelectedGroup = getSelectGroup()
        // A type-1 selection is posted again on each resume so observers receive it once more.
        if (currSelectedGroup != null && isType1Group(currSelectedGroup)) {
            selectGroup(getSelectGroup())
        }
    }

    /**
     * 查询用户持股列表
     */
    fun queryHoldingStockList(loginType: OnLoginCallback.LoginType) {
        // The service writes its result into mHoldingList, which reaches holdingStockList only
        // through the observer registered in attach.
        val currLoginAccount = selfStockService.getCurrLoginAccount(loginType)
        selfStockService.queryHoldingStockList(loginType, currLoginAccount, mHoldingList)
    }

    /**
     * 从当前组删除自选股
     */
    fun removeSelfStockFromCurrGroup(selfStock: EQBasicStockInfo) {
        val selectGroup = getSelectGroup()
        // Does nothing when no group is selected or the stock cannot be converted. The result
        // callback is empty, so failures are not reported here.
        if (selectGroup == null) return
        val stockInfo = SelfStockUtil.toStockInfo(selfStock) ?: return
        val selfStockCenter = IInternalSelfStockHelper.resolveHelper().getSelfStockCenter()
        selfStockCenter.removeSelfStock(
            stockInfo.stockCode, stockInfo.stockMarket, stockInfo.stockName, selectGroup.code,
            OptionCallback.empty()
        )
    }

    fun selectGroup(stockGroup: SelfStockGroup?) {
        if (stockGroup != null) {
            _currSelectedGroup.postValue(stockGroup)
        }
    }

    /**
     * 将自选股置顶
     */
    fun setSelfStockFirst(selfStock: EQBasicStockInfo) {
        // Looks up the selected group by code among the helper's current groups, so the stock
        // order comes from the latest group object and not the LiveData copy.
        var selectGroup: SelfStockGroup? = null
        val groups = IInternalSelfStockHelper.resolveHelper().groups
        for (group in groups) {
            if (getSelectGroup()?.code == group.code) {
                selectGroup = group
                break
            }
        }
        if (selectGroup == null) {
            return
        }
        val stocks = selectGroup.stocks
        // Holds the first index matched by isSameBasicStock; if the stock is not in the group it
        // stays -1 and is passed on as is.
        var pos = -1
        for ((index, stockInfo) in stocks.withIndex()) {
            if (SelfStockUtil.isSameBasicStock(
                    stockInfo,
                    selfStock
                )
            ) {
                pos = index
                break
            }
        }
        IInternalSelfStockHelper.resolveHelper().getSelfStockCenter().tempEditor.setSelfStockFirst(
            selectGroup, pos
        )
    }

    /**
     * 将自选股置底
     */
    fun setSelfStockLast(selfStock: EQBasicStockInfo) {
        // Same lookup as setSelfStockFirst: find the selected group by code in the current helper
        // groups, then find the stock's first index, which stays -1 when absent.
        var selectGroup: SelfStockGroup? = null
        val groups = IInternalSelfStockHelper.resolveHelper().groups
        for (group in groups) {
            if (getSelectGroup()?.code == group.code) {
                selectGroup = group
                break
            }
        }
        if (selectGroup == null) {
            return
        }
        val stocks = selectGroup.stocks
        var pos = -1
        for ((index, stockInfo) in stocks.withIndex()) {
            if (SelfStockUtil.isSameBasicStock(
                    stockInfo,
                    selfStock
                )
            ) {
                pos = index
                break
            }
        }
        IInternalSelfStockHelper.resolveHelper().getSelfStockCenter().tempEditor.setSelfStockLast(
            selectGroup, pos
        )
    }

    private fun handleReceiveMarketIndexData(result: StuffTableStruct) {
        // An empty code picks the struct row by position; any other code looks the row up by stock
        // code.
        val marketIndexData =
            if (mCurrMarketIndexCode.isEmpty()) {
                MarketIndexData.fromStructAtIndex(result)
            } else {
                MarketIndexData.fromStructByStockCode(result, mCurrMarketIndexCode)
            }
        _marketIndexData.postValue(marketIndexData)
    }

    /**
     * A null code is ignored. Otherwise the last applied struct is parsed again for the new code.
     * If no index data has arrived yet, nothing is posted until the next response.
     */
    fun setCurrMarketIndexCode(code: String?) {
        if (code == null) return
        mCurrMarketIndexCode = code
        // Tips：只考虑了有大盘更新数据的场景
        _marketIndexLiveData.value?.let {
            handleReceiveMarketIndexData(it)
        }

    }

    /**
     * Frame, instance and page IDs passed to the market index TableSubscriber.
     */
    companion object {
        const val INDEX_BAR_FRAME_ID = 9001
        const val INDEX_INSTANCE_ID = 9999
        const val PAGE_MARKET_INDEX_BAR = 1201
    }
}
