/*
 * Base page navigation for MVVM pages that also carry an optional stock code and market for
 * subclasses.
 */
package com.evtanix.component.wt.bse.feature.base.component

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.evtanix.component.base.mvvm.BaseMvvmPageNavi

abstract class ShareStockMvvmPageNavi<VB : ViewBinding, VM : ViewModel> : BaseMvvmPageNavi<VB, VM>() {
    var stockInfo: SimpleStockInfo? = null
}
