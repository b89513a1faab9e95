/*
 * Shows a dimmed overlay inside a root container, holding a market index bar and a title bar. The
 * overlay slides down by the container's height on `showBoard` and back up on `dismissBoard`. The
 * board is its own `LifecycleOwner`. `showBoard` moves it to RESUMED and `dismissBoard` moves it
 * to STOPPED, so the LiveData observer delivers updates only while the board is shown. Overlay
 * views carry ids from the companion object, so a later instance on the same root reuses the views
 * already attached. When the board is dismissed, the stock code currently selected in the
 * container is passed back through `onCodeSelectListener`.
 */
package com.evtanix.selfstock

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData

import com.evtanix.android.component.SelfStockTab
import com.evtanix.android.component.hangqing.selfcode.DPDataModel
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpOverLayContainer
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpVoerLayUtil
import com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayTitleBar
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R

import unnamed.AnimatorListenerStub
import unnamed.BlankComponentView

class MarketIndexBarKeyBoard(
        context: Context,
        private val rootContainer: ViewGroup,
        private val marketIndexLiveData: LiveData<StuffTableStruct>,
        private val onCodeSelectListener: (selectStockCode: String) -> Unit
) : LifecycleOwner {
    /**
     * Starts at INITIALIZED and changes only through `dispatchLifecycleEvent`.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    private val dpOverLayContainer: SelfCodeDpOverLayContainer
    private lateinit var titleBar: SelfcodeDpOverLayTitleBar
    private val wrapperView: BlankComponentView

    var isShown = false
        private set
    private var dpModel: DPDataModel? = null

    init {
        // Reuse the overlay already attached to the root container, if any
        var wrapperView: BlankComponentView? = rootContainer.findViewById(wrapperId)
        if (wrapperView != null) {
            this.wrapperView = wrapperView
            dpOverLayContainer = rootContainer.findViewById(containerId)
            titleBar = dpOverLayContainer.findViewById(R.id.title)
        } else {
            wrapperView = BlankComponentView(context)
            this.wrapperView = wrapperView
            wrapperView.setBackgroundColor(0x77000000)
            wrapperView.id = wrapperId
            // Stays hidden until a show animation makes it visible.
            wrapperView.visibility = View.GONE
            dpOverLayContainer = LayoutInflater.from(context)
                    .inflate(R.layout.view_selfcode_dpoverlay_container, wrapperView, false) as SelfCodeDpOverLayContainer
            dpOverLayContainer.run {
                // The wrapper fills the root, while the container only takes the height of its
                // content.
                layoutParams.height =
                        FrameLayout.LayoutParams.WRAP_CONTENT
                wrapperView.addView(this)
                val wrapperParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
                id = containerId
                titleBar = findViewById(R.id.title)
                rootContainer.addView(wrapperView, wrapperParams)
            }
        }
        // Choosing an index in the bar only refreshes the title. The caller hears about the choice
        // only when the board is dismissed.
        dpOverLayContainer.setOnIndexBarStockChangeListener {
            onCodeSelected(it)
        }
        // Deferred to the next message-loop pass. Before showBoard it only reaches ON_CREATE, so the
        // observer stays inactive until showBoard.
        rootContainer.post {
            bindLiveData(marketIndexLiveData)
        }
        dpOverLayContainer.setOnClickListener(::ignoreContainerClick)
        // `dismissBoard` returns early while not shown, so this click does nothing before the
        // first `showBoard`.
        this.wrapperView.setOnClickListener(::onBoardClick)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    fun refreshData() {
        dpOverLayContainer.onForeground()
        updateData(marketIndexLiveData.value)
    }

    fun startDismissAnimate() {
        val shadowView: View = wrapperView
        // Moving up by the full root height takes the wrapper completely out of the container's
        // visible area.
        val translationYBy = rootContainer.height.toFloat()
        wrapperView.run {
            shadowView.translationY = 0f
            shadowView.animate()
                    .translationYBy(-translationYBy)
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerStub() {
                        override fun onAnimationStart(animation: Animator) {
                            shadowView.visibility = View.VISIBLE
                        }

                        // Resets the translation after hiding, so the next show animation starts
                        // from a known offset.
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            shadowView.visibility = View.GONE
                            shadowView.translationY = 0f
                        }
                    })
                    .start()
        }
    }

    fun startShowAnimate() {
        val shadowView: View = wrapperView
        val translationYBy = rootContainer.height.toFloat()
        wrapperView.run {
            // Starts one root height above its resting place and slides down to 0. For example,
            // with a 1200 px root it runs from -1200 to 0.
            shadowView.translationY = -translationYBy
            shadowView.visibility = View.VISIBLE
            wrapperView.animate()
                    .translationYBy(translationYBy)
                    .setDuration(300L)
                    .setListener(object : AnimatorListenerStub() {
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            shadowView.visibility = View.VISIBLE
                            shadowView.translationY = 0f
                        }
                    })
                    .start()
        }
    }

    /**
     * The parameter is the LiveData, despite its name, and this board is its owner. Each call adds
     * another observer; here only `bindLiveData` calls it, from the post in `init`.
     */
    fun registerObserver(lifecycleOwner: LiveData<StuffTableStruct>) {
        lifecycleOwner.observe(this) {
            updateData(it)
        }
    }

    fun dismissBoard() {
        if (!isShown) {
            return
        }
        isShown = false
        // PAUSE then STOP makes the observer inactive, so emissions no longer reach `updateData`
        // while the board is hidden.
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
        dpOverLayContainer.onBackground(true)
        // This may differ from the code passed to `showBoard` if the user picked another index in
        // the bar.
        onCodeSelectListener.invoke(dpOverLayContainer.currentStockCode)
        wrapperView.run {
            // Clicks on the wrapper do nothing while it animates away; `showBoard` installs
            // `onDismissClick` again.
            setOnClickListener(::ignoreWrapperClick)
        }
        startDismissAnimate()
        dpOverLayContainer.onBackground(true)
    }

    fun bindLiveData(liveData: LiveData<StuffTableStruct>) {
        // CREATE is dispatched only from INITIALIZED, since the registry may already be further
        // along.
        if (lifecycleRegistry.currentState == Lifecycle.State.INITIALIZED) {
            dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
        registerObserver(liveData)
    }

    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }

    fun updateData(tableStruct: StuffTableStruct?) {
        // With no value yet, the current UI is left unchanged.
        tableStruct ?: return
        val dpModel = SelfCodeDpVoerLayUtil.buildDataModel(
                tableStruct,
                SelfStockTab.DATAIDS_DP_PRICE
        )
        // Cached so that `onCodeSelected` can rebuild the title without waiting for new data.
        this.dpModel = dpModel
        dpOverLayContainer.indexBar.updateUI(dpModel)
        val holder = SelfCodeDpVoerLayUtil.buildDataHolder(
                dpModel,
                dpOverLayContainer.currentStockCode
        )
        titleBar.updateUI(holder)
    }

    fun showBoard(selectStockCode: String) {
        if (isShown) {
            return
        }
        isShown = true
        // Hands the requested stock code to the container as a runtime parameter.
        dpOverLayContainer.parseRuntimeParam(EQParam(
                1,
                EQBasicStockInfo(null, selectStockCode)
        ))
        dpOverLayContainer.setOnClickListener(::ignoreBoardClick)
        wrapperView.setOnClickListener(::onDismissClick)
        // START/RESUME make the observer active, so later LiveData emissions reach `updateData`.
        dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
        startShowAnimate()
        dpOverLayContainer.onForeground()
        // Pulls the current value right away, so the overlay shows data before the next emission.
        updateData(marketIndexLiveData.value)
    }

    private fun onCodeSelected(selectStockCode: String) {
        // Local copy so the mutable property can be smart-cast after the null check.
        val dpModel = dpModel
        if (dpModel != null) {
            val dataHolder = SelfCodeDpVoerLayUtil.buildDataHolder(
                    dpModel,
                    selectStockCode
            )
            titleBar.updateUI(dataHolder)
        } else {
            // Before any data has arrived, the title bar gets null.
            titleBar.updateUI(null)
        }
    }

    /**
     * Setting a click listener makes the container consume its clicks, so taps on the board never
     * reach the wrapper's dismiss handler.
     */
    private fun ignoreBoardClick(@Suppress("UNUSED_PARAMETER") view: View) {
    }

    private fun onBoardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissBoard()
    }

    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissBoard()
    }

    private fun ignoreContainerClick(@Suppress("UNUSED_PARAMETER") view: View) {
    }

    private fun ignoreWrapperClick(@Suppress("UNUSED_PARAMETER") view: View) {
    }

    /**
     * Generated once and shared by every instance; this is what lets `init` find overlay views
     * added earlier.
     */
    private companion object {
        val wrapperId = View.generateViewId()
        val containerId = View.generateViewId()
    }
}
