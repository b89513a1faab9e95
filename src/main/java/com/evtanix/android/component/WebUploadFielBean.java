/*
 * Holds two android.webkit ValueCallback fields, one taking a Uri array and one taking a single
 * Uri, plus an image path string and a camera Uri. The fields are public and also have plain
 * getters and setters that store and return values without checks.
 */
package com.evtanix.android.component;

import android.net.Uri;
import android.webkit.ValueCallback;

public class WebUploadFielBean {

    public ValueCallback<Uri[]> filePathCallback;

    public ValueCallback<Uri> uploadMessage;

    public String imgPath;

    public Uri cameraUri;

    public Uri getCameraUri() {
        return cameraUri;
    }

    public void setCameraUri(Uri cameraUri) {
        this.cameraUri = cameraUri;
    }

    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    public String getImgPath() {
        return imgPath;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }
}
