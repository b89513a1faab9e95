/*
 * Holds a single confirm-enabled key binder that is created on first access and reused afterwards.
 */
package com.evtanix.component.wt.bse.feature.transaction

import com.evtanix.component.wt.bse.feature.base.keyboard.ConfirmEnabledKeyBinder

/**
 * the confirm key binder provider
 */
internal val BaseTransactionConfirmKeyBinderProvider = lazy {
    ConfirmEnabledKeyBinder()
}
