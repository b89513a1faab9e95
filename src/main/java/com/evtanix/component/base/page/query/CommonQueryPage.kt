package com.evtanix.component.base.page.query

import com.evtanix.component.base.databinding.PageBaseQueryBinding

/**
 * 查询页面基类
 */
@Deprecated("后续不再维护,请使用CommonQueryPage2进行替换")
abstract class CommonQueryPage<VM : BaseQueryViewModel> : BaseQueryPage<PageBaseQueryBinding, VM>()
