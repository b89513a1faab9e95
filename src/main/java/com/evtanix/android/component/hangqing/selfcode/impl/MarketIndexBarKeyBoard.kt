/*
 * Builds a dimmed, full-size overlay inside a host ViewGroup that slides down to show a market
 * index panel, slides back up to hide it, and reports the selected stock code when it closes. The
 * class is its own LifecycleOwner. Its registry reaches CREATED after a posted call, RESUMED on
 * each show and DESTROYED on each dismiss. As a result, LiveData delivers updates only while the
 * panel is showing, and it drops the observer on dismiss. Each non-null StuffTableStruct becomes a
 * DPDataModel that feeds both the index bar and the title bar. Views are found by shared generated
 * ids first, so a later instance on the same root reuses the existing overlay.
 */
package com.evtanix.android.component.hangqing.selfcode.impl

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
import com.evtanix.android.component.hangqing.selfcode.DPDataModel
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpOverLayContainer
import com.evtanix.android.component.hangqing.selfcode.SelfCodeDpVoerLayUtil
import com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayTitleBar
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import unnamed.AnimatorListenerBase
import unnamed.NoOpComponentLayout

class MarketIndexBarKeyBoard(
    context: Context,
    private val rootContainer: ViewGroup,
    private val marketIndexLiveData: LiveData<StuffTableStruct>,
    private val onCodeSelectListener: (String) -> Unit
) : LifecycleOwner {

    /**
     * Both ids are generated once per process and shared by every instance, which is what lets a
     * new instance find views added by an earlier one.
     */
    companion object {
        private val marketIndexBarViewId = View.generateViewId()
        private val marketIndexBarOverlayViewId = View.generateViewId()

        val INDEX_BAR_VIEW_ID get() = marketIndexBarViewId
        val INDEX_BAR_OVERLAY_VIEW_ID get() = marketIndexBarOverlayViewId
    }

    /**
     * The registry starts in INITIALIZED and is moved only through dispatchLifecycleEvent.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    private val container: SelfCodeDpOverLayContainer
    private val titleBar: SelfcodeDpOverLayTitleBar
    private val overlayLayout: NoOpComponentLayout
    /**
     * Holds the last model built from LiveData. It stays null until the first non-null value
     * arrives, and the stock-change listener then clears the title bar instead.
     */
    private var dpDataModel: DPDataModel? = null


    /**
     * Guards show and dismiss, so a repeated call to either one does nothing.
     */
    private var showing = false

    init {
        // A non-null result means an overlay already sits in this root, so it is reused instead of
        // a second one being added.
        var overlayLayout = rootContainer.findViewById<NoOpComponentLayout>(marketIndexBarViewId)
        val container: SelfCodeDpOverLayContainer
        val titleBar: SelfcodeDpOverLayTitleBar
        // Reuse branch: the stock-change listener is registered after the views are found or
        // created below.
        if (overlayLayout != null) {
            container = rootContainer.findViewById<View>(marketIndexBarOverlayViewId) as SelfCodeDpOverLayContainer
            titleBar = container.findViewById<SelfcodeDpOverLayTitleBar>(R.id.title) ?: throw NullPointerException("null cannot be cast to non-null type com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayTitleBar")
        } else {
            overlayLayout = NoOpComponentLayout(context)
            // ARGB colour: semi-transparent black behind the panel.
            overlayLayout.setBackgroundColor(0x77000000)
            overlayLayout.id = marketIndexBarViewId
            // The overlay starts hidden; only startShowAnimate makes it visible.
            overlayLayout.visibility = View.GONE

            // The view is inflated with attachToRoot false so it gets layout params from the
            // overlay, then its height is forced to wrap content before it is added.
            container = LayoutInflater.from(context)
                .inflate(R.layout.view_selfcode_dpoverlay_container, overlayLayout, false) as SelfCodeDpOverLayContainer
            val containerLayout = container.layoutParams
            containerLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT
            overlayLayout.addView(container)
            val flLayout = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            container.id = marketIndexBarOverlayViewId
            titleBar = container.findViewById<SelfcodeDpOverLayTitleBar>(R.id.title) ?: throw NullPointerException("null cannot be cast to non-null type com.evtanix.android.component.hangqing.selfcode.SelfcodeDpOverLayTitleBar")

            rootContainer.addView(overlayLayout, flLayout)
        }

        // When the user picks another stock inside the container, the title is rebuilt from the
        // last model for that code.
        container.setOnIndexBarStockChangeListener {
            val dataModel = dpDataModel
            if (dataModel != null) {
                val dataHolder = SelfCodeDpVoerLayUtil.buildDataHolder(dataModel, it)
                titleBar.updateUI(dataHolder)
            } else {
                titleBar.updateUI(null)
            }
        }
        this.container = container
        this.overlayLayout = overlayLayout
        this.titleBar = titleBar
        // Observation starts on a later main-thread pass, not inside the constructor.
        rootContainer.post {
            attachLiveData(marketIndexLiveData)
        }
        // The empty listener makes the panel consume taps, so only taps on the dimmed area reach
        // the overlay's dismiss listener.
        container.setOnClickListener { }
        overlayLayout.setOnClickListener { dismiss() }
    }

    /**
     * Builds the model with the overlay ids, stores it for the stock-change listener, then updates
     * the index bar and the title for the container's current code.
     */
    private fun updateMarketIndex(it: StuffTableStruct?) {
        if (it == null) return
        val data = SelfCodeDpVoerLayUtil.buildDataModel(it, SelfCodeDpVoerLayUtil.overlayDataIds)
        dpDataModel = data
        container.indexBar.updateUI(data)
        val dataHolder = SelfCodeDpVoerLayUtil.buildDataHolder(data, container.currentStockCode)
        titleBar.updateUI(dataHolder)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun isShowing() = showing

    fun show(selectStockCode: String) {
        if (showing) return
        showing = true
        // Passes the code to the container so that stock is selected when the panel opens.
        val params = EQParam(1, EQBasicStockInfo(null, selectStockCode))
        container.parseRuntimeParam(params)
        // Both listeners are set again because dismiss replaces the overlay listener with a no-op.
        container.setOnClickListener { }
        overlayLayout.setOnClickListener { dismiss() }

        // Read before the events below change the state. After a dismiss, LiveData has removed the
        // observer bound to this destroyed owner, so it must be added again.
        val reobserve = lifecycleRegistry.currentState == Lifecycle.State.DESTROYED
        dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
        if (reobserve) {
            observeMarketIndex(marketIndexLiveData)
        }
        startShowAnimate()
        container.onForeground()
        // Pulls the current value directly so the panel is filled at once. A null value is
        // ignored.
        updateMarketIndex(marketIndexLiveData.value)

    }

    /**
     * Does not check showing; the service calls it only while the board is open.
     */
    fun refreshData() {
        container.onForeground()
        updateMarketIndex(marketIndexLiveData.value)
    }

    /**
     * Moves the overlay up by one root height, then animates it down by the same amount over 300
     * ms. For example, with a root of 1200 px it goes from -1200 to 0.
     */
    private fun startShowAnimate() {
        val observable = overlayLayout
        val height = rootContainer.height
        observable.translationY = height.toFloat() * -1
        observable.visibility = View.VISIBLE
        overlayLayout.animate().translationYBy(height.toFloat()).setDuration(300).setListener(object : AnimatorListenerBase() {
            override fun onAnimationEnd(animation: Animator, update: Boolean) {
                observable.visibility = View.VISIBLE
                observable.translationY = 0f
            }
        })
            .start()
    }

    /**
     * Animates from 0 up by one root height. At the end the overlay is hidden and reset to 0, so
     * the next show starts from a known position.
     */
    private fun startDismissAnimate() {
        val observable = overlayLayout
        val height = rootContainer.height
        observable.translationY = 0f
        overlayLayout.animate().translationYBy(-height.toFloat()).setDuration(300).setListener(object : AnimatorListenerBase() {
            override fun onAnimationStart(animation: Animator) {
                observable.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator, update: Boolean) {
                observable.visibility = View.GONE
                observable.translationY = 0f
            }
        })
            .start()
    }

    /**
     * The lifecycle is driven down to DESTROYED first, which stops LiveData updates before the
     * callback receives the container's current code and the close animation starts.
     */
    fun dismiss() {
        if (!showing) return
        showing = false
        dispatchLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        dispatchLifecycleEvent(Lifecycle.Event.ON_STOP)
        dispatchLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        onCodeSelectListener.invoke(this.container.currentStockCode)
        overlayLayout.setOnClickListener { }
        startDismissAnimate()
        container.onDrawerClosed()
        container.onBackground(true)
    }

    /**
     * ON_CREATE is sent only from INITIALIZED, so a registry already moved on by an earlier show
     * is not sent it again.
     */
    private fun attachLiveData(marketIndexLiveData: LiveData<StuffTableStruct>) {
        if (lifecycleRegistry.currentState == Lifecycle.State.INITIALIZED) {
            dispatchLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
        observeMarketIndex(marketIndexLiveData)
    }

    /**
     * The observer is bound to this owner, so values arrive only while the registry is STARTED or
     * RESUMED.
     */
    private fun observeMarketIndex(marketIndexLiveData: LiveData<StuffTableStruct>) {
        marketIndexLiveData.observe(this) {
            updateMarketIndex(it)
        }
    }

    private fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        lifecycleRegistry.handleLifecycleEvent(event)
    }
}
