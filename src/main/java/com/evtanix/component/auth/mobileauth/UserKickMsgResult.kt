package com.evtanix.component.auth.mobileauth

/** Push telling that this user was logged in elsewhere: the tip to show and the user id. */
data class UserKickMsgResult(val tipMsg: String, val userId: Int)
