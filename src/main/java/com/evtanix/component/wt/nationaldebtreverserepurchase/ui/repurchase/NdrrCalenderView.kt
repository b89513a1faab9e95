/*
 * A date popup built on RelativeLayout. Once inflated, it finds its child views, creates one
 * CalendarAdapter and applies theme colours. Callers store dates and a calendar type through the
 * setters, then call a show overload. show hands that state to the adapter, asks it to navigate to
 * a month, adds a GridView backed by the adapter into the ViewFlipper at index 0, and rebuilds the
 * title from the adapter's display year and month. onFinishInflate must run before show,
 * applyTheme or setZhanDate, because the lateinit views and the adapter are assigned there. Every
 * stored month is 1-based (Calendar.MONTH + 1).
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R
import java.util.Calendar
import java.util.Date

/**
 * desc : 借出选择日期弹窗
 */
class NdrrCalenderView : RelativeLayout, View.OnClickListener {

    companion object {

        /**
         * The order must follow Calendar's Sunday-first DAY_OF_WEEK numbering, because setTodayStr
         * indexes this array with DAY_OF_WEEK - 1.
         */
        private val WEEK_DAY_NAMES =
            arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        /**
         * Returns the shared array itself, not a copy.
         */
        fun getWeekDays(): Array<String> {
            return WEEK_DAY_NAMES
        }

        /**
         * One column per weekday, matching the seven entries of WEEK_DAY_NAMES.
         */
        const val COLUMN_COUNT = 7

        /**
         * Candidate values for calendarType, which show forwards unchanged to
         * CalendarAdapter.setCalendarType.
         */
        const val CALENDAR_TYPE_DEFAULT = 0

        const val CALENDAR_TYPE_HOLIDAY = 1

        const val CALENDAR_TYPE_LUNAR = 2

        const val CALENDAR_TYPE_FESTIVAL = 3
    }

    /**
     * The lateinit view fields are assigned in onFinishInflate, so touching them earlier throws.
     */
    private lateinit var mPrevMonth: ImageView

    private lateinit var mNextMonth: ImageView

    private lateinit var mClose: ImageView

    /**
     * Filled by initCurrentDate from selectedDate and passed as the last three arguments of
     * navigateMonth.
     */
    private var currentYear: Int = 0

    private var currentMonth: Int = 0

    private var currentDay: Int = 0

    private var calendarAdapter: CalendarAdapter? = null

    private lateinit var mViewFlipper: ViewFlipper

    /**
     * Passed as the first two arguments of navigateMonth in both show overloads.
     */
    private var viewYear: Int = 0

    private var viewMonth: Int = 0

    private var viewDay: Int = 0

    private var titleView: TextView? = null

    private var dateView: TextView? = null

    /**
     * Filled by storeDates from keYongDate, with a 1-based month.
     */
    private var keYongYear: Int = 0

    private var keYongMonth: Int = 0

    private var keYongDay: Int = 0

    private var calendarType: Int = 0

    /**
     * Filled by storeDates from the today argument.
     */
    private var todayYear: Int = 0

    private var todayMonth: Int = 0

    private var todayDay: Int = 0

    /**
     * Filled by storeDates from keQuDate.
     */
    private var keQuYear: Int = 0

    private var keQuMonth: Int = 0

    private var keQuDay: Int = 0

    /**
     * Defaults to the moment the view was constructed until a setCalendarDate overload replaces
     * it.
     */
    private var selectedDate: Date = Date()

    /**
     * The arguments are year, 1-based month, day of month and a WEEK_DAY_NAMES entry.
     */
    private val dateFormat: String = "借出：%s年%s月%s日 %s"

    /**
     * Applied as the GridView column width, which is in pixels.
     */
    private val columnWidth: Int = 40

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Builds a new grid on each call; its LinearLayout params ask for full width and wrap-content
     * height.
     */
    private fun getGridView(): GridView {
        val layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val gridView = GridView(context)
        gridView.numColumns = COLUMN_COUNT
        gridView.columnWidth = columnWidth
        gridView.gravity = Gravity.CENTER_VERTICAL
        gridView.verticalSpacing = 1
        gridView.layoutParams = layoutParams
        return gridView
    }

