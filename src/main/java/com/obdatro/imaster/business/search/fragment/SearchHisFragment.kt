/*
 * Shows saved search history and lets the user reopen an entry. initData requests the history from
 * the view model on load and again whenever the fragment is shown after being hidden. The
 * searchHis observer copies the result into hisBeans and refreshes the adapter, or shows the empty
 * view and hides the delete button. Tapping an entry parses its JSON data with Gson into the bean
 * class named by its type, opens the matching detail page, and passes the entry back to addHis.
 * The delete button clears the history through clearHis only after the user confirms.
 */
package com.obdatro.imaster.business.search.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.imaster.basics.uikit.widget.SimpleCenterDialog
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.HisAdapter
import com.obdatro.imaster.business.search.adapter.OnHisItemClickListener
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.bean.SearchFundManagerBean
import com.obdatro.imaster.business.search.bean.SearchMasterBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioBean
import com.obdatro.imaster.business.search.bean.SearchStockBean
import com.obdatro.imaster.business.search.bean.SearchTopicBean
import com.obdatro.imaster.business.search.databinding.FmSearchHisBinding
import com.obdatro.imaster.business.search.utils.JumpUtils
import com.obdatro.imaster.business.search.vm.SearchViewModel

class SearchHisFragment : BaseMvvmFragment<SearchViewModel, FmSearchHisBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): SearchHisFragment {
            val args = Bundle()
            val fragment = SearchHisFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_search_his
    }

    private val itemClickListener = object : OnHisItemClickListener {
        override fun onItemClick(view: View, bean: HisBean) {
            val gson = Gson()
            // A type that matches no branch opens nothing. For example, with "NEWS" only the
            // addHis call below runs.
            when (bean.type) {
                "MASTER" -> { //大师
                    val searchMasterBean =
                        gson.fromJson(bean.data, SearchMasterBean::class.java)
                    JumpUtils.goMasterDetail(view.context, searchMasterBean)
                }
                "PORTFOLIO" -> { //组合
                    val searchPortfolioBean =
                        gson.fromJson(bean.data, SearchPortfolioBean::class.java)
                    JumpUtils.goPortfolioDetail(view.context, searchPortfolioBean)
                }
                "FUND" -> { //基金
                    val searchFundBean =
                        gson.fromJson(bean.data, SearchFundBean::class.java)
                    JumpUtils.goFundDetail(view.context, searchFundBean)
                }
                "STOCK" -> {//个股
                    val stockBean =
                        gson.fromJson(bean.data, SearchStockBean::class.java)
                    // The stock page needs an Activity, so this branch throws ClassCastException
                    // if the view's context is not one.
                    JumpUtils.goStockDetail(view.context as Activity, stockBean, null)
                }
                "TOPIC" -> {//专题
                    val topicBean =
                        gson.fromJson(bean.data, SearchTopicBean::class.java)
                    JumpUtils.goTopicDetail(view.context, topicBean)
                }
                "FUND_MANAGER" -> {
                    val fundManagerBean =
                        gson.fromJson(bean.data, SearchFundManagerBean::class.java)
                    JumpUtils.goFundManagerDetail(view.context, fundManagerBean)
                }
            }

            // This runs for every tap, known type or not, and hands the same entry back to the
            // view model.
            mViewModel.addHis(bean)
        }
    }

    /**
     * The adapter holds this exact list, so it is refilled in place rather than replaced.
     */
    private val hisBeans = mutableListOf<HisBean>()

    /**
     * The adapter is built at field initialization because hisBeans and itemClickListener are
     * already set by then.
     */
    private val adapter = HisAdapter(hisBeans, itemClickListener)

    override fun initView(rootView: View) {
        binding.hisLayout.setAdapter(adapter)

        binding.btnDel.setOnClickListener { showDelConfirmDlg() }
    }

    /**
     * The cancel button does nothing; only the confirm button calls clearHis.
     */
    private fun showDelConfirmDlg(){
        val dlg = SimpleCenterDialog(context)
        dlg.setContent("确认删除全部历史记录吗？")
        dlg.setLeftButton("取消") {
            //no op
        }
        dlg.setRightButton("确定") {
            mViewModel.clearHis()
        }
        dlg.show()
    }

    fun showDataView(){
        binding.btnDel.visibility = View.VISIBLE
        binding.noDataView.visibility = View.GONE
        binding.hisLayout.visibility = View.VISIBLE
    }

    override fun showNoDataView() {
        binding.btnDel.visibility = View.GONE
        binding.noDataView.visibility = View.VISIBLE
        binding.hisLayout.visibility = View.GONE
    }

    /**
     * Hiding and showing this fragment reloads the history, so entries added by the result pages
     * appear.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initData()
        }
    }

    override fun initData() {
        mViewModel.getHis()
    }

    override fun initObserve() {
        mViewModel.searchHis.observe(this, {
            // An empty history hides the delete button along with the list.
            if(it.isNotEmpty()){
                showDataView()
                hisBeans.clear()
                hisBeans.addAll(it)
                adapter.notifyDataSetChanged()
            }else{
                showNoDataView()
            }
        })
    }
}
