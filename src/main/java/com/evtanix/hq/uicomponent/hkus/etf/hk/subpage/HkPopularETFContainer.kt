/*
 * Hosts a scrollable list of ETF modules that is filled from a PopularDataBean and shown in place
 * of a page-status view. Data enters in one of two ways: request() parses a JSON literal, and
 * receive() parses a StuffBaseStruct. Both copy the bean's moduleList into moduleETFList, then
 * post a block that hides pageStatusView and hands the list and moduleTabSelectMap to the adapter.
 * request() runs on onForeground and when the status view's refresh is clicked, while onBackground
 * removes the container from QueueManagement. onFinishInflate must run before any of these, since
 * it assigns the lateinit views that the load path touches.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.ui.Component
import com.evtanix.android.ui.NetWorkClinet
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.adapter.AdapterModuleList
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.ModuleETFDataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.PopularDataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.model.PopularETFdataBean
import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.util.parseData
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.plat.android.R

/**
 * Serves three roles at once: a Component for page lifecycle, a NetWorkClinet for data delivery,
 * and the refresh listener of its own status view. One object therefore handles all three callback
 * paths.
 */
class HkPopularETFContainer : RelativeLayout, Component, NetWorkClinet, HkUsPageStatusView.OnRefreshClickListener {
    /**
     * These are assigned in initView from inflated children, so reading any of them before
     * onFinishInflate throws UninitializedPropertyAccessException.
     */
    private lateinit var rvModule: RecyclerView
    private lateinit var moduleAdapter: AdapterModuleList
    private lateinit var pageStatusView: HkUsPageStatusView

    /**
     * Backing list for the adapter. It is cleared and refilled on each successful load rather than
     * replaced, so the same instance is what updateModuleList passes on every time.
     */
    private val moduleETFList = mutableListOf<ModuleETFDataBean>()
    /**
     * Shared with the adapter at construction and again on each refresh; nothing in this class
     * writes to it.
     */
    private val moduleTabSelectMap: MutableMap<String, Int> = mutableMapOf()

    companion object {
        // Log tag for the load-failure messages written by receive and request.
        const val TAG = "HkPopularETFContainer"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * initView must come before iniiListener because the listener is set on pageStatusView, which
     * only initView assigns.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
        iniiListener()
    }

    /**
     * These Component hooks do nothing; of the lifecycle callbacks, only onBackground and
     * onForeground do work here.
     */
    override fun onPageFinishInflate(hxuiController: HXUIController?) {
    }

    override fun onRemove() {
    }

    override fun lock() {
    }

    override fun unlock() {
    }

    override fun parseRuntimeParam(eqParam: EQParam?) {
    }

    /**
     * Unregisters this client from the QueueManagement singleton. The data already in
     * moduleETFList and the adapter is kept, so the list stays on screen.
     */
    override fun onBackground() {
        QueueManagement.getInstance().removeClient(this)
    }

    /**
     * Reloads on every return to the foreground, so moduleETFList is rebuilt from scratch each
     * time rather than kept from the last visit.
     */
    override fun onForeground() {
        request()
    }

    override fun onActivity() {
    }

    private fun iniiListener() {
        // Routes the status view's refresh click to onRefreshClick, which calls request.
        pageStatusView.onRefreshClickListener = this@HkPopularETFContainer
    }

