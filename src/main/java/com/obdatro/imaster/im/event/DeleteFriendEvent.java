package com.obdatro.imaster.im.event;

/**
 * 删除好友
 */
public class DeleteFriendEvent {
}
