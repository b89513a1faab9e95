/*
 * Provides a time bar with start and end date fields and a query button, for use by a query page
 * through ITimeView. Tapping a date field opens a dialog with a DatePicker that starts at the
 * field's current date and writes the chosen date back into that field as yyyy-MM-dd text. The
 * startTime and endTime getters read those fields back in compact yyyyMMdd form. The query button
 * passes both values to the registered ITimeChangeListener, which must accept the range before
 * onTimeChanged is called. onFinishInflate creates viewBinding, so it must run before any other
 * member is used.
 */
package com.evtanix.component.wt.ipo.query.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.wt.ipo.databinding.HxWtIpoViewTimeSetBinding
import com.evtanix.component.wt.ipo.getFloatDimensionIgnoringFontSetting
import com.evtanix.component.wt.ipo.getIntDimensionIgnoringFontSetting
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class TimeSetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HXUIRelativeLayout(context, attrs), ITimeView, View.OnClickListener {
    private var timeChangeListener: ITimeChangeListener? = null
    private lateinit var viewBinding: HxWtIpoViewTimeSetBinding
    /**
     * Used by setQueryTime to write the dashed text into the two fields, so the fields must stay
     * in yyyy-MM-dd form for toCompactDate to read them.
     */
    override var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * 弹出日期选择框，以 [tvDate] 中的日期为初值，确认后将所选日期回填到 [tvDate]
     */
    private fun showDatePicker(tvDate: TextView) {
        val initDate = tvDate.text.toString()
        val year = getDateField(initDate, Calendar.YEAR)
        val month = getDateField(initDate, Calendar.MONTH)
        val day = getDateField(initDate, Calendar.DAY_OF_MONTH)
        // If any field cannot be read from the current text, no dialog opens and the field is left
        // unchanged.
        if (year == -1 || month == -1 || day == -1) {
            return
        }
        val dialogView = LayoutInflater.from(
            ContextThemeWrapper(
                context,
                getDatePickerTheme()
            )
        ).inflate(R.layout.hx_wt_ipo_query_data_picker, null, false)
        val builder = HXDialogHelper.getSimpleDialogBuilder()
        val alertDialog = builder.setCustomView(dialogView).create(context)

        // Every change in the picker is written into tvDate at once, not only when confirm is
        // pressed.
        val onCurDateChangedListener: (year: Int, monthOfYear: Int, dayOfMonth: Int) -> Unit =
            { year1, monthOfYear, dayOfMonth ->
                tvDate.text =
                    DateUtil.toDashDateChecked(year1, monthOfYear, dayOfMonth)
            }
        val pickerView = dialogView.findViewById<DatePicker>(R.id.date_picker).apply {
            // Blocking descendant focus keeps the picker's inner fields from taking focus, so
            // values change by scrolling rather than typing.
            descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
            init(
                year,
                month,
                day
            )
                { _: DatePicker, year12: Int, monthOfYear1: Int, dayOfMonth1: Int ->
                    onCurDateChangedListener.invoke(
                        year12,
                        monthOfYear1,
                        dayOfMonth1
                    )
                }
        }
        dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { alertDialog.dismiss() }
        dialogView.findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            // "Clear" resets the picker to the date that was in the field when the dialog opened,
            // and reinstalls the same change listener.
            pickerView.init(
                year,
                month,
                day
            ) { _: DatePicker, year13: Int, monthOfYear12: Int, dayOfMonth12: Int ->
                onCurDateChangedListener.invoke(year13, monthOfYear12, dayOfMonth12)
            }
        }
        dialogView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // On confirm, the picker's current year, month and day are written back in the dashed
            // pattern that toCompactDate expects.
            tvDate.text = DateUtil.formatDateWithPattern(
                pickerView.year, pickerView.month, pickerView.dayOfMonth, "yyyy-MM-dd"
            )
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewBinding = HxWtIpoViewTimeSetBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        ClickUtils.setOnSingleClickListener(viewBinding.startDateLayout, this)
        ClickUtils.setOnSingleClickListener(viewBinding.endDateLayout, this)
        // The date fields use single-click handling, while the query button uses a 1000 ms
        // interval listener, so rapid repeated taps on it do not each trigger a query.
        ClickUtils.setOnIntervalClickListener(viewBinding.queryBtn, 1000L, this)
    }

    override fun onClick(view: View) {
        when (view) {
            viewBinding.startDateLayout -> {
                showDatePicker(viewBinding.tvStartTime)
            }
            viewBinding.endDateLayout -> {
                showDatePicker(viewBinding.tvEndTime)
            }
            viewBinding.queryBtn -> {
                notifyTimeChanged()
            }
            else -> {}
        }
    }

    /**
     * Turns dashed yyyy-MM-dd text into the eight-digit yyyyMMdd form that the getters return.
     */
    fun toCompactDate(date: String): String {
        return DateUtil.transformDateFormat(date, "yyyy-MM-dd", "yyyyMMdd")
    }

    /**
     * The getter returns compact yyyyMMdd text, but the setter stores its argument as given, so
     * callers must pass yyyy-MM-dd for a later read to convert correctly.
     */
    override var startTime: String
        get() {
        return toCompactDate(viewBinding.tvStartTime.text.toString())
    }

        set(startTime) {
        viewBinding.tvStartTime.text = startTime
    }

    override var endTime: String
        get() {
        return toCompactDate(viewBinding.tvEndTime.text.toString())
    }

        set(endTime) {
        viewBinding.tvEndTime.text = endTime
    }

    /**
     * Both offsets count in days from today. With (-7, 0), the calendar first moves back seven
     * days for the start, then moves 0 - (-7) = 7 days forward. The second step is relative to the
     * already shifted calendar, which is why the difference of the offsets is used.
     */
    override fun setQueryTime(startOffset: Int, endOffset: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DATE, startOffset)
        val startTime = dateFormat.format(calendar.time)
        calendar.add(Calendar.DATE, endOffset - startOffset)
        val endTime = dateFormat.format(calendar.time)
        this.startTime = startTime
        this.endTime = endTime
    }

    override fun setTimeChangeListener(listener: ITimeChangeListener) {
        timeChangeListener = listener
    }

    override fun getView(): View {
        return this
    }

    /**
     * Both values are read once in compact form. With no listener set, or when checkTimeRange
     * rejects the range, nothing happens.
     */
    private fun notifyTimeChanged() {
        val startTime = this.startTime
        val endTime = this.endTime
        timeChangeListener?.let {
            if (it.checkTimeRange(startTime, endTime)) {
                it.onTimeChanged(startTime, endTime)
            }
        }
    }

    /**
     * 区分是否为老年版
     */
    fun setElderType(isElderType: Boolean) {
        // Only true changes anything; passing false does not restore the normal sizes after an
        // earlier true.
        if (isElderType) {
            viewBinding.startDateLayout.apply {
                layoutParams?.height = resources.getIntDimensionIgnoringFontSetting(R.dimen.hxui_dp_40)
            }
            viewBinding.endDateLayout.apply {
                layoutParams?.height = resources.getIntDimensionIgnoringFontSetting(R.dimen.hxui_dp_40)
            }
            viewBinding.tvStartTime.setMaxTextSize(resources.getFloatDimensionIgnoringFontSetting(R.dimen.hxui_dp_18))
            viewBinding.tvEndTime.setMaxTextSize(resources.getFloatDimensionIgnoringFontSetting(R.dimen.hxui_dp_18))
            // The side margins are set only when the middle view's params support margins; other
            // param types are left as they are.
            viewBinding.middleView.layoutParams.apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    leftMargin = resources.getIntDimensionIgnoringFontSetting(R.dimen.hxui_dp_10)
                    rightMargin = resources.getIntDimensionIgnoringFontSetting(R.dimen.hxui_dp_10)
                }
            }
            viewBinding.queryBtn.apply {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getFloatDimensionIgnoringFontSetting(R.dimen.hxui_dp_18)
                )
            }
            // The query button's height comes from dp_40, not the hxui_dp_40 used for the two date
            // fields.
            viewBinding.queryBtn.layoutParams?.height =
                resources.getIntDimensionIgnoringFontSetting(R.dimen.dp_40)
        }
    }

}
