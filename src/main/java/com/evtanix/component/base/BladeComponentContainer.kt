package com.evtanix.component.base

import com.evtanix.android.ui.ComponentContainer

/**
 * 鉴刀组件容器
 */
interface BladeComponentContainer : ComponentContainer, UIControllerProvider
