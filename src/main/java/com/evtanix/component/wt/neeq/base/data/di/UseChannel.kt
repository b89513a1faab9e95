/*
 * Injection qualifier that tells bindings apart; BINARY retention keeps it from runtime
 * reflection.
 */
package com.evtanix.component.wt.neeq.base.data.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UseChannel
