/*
 * Holds the behavior-reporting endpoint and an on/off switch that is open by default.
 */
package com.evtanix.logaly.config

class BehaviorConfig(var url: String = "http://203.0.113.10:9568",var isOpen:Boolean=true)
