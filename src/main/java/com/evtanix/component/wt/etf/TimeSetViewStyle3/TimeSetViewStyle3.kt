/*
 * Builds a query bar with a start date, an end date, a dropdown of preset ranges and a query
 * button, keeping the range both as dash-separated text in two TextViews and as yyyyMMdd strings
 * in queryStartTime and queryEndTime. Picking a date in a DatePickerDialog writes a TextView and
 * then notifies the time-change listener, whose default onTimeChanged refreshes the compact
 * fields. Choosing a preset recomputes both dates from today and fires the query callback at once,
 * while the custom choice only reveals the second date row. The query button converts the shown
 * text, runs checkTimeRange and calls the OnDateLister only when that passes.
 */
package com.evtanix.component.wt.etf.TimeSetViewStyle3

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.page.query.ITimeChangeListener
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.wt.etf.databinding.HxBaseViewTimeStyle3Binding
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 描述: 封装查询时间选择控件样式3
 *
 */
class TimeSetViewStyle3 : HXUILinearLayout, ITimeView, View.OnClickListener {

    /**
     * Stays null until registerOnQueryListener receives a non-null listener; until then no query
     * is reported.
     */
    private var queryListener: OnDateLister? = null

    /**
     * Its yyyy-MM-dd shape is what toCompactDate slices by fixed positions, so changing the
     * pattern breaks that conversion.
     */
    override var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * initView installs a default validator here; setTimeChangeListener replaces it wholesale.
     */
    private var timeChangeListener: ITimeChangeListener? = null


    lateinit var viewBinding: HxBaseViewTimeStyle3Binding
    lateinit var popupWindow: PopupWindow
    lateinit var spinnerView: SpinnerExpandView
    /**
     * Compact yyyyMMdd copies of the shown dates, kept in step by the startTime and endTime
     * setters and by onTimeChanged.
     */
    var queryStartTime: String? = null
    var queryEndTime: String? = null
    var selectMode: Int = 0
    /**
     * Day offset of the last preset picked; it stays -30 until a spinner item is chosen.
     */
    var queryDayOffset = -30

    /**
     * Members here are shared by every instance: the position constants and the date options.
     */
    companion object {
        /**
         * Indexes into both option arrays; position 2, the one-month option, has no constant.
         */
        const val todayPosition = 0  //今天
        const val weekPosition = 1 //一周内
        const val customPosition = 3 //自定义

        private val dateOptionNames = arrayOf("今天", "一周之内", "一个月之内", "自定义时间")

        /**
         * Parallel to dateOptionNames index for index; the custom entry's 0 is stored but never
         * applied, since that branch skips setQueryTime.
         */
        private val dateOptionOffsets = intArrayOf(0, -7, -30, 0)

        /**
         * Returns the shared array itself, so writing into it changes the options for every
         * instance.
         */
        fun getDateOffsets(): IntArray {
            return dateOptionOffsets
        }

        fun getDateNames(): Array<String> {
            return dateOptionNames
        }

        /**
         * monthOfYear arrives zero-based as DatePicker reports it; DateUtil.toDashDateChecked
         * turns the three fields into the text for tv.
         */
        fun onDatePicked(
            tv: TextView,
            timeSetView: TimeSetViewStyle3,
            view: DatePicker,
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int
        ) {
            val calendar = DateUtil.toDashDateChecked(year, monthOfYear, dayOfMonth)
            // The text is written only while the picker is on screen, but the listener is notified
            // either way with whatever both TextViews hold.
            if (view.isShown) {
                tv.text = calendar
            }
            timeSetView.timeChangeListener?.onTimeChanged(
                timeSetView.viewBinding.tvStartDate.text.toString(),
                timeSetView.viewBinding.tvEndDate.text.toString()
            )
        }
    }

    /**
     * Delegates with null attributes so both constructors reach initView.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Seeds the picker with the date shown in tvDate and titles it after whichever date is being
     * edited.
     */
    private fun showDatePicker(tvDate: TextView) {
        val dateStr = tvDate.text.toString()
        val year = getDateField(dateStr, Calendar.YEAR)
        val month = getDateField(dateStr, Calendar.MONTH)
        val day = getDateField(dateStr, Calendar.DAY_OF_MONTH)
        // If any field cannot be read from the text, no picker is shown.
        if (year == -1 || month == -1 || day == -1) return
        // The lambda's parameters shadow the seed values; only the picked ones reach onDatePicked,
        // with the same tvDate so the result lands in the tapped view.
        val datePickerDialog: Dialog = DatePickerDialog(
            context,
            getDatePickerTheme(),
            { view, year, monthOfYear, dayOfMonth ->
                onDatePicked(
                    tvDate,
                    this,
                    view,
                    year,
                    monthOfYear,
                    dayOfMonth
                )
            },
            year,
            month,
            day,
        )
        when (tvDate) {
            viewBinding.tvStartDate -> {
                datePickerDialog.setTitle(context.resources.getString(R.string.hx_wt_etf_start_date_text))
            }
            viewBinding.tvEndDate -> {
                datePickerDialog.setTitle(context.resources.getString(R.string.hx_wt_etf_end_date_text))
            }
        }
        datePickerDialog.show()
    }

