/*
 * Adds HXUITitleBar extension functions that build the elder-mode back and refresh buttons. Each
 * one inflates its layout against the bar's left or right container without attaching it, so the
 * caller still has to add the returned view. Background, icon and text color ids come from
 * HXUIResHelper.c called with theme attribute ids, and a 0 result keeps the layout's own value.
 * The @file:JvmName annotation fixes the Java class name as TitleBarUtilsKt.
 */
@file:JvmName("TitleBarUtilsKt")

package com.evtanix.component.base.utils

import android.view.LayoutInflater
import android.view.View
import com.evtanix.component.base.databinding.HxBaseLayoutElderBackButtonBinding
import com.evtanix.component.base.databinding.HxBaseLayoutElderRefreshButtonBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.plat.android.R

/**
 * 创建适老化标题栏返回按钮
 * */
fun HXUITitleBar.createElderBackButton(onClickListener: (View) -> Unit): View {
    // Passing leftContainer with attachToRoot false lets the inflater build layout params for that
    // container from the XML without adding the view to it.
    val view: View = LayoutInflater.from(context).inflate(
        R.layout.hx_base_layout_elder_back_button,
        leftContainer,
        false
    )
    // bind looks up ivBack and tvBack by id in the inflated root and throws if the layout lacks
    // them.
    val backButtonBinding = HxBaseLayoutElderBackButtonBinding.bind(view)
    //获取背景
    val backBgDrawableRes: Int =
        HXUIResHelper.c(view.context, R.attr.hx_base_elder_title_back_bg)
    // A 0 result means no drawable was returned, so the background from the XML stays.
    if (backBgDrawableRes != 0) {
        backButtonBinding.root.setBackgroundResource(backBgDrawableRes)
    }
    val backImgDrawableRes: Int =
        HXUIResHelper.c(view.context, R.attr.hx_base_elder_title_back_icon)
    if (backImgDrawableRes != 0) {
        // The icon goes on ivBack as its background, not as its image source.
        backButtonBinding.ivBack.setBackgroundResource(backImgDrawableRes)
    }
    val backTextColorRes: Int =
        HXUIResHelper.c(view.context, R.attr.hx_base_elder_title_back_textColor)
    if (backTextColorRes != 0) {
        backButtonBinding.tvBack.setTextColorResource(backTextColorRes)
    }
    // The listener is on the root, so v passed on is the root view.
    view.setOnClickListener { v -> onClickListener(v) }
    return view
}

/**
 * 创建适老化标题栏刷新按钮
 * */
fun HXUITitleBar.createElderRefreshButton(onClickListener: (View) -> Unit): View {
    // Same steps as createElderBackButton, but against rightContainer and with the refresh
    // attributes.
    val view: View = LayoutInflater.from(context).inflate(
        R.layout.hx_base_layout_elder_refresh_button,
        rightContainer,
        false
    )
    val bindingRefreshButton = HxBaseLayoutElderRefreshButtonBinding.bind(view)
    //获取背景
    val backBgDrawableRes: Int =
        HXUIResHelper.c(view.context, R.attr.hx_base_elder_title_refresh_bg)
    if (backBgDrawableRes != 0) {
        bindingRefreshButton.root.setBackgroundResource(backBgDrawableRes)
    }
    val backImgDrawableRes: Int =
        HXUIResHelper.c(view.context, R.attr.hx_base_elder_title_refresh_icon)
    if (backImgDrawableRes != 0) {
        bindingRefreshButton.ivRefresh.setBackgroundResource(backImgDrawableRes)
    }
    val backTextColorRes: Int =
        HXUIResHelper.c(view.context, R.attr.hx_base_elder_title_refresh_textColor)
    if (backTextColorRes != 0) {
        bindingRefreshButton.tvRefresh.setTextColorResource(backTextColorRes)
    }
    view.setOnClickListener { v -> onClickListener(v) }
    return view
}
