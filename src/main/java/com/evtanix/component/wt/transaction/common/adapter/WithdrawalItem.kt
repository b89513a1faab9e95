/*
 * Defines the row kinds of the withdrawal list: a title, a non-cancelable notice, a withdraw-all
 * row, and an order row that wraps data of any type. Each kind wraps exactly one value and exposes
 * it through a getter.
 */
package com.evtanix.component.wt.transaction.common.adapter

sealed class WithdrawalItem {

    data class Title(private val title: CharSequence) : WithdrawalItem() {
        fun getTitle(): CharSequence = title
    }

    data class NoCancelableItem(private val content: CharSequence) : WithdrawalItem() {
        fun getContent(): CharSequence = content
    }

    data class WithdrawalAll(private val content: CharSequence) : WithdrawalItem() {
        fun getContent(): CharSequence = content
    }

    data class OrderItem<out T>(private val data: T) : WithdrawalItem() {
        fun getData(): T = data
    }
}
