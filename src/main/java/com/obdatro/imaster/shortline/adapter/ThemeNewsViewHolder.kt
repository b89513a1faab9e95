/*
 * Binds one theme news item into its title, source and date views, and opens its web detail page,
 * keyed by the bean's id, on tap. initView must run before binding.
 */
package com.obdatro.imaster.shortline.adapter

import android.view.ViewGroup
import android.widget.TextView

import com.obdatro.basics.uikit.adapter.BaseViewHolder
import com.obdatro.imaster.shortline.bean.ThemeNewsBean
import com.obdatro.imaster.shortline.util.JumpWebUtil
import com.obdatro.imaster.utils.DateUtils
import com.jalvirex.android.quotation.R

class ThemeNewsViewHolder(viewGroup: ViewGroup) : BaseViewHolder<ThemeNewsBean>(R.layout.item_fm_shortline_themedetail_news, viewGroup, false) {
    lateinit var tvTitle: TextView
    lateinit var tvDate: TextView
    lateinit var tvSource: TextView

    override fun initView() {
        tvTitle = itemView.findViewById(R.id.tv_title)
        tvSource = itemView.findViewById(R.id.tv_source)
        tvDate = itemView.findViewById(R.id.tv_date)

    }

    override fun bindViewHolder(pos: Int, bean: ThemeNewsBean) {
        tvTitle.text = bean.title
        tvSource.text = bean.source
        // publishTime is turned into a string and formatted as month-day, then two spaces, then
        // hour:minute.
        tvDate.text = DateUtils.formatDate(bean.publishTime.toString(), "MM-dd  HH:mm")
        itemView.setOnClickListener {
            // A null context makes the tap do nothing.
            itemView.context?.let { it1 -> JumpWebUtil.goThemeNewsWebDetail(it1, bean.id) }
        }
    }
}
