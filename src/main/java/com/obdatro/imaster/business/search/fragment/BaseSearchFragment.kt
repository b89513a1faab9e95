/*
 * Keeps the current keyword and the last keyword searched for one search result tab. A keyword
 * change clears the page and shows loading, and subclasses run the search itself.
 */
package com.obdatro.imaster.business.search.fragment

import androidx.viewbinding.ViewBinding

import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.business.search.ISearchPage

abstract class BaseSearchFragment<VM : BaseViewModel,VB : ViewBinding> : BaseMvvmFragment<VM,VB>(), ISearchPage {

    abstract fun getName(): String
    //当前搜索的关键词
    var keyword = ""
    //上次搜索的关键词
    var lastKeyword = ""

    override fun onKeywordChanged(keyword: String) {
        // An empty keyword resets both fields, so the tab is cleared and nothing is searched.
        if (keyword.isEmpty()) {
            this.keyword = keyword
            lastKeyword = keyword
            if (isAdded) {
                clearData()
                showLoadingView()
            }
            return
        }

        // A new keyword empties lastKeyword so the next initData searches. The same keyword keeps
        // it, so no request is repeated.
        if (this.keyword != keyword) {
            lastKeyword = ""
            if (isAdded) {
                clearData()
                showLoadingView()
            }
        }
        this.keyword = keyword
    }

    abstract fun clearData()
}