    /**
     * 设置主题
     */
    private fun initTheme() {
        viewBinding.tvDateSelectText.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_buttonbar_unselect_text_color_night
            )
        )//日期选择textview字体颜色
        viewBinding.tvSelectDate.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_buttonbar_unselect_text_color_night
            )
        )
        viewBinding.dateLineMiddle.setTextColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_buttonbar_unselect_text_color_night
            )
        )
        viewBinding.llDate2Select.setBackgroundColor(
            ThemeManager.getColor(context, R.color.hxui_white)
        )//日期选择点击区域背景颜色
        viewBinding.rlDateSelect.setBackgroundColor(
            ThemeManager.getColor(context, R.color.hxui_white)
        )//日期选择点击区域背景颜色
        viewBinding.dateLine.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_list_divide_color
            )
        )//分割线颜色
        viewBinding.dateLine1.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_list_divide_color
            )
        )//分割线颜色
        viewBinding.dateLine2.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.hx_base_list_divide_color
            )
        )//分割线颜色
    }

    /**
     * Every later step reads viewBinding, so inflation must come first.
     */
    private fun initView() {

        viewBinding = HxBaseViewTimeStyle3Binding.inflate(LayoutInflater.from(context), this, true)


        viewBinding.rlStartDate.setOnClickListener(this)
        viewBinding.rlEndDate.setOnClickListener(this)
        viewBinding.rlDateSelect.setOnClickListener(this)
        viewBinding.btnQuery.setOnClickListener(this)

        // The custom-range row stays hidden until the custom preset is chosen.
        viewBinding.llComponentDate2Select.visibility = GONE
        setTimeChangeListener(object : ITimeChangeListener {
            override fun checkTimeRange(starTime: String, endTime: String): Boolean {
                when {
                    // Both arguments are yyyyMMdd digits, so integer order equals date order, and
                    // non-digit text makes parseInt throw; the second check compares endTime as a
                    // string with getTodayStr, and either failure shows a dialog and returns
                    // false.
                    Integer.parseInt(starTime) > Integer.parseInt(endTime) -> {// 开始时间晚于结束时间
                        HXDialogHelper.getSimpleDialogBuilder()
                            .setCancelable(true)
                            .setConfirmText(context.resources.getString(R.string.dialog_confirm_text))
                            .setTitle(context.resources.getString(R.string.hx_wt_etf_system_hint))
                            .setMessage(context.resources.getString(R.string.hx_wt_etf_start_time_beyond_end_time_error))
                            .create(context).show()
                        return false
                    }

                    (endTime).compareTo(getTodayStr()) > 0 -> {//结束时间晚于今天
                        HXDialogHelper.getSimpleDialogBuilder()
                            .setCancelable(true)
                            .setConfirmText(context.resources.getString(R.string.dialog_confirm_text))
                            .setTitle(context.resources.getString(R.string.hx_wt_etf_system_hint))
                            .setMessage(context.resources.getString(R.string.end_time_beyond_today_error))
                            .create(context).show()
                        return false
                    }

                    else -> return true//时间检查没毛病
                }
            }

            // Receives the dash-separated texts, each needing at least ten characters for
            // toCompactDate.
            override fun onTimeChanged(starTime: String, endTime: String) {
                queryStartTime = toCompactDate(starTime)
                queryEndTime = toCompactDate(endTime)
            }
        })
        val inflater = LayoutInflater.from(context).inflate(R.layout.spinner_expand_view, null)
        // The layout's root must be a SpinnerExpandView or this cast throws.
        spinnerView = inflater as SpinnerExpandView
        spinnerView.setAdapter(
            context,
            getDateNames(),
            weekPosition,
            object : SpinnerExpandView.ISpinnerOnItemClickLister {
                override fun onSpinnerItemClick(
                    parent: AdapterView<*>?,
                    linearLayout: LinearLayout?,
                    position: Int,
                    id: Long,
                    oldSelectPosition: Int
                ) {
                    // For example position 1 gives -7, so setQueryTime(-7, 0) fills a range from
                    // seven days ago to today.
                    queryDayOffset = getDateOffsets()[position]
                    when (position) {
                        customPosition -> {
                            //自定义时间
                            viewBinding.llComponentDate2Select.visibility = View.VISIBLE
                        }

                        else -> {
                            // The setters inside setQueryTime refresh the query fields before
                            // onQuery receives them; this path skips checkTimeRange.
                            setQueryTime(queryDayOffset, 0)//今天、一周之内、一个月之内模式
                            viewBinding.llComponentDate2Select.visibility = View.GONE
                            //直接回调查询
                            queryListener?.onQuery(queryStartTime, queryEndTime)
                        }
                    }

                    viewBinding.tvSelectDate.text = getDateNames()[position]
                    // popupWindow is set by now because the item was tapped inside the window
                    // showDateSpinner opened.
                    popupWindow.dismiss()
                }
            }
        )
        initTheme()
    }

    /**
     * Creates a fresh window on each call, as wide as the selector row, reusing the single
     * spinnerView built in initView.
     */
    fun showDateSpinner() {
        popupWindow = PopupWindow()
        popupWindow.width = viewBinding.rlDateSelect.width
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // An empty background with outside touch and focus enabled lets a tap outside close the
        // window.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.contentView = spinnerView
        popupWindow.showAsDropDown(viewBinding.rlDateSelect, 0, 0)
    }


    /**
     * Calendar.MONTH is zero-based; the format comes from DateUtil.buildDateStr, which
     * checkTimeRange compares against a yyyyMMdd string.
     */
    fun getTodayStr(): String {
        //获取今日的年月日
        val c = Calendar.getInstance()
        return DateUtil.buildDateStr(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        )
    }


    override fun onClick(view: View) {
        when (view) {
            viewBinding.rlStartDate -> {
                showDatePicker(viewBinding.tvStartDate)
            }
            viewBinding.rlEndDate -> {
                showDatePicker(viewBinding.tvEndDate)
            }
            viewBinding.rlDateSelect -> {
                when (selectMode) {
                    todayPosition -> {
                        showDateSpinner()
                    }

                    else -> {
                        showDateSpinner()
                    }
                }
            }
            // Without a time listener nothing is queried; otherwise onQuery runs only when
            // checkTimeRange approves.
            viewBinding.btnQuery -> {
                val startTime =
                    toCompactDate(viewBinding.tvStartDate.text.toString())
                val endTime =
                    toCompactDate(viewBinding.tvEndDate.text.toString())
                timeChangeListener?.let {
                    val doQuery = it.checkTimeRange(startTime, endTime)
                    if (doQuery) {
                        queryListener?.onQuery(startTime, endTime)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The setter also stores the compact form, so assigned text must follow yyyy-MM-dd.
     */
    override var startTime: String
        get() = viewBinding.tvStartDate.text.toString()
        set(startTime) {
            viewBinding.tvStartDate.text = startTime
            queryStartTime = toCompactDate(startTime)
        }

    override var endTime: String
        get() = viewBinding.tvEndDate.text.toString()
        set(endTime) {
            viewBinding.tvEndDate.text = endTime
            queryEndTime = toCompactDate(endTime)
        }

    /**
     * Start is today plus startOffset; end moves the same calendar by endOffset minus startOffset.
     * With (-30, 0) the start is thirty days back and the second add of +30 returns to today.
     */
    override fun setQueryTime(startOffset: Int, endOffset: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, startOffset)
        val startTime = dateFormat.format(calendar.time)

        calendar.add(Calendar.DAY_OF_MONTH, endOffset - startOffset)
        val endTime = dateFormat.format(calendar.time)

        // Assigning through the properties updates both the TextViews and the compact query
        // fields.
        this.startTime = startTime
        this.endTime = endTime
    }


    /**
     * Keeps characters 0-3, 5-6 and 8-9, turning yyyy-MM-dd into yyyyMMdd; text shorter than ten
     * characters makes substring throw.
     */
    fun toCompactDate(dateStr: String): String {
        return StringBuilder().apply {
            append(dateStr.substring(0, 4))
            append(dateStr.substring(5, 7))
            append(dateStr.substring(8, 10))
        }.toString()
    }

    override fun getView(): View {
        return this
    }

    /**
     * A replacement must also handle onTimeChanged, or the query fields stop following picked
     * dates.
     */
    override fun setTimeChangeListener(listener: ITimeChangeListener) {
        timeChangeListener = listener
    }


    /**
     * 注册查询回调
     * @param listener [OnDateLister]
     */
    fun registerOnQueryListener(listener: OnDateLister?) {
        // A null argument is ignored, so an earlier listener stays registered.
        listener?.let {
            queryListener = listener
        }
    }


    /**
     * Preset picks pass the nullable query fields; the button passes freshly converted text.
     */
    interface OnDateLister {
        /**
         * 查询回调
         * @param startDate //开始日期 yyyyMMdd
         * @param endDate //结束日期 yyyyMMdd
         */
        fun onQuery(startDate: String?, endDate: String?)
    }

}
