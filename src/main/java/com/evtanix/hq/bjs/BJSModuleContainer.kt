/*
 * Builds a market page that fills several child layouts from request results and flows. onCreate
 * registers a lifecycle observer, then runs initView and then initFlow. initView must come first,
 * because the collectors started in initFlow write to the lateinit layouts it assigns.
 * onForeground fires the trade-state and HTTP requests, and their results come back through
 * requestUtils' flows and the trade-state flow. The amount layout is rebuilt from the latest value
 * of both sources whenever either one emits. The coroutine scope is cancelled on ON_DESTROY.
 */
package com.evtanix.hq.bjs

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.hq.bjs.databinding.HxHangqingBjsModuleContainerBinding
import com.evtanix.hq.uicomponent.bjs.list.BjsListLayout
import com.evtanix.hq.uicomponent.bjs.list.TabBean
import com.evtanix.hq.uicomponent.bjs.tradestate.BJSTradeStateLayout
import com.evtanix.hq.uicomponent.bjs.tradevolume.TradeVolumeLayout
import com.evtanix.hq.uicomponent.hushen.summary.HangQingAmountLayout
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hquiwidget.zhangdie.ZhangDieParentLayout
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.evtanix.util.business.ClientHtmlJump
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HXPageEntryPoint
class BJSModuleContainer @Inject constructor() : Hilt_BJSModuleContainer() {

    @Inject
    lateinit var requestUtils: BjsRequestUtils
    /**
     * The current value of its state flow is read inside the bean collector, and the flow is also
     * collected on its own.
     */
    private var tradeStateClient: TradeStateClient = TradeStateClient()
    private lateinit var mTradeStateLayout: BJSTradeStateLayout
    private lateinit var mZhangdieLayout: ZhangDieParentLayout
    private lateinit var mAmountLayout: HangQingAmountLayout
    private lateinit var mTradeVolumeLayout: TradeVolumeLayout
    private lateinit var mBjsHotLayout: BjsListLayout
    private lateinit var mBjsIpoLayout: BjsListLayout
    private lateinit var mBjsKezhuanbanLayout: BjsListLayout

    /**
     * A plain Job rather than a supervisor, so a failing collector cancels its siblings. The scope
     * runs on the main thread because the collectors touch views.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Holds the last convert tab the user clicked and stays empty until the first click. The bean
     * collector checks it before forcing the tab at index 1.
     */
    private var convertTabId: String = ""
    private var ipoTabId: String = ""

    private val viewBindingLazy: Lazy<HxHangqingBjsModuleContainerBinding> = ViewBindingLazy(
        HxHangqingBjsModuleContainerBinding::class, this, null
    )

    override val viewBinding: HxHangqingBjsModuleContainerBinding
        get() {
            return viewBindingLazy.value
        }

    /**
     * Each list layout gets its starting bean from requestUtils and shares tabListClick as its
     * click handler.
     */
    fun initView() {
        viewBinding.head.tvFind.setOnClickListener { v: View? ->
            onHeadClick(
                v
            )
        }
        val rootView = viewBinding.root
        mTradeStateLayout = rootView.findViewById(R.id.trade_state)
        mZhangdieLayout = rootView.findViewById(R.id.zhangdie)
        mZhangdieLayout.setArrowIconShow(false)
        mAmountLayout = rootView.findViewById(R.id.amount_layout)
        mTradeVolumeLayout = rootView.findViewById(R.id.trade_volume)
        mBjsHotLayout = rootView.findViewById(R.id.bjs_hot)
        mBjsHotLayout.setBjsListBean(requestUtils.hotStockList)
        mBjsHotLayout.setClickListener(::tabListClick)
        mBjsIpoLayout = rootView.findViewById(R.id.bjs_ipo)
        mBjsIpoLayout.setBjsListBean(requestUtils.ipoList)
        mBjsIpoLayout.setClickListener(::tabListClick)
        mBjsKezhuanbanLayout = rootView.findViewById(R.id.bjs_kezhuanban)
        mBjsKezhuanbanLayout.setBjsListBean(requestUtils.convertList)
        mBjsKezhuanbanLayout.setClickListener(::tabListClick)
        setBackgroundColors()
    }

