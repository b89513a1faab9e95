/*
 * Holds one row's view binding and uses its root as the item view.
 */
package com.evtanix.component.wt.ipo.purchase.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingHolder<VB : ViewBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root)
