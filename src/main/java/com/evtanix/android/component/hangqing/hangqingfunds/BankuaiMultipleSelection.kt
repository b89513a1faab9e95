/*
 * Lets the user toggle any mix of three sector categories, kept as one bitmask in
 * currentRequestType: HANGYE is 4, DIYU 2 and GAINIAN 1, so all three together make 7. Each
 * BankuaiItem wraps one row view, stores itself as that view's tag and sends its clicks to
 * onClick. onClick flips the item's bit, tells requestTypeListener and rethemes the row. The items
 * are lazy, so no row gets its label or click listener until initTheme first touches them, and
 * initTheme must run after inflation.
 */
package com.evtanix.android.component.hangqing.hangqingfunds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

/**
 * 板块多选
 */
class BankuaiMultipleSelection(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Told the new mask after every accepted click, but not when the setter is called directly.
     */
    var requestTypeListener: RequestTypeListener? = null

    /**
     * Any value outside 1..7 falls back to 7, meaning all categories. Infix or binds tighter than
     * >, so the test reads value > 7.
     */
    var currentRequestType: Int = REQUEST_TYPE_HANGYE or REQUEST_TYPE_GAINIAN or REQUEST_TYPE_DIYU
        set(value) {
            field = if (value <= 0 || value > REQUEST_TYPE_HANGYE or REQUEST_TYPE_GAINIAN or REQUEST_TYPE_DIYU) {
                REQUEST_TYPE_HANGYE or REQUEST_TYPE_GAINIAN or REQUEST_TYPE_DIYU
            } else {
                value
            }
        }

    private val mHangye: BankuaiItem by lazy {
        BankuaiItem(
            findViewById(R.id.bankuai_hangye),
            REQUEST_TYPE_HANGYE
        )
    }

    private val mGainian: BankuaiItem by lazy {
        BankuaiItem(
            findViewById(R.id.bankuai_gainian),
            REQUEST_TYPE_GAINIAN
        )
    }

    private val mDiyu: BankuaiItem by lazy {
        BankuaiItem(
            findViewById(R.id.bankuai_diyu),
            REQUEST_TYPE_DIYU
        )
    }

    fun initTheme() {
        mHangye.applyTheme()
        mGainian.applyTheme()
        mDiyu.applyTheme()
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        if (tag is BankuaiItem) {
            val oldRequestType = currentRequestType
            // xor toggles only the clicked bit. With the mask at 7, clicking DIYU (2) gives 5.
            // With only HANGYE (4) set, clicking HANGYE gives 0.
            val newRequestType = oldRequestType xor tag.getRequestType()
            // A zero result is dropped, so the last selected category can never be cleared.
            if (newRequestType > 0) {
                currentRequestType = newRequestType
                requestTypeListener?.onRequestTypeChanged(currentRequestType)
                // Only the clicked row is rethemed, because the other rows' bits did not change.
                tag.applyTheme()
            }
        }
    }

    /**
     * Matches single bits only, so a combined mask such as 5 gets "null".
     */
    fun requestTypeName(requestType: Int): String {
        return when (requestType) {
            REQUEST_TYPE_HANGYE -> "hangye"
            REQUEST_TYPE_DIYU -> "diyu"
            REQUEST_TYPE_GAINIAN -> "gainian"
            else -> "null"
        }
    }

    inner class BankuaiItem(container: View, private val requestType: Int) {

        val nameView: TextView = container.findViewById(R.id.bankuai_item_name)
        val selectIcon: ImageView = container.findViewById(R.id.bankuai_item_select_icon)

        init {
            container.tag = this
            container.setOnClickListener(this@BankuaiMultipleSelection)
            nameView.setText(getNameResId())
        }

        fun applyTheme() {
            val context = context
            nameView.setBackgroundResource(
                ThemeManager.getDrawableRes(
                    context, R.drawable.bankuai_selection_bg
                )
            )

            // Parsed as (currentRequestType and requestType) > 0, which is true when this row's
            // bit is set.
            val selected = currentRequestType and requestType > 0

            val colorId = if (selected) {
                // INVISIBLE, not GONE, keeps the icon's space, so the label does not shift when
                // toggled.
                selectIcon.visibility = View.VISIBLE
                R.color.hx_hangqing_red_E93030
            } else {
                selectIcon.visibility = View.INVISIBLE
                R.color.gray_323232
            }
            nameView.setTextColor(
                ThemeManager.getColor(
                    context, colorId
                )
            )

            nameView.isSelected = selected
        }

        fun getNameResId(): Int {
            return when (requestType) {
                REQUEST_TYPE_GAINIAN -> R.string.gainianbankuai
                REQUEST_TYPE_DIYU -> R.string.diyubankuai
                else -> R.string.hangyebankuai
            }
        }

        fun getRequestType(): Int {
            return requestType
        }
    }

    interface RequestTypeListener {
        fun onRequestTypeChanged(requestType: Int)
    }

    companion object {

        const val REQUEST_TYPE_DIYU: Int = 0x02

        const val REQUEST_TYPE_GAINIAN: Int = 0x01

        const val REQUEST_TYPE_HANGYE: Int = 0x04
    }
}
