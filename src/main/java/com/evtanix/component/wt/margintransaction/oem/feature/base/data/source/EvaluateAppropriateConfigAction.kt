package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.wt.appropriate.core.AppropriateConfig

/**
 * 适当性评估配置，不做额外设置
 */
internal val EvaluateAppropriateConfigAction: (AppropriateConfig.Builder.() -> Unit) = {

}
