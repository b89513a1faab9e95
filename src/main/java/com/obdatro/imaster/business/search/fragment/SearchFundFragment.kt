/*
 * Shows fund search results for the shared keyword. initData, also reached through onSearch, asks
 * the view model to search. The searchFund observer fills the list behind the adapter and records
 * lastKeyword, and the view helpers switch among list, loading and no-data. The add button goes
 * through the view model, whose addFund result shows a toast and redraws the rows.
 */
package com.obdatro.imaster.business.search.fragment

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.obdatro.basics.uikit.common.ToastUtils
import com.obdatro.imaster.business.search.ISearchPage
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.FundAdapter
import com.obdatro.imaster.business.search.adapter.OnAddClickListener
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.databinding.FmSearchStockBinding
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel

class SearchFundFragment : BaseSearchFragment<SearchViewModel, FmSearchStockBinding>(), ISearchPage {
    override fun getName(): String = "基金"

    /**
     * The adapter holds this same list, so change it only together with a notifyDataSetChanged
     * call.
     */
    private val beans = ArrayList<SearchFundBean>()
    private val itemClickListener = object : OnItemClickListener<SearchFundBean> {
        override fun onItemClick(pos: Int, bean: SearchFundBean) {
            // Runs only while a context exists. The detail screen opens first, then the history
            // entry stores the name, the type tag and the serialized bean.
            context?.run {
                JumpUtils.goFundDetail(this, bean)
                mViewModel.addHis(HisBean(bean.name, bean.getHisType(), bean.toHisData()))
            }
        }
    }
    private val addClickListener = object : OnAddClickListener<SearchFundBean> {
        override fun onClick(pos: Int, bean: SearchFundBean) {
            context?.run {
                mViewModel.addFund(this, bean)
            }
        }
    }

    /**
     * Built on first use, after beans and both listeners exist.
     */
    private val adapter by lazy {
        FundAdapter(beans, itemClickListener, addClickListener)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SearchFundFragment {
            val fragment = SearchFundFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock
    }

    override fun initView(rootView: View) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun initData() {
        // Searches only when the keyword is set and not yet answered. With keyword abc and
        // lastKeyword empty it searches. Once the result sets lastKeyword to abc, a repeated call
        // does nothing.
        if (keyword.isNotEmpty() && keyword != lastKeyword) {
            mViewModel.searchFund(keyword)
        }
    }

    override fun initObserve() {
        mViewModel.searchFund.observe(this, Observer {
            // Marks the keyword as answered even when the list is empty, so it is not searched
            // again.
            lastKeyword = keyword
            if (it.list.isNotEmpty()) {
                showDataView()
                beans.clear()
                beans.addAll(it.list)
                adapter.notifyDataSetChanged()
            } else {
                showNoDataView()
            }
        })

        mViewModel.addFund.observe(this, Observer {
            // true means the fund was added, false that it was removed.
            if (it) {
                ToastUtils.showCusToast(context, "已添加到\"自选基金\"")
            } else {
                ToastUtils.showCusToast(context, "已从\"自选基金\"列表删除")
            }
            adapter.notifyDataSetChanged()
        })
    }

    fun showDataView() {
        binding.noDataView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    override fun showLoadingView() {
        binding.noDataView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun showNoDataView() {
        binding.noDataView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
    }

    override fun onSearch() {
        if (isAdded) {
            initData()
        }
    }

    override fun clearData() {
        beans.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (beans.isNotEmpty()) {
            adapter.notifyDataSetChanged()
        }
    }
}
