/*
 * Holds one preview image. Its URL is fixed at construction and returned through the preview
 * library's getUrl. The text fields are set one by one and read back by the preview pages, and
 * each stays null until it is set.
 */
package com.obdatro.imaster.am.widget;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image of an uploaded-material list, as the preview pages show it: its address and the
 * material's description, file format, type and name.
 */
public class ImageViewInfo implements IThumbViewInfo {

    /**
     * Has no setter, so the URL given to the constructor is the one getUrl() always returns.
     */
    private String url;
    private String describe;
    private String fileFormat;
    private String fileType;
    private String fileName;
    private String materialExtend;
    private String parentDescribe;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDescribe() {
        return describe;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setMaterialExtend(String materialExtend) {
        this.materialExtend = materialExtend;
    }

    public String getMaterialExtend() {
        return materialExtend;
    }

    public void setParentDescribe(String parentDescribe) {
        this.parentDescribe = parentDescribe;
    }

    public String getParentDescribe() {
        return parentDescribe;
    }
}
