/*
 * A picked media item that extends the picker library's LocalMedia with a file format string, a
 * file type string, a file flag, an upload status code and the path returned by the upload.
 * ImageSelector builds these items from picker results. When a list of earlier items is passed in,
 * it also copies the flag, status and URL across from that list.
 */
package com.obdatro.imaster.utils.image;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImageData extends LocalMedia {
    private String fileFormat;
    private String fileType;
    public boolean isFile;
    private int status;//上传状态 0：未上传 1：上传中 2：上传成功 -1：上传失败
    private String url;//上传接口返回的path

    @Retention(RetentionPolicy.SOURCE)
    private @interface UploadType {

    }

    public String getFileFormat() {
        return fileFormat;
    }

    public String getFileType() {
        return fileType;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
