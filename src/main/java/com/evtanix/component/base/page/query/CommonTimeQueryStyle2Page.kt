/*
 * Binds the time query page to the style-2 layout binding, reading its ITimeView from the
 * binding's timeView on every access.
 */
package com.evtanix.component.base.page.query

import com.evtanix.component.base.databinding.PageBaseTimeQueryStyle2Binding

/**
 * 时间查询页基类-样式2
 */
@Deprecated("后续不再维护,请使用CommonTimeQueryStyle2Page2进行替换")
abstract class CommonTimeQueryStyle2Page<VM : BaseQueryViewModel> :
    BaseTimeQueryPage<PageBaseTimeQueryStyle2Binding, VM>() {

    override val timeView: ITimeView
        get() = viewBinding.timeView
}
