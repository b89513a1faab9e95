/*
 * Shows one steady-type fund entry from a BondFundListBean.FundListDTO. Construction inflates the
 * layout and looks up its views once, and fillData then pushes the bean's fields into them.
 * fillData can be called again with another bean, because each call resets the click target, the
 * label visibility, the profit text and color, and the buy-minimum row.
 */
package com.obdatro.business.fund.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.obdatro.business.fund.Constants
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.BondFundListBean
import com.obdatro.business.fund.databinding.FundLayoutSteadyType2Binding
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.browser_interface.IBrowserPage
import com.obdatro.imaster.utils.ListUtils
import com.obdatro.imaster.utils.ScreenUtils

import java.util.Locale

class FundSteadyLayoutType2 : RelativeLayout {
    private val MAX_X_NUM = 242f
    /**
     * Typed as the base ViewBinding, so the generated view fields can't be reached through it;
     * initView looks the views up by id from binding.root instead.
     */
    lateinit var binding: ViewBinding
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    /**
     * Each constructor calls initView, which sets all of these, so they are ready before fillData
     * runs.
     */
    lateinit var tv_high_light: TextView
    lateinit var iv_label1: ImageView
    lateinit var tv_lable2: TextView
    lateinit var tv_lable3: TextView
    lateinit var tv_name: TextView
    lateinit var tv_profit: TextView
    lateinit var tv_profit_period: TextView
    lateinit var view_divider: View
    lateinit var tv_buy_min: TextView

    private fun initView(context: Context?) {
        // Passing this as parent with attach set to true makes the inflated views children of this
        // layout.
        binding= FundLayoutSteadyType2Binding.inflate(
            LayoutInflater.from(getContext()),this,true
        )
        tv_high_light = binding.root.findViewById(R.id.tv_high_light)
        iv_label1 = binding.root.findViewById(R.id.iv_label1)
        tv_lable2 = binding.root.findViewById(R.id.tv_lable2)
        tv_lable3 = binding.root.findViewById(R.id.tv_lable3)
        tv_name = binding.root.findViewById(R.id.tv_name)
        tv_profit = binding.root.findViewById(R.id.tv_profit)
        tv_profit_period = binding.root.findViewById(R.id.tv_profit_period)
        view_divider = binding.root.findViewById(R.id.view_divider)
        tv_buy_min = binding.root.findViewById(R.id.tv_buy_min)
    }

    fun fillData(bean: BondFundListBean.FundListDTO) {
        // Replaces any earlier listener, so a reused view opens the fund of the latest bean. When
        // no IBrowserPage service is found, the click does nothing.
        setOnClickListener {
            AutoServiceUtil.getServiceImpl(IBrowserPage::class.java)?.start(
                context,
                String.format(Constants.FUND_WEB_DETAIL_URL, bean.fundCode)
            )
        }
        iv_label1.visibility = if (bean.isExcellent) View.VISIBLE else View.GONE
        // Only the first two labels are shown and any further entries are ignored. A null or empty
        // list hides both label views.
        if (ListUtils.isNotEmpty(bean.label)) {
            tv_lable2.visibility = if (bean.label.size >= 1) View.VISIBLE else View.GONE
            tv_lable2.text = if (bean.label.size >= 1) bean.label[0] else ""
            tv_lable3.visibility = if (bean.label.size >= 2) View.VISIBLE else View.GONE
            tv_lable3.text = if (bean.label.size >= 2) bean.label[1] else ""
        } else {
            tv_lable2.visibility = View.GONE
            tv_lable3.visibility = View.GONE
        }
        tv_name.setText(bean.fundName)
        tv_high_light.setText(bean.highLights)
        // A zero value leaves the profit text blank and sets it to the neutral color.
        if (bean.profitFloat == 0f) {
            tv_profit.text = ""
            tv_profit.setTextColor(Color.parseColor("#333333"))
        } else {
            // Scales the fraction to a percent with two decimals, e.g. 0.0345 becomes "3.45%" and
            // -0.012 becomes "-1.20%". The default locale may change the decimal separator.
            val str = String.format(Locale.getDefault(), "%.2f%%", (bean.profitFloat * 100))
            val builder = SpannableString(
                if (bean.profitFloat > 0f) "+$str" else str
            )
            // Sizes only the final character, the percent sign, to 14dp, so in "+3.45%" the number
            // keeps the view's own text size.
            builder.setSpan(
                AbsoluteSizeSpan(ScreenUtils.dpToPx(context, 14f).toInt()),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_profit.text = builder
            // Gains and losses get separate colors, and the sign tested here matches the plus
            // prefix added above.
            if (bean.profitFloat > 0f) {
                tv_profit.setTextColor(Color.parseColor("#eb4a38"))
            } else if (bean.profitFloat < 0f) {
                tv_profit.setTextColor(Color.parseColor("#12b370"))
            } else {
                tv_profit.setTextColor(Color.parseColor("#333333"))
            }
        }
        tv_profit_period.setText(bean.desc)
        // The row is shown only when buyMin isn't exactly the empty string. The text is set either
        // way, e.g. "100 元起购" for "100".
        tv_buy_min.visibility = if (bean.buyMin != "") View.VISIBLE else View.GONE
        tv_buy_min.text = String.format(Locale.getDefault(), "%s 元起购", bean.buyMin)
    }
}
