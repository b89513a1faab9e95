/*
 * Declares an empty PageRouter class with no members or behaviour.
 */
package com.evtanix.component.wt.tradepasswordmodify

class PageRouter
