/*
 * Holds the page ids 4070 to 4074 for the apply, renew, reset, cancel and list certificate
 * screens.
 */
package com.evtanix.component.gm.certification

object GMPageRouter {

    /**
     * 国密资讯证书申请
     */
    const val PAGE_APPLY = 4070

    /**
     * 国密证书更新
     */
    const val PAGE_RENEW = 4071

    /**
     * 国密证书重置
     */
    const val PAGE_RESET = 4072

    /**
     * 国密证书注销
     */
    const val PAGE_CANCEL = 4073

    /**
     * 国密证书列表
     */
    const val PAGE_LIST = 4074
}
