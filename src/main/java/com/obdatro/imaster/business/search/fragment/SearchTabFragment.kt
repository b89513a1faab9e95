/*
 * Hosts the search result categories as pages of a ViewPager with a matching tab strip above it.
 * The group id from the arguments is passed to the first two pages when they are built. A tab
 * click sets the pager's current item, and selecting a page moves the tab highlight and tells that
 * page to search. Outside search requests reach only the current page, while keyword changes go to
 * every page before the current one searches.
 */
package com.obdatro.imaster.business.search.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter
import com.obdatro.imaster.business.search.ISearchPage
import com.obdatro.imaster.business.search.R
import com.obdatro.imaster.business.search.databinding.FmSearchTabBinding
import com.obdatro.imaster.business.search.vm.SearchViewModel

/**
 * 搜索结果分类标签页
 *
 */
class SearchTabFragment : BaseMvvmFragment<SearchViewModel, FmSearchTabBinding>(), ISearchPage {
    var groupId: String? = ""
    val fragments: ArrayList<BaseSearchFragment<SearchViewModel, *>> =
        ArrayList<BaseSearchFragment<SearchViewModel, *>>()

    override fun getLayoutId(): Int {
        return R.layout.fm_search_tab
    }

    override fun initView(rootView: View) {
        // The argument takes precedence over the field set in newInstance because the arguments
        // Bundle survives when the system recreates the fragment, and the field then starts again
        // at "".
        if (arguments?.containsKey(ARG_GROUP_ID) == true) {
            groupId = arguments?.getString(ARG_GROUP_ID)
        }
        // A recreated view reuses the pages built the first time; the child fragment manager
        // still holds them, so the pager attaches these same instances again.
        if (fragments.isEmpty()) {
            // Only the all-results page receives the pager itself, and only it and the stock page
            // receive the group id.
            fragments.add(SearchAllFragment.newInstance(groupId, binding.viewPager))
            fragments.add(SearchStockTabFragment.newInstance(groupId))
            fragments.add(SearchFundFragment.newInstance())
            fragments.add(SearchFundManagerFragment.newInstance())
            fragments.add(SearchMasterFragment.newInstance())
            fragments.add(SearchTopicFragment.newInstance())
            fragments.add(SearchPortfolioFragment.newInstance())
        }
        // Tabs are added in list order, so tab i and pager page i are the same fragment;
        // onPageSelected and the tab click listener rely on this.
        for (fragment in fragments) {
            binding.navigateView.addTab(fragment.getName())
        }
        binding.navigateView.setTabNormalTextColor(resources.getColor(R.color.color_999999))
        binding.navigateView.setTabLightTextColor(resources.getColor(R.color.color_eb4a38))
        binding.navigateView.setTabLightBackGroundColor(resources.getColor(R.color.color_eb4a38))
        binding.navigateView.setLightWidth(12f)
        binding.navigateView.setLightHeight(3f)
        binding.navigateView.setTabNormalTextSize(16)
        binding.navigateView.setTabLightTextSize(16)
        val adapter = SimpleFragmentAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.setFragmentList(fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.setNoScroll(false)
        // With the limit set to the page count (seven when built here), switching tabs keeps every
        // page's view alive.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.navigateView.setCurrentIndex(position)
                // At this point currentItem already equals position, so the page that was just
                // selected runs its search.
                fragments[binding.viewPager.currentItem].onSearch()
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
        binding.navigateView.setOnTabClickListener { pos, _ ->
            binding.viewPager.currentItem = pos
        }
    }

    override fun initData() {

    }

    /**
     * Only the visible page searches. The isAdded checks skip the call while this fragment or the
     * current page is not attached.
     */
    override fun onSearch() {
        if (isAdded) {
            if (fragments[binding.viewPager.currentItem].isAdded)
                fragments[binding.viewPager.currentItem].onSearch()
        }
    }

    /**
     * Every page, including off-screen ones, stores the new keyword, so a page selected later
     * searches with it. Only the current page searches right away.
     */
    override fun onKeywordChanged(keyword: String) {
        for (fragment in fragments) {
            fragment.onKeywordChanged(keyword)
        }
        binding.viewPager?.let {
            fragments[binding.viewPager.currentItem].onSearch()
        }
    }

    companion object {
        private const val ARG_GROUP_ID = "groupId"

        @JvmStatic
        fun newInstance(groupId: String?): SearchTabFragment {
            val fragment = SearchTabFragment()
            fragment.groupId = groupId
            val args = Bundle()
            args.putString(ARG_GROUP_ID, groupId)
            fragment.arguments = args
            return fragment
        }
    }

}
