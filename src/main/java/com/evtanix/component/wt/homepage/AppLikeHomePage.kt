/*
 * Hooks into the app lifecycle through IAppLike and sets up HomePagePropertyUtils with the
 * Application when onCreate runs.
 */
package com.evtanix.component.wt.homepage

import android.app.Application

import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.plat.android.IAppLike
import com.scwang.smart.refresh.header.ClassicsHeader

class AppLikeHomePage : IAppLike {

    override fun onCreate(application: Application) {
        HomePagePropertyUtils.createWithContext(application)
    }

    /**
     * Runs at construction, before onCreate. The ClassicsHeader fields written here are static, so
     * the change reaches the whole process rather than one header.
     */
    init {
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新"
        ClassicsHeader.REFRESH_HEADER_RELEASE = "松开可以刷新"
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "加载中..."
        ClassicsHeader.REFRESH_HEADER_FAILED = "加载失败"
        ClassicsHeader.REFRESH_HEADER_FINISH = "加载成功"
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun onTerminate() {

    }
}
