/*
 * Pairs an item with how it changed: added, removed or content-changed.
 */
package com.evtanix.android.component.hq.selfstock.ui.common

class ChangedItem<Item>(val item: Item, val changState: ChangState)
