/*
 * A process-wide mutable slot for the Application, null until something assigns it.
 */
package com.evtanix.blade.uiframework.uicontroller

import android.app.Application

/**
 * 持有[Application]的引用
 */
internal object ApplicationHolder {
	@JvmStatic
	var application: Application? = null
}
