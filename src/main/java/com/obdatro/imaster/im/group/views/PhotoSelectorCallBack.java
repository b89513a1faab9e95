/*
 * Hooks that PhotoFilePopWindow calls once the needed permissions are granted.
 */
package com.obdatro.imaster.im.group.views;

public interface PhotoSelectorCallBack {
    void openCamera();
    void openPic();
    void openFile();
}
