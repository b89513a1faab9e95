/*
 * Shows a live list of captured network requests and, for the row the user taps, that request's
 * headers, response and timing in three tabbed detail panels. The listener callbacks from
 * NetworkController and Level2Controller do not touch the list themselves. Each one wraps its
 * object in a Message for a Handler on the main looper, which passes it to the inner adapter. The
 * adapter owns the request list and the selected index, and whenever a change reaches the selected
 * row it calls updateView to refresh all three panels. Setup runs after inflation because child
 * views are looked up lazily, and the adapter is created before the view registers for callbacks.
 */
package com.evtanix.logaly.visualization.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.core.network.BaseResponse
import com.evtanix.logaly.core.network.RequestType
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.logaly.visualization.level2.Level2Controller
import com.evtanix.logaly.visualization.level2.OnLevel2Listener
import com.evtanix.logaly.visualization.level2.SzyRequestComponent
import com.evtanix.logaly.visualization.level2.SzyResponseComponent
import com.evtanix.logaly.visualization.network.model.HttpPerformModel
import com.evtanix.logaly.visualization.network.request.CommunicationRequest
import com.evtanix.logaly.visualization.network.request.HttpRequest
import com.evtanix.logaly.visualization.network.view.HeaderView
import com.evtanix.logaly.visualization.network.view.NetworkItemView
import com.evtanix.logaly.visualization.network.view.ResponseView
import com.evtanix.logaly.visualization.network.view.TimingView
import com.evtanix.plat.android.R

