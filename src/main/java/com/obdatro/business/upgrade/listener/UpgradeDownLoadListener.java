package com.obdatro.business.upgrade.listener;

public interface UpgradeDownLoadListener {
    /**
     * 下载开始
     */
    void onDownStart();

    /**
     * 下载中
     * @param progress 已下载的字节数
     * @param total 文件 的总大小
     */
    void onDownLoading(long progress,long total);

    /**
     * 下载完成
     */
    void onDownComplete();

    /**
     * 下载失败
     */
    void onDownFail();
}
