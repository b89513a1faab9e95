/*
 * Shows a row of numbered question indicators, one cell per IndicatorBean: the cell text is the
 * bean's pos, its selected state follows isAnswered, and it is styled red only when the bean is
 * both answered and in error. setData loads the list. doAnswerAction and updateIndicatorMutex then
 * change a single bean in place and refresh just that cell. A tap on a cell goes to the registered
 * listener, with the view tagged by a one-based position.
 */
package com.obdatro.business.opening.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdatro.business.opening.R
import com.obdatro.business.opening.widget.OpeningRiskEvalIndicatorLayout

class OpeningRiskIndicatorAdapter(val context: Context) : RecyclerView.Adapter<OpeningRiskIndicatorAdapter.ViewHolder>() {

    /**
     * Holds the list passed to setData itself, not a copy, so the caller and this adapter change
     * the same beans.
     */
    var mIndicators: MutableList<OpeningRiskEvalIndicatorLayout.IndicatorBean> = mutableListOf()
    private var onItemClickListener: View.OnClickListener? = null

    fun setData(list: MutableList<OpeningRiskEvalIndicatorLayout.IndicatorBean>) {
        mIndicators = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).
                inflate(R.layout.opening_layout_risk_eval_indicator_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mIndicators.size
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.indicatorTv.text = "${mIndicators[i].pos}"
        holder.indicatorTv.isSelected = mIndicators[i].isAnswered
        if (mIndicators[i].isAnswered && mIndicators[i].isError){
            holder.indicatorTv.setTextColor(context.getColor(R.color.color_ff3141))
            holder.indicatorTv.setBackgroundResource(R.drawable.opening_bg_fcefef_ff3141)
        } else {
            // Puts back the colours saved at inflation, because recycled holders would otherwise
            // keep the red styling of an earlier error row.
            holder.indicatorTv.setTextColor(holder.defaultTextColors)
            holder.indicatorTv.background = holder.defaultBackground
        }
        holder.itemView.setOnClickListener {
            // The tag is set when the tap happens, one above the bound position, so position 0
            // arrives as tag 1.
            it.tag = i + 1
            onItemClickListener?.onClick(it)
        }
    }

    /**
     * 设置是否已作答
     */
    fun doAnswerAction(questionIndex: Int, isAnswered: Boolean) {
        // Only an empty list is ignored. Otherwise questionIndex must be a valid position in
        // mIndicators.
        if (mIndicators.size <= 0) return

        val indicatorBean = mIndicators[questionIndex]
        indicatorBean.isAnswered = isAnswered
        notifyItemChanged(questionIndex)
    }

    fun updateIndicatorMutex(questionIndex: Int,
                             isSelected: Boolean,
                             isError: Boolean) {
        if (mIndicators.size <= 0) return

        val indicatorBean = mIndicators[questionIndex]
        indicatorBean.isAnswered = isSelected
        // An error is kept only on a selected cell. For example, isSelected false with isError
        // true stores isError false, so the red styling is cleared.
        indicatorBean.isError = isSelected && isError
        notifyItemChanged(questionIndex)
    }

    fun setOnItemClickListener(listener: View.OnClickListener) {
        this.onItemClickListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val indicatorTv: TextView = itemView.findViewById(R.id.indicator_tv)
        /**
         * These are read once from the freshly inflated layout, before any bind changes them, so
         * they are the layout's own defaults for resetting.
         */
        val defaultTextColors = indicatorTv.textColors
        val defaultBackground = indicatorTv.background
    }

}
