/*
 * Shows the trade records behind one holding as a single scrolling list built from four adapters:
 * a header with the position, the trade rows, an empty-state row and a footer showing the row
 * count. A position read from the page intent starts the view model query and fills the header.
 * The view model posts either a full replacement list or an appended page. Both go through
 * setLoadedItemCount, which keeps the paging offset, the empty and footer rows, and the refresh
 * layout's load-more flags in step with the number of rows held.
 */
package com.evtanix.component.wt.transaction.query.detail

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v2.BaseQueryViewStyle
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.ViewBindingAdapter
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.common.LifecycleOnThemeChangeListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailFooterBinding
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailNoDataBinding
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.component.wt.transaction.query.detail.customization.IHoldingDetailPageProxy
import com.evtanix.component.wt.transaction.query.viewmodel.HoldingStockDetailViewModel
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.scwang.smartrefresh.layout.constant.RefreshState

@HXPageEntryPoint
internal open class HoldingStockDetailPage : Hilt_HoldingStockDetailPage() {

    override val viewBinding: HxWtTransactionPageHoldingStockDetailBinding by ViewBindingLazy(
        HxWtTransactionPageHoldingStockDetailBinding::class,
        this,
        null
    )

    /**
     * One proxy is shared by the header and detail adapters, and it supplies their view holders
     * and row view types.
     */
    private val pageProxy = IHoldingDetailPageProxy.getProxy()

    private val detailAdapter = DetailListAdapter(pageProxy)

    /**
     * Built on the first getHeaderAdapter call. NONE skips locking, and every shown call runs from
     * onCreate.
     */
    private val headerAdapterLazy = lazy(LazyThreadSafetyMode.NONE) { HeaderAdapter(pageProxy) }

    private val footerAdapter = FooterAdapter()

    private val noDataAdapter = NoDataAdapter()

    /**
     * Total rows now held by detailAdapter, which loadMore passes on as the offset of the next
     * page.
     */
    private var bufferedItemCount = 0

    override val viewModel by viewModels<HoldingStockDetailViewModel>()

    /**
     * Adapters are attached to the list before the observers are registered, and the query starts
     * only after both steps.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        loadFromIntent(intent)
    }

    private fun observeViewModel() {
        // A replacement also scrolls back to the top. The !! throws if the view model posts a null
        // list.
        viewModel.tradeDetailList.observe(this) {
            setLoadedItemCount(detailAdapter.replaceItems(it!!))
            viewBinding.recyclerDetailList.scrollToPosition(0)
        }
        viewModel.tradeDetailAppendList.observe(this) {
            // appendItems returns the total number of rows held, not the size of the new page, so
            // the offset keeps growing.
            setLoadedItemCount(detailAdapter.appendItems(it!!))
        }
    }

    private fun initView() {
        viewBinding.root.run {
            // 添加主题变化监听，更新背景颜色
            setBackgroundColor(
                ThemeManager.getColor(context, R.color.hxui_common_color_bg_global)
            )
            // The listener takes the page, so it can be tied to its lifecycle. On a theme change
            // it reapplies the global background to the root and, when present, to the refresh
            // header and footer views.
            ThemeManager.addThemeChangeListener(LifecycleOnThemeChangeListener(this@HoldingStockDetailPage) {
                setBackgroundColor(
                    ThemeManager.getColor(context, R.color.hxui_common_color_bg_global)
                )
                refreshHeader?.view?.setBackgroundColor(
                    ThemeManager.getColor(context, R.color.hxui_common_color_bg_global)
                )
                refreshFooter?.view?.setBackgroundColor(
                    ThemeManager.getColor(context, R.color.hxui_common_color_bg_global)
                )
            })
        }
        viewBinding.recyclerDetailList.run {
            layoutManager = LinearLayoutManager(context)
            // The order fixes the layout: the header is on top, then the rows, then the empty row
            // (only with zero rows), then the footer (only with at least one row).
            adapter = ConcatAdapter(
                getHeaderAdapter(),
                detailAdapter,
                noDataAdapter,
                footerAdapter
            )
        }
        viewBinding.srlDetailList.run {
            // Auto load-more and pull-to-refresh are off, so a page loads only when the user pulls
            // up at the end of the list.
            setEnableAutoLoadMore(false)
            setEnableRefresh(false)
            if (viewModel.isSupportPageLoad()) {
                setEnableLoadMore(true)
                setOnLoadMoreListener {
                    // The load runs only while the layout is actually in the Loading state.
                    if (it.state == RefreshState.Loading) {
                        loadMore()
                    }
                }
            } else {
                setEnableLoadMore(false)
            }
        }
        initTitleBar()
    }

    private fun initTitleBar() {
        val button = TitleBarUtils.createImageButton(context, R.drawable.hx_base_icon_refresh)
        titleBar.addRightView(button)
        button.setDebouncedClickListener {
            viewModel.refresh()
        }
    }

    private fun loadMore() {
        // The offset passed on is the number of rows loaded so far, so the next
        // page starts right after the loaded rows.
        viewModel.loadMoreData(bufferedItemCount)
    }

    /**
     * For example, with 20 rows held and totalRowCount 35, load-more stays on and no-more stays
     * off. After a 15-row append, 35 >= 35 sets no-more. With 0 rows, load-more is off, the empty
     * row shows and the footer hides.
     */
    private fun setLoadedItemCount(loadedItemCount: Int) {
        bufferedItemCount = loadedItemCount
        noDataAdapter.setCount(loadedItemCount)
        footerAdapter.setTotalCount(loadedItemCount)
        viewBinding.srlDetailList.setEnableLoadMore(viewModel.isSupportPageLoad() && loadedItemCount > 0)
        viewBinding.srlDetailList.setNoMoreData(loadedItemCount >= viewModel.totalRowCount)
        // Runs on every update, replacements included, so any pending load-more animation ends.
        viewBinding.srlDetailList.finishLoadMore(true)
    }

