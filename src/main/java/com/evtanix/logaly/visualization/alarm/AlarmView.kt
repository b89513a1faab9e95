/*
 * Shows cached alarm records for a chosen range of days in a list whose rows expand to show
 * details. A background HandlerThread runs every load: it reads the "alarm" file cache for the
 * range held in startDate and endDate, turns each ExceptionModel entry into an AlarmModel, and
 * posts the list to the UI thread for SimpleAdapter. The start and end labels open DateSelectView
 * to change the range, and the screen button queues a new load. The range fields are written on
 * the UI thread and read on the handler thread. The thread is started in init, quit on detach and
 * rebuilt on the next attach.
 */
package com.evtanix.logaly.visualization.alarm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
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
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.file.FileBuffer
import com.evtanix.logaly.log.cache.message.LogMessage
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AlarmView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), Component, OnScreenHeightChangeListener,
    View.OnClickListener {

    companion object {
        /**
         * Removing this code before sending it again leaves at most one load waiting in the queue.
         */
        private const val WHAT_REQUEST_SCREEN = 1
    }

    /**
     * These lazy lookups resolve on first use, so they must not be read before the layout is
     * inflated.
     */
    private val rvAlarm : RecyclerView by lazy { findViewById(R.id.rv_alarm) }
    private val llStartDate : LinearLayout by lazy { findViewById(R.id.ll_start_date) }
    private val tvStartDate : TextView by lazy { findViewById(R.id.tv_start_date) }
    private val llEndDate : LinearLayout by lazy { findViewById(R.id.ll_end_date) }
    private val tvEndDate : TextView by lazy { findViewById(R.id.tv_end_date) }
    internal val dateSelectView : DateSelectView by lazy { findViewById(R.id.date_select_view) }
    private val tvScreen : TextView by lazy { findViewById(R.id.tv_screen) }
    /**
     * Detail times are printed as date, zone offset, then time to the millisecond.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.getDefault())
    private val adapter = SimpleAdapter()
    /**
     * Set to null on detach, which tells onAttachedToWindow to build a new thread and handler.
     */
    private var requestThread : HandlerThread? = null
    private var requestHandler : Handler

    /**
     * Both hold midnight of a day in milliseconds; endDate marks the start of the last day
     * included, and loadFileCache adds one day to it.
     */
    var startDate = 0L
    var endDate = 0L

    /**
     * The thread starts here, before any attach, so the first load sent from onFinishInflate has a
     * live looper.
     */
    init {
        requestHandler = createRequestHandler()
    }

    /**
     * Every message, whatever its what value, runs loadFileCache on this thread.
     */
    private fun createRequestHandler(): Handler {
        val thread = HandlerThread("alarm handler thread")
        thread.start()
        requestThread = thread
        return object : Handler(thread.looper) {
            override fun handleMessage(msg: Message) {
                loadFileCache()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (requestThread == null) {
            requestHandler = createRequestHandler()
        }
    }

    /**
     * quitSafely lets messages already due finish. requestHandler still points at the quit looper
     * until the next attach, so sends in between have no effect.
     */
    override fun onDetachedFromWindow() {
        requestThread?.quitSafely()
        requestThread = null
        super.onDetachedFromWindow()
    }

    /**
     * Both ends start at today's midnight, giving a one-day range. Calendar.MONTH counts from
     * zero, hence the +1: a MONTH of 0 is shown as 1.
     */
    private fun initDate(){
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        startDate = calendar.timeInMillis
        tvStartDate.text = "${calendar[Calendar.MONTH]+1}月${calendar[Calendar.DATE]}日"
        endDate = startDate
        tvEndDate.text = "${calendar[Calendar.MONTH]+1}月${calendar[Calendar.DATE]}日"
    }

    private fun initListener(){
        llStartDate.setOnClickListener(this)
        llEndDate.setOnClickListener(this)
        tvScreen.setOnClickListener(this)
    }

    /**
     * Runs on the handler thread. The end bound is endDate plus 86,400,000 ms, one whole day. With
     * start and end both at today's midnight, the window covers today only.
     */
    private fun loadFileCache(){
        val alarmList = ArrayList<AlarmModel>()
        val fileBuffer =
            FileBuffer.Builder("alarm", context.filesDir.absolutePath.plus("/logaly/cache"))
                .historyStartTime(startDate)
                .historyEndTime(endDate+24*3600*1000)
                .build(object :LogBufferActionListener{
                    // Each cached text entry is parsed by ExceptionModel; whatever it returns is
                    // passed to parseAlarmModel.
                    override fun parseCacheContent(content: String): LogMessage? {
                        return ExceptionModel.parseCacheContent(content)
                    }
                })
        // The history is loaded first, then the queue is drained with poll until it returns null.
        // The messages of every polled cache are converted in queue order.
        fileBuffer.loadHistoryCache()
        var historyCache = fileBuffer.logCacheQueue.poll()
        while (historyCache != null){
            for ( logMessage in historyCache.messages){
              parseAlarmModel(logMessage,alarmList)
            }
            historyCache = fileBuffer.logCacheQueue.poll()
        }
        // Today's midnight is rebuilt here the same way initDate computes it, to compare with
        // endDate.
        val todayDate = Calendar.getInstance()
        todayDate[Calendar.HOUR_OF_DAY] = 0
        todayDate[Calendar.MINUTE] = 0
        todayDate[Calendar.SECOND] = 0
        todayDate[Calendar.MILLISECOND] = 0
        // messages of today may still be held in the current cache
        if (endDate == todayDate.timeInMillis){
            val currentCache = fileBuffer.currentLogCache
            if (currentCache != null && currentCache.messages != null){
                for (logMessage in currentCache.messages){
                    parseAlarmModel(logMessage,alarmList)
                }
            }
        }
        // The adapter must be changed on the UI thread, so the finished list is handed over
        // through post.
        post {
            adapter.setData(alarmList)
        }
    }
    /**
     * Messages that are not ExceptionModel are skipped. checkWay keeps its empty default and
     * isSelect stays false.
     */
    private fun parseAlarmModel(logMessage: LogMessage , alarmList : MutableList<AlarmModel>){
        val exception : ExceptionModel? = logMessage as? ExceptionModel
        if (exception != null){
            val alarmModel = AlarmModel(exception.code,exception.message)
            alarmModel.time = exception.time
            alarmList.add(alarmModel)
        }
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvNum : TextView = itemView.findViewById(R.id.tv_num)
        val tvCode : TextView = itemView.findViewById(R.id.tv_code)
        val tvMessage : TextView = itemView.findViewById(R.id.tv_message)
        val llDetail : LinearLayout = itemView.findViewById(R.id.ll_detail)
        val tvDetailCode : TextView = itemView.findViewById(R.id.tv_detail_code)
        val tvDetailMessage : TextView = itemView.findViewById(R.id.tv_detail_message)
        val tvDetailTime : TextView = itemView.findViewById(R.id.tv_detail_time)
        val tvDetailCheckWay : TextView = itemView.findViewById(R.id.tv_detail_check_way)

    }

    /**
     * selectPosition is the row last clicked; -1 means no row has been clicked yet.
     */
    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>(){
        private var alarmList : MutableList<AlarmModel> = ArrayList()
        private var selectPosition = -1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.logaly_layout_alarm_item,parent,false))
        }

        override fun getItemCount(): Int {
            return alarmList.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(fileList: List<AlarmModel>){
            alarmList.removeAll(alarmList)
            alarmList.addAll(fileList)
            notifyDataSetChanged()
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val alarmModel = alarmList[position]
            holder.tvNum.text = (position+1).toString()
            holder.tvCode.text = alarmModel.code
            holder.tvMessage.text = alarmModel.message
            holder.tvDetailCode.text = alarmModel.code
            holder.tvDetailMessage.text = alarmModel.message
            holder.tvDetailCheckWay.text = alarmModel.checkWay
            if (alarmModel.time > 0){
                holder.tvDetailTime.text = dateFormat.format(alarmModel.time)
            }
            // Only the row whose isSelect is true shows its detail block.
            if (alarmModel.isSelect){
                holder.llDetail.visibility = VISIBLE
            }else{
                holder.llDetail.visibility = GONE
            }
            // Clicking a new row clears the old row's flag, if that index is still in the list,
            // and selects the new row. Clicking the same row again toggles it. Example: with
            // selectPosition 2, a click on row 5 clears row 2 and sets row 5; a second click on
            // row 5 clears it and selectPosition stays 5. A full redraw updates both rows.
            holder.itemView.setOnClickListener {
                if (selectPosition != holder.bindingAdapterPosition){
                    if (selectPosition >= 0 && selectPosition < alarmList.size){
                        alarmList[selectPosition].isSelect = false
                    }
                    selectPosition = holder.bindingAdapterPosition
                    alarmList[selectPosition].isSelect = true
                }else{
                    alarmList[selectPosition].isSelect = !alarmList[selectPosition].isSelect
                }
                notifyDataSetChanged()
            }
        }

    }

    /**
     * The picker is toggled: if it is shown, it is hidden and its listener removed; otherwise a
     * listener bound to this label is installed. An end date before startDate, or a start date
     * after endDate, is ignored. The picker still hides after any pick. Changing a date does not
     * reload the list.
     */
    private fun showDateSelectView(showView : TextView,isEnd : Boolean){
        if (dateSelectView.visibility == VISIBLE){
            dateSelectView.visibility = GONE
            dateSelectView.onDateSelectListener = null
        }else{
            dateSelectView.visibility = VISIBLE
            dateSelectView.onDateSelectListener = (object : DateSelectView.OnDateSelectListener{
                override fun onDateSelect(date: DateSelectView.SelectDate) {
                    if (isEnd){
                        if (date.time >= startDate){
                            endDate = date.time
                            showView.text = date.showDate
                        }
                    }else{
                        if (date.time <= endDate){
                            startDate = date.time
                            showView.text = date.showDate
                        }

                    }
                    dateSelectView.visibility = GONE
                }
            })
        }

    }

    /**
     * Clicks are matched by view identity against the three clickable views.
     */
    override fun onClick(v: View?) {
        when(v){
            llStartDate ->{
                showDateSelectView(tvStartDate,false)
            }
            llEndDate ->{
                showDateSelectView(tvEndDate,true)
            }
            tvScreen ->{
                // Repeated taps do not stack loads: any pending request is dropped before a new
                // one is queued.
                requestHandler.removeMessages(WHAT_REQUEST_SCREEN)
                requestHandler.sendEmptyMessage(WHAT_REQUEST_SCREEN)
            }
        }
    }

    /**
     * The adapter is attached and initDate sets today's range before the first load is sent, so
     * that load reads today's records.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_alarm)
        rvAlarm.layoutManager = LinearLayoutManager(context)
        rvAlarm.adapter = adapter
        initDate()
        requestHandler.sendEmptyMessage(WHAT_REQUEST_SCREEN)
        initListener()
    }

    override fun onHeightChange(height: Int) {

    }
}
