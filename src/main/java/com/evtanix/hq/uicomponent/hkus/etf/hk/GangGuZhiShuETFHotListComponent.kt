/*
 * Shows a short hot list of Hong Kong ETF rows. On foreground it sends a quote request for three
 * rows. receive turns the returned table into two index-aligned lists, stock infos and display
 * models, then binds them to three fixed item views. The container is shown only when at least
 * three rows arrived. The views are looked up in onPageFinishInflate, so that must run before
 * replies, clicks or initTheme, which dereference them with !!. The more link navigates to another
 * frame with tab and sort parameters.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.action.EQAction
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.app.event.param.EQGotoParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.hangqing.HQDataModel
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.net.RequestUtils
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

// 港股指数etf 界面的etf sector（行业）列表
class GangGuZhiShuETFHotListComponent(context: Context?, attrs: AttributeSet?) : AbsHkComponent(context, attrs), ITCPClient {

    companion object {
        const val KEY_HK_ETF_TAB = "tabIndex"//实时点击表中需要的key
        const val KEY_HK_ETF_SORT_ID = "sortId"//实时行情或点击列表中请求并打开行情表需要的key

        private const val ROW_COUNT = 3 // 行业行数

        /**
         * Starts with a newline, so the built request text begins with one; each later key is
         * preceded by KEY_ENTER_KEY instead.
         */
        private const val KEY_ROW_COUNT = "\nrowcount=" // 查询的数据的个数的key

        private const val START_ROW = 0 // 查询的数据的开始个数

        private const val KEY_START_ROW = "startrow=" // 查询的开始个数的key

        private const val INVALID_ID = -1 // 非法ID

        private const val KEY_SORT_ORDER = "sortorder=" // 排序顺序的key

        private const val KEY_SORT_ID = "sortId=" // 排序key

        private const val KEY_MARKET_ID = "marketid=" // 市场id
        private const val MARKET_ID = "74"

        private const val KEY_ENTER_KEY = "\n" // 回车key

        private const val CHENG_JIAO_LIANG_DESC = 0

        const val VALUE_HK_ETF_ALL_TAB = "alletf"

        /**
         * 为value加上正负号
         */
        fun signValue(name: String?, tmpSb: StringBuffer): String {
            // Clears tmpSb first so one buffer can be reused. The leading sign is dropped from the
            // buffer and a sign is recomputed from the parsed number: "-1.23%" gives buffer
            // "1.23%", parse -1.23, result "-1.23%"; "0.5" becomes "+0.5"; values within 1E-7 of
            // zero get no sign. Null gives an empty string.
            var value = name
            tmpSb.setLength(0)
            if (value != null) {
                try {
                    if ( value.startsWith("+") || value.startsWith("-") ) {
                        tmpSb.append(value.substring(1))
                    } else {
                        tmpSb.append(value)
                    }
                    // A trailing percent is stripped only for parsing: "2.5%" splits into "2.5"
                    // and an empty tail, which dropLastWhile removes.
                    if ( value.endsWith("%") ) {
                        value =  value.split(Regex("%"), 0).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    }
                    val v = value.toFloat()
                    tmpSb.insert(0, if (v > 1E-7f) "+" else if (v < -1E-7f) "-" else "")
                } catch (e: Throwable) {
                    tmpSb.setLength(0)
                    tmpSb.append(value)
                }
            }
            return tmpSb.toString()
        }
    }

    private var mEtfBKContainer: LinearLayout? = null

    private var mMoreView: LinearLayout? = null

    //初始三个行业列表
    private val mEtfHostListItems = arrayOfNulls<GangGuZhiShuETFHotListItem>(ROW_COUNT)

    // 股票信息收集,方便切换到行情后将股票名称存储在行情表中
    private val mStockLists = ArrayList<EQBasicStockInfo>()

    /**
     * Filled in the same row order as mStockLists, so index i of both lists refers to the same
     * row.
     */
    private val mEtfHotListModels = ArrayList<GangGuZhiShuETFHotListModel>()

    override fun getItemView(context: Context): View {
        return this
    }

    private fun initView() {
        mEtfBKContainer = findViewById(R.id.ll_etf_bankuai_layout)
        mMoreView = findViewById(R.id.ll_more)
        mEtfHostListItems[0] = findViewById(R.id.item_first)
        mEtfHostListItems[1] = findViewById(R.id.item_secend)
        mEtfHostListItems[2] = findViewById(R.id.item_third)
    }

    private fun initListener() {
        // Records a click event, then navigates with KEY_HK_ETF_TAB set to VALUE_HK_ETF_ALL_TAB
        // and the same sort id 19 used in the request text.
        mMoreView!!.setOnClickListener {
            HqCollectUtils.trackClick("hq_4_2_1_3")

            val map = HashMap<String, String>().apply {
                put(KEY_HK_ETF_TAB, VALUE_HK_ETF_ALL_TAB)
                put(KEY_HK_ETF_SORT_ID, "19")
            }
            val param = EQGotoParam(0, map)
            val action: EQAction = EQGotoFrameAction(1, 2432)
            action.setParam(param)
            HqCoreUtils.gotoAction(action)
        }
    }

    private fun parseETFDataByModel(model: HQDataModel) {
        // Both lists are cleared before the row check, so a reply with no rows leaves them empty
        // and receive then hides the container.
        mStockLists.clear()
        mEtfHotListModels.clear()
        val count = model.rows
        if (count <= 0) {
            return
        }
        for (index in 0 until count) {
            //代码
            val stockCode = model.getValueById(index, 4)

            //股票名称
            val stockName = model.getValueById(index, 55)

            //市场id
            val marketId = model.getValueById(index, 34338)

            // Each row yields one stock info and one display model, appended in row order.
            mStockLists.add(EQBasicStockInfo(stockName, stockCode, marketId))

            //涨跌幅
            val changePercent = model.getValueById(index, 34818)
            val fontColor = model.getColorById(index, 34818)
            // A fresh buffer per row; the change percent gets its sign recomputed by signValue,
            // and its color is read separately by the same id.
            val signValue = signValue(changePercent, StringBuffer())
            mEtfHotListModels.add(GangGuZhiShuETFHotListModel(stockCode, stockName, marketId, signValue, fontColor))
        }
    }

    private fun updateItemView(mCopyStockLists: ArrayList<EQBasicStockInfo>, mCopyEtfHotListModels: ArrayList<GangGuZhiShuETFHotListModel>) {
        // Walks all three slots but only fills those that have a model; each item also gets the
        // full stock list and its own index.
        for (i in 0 until mEtfHostListItems.size) {
            if (i < mCopyEtfHotListModels.size) {
                mEtfHostListItems[i]!!.updateView(mCopyEtfHotListModels[i])
                mEtfHostListItems[i]!!.setStockInfo(mCopyStockLists, i)
            }
        }
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        initView()
        initListener()
    }

    override fun onForeground() {
        super.onForeground()
        request()
    }

    override fun onRemove() {
        // Only the data lists are cleared; the item views keep their last content until the next
        // reply.
        mStockLists.clear()
        mEtfHotListModels.clear()
    }

    fun initTheme() {
        for (item in mEtfHostListItems) {
            // Requires initView to have filled all three slots, or the !! throws.
            item!!.initTheme()
        }
    }

    override fun receive(struct: StuffBaseStruct?) {
        if (struct is StuffTableStruct) {
            // Non-table structs are ignored. If parsing yields null, the lists keep their previous
            // contents and the posted block redisplays them.
            val model = HQDataModel.parseStuffTableStruct(struct, requestIds)
            if (model != null) {
                parseETFDataByModel(model)
            }

            GlobalHandler.post {
                // The block works on copies, so it is unaffected if the lists are cleared or
                // refilled before it runs.
                val copyStockLists = ArrayList(mStockLists)
                val copyEtfHotListModels = ArrayList(mEtfHotListModels)
                // Fewer than three models hides the whole block instead of showing a partial list.
                if (copyEtfHotListModels.size >= mEtfHostListItems.size) {
                    updateItemView(copyStockLists, copyEtfHotListModels)
                    mEtfBKContainer!!.visibility = View.VISIBLE
                } else {
                    mEtfBKContainer!!.visibility = View.GONE
                }
            }
        }
    }

    fun request() {
        val text = crateRequestText()
        // The request id is obtained from QueueManagement for this component and passed along with
        // the two request codes and the text.
        val requestId = QueueManagement.getInstance().getInstanceId(this)
        RequestUtils.sendRequest(2410, 21208/*0x52d8*/, requestId, text)

        RequestUtils.sendBackgroundRequest(true)
    }

    /**
     * 组织实时行情请求信息
     */
    private fun crateRequestText(): String {
        // Yields "\nrowcount=3\nstartrow=0\nsortId=19\nsortorder=0\nmarketid=74": key=value pairs
        // separated by newlines, asking for the first three rows.
        val sb = StringBuilder()
        sb.append(KEY_ROW_COUNT)
        sb.append(ROW_COUNT)
        sb.append(KEY_ENTER_KEY)
        sb.append(KEY_START_ROW)
        sb.append(START_ROW)
        sb.append(KEY_ENTER_KEY)
        sb.append(KEY_SORT_ID)
        sb.append(19)
        sb.append(KEY_ENTER_KEY)
        sb.append(KEY_SORT_ORDER)
        sb.append(CHENG_JIAO_LIANG_DESC)
        sb.append(KEY_ENTER_KEY)
        sb.append(KEY_MARKET_ID)
        sb.append(MARKET_ID)
        return sb.toString()
    }

    /**
     * 实时行情的请求ID数组
     */
    private val requestIds: IntArray
        get() = intArrayOf(
                55,// 股票名称
                34818,// 涨跌幅
                4,// 股票代码
                34338,// 市场ID
                34393)
}
