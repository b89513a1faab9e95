/*
 * Holds the fixed tab and column setup for three list sections and loads data two ways, publishing
 * the results through two StateFlows. requestHttp fetches JSON from a URL in string resources,
 * decodes it and pushes the mapped BjsBean into beanFlow. sendListRequest stores the current tab's
 * column ids in pendingIds and sends a sorted query. The client callback then reads those same ids
 * out of the StuffTableStruct reply and pushes them into listDataFlow.
 */
package com.evtanix.hq.bjs

import android.content.Context
import com.evtanix.hq.uicomponent.bjs.list.BjsListBean
import com.evtanix.hq.uicomponent.bjs.list.BjsListDataBean
import com.evtanix.hq.uicomponent.bjs.list.BjsListLayout
import com.evtanix.hq.uicomponent.bjs.list.TabBean
import com.evtanix.hq.uicomponent.view.stocklist.TabListHead
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.landevex.utils.HttpCoreUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import javax.inject.Inject

class BjsRequestUtils @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Each TabListHead carries the column ids its cell shows, and the name/code column has none;
     * the last values 33001 and 13 equal the sortid values in riseQueryParams and
     * tradeQueryParams.
     */
    val hotStockList = BjsListBean(
        "北交所热股",
        "热点行情迅速洞悉",
        listOf(
            TabBean(
                "hot_rise",
                "涨幅榜",
                listOf(
                    TabListHead("名称/代码", emptyList()),
                    TabListHead("最新", listOf(10)),
                    TabListHead("涨幅", listOf(33001)),
                    TabListHead("成交量", listOf(13))
                ),
                0,
                33001
            ),
            TabBean(
                "hot_trade",
                "成交榜",
                listOf(
                    TabListHead("名称/代码", emptyList()),
                    TabListHead("最新", listOf(10)),
                    TabListHead("涨幅", listOf(33001)),
                    TabListHead("成交量", listOf(13))
                ),
                0,
                13
            )
        )
    )
    /**
     * sendListRequest adds these head ids, such as 34304, 36165 and 1283, to pendingIds when one
     * of these tabs is current.
     */
    val ipoList = BjsListBean(
        "北交所IPO",
        "符合条件的新三版企业可申请北交所IPO",
        listOf(
            TabBean(
                "ipo_ready",
                "申请中",
                listOf(
                    TabListHead("名称/代码", emptyList()),
                    TabListHead("市盈率(动)", listOf(34304)),
                    TabListHead("行业市盈", listOf(36165)),
                    TabListHead("所属行业", listOf(1283))
                ),
                1
            ),
            TabBean(
                "ipo_report",
                "符合条件",
                listOf(
                    TabListHead("名称/代码", emptyList()),
                    TabListHead("市盈率(动)", listOf(34304)),
                    TabListHead("行业市盈", listOf(36165)),
                    TabListHead("所属行业", listOf(1283))
                ),
                2
            )
        )
    )
    val convertList = BjsListBean(
        "北交所转板",
        "符合条件的北交所股可申请转沪深主板",
        listOf(
            TabBean(
                "convert_ready",
                "申请中",
                listOf(
                    TabListHead("名称/代码", emptyList()),
                    TabListHead("最新价", listOf(10)),
                    TabListHead("市盈率(动)/行业市盈", listOf(34304, 36165)),
                    TabListHead("所属行业", listOf(1283))
                ),
                3
            ),
            TabBean(
                "convert_report",
                "符合条件",
                listOf(
                    TabListHead("名称/代码", emptyList()),
                    TabListHead("最新价", listOf(10)),
                    TabListHead("市盈率(动)/行业市盈", listOf(34304, 36165)),
                    TabListHead("所属行业", listOf(1283))
                ),
                4,
                33001
            )
        )
    )

    /**
     * Replaced whole on each StuffTableStruct reply, so a column missing from a reply disappears
     * instead of keeping its older values.
     */
    private val listDataState = MutableStateFlow(BjsListDataBean())
    val listDataFlow: StateFlow<BjsListDataBean> = listDataState.asStateFlow()
    /**
     * Keeps its last value when the response is unsuccessful or empty, or when toBjsBean yields
     * null.
     */
    private val beanState = MutableStateFlow(BjsBean())
    val beanFlow: StateFlow<BjsBean> = beanState.asStateFlow()

    /**
     * Newline-separated key=value pairs; the two strings differ only in sortid, and rowcount=5
     * matches rowCount.
     */
    private val riseQueryParams = "sorttype=beizhenglist\n" +
            "sortname=yishangshi\n" +
            "rowcount=5\n" +
            "startrow=0\n" +
            "sortorder=0\n" +
            "marketid=-1\n" +
            "sortid=33001"
    private val tradeQueryParams = "sorttype=beizhenglist\n" +
            "sortname=yishangshi\n" +
            "rowcount=5\n" +
            "startrow=0\n" +
            "sortorder=0\n" +
            "marketid=-1\n" +
            "sortid=13"

    /**
     * Upper bound on the values kept per column; shorter columns are kept whole because take never
     * pads.
     */
    private val rowCount = 5

    /**
     * Written by sendListRequest before each send and read by client on every reply, so a reply is
     * always read with the ids of the latest request.
     */
    private var pendingIds = emptyList<Int>()

    private var client = ITCPClient {
        // Other reply types are ignored and leave listDataFlow unchanged.
        if (it is StuffTableStruct) {
            val dataMap = mutableMapOf<Int, List<String>>()
            val colorMap = mutableMapOf<Int, List<Int>>()
            // For pendingIds [4, 10] where only 4 has data, dataMap gets one entry of at most five
            // values; colorMap is filled independently from getDataColor.
            for (id in pendingIds) {
                it.getData(id)?.let { data ->
                    dataMap[id] = data.take(rowCount).toList()
                }
                it.getDataColor(id)?.let { colors ->
                    colorMap[id] = colors.take(rowCount).toList()
                }
            }
            listDataState.value = BjsListDataBean(dataMap, colorMap)
        }
    }

    /**
     * These ids go to toBjsBean together with the decoded response; beanFlow changes only inside
     * the callback.
     */
    fun requestHttp() {
        val ids = listOf<Int>(
            34338,
            4,
            36165,  //行业市盈率
            1283,   //所属行业
            55,
            10,     //最新
            34304,  //市盈率(动)
            48,
        )
        var url = context.getString(R.string.hx_hangqing_bjs_module_data_url)
        HttpCoreUtil.getString(url, object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                response?.run {
                    if (isSuccessful) {
                        if (body().length > 0) {
                            val json = getJsonFormat()
                            val data = json.decodeFromString<JsonResponse>(body())
                            val bean = toBjsBean(ids, data)
                            bean?.let {
                                beanState.value = it
                            }
                        }
                    }
                }
            }
        })
    }

    fun sendListRequest(listView: BjsListLayout) {
        // For the hot_rise tab this yields [4, 55, 34338, 10, 33001, 13]: the three fixed ids
        // first, then each head's ids in order.
        pendingIds = mutableListOf(
            4,
            55,
            34338
        ).apply {
            listView.currTabListBean.heads.forEach {
                addAll(it.ids)
            }
        }

        // Only hot_rise picks riseQueryParams; any other tab id gets tradeQueryParams.
        val params = if (listView.currTabListBean.id == "hot_rise") {
            riseQueryParams
        } else {
            tradeQueryParams
        }

        // The client is passed through QueueManagement.registerClient on every call, after
        // pendingIds is already set for this tab.
        HqCoreUtils.sendRequest(
            HqCoreUtils.getCurPageId(),
            4111,
            QueueManagement.getInstance().registerClient(client),
            params
        )
    }
}
