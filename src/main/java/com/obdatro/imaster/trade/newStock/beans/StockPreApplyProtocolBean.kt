/*
 * Parses a JSON response into a list of protocol entries, each holding a title and a protocol
 * string, and exposes the non-empty titles as a list of names. Parsing runs once in the
 * initializer. A null object, or a missing "data" or "info" node, leaves the list empty.
 */
package com.obdatro.imaster.trade.newStock.beans

import org.json.JSONObject

class StockPreApplyProtocolBean(jsonObject: JSONObject?){
    val protocols = arrayListOf<SingleProtocolBean>()
    inner class SingleProtocolBean {
        var title: String? = null;
        var protocol: String? = null;
    }

    /**
     * Entries with a null or empty title are skipped, so the result can be shorter than protocols.
     * Names keep the order of the info array.
     */
    fun getProtocolNames() : List<String> {
        return arrayListOf<String>().apply {
            protocols.forEach {
                if(!it.title.isNullOrEmpty()) add(it.title!!)
            }
        }
    }

    init {
        jsonObject?.let {
            val data = it.optJSONObject("data")
            data?.let {
                val infoArr = data.optJSONArray("info")
                infoArr?.let {
                    for(i in 0 until infoArr.length()) {
                        val info = infoArr.optJSONObject(i)
                        // Elements of the info array that are not objects are skipped. optString
                        // always gives a non-null string, even when a key is absent.
                        info?.let {
                            SingleProtocolBean().apply {
                                title = it.optString("title")
                                protocol = it.optString("protocol")
                            }.also {data-> protocols.add(data) }
                        }
                    }
                }
            }
        }
    }

}
