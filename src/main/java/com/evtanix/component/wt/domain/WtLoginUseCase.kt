package com.evtanix.component.wt.domain

import com.evtanix.component.wt.data.model.LoginResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * CopyOnWriteArrayList lets listeners be added or removed while results are being delivered. Each
 * iteration sees a snapshot, so no ConcurrentModificationException.
 */
val loginListeners = CopyOnWriteArrayList<(LoginResult) -> Unit>()
