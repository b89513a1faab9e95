/*
 * Draws a floating panel with three recently used function shortcuts, an alarm counter, current
 * page info, server connection lines, and CPU and memory readings. Taps reach it as offsets
 * through the float-moving callback onClick(offsetX, offsetY), not as view clicks. It hit-tests
 * its children by adding their widths from left to right and passes a hit to onClick(View). After
 * inflation it loads the saved recent list, fills its views, and registers itself for lifecycle,
 * server, performance and alarm callbacks. Choosing a function moves it to the front of the recent
 * list, saves the list through SpUtil, opens FunctionDialog and hides the panel; the dialog
 * callbacks show it again.
 */
package com.evtanix.logaly.visualization.function

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.base.util.GlobalHandler
import com.evtanix.base.util.SpUtil
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.lifecycle.HXUILifecycleCallback
import com.evtanix.logaly.core.lifecycle.PageNode
import com.evtanix.logaly.core.performance.PerformanceListener
import com.evtanix.logaly.core.performance.PerformanceModel
import com.evtanix.logaly.core.server.ServerConnectListener
import com.evtanix.logaly.core.server.ServerEvent
import com.evtanix.logaly.core.server.ServerModel
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.visualization.FloatingView
import com.evtanix.logaly.visualization.VisualController
import com.evtanix.logaly.visualization.alarm.OnAlarmListener
import com.evtanix.plat.android.R

/**
 * Takes the (context, attrs) constructor used when inflating from XML, because setup runs in
 * onFinishInflate.
 */
class FloatBallLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), OnFunctionListener, FloatingView.OnFloatMovingListener, HXUILifecycleCallback,
    ServerConnectListener, PerformanceListener, OnAlarmListener {

    /**
     * Holds the SpUtil store name and key for the recent list, plus the suffix added to a server
     * line while it is authenticating.
     */
    companion object {
        private const val SP_NAME_LOGALY = "sp_name_logaly"

        // recent use function ids
        private const val SP_KEY_RECENT_USE_FUNCTIONS = "sp_key_recent_use_functions"

        // authenticating ...
        private const val AUTHING = "(认证中)"
    }

    /**
     * Children are resolved lazily on first access, so they must not be read before inflation
     * ends; onFinishInflate is the earliest reader.
     */
    private val llRecentUse1 by lazy { findViewById<LinearLayout>(R.id.ll_recent_use1) }
    private val llRecentUse2 by lazy { findViewById<LinearLayout>(R.id.ll_recent_use2) }
    private val llRecentUse3 by lazy { findViewById<LinearLayout>(R.id.ll_recent_use3) }
    private val llFunctionExit by lazy { findViewById<LinearLayout>(R.id.ll_function_exit) }
    private val llFunctionMore by lazy { findViewById<LinearLayout>(R.id.ll_function_more) }

    private val ivRecentUse1 by lazy { findViewById<ImageView>(R.id.iv_recent_use1) }
    private val ivRecentUse2 by lazy { findViewById<ImageView>(R.id.iv_recent_use2) }
    private val ivRecentUse3 by lazy { findViewById<ImageView>(R.id.iv_recent_use3) }

    private val tvPageNodeInfo by lazy { findViewById<TextView>(R.id.tv_page_node_info) }
    private val vPageNodeInfo by lazy { findViewById<View>(R.id.v_page_node_info) }

    private val llServerInfo by lazy { findViewById<LinearLayout>(R.id.ll_server_info) }
    private val vServerInfo by lazy { findViewById<View>(R.id.v_server_info) }
    private val tvHqServer by lazy { findViewById<TextView>(R.id.tv_hq_server) }
    private val tvGmServer by lazy { findViewById<TextView>(R.id.tv_gm_server) }
    private val tvL2ShServer by lazy { findViewById<TextView>(R.id.tv_l2_sh_server) }
    private val tvL2SzServer by lazy { findViewById<TextView>(R.id.tv_l2_sz_server) }

    private val tvCpu by lazy { findViewById<TextView>(R.id.tv_cpu) }
    private val tvMemory by lazy { findViewById<TextView>(R.id.tv_memory) }

    private val llAlarmContainer by lazy { findViewById<LinearLayout>(R.id.ll_alarm_container) }
    private val llAlarm by lazy { findViewById<LinearLayout>(R.id.ll_alarm) }
    private val tvAlarm by lazy { findViewById<TextView>(R.id.tv_alarm) }
    /**
     * Counts alarms received by this instance; it is only ever incremented, never reset.
     */
    private var alarmNum = 0

    /**
     * A single dialog is reused for every function; setFunctionType changes what it shows.
     */
    private val functionDialog = FunctionDialog(context)
    /**
     * Created anew on each "more" tap and cleared in onQuite.
     */
    private var functionListDialog: FunctionListDialog? = null
    /**
     * Set by onScreenDirection; decides which side the function list dialog opens from.
     */
    private var floatDirection = FloatDirection.RIGHT

    /**
     * Order is slot order: index 0 fills the first shortcut. The same defaults are restored when
     * stored ids resolve to nothing.
     */
    private var recentUseFunctions = mutableListOf(
        FunctionType.OnlineLog, FunctionType.LogFile, FunctionType.NetworkRequest
    )

    /**
     * Bounds are exclusive on the left and top and inclusive on the right and bottom, using the
     * measured size shifted by the parent offsets. For example, parentLeft 120 and width 60 accept
     * x in (120, 180]. A hit dispatches onClick(view) at once, so the caller only needs the
     * Boolean to stop searching.
     */
    private fun checkClickPosInView(
        view: View,
        offsetX: Float,
        offsetY: Float,
        parentLeft: Int = 0,
        parentTop: Int = 0
    ): Boolean {
        if (offsetX > parentLeft && offsetX <= view.measuredWidth + parentLeft
            && offsetY > parentTop && offsetY <= view.measuredHeight + parentTop) {
            onClick(view)
            return true
        }
        return false
    }

    /**
     * Hides all four server lines, so after the replay in onFinishInflate only servers with a
     * connect or auth event show.
     */
    private fun initServerView() {
        tvHqServer.visibility = View.GONE
        tvGmServer.visibility = View.GONE
        tvL2ShServer.visibility = View.GONE
        tvL2SzServer.visibility = View.GONE
    }

    /**
     * Matches the tapped child by identity. Recent slots use getOrNull, so a slot past the list
     * size does nothing. The alarm entry is marked as from recent, so it posts the recent behavior
     * point.
     */
    private fun onClick(v: View) {
        when (v) {
            llAlarm -> {
                // alarm click event may not from recent use function
                onFunctionClick(FunctionType.Alarm, true)
            }
            llRecentUse1 -> {
                recentUseFunctions.getOrNull(0)?.let { onFunctionClick(it, true) }
            }
            llRecentUse2 -> {
                recentUseFunctions.getOrNull(1)?.let { onFunctionClick(it, true) }
            }
            llRecentUse3 -> {
                recentUseFunctions.getOrNull(2)?.let { onFunctionClick(it, true) }
            }
            // Unregisters the three listeners added in onFinishInflate before closing the visual
            // layer.
            llFunctionExit -> {
                VisualController.logalyContext?.unregisterHXUILifecycle(this)
                VisualController.logalyContext?.unregisterServerConnectListener(this)
                VisualController.logalyContext?.unregisterPerformanceListener(this)

                VisualController.close(context)
            }
            // The list opens from the side the panel is docked on. The panel stays hidden until
            // onQuite.
            llFunctionMore -> {
                functionListDialog = if (floatDirection == FloatDirection.RIGHT) {
                    FunctionListDialog(context, Gravity.END)
                } else {
                    FunctionListDialog(context, Gravity.START)
                }
                functionListDialog?.onFunctionListener = this
                this.visibility = GONE
                functionListDialog?.show()
            }
        }
    }

    /**
     * Reads the comma-separated id string written by updateRecentUseFunction. A blank or missing
     * value keeps the defaults. The trailing comma yields an empty piece, which becomes id 0 and
     * is kept only if getFunctionTypeById returns a type for it.
     */
    private fun parseRecentUseFunctions() {
        val functionsInfo = SpUtil.getString(context, SP_NAME_LOGALY, SP_KEY_RECENT_USE_FUNCTIONS)
        if (functionsInfo.isNullOrBlank()) {
            return
        }
        recentUseFunctions.clear()
        val functionIds = functionsInfo.split(",")
        for (functionId in functionIds) {
            val id = functionId.toIntOrNull() ?: 0
            FunctionType.getFunctionTypeById(id)?.let {
                recentUseFunctions.add(it)
            }
        }
        if (recentUseFunctions.isEmpty()) {
            recentUseFunctions = mutableListOf(
                FunctionType.OnlineLog, FunctionType.LogFile, FunctionType.NetworkRequest
            )
        }
    }

    /**
     * Null hides the text and its divider. Otherwise the second line prefers the layout name and
     * falls back to the simple class name, e.g. "com.a.MainActivity" gives "MainActivity".
     */
    private fun updatePageInfo(pageNode: PageNode?) {
        if (pageNode != null) {
            vPageNodeInfo.visibility = VISIBLE
            tvPageNodeInfo.visibility = VISIBLE
            if (pageNode.layout.isNotBlank()) {
                tvPageNodeInfo.text = "pageInfo-${pageNode.pageId}  Lv${pageNode.stackLevel}\n${pageNode.layout}"
            } else if (pageNode.className.isNotBlank()) {
                tvPageNodeInfo.text = "pageInfo-${pageNode.pageId}  Lv${pageNode.stackLevel}\n" +
                        pageNode.className.substringAfterLast(".")
            } else {
                tvPageNodeInfo.text = "pageInfo-${pageNode.pageId}  Lv${pageNode.stackLevel}"
            }
        } else {
            vPageNodeInfo.visibility = GONE
            tvPageNodeInfo.visibility = GONE
        }
    }

    /**
     * With a type, moves it to the front. For [A,B,C] and B: removing B leaves [A,C], no drop,
     * result [B,A,C]. For a new D: nothing is removed, the size is 3 so C is dropped, result
     * [D,A,B]. With no type, only the icons are refreshed.
     */
    private fun updateRecentUseFunction(type: FunctionType? = null) {
        if (type != null) {
            for ((index, function) in recentUseFunctions.withIndex()) {
                if (function.id == type.id) {
                    recentUseFunctions.removeAt(index)
                    break
                }
            }
            if (recentUseFunctions.size == 3) {
                recentUseFunctions.removeAt(2)
            }
            recentUseFunctions.add(0, type)

            // Saved as each id followed by a comma, e.g. "4,1,2,".
            var recentFunctions = ""
            for (function in recentUseFunctions) {
                recentFunctions += "${function.id},"
            }
            SpUtil.putString(context, SP_NAME_LOGALY, SP_KEY_RECENT_USE_FUNCTIONS, recentFunctions)
        }

        when {
            recentUseFunctions.size == 1 -> {
                ivRecentUse1.setBackgroundResource(recentUseFunctions[0].icon)
                ivRecentUse1.visibility = View.VISIBLE
                ivRecentUse2.visibility = View.INVISIBLE
                ivRecentUse3.visibility = View.INVISIBLE
            }
            recentUseFunctions.size == 2 -> {
                ivRecentUse1.setBackgroundResource(recentUseFunctions[0].icon)
                ivRecentUse2.setBackgroundResource(recentUseFunctions[1].icon)
                ivRecentUse1.visibility = View.VISIBLE
                ivRecentUse2.visibility = View.VISIBLE
                ivRecentUse3.visibility = View.INVISIBLE
            }
            recentUseFunctions.size >= 3 -> {
                ivRecentUse1.setBackgroundResource(recentUseFunctions[0].icon)
                ivRecentUse2.setBackgroundResource(recentUseFunctions[1].icon)
                ivRecentUse3.setBackgroundResource(recentUseFunctions[2].icon)
                ivRecentUse1.visibility = View.VISIBLE
                ivRecentUse2.visibility = View.VISIBLE
                ivRecentUse3.visibility = View.VISIBLE
            }
            else -> {
                ivRecentUse1.visibility = View.INVISIBLE
                ivRecentUse2.visibility = View.INVISIBLE
                ivRecentUse3.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Matches server.type against ServerType ordinals; any other type is ignored.
     */
    private fun updateServerInfo(server: ServerModel) {
        when (server.type) {
            ServerType.HQ.ordinal -> {
                updateServerInfoView(server, tvHqServer, "行情：")
            }
            ServerType.GM.ordinal -> {
                updateServerInfoView(server, tvGmServer, "国密：")
            }
            ServerType.HQ_LEVEL2_SH.ordinal -> {
                updateServerInfoView(server, tvL2ShServer, "沪L2：")
            }
            ServerType.HQ_LEVEL2_SZ.ordinal -> {
                updateServerInfoView(server, tvL2SzServer, "深L2：")
            }
        }
    }

    /**
     * All view work runs inside a GlobalHandler post, after the callback returns. Connect shows
     * the name with the authenticating suffix. Auth strips that suffix from the current text, or
     * builds the label if the text is blank. Any other event hides and clears the line.
     */
    private fun updateServerInfoView(server: ServerModel, serverView: TextView, prefixType: String) {
        GlobalHandler.post {
            when (server.event) {
                ServerEvent.Connect -> {
                    serverView.visibility = View.VISIBLE
                    serverView.text = "$prefixType${server.name}$AUTHING"
                }
                ServerEvent.Auth -> {
                    serverView.visibility = View.VISIBLE
                    val addr = serverView.text.toString()
                    serverView.text = if (addr.isBlank()) "$prefixType${server.name}" else
                        addr.replace(AUTHING, "")
                }
                else -> {
                    serverView.visibility = View.GONE
                    serverView.text = ""
                }
            }
            // The server block and its divider show only while at least one of the four lines is
            // visible.
            if (tvHqServer.visibility == View.GONE && tvGmServer.visibility == View.GONE
                && tvL2ShServer.visibility == View.GONE && tvL2SzServer.visibility == View.GONE) {
                llServerInfo.visibility = View.GONE
                vServerInfo.visibility = View.GONE
            } else {
                llServerInfo.visibility = View.VISIBLE
                vServerInfo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the panel again and dismisses the reused function dialog.
     */
    fun hideFunctionDialog() {
        this.visibility = VISIBLE
        functionDialog.dismiss()
    }

    /**
     * The increment and text update run together in the posted block, so the shown count matches
     * alarmNum.
     */
    override fun onAlarm(exception: ExceptionModel) {
        GlobalHandler.post {
            llAlarmContainer.visibility = View.VISIBLE
            alarmNum++
            tvAlarm.text = "$alarmNum"
        }
    }

    /**
     * All three server callbacks share one path; the event inside the model picks the display
     * state.
     */
    override fun onAuth(server: ServerModel) {
        updateServerInfo(server)
    }

    override fun onConnect(server: ServerModel) {
        updateServerInfo(server)
    }

    override fun onDisconnect(server: ServerModel) {
        updateServerInfo(server)
    }

    /**
     * Order matters here. The saved list is parsed before icons are drawn, and server lines are
     * hidden before existing models are replayed. Listeners are registered only after the initial
     * state is shown. The router call requests "performance/index/start" with userFlag
     * "VisualPerformance".
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        parseRecentUseFunctions()
        updateRecentUseFunction()

        updatePageInfo(VisualController.logalyContext?.currentPageNode)
        initServerView()
        VisualController.logalyContext?.serverModels?.entries?.forEach {
            updateServerInfo(it.value)
        }

        VisualController.logalyContext?.registerHXUILifecycle(this)
        VisualController.logalyContext?.registerServerConnectListener(this)
        VisualController.logalyContext?.registerPerformanceListener(this)
        RouterService.Builder()
            .param("userFlag", "VisualPerformance")
            .build("performance/index/start")
            .invoke()
        VisualController.onAlarmListener = this
    }

    override fun onForeground(pageNode: PageNode) {
        updatePageInfo(pageNode)
    }

    /**
     * Posts the recent or the regular behavior point depending on the source, then records the
     * use. The listener is set before show, and the panel hides while the dialog is open.
     */
    override fun onFunctionClick(type: FunctionType, fromRecent: Boolean) {
        when {
            fromRecent -> Behavior.postPoint(type.recentBehaviorResId)
            else -> Behavior.postPoint(type.behaviorResId)
        }
        updateRecentUseFunction(type)
        functionDialog.setFunctionType(type)
        functionDialog.onFunctionListener = this
        functionDialog.show()

        this.visibility = GONE
    }

    /**
     * Called when the function dialog closes; only makes the panel visible.
     */
    override fun onFunctionClose() {
        this.visibility = VISIBLE
    }

    /**
     * totalPssK is divided by 1024 with integer division, e.g. 153600 gives "150MB"; a negative
     * value is shown undivided. A null memory field leaves the previous text.
     */
    override fun onPerformanceChange(performance: PerformanceModel) {
        GlobalHandler.post {
            tvCpu.text = "${performance.cpu}%"
            performance.memory?.let {
                if (it.pssInfo.totalPssK >= 0) {
                    tvMemory.text = "${it.pssInfo.totalPssK / 1024}MB"
                } else {
                    tvMemory.text = "${it.pssInfo.totalPssK}MB"
                }
            }
        }
    }

    /**
     * Dropping the reference means the next "more" tap builds a new list dialog.
     */
    override fun onQuite() {
        this.visibility = VISIBLE
        functionListDialog = null
    }

    /**
     * Offsets are local to this layout, and negative ones are ignored. When visible, the alarm row
     * sits right-aligned above the item row, starting at container width minus alarm width. A miss
     * shifts the item row down by the alarm height. Items are then tested left to right with
     * running widths. For example, with each item 60 wide and no alarm, x=130 misses (0,60] and
     * (60,120] and hits the third shortcut in (120,180].
     */
    override fun onClick(offsetX: Float, offsetY: Float) {
        if (offsetX < 0F || offsetY < 0F) {
            return
        }
        var alarmHeight = 0
        if (llAlarmContainer.visibility == VISIBLE) {
            // not choose alarm, will check from recentUse item1
            if (checkClickPosInView(llAlarm, offsetX, offsetY, llAlarmContainer.width - llAlarm.width)) {
                return
            } else {
                alarmHeight = llAlarm.height
            }
        }
        if (checkClickPosInView(llRecentUse1, offsetX, offsetY, 0, alarmHeight)) {
            return
        }
        val parentLeft2 = llRecentUse1.width
        if (checkClickPosInView(llRecentUse2, offsetX, offsetY, parentLeft2, alarmHeight)) {
            return
        }
        val parentLeft3 = parentLeft2 + llRecentUse2.width
        if (checkClickPosInView(llRecentUse3, offsetX, offsetY, parentLeft3, alarmHeight)) {
            return
        }
        val parentLeftExit = parentLeft3 + llRecentUse3.width
        if (checkClickPosInView(llFunctionExit, offsetX, offsetY, parentLeftExit, alarmHeight)) {
            return
        }
        val parentLeft4 = parentLeftExit + llFunctionExit.width
        checkClickPosInView(llFunctionMore, offsetX, offsetY, parentLeft4, alarmHeight)
    }

    /**
     * Only stored here; it is read when the "more" list is opened.
     */
    override fun onScreenDirection(direction: FloatDirection) {
        floatDirection = direction
    }
}
