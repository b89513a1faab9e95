/*
 * Backs the ranking-customisation dialog's RecyclerView with one flat sequence built from two
 * string lists: a header row, the "my" entries, a second header, then the other entries. Adapter
 * positions are mapped to list indexes by subtracting the rows in front of them. Tapping a "my"
 * row moves its name to the front of the other list, tapping an other row appends it to the "my"
 * list, and drag moves through onMove reorder the "my" list only. The mIsForbidEdit flag is
 * recomputed after each transfer; it keeps the "my" list from shrinking below MY_LIMIT_COUNT and
 * decides whether delete icons show. Both lists are the caller's own instances and are edited in
 * place.
 */
package com.evtanix.hq.uicomponent.hushen.ranking.edit

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.annimon.stream.Stream
import com.evtanix.android.view.HXToast
import com.evtanix.plat.android.R

/**
 * 沪深Tab页排行列表自定义弹窗Adapter
 */
class RankingEditAdapter(
    context: Context,
    private val mRecyclerView: RecyclerView,
    mMylist: MutableList<String>,
    mOtherList: MutableList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IDragCallback {
    private var mOtherList: MutableList<String> = mOtherList // 待添加到我的排行源Stack
    private var mContext = context
    private var mMyList: MutableList<String> //要绘制到页面我的排行Stack
    /**
     * True while the my list holds MY_LIMIT_COUNT or fewer entries; it blocks removal with a toast
     * and hides the delete icons. It is set in init and changed only in the two click handlers.
     */
    private var mIsForbidEdit = false
    private var mLongClickListener: OnItemLongClickListener? = null

    init {
        this.mMyList = mMylist
        // A list of exactly 3 already counts as the minimum, so editing starts locked.
        if (mMylist.size <= MY_LIMIT_COUNT) {
            mIsForbidEdit = true
        }
    }

    /**
     * Bounds-checked lookup shared by the bind, click and drag code; returns null for a null list
     * or an index outside 0 until size, so callers can bail out with ?: return.
     */
    internal fun checkValid(targetList: MutableList<String>?, position: Int): String? {
        if (position < 0 || targetList == null || position >= targetList.size) {
            return null
        }
        return targetList[position]
    }

    /**
     * With one header in front, the last my row sits at adapter position mMyList.size; e.g. 4
     * entries occupy positions 1 to 4.
     */
    private fun getMyTypeLastIndex(): Int {
        return mMyList.size
    }

    /**
     * Strips both headers and all my rows; with 4 my entries, adapter position 6 maps to other
     * index 0. A negative result means the position is not an other row.
     */
    private fun getOtherPosition(adapterPos: Int): Int {
        return adapterPos - MY_HEAD_COUNT - OTHER_HEAD_COUNT - mMyList.size
    }

    private fun initBindMyPage(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val pos: Int = getMyPosition(position)
        val name: String? = checkValid(mMyList, pos) ?: return
        (viewHolder as MyRankingItem).apply {
            mNameTextView?.text = name
            if (!mIsForbidEdit) {
                mDelImageView?.visibility = View.VISIBLE
            } else {
                mDelImageView?.visibility = View.GONE
            }
        }
        // Refreshing row 0 rebinds the header; the listener receives the pressed holder.
        viewHolder.itemView.setOnLongClickListener {
            notifyItemChanged(INDEX_FIRST) // 刷新我的排行头部
            mLongClickListener?.onItemLongClick(mRecyclerView.findContainingViewHolder(it))
            if (!mIsForbidEdit) { // 最少保留3个之和再显示删除Icon
                setChildViewVisibilityById(mRecyclerView, View.VISIBLE, R.id.close_item)
            }
            true
        }
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Read at click time rather than using the bound position, because earlier moves
                // may have shifted this row.
                val curPosition: Int = viewHolder.adapterPosition
                val position = getMyPosition(curPosition)
                val name: String? = checkValid(mMyList, position) ?: return
                if (mIsForbidEdit) { // 最小保留3项不允许删除
                    HXToast.makeText(mContext, "请至少保留${MY_LIMIT_COUNT}个榜单项", HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show()
                    return
                }
                if (position > mMyList.size) {
                    return
                }
                mMyList.remove(name)
                if (!mOtherList.contains(name)) {
                    mOtherList.add(0, name!!)
                }
                // After the removal the other header sits at mMyList.size + 1, so the row lands
                // just below it, matching insertion at index 0 of the other list; e.g. with 5
                // entries, tapping position 2 moves it to 4 + 1 + 1 = 6.
                notifyItemMoved(curPosition, mMyList.size + OTHER_HEAD_COUNT + MY_HEAD_COUNT)
                // Dropping to the limit locks editing and rebinds the header and all my rows so
                // the delete icons disappear.
                if (mMyList.size <= MY_LIMIT_COUNT) {
                    mIsForbidEdit = true
                    notifyItemRangeChanged(INDEX_FIRST, mMyList.size + MY_HEAD_COUNT)
                }
            }
        })
    }

    private fun initBindOtherPage(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val realPosition = getOtherPosition(position)
        val name: String? = checkValid(mOtherList, realPosition) ?: return
        (viewHolder as OtherRankingItem).apply {
            mNameTextView?.text = name
        }
        viewHolder.itemView.setOnClickListener(otherChannelItemClickListener())
    }

    /**
     * 点击其他频道进入我的频道
     * @return OnClickListener
     */
    private fun otherChannelItemClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View) {
                // The holder is looked up from the clicked view so the position reflects any moves
                // made since binding.
                val holder = mRecyclerView.findContainingViewHolder(v)!!
                val curPosition = holder.adapterPosition
                val position = getOtherPosition(curPosition)
                if (position < 0) {
                    return
                }
                val name: String? = checkValid(mOtherList, position) ?: return
                mOtherList.remove(name)
                // 放到我的频道
                if (!mMyList.contains(name)) {
                    mMyList.add(name!!)
                }

                // After the append, the new last my row is at adapter position mMyList.size; e.g.
                // with 3 entries, other row 5 moves to position 4.
                notifyItemMoved(curPosition, mMyList.size)
                // Growing past the limit unlocks editing and rebinds the header and my rows so
                // their delete icons show.
                if (mIsForbidEdit && mMyList.size > MY_LIMIT_COUNT) {
                    mIsForbidEdit = false
                    notifyItemRangeChanged(INDEX_FIRST, mMyList.size + MY_HEAD_COUNT)
                }
            }
        }
    }

    /**
     * 查找ViewGroup中所有满足id的View并更改可视状态
     * @param parent ViewGroup
     * @param visibility 可视状态
     */
    private fun setChildViewVisibilityById(parent: ViewGroup, visibility: Int, id: Int) {
        // Walks only the views currently attached to the parent, recursing into nested groups; a
        // matching TextView changes only when it has text, a matching ImageView always changes.
        val cnt: Int = parent.childCount
        if (cnt > 0) {
            var i = 0
            var child: View
            while (i < cnt) {
                child = parent.getChildAt(i)
                if (child.id == id) {
                    if (child is TextView && !TextUtils.isEmpty(child.text)) {
                        child.visibility = visibility
                    }
                    if (child is ImageView) {
                        child.visibility = visibility
                    }
                } else if (child is ViewGroup) { // 找到ViewGroup,继续递归查找
                    setChildViewVisibilityById(child, visibility, id)
                }
                i++
            }
        }
    }

    /**
     * Both header rows are counted alongside the two lists.
     */
    override fun getItemCount(): Int {
        return mMyList.size + mOtherList.size + MY_HEAD_COUNT + OTHER_HEAD_COUNT
    }

    /**
     * Checks run in order: 0 is the my header, 1 to mMyList.size are my rows, the next position is
     * the other header, and every later position is an other row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_MY_HEAD
            position <= getMyTypeLastIndex() -> TYPE_MY_PAGE
            position == mMyList.size + MY_HEAD_COUNT -> TYPE_OTHER_HEAD
            else -> TYPE_OTHER_PAGE
        }
    }

    /**
     * Header rows carry no data, so only the two item types are bound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_OTHER_PAGE -> {
                initBindOtherPage(viewHolder, position)
            }
            TYPE_MY_PAGE -> {
                initBindMyPage(viewHolder, position)
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            TYPE_MY_HEAD -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_hushen_ranking_edit_my_head, null)
                return MyRankingHead(view)
            }
            TYPE_MY_PAGE -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_hushen_ranking_edit_my_item, null)
                return MyRankingItem(view)
            }
            TYPE_OTHER_HEAD -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_hushen_ranking_edit_other_head, null)
                return OtherRankingHead(view)
            }
            else -> {
                view = LayoutInflater.from(mContext).inflate(R.layout.hx_hangqing_hushen_ranking_edit_other_item, null)
                return OtherRankingItem(view)
            }
        }
    }

    /**
     * Drag reordering is limited to my rows; any move whose source or target is a header or an
     * other row is ignored.
     */
    override fun onMove(fromPosition: Int, targetPosition: Int) {
        if (fromPosition > getMyTypeLastIndex() || fromPosition < INDEX_MY_PAGE_FIRST
            || targetPosition > getMyTypeLastIndex() || targetPosition < INDEX_MY_PAGE_FIRST) {
            return
        }
        if (fromPosition == targetPosition) {
            return
        }
        // Adapter positions are one ahead of list indexes; e.g. [A,B,C,D] with onMove(1,3) removes
        // A and reinserts it at index 2, giving [B,C,A,D].
        val name = checkValid(mMyList, fromPosition - 1) ?: return
        if (fromPosition - 1 < mMyList.size) {
            mMyList.removeAt(fromPosition - 1)
        }
        if (targetPosition -1 in 0..mMyList.size) {
            mMyList.add(targetPosition - 1, name)
        }
        notifyItemMoved(fromPosition, targetPosition)
    }

    /**
     * Only subtracts the single header; callers range-check the result through checkValid.
     */
    internal fun getMyPosition(adapterPos: Int): Int {
        return adapterPos - MY_HEAD_COUNT
    }

    fun addOnLongClickListener(longClickListener: OnItemLongClickListener?) {
        mLongClickListener = longClickListener
    }

    /**
     * Returns the live list rather than a copy, so it reflects every edit made by this adapter.
     */
    fun getMyList(): MutableList<String> {
        return mMyList
    }

    fun getOtherList(): MutableList<String> {
        return mOtherList
    }

    /**
     * 自定义弹窗列表长按回调接口
     */
    interface OnItemLongClickListener {
        fun onItemLongClick(viewHolder: RecyclerView.ViewHolder?)
    }

    companion object {
        const val SPILT: String = "|"
        const val TYPE_MY_HEAD = 0 // 我的排行头部
        const val TYPE_OTHER_HEAD = 1 // 其他排行头部
        const val TYPE_MY_PAGE = 2 // 我的排行item
        const val TYPE_OTHER_PAGE = 3 // 其他排行item
        const val INDEX_FIRST = 0 // 第一个位置
        const val INDEX_MY_PAGE_FIRST = 1 // 我的ranking第一项
        const val MY_HEAD_COUNT = 1 // 我的排行头部个数
        const val OTHER_HEAD_COUNT = 1 // 其他排行头部个数
        const val MY_LIMIT_COUNT = 3 // 我的排行列表最少保留个数

        /**
         * Returns a new list holding only the non-empty strings of array, in their original order.
         */
        fun convertToList(array: MutableList<String>): MutableList<String> {
            return Stream.of(array).filter {
                it.isNotEmpty()
            }.toList()
        }
    }
}
