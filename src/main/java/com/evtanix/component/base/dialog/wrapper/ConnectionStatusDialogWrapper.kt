/*
 * Queue wrapper that reports its dialog invalid and closes it once the connection drops. It
 * listens to the connection manager from the owner's onCreate until either the owner's onDestroy
 * or the dialog's dismissal. A status of 1 or 9 clears the connected flag and dismisses the dialog
 * if it is showing. Every strategy set on the wrapper gets a chained checker that consults this
 * wrapper first and then any checker the strategy already carried. The init block installs a
 * non-interruptible, default-priority strategy through that same path.
 */
package com.evtanix.component.base.dialog.wrapper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.Priority
import com.evtanix.android.dialogmanager.api.QueuePriority
import com.evtanix.android.dialogmanager.api.Strategy
import com.evtanix.android.dialogmanager.api.ValidityChecker
import com.evtanix.android.dialogmanager.support.DialogWrapper
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.dialog.ChainedValidityChecker
import com.evtanix.component.base.dialog.DialogQueuePriority
import com.evtanix.lib.communication.IConnectionStatusListener

class ConnectionStatusDialogWrapper(
    dialog: IDialog,
    lifecycleOwner: LifecycleOwner,
    queuePriority: QueuePriority = DialogQueuePriority.defaultPriority
) : DialogQueueDialogWrapper(dialog, lifecycleOwner, queuePriority), ValidityChecker,
    IConnectionStatusListener {
    private var connected = true
    private val validityChecker = ChainedValidityChecker()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                ConnectionHelper.getHqConnectionManager().addConnectionStatusListener(this@ConnectionStatusDialogWrapper)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(this@ConnectionStatusDialogWrapper)
                lifecycleOwner.lifecycle.removeObserver(this)
                validityChecker.clear()
            }

        })
        // Dismissal also stops listening, so a closed dialog ignores status changes even while its
        // owner is still alive.
        dialog.addDismissListener { ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(this) }
        (Strategy.Builder()
            .setInterruptible(false)
            .setPriority(Priority.DEFAULT)
            .build()).apply {
            setStrategy(this)
        }
    }

    override fun onStatusChange(connectionType: Int, status: Int) {
        when (status) {
            1, 9 -> {
                connected = false
                if (isShowing) {
                    dismiss()
                }
            }

        }
    }

    override fun setStrategy(strategy: Strategy?): DialogWrapper {
        if (strategy == null) return this
        // Clearing first keeps repeated calls from stacking checkers left over from earlier
        // strategies.
        validityChecker.clear()
        validityChecker.add(this)
        strategy.validityChecker?.let {
            validityChecker.add(it)
        }
        // The rebuilt strategy carries the chain in place of its own checker, so the original
        // checker is still consulted through the chain.
        strategy.toBuilder().apply {
            validityChecker = this@ConnectionStatusDialogWrapper.validityChecker
        }.build().apply {
            super.setStrategy(this)
        }
        return this
    }


    override fun isValid(dialog: IDialog?): Boolean {
        return connected
    }


}
