/*
 * Witness callback: on `openFail`, hides the witness loading dialog, then shows the open-witness
 * dialog.
 */
package com.obdatro.business.opening.ui

class OpeningMainInitObserveWitnessCallBack(private val mainActivity: OpeningMainActivity) : OpeningMainActivity.WitnessCallBack {
    override fun openFail() {
        mainActivity.apply {
            hideWitnessLoadingDialog()
            showOpenWitnessDialog()
        }
    }
}
