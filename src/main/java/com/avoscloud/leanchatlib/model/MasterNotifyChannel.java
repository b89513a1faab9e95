/*
 * Enum of notification channels, each holding a numeric id, a channel ID string, a display name
 * and an importance level taken from NotificationManager constants, exposed through read-only
 * getters.
 */
package com.avoscloud.leanchatlib.model;

import android.app.NotificationManager;

/**
 * 消息通知渠道
 */
public enum MasterNotifyChannel {

    // 编号 : 渠道ID : 渠道名称 : 重要程度

    IMASTER_INSTALL(0, "id0", "更新提示", NotificationManager.IMPORTANCE_DEFAULT),
    LEANCLOUD_MSG(1, "id1", "聊天信息", NotificationManager.IMPORTANCE_DEFAULT),
    SYSTEM(2, "id2", "系统消息", NotificationManager.IMPORTANCE_DEFAULT);


    /**
     * Numeric order of the channel, kept apart from channelId, which is the string key.
     */
    private int id;
    private String channelId;
    private String description;
    private int level;

    MasterNotifyChannel(int id, String channelId, String description, int level) {
        this.id = id;
        this.channelId = channelId;
        this.description = description;
        this.level = level;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }
}
