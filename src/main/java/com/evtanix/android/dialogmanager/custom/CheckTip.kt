/*
 * Holds the settings for a dialog check box: its text, its starting state and optional callbacks.
 * One callback returns a Boolean for a click, and one gets the positive button click with the
 * box's state.
 */
package com.evtanix.android.dialogmanager.custom

import android.view.View
import android.widget.CompoundButton
import com.evtanix.android.dialogmanager.api.IDialog

data class CheckTip(
    val checkText: CharSequence,
    var isChecked: Boolean = false,
    var interceptCheckClick: ((CompoundButton) -> Boolean)? = null,
    var isCheckedEnablePositiveButton: Boolean = false,
    var checkedChangeListener: ((CompoundButton, Boolean) -> Unit)? = null,
    var checkedPositiveButtonClickListener: ((View, IDialog, Int, CompoundButton, Boolean) -> Unit)? = null
)
