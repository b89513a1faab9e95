/*
 * Wraps one mutable list of topic search results.
 */
package com.obdatro.imaster.business.search.bean

data class SearchTopicListBean(val list: MutableList<SearchTopicBean>)
