/*
 * Contract for a search results page driven by the search box text.
 */
package com.obdatro.imaster.business.search

interface ISearchPage {
    /**
     * @param keyword 搜索框内容
     */
    fun onKeywordChanged(keyword: String)

    fun onSearch()
}
