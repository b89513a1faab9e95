/*
 * Singleton object in the tasks package, declared with no members or behavior.
 */
package com.evtanix.app.frame.tasks

object DynamicFirstPageTask
