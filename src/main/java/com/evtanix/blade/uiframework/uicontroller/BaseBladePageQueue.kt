/*
 * Adds ViewModel and page-availability support to a CompatPageQueue. The page owns a lazily
 * created ViewModelStore and a PageAwareHelper. init sets the LayoutInflater from the holder
 * activity before the superclass init runs. onCreate tells registered listeners that the page is
 * available. An ON_DESTROY lifecycle observer, registered at construction, clears the ViewModels
 * and the helper's stored controller.
 */
package com.evtanix.blade.uiframework.uicontroller

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.evtanix.android.ui.CompatPageQueue
import com.evtanix.blade.uiframework.uicontroller.contextaware.OnPageAvailableListener
import com.evtanix.blade.uiframework.uicontroller.contextaware.PageAwareHelper
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController

open class BaseBladePageQueue: CompatPageQueue(), BaseBladeProvider {
	/**
	 * Created on first access, so a page that never requests ViewModels allocates no store.
	 */
	private val mViewModelStore: ViewModelStore by lazy { ViewModelStore() }
	override fun getViewModelStore(): ViewModelStore = mViewModelStore

	private val mPageAwareHelper: PageAwareHelper = PageAwareHelper()

	/**
	 * 添加一个监听器，以便在[HXUIController]被使用的时候回调
	 */
	fun addOnPageAvailableListener(listener: OnPageAvailableListener) {
		mPageAwareHelper.addOnPageAvailableListener(listener)
	}

	/**
	 * 获取[ViewModel]的工厂类，默认为[ViewModelProvider.NewInstanceFactory]
	 */
	override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
		ViewModelProvider.NewInstanceFactory()

	override lateinit var layoutInflater: LayoutInflater

	/**
	 * Assigned before super.init; reading layoutInflater before this method runs throws
	 * UninitializedPropertyAccessException.
	 */
	override fun init(hxuiManager: HXUIManager, pageNode: EQPageNode?, intent: HXIntent?, parent: HXUIController?) {
		// 初始化[LayoutInflater]
		layoutInflater = LayoutInflater.from(hxuiManager.holderActivity)
		super.init(hxuiManager, pageNode, intent, parent)
	}

	override fun onCreate() {
		super.onCreate()
		// 通知监听器页面已可用
		mPageAwareHelper.dispatchOnPageAvailable(this)
	}

	init {
		lifecycle.addObserver(LifecycleEventObserver { _, event ->
			if (event == Lifecycle.Event.ON_DESTROY) {
				// Calls onCleared on each ViewModel held in this page's store and empties it.
				viewModelStore.clear()
				mPageAwareHelper.clearAvailableUIController()
			}
		})
	}

	/**
	 * 移除监听器[addOnPageAvailableListener]
	 */
	fun removeOnPageAvailableListener(listener: OnPageAvailableListener) {
		mPageAwareHelper.removeOnPageAvailableListener(listener)
	}
}
