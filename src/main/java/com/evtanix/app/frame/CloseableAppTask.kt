/*
 * Task that holds resources; removeTasks closes it when its group is dropped.
 */
package com.evtanix.app.frame

import java.io.Closeable

interface CloseableAppTask : AppTask, Closeable
