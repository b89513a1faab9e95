/*
 * Lists the two WeChat targets, chat and Moments, and maps each to the Umeng SHARE_MEDIA value
 * that ShareAction needs.
 */
package com.obdatro.imaster.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum ShareType {

    WEIXIN,
    WEIXIN_CIRCLE;

    public static SHARE_MEDIA getUmShareMedia(ShareType shareType) {
        SHARE_MEDIA media;
        switch (shareType) {
            case WEIXIN:
                media = SHARE_MEDIA.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            // Cannot be reached with the two constants; a null shareType throws
            // NullPointerException at the switch instead.
            default:
                media = SHARE_MEDIA.WEIXIN;
        }
        return media;
    }
}
