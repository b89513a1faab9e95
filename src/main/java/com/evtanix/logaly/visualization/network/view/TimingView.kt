/*
 * Shows when a captured request started and ended, plus a list of named phase durations drawn as
 * bars whose length grows with the time. Start and end times come from HTTP performance data when
 * it is present, and otherwise from the request's own startTime and endTime. setData marks the
 * content stale, and initTime runs at once only when the view is in the foreground, otherwise on
 * the next onForeground. The phase list is copied into SimpleAdapter, which formats each duration
 * and scales its bar against TAKE_MAX_TIME.
 */
package com.evtanix.logaly.visualization.network.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.logaly.core.network.BaseRequest
import com.evtanix.logaly.visualization.network.model.CostTime
import com.evtanix.logaly.visualization.network.request.HttpRequest
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat

class TimingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Component {

    companion object {
        /**
         * Duration in milliseconds that maps to a full-length bar; longer phases are drawn at that
         * length but still show their real time.
         */
        private const val TAKE_MAX_TIME = 3000L
    }

    private val tvCallAt: TextView by lazy { findViewById(R.id.tvTimingCallAt) }
    private val llCallAt: LinearLayout by lazy { findViewById(R.id.llTimingCallAt) }

    private val tvCallEnd: TextView by lazy { findViewById(R.id.tvTimingCallEnd) }
    private val llCallEnd: LinearLayout by lazy { findViewById(R.id.llTimingCallEnd) }

    private val tvCostTime: TextView by lazy { findViewById(R.id.tvTimingCostTime) }

    private val rvCostTime: RecyclerView by lazy { findViewById(R.id.rvTimingCostTime) }

    /**
     * Pixel width of a full bar, read once at construction; bars scale linearly up to it.
     */
    private val maxLength =
        context.resources
            .getDimensionPixelOffset(R.dimen.hxui_dp_150)
    private var contentChange = false
    private var isForeground = false
    private var request: BaseRequest? = null

    private val adapter = SimpleAdapter()

    /**
     * Non-HTTP requests start at -1, so they always fall through to startTime and endTime. HTTP
     * requests also fall through when the performance data is missing or holds 0. A time still at
     * or below 0 after that shows as empty text. The two rows hidden by clear are made visible
     * again here.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initTime(request: BaseRequest) {
        llCallAt.visibility = View.VISIBLE
        llCallEnd.visibility = View.VISIBLE
        var callAt: Long = if (request is HttpRequest) {
            request.httpPerformData?.callStart ?: 0
        } else {
            -1
        }
        if (callAt <= 0) {
            callAt = request.startTime
        }
        if (callAt > 0) {
            // Formatted with millisecond precision in the device's default time zone and locale,
            // using a new formatter on each call.
            tvCallAt.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(callAt)
        } else {
            tvCallAt.text = ""
        }
        var callEnd: Long = if (request is HttpRequest) {
            // When resultStatus is 3 the end comes from callFailed instead of callEnd. Either one
            // may still be 0, and then endTime is used.
            if (request.httpPerformData?.resultStatus == 3) {
                request.httpPerformData?.callFailed ?: 0
            } else {
                request.httpPerformData?.callEnd ?: 0
            }
        } else {
            -1
        }
        if (callEnd <= 0) {
            callEnd = request.endTime
        }
        if (callEnd > 0) {
            tvCallEnd.text = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(callEnd)
        } else {
            tvCallEnd.text = ""
        }
        // Phases appear in the iteration order of costTimeList; the heading is hidden when there
        // are none.
        val listCostTime = mutableListOf<CostTime>()
        if (request is HttpRequest) {
            request.httpPerformData?.let {
                it.costTimeList?.entries?.forEach { costTime ->
                    listCostTime.add(CostTime(costTime.key, costTime.value))
                }
            }
        }
        adapter.setData(listCostTime)
        if (listCostTime.isEmpty()) {
            tvCostTime.visibility = View.GONE
        } else {
            tvCostTime.visibility = View.VISIBLE
        }
    }

    /**
     * Resets only the two timestamp rows; the adapter's phase list and the heading stay as they
     * were until the next initTime.
     */
    fun clear() {
        tvCallAt.text = ""
        tvCallEnd.text = ""
        llCallAt.visibility = View.GONE
        llCallEnd.visibility = View.GONE
    }

