/*
 * Shows stock search results for the current keyword and lets the user open a stock or add it to
 * or remove it from the self-selected list. initData queries THSSDKManager with the keyword. The
 * callback converts the results through MarketUtils into beans, which backs the lazily built
 * MultiTypeAdapter, and switches between the data and empty views. Row taps go to
 * itemClickListener, which opens the detail page and records history. Add taps go to
 * addClickListener, which calls the SDK and then redraws. Searches run on onResume, and on
 * onSearch once the fragment is added.
 */
package com.obdatro.imaster.business.search.fragment

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.framework.provider.ui.IBaseStockInfo
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.sdkinterface.ISdkQueryStockCallBack
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.OnAddClickListener
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.adapter.SearchStockViewHolder
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchStockBean
import com.obdatro.imaster.business.search.databinding.FmSearchStockBinding
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.utils.MarketUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel
import com.obdatro.imaster.utils.AccountInfoUtil
import com.luck.picture.lib.thread.PictureThreadUtils

/**
 * @Describe: 股票搜索
 */
class SearchStockFragment : BaseSearchFragment<SearchViewModel, FmSearchStockBinding>()  {

    companion object {
        private const val ARG_GROUP_ID = "groupId"

        @JvmStatic
        fun newInstance(name: String, type: String, groupId: String?): SearchStockFragment {
            val fragment = SearchStockFragment()
            fragment.pageName = name
            fragment.stockType = type
            fragment.groupId = groupId
            val args = Bundle()
            args.putString(ARG_GROUP_ID, groupId)
            fragment.arguments = args
            return fragment
        }
    }


    private var pageName = "";
    private var stockType = "";
    private var groupId: String? = "";


    /**
     * Holds the rows shown by the adapter. It is handed to the adapter once and afterwards only
     * cleared and refilled in place, each change followed by notifyDataSetChanged.
     */
    private val beans: MutableList<SearchStockBean> = ArrayList()

    override fun getName(): String {
        return pageName
    }

    override fun initView(rootView: View) {
        // When arguments exist without the key, the value set by newInstance is kept.
        if (arguments?.containsKey(ARG_GROUP_ID) == true) {
            groupId = arguments?.getString(ARG_GROUP_ID)
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun initObserve() {
        // addStock emits true after an add and false after a delete. Either way a toast may be
        // shown and every row is redrawn.
        mViewModel.addStock.observe(this) {
            if (it) {
                //添加自选股
                if (!AccountInfoUtil.isMasterlLogin(context)) {
                    ToastUtils.showCusToast(context, "已添加至\"自选股\"")
                }
            } else {
                //删除自选股
                ToastUtils.showCusToast(context,"已从\"自选\"列表删除")
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // An empty keyword skips the query, so the list keeps whatever it last showed.
        if (keyword.isNotEmpty()) {
            THSSDKManager.queryStock(keyword, object : ISdkQueryStockCallBack {
                override fun onResult(result: List<IBaseStockInfo>, source: ISdkQueryStockCallBack.Source) {
                    // Records which keyword the shown results belong to. It is set even when the
                    // result list is empty.
                    lastKeyword = keyword
                    // A non-empty result replaces the whole list. An empty one only swaps in the
                    // no-data view and leaves beans untouched but hidden.
                    if (result.isNotEmpty()) {
                        showDataView()
                        beans.clear()
                        beans.addAll(MarketUtils.transferStock(result))
                        adapter.notifyDataSetChanged()
                    } else {
                        showNoDataView()
                    }
                }
            })
        }
    }

    override fun onSearch() {
        Log.e("search_test", "stock onSearch")
        // The parent can call onSearch before this fragment is attached, and isAdded skips those
        // calls. onResume runs initData once the fragment is shown.
        if (isAdded) {//防止未加载时就执行搜索
            initData()
        }
    }

    /**股票点击事件*/
    private val itemClickListener = object : OnItemClickListener<SearchStockBean> {
        override fun onItemClick(pos: Int, bean: SearchStockBean) {
            // A detached fragment has no context, so the tap is ignored. The context is cast to
            // Activity for the jump, and the stock is then saved as a history entry through the
            // view model.
            context?.let {
                JumpUtils.goStockDetail(context = it as Activity, bean = bean, groupId = groupId)
                //保存历史
                mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
            }
        }
    }

    /**自选股 添加 删除 点击事件*/
    private val addClickListener = object : OnAddClickListener<SearchStockBean> {
        override fun onClick(pos: Int, bean: SearchStockBean) {
            context?.run {
                val optionService = AutoServiceUtil.getServiceImpl(IOptionalStock::class.java)

                // Toggles on the SDK's current membership, keyed by code and market: a stock not
                // yet self-selected is added, and otherwise it is deleted.
                if (!THSSDKManager.isSelfStock(bean.code, bean.market)) {
                    //添加自选股票
                    THSSDKManager.addSelfStock(this, SdkStockInfo(bean.code, bean.name, bean.market)) {
                        // The SDK callback is posted to the UI thread before touching toasts or
                        // the adapter.
                        PictureThreadUtils.runOnUiThread {
                            ToastUtils.showCusToast(context, "已添加至\"自选股\"")
                            refreshData()
                        }
                    }

                } else {
                    //删除自选股票
                    THSSDKManager.deleteSelfStock(this, SdkStockInfo(bean.code, bean.name, bean.market)) {
                        PictureThreadUtils.runOnUiThread {
                            ToastUtils.showCusToast(context, "已从\"自选\"列表删除")
                            refreshData()
                        }
                    }
                }
            }
        }
    }

    /**股票列表Adapter*/
    private val adapter: MultiTypeAdapter by lazy {
        // Built on first use in initView. Each SearchStockBean row gets a SearchStockViewHolder
        // wired to both click listeners.
        MultiTypeAdapter(
            ViewHolderBinderHelper
                .getViewHolderBinder()
                .addViewHolderCreateHelper(SearchStockBean::class.java) {
                    SearchStockViewHolder(it!!, itemClickListener, addClickListener)
                },
            beans
        )
    }

    override fun clearData() {
        beans.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock
    }

    override fun showLoadingView() {
        // The three views are switched together so only the loading view is visible.
        // showNoDataView and showDataView follow the same pattern.
        binding.noDataView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun showNoDataView() {
        binding.noDataView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    fun showDataView() {
        binding.noDataView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        // The search reruns on every resume, so coming back to this page reloads the results with
        // the current keyword.
        initData()
    }

    fun refreshData() {
        // Only redraws the existing rows and does not query the SDK again.
        adapter?.run {
            notifyDataSetChanged()
        }
    }
}