class NetworkView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), OnNetworkListener,
    View.OnClickListener, OnScreenHeightChangeListener, OnLevel2Listener, Component {

    /**
     * Message codes for mHandler. Each listener callback and each row click sends one of these, so
     * the matching branch runs on the main thread.
     */
    companion object {
        private const val WHAT_UPDATE_NETWORK_LIST = 1
        private const val WHAT_UPDATE_NETWORK_VIEW = 2
        private const val WHAT_ADD_REQUEST = 3
        private const val WHAT_REQUEST_RESPONSE = 4
        private const val WHAT_REQUEST_TIME_OUT = 5
        private const val WHAT_HTTP_PERFORM = 6
        private const val WHAT_CLEAR_NETWORK_VIEW = 7
    }

    /**
     * Child views are found on first access, so none of these may be read before onFinishInflate
     * has run.
     */
    private val llContentContainer by lazy {
        findViewById<LinearLayout>(R.id.ll_content_container)
    }
    private val rvNetWork by lazy {
        findViewById<RecyclerView>(R.id.rvNetWork)
    }
    private val headerView by lazy {
        findViewById<HeaderView>(R.id.headerView)
    }
    private val responseView by lazy {
        findViewById<ResponseView>(R.id.responseView)
    }
    private val timingView by lazy {
        findViewById<TimingView>(R.id.timingView)
    }
    private val llHeader by lazy {
        findViewById<LinearLayout>(R.id.llNetworkHeader)
    }
    private val llResponse by lazy {
        findViewById<LinearLayout>(R.id.llNetworkResponse)
    }
    private val llTiming by lazy {
        findViewById<LinearLayout>(R.id.llNetworkTiming)
    }
    private val tvClear by lazy {
        findViewById<TextView>(R.id.tvNetworkClear)
    }
    private val svNetwork by lazy {
        findViewById<ScrollView>(R.id.sv_network)
    }
    /**
     * Both stay null until initView. Until then, the handler's adapter?. calls drop incoming
     * messages without effect.
     */
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: SimpleAdapter? = null

    /**
     * Bound to the main looper, so every adapter change and panel refresh runs on the UI thread in
     * the order the messages were sent. A message with a null obj is ignored, except the clear
     * code, which needs no payload.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_UPDATE_NETWORK_LIST -> {
                    val data = msg.obj ?: return
                    // obj is the adapter position captured when the row was bound.
                    adapter?.onItemClick(data as Int)
                }
                WHAT_UPDATE_NETWORK_VIEW -> {
                    val data = msg.obj ?: return
                    if (data is BaseRequest) {
                        updateView(data)
                    }
                }
                WHAT_ADD_REQUEST -> {
                    val data = msg.obj ?: return
                    if (data is BaseRequest) {
                        adapter?.addData(data)
                    }
                }
                WHAT_REQUEST_RESPONSE -> {
                    val data = msg.obj ?: return
                    if (data is BaseResponse) {
                        adapter?.handleResponse(data)
                    }
                }
                WHAT_REQUEST_TIME_OUT -> {
                    val data = msg.obj ?: return
                    if (data is BaseResponse) {
                        adapter?.handleTimeOut(data)
                    }
                }
                WHAT_HTTP_PERFORM -> {
                    val data = msg.obj ?: return
                    if (data is HttpPerformModel) {
                        adapter?.handleHttpPerform(data)
                    }
                }
                WHAT_CLEAR_NETWORK_VIEW -> {
                    clearView()
                }
            }
        }
    }

    /**
     * Holds requests in arrival order, newest last, and tracks the selected row in
     * oldSelectPosition. Lookups by id scan from the end, so the newest matching request is found
     * first.
     */
    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {

        private val requestList: MutableList<BaseRequest> = mutableListOf()
        /**
         * -1 means no row is selected. Otherwise it indexes requestList and must be shifted down
         * whenever a row before it is removed.
         */
        private var oldSelectPosition = -1

        fun addData(request: BaseRequest) {
            // For web requests, any earlier entry with the same uniqueId whose code is still 0 is
            // dropped before the new one is appended. Code 0 means handleResponse and
            // handleTimeOut have not yet set a code on that entry.
            if (request.netType == RequestType.WEB.ordinal) {
                val iterator = requestList.iterator()
                var index = 0
                // index counts positions in the list as it was before any removal, so it is
                // compared with this snapshot rather than the changing oldSelectPosition. Example:
                // with the selection at 3, a match at 1 moves the selection to 2, while a match at
                // 3 itself clears the selection and the panels.
                val selected = oldSelectPosition
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.uniqueId == request.uniqueId && next.code == 0) {
                        iterator.remove()
                        if (oldSelectPosition >= 0 && index == selected) {
                            oldSelectPosition = -1
                            clearView()
                        } else if (index < selected) {
                            oldSelectPosition--
                        }
                    }
                    index++
                }
            }
            requestList.add(request)
            // A full refresh, because rows may have been removed anywhere above the appended one.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return requestList.size
        }

        /**
         * Attaches performance data to the newest request with the model's uniqueId. The scan
         * stops at that first match even when it is not an HttpRequest, and in that case nothing
         * changes.
         */
        fun handleHttpPerform(model: HttpPerformModel) {
            for (index in requestList.size - 1 downTo 0) {
                if (requestList[index].uniqueId == model.uniqueId) {
                    val request = requestList[index]
                    if (request is HttpRequest) {
                        request.httpPerformData = model
                        if (oldSelectPosition >= 0 && index == oldSelectPosition) {
                            updateView(requestList[index])
                        }
                        notifyItemChanged(index)
                    }
                    break
                }
            }
        }

        /**
         * Matches through checkUniqueId, so a CommunicationRequest can also be found by a
         * tcp-real-data id. Only the newest match is updated.
         */
        fun handleResponse(response: BaseResponse) {
            for (index in requestList.size - 1 downTo 0) {
                if (checkUniqueId(requestList[index], response.uniqueId)) {
                    // An endTime that is already set is kept. A value of 0 means none has been
                    // recorded yet, and the response's recordTime fills it in.
                    if (requestList[index].endTime == 0L) {
                        requestList[index].endTime = response.recordTime
                    }
                    requestList[index].code = response.code
                    requestList[index].response = response
                    // If the updated row is the one on display, the panels refresh at once instead
                    // of waiting for another tap.
                    if (oldSelectPosition >= 0 && index == oldSelectPosition) {
                        updateView(requestList[index])
                    }
                    notifyItemChanged(index)
                    break
                }
            }
        }

        /**
         * This loop has no break, so every entry with this uniqueId gets code 408 and the same
         * response object. That object's body is replaced with a plain string message.
         */
        fun handleTimeOut(response: BaseResponse) {
            for (index in requestList.size - 1 downTo 0) {
                if (requestList[index].uniqueId == response.uniqueId) {
                    requestList[index].code = 408
                    response.code = 408
                    response.bodyType = String::class.java.name
                    response.body = "request time out"
                    requestList[index].response = response
                    if (oldSelectPosition >= 0 && index == oldSelectPosition) {
                        updateView(requestList[index])
                    }
                    notifyItemChanged(index)
                }
            }
        }

        /**
         * Resets the selection together with the list, so oldSelectPosition never points past the
         * end.
         */
        fun clearData() {
            oldSelectPosition = -1
            requestList.removeAll(requestList)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.logaly_view_network_item, parent, false)
            return ViewHolder(view)
        }

        /**
         * A tap on the row that is already selected does nothing. Otherwise the isSelect flag
         * moves from the old row to the new one, and all rows rebind to show the change.
         */
        fun onItemClick(position: Int) {
            if (oldSelectPosition == position) return
            if (oldSelectPosition >= 0) {
                requestList[oldSelectPosition].let {
                    it.isSelect = false
                }
            }
            requestList[position].let {
                it.isSelect = true
            }
            oldSelectPosition = position
            notifyDataSetChanged()

            // Any pending panel refresh is dropped, so only the latest selection is drawn.
            mHandler.removeMessages(WHAT_UPDATE_NETWORK_VIEW)
            val message = Message()
            message.what = WHAT_UPDATE_NETWORK_VIEW
            message.obj = requestList[oldSelectPosition]
            mHandler.sendMessage(message)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = requestList[position]
            val itemView = holder.itemView
            if (itemView is NetworkItemView) {
                itemView.setData(model)
            }
            // The click goes through the handler, carrying the position this row had when it was
            // bound, instead of calling onItemClick directly.
            holder.itemView.setOnClickListener {
                val message = Message()
                message.what = WHAT_UPDATE_NETWORK_LIST
                message.obj = position
                mHandler.sendMessage(message)
            }
        }

    }

    /**
     * Plain holder; all binding goes through NetworkItemView.setData in onBindViewHolder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Child views can only be found once inflation has finished, so setup waits for this callback.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        attachFirst()
        initView()
    }

    private fun attachFirst() {
        // 上报埋点
        Behavior.postPoint(R.array.logaly_page_visual_network)
    }

    /**
     * The adapter is created before the controllers receive this view as a listener, so their
     * first callbacks already find an adapter. selectItem(0) opens the view on the header tab.
     */
    private fun initView() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvNetWork.layoutManager = layoutManager
        adapter = SimpleAdapter()
        rvNetWork.adapter = adapter
        selectItem(0)

        // NetworkController takes this view by property assignment, while Level2Controller takes
        // it by add; only the latter is undone in onRemove.
        NetworkController.listener = this
        Level2Controller.addLevel2Listener(this)
        initListenerEvent()
        PageIdToName.initPageIdsFromFile(context)
    }

    override fun onRemove() {
        Level2Controller.removeLevel2Listener(this)
    }

    private fun initListenerEvent() {
        llHeader.setOnClickListener(this)
        llResponse.setOnClickListener(this)
        llTiming.setOnClickListener(this)
        tvClear.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // Clear empties the list and resets the selection, as well as blanking the three
            // panels.
            tvClear -> {
                adapter?.clearData()
                headerView.clear()
                responseView.clear()
                timingView.clear()
            }
            llHeader -> selectItem(0)
            llResponse -> selectItem(1)
            llTiming -> selectItem(2)
        }
    }

    /**
     * All three tabs are first reset to the unselected colour and sent to the background, then
     * only the chosen one is highlighted and brought forward. Any position other than 0, 1 or 2
     * leaves every tab unselected. The scroll view then returns to the top, so the new tab starts
     * at its beginning.
     */
    private fun selectItem(position: Int) {
        llHeader.setBackgroundResource(R.color.logaly_color_3c3f41)
        llResponse.setBackgroundResource(R.color.logaly_color_3c3f41)
        llTiming.setBackgroundResource(R.color.logaly_color_3c3f41)

        headerView.onBackground()
        responseView.onBackground()
        timingView.onBackground()
        when (position) {
            0 -> {
                llHeader.setBackgroundResource(R.color.logaly_color_000000)
                headerView.onForeground()
            }
            1 -> {
                llResponse.setBackgroundResource(R.color.logaly_color_000000)
                responseView.onForeground()
            }
            2 -> {
                llTiming.setBackgroundResource(R.color.logaly_color_000000)
                timingView.onForeground()
            }
            else -> {
            }
        }
        svNetwork.scrollTo(0, 0)
    }

    /**
     * Blanks only the detail panels; the request list and the selection stay as they are.
     */
    fun clearView() {
        headerView.clear()
        responseView.clear()
        timingView.clear()
    }

    /**
     * Like the other listener callbacks below, this only posts a message, and the adapter changes
     * later on the main looper.
     */
    override fun onAdd(request: BaseRequest) {
        val message = Message()
        message.what = WHAT_ADD_REQUEST
        message.obj = request
        mHandler.sendMessage(message)
    }

    override fun onResponse(response: BaseResponse) {
        val message = Message()
        message.what = WHAT_REQUEST_RESPONSE
        message.obj = response
        mHandler.sendMessage(message)
    }

    override fun onTimeOut(response: BaseResponse) {
        val message = Message()
        message.what = WHAT_REQUEST_TIME_OUT
        message.obj = response
        mHandler.sendMessage(message)
    }

    /**
     * All three panels get the same request, whichever tab is in front.
     */
    fun updateView(request: BaseRequest) {
        headerView.setData(request)
        responseView.setData(request)
        timingView.setData(request)
    }

    override fun onHttpPerform(model: HttpPerformModel) {
        val message = Message()
        message.what = WHAT_HTTP_PERFORM
        message.obj = model
        mHandler.sendMessage(message)
    }

    /**
     * The content container gets the full height minus the hxui_dp_1 dimension, and the list gets
     * the height minus the hxui_dp_31 dimension, which leaves room for the tab header. Example:
     * with height 1000 and those dimensions resolving to 3 and 93 pixels, the container gets 997
     * and the list 907.
     */
    override fun onHeightChange(height: Int) {
        val contentHeight = height - context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_1)
        var params = llContentContainer.layoutParams
        params.height = contentHeight
        llContentContainer.layoutParams = params

        val headerHeight = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_31)
        val listHeight = height - headerHeight
        params = rvNetWork.layoutParams
        params.height = listHeight
        rvNetWork.layoutParams = params
    }

    /**
     * Returns true on an exact id match. Otherwise, an id starting with tcp-real-data carries an
     * instance number after the |, so tcp-real-data|12 matches a CommunicationRequest whose
     * instanceId is 12. A missing | or a non-numeric tail is compared as -1.
     */
    private fun checkUniqueId(request: BaseRequest, uniqueId: String): Boolean {
        if (request.uniqueId == uniqueId) return true
        if (request is CommunicationRequest && uniqueId.startsWith("tcp-real-data")) {
            return request.instanceId == uniqueId.substringAfter("|").toIntOrNull() ?: -1
        }
        return false
    }

    /**
     * Uses the same add branch as onAdd, which only adds the component if it is a BaseRequest.
     */
    override fun szyRequestComponent(component: SzyRequestComponent) {
        val message = Message()
        message.what = WHAT_ADD_REQUEST
        message.obj = component
        mHandler.sendMessage(message)
    }

    /**
     * Uses the response branch, which acts only if the component is a BaseResponse.
     */
    override fun szyResponseComponent(component: SzyResponseComponent) {
        val message = Message()
        message.what = WHAT_REQUEST_RESPONSE
        message.obj = component
        mHandler.sendMessage(message)
    }

}
