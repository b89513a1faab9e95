/*
 * Serializable value object describing one download: source URL, target directory, file name,
 * notification text and image, a retry flag, and two network-type fields that hold the NONETWORK,
 * WIFI or FWDATA codes. equals and hashCode use only filePath and siteURL. Two beans with the same
 * URL and directory but different file names therefore compare equal and share a hash slot.
 * checkBean reports whether all three location fields are non-blank.
 */
package com.evtanix.android.service.update;

import java.io.Serializable;

/**
 * 下载的相关属性信息
 * <p/>
 *
 */
public class EQSiteInfoBean implements Serializable {

    /**
     * These are the network-type codes stored in mNetWorkType and mDownLoadType; 0 is also the
     * default of both fields.
     */
    public final static int NONETWORK = 0;//无网络

    public final static int WIFI = 1;//wifi网络

    public final static int FWDATA = 2;//非WIFI网络

    /**
     * Starts the three location fields as empty strings, which checkBean treats as invalid.
     */
    public EQSiteInfoBean() {

        this("", "", "");
    }

    public EQSiteInfoBean(String sURL, String s_filePath, String s_fileName) {

        siteURL = sURL;

        filePath = s_filePath;

        fileName = s_fileName;

    }

    /**
     * @return 检测站点Bean是否是有效的
     */
    public boolean checkBean() {
        // Each field is trimmed first, so a value of only spaces fails; fileName is checked first,
        // then filePath, then siteURL.
        if (fileName == null || fileName.trim().length() <= 0) {
            return false;
        }

        if (filePath == null || filePath.trim().length() <= 0) {
            return false;
        }
        if (siteURL == null || siteURL.trim().length() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (getClass() != o.getClass())
            return false;
        EQSiteInfoBean other = (EQSiteInfoBean) o;
        // The comparison is null-aware: two null filePath values match, while null against a
        // non-null value does not.
        if (filePath == null) {
            if (other.filePath != null)
                return false;
        } else if (!filePath.equals(other.filePath))
            return false;
        if (siteURL == null) {
            if (other.siteURL != null)
                return false;
        } else if (!siteURL.equals(other.siteURL))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal beans get equal hashes. With both fields null,
        // the result is 31 * (31 * 1 + 0) + 0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((filePath == null) ? 0 : filePath.hashCode());
        result = prime * result + ((siteURL == null) ? 0 : siteURL.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "EQSiteInfoBean [siteURL=" + siteURL + ", filePath=" + filePath + ", fileName="
                + fileName + ", notificationName=" + notificationName + ", notificationPic="
                + notificationPic + ", mNeedRetry=" + mNeedRetry + ", mNetWorkType="
                + mNetWorkType + ", mDownLoadType=" + mDownLoadType + "]";
    }

    private static final long serialVersionUID = 1L;

    private String siteURL;

    private String filePath;

    private String fileName;

    //notification display name
    private String notificationName;

    //notification sign image
    private String notificationPic;

    /**
     * Stays false until setmNeedRetry is called.
     */
    private boolean mNeedRetry = false;//是否需要处理该消息

    private int mNetWorkType = NONETWORK;//消息是否要求再wifi下载

    private int mDownLoadType = NONETWORK;//标识消息是通过哪种网络下载

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getNotificationPic() {
        return notificationPic;
    }

    public String getSiteURL() {
        return siteURL;
    }

    public int getmDownLoadType() {
        return mDownLoadType;
    }

    public int getmNetWorkType() {
        return mNetWorkType;
    }

    public boolean ismNeedRetry() {
        return mNeedRetry;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setNotificationName(String notificationName) {
        this.notificationName = notificationName;
    }

    public void setNotificationPic(String notificationPic) {
        this.notificationPic = notificationPic;
    }

    public void setSiteURL(String siteURL) {
        this.siteURL = siteURL;
    }

    public void setmDownLoadType(int mDownLoadType) {
        this.mDownLoadType = mDownLoadType;
    }

    public void setmNeedRetry(boolean mNeedRetry) {
        this.mNeedRetry = mNeedRetry;
    }

    public void setmNetWorkType(int mNetWorkType) {
        this.mNetWorkType = mNetWorkType;
    }
}
