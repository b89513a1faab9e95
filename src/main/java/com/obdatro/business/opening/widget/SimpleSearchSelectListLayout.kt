/*
 * A picker built in code: a search field sits above a vertically snapping list whose height is
 * derived from a measured sample row. Text typed in the field filters a full source list by
 * substring into a visible list, which is then pushed to the adapter. The first match, or an empty
 * string, is reported to the search listener. When the layout manager reports a selected position,
 * the view passes it to the position listener and maps it to a string through the visible list.
 * setCenterDataList loads the data, and one of the listener setters must be called to register
 * this view with the layout manager.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdatro.business.opening.R
import com.obdatro.imaster.utils.ScreenUtils

/**
 * @description 带搜索和筛选功能的选择器
 */
class SimpleSearchSelectListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TextWatcher, View.OnFocusChangeListener,
    SimpleSelectListLayout.SimpleSelectListener {

    /**
     * Height in pixels of one sample row, measured once in initView. It is the row unit for the
     * picker height and the scroll offsets.
     */
    private var measureHeight = 0
    private var centerRecycler: RecyclerView? = null
    private var centerManager: SimpleSelectHelper.CustomVerticallyLayoutManager? = null
    private var centerAdapter: SimpleSelectHelper.SelectSimpleTextViewAdapter? = null

    private var searchEditView: EditText? = null
    private var searchClearIcon: ImageView? = null

    private var hasFocus = false

    private var listener: SimpleSearchSelectListener? = null
    private var centerSelectListener: SimpleSelectListLayout.SimpleSelectListener? = null

    /**
     * Rows shown above and below the middle row, so the picker is 3 * 2 + 1 = 7 rows tall.
     */
    private val topAndBottomItem = 3
    private val topAndBottomPadding = 5
    private val normalTextSize = 16f
    private val maxTextSize = 18f // 最大字号
    private val searchLayoutHeight = ScreenUtils.dpToPx(context, 34f).toInt()
    /**
     * Every loaded string. centerData below holds the subset the search currently shows.
     */
    private val sourceListData = mutableListOf<String>()
    private val centerData = mutableListOf<String>()
    private var isFirst = true

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // 使用TextView测量一个字的高度
        val view = TextView(context)
        // 18 sp matches maxTextSize, so the measured row is as tall as the largest text the picker
        // is given.
        view.textSize = 18f
        view.maxLines = 1
        // The padding is scaled by the full density, as in the rows, so on a 2.75 density screen
        // the 5-unit padding is 13 px.
        val density = resources.displayMetrics.density
        view.setPadding(
            0,
            (density * topAndBottomPadding).toInt(),
            0,
            (density * topAndBottomPadding).toInt()
        )
        view.setBackgroundResource(R.drawable.solid_f5f5f7_4)
        // The sample view stays a child of this frame. Centered and shifted down by half the
        // search bar height, it sits behind the middle picker row, and its background marks that
        // row.
        addView(view)
        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.topMargin = searchLayoutHeight / 2
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
        // UNSPECIFIED specs let the view be measured before any layout pass, so measuredHeight
        // (line height plus both paddings) is usable at once.
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        measureHeight = view.measuredHeight

        // 整体容器
        val centerPartLayout = LinearLayout(context)
        val frameLayoutParam = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        centerPartLayout.orientation = LinearLayout.VERTICAL
        centerPartLayout.layoutParams = frameLayoutParam
        addView(centerPartLayout)

        // 搜索栏
        val searchLayout = LayoutInflater.from(context).inflate(R.layout.opening_search_view, null)
        searchEditView = searchLayout.findViewById(R.id.keyword_et)
        searchClearIcon = searchLayout.findViewById(R.id.clear_iv)
        var layoutParams1 = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams1.height = searchLayoutHeight
        searchLayout.layoutParams = layoutParams1
        searchEditView?.addTextChangedListener(this)
        searchEditView?.onFocusChangeListener = this
        centerPartLayout.addView(searchLayout)

        // 选择器
        val centerLayout = LinearLayout(context)
        val linearLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        centerLayout.orientation = LinearLayout.HORIZONTAL
        centerRecycler = RecyclerView(context)
        centerLayout.addView(centerRecycler)
        centerRecycler?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        centerPartLayout.addView(centerLayout)
        // For example, a 50 px sample row gives a picker 50 * 7 = 350 px tall.
        linearLayoutParams.height = measureHeight * (topAndBottomItem * 2 + 1)
        centerLayout.layoutParams = linearLayoutParams
        var layoutParams2 = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams2.width = 0
        layoutParams2.weight = 1f
        layoutParams2.height = LinearLayout.LayoutParams.MATCH_PARENT
        centerRecycler?.layoutParams = layoutParams2
        centerManager = SimpleSelectHelper.createVerticallyLayoutManager(context, normalTextSize, maxTextSize)
        centerRecycler?.layoutManager = centerManager
        SimpleSelectHelper.createVerticallySnapVerticalHelper(normalTextSize, maxTextSize).attachToRecyclerView(centerRecycler)
        centerAdapter = SimpleSelectHelper.createVerticallySimpleAdapter(
            normalTextSize, maxTextSize, topAndBottomPadding,
            topAndBottomItem * measureHeight,
            Gravity.CENTER
        )
        centerRecycler?.adapter = centerAdapter

        // 事件绑定
        searchClearIcon?.setOnClickListener {
            searchEditView?.setText("")
        }

    }

    fun initData() {
        // Emptying the field runs the text watcher, which resets the visible list to all source
        // items and reports the first one (or "") to the search listener.
        searchEditView?.setText("")
    }

    /**
     * This view is registered with the layout manager only for a non-null listener. Passing null
     * clears the field but leaves any earlier registration in place.
     */
    fun setCenterSelectListener(listener: SimpleSelectListLayout.SimpleSelectListener?) {
        centerSelectListener = listener
        listener?.let {
            centerManager?.setListener(this)
        }
    }

    fun setSelectListener(listener: SimpleSearchSelectListener?) {
        // Unlike setCenterSelectListener, this always registers this view with the layout manager.
        centerManager!!.setListener(this)
        this.listener = listener
    }

    /**
     * 选择器滑动监听
     * */
    fun addCenterScrollChangeListener(scrollListener: RecyclerView.OnScrollListener?) {
        // The scroll listener must not be null, because it is force-unwrapped.
        centerRecycler?.addOnScrollListener(scrollListener!!)
    }

    /**
     * Copies the list into sourceListData and resets the visible list to a full copy. It then
     * gives the adapter the list and the index of currentSel, and scrolls so that index sits in
     * the middle row.
     */
    fun setCenterDataList(centerData: List<String>?, currentSel: String) {
        sourceListData.clear()
        centerData?.let {
            if (it.isNotEmpty()) {
                for ( v in it) {
                    if (v != null) {
                        sourceListData.add(v)
                    }
                }
            }
        }
        // Any text already in the search field is not reapplied here, so the visible list starts
        // unfiltered.
        this.centerData.clear()
        this.centerData.addAll(sourceListData)
        centerAdapter?.setData(centerData, getCurrentPosition(centerData, currentSel))
        if (!centerRecycler!!.isShown) {
            centerRecycler!!.visibility = View.VISIBLE
        }
        if (centerManager != null) {
            // For example, at index 10 the list scrolls to item 7 with no offset, leaving three
            // rows above item 10. At index 3 or below, 3 - 3 = 0 is not above 0, so the list
            // scrolls to item 0 with an offset of minus index row heights.
            if (getCurrentPosition(centerData, currentSel) - topAndBottomItem > 0) {
                centerManager?.scrollToPositionWithOffset(
                    getCurrentPosition(
                        centerData,
                        currentSel
                    ) - topAndBottomItem,
                    0
                )
            } else {
                centerManager?.scrollToPositionWithOffset(
                    0,
                    -getCurrentPosition(centerData, currentSel) * measureHeight
                )
            }
        }
    }

    fun getCenterCurrentPosition(): Int {
        // Returns -1 when there is no layout manager.
        return centerManager?.findCenterPosition() ?: -1
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The clear icon shows only while the field has focus and holds text. Every change re-runs
        // the filter.
        val t = if (hasFocus) {
            s?.length!! > 0
        } else {
            false
        }
        setClearIconVisible(t)
        filterList(s.toString())
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        val isClearInfo = searchEditView?.text.isNullOrEmpty()
        // Focus itself is ignored here. The icon follows only whether text is present, so it stays
        // visible after focus is lost if text remains.
        setClearIconVisible(!isClearInfo)
    }

    private fun setClearIconVisible(visible: Boolean) {
        searchClearIcon?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * For example, ["a","b","c"] gives 2 for "c" and 0 for "x". A null or empty list also gives 0.
     */
    private fun getCurrentPosition(centerData: List<String>?, currentSel: String): Int {
        if (centerData.isNullOrEmpty()) return 0
        centerData?.let {
            val position = centerData.indexOf(currentSel)
            return if (position == -1) 0 else position
        }
        return 0
    }

    /**
     * Empty text restores all source items. Otherwise the match is a case-sensitive substring
     * test: source ["Beijing","Nanjing","Shanghai"] with "jing" keeps the first two, and "Beijing"
     * is reported. With an empty source, the visible list is left as it was.
     */
    private fun filterList(keyWord: String) {
        if (searchEditView?.text.isNullOrEmpty()) {
            centerData.clear()
            for (i in sourceListData.indices) {
                centerData.add(sourceListData[i])
            }
        } else {
            if (sourceListData.isNotEmpty() && keyWord.isNotEmpty()) {
                centerData.clear()
                for (i in sourceListData.indices) {
                    if (sourceListData[i].contains(keyWord)) {
                        centerData.add(sourceListData[i])
                    }
                }
            }
        }
        if (centerAdapter != null) {
            centerAdapter?.setData(centerData)
        }
        listener?.onSelectItem(if (centerData.isNotEmpty()) centerData[0] else "")
    }

    /**
     * The position is read against the visible list, or against the source list when the filter
     * left nothing. For example, with visible ["Nanjing"], position 0 reports "Nanjing".
     */
    override fun onSelectItem(position: Int) {
        isFirst = false
        centerSelectListener?.onSelectItem(position)
        listener?.onSelectItem(when {
            centerData.isEmpty() -> sourceListData
            else -> centerData
        }[position])
    }

    /**
     * @description 监听回调
     */
    interface SimpleSearchSelectListener {
        fun onSelectItem(data: String)
    }

}