    private fun initView() {
        // The adapter starts with a null module list plus the shared select map; real rows arrive
        // only through updateModuleList.
        moduleAdapter = AdapterModuleList(context, null, moduleTabSelectMap)
        rvModule = findViewById(R.id.rv_module)
        rvModule.layoutManager = LinearLayoutManager(rvModule.context)
        rvModule.adapter = moduleAdapter
        pageStatusView = findViewById(R.id.net_problem)
        // Offsets the status content by the pixel size of hxui_dp_148, resolved through the
        // application context from Utils rather than this view's context.
        pageStatusView.setTopOffset(HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_148))
        // The status view is shown from the start and stays visible until a load succeeds, since
        // only the success paths set it to GONE.
        pageStatusView.updateStatus()
    }

    private fun updateModuleList() {
        // Re-passes both collections before notifyDataSetChanged, so every row is rebound even
        // when only one module changed.
        moduleAdapter.updateModuleList(moduleETFList)
        moduleAdapter.updateModuleSelectMap(moduleTabSelectMap)
        moduleAdapter.notifyDataSetChanged()
    }

    override fun receive(stuffBaseStruct: StuffBaseStruct?) {
        // Decodes the struct's payload as UTF-8 into a PopularDataBean. A null result takes the
        // same branch as an unsuccessful one.
        val popularDataBean: PopularDataBean? =
            parseData(stuffBaseStruct, PopularDataBean::class.java, "UTF-8")
        // On null or unsuccessful data, only a log line is written. The list and the visible
        // status view stay as they were, so the user can retry through refresh.
        if (popularDataBean == null || !popularDataBean.isSuccess) {
            Logger.tag(TAG).log("hk ETF get data faile")
            return
        }
        // A missing data object or moduleList ends the method silently, without the log line that
        // the failure branch writes.
        val popularETFdataBean: PopularETFdataBean = popularDataBean.getData() ?: return
        val list: MutableList<ModuleETFDataBean> = popularETFdataBean.moduleList ?: return
        // clear and addAll run on the calling thread before the post, so the list already holds
        // the new items when the posted block hands it to the adapter.
        moduleETFList.clear()
        moduleETFList.addAll(list)
        // Visibility and adapter updates are queued through GlobalHandler.post instead of running
        // inline with the list mutation.
        GlobalHandler.post {
            pageStatusView.visibility = GONE
            updateModuleList()
        }
    }

    override fun request() {
        // Any failure while loading the data is swallowed
        runCatching {
            // Parses a JSON literal with the shape receive expects. data.list holds three modules
            // with module_id 1, 2 and 3, carrying three, two and one index entries, and each index
            // has its own list of ETF rows (nine, three and two rows, fourteen in all).
            // status_code is 0 and status_msg is ok.
            val popularDataBean = GsonUtils.fromJsonToClass(
                "{\n" +
                        "\"data\":\n" +
                        "{\n" +
                        "\"list\":\n" +
                        "[\n" +
                        "   {\n" +
                        "   \"list\":\n" +
                        "   [\n" +
                        "      {\n" +
                        "      \"index_code\":\"HSI\",\n" +
                        "      \"index_name\":\"恒生指数\",\n" +
                        "      \"list\":\n" +
                        "      [\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK2800\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"盈富基金\",\n" +
                        "         \"etf_zhangfu\":\"-0.56%\",\n" +
                        "         \"label\":\"跟踪恒指\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7200\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做多恒指\",\n" +
                        "         \"etf_zhangfu\":\"-1.28%\",\n" +
                        "         \"label\":\"2倍看多\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7500\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做空恒指\",\n" +
                        "         \"etf_zhangfu\":\"+1.28%\",\n" +
                        "         \"label\":\"2倍看空\"\n" +
                        "         }\n" +
                        "      ]\n" +
                        "      },\n" +
                        "      {\n" +
                        "      \"index_code\":\"HS2083\",\n" +
                        "      \"index_name\":\"恒生科技指数\",\n" +
                        "      \"list\":\n" +
                        "      [\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK3033\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方恒生科技\",\n" +
                        "         \"etf_zhangfu\":\"-1.86%\",\n" +
                        "         \"label\":\"跟踪恒科指数\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7226\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做多恒科\",\n" +
                        "         \"etf_zhangfu\":\"-4.12%\",\n" +
                        "         \"label\":\"2倍看多\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7552\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做空恒科\",\n" +
                        "         \"etf_zhangfu\":\"+4.32%\",\n" +
                        "         \"label\":\"2倍看空\"\n" +
                        "         }\n" +
                        "      ]\n" +
                        "      },\n" +
                        "      {\n" +
                        "      \"index_code\":\"HSCEI\",\n" +
                        "      \"index_name\":\"国企指数\",\n" +
                        "      \"list\":\n" +
                        "      [\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK2828\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"恒生中国企业\",\n" +
                        "         \"etf_zhangfu\":\"-1.14%\",\n" +
                        "         \"label\":\"跟踪国企指数\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7288\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做多国指\",\n" +
                        "         \"etf_zhangfu\":\"-2.41%\",\n" +
                        "         \"label\":\"2倍看多\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7588\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做空国指\",\n" +
                        "         \"etf_zhangfu\":\"+2.02%\",\n" +
                        "         \"label\":\"2倍看空\"\n" +
                        "         }\n" +
                        "      ]\n" +
                        "      }\n" +
                        "   ],\n" +
                        "   \"module_id\":1,\n" +
                        "   \"module_name\":\"跟踪港股指数的ETF\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "   \"list\":\n" +
                        "   [\n" +
                        "      {\n" +
                        "      \"index_code\":\"1B0300\",\n" +
                        "      \"index_name\":\"沪深300指数\",\n" +
                        "      \"list\":\n" +
                        "      [\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7233\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做多沪深三百\",\n" +
                        "         \"etf_zhangfu\":\"-3.62%\",\n" +
                        "         \"label\":\"2倍看多\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7333\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方一倍做空沪深三百\",\n" +
                        "         \"etf_zhangfu\":\"+1.33%\",\n" +
                        "         \"label\":\"看空沪深300\"\n" +
                        "         }\n" +
                        "      ]\n" +
                        "      },\n" +
                        "      {\n" +
                        "      \"index_code\":\"1B0016\",\n" +
                        "      \"index_name\":\"上证50指数\",\n" +
                        "      \"list\":\n" +
                        "      [\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK2822\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方A50\",\n" +
                        "         \"etf_zhangfu\":\"-1.88%\",\n" +
                        "         \"label\":\"跟踪上证50\"\n" +
                        "         }\n" +
                        "      ]\n" +
                        "      }\n" +
                        "   ],\n" +
                        "   \"module_id\":2,\n" +
                        "   \"module_name\":\"跟踪A股指数的ETF\"\n" +
                        "   },\n" +
                        "   {\n" +
                        "   \"list\":\n" +
                        "   [\n" +
                        "      {\n" +
                        "      \"index_code\":\"NDX\",\n" +
                        "      \"index_name\":\"纳指100指数\",\n" +
                        "      \"list\":\n" +
                        "      [\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7266\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做多纳指\",\n" +
                        "         \"etf_zhangfu\":\"-0.75%\",\n" +
                        "         \"label\":\"2倍做多\"\n" +
                        "         },\n" +
                        "         {\n" +
                        "         \"etf_code\":\"HK7568\",\n" +
                        "         \"etf_market\":\"180\",\n" +
                        "         \"etf_name\":\"南方两倍做空纳指\",\n" +
                        "         \"etf_zhangfu\":\"+0.85%\",\n" +
                        "         \"label\":\"2倍做空\"\n" +
                        "         }\n" +
                        "      ]\n" +
                        "      }\n" +
                        "   ],\n" +
                        "   \"module_id\":3,\n" +
                        "   \"module_name\":\"跟踪美股指数的ETF\"\n" +
                        "   }\n" +
                        "]\n" +
                        "},\n" +
                        "\"status_code\":0,\n" +
                        "\"status_msg\":\"ok\"\n" +
                        "}\n", PopularDataBean::class.java
            )

            // Because runCatching is inline, this return leaves request itself rather than just
            // the lambda; the Result that runCatching builds is never inspected.
            if (popularDataBean == null || !popularDataBean.isSuccess) {
                Logger.tag(TAG).log("hk ETF get data faile")
                return
            }
            // As in receive, a null data object or moduleList returns without logging and without
            // hiding the status view.
            val popularETFdataBean: PopularETFdataBean = popularDataBean.getData() ?: return
            val list: MutableList<ModuleETFDataBean> = popularETFdataBean.moduleList ?: return
            // This is the same replace-then-post sequence as receive. Two loads in quick
            // succession each clear and refill the list before either posted block runs, so both
            // blocks bind the latest contents.
            moduleETFList.clear()
            moduleETFList.addAll(list)
            GlobalHandler.post {
                pageStatusView.visibility = GONE
                updateModuleList()
            }
        }
    }

    /**
     * Refresh goes straight to request, so it rebuilds the list from the same source as a
     * foreground return.
     */
    override fun onRefreshClick() {
        request()
    }

    /**
     * Always answers 0 and ignores the string it is given.
     */
    override fun OnNotifyProcess(str: String?): Int {
        return 0
    }
}
