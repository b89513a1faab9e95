/*
 * Shows a horizontal row of five day entries ending with the current day, and reports a tapped
 * entry to onDateSelectListener. The view inflates its own layout in init. onFinishInflate then
 * wires the RecyclerView to the inner adapter and fills it with one SelectDate per day. Each
 * SelectDate holds that day's midnight timestamp and a month-day label, and a tap goes from the
 * bound row's click handler straight to the listener.
 */
package com.evtanix.logaly.visualization.alarm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R
import java.util.Calendar

/**
 * 数据当前日期的前n天，给用户选择看该天的告警。
 */
class DateSelectView(context:Context, attributeSet: AttributeSet?):LinearLayout(context, attributeSet) {

    private val rvDate:RecyclerView by lazy { findViewById(R.id.rv_date) }

    private val adapter = BaseAdapter()

    /**
     * time is the local-midnight millisecond timestamp of the day, and showDate is its label: the
     * month number, 月, the day number, 日.
     */
    data class SelectDate(var time: Long, var showDate:String)

    var onDateSelectListener:OnDateSelectListener? = null

    init {
        // Attaches the inflated layout to this view, so rv_date becomes a child that rvDate can
        // find.
        LayoutInflater.from(context).inflate(R.layout.view_alarm_date_select, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rvDate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvDate.adapter = adapter
        val dateList = ArrayList<SelectDate>()
        val today = Calendar.getInstance()
        // Clearing hour, minute, second and millisecond makes every stored time the start of its
        // day in the default time zone.
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        dateList.add(SelectDate(today.timeInMillis, (today.get(Calendar.MONTH)+1).toString()+"月"+today.get(Calendar.DAY_OF_MONTH).toString()+"日"))
        // Each pass moves back one day and inserts at the front, so the list runs from oldest to
        // newest. With today 5月10日 it becomes 5月6日 through 5月10日, and Calendar carries month and
        // year changes across the boundary.
        for (index in 1 until 5) {
            today.add(Calendar.DATE, -1)
            val selectDate = SelectDate(today.timeInMillis,(today.get(Calendar.MONTH)+1).toString()+"月"+today.get(Calendar.DAY_OF_MONTH)+"日")
            dateList.add(0, selectDate)
        }
        adapter.setData(dateList)
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvDate: TextView by lazy { itemView.findViewById(R.id.tv_date) }
    }

    interface OnDateSelectListener{
        fun onDateSelect(date:SelectDate)
    }

    /**
     * Inner, so row click handlers can reach the outer view's listener and context.
     */
    inner class BaseAdapter:RecyclerView.Adapter<ViewHolder>(){

        private val dateList = ArrayList<SelectDate>()

        override fun getItemCount(): Int {
            return dateList.size
        }

        fun setData(list:List<SelectDate>){
            this.dateList.clear()
            this.dateList.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val date = dateList[position]
            holder.tvDate.text = date.showDate

            // The listener is read when the row is tapped, so a listener set after binding still
            // gets the event.
            holder.itemView.setOnClickListener {
                onDateSelectListener?.onDateSelect(date)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.view_alarm_date_select_item, parent, false)
            return ViewHolder(itemView)
        }

    }

}
