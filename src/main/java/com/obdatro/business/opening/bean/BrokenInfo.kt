/*
 * Pairs a role id and a broker id, both nullable and empty by default.
 */
package com.obdatro.business.opening.bean

class BrokenInfo(var roleId: String? = "", var brokerId: String? = "")
