/*
 * Hosts the horizontal operation-position list and reads isElder from the HXUIElder styleable at
 * construction. After inflation, initView builds the adapter, seeds it from the presenter, hands
 * it to the presenter and asks for an update. onForeground triggers a new request. Each list the
 * adapter receives shows or hides this view and, after layout, stores how many leading items fit
 * fully in mItemCountNotBlock.
 */
package com.evtanix.hq.uicomponent.hushen.applications

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

class OperationPositionComponent constructor(context: Context, attrs: AttributeSet?) : HXUILinearLayout(context, attrs) {

    /**
     * Assigned in initView after the first data assignment. updateItemCountNotBlock reads it only
     * inside a posted block, which runs after the assignment.
     */
    private lateinit var rvOperationPosition : HqCustomRecyclerView

    private val mOperationPositionPresenter: OperationPositionPresenter by lazy {
        OperationPositionPresenter()
    }

    val isElder: Boolean

    /**
     * The attributes are read once and the TypedArray is recycled at once; isElder does not change
     * afterwards.
     */
    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder)
        isElder = typedArray.getBoolean(R.styleable.HXUIElder_isElder, false)
        typedArray.recycle()
    }

    private fun initView() {
        val recyclerView = findViewById<HqCustomRecyclerView>(R.id.rv_operation_position)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = OperationPositionAdapter(context, isElder,
            object : OperationPositionAdapter.IDataChangeListener {
                override fun onDataChangeListener(data: List<OperationPositionData>) {
                    updateItemCountNotBlock()
                    // An empty list hides the whole component with GONE, so it takes no space; any
                    // non-empty list shows it again.
                    visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
                }

            })
        // This assignment already fires the listener, before the adapter is attached to the
        // recycler view.
        adapter.datas = mOperationPositionPresenter.getOperationPositionDatas()
        recyclerView.adapter = adapter
        mOperationPositionPresenter.setAdapter(adapter)
        rvOperationPosition = recyclerView
        mOperationPositionPresenter.updateOperationPositionDatas()
    }

    private fun updateItemCountNotBlock() {
        // Posting defers the count until pending layout has run, so the visible positions reflect
        // the new list. Example: width 1000, paddingRight 20, item right edges 300, 600, 900, 1100
        // give a count of 3, stopping at 1100. A missing view counts as right edge 0 and so as
        // fitting.
        post {
            // Count the leading visible items whose right edge fits inside the padded width
            val manager = rvOperationPosition.getLayoutManager() as LinearLayoutManager
            val firstPosition = manager.findFirstVisibleItemPosition()
            val lastPosition = manager.findLastVisibleItemPosition()
            var visibleItemCount = 0
            for (i in firstPosition..lastPosition) {
                val view = manager.findViewByPosition(i)
                val right = if (view == null) 0 else manager.getDecoratedRight(view)
                if (right > rvOperationPosition.width - rvOperationPosition.paddingRight) {
                    break
                }
                visibleItemCount++
            }
            rvOperationPosition.mItemCountNotBlock = visibleItemCount
        }
    }

    /**
     * Child views exist only after inflation, so the list is wired here rather than in init.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    /**
     * Each foreground asks the presenter for fresh data; showing the results is left to the
     * presenter and adapter.
     */
    fun onForeground() {
        mOperationPositionPresenter.request()
    }
}
