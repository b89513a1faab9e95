package com.evtanix.component.wt.ipo.service.manager

/**
 * Description 获取新股和新债文案标题
 */
interface OnGetTipChar {

    /**
     * 获取新股和新债文案标题回调
     * @param tip 文案标题
     */
    fun onTip(tip: CharSequence)
}
