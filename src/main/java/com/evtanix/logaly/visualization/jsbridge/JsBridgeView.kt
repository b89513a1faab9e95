/*
 * Shows a live list of JS bridge actions and a detail pane for the one selected. The listener
 * callbacks can run on any thread, so they only post messages to a main-looper handler. The
 * handler then updates the list adapter or the detail pane on the UI thread. Clicking a row also
 * goes through the handler: it reaches onItemClick, which queues a detail refresh handled by
 * updateView. onFinishInflate registers this view with JsBridgeController and creates the adapter,
 * and onRemove unregisters it and drops queued messages.
 */
package com.evtanix.logaly.visualization.jsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

class JsBridgeView(context: Context, attrs: AttributeSet?) : LinearLayout(
    context, attrs
), Component, View.OnClickListener, OnScreenHeightChangeListener, OnJsBridgeListener {
    private var adapter: SimpleAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private val rvAction: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_action) }
    private val tvClear: TextView by lazy { findViewById<TextView>(R.id.tv_clear) }
    private val llWebViewName: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_web_view_name) }
    private val tvWebViewName: TextView by lazy { findViewById<TextView>(R.id.tv_web_view_name) }
    private val llActionName: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_action_name) }
    private val tvActionName: TextView by lazy { findViewById<TextView>(R.id.tv_action_name) }
    private val llContentContainer by lazy { findViewById<LinearLayout>(R.id.ll_content_container) }
    private val hivEvent by lazy { findViewById<JsBridgeActionItemView>(R.id.hiv_event) }
    private val hivCallBack by lazy { findViewById<JsBridgeActionItemView>(R.id.hiv_call_back) }
    /**
     * Every message is handled on the main looper, so views and the adapter's list are only
     * changed on the UI thread. A message whose obj is null or of the wrong type is dropped.
     * Messages that arrive before onFinishInflate creates the adapter are ignored through the
     * null-safe calls.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_UPDATE_NETWORK_LIST -> {
                    if (msg.obj != null) {
                        adapter?.onItemClick(msg.obj as Int)
                    }
                }
                WHAT_UPDATE_NETWORK_VIEW -> {
                    if (msg.obj != null && msg.obj is JsBridgeAction) {
                        updateView(msg.obj as JsBridgeAction)
                    }
                }
                WHAT_ADD_ACTION -> {
                    if (msg.obj != null && msg.obj is JsBridgeAction) {
                        adapter?.addData(msg.obj as JsBridgeAction)
                    }
                }
                WHAT_ACTION_CALLBACK -> {
                    if (msg.obj != null && msg.obj is JsBridgeAction) {
                        adapter?.handleCallBack(msg.obj as JsBridgeAction)
                    }
                }
                WHAT_CLEAR_NETWORK_VIEW -> clearContentView()
            }
        }
    }

    /**
     * Hides only the detail rows. The list and the current selection stay as they are.
     */
    private fun clearContentView() {
        llWebViewName.visibility = GONE
        llActionName.visibility = GONE
        hivEvent.visibility = GONE
        hivCallBack.visibility = GONE
    }

    /**
     * Null webViewName and callback ids are shown as the literal text "null". LinkedHashMap keeps
     * insertion order, so callbackId is listed before the payload in each section. The callback
     * section shows callBackId and obj, which stay empty until handleCallBack copies them onto
     * this action.
     */
    private fun updateView(jsBridgeAction: JsBridgeAction) {
        llWebViewName.visibility = VISIBLE
        llActionName.visibility = VISIBLE
        hivEvent.visibility = VISIBLE
        hivCallBack.visibility = VISIBLE
        tvWebViewName.text =
            if (null != jsBridgeAction.webViewName) jsBridgeAction.webViewName else "null"
        tvActionName.text = jsBridgeAction.actionName
        val eventMap: MutableMap<String, Any?> = LinkedHashMap()
        eventMap["callbackId"] =
            if (null != jsBridgeAction.originalCallBackId) jsBridgeAction.originalCallBackId else "null"
        eventMap["message"] = jsBridgeAction.message
        hivEvent.initData("EventAction", eventMap)
        val callbackMap: MutableMap<String, Any?> = LinkedHashMap()
        callbackMap["callbackId"] =
            if (null != jsBridgeAction.callBackId) jsBridgeAction.callBackId else "null"
        callbackMap["obj"] = jsBridgeAction.obj
        hivCallBack.initData("ActionCallBack", callbackMap)
    }

    /**
     * Queued so that matching against the list happens on the UI thread, after any earlier event
     * actions already queued.
     */
    override fun onActionCallBack(action: JsBridgeAction) {
        val msg = Message()
        msg.what = WHAT_ACTION_CALLBACK
        msg.obj = action
        mHandler.sendMessage(msg)
    }

    override fun onBackground() {
        super.onBackground()
    }

    /**
     * Clearing empties the list and resets the selection, then hides the detail pane so it does
     * not keep showing a removed action.
     */
    override fun onClick(v: View?) {
        if (v == tvClear) {
            if (adapter != null) {
                adapter!!.clearData()
            }
            clearContentView()
        }
    }

    /**
     * Each event action becomes a new row at the end of the list.
     */
    override fun onEventAction(action: JsBridgeAction) {
        val msg = Message()
        msg.what = WHAT_ADD_ACTION
        msg.obj = action
        mHandler.sendMessage(msg)
    }

    /**
     * JsBridgeController holds a single listener, so this replaces any view registered before it.
     * The detail pane starts hidden until a row is chosen.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_jsbridge)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvAction.layoutManager = layoutManager
        adapter = SimpleAdapter()
        rvAction.adapter = adapter
        JsBridgeController.jsBridgeListener = this
        clearContentView()
        tvClear.setOnClickListener(this)
    }

    override fun onForeground() {
        super.onForeground()
    }

    /**
     * The list and the detail container both get the given height minus one fixed dimension. For
     * example, if that dimension resolves to 90 px, a height of 800 gives each of them 710 px.
     */
    override fun onHeightChange(height: Int) {
        val rvLayoutParams = rvAction.layoutParams
        rvLayoutParams.height = height - context.resources.getDimensionPixelOffset(
            R.dimen.hxui_dp_31
        )
        rvAction.layoutParams = rvLayoutParams
        val webViewContentParams = llContentContainer.layoutParams
        webViewContentParams.height = height - context.resources.getDimensionPixelOffset(
            R.dimen.hxui_dp_31
        )
        llContentContainer.layoutParams = webViewContentParams
    }

    /**
     * The listener is cleared only while it still points to this view, so a newer view's
     * registration is not wiped. Removing all pending messages stops queued updates from touching
     * this view after removal.
     */
    override fun onRemove() {
        super.onRemove()
        if (JsBridgeController.jsBridgeListener === this) {
            JsBridgeController.jsBridgeListener = null
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Rows are kept in arrival order. oldSelectPosition is -1 when no row is selected.
         */
        private val actionList: MutableList<JsBridgeAction> = ArrayList()
        private var oldSelectPosition = -1

        /**
         * Two null ids do not count as a match, so actions without a callback id never pair up.
         */
        private fun checkCallBackId(cacheId: String?, actionId: String?): Boolean {
            return !(null == cacheId || null == actionId) && cacheId == actionId
        }

        public fun addData(action: JsBridgeAction) {
            actionList.add(action)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return actionList.size
        }

        /**
         * The search runs from newest to oldest, so only the most recent action with the same
         * originalCallBackId gets the callback. If no action matches, the callback is discarded.
         */
        public fun handleCallBack(action: JsBridgeAction) {
            for (i in actionList.size - 1 downTo 0) {
                val networkBean = actionList[i]
                val matchCallBack = checkCallBackId(
                    networkBean.originalCallBackId,
                    action.originalCallBackId
                )
                if (matchCallBack) {
                    networkBean.callBackId = action.callBackId
                    networkBean.obj = action.obj
                    // If the matched row is the selected one, the detail pane is redrawn with the
                    // new callback data.
                    if (oldSelectPosition >= 0 && i == oldSelectPosition) {
                        updateView(actionList[i])
                    }
                    notifyItemChanged(i)
                    break
                }
            }
        }

        /**
         * Calling removeAll with the list itself removes every element, leaving it empty.
         */
        public fun clearData() {
            oldSelectPosition = -1
            actionList.removeAll(actionList)
            notifyDataSetChanged()
        }

        /**
         * notifyDataSetChanged rebinds every row after each change, which keeps the position
         * captured by the click listener up to date.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val jsBridgeAction = actionList[position]
            if (holder.itemView is JsBrideItemView) {
                (holder.itemView as JsBrideItemView).setDatta(jsBridgeAction)
            }
            // The click is posted rather than handled here, so selection changes follow any
            // updates already queued.
            holder.itemView.setOnClickListener {
                val msg = Message()
                msg.what = WHAT_UPDATE_NETWORK_LIST
                msg.obj = position
                mHandler.sendMessage(msg)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.logaly_view_jsbride_item, parent, false
                )
            )
        }

        /**
         * Clicking the row that is already selected does nothing. Otherwise the old row is
         * deselected and the new one selected, every row is rebound to show the new highlight, and
         * any queued detail refresh is replaced by one for this row.
         */
        public fun onItemClick(position: Int) {
            if (oldSelectPosition == position) {
                return
            }
            if (oldSelectPosition >= 0) {
                actionList[oldSelectPosition].isSelect = false
            }
            actionList[position].isSelect = true
            oldSelectPosition = position
            notifyDataSetChanged()
            mHandler.removeMessages(WHAT_UPDATE_NETWORK_VIEW)
            val msg = Message()
            msg.what = WHAT_UPDATE_NETWORK_VIEW
            msg.obj = actionList[oldSelectPosition]
            mHandler.sendMessage(msg)
        }
    }

    /**
     * A plain holder, because binding is done through the item view itself.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Message codes understood by mHandler.
     */
    companion object {
        private const val WHAT_UPDATE_NETWORK_LIST = 1
        private const val WHAT_UPDATE_NETWORK_VIEW = 2
        private const val WHAT_ADD_ACTION = 3
        private const val WHAT_ACTION_CALLBACK = 4
        private const val WHAT_CLEAR_NETWORK_VIEW = 5
    }
}
