/*
 * Holds one topic search result whose focus status can change (1 focused, -1 unfocused) and turns
 * itself into a history entry: a fixed TOPIC type tag plus the whole bean as Gson JSON.
 */
package com.obdatro.imaster.business.search.bean

import com.google.gson.Gson

data class SearchTopicBean(val id: String,
                           val plate_code: String,
                           val shareContent: String,
                           val type: String,
                           val name: String,
                           var isFocus: Int,
                           val needShare: Int,
                            val shareTitle:String,
                            val shareiconUrl:String) :
    ISearchBean {

    companion object {
        const val STATUS_FOCUSED = 1//关注
        const val STATUS_UNFOCUS = -1//取消关注
    }

    override fun getHisType(): String {
        return "TOPIC"
    }

    /**
     * The JSON includes the current isFocus value at the time of the call.
     */
    fun toHisData(): String {
        return Gson().toJson(this)
    }
}
