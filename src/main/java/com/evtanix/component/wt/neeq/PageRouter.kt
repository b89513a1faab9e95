/*
 * Holds integer page IDs as compile-time constants; the class is internal, so they are visible
 * only inside this module.
 */
package com.evtanix.component.wt.neeq

internal class PageRouter {

    // 新三板页面 ID
    companion object {
        const val PAGE_ID_3361 = 3361

        const val PAGE_ID_3362 = 3362

        const val PAGE_ID_3363 = 3363

        const val PAGE_ID_3364 = 3364

        const val PAGE_ID_3365 = 3365

        const val PAGE_ID_4182 = 4182

        const val PAGE_ID_3301 = 3301

        const val PAGE_ID_3302 = 3302

    }

}
