package com.evtanix.component.base.page.query.v3

import android.content.Context
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * 按配置（隐藏列、标题覆盖、列合并等）构建 [HXQueryModel]，同 [toQueryModel] (context, configBuilder)。
 */
fun StuffTableStruct.toConfiguredQueryModel(
    context: Context,
    configBuilder: (QueryModelConfig.() -> Unit)? = null
): HXQueryModel = toQueryModel(context, configBuilder)
