/*
 * Defines the playback commands a media wrapper accepts: start, resume, pause, stop, and destroy
 * to free the player.
 */
package com.evsavel.aiselfrecordsdk.util.interf;

public interface PlayControlEvent {
    /**
     * 开始播放
     */
    void startPlay();

    /**
     * 恢复播放
     */
    void resumePlay();

    /**
     * 暂停播放
     */
    void pausePlay();

    /**
     * 停止播放
     */
    void stopPlay();

    /**
     * 摧毁处理
     */
    void destroy();
}
