/*
 * Shows the details of one IPO stock as a two-column grid of label/value cells. The intent's
 * IPOEditModel goes into the view model, and its observer sets the title and rebuilds the list
 * through buildDetailItems. When the is_apex_gt flag is set, extra info is also fetched, and its
 * result rewrites the issue-status cell that buildDetailItems keeps in issueStatusItem.
 */
package com.evtanix.component.wt.bseipo.page.detail

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.bseipo.BSEIPOUtils
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.databinding.HxWtBseipoPageDetailBinding
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
open class StockInfoDetailPage @Inject constructor() :
    Hilt_StockInfoDetailPage() {

    override val viewModel: StockInfoDetailViewModel by viewModels()

    override val viewBinding: HxWtBseipoPageDetailBinding by ViewBindingLazy(
        HxWtBseipoPageDetailBinding::class,
        this,
        null
    )

    private val adapter = StockInfoDetailAdapter()

    /**
     * Holds the issue-status cell from the last list build, so ext info can update it in place. It
     * stays null when the list has no status row, and ext updates are then dropped.
     */
    private var issueStatusItem: DetailItemModel? = null

    private fun initView() {
        BSEIPOUtils.applyElderTitleBar(context, titleBar)

        viewBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun loadStockModelFromIntent() {
        // Without the param nothing is posted, so the grid stays empty and requestExtDetailInfo
        // returns early. A value of another type makes the cast throw.
        intent.getParam()?.get(PARAM_STOCK_INFO_MODEL)?.let {
            val model = it as IPOEditModel
            model.let {
                viewModel.stockModelLiveData.value = it
            }
        }
    }

    private fun bindViewModel() {
        viewModel.let { viewModel ->
            viewModel.extLiveData.observe(this) {
                issueStatusItem?.run {
                    this.value = it.issueStatus
                    adapter.refreshItem(this)
                }
            }

            viewModel.stockModelLiveData.observe(this) {
                titleBar.setTitle(it.type.getInfoLabel())
                val list = it.buildDetailItems()
                adapter.replaceItems(list)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        bindViewModel()
        // Must run before requestExtDetailInfo, which reads stockModelLiveData and does nothing
        // while it is empty.
        loadStockModelFromIntent()

        if (context.resources.getBoolean(R.bool.is_apex_gt)) {
            viewModel.requestExtDetailInfo()
        }
    }

    /**
     * In the two-column grid, a non-Inquiry model with useStatus gives 9 cells (code, name,
     * status, total, the four price and quantity limits, issue way), so the last row holds one
     * cell. An Inquiry model adds the two dates for 11 cells.
     */
    private fun IPOEditModel.buildDetailItems(): List<DetailItemModel> {
        val list = mutableListOf<DetailItemModel>()
        val model = data

        // The issue status replaces the issue way in the third row when it is known
        // or when the build always shows it; the issue way then moves to the end.
        val useStatus =
            !TextUtils.isEmpty(model.issueStatus) || context.resources.getBoolean(R.bool.is_apex_gt)

        list.add(DetailItemModel("证券代码", model.stockCode))
        list.add(DetailItemModel("证券名称", model.stockName))

        if (useStatus) {
            issueStatusItem = DetailItemModel("发行状态", model.issueStatus).also {
                list.add(it)
            }
        } else {
            list.add(DetailItemModel("发行方式", model.issueWay.name))
        }

        list.add(DetailItemModel("发行总量", model.issueTotalQuantity))

        // Only Inquiry issues get start and end date cells.
        if (type == IPOType.Inquiry) {
            list.add(DetailItemModel("开始日期", model.startDate))
            list.add(DetailItemModel("结束日期", model.endDate))
        }

        list.add(DetailItemModel("最低价格", model.lowestPrice))
        list.add(DetailItemModel("最高价格", model.highestPrice))
        list.add(DetailItemModel("最小数量", model.lowestQuantity))
        list.add(DetailItemModel("最大数量", model.highestQuantity))

        if (useStatus) {
            list.add(DetailItemModel("发行方式", model.issueWay.name))
        }

        return list
    }

    companion object {
        internal const val PARAM_STOCK_INFO_MODEL = "paramStockInfoModel"
    }

}
