package com.evtanix.component.wt.transaction.holding

/**
 * One option of a SingleSelectorAdapter: the text shown and the value it stands for.
 */
class SelectorItem<T>(val text: String, val data: T)
