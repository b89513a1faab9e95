/*
 * Shows a tip with an optional close icon, and can remember in a shared-preferences file that the
 * tip was closed. Layout attributes give the preference key, the rule for showing the tip again,
 * the text, and whether the close icon appears. onFinishInflate applies these to the child views.
 * updateVisibility picks the visibility from needShow and the rule. dismiss hides the view and
 * stores today's compact date under the key, and later calls to updateVisibility read that value
 * back.
 */
package com.evtanix.component.wt.bseipo.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.component.wt.ipo.purchase.view.NextShowTimeSpace
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Date

class ClosableTipView constructor(context: Context, attrs: AttributeSet?) :
    HXUIConstraintLayout(context, attrs) {

    private val spFileName = "bse_ipo_sp_closable_tip_file_name"

    /**
     * The rule for showing the tip again: an attribute value of 1 gives NEXTDAY, 2 gives NEVER,
     * and 0, a missing attribute or any other value gives ALWAYS.
     */
    private var showTimeSpace: NextShowTimeSpace = NextShowTimeSpace.ALWAYS
    /**
     * When this key is null, dismiss stores nothing, so a dismissed tip shows again on the next
     * updateVisibility.
     */
    private var spKey: String? = null
    private var showClose: Boolean = true


    /**
     * The lookup runs on first access and its result is cached. The first access must come after
     * the children are inflated, because an earlier lookup would cache null; here onFinishInflate
     * makes the first access.
     */
    private val contentViewLazy = lazy { findViewById<TextView>(R.id.tvContent) }
    private val closeButtonLazy: Lazy<ImageView?> = lazy { findViewById<ImageView>(R.id.ivClose) }

    private val ivClose: ImageView? get() = closeButtonLazy.value
    private val tvContent: TextView? get() = contentViewLazy.value

    private var content: String = ""

    /**
     * False hides the tip whatever the rule is, and each assignment works out the visibility again
     * at once.
     */
    var needShow: Boolean = true
        set(value) {
            field = value
            updateVisibility()
        }

    init {
        attrs?.run {
            val styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.HxWtBSEIpoClosableTipView)
            spKey = styleAttrs.getString(R.styleable.HxWtBSEIpoClosableTipView_HxWtBSEIpoClosableTipViewSpKey)
            showTimeSpace = when (styleAttrs.getInteger(R.styleable.HxWtBSEIpoClosableTipView_HxWtBSEIpoClosableTipViewNextShowTimeSpace, 0)) {
                1 -> NextShowTimeSpace.NEXTDAY
                2 -> NextShowTimeSpace.NEVER
                else -> NextShowTimeSpace.ALWAYS
            }
            content = styleAttrs.getString(R.styleable.HxWtBSEIpoClosableTipView_HxWtBSEIpoClosableTipViewContent) ?: ""
            showClose = styleAttrs.getBoolean(R.styleable.HxWtBSEIpoClosableTipView_HxWtBSEIpoClosableTipViewShowClose, true)

            styleAttrs.recycle()
        }
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    //获取当前日期，格式为 yyyyMMdd
    fun getStrToday(): String {
        val date = Date()

        return SimpleDateFormat("yyyyMMdd").format(date)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The click handler is attached even when the icon is hidden, but only a visible icon can
        // receive taps.
        ivClose?.visibility = if (showClose) View.VISIBLE else View.GONE
        ivClose?.setOnClickListener(::onCloseClick)
        tvContent?.text = content

        updateVisibility()
    }

    fun updateVisibility() {
        val visibility: Int = when {
            !needShow -> View.GONE

            showTimeSpace == NextShowTimeSpace.ALWAYS -> View.VISIBLE

            // NEVER: any non-blank stored value hides the tip for good, and a null or blank key
            // keeps it visible.
            showTimeSpace == NextShowTimeSpace.NEVER -> {
                val key = spKey
                if (!key.isNullOrBlank() && !SPUtils.getInstance(spFileName).getString(key).isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // NEXTDAY: a date stored today by dismiss hides the tip, and the tip shows again once
            // the compact date changes.
            showTimeSpace == NextShowTimeSpace.NEXTDAY -> {
                val key = spKey
                // Without a key nothing is read, and an empty value is compared instead.
                val spValue = if (!key.isNullOrEmpty()) SPUtils.getInstance(spFileName).getString(key) else ""
                if (spValue != DateUtil.getTodayCompact()) View.VISIBLE else View.GONE
            }

            else -> View.GONE
        }
        this.visibility = visibility
    }


    fun dismiss() {
        setVisibility(View.GONE)

        // Both rules use the same stored value: NEXTDAY compares it with today, and NEVER only
        // checks that it is non-blank.
        spKey?.run {
            val today = DateUtil.getTodayCompact()
            SPUtils.getInstance(spFileName).putString3(this, today)
        }
    }
}
