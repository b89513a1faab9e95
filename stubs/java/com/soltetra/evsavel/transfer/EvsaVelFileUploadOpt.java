// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.transfer;

/** What to upload and how: local file, server name and folder, poll interval, extra JSON. */
public class EvsaVelFileUploadOpt {
    private String localPath;
    private String filename;
    private String category;
    private int intervalTime;
    private boolean overlayUpload;
    private int maxBitrate;
    private String encryptionKey;
    private String strJson;

    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    /** Seconds between progress polls. */
    public int getIntervalTime() { return intervalTime; }
    public void setIntervalTime(int intervalTime) { this.intervalTime = intervalTime; }
    public boolean isOverlayUpload() { return overlayUpload; }
    public void setOverlayUpload(boolean overlayUpload) { this.overlayUpload = overlayUpload; }
    public int getMaxBitrate() { return maxBitrate; }
    public void setMaxBitrate(int maxBitrate) { this.maxBitrate = maxBitrate; }
    public String getEncryptionKey() { return encryptionKey; }
    public void setEncryptionKey(String encryptionKey) { this.encryptionKey = encryptionKey; }
    public String getStrJson() { return strJson; }
    public void setStrJson(String strJson) { this.strJson = strJson; }
}
