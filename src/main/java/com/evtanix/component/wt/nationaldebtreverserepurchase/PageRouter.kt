/*
 * Integer page ids used to navigate to this feature's screens.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

class PageRouter {
    companion object {
        const val PAGE_4641 = 4641
        const val PAGE_4644 = 4644
        const val PAGE_4627 = 4627
        const val PAGE_2384 = 2384
    }
}
