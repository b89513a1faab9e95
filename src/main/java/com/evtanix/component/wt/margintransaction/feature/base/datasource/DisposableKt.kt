/*
 * Extension that calls dispose only while isDisposed still reports false.
 */
@file:JvmName("DisposableKt")

package com.evtanix.component.wt.margintransaction.feature.base.datasource

fun Disposable.disposeIfNotDisposed() {
    if (!isDisposed()) {
        dispose()
    }
}
