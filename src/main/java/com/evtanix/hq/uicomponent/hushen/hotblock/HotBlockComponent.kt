/*
 * Shows up to five hot sectors in a horizontal list followed by a single "more" cell, under a tab
 * bar that chooses which metric each sector shows. The component creates a HotBlockPresenter with
 * itself, and that presenter also serves as the tab click listener. The adapter reads the
 * presenter's block list and selected type on every bind. Coming to the foreground queues a
 * request and rebinds the list. A trade-state change either shows an init message or asks the
 * presenter to refresh, and refreshRecyclerView and showEmptyView switch between the list and the
 * empty text.
 */
package com.evtanix.hq.uicomponent.hushen.hotblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.hq.uicomponent.hushen.hotblock.HotBlockPresenter.BaseBlockData
import com.evtanix.hq.uicomponent.hushen.hotblock.HotBlockPresenter.SelectType
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.hq.uicomponent.util.transferToShowText
import com.evtanix.hq.uicomponent.view.TabCornerBar
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import kotlin.math.min

class HotBlockComponent(context: Context, attrs: AttributeSet?) : AbsHuShenComponent(context, attrs) {
    companion object {
        private const val ITEM_VIEW_TYPE = 1
        private const val MORE_VIEW_TYPE = 2
    }

    /**
     * Created on first access. The tab listener, the adapter and the lifecycle callbacks all share
     * this one instance.
     */
    private val presenter: HotBlockPresenter by lazy {
        HotBlockPresenter(this)
    }
    /**
     * Lazy lookups run findViewById on first access, so these views must not be touched before the
     * layout is inflated.
     */
    private val recyclerView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.hot_block_recycler_view)
    }

    private val emptyText: TextView by lazy {
        findViewById<TextView>(R.id.hot_block_empty_text)
    }

    private val itemTab: TabCornerBar by lazy {
        findViewById<TabCornerBar>(R.id.item_tab)
    }

    override fun getModule(): Setting.Module {
        return Setting.Module.BOARD
    }

    override fun onForeground() {
        super.onForeground()
        presenter.addRequestToBuffer()
        // The adapter is only set in onPageFinishInflate, so this rebind is skipped when
        // onForeground runs first.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The elder flag is fixed when the adapter is built and picks the larger item and
            // "more" layouts.
            adapter = HotStocksBlockAdapter(context, isElder())
            setHasFixedSize(true)
        }
        itemTab.run {
            // Three tabs with index 0, today's price change, selected at start.
            setItems(
                arrayOf(
                    context.getString(R.string.hx_hangqing_hotblock_title_today_price_change),
                    context.getString(R.string.hx_hangqing_hotblock_title_fund_inflow),
                    context.getString(R.string.hx_hangqing_hotblock_title_last_5_day_price_change)
                ),
                0
            )
            setOnTabClickListener(presenter)
        }
        // Elder mode uses 15dp tab text, otherwise 13dp.
        itemTab.setTextSize(context.resources.getDimension(if (isElder()) R.dimen.hxui_dp_15 else R.dimen.hxui_dp_13))
    }

    override fun onRemove() {
        super.onRemove()
        presenter.releaseData()
    }

    override fun onTimeStateChange(model: TradeStateModel) {
        // The state is stored before branching, so the presenter holds the latest state even while
        // the list is hidden.
        presenter.currentTradeState = model.tradeState
        // State 8: market data not initialized yet, show the init tips instead of the list
        if (model.tradeState == 8) {
            showEmptyView(context.getString(R.string.hx_hangqing_trade_state_init_tips))
        } else {
            presenter.refreshView()
        }
    }

    fun refreshRecyclerView() {
        emptyText.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun showEmptyView(text: String) {
        emptyText.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
        emptyText.text = text
    }

    inner class HotStocksBlockAdapter(
        val context: Context,
        val isElder: Boolean,
        val inflater: LayoutInflater = LayoutInflater.from(context)
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Caps the sector cells at five. With 8 blocks there are 5 cells plus "more", 6 in all.
         * With 3 blocks there are 4, and with no blocks only the "more" cell shows.
         */
        private val hotBlockItemCount get() = min(presenter.blocks.size, 5)
        override fun getItemCount(): Int {
            return hotBlockItemCount + 1
        }

        override fun getItemViewType(position: Int): Int {
            // Positions below the capped count are sector cells, and the one position after them
            // is the "more" cell.
            return if (position < hotBlockItemCount) ITEM_VIEW_TYPE else MORE_VIEW_TYPE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The size check keeps the lookup in range if the presenter's list shrank before the
            // rebind. "More" holders fall through untouched.
            if (holder is BlockViewHolder && position < presenter.blocks.size) {
                val data = (presenter.blocks[position] as BaseBlockData)
                holder.nameView.text = transferToShowText(data.name)
                holder.view.setOnClickListener {
                    // The position is captured when the cell is bound, so the click opens the
                    // sector that was shown at that time.
                    presenter.jumpToSingleBlockPage(position)
                }
                // Any type other than INFLOW shows price change alone. INFLOW shows inflow as the
                // main figure and price change below it.
                if (presenter.currentSelectType != SelectType.INFLOW) {
                    holder.mainDataText.text = transferToShowText(data.priceChange)
                    holder.mainDataText.setTextColor(HexinUtils.getThemeColor(data.priceChangeColor, context))
                    // Visibility is set on both branches because holders are recycled and would
                    // otherwise keep the previous tab's state.
                    holder.subDataText.visibility = View.GONE
                } else {
                    holder.mainDataText.text = transferToShowText(data.inflow)
                    holder.mainDataText.setTextColor(HexinUtils.getThemeColor(data.inflowColor, context))
                    holder.subDataText.visibility = View.VISIBLE
                    holder.subDataText.text = transferToShowText(data.priceChange)
                    holder.subDataText.setTextColor(HexinUtils.getThemeColor(data.priceChangeColor, context))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == MORE_VIEW_TYPE) {
                inflater.inflate(
                    if (isElder) R.layout.hx_hangqing_hushen_hotblock_more_elder else R.layout.hx_hangqing_hushen_hotblock_more,
                    parent,
                    false
                ).apply {
                    // The click is set once at creation, since the "more" cell carries no
                    // per-position data.
                    setOnClickListener {
                        presenter.jumpToWholeListPage()
                    }
                }.run {
                    MoreViewHolder(this)
                }
            } else {
                inflater.inflate(
                    if (isElder) R.layout.hx_hangqing_hushen_hotblock_item_elder else R.layout.hx_hangqing_hushen_hotblock_item,
                    parent,
                    false
                ).run {
                    BlockViewHolder(this)
                }
            }
        }
    }

    class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The default arguments look up the child views once per holder instead of on every bind.
     */
    class BlockViewHolder(
        val view: View,
        val nameView: TextView = view.findViewById(R.id.hot_block_name),
        val mainDataText: TextView = view.findViewById(R.id.hot_block_main_data),
        val subDataText: TextView = view.findViewById(R.id.hot_block_sub_data)
    ) : RecyclerView.ViewHolder(view)

}
