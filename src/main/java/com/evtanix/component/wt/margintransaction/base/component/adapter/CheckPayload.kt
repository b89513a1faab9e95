/*
 * Marker payload sent with notifyItemChanged so a row only switches to selected instead of fully
 * rebinding.
 */
package com.evtanix.component.wt.margintransaction.base.component.adapter

internal object CheckPayload
