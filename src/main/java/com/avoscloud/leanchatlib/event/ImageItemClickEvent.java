/*
 * Its only field is a public AVIMMessage, set after construction because no constructor takes it.
 */
package com.avoscloud.leanchatlib.event;

import cn.leancloud.im.v2.AVIMMessage;

/**
 * Description：
 * 图片点击事件声明
 */

public class ImageItemClickEvent {
    public AVIMMessage message;
}
