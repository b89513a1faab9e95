/*
 * Finds the fragment tagged with `curPageName` and passes it the negated flag via
 * `showOrHideBottomLayout`. Does nothing when that fragment is absent or is not an
 * `OpeningBaseFragment`.
 */
package com.obdatro.business.opening.ui

import androidx.fragment.app.Fragment

internal class OpeningMainKeyboardListener(private val mainActivity: OpeningMainActivity) : Function1<Boolean, Unit>{
    override fun invoke(it: Boolean) {
        val curFragment: Fragment? = mainActivity.supportFragmentManager.findFragmentByTag(mainActivity.curPageName)
        if (curFragment is OpeningBaseFragment<*, *>) {
            curFragment.showOrHideBottomLayout(!it)
        }
    }
}
