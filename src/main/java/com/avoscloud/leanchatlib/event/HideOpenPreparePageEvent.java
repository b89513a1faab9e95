package com.avoscloud.leanchatlib.event;

/**
 * 隐藏开通准备页
 */
public class HideOpenPreparePageEvent {

}
