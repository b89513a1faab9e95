/*
 * Unchecked exception whose message embeds the missing group's name.
 */
package com.evtanix.android.component.hq.selfstock.data

class NoSuchGroupException(name: String) : RuntimeException("分组${name}不存在")
