/*
 * Shows a reminder panel that lists shareholder meetings, highlights their count in a title and
 * tracks an in-memory checkbox. After inflation, the view wires its RecyclerView to a
 * RemindAdapter and a DividerItemDecoration. Callers then pass the meetings through
 * setContentList, which fills the adapter and rebuilds the title. A tap on an item's vote button
 * reaches the OnItemClickListener set through setClickListener. Callers read the checkbox state
 * through isCheckClick.
 */
package com.evtanix.component.wt.onlinevoting.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

class ShVoteRemindDialog @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : HXUILinearLayout(context, attrs) {
    /**
     * Each child view is looked up on first access, so none may be touched before the layout's
     * children are inflated.
     */
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val rvRemindView: RecyclerView by lazy { findViewById(R.id.rv_remind_view) }
    private val llCheck: LinearLayout by lazy { findViewById(R.id.ll_check) }
    private val ivCheckBox: ImageView by lazy { findViewById(R.id.iv_check_box) }
    private val remindAdapter: RemindAdapter by lazy { RemindAdapter() }
    private var checked = false

    /**
     * This method runs from onFinishInflate, which is the first point where the lazy lookups above
     * can find their children.
     */
    private fun initView() {
        rvRemindView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = remindAdapter
            addItemDecoration(DividerItemDecoration(context, 4))
        }
        // Each tap flips the flag and swaps the drawable, so the image and isCheckClick stay in
        // step. The flag starts false.
        llCheck.setOnClickListener {
            checked = !checked
            ivCheckBox.setImageResource(if (checked) {
                R.drawable.hx_wt_vote_dialog_checked_box
            } else {
                R.drawable.hx_wt_vote_dialog_check_box
            })
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    fun setClickListener(listener: OnItemClickListener) {
        remindAdapter.setClickListener(listener)
    }

    /**
     * The whole list is replaced and every row is rebound. The count is passed to the template as
     * a string, so the template needs a string placeholder. For example, 12 meetings give "12", a
     * highlight length of 2 and a coloured span over characters 9 to 10.
     */
    fun setContentList(list: List<ShareHolderMeetingInfoModel>) {
        remindAdapter.setDataList(list)
        remindAdapter.notifyDataSetChanged()
        val template = context.getString(R.string.hx_wt_shVote_remind_dialog_content_tip)
        val text = String.format(template, list.size.toString())
        tvTitle.text = buildHighlightedTitle(text, list.size.toString().length)
    }

    /**
     * The title must be at least 9 plus replaceLength characters long, or setSpan rejects the
     * range. If the template places the count anywhere other than offset 9, the wrong characters
     * are coloured.
     */
    fun buildHighlightedTitle(titleStr: String, replaceLength: Int): SpannableString {
        val spannable = SpannableString(titleStr)
        // the count is inserted at a fixed offset in the title template
        val startIndex = 9
        val endIndex = startIndex + replaceLength
        val color = ContextCompat.getColor(context, R.color.hxui_color_4)
        spannable.setSpan(
            ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun setXy(isXy: Boolean) {
        remindAdapter.setXy(isXy)
    }

    fun isCheckClick(): Boolean {
        return checked
    }

    /**
     * Until setDataList is called, dataList is null, so the adapter reports zero rows and binds
     * nothing.
     */
    class RemindAdapter : RecyclerView.Adapter<RemindAdapter.RemindViewHolder>() {
        private var dataList: List<ShareHolderMeetingInfoModel>? = null
        private var clickListener: OnItemClickListener? = null
        private var isXy = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemindViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_shvote_remind_dialog_list_content_view, parent, false)
            return RemindViewHolder(view)
        }

        override fun getItemCount(): Int = dataList?.size ?: 0

        /**
         * Holders are recycled, so every visibility is set in both directions here. Otherwise a
         * row would keep the hidden or shown state of the item it displayed before.
         */
        override fun onBindViewHolder(holder: RemindViewHolder, position: Int) {
            val item = dataList?.get(position)
            item?.let {
                val info = "${it.companyName} ${it.companyCode}"
                holder.tvCodeAndName.text = info
                holder.tvVoteTitle.text = it.meetingName
                holder.tvVoteCode.text = it.meetingSeq
                // The market text is cleared on every bind so that no earlier content shows
                // through.
                holder.tvVoteMarket.text = ""
                // Both dates are converted from the compact yyyyMMdd pattern to the dashed
                // yyyy-MM-dd pattern by VotingUtils.
                val beginDate = VotingUtils.convertDateFormat(
                    it.beginDate, "yyyyMMdd", "yyyy-MM-dd")
                holder.tvVoteDate.text = beginDate
                val endDate = VotingUtils.convertDateFormat(
                    it.endDate, "yyyyMMdd", "yyyy-MM-dd")
                holder.tvVoteLastDate.text = endDate

                val isMeetingNameValueN = it.meetingName.isEmpty()
                val isMeetingSeqN = it.meetingSeq.isEmpty()
                val isValueN = it.symbol.isEmpty()

                holder.tvVoteTitle.visibility = if (isMeetingNameValueN) View.GONE else View.VISIBLE
                if (isMeetingSeqN) {
                    holder.tvVoteCode.visibility = View.GONE
                    holder.tvVoteCodeTitle.visibility = View.GONE
                } else {
                    holder.tvVoteCode.visibility = View.VISIBLE
                    holder.tvVoteCodeTitle.visibility = View.VISIBLE
                }
                // The vote button is shown only when the item has both a meeting sequence and a
                // symbol. If either is empty, the row cannot be voted from.
                holder.tvVote.visibility = if (isMeetingSeqN || isValueN) View.GONE else View.VISIBLE
            }
            // The listener is set again on each bind and captures this bind's position and item.
            // If the item is null, a tap sends no callback.
            holder.tvVote.setOnClickListener {
                item?.let { clickListener?.onItemClick(position, it) }
            }
        }

        fun setClickListener(listener: OnItemClickListener) {
            clickListener = listener
        }

        fun setDataList(dataList: List<ShareHolderMeetingInfoModel>) {
            this.dataList = dataList
        }

        fun setXy(isXy: Boolean) {
            this.isXy = isXy
        }

        companion object {
            const val REMIND_CODE = 3001
        }

        class RemindViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvCodeAndName by lazy { itemView.findViewById<TextView>(R.id.tv_code_and_name) }
            val tvVoteTitle by lazy { itemView.findViewById<TextView>(R.id.tv_vote_title) }
            val tvVoteCode by lazy { itemView.findViewById<TextView>(R.id.tv_vote_code) }
            val tvVoteCodeTitle by lazy { itemView.findViewById<TextView>(R.id.tv_vote_code_title) }
            val tvVoteMarket by lazy { itemView.findViewById<TextView>(R.id.tv_code_market) }
            val tvVoteDate by lazy { itemView.findViewById<TextView>(R.id.tv_vote_date) }
            val tvVoteLastDate by lazy { itemView.findViewById<TextView>(R.id.tv_vote_last_date) }
            val tvVote by lazy { itemView.findViewById<TextView>(R.id.tv_vote) }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: ShareHolderMeetingInfoModel)
    }

    /**
     * The decoration reserves a strip below every item and paints it in a theme colour. The height
     * is in raw pixels, so the value 4 passed by the dialog means 4 px.
     */
    class DividerItemDecoration(
        private val context: Context,
        private val dividerHeight: Int
    ) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply {
            isAntiAlias = true
            color = ThemeManager.getColor(context, R.color.hxui_color_28)
        }

        /**
         * Only the bottom offset is set. This leaves room under each child for the strip that
         * onDrawOver paints.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = dividerHeight
        }

        /**
         * A strip is drawn under every attached child, the last one included. It spans the padded
         * width and starts after the child's bottom margin, for example from bottom 200 to 204
         * with a zero margin and height 4.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }
}