    private fun getHeaderAdapter() = headerAdapterLazy.value

    private fun loadFromIntent(intent: HXIntent?) {
        intent?.param?.let { param ->
            if (param.valueType == 100) {
                val positionInfo = param.getExtraValue("stockinfo") as? PositionInfo
                viewModel.queryStockTradeDetail(positionInfo)
                getHeaderAdapter().setPositionInfo(positionInfo)
            }
        }
    }

    /**
     * Has one row when the count is positive, otherwise none. notifyDataSetChanged is used because
     * the item count can switch between 0 and 1.
     */
    private class FooterAdapter : ViewBindingAdapter<HxWtTransactionPageHoldingStockDetailFooterBinding>() {

        private var totalCount = 0

        fun setTotalCount(count: Int) {
            totalCount = count
            notifyDataSetChanged()
        }

        override fun bindView2(
            viewBinding: HxWtTransactionPageHoldingStockDetailFooterBinding,
            position: Int
        ) {
            // The total row count is formatted into the resource string.
            viewBinding.tvTotalCountDesc.text = viewBinding.root.run {
                context.getString(
                    R.string.hx_wt_transaction_holding_detail_total_trade_recorder_count_desc,
                    totalCount
                )
            }
        }

        override fun getItemCount() = if (totalCount > 0) 1 else 0
    }

    /**
     * The inverse of the footer: it shows one row only when the count is 0.
     */
    private class NoDataAdapter : ViewBindingAdapter<HxWtTransactionPageHoldingStockDetailNoDataBinding>() {

        private var count = 0

        fun setCount(value: Int) {
            count = value
            notifyDataSetChanged()
        }

        override fun bindView2(
            viewBinding: HxWtTransactionPageHoldingStockDetailNoDataBinding,
            position: Int
        ) {
            viewBinding.root.run {
                val style = BaseQueryViewStyle.create(context)
                val tipsMessage = context.getString(
                    R.string.hx_wt_transaction_holding_detail_empty_tips
                ).let {
                    // If the page string resolves to empty, the shared query style's empty text is
                    // used instead.
                    if (it.length > 0) {
                        it
                    } else {
                        style.emptyText
                    }
                }
                viewBinding.tvNoData.text = tipsMessage

                viewBinding.ivNoData.run {
                    setBackgroundResource(style.emptyImageRes)
                    // The image size is applied only when layout params already exist. Otherwise
                    // the view keeps its default size.
                    layoutParams?.let {
                        it.width = style.emptyImageWidth
                        it.height = style.emptyImageHeight
                    }
                }
            }
        }

        override fun getItemCount() = if (count > 0) 0 else 1
    }

    /**
     * The header is always exactly one row. setPositionInfo rebinds position 0, and the holder
     * comes from the proxy.
     */
    private class HeaderAdapter(private val pageProxy: IHoldingDetailPageProxy) : RecyclerView.Adapter<IHoldingDetailPageProxy.HeadHolder>() {

        private var positionInfo : PositionInfo? = null

        fun setPositionInfo(info : PositionInfo?) {
            positionInfo = info
            notifyItemChanged(0)
        }

        override fun getItemCount() = 1 // always one header

        override fun onBindViewHolder(holder: IHoldingDetailPageProxy.HeadHolder, position: Int) {
            holder.bind(positionInfo)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): IHoldingDetailPageProxy.HeadHolder {
            return pageProxy.createHeadHolder(parent)
        }
    }

    /**
     * Rows are diffed with item identity taken from the bean's equals. Contents count as the same
     * when the direction, date, time, price, volume and amount all match.
     */
    private class DetailListAdapter(private val pageProxy: IHoldingDetailPageProxy) : ListAdapter<AbsTransactionBean, IHoldingDetailPageProxy.ContentHolder>(
        object : DiffUtil.ItemCallback<AbsTransactionBean>() {
            override fun areContentsTheSame(oldItem: AbsTransactionBean, newItem: AbsTransactionBean): Boolean {
                return oldItem.direction == newItem.direction &&
                    oldItem.tradeDate8 == newItem.tradeDate8 &&
                    oldItem.tradeTime5 == newItem.tradeTime5 &&
                    oldItem.price == newItem.price &&
                    oldItem.volume == newItem.volume &&
                    oldItem.amount == newItem.amount
            }

            override fun areItemsTheSame(oldItem: AbsTransactionBean, newItem: AbsTransactionBean): Boolean {
                return oldItem == newItem
            }
        }
    ) {

        // A local working list is kept so that appends can build on all rows loaded so far.
        private val items = mutableListOf<AbsTransactionBean>()

        fun appendItems(dataList: List<AbsTransactionBean>): Int {
            items.addAll(dataList)
            // A copy is submitted because ListAdapter ignores a resubmission of the same list
            // instance, so the mutated list would show no change.
            submitList(items.toList())
            // The size is returned at once from the local list, because currentList is updated
            // only after the asynchronous diff completes.
            return items.size
        }

        fun replaceItems(dataList: List<AbsTransactionBean>): Int {
            items.clear()
            items.addAll(dataList)
            submitList(items.toList())
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // The proxy picks the view type from both the position and the bean, and
            // onCreateViewHolder passes that type back to it.
            return pageProxy.getContentType(position, currentList[position])
        }

        override fun onBindViewHolder(holder: IHoldingDetailPageProxy.ContentHolder, position: Int) {
            // The holder gets the current item count along with its bean.
            holder.bind(currentList[position], itemCount)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): IHoldingDetailPageProxy.ContentHolder {
            return pageProxy.createContentHolder(parent, viewType)
        }
    }
}
