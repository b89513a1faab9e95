/*
 * Wraps a queued dialog so that it closes itself and reports itself invalid once the connection
 * service delivers status 9. The constructor subscribes to the connection service on the owner's
 * ON_CREATE. It unsubscribes on ON_DESTROY or when the dialog is dismissed. Every strategy passing
 * through setStrategy gets a chained validity checker that holds this wrapper first, then any
 * checker the caller supplied, so the queue also sees the shared valid flag.
 */
package com.evtanix.component.wt.bondtransaction.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.Priority
import com.evtanix.android.dialogmanager.api.QueuePriority
import com.evtanix.android.dialogmanager.api.Strategy
import com.evtanix.android.dialogmanager.api.ValidityChecker
import com.evtanix.android.dialogmanager.support.DialogWrapper
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.dialog.ChainedValidityChecker
import com.evtanix.component.base.dialog.DialogQueuePriority
import com.evtanix.component.base.dialog.wrapper.DialogQueueDialogWrapper
import com.evtanix.lib.communication.IConnectionStatusListener

/**
 * 证券连接被打断时，弹框自动关闭
 */
class ConnectionStatusDialogWrapperExt(
    dialog: IDialog,
    lifecycleOwner: LifecycleOwner,
    queuePriority: QueuePriority = DialogQueuePriority.defaultPriority,
    val dismissCallback: (() -> Unit)? = null,
) : DialogQueueDialogWrapper(dialog, lifecycleOwner, queuePriority), ValidityChecker, IConnectionStatusListener {

    /**
     * Starts true and is only ever set to false, in onStatusChange; isValid returns it, so after
     * that the wrapper stays invalid for good.
     */
    private var valid = true
    private val chainedChecker = ChainedValidityChecker()

    init {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
            fun onEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    // A newly added observer is replayed the events up to the owner's current
                    // state, so this runs even when the owner is already created.
                    ConnectionHelper.connectionService2.addConnectionStatusListener(this@ConnectionStatusDialogWrapperExt)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    ConnectionHelper.connectionService2.removeConnectionStatusListener(this@ConnectionStatusDialogWrapperExt)
                    // Detaches the anonymous observer so it does not outlive the destroyed owner.
                    owner.lifecycle.removeObserver(this)
                    chainedChecker.clear()
                }
            }
        })
        dialog.addDismissListener {
            ConnectionHelper.connectionService2.removeConnectionStatusListener(this)
        }
        // This goes through the override below, so the chained checker is in place from the start;
        // chainedChecker must already exist, which holds because initialisers run in declaration
        // order.
        setStrategy(Strategy.Builder().setInterruptible(false).setPriority(Priority.DEFAULT).build())
    }

    override fun onStatusChange(connectionType: Int, status: Int) {
        // 断开连接
        if (status == 9) {
            dismissCallback?.invoke()
            valid = false
            // A dialog that is not showing is not dismissed; only the cleared flag reaches the
            // queue through isValid.
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun setStrategy(strategy: Strategy?): DialogWrapper {
        strategy?.let {
            // Clearing first keeps repeated calls from piling up checkers from earlier strategies.
            chainedChecker.clear()
            chainedChecker.add(this)
            strategy.validityChecker?.let {
                chainedChecker.add(it)
            }
            // A null strategy is ignored and super is never called.
            super.setStrategy(it.toBuilder().setValidityChecker(chainedChecker).build())
        }
        return this
    }

    override fun isValid(dialog: IDialog?): Boolean {
        return valid
    }
}
