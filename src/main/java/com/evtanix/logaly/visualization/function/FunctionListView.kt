/*
 * Shows a fixed, ordered menu of FunctionType entries in a vertical RecyclerView and reports taps
 * to an optional OnFunctionListener. The view does not inflate its own content: the XML that
 * inflates it must contain a RecyclerView with id rv_list, which onFinishInflate then wires to a
 * layout manager, a one-pixel divider and the inner adapter. The adapter reads functionList
 * directly and sets each row's name, icon and padding. A tap on Quite goes to onQuite, and a tap
 * on any other entry goes to onFunctionClick with fromRecent left at false.
 */
package com.evtanix.logaly.visualization.function

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.plat.android.R

class FunctionListView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Looked up lazily, so it only resolves once the children are inflated; the first access is in
     * onFinishInflate.
     */
    private val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    private val adapter = SimpleAdapter()

    /**
     * The list order is the display order. The adapter reads this list directly, so changing it
     * would also need an adapter notify call.
     */
    private val functionList = mutableListOf<FunctionType>(
        FunctionType.BaseInfo,
        FunctionType.OnlineLog,
        FunctionType.LogFile,
        FunctionType.NetworkRequest,
        FunctionType.Crash,
        FunctionType.PageJump,
        FunctionType.JSAction,
        FunctionType.Storage,
        FunctionType.Sp,
        FunctionType.Alarm,
        FunctionType.Setting,
        FunctionType.Quite
    )
    /**
     * When this is null, taps are silently ignored.
     */
    var onFunctionListener: OnFunctionListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        rvList.layoutManager = LinearLayoutManager(context)
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The 1-pixel intrinsic height override is what gives the divider any size.
        // DividerItemDecoration sizes a vertical divider from the drawable's intrinsic height, and
        // a plain ColorDrawable reports -1.
        decoration.setDrawable(object : ColorDrawable(context.resources.getColor(R.color.logaly_color_ffffff)) { override fun getIntrinsicHeight(): Int = 1 });
        rvList.addItemDecoration(decoration)
        rvList.adapter = adapter
    }

    inner class SimpleAdapter : RecyclerView.Adapter<ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.logaly_function_list_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return functionList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val functionType = functionList[position]
            // Padding is set in every branch because holders are recycled. With 12 entries,
            // position 0 gets 30 top and 10 bottom, position 11 gets 10 and 30, and the rest get
            // 10 and 10.
            if (position == 0) {
                holder.itemView
                    .setPadding(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_30),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
                    )
            } else if (position == itemCount - 1) {
                holder.itemView
                    .setPadding(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_30)
                    )
            } else {
                holder.itemView
                    .setPadding(
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
                    )
            }
            holder.tvName.text = functionType.name
            holder.ivIcon.setBackgroundResource(functionType.icon)
            // A new listener is set on every bind, so a recycled holder never keeps the type from
            // its previous position.
            holder.itemView.setOnClickListener {
                if (functionType == FunctionType.Quite) {
                    onFunctionListener?.onQuite()
                } else {
                    onFunctionListener?.onFunctionClick(functionType)
                }
            }
        }

    }

    /**
     * Child views are found once per holder on first access and then cached.
     */
    class ViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

        val ivIcon by lazy { contentView.findViewById<ImageView>(R.id.iv_icon) }

        val tvName by lazy { contentView.findViewById<TextView>(R.id.tv_name) }
    }
}
