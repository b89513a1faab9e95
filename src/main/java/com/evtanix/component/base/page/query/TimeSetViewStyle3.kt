/*
 * Shows a date range picked either from a tab bar (last 7 days, last 30 days, custom) or, in the
 * custom tab, from start and end text views that each open a DatePicker dialog. The two text views
 * are the only store of the current range: startTime and endTime read and write them, and
 * setQueryTime fills them from day offsets relative to today. Construction reads styled
 * attributes, inflates the layout, then applies the style, which selects a tab. Tab selection
 * (unless told not to notify) and the confirm button convert both dates to yyyyMMdd and pass them
 * on only when the listener's checkTimeRange accepts them.
 */
package com.evtanix.component.base.page.query

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.databinding.HxBaseViewTimerStyle3Binding
import com.evtanix.component.base.utils.DateUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.hxui.widget.HXUISimpleTabView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 公共组件
 */
class TimeSetViewStyle3 : HXUILinearLayout, View.OnClickListener, ITimeView {

    /**
     * 时间控件的样式
     */
    enum class Style(val id: Int) {
        /**
         * 正常样式，包含三个Tab，默认选中第一个Tab，且不显示日期选择框
         */
        NORMAL(0),

        /**
         * 只显示自定义选项，并启用自定义框
         */
        ONLY_CUSTOM(1);