    /**
     * The RecyclerView is set up here because the lazy lookups need the child views, which exist
     * only once this view's XML has been inflated.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        rvCostTime.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvCostTime.adapter = adapter
    }

    override fun onBackground() {
        isForeground = false
        visibility = View.GONE
    }

    override fun onForeground() {
        isForeground = true
        visibility = View.VISIBLE
        if (contentChange) {
            request?.let {
                initTime(it)
                contentChange = false
            }
        }
    }

    fun setData(request: BaseRequest) {
        this.request = request
        contentChange = true
        if (isForeground) {
            onForeground()
        }
    }

    /**
     * Inner so it can reach context and maxLength. It keeps its own copy of the list, so later
     * changes to the caller's list do not reach it.
     */
    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {
        private val list = mutableListOf<CostTime>()

        override fun getItemCount(): Int {
            return list.size
        }

        fun release() {
            list.removeAll(list)
            notifyDataSetChanged()
        }

        fun setData(list: List<CostTime>) {
            // removeAll with the list itself as the argument empties it before the new entries are
            // copied in.
            this.list.removeAll(this.list)
            this.list.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val costTime = list[position]
            holder.name.text = costTime.name + ":"
            // Negative durations are treated as unknown: the text is blanked and the bar is made
            // INVISIBLE, which keeps the row height. Values above 1000 show in seconds, e.g. 1500
            // gives about 1.5s; exactly 1000 still shows as 1000ms.
            if (costTime.costTime >= 0) {
                if (costTime.costTime > 1000) {
                    holder.costTime.text = "${costTime.costTime * 0.001}s"
                } else {
                    holder.costTime.text = "${costTime.costTime}ms"
                }
                // bar length is capped at TAKE_MAX_TIME
                val barTime = if (costTime.costTime > TAKE_MAX_TIME) TAKE_MAX_TIME else costTime.costTime
                holder.line.visibility = View.VISIBLE
                val lp = holder.line.layoutParams
                // Width is barTime × maxLength / TAKE_MAX_TIME, e.g. with a maxLength of 300 px a
                // 1500 ms phase gets 150 px and any phase of 3000 ms or more gets 300 px.
                // Multiplying before dividing keeps the Long arithmetic from truncating to 0.
                // Widths under 5 px are raised to a small fixed dimension so short phases stay
                // visible.
                var width = (barTime * maxLength / TAKE_MAX_TIME).toInt()
                if (width < 5) {
                    width = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_2)
                }
                lp.width = width
                holder.line.layoutParams = lp
                // Color bands use the capped time: under 1000 ms, 1000 to 1999 ms, and 2000 ms or
                // more each get their own color.
                when {
                    barTime < 1000 -> {
                        holder.line.setBackgroundResource(R.color.logaly_color_32cd32)
                    }
                    barTime < 2000 -> {
                        holder.line.setBackgroundResource(R.color.logaly_color_ffa500)
                    }
                    else -> {
                        holder.line.setBackgroundResource(R.color.logaly_color_ff0000)
                    }
                }
            } else {
                holder.costTime.text = ""
                holder.line.visibility = View.INVISIBLE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(context).inflate(R.layout.logaly_view_timing_cost_time_item, parent, false)
            return ViewHolder(view)
        }
    }


    /**
     * Nested rather than inner because it needs no adapter state; it holds the three views of one
     * item row.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.tvTimingCostTimeName)
        var costTime: TextView = itemView.findViewById(R.id.tvTimingCostTime)
        var line: View = itemView.findViewById(R.id.vTimingCostTime)
    }

}
