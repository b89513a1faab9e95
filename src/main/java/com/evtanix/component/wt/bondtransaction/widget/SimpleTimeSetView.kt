/*
 * A compact date field: tapping the container opens a dialog holding a DatePicker, preset to the
 * date already shown or, when none is shown, to tomorrow. Confirming writes the pick into
 * tvContent as yyyy-MM-dd, getChooseTime strips the dashes to give yyyyMMdd, and reSetDate empties
 * the field. The arrow icon turns up as the dialog opens and back down on any dismissal, because
 * cancel and confirm both end in dismiss, which fires the dismiss listener. Each rotation is built
 * on first use and then reused.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.ui.util.HXLog
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SimpleTimeSetView : HXUIConstraintLayout {

    lateinit var ivIcon: ImageView
    lateinit var container:View

    lateinit var tvContent: HXUITextView

    /**
     * Used only by getDateField to parse yyyyMMdd strings; a default SimpleDateFormat is lenient,
     * so out-of-range fields roll over instead of failing.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /**
     * Created on the first playUpAnimation call and reused afterwards; downAnimation follows the
     * same pattern in playDownAnimation.
     */
    var upAnimation: Animation? = null

    var downAnimation: Animation? = null

    constructor(context: Context) : super(context) {
        initAttrs(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttrs(context, attrs, defStyleAttr)
    }

    /**
     * Every constructor routes here, so the layout is inflated whichever constructor the framework
     * calls.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        initView(context)
    }

    private fun resetArrowIcon() {
        ivIcon.setImageResource(R.drawable.hx_wt_bond_trading_grey_down_arrow_icon)
    }

    //返回 20220630 这种格式
    fun getChooseTime(): String {
        // For "2022-06-30" this gives "20220630"; it gives an empty string when nothing was chosen
        // or after reSetDate.
        return tvContent.text.toString().replace("-", "")
    }

    /**
     * With the text empty, the next showDatePicker call presets tomorrow's date again.
     */
    fun reSetDate(){
        tvContent.text = ""
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.hxui_bond_trading_date_picker_choose, this)
        container = findViewById(R.id.container)
        tvContent = findViewById(R.id.tv_content)
        ivIcon = findViewById(R.id.iv_icon)
        // The dialog is built and shown first, then the arrow starts rotating up.
        container.setDebouncedClickListener {
            showDatePicker(tvContent)
            playUpAnimation()
        }
        // The field starts with the down arrow, matching the closed state.
        resetArrowIcon()
    }

    private fun playDownAnimation() {
        if (downAnimation == null) {
            // Turns the icon -180 degrees about its centre in 200 ms; fillAfter is false, so the
            // rotation is dropped at the end and onAnimationEnd sets the down drawable instead.
            this.downAnimation = RotateAnimation(
                0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            downAnimation?.duration = 200
            downAnimation?.fillAfter = false
            downAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }
                override fun onAnimationEnd(animation: Animation?) {
                    this@SimpleTimeSetView.clearAnimation()
                    resetArrowIcon()
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        ivIcon.startAnimation(downAnimation)
    }

    private fun playUpAnimation() {
        if (upAnimation == null) {
            // Turns the down arrow 180 degrees; since fillAfter is false, the up state lasts only
            // because onAnimationEnd swaps in the up drawable.
            this.upAnimation = RotateAnimation(
                0f,180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            upAnimation?.duration = 200
            upAnimation?.fillAfter = false
            upAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    this@SimpleTimeSetView.clearAnimation()
                    ivIcon.setImageResource(R.drawable.hx_wt_bond_trading_grey_up_arrow_icon)
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        ivIcon.startAnimation(upAnimation)
    }


    private fun getDatePickerTheme(): Int {
        // Theme 0 selects the app's DatePickerDayTheme; any other value falls back to the Holo
        // panel style.
        return if (ThemeManager.getCurrentTheme() == 0) {
            R.style.DatePickerDayTheme
        } else {
            android.R.style.Theme_Holo_Panel
        }
    }

    /**
     * 展示日期选择窗口
     *
     * @param tvDate 展示选择日期的控件
     */
    private fun showDatePicker(tvDate: TextView) {
        val curDate = tvDate.text.toString()
        var yearMonthDayStr = ""
        if (TextUtils.isEmpty(curDate)) {
            //如果当前没有显示日期就默认加载明天的日期
            val calendar = Calendar.getInstance()
            //设置为明天的日期
            calendar.add(Calendar.DATE, 1)
            val tomorrowDate = calendar.time
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
            yearMonthDayStr = simpleDateFormat.format(tomorrowDate)
        } else {
            // For "2022-06-30" this gives "20220630", the form getDateField parses.
            yearMonthDayStr = curDate.replace("-", "")
        }
        val year = getDateField(yearMonthDayStr, Calendar.YEAR)
        // Calendar.MONTH is zero-based, so June gives 5, the value DatePicker.init expects.
        val month = getDateField(yearMonthDayStr, Calendar.MONTH)
        val day = getDateField(yearMonthDayStr, Calendar.DATE)
        // If any field failed to parse, no dialog is shown.
        if (year == -1 || month == -1 || day == -1) {
            return
        }
        val dialogView = LayoutInflater.from(
            ContextThemeWrapper(context, getDatePickerTheme())
        ).inflate(
            R.layout.hx_base_view_timer_style3_date_picker,
            null,
            false
        )
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(dialogView)
            .create(context)
        // Runs for both cancel and confirm, so the arrow rotates back down either way.
        dialog.addDismissListener { dialog -> onDatePickerDismissed(dialog) }
        val datePicker = dialogView.findViewById<DatePicker>(R.id.date_picker)
        datePicker.init(year, month, day, null)
        dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { v -> dismissDialog(dialog) }
        // INVISIBLE hides the clear button but keeps its space in the dialog layout.
        dialogView.findViewById<TextView>(R.id.tv_clear).visibility = View.INVISIBLE
        dialogView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v -> confirmDate(datePicker, tvDate, dialog, v) }
        dialog.show()
    }

    private fun onDatePickerDismissed(dialog: IDialog) {
        playDownAnimation()
    }

    private fun dismissDialog(dialog: IDialog) {
        dialog.dismiss()
    }

    private fun confirmDate(datePicker: DatePicker, tvDate: TextView, dialog: IDialog, view: View) {
        // Stored with dashes; showDatePicker and getChooseTime both remove them to get back to
        // yyyyMMdd.
        tvDate.text = DateUtil.formatDateWithPattern(
            datePicker.year, datePicker.month, datePicker.dayOfMonth, "yyyy-MM-dd"
        )
        // Dismissing fires the listener set in showDatePicker, which plays the down animation.
        dialog.dismiss()
    }


    /**
     * 解析日历
     *
     * @param date 日期:yyyyMMdd格式
     * @param type 返回日历的类型
     * @return 对应的日历字段值，解析失败返回 -1
     */
    private fun getDateField(date: String?, type: Int): Int {
        // Null or empty input returns -1 without trying to parse.
        if (date == null || date == "") {
            return -1
        }
        try {
            val day = dateFormat.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = day
            // Indexing a Calendar calls get, so type picks which field is returned.
            return calendar[type]
        } catch (pe: ParseException) {
            // The failure is logged and the method falls through to return -1.
            HXLog.logThrowable(pe)
        }
        return -1
    }

}
