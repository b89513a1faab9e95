package com.evtanix.android.component.hq23.container.compat

import android.content.Context

/**
 * 普通版的容器帮助类
 */
class HSContainerHelperNormal(context: Context) : HSContainerHelper(context)
