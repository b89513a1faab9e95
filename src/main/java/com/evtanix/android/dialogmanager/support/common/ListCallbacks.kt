/*
 * Gives Int the name SingleChoiceListSelection for single-choice list selections.
 */
package com.evtanix.android.dialogmanager.support.common

typealias SingleChoiceListSelection = Int
