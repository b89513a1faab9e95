/*
 * Pairs the base MVVM navigation page with the default navigation binding and the empty default
 * view model.
 */
package com.evtanix.component.base.page

import com.evtanix.component.base.databinding.PageBaseCommonDefaultPageNaviBinding
import com.evtanix.component.base.mvvm.BaseMvvmPageNavi

open class DefaultMvvmPageNavi : BaseMvvmPageNavi<PageBaseCommonDefaultPageNaviBinding, DefaultMvvmViewModel>()
