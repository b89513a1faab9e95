/*
 * Keeps the state of the new-stock reminder dialog in the SPUtils file "new_stock": a never-show
 * flag and the time of the last reminder, which isToday checks against the current day. It also
 * holds a mutable elderMode switch that applyElderTitleBar reads when it builds the title bar.
 */
package com.evtanix.component.wt.bseipo

import android.content.Context
import android.view.View
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**北交所新股工具类*/
object BSEIPOUtils {

    /**提示dialog时间key*/
    const val remindTimeKey = "sp_remind_dialog_time"

    /**是否不再提示key*/
    const val neverShowKey = "never_show_new_stock_dialog"

    /**文件存储名称*/
    const val spFileName: String = "new_stock"

    /**保存不再提示*/
    fun setNeverShow(isNeverShow: Boolean) {
        SPUtils.getInstance(spFileName)
            .putBoolean(neverShowKey, isNeverShow, true)
    }

    /**获取是否不再提示*/
    fun isNeverShow() = SPUtils.getInstance(spFileName)
        .getBoolean(neverShowKey, false)

    /**保存弹窗提示时间*/
    fun saveRemindTime() {
        // Stores wall-clock milliseconds, so reading it back with getRemindTime and passing it to
        // isToday tells whether the dialog was already shown today.
        SPUtils.getInstance(spFileName).putLong(remindTimeKey,
            System.currentTimeMillis())
    }

    /**获取弹窗提示时间*/
    fun getRemindTime() = SPUtils.getInstance(spFileName).getLong(remindTimeKey)

    /**判断时间是否在今天*/
    fun isToday(time: Long): Boolean {
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            // Formatting now as yyyy-MM-dd and parsing it back cuts the time down to local
            // midnight, so a call at 15:30 gives today at 00:00.
            val currentDate: Date = format.parse(format.format(Date()))
            // The window runs from midnight for 86,400,000 ms, and both ends are exclusive, so a
            // time exactly at midnight returns false.
            if (time > currentDate.time && time < currentDate.time + 24 * 60 * 60 * 1000) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * This is read only inside applyElderTitleBar, so it must be set before that call to have any
     * effect.
     */
    var elderMode: Boolean = false

    /**长辈版标题处理*/
    fun applyElderTitleBar(context: Context, titleBar: HXUITitleBar) {
        // When the flag is false, the title bar keeps its existing left views.
        if (elderMode) {
            titleBar.removeLeftViews()
            titleBar.addLeftView(
                View.inflate(context, R.layout.hx_wt_bseipo_title_back_elder, null)
            )
        }
    }

}
