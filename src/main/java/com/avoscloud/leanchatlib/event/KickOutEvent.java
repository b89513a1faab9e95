package com.avoscloud.leanchatlib.event;

/**
 * Description：
 * 用户在其他设备登录，返回到登录页，此event主要用于关闭list为allPageList的activity
 */

public class KickOutEvent {
}
