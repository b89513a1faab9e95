/*
 * Rebuilds the set of pages to load once a fling animation stops, whether it ends or is cancelled.
 * The view is held weakly, so the animator does not keep it alive.
 */
package com.evtanix.vangogh.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.evtanix.vangogh.view.PDFView
import java.lang.ref.WeakReference

internal class PDFFlingAnimatorListenerAdapter(pdfView: PDFView) : AnimatorListenerAdapter() {

    private val pdfViewRef = WeakReference(pdfView)

    private fun submitLoadingPages() {
        pdfViewRef.get()?.submitCreateLoadingPagesTask()
    }

    override fun onAnimationCancel(animation: Animator) {
        submitLoadingPages()
    }

    override fun onAnimationEnd(animation: Animator) {
        submitLoadingPages()
    }
}