    /**
     * The order matters: views are found before the flows that update them start being collected.
     */
    override fun onCreate() {
        super.onCreate()
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            onLifecycleEvent(
                source,
                event
            )
        })
        initView()
        initFlow()
    }

    /**
     * Runs on every return to the foreground, so the data is requested again each time. It reads
     * mBjsHotLayout and therefore relies on onCreate having already run.
     */
    override fun onForeground() {
        super.onForeground()
        tradeStateClient.request()
        requestUtils.requestHttp()
        requestUtils.sendListRequest(mBjsHotLayout)
    }

    /**
     * Starts three sibling collectors in one scope; cancelling the scope stops all of them.
     */
    fun initFlow() {
        coroutineScope.launch {
            launch {
                requestUtils.listDataFlow.collect {
                    mBjsHotLayout.updateData(it)
                }
            }
            launch {
                requestUtils.beanFlow.collect {
                    mZhangdieLayout.updateZhangDie(it.marketOverview.zhang, it.marketOverview.die, it.marketOverview.ping)
                    // When graphBean is null, the trade-volume layout keeps its previous
                    // data.
                    it.graphBean?.let {
                        mTradeVolumeLayout.updateData(it)
                    }
                    // Uses the trade state's current value, so an amount update does not have to
                    // wait for the trade-state flow to emit.
                    mAmountLayout.updateAmount(toAmountDataModel(it, tradeStateClient.tradeStateStateFlow.value))
                    // If both IPO lists are empty, the layout shows its empty state. If only the
                    // ready list is empty and the user has not picked the ready tab, the layout
                    // switches to index 1 and shows the report list. Otherwise it shows the list
                    // for the current tab. Example: ready is empty, report has rows and ipoTabId
                    // is "", so selectItem(1) runs and the report rows appear.
                    if (it.ipoReportData.isEmpty() && it .ipoReadyData.isEmpty()) {
                        mBjsIpoLayout.updateAllEmptyState()
                    } else if (it .ipoReadyData.isEmpty() && ipoTabId != "ipo_ready") {
                        mBjsIpoLayout.selectItem(1)
                        mBjsIpoLayout.updateData(it.ipoReportData)
                    } else {
                        if (mBjsIpoLayout.currTabListBean.id == "ipo_ready") {
                            mBjsIpoLayout.updateData(it .ipoReadyData)
                        } else {
                            mBjsIpoLayout.updateData(it.ipoReportData)
                        }
                    }
                    // The same three-way choice as for IPO, keyed on convertTabId and the convert
                    // tab ids, with the rows passing through updateKezhuanbanData for coloring.
                    if (it.convertReadyData.isEmpty() && it .convertReportData.isEmpty()) {
                        mBjsKezhuanbanLayout.updateAllEmptyState()
                    } else if (it .convertReadyData.isEmpty() && convertTabId != "convert_ready") {
                        mBjsKezhuanbanLayout.selectItem(1)
                        updateKezhuanbanData(it.convertReportData)
                    } else {
                        if (mBjsKezhuanbanLayout.currTabListBean.id == "convert_ready") {
                            updateKezhuanbanData(it .convertReadyData)
                        } else {
                            updateKezhuanbanData(it.convertReportData)
                        }
                    }

                }
            }
            launch {
                // A trade-state change also rebuilds the amount model from the bean flow's current
                // value, so the amount reflects whichever source changed last.
                tradeStateClient.tradeStateStateFlow.collect {
                    mTradeStateLayout.updateTradeState(it)
                    mAmountLayout.updateAmount(toAmountDataModel(requestUtils.beanFlow.value, it))
                }
            }

        }
    }

    /**
     * All seven layouts get the same themed color. Only initView calls this, so the colors are set
     * once.
     */
    fun setBackgroundColors() {
        mTradeStateLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
        mZhangdieLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
        mAmountLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
        mTradeVolumeLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
        mBjsHotLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
        mBjsIpoLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
        mBjsKezhuanbanLayout.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hangqing_white))
    }

    /**
     * ON_DESTROY is the only event acted on. After cancel the scope cannot launch again, so
     * calling initFlow later would start nothing.
     */
    private fun onLifecycleEvent(owner: LifecycleOwner?, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_RESUME -> {}
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {
                coroutineScope.cancel()
            }

            Lifecycle.Event.ON_ANY -> {}
        }
    }

    /**
     * The view argument is not used. The page URL comes from a string resource, and the other two
     * arguments are passed through as given.
     */
    private fun onHeadClick(view: View?) {
        ClientHtmlJump.openBrowserPage(
            context.getString(R.string.hx_hangqing_bjs_head_url),
            null,
            2804
        )
    }

    /**
     * Every branch returns false, and so does an unknown id. Hot tabs issue a new list request and
     * then clear the list request flag. The IPO and convert tabs record the chosen tab and show
     * the bean flow's cached lists without sending any request.
     */
    private fun tabListClick(tabBean: TabBean): Boolean {
        when (tabBean.id) {
            "hot_trade", "hot_rise" -> {
                requestUtils.sendListRequest(mBjsHotLayout)
                HqCoreUtils.setListRequestFlag(false)
                return false
            }

            "ipo_report" -> {
                ipoTabId = "ipo_report"
                mBjsIpoLayout.updateData(requestUtils.beanFlow.value.ipoReportData)
                return false
            }

            "ipo_ready" -> {
                ipoTabId = "ipo_ready"
                mBjsIpoLayout.updateData(requestUtils.beanFlow.value.ipoReadyData)
                return false
            }

            "convert_ready" -> {
                convertTabId = "convert_ready"
                updateKezhuanbanData(requestUtils.beanFlow.value.convertReadyData)
                return false
            }

            "convert_report" -> {
                convertTabId = "convert_report"
                updateKezhuanbanData(requestUtils.beanFlow.value.convertReportData)
                return false
            }
        }
        return false
    }

    /**
     * Builds a color map for the convert rows before handing the rows and colors to the layout.
     */
    private fun updateKezhuanbanData(data: Map<Int, List<String>>) {
        val colorMap = mutableMapOf<Int, List<Int>>()
        val convertReportColorList = mutableListOf<Int>()

        // Values in column 48 starting with "-" are shown green, the rest red
        data[48]?.let {
            for (content in it) {
                if (content.startsWith("-")) {
                    convertReportColorList.add(Color.GREEN)
                } else {
                    convertReportColorList.add(Color.RED)
                }
            }
        }
        // Colors derived from key 48 are stored under key 10. Example: data[48] = ["-1.2", "3.4"]
        // gives colorMap[10] = [GREEN, RED]. When key 48 is missing, key 10 still gets an empty
        // list.
        colorMap[10] = convertReportColorList
        mBjsKezhuanbanLayout.updateData(data, colorMap)
    }


}
