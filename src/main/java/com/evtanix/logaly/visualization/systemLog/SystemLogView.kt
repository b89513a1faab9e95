/*
 * Shows the device's logcat output in a scrolling list that can be filtered by level and text.
 * Pressing start launches a capture thread that runs logcat and posts each raw line to a
 * main-looper handler. The handler parses the line into a LogModel and stores it in
 * systemLogManager. A send thread keeps calling systemLogManager.getLogList and posts each
 * non-empty list to be appended to the adapter, while choosing a level or pressing search posts a
 * filtered list that replaces the adapter contents. Both threads stop through volatile flags, and
 * auto-scrolling to the newest row pauses after the user drags upward.
 */
package com.evtanix.logaly.visualization.systemLog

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.LogModel
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.logcat.LogController
import com.evtanix.logaly.visualization.logcat.LogFilterModel
import com.evtanix.logaly.visualization.logcat.LogLevelSelectView
import com.evtanix.logaly.visualization.logcat.LogcatItemView
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SystemLogView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    Component,
    View.OnClickListener,
    OnScreenHeightChangeListener,
    LogLevelSelectView.LevelSelectListener {

    /**
     * Message codes for mHandler: one raw logcat line, a filtered list that replaces the display,
     * and a batch of entries to append.
     */
    companion object {
        private const val WHAT_SYSTEM_LOG_CATCH = 1
        private const val WHAT_SYSTEM_LOG_LIST_INIT = 2
        private const val WHAT_SYSTEM_LOG_GET = 3
    }

    constructor(context: Context): this(context, null)

    /**
     * These lookups resolve only after the layout holding these ids is inflated, so nothing may
     * touch them before onFinishInflate.
     */
    private val rvContent: RecyclerView by lazy { findViewById(R.id.rvSystemLogcatContent) }
    private val levelSelectView: LogLevelSelectView by lazy { findViewById(R.id.levelSelectView) }
    private val rlTool: RelativeLayout by lazy { findViewById(R.id.rlSystemTool) }
    private val tvSearch: TextView by lazy { findViewById(R.id.tvSystemSearch) }
    private val ivStart: ImageView by lazy { findViewById(R.id.ivSystemStart) }
    private val ivStop: ImageView by lazy { findViewById(R.id.ivSystemStop) }
    private val tvClear: TextView by lazy { findViewById(R.id.tvSystemClear) }
    private val etSearchInput: EditText by lazy { findViewById(R.id.etSystemSearchInput) }
    private val rlLevel: RelativeLayout by lazy { findViewById(R.id.rlSystemLevel) }
    private val tlLevel: TextView by lazy { findViewById(R.id.tlSystemLevel) }
    /**
     * Assigned in onFinishInflate; scrollBottom reads it, so no list may be posted to the adapter
     * before inflation finishes.
     */
    private lateinit var layoutManager: LinearLayoutManager
    var systemLogManager = SystemLogManager()

    private var isShowLevel = false
    private var catchThread: LogCatchThread? = null
    private var sendThread: LogSendThread? = null
    /**
     * Set by a drag on the list and cleared once the user scrolls back down to the last row.
     */
    private var isManualScroll = false
    /**
     * Gates scrollBottom; it starts true so new rows follow the bottom until the user scrolls up.
     */
    private var canAutoScrollBottom = true
    /**
     * Written only by onBackground and onForeground.
     */
    var isForeground = false

    /**
     * Example: for "05-12 10:20:30.123  1234  5678 D MyTag: hi" with levelStr " D ", timeStr
     * becomes "05-12 10:20:30.123", tag "MyTag" and the message " hi" with its leading space kept.
     * If the remainder has no colon, both tag and message take the whole text after the marker.
     */
    internal fun getLogModelFromContent(level: Int, content: String, levelStr: String): LogModel{
        val timeStrPrevious = content.substringBefore(levelStr)
        // Joins the first two space-separated fields (date and time) with one space between them.
        val timeStr = timeStrPrevious.substringBefore(" ") + " " + timeStrPrevious.substringAfter(" ").substringBefore(" ")
        val contentPrevious = content.substringAfter(levelStr)
        val tag = contentPrevious.substringBefore(":")
        val indexStr = contentPrevious.substringAfter(":")
        val logModel = LogModel(level, tag.trim(), indexStr)
        val dateFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA)
        try {
            val date = dateFormat.parse(timeStr)
            date?.let {
                val calendar = Calendar.getInstance()
                // The pattern has no year, so the parsed date falls in 1970; the current year is
                // read before calendar.time is overwritten and then written back.
                val year = calendar.get(Calendar.YEAR)
                calendar.time = date
                calendar.set(Calendar.YEAR, year)
                logModel.time = calendar.timeInMillis
            }
        } catch (e: ParseException) {
            // On a parse failure the model is still returned, with whatever time LogModel starts
            // with.
            e.printStackTrace()
        }
        return logModel
    }

    /**
     * Returns the marker found at the lowest index, or null if none occurs. Example: in "... I
     * Tag: got E here", " I " sits before " E ", so " I " is returned.
     */
    private fun firstLevelMarker(content: String): String? =
        listOf(" V ", " D ", " I ", " W ", " E ").map { it to content.indexOf(it) }
            .filter { it.second >= 0 }.sortedBy { it.second }.firstOrNull()?.first

    lateinit var adapter: SimpleAdapter

    /**
     * Bound to the main looper so the adapter and systemLogManager.addLog are only touched on the
     * UI thread, whichever thread sent the message.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what) {
                WHAT_SYSTEM_LOG_CATCH -> {
                    // A null obj becomes an empty string, which matches no marker and so adds
                    // nothing.
                    val content = with(msg.obj ?: "") { this as String }
                    when (firstLevelMarker(content)) {
                        // The marker that occurs earliest in the line decides the level. Lines
                        // with none of these markers are not
                        // added.
                        " V " -> systemLogManager.addLog(getLogModelFromContent(
                            LogLevel.VERBOSE.ordinal, content, " V "))
                        " D " -> systemLogManager.addLog(getLogModelFromContent(
                            LogLevel.DEBUG.ordinal, content, " D "))
                        " I " -> systemLogManager.addLog(getLogModelFromContent(
                            LogLevel.INFO.ordinal, content, " I "))
                        " W " -> systemLogManager.addLog(getLogModelFromContent(
                            LogLevel.WARN.ordinal, content, " W "))
                        " E " -> systemLogManager.addLog(getLogModelFromContent(
                            LogLevel.ERROR.ordinal, content, " E "))
                    }
                }
                WHAT_SYSTEM_LOG_LIST_INIT -> {
                    (msg.obj as? MutableList<LogModel>)?: return
                    adapter.initData(msg.obj as MutableList<LogModel>)
                }
                WHAT_SYSTEM_LOG_GET -> {
                    (msg.obj as? MutableList<LogModel>)?: return
                    adapter.setData(msg.obj as MutableList<LogModel>)
                }
            }
        }
    }

    private fun initListenerEvent() {
        levelSelectView.levelSelectListener = this
        rlLevel.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        ivStart.setOnClickListener(this)
        ivStop.setOnClickListener(this)
        tvClear.setOnClickListener(this)
    }

    /**
     * Skipped while a smooth scroll is running or after the user scrolled up. Callers only invoke
     * it with a non-empty list, so the position is never -1.
     */
    private fun scrollBottom() {
        if (!layoutManager.isSmoothScrolling && canAutoScrollBottom) {
            layoutManager.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * The callback may run on any thread, so the list is handed to mHandler rather than given to
     * the adapter directly.
     */
    private fun selectLevelData(level: LogLevel, searchContent: String) {
        systemLogManager.getLogList(LogFilterModel(level, searchContent)) {
            val msg = Message()
            msg.what = WHAT_SYSTEM_LOG_LIST_INIT
            msg.obj = it
            mHandler.sendMessage(msg)
        }
    }

    override fun onClick(v: View?) {
        when(v) {
            rlLevel -> {
                // isShowLevel tracks whether the level picker is shown, so each click on rlLevel
                // toggles it.
                if (isShowLevel) {
                    isShowLevel = false
                    levelSelectView.hideView()
                } else {
                    isShowLevel = true
                    levelSelectView.showView()
                }
            }
            tvSearch -> {
                val levelSelect: LogLevel = levelSelectView.selectLevel
                val searchContent: String = etSearchInput.text.toString()
                // The search text is trimmed, so surrounding spaces do not affect the filter.
                selectLevelData(levelSelect, searchContent.trim())
            }
            ivStart -> {
                // Fresh thread objects are made on each start because a finished Thread cannot be
                // restarted; ivStart is hidden so it cannot be pressed again until stop.
                catchThread = LogCatchThread()
                sendThread = LogSendThread()
                catchThread?.start()
                sendThread?.start()
                ivStart.visibility = GONE
                ivStop.visibility = VISIBLE
            }
            ivStop -> {
                // The capture thread sees the flag only after its next readLine returns, so it may
                // stay blocked until logcat prints another line.
                catchThread?.setDone(true)
                sendThread?.setDone(true)
                catchThread = null
                sendThread = null
                ivStart.visibility = VISIBLE
                ivStop.visibility = GONE
            }
            tvClear -> {
                // adapter.clearData empties only the rows shown in the list.
                LogController.clearLog()
                adapter.clearData()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
        rvContent.layoutManager = layoutManager
        adapter = SimpleAdapter()
        rvContent.adapter = adapter
        // Returning false lets the RecyclerView handle the touch as usual; the listener only
        // records that a drag happened.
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
                    // Any upward movement during a manual scroll stops following the bottom.
                    if (dy < 0) {
                        canAutoScrollBottom = false
                        return
                    }
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    // Example: with 50 rows, auto-scroll resumes once row 49 is visible; any other
                    // downward stop keeps it off.
                    if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                        canAutoScrollBottom = true
                        isManualScroll = false
                    }else {
                        canAutoScrollBottom = false
                    }

                }
            }
        })
        // Loads the initial list using the picker's current level and the current search text,
        // before the click listeners are attached.
        onLevelSelect(levelSelectView.selectLevel)
        initListenerEvent()
    }

    override fun onHeightChange(height: Int) {
        val rvContentParams = rvContent.layoutParams
        // The list gets the given height minus a fixed dimension resource.
        rvContentParams.height = height - context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_31)
        rvContent.layoutParams = rvContentParams
    }

    override fun onLevelSelect(level: LogLevel) {
        when(level) {
            LogLevel.VERBOSE -> tlLevel.text = context.resources.getString(R.string.log_verbose)
            LogLevel.DEBUG -> tlLevel.text = context.resources.getString(R.string.log_debug)
            LogLevel.INFO -> tlLevel.text = context.resources.getString(R.string.log_info)
            LogLevel.WARN -> tlLevel.text = context.resources.getString(R.string.log_warn)
            LogLevel.ERROR -> tlLevel.text = context.resources.getString(R.string.log_error)
            else -> {}
        }
        // Every level choice closes the picker and reruns the query with the current search text,
        // replacing the displayed rows.
        levelSelectView.hideView()
        val searchContent: String = etSearchInput.text.toString()
        selectLevelData(level, searchContent.trim())
    }

    override fun onRemove() {
        super.onRemove()
        // Stops both threads when the component is removed; the references are dropped so a later
        // start creates new ones.
        catchThread?.setDone(true)
        sendThread?.setDone(true)
        catchThread = null
        sendThread = null
    }

    override fun onBackground() {
        isForeground = false
        // Only sending stops; the capture thread keeps running, so lines keep going into
        // systemLogManager while the view is hidden.
        sendThread?.setDone(true)
        sendThread = null
    }

    override fun onForeground() {
        isForeground = true
        // Resume sending only while a logcat capture is running
        if (catchThread != null) {
            // A new send thread resumes delivery of what was stored while in the background.
            sendThread = LogSendThread()
            sendThread?.start()
        }
    }

    inner class LogCatchThread: Thread() {
        /**
         * Volatile so a flag set from the main thread is seen by this thread's loop.
         */
        @Volatile
        private var isDone = false
        override fun run() {
            var process: Process? = null
            var bufferedReader: BufferedReader? = null
            try {
                // 获取logcat日志信息
                process = Runtime.getRuntime().exec("logcat")
                // readLine blocks until logcat prints a line and returns null at the end of the
                // stream, which ends the loop.
                bufferedReader = BufferedReader(
                    InputStreamReader(process.inputStream)
                )

                var line: String? = ""
                while (bufferedReader.readLine().also { line = it } != null) {
                    val msg = Message()
                    msg.what = WHAT_SYSTEM_LOG_CATCH
                    msg.obj = line
                    mHandler.sendMessage(msg)
                    // Checked after posting, so the line just read is still delivered before the
                    // thread exits.
                    if (isDone) return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            } finally {
                // Runs on every exit path, including the early return, so the logcat process is
                // destroyed and the reader closed.
                process?.destroy()
                try {
                    bufferedReader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun setDone(isDone: Boolean) {
            this.isDone = isDone
        }
    }

    inner class LogSendThread: Thread() {
        @Volatile
        private var isDone = false
        /**
         * Each pass calls getLogList, and the flag is checked only after that call returns; a
         * thrown exception ends the thread.
         */
        override fun run() {
            try {
                while (true) {
                    systemLogManager.getLogList {
                        if (it.isNotEmpty()) {
                            val msg = Message()
                            msg.what = WHAT_SYSTEM_LOG_GET
                            msg.obj = it
                            mHandler.sendMessage(msg)
                        }
                    }
                    if (isDone) return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }

        fun setDone(isDone: Boolean) {
            this.isDone = isDone
        }
    }


    /**
     * onCreateViewHolder casts the inflated row to LogcatItemView, so the item layout's root must
     * be that type.
     */
    class ViewHolder(itemView: LogcatItemView): RecyclerView.ViewHolder(itemView)
    inner class SimpleAdapter: RecyclerView.Adapter<ViewHolder>() {

        /**
         * Touched only on the main thread, through mHandler and the click handlers.
         */
        private var logShowList = arrayListOf<LogModel>()

        fun clearData() {
            // Removing the list's own elements from itself leaves it empty.
            logShowList.removeAll(logShowList)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return logShowList.size
        }

        /**
         * Replaces every row with the given list and jumps to the bottom if anything is shown.
         */
        fun initData(data: List<LogModel>) {
            logShowList.removeAll(logShowList)
            logShowList.addAll(data)
            notifyDataSetChanged()
            if (logShowList.isNotEmpty()) {
                scrollBottom()
            }
        }

        fun setData(data: List<LogModel>) {
            // Keep only the newest 100 entries once the list grows past 120
            if (logShowList.size > 120) {
                // Example: with 130 rows, indices 29 down to 0 are removed, leaving the newest
                // 100; going from high to low keeps the lower indices from shifting during
                // removal.
                for (index in logShowList.size - 101 downTo 0) {
                    logShowList.removeAt(index)
                }
            }
            logShowList.addAll(data)
            notifyDataSetChanged()
            if (data.isNotEmpty()) {
                scrollBottom()
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val logContent = logShowList[position]
            val view = holder.itemView
            if (view is LogcatItemView) {
                view.initData(logContent)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated against parent without attaching, so the RecyclerView adds the row itself.
            val view = LayoutInflater.from(context).inflate(R.layout.logaly_view_logcat_item, parent, false)
            return ViewHolder(view as LogcatItemView)
        }
    }
}
