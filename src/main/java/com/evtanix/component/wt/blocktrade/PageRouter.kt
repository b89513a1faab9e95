/*
 * Holds seven numeric page ID constants in a companion object, read as PageRouter.PAGE_ID_1
 * through PAGE_ID_7.
 */
package com.evtanix.component.wt.blocktrade

class PageRouter {

    companion object{
        const val PAGE_ID_1 : Int = 3880
        const val PAGE_ID_2 : Int = 3877
        const val PAGE_ID_3 : Int = 3878
        const val PAGE_ID_4 : Int = 3885
        const val PAGE_ID_5 : Int = 3886
        const val PAGE_ID_6 : Int = 3887
        const val PAGE_ID_7 : Int = 3888
    }
}
