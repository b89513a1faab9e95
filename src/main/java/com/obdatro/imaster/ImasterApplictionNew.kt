/*
 * Application entry point that initializes the SDK framework, the efficiency kit and the trade,
 * margin and quote URL settings. It also routes resources and configuration changes through
 * THSSDKManager. attachBaseContext runs before onCreate, so NetUtils and the SDK already have
 * their contexts when onCreate configures them.
 */
package com.obdatro.imaster

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import com.evtanix.sdksupport.THSSDKManager
import com.obdatro.imaster.basics.efficiencykit.environment.AppInfo
import com.obdatro.imaster.basics.efficiencykit.environment.config.EfficiencyKit
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.utils.PreferencesUtils
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity
import com.jalvirex.android.jiuzhou_invest.utils.FilterOptimizeUrl

import dagger.hilt.android.HiltAndroidApp

// Hilt_ImasterApplictionNew (which extends ImasterApplication) builds and injects the singleton component.
@HiltAndroidApp
class ImasterApplictionNew : Hilt_ImasterApplictionNew() {
    override fun onCreate() {
        super.onCreate()
        THSSDKManager.init(this) //同花顺基础框架初始化
        //设置同花顺组件是否显式
        THSSDKManager.setVisibleCallBack {
            // 获取栈顶的activity，当栈顶的activity是MainTabActivity的时候才显示同花顺组件
            // 获取当前展示的页面
            val topActivity = THSSDKManager.getTopActivity()
            // The SDK components are visible only while MainTabActivity is the top activity.
            topActivity is MainTabActivity
        }
        FilterOptimizeUrl.setTradeUrl(NetUtils.getTradeUrlIndex())
        NetUtils.setMarginUrl(NetUtils.getMarginUrlIndex())
        FilterOptimizeUrl.setHQUrl(NetUtils.getHQUrlIndex())
        // Resets this flag to false on every process start.
        PreferencesUtils.putBoolean(this,
            "sp_key_con_inited",
            false)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        NetUtils.setAppContext(this)
        //初始化同花顺能力，base必须要使用BaseContext，使用onCreate中能够获取到的context，部分系统会出现获取不到配置信息
        THSSDKManager.attachBaseContext(base, this)
        //配置能效
        AppInfo.setDebuggable(false)
        //上传构建类型码
        AppInfo.setBuildType("release")
        //初始化能效
        EfficiencyKit.initialize(this)
    }

    override fun getResources(): Resources {
        // Falls back to the default resources when the SDK returns null.
        return THSSDKManager.getResources(super.getResources()) ?: super.getResources()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //处理因为横竖屏带来的Application层的改变
        THSSDKManager.onConfigurationChanged(newConfig)
    }
}
