/*
 * A wrapping row layout that rebuilds its children from a BaseAdapter on every measure pass.
 * onMeasure packs items left to right into Line objects, allowing two lines when folded and five
 * when unfolded. It also appends a fold toggle, and onLayout only stacks the lines that onMeasure
 * produced. Tapping the toggle, or a data change reported to the observer registered in
 * setAdapter, triggers a new measure.
 */
package com.obdatro.imaster.business.search.widget

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.databinding.LayoutHisFoldBinding
import com.obdatro.imaster.utils.DisplayUtils

/**
 * 可挂载Adapter的可伸展、收起的FlowLayout。
 */
class ExpandableFlowLayout: ViewGroup {

    companion object{
        const val FOLD_LINE_COUNT = 2           //折叠时显示的行数
        const val UNFOLD_LINE_COUNT = 5         //展开时最多显示的行数
    }

    /**
     * 每一行的抽象，管理该行的View
     */
    private class Line(private val maxWidth:Int, private val space:Int){
        private val mViews = arrayListOf<View>()
        private var usedWidth = 0
        var height = 0

        /**
         * Each view is centred vertically in the line. For example, a 28px view in a 40px line
         * goes (12/2 + 0.5) truncated, so 6px below top.
         */
        fun layout(top:Int, left:Int){
            var tempLeft = left
            for (v in mViews){
                val w = v.measuredWidth
                val h = v.measuredHeight
                val t = top + (((height - h)/2f) + 0.5f).toInt()
                v.layout(tempLeft,t,tempLeft+w,t+h)
                tempLeft += w + space
            }
        }

        fun addView(v: View){
            val w = v.measuredWidth
            val h = v.measuredHeight
            // The first view is always accepted. If it is wider than maxWidth, its used width is
            // capped at maxWidth, which leaves no room for further views.
            if(mViews.size == 0){
                if(w > maxWidth){
                    usedWidth = maxWidth
                    height = h
                } else{
                    usedWidth = w
                    height = h
                }
            } else{
                usedWidth += w + space
                height = if(height > h) height else h
            }
            mViews.add(v)
        }

        fun removeLastView(): View{
            return mViews.removeLast()
        }

        fun canAdd(v: View): Boolean{
            if(mViews.size == 0){
                return true
            } else{
                // A view fits when the width used so far, plus one gap, plus its own width stays
                // within maxWidth. For example, 300 + 30 + 100 fits in 500.
                return usedWidth + space + v.measuredWidth <= maxWidth
            }
        }
    }

    constructor(context: Context):super(context){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?):super(context,attrs){
        init(context)
    }

    private var adapter: BaseAdapter? = null
    private var dataSetObserver: DataSetObserver? = null
    private var lines = mutableListOf<Line>()                           //所有的行
    private var hSpace = 15
    private var vSpace = 20
    private lateinit var binding: LayoutHisFoldBinding
    private var llFold: View?=null
    var isFold = true
    private fun init(context: Context){
        setSpace(DisplayUtils.dip2px(context,10f),DisplayUtils.dip2px(context,10f))

        // The toggle view is inflated without a parent, and onMeasure re-adds it as a child on
        // each pass.
        binding = LayoutHisFoldBinding.inflate(LayoutInflater.from(context))
        llFold = binding.root
        llFold?.setOnClickListener {
            isFold = !isFold
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(adapter == null || adapter?.count==0){
            setMeasuredDimension(0,0)
            return
        }
        // Children and lines are rebuilt from scratch on every pass. getView is called with a null
        // convertView, so it supplies fresh item views each time.
        removeAllViews()
        lines.clear()

        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height:Int
        val lineMaxWidth = width - paddingLeft - paddingRight               //每一行的最大宽度
        val count = adapter!!.count
        var actualCount = 0         //实际放下的数量
        var cacheView = llFold
        cacheView?.let {
            addView(it)
            measureChild(it,widthMeasureSpec,heightMeasureSpec)
        }
        var line : Line? = null
        for (index in 0 until count){
            var itemView = adapter!!.getView(index,null,this)
            addView(itemView)
            // Hidden items stay attached as children but get no line and are not counted in
            // actualCount.
            if(itemView.visibility == View.GONE){
                continue
            }
            this.measureChild(itemView,widthMeasureSpec,heightMeasureSpec)
            if(line == null || !line.canAdd(itemView)){
                // When a new line is needed and the limit for the current fold state has been
                // reached, the loop stops and later items get no line.
                val lineCount = if(isFold) FOLD_LINE_COUNT else UNFOLD_LINE_COUNT
                if(lines.size == lineCount){
                    break
                }
                line = Line(lineMaxWidth,hSpace)
                lines.add(line)
            }
            actualCount++
            line.addView(itemView)
        }
        cacheView?.let {
            val lastLine = lines.lastOrNull() ?: return@let
            // The toggle is placed only in two cases: at two lines with items left over (unfold
            // icon), or with three to five lines (fold icon). Otherwise it gets no line, so
            // onLayout does not position it.
            if(lines.size == FOLD_LINE_COUNT && count > actualCount){
                binding.btnFold.setImageResource(R.drawable.ic_his_unfold)
            }else if(lines.size in 3..5){
                binding.btnFold.setImageResource(R.drawable.ic_his_fold)
            }else{
                return@let
            }
            if(lastLine.canAdd(it)){
                lastLine.addView(it)
            }else{
                // If the toggle does not fit on the last line, that line's last item is dropped
                // from it so the toggle takes its slot.
                lastLine.removeLastView()
                lastLine.addView(it)
            }
        }
        // Height is the padding, plus every line's height, plus vSpace between each pair of lines.
        // For example, two 28px lines with 10px spacing give 66 plus padding.
        height = paddingTop + paddingBottom
        for (l in lines){
            height += l.height
        }
        height += (lines.size-1)*vSpace
        setMeasuredDimension(width,height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var lastBottom = paddingTop
        for ((index, v) in lines.withIndex()){
            v.layout(lastBottom,paddingLeft)
            lastBottom += v.height
            if(index != lines.size-1){
                lastBottom += vSpace
            }
        }

    }

    fun clearAllView(){
        // Only the line list is reset. The children stay attached until the next onMeasure
        // rebuilds both from the adapter.
        lines = mutableListOf<Line>()
        invalidate()
    }

    fun setAdapter(adapter: BaseAdapter){
        // The observer is detached from the previous adapter before the new one registers it, so
        // only the current adapter's changes re-measure.
        dataSetObserver?.let {
            this.adapter?.unregisterDataSetObserver(it)
        }
        this.adapter = adapter
        dataSetObserver = HisDataSetObserver()
        this.adapter!!.registerDataSetObserver(dataSetObserver!!)
        requestLayout()
    }

    fun setSpace(horizontalSpace: Int, verticalSpace: Int){
        hSpace = horizontalSpace
        vSpace = verticalSpace
    }

    inner class HisDataSetObserver: DataSetObserver(){
        override fun onChanged() {
            super.onChanged()
            requestLayout()
        }
    }
}
