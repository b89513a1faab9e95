/*
 * Holds the shared log tag, exposed to Java through the QuickSettingDialogKt class.
 */
@file:JvmName("QuickSettingDialogKt")

package com.evtanix.android.component.fenshitab.quicksetting

const val TAG = "QuickSettingDialog"
