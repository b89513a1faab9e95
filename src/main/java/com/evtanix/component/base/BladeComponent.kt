package com.evtanix.component.base

import com.evtanix.android.ui.Component

/**
 * 「鉴刀」组件
 */
interface BladeComponent : Component, UIControllerProvider
