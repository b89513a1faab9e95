/*
 * Inflates one of two layouts depending on elder mode; the elder layout goes through
 * HXUIIgnoreFontSettingContextWrapper around the caller's context, the normal one uses the context
 * as given. inflateLayout takes the flag and a nullable root from the caller, while
 * inflateLayoutAuto asks ElderVersionManagerService on every call and requires a non-null root.
 */
package com.evtanix.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.lib.hxui.font.ignore.HXUIIgnoreFontSettingContextWrapper

/**
 * 为了满足项目中XML文件的inflate适老化操作以及简化inflate场景代码
 *
 * @param context 当前上下文
 * @param resId 普通版布局xml
 * @param resIdElder 适老版布局xml
 * @param root 指定XML的根节点
 * @param attachToRoot 是否需要替换掉传入的root对象
 * @param isElderVersion 业务上需要使用的判断适老化版本依据
 */

fun inflateLayout(
    context: Context,
    @LayoutRes resId:Int,
    @LayoutRes resIdElder: Int,
    root: ViewGroup?,
    attachToRoot: Boolean,
    isElderVersion: Boolean,)
: View{
    val view: View = if (isElderVersion) {
        val baseContext = HXUIIgnoreFontSettingContextWrapper(context)
        LayoutInflater.from(baseContext).inflate(resIdElder, root, attachToRoot)
    } else {
        LayoutInflater.from(context).inflate(resId, root, attachToRoot)
    }
    return view
}

fun inflateLayoutAuto(
    context: Context,
    @LayoutRes resId:Int,
    @LayoutRes resIdElder: Int,
    root: ViewGroup,
    attachToRoot: Boolean,
)
        : View{
    // Querying per call means a change in elder mode applies to the next inflation; nothing is
    // cached here.
    val eldVersionService =
        HQRuntime.getHQService(ElderVersionManagerService::class.java)
    val view: View = if (eldVersionService.isElderVersion()){
        val baseContext = HXUIIgnoreFontSettingContextWrapper(context)
        LayoutInflater.from(baseContext).inflate(resIdElder, root, attachToRoot)
    } else {
        LayoutInflater.from(context).inflate(resId, root, attachToRoot)
    }
    return view
}
