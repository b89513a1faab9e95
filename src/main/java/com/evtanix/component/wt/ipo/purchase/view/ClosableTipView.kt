/*
 * Shows a dismissible tip whose visibility combines the caller's needShow flag with a close record
 * kept through SPUtils in the spFileName file under spKey. XML attributes supply the key, the
 * re-show policy, fallback text and whether the close icon appears. After inflation the close icon
 * calls dismissForToday, which hides the view and stores today's compact date. refreshVisibility
 * reads that record back: NEXTDAY hides only while it equals today, NEVER hides on any non-blank
 * record, and ALWAYS ignores it.
 */
package com.evtanix.component.wt.ipo.purchase.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Date

class ClosableTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : HXUIConstraintLayout(context, attrs) {

    var spKey: String? = null
    val spFileName = "ipo_sp_closable_tip_file_name"
    /**
     * Changing this after inflation does not re-evaluate visibility by itself; refreshVisibility
     * runs only from the needShow setter and onFinishInflate.
     */
    var nextShowTimeSpace = NextShowTimeSpace.ALWAYS //上次关闭多长时间后再次显示
    var showClose = true
    var content: String = ""

    /**
     * Each assignment re-runs refreshVisibility; false hides the view whatever the stored record
     * says, while true defers to the policy.
     */
    var needShow = true //控制是否显示
        set(value) {
            field = value
            refreshVisibility()
        }

    private val ivClose by lazy {
        findViewById<ImageView>(R.id.ivClose)
    }
    private val tvContent by lazy {
        findViewById<TextView>(R.id.tvContent)
    }


    //============ init begin ============
    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.HxWtIpoClosableTipView)

            spKey = a.getString(R.styleable.HxWtIpoClosableTipView_HxWtIpoClosableTipViewSpKey)
            // Maps the integer attribute: 1 gives NEXTDAY, 2 gives NEVER, and 0 (the default when
            // unset) or any other number gives ALWAYS.
            nextShowTimeSpace = when (a.getInteger(
                R.styleable.HxWtIpoClosableTipView_HxWtIpoClosableTipViewNextShowTimeSpace,
                0
            )) {
                1 -> NextShowTimeSpace.NEXTDAY
                2 -> NextShowTimeSpace.NEVER
                else -> NextShowTimeSpace.ALWAYS
            }
            content = a.getString(R.styleable.HxWtIpoClosableTipView_HxWtIpoClosableTipViewContent) ?: ""
            showClose = a.getBoolean(R.styleable.HxWtIpoClosableTipView_HxWtIpoClosableTipViewShowClose, true)

            a.recycle()
        }
    }


    //============ 节选日期 begin =======
    @SuppressLint("SimpleDateFormat")
    fun getStrToday(): String {
        val date = Date()
        val simplerDataFormat = SimpleDateFormat("yyyyMMdd")
        return simplerDataFormat.format(date)
    }


    //============ function begin ========
    private fun dismissForToday() {
        // Hides directly instead of through refreshVisibility; under ALWAYS the next refresh, such
        // as assigning needShow, shows the tip again.
        visibility = View.GONE

        this.spKey?.let {
            val todayInfo = DateUtil.getTodayCompact()
            SPUtils.getInstance(spFileName).putString3(it, todayInfo)
        }
    }


    //============ system method begin =====
    override fun onFinishInflate() {
        super.onFinishInflate()
        ivClose?.run {
            visibility = if (showClose) View.VISIBLE else View.GONE
            setOnClickListener {
                dismissForToday()
            }
        }
        tvContent?.run {
            // A non-null runtime risk tip takes precedence; the XML content is only the fallback.
            val riskTip = IPORuntimeData.riskTipCreator.getWinningQueryRiskTip(this@ClosableTipView.context)
            text = riskTip ?: content
        }
        refreshVisibility()
    }

    private fun refreshVisibility() {
        visibility = if (!needShow) {
            View.GONE
        } else {
            when (nextShowTimeSpace) {
                NextShowTimeSpace.ALWAYS -> View.VISIBLE
                NextShowTimeSpace.NEXTDAY -> { // 每天显示一次
                    val value = if (spKey.isNullOrEmpty()) ""
                    else SPUtils.getInstance(spFileName).getString(spKey!!)
                    val todayInfo = DateUtil.getTodayCompact()
                    // Shows unless the record equals today, e.g. a tip closed on an earlier day
                    // reappears on the next refresh today.
                    if (value != todayInfo) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                NextShowTimeSpace.NEVER -> { // 不再显示
                    // A blank or null key leaves nowhere to look up a close, so the view stays
                    // hidden.
                    if (spKey?.isBlank() == false) { // 若spKey不为空，关闭过则不再显示
                        val value = SPUtils.getInstance(spFileName).getString(spKey!!)
                        // Only presence matters: any non-blank stored string counts as a past
                        // close, whatever date it holds.
                        if (value.isNullOrBlank()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    } else {
                        View.GONE
                    }
                }
                else -> View.GONE
            }
        }
    }
}
