/*
 * Mutable holder for one media playback request, with no logic beyond getters and setters. The
 * fields group into the file to play, the target stream, remote-file keys, a text overlay and an
 * image overlay; nothing here ties a group to a mode or checks that related fields are set
 * together. mode and flags start at -1; every other int starts at 0 and every string at null.
 */
package com.soltetra.evsavel.ai;

/**
 * Media playback (APM) request: the file and its type, the stream it is played into, access keys
 * for a remote file, and text and picture overlays. mode and flags of -1 mean "use the default".
 */
public class AIApmOpt {

    /**
     * Initialised to -1 rather than 0, so a value never set matches the default meaning given in
     * the class comment.
     */
    private int mode = -1;
    private int flags = -1;
    private int filetype;
    /**
     * Null until set; no existence or format check is made here.
     */
    private String filepath;
    /**
     * Zero when unset, so without setStreamindex the request names stream index 0.
     */
    private int streamindex;
    /**
     * The access key pair is stored as plain strings and returned unchanged by the getters.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Text overlay settings start here; a null or empty text is stored as is, and alpha, size and
     * position take any int.
     */
    private String text;
    private String fontfile;
    private int textalpha;
    private String fontcolor;
    private int fontsize;
    private int textPosx;
    private int textPosy;
    /**
     * Kept as an int, not a boolean, so any value is accepted.
     */
    private int useservertime;
    /**
     * Image overlay settings start here; width, height and position default to 0, with no check
     * against the frame size.
     */
    private String imagepath;
    private int picalpha;
    private int overlayimgwidth;
    private int overlayimgheight;
    private int imgposx;
    private int imgposy;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFiletype() {
        return filetype;
    }

    public void setFiletype(int filetype) {
        this.filetype = filetype;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getStreamindex() {
        return streamindex;
    }

    public void setStreamindex(int streamindex) {
        this.streamindex = streamindex;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontfile() {
        return fontfile;
    }

    public void setFontfile(String fontfile) {
        this.fontfile = fontfile;
    }

    public int getTextalpha() {
        return textalpha;
    }

    public void setTextalpha(int textalpha) {
        this.textalpha = textalpha;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getTextPosx() {
        return textPosx;
    }

    public void setTextPosx(int textPosx) {
        this.textPosx = textPosx;
    }

    public int getTextPosy() {
        return textPosy;
    }

    public void setTextPosy(int textPosy) {
        this.textPosy = textPosy;
    }

    public int getUseservertime() {
        return useservertime;
    }

    public void setUseservertime(int useservertime) {
        this.useservertime = useservertime;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public int getPicalpha() {
        return picalpha;
    }

    public void setPicalpha(int picalpha) {
        this.picalpha = picalpha;
    }

    public int getOverlayimgwidth() {
        return overlayimgwidth;
    }

    public void setOverlayimgwidth(int overlayimgwidth) {
        this.overlayimgwidth = overlayimgwidth;
    }

    public int getOverlayimgheight() {
        return overlayimgheight;
    }

    public void setOverlayimgheight(int overlayimgheight) {
        this.overlayimgheight = overlayimgheight;
    }

    public int getImgposx() {
        return imgposx;
    }

    public void setImgposx(int imgposx) {
        this.imgposx = imgposx;
    }

    public int getImgposy() {
        return imgposy;
    }

    public void setImgposy(int imgposy) {
        this.imgposy = imgposy;
    }
}
