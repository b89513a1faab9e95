package com.evtanix.blade.uiframework.uicontroller

import android.view.LayoutInflater
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [BaseBladePage]、[BaseBladePageNavi]以及[BaseBladePageQueue]的基础类
 * @see HXUIController
 */
interface BaseBladeProvider: ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
	/**
	 * 为自身用到的View设置[LayoutInflater]
	 */
	var layoutInflater: LayoutInflater
}
