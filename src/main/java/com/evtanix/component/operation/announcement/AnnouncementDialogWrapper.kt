/*
 * Wraps an announcement dialog so it is queued through the activity dialog manager and kept only
 * while the quote connection is up. A lifecycle owner supplies both the queue and the
 * connection-listener registration. The listener is removed on destroy or on dismiss. Any strategy
 * passed in is rebuilt so that its validity checker is chained with this wrapper's own connection
 * check.
 */
package com.evtanix.component.operation.announcement

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.IDialogQueue
import com.evtanix.android.dialogmanager.api.Priority
import com.evtanix.android.dialogmanager.api.QueuePriority
import com.evtanix.android.dialogmanager.api.Strategy
import com.evtanix.android.dialogmanager.api.ValidityChecker
import com.evtanix.android.dialogmanager.support.DialogWrapper
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.dialog.ChainedValidityChecker
import com.evtanix.component.base.dialog.DialogQueuePriority
import com.evtanix.lib.communication.IConnectionStatusListener

internal class AnnouncementDialogWrapper(
    dialog: IDialog,
    lifecycleOwner: LifecycleOwner?,
    queuePriority: QueuePriority = DialogQueuePriority.defaultPriority
) : DialogWrapper(dialog), ValidityChecker, IConnectionStatusListener {

    /**
     * This is null when there is no lifecycle owner, and enqueueDialog then passes a null queue.
     */
    private val dialogQueue: IDialogQueue? =
        lifecycleOwner?.let {
            HXDialogHelper.getActivityDialogManager2(context).getDialogQueue(
                it,
                queuePriority
            )
        }

    /**
     * This starts true and is only ever set to false. After one disconnect, isValid stays false
     * for the rest of this wrapper's life.
     */
    private var mConnected = true

    private val validityChecker: ChainedValidityChecker = ChainedValidityChecker()

    /**
     * A context that is not a LifecycleOwner yields no queue and no lifecycle observer.
     */
    constructor(
        dialog: IDialog,
        context: Context,
        queuePriority: QueuePriority = DialogQueuePriority.defaultPriority
    ) : this(dialog, context as? LifecycleOwner, queuePriority)

    init {
        if (lifecycleOwner != null) {
            // An observer added to an already created lifecycle is brought up to the current
            // state, so onCreate still registers the listener.
            lifecycleOwner.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    ConnectionHelper.getHqConnectionManager().addConnectionStatusListener(this@AnnouncementDialogWrapper)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(this@AnnouncementDialogWrapper)
                    lifecycleOwner.lifecycle.removeObserver(this)
                    validityChecker.clear()
                }
            })
        }
        // Dismissal also unregisters, so a dialog dismissed before destroy stops receiving status
        // changes.
        dialog.addDismissListener { _ ->
            ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(this@AnnouncementDialogWrapper)
        }
        // This goes through the override below. It works because validityChecker is declared above
        // init and is therefore already initialised.
        setStrategy(
            Strategy.Builder()
                .setInterruptible(false)
                .setPriority(Priority.DEFAULT)
                .build()
        )
    }

    fun enqueueDialog() {
        enqueueWithStrategy(dialogQueue, strategy)
    }

    override fun onStatusChange(connectionType: Int, netState: Int) {
        // Only these two states mark the connection lost and dismiss a showing dialog. Other
        // values never restore mConnected.
        if (netState == 1
            || netState == 9
        ) {
            mConnected = false
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun setStrategy(strategy: Strategy?): DialogWrapper {
        // A null strategy is ignored and the previous one stays in effect.
        if (strategy == null) {
            return this
        }
        // Clearing first stops repeated calls from piling up checkers. This wrapper is added
        // before the strategy's own checker.
        validityChecker.clear()
        validityChecker.add(this)
        val checker = strategy.validityChecker
        if (null != checker) {
            validityChecker.add(checker)
        }
        super.setStrategy(
            strategy
                .toBuilder()
                .apply {
                    // Replaces the strategy's checker with the chain, so both checks apply.
                    validityChecker = this@AnnouncementDialogWrapper.validityChecker
                }
                .build()
        )
        return this
    }

    /**
     * The dialog argument is unused, and validity depends only on the connection flag.
     */
    override fun isValid(dialog: IDialog): Boolean {
        return mConnected
    }
}
