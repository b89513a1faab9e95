package com.evtanix.android.component.hq.selfstock.ui.self

class InformationItem(
    val displayName: String,
    val displayIconRes: Int,
    val displayIconNightRes: Int,
    val targetFrameAlias: String,
    val targetSubFrameAlias: String,
    val extraParam: Map<String, String> = emptyMap()
)
