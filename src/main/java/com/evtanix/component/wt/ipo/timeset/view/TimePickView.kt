/*
 * Inflates a layout holding an hour wheel and a minute wheel and keeps them in step. When the
 * minute wheel wraps past 59 or back past 00, the hour wheel moves by one. viewBinding is set in
 * onFinishInflate, so initTimePickView and the getters work only after inflation. initTimePickView
 * then loads both wheels and registers the minute listener.
 */
package com.evtanix.component.wt.ipo.timeset.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.evtanix.component.wt.ipo.databinding.HxWtIpoViewRemindTimeSetBinding
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout

/**
 * 时间选择容器,包括小时和分钟的滚动选择器
 *
 */
class TimePickView: HXUIRelativeLayout {

    /**
     * Minute index from the previous callback, compared with the new one to spot a wrap; the
     * arrays below hold zero-padded strings such as "08".
     */
    private var lastMinuteIndex = 0
    // 小时数据源：00-23
    private val hourValues = Array(24) { hour -> if (hour < 10) "0$hour" else hour.toString() }

    // 分钟数据源：00-59
    private val minuteValues = Array(60) { minute -> if (minute < 10) "0$minute" else minute.toString() }

    private lateinit var viewBinding: HxWtIpoViewRemindTimeSetBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun getHour(): String {
        return viewBinding.pickViewHour.getCurrentValue()
    }

    fun getMinute() : String {
        return viewBinding.pickViewMinute.getCurrentValue()
    }

    /**
     * 分钟滚动时，检测跨小时的滚动，切换小时
     */
    private fun onMinuteChanged(index: Int,value:String) {
        // A wrap is detected from two consecutive callbacks, which PickView sends once per row.
        // For example, 59 then 0 adds an hour and 0 then 59 removes one, and moveToNext without
        // animation rotates the hour wheel at once.
        val isAddHour = index == 0 && lastMinuteIndex ==minuteValues.size -1
        val isDecrementHour = index == minuteValues.size -1 && lastMinuteIndex == 0
        if (isAddHour) {
            viewBinding.pickViewHour.moveToNext()
        } else if (isDecrementHour) {
            viewBinding.pickViewHour.moveToPrevious()
        }
        lastMinuteIndex = index
    }

    fun initTimePickView(hourIndex:Int = 0,minuteIndex: Int = 0, ) {
        // Indices at or past the array size fall back to 0. lastMinuteIndex is seeded so that the
        // first minute change is compared with the starting position.
        val finalHourIndex = if (hourIndex >= hourValues.size) 0 else hourIndex
        val finalMinuteIndex = if (minuteIndex >= minuteValues.size) 0 else minuteIndex
        lastMinuteIndex = finalMinuteIndex
        // 小时选择器
        viewBinding.pickViewHour.setValues(hourValues, finalHourIndex)
        viewBinding.pickViewHour.setPickValueChangeListener(object :
            PickValueChangeListener {
            override fun onValueChanged(index: Int, value: String) {
            }
        })

        // 分钟选择器
        viewBinding.pickViewMinute.setValues(minuteValues,finalMinuteIndex)
        viewBinding.pickViewMinute.setPickValueChangeListener(object : PickValueChangeListener{
            override fun onValueChanged(index: Int, value: String) {
                this@TimePickView.onMinuteChanged(index,value)
            }
        })
    }

    override fun onFinishInflate() {
        // 加载布局
        super.onFinishInflate()
        viewBinding = HxWtIpoViewRemindTimeSetBinding.inflate(LayoutInflater.from(context),this,true)
    }

}
