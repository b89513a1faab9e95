/*
 * Watches a password field and shows a rule error beside it once exactly six characters are
 * entered.
 */
package com.obdatro.business.opening.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView

import com.obdatro.business.opening.utils.PwdRule
import com.obdatro.business.opening.utils.goneViews
import com.obdatro.business.opening.utils.visibleViews

class AccountSettingTextWatcher(private val imgLevel: ImageView, private val tvLevel: TextView,private val fragment: AccountSettingFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable) {
        val pwd = s.toString()
        // Any length of six or fewer hides the level icon and text first, so an earlier error
        // disappears while the user edits.
        if (pwd.length <= 6) {
            goneViews(imgLevel, tvLevel)
        }
        // Only a six-character entry is checked, against the ID number when the fragment has one;
        // for example, length 6 runs checkPassword, while length 5 or 7 does not.
        if (pwd.length == 6){
            val errorInfo : CharSequence? = PwdRule.checkPassword(pwd, fragment.getIDCardInfo()?.idno)
            // A null or empty result leaves both views hidden by the step above.
            if (!TextUtils.isEmpty(errorInfo)){
                tvLevel.text = errorInfo
                visibleViews(imgLevel, tvLevel)
            }
        }
    }
}
