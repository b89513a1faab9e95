/*
 * Gson wrapper holding the index list under data.list. Either level may be null.
 */
package com.evtanix.hq.etf.card.undervaluedindex

class UndervaluedIndexResponse {
    var data: Data? = null
        private set

    class Data {
        var list: List<UndervaluedIndexModel>? = null
            private set
    }
}
