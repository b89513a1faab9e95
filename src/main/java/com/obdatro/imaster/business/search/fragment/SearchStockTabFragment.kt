/*
 * Hosts the stock search page: a horizontal tab strip above a ViewPager of SearchStockFragment
 * pages, currently one page of type "0" that shares this fragment's groupId. Keyword changes are
 * forwarded to every page, but only the page currently shown runs a search. Selecting a page
 * passes it the keyword and searches there. A MoreStockEvent posted on EventBus selects the first
 * tab.
 */
package com.obdatro.imaster.business.search.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.adapter.OnItemClickListener
import com.obdatro.imaster.business.search.adapter.StockTabBean
import com.obdatro.imaster.business.search.adapter.StockTabViewHolder
import com.obdatro.imaster.business.search.databinding.FmSearchStockTabBinding
import com.obdatro.imaster.business.search.event.MoreStockEvent
import com.obdatro.imaster.business.search.vm.SearchViewModel
import de.greenrobot.event.EventBus

class SearchStockTabFragment : BaseSearchFragment<SearchViewModel, FmSearchStockTabBinding>() {


    companion object {
        private const val ARG_GROUP_ID = "groupId"

        @JvmStatic
        fun newInstance(groupId: String?): SearchStockTabFragment {
            val fragment = SearchStockTabFragment()
            fragment.groupId = groupId
            val args = Bundle()
            args.putString(ARG_GROUP_ID, groupId)
            fragment.arguments = args
            return fragment
        }
    }

    var groupId: String? = ""
    private var tabs: ArrayList<StockTabBean> = ArrayList()
    private val fragments: MutableList<SearchStockFragment> = ArrayList()


    //页签点击事件
    val itemClickListener: OnItemClickListener<StockTabBean> = object : OnItemClickListener<StockTabBean> {
        // Tabs use single selection: every tab is cleared before the tapped one is marked. The
        // strip then redraws and scrolls to it, and the pager jumps to the same index without
        // animation, which fires onPageSelected when the page actually changes.
        override fun onItemClick(pos: Int, bean: StockTabBean) {
            context?.run {
                tabs.forEach {
                    it.isSelect = false
                }

                bean.isSelect = true
                adapter.notifyDataSetChanged()

                binding.stockTabRecyclerView.scrollToPosition(pos)
                binding.stockViewPager.setCurrentItem(pos, false)
            }
        }
    }

    //页签列表Adapter
    private val adapter: MultiTypeAdapter by lazy {
        MultiTypeAdapter(
            ViewHolderBinderHelper
                .getViewHolderBinder()
                .addViewHolderCreateHelper(StockTabBean::class.java) {
                    StockTabViewHolder(it!!, itemClickListener)
                },
            tabs
        )
    }

    override fun initView(rootView: View) {
        if (arguments?.containsKey(ARG_GROUP_ID) == true) {
            groupId = arguments?.getString(ARG_GROUP_ID)
        }
        initFragments()
        initTitle()
        // initView runs for each new view of the same instance, so the check avoids registering
        // twice. onDestroyView unregisters to match.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus calls this on the main thread for each posted MoreStockEvent. It does nothing while
     * detached or while tabs is empty.
     */
    fun onEventMainThread(e: MoreStockEvent) {
        if (isAdded && tabs.isNotEmpty()) {
            itemClickListener.onItemClick(0, tabs[0])
        }
    }

    /**
     * Left empty because loading happens in the child pages, driven by onKeywordChanged and
     * onPageSelected.
     */
    override fun initData() {

    }

    override fun onSearch() {
    }

    override fun showLoadingView() {
    }

    override fun clearData() {

    }

    override fun getName(): String {
        return "股票"
    }

    private fun initTitle() {
        binding.stockTabRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.stockTabRecyclerView.adapter = adapter
    }

    private fun initFragments() {
        // The fragments list outlives the view, so the pages are created only once and each new
        // pager adapter gets the same instances.
        if (fragments.isEmpty()) {
            fragments.add(SearchStockFragment.newInstance("", "0", groupId))
        }

        // childFragmentManager makes the pages children of this fragment.
        val fragmentAdapter = SimpleFragmentAdapter(childFragmentManager, 1)
        fragmentAdapter.setFragmentList(fragments)
        binding.stockViewPager.adapter = fragmentAdapter
        binding.stockViewPager.setNoScroll(true)
        binding.stockViewPager.setNoScrollHorizontally(true)
        // Keeps every page loaded, so a page keeps its results while another page is shown.
        binding.stockViewPager.offscreenPageLimit = fragments.size
        binding.stockViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                fragments[position].onKeywordChanged(keyword)
                fragments[position].onSearch()
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_search_stock_tab
    }

    override fun onKeywordChanged(keyword: String) {
        super.onKeywordChanged(keyword)

        fragments.forEach {
            it.onKeywordChanged(keyword)
        }

        // Before the binding exists there is no pager to ask for its current page, so the keyword
        // is only stored. The search then runs when a page is selected or the page resumes.
        if (isBindingInit) {
            fragments[binding.stockViewPager.currentItem].onSearch()
        }
    }
}
