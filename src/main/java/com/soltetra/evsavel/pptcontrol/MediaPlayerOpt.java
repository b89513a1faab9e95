package com.soltetra.evsavel.pptcontrol;

import android.view.SurfaceView;

/**
 * What the media player plays and where: file path, media type (1, 2 or 3, see EvsaVelMediaPlayer),
 * target view, whether its surface is placed on top, mixing into the outgoing audio and the
 * decryption key.
 */
public class MediaPlayerOpt {

    private String path;
    private int mediaType = 1;
    private SurfaceView surfaceView;
    private boolean showTop;
    private boolean openMixAudio;
    private String encryptionKey;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }

    public boolean isOpenMixAudio() {
        return openMixAudio;
    }

    public void setOpenMixAudio(boolean openMixAudio) {
        this.openMixAudio = openMixAudio;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }
}
