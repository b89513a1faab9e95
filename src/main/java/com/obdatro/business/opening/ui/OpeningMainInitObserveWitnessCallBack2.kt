/*
 * Same behaviour as `OpeningMainInitObserveWitnessCallBack`: hides the witness loading dialog,
 * then shows the open-witness dialog.
 */
package com.obdatro.business.opening.ui

class OpeningMainInitObserveWitnessCallBack2(private val mainActivity: OpeningMainActivity) : OpeningMainActivity.WitnessCallBack {
    override fun openFail() {
        mainActivity.apply {
            hideWitnessLoadingDialog()
            showOpenWitnessDialog()
        }
    }
}
