/*
 * Binds one progress-step bean to a timeline row made of a title, a time, a status icon and
 * connector views. initView fills the nullable view fields, and bindViewHolder then styles them
 * through safe calls, so a view that was not found is skipped. A step counts as passed only when
 * its pass string equals "true". Passed steps get bold colored text and the complete icon; other
 * steps get grey text and the unfinished icon with padding. The last step hides its trailing line
 * and divider.
 */
package com.obdatro.business.opening.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.business.opening.R
import com.obdatro.business.opening.bean.OpeningProgressBean

/**
 * 注释：开户进度item
 */
class OpeningResultViewHolder(context: Context) :
    BaseViewHolder<OpeningProgressBean>(
        LayoutInflater.from(context).inflate(R.layout.opening_item_result_layout, null)
    ) {

    var titleTv: TextView? = null
    var subTitleTv: TextView? = null
    var statusIv: ImageView? = null
    var lastLine: View? = null
    var lastDivider: View? = null

    override fun initView() {
        titleTv = itemView.findViewById(R.id.opening_item_result_tv)
        subTitleTv = itemView.findViewById(R.id.opening_item_result_content_tv)
        statusIv = itemView.findViewById(R.id.opening_item_result_iv)
        lastLine =itemView.findViewById(R.id.last_line)
        lastDivider =itemView.findViewById(R.id.last_divider)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindViewHolder(pos: Int, bean: OpeningProgressBean) {
        titleTv?.text = bean.title
        subTitleTv?.text = bean.time
        titleTv?.let {
            // Matches only when pass equals the string "true" exactly. Any other value, including
            // "True" or null, takes the else branch.
            when (true.toString()) {
                bean.pass -> {
                    it.setTextColor(it.context.resources.getColor(R.color.color_ff7b00))
                    it.setTypeface(Typeface.DEFAULT_BOLD)

                    subTitleTv?.apply {
                        this.setTextColor(it.context.resources.getColor(R.color.color_999999))
                        this.setTypeface(Typeface.DEFAULT_BOLD)
                    }
                    // The connector line color follows the same passed or not-passed split as the
                    // text.
                    lastLine?.setBackgroundColor(it.context.resources.getColor(R.color.color_fff0e1))
                }
                else -> {
                    it.setTextColor(it.context.resources.getColor(R.color.color_bebebe))
                    it.setTypeface(Typeface.DEFAULT)

                    subTitleTv?.apply {
                        this.setTextColor(it.context.resources.getColor(R.color.color_bebebe))
                        this.setTypeface(Typeface.DEFAULT)
                    }
                    lastLine?.setBackgroundColor(it.context.resources.getColor(R.color.color_f5f5f7))
                }
            }
        }
        statusIv?.apply {
            // Unfinished icons get 3dp of padding scaled by screen density, for example 3 × 2.0 =
            // 6px. Finished icons get 0, so padding on a recycled row is reset either way.
            val padding = if (!true.toString().equals(bean.pass)) (3*resources.displayMetrics.density).toInt() else 0
            setPadding(padding, padding, padding, padding)
            setImageResource(
            if (true.toString().equals(bean.pass))
                R.drawable.opening_result_progress_complete_icon
            else R.drawable.opening_result_progress_unfinish_icon)}
        // Visibility is set in both branches because rows are reused: a row that was last before
        // must show its line and divider again.
        if(bean.isLastItem){
            lastLine?.visibility = View.GONE
            lastDivider?.visibility = View.GONE
        }else{
            lastLine?.visibility = View.VISIBLE
            lastDivider?.visibility = View.VISIBLE
        }
    }
}
