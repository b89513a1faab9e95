package com.obdatro.imaster.im.event;

/**
 * 点击确认删除好友
 */
public class DeleteFriendConfirmEvent {
}
