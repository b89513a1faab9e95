package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean

/**
 * 投资者适当性（企业资格）选项：key 为提交时使用的类型值，value 为展示名称
 */
data class Quality(val key: String?, val value: String?) {

    /** 类型值，同 key */
    val code: String?
        get() = key

    /** 展示名称，同 value */
    val name: String?
        get() = value
}
