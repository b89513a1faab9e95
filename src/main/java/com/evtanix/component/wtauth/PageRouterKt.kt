/*
 * Declares internal page IDs for the wt module, each equal to the number in its name and visible
 * only inside this module.
 */
package com.evtanix.component.wtauth

// ======== wt module ID ========
internal const val pageId20001 = 20001

internal const val pageId20002 = 20002

internal const val pageId20003 = 20003

internal const val pageId20004 = 20004

internal const val pageId20005 = 20005

internal const val pageId20006 = 20006

internal const val pageId20007 = 20007

internal const val pageId20008 = 20008

internal const val pageId20009 = 20009

internal const val pageId20010 = 20010

internal const val pageId20012 = 20012

internal const val pageId20013 = 20013

internal const val pageId20014 = 20014
