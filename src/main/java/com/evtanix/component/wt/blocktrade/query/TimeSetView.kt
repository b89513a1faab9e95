/*
 * Shows a start-date row, an end-date row and a query button, lets the user pick each date in a
 * DatePickerDialog, and passes the pair to a listener. Dates are written and shown as yyyy-MM-dd
 * text through dateFormat, but startTime and endTime read back in DateUtil.COMPACT_DATE_FORMAT
 * through normalizeTime. setQueryTime fills both rows from day offsets counted from today.
 */
package com.evtanix.component.wt.blocktrade.query

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.wt.blocktrade.databinding.HxWtBlocktradeTimerStyleBinding
import com.evtanix.component.wt.blocktrade.expand.setTextSizeFromDimen
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeSetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIFrameLayout(context, attrs), ITimeView, View.OnClickListener {
    /**
     * Used both to write dates in setQueryTime and to parse the shown text in normalizeTime, so
     * any text put into the rows must match this pattern.
     */
    override var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Stays null until setTimeChangeListener is called, and while it is null, query clicks do
     * nothing.
     */
    private var timeChangeListener: ITimeChangeListener? = null

    private lateinit var viewBinding: HxWtBlocktradeTimerStyleBinding

    init {
        initViews()

    }

    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout to this view, so the binding's views become
        // children of this frame.
        viewBinding = HxWtBlocktradeTimerStyleBinding.inflate(inflater, this, true)

        viewBinding.rlStartTime.setOnClickListener(this)
        viewBinding.rlEndTime.setOnClickListener(this)
        viewBinding.btnQuery.setOnClickListener(this)
        viewBinding.tvStartTime.setTextSizeFromDimen(R.dimen.hxui_dp_14)
        viewBinding.tvEndTime.setTextSizeFromDimen(R.dimen.hxui_dp_14)
        viewBinding.tvConnent.setTextSizeFromDimen(R.dimen.hxui_dp_14)
        viewBinding.btnQuery.setTextSizeFromDimen(R.dimen.hxui_dp_12)

    }



    override fun onClick(view: View) {
        when (view) {
            viewBinding.rlStartTime -> {
                showDatePicker(viewBinding.tvStartTime)
            }
            viewBinding.rlEndTime -> {
                showDatePicker(viewBinding.tvEndTime)
            }
            viewBinding.btnQuery -> {

                notifyTimeChange()
            }
        }
    }

    private fun showDatePicker(tvDate: TextView) {
        val currentDateStr = tvDate.text.toString()
        val year = getDateField(currentDateStr, Calendar.YEAR)
        val month = getDateField(currentDateStr, Calendar.MONTH)
        val day = getDateField(currentDateStr, Calendar.DAY_OF_MONTH)
        // The picker opens preset to the row's current date, and if any field comes back as -1 the
        // click is ignored.
        if (year == -1 || month == -1 || day == -1) return
        val datePickerDialog = DatePickerDialog(
            context,
            getDatePickerTheme(),
            { _, y, m, d -> onDateSet(tvDate, y, m, d) },
            year,
            month,
            day
        )
        // The view's context must be an Activity, and no dialog is shown once that Activity is
        // finishing.
        if (!(context as Activity).isFinishing) {
            datePickerDialog.setTitle(tvDate.tag.toString())
            datePickerDialog.show()
        }

    }

    private fun onDateSet(tvDate: TextView, year: Int, month: Int, day: Int) {
        // The picker gives a zero-based month, as Calendar.MONTH does, and it is passed on
        // unchanged.
        tvDate.text = DateUtil.toDashDateChecked(year, month, day)
    }

    private fun notifyTimeChange() {
        val startTime = this.startTime
        val endTime = this.endTime
        // onTimeChanged runs only when a listener is set and its checkTimeRange accepts the pair.
        timeChangeListener?.takeIf {
            it.checkTimeRange(startTime, endTime)
        }?.onTimeChanged(startTime, endTime)
    }

    override var startTime: String
        get() {
        // The getter returns compact text, not the yyyy-MM-dd text that the setter writes.
        return normalizeTime(viewBinding.tvStartTime.text.toString())
    }
        set(startTime) {
        viewBinding.tvStartTime.text = startTime
    }

    override var endTime: String
        get() {
        return normalizeTime(viewBinding.tvEndTime.text.toString())
    }
        set(endTime) {
        viewBinding.tvEndTime.text = endTime
    }

    override fun setTimeChangeListener(listener: ITimeChangeListener) {
        this.timeChangeListener = listener
    }

    override fun getView(): View {
        return this
    }

    override fun setQueryTime(startOffset: Int, endOffset: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, startOffset)
        val startTime = dateFormat.format(calendar.time)

        // Moving by the difference puts the calendar on today plus endOffset. For example, offsets
        // -7 and 0 give a start seven days ago and an end of today.
        calendar.add(Calendar.DAY_OF_MONTH, endOffset - startOffset)
        val endTime = dateFormat.format(calendar.time)

        this.startTime = startTime
        this.endTime = endTime
    }

    fun normalizeTime(time: String): String {

        // parse throws ParseException when the text does not begin with a yyyy-MM-dd date, for
        // example when the row is empty.
        val parse = dateFormat.parse(time)
        return DateUtil.COMPACT_DATE_FORMAT.format(parse)
    }


}
