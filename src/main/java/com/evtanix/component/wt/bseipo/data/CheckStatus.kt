/*
 * Models a three-state selection: Checked and Unchecked toggle into each other, while Disabled
 * toggles to itself and always reports unchecked.
 */
package com.evtanix.component.wt.bseipo.data

sealed class CheckStatus {

    /**当前是否选中*/
    abstract fun isChecked(): Boolean

    /**选中状态切换*/
    abstract fun toggle(): CheckStatus

    /**选中*/
    object Checked : CheckStatus() {
        override fun isChecked() = true
        override fun toggle(): CheckStatus = Unchecked
    }

    /**未选中*/
    object Unchecked : CheckStatus() {
        override fun isChecked() = false
        override fun toggle(): CheckStatus = Checked
    }

    /**不可切换*/
    object Disabled : CheckStatus() {
        override fun isChecked() = false
        override fun toggle(): CheckStatus = Disabled
    }

    companion object {
        /**
         * Maps a boolean only to Checked or Unchecked and never returns Disabled.
         */
        fun of(isCheck: Boolean): CheckStatus {
            return if (isCheck) Checked else Unchecked
        }
    }

}
