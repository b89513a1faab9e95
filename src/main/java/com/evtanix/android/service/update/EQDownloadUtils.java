/*
 * Builds an EQSiteInfoBean for a download after checking its inputs and making sure the target
 * directory exists on disk. createSiteInfo delegates with null notification values, so both entry
 * points share one check.
 */
package com.evtanix.android.service.update;

import java.io.File;

/**
 * 下载相关的工具类
 *
 */
public class EQDownloadUtils {
    /**
     * 创建一个下载目录bean
     *
     * @param url
     * @param fileDirectoryPath
     * @param fileName
     * @return
     */
    public static EQSiteInfoBean createSiteInfo(String url, String fileDirectoryPath, String fileName) {
        return createSiteInfoWithNotification(url, fileDirectoryPath, fileName, null, null);
    }

    /**
     * 创建一个下载目录bean, 并且指定通知栏相关的信息
     *
     * @param url
     * @param fileDirectoryPath
     * @param fileName
     * @param notificationName
     * @param notificationImageType
     * @return
     */
    public static EQSiteInfoBean createSiteInfoWithNotification(String url, String fileDirectoryPath, String fileName, String notificationName, String notificationImageType) {
        // Whitespace-only values count as blank, so "  " for any of the three arguments yields
        // null.
        if (url == null
                || url.trim().length() <= 0
                || fileDirectoryPath == null
                || fileDirectoryPath.trim().length() <= 0
                || fileName == null
                || fileName.trim().length() <= 0) {
            return null;
        }

        File targetDirectory = new File(fileDirectoryPath);
        if (!targetDirectory.exists()) {
            // 目录不存在，需要创建下
            if (!targetDirectory.mkdirs()) {
                return null;
            }
        }

        EQSiteInfoBean siteInfoBean = new EQSiteInfoBean();
        siteInfoBean.setFilePath(fileDirectoryPath);
        siteInfoBean.setSiteURL(url);
        siteInfoBean.setFileName(fileName);
        // A null argument leaves that notification field unset, because the no-argument
        // constructor does not assign either notification field.
        if (notificationName != null) {
            siteInfoBean.setNotificationName(notificationName);
        }

        if (notificationImageType != null) {
            siteInfoBean.setNotificationPic(notificationImageType);
        }

        return siteInfoBean;
    }

}