    /**
     * A Wednesday has DAY_OF_WEEK 4, so weekDay is 3 and the fourth name is used; the month is
     * shifted from 0-based to 1-based.
     */
    private fun setTodayStr(today: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = today
        val tYear: Int = calendar[Calendar.YEAR]
        val tMonth: Int = calendar[Calendar.MONTH] + 1
        val tDay: Int = calendar[Calendar.DAY_OF_MONTH]
        val weekDay = calendar[Calendar.DAY_OF_WEEK] - 1
        val result = String.format(
            dateFormat,
            tYear, tMonth, tDay, WEEK_DAY_NAMES[weekDay]
        )
        // Throws if onFinishInflate has not yet assigned dateView.
        dateView!!.text = result
    }

    /**
     * Every grid shares the single calendarAdapter, so each one renders whatever month the adapter
     * currently holds.
     */
    fun addGridView(viewIndex: Int) {
        val gridView = getGridView()
        gridView.adapter = calendarAdapter
        mViewFlipper.addView(gridView, viewIndex)
    }

    /**
     * The Sunday and Saturday headers and the date line share the secondary text colour, while
     * Monday to Friday use the dark colour; the three divider lines get one divider colour.
     */
    fun applyTheme() {
        val defaultTextColor = ThemeManager.getColor(context, R.color.hx_wt_ndrr_text_dark_color)
        val weekTextColor = ThemeManager.getColor(context, R.color.hxui_common_color_text2)
        titleView!!.setTextColor(ThemeManager.getColor(context, R.color.hxui_color_4))
        dateView!!.setTextColor(weekTextColor)
        findViewById<TextView>(R.id.sunday)
            .setTextColor(weekTextColor)
        findViewById<TextView>(R.id.monday)
            .setTextColor(defaultTextColor)
        findViewById<TextView>(R.id.tuesday)
            .setTextColor(defaultTextColor)
        findViewById<TextView>(R.id.wednesday)
            .setTextColor(defaultTextColor)
        findViewById<TextView>(R.id.thursday)
            .setTextColor(defaultTextColor)
        findViewById<TextView>(R.id.friday)
            .setTextColor(defaultTextColor)
        findViewById<TextView>(R.id.saturday)
            .setTextColor(weekTextColor)
        findViewById<View>(R.id.line1)
            .setBackgroundColor(
                ThemeManager.getColor(
                    context,
                    R.color.hx_wt_ndrr_list_divide_color
                )
            )
        findViewById<View>(R.id.line0)
            .setBackgroundColor(
                ThemeManager.getColor(
                    context,
                    R.color.hx_wt_ndrr_list_divide_color
                )
            )
        findViewById<View>(R.id.line2)
            .setBackgroundColor(
                ThemeManager.getColor(
                    context,
                    R.color.hx_wt_ndrr_list_divide_color
                )
            )
        mClose.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_dnrr_select_heyue_close
            )
        )
    }

    /**
     * The views are looked up before applyTheme because applyTheme reads titleView, dateView and
     * mClose. removeAllViews clears any flipper children from the layout, so only grids added by
     * show remain.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mPrevMonth = findViewById(R.id.prevMonth)
        mPrevMonth.setOnClickListener(this)
        mNextMonth = findViewById(R.id.nextMonth)
        mNextMonth.setOnClickListener(this)
        titleView = findViewById(R.id.currentMonth)
        dateView = findViewById(R.id.currentday)
        mViewFlipper = findViewById(R.id.flipper)
        mViewFlipper.removeAllViews()
        calendarAdapter = CalendarAdapter(context)
        mClose = findViewById(R.id.img_close)
        applyTheme()
    }

    /**
     * Only forwards to the adapter's setRange, so it needs the adapter created in onFinishInflate.
     */
    fun setZhanDate(zyDate: Date?, days: Int) {
        calendarAdapter!!.setRange(zyDate, days)
    }

    /**
     * In selectable mode the arrows are shown and close is hidden. Otherwise the arrows go
     * INVISIBLE, keeping their layout space, and close is shown.
     */
    fun show(isCanSelectDate: Boolean) {
        if (isCanSelectDate) {
            mPrevMonth.visibility = VISIBLE
            mNextMonth.visibility = VISIBLE

            mClose.visibility = GONE
        } else {
            mPrevMonth.visibility = INVISIBLE
            mNextMonth.visibility = INVISIBLE

            mClose.visibility = VISIBLE
        }

        if (selectedDate == null) {
            selectedDate = Date()
            initCurrentDate()
        }
        // The adapter is configured and navigated before the grid is added and before updateTitle
        // reads displayYear and displayMonth.
        calendarAdapter?.let {
            it.setAvailableDate(selectedDate)
        }
        calendarAdapter?.let {
            it.setCalendarType(calendarType)
        }
        calendarAdapter?.let {
            it.navigateMonth(
                viewYear, viewMonth, currentYear,
                currentMonth, currentDay
            )
        }

        addGridView(0)
        updateTitle()
    }

    /**
     * Copies selectedDate into currentYear, currentMonth and currentDay, with the month made
     * 1-based.
     */
    fun initCurrentDate() {
        if (selectedDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = selectedDate
            currentYear = calendar[Calendar.YEAR]
            currentMonth = calendar[Calendar.MONTH] + 1
            currentDay = calendar[Calendar.DAY_OF_MONTH]
        }
    }

    /**
     * Unlike the one-argument overload, this leaves currentYear, currentMonth and currentDay
     * unchanged.
     */
    fun setCalendarDate(today: Date, keYongDate: Date, keQuDate: Date) {
        selectedDate = keYongDate
        storeDates(today, keYongDate, keQuDate)
    }

    /**
     * Builds the year, then the month, each followed by its character suffix, with a tab at the
     * end.
     */
    fun updateTitle() {
        val title = StringBuffer()
        title.append(calendarAdapter!!.displayYear).append("年")
        title.append(calendarAdapter!!.displayMonth).append("月\t")
        titleView!!.text = title
    }

    override fun onClick(v: View?) {
    }

    /**
     * Only stored here; it reaches the adapter on the next show call.
     */
    fun setCalendarType(calendarType: Int) {
        this.calendarType = calendarType
    }


    fun setCalendarDate(date: Date) {
        selectedDate = date
        initCurrentDate()
    }

    /**
     * Reuses one Calendar for all three dates in turn, taking year, 1-based month and day from
     * each.
     */
    fun storeDates(today: Date?, keYongDate: Date?, keQuDate: Date?) {
        val calendar = Calendar.getInstance()
        calendar.time = keYongDate
        keYongYear = calendar[Calendar.YEAR]
        keYongMonth = calendar[Calendar.MONTH] + 1
        keYongDay = calendar[Calendar.DAY_OF_MONTH]

        calendar.time = today
        todayYear = calendar[Calendar.YEAR]
        todayMonth = calendar[Calendar.MONTH] + 1
        todayDay = calendar[Calendar.DAY_OF_MONTH]

        calendar.time = keQuDate
        keQuYear = calendar[Calendar.YEAR]
        keQuMonth = calendar[Calendar.MONTH] + 1
        keQuDay = calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * This overload only makes the arrows visible and never hides them or changes the close icon.
     * It also writes the date line and gives the adapter all three dates through setDates instead
     * of setAvailableDate.
     */
    fun show(isCanSelectDate: Boolean, today: Date, keyongDate: Date, kequDate: Date) {
        if (isCanSelectDate) {
            mPrevMonth.visibility = VISIBLE
            mNextMonth.visibility = VISIBLE
        }
        if (selectedDate == null) {
            selectedDate = Date()
            initCurrentDate()
        }
        setTodayStr(today)
        calendarAdapter?.let {
            it.setDates(today, keyongDate, kequDate)
        }
        calendarAdapter?.let {
            it.setCalendarType(calendarType)
        }
        calendarAdapter?.let {
            it.navigateMonth(
                viewYear, viewMonth, currentYear,
                currentMonth, currentDay
            )
        }

        addGridView(0)
        updateTitle()
    }
}
