package com.evtanix.component.wt.transaction.common

/**
 * 是否支持 PageLoad（分页加载），判断上一次请求是否还需要继续请求（首次请求时，flag 返回 null）
 *
 * 一般来说，列表接口都使用一个[Int]表示是否需要继续请求。
 *
 * @property flag 返回 null 表示首次请求，其他值代表上次回执中包含的标识，具体可以搜：分页查询
 */
interface SupportPageLoad<Flag> {
    val flag: Flag?
}
