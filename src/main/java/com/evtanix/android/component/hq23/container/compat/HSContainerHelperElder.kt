package com.evtanix.android.component.hq23.container.compat

import android.content.Context

/**
 * 适老化版本的容器帮助类
 */
class HSContainerHelperElder(context: Context) : HSContainerHelper(context)
