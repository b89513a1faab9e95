/*
 * Shows a live, filterable list of log entries in a RecyclerView. A level or search change stores
 * the criteria in filterModel and asks LogController for a matching list, whose callback posts a
 * WHAT_LOG_LIST_INIT message to the main-thread handler, which swaps the adapter contents and
 * registers this view as the log listener. Each entry later passed to onReceive that passes the
 * filter is queued, and LogThread drains the queue into WHAT_LOG_ADD messages that append rows on
 * the main thread. onFinishInflate must run first because it creates the adapter and layout
 * manager and starts the thread, and onRemove stops that thread.
 */
package com.evtanix.logaly.visualization.logcat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

import java.util.concurrent.ConcurrentLinkedQueue

class LogcatView : LinearLayout, Component, View.OnClickListener,
    OnScreenHeightChangeListener, LogLevelSelectView.LevelSelectListener,
    LogController.OnLogListener {

    /**
     * Views resolve lazily on first use, so they must not be touched before the layout has been
     * inflated into this view.
     */
    private val rvContent: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rvLogcatContent)
    }
    private val levelSelectView: LogLevelSelectView by lazy {
        findViewById<LogLevelSelectView>(R.id.levelSelectView)
    }
    private val rlLevel: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.rlLevel)
    }
    private val tvSearch: TextView by lazy {
        findViewById<TextView>(R.id.tvSearch)
    }
    private val tvClear: TextView by lazy {
        findViewById<TextView>(R.id.tvClear)
    }
    private val etTagInput: EditText by lazy {
        findViewById<EditText>(R.id.etTagInput)
    }
    private val tlLevel: TextView by lazy {
        findViewById<TextView>(R.id.tlLevel)
    }

    /**
     * Tracks whether the level selector is shown; rlLevel clicks flip it.
     */
    private var isShowLevel: Boolean = false
    private lateinit var adapter: SimpleAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private var canAutoScrollBottom: Boolean = false  // 是否可自动滚动到底部（手动向上翻看时为false）
    private var isManualScroll: Boolean = false   // 是否手动滚动了列表（当手指滑动才为true）
    /**
     * Holds the current level and search text; onReceive checks new entries against it.
     */
    private var filterModel: LogFilterModel = LogFilterModel()
    /**
     * Concurrent because onReceive adds entries while logThread polls them.
     */
    private val cacheLogQueue: ConcurrentLinkedQueue<LogModel> = ConcurrentLinkedQueue()
    private val logThread: LogThread = LogThread(cacheLogQueue)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Starts pinned to the bottom until the user drags upward.
        canAutoScrollBottom = true
    }

    /**
     * 过滤日志数据
     */
    private fun filterLogData(level: LogLevel, searchContent: String) {
        filterModel.level = level
        filterModel.searchContent = searchContent
        // The literal 1 equals WHAT_LOG_LIST_INIT, so the result goes to the list-reset branch of
        // mHandler on the main looper.
        LogController.getLogList(filterModel) {
            val message = mHandler.obtainMessage(1)
            message.obj = it
            mHandler.sendMessage(message)
        }
    }

    /**
     * 初始化监听事件
     */
    private fun initListenerEvent() {
        levelSelectView.levelSelectListener = this
        rlLevel.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        tvClear.setOnClickListener(this)
    }

    /**
     * 滚动到底部
     */
    private fun scrollBottom() {
        // 列表处于最底部并且用户没有手动下滑的情况下，自动滚到底部
        if (!layoutManager.isSmoothScrolling && canAutoScrollBottom) {
            layoutManager.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * 运行在后台
     */
    override fun onBackground() {
        // Detaches this view from LogController; onForeground reattaches it through a new filter
        // pass.
        LogController.logListener = null
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        if (v == rlLevel) {
            if (isShowLevel) {
                isShowLevel = false
                levelSelectView.hideView()
            } else {
                isShowLevel = true
                levelSelectView.showView()
            }
        } else if (v == tvSearch) {
            // Searching reuses the level currently chosen in the selector along with the trimmed
            // input text.
            val level = levelSelectView.selectLevel
            val tagString = etTagInput.text.toString()
            filterLogData(level, tagString.trim())
        } else if (v == tvClear) {
            // Clears LogController's store and the adapter's rows.
            LogController.clearLog()
            adapter.clearData()
        }
    }

    /**
     * 初始化
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_logcat)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvContent.layoutManager = layoutManager
        adapter = SimpleAdapter()
        rvContent.adapter = adapter
        // Only finger movement marks a scroll as manual, so programmatic scrollToPosition calls
        // never change canAutoScrollBottom. Returning false leaves the touch for the RecyclerView
        // to handle.
        rvContent.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_MOVE) {
                isManualScroll = true
            }
            false
        }
        rvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isManualScroll) {
                    // A negative dy means the content moved back toward older rows, so
                    // auto-scrolling stops and new rows no longer pull the list down.
                    if (dy < 0) {
                        // 说明视图向下滑动了一定距离，就需要设置是否允许自行滚到列表底部为false
                        canAutoScrollBottom = false
                    } else {
                        val layoutManager = recyclerView.layoutManager
                        // Reaching the last row by hand re-enables auto-scroll and ends the manual
                        // state; stopping anywhere above it keeps auto-scroll off.
                        if (layoutManager is LinearLayoutManager &&
                            layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                            canAutoScrollBottom = true
                            isManualScroll = false
                        } else {
                            canAutoScrollBottom = false
                        }
                    }
                }
            }
        })

        initListenerEvent()

        logThread.name = "visual-log-thread"
        logThread.start()
    }

    /**
     * 运行在前台
     */
    override fun onForeground() {
        // Reapplies the current level, which also reloads the list and re-registers the listener
        // through the handler.
        onLevelSelect(levelSelectView.selectLevel)
    }

    /**
     * 高度发生了变化
     */
    override fun onHeightChange(height: Int) {
        val p = rvContent.layoutParams
        // The list height becomes the given height minus the hxui_dp_36 dimension in pixels.
        p.height = height - context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_36)
        rvContent.layoutParams = p
    }

    /**
     * 等级发生了变化
     */
    override fun onLevelSelect(level: LogLevel) {
        // Levels without a branch leave the label text unchanged but still trigger filtering
        // below.
        when (level) {
            LogLevel.VERBOSE -> {
                tlLevel.text = context.resources.getString(R.string.log_verbose)
            }
            LogLevel.DEBUG -> {
                tlLevel.text = context.resources.getString(R.string.log_debug)
            }
            LogLevel.INFO -> {
                tlLevel.text = context.resources.getString(R.string.log_info)
            }
            LogLevel.WARN -> {
                tlLevel.text = context.resources.getString(R.string.log_warn)
            }
            LogLevel.ERROR -> {
                tlLevel.text = context.resources.getString(R.string.log_error)
            }
            else -> {
            }
        }
        levelSelectView.hideView()
        val tagString = etTagInput.text.toString()
        filterLogData(level, tagString.trim())
    }

    /**
     * 接收到了日志数据
     */
    override fun onReceive(log: LogModel) {
        // Entries failing the current filter are dropped before they are queued.
        if (filterModel.showFilter(log)) {
            cacheLogQueue.add(log)
            logThread.notifyRun()
        }
    }

    /**
     * 资源被移除了
     */
    override fun onRemove() {
        // Sets the stop flag and wakes the thread if it is waiting, so its loop can end.
        logThread.quit()
    }

    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_LOG_LIST_INIT -> {
                    // The listener is detached while resetting, so no entries arrive while the
                    // queue is cleared and the new list is loaded. Pending WHAT_LOG_ADD messages
                    // are removed so rows queued under the old filter are not appended after the
                    // new list.
                    LogController.logListener = null
                    cacheLogQueue.clear()
                    removeMessages(WHAT_LOG_ADD)
                    // A null or non-list obj yields an empty list.
                    adapter.initData((msg.obj as? MutableList<LogModel>) ?: mutableListOf())
                    LogController.logListener = this@LogcatView
                }
                WHAT_LOG_ADD -> {
                    val obj = msg.obj
                    if (obj is LogModel) {
                        adapter.setData(obj)
                    }
                }
            }
        }
    }

    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {

        private val logShowList = mutableListOf<LogModel>()

        fun clearData() {
            // Removing the list from itself empties it.
            logShowList.removeAll(logShowList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return logShowList.size
        }

        fun initData(list: MutableList<LogModel>) {
            logShowList.removeAll(logShowList)
            logShowList.addAll(list)
            notifyDataSetChanged()
            // Scrolling to index itemCount - 1 is avoided when the list is empty.
            if (logShowList.isNotEmpty()) {
                scrollBottom()
            }
        }

        fun setData(model: LogModel) {
            // 超过120条时只保留最新的100条
            if (logShowList.size > 120) {
                (logShowList.size - 101 downTo 0).forEach { index ->
                    logShowList.removeAt(index)
                }
            }
            logShowList.add(model)
            notifyDataSetChanged()
            // Every appended row tries to follow the bottom, subject to scrollBottom's checks.
            scrollBottom()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val log = logShowList[position]
            var itemView = holder.itemView
            // Rows are only bound when the item view is a LogcatItemView.
            if (itemView is LogcatItemView) {
                itemView.initData(log)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val logLayout = LayoutInflater.from(context).inflate(R.layout.logaly_view_logcat_item, parent, false)
            // The item layout's root must be a LogcatItemView, otherwise this cast throws.
            val logItemView = logLayout as LogcatItemView
            return ViewHolder(logItemView)
        }
    }

    class ViewHolder(itemView: LogcatItemView) : RecyclerView.ViewHolder(itemView)

    inner class LogThread(private val cacheLogQueue: ConcurrentLinkedQueue<LogModel>) : Thread() {

        /**
         * isWorking is volatile so notifyRun and quit, called from other threads, see whether the
         * loop is busy and skip notifying when it is.
         */
        @Volatile
        private var isWorking: Boolean = false
        private val sync: Object = Object()
        @Volatile
        private var isRunning: Boolean = true

        override fun run() {
            super.run()
            // Each pass polls one entry under the lock. An empty queue clears isWorking and waits
            // until notifyRun or quit calls notify. Interrupts are caught, and the loop continues
            // while isRunning stays true.
            while (isRunning) {
                synchronized(sync) {
                    isWorking = true
                    try {
                        val model = cacheLogQueue.poll()
                        if (model == null) {
                            isWorking = false
                            // Rechecking isRunning and emptiness under the lock avoids waiting
                            // after quit or after a new entry has arrived.
                            if (isRunning && cacheLogQueue.isEmpty()) {
                                sync.wait()
                            }
                            isWorking = true
                        } else {
                            // Each entry becomes its own message, so all adapter changes happen on
                            // the main looper.
                            val message = mHandler.obtainMessage(WHAT_LOG_ADD)
                            message.obj = model
                            mHandler.sendMessage(message)
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        isWorking = false
                    }
                }
            }
        }

        fun notifyRun() {
            if (!isWorking) {
                synchronized(sync) {
                    sync.notify()
                }
            }
        }

        fun quit() {
            this.isRunning = false
            // Notification is skipped while the loop is working, because it rechecks isRunning
            // before any further wait.
            if (!isWorking) {
                synchronized(sync) {
                    sync.notify()
                }
            }
        }
    }

    companion object {
        /**
         * Message codes: list replacement versus single-row append.
         */
        private const val WHAT_LOG_LIST_INIT = 1
        private const val WHAT_LOG_ADD = 2
    }
}
