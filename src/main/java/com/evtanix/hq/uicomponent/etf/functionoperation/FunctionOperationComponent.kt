/*
 * Shows a horizontal RecyclerView of function tiles with a sliding indicator, fed by a
 * FunctionOperationManager. onPageFinishInflate must run before anything else: initView finds both
 * views and builds the adapter from the manager's current list. Each onForeground asks the manager
 * to reload the list. Its callback posts updateUI through GlobalHandler, and updateUI puts the new
 * list into the adapter. Each integer in the list is used directly as the item's view type, and
 * that type decides which tile layout is inflated.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.app.event.param.EQParam
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView
import com.evtanix.hquiwidget.guzhi.SlidingIndicatorLayout
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.component.IComponent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R

/**
 *<pre>
 *  @description: 功能位区域
 *</pre>
 */
class FunctionOperationComponent : HXUILinearLayout, IComponent {

    /**
     * The manager is created lazily, on first access in initView. Its callback does not update the
     * views directly: it posts updateUI through GlobalHandler.
     */
    private val functionOperationManager: FunctionOperationManager by lazy {
        FunctionOperationManager {
            GlobalHandler.post(Runnable {
                updateUI()
            })
        }
    }

    private lateinit var mOperationPosition: HqCustomRecyclerView
    private lateinit var mSlidingIndicator: SlidingIndicatorLayout

    /**
     * 最小展示数量
     */
    companion object {
        /**
         * Tiles per screen given to the indicator. The indicator also stays hidden unless the
         * count is strictly greater than this value.
         */
        private const val MIN_COUNT = 2
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun initView() {
        mOperationPosition = findViewById(R.id.rv_operation_position)
        val linearLayoutManager = LinearLayoutManager(mOperationPosition.context).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        mOperationPosition.layoutManager = linearLayoutManager
        // The adapter starts with whatever list the manager loaded in its init block, which may be
        // empty.
        mOperationPosition.adapter = OperationPositionAdapter(functionOperationManager.mOperationData)

        mSlidingIndicator = findViewById(R.id.sliding_indicator)
        mSlidingIndicator.setShowCountPerScreen(MIN_COUNT)
        // The count per screen is set before the RecyclerView is bound to the indicator.
        mSlidingIndicator.bindView(mOperationPosition)
        mSlidingIndicator.initTheme()
    }

    /**
     * Needs initView to have run first: the reload ends in updateUI, which reads the lateinit
     * views and would throw if they were unset.
     */
    override fun onForeground() {
        functionOperationManager.request()
    }

    override fun onBackground() {
    }

    override fun onActivity() {
    }

    override fun onRemove() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        initView()
    }

    override fun parseRuntimeParam(param: EQParam?) {
    }

    class OperationPositionAdapter(var data: List<Int>) :
        RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * The stored integer itself is the view type, so a list like [0, 1, 2] gives the hot list,
         * ETF school and hot bank tiles, in that order.
         */
        override fun getItemViewType(position: Int): Int {
            return data[position]
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The first tile has its left margin cleared so the strip starts flush with the edge.
            if (position == 0) {
                val layoutParams =
                    holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = 0
                holder.itemView.layoutParams = layoutParams
            }
            (holder.itemView as AbsItemView).request()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Any code other than 0, 1 or 2, including EMPTY (-1), falls through to an EmptyView
            // created in code rather than inflated.
            val view: View = when (viewType) {
                FunctionOperationManager.HOT_LIST -> {
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hx_hangqing_etf_function_operation_hotlist,
                        parent,
                        false
                    )
                }
                FunctionOperationManager.ETF_SCHOOL -> {
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hx_hangqing_function_operation_etf_school_layout,
                        parent,
                        false
                    )
                }
                FunctionOperationManager.ETF_HOTBANK -> {
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.hx_hangqing_etf_function_operation_hotbank,
                        parent,
                        false
                    )
                }

                else -> {
                    EmptyView(parent.context)
                }
            }
            return ViewHolder(view)
        }
    }

    fun updateUI() {
        val adapter = mOperationPosition.adapter as OperationPositionAdapter
        // request() assigns a new list rather than changing the old one, so the adapter's
        // reference must be replaced before notifying.
        adapter.data = functionOperationManager.mOperationData
        adapter.notifyDataSetChanged()
        // With three tiles, 3 > 2 and the indicator shows; with two or fewer it is hidden.
        mSlidingIndicator.isVisible = adapter.data.size > MIN_COUNT
    }
}