        companion object {
            /**
             * Matches the stored attribute integer against each constant's id, so a styled value
             * of 0 gives NORMAL and 1 gives ONLY_CUSTOM; any other value, such as 2, throws
             * IllegalArgumentException during construction.
             */
            fun fromId(id: Int): Style {
                values().forEach {
                    if (it.id == id) return it
                }
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * 日历控件Tab枚举
     */
    enum class TabType {
        /**
         * 近7日
         */
        TYPE_7,

        /**
         * 近30日
         */
        TYPE_30,

        /**
         * 自定义时间段
         */
        TYPE_CUSTOM,
    }

    /**
     * Assigned in initView before setStyle runs, because selectTab and the startTime/endTime
     * accessors all dereference it and would fail on the uninitialized lateinit.
     */
    private lateinit var viewBinding: HxBaseViewTimerStyle3Binding

    /**
     * Receives dispatched ranges; while null, dispatchTimeChange does nothing, which is the case
     * for the selection made during construction.
     */
    private var timeChangeListener: ITimeChangeListener? = null

    /**
     * 主题中默认样式的属性id，仅三参构造函数设置
     */
    private var themeStyleAttr: Int = 0

    /**
     * 自定义显示模式下的起始日期距离当前日期的偏移天数，0则为当前日期
     */
    private var startOffset: Int = -29 // 包含当前日期，所以实际是30日的数据

    /**
     * 自定义显示模式下的结束日期距离当前日期的偏移天数，0则为当前日期
     */
    private var endOffset: Int = 0

    /**
     * 控件样式
     */
    private var style: Style = Style.NORMAL

    /**
     * 自定义确认按钮文案
     */
    private var buttonText: String? = null

    /**
     * 缓存自定义Tab的开始日期
     */
    private var customStartTime: String? = null

    /**
     * 缓存自定义Tab的结束时间
     */
    private var customEndTime: String? = null

    /**
     * 日期转字符串格式
     */
    override var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * 时间限制功能，开始时间距离结束时间之间可以选择的最大天数
     */
    var limitTime: Int? = null

    /**
     * 时间限制功能，查询的最早日期
     */
    var limitStartDate: String? = null

    /**
     * 时间限制功能，查询的最晚日期
     */
    var limitEndDate: String? = null

    /**
     * 每个Tab选择变化的回调
     */
    var onTabSelectListener: ((Int, TabType) -> Unit)? = null

    /**
     * The three index constants follow the order of tabNames, so index 2 is the custom tab;
     * selectTab maps these indexes to TabType values.
     */
    companion object {

        /**
         * 默认确认按钮文案
         */
        const val DEFAULT_BUTTON_TEXT = "确定"

        const val TAB_INDEX_7 = 0
        const val TAB_INDEX_30 = 1
        const val TAB_INDEX_CUSTOM = 2

        /**
         * Tab名称
         */
        private val tabNames: Array<String> = arrayOf("近7日", "近30日", "自定义")

        /**
         * Returns the same array instance the tab view is filled with in initView.
         */
        fun getTabNames(): Array<String> = tabNames
    }

    /**
     * Without attributes, styled values come only from the theme attribute held in themeStyleAttr,
     * still 0 here, so the attribute defaults (NORMAL style, offsets -30 and -1) apply.
     */
    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Passes the TimeSetViewStyle3 style resource as the default style resource, used for
        // attributes the XML does not set.
        initAttributes(context, attrs, R.style.TimeSetViewStyle3)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Stored before initAttributes so it is passed to obtainStyledAttributes as the theme
        // attribute; the default style resource is then 0.
        themeStyleAttr = defStyleAttr
        initAttributes(context, attrs, 0)
    }

    /**
     * 从属性中获取参数
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The fourth argument is a default style resource, despite the parameter name; the third
        // comes from the field set by the three-argument constructor.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TimeSetViewStyle3, themeStyleAttr, defStyleAttr)

        // Replaces the field initializers: without these attributes the custom range runs from 30
        // days ago to yesterday, not -29 to 0.
        style = Style.fromId(
            ta.getInt(R.styleable.TimeSetViewStyle3_hx_timer_style, Style.NORMAL.id)
        )
        buttonText = ta.getString(R.styleable.TimeSetViewStyle3_hx_timer_button_text)
        // startTimeOffset默认为30日的数据量
        startOffset = ta.getInt(R.styleable.TimeSetViewStyle3_hx_timer_startTimeOffset, -30)
        // endTimeOffset默认为昨日
        endOffset = ta.getInt(R.styleable.TimeSetViewStyle3_hx_timer_endTimeOffset, -1)

        // Recycled before initView, since all values needed from the array have already been
        // copied into fields.
        ta.recycle()

        initView()
    }

    /**
     * 初始化布局
     *
     * @see [TAB_INDEX_7]
     */
    private fun initView() {
        orientation = VERTICAL
        // Inflates the binding into this layout with this view as parent, so the tab bar, date
        // views and confirm button become its children.
        val binding = HxBaseViewTimerStyle3Binding.inflate(
            LayoutInflater.from(context),
            this,
        )

        binding.tvStartTime.setOnClickListener(this)
        binding.tvEndTime.setOnClickListener(this)
        binding.tabTimer.run {
            setTabs(tabNames)
            addOnTabSelectListener(object : HXUISimpleTabView.OnTabSelectListener {
                override fun onTabSelected(index: Int, tab: HXUISimpleTabView.Tab) {
                    // User tab taps always notify, because selectTab defaults notifyUpdate to
                    // true.
                    selectTab(index)
                }
            })
        }
        binding.tvConfirm.run {
            // The confirm button re-sends whatever range the text views show now, which is how
            // picks confirmed in the dialog reach the listener.
            setDebouncedClickListener {
                dispatchTimeChange()
            }
            text = buttonText ?: DEFAULT_BUTTON_TEXT
        }

        viewBinding = binding

        // Runs with notify enabled, but at this point no listener or tab callback can be
        // registered yet, so only the visible state and dates change.
        setStyle(style)
    }

    /**
     * 选中tab
     */
    private fun selectTab(index: Int, notifyUpdate: Boolean = true) {
        // Each branch fills the date text views as a side effect; an index outside 0 to 2 changes
        // nothing, yet still reports TYPE_7 and still dispatches.
        val type = when {
            index == TAB_INDEX_7 -> {
                viewBinding.llTimer.visibility = View.GONE
                // Offsets are inclusive of today: if today is day 10, the range becomes day 4 to
                // day 10, seven days.
                setQueryTime(-6, 0)
                TabType.TYPE_7
            }
            index == TAB_INDEX_30 -> {
                viewBinding.llTimer.visibility = View.GONE
                setQueryTime(-29, 0)
                TabType.TYPE_30
            }
            index == TAB_INDEX_CUSTOM -> {
                viewBinding.llTimer.visibility = View.VISIBLE
                // Starts from the configured offsets, then overwrites either end with a date
                // confirmed earlier in the picker, so the custom tab keeps user picks across tab
                // switches.
                setQueryTime(startOffset, endOffset)
                customStartTime?.let {
                    startTime = it
                }
                customEndTime?.let {
                    endTime = it
                }
                TabType.TYPE_CUSTOM
            }
            else -> TabType.TYPE_7
        }
        if (notifyUpdate) {
            dispatchTimeChange()
        }
        // Receives the raw index, so for an unknown index the pair is that index with TYPE_7.
        onTabSelectListener?.invoke(index, type)
    }

    /**
     * 分发调用
     */
    private fun dispatchTimeChange() {
        // Text view values are assumed to be yyyy-MM-dd; the listener always gets yyyyMMdd
        // strings.
        val startTime = transferTime(this.startTime)
        val endTime = transferTime(this.endTime)
        timeChangeListener?.let { listener ->
            if (listener.checkTimeRange(startTime, endTime)) {
                listener.onTimeChanged(startTime, endTime)
            }
        }
    }

    override fun onClick(v: View?) {
        // Compared by reference against the bound views; clicks from any other view are ignored.
        when (v) {
            viewBinding.tvStartTime -> {
                showDatePicker(viewBinding.tvStartTime)
            }
            viewBinding.tvEndTime -> {
                showDatePicker(viewBinding.tvEndTime)
            }
        }
    }

    override fun setQueryTime(startOffset: Int, endOffset: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar starts at the current moment; only the date part ends up in the formatted
        // strings.
        calendar.add(Calendar.DATE, startOffset)
        startTime = dateFormat.format(calendar.time)
        // Moves by the difference rather than resetting, so the end lands at endOffset from today:
        // for -30 and -1, start is today minus 30, then adding 29 gives yesterday.
        calendar.add(Calendar.DATE, endOffset - startOffset)
        endTime = dateFormat.format(calendar.time)
    }

    /**
     * Backed only by the text view, so setting it changes what is shown and what the next dispatch
     * sends, with no other copy kept.
     */
    override var startTime: String
        get() = viewBinding.tvStartTime.text.toString()
        set(startTime) {
            viewBinding.tvStartTime.text = startTime
        }

    override var endTime: String
        get() = viewBinding.tvEndTime.text.toString()
        set(endTime) {
            viewBinding.tvEndTime.text = endTime
        }

    override fun setTimeChangeListener(listener: ITimeChangeListener) {
        this.timeChangeListener = listener
    }

    /**
     * Returns the view itself so callers of ITimeView can add it to a layout.
     */
    override fun getView(): View {
        return this
    }

    /**
     * 设置自定义的偏移挑单
     */
    fun setCustomTime(startOffset: Int, endOffset: Int) {
        // Only stores the offsets; the shown dates change the next time the custom tab is selected
        // through selectTab, and cached picker dates still take precedence.
        this.startOffset = startOffset
        this.endOffset = endOffset
    }

    /**
     * 设置控件样式
     */
    fun setStyle(style: Style) {
        setStyle(style, true)
    }

    /**
     * 设置控件样式
     */
    fun setStyle(style: Style, notifyUpdate: Boolean) {
        // Toggles only the tab bar visibility and the selected index; it does not change the style
        // field read during construction.
        when (style) {
            Style.NORMAL -> {
                viewBinding.tabTimer.visibility = View.VISIBLE
                selectTab(TAB_INDEX_7, notifyUpdate)
            }
            Style.ONLY_CUSTOM -> {
                viewBinding.tabTimer.visibility = View.GONE
                selectTab(TAB_INDEX_CUSTOM, notifyUpdate)
            }
        }
    }

    /**
     * 设置选中哪个标签
     */
    fun setTabSelectIndex(index: Int) {
        selectTab(index)
    }

    /**
     * 将yyyy-MM-dd格式的日期转为yyyyMMdd格式
     */
    fun transferTime(time: String): String {
        // Format strings are fixed, so the input must be yyyy-MM-dd text even if dateFormat was
        // replaced.
        return DateUtil.transformDateFormat(time, "yyyy-MM-dd", "yyyyMMdd")
    }

    /**
     * 清除时间变化的监听
     * [ITimeView.setTimeChangeListener]
     */
    fun clearTimeChangeListener() {
        this.timeChangeListener = null
    }

    /**
     * 将日期偏移指定天数
     */
    fun shiftDate(date: String, dateShift: Int): String {
        val cal: Calendar = Calendar.getInstance()
        // Parses with the current dateFormat; text in another pattern makes SimpleDateFormat.parse
        // throw ParseException.
        cal.time = dateFormat.parse(date)
        // Adding days lets Calendar roll across month and year ends, e.g. shifting the last day of
        // a month by 1 gives the first day of the next.
        cal.add(Calendar.DATE, dateShift)
        return dateFormat.format(cal.time)
    }

    private fun showDatePicker(tvDate: TextView) {
        // Seeds the picker from the date currently shown; if any of the three fields comes back as
        // -1, no dialog opens.
        val dateString = tvDate.text.toString()
        val year = getDateField(dateString, Calendar.YEAR)
        val month = getDateField(dateString, Calendar.MONTH)
        val day = getDateField(dateString, Calendar.DAY_OF_MONTH)
        if (year == -1 || month == -1 || day == -1) {
            return
        }
        // Inflated with a themed context so the picker layout takes the theme from
        // getDatePickerTheme rather than the host's.
        val rootView = LayoutInflater.from(ContextThemeWrapper(context, getDatePickerTheme()))
            .inflate(R.layout.hx_base_view_timer_style3_date_picker, null, false)
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(rootView)
            .build(context)
        // Checks every picker change and, on rejection, re-initializes the picker to an allowed
        // date with this same listener; the text view itself is changed only by the confirm
        // button.
        val onDateChangedListener = object : DatePicker.OnDateChangedListener {
            override fun onDateChanged(
                datePicker: DatePicker,
                newYear: Int,
                newMonth: Int,
                newDay: Int
            ) {
                val pickerTime = DateUtil.formatDateFields(newYear, newMonth, newDay, "yyyy-MM-dd")
                //      设置开始时间时，新日期在结束时间之后：
                // 1. 恢复结束时间的日期选择
                // 2. 显示结束时间早于开始时间提示
                if (tvDate == viewBinding.tvStartTime) {
                    // The end date is read once from the text view and used as the reference for
                    // all start checks below.
                    val date2 = endTime
                    if (!DateUtil.isInRange(
                            DateUtil.FORMAT_DATE,
                            pickerTime,
                            date2
                        )
                    ) {
                        HXToast.makeText(
                            context,
                            "结束日期不能早于起始日期",
                            HXToast.DURATION_LONGEST,
                            HXToast.TYPE_NONE,
                            17,
                            0
                        ).show()
                        // Snaps the picker back to the current end date, so the start can at most
                        // equal the end.
                        datePicker.init(
                            getDateField(date2, Calendar.YEAR),
                            getDateField(date2, Calendar.MONTH),
                            getDateField(date2, Calendar.DATE),
                            this
                        )
                        return
                    }
                    limitStartDate?.let {
                        if (!DateUtil.isInRange(DateUtil.FORMAT_DATE, it, pickerTime)) {
                            HXToast.makeText(
                                context,
                                "最早只能查询到${DateUtil.transformDateFormat(it, "yyyy-MM-dd", "yyyy年MM月dd日")}",
                                HXToast.DURATION_LONGEST,
                                HXToast.TYPE_NONE,
                                17,
                                0
                            ).show()
                            // Moves the picker to limitStartDate itself, the earliest allowed
                            // start, after showing it in a yyyy年MM月dd日 form.
                            datePicker.init(
                                getDateField(limitStartDate!!, Calendar.YEAR),
                                getDateField(limitStartDate!!, Calendar.MONTH),
                                getDateField(limitStartDate!!, Calendar.DATE),
                                this
                            )
                            return
                        }
                    }
                    // A null or non-positive limitTime disables the span check.
                    limitTime?.let {
                        if (it > 0) {
                            val betweenDays =
                                DateUtils.daysBetween(pickerTime, date2).toInt()
                            if (betweenDays > it) {
                                Toast.makeText(
                                    context, "查询日期不得超过${it}天",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // With limitTime 30 and an end on day 40, picking day 5 gives 35
                                // days, so the picker moves to day 10, exactly 30 days before the
                                // end.
                                val changeDateString = shiftDate(date2, -it)
                                datePicker.init(
                                    getDateField(changeDateString, Calendar.YEAR),
                                    getDateField(changeDateString, Calendar.MONTH),
                                    getDateField(changeDateString, Calendar.DATE),
                                    this
                                )
                                return
                            }
                        }
                    }
                }
                if (tvDate == viewBinding.tvEndTime) {
                    // Mirror of the start checks: the start date from the text view is the fixed
                    // reference here.
                    val date2 = startTime
                    if (!DateUtil.isInRange(
                            DateUtil.FORMAT_DATE,
                            date2,
                            pickerTime
                        )
                    ) {
                        HXToast.makeText(
                            context,
                            "结束日期不能早于起始日期",
                            HXToast.DURATION_LONGEST,
                            HXToast.TYPE_NONE,
                            17,
                            0
                        ).show()
                        datePicker.init(
                            getDateField(date2, Calendar.YEAR),
                            getDateField(date2, Calendar.MONTH),
                            getDateField(date2, Calendar.DATE),
                            this
                        )
                        return
                    }
                    limitEndDate?.let {
                        if (!DateUtil.isInRange(DateUtil.FORMAT_DATE, pickerTime, it)) {
                            // Unlike the other checks, exceeding limitEndDate snaps the picker
                            // back to that date without a toast.
                            datePicker.init(
                                getDateField(limitEndDate!!, Calendar.YEAR),
                                getDateField(limitEndDate!!, Calendar.MONTH),
                                getDateField(limitEndDate!!, Calendar.DATE),
                                this
                            )
                            return
                        }
                    }
                    limitTime?.let {
                        if (it > 0) {
                            val betweenDays =
                                DateUtils.daysBetween(date2, pickerTime).toInt()
                            if (betweenDays > it) {
                                Toast.makeText(
                                    context, "查询日期不得超过${it}天",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Moves the picker to start plus limitTime; this is the last
                                // check, so no early return is needed.
                                val changeDateString = shiftDate(date2, it)
                                datePicker.init(
                                    getDateField(changeDateString, Calendar.YEAR),
                                    getDateField(changeDateString, Calendar.MONTH),
                                    getDateField(changeDateString, Calendar.DATE),
                                    this
                                )
                            }
                        }
                    }
                }
            }
        }
        val datePicker =
            rootView.findViewById<DatePicker>(R.id.date_picker).apply {
                // 设置屏蔽手动输入
                descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS
                init(year, month, day, onDateChangedListener)
            }

        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            // Resets the picker to the date the dialog opened with, not to an empty value.
            datePicker.init(year, month, day, onDateChangedListener)
        }
        rootView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Built from the picker's fields, so the text view gets the date after any snapping
            // done by the listener above.
            val newDate = DateUtil.buildDateString(
                datePicker.year,
                datePicker.month,
                datePicker.dayOfMonth,
                "yyyy-MM-dd"
            )
            tvDate.text = newDate
            if (tvDate == viewBinding.tvStartTime) {
                // Cached so a later selection of the custom tab restores this date over the
                // offset-based default.
                customStartTime = newDate
            } else {
                customEndTime = newDate
            }
            dialog.dismiss()
        }
        // Confirming only updates the text view; the listener hears of the new range once the
        // view's own confirm button is pressed or a tab is selected.
        dialog.show()
    }

}
